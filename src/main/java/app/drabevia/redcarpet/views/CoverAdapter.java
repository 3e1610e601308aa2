/*
 * Fills store item rows for cover templates: picture from the image link, the id as the name, a
 * price label, the save control and the category icon from the inherited helper. For the price, a
 * bought item shows the bought text, a price above zero goes through formatNumber with 2 as its
 * second argument, and zero or less shows the free text.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.redcarpet.shared.ECoverTemplateModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class CoverAdapter extends StoreItemAdapter<ECoverTemplateModel> {

    public CoverAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateHolder(EntityRowViewHolder holder, ECoverTemplateModel object) {
        StoreItemHolder coverHolder = (StoreItemHolder) holder;
        String link = object.getImageLink();
        EImageUtils.loadImage(getContext(), coverHolder.image, link);
        coverHolder.name.setText(object.getId());

        if (RCUtils.isStoreItemBought(object)) {
            coverHolder.price.setText(RCi18n.CONSTANTS.bought());
        } else {
            String price = (object.getPrice() > 0) ?
                    EAndroidUtils.formatNumber(object.getPrice(), 2) : RCi18n.CONSTANTS.free();
            coverHolder.price.setText(price);
        }

        // The save control gets the item and its starred state together.
        coverHolder.save.setEntityData(object, object.isStarred());

        updateCategoryIcon(getContext(), coverHolder.categoryIcon, object);
    }

}
