/*
 * Binds EBrandModel entities to list rows inflated from rc_reseller_row, showing each brand's logo
 * and name. createDefaultHolder looks up the image and text views once per row and keeps them in a
 * ResellerHolder. updateHolder casts the holder back to that type to fill it for a given brand.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.entities.EBrandModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class ResellerAdapter extends EntityListViewAdapter<EBrandModel> {

    public ResellerAdapter(Context context) {
        super(context);
    }

    /**
     * Caches the row's logo and name views so that updateHolder does not search the row each time
     * it is bound.
     */
    private static class ResellerHolder extends EntityRowViewHolder {
        ImageView image;
        TextView name;

        public ResellerHolder(View rowView) {
            super(rowView);
        }
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_reseller_row;
    }

    /**
     * Returns -1 rather than a view id, here and in getStarId, so no checkbox or star view is
     * named for these rows.
     */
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
        ResellerHolder holder = new ResellerHolder(rowView);
        holder.image = (ImageView) rowView.findViewById(R.id.imageLink);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        return holder;
    }

    /**
     * The cast holds only because every holder comes from createDefaultHolder; missing_brand is
     * passed to loadImage together with the logo link.
     */
    @Override
    public void updateHolder(EntityRowViewHolder entityRowViewHolder, EBrandModel object) {
        ResellerHolder holder = (ResellerHolder) entityRowViewHolder;

        EImageUtils.loadImage(getContext(), holder.image, object.getLogo(), R.mipmap.missing_brand);
        holder.name.setText(object.getName());
    }

}
