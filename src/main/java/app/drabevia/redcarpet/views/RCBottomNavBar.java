/*
 * Bottom navigation bar with Home and Search for everyone, and Profiles, Brands and Inbox added
 * for non-guest sessions. It registers with the notifications and chat sync for badge count
 * events, seeds the inbox badge from the current counts at construction, and unregisterReceivers
 * removes that registration. Tab taps pass through a wrapper that may reset the tips badge before
 * returning the result of the caller's listener. The tips count is static, so a new bar shows the
 * last value.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.google.common.eventbus.Subscribe;

import ro.alvatra.androidlib.BaseNotificationsChatSync;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class RCBottomNavBar extends EBaseLinearView implements BaseNotificationsChatSync.HasBadgeUpdates {
	private static int tipsCount;

	@Override
	public int getLayoutInflationId() {
		return R.layout.bottom_nav_home;
	}

	private AHBottomNavigation bottomNavigation;
	/**
	 * A value of -1 means no inbox item; only the non-guest branch sets it to 4, the fifth item
	 * after Home, Search, Profiles and Brands.
	 */
	private int inboxPosition = -1;
	private int moreMenuPosition = -1;

	public RCBottomNavBar(Context context, AttributeSet attr, AHBottomNavigation.OnTabSelectedListener tabSelected) {
		super(context, attr);
		bottomNavigation = (AHBottomNavigation) findViewById(R.id.wallButtonBar);
		AHBottomNavigationItem wallBottomItem = new AHBottomNavigationItem("Home", R.mipmap.ic_home);
		AHBottomNavigationItem searchBottomItem = new AHBottomNavigationItem("Search", R.mipmap.ic_search_bottom);
		AHBottomNavigationItem profileBottomItem = new AHBottomNavigationItem("Profiles", R.mipmap.ic_people);
		AHBottomNavigationItem brandBottomItem = new AHBottomNavigationItem("Brands", R.mipmap.ic_shopping_brands);
		// Both choices are titled Inbox; only the icon depends on isCurrentAppUser.
		AHBottomNavigationItem inboxBottomItem = RCUtils.isCurrentAppUser() ?
				new AHBottomNavigationItem("Inbox", R.mipmap.ic_inbox) :
				new AHBottomNavigationItem("Inbox", R.mipmap.ic_notifications);

		bottomNavigation.addItem(wallBottomItem);
		bottomNavigation.addItem(searchBottomItem);
		if (!SessionManager.isGuest()) {
			bottomNavigation.addItem(profileBottomItem);
			bottomNavigation.addItem(brandBottomItem);
			bottomNavigation.addItem(inboxBottomItem);
			inboxPosition = 4;
		}
		bottomNavigation.setAccentColor(getResources().getColor(R.color.colorAccent));
		bottomNavigation.setInactiveColor(getResources().getColor(R.color.rcGrey));

		bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);

		bottomNavigation.setDefaultBackgroundResource(R.drawable.bottom_menu_bg);
		bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F63D2B"));
		bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> {
			if (position == moreMenuPosition) {
				setGlobalTipsCount(0);
			}
			return tabSelected.onTabSelected(position, wasSelected);
		});
		bottomNavigation.setCurrentItem(0, false);

		// Registering before reading the counts, then sending an event built from them, gives the
		// badge its value without waiting for the next update.
		RedCarpetContext.get(getContext()).getNotificationsChatSync().registerEventUpdate(this);
		int notificationUnreadCount = RedCarpetContext.get(getContext()).getNotificationsChatSync().getNotifCount();
		int chatUnreadCount = RedCarpetContext.get(getContext()).getNotificationsChatSync().getChatCount();
		onBadgesCountEvent(new BaseNotificationsChatSync.CountUpdateEvent(notificationUnreadCount, chatUnreadCount));
		setGlobalTipsCount(tipsCount);
	}

	public void unregisterReceivers() {
		RedCarpetContext.get(getContext()).getNotificationsChatSync().unregisterEventUpdate(this);
	}

	public int getCurrentItem() {
		return bottomNavigation.getCurrentItem();
	}

	public String getCurrentItemName() {
		int pos = getCurrentItem();
		return bottomNavigation.getItem(pos).getTitle(getContext());
	}

	public String getItemName(int pos) {
		return bottomNavigation.getItem(pos).getTitle(getContext());
	}

	public void setCurrentItem(int pos) {
		bottomNavigation.setCurrentItem(pos);
	}

	public void setCurrentItem(int pos, boolean notify) {
		bottomNavigation.setCurrentItem(pos, notify);
	}

	@Subscribe
	@Override
	public void onBadgesCountEvent(BaseNotificationsChatSync.CountUpdateEvent countUpdateEvent) {
		// Guest bars have no inbox item, so count events are ignored.
		if (inboxPosition < 0)
			return;
		// The two counts are summed: 3 and 4 show 7, 60 and 45 sum to 105 and show 99+, and a zero
		// total passes an empty string rather than 0.
		int total = countUpdateEvent.getNotifCount() + countUpdateEvent.getChatCount();
		if (total == 0) {
			bottomNavigation.setNotification("", inboxPosition);
		} else {
			if (total < 100) {
				bottomNavigation.setNotification("" + total, inboxPosition);
			} else {
				bottomNavigation.setNotification("99+", inboxPosition);
			}
		}
	}

	public void setGlobalTipsCount(int tips) {
		// Returns before storing anything while moreMenuPosition is negative, so tipsCount changes
		// only when a more-menu index is set; tips of 2 then show 2.
		if (moreMenuPosition < 0)
			return;

		tipsCount = tips;
		if (tips > 0) {
			bottomNavigation.setNotification("" + tips, moreMenuPosition);
		} else {
			bottomNavigation.setNotification("", moreMenuPosition);
		}
	}
}
