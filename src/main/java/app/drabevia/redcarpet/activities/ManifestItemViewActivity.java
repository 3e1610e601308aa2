/*
 * Shows a store item as a manifest: it reuses StoreItemViewActivity, reports RCManifestModel as
 * the model class and logs a "manifestView" event with the model's key each time the main view is
 * built.
 */
package app.drabevia.redcarpet.activities;

import app.drabevia.redcarpet.views.StoreItemView;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import ro.alvatra.androidlib.base.EUIEventsTrackManager;

public class ManifestItemViewActivity extends StoreItemViewActivity {
    @Override
    public Class<? extends ObjectModel> getModelClass() {
        return RCManifestModel.class;
    }

    @Override
    public StoreItemView getMainView(ObjectModel model, boolean showImage) {
        EUIEventsTrackManager.getInstance().track("manifestView", new String[]{"key"}, new String[]{model.getKey()});
        return super.getMainView(model, showImage);
    }
}
