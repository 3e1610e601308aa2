/*
 * Provides the shared base for the app's signed-in screens. onCreate checks the session first and
 * only then runs the base activity setup, locks the screen to portrait and calls the subclass hook
 * onRedCarpetCreate. Search suggestions, the options menu, the navigation drawer and the bottom
 * bar are routed from here to other screens. The bottom bar always goes back to the home screen. A
 * level-stats popup is driven by per-user entries in app preferences, and one static dialog is
 * shared by all instances. Image picking runs from startChooseCrop through a permission check to
 * the crop screen, and then onCropActivityResult resizes the cropped file and hands it to
 * onImagePickFinished. lastImageUri and the crop fields carry state between those steps.
 */
package app.drabevia.redcarpet.activities;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCSuggestionStoreManager;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.walkthrough.RCDiscoverFriendsActivity;
import app.drabevia.redcarpet.activities.walkthrough.RCInviteFriendsActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.RCBottomNavBar;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.activities.ECropImageActivity;
import ro.alvatra.androidlib.base.BaseMenuController;
import ro.alvatra.androidlib.base.EBaseActionActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.SuggestionStore;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.ENavListView.NavAdapter;
import ro.alvatra.androidlib.views.ENavListView.NavItem;

/**
 * Subclasses must implement onRedCarpetCreate. To receive processed pictures they override
 * onImagePickFinished, after setting the crop fields through the setters at the end of the class.
 */
public abstract class RedCarpetBaseActivity extends EBaseActionActivity {

    /**
     * These are menu and drawer item ids. onOptionsItemSelected handles ITEM_APP_VER and
     * ITEM_INVITE_FRIENDS, and several others are handled in onNavItemSelected.
     */
    public static final int ITEM_APP_VER = 1;
    public static final int ITEM_EDIT = 2;
    public static final int ITEM_MAP = 3;
    public static final int ITEM_MY_PROFILE = 4;
    public static final int ITEM_ADD_TICKET = 5;
    public static final int ITEM_DELETE = 6;
    public static final int ITEM_EXIT_CHAT = 7;
    public static final int ITEM_RATINGS = 8;
    public static final int ITEM_ENTER_CHAT = 9;
    public static final int ITEM_MY_CLOSET = 10;
    public static final int ITEM_MY_GALLERY = 11;
    public static final int ITEM_PEOPLE = 12;
    public static final int ITEM_DOWNLOAD = 13;
    public static final int ITEM_BLOCK_USER = 14;
    public static final int ITEM_UNBLOCK_USER = 15;
    public static final int ITEM_MARK_ALL_AS_READ = 16;
    public static final int ITEM_SHOW_WALL_FILTERS = 17;
    public static final int ITEM_INVITE_FRIENDS = 18;
    public static final int ITEM_CHATS = 19;
    public static final int ITEM_SHOW_EVENT = 20;
    public static final int ITEM_SHOW_CONTACT = 21;
    public static final int ITEM_SHOW_CHAT_ROOMS = 22;
    public static final int ITEM_SHARE = 23;
    public static final int ITEM_COVERS = 24;
    public static final int ITEM_SAVE = 25;
    public static final int ITEM_NEXT = 26;
    public static final int ITEM_POST = 27;
    public static final int ITEM_REMOVE_FOLLOWER = 28;
    public static final int ITEM_REORDER_MORE = 29;
    public static final int ITEM_MORE_DIALOG = 30;
    public static final int ITEM_RC_CREDITS = 31;
    public static final int ITEM_GOING_TO = 32;

    public static final int ITEM_NEW_POST_CAMERA = 35;

    public static final int ITEM_INFO = 36;
    public static final int ITEM_PRIVACY_POLICY = 37;

    public static final int ITEM_TERMS_OF_SERVICE = 38;

    /**
     * One level popup is tracked across all instances of this class. showProfileLevelAlert
     * dismisses a showing one before building a new one, and onDestroy clears it only when the
     * destroying activity is its owner.
     */
    private static AlertDialog levelDialog;

    public static final int ITEM_HELP = 39;


    public static final int ITEM_MANIFESTS = 40;
    public static final int ITEM_DISCOVER_PEOPLE = 41;
    /**
     * The crop window settings are read by showGalleryPost and showUploadFromCamera each time the
     * crop screen is launched. A subclass changes them through the setters before starting a pick.
     */
    private String cropActivityTitleSubtitle = "Crop";
    private int cropActivityAspectRatioX = -1;
    private int cropActivityAspectRatioY = -1;
    private String cropActivityExtra = "defaultImage";
    /**
     * When this is false, a cancelled first pick or a cancelled video pick still sets the
     * cancelled result but leaves the activity open.
     */
    private boolean finishOnCropCancel = true;

    public static final String CHECK_FOREGROUND_FILTER = "MsgActivity-checkFilter";


    /**
     * Holds the source file of the last successful crop. While it is set, a cancelled crop
     * restarts picking instead of ending the flow, and a crop error skips its dialog. It is
     * cleared by startChooseCrop(String) and by that cancel path.
     */
    private Uri lastImageUri;
    /**
     * The bar is created once by loadButtomNavBar and reused on later calls. Its receivers are
     * unregistered in onDestroy.
     */
    private RCBottomNavBar rcBottomNavBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These targets are assigned before the session check, so they are set whether or not the
        // check passes.
        logoutActivity = MainActivity.class;
        settingsActivity = RCSettingsActivity.class;
        // When checkAppSessionAndInit returns false, nothing below runs, including super.onCreate.
        // What happens to the screen in that case is up to SessionManager.
        if (SessionManager.checkAppSessionAndInit(this, MainActivity.class)) {
            super.onCreate(savedInstanceState);
            // Every screen derived from this class is locked to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            isWithNavDrawer();
            // Subclass setup runs last, after the base activity is created and the orientation is
            // fixed.
            onRedCarpetCreate(savedInstanceState);

            Bundle extras = getIntent().getExtras();
        }
    }


    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);

    }

    /**
     * Routes a picked search suggestion by comparing its entity name with model class names.
     * Contacts, groups and brands are first fetched by key from the data endpoint and opened in
     * the callback. Locations and events open straight away with the key. true is returned as soon
     * as a fetch is started, before its callback runs. Any other entity name returns false.
     */
    @Override
    protected boolean onSearchSuggestionObjectSelect(ESuggestionModel suggestion) {
        if (EContactModel.class.getName().equals(suggestion.getSuggestionEntityName())) {
            EBaseAppContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(), suggestion.getKey(), null, new NAsyncCallback<ObjectModel>(){
                @Override
                public void onSuccess(final ObjectModel result, String cursor) {
                    // A missing contact still opens the profile screen, with a null contact passed
                    // in.
                    if (result == null) {
                        RCUtils.startUserProfileActivity(getContext(), (EContactModel) null);
                    } else {
                        final EContactModel contact = (EContactModel) result;
                        RCUtils.startUserProfileActivity(getContext(), contact);
                    }
                }
            });
            return true;
        }
        else if (EContactGroupModel.class.getName().equals(suggestion.getSuggestionEntityName())) {
            EBaseAppContext.getDSEndpoint(getContext()).getEntityObject(EContactGroupModel.class.getName(), suggestion.getKey(), null, new NAsyncCallback<ObjectModel>(){
                @Override
                public void onSuccess(final ObjectModel result, String cursor) {
                    // As with contacts, a missing group still opens the group screen with null.
                    if (result == null) {
                        RCUtils.startGroupViewActivity(getContext(), (EContactGroupModel) null);
                    } else {
                        final EContactGroupModel group = (EContactGroupModel) result;
                        RCUtils.startGroupViewActivity(getContext(), group);
                    }
                }
            });
            return true;
        }
        else if (EBrandModel.class.getName().equals(suggestion.getSuggestionEntityName())) {
            EBaseAppContext.getDSEndpoint(getContext()).getEntityObject(EBrandModel.class.getName(), suggestion.getKey(), null, new NAsyncCallback<ObjectModel>(){
                @Override
                public void onSuccess(final ObjectModel result, String cursor) {
                    // Unlike contacts and groups, a missing brand shows an alert instead of
                    // opening a screen.
                    if (result == null) {
                        EDialogUtils.showAlert(getContext(), "View brand", "This brand could not be found.");
                    } else {
                        final EBrandModel brand = (EBrandModel) result;
                        RCUtils.startBrandViewAcivity(getContext(), brand, null);
                    }
                }
            });
            return true;
        }
        else if (ELocationModel.class.getName().equals(suggestion.getSuggestionEntityName())) {
            // Locations and events are passed on by key, so no fetch happens here.
            RCUtils.startLocationViewActivity(this, suggestion.getKey());
            return true;
        }
        else if (ELocationEventModel.class.getName().equals(suggestion.getSuggestionEntityName())) {
            RCUtils.startEventViewActivity(this, suggestion.getKey());
            return true;
        }
        return false;
    }

    /**
     * Called from onCreate only when the session check passes, after super.onCreate and the
     * portrait lock. savedInstanceState is passed through unchanged.
     */
    protected abstract void onRedCarpetCreate(Bundle savedInstanceState);


    @Override
    protected void onResume() {
        super.onResume();

        // Each resume asks the location manager for the last location. The completion listener
        // ignores the result.
        RedCarpetContext.getLocationManager(this).getLastLocation(null, true, new OnCompleteListener() {
            @Override
            public void onComplete(@NonNull Task task) {

            }
        });
    }

    /**
     * Shows the level popup stored in app preferences for the signed-in user. The keys are the
     * user key, then "-levelstats-", then a suffix. For example, user key "u1" gives
     * "u1-levelstats-value", "u1-levelstats-action", "u1-levelstats-subtype" and
     * "u1-levelstats-key". The popup appears only while the "key" entry exists, and both popup
     * buttons remove that entry.
     */
    public static void checkAndShowLevelStatsNotification(final Activity context) {
        // Without a signed-in contact there is no key prefix, so nothing is shown.
        if (SessionManager.getUserContact() == null) {
            return;
        }
        String stitle   = "levelstats-";
        String skey     = SessionManager.getUserContact().getKey()+"-"+stitle;
        SharedPreferences prefs = RedCarpetContext.getAppPrefs(context);
        String value = prefs.getString(skey+"value", null);
        String action = prefs.getString(skey+"action", null);
        String subtype = prefs.getString(skey+"subtype", null);

        String notifKey = prefs.getString(skey+"key", null);
        // Only the presence of the stored "key" entry matters; its value is not passed on. value,
        // action and subtype may each be null.
        if (notifKey != null) {
            showProfileLevelAlert(context, value, action, subtype);
        }
    }

    /**
     * Builds a dialog whose title and body come from message keys derived from subtype, value and
     * action. It returns without showing anything if the activity is finishing or destroyed. It
     * also returns if a "popupLevelStatsSubtypes" list is configured and does not contain this
     * subtype. With no list configured, every subtype is shown.
     */
    public static void showProfileLevelAlert(final Activity context, String value, String action, String subtype) {
        if (context.isFinishing() || context.isDestroyed()) {
            return;
        }
        List<String> levelStatsSubTypesManaged = ApplicationContext.getSettingList("popupLevelStatsSubtypes");
        if (levelStatsSubTypesManaged != null && !levelStatsSubTypesManaged.contains(subtype)) {
            return; //we do not manage that level up subtype, hence we do not need to show the popup
        }

        String valExtra         = "";
        String actionExtra      = "";
        if (value != null) {
            valExtra = "_"+(int)ParserUtils.toDouble(value);
        }
        if (action != null) {
            actionExtra = "_"+action;
        }

        String msgInfoKey   = "leveldialog_info_" + subtype+valExtra+actionExtra;
        String msgTitleKey  = "leveldialog_title_" + subtype+valExtra+actionExtra;

        // Only one level popup is kept. A popup already showing is dismissed first, and any
        // failure while dismissing is ignored.
        if (levelDialog != null && levelDialog.isShowing()) {
            try {
                levelDialog.dismiss();
            }
            catch (Exception e) {

            }
        }

        // A custom title view is used so the title can have its own text size, colors and padding.
        TextView myMsg = new TextView(context);

        myMsg.setLayoutParams(LayoutParamsUtils.createBasicParams());
        myMsg.setText(Ei18n.getLookupMessage(msgTitleKey));
        myMsg.setTextSize(20);
        myMsg.setTextColor(Color.BLACK);
        myMsg.setBackgroundColor(context.getResources().getColor(R.color.rcBackgroundLigthGrey));

        // The side padding is 24dp converted to pixels for this screen. Top and bottom get half of
        // it, so 24dp on the sides and 12dp vertically.
        int sidePadding = (int)EAndroidUtils.convertDpToPixel(24, context);
        myMsg.setPadding(sidePadding, sidePadding/2, sidePadding, sidePadding/2);

        // The builder's button listeners do nothing. The real handlers are attached after show
        // through getButton, which returns the buttons only once the dialog exists. Replacing the
        // View click listener stops the automatic dismiss, so each handler dismisses explicitly.
        // Because the dialog is not cancelable, back and outside taps cannot close it.
        levelDialog =  new AlertDialog.Builder(context, R.style.AlertDialogTheme)
                .setCustomTitle(myMsg)
                .setMessage(Ei18n.getLookupMessage(msgInfoKey))
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setNeutralButton(RCi18n.CONSTANTS.levelStats(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setCancelable(false)
                .show();
        // The owner activity lets onDestroy tell whether the static popup belongs to the activity
        // being destroyed.
        levelDialog.setOwnerActivity(context);
        // OK removes the stored "key" entry, so checkAndShowLevelStatsNotification will not show
        // this popup again, and then closes the dialog. commit writes to preferences
        // synchronously.
        levelDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stitle   = "levelstats-";
                // The key prefix is rebuilt at click time from the signed-in contact, the same way
                // as in checkAndShowLevelStatsNotification.
                String skey     = SessionManager.getUserContact().getKey()+"-"+stitle;
                SharedPreferences prefs = RedCarpetContext.getAppPrefs(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(skey+"key");
                editor.commit();
                levelDialog.dismiss();
            }
        });
        // The stats button clears the same preferences entry and records a "levelStatsClick"
        // tracking event. It then opens the signed-in user's level stats screen and closes the
        // popup.
        levelDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String stitle   = "levelstats-";
                String skey     = SessionManager.getUserContact().getKey()+"-"+stitle;
                SharedPreferences prefs = RedCarpetContext.getAppPrefs(context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.remove(skey+"key");
                editor.commit();
                EUIEventsTrackManager.getInstance().track("levelStatsClick", new String[]{"where"}, new String[]{"popupInfo"});
                RCUtils.startUserLevelStatsActivity(context, null, SessionManager.getUserContact());
                levelDialog.dismiss();
            }
        });
        levelDialog.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu); //we add the current base class menu-items
        // The cart opens from the screens' bars once it holds something (ShoppingCart.addToCart
        // rebuilds the menu).
        if (!app.drabevia.redcarpet.activities.shoppingcart.ShoppingCart.get().getItems().isEmpty()) {
            // The cart item gets a generated id and its own click lambda, so it needs no case in
            // onOptionsItemSelected.
            addMenuOptionButton(View.generateViewId(), RCi18n.CONSTANTS.shoppingCart(), menu, v -> RCUtils.startShoppingCartActivity(this));
        }
        // Returning true makes the menu show.
        return true;
    }

    @Override
    protected void addSearchViewMenuItem(Menu menu) {
        // The quick search suggests from the app's suggestion store, unless the screen set its own;
        // a picked object opens in onSearchSuggestionObjectSelect.
        if (getSearchSuggestionStore() == null) {
            final SuggestionStore store = RCSuggestionStoreManager.getDefaultStore(this);
            setSearchSuggestionStore(store);
            // When the cache refresh finishes, the callback pushes the store's suggestions into
            // the search view. This setup runs only while no store is set, so later calls keep the
            // store chosen here or by the screen.
            store.updateCache(new SuggestionStore.DataUpdateCallback() {
                @Override
                public void onUpdate(List<ESuggestionModel> suggestions, boolean deletedCache) {
                    updateSearchSuggestionsCache(store);
                }
            });
        }
        super.addSearchViewMenuItem(menu);
        setSearchTextCursorColor(R.drawable.white_cursor);
    }

    /**
     * This is the fallback for ids not matched in onOptionsItemSelected and onNavItemSelected. It
     * returns false for every id.
     */
    private boolean handleMenuOption(int itemId) {

        return false;
    }

    @Override
    public void onCreateNavItems(NavAdapter navAdapter) {
        // The base class entries come first, and the entries below are added in display order.
        super.onCreateNavItems(navAdapter);

        // Ids -1 and -2 are the developer-only walkthrough and phone contacts entries handled in
        // onNavItemSelected.
        if (PermissionsLoader.isCurrentUserDev()) {
            addNavMenuItem(new NavItem(-1, "Test walkthrough", R.mipmap.ic_info_gold));
            addNavMenuItem(new NavItem(-2, "Phone contacts", R.mipmap.ic_people_white));
        }

        // The closet check below reads currentUser's clientKey and contactModel.
        RCUser currentUser = RedCarpetContext.get(this).CurrentUser;

        addNavMenuItem(new NavItem(ITEM_INVITE_FRIENDS, RCi18n.CONSTANTS.inviteFriends(), R.mipmap.ic_invite_white));
        
        addNavMenuItem(new NavItem(ITEM_DISCOVER_PEOPLE, RCi18n.CONSTANTS.discoverFriends(), R.mipmap.ic_people_white));

        // The closet entry appears for users with an empty clientKey and for brands or resellers.
        // Brands and resellers see it titled as a shop.
        if (Utils.isEmpty(currentUser.clientKey) || RCUser.isBrandOrReseller(currentUser.contactModel)) {
            String closetTitle = RCUser.isBrandOrReseller(currentUser.contactModel) ? RCi18n.CONSTANTS.shop() : RCi18n.CONSTANTS.Closet();
            addNavMenuItem(new NavItem(ITEM_MY_CLOSET, closetTitle, R.mipmap.ic_closet_white));
        }

        addNavMenuItem(new NavItem(ITEM_MY_GALLERY, Ei18n.CONSTANTS.gallery(), R.mipmap.ic_gallery_gray));

        addNavMenuItem(new NavItem(ITEM_MANIFESTS, RCi18n.CONSTANTS.Manifests(), R.mipmap.ic_manifests_white));

        addNavMenuItem(new NavItem(ITEM_COVERS, RCi18n.CONSTANTS.Covers(), R.mipmap.ic_covers_white));

        // Settings is added through the base helper with RCSettingsActivity rather than as a
        // NavItem with an ITEM_ id.
        addSettingsOption(null, RCSettingsActivity.class);

        addNavMenuItem(new NavItem(ITEM_HELP, Ei18n.CONSTANTS.HelpMenuItem(), R.mipmap.ic_info_white));

        // Splitters separate the feature entries from the legal links and from logout.
        addNavMenuItem(NavItem.createSplitter());

        addNavMenuItem(new NavItem(ITEM_PRIVACY_POLICY, Ei18n.CONSTANTS.privacyPolicy(), R.mipmap.ic_privacy_policy));
        
        addNavMenuItem(new NavItem(ITEM_TERMS_OF_SERVICE, Ei18n.CONSTANTS.termsOfService(), R.mipmap.ic_terms_of_service));

        addNavMenuItem(NavItem.createSplitter());


        // Logout uses id 10001, which no case in onNavItemSelected here matches.
        addNavMenuItem(new NavItem(10001, Ei18n.CONSTANTS.logout(), R.drawable.ic_logout_shutdown_white),false);


    }

    /**
     * The bar is built on the first call only, so selectedItem takes effect only then; later calls
     * reuse the same bar. Every call passes the bar to loadBottomView.
     */
    protected void loadButtomNavBar(int selectedItem) {
        if (rcBottomNavBar == null) {

            AHBottomNavigation.OnTabSelectedListener tabSelectedListener = new AHBottomNavigation.OnTabSelectedListener() {
                @Override
                public boolean onTabSelected(int position, boolean wasSelected) {
                    // Any tab selection, including the current tab, leaves this screen for the
                    // home screen on that tab. wasSelected is not checked.
                    returnToWallByPosition(position, rcBottomNavBar.getItemName(position));
                    return true;
                }
            };
            rcBottomNavBar = new RCBottomNavBar(this, null, tabSelectedListener);
            rcBottomNavBar.setCurrentItem(selectedItem, false);
        }
        loadBottomView(rcBottomNavBar);
    }

    @Override
    protected void onDestroy() {
        // The static popup is dismissed and cleared only if this activity owns it. A popup shown
        // over another live screen is left alone.
        if (levelDialog != null && levelDialog.getOwnerActivity() == this) {
            try {
                levelDialog.dismiss();
            }
            catch (Exception e) {

            }
            levelDialog = null;
        }
        super.onDestroy();
        // The bar exists only if loadButtomNavBar was called.
        if (rcBottomNavBar != null) {
            rcBottomNavBar.unregisterReceivers();
        }
    }

    @Override
    public void logout() {
        ((RedCarpetApplication)getApplication()).logout(this);
    }

    /**
     * Passes this activity and forwards to the static version.
     */
    protected void returnToWallByPosition(int itemPosition, String itemName) {
        returnToWallByPosition(this, itemPosition, itemName);
    }

    /**
     * Opens the home screen with the tab position in the "menuItemPosition" extra. CLEAR_TOP
     * together with SINGLE_TOP reuses an existing home instance in the task, removes screens above
     * it and delivers the intent to that instance.
     */
    public static void returnToWallByPosition(Activity activity, int itemPosition, String itemName) {
        Intent wallActivityIntent = new Intent(activity, RCHomeActivity.class);
        wallActivityIntent.putExtra("menuItemPosition", itemPosition);
        wallActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // a tab's unread tips, named after it, show before the home opens on it
        RCUtils.checkAndShowBottomNavTip(activity, itemName, wallActivityIntent);
        // This screen finishes right after the tip helper receives the intent.
        activity.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Base class items are handled first. Only items the base class does not handle reach the
        // switch.
        if (super.onOptionsItemSelected(item)) {
            return true;
        } else {
            switch (item.getItemId()) {
                case ITEM_APP_VER:
                    showAppVersionDialog();
                    break;

                // From the options menu, invite friends goes through RCUtils.showInviteFriends.
                // The drawer entry with the same id opens RCInviteFriendsActivity directly.
                case ITEM_INVITE_FRIENDS:
                    RCUtils.showInviteFriends(this.getContext());
                    break;

                default:
                    // Every other id goes to handleMenuOption, whose false result reports the item
                    // as unhandled.
                    return handleMenuOption(item.getItemId());
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // The back press is tracked before the base handling runs.
        EUIEventsTrackManager.getInstance().track("backButtonClick");
        super.onBackPressed();
    }

    @Override
    protected BaseMenuController createMenuController() {
        return null;
    }

    /**
     * The version shows as "-" if the package lookup fails.
     */
    private void showAppVersionDialog() {
        String verName = "-";
        try {
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        EDialogUtils.showAlert(this, "App info", "App version: "+verName);
    }

    @Override
    public boolean onNavItemSelected(NavItem item) {
        // Items the base class handles stop here.
        if (super.onNavItemSelected(item)) {
            return true;
        }
        int itemId = item.id;

        switch (itemId) {
            case ITEM_INVITE_FRIENDS:
                startActivity(new Intent(getContext(), RCInviteFriendsActivity.class));
                break;

            case ITEM_MY_CLOSET:
                RCUtils.startClosetActivity(this.getContext(), this.getCurrentUser(), this.getCurrentUser().readName(), RCi18n.CONSTANTS.myCloset());
                break;

            case ITEM_MY_GALLERY:
                RCUtils.startUserGalleryViewActivity(this, getCurrentUser().contactModel);
                break;

            case ITEM_COVERS:
                RCUtils.startCoversActivity(this);
                break;

            case ITEM_MANIFESTS:
                RCUtils.startManifestsActivity(this);
                break;

            case -6:
                RCUtils.startPhoneNumberVerificationActivity(this.getContext(), true);
                break;

            // The second entry, index 1, of the "privacyPolicyHtml" setting list is parsed as a
            // URI and opened with ACTION_VIEW.
            case ITEM_PRIVACY_POLICY:
                List<String> privacyPolicyHtml = ApplicationContext.getSettingList("privacyPolicyHtml");
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyHtml.get(1)));
                startActivity(browserIntent);
                break;
            // Works the same as the privacy policy case, reading index 1 of "loginTermsHtml".
            case ITEM_TERMS_OF_SERVICE:
                List<String> loginTermsHtml = ApplicationContext.getSettingList("loginTermsHtml");
                Intent browserIntentTerms = new Intent(Intent.ACTION_VIEW, Uri.parse(loginTermsHtml.get(1)));
                startActivity(browserIntentTerms);
                break;

            case ITEM_RC_CREDITS:
                RCUtils.startRCCreditsActivity(this.getContext());
                break;

            // Ids -1 and -2 come from the developer-only entries added in onCreateNavItems.
            case -1:
                RCUtils.startWalkthroughActivity(this.getContext());
                break;

            case 1:
                RCUtils.startHelpActivity(this.getContext());
                break;
            
            // The Help drawer entry opens the tips screen, not startHelpActivity.
            case ITEM_HELP:
                RCUtils.startTipsActivity(this);
                break;

            case ITEM_DISCOVER_PEOPLE:
                startActivity(new Intent(getContext(), RCDiscoverFriendsActivity.class));
                break;

            case -2:
                startActivity(new Intent(getContext(), PhoneContactsActivity.class));
                break;

            case -4:
                RCUtils.startChooseTagItemActivity(this.getContext(), 0, 0, 1);
                break;


            case -3:
                startActivity(new Intent(getContext(), RCPaymentActivity.class));
                break;
        }

        return handleMenuOption(item.id);
    }

    /**
     * Reads the user held by the app context at call time; nothing is cached here.
     */
    protected RCUser getCurrentUser() {
        RedCarpetContext appContext = RedCarpetContext.get(this);
        return appContext.CurrentUser;

    }

    /**
     * Reads the "ENTITY_VIEW_EXTRA" serializable extra and casts it unchecked to the caller's
     * type. A wrong type shows up as a ClassCastException where the result is used, and a missing
     * extra gives null.
     */
    protected <O extends ObjectModel>O getObjectFromIntent() {
        Intent intent = getIntent();
        O entity = (O)intent.getSerializableExtra("ENTITY_VIEW_EXTRA");
        return entity;
    }


    protected boolean checkIfAlreadyhavePermission(String permission) {
        // Returns true only when the result is PERMISSION_GRANTED.
        int result = ContextCompat.checkSelfPermission(this, permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the path of the resized copy, the quality and maximum width used, and the
     * REQUEST_EXTRA value from the crop result. This version does nothing.
     */
    protected void onImagePickFinished(String imgPath, int qual, int maxWidth, String targetExtra) {
        //to be implemented in children
    }

    /**
     * Called when an image has been cropped, selected from the gallery etc.
     *
     * @param requestCode the request code associated with the cropping procedure
     * @param resultCode the result code returned after cropping
     * @param data the data with cropping data
     */
    protected void onCropActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are chosen by resultCode first and then by requestCode. Request code 1 is the
        // one showGalleryPost and showUploadFromCamera launch with.
        if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Exception error = result.getError();
            //the error is only shown when there is no old source file from where the picture could be re-cropped
            if (lastImageUri == null) {
                EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem cropping picture: " + error.getMessage(), "Could not crop picture. Please try again.");
            }
            // Every crop error finishes the activity, whether or not the dialog was shown.
            Log.e(TAG_LOG, "Error cropping picture", error);
            //stop current action
            finish();
        } else if (resultCode == Activity.RESULT_CANCELED) {
            //user pressed back and the cropping activity is canceled
            if (requestCode == 1) {

                // After an earlier successful crop, back clears the stored source and opens
                // picking again. Otherwise the cancel ends the flow.
                if (lastImageUri != null) {
                    lastImageUri = null;
                    startChooseCrop();
                } else {
                    setResult(RESULT_CANCELED);
                    if (finishOnCropCancel) {
                        finish();
                    }
                }
            } else if (requestCode == RCActivityResultConstants.PICK_VIDEO_FOR_POST) {
                // A cancelled video pick for a post ends the same way as a cancelled first image
                // pick.
                setResult(RESULT_CANCELED);
                if (finishOnCropCancel) {
                    finish();
                }
            }

        } else if (resultCode == Activity.RESULT_OK) {
            // On success only request code 1 is processed; other codes do nothing here.
            if (requestCode == 1) {
                try {
                    CropImage.ActivityResult result = CropImage.getActivityResult(data);
                    if (resultCode == Activity.RESULT_OK) {

                    Uri resultUri = result.getUri();

                    // The original source file is taken from the "ORIGINAL_BITMAP_FILE" extra.
                    // Later cancels and errors use it to tell that a picture was already chosen.
                    lastImageUri = Uri.fromFile((File)data.getSerializableExtra("ORIGINAL_BITMAP_FILE"));
                    try {
                        File imgFile = new File(resultUri.getPath());

                        // The maximum width and quality come from settings, defaulting to 1000 and
                        // 90.
                        int imageConstraintWidthMax         = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
                        int imageConstraintQuality          = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);

                        //Re-adjusted the image quality based on how big the original file is
                        long imageSize = EImageUtils.getBitmapFileSize(this, imgFile.getAbsolutePath())/1024;
                        // getBitmapFileSize is divided by 1024 using integer division, and the
                        // result is compared with 200. For example, 150 raises the quality to 100,
                        // while 500 keeps the configured quality.
                        if (imageSize < 200) {
                            imageConstraintQuality = 100;
                        }

                            // Subclasses receive the resized copy written under the "tmppostpic"
                            // name, together with the quality and width actually used.
                            onImagePickFinished(EImageUtils.resizeBitmapToFile(this, imageConstraintWidthMax, imageConstraintQuality, imgFile.getAbsolutePath(), "tmppostpic"), imageConstraintQuality, imageConstraintWidthMax, data.getStringExtra("REQUEST_EXTRA"));


                    } catch (Exception e) {
                        // A processing error shows a dialog but does not finish the activity,
                        // unlike a crop error.
                        e.printStackTrace();
                        EAndroidUtils.showErrorDialogByRole(getContext(), "Error processing image: " + e.getMessage(), "Could not process image. Please try again...");
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();

                    EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem cropping picture: " + error.getMessage(), "Could not crop picture. Please try again.");
                }
                }catch (Exception ex) {
                    // Any failure while reading the crop result also shows a dialog and keeps the
                    // activity open.
                    EAndroidUtils.showErrorDialogByRole(getContext(), "An error occurred: " + ex.getMessage(), "Could not process picture. Please try again.");
                    ex.printStackTrace();
                }

            }

        }
    }

    protected void startChooseCrop(String croppedImgSrc) {

        // The stored source is cleared here, so a cancel after this restart ends the flow instead
        // of reopening the picker.
        lastImageUri = null;
        String postPictureType = null;
        // The picture type comes from the "app.drabevia.redcarpet.PostPictureType" extra. Any
        // other value, or no value, starts nothing.
        postPictureType = (String)getIntent().getSerializableExtra("app.drabevia.redcarpet.PostPictureType");
        if ("camera".equals(postPictureType)) {
            checkAndShowCameraPost();
        }
        else if ("gallery".equals(postPictureType)) {
            checkAndShowGalleryPost();
        }
    }

    /**
     * Starts the camera / gallery picture selection, depending on the picture type requested in the intent
     */
    protected void startChooseCrop() {
        // Unlike the String overload, this keeps lastImageUri. The cancel branch in
        // onCropActivityResult clears it before calling here.
        String postPictureType = null;
        postPictureType = (String)getIntent().getSerializableExtra("app.drabevia.redcarpet.PostPictureType");
        if ("camera".equals(postPictureType)) {
            checkAndShowCameraPost();
        }
        else if ("gallery".equals(postPictureType)) {
            checkAndShowGalleryPost();
        }
    }

    private void checkAndShowGalleryPost() {
        // On API 23 and up, a missing storage permission is requested with request code 1, and the
        // gallery is not opened in that call. Older versions open the gallery directly.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            if (!checkIfAlreadyhavePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
            } else {
                showGalleryPost();
            }
        } else {
            showGalleryPost();
        }
    }

    private void checkAndShowCameraPost() {
        // Works the same way for the camera permission, with request code 2.
        if (android.os.Build.VERSION.SDK_INT > 22) {
            if (!checkIfAlreadyhavePermission(Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.CAMERA},
                        2);
            } else {
                showUploadFromCamera();
            }
        } else {
            showUploadFromCamera();
        }
    }

    private void showGalleryPost() {
        RCUtils.getPostSizeRatio(this);
        // Uses the current crop fields, guidelines, flipping, rotation and a 5% initial crop
        // window padding. The result comes back with request code 1 for onCropActivityResult.
        ECropImageActivity.startImageCrop(this,
                false,
                true,
                true,
                true,
                false,
                 CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(cropActivityAspectRatioX, cropActivityAspectRatioY).setActivityTitle(cropActivityTitleSubtitle).setAllowFlipping(true).setAllowRotation(true).setCropMenuCropButtonTitle(Ei18n.CONSTANTS.done()).setInitialCropWindowPaddingRatio(0.05f), (Integer)1, cropActivityExtra);
    }

    private void showUploadFromCamera() {
        RCUtils.getPostSizeRatio(this);
        // Identical to the gallery launch except that the first two flags passed to startImageCrop
        // are swapped.
        ECropImageActivity.startImageCrop(this,
                true,
                false,
                true,
                true,
                false,
                CropImage.activity(null).setGuidelines(CropImageView.Guidelines.ON).setAspectRatio(cropActivityAspectRatioX, cropActivityAspectRatioY).setActivityTitle(cropActivityTitleSubtitle).setAllowFlipping(true).setAllowRotation(true).setCropMenuCropButtonTitle(Ei18n.CONSTANTS.done()).setInitialCropWindowPaddingRatio(0.05f), (Integer) 1, cropActivityExtra);

    }

    /**
     * The crop setters take effect on the next picker launch, since the fields are read when the
     * crop screen starts.
     */
    public void setCropActivityExtra(String cropActivityExtra) {
        this.cropActivityExtra = cropActivityExtra;
    }

    public void setCropActivityAspectRatioX(int cropActivityAspectRatioX) {
        this.cropActivityAspectRatioX = cropActivityAspectRatioX;
    }

    public void setCropActivityAspectRatioY(int cropActivityAspectRatioY) {
        this.cropActivityAspectRatioY = cropActivityAspectRatioY;
    }

    public void setCropActivityTitleSubtitle(String cropActivityTitleSubtitle) {
        this.cropActivityTitleSubtitle = cropActivityTitleSubtitle;
    }

    /**
     * Passing false lets a screen stay open when a first image pick or a video pick is cancelled.
     */
    public void setFinishOnCropCancel(boolean finishOnCropCancel) {
        this.finishOnCropCancel = finishOnCropCancel;
    }
}
