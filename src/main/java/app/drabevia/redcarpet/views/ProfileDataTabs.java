/*
 * Header view with two tabs, posts then gallery, with the first selected when built. Its own tab
 * listener does nothing; callers react through addOnTabSelectedListener, and updateView is empty,
 * so the tabs do not change with the user.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import ro.alvatra.androidlib.base.EBaseObjectLinearView;
import ro.alvatra.androidlib.i18n.Ei18n;

public class ProfileDataTabs extends EBaseObjectLinearView<RCUser> {
	private TabLayout tablayout;

	@Override
	public int getLayoutInflationId() {
		return R.layout.profile_data_tabs;
	}

	public ProfileDataTabs(Activity activity, RCUser userContact) {
		super(activity, userContact);

		tablayout = (TabLayout) findViewById(R.id.tabLayout);
		// Clearing first leaves exactly two tabs, posts at index 0 and gallery at index 1.
		tablayout.removeAllTabs();
		tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.posts()));
		tablayout.addTab(tablayout.newTab().setText(Ei18n.CONSTANTS.gallery()));
		// Tab 0 is selected before any caller can attach a listener, so that first selection
		// reaches no caller.
		tablayout.getTabAt(0).select();
		tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener tabSelectedListener) {
		tablayout.addOnTabSelectedListener(tabSelectedListener);
	}


	@Override
	public void updateView() {

	}
}
