package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.RCTipsSync;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.DrawerHeader;
import app.drabevia.redcarpet.views.MoreMenuView;
import app.drabevia.redcarpet.views.RCBottomNavBar;
import app.drabevia.redcarpet.views.RCLoginView;
import app.drabevia.redcarpet.views.RCViewTabLayout;
import app.drabevia.redcarpet.views.WallListView;
import app.drabevia.redcarpet.views.WallMessageHeader;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.onboarding.OnboardingViewActivity;

/**
 * The home. Its bottom bar picks the tab, also from the extra menuItemPosition: 0 Home (the wall),
 * 1 Search, 2 Profiles, 3 Brands and 4 Inbox, whose sub-tab the extra tabPosition picks (0
 * notifications, 1 chat). Guests get Home and Search only, with the login above the public wall.
 * The nav drawer holds the selected tab's filters and the app's menu.
 */
public class RCHomeActivity extends RedCarpetBaseActivity {

    public static final String MENU_ITEM_POSITION_EXTRA = "menuItemPosition";
    public static final String TAB_POSITION_EXTRA = "tabPosition";
    public static final int TAB_HOME = 0;
    public static final int TAB_SEARCH = 1;
    public static final int TAB_PROFILES = 2;
    public static final int TAB_BRANDS = 3;
    public static final int TAB_INBOX = 4;
    public static final int ITEM_EVENTS = 43;
    private static final int ITEM_SPOTLIGHT = 42;
    private static final String RC_DATASOURCE = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>";
    private static final String POSTS_DATASOURCE = "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>";

    private WallListView wallListView;
    private RCViewTabLayout inboxTabs;
    private RCBottomNavBar bottomNavBar;
    private WallMessageHeader wallMessageHeader;
    private DrawerHeader drawerHeader;
    private int selectedTab = TAB_HOME;

    private final TabLayout.OnTabSelectedListener inboxTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            resetFilters(wallListView, createFilters(TAB_INBOX, tab.getPosition()), 0);
            recountNotifications(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
        setWithNavDrawer(true);
    }

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        wallListView = new WallListView(this);
        wallListView.setRowClickEnabled(true);
        wallListView.setRowListener(new EListViewRowListener<ObjectModel>() {
            @Override
            public void onObjectSelected(ObjectModel object, int position, View view) {
                openObject(object);
            }
        });
        wallMessageHeader = new WallMessageHeader(this);
        wallListView.addDataUpdateFinalizedListener(objects -> showWallMessage(selectedTab == TAB_HOME && Utils.isListEmpty(wallListView.getData())));
        initListComponentWithNav(wallListView, createFilters(TAB_HOME, 0), true);
        drawerHeader = new DrawerHeader(this, getCurrentUser().contactModel);
        drawerHeader.updateView();
        drawerHeader.setOnClickListener(v -> RCUtils.startMyProfileActivity(this));
        setDrawerHeader(drawerHeader);

        inboxTabs = new RCViewTabLayout(this, Utils.createList(
                new FilterModel(ENotificationModel.class.getName(), null, RCi18n.CONSTANTS.notifications(), "0"),
                new FilterModel(EChatRoomModel.class.getName(), null, RCi18n.CONSTANTS.Chat(), "1")));
        inboxTabs.addOnTabSelectedListener(inboxTabListener);

        // a tab's unread tips, named after it, show over the home as it opens the tab
        bottomNavBar = new RCBottomNavBar(this, null, (position, wasSelected) ->
                RCUtils.checkAndShowBottomNavTip(this, bottomNavBar.getItemName(position), null, new NAsyncCallback<Void>() {
                    @Override
                    public void onSuccess(Void value, String operation) {
                        selectTab(position, 0);
                    }
                }));
        loadBottomView(bottomNavBar);
        if (SessionManager.isGuest()) {
            loadTopView(new RCLoginView(this));
        } else if (RCUtils.shouldDisplayFirstStep(this, true)) {
            RCUtils.startWalkthroughActivity(this);
        }
        // the tips that the more-menu, the help centre and the bottom bars show as new; the first
        // sign-in after a sign-out shows the start-up tips not read yet
        RCTipsSync tipsSync = RedCarpetContext.get(this).getTipsSync();
        tipsSync.loadTips((refTips, categoryTips, count) -> {
            if (EBaseAppContext.get(this).Prefs.getBooleanValue("showStartTips") && !tipsSync.getStartupUnreadTips().isEmpty()) {
                EBaseAppContext.get(this).Prefs.writeBoolean("showStartTips", false);
                OnboardingViewActivity.startOnboardingStartupTipsActivity(this, null, tipsSync);
            }
        });
        RCUtils.showUpdateVersionDialog(this);
        selectTab(getIntent().getIntExtra(MENU_ITEM_POSITION_EXTRA, TAB_HOME), getIntent().getIntExtra(TAB_POSITION_EXTRA, 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        selectTab(intent.getIntExtra(MENU_ITEM_POSITION_EXTRA, TAB_HOME), intent.getIntExtra(TAB_POSITION_EXTRA, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // the drawer shows the user's data as edited meanwhile
        if (drawerHeader != null) {
            drawerHeader.setObject(getCurrentUser().contactModel);
            drawerHeader.updateView();
        }
        // the bar offers the cart that other screens added to meanwhile
        invalidateOptionsMenu();
        checkAndShowLevelStatsNotification(this);
    }

    /**
     * Search opens its own screen and keeps the current tab; a tab a guest doesn't have shows Home.
     */
    private void selectTab(int tab, int subTab) {
        if (tab == TAB_SEARCH) {
            RCUtils.startSearchSuggestions(this, new ArrayList<String>(Arrays.asList(
                    "Spot", "People", "Brands", "Places", "Events", "Shop", "Covers", "Manifests")), 0);
            bottomNavBar.setCurrentItem(selectedTab, false);
            return;
        }
        if (tab < TAB_HOME || tab > TAB_INBOX || (SessionManager.isGuest() && tab != TAB_HOME)) {
            tab = TAB_HOME;
        }
        selectedTab = tab;
        bottomNavBar.setCurrentItem(tab, false);
        showWallMessage(false);
        wallListView.setDisplayContactAsCover(tab == TAB_PROFILES);
        resetFilters(wallListView, createFilters(tab, subTab), 0);
        if (tab == TAB_INBOX) {
            inboxTabs.removeOnTabSelectedListener(inboxTabListener);
            inboxTabs.selectTab(subTab);
            inboxTabs.addOnTabSelectedListener(inboxTabListener);
            inboxTabs.loadView(wallListView);
            loadMainView(inboxTabs);
            recountNotifications(subTab);
        } else {
            loadMainView(wallListView);
        }
        setTitle(bottomNavBar.getItemName(tab));
    }

    /** Opening the Inbox's notifications (sub-tab 0) counts the unread ones on its badge again. */
    private void recountNotifications(int subTab) {
        if (subTab == 0) {
            RedCarpetContext.get(this).getNotificationsChatSync().refreshNotificationCount();
        }
    }

    /**
     * The welcome message with its "Discover friends" button, above an empty wall; guests have
     * the login there instead.
     */
    private void showWallMessage(boolean show) {
        if (!SessionManager.isGuest()) {
            loadTopView(wallMessageHeader);
            wallMessageHeader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private List<FilterModel> createFilters(int tab, int subTab) {
        List<FilterModel> filters = new LinkedList<FilterModel>();
        if (tab == TAB_HOME && SessionManager.isGuest()) {
            filters.add(new FilterModel(EPostPhotoModel.class.getName(), POSTS_DATASOURCE + "getPublicPostedPhoto", RCi18n.CONSTANTS.Wall(), "0"));
        } else if (tab == TAB_HOME) {
            filters.add(new FilterModel(EPostPhotoModel.class.getName(), POSTS_DATASOURCE + "getRCWallPhotos", RCi18n.CONSTANTS.Wall(), "0"));
            filters.add(new FilterModel(ELocationEventModel.class.getName(), RC_DATASOURCE + "getNextEvents", RCi18n.CONSTANTS.nextEvents(), "1"));
        } else if (tab == TAB_PROFILES) {
            filters.add(new FilterModel(EContactModel.class.getName(), RC_DATASOURCE + "getRankedProfiles", RCi18n.CONSTANTS.Profiles(), "0"));
        } else if (tab == TAB_BRANDS) {
            filters.add(new FilterModel(EBrandModel.class.getName(), RC_DATASOURCE + "getSponsoredBrands", RCi18n.CONSTANTS.Brands(), "0"));
        } else if (subTab == 1) {
            filters.add(new FilterModel(EChatRoomModel.class.getName(), RC_DATASOURCE + "getChatRooms", RCi18n.CONSTANTS.Chat(), "0"));
        } else {
            filters.add(new FilterModel(ENotificationModel.class.getName(), RC_DATASOURCE + "getAllMyNotifications", RCi18n.CONSTANTS.notifications(), "0"));
        }
        return filters;
    }

    /**
     * Opens the screen of a listed object; posts handle their own taps, and a notification opens
     * as {@link #openNotification} does.
     */
    private void openObject(ObjectModel object) {
        if (object instanceof EContactModel) {
            RCUtils.startUserProfileActivity(this, (EContactModel) object);
        } else if (object instanceof EBrandModel) {
            RCUtils.startBrandViewAcivity(this, (EBrandModel) object, new LinkedList<EBrandModel>());
        } else if (object instanceof ELocationEventModel) {
            RCUtils.startEventViewActivity(this, (ELocationEventModel) object, new LinkedList<ELocationEventModel>());
        } else if (object instanceof EChatRoomModel) {
            EChatRoomModel room = (EChatRoomModel) object;
            if ("public".equals(room.getType())) {
                RCUtils.startChatActivity(this, room.getEventKey(), room, null, 0);
            } else {
                RCUtils.startChatActivity(this, room.getOtherContact().getKey(), room, null, 0);
            }
        } else if (object instanceof ENotificationModel) {
            openNotification((ENotificationModel) object);
        }
    }

    /**
     * Opens what a notification is about where its push opens it (RCFirebaseMessagingService
     * routes by type and subtype; the others open the Inbox, shown already), a notification with a
     * page of its own (a level reached) on that page; then marks it read.
     */
    private void openNotification(ENotificationModel n) {
        String type = n.getNotificationType();
        String subtype = n.getNotificationSubtype();
        String place = n.getReservedDataMap().get("clientIdentifier");
        if (!Utils.isEmpty(n.getAdditionalData())) {
            RCUtils.startWebViewActivity(this, RCi18n.CONSTANTS.notifications(), n.getAdditionalData());
        } else if ("Payment".equals(type) && "Shop".equals(subtype)) {
            startActivity(new Intent(this, ClosetActivity.class));
        } else if ("Marketing".equals(type) && "Incentive".equals(subtype) && !Utils.isEmpty(place)) {
            RCUtils.startLocationViewActivity(this, place);
        } else if ("Transaction".equals(type) || "Marketing".equals(type) && "Incentive".equals(subtype)) {
            RCUtils.startRCCreditsActivity(this);
        } else if ("Follow".equals(subtype) && !("Request".equals(n.getAction()) && ENotificationModel.STATUS_NEW.equals(n.readStatus()))) {
            RCUtils.startUserProfileActivity(this, n.getReservedDataMap().get("frCKey"));
        } else if ("Photos".equals(subtype)) {
            RCUtils.startPostViewActivity(this, n.getMasterKey());
        } else if ("ClosetItem".equals(subtype)) {
            RCUtils.startClosetItemViewActivity(this, n.getMasterKey());
        } else if ("Contact".equals(subtype)) {
            RCUtils.startUserProfileActivity(this, n.getMasterKey());
        } else if ("Comment".equals(subtype) || "ProfileComment".equals(subtype)) {
            RCUtils.startCommentsActivity(this, n.getMasterKey(), n.getSlaveKey(),
                    ("Comment".equals(subtype) ? EPostPhotoModel.class : EContactModel.class).getName());
        }
        if (!n.hasStatus(ENotificationModel.STATUS_READ)) {
            n.addStatus(ENotificationModel.STATUS_READ);
            RedCarpetContext.getNotifier(this).markAsRead(n.getKey());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addSearchViewMenuItem(menu);
        menu.add(0, ITEM_MORE_DIALOG, 0, RCi18n.CONSTANTS.More()).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, ITEM_GOING_TO, 0, RCi18n.CONSTANTS.goingTo_action()).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, ITEM_SPOTLIGHT, 0, RCi18n.CONSTANTS.Spotlight()).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, ITEM_EVENTS, 0, RCi18n.CONSTANTS.Events()).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, ITEM_REORDER_MORE, 0, "Reorder the more menu").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, ITEM_ADD_TICKET, 0, RCi18n.CONSTANTS.addTicket()).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, ITEM_APP_VER, 0, "App version").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ITEM_MORE_DIALOG) {
            MoreMenuView moreMenuView = new MoreMenuView(this);
            moreMenuView.updateView();
            new AlertDialog.Builder(this).setView(moreMenuView).show();
            return true;
        } else if (item.getItemId() == ITEM_GOING_TO) {
            RCUtils.startShareGoingToActivity(this, null);
            return true;
        } else if (item.getItemId() == ITEM_SPOTLIGHT) {
            // the spotlight searches its title: "#recent", the latest public posts
            startActivity(new Intent(this, SpotlightActivity.class).putExtra(INITIAL_TITLE_EXTRA, "#recent"));
            return true;
        } else if (item.getItemId() == ITEM_EVENTS) {
            RCUtils.startEventListActivity(this);
            return true;
        } else if (item.getItemId() == ITEM_REORDER_MORE) {
            RCUtils.startReorderMoreMenuActivity(this);
            return true;
        } else if (item.getItemId() == ITEM_ADD_TICKET) {
            RCUtils.startNewTicketActivity(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bottomNavBar != null) {
            bottomNavBar.unregisterReceivers();
        }
        if (wallListView != null) {
            wallListView.destroyAdapters();
        }
    }
}
