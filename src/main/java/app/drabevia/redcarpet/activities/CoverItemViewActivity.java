/*
 * Shows a cover template through the store item screen; it only swaps in its model class and
 * tracks a coverView event with the item's key each time the main view is built.
 */
package app.drabevia.redcarpet.activities;

import app.drabevia.redcarpet.views.StoreItemView;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;

import ro.alvatra.androidlib.base.EUIEventsTrackManager;

public class CoverItemViewActivity extends StoreItemViewActivity {

    @Override
    public Class<? extends ObjectModel> getModelClass() {
        return ECoverTemplateModel.class;
    }

    @Override
    public StoreItemView getMainView(ObjectModel object, boolean isOwner) {
        EUIEventsTrackManager.getInstance().track("coverView", new String[]{"key"}, new String[]{object.getKey()});
        return super.getMainView(object, isOwner);
    }
}
