package ro.alvatra.androidlib.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.views.ENavListView;

/**
 * This is an activity including an action bar which can include a Navigation drawer
 */
public abstract class EBaseNavActionActivity extends EBaseActivity {
    /**
     * Drawer specific fields *
     */
    private DrawerLayout mDrawerLayout;
    private ENavListView mDrawerList;
    private ActionBarDrawerToggle mDrawerToggle;

    private ENavListView.NavAdapter mNavListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initNavDrawer();
    }

    /**
     * Runs after super.onCreate, so the content view holding nav_base_drawer and
     * nav_left_drawer_list_view must already be set. Otherwise findViewById returns null and this
     * throws.
     */
    private void initNavDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.nav_base_drawer);
        mDrawerList = (ENavListView) findViewById(R.id.nav_left_drawer_list_view);

        // set a custom shadow that overlays the main content when the drawer opens
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        // set up the drawer's list view with items and click listener

        List<ENavListView.NavItem> navItems = new LinkedList<ENavListView.NavItem>();
        // The list starts empty. Subclasses fill it in onCreateNavItems, and a single
        // notifyDataSetChanged follows.
        mDrawerList.setAdapter(new ENavListView.NavAdapter(this, R.layout.nav_drawer_list_item, navItems));
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        // enable ActionBar app icon to behave as action to toggle nav drawer
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        mDrawerToggle = new ActionBarDrawerToggle(
                this,                  /* host Activity */
                 mDrawerLayout,        /* DrawerLayout object */
                R.drawable.ic_drawer,    /* nav drawer image to replace 'Up' caret */
                R.string.drawer_open,    /* "open drawer" description for accessibility */
                R.string.drawer_close    /* "close drawer" description for accessibility */
        ) {
            public void onDrawerClosed(View view) {
            }

            public void onDrawerOpened(View drawerView) {
            }
        };
        // Set the drawer toggle as the DrawerListener
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // The adapter is kept so addNavMenuItem can append items later. Calling addNavMenuItem
        // before initNavDrawer would fail on a null adapter.
        mNavListAdapter = mDrawerList.getAdapter();
        onCreateNavItems(mNavListAdapter);
        mNavListAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets the home-icon click first. Other items go to the superclass.
        if (mDrawerToggle != null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void setDefaultContextView() {
        setContentView(R.layout.nav_drawer_activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            // The menu key opens or closes the drawer and is always reported as handled.
            case KeyEvent.KEYCODE_MENU:
                if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.closeDrawer(mDrawerList);
                } else {
                    mDrawerLayout.openDrawer(mDrawerList);
                }
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }

        return result;
    }

    /* The click listener for ListView in the navigation drawer */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectNavDrawerItem(position);
        }
    }

    // Passes the selected item to onNavItemSelected and closes the drawer
    private void selectNavDrawerItem(int position) {
        Log.i(TAG_LOG, "Selected nav item: " + position);
        try {
            ENavListView.NavItem navItem = mDrawerList.getAdapter().getItem(position);
            onNavItemSelected(navItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDrawerLayout.closeDrawer(mDrawerList);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        if (mDrawerToggle != null) {
            // Syncing here, after state restore, makes the drawer indicator match whether the
            // drawer is open.
            mDrawerToggle.syncState();
        }
    }

    @Override
    protected void addMenuLogoutOption(Menu menu, Class contextClass) {
        super.addMenuLogoutOption(menu, contextClass);
        // The logout entry is also appended to the drawer, so this must run after initNavDrawer
        // has set mNavListAdapter.
        addNavMenuItem(new ENavListView.NavItem(10001, getString(R.string.action_logout), R.drawable.ic_logout_shutdown_white));
    }


    public void addNavMenuItem(ENavListView.NavItem navItem) {
        mNavListAdapter.add(navItem);
    }

    /**
     * Called once during onCreate, before the adapter is notified. Items added here appear without
     * further refresh.
     */
    public void onCreateNavItems(ENavListView.NavAdapter navAdapter) {

    }

    public boolean onNavItemSelected(ENavListView.NavItem navItem) {
        return false;
    }

}
