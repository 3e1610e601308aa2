/*
 * Shows one post for rating and, when allowed, adds a send button that submits the star rating.
 * Sharing is turned off at creation, and the title is set each time an object is selected.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.StarPostView;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.BarButtonConnect;

public class StarPostActivity extends RedCarpetBaseViewActivity<EPostPhotoModel, StarPostView> {

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		setWithShare(false);
	}

	@Override
	public Class<? extends ObjectModel> getModelClass() {
		return EPostPhotoModel.class;
	}

	@Override
	public StarPostView getMainView(EPostPhotoModel obj, boolean forUpdate) {
		StarPostView mainView = new StarPostView(getContext(), obj);

		if (forUpdate) {
			mainView.updateView();
		}
		return mainView;
	}

	@Override
	public void onObjectSelected(int pos, EPostPhotoModel obj) {
		super.onObjectSelected(pos, obj);

		setTitle(RCi18n.CONSTANTS.starPost());

		// The send button is added only if the signed-in user has not rated this post yet or
		// RCUtils.allowRestar() permits rating again; otherwise no bar buttons are set here.
		if(!obj.getStats().hasRatingFrom(SessionManager.readUserName())||RCUtils.allowRestar())
		setBarButtonsConnectors(new BarButtonConnect[]{new BarButtonConnect(RCi18n.CONSTANTS.send(), view -> {
			getCurrentView().sendStarAction(new NAsyncCallback<ActionResponse>() {
				@Override
				public void onSuccess(ActionResponse actionResponse, String intentId) {
					// Only a response handled as success refreshes the post from the server and
					// closes the screen.
					if (EAndroidUtils.handleActionResponse(getContext(), actionResponse)) {
						EAndroidUtils.refreshFromServer(getContext(), getCurrentObject(), false, null);
						finish();
					}
				}
			});
		})});
	}
}
