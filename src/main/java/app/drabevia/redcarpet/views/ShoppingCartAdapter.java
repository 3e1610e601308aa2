/*
 * Shows the cart's photo items as list rows. The base adapter builds each row through
 * createDefaultHolder, which looks up the row's views once and wires the remove icon. It then
 * calls updateHolder to fill those views from one item: thumbnail, quantity, line total, brand and
 * category, name and rating. The holder keeps the item it was last bound to, so the remove
 * confirmation acts on whatever item the row shows when the dialog is confirmed.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class ShoppingCartAdapter extends EntityListViewAdapter<EPhotoItemModel> {

    public ShoppingCartAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.shopping_cart_row;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    /**
     * Caches a row's views so that updateHolder does not search the view tree on every bind; the
     * fields are filled only in createDefaultHolder.
     */
    private static class ShoppingRowHolder extends EntityRowViewHolder<EPhotoItemModel> {

        TextView brandCategoryView;
        TextView productNameView;
        TextView priceView;
        TextView quantityView;
        ImageView image;
        ImageView removeIcon;
        TextView ratingText;
        ImageView ratingIcon;
        TextView noRatingText;

        public ShoppingRowHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View rowView) {
        final ShoppingRowHolder holder = new ShoppingRowHolder(rowView);
        holder.image = (ImageView) rowView.findViewById(R.id.image);
        holder.brandCategoryView = (TextView) rowView.findViewById(R.id.brandCategoryView);
        holder.priceView = (TextView) rowView.findViewById(R.id.priceView);
        holder.productNameView = (TextView) rowView.findViewById(R.id.productNameView);
        holder.quantityView = (TextView) rowView.findViewById(R.id.quantityView);
        holder.removeIcon = (ImageView) rowView.findViewById(R.id.remove);
        // The remove icon starts hidden, but the click listener is still attached, so it works as
        // soon as the icon is made visible.
        holder.removeIcon.setVisibility(View.GONE);
        holder.removeIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.removeFromCart(), RCi18n.CONSTANTS.shoppingCartItemRemoveMsg(), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The holder's object is read when the dialog is confirmed, not when the
                        // listener is created, because rows are recycled and the holder may by
                        // then show a different item.
                        removeFromList(holder.getObject());
                    }
                });
            }
        });
        holder.ratingText = (TextView) rowView.findViewById(R.id.ratingText);
        holder.ratingIcon =  (ImageView) rowView.findViewById(R.id.ratingIcon);
        holder.noRatingText = (TextView) rowView.findViewById(R.id.noRatingText);
        return holder;
    }

    @Override
    public void updateHolder(EntityRowViewHolder updatableHolder, EPhotoItemModel rowObject) {
        ShoppingRowHolder holder = (ShoppingRowHolder) updatableHolder;
        EImageUtils.loadImage(getContext(), holder.image, rowObject.getThumbnailOrImage());
        holder.quantityView.setText("" + rowObject.getQuantity());
        // The line total is quantity times unit price: a quantity of 3 at 12.5 shows "37.5"
        // followed by the currency text.
        holder.priceView.setText(rowObject.getQuantity() * rowObject.getPrice() + " " + rowObject.getPriceCurrency());
        holder.brandCategoryView.setText(rowObject.getBrand() + " " + rowObject.getCategory());
        holder.productNameView.setText(rowObject.getName());

        // The rating arrives as text in the reserved data map under "rating". It is parsed to a
        // double and formatted with one decimal place before either branch uses it.
        double rating = ParserUtils.toDouble(rowObject.getReservedDataMap().get("rating"));
        String ratingStr = EAndroidUtils.formatNumber(rating, 1);
        // Only a rating above zero shows the value and an orange icon. Zero or below greys the
        // icon and swaps in the no-rating text. Both branches set the visibility of both text
        // views, so a recycled row never keeps the other state.
        if (rating > 0.0) {
            holder.ratingIcon.setColorFilter(getContext().getResources().getColor(R.color.accentOrange));
            holder.ratingText.setText(ratingStr);
            holder.ratingText.setVisibility(View.VISIBLE);
            holder.noRatingText.setVisibility(View.GONE);
        } else {
            holder.ratingIcon.setColorFilter(getContext().getResources().getColor(R.color.rcLightGrey));
            holder.ratingText.setVisibility(View.GONE);
            holder.noRatingText.setVisibility(View.VISIBLE);
        }
    }
}
