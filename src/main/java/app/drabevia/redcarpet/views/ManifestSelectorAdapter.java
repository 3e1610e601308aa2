/*
 * Binds manifest models to horizontal list rows. Each row loads the manifest's image from its
 * link, hides the name text, and shows a check mark only when the reserved "_c_selected" value
 * parses as true. The image background comes from the custom "backgrColor" value, or a transparent
 * color when that value is empty. Holders are built once per row view from three child views, and
 * updateHolder casts back to that holder type.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class ManifestSelectorAdapter extends EntityListViewAdapter<RCManifestModel> {

    public ManifestSelectorAdapter(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void updateHolder(EntityRowViewHolder<RCManifestModel> holder, RCManifestModel row) {
        ManifestHolder t = (ManifestHolder) holder;
        EImageUtils.loadImage(getContext(), t.image, row.getImageLink());
        t.name.setVisibility(View.GONE);
        // The selection flag lives in the model's reserved map as a string, so code that flips it
        // must notify the adapter before the check mark follows.
        boolean selected = ParserUtils.toBoolean(row.getReservedDataMap().get("_c_selected"));
        t.check.setVisibility(selected ? View.VISIBLE : View.GONE);
        String backgrColor = row.getCustomDataMap().get("backgrColor");
        if (!Utils.isEmpty(backgrColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on a string it does not recognise.
            t.image.setBackgroundColor(Color.parseColor(backgrColor));
        } else {
            t.image.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View rowView) {
        ManifestHolder holder = new ManifestHolder(rowView);
        holder.image = (ImageView) rowView.findViewById(R.id.image);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.check = (ImageView) rowView.findViewById(R.id.check);
        return holder;
    }

    @Override
    public int getCheckBoxId() {
        // -1 is not a valid view id, so no checkbox view is designated for these rows; getStarId
        // does the same for a star.
        return -1;
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.manifest_item;
    }

    private class ManifestHolder extends EntityRowViewHolder {

        public ImageView image;
        public TextView name;
        public ImageView check;

        public ManifestHolder(View rowView) {
            super(rowView);
        }
    }

    @Override
    public int getStarId() {
        return -1;
    }

}
