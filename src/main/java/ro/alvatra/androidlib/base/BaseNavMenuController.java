/*
 * Extends the menu controller with a navigation drawer whose entries are NavItem objects held in a
 * NavAdapter; when addLogoutOption or addSettingsOption get a null menu, those options go into the
 * drawer instead of the options menu. Drawer selections and menu selections both go through
 * handleMenuOption, which adds search and home handling to the base actions. When withNavigation
 * is false, every drawer add and selection does nothing. Opening the drawer swaps the activity
 * title for the signed-in user's email, and closing it restores the saved title.
 */
package ro.alvatra.androidlib.base;

import android.view.Menu;

import java.util.List;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.ENavListView.NavItem;

public abstract class BaseNavMenuController extends BaseMenuController {

    /**
     * When true, home returns false from handleMenuOption and is left to other handling; when
     * false, home acts as back.
     */
    private boolean navIndicatorEnabled = true;

    public boolean isNavIndicatorEnabled() {
        return navIndicatorEnabled;
    }

    public void setNavIndicatorEnabled(boolean navIndicatorEnabled) {
        this.navIndicatorEnabled = navIndicatorEnabled;
    }

    protected static final int SEARCH_ACTION = 1001;
    protected static final int REFRESH_ACTION = 1002;

    /**
     * Title saved when the drawer opens so onNavDrawerClosed can restore it; null until the first
     * open.
     */
    private String lastTitle = null;

    public abstract void onCreateNavMenu();

    private ENavListView.NavAdapter navAdapter;
    private boolean withNavigation = true;

    /**
     * Must be set before any add or insert call while withNavigation is true, since those use
     * navAdapter directly.
     */
    void setNavAdapter(ENavListView.NavAdapter navAdapter) {
        this.navAdapter = navAdapter;
    }

    public ENavListView.NavAdapter getNavAdapter() {
        return navAdapter;
    }

    public boolean isWithNavigation() {
        return withNavigation;
    }

    public void setWithNavigation(boolean withNavigation) {
        this.withNavigation = withNavigation;
    }

    public String getLastTitle() {
        return lastTitle;
    }

    public void setLastTitle(String lastTitle) {
        this.lastTitle = lastTitle;
    }

    @Override
	protected void addLogoutOption(Menu menu, Class activityClass) {
        if (menu != null) {
            super.addLogoutOption(menu, activityClass);
        } else {
            setLogoutActivity(activityClass);
            // Passing true places the item at the bottom with the SMALL type.
            addNavMenuItem(new NavItem(LOGOUT_ACTION, getActivityContext().getString(R.string.action_logout), R.drawable.ic_logout_shutdown_white), true);
        }
	}

	@Override
	protected void addSettingsOption(Menu menu, Class activityClass) {
        if (menu != null) {
            super.addSettingsOption(menu, activityClass);

        } else {
            setSettingsActivity(activityClass);
            addNavMenuItem(new NavItem(OPEN_SETTINGS_ACTION, settingsMenuItemText, R.drawable.ic_settings_white), true);
        }
	}

    protected void addSearchMenuItem(Menu menu) {
        android.view.MenuItem searchOption = menu.add(0, SEARCH_ACTION, 0, R.string.action_search);

        searchOption.setIcon(R.drawable.ic_search_white).setShowAsAction(android.view.MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    /**
     * Add after a nav menu item by index position
     *
     * @param items
     * @param indexAfter
     */
    public void addNavMenuItemAfter(List<NavItem> items, int indexAfter) {
        if (!withNavigation)
            return;

        // Items keep their list order starting at indexAfter itself: with indexAfter 2 and three
        // items they land at positions 2, 3 and 4.
        for (int i = 0; i < items.size(); i++) {
            navAdapter.insert(items.get(i), indexAfter + i);
        }
    }

    /**
     * Add after a nav menu item by name
     *
     * @param items
     * @param nameAfter
     */
    public void addNavMenuItemAfter(List<NavItem> items, String nameAfter) {
        if (!withNavigation)
            return;

        // The first item with a matching name wins; if none matches, indexAfter stays -1 and
        // insertion starts at position 0, so the items go to the top.
        int indexAfter = -1;

        for (int i = 0; i < navAdapter.getCount(); i++) {
            String name = navAdapter.getItem(i).name;
            if (name != null && name.equals(nameAfter)) {
                indexAfter = i;
                break;
            }
        }

        for (int i = 0; i < items.size(); i++) {
            navAdapter.insert(items.get(i), indexAfter + 1 + i);
        }
    }

    /**
     * Handles the search and home actions in addition to the base actions.
     *
     * @param id
     * @return true if the action was handled
     */
    @Override
    protected boolean handleMenuOption(int id) {
		// Base actions are tried first, so logout and settings are handled there before this
		// switch.
		if (super.handleMenuOption(id)) {
			return true;
		}

        switch (id) {
            case SEARCH_ACTION:
                getActivityContext().onSearchRequested();
                return true;
            case android.R.id.home:
                if (!isNavIndicatorEnabled()) {
                    getActivityContext().onBackPressed();
                    return true;
                }
                return false;
            case LOGOUT_ACTION:
                logout();
                return true;
            case OPEN_SETTINGS_ACTION:
                openSettings();
                return true;
            default:
                return false;
        }

	}

	public boolean onNavItemSelected(NavItem item) {
		if(!withNavigation)
			return false;
		
		return handleMenuOption(item.id);
	}

	public void addNavMenuItem(NavItem item) {
		addNavMenuItem(item, false);
	}
	
	public void addNavMenuItem(NavItem item, boolean bottom) {
		if (!withNavigation)
			return;

		// The bottom flag only sets the SMALL type; the item is always appended at the end of the
		// adapter.
		if (bottom)
			item.type = NavItem.Types.SMALL;

		navAdapter.add(item);
	}

	public void onNavDrawerClosed() {
		if (lastTitle != null)
			getActivityContext().setTitle(lastTitle);
	}

	public void onNavDrawerOpened() {
		// Concatenating with "" turns the CharSequence title into a String for later restoring.
		lastTitle = "" + getActivityContext().getTitle();
		// The title is replaced only when a user profile exists; otherwise the current title
		// stays.
		if (SessionManager.getUserProfile() != null)
            getActivityContext().setTitle(SessionManager.getUserProfile().getEmail());
	}

}
