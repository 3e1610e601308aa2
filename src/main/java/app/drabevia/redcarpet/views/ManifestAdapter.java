/*
 * Binds store manifest items to store item rows. It sets the image, the item's id as its name, a
 * price, bought or free label, the save toggle's star state, an optional image background colour
 * from custom data, and the category icon.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.graphics.Color;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class ManifestAdapter extends StoreItemAdapter<RCManifestModel> {

    public ManifestAdapter(Context context) {
        super(context);
    }

    @Override
    public void updateHolder(EntityRowViewHolder holder, RCManifestModel entity) {
        StoreItemHolder itemHolder = (StoreItemHolder) holder;

        String smallImage = entity.getImageLink();
        EImageUtils.loadImage(getContext(), itemHolder.image, smallImage);
        itemHolder.name.setText(entity.getId());

        // A bought item shows the bought label in place of any price. Otherwise a price above 0 is
        // formatted with two decimals, and 0 or less shows the free label.
        boolean bought = RCUtils.isStoreItemBought(entity);
        if (bought) {
            itemHolder.price.setText(RCi18n.CONSTANTS.bought());
        } else {
            String priceStr = entity.getPrice() > 0 ? EAndroidUtils.formatNumber(entity.getPrice(), 2) : RCi18n.CONSTANTS.free();
            itemHolder.price.setText(priceStr);
        }

        itemHolder.save.setEntityData(entity, entity.isStarred());

        // A non-empty "backgrColor" is parsed with Color.parseColor, which throws
        // IllegalArgumentException for text it cannot parse. The transparent fallback stops a
        // reused holder from keeping an earlier item's colour.
        String backgroundColor = entity.getCustomDataMap().get("backgrColor");
        if (!Utils.isEmpty(backgroundColor)) {
            itemHolder.image.setBackgroundColor(Color.parseColor(backgroundColor));
        } else {
            itemHolder.image.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        }

        updateCategoryIcon(getContext(), itemHolder.categoryIcon, entity);
    }
}
