/*
 * Binds EPhotoItemModel entities to rows of the closet item layout for an EntityListViewAdapter
 * list. createDefaultHolder looks up each row's views once and attaches listeners that read the
 * bound item through holder.getObject() when they fire, so they act on whatever item the row shows
 * at that moment. updateHolder then fills the views for each item and sets visibility from the
 * session user's email, the item's owner and brand type, and the displayOptions flag. Likes and
 * saves are sent out as entity update events, and removals go through removeFromList. The flags
 * are read only in updateHolder, so a change reaches a row only when it is bound again.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.activities.NewPostActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;
import ro.alvatra.androidlib.views.Star;

public class ClosetItemListAdapter extends EntityListViewAdapter<EPhotoItemModel> {

    /**
     * When false, updateHolder hides the buttons layout and the used icon in every row it binds.
     */
    private boolean displayOptions = true;

    private boolean adaptForHorizontal = false;

    /**
     * Fraction of the screen width given to each row, applied only while adaptForHorizontal is
     * true.
     */
    private float adaptForHorizontalRatio = 0.47f;

    public ClosetItemListAdapter(Context context) {
        super(context);
    }

    public void setDisplayOptions(boolean displayOptions) {
        this.displayOptions = displayOptions;
    }

    public boolean isDisplayOptions() {
        return displayOptions;
    }

    private boolean showUsedItems;

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_closet_item_row;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View rowView) {
        // The listeners below use fields assigned later in this method, such as starsNumber, which
        // is safe because they run only on user input, after the holder is returned.
        final ClosetItemHolder holder = new ClosetItemHolder(rowView);
        holder.closetBrand = (TextView) rowView.findViewById(R.id.closetItemBrand);
        holder.closetCategory = (TextView) rowView.findViewById(R.id.closetItemCategory);
        holder.closetIcon = (ImageView) rowView.findViewById(R.id.closetItemIcon);
        holder.closetName = (TextView) rowView.findViewById(R.id.closetItemName);
        holder.price = (TextView) rowView.findViewById(R.id.price);
        holder.isUsedIcon = (ImageView) rowView.findViewById(R.id.isUsedIcon);
        holder.share = (ImageView) rowView.findViewById(R.id.share);
        holder.remove = (Button) rowView.findViewById(R.id.remove);
        holder.remove.setText(Ei18n.CONSTANTS.remove());
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is removed unless the user confirms the dialog.
                EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.removeFromCart(), RCi18n.CONSTANTS.shoppingCartItemRemoveMsg(),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Removes the item the row holds when the user confirms, which may
                                // differ from the item it held when this listener was created.
                                removeFromList(holder.getObject());
                            }
                        }
                );
            }
        });

        holder.star = (Star) rowView.findViewById(R.id.star);
        holder.star.setStarListener(new Star.StarListener() {
            @Override
            public void onStar(boolean pressed) {
                // The new count is derived from the number shown in the row, not from the model.
                // For example, a row showing 4 goes to 5 on press and to 3 on release.
                int nrNoLikes = ParserUtils.toInt(holder.starsNumber.getText().toString());
                nrNoLikes = nrNoLikes + (pressed ? 1 : -1);
                holder.starsNumber.setText(nrNoLikes + "");

                // The count is stored only when the item has stats, but the update event below is
                // sent either way.
                if (holder.getObject().getStats() != null) {
                    holder.getObject().getStats().setNoLikes(nrNoLikes);
                }

                EAndroidUtils.sendEntityUpdateEvent(getContext(), holder.getObject());
            }
        });

        holder.save = (SaveItemView) rowView.findViewById(R.id.save);
        holder.save.setStarListener(new Star.StarListener() {
            @Override
            public void onStar(boolean pressed) {
                // The save toggle only announces the changed entity and does not touch any
                // counter.
                EAndroidUtils.sendEntityUpdateEvent(getContext(), holder.getObject());
            }
        });

        // Assigned after the star listener is created; the listener reads this field only when it
        // fires.
        holder.starsNumber = (TextView) rowView.findViewById(R.id.starsNumber);
        holder.buttonsLayout = rowView.findViewById(R.id.buttonsLayout);
        return holder;
    }

    @Override
    public void updateHolder(EntityRowViewHolder viewHolder, EPhotoItemModel object) {
        ClosetItemHolder holder = (ClosetItemHolder) viewHolder;
        final EPhotoItemModel item = object;
        String imageUrl = object.getImageLink();
        EImageUtils.loadImage(getContext(), holder.closetIcon, imageUrl);
        // The price is shown as the value, a space and the currency. A price of 0 or less hides
        // the view entirely.
        if (item.getPrice() > 0) {
            holder.price.setText(item.getPrice() + " " + item.getPriceCurrency());
            holder.price.setVisibility(View.VISIBLE);
        } else {
            holder.price.setVisibility(View.GONE);
        }
        holder.closetCategory.setText(object.getCategory());
        holder.closetBrand.setText(object.getBrand());

        // The used icon needs all three conditions: the item is used, the session user's email
        // equals the item's owner, and options are displayed.
        if (item.isUsed() && SessionManager.getUserProfile().getEmail().equals(item.getOwner()) && displayOptions) {
            holder.isUsedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.isUsedIcon.setVisibility(View.GONE);
        }

        // A brand item with a chosen color or size shows those choices, such as "Red, Size M",
        // with the remove button in place of the main buttons. Every other item shows its name and
        // the main buttons.
        if (item.getSelectedColor() != null || item.getSelectedSize() != null) {
            if (item.isTypeBrand()) {
                holder.closetName.setText(item.getSelectedColor() + ", Size " + item.getSelectedSize());
                holder.remove.setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.mainButtonsLayout).setVisibility(View.GONE);
            } else {
                holder.closetName.setText(item.getName());
                holder.remove.setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.mainButtonsLayout).setVisibility(View.VISIBLE);
            }
        } else {
            holder.closetName.setText(item.getName());
            holder.remove.setVisibility(View.GONE);
            holder.itemView.findViewById(R.id.mainButtonsLayout).setVisibility(View.VISIBLE);
        }

        int nrLikes = 0;
        if (item.getStats() != null) {
            nrLikes = item.getStats().getNoLikes();
        }
        holder.starsNumber.setText(nrLikes + "");

        holder.save.setEntityData(item, item.isSaved(SessionManager.getUserProfile().getEmail()));

        holder.star.setEntityData(item, item.isStarred());

        // The name stays visible for any brand item, whoever owns it. For other items, only the
        // owner sees it.
        if (item.isTypeBrand()) {
            if (SessionManager.getUserProfile().getEmail().equals(item.getOwner())) {
                holder.closetName.setVisibility(View.VISIBLE);
            } else {
                holder.closetName.setVisibility(View.VISIBLE);
            }

        } else if (SessionManager.getUserProfile().getEmail().equals(item.getOwner())) {
            holder.closetName.setVisibility(View.VISIBLE);
        } else {
            holder.closetName.setVisibility(View.GONE);
        }

        // A new listener is attached on every bind, so sharing always uses the item currently
        // bound to this row.
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EPostPhotoModel postModel = new EPostPhotoModel();
                // The post is prefilled with a title built from the brand and category and with
                // the item's image links, and it is passed to NewPostActivity.
                postModel.setTitle("Check out the " + item.getBrand() + " " + item.getCategory());
                postModel.setImageLink(item.getImageLink());
                postModel.setThumbImageLink(item.getThumbImageLink());
                Intent i = new Intent(getContext(), NewPostActivity.class);
                i.putExtra("app.drabevia.redcarpet.PostPictureType", "n/a");
                i.putExtra("ENTITY_VIEW_EXTRA", postModel);
                ((Activity) getContext()).startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
            }
        });

        holder.buttonsLayout.setVisibility(displayOptions ? View.VISIBLE : View.GONE);

        if (adaptForHorizontal) {
            // Worked example: a screen width of 1080 with the default ratio 0.47 gives (int)
            // 507.6, so each row is 507 wide and fills the parent's height.
            holder.itemView.getLayoutParams().width = (int) (((float)getScreenWidth()) * adaptForHorizontalRatio);
            holder.itemView.getLayoutParams().height = LinearLayout.LayoutParams.MATCH_PARENT;
        }

    }

    /**
     * Changes only the flag and leaves the ratio as it is, either 0.47 or the last value set.
     */
    public void setAdaptForHorizontal(boolean value) {
        this.adaptForHorizontal = value;
    }

    public void setAdaptForHorizontal(boolean value, float ratioToScreenWidth) {
        this.adaptForHorizontal = value;
        this.adaptForHorizontalRatio  = ratioToScreenWidth;
    }

    /**
     * Caches the row's views so updateHolder can rebind them without new lookups.
     * createDefaultHolder fills every field.
     */
    private static class ClosetItemHolder extends EntityRowViewHolder<EPhotoItemModel> {
        TextView closetBrand;
        TextView closetCategory;
        ImageView closetIcon;
        TextView closetName;
        TextView price;
        ImageView isUsedIcon;
        ImageView share;
        Star star;
        TextView starsNumber;
        Button remove;
        SaveItemView save;
        View buttonsLayout;

        public ClosetItemHolder(View itemView) {
            super(itemView);
        }
    }

}
