/*
 * Binds brand models to list rows for a list adapter. The row layout is inflated from
 * rc_brand_row, and createDefaultHolder caches that row's child views in a BrandHolder.
 * updateHolder then fills those views from a brand model: the image, logo and name, plus a
 * sponsorship icon picked by membership level.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class BrandAdapter extends EntityListViewAdapter<EBrandModel> {

    private boolean showUsedItems;

    public BrandAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View v) {

        // Every view is looked up once here and kept on the holder, so updateHolder can use them
        // without searching the row again.
        final BrandHolder holder = new BrandHolder(v);
        holder.image = (ImageView) v.findViewById(R.id.imageLink);
        holder.logo = (ImageView) v.findViewById(R.id.logo);
        holder.description = (TextView) v.findViewById(R.id.description);
        holder.name = (TextView) v.findViewById(R.id.name);
        holder.phone = (TextView) v.findViewById(R.id.phone);
        holder.weblink = (TextView) v.findViewById(R.id.website);
        holder.iconSponsored = (ImageView) v.findViewById(R.id.iconSponsored);


        return holder;
    }

    @Override
    public void updateHolder(final EntityRowViewHolder entityRowViewHolder, final EBrandModel event) {

        // This cast only holds for holders made by createDefaultHolder.
        final BrandHolder holder = (BrandHolder) entityRowViewHolder;
        EImageUtils.loadImage(getContext(), holder.image, event.getThumbnailOrImage(), R.mipmap.missing_brand);
        EImageUtils.loadImage(getContext(), holder.logo, event.getLogo(), R.mipmap.missing_brand);
        setListItemBackgroundResource(R.drawable.event_loc_item_background);
        holder.name.setText(event.getName());

        // An empty value (per Utils.isEmpty) or the literal "None" hides the icon. Any other level
        // is lowercased into a file name, so "Gold" becomes "ic_sponsored_gold.png".
        String membership = event.getCustomDataMap().get("membershipLevel");
        if(Utils.isEmpty(membership) || "None".equals(membership)) {
            // Both branches set visibility, so the icon's state depends only on the current model.
            holder.iconSponsored.setVisibility(View.GONE);
        } else {
            holder.iconSponsored.setVisibility(View.VISIBLE);
            EImageUtils.loadImage(getContext(), holder.iconSponsored, RCUtils.readImageVersionURL("ic_sponsored_"+membership.toLowerCase()+".png"));
        }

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
    public int getDefaultRowLayoutId() {
        // This layout must contain every view id that createDefaultHolder looks up.
        return R.layout.rc_brand_row;
    }

    private static class BrandHolder extends EntityRowViewHolder {
        TextView name, description, weblink, phone;
        ImageView image, logo;
        ImageView iconSponsored;


        public BrandHolder(View rowView) {
            super(rowView);
        }

    }
}
