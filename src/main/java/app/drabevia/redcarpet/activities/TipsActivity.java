/*
 * Shows the help screen: tips from RedCarpetContext.getTipsSync grouped with the more-menu items,
 * refreshed each time the screen resumes.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.RCMoreMenuItem;

import java.util.List;

import ro.alvatra.androidlib.views.TipsGroupView;

public class TipsActivity extends RedCarpetBaseActivity {

	private TipsGroupView tipsGroupView;

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		getBaseActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(RCi18n.CONSTANTS.Help());

		// Reuses the shared RCUtils.moreMenuItems list when set and builds a new one only if it is
		// null.
		List<RCMoreMenuItem> moreMenuItems = RCUtils.moreMenuItems;
		if (moreMenuItems == null) {
			moreMenuItems = RCUtils.createMoreMenuItemsList(getContext());
		}
		tipsGroupView = new TipsGroupView(getContext(), RedCarpetContext.get(TipsActivity.this).getTipsSync(), moreMenuItems);

		loadMainView(tipsGroupView);
		loadButtomNavBar(-1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	protected void onResume() {
		super.onResume();
		tipsGroupView.refreshDataChange();
	}

}
