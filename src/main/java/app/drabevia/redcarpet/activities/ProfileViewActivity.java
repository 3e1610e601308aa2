/*
 * Shows one user's profile screen, taking the user either ready-made from the launching intent or
 * by fetching an EContactModel from the data endpoint. setupUI is the hub that runs once the user
 * is known. It decides whether a private profile's data may be shown, builds either a suspended
 * view or a ProfileDataView, and hooks the cover web view so a delayed cover snapshot upload can
 * start once its page has loaded. The cover pipeline runs from uploadAndSaveCoverWithDelay through
 * uploadAndSaveCoverPhoto, which renders, writes, resizes and uploads a JPEG, to saveCoverLinks,
 * which stores the returned links locally and on the server; shouldUpdateCover and
 * updateCoverDelay are shared between setupUI, onActivityResult and that timer. The overflow menu
 * is rebuilt from createMoreActions on every invalidateOptionsMenu, reading user,
 * showRemoveFollower, shouldShowData and isUserCurrent, so each async callback that changes those
 * fields calls invalidateOptionsMenu afterwards.
 */
package app.drabevia.redcarpet.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.GestureDetectorCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCSuggestionStoreManager;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.walkthrough.RCDiscoverFriendsActivity;
import app.drabevia.redcarpet.activities.walkthrough.RCInviteFriendsActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActionItem;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.CoverWebView;
import app.drabevia.redcarpet.views.ProfileDataView;
import app.drabevia.redcarpet.views.SuspendedProfileView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.SimpleSwipeGestureListener;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;

/**
 * Relies on the base activity for the action bar, floating action button, more-actions menu, modal
 * loader and session helpers such as getCurrentUser.
 */
public class ProfileViewActivity extends RedCarpetBaseActivity {
    /**
     * Intent extra holding a cover ID that setupUI passes to profileDataView.setPreviewCoverID on
     * every run; when the extra is absent, null is passed.
     */
    public static final String EXTRA_PREVIEW_COVER_KEY = "EXTRA_PREVIEW_COVER_KEY";
    /**
     * Profile being shown; null until the intent extra or the requestUser callback supplies it,
     * and replaced on entity updates, edit results and resume of one's own profile.
     */
    private RCUser user;
    /**
     * Set to true only when the user arrived with the intent, and cleared in onResume whenever
     * user is set.
     */
    private boolean firstLoaded = false;
    /**
     * Set by refreshFollowerState: true only when the viewed user's key is among the signed-in
     * user's followers; it decides whether the menu offers "Remove follower".
     */
    private boolean showRemoveFollower = false;
    private GestureDetectorCompat gestureDetector;
    private ProfileDataView profileDataView;
    private SuspendedProfileView suspendedProfileView;
    /**
     * Raised when the stored cover is missing or stale, or after a profile edit; the cover web
     * view's page-finished hook checks it before scheduling an upload, and the upload callback
     * clears it.
     */
    private boolean shouldUpdateCover = false;
    /**
     * Milliseconds the timer waits before snapshotting the cover: 3000 when setupUI finds a stale
     * cover, 500 after an edit result.
     */
    private int updateCoverDelay = 500;
    /**
     * Runs the delayed cover upload with updateCoverDelay; cancelled in onDestroy so a pending run
     * does not fire after the activity is gone.
     */
    private SelfResetTimer uploadCoverTimer = new SelfResetTimer();
    /**
     * Starts true; setupUI sets it to false for a private profile the signed-in user does not
     * follow, and together with isUserCurrent it gates the "View closet" action.
     */
    boolean shouldShowData = true;
    /**
     * True when the viewed profile belongs to the signed-in user; recomputed on every setupUI, it
     * controls the floating post buttons and which user object the cover upload saves to.
     */
    private boolean isUserCurrent;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        // dispatchTouchEvent feeds every touch to this detector, so a right swipe anywhere on the
        // screen can act as back.
        gestureDetector = new GestureDetectorCompat(this, new ProfileGestureListener());

        getBaseActionBar().setDisplayHomeAsUpEnabled(true);


        // The intent offers three sources in this order: a full serialized RCUser, an entity key,
        // or a filter parameter plus a method name; getExtras is expected to be non-null.
        user = (RCUser) getIntent().getExtras().getSerializable("ENTITY_VIEW_EXTRA");
        String keyForRequest = null;
        String methodName = null;
        if (user != null) {
            setupUI(user);
            firstLoaded = true;
        } else {
            keyForRequest = getIntent().getExtras().getString("REQUEST_ENTITY_KEY_EXTRA");
            if (keyForRequest == null) {
                // The filter parameter stands in for the key and is sent together with the method
                // name, so both travel to requestUser as a pair.
                keyForRequest = getIntent().getExtras().getString("REQUEST_ENTITY_FILTER_PARAMETER");
                methodName = getIntent().getExtras().getString("REQUEST_ENTITY_FILTER_METHOD");
            }
            // When no key or filter parameter is present, a toast is shown but the request is
            // still made with a null key.
            if (keyForRequest == null) {
                EAndroidUtils.toast(getContext(), "Unable to parse data ID!");
            }
            requestUser(keyForRequest, methodName);
        }

    }

    /**
     * Fetches the contact by key or filter parameter with the given method name; it is called on
     * first open and again after block or unblock so the reloaded reserved data is shown.
     */
    private void requestUser(String keyForRequest, String methodName) {
        EBaseAppContext.getDSEndpoint(ProfileViewActivity.this).getEntityObject(EContactModel.class.getName(), keyForRequest, methodName,
                new NAsyncCallback<ObjectModel>() {
                    @Override
                    public void onSuccess(ObjectModel result, String message) {
                        // A null result shows the not-found message and leaves user null, so the
                        // menu stays at its base items.
                        if (result == null) {
                            showNotFoundMessage(Ei18n.CONSTANTS.thisProfileDoesNotExist());
                            return;
                        }
                        EContactModel entity = (EContactModel) result;
                        user = new RCUser(entity);
                        // The menu was built while user was null, so it is invalidated now that
                        // the profile is known; setupUI invalidates again once it finishes.
                        invalidateOptionsMenu();
                        setupUI(user);
                    }
                });
    }

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
        // Floating actions are enabled for the screen here; items are only added for the signed-in
        // user's own profile, in setupUI.
        setWithFloatingActions(true);
    }

    private void setupUI(RCUser user) {
        // The title and the tracking event both depend on whether the viewed key matches the
        // signed-in user's key; both events send the contact name and username.
        if (!RedCarpetContext.get(this).CurrentUser.getKey().equals(user.getKey())) {
            setOverrideTitle(user.readName());
            EUIEventsTrackManager.getInstance().track("viewProfile", new String[]{"name", "owner"}, new String[]{
                    user.contactModel.getName(), user.username
            });
        } else {
            setOverrideTitle(Ei18n.CONSTANTS.myProfile());
            EUIEventsTrackManager.getInstance().track("viewMyProfile", new String[]{"name", "owner"}, new String[]{
                    user.contactModel.getName(), user.username
            });
        }
        isUserCurrent = false;

        RCUser owner = RedCarpetContext.get(getContext()).CurrentUser;
        if (owner.getKey().equals(user.getKey())) {
            isUserCurrent = true;
        } else {
            // Any follow status other than FOLLOWED counts as not following, so a private profile
            // in that state has its data hidden.
            boolean shouldFollow = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), user.contactModel) != RCSharedUtils.FollowStatus.FOLLOWED;
            boolean private_ = user.isPrivate();
            if (shouldFollow && private_) {
                shouldShowData = false;
            }
        }

        // A suspended profile gets its own view and skips the cover, suggestion and notification
        // steps below; profileDataView is left as it was.
        boolean suspended = ParserUtils.toBoolean(user.getReservedDataMap().get("suspended"));
        if (suspended) {
            suspendedProfileView = new SuspendedProfileView(getContext(), user);
            loadMainView(suspendedProfileView);
            suspendedProfileView.updateView();
        } else {

            // setupUI can run more than once, for example after requestUser following a block
            // change, so an existing view is reused through setUser instead of a second one being
            // built.
            if (profileDataView == null) {
                profileDataView = new ProfileDataView(getContext(), user);
            } else {
                profileDataView.setUser(user);
            }

            // The cover is snapshotted from this web view, so a pending upload is only scheduled
            // once its page has finished loading; the client is replaced on every setupUI run.
            profileDataView.getCoverView().getWebView().setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    if (shouldUpdateCover) {
                        uploadAndSaveCoverWithDelay(false);
                    }
                }
            });

            // Read on every setupUI run; when the extra is missing, null is passed to the view.
            String previewCoverID = getIntent().getStringExtra(EXTRA_PREVIEW_COVER_KEY);
            profileDataView.setPreviewCoverID(previewCoverID);

            loadMainView(profileDataView);

            // The staleness check runs only when the user has a thumbnail image link.
            if (getUser_2().getThumbImageLink() != null) {

                // coverPhotoLastSave holds the contact's update time in milliseconds as it was
                // when the cover was last saved.
                String lastCoverPhotoSaveStr = getUser_2().getCustomDataMap().get("coverPhotoLastSave");
                boolean coverceUpdate = false;
                Long thumbSaveTimeStamp = getUser_2().contactModel.getUpdateTime().getTime();

                if (lastCoverPhotoSaveStr != null) {

                    // An unparsable value becomes 0, which differs from any non-zero update time
                    // and so forces a refresh.
                    long lastCoverPhotoSave = ParserUtils.toLong(lastCoverPhotoSaveStr, 0L);

                    // Example: update time 1700 against a saved 1500 differs, so the cover is
                    // regenerated; a missing saved value skips this comparison entirely.
                    if (thumbSaveTimeStamp.longValue() != lastCoverPhotoSave) {
                        coverceUpdate = true;
                    }
                }

                // A missing cover link also triggers an upload, even when no last-save value
                // exists.
                boolean coverIsMissing = Utils.isEmpty(getUser_2().getCustomDataMap().get("coverPhotoImageLink"));

                if (coverIsMissing || coverceUpdate) {
                    shouldUpdateCover = true;
                    // The longer delay gives the freshly loaded cover page time to render before
                    // it is snapshotted.
                    updateCoverDelay = 3000;
                }
            }

            profileDataView.updateView();

            // Records the viewed contact as a suggestion each time the profile view is built.
            RCSuggestionStoreManager.storeSuggestion(getContext(), user.contactModel);

            // Removes pending notifications that would open this activity for this same contact
            // key.
            RedCarpetContext.getNotifier(this).cancelNotifications(getClass(), "REQUEST_ENTITY_KEY_EXTRA", getUser_2().contactModel.getKey());
        }

        loadButtomNavBar(-1);
        // Asynchronous; the remove-follower menu item appears only after the follow data returns.
        refreshFollowerState();

        // Only one's own profile offers the floating buttons for posting new content.
        if (isUserCurrent) {
            setupFloatingActions();
        }

        invalidateOptionsMenu();
    }

    /**
     * Each of the three starters opens NewPostActivity with a different PostPictureType value and
     * expects a result under NEW_ENTITY.
     */
    private void startNewFromGallery() {
        Intent postPhoto = new Intent(ProfileViewActivity.this, NewPostActivity.class);
        postPhoto.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
        startActivityForResult(postPhoto, RCActivityResultConstants.NEW_ENTITY);
    }

    private void startNewFromCamera() {
        Intent postPhoto = new Intent(ProfileViewActivity.this, NewPostActivity.class);
        postPhoto.putExtra("app.drabevia.redcarpet.PostPictureType", "camera");
        startActivityForResult(postPhoto, RCActivityResultConstants.NEW_ENTITY);
    }

    private void startNewVideo() {
        Intent postPhoto = new Intent(ProfileViewActivity.this, NewPostActivity.class);
        postPhoto.putExtra("app.drabevia.redcarpet.PostPictureType", "video");
        startActivityForResult(postPhoto, RCActivityResultConstants.NEW_ENTITY);
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        super.onRFACItemIconClick(position, item);

        // The wrapper tag set in setupFloatingActions identifies the item: 1 is gallery, 2 is
        // camera and 3 is video.
        if (item.getWrapper().equals(1)) {
            startNewFromGallery();
        } else if (item.getWrapper().equals(2)) {
            startNewFromCamera();
        } else if (item.getWrapper().equals(3)) {
            startNewVideo();
        }
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        // Label clicks dispatch exactly like icon clicks, so both parts of an item start the same
        // flow.
        super.onRFACItemLabelClick(position, item);
        if (item.getWrapper().equals(1)) {
            startNewFromGallery();
        } else if (item.getWrapper().equals(2)) {
            startNewFromCamera();
        } else if (item.getWrapper().equals(3)) {
            startNewVideo();
        }
    }


    private void setupFloatingActions() {
        List<RFACLabelItem> items = new ArrayList<>();
        // Colors are ARGB integers; each item's wrapper value is what the click handlers compare
        // against.
        items.add(new RFACLabelItem().setLabel(Ei18n.CONSTANTS.gallery()).setResId(R.mipmap.ic_gallery_gray).setIconPressedColor(0xFF1A237E)
                .setLabelColor(0xFFFFFFFF).setLabelSizeSp(14).setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg)).setWrapper(1));
        items.add(new RFACLabelItem().setLabel(Ei18n.CONSTANTS.camera()).setResId(R.mipmap.ic_camera_photo_gray).setIconPressedColor(0xFF0D5302)
                .setLabelColor(0xFFFFFFFF).setLabelSizeSp(14).setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg)).setWrapper(2));
        setFloatingActionItems(items);

        // Items and the add-post icon are set before build() so the button is built with them.
        RCUtils.setupAddPostIconForFAB(getFloatingActionButton(), this);

        getFloatingActionButton().build();
    }


    @Override
    protected void onDestroy() {
        // The cover timer is cancelled first so no upload runs against a view that is about to be
        // destroyed.
        uploadCoverTimer.cancel();
        super.onDestroy();
        if (profileDataView != null) {
            profileDataView.destroyView();
        }
    }

    @Override
    protected void onEntityUpdateReceived(ObjectModel entity) {
        super.onEntityUpdateReceived(entity);
        if (user != null && entity.getKey().equals(user.getKey())) {
            if (profileDataView != null) {
                // An EContactModel triggers a full view refresh, while an RCUser refreshes only
                // the user data; any other type is ignored.
                if (entity instanceof EContactModel) {
                    user = new RCUser((EContactModel) entity);
                    profileDataView.setUser(user);
                    profileDataView.updateView();
                } else if (entity instanceof RCUser) {
                    user = (RCUser) entity;
                    profileDataView.setUser(user);
                    profileDataView.updateUserDataOnly();
                } else {
                    return;
                }
            }
        } else if (entity instanceof EPostPhotoModel && profileDataView != null) {
            EListView<EPostPhotoModel> postPhotoListView = profileDataView.getPostsListView();
            if (postPhotoListView != null && postPhotoListView.getDataAdapter() != null) {
                // The adapter reports whether it held and replaced that post, and only then is the
                // list redrawn.
                boolean refresh = postPhotoListView.getDataAdapter().setEntity((EPostPhotoModel) entity);
                if (refresh) {
                    postPhotoListView.getDataAdapter().notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (user != null) {
            if (profileDataView != null) {
                // For one's own profile the session's current user is taken, since edits made
                // elsewhere replace that object; other profiles keep their loaded copy.
                if (getCurrentUser().getKey().equals(user.getKey())) {
                    user = getCurrentUser();
                    profileDataView.setUser(user);
                }
            }
            firstLoaded = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Tracking for item id 10003 happens before super, because super may consume the event and
        // return early.
        if (item.getItemId() == 10003) {
            EUIEventsTrackManager.getInstance().track("moreActionsButtonClick", new String[]{"where"}, new String[]{"Profile"});
        }
        // The base activity handles its own items first; only ids it leaves unhandled reach the
        // switch, and anything else returns false.
        if (super.onOptionsItemSelected(item)) return true;

        switch (item.getItemId()) {
            case ITEM_REMOVE_FOLLOWER:
                RCUtils.removeFollower(getContext(), getUser_2(), new NAsyncCallback() {
                    @Override
                    public void onSuccess(Object result, String message) {
                        refreshFollowerState();
                    }
                });
                return true;

            case ITEM_COVERS:
                RCUtils.startCoversActivity(getContext());
                return true;

            case ITEM_SHARE:
                if (profileDataView != null) {
                    profileDataView.showShareMenu();
                }
                return true;
        }
        return false;
    }

    /**
     * Built fresh on every menu creation from the current fields; null entries are inserted
     * between groups of actions, and the developer tools are appended last.
     */
    private List<EDialogUtils.ActionItem> createMoreActions() {
        List<EDialogUtils.ActionItem> actions = new ArrayList<>();

        // A suspended profile loses share, closet and the follower and block actions, but keeps
        // the own-profile and unfollow entries.
        boolean suspended = ParserUtils.toBoolean(user.getReservedDataMap().get("suspended"));

        if (RedCarpetContext.get(this).CurrentUser.getKey().equals(user.getKey())) {
            actions.add(new RCActionItem("Edit profile", Ei18n.CONSTANTS.editProfile(), R.mipmap.ic_edit, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RCUtils.startEditProfileActivity(getContext());
                }
            }));
        }

        if (!suspended) {
            actions.add(new RCActionItem("Share", Ei18n.CONSTANTS.share(), R.mipmap.ic_share_96, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    profileDataView.showShareMenu();
                }
            }));
            // The closet is offered when the data is visible or the profile is one's own.
            if (shouldShowData || isUserCurrent) {
                actions.add(new RCActionItem("View closet", RCi18n.CONSTANTS.viewCloset(), R.mipmap.ic_closet, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RCUtils.startClosetActivity(getContext(), getUser_2(), getUser_2().readName(), RCi18n.CONSTANTS.Closet());
                    }
                }));
            }

            // Follower and block actions apply only to other users' profiles.
            if (!RedCarpetContext.get(this).CurrentUser.getKey().equals(user.getKey())) {
                if (showRemoveFollower) {
                    actions.add(new RCActionItem("Remove follower", RCi18n.CONSTANTS.removeFollower(), R.drawable.ic_remove_close, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            RCUtils.removeFollower(getContext(), getUser_2(), new NAsyncCallback() {
                                @Override
                                public void onSuccess(Object result, String message) {
                                    refreshFollowerState();
                                }
                            });
                        }
                    }));
                }

                // The blocked flag comes from the viewed user's reserved data, defaulting to
                // false, and selects either Block or Unblock; both go through a confirmation
                // first.
                boolean blocked = ParserUtils.toBoolean(getUser_2().getReservedDataMap().get("blocked"), false);

                if(!blocked) {
                    actions.add(new RCActionItem("Block user", RCi18n.CONSTANTS.blockUser(), R.mipmap.ic_block, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showBlockUserConfirm(true);
                        }
                    }));
                } else {
                    actions.add(new RCActionItem("Unlock user", RCi18n.CONSTANTS.unblockUser(), R.mipmap.ic_block, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showBlockUserConfirm(false);
                        }
                    }));
                }
            }
        }

        // Unfollow is offered only when the contact's reserved followStatus is exactly "followed";
        // it passes no callback, so the menu is not rebuilt here.
        String followStatus = getUser_2().contactModel.getReservedDataMap().get("followStatus");
        if ("followed".equals(followStatus)) {
            actions.add(new RCActionItem("Unfollow", RCi18n.CONSTANTS.unfollow(), R.mipmap.ic_follow_color, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RCUtils.followUnfollow(getContext(), "unfollow", getUser_2().contactModel, null);
                }
            }));
        }

        if (RedCarpetContext.get(this).CurrentUser.getKey().equals(user.getKey())) {
            actions.add(new RCActionItem("Blocked people", RCi18n.CONSTANTS.blockedPeople(), R.mipmap.ic_block, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens a contacts list filled by the blocked-people datasource method for the
                    // signed-in user's key.
                    RCUtils.startContactsViewActivity(getContext(), RCi18n.CONSTANTS.blockedPeople(), null,
                            "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getBlockedPeople", getUser_2().getKey());
                }
            }));
            actions.add(new RCActionItem("Invite friends", RCi18n.CONSTANTS.inviteFriends(), R.mipmap.ic_invite_white, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent invite = new Intent(ProfileViewActivity.this.getContext(), RCInviteFriendsActivity.class);
                    startActivity(invite);
                }
            }));
            actions.add(new RCActionItem("Discover friends", RCi18n.CONSTANTS.discoverFriends(), R.mipmap.ic_people, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent discover = new Intent(ProfileViewActivity.this.getContext(), RCDiscoverFriendsActivity.class);
                    startActivity(discover);
                }
            }));
            actions.add(new RCActionItem("Suspend account", RCi18n.CONSTANTS.suspendAccountSettingTitle(), R.mipmap.ic_block, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    profileDataView.showRemoveAccountOption();
                }
            }));
            actions.add(null);
            actions.add(new RCActionItem("Settings", Ei18n.CONSTANTS.Settings(), R.drawable.ic_settings_white, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openSettings();
                }
            }));
            actions.add(new RCActionItem("Logout", Ei18n.CONSTANTS.logout(), R.drawable.ic_logout_shutdown_white, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logout();
                }
            }));
        }

        // Developer-only tools, placed after a null entry.
        if (PermissionsLoader.isCurrentUserDev()) {
            actions.add(null);

            actions.add(new RCActionItem("Reset cover links", "Reset cover links (Dev)", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears the WebView databases, then saves empty strings for both cover links
                    // so the stored cover no longer points anywhere.
                    ProfileViewActivity.this.getContext().deleteDatabase("webview.db");
                    ProfileViewActivity.this.getContext().deleteDatabase("webviewCache.db");

                    saveCoverLinks(getContext(), "", "", getUser_2(), false, new NAsyncCallback<ResponseInfo>() {
                        @Override
                        public void onSuccess(ResponseInfo result, String message) {
                            if (EAndroidUtils.handleResponseInfo(getContext(), result)) {
                                EAndroidUtils.toast(ProfileViewActivity.this.getContext(), "Cover links reset complete!");
                            }
                        }
                    });
                }
            }));

            actions.add(new RCActionItem("Re-save cover photo", "Re-save cover photo (Dev)", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reuses the normal delayed upload path with share off and the current
                    // updateCoverDelay.
                    uploadAndSaveCoverWithDelay(false);
                }
            }));

            actions.add(new RCActionItem("Test waklthrough", "Test walkthrough (Dev)", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RCUtils.startWalkthroughActivity(getContext());
                }
            }));
        }

        return actions;
    }

    private void showBlockUserConfirm(final boolean blockValue) {
        // The title and message both follow blockValue; blockUser runs only from the dialog's
        // positive click.
        String title = blockValue ? RCi18n.CONSTANTS.blockUser() : RCi18n.CONSTANTS.unblockUser();
        String message = blockValue ? RCi18n.CONSTANTS.blockUserConfirmMsg() : RCi18n.CONSTANTS.unblockUserConfirmMsg();

        EDialogUtils.showConfirmationDialog(getContext(),
                title,
                message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        blockUser(blockValue);
                    }
                });
    }

    private void blockUser(final boolean blockValue) {
        // Sends the blockUser action with the contact key and the value as "true" or "false".
        ActionRequest request = new ActionRequest("blockUser");
        request.addParam("contactkey", getUser_2().getKey());
        request.addParam("value", "" + blockValue);
        EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse result, String message) {
                // On a handled response, the profile is reloaded by key so the new blocked flag
                // reaches the reserved data and, through setupUI, the menu.
                if (EAndroidUtils.handleActionResponse(getContext(), result)) {
                    if (blockValue) {
                        EAndroidUtils.toast(getContext(), "User has been blocked!");
                    } else {
                        EAndroidUtils.toast(getContext(), "User unblocked!");
                    }
                    requestUser(user.getKey(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK
        if (resultCode == -1) {
            // A deleted post is dropped from the profile by refreshing the posts list.
            if (requestCode == RCActivityResultConstants.DELETE_ENTITY) {
                if (profileDataView != null) {
                    profileDataView.getPostsListView().refresh();
                }
            }
            if (requestCode == RCActivityResultConstants.EDIT_ENTITY) {
                if (profileDataView != null) {
                    // the editor replaced the session's current user, and this result comes before onResume
                    user = getCurrentUser();
                    profileDataView.setUser(user);
                    profileDataView.updateUserDataOnly();
                }
                // An edit can change what the cover renders, so a quick re-upload is armed; the
                // modal loader is hidden when the timer's runnable runs.
                shouldUpdateCover = true;
                updateCoverDelay = 500;

                showModalLoader(true);
            }
        }
    }

    /**
     * Schedules a cover snapshot and upload after updateCoverDelay; share is passed through to the
     * server action.
     */
    protected void uploadAndSaveCoverWithDelay(final boolean share) {
        uploadCoverTimer.run(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG_LOG, "Starting update cover photo timer run");
                showModalLoader(false);
                if (profileDataView != null) {
                    RCUser user;
                    // For one's own profile the session user is saved to, so the session copy also
                    // receives the new links.
                    if (isUserCurrent) {
                        user = getCurrentUser();
                    } else {
                        user = getUser_2();
                    }
                    if (PermissionsLoader.isCurrentUserDev()) {
                        EAndroidUtils.toast(getContext(), "Starting cover upload");
                    }
                    uploadAndSaveCoverPhoto(getContext(), profileDataView.getCoverView(), user, share, new NAsyncCallback<ResponseInfo>() {
                        @Override
                        public void onSuccess(ResponseInfo result, String message) {
                            shouldUpdateCover = false;
                        }
                    });
                }
            }
        }, updateCoverDelay);
    }

    /**
     * Returns without calling the callback when there is no web view or no bitmap; an IOException
     * also skips the callback and shows an error dialog instead.
     */
    public static void uploadAndSaveCoverPhoto(final Context context, CoverWebView coverWebView, final RCUser user, final boolean share, final NAsyncCallback<ResponseInfo> callback) {
        if (coverWebView == null) return;

        // The web view is made visible before its bitmap is taken.
        coverWebView.ensureCoverWebViewVisible();

        final Bitmap coverBitmap = coverWebView.createCoverBitmap();
        if (coverBitmap == null) return;

        // Maximum width and JPEG quality come from application settings, defaulting to 1000 and
        // 90.
        int size = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
        int quality = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);

        try {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            File fileToSend = new File(externalFilesDir, "rc_cover_image_991.jpg");
            FileOutputStream stream = new FileOutputStream(fileToSend);
            // The full-quality write exists only to measure file size before resizing.
            coverBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            stream.close();

            long size1 = EImageUtils.getBitmapFileSize(context, fileToSend.getAbsolutePath());
            long sizeInKb = size1 / 1024L;
            // Example: a 150000-byte file gives 150000 / 1024 = 146 KB, under 200, so quality is
            // raised to 100 for the resize.
            if (sizeInKb < 200L) {
                quality = 100;
            }

            // Produces the resized file actually uploaded, capped at size pixels wide at the
            // chosen quality.
            String filePath = EImageUtils.resizeBitmapToFile(context, size, quality, fileToSend.getAbsolutePath(), "rc_tmpcovpic");

            // Upload parameters: a thumbnail width of 500, the cover category, and the size and
            // quality used, all sent as strings.
            Params params = new Params("thumbWidth", "500");
            params.put("category", "cover");
            params.put("size", "" + size);
            params.put("quality", "" + quality);

            String apiUrl = context.getString(R.string.lambdaImageUrl);

            NAsyncCallback<String> uploadCallback = new NAsyncCallback<String>() {
                @Override
                public void onSuccess(String result, String message2) {
                    // The reply is parsed into params: the first is the image link, the optional
                    // second is the thumbnail link.
                    Utils.SimpleMessage simpleMessage = new Utils.SimpleMessage(result);
                    if (EAndroidUtils.handleUploadResponse(context, simpleMessage, true)) {
                        // A successful upload with no params is reported as an error through
                        // onSuccess, not onFailure.
                        if (simpleMessage.getParams().size() == 0) {
                            EAndroidUtils.showErrorDialogByRole(context, "Image upload 0 params! ", null);
                            callback.onSuccess(ResponseInfo.createErrorResponse("Image upload 0 params! "), message2);
                        } else {
                            String imageLink = simpleMessage.getParams().get(0);
                            String thumbLink;
                            if (simpleMessage.getParams().size() > 1) {
                                thumbLink = simpleMessage.getParams().get(1);
                            } else {
                                thumbLink = null;
                            }
                            if (PermissionsLoader.isCurrentUserDev()) {
                                EAndroidUtils.toast(context, "Starting cover data save...");
                            }
                            saveCoverLinks(context, imageLink, thumbLink, user, share, callback);
                        }
                    } else {
                        // A response that handleUploadResponse rejects is passed on as an error
                        // carrying the raw result text.
                        callback.onSuccess(ResponseInfo.createErrorResponse("There was a problem uploading picture: " + result), message2);
                    }
                }

                @Override
                public void onFailure(Throwable caught, String message) {
                    // Transport failures pass straight through to the caller's onFailure.
                    callback.onFailure(caught, message);
                }
            };

            EAndroidUtils.uploadImageDataWithAlert(context.getApplicationContext(), apiUrl, params, filePath, uploadCallback);

        } catch (IOException e) {
            e.printStackTrace();
            EAndroidUtils.showErrorDialogByRole(context, "Cannot write temporary file for upload: " + e.getMessage(), null);
        }

    }


    /**
     * Writes the links into both the RCUser and its contact model before calling the server, so
     * local views see them whatever the outcome; thumbLink may be null.
     */
    private static void saveCoverLinks(final Context context, final String imageLink, final String thumbLink, final RCUser user, final boolean share, final NAsyncCallback<ResponseInfo> callback) {
        user.addToCustomMap("coverPhotoImageLink", imageLink);
        user.addToCustomMap("coverPhotoThumbLink", thumbLink);
        user.contactModel.addToCustomMap("coverPhotoImageLink", imageLink);
        user.contactModel.addToCustomMap("coverPhotoThumbLink", thumbLink);

        ActionRequest request = new ActionRequest("updateCoverPhotoLinks");
        request.addParam("contactkey", user.getKey());
        request.addParam("coverPhotoImageLink", imageLink);
        request.addParam("coverPhotoThumbLink", thumbLink);
        // The share flag is sent as "true" or "false".
        request.addParam("share", "" + share);

        RedCarpetContext.getDSEndpoint(context.getApplicationContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse result, String message2) {
                // The toast appears only for developers when the response is handled; the callback
                // below still runs either way.
                if (EAndroidUtils.handleResponseInfo(context, result.getResponseInfo())) {
                    if (PermissionsLoader.isCurrentUserDev()) {
                        EAndroidUtils.toast(context, "Cover saved");
                    }
                }
                // The saved links are attached to the response as params before the caller is
                // notified.
                Params params = new Params();
                params.put("COVER_PHOTO_LINK", imageLink);
                params.put("COVER_PHOTO_THUMB_LINK", thumbLink);
                result.setParams(params);
                callback.onSuccess(result.getResponseInfo(), message2);
            }

            @Override
            public void onFailure(Throwable caught, String message2) {
                callback.onFailure(caught, message2);
            }
        });
    }

    @Override
    public void finish() {
        // Only for developers with an update still pending does finishing cancel the timer early;
        // otherwise cancelling waits for onDestroy.
        if (shouldUpdateCover && PermissionsLoader.isCurrentUserDev()) {
            EAndroidUtils.toast(getContext(), "Canceling cover upload timer");
            uploadCoverTimer.cancel();
        }
        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // While the profile is still loading, only the base menu is shown.
        if (user == null) return true;
        if (!RedCarpetContext.get(this).CurrentUser.getKey().equals(user.getKey())) {
            boolean suspended = ParserUtils.toBoolean(user.getReservedDataMap().get("suspended"));
        }
        addMoreMenuActions(menu, createMoreActions());
        return true;
    }

    private void refreshFollowerState() {
        // Fetches the signed-in user's follow data and rebuilds the menu once it returns.
        FilterModel filterModel = new FilterModel(EFollowDataModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowData", "Get follower data", "0");
        RedCarpetContext.getDSEndpoint(getContext()).getEntities(filterModel, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList result, String message) {
                List<EFollowDataModel> models = new Utils.ObjectListExtractor<EFollowDataModel>().extract(result);
                // Reset to false first, so an empty or null result hides the remove-follower
                // action.
                showRemoveFollower = false;
                if (models != null && models.size() > 0) {
                    EFollowDataModel model = models.get(0);
                    // Only the first returned model is checked for the viewed user's key.
                    if (model.hasFollower(getUser_2().getKey())) {
                        showRemoveFollower = true;
                    }
                }
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only observes touches; its result is ignored, so normal dispatch to child
        // views continues.
        if (gestureDetector != null) gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    private final class ProfileGestureListener extends SimpleSwipeGestureListener {
        @Override
        public void onSwipeRight(MotionEvent e1, MotionEvent e2) {
            // A swipe that starts inside any view tagged blockSwipeToBack is ignored; the start
            // point e1 is what gets tested.
            List<View> blockSwipes = EAndroidUtils.findViewsByTag(profileDataView, "blockSwipeToBack");
            for (View blockSwipe : blockSwipes) {
                if (EAndroidUtils.isViewWithin(blockSwipe, (int) e1.getX(), (int) e1.getY())) return;
            }
            onBackPressed();
        }
    }

    /**
     * Returns the same user field that the rest of the activity reads and replaces.
     */
    public RCUser getUser_2() {
        return user;
    }
}
