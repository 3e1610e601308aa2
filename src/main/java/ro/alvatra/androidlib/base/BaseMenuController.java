/*
 * Base for options-menu controllers bound to an EBaseActivity: subclasses build the menu in
 * onCreateOptionsMenu, using addLogoutOption and addSettingsOption to add overflow items and
 * remember their target activity classes. onOptionsItemSelected routes the item id through
 * handleMenuOption to logout or openSettings. The activity context must be set through the
 * package-private setter before any handler runs, since logout and openSettings call into it.
 */
package ro.alvatra.androidlib.base;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import ro.alvatra.androidlib.R;

public abstract class BaseMenuController {

    /**
     * Item ids recognised by handleMenuOption; they must differ from the ids of any other item in
     * the same menu.
     */
    protected static final int LOGOUT_ACTION = 10001;
    protected static final int OPEN_SETTINGS_ACTION = 10002;
    private EBaseActivity activityContext;
    protected Class logoutActivity;
    protected Class settingsActivity;
    protected String settingsMenuItemText;
    
    void setActivityContext(EBaseActivity activityContext) {
        this.activityContext = activityContext;
    }

    public void setSettingsActivity(Class settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    public void setLogoutActivity(Class logoutActivity) {
        this.logoutActivity = logoutActivity;
    }

    public void setSettingsMenuItemText(String settingsMenuItemText) {
        this.settingsMenuItemText = settingsMenuItemText;
    }

    public abstract boolean onCreateOptionsMenu(Menu menu);

    public EBaseActivity getActivityContext() {
        return activityContext;
    }

    
    protected void addLogoutOption(Menu menu, Class activityClass) {
        menu.add(0, LOGOUT_ACTION, 0, R.string.action_logout).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        this.logoutActivity = activityClass;
    }
    
    protected void addSettingsOption(Menu menu, Class activityClass) {
        // settingsMenuItemText is read here, so it must be set before this call.
        menu.add(0, OPEN_SETTINGS_ACTION, 0, settingsMenuItemText).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        this.settingsActivity = activityClass;
    }

    protected void logout() {
        // Falls back to the activity's own logoutActivity when none was set here; the actual
        // logout is done by the activity.
        if (logoutActivity == null) {
            logoutActivity = getActivityContext().logoutActivity;
        }

        getActivityContext().logout();
    }

    protected void openSettings() {
        // settingsActivity must already be set, through addSettingsOption or setSettingsActivity.
        getActivityContext().startActivity(new Intent(getActivityContext(), settingsActivity));
    }

    /**
     * Handles the logout and settings actions.
     *
     * @param id
     * @return true if the action was handled
     */
    protected boolean handleMenuOption(int id) {
        switch (id) {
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

    public boolean onOptionsItemSelected(MenuItem item) {
        return handleMenuOption(item.getItemId());
    }

    protected void onBaseInit() {

    }
}
