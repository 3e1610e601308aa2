package ro.alvatra.androidlib.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import java.util.List;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.ShowsLoading;
import ro.alvatra.androidlib.views.ShowsModalProgress;

/**
 * Root of every screen: the action bar, the options menu (through an optional menu controller),
 * the logout and settings entries, and the loading indicators that the endpoints drive.
 */
public abstract class EBaseActivity extends AppCompatActivity implements ShowsLoading, ShowsModalProgress {

    protected static final String TAG_LOG = "EBaseActivity";

    /**
     * The screen logout returns to, and the one the settings entry opens.
     */
    protected Class logoutActivity;
    protected Class settingsActivity;
    protected String settingsMenuItemText = "Settings";

    private BaseMenuController menuController;
    private boolean menuControllerCreated = false;
    private ProgressDialog modalLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getMenuController() != null) {
            getMenuController().onBaseInit();
        }
    }

    /**
     * Runs only the platform part of onCreate, for a screen that finishes at once (see
     * SessionManager.checkAppSessionAndInit): Android requires it before finish.
     */
    public void callBaseCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses return the controller that builds and handles their options menu, or null.
     */
    protected BaseMenuController createMenuController() {
        return null;
    }

    protected BaseMenuController getMenuController() {
        if (!menuControllerCreated) {
            menuControllerCreated = true;
            menuController = createMenuController();
            if (menuController != null) {
                menuController.setActivityContext(this);
                menuController.setLogoutActivity(logoutActivity);
                menuController.setSettingsActivity(settingsActivity);
                menuController.setSettingsMenuItemText(settingsMenuItemText);
            }
        }
        return menuController;
    }

    public ActionBar getBaseActionBar() {
        return getSupportActionBar();
    }

    public EBaseApplication getBaseApplication() {
        return (EBaseApplication) getApplication();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuController() != null) {
            return getMenuController().onCreateOptionsMenu(menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getMenuController() != null && getMenuController().onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void addMenuLogoutOption(Menu menu, Class contextClass) {
        menu.add(0, BaseMenuController.LOGOUT_ACTION, 0, R.string.action_logout).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        this.logoutActivity = contextClass;
    }

    protected void addMenuSettingsOption(Menu menu, Class settingsActivity) {
        menu.add(0, BaseMenuController.OPEN_SETTINGS_ACTION, 0, settingsMenuItemText).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        this.settingsActivity = settingsActivity;
    }

    /**
     * Adds an action bar button with the given text; both the button and its menu item run the
     * listener.
     */
    protected MenuItem addMenuOptionButton(int id, String title, Menu menu, final View.OnClickListener listener) {
        final Button button = new Button(this);
        button.setText(title);
        button.setOnClickListener(listener);
        MenuItem item = menu.add(0, id, 0, title);
        item.setActionView(button);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                listener.onClick(button);
                return true;
            }
        });
        return item;
    }

    /**
     * Adds a "More" entry that lists the given actions in a dialog.
     */
    protected MenuItem addMoreMenuActions(Menu menu, final List<EDialogUtils.ActionItem> actions) {
        MenuItem item = menu.add(0, View.generateViewId(), 0, "More");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                EDialogUtils.showActionsDialog(EBaseActivity.this, actions, null);
                return true;
            }
        });
        return item;
    }

    /**
     * Ends the session and returns to logoutActivity.
     */
    public void logout() {
        SessionManager.logout(this, logoutActivity);
    }

    public void openSettings() {
        if (settingsActivity != null) {
            startActivity(new Intent(this, settingsActivity));
        }
    }

    protected void setBackgroundResource(int resId, boolean withScroller, boolean fitScreen) {
        getWindow().setBackgroundDrawableResource(resId);
    }

    /**
     * A modal "Please wait" dialog while show is true.
     */
    public void showModalLoader(boolean show) {
        if (show && modalLoader == null && !isFinishing()) {
            modalLoader = EDialogUtils.showModelProgressDialog(this);
        } else if (!show && modalLoader != null) {
            modalLoader.dismiss();
            modalLoader = null;
        }
    }

    @Override
    public void onShowProgress(boolean pushDialog) {
        showModalLoader(pushDialog);
    }

    /**
     * Screens with a progress bar show it; here there is none.
     */
    @Override
    public void onShowLoading(boolean show) {
    }

    @Override
    protected void onDestroy() {
        showModalLoader(false);
        super.onDestroy();
    }
}
