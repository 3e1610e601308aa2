/*
 * Builds a screen around a toolbar, a central content area, an optional navigation drawer, an
 * optional floating action menu, a search view with a suggestion dropdown and a three-button
 * bottom bar, and keeps an attached EListView in step with them. onCreate calls prepare before it
 * picks the layout, so subclasses set feature flags there. They then attach a list through
 * initListComponent or initNavFilters, and add the search view from their options menu. Filters
 * reach the drawer through a FiltersNavigator, and drawer clicks go back to the list as filter
 * indexes. Entity update, delete and refresh broadcasts go to the list's adapter until onDestroy
 * unregisters the receivers. Two search flags let onPause and onResume restore focus and the
 * dropdown.
 */
package ro.alvatra.androidlib.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.MultirequestLoadingShower;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.ShowsLoading;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.ButtonBarView;
import ro.alvatra.androidlib.views.EInAppNotificationView;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.SmoothProgressBar;

/**
 * Floating menu clicks arrive through the two label-list listener callbacks below and are
 * funnelled into onRFACItemClick.
 */
public abstract class EBaseActionActivity extends EBaseActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {

    /**
     * DEFAULT_FILTER_EXTRA is read by initListComponent and initListComponentWithNav, and the
     * title and subtitle extras are read in onCreate.
     */
    public static final String DEFAULT_FILTER_EXTRA = "biz.talrenor.eps.DefaultFilterIndex";
    public static final String INITIAL_SEARCH_TEXT = "biz.talrenor.eps.InitialSearchText";
    public static final String INITIAL_TITLE_EXTRA = "biz.talrenor.eps.InitialActionBarTitle";
    public static final String INITIAL_SUBTITLE_EXTRA = "biz.talrenor.eps.InitialActionBarSubtitle";
    /**
     * Broadcast actions matched by the receivers that onCreate registers. A sender must use the
     * same string, put an ObjectModel under ENTITY_EXTRA for update and delete, and put a class
     * name under ENTITY_CLASS_NAME_EXTRA for refresh.
     */
    public static final String ENTITY_UPDATE_INTENT_FILTER = "bis.ebas.eps.ENTITY_UPDATE_INTENT_FILTER";
    public static final String REFRESH_ENTITIES_INTENT_FILTER = "bis.ebas.eps.REFRESH_ENTITIES_INTENT_FILTER";
    public static final String FCM_NOTIFICATION_INTENT_FILTER = "biz.talrenor.eps.FCMNotification";
    public static final String ENTITY_DELETED_INTENT_FILTER = "bis.ebas.eps.ENTITY_DELETED_INTENT_FILTER";
    public static final String ENTITY_EXTRA = "biz.talrenor.eps.ENTITY_EXTRA";
    public static final String ENTITY_CLASS_NAME_EXTRA = "biz.talrenor.eps.ENTITY_CLASS_NAME_EXTRA";
    /**
     * Menu item id given to the refresh item by addRefreshMenuItem; handleMenuOption does not
     * match it, so a subclass must react to it itself.
     */
    protected static final int REFRESH_ACTION = 1002;
    /**
     * {@link MultirequestLoadingShower} that drives the progress bar for concurrent requests
     */
    private MultirequestLoadingShower multiLoadingShower;
    /**
     * Set when the search view should get its focus and suggestion dropdown back after the
     * activity resumes; the delayed task in onResume reads it and then clears it.
     */
    private boolean fromSuggestionSelect = false;

    /**
     * True from onSearchRequested until addSearchViewMenuItem rebuilds the search view or
     * onSearchCloseTrigger ends the search; onPause and onResume restore the dropdown only while
     * it is set.
     */
    private boolean searchRequested = false;

    private LinearLayout middleLayout;
    private LinearLayout mDrawerContainer;
    /**
     * The three bottom bar buttons, indexed 0 to 2; stays null when the layout has no button bar,
     * so the setBarButton methods need one.
     */
    private Button[] barButtons;
    private ButtonBarView buttonBarView;
    private DrawerLayout mDrawerLayout;
    private ENavListView mDrawerList;
    /**
     * Navigation icon the toolbar had before the first setToolbarMenuIcon call, kept so that a
     * negative resource id or a null bitmap can put it back.
     */
    private Drawable defaultNavIconDrawable = null;
    private ENavListView.NavAdapter mNavListAdapter;
    private RelativeLayout mDrawerHeaderLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    private EListView listComponent;
    /**
     * Set by setBackgroundResource; while true, list scrolling moves backgroundScroll by one
     * eighth of the list's estimated offset.
     */
    private boolean withScrollOnList = false;
    private ScrollView backgroundScroll;
    private SmoothProgressBar progressBar;
    private Toolbar toolbar;
    private SearchView searchView;
    /**
     * Recent-query store for the suggestion provider with this authority; the authority and mode 1
     * must match how that provider is declared and set up. Mode 1 records only a single query
     * line, which is why search passes null as the second line.
     */
    private SearchRecentSuggestions suggestions =
            new SearchRecentSuggestions(this,
                    "ro.alvatra.androidlib.CustomSuggestionsProvider",
                    1);
    /**
     * Source of the autocomplete suggestions. When null, the search field keeps its default
     * adapter, onQueryTextChange does no filtering, and the middle layout is not hidden while
     * searching.
     */
    private SuggestionStore searchSuggestionStore;
    /**
     * Feature flags read while onCreate runs. A subclass must set them in prepare, since the
     * layout, drawer and floating menu are chosen from them there.
     */
    private boolean withFloatingActions = false;
    private boolean withSearchOptions = false;
    private boolean withNavDrawer = false;
    /**
     * When true, submitting a non-empty query also takes focus away from the search view.
     */
    private boolean clearFocusOnSearch = true;
    /**
     * Link between the list's filters and the drawer items; created only in initNavDrawer, so
     * without a drawer resetFilters sets plain filters.
     */
    private FiltersNavigator filtersNavigator;

    private EBaseReceiver messageHandler;
    private EBaseReceiver entityUpdateReceiver;
    private EBaseReceiver entityDeletedReceiver;
    private EBaseReceiver refreshEntitiesReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // prepare runs before the content view is set, so flags it sets decide the layout and
        // which features the rest of onCreate builds.
        super.onCreate(savedInstanceState);
        prepare(savedInstanceState);
        // A title passed in the intent replaces the manifest title before the layout is built.
        String initialTitle = getIntent().getStringExtra(INITIAL_TITLE_EXTRA);
        if(initialTitle != null) {
            setTitle(initialTitle);
        }
        // Chooses the drawer or plain layout; every findViewById below depends on this call having
        // happened first.
        setDefaultContextView();

        middleLayout = (LinearLayout) findViewById(R.id.middle_layout);
        // Finds the optional bottom bar and hides its buttons until connectors are given.
        loadBottomBarButtons();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is installed as the action bar only when none exists yet, leaving an action
        // bar supplied by the theme in place.
        if(toolbar != null && getSupportActionBar()==null) {
            setSupportActionBar(toolbar);
        }
        String initialSubtitle = getIntent().getStringExtra(INITIAL_SUBTITLE_EXTRA);
        // The subtitle needs an action bar, so it is applied only after the toolbar may have been
        // installed.
        if(initialSubtitle != null && getBaseActionBar()!=null) {
            getBaseActionBar().setSubtitle(initialSubtitle);
        }
        progressBar = (SmoothProgressBar) findViewById(R.id.activity_progress_bar);
        // The progress bar starts invisible but keeps its space; showLoading toggles it later.
        if(progressBar!=null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        // Loading requests go through the shower, which calls showLoading back; onShowLoading
        // calls made before this point are dropped.
        multiLoadingShower = new MultirequestLoadingShower(new ShowsLoading() {
            @Override
            public void onShowLoading(boolean show) {
                showLoading(show);
            }
        });

        // With search options on, dismissing the system search UI also hides the options dialog
        // that onSearchRequested shows.
        if(withSearchOptions) {
            SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
            searchManager.setOnDismissListener(new SearchManager.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setSearchOptionsVisible(false);
                }
            });
        }
        Log.i(TAG_LOG, "Checking nav drawar: " + isWithNavDrawer());
        // initNavDrawer must run after the content view is set, as it looks up the drawer views of
        // the nav_drawer_activity layout.
        if(isWithNavDrawer()) {
            initNavDrawer();
        }
        if(isWithFloatingActions()) {
            initFloatingActions();
        }

        // Each receiver is created and registered once per activity instance, and onDestroy
        // unregisters it.
        if(entityUpdateReceiver == null) {
            entityUpdateReceiver = new EBaseReceiver() {
                @Override
                public void onPostReceive(android.content.Intent intent) {
                    // A broadcast on this action should carry an ObjectModel under ENTITY_EXTRA.
                    // One without it is ignored, as the subclasses read the entity's key.
                    ObjectModel entity = (ObjectModel) intent.getSerializableExtra(ENTITY_EXTRA);
                    if (entity != null) {
                        onEntityUpdateReceived(entity);
                    }
                }
            };
            IntentFilter infoFilter = new IntentFilter(ENTITY_UPDATE_INTENT_FILTER);
            registerAppReceiver(entityUpdateReceiver, infoFilter);
        }

        if(entityDeletedReceiver == null) {
            entityDeletedReceiver = new EBaseReceiver() {
                @Override
                public void onPostReceive(android.content.Intent intent) {
                    // The entity extra may be absent and arrive as null; onEntityDeletedReceived
                    // checks for that.
                    onEntityDeletedReceived((ObjectModel) intent.getSerializableExtra(ENTITY_EXTRA));
                }
            };
            IntentFilter infoFilter = new IntentFilter(ENTITY_DELETED_INTENT_FILTER);
            registerAppReceiver(entityDeletedReceiver, infoFilter);
        }

        if(refreshEntitiesReceiver == null) {
            refreshEntitiesReceiver = new EBaseReceiver() {
                @Override
                public void onPostReceive(android.content.Intent intent) {
                    // The extra holds the class name of the entities to reload, which is matched
                    // against the selected filter.
                    onRefreshEntitiesReceived((String) intent.getSerializableExtra(ENTITY_CLASS_NAME_EXTRA));
                }
            };
            IntentFilter infoFilter = new IntentFilter(REFRESH_ENTITIES_INTENT_FILTER);
            registerAppReceiver(refreshEntitiesReceiver, infoFilter);
        }

    }

    /**
     * On API 33 and above a runtime receiver must state whether other apps may reach it;
     * RECEIVER_NOT_EXPORTED limits these receivers to broadcasts from this app or the system.
     * Older versions register without the flag.
     */
    private void registerAppReceiver(EBaseReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Sets the title only when none is set yet, so a title given earlier, for example from
     * INITIAL_TITLE_EXTRA, is kept.
     */
    public void setOverrideTitle(String title) {
        if(Utils.isEmpty(super.getTitle().toString())) {
            super.setTitle(title);
        }
    }
    /*
        *************************** FLOATING BUTTONS ********************************************
     */
    private RapidFloatingActionLayout rfaLayout;
    private ERapidFloatingActionButton rfaBtn;
    private RapidFloatingActionHelper rfabHelper;
    private RapidFloatingActionContentLabelList rfaContent;

    /**
     * Runs from onCreate only when withFloatingActions is set. The floating layout stays hidden
     * until setFloatingActionItems receives a non-empty list.
     */
    private void initFloatingActions() {
        // get rfal and rfab
        rfaLayout = (RapidFloatingActionLayout) findViewById(R.id.base_activity_main_rfal);
        rfaBtn = (ERapidFloatingActionButton) findViewById(R.id.base_activity_main_rfab);
        rfaLayout.setVisibility(View.GONE);

        // create a rfa content
        rfaContent = new RapidFloatingActionContentLabelList(this);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);
    }

    public ENavListView getDrawerList() {
        return mDrawerList;
    }

    public ERapidFloatingActionButton getFloatingActionButton() {
        return rfaBtn;
    }

    public RapidFloatingActionLayout getFloatingButtonLayout() {
        return rfaLayout;
    }

    /**
     * Reloads the list only when the selected filter shows entities of the named class. A null
     * name, another class name, no adapter or no selected filter leave the list as it is.
     */
    protected void onRefreshEntitiesReceived(String entityClassName) {
        if (listComponent != null && listComponent.getDataAdapter()!=null && entityClassName!=null && listComponent.getSelectedFilter()!=null &&
                listComponent.getSelectedFilter().getEntityClassName().equals(entityClassName)) {
            listComponent.refresh();
        }
    }

    /**
     * Removes the entity only from a non-empty adapter; finding the matching item is left to
     * removeFromList.
     */
    protected void onEntityDeletedReceived(ObjectModel entity) {
        if (listComponent != null && listComponent.getDataAdapter()!=null && entity!=null && listComponent.getDataAdapter().getEntities()!=null && listComponent.getDataAdapter().getEntities().size()>0) {
            listComponent.getDataAdapter().removeFromList(entity);
        }
    }

    /**
     * The list's entity type is taken from its first entity, so an update applies only when the
     * received entity has the same runtime class. setEntity reports whether it changed anything,
     * and only then is the list redrawn.
     */
    protected void onEntityUpdateReceived(ObjectModel entity) {
        if (listComponent != null && listComponent.getDataAdapter()!=null && entity!=null && listComponent.getDataAdapter().getEntities()!=null && listComponent.getDataAdapter().getEntities().size()>0 &&
                listComponent.getDataAdapter().getEntities().get(0).getClass().getName().equals(entity.getClass().getName())) {
            if(listComponent.getDataAdapter().setEntity(entity)) {
                listComponent.getDataAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Needs the floating layout from initFloatingActions. A null or empty list hides the button
     * and any other list shows it. The helper is built on the first call, and later calls rebuild
     * it with the new content.
     */
    protected void setFloatingActionItems(List<RFACLabelItem> items) {

        if(Utils.isListEmpty(items)) {
            rfaLayout.setVisibility(View.GONE);
        } else {
            rfaLayout.setVisibility(View.VISIBLE);
        }
        rfaContent
                .setItems(items)
                .setIconShadowRadius(4)
                .setIconShadowColor(0xff888888)
                .setIconShadowDy(4)
        ;
        if(rfabHelper == null) {
            rfabHelper = new RapidFloatingActionHelper(this, rfaLayout, rfaBtn, rfaContent).build();
        } else {
            rfabHelper.setRfaContent(rfaContent);
            rfabHelper.build();
        }
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        // Label and icon clicks behave the same: the expanded menu is collapsed, then the item
        // goes to onRFACItemClick.
        rfabHelper.toggleContent();
        onRFACItemClick(position, item);
    }

    /**
     * Hook for subclasses that does nothing by default; position is the item's index in the list
     * given to setFloatingActionItems.
     */
    public void onRFACItemClick(int position, RFACLabelItem item) {

    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        rfabHelper.toggleContent();
        onRFACItemClick(position, item);
    }


    /**
     * Focuses an existing search view and, when a suggestion store is set, hides the main content
     * so that the dropdown has room; fromSuggestionSelect makes onResume reopen the dropdown. With
     * a search view the method returns false, so no system search dialog starts; without one the
     * default search runs.
     */
    @Override
    public boolean onSearchRequested() {
        searchRequested = true;
        if(searchView!=null) {
            searchView.requestFocus();
            if (middleLayout != null && searchSuggestionStore != null) {
                middleLayout.setVisibility(View.GONE);
            }
            fromSuggestionSelect = true;
        }
        if(withSearchOptions) {
            setSearchOptionsVisible(true);
        }
        if(searchView==null) {
            return super.onSearchRequested();
        } else {
            return false;
        }
    }

    Dialog searchOptionsDialog;
    /**
     * The options dialog is inflated on first use and then only shown or hidden; hide keeps the
     * dialog for the next call instead of dismissing it.
     */
    protected void setSearchOptionsVisible(boolean visible) {
        if(searchOptionsDialog==null) {
            searchOptionsDialog = new Dialog(this);
            LayoutInflater inflater = getLayoutInflater();
            View filesFilterView = inflater.inflate(R.layout.search_options, null);
            searchOptionsDialog.setContentView(filesFilterView);
        }
        if(visible) {
            searchOptionsDialog.show();
        } else {
            searchOptionsDialog.hide();
        }
    }

    public boolean isWithSearchOptions() {
        return withSearchOptions;
    }

    public void setWithSearchOptions(boolean withSearchOptions) {
        this.withSearchOptions = withSearchOptions;
    }

    public boolean isWithNavDrawer() {
        return withNavDrawer;
    }

    public void setWithNavDrawer(boolean withNavDrawer) {
        this.withNavDrawer = withNavDrawer;
    }

    public boolean isWithFloatingActions() {
        return withFloatingActions;
    }

    public void setWithFloatingActions(boolean withFloatingActions) {
        this.withFloatingActions = withFloatingActions;
    }

    /**
     * Acts only with a drawer, since mDrawerToggle exists only then; the nav menu controller, when
     * present, gets the same state.
     */
    protected void setDrawerIndicatorEnabled(boolean enabled) {
        if(withNavDrawer) {
            mDrawerToggle.setDrawerIndicatorEnabled(enabled);
            if(getNavMenuController()!=null) {
                getNavMenuController().setNavIndicatorEnabled(enabled);
            }
        }
    }

    /**
     * A negative resId restores the icon saved before the first change. syncState runs before the
     * new icon is set, so the icon the toggle applies is replaced by the one chosen here.
     */
    protected void setToolbarMenuIcon(int resId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (defaultNavIconDrawable == null) {
            defaultNavIconDrawable = toolbar.getNavigationIcon();
        }

        mDrawerToggle.syncState();

        if (resId < 0) {
            toolbar.setNavigationIcon(defaultNavIconDrawable);
        } else {
            toolbar.setNavigationIcon(ContextCompat.getDrawable(getApplicationContext(), resId));
        }
    }

    /**
     * Same as the resource version, except that a null bitmap restores the saved icon.
     */
    protected void setToolbarMenuIcon(Bitmap bitmap) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (defaultNavIconDrawable == null) {
            defaultNavIconDrawable = toolbar.getNavigationIcon();
        }

        mDrawerToggle.syncState();

        if (bitmap == null) {
            toolbar.setNavigationIcon(defaultNavIconDrawable);
        } else {
            toolbar.setNavigationIcon(new BitmapDrawable(getResources(), bitmap));
        }
    }

    /**
     * The adapter starts empty and is filled by setupFiltersNavItems once the navigator's
     * notifySetupComplete is called. The drawer toggle links the toolbar's home button to the
     * drawer and forwards open and close events to the nav menu controller.
     */
    private void initNavDrawer() {
        Log.i(TAG_LOG, "Initiating nav drawer");
        mDrawerList = (ENavListView) findViewById(R.id.nav_left_drawer_list_view);
        mDrawerHeaderLayout = (RelativeLayout) findViewById(R.id.drawerHeaderLayout);
        mDrawerContainer = (LinearLayout) findViewById(R.id.drawerContainer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.nav_base_drawer);

        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        List<ENavListView.NavItem> navItems = new LinkedList<>();

        mNavListAdapter = new ENavListView.NavAdapter(this, R.layout.nav_drawer_list_item, navItems);
        // Set the list's click listener
        mDrawerList.addOnItemClickListener(new DrawerItemClickListener());

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the sliding drawer and the action bar app icon
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        mDrawerToggle = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                toolbar,
                R.string.drawer_open ,
                R.string.drawer_close
        ) {
            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                Log.i(TAG_LOG, "Nav drawar closed");
                onNavDrawerClosed();;
            }

            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                Log.i(TAG_LOG, "Nav drawar open");
                onNavDrawerOpened();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        // Translates between filter indexes and drawer positions by counting only LIST_FILTER
        // items. With items Home, FilterA, FilterB and filterIndex 1, offset reaches 0 at position
        // 1 and 1 at position 2, so FilterB at position 2 is selected.
        filtersNavigator = new FiltersNavigator() {
            @Override
            public void onSelectFilter(int filterIndex) {
                int pos = -1;
                int offset = -1;
                ENavListView.NavItem item = null;
                for(int i=0; i<mNavListAdapter.getCount(); i++) {
                    if(ENavListView.NavItem.Types.LIST_FILTER.equals(mNavListAdapter.getItem(i).type)) {
                        offset++;
                    }
                    if(offset==filterIndex) {
                        pos = i;
                        item = mNavListAdapter.getItem(pos);
                        break;
                    }
                }
                if(item!=null) {
                    selectListFilterItem(null, null, pos, item.id);
                }
            }
            // Called once the filters are ready; the drawer items are then rebuilt with them.
            @Override
            public void notifySetupComplete() {
                setupFiltersNavItems();
            }
        };
        Log.i(TAG_LOG, "Setting nav menu controller: " + getNavMenuController());
        // The controller gets the adapter so that onCreateNavMenu can add its own items to it.
        if(getNavMenuController()!=null) {
            getNavMenuController().setNavAdapter(mNavListAdapter);
        }


        mDrawerList.setAdapter(mNavListAdapter);
        mNavListAdapter.notifyDataSetChanged();
        Log.i(TAG_LOG, "Nav drawer initiated");
    }

    /**
     * A new view replaces any earlier header, and a null view hides the header area. Does nothing
     * when the layout has no header container.
     */
    protected void setDrawerHeader(View view) {
        if(mDrawerHeaderLayout==null) {
            return;
        }
        mDrawerHeaderLayout.removeAllViews();
        if(view!=null) {
            mDrawerHeaderLayout.addView(view);
            mDrawerHeaderLayout.setVisibility(View.VISIBLE);
        } else {
            mDrawerHeaderLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Rebuilds the whole drawer: the controller's items first, then one item per filter inserted
     * at the top, followed by a splitter when filters are visible. Change notifications are off
     * meanwhile, so the list redraws once at the end. A null filter stays as a null entry, and an
     * item's id is the absolute hash of its label.
     */
    private void setupFiltersNavItems() {
        Log.i(TAG_LOG, "Setting up nav items");
        mNavListAdapter.setNotifyOnChange(false);
        mNavListAdapter.clear();
        onCreateNavItems(mNavListAdapter);
        List<FilterModel> filters = filtersNavigator.getFilters();
        final List<ENavListView.NavItem> filterItems = new LinkedList<>();
        for(int i=0; i<filters.size(); i++) {
            if(filters.get(i) == null) {
                filterItems.add(null);
                continue;
            }
            ENavListView.NavItem filterItem = new ENavListView.NavItem(Math.abs(filters.get(i).getFilterLabelName().hashCode()), filters.get(i).getFilterLabelName(), R.drawable.ic_diagonal_line);
            filterItem.type = ENavListView.NavItem.Types.LIST_FILTER;
            if(listComponent!=null) {
                if(!listComponent.isNavFiltersVisible()) {
                    // Hidden filters still become GONE items, so the position counting in
                    // onSelectFilter and selectListFilterItem still sees them.
                    filterItem.visibility = View.GONE;
                }
            }
            filterItems.add(filterItem);
        }
        if(listComponent.isNavFiltersVisible()) {
            filterItems.add(ENavListView.NavItem.createSplitter());
        }
        // Inserting at 0 puts the filters above the items that onCreateNavItems just added, in
        // their original order.
        addNavMenuItemAfter(filterItems, 0);
        mNavListAdapter.setNotifyOnChange(true);
        mNavListAdapter.notifyDataSetChanged();
    }

    protected void onNavDrawerClosed() {
        if(getNavMenuController()!=null) {
            getNavMenuController().onNavDrawerClosed();
        }
    }
    protected void onNavDrawerOpened() {
        if(getNavMenuController()!=null) {
            getNavMenuController().onNavDrawerOpened();
        }
    }

    /**
     * Converts a drawer position to a filter index by counting LIST_FILTER items up to and
     * including that position; position 2 in Home, FilterA, FilterB gives 1. The item's name
     * becomes the title and goes to the controller before the list's filter listener receives the
     * index. parent and view are null when onSelectFilter calls this.
     */
    private void selectListFilterItem(AdapterView<?> parent, View view, int position, long id) {
        // index of the selected item among the list filter items
        int offset = -1;
        for(int i=0; i<mNavListAdapter.getCount(); i++) {
            if(ENavListView.NavItem.Types.LIST_FILTER.equals(mNavListAdapter.getItem(i).type)) {
                offset++;
            }
            if(i==position) {
                break;
            }
        }
        String lastTitle = mNavListAdapter.getItem(position).name;
        if(getNavMenuController()!=null) {
            getNavMenuController().setLastTitle(lastTitle);
        }
        setTitleOnFilterSelect(offset, lastTitle);
        filtersNavigator.getFilterClickListener().onItemClick(parent, view, offset, id);
    }

    /**
     * Hook for subclasses; by default the selected filter's name becomes the activity title.
     */
    protected void setTitleOnFilterSelect(int filterIndex, String filterName) {
        setTitle(filterName);
    }

    /**
     * Exceptions from the selection handler are printed and swallowed, so the drawer listener
     * still closes the drawer afterwards.
     */
    private void selectNavDrawerItem(ENavListView.NavItem navItem, int position) {
        Log.i(TAG_LOG, "Selected nav item: " + position);
        try {
            onNavItemSelected(navItem);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.

        if(mDrawerToggle!=null) {
            mDrawerToggle.syncState();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    /*
    ***************** Nav Drawer stuff
     */



    /**
     * The click listener for ListView in the navigation drawer
     */
    private class DrawerItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Filter items switch the list's filter and all other items go to onNavItemSelected; the
         * drawer closes in both cases.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ENavListView.NavItem navItem = mDrawerList.getAdapter().getItem(position);
            if(ENavListView.NavItem.Types.LIST_FILTER.equals(navItem.type)) {
                selectListFilterItem(parent, view, position, id);
            } else {
                selectNavDrawerItem(navItem, position);
            }
            mDrawerLayout.closeDrawer(mDrawerContainer);
        }
    }

    /**
     * Returns null when the menu controller from the base activity is not a nav controller, and
     * every caller here checks for that.
     */
    protected BaseNavMenuController getNavMenuController() {
        if(getMenuController()instanceof BaseNavMenuController) {
            return (BaseNavMenuController) getMenuController();
        } else {
            return null;
        }
    }

    public ENavListView.NavAdapter getNavListAdapter() {
        return mNavListAdapter;
    }


    /**
     * Add overwritable menu items to Nav Drawer
     * @param navAdapter
     */
    public void onCreateNavItems(ENavListView.NavAdapter navAdapter) {
        // Default adds the nav controller's items; overrides may add their own to navAdapter. Runs
        // at the start of every drawer rebuild, right after the adapter has been cleared.
        Log.i(TAG_LOG, "On create nav items: " + getNavMenuController());
        if(getNavMenuController()!=null) {
            getNavMenuController().onCreateNavMenu();
        }
    }

    /**
     * Action when selecting a navigation item
     * @param navItem
     */
    public boolean onNavItemSelected(ENavListView.NavItem navItem) {
        // With a drawer and a nav controller the controller decides. Otherwise the item's id is
        // treated as a menu item id, so an item with android.R.id.home acts as the home arrow.
        if(isWithNavDrawer() && getNavMenuController()!=null) {
            return getNavMenuController().onNavItemSelected(navItem);
        } else {
            return handleMenuOption(navItem.id);
        }
    }


    /**
     * Insert nav menu items starting at the given position
     * @param items
     * @param position
     */
    public void addNavMenuItemAfter(List<ENavListView.NavItem> items, int position) {
        // Does nothing without a drawer. Items go to position, position+1 and so on, so they keep
        // their list order; position must not exceed the adapter's size.
        if(isWithNavDrawer()) {
            for(int i=0; i<items.size(); i++) {
                ENavListView.NavItem menuItem = items.get(i);
                mNavListAdapter.insert(menuItem, position+i);
            }

        }
    }

    /**
     * Add a nav menu item at the end
     * @param menuItem
     */
    public void addNavMenuItem(ENavListView.NavItem menuItem) {
        addNavMenuItem(menuItem, false);
    }
    /**
     * Add a nav menu item at the end
     * @param menuItem
     */
    public void addNavMenuItem(ENavListView.NavItem menuItem, boolean small) {
        // Appends at the end and only with a drawer; small marks the item with the SMALL type,
        // while false keeps the item's own type.
        if(isWithNavDrawer()) {
            if(small) {
                menuItem.type = ENavListView.NavItem.Types.SMALL;
            }
            mNavListAdapter.add(menuItem);
        }
    }


    /**
     * When the search view exists, installs the store's adapter on the search field; a null store
     * installs an empty adapter, and a store without an adapter leaves the field as it was.
     * Otherwise only the store is kept, and addSearchViewMenuItem applies it later.
     */
    public void setSearchSuggestionStore(SuggestionStore store) {
        this.searchSuggestionStore = store;
        if(searchView!=null && store!=null && store.getAdapter()!=null) {
            final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            searchAutoComplete.setAdapter(store.getAdapter());
        } else if(searchView!=null && store==null) {
            final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            searchAutoComplete.setAdapter(SuggestionStore.getEmptyAdapter(this));
        }
    }
    /**
     * Like setSearchSuggestionStore but also refilters the adapter with the current query so the
     * dropdown shows the new data at once; it does not replace the stored store.
     */
    protected void updateSearchSuggestionsCache(SuggestionStore store) {
        if(searchView!=null && store!=null && store.getAdapter()!=null) {
            final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            EArrayAdapter ad = store.getAdapter();
            searchAutoComplete.setAdapter(ad);
            ad.getFilter().filter(searchView.getQuery());

        } else if(searchView!=null && store==null) {
            final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            searchAutoComplete.setAdapter(SuggestionStore.getEmptyAdapter(this));
        }
    }

    protected void setActivityListComponent(EListView listComponent) {
        this.listComponent = listComponent;
    }

    /**
     * With a drawer the filters go to the drawer through the navigator, and otherwise they are set
     * plainly. A non-null defaultIndex is selected right away, while null keeps the current
     * selection.
     */
    protected void resetFilters(EListView listComponent, List<FilterModel> filters, Integer defaultIndex) {
        if(filtersNavigator!=null) {
            listComponent.setNavFilters(filters, filtersNavigator);
        } else {
            listComponent.setFilters(filters, null);
        }
        if(defaultIndex!=null) {
            listComponent.setDefaultSelectionFilter(defaultIndex);
            listComponent.selectDefaultFilter();
        }
    }

    /**
     * Resets and then selects the first filter.
     */
    protected void resetFilters(EListView listComponent, List<FilterModel> filters) {
        this.resetFilters(listComponent, filters, 0);
    }

    protected void initListComponent(EListView listComponent, List<FilterModel> filters) {
        initListComponent(listComponent, filters, false);
    }

    protected void initNavFilters(EListView listComponent, List<FilterModel> filters, boolean selectDefault) {
        initNavFilters(listComponent, filters, selectDefault, true);
    }

    /**
     * navigateToFirstFilter true places the filters in the drawer. Otherwise they go to the action
     * bar, but only when the list asks for it and there is more than one filter; a single filter
     * passes null, so no action bar control is made. A default filter is selected in both cases.
     */
    protected void initNavFilters(EListView listComponent, List<FilterModel> filters, boolean navigateToFirstFilter, boolean initRecycler) {
        this.listComponent = listComponent;
        if(navigateToFirstFilter) {
            listComponent.setNavFilters(filters, filtersNavigator);
        } else {
            ActionBar actionBarView = listComponent.showFiltersInActionBar() ? getBaseActionBar() : null;
            listComponent.setFilters(filters, filters.size()==1 ? null : actionBarView);
        }

        listComponent.selectDefaultFilter(initRecycler);
    }

    protected void initListComponent(EListView listComponent) {
        initListComponent(listComponent, listComponent.getFilters());
    }
    protected void initListComponent(EListView listComponent, List<FilterModel> filters, boolean navigateToFirstFilter) {
        initListComponent(listComponent, filters, navigateToFirstFilter, true);
    }

    /**
     * A DEFAULT_FILTER_EXTRA of zero or more overrides the list's default filter; when the extra
     * is absent the value is -1 and the list keeps its own default. Filters always take the
     * non-drawer path here, and navigateToFirstFilter only goes to the list's init.
     */
    protected void initListComponent(final EListView listComponent, List<FilterModel> filters, boolean navigateToFirstFilter, boolean initRecycler) {
        this.listComponent = listComponent;
        listComponent.init(navigateToFirstFilter);
        int filterIndex = getIntent().getIntExtra(DEFAULT_FILTER_EXTRA, -1);
        if(filterIndex>=0) {
            listComponent.setDefaultSelectionFilter(filterIndex);
        }

        initNavFilters(listComponent, filters, false, initRecycler);

        // scroll the background along with the list content

        listComponent.getListView().addOnScrollListener(new RecyclerView.OnScrollListener(){

            // Moves the background along with the list while withScrollOnList is set and a
            // background scroller exists.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                if(withScrollOnList && listComponent.getListView().getChildAt(0) != null && backgroundScroll!=null) {


                    View wantedView = listComponent.getListView().getChildAt(0);


                    // Estimates the list's scroll offset from the first child: its hidden part
                    // plus one row height for each position before it, less one. With first
                    // visible position 3, child top -20 and row height 100, scrollY is 20 + 2*100
                    // = 220, and the background scrolls to 220/8 = 27 pixels.
                    int scrollY = -wantedView.getTop() + (listComponent.getFirstVisiblePosition()-1) * wantedView.getHeight();

                    backgroundScroll.scrollTo(0, scrollY/8);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState){

            }
        });
    }

    /**
     * Like initListComponent, but defaults to filter 0 when the intent gives no index and passes
     * navigateToFirstFilter on to initNavFilters, so true puts the filters in the drawer.
     */
    protected void initListComponentWithNav(final EListView listComponent, List<FilterModel> filters, boolean navigateToFirstFilter) {
        this.listComponent = listComponent;

        listComponent.init();
        listComponent.setDefaultSelectionFilter(getIntent().getIntExtra(DEFAULT_FILTER_EXTRA, 0));

        initNavFilters(listComponent, filters, navigateToFirstFilter);

        // scroll the background along with the list content

        listComponent.getListView().addOnScrollListener(new RecyclerView.OnScrollListener(){

            // Same background scrolling and offset estimate as the listener in initListComponent.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy){
                if(withScrollOnList && listComponent.getListView().getChildAt(0) != null && backgroundScroll!=null) {


                    View wantedView = listComponent.getListView().getChildAt(0);


                    int scrollY = -wantedView.getTop() + (listComponent.getFirstVisiblePosition()-1) * wantedView.getHeight();

                    backgroundScroll.scrollTo(0, scrollY/8);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState){

            }
        });
    }

    public EListView getListComponent() {
        return listComponent;
    }


    /**
     * Stops the list, then unregisters the receivers; each unregister pairs with a registration in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(listComponent!=null) {
            listComponent.terminate();
        }
        if(messageHandler!=null) {
            unregisterReceiver(messageHandler);
        }

        if(entityUpdateReceiver!=null) {
            unregisterReceiver(entityUpdateReceiver);
        }
        if(entityDeletedReceiver!=null) {
            unregisterReceiver(entityDeletedReceiver);
        }
        if(refreshEntitiesReceiver!=null) {
            unregisterReceiver(refreshEntitiesReceiver);
        }
    }

    /**
     * Show an according message that the requested object was not found
     * @param message
     */
    protected void showNotFoundMessage(String message) {
        // When the intent marks the request as a URL, the given message is replaced with the
        // link-not-found text. The view then replaces the main content.
        ObjectNotFoundView objectNotFoundView2 = new ObjectNotFoundView(getContext());
        if("URL".equals(getIntent().getStringExtra("REQUEST_REFERENCE_TYPE"))) {
            message = Ei18n.CONSTANTS.linkNotExistMsg();
        }
        objectNotFoundView2.setMessage(message);
        loadMainView(objectNotFoundView2);
    }

    /**
     * @param resId
     * @param withScroller which will enable scroller
     */
    @Override
    protected void setBackgroundResource(int resId, boolean withScroller, boolean fitScreen) {
        // Remembers whether the background scrolls, which the list scroll listeners check on every
        // scroll.
        this.withScrollOnList = withScroller;
        super.setBackgroundResource(resId, withScroller, fitScreen);
    }

    protected void setActivityBackground(int resId) {
        findViewById(R.id.root__action_activity_layout).setBackgroundResource(resId);
    }

    /**
     * The root layout's top margin follows the action bar: its height when shown and zero when
     * hidden, so content sits below a visible bar and takes the space of a hidden one.
     */
    public void setActionBarVisible(boolean visible) {
        if(visible) {
            getBaseActionBar().show();
            int height = EAndroidUtils.getActionBarHeight(this);
            CoordinatorLayout.LayoutParams mRootLayoutParams = (CoordinatorLayout.LayoutParams) findViewById(R.id.rootLayout).getLayoutParams();;
            mRootLayoutParams.topMargin = height;
        } else {
            getBaseActionBar().hide();
            CoordinatorLayout.LayoutParams mRootLayoutParams = (CoordinatorLayout.LayoutParams) findViewById(R.id.rootLayout).getLayoutParams();;
            mRootLayoutParams.topMargin = 0;
        }
    }

    /**
     * Runs in onCreate before the content view is set; subclasses set feature flags here.
     */
    protected void prepare(Bundle savedInstanceState) {
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * If the search view holds focus during an active search, fromSuggestionSelect is set so that
     * onResume reopens the dropdown.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(searchView!=null && searchView.hasFocus() && searchRequested) {
            fromSuggestionSelect = true;
        }

    }
    /**
     * Focus is turned off before super.onResume and turned back on afterwards only on API 26 and
     * above, so the search view cannot take focus while the activity resumes. 100 ms later an
     * iconified view loses focus, while an open one with a pending search regains focus and a
     * full-width dropdown; the flag is reset either way.
     */
    @Override
    protected void onResume() {
        if(searchView!=null) {
            searchView.setFocusable(false);
        }
        super.onResume();
        if (Build.VERSION.SDK_INT >= 26 && searchView!=null) {
            searchView.setFocusable(true);
        }
        if(searchView!=null) {
            final Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(searchView.isIconified()) {
                        searchView.clearFocus();
                    } else if(fromSuggestionSelect && searchRequested) {
                        searchView.requestFocus();
                        SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
                        if(searchAutoComplete!=null) {
                            searchAutoComplete.showDropDown();
                            searchAutoComplete.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        }

                    }
                    fromSuggestionSelect = false;
                }
            },100);
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Loading changes go through the shower rather than straight to showLoading; calls made before
     * onCreate creates the shower are ignored.
     */
    @Override
    public void onShowLoading(final boolean show) {
        Log.i(TAG_LOG, "Showing on action " + show + " to " + progressBar);
        if(multiLoadingShower!=null) {
            multiLoadingShower.onShowLoading(show);
        }
    }
    /**
     * Does nothing without a progress bar. Showing makes it visible and starts the animation;
     * hiding stops it and leaves the bar invisible while it keeps its space.
     */
    public void showLoading(boolean show) {
        if (progressBar==null) {
            return;
        } else if (show) {
            if(progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.progressiveStart();
        } else {
            progressBar.progressiveStop();
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * query must not be null. The query is saved to recent suggestions before the list searches,
     * and then the search view loses focus and the keyboard.
     */
    protected void search(CharSequence query) {
        suggestions.saveRecentQuery(query.toString(), null);
        if(listComponent!=null) {
            listComponent.search(query.toString());
        }
        clearSearchFocus();
    }

    /**
     * Clearing fromSuggestionSelect keeps onResume from reopening the dropdown after an explicit
     * search.
     */
    protected void clearSearchFocus() {
        EAndroidUtils.hideSoftKeyboard(getContext(), searchView);
        if(searchView!=null) {
            searchView.clearFocus();
        }
        fromSuggestionSelect = false;
    }

    /**
     * The item's id is android.R.id.home, so without a nav controller choosing it runs
     * onHomeArrowPressed, which acts as back by default.
     */
    protected void addCustomNavBackItem() {
        ENavListView.NavItem navItem = new ENavListView.NavItem(android.R.id.home, "Back");
        navItem.iconResId = R.drawable.ic_left_back;
        addNavMenuItem(navItem);
    }


    /**
     * With a menu the option goes into the options menu; with a null menu it becomes a small
     * drawer item, which appears only with a drawer.
     */
    protected void addLogoutOption(Menu menu, Class loginActivity) {
        if(menu!=null) {
            super.addMenuLogoutOption(menu, loginActivity);
        } else {
            ENavListView.NavItem navItem = new ENavListView.NavItem(BaseMenuController.LOGOUT_ACTION, Ei18n.CONSTANTS.logout(), R.drawable.ic_logout_shutdown_white);
            addNavMenuItem(navItem, true);
        }
    }

    /**
     * The class is stored in the settingsActivity field either way; a null menu adds a
     * regular-size drawer item with OPEN_SETTINGS_ACTION as its id.
     */
    protected void addSettingsOption(Menu menu, Class settingsActivity) {
        this.settingsActivity = settingsActivity;
        if(menu!=null) {
            super.addMenuSettingsOption(menu, settingsActivity);
        } else {
            ENavListView.NavItem settingsNavItem = new ENavListView.NavItem(BaseMenuController.OPEN_SETTINGS_ACTION, settingsMenuItemText, R.drawable.ic_settings_white);
            addNavMenuItem(settingsNavItem, false);
        }
    }


    public SearchView getSearchView() {
        return searchView;
    }

    public void setClearFocusOnSearch(boolean clearFocusOnSearch) {
        this.clearFocusOnSearch = clearFocusOnSearch;
    }

    public boolean isClearFocusOnSearch() {
        return clearFocusOnSearch;
    }

    /**
     * Call from onCreateOptionsMenu. It inflates the menu with the search item, whose action view
     * must be an app-compat SearchView. The view is expanded at once and searchRequested is
     * cleared. Listeners are then attached for expand and collapse, system suggestions, the
     * store's dropdown, focus, and query text.
     */
    protected void addSearchViewMenuItem(Menu menu) {
        initOptionsMenu(menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.menu_action_search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.onActionViewExpanded();
        searchRequested = false;
        setSearchviewTextSize(searchView, 17);
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                Log.i(TAG_LOG, "On Search view trigger");
                onSearchViewTrigger();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                Log.i(TAG_LOG, "On Search close trigger");
                onSearchCloseTrigger();
                return true;
            }
        });
        // getSearchableInfo returns null when this activity is not declared searchable, and then
        // no system suggestions appear.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG_LOG, "On Search clicked");
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                Log.i(TAG_LOG, "On Search closed");
                return true;
            }
        });
        // Selecting or clicking a suggestion copies its first text column into the query without
        // submitting it, and a click then runs search. Returning false leaves SearchView's own
        // handling in place.
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                updateQueryText(position);
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                updateQueryText(position);
                search(searchView.getQuery());
                return false;
            }

            // Reads the suggest_text_1 column, the standard first text line of search suggestions,
            // from the cursor row at the given position.
            private void updateQueryText(int position) {
                Cursor cursor = searchView.getSuggestionsAdapter().getCursor();
                cursor.moveToPosition(position);
                String suggestionText = cursor.getString(cursor.getColumnIndex("suggest_text_1"));
                searchView.setQuery(suggestionText, false);
            }
        });
        final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
        // The dropdown opens 7 dp below the field on a white background.
        searchAutoComplete.setDropDownVerticalOffset((int) EAndroidUtils.convertDpToPixel(7f, getContext()));
        searchAutoComplete.setDropDownBackgroundResource(R.color.white);
        try {
            // On API 23 and above the dropdown is kept visible and its animation style is set to 0
            // through reflection; if the methods are missing, the error is printed and setup
            // continues.
            if (Build.VERSION.SDK_INT >= 23) {
                // hidden AutoCompleteTextView methods, reached through reflection
                AutoCompleteTextView.class.getMethod("setDropDownAlwaysVisible", boolean.class)
                        .invoke(searchAutoComplete, true);
                AutoCompleteTextView.class.getMethod("setDropDownAnimationStyle", int.class)
                        .invoke(searchAutoComplete, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dropdown width is reset to full width before and after every edit, and clearing the
        // text closes the dropdown.
        searchAutoComplete.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                searchAutoComplete.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() == 0) {
                    searchAutoComplete.dismissDropDown();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchAutoComplete.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        // Only with a store: its adapter feeds the dropdown, which opens from the second typed
        // character.
        if(searchSuggestionStore!=null) {
            String[] initialSuggestions = new String[0];
            new ArrayList<>(Arrays.asList(initialSuggestions));
            searchAutoComplete.setAdapter(searchSuggestionStore.getAdapter());
            searchAutoComplete.setThreshold(2);
            searchAutoComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                // Each dropdown row carries its ESuggestionModel as the view tag. An object
                // suggestion goes first to onSearchSuggestionObjectSelect, and only a false result
                // runs a text search with the row's title; other types always search. A handled
                // object leaves fromSuggestionSelect set, so the dropdown returns when the
                // activity resumes with a search still pending.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ESuggestionModel suggestion = (ESuggestionModel) view.getTag();
                    boolean doSearch = ESuggestionModel.TYPE_OBJECT.equals(suggestion.getSuggestionType())
                            ? !onSearchSuggestionObjectSelect(suggestion) : true;
                    if(doSearch) {
                        TextView titleView = (TextView) view.findViewById(R.id.title);
                        search(titleView.getText());
                        searchView.setQuery(titleView.getText(), false);
                        if(middleLayout!=null && searchSuggestionStore!=null) {
                            middleLayout.setVisibility(View.VISIBLE);
                        }
                        fromSuggestionSelect = false;
                    } else {
                        fromSuggestionSelect = true;
                    }
                    searchView.clearFocus();
                    searchAutoComplete.dismissDropDown();
                    EAndroidUtils.hideSoftKeyboard(getContext(), searchView);
                }
            });
        }
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            // Changes within 500 ms of the last accepted one are ignored, and a quick regain of
            // focus is undone with the keyboard hidden. lastFocus and lastFocusChange change only
            // on accepted events.
            private long lastFocusChange = -1;
            private boolean lastFocus = false;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // ignore focus changes that follow too closely on the previous one
                if(new Date().getTime() - lastFocusChange < 500) {
                    if(hasFocus && !lastFocus) {
                        searchView.clearFocus();
                        EAndroidUtils.hideSoftKeyboard(getContext(), searchView);
                    }
                    return;
                }
                lastFocus = hasFocus;
                lastFocusChange = new Date().getTime();
                // While the field has focus the main content is hidden so the dropdown has room,
                // but only when a suggestion store is set.
                if(middleLayout!=null && searchSuggestionStore!=null) {
                    middleLayout.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
                }
                if(hasFocus) {
                    EAndroidUtils.showSoftKeyboard(getContext(), v);
                } else {
                    searchAutoComplete.dismissDropDown();
                }
                searchAutoComplete.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            Handler filterHandler;

            // An empty query is ignored. A non-empty one is searched at once and the dropdown
            // closes 500 ms later. Returning true tells SearchView the submit was handled, so it
            // starts no search intent.
            @Override
            public boolean onQueryTextSubmit(String query) {
                if(query!=null && query.length()>0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searchAutoComplete.dismissDropDown();
                        }
                    }, 500);
                    search(query);
                    if(clearFocusOnSearch) {
                        searchView.clearFocus();
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Without a store the change is left to SearchView. Otherwise a filter task runs
                // 600 ms later, and each new change cancels the pending one, so typing abc quickly
                // runs the task once, for abc.
                Log.i(TAG_LOG, "on search query update: " + newText);
                if(searchSuggestionStore==null) {
                    return false;
                }
                Runnable filterTask = new Runnable() {
                    @Override
                    public void run() {
                        ((SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text)).getAdapter();
                        if(searchSuggestionStore!=null) {
                            // The store refreshes its data for the text, and only when it reports
                            // an update is the adapter filtered, reattached and filtered again so
                            // the dropdown shows the new entries.
                            searchSuggestionStore.filter(newText, new SuggestionStore.DataUpdateCallback() {
                                @Override
                                public void onUpdate(List<ESuggestionModel> list, boolean updated) {
                                    if(!updated) {
                                        return;
                                    }
                                    final SearchView.SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
                                    final EArrayAdapter ad = searchSuggestionStore.getAdapter();
                                    ad.getFilter().filter(newText, new Filter.FilterListener() {
                                        @Override
                                        public void onFilterComplete(int count) {
                                            autoComplete.setAdapter(ad);
                                            ad.getFilter().filter(newText);
                                            searchAutoComplete.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                        }
                                    });
                                }
                            });
                        }
                    }
                };
                // debounce: drop the pending filter task before posting a new one
                if(filterHandler!=null) {
                    filterHandler.removeCallbacksAndMessages(null);
                }
                filterHandler = new Handler();
                filterHandler.postDelayed(filterTask, 600);
                // Returning false lets SearchView process the change as well.
                return false;
            }
        });
    }

    /**
     * Sets TextView's private cursor drawable field by reflection; the argument is a drawable
     * resource id. If the field is absent, the error is printed and nothing changes.
     */
    protected void setSearchTextCursorColor(int cursorDrawable) {
        if(searchView!=null) {
            final SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(android.support.v7.appcompat.R.id.search_src_text);
            try {
                Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
                mCursorDrawableRes.setAccessible(true);
                mCursorDrawableRes.set(searchAutoComplete,cursorDrawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The size is applied in scaled pixels, despite the parameter's name. The text field is first
     * looked up by resource name. If that yields nothing or throws, the field is reached through
     * child indexes 0, 2, 1 and 0 of the view tree, which assumes that exact SearchView layout.
     */
    protected void setSearchviewTextSize(SearchView svData, int dp){
        LinearLayout searchPlate;
        AutoCompleteTextView searchText;
        boolean found = false;
        try {
            searchText = (AutoCompleteTextView) svData.findViewById(svData.getContext().getResources().getIdentifier("app:id/search_src_text", null, null));
            if(searchText != null){
                searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
                found = true;
            }else {
                searchPlate = (LinearLayout) svData.getChildAt(0);
                LinearLayout searchContent = (LinearLayout) searchPlate.getChildAt(2);
                LinearLayout searchBar = (LinearLayout) searchContent.getChildAt(1);
                searchText = (AutoCompleteTextView) searchBar.getChildAt(0);
                searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
                found = true;
            }
        }catch (Exception e){
            if(!found) {
                searchPlate = (LinearLayout) svData.getChildAt(0);
                LinearLayout searchContent = (LinearLayout) searchPlate.getChildAt(2);
                LinearLayout searchBar = (LinearLayout) searchContent.getChildAt(1);
                searchText = (AutoCompleteTextView) searchBar.getChildAt(0);
                searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dp);
            }
        }
    }


    /**
     * Search View Events
     */
    protected void onSearchViewTrigger() {}
    /**
     * Closing the search restores the list from its cache and ends the search state that onPause
     * and onResume check.
     */
    protected void onSearchCloseTrigger() {
        if(listComponent!=null) {
            listComponent.refreshFromCache();
        }
        searchRequested = false;
    }


    /**
     * Hook for object suggestions; return true when the selection is handled to skip the text
     * search. The default false always searches.
     */
    protected boolean onSearchSuggestionObjectSelect(ESuggestionModel suggestionModel) {
        return false;
    }
    /**
     * Shown in the bar only when there is room, and otherwise in the overflow menu.
     */
    protected void addRefreshMenuItem(Menu menu) {
        MenuItem refreshMenuItem = menu.add(0, REFRESH_ACTION, 0, "Refresh").setIcon(R.drawable.ic_action_refresh);
        refreshMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /**
     * Picks the layout from the drawer flag, so that flag must be set before onCreate calls this.
     */
    protected void setDefaultContextView() {
        setContentView(isWithNavDrawer() ? R.layout.nav_drawer_activity : R.layout.base_action_activity);
    }

    /**
     * When filters are shown as tabs, the tabs are hidden and there is more than one filter, back
     * returns to the first filter and shows the tabs instead of leaving; otherwise back works as
     * usual.
     */
    @Override
    public void onBackPressed() {
        if(listComponent!=null && listComponent.isFilterAsTabs() && !listComponent.isFilterTabsVisible() && listComponent.getFilters().size()>1) {
            listComponent.selectFilter(0);
            listComponent.setFilterTabsVisible(true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The main view is the middle layout's first child, or null when the layout is empty.
     */
    protected View getMainView() {
        return middleLayout.getChildCount()==0 ? null : middleLayout.getChildAt(0);
    }

    /**
     * A view already in the middle layout is only made visible. Otherwise the layout is emptied,
     * the view is detached from any former parent because a view can have only one, and then added
     * at match-parent size. null empties and hides the middle area.
     */
    protected void loadMainView(View mainView) {
        if(mainView!=null) {
            if(middleLayout!=mainView.getParent()) {
                middleLayout.removeAllViews();
                if(mainView.getParent()!=null && mainView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mainView.getParent()).removeView(mainView);
                }
                mainView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
                middleLayout.addView(mainView);
            }

            middleLayout.setVisibility(View.VISIBLE);
        } else {
            middleLayout.removeAllViews();
            middleLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces the bottom container's content; a layout without that container ignores the call.
     */
    protected void loadBottomView(View bottomView) {
        LinearLayout bottomLayout = ((LinearLayout) findViewById(R.id.bottom_layout));
        if (bottomLayout!=null) {
            bottomLayout.removeAllViews();
            bottomLayout.addView(bottomView);
        }
    }

    /**
     * Replaces the top container's content in the same way; the parameter is the view placed on
     * top.
     */
    protected void loadTopView(View bottomView) {
        LinearLayout topLayout = ((LinearLayout) findViewById(R.id.top_layout));
        if (topLayout!=null) {
            topLayout.removeAllViews();
            topLayout.addView(bottomView);
        }
    }

// ------ Button Bar Section --------

    private void loadBottomBarButtons() {
        // Only layouts with a bottom bar get the three buttons, and they start hidden through
        // setBarButtonsConnectors(null).
        buttonBarView = (ButtonBarView) findViewById(R.id.button_bar_low);
        if (buttonBarView!=null) {
            barButtons = new Button[3];
            barButtons[0] = (Button) findViewById(R.id.bar_button1);
            barButtons[1] = (Button) findViewById(R.id.bar_button2);
            barButtons[2] = (Button) findViewById(R.id.bar_button3);
            setBarButtonsConnectors(null);
        }
    }

    /**
     * Each index must be between 0 and 2, and the bar must exist.
     */
    protected void setBarButtonVisible(boolean visible, int... index) {
        for(int i=0; i<index.length; i++) {
            barButtons[index[i]].setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    protected void setBarButtonsEnabled(boolean enabled) {
        for(int i=0; i<barButtons.length; i++) {
            barButtons[i].setEnabled(enabled);
        }
    }

    protected void setBarButtonText(String str, int index) {
        barButtons[index].setText(str);
    }

    /**
     * Connector i sets the title, listener and visibility of button i, and the loop index carries
     * on so the remaining buttons are hidden. With two connectors, buttons 0 and 1 show and button
     * 2 hides; null hides all three. At most three connectors fit the array.
     */
    protected void setBarButtonsConnectors(BarButtonConnect[] connectors) {
        int i = 0;
        if(connectors!=null) {
            for(i=0; i<connectors.length; i++) {
                barButtons[i].setText(connectors[i].title);
                barButtons[i].setOnClickListener(connectors[i].listener);
                barButtons[i].setVisibility(View.VISIBLE);
            }
        }
        // hide the buttons without a connector
        for(; i<barButtons.length; i++) {
            barButtons[i].setVisibility(View.GONE);
        }

    }

    /**
     * Both methods need the drawer layout and do nothing without it.
     */
    public void closeNavDrawer() {
        if(mDrawerLayout!=null) {
            mDrawerLayout.closeDrawer(mDrawerContainer);
        }
    }

    public void openNavDrawer() {
        if(mDrawerLayout!=null) {
            mDrawerLayout.openDrawer(mDrawerContainer);
        }
    }

    public EInAppNotificationView displayInAppMessage(String message) {
        return displayInAppMessage(message, null, null);
    }

    protected EInAppNotificationView displayInAppMessage(String message, View.OnClickListener listener, Intent intent) {
        return displayInAppMessage(message, listener, intent,true);
    }

    protected EInAppNotificationView displayInAppMessage(String message, View.OnClickListener listener, boolean closeVisible) {
        return displayInAppMessage(message, listener, null, closeVisible);
    }

    /**
     * An empty message hides the notifier; otherwise the close button, text and click listener are
     * set and the notifier is shown. It is returned so callers can adjust it further.
     */
    protected EInAppNotificationView displayInAppMessage(String message, View.OnClickListener listener, Intent optClickIntent, boolean closeVisible) {
        EInAppNotificationView inAppMessage = (EInAppNotificationView) findViewById(R.id.in_app_notifier);
        if(Utils.isEmpty(message)) {
            inAppMessage.setVisibility(View.GONE);
        } else {
            inAppMessage.setCloseVisible(closeVisible);
            inAppMessage.setTextMessage(message);
            inAppMessage.setVisibility(View.VISIBLE);
            inAppMessage.setTextClickListener(listener);
        }
        return inAppMessage;
    }

    protected ButtonBarView getButtonBar() {
        return buttonBarView;
    }

    public SuggestionStore getSearchSuggestionStore() {
        return searchSuggestionStore;
    }

    /**
     * Runs after every layout pass: a window root of 1920 pixels and an activity root of 1100 give
     * 820, above 100, so the low button shows.
     */
    private void registerSoftKeyboardChangeHandler() {
        final View activityRootView = findViewById(R.id.root__action_activity_layout);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                View v = findViewById(R.id.action_bar_button_low);
                if (heightDiff > 100) { // a large height difference is taken as the soft keyboard being shown
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * A hidden hardware keyboard hides the low action bar button and an exposed one shows it,
     * while an undefined state leaves it as it is. The drawer toggle also gets the change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View v = findViewById(R.id.action_bar_button_low);
        if (v!=null) {
            if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
                v.setVisibility(View.GONE);
            } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
                v.setVisibility(View.VISIBLE);
            }


        }
        Log.i(TAG_LOG, "Keyboard  visibility: " + newConfig.hardKeyboardHidden);
        // Pass any configuration change to the drawer toggles
        if(mDrawerToggle!=null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Called from addSearchViewMenuItem, which then looks up menu_action_search in the inflated
     * menu.
     */
    protected void initOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_with_search, menu);
    }

    /**
     * The drawer toggle handles the home button first, then the base activity gets the item, and
     * only then handleMenuOption.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        if (mDrawerToggle!=null && mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }// Handle action buttons
        if(super.onOptionsItemSelected(item)) {
            return true;
        }

        return handleMenuOption(item.getItemId());
    }

    /**
     * Maps ids shared by menu and drawer items: home goes back, the search item starts a search,
     * and the settings and logout ids run their actions; any other id returns false.
     */
    private boolean handleMenuOption(int id) {


        if (id == android.R.id.home) {
            onHomeArrowPressed();
            return true;
        } else if(id == R.id.menu_action_search) {
             onSearchRequested();
            return true;
        } else if(id == BaseMenuController.OPEN_SETTINGS_ACTION) {
            openSettings();
            return true;
        } else if(id == BaseMenuController.LOGOUT_ACTION) {
            logout();
            return true;
        }

        return false;
    }

    /**
     * Hook for the home arrow; by default it behaves like back.
     */
    public void onHomeArrowPressed() {
        onBackPressed();
    }

    /**
     * With a drawer, the hardware menu key toggles the drawer and is consumed; other keys go to
     * the base handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_MENU) && isWithNavDrawer()) {
            if(mDrawerLayout.isDrawerOpen(mDrawerContainer)) {
                closeNavDrawer();
            } else  {
                openNavDrawer();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the activity itself, typed as Activity, for helpers that need one.
     */
    public Activity getContext() {
        return this;
    }

    /**
     * Hook with an empty default for subclasses.
     */
    protected void updateNavListFilters(List<FilterModel> filters) {}
}
