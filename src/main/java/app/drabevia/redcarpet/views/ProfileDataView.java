/*
 * Renders one user's profile screen. It shows header fields, a cover page drawn in a web view,
 * follow, chat, edit and closet buttons, level and rating stats, and a list with three tabs for
 * posts, gallery and tagged photos. The constructor binds the widgets and listeners, gives the
 * list three filters and initialises it. updateView then decides whether the viewer may see the
 * profile's data, fills the fields and starts two separate requests: one for closet items, which
 * feeds the cover, and one for user stats, which fills the counters and level card. Static helpers
 * load the cover template asset and fill in its ${...} placeholders.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.NewPostActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCRoleData;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.EGeoPointModel;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DataUpdateFinalizedListener;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EActionMenuView;
import ro.alvatra.androidlib.views.EListView;

/**
 * Bound to an RCUser through the base class; getUser and setUser simply call getObject and
 * setObject, so every click handler reads whichever user object is current at click time, not the
 * one passed to the constructor.
 */
public class ProfileDataView extends RCBaseObjectLinearView<RCUser> {
    /**
     * Asset file opened by loadDefaultProfileTemplate.
     */
    public final static String TEMPLATE_ASSET_FILENAME = "profileTemplate.html";
    private static final String PREF_COVER_PREFIX = "prefCoverTemplateHtml-";
    private TextView profileLevelName;
    private CardView profileLevelNameCard;
    private RCHalfGauge profileLevelGauge;
    private RatingBar ratingBar;
    /**
     * Role matched from the user's verifiedAsRole key by updateUserFields; it keeps its previous
     * value when that key is empty.
     */
    private RCRoleData roleData = null;
    private TextView applyFor;
    private ImageView roleIcon;
    private TextView verifiedAsRole;
    private View verifiedAsLayout;
    private CoverWebView coverWebView;
    private ImageView profileAvatar;
    private View followButton;
    private TextView followButtonText;
    private View fullDataLayout;
    private TextView profilePrivacyMessage;
    private TextView removeFollower;
    private View isFollowerLayout;
    private ImageView accountTypeIcon;
    private TextView profileAccountType;
    private View editButton;
    private ImageView chat;
    private TextView commentsNumber;
    private ImageView comments;
    private String previewCoverID = null;
    /**
     * Set to false when a closet-items request starts; checkAndUpdateCoverData does nothing until
     * it is true again, which happens on both success and failure of that request.
     */
    private boolean isItemsReady;
    private boolean isStatsReady;
    /**
     * Last closet items fetched; a failed fetch leaves it unchanged, so the cover then reuses the
     * previous list, or null if none has arrived yet.
     */
    private List<EPhotoItemModel> userItems;
    /**
     * Starts true so that clicks before the first update are not blocked; afterwards holds
     * checkShouldShowData's result, which is false only for another user's private profile that
     * the viewer does not follow.
     */
    private boolean shouldShowData = true;
    private TabLayout tablayout;

    private PostsListView listView;

    /**
     * Starts as an empty model, so statsListener only has to check getCurrentLevelStats; each
     * stats result replaces it.
     */
    private EUserStatsModel userStats = new EUserStatsModel();
    /**
     * Role definitions read from app settings once per view instance; used both to match a
     * verified-role key and to list the roles offered in the apply dialog.
     */
    private Map<String, RCRoleData> userRoles = RCUtils.readRolesFromAppSettings();

    /**
     * Opens a tapped post in the post viewer with a one-element list holding just that post; this
     * listener is attached only while the gallery tab is selected.
     */
    final EListViewRowListener<EPostPhotoModel> postsListRowListener = new EListViewRowListener<EPostPhotoModel>() {
        @Override
        public void onObjectSelected(EPostPhotoModel entityObject, int position, View v) {
            RCUtils.startPostViewActivity((Activity)getContext(), entityObject,
                    Utils.createList(entityObject), RCActivityResultConstants.DELETE_ENTITY);
        }
    };

    /**
     * Binding order matters: the tabs get their listener before listView is looked up, but the
     * listener only fires on later user selections, and the filters must be set before
     * listView.init runs.
     */
    public ProfileDataView(Activity context, RCUser inobj) {
        super(context, inobj);

        profileLevelName = findViewById(R.id.profileLevelName);
        profileLevelGauge = findViewById(R.id.profileLevelGauge);
        profileLevelNameCard = findViewById(R.id.profileLevelNameCard);
        ratingBar = findViewById(R.id.ratingBar);
        ratingBar.setIsIndicator(true);
        // Level stats open only for the profile owner or a dev-permission user, and only once a
        // current level exists in userStats; the same listener serves the level card, the stats
        // container and the rating bar.
        View.OnClickListener statsListener = v -> {
              if(isCurrentUser() || PermissionsLoader.isCurrentUserDev()) {
                  if(userStats != null && userStats.getCurrentLevelStats() != null) {
                      EUIEventsTrackManager.getInstance().track("levelStatsClick", new String[]{"where"}, new String[]{"profileView"});
                      RCUtils.startUserLevelStatsActivity(getActivity(), userStats, getUser().contactModel);
                  }
              }
        };
        profileLevelNameCard.setOnClickListener(statsListener);
        findViewById(R.id.levelStatsContainer).setOnClickListener(statsListener);
        ratingBar.setOnClickListener(statsListener);

        TextView seeMoreTv = findViewById(R.id.seeMoreView);
        seeMoreTv.setText(Ei18n.CONSTANTS.view());

        applyFor = findViewById(R.id.applyFor);
        applyFor.setText(RCi18n.CONSTANTS.applyFor());

        roleIcon = findViewById(R.id.verifiedAsIcon);
        verifiedAsRole = findViewById(R.id.verifiedAsRole);
        verifiedAsLayout = findViewById(R.id.verifiedAsLayout);

        coverWebView = findViewById(R.id.profileCoverView);
        // Registers JsInterface under the name "Android", so script in the cover page can call its
        // click method to open the closet.
        coverWebView.getWebView().addJavascriptInterface(new JsInterface(getContext()), "Android");
        profileAvatar = findViewById(R.id.profileAvatar);
        followButton = findViewById(R.id.buttonFollowProfile);
        followButtonText = findViewById(R.id.followButtonText);
        fullDataLayout = findViewById(R.id.fullDataLayout);
        profilePrivacyMessage = findViewById(R.id.profilePrivacyMessage);
        profilePrivacyMessage.setText(RCi18n.CONSTANTS.profilePrivacyMsg());
        removeFollower = findViewById(R.id.removeFollower);
        isFollowerLayout = findViewById(R.id.isFollowerLayout);
        accountTypeIcon = findViewById(R.id.accountTypeIcon);
        profileAccountType = findViewById(R.id.profileAccountType);

        editButton = findViewById(R.id.buttonEditProfile);

        TextView editProfileTextView = findViewById(R.id.editProfileText);
        editProfileTextView.setText(Ei18n.CONSTANTS.Edit());

        chat = findViewById(R.id.chat);
        commentsNumber = findViewById(R.id.commentsNumber);
        comments = findViewById(R.id.wallComments);
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startCommentsActivity(getContext(), getObject(), getUser().readName(),
                        RCi18n.CONSTANTS.comments());
            }
        });

        chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startChatActivity(getActivity(), getUser().contactModel, null, null, -1);
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RCUtils.startEditProfileActivity(getActivity());
                EUIEventsTrackManager.getInstance().track("editUserProfileButtonClick",
                        new String[]{"owner"}, new String[]{getUser().username});
            }
        });

        findViewById(R.id.followingLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!shouldShowData)
                    return;
                RCUtils.startContactsViewActivity(getContext(), getUser().readName(),
                        RCi18n.CONSTANTS.following(), "biz.talrenor.redcarpet.server.datasources." +
                                "RedCarpetDatasource<>getFollowedByUser", getUser().getKey());
            }
        });
        findViewById(R.id.followersLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!shouldShowData)
                    return;
                RCUtils.startContactsViewActivity(getContext(), getUser().readName(),
                        RCi18n.CONSTANTS.followers(), "biz.talrenor.redcarpet.server.datasources." +
                                "RedCarpetDatasource<>getUserFollowers", getUser().getKey());
            }
        });
        findViewById(R.id.favouriteBrandLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startBrandActivityByName(getContext(), getUser().favoriteBrand);
            }
        });

        tablayout = findViewById(R.id.tabLayout);
        // Tabs are rebuilt in the order posts, gallery, tagged; refreshSelectedTab passes the tab
        // position straight to selectFilter, so this order must match the order of the filters
        // given to setFilters below.
        tablayout.removeAllTabs();
        tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.posts()));
        tablayout.addTab(tablayout.newTab().setText(Ei18n.CONSTANTS.gallery()));
        tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.tagged()));

        // Tab 0 is selected before the listener is added, so no callback fires here while listView
        // is still null.
        tablayout.getTabAt(0).select();
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            private void refreshSelectedTab(TabLayout.Tab tab) {
                // Posts (0) and tagged (2) use the standard adapter with no row listener; gallery
                // (1) switches to the image adapter and opens the post viewer on tap.
                if(tab.getPosition() == 0) {
                    listView.switchAdapter(false, false);
                    listView.setRowListener(null);
                } else if(tab.getPosition() == 2) {
                    listView.switchAdapter(false, false);
                    listView.setRowListener(null);
                } else if(tab.getPosition() == 1) {
                    //Different list for gallery - images
                    listView.switchAdapter(true, false);
                    listView.setRowListener(postsListRowListener);
                }
                // Filter index equals tab position, for example the gallery tab (1) selects
                // galleryExampleFilter, the second in the list.
                listView.selectFilter(tab.getPosition());
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshSelectedTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshSelectedTab(tab);
            }
        });

        listView = findViewById(R.id.postsList);

        // Posts and gallery are queried by username with page sizes 15 and 50; tagged photos are
        // queried by the user's key with page size 15. The ids "0", "1" and "2" follow the tab
        // positions.
        FilterModel postExampleFilter = new FilterModel(EPostPhotoModel.class.getName(),
                "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getUserPostedPhoto", "User posts", "0");
        postExampleFilter.setFilterParameter(getUser().username);
        postExampleFilter.setSize(15);

        FilterModel galleryExampleFilter = new FilterModel(EPostPhotoModel.class.getName(),
                "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getUserGallery", "User gallery", "1");
        galleryExampleFilter.setFilterParameter(getUser().username);
        galleryExampleFilter.setSize(50);

        FilterModel taggedExampleFilter = new FilterModel(EPostPhotoModel.class.getName(),
                "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getTaggedPhotos", "Tagged", "2");
        taggedExampleFilter.setFilterParameter(getUser().getKey());
        taggedExampleFilter.setSize(15);

        // The second argument of setFilters is passed as null.
        listView.setFilters(Utils.createList(postExampleFilter, galleryExampleFilter, taggedExampleFilter), null);
        listView.getPostAdapter().setDisplayTagsOnPostView(RCClientPreferences.displayTagsOnPostViewProfile());

        // After each list load, the rate-app prompt is considered only on the owner's own profile
        // and only for the first page (offset 0); checkShouldShowRateApp decides from the number
        // of loaded items.
        listView.addDataUpdateFinalizedListener(new DataUpdateFinalizedListener() {
            @Override
            public void onDataUpdateFinalized(List<ObjectModel> objects) {
                if(isCurrentUser()) {
                    if(listView.getSelectedFilter().getOffset() == 0) {
                        if(RCRateAppView.checkShouldShowRateApp(listView.getData().size(), getContext())) {
                            showRateAppDialog();
                        }
                    }
                }
            }
        });

        // Starts the list only after the filters and the tag-display preference are in place.
        listView.init();
    }

    private void showRateAppDialog() {
        Activity activity = getActivity();
        // Skips the dialog if the activity is finishing or destroyed, since a list load can finish
        // after the screen closes.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
            RCRateAppView rateAppView = new RCRateAppView(activity);
            builder.setView(rateAppView);
            AlertDialog alertDialog = builder.show();
            // The prompt cannot be dismissed by tapping outside; any action in the view dismisses it.
            alertDialog.setCanceledOnTouchOutside(false);
            rateAppView.setActionClickListener(new EActionMenuView.ActionClickListener() {
                @Override
                public void onActionClick(View view, EDialogUtils.ActionItem actionItem) {
                    alertDialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public CoverWebView getCoverView() {
        return coverWebView;
    }

    public RCUser getUser() {
        return getObject();
    }

    public void updateFollowState() {
        // Reads the follow status as a string from the contact's reserved data; any value other
        // than the three handled ones, or a missing value, leaves the button text unchanged.
        String followStatus = getUser().contactModel.getReservedDataMap().get("followStatus");
        if("notFollowed".equals(followStatus)) {
            followButtonText.setText(RCi18n.CONSTANTS.follow());
        } else if("requested".equals(followStatus)) {
            followButtonText.setText(RCi18n.CONSTANTS.cancelRequest());
        } else if("followed".equals(followStatus)) {
            followButtonText.setText(RCi18n.CONSTANTS.unfollow());
        }
    }

    private boolean isCurrentUser() {
        RCUser currentUser = RedCarpetContext.get(getContext()).CurrentUser;
        // Compares by key against the signed-in user held in RedCarpetContext;
        // checkShouldShowData, updateUserFields and updateView make the same comparison inline.
        return currentUser.getKey().equals(getUser().getKey());
    }

    @Override
    public void updateView() {
        updateView(true);
    }


    /**
     * Lighter refresh than updateView: it refills the fields, redraws the cover from the closet
     * items already fetched and starts a stats request, but does not reload the list, rebind the
     * follow or closet buttons or change the privacy layout.
     */
    public void updateUserDataOnly() {
        updateUserFields();
        checkAndUpdateCoverData();
        updateUserStats();
        refreshUserStats();
    }

    private void updateUserStats() {
        // The role icon is hidden first and shown again only when the level name matches a known
        // role, so a user with no level stats keeps it hidden.
        roleIcon.setVisibility(View.GONE);

        if(getUser().userStats != null) {
            userStats = getUser().userStats;
            // Prefixing "" turns the count into a String; passing a bare int to setText would be
            // read as a resource id.
            commentsNumber.setText("" + userStats.getNoComments());
            ratingBar.setRating(userStats.getUserQualityRating());
            if(userStats.getCurrentLevelStats() != null) {
                profileLevelNameCard.setVisibility(View.VISIBLE);
                profileLevelGauge.setValue(userStats.readLevelProgress());
                // The level number from current level stats is mapped to a display name, and that
                // name also decides whether roleIcon is shown through RCUtils.roleExists.
                String currentLevelName = RCUtils.getProfileLevelName(userStats.getCurrentLevelStats().getLevel());
                profileLevelName.setText(currentLevelName);
                roleIcon.setVisibility(RCUtils.roleExists(currentLevelName) ? View.VISIBLE : View.GONE);
            }
        }
    }

    private boolean checkShouldShowData() {
        RCUser currentUser = RedCarpetContext.get(getContext()).CurrentUser;

        // The owner always sees their own data. Another user's data is hidden only when both
        // conditions hold, for example a private profile whose status is REQUESTED gives followed
        // false and returns false, while a public profile returns true whatever the follow status.
        if(!currentUser.getKey().equals(getUser().getKey())) {
            boolean followed = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), getUser().contactModel) == RCSharedUtils.FollowStatus.FOLLOWED;
            boolean userIsPrivate = getUser().isPrivate();
            if(!followed && userIsPrivate) {
                return false;
            }
        }

        return true;
    }

    private void updateUserFields() {
        RCUser currentUser = RedCarpetContext.get(getContext()).CurrentUser;
        // Recomputed here as well as in updateView, because updateUserDataOnly calls this method
        // without going through updateView.
        shouldShowData = checkShouldShowData();

        boolean isCurrentUser = currentUser.getKey().equals(getUser().getKey());
        if(isCurrentUser) {
            // When the owner views their own profile, the displayed user's stats are copied onto
            // the shared CurrentUser object.
            currentUser.userStats = getUser().userStats;
            this.setUser(getUser());
        }

        // The verified-role key comes from the user's reserved data and is looked up in userRoles;
        // a key with no matching role hides the badge, and any non-empty key hides the apply
        // button whether or not it matched.
        String verifiedAsRoleKey = getUser().getReservedDataMap().get("verifiedAsRole");

        if(!Utils.isEmpty(verifiedAsRoleKey)) {
            roleData = userRoles.get(verifiedAsRoleKey);
            if(roleData != null) {
                verifiedAsRole.setText(verifiedAsRoleKey);
                EImageUtils.loadImage(getContext(), roleIcon, roleData.readIconPath());
                verifiedAsLayout.setVisibility(View.VISIBLE);
            } else {
                verifiedAsLayout.setVisibility(View.GONE);
            }
            applyFor.setVisibility(View.GONE);
        } else {
            verifiedAsLayout.setVisibility(View.GONE);
            // The apply button appears only for the owner, when at least one role is defined and
            // the applyForRoleEnabled setting is true (false when absent).
            boolean applyForRoleEnabled = ApplicationContext.getSettingValue("applyForRoleEnabled", false);
            if (isCurrentUser && !Utils.isListEmpty(userRoles.values()) && applyForRoleEnabled) {
                applyFor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showApplyForDialogOptions();
                    }
                });
                applyFor.setVisibility(View.VISIBLE);
            } else {
                applyFor.setVisibility(View.GONE);
            }
        }

        String iconLink = RCUtils.getUserImageOrPlaceholder(getUser().contactModel, false);
        EImageUtils.loadImage(getContext(), profileAvatar, iconLink, R.mipmap.missing_user, null);

        TextView profileName = findViewById(R.id.profileDataName);
        profileName.setText(getUser().name);

        TextView profileSubtitle = findViewById(R.id.profileDataSubtitle);
        // The subtitle is always cleared and hidden here.
        profileSubtitle.setText("");
        profileSubtitle.setVisibility(View.GONE);

        TextView profileLocation = findViewById(R.id.profileDataLocation);
        profileLocation.setText(Utils.createCommaString(getUser().location, getUser().country));

        TextView profileOccupation = findViewById(R.id.profileDataOccupation);
        profileOccupation.setText(getUser().occupation);

        TextView profileFavotiteBrand = findViewById(R.id.profileDataFavBrand);
        profileFavotiteBrand.setText(getUser().favoriteBrand);

        TextView locationLabel = findViewById(R.id.locationTextLabel);
        locationLabel.setText(RCi18n.CONSTANTS.livesIn());

        TextView worksAsLabel = findViewById(R.id.worksAsLabel);
        worksAsLabel.setText(RCi18n.CONSTANTS.worksAs());

        TextView accountTypeLabel = findViewById(R.id.accountTypeLabel);
        accountTypeLabel.setText(Ei18n.CONSTANTS.accountTypeString());

        TextView favBrandLabel = findViewById(R.id.favBrandText);
        favBrandLabel.setText(RCi18n.CONSTANTS.favouriteBrand());

        TextView profileFollowedBy = findViewById(R.id.profileFollowedBy);
        // Follower and following counts show "..." until updateUserStats(List) fills them from the
        // stats response.
        profileFollowedBy.setText("...");

        TextView profileFollowing = findViewById(R.id.profileFollowing);
        profileFollowing.setText("...");

        TextView followersLabel = findViewById(R.id.followersLabel);
        followersLabel.setText(RCi18n.CONSTANTS.followers());

        TextView followingLabel = findViewById(R.id.followingLabel);
        followingLabel.setText(RCi18n.CONSTANTS.following());

        TextView profileNickname = findViewById(R.id.profileDataNickname);
        RCUser user = getUser();
        // The nickname is read from the custom data map by key and cast to CharSequence.
        profileNickname.setText((CharSequence) user.getCustomDataMap().get("nickName"));

        TextView profileDataLocation = findViewById(R.id.profileDataLocation);
        // Location visibility is derived from the text just set, which combines location and
        // country, so a user with only a country still shows the row.
        boolean locationIsEmpty = Utils.isEmpty(profileDataLocation.getText().toString());
        View locationLayoutView = findViewById(R.id.locationLayout);
        locationLayoutView.setVisibility(locationIsEmpty ? View.GONE : View.VISIBLE);

        boolean occupationIsEmpty = Utils.isEmpty(user.occupation);
        View occupationLayoutView = findViewById(R.id.occupationLayout);
        occupationLayoutView.setVisibility(occupationIsEmpty ? View.GONE : View.VISIBLE);

        findViewById(R.id.favouriteBrandLayout).setVisibility(Utils.isEmpty(user.favoriteBrand) ? View.GONE : View.VISIBLE);

        if(user.isPrivate()) {
            profileAccountType.setText(Ei18n.CONSTANTS.Private());
            accountTypeIcon.setImageResource(R.mipmap.ic_private_account);
        } else {
            profileAccountType.setText(Ei18n.CONSTANTS.Public());
            accountTypeIcon.setImageResource(R.mipmap.ic_public_account);
        }

        // The "see more" link follows the same rule as statsListener: owner or dev permission.
        boolean isSeeMoreVisible = isCurrentUser() || PermissionsLoader.isCurrentUserDev();
        findViewById(R.id.seeMoreContainer).setVisibility(isSeeMoreVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Full refresh. The order matters: shouldShowData must be computed before the tab visibility,
     * the list filter, the closet button and the privacy layout use it, and the cover receives the
     * user object before the closet-item fetch later redraws it.
     */
    public void updateView(boolean showLoading) {
        coverWebView.setObject(getUser());
        // The loading state is optional so callers can refresh without the cover flashing.
        if(showLoading)
            coverWebView.showLoadingData();

        RCUser currentUser = RedCarpetContext.get(getContext()).CurrentUser;
        shouldShowData = checkShouldShowData();

        boolean isCurrentUser = currentUser.getKey().equals(getUser().getKey());
        // On the owner's own profile the view switches to the CurrentUser object, so later reads
        // use the session's copy.
        if(isCurrentUser)
            this.setUser(currentUser);

        tablayout.setVisibility(shouldShowData ? View.VISIBLE : View.GONE);

        updateUserFields();

        if(shouldShowData) {
            // The list is loaded only when data may be shown; otherwise the tabs are hidden and
            // the list is not requested.
            listView.selectDefaultFilter();
        }

        View closetBtn = findViewById(R.id.buttonClosetProfile);
        // The closet button is disabled only for another user's hidden profile; in every other
        // case it is enabled and bound to open the closet.
        if(!shouldShowData && !isCurrentUser()) {
            closetBtn.setEnabled(false);
        } else {
            closetBtn.setEnabled(true);
            closetBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RCUtils.startClosetActivity(getContext(), getUser(), getUser().readName(),
                            RCi18n.CONSTANTS.Closet());
                }
            });
        }

        if(isCurrentUser) {
            followButton.setVisibility(View.GONE);
        } else {
            // For another user, the follow button is set up only when the session's follow status
            // is not BANNED; for a banned status this method leaves its visibility and listener
            // untouched.
            if (RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), getUser().contactModel) != RCSharedUtils.FollowStatus.BANNED) {
                updateFollowState();
                View.OnClickListener clickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String followAction = "follow";
                        // The status is read again at click time, so the action reflects any
                        // change since the view was built; a status outside the three handled ones
                        // falls back to "follow".
                        RCSharedUtils.FollowStatus followStatus = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), getUser().contactModel);
                        if(followStatus == RCSharedUtils.FollowStatus.NOTFOLLOWED)
                            followAction = "follow";
                        else if(followStatus == RCSharedUtils.FollowStatus.REQUESTED)
                            followAction = "cancel";
                        else if(followStatus == RCSharedUtils.FollowStatus.FOLLOWED)
                            followAction = "unfollow";

                        if("unfollow".equals(followAction)) {
                            // Copied into a variable that is never reassigned because the
                            // anonymous dialog listener can only capture effectively final locals,
                            // and followAction is reassigned above.
                            String finalFollowAction = followAction;
                            EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.unfollow(), RCi18n.CONSTANTS.unfollowConfirmationMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    RCUtils.followUnfollow(getContext(), finalFollowAction, getUser().contactModel, followButton);
                                }
                            });
                        } else {
                            RCUtils.followUnfollow(getContext(), followAction, getUser().contactModel, followButton);
                        }
                    }
                };
                followButton.setVisibility(View.VISIBLE);
                followButton.setOnClickListener(clickListener);
            }
        }

        // Both calls are asynchronous: the closet-items response redraws the cover and the stats
        // response fills the counters, in whichever order they arrive.
        refreshCoverPhotoClosetItems();
        refreshUserStats();

        if(shouldShowData) {
            profilePrivacyMessage.setVisibility(View.GONE);
            fullDataLayout.setVisibility(View.VISIBLE);
        } else {
            profilePrivacyMessage.setVisibility(View.VISIBLE);
            fullDataLayout.setVisibility(View.GONE);
        }
    }

    private void showApplyForDialogOptions() {
        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builderSingle.setTitle(RCi18n.CONSTANTS.applyFor());

        // Builds the dialog items from the role names in the map's iteration order.
        String[] roleNames = new String[userRoles.size()];
        int index = 0;
        for(RCRoleData roleData : userRoles.values()) {
            roleNames[index++] = roleData.getName();
        }

        builderSingle.setItems(roleNames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen name is used as a key into userRoles to get the form link, which is
                // opened in an external viewer; the apply button is then hidden for the rest of
                // this view's life, until updateUserFields runs again.
                String url = userRoles.get(roleNames[which]).getFormLink();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                getContext().startActivity(i);
                dialog.dismiss();
                applyFor.setVisibility(View.GONE);
            }
        });

        builderSingle.show();
    }

    /**
     * Cover options appear only when the user has a thumbnail image, and profile-link options only
     * when the "profile" type is shareable; if neither holds, the dialog is shown with no items.
     */
    public void showShareMenu() {
        List<EDialogUtils.ActionItem> actionItems = new LinkedList<>();
        if(checkCanShareCover()) {
            actionItems.add(new EDialogUtils.ActionItem("Publish cover on my wall", RCi18n.CONSTANTS.publishCoverOnWall(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareCoverOnWall();
                }
            }));

            actionItems.add(new EDialogUtils.ActionItem("Share cover on external app", RCi18n.CONSTANTS.shareCoverPhotoExternal(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareCoverExternal();
                }
            }));
        }

        if(RCUtils.isTypeShareable("profile")){
            actionItems.add(new EDialogUtils.ActionItem("Send link to chat", RCi18n.CONSTANTS.sendLinkToChat(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareProfileOnChat();
                }
            }));

            actionItems.add(new EDialogUtils.ActionItem("Share profile link on external app", RCi18n.CONSTANTS.shareProfileLinkExternal(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareProfile();
                }
            }));

            actionItems.add(new EDialogUtils.ActionItem("Copy link", RCi18n.CONSTANTS.copyLink(), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RCUtils.copyLinkToClipboard(getContext(), getObject(), "profile");
                }
            }));
        }

        EDialogUtils.showActionsDialog(getActivity(), actionItems, null);
    }

    private void shareProfileOnChat() {
        // The message wording depends on whether the profile belongs to the session contact, for
        // example "View my profile: " followed by the share link.
        String sampleTitle = getUser().getKey().equals(SessionManager.getUserContact().getKey()) ? "View my profile: " : "View " + getUser().readName() + "'s profile: ";
        String chatMsg = sampleTitle + RCUtils.createViewShareLinkByKey("profile", getUser());
        RCUtils.startChatRoomsWithShareActivity(getContext(), chatMsg);
    }

    private void shareProfile() {
        RCUtils.shareViewByKey(getContext(), getUser().readName(), "profile", getUser());
    }

    /**
     * After confirmation, sends a suspendAccount action with the contact's key and logs out only
     * when handleActionResponse reports success.
     */
    public void showRemoveAccountOption() {
        String msg = RCi18n.CONSTANTS.removeAccClientMsg();
        EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.suspendAccountSettingTitle(),
                msg, "Confirm", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActionRequest actionRequest = new ActionRequest("suspendAccount");
                        actionRequest.addParam("keyParam", getUser().contactModel.getKey());
                        EBaseAppContext.getDSEndpoint(getContext()).executeAction(actionRequest, new NAsyncCallback<ActionResponse>() {
                            @Override
                            public void onSuccess(ActionResponse result, String customTag) {
                                if(EAndroidUtils.handleActionResponse(getContext(), result)) {
                                    RedCarpetApplication.get(getContext()).logout(getContext());
                                }
                            }
                        });
                    }
                });
    }

    public void setPreviewCoverID(String s) {
        previewCoverID = s;
    }

    public String getPreviewCoverID() {
        return previewCoverID;
    }

    /**
     * Returns the template with line breaks removed, because readLine drops terminators and
     * nothing is appended between lines; returns null if the asset cannot be read, and both
     * streams are closed either way.
     */
    public static String loadDefaultProfileTemplate(Context context) {
        try (InputStream is = context.getAssets().open(TEMPLATE_ASSET_FILENAME);
             BufferedReader r = new BufferedReader(new InputStreamReader(is))) {
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line);
            }
            return total.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shares a screenshot of the cover web view, guarded by the same thumbnail check that decides
     * whether the menu item appears.
     */
    private void shareCoverExternal() {
        if(!checkCanShareCover())
            return;

        EAndroidUtils.shareViewScreenshotExternal(getUser().readName() + "'s cover", coverWebView.getWebView(), getContext());
    }

    public void ensureCoverWebViewVisible() {
        coverWebView.ensureCoverWebViewVisible();
    }

    public Bitmap createCoverBitmap() {
        return coverWebView.createCoverBitmap();
    }

    /**
     * Captures the cover web view into a bitmap, writes it to a JPEG in the app's external
     * pictures directory, resizes it, uploads it and, on success, opens NewPostActivity with the
     * uploaded links preset.
     */
    private void shareCoverOnWall() {
        if(!checkCanShareCover())
            return;

        View webView = coverWebView.getWebView();
        // The bitmap takes the web view's current on-screen size, so the view must already be laid
        // out.
        Bitmap b = Bitmap.createBitmap(webView.getWidth(), webView.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        webView.draw(c);

        // Width and quality come from app settings, with defaults of 1000 and 90.
        int maxWidth = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
        int quality = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);

        String imagePath = null;
        try {
            File imgFile = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "rc_share_image_991.jpg");
            FileOutputStream fos = new FileOutputStream(imgFile);
            // The first write uses full JPEG quality (100) so the size check below measures a
            // lightly compressed file.
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            long finalImageSize = EImageUtils.getBitmapFileSize(getContext(), imgFile.getAbsolutePath());
            // Small captures keep full quality: a 150 KB file gives 150 < 200, so quality becomes
            // 100, while a 300 KB file keeps the setting (90 by default); the division is integer,
            // so 204799 bytes counts as 199 KB.
            if((finalImageSize / 1024) < 200) {
                quality = 100;
            }

            // Writes the resized copy and returns its path, which is what gets uploaded.
            imagePath = EImageUtils.resizeBitmapToFile(getContext(), maxWidth, quality,
                    imgFile.getAbsolutePath(), "rc_tmpsharepic");
        } catch (IOException e) {
            e.printStackTrace();
            EAndroidUtils.showErrorDialogByRole(getContext(), "Cannot write temporary file for upload: " +
                    e.getMessage(), null);
            // On a write failure, an error is shown and nothing is uploaded.
            return;
        }

        // Upload parameters: a thumbnail width of 500 plus category, size and quality, which are
        // added below before the upload starts.
        Params params = new Params("thumbWidth", "500");
        NAsyncCallback<String> uploadCallback = new NAsyncCallback<String>() {
            @Override
            public void onSuccess(String json, String customTag) {
                Utils.SimpleMessage msg = new Utils.SimpleMessage(json);
                if(EAndroidUtils.handleUploadResponse(getContext(), msg, true)) {
                    String imageLink;
                    String thumbImageLink = null;
                    // The response must hold at least the full image link; a second parameter, if
                    // present, is the thumbnail link, otherwise the thumbnail stays null.
                    if(msg.getParams().size() == 0) {
                        EAndroidUtils.showErrorDialogByRole(getContext(), "Image upload 0 params! ", null);
                        return;
                    }
                    imageLink = msg.getParams().get(0);
                    if(msg.getParams().size() > 1) {
                        thumbImageLink = msg.getParams().get(1);
                    }
                    EPostPhotoModel postPhotoModel;
                    postPhotoModel = new EPostPhotoModel();
                    // The post title depends on whether the cover belongs to the signed-in user.
                    if (getUser().getKey().equals(RedCarpetContext.get(getContext()).CurrentUser.getKey())) {
                        postPhotoModel.setTitle("Check out my new cover photo!");
                    } else {
                        postPhotoModel.setTitle("Check out " + getUser().readName() + "'s cover photo!");
                    }
                    postPhotoModel.setImageLink(imageLink);
                    postPhotoModel.setThumbImageLink(thumbImageLink);
                    Intent intent = new Intent(getContext(), NewPostActivity.class);
                    intent.putExtra("app.drabevia.redcarpet.PostPictureType", "n/a");
                    intent.putExtra("ENTITY_VIEW_EXTRA", postPhotoModel);
                    ((Activity)getContext()).startActivityForResult(intent, RCActivityResultConstants.NEW_ENTITY);
                }
            }
        };

        params.put("category", "cover");
        params.put("size", "" + maxWidth);
        params.put("quality", "" + quality);

        // The upload endpoint comes from a string resource.
        String imageUrl = getContext().getString(R.string.lambdaImageUrl);
        EAndroidUtils.uploadImageDataWithAlert(getContext(), imageUrl, params, imagePath,
                uploadCallback);

    }

    private boolean checkCanShareCover() {
        // Cover sharing is allowed only when the user has a thumbnail image link.
        if(getUser().getThumbImageLink() == null) {
            return false;
        }

        return true;
    }

    public void setUser(RCUser user) {
        setObject(user);
    }

    private void refreshCoverPhotoClosetItems() {
        isItemsReady = false;
        // Requests at most 5 closet items for the user's key; the result feeds the cover's closet
        // images.
        FilterModel itemsFilterModel = new FilterModel(EPhotoItemModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>" +
                        "getUserClosedUsed", "All items", "0");
        itemsFilterModel.setFilterParameter(getUser().getKey());
        itemsFilterModel.setSize(5);

        EBaseAppContext.getDSEndpoint(getContext()).getEntities(itemsFilterModel, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList userItemsList, String customTag) {
                List<EPhotoItemModel> userItems = new Utils.ObjectListExtractor<EPhotoItemModel>().extract(userItemsList);
                isItemsReady = true;
                ProfileDataView.this.userItems  = userItems;
                // Stores the items and marks them ready before redrawing the cover, because
                // checkAndUpdateCoverData checks the flag first.
                checkAndUpdateCoverData();
            }

            @Override
            public void onFailure(Throwable t, String customTag) {
                super.onFailure(t, customTag);
                // A failure still marks the items ready, so the cover loads with the previous item
                // list instead of waiting forever.
                isItemsReady = true;
                checkAndUpdateCoverData();
            }
        });
    }

    private void refreshUserStats() {
        isStatsReady = false;

        // Resets the stats widgets before the request: chat for other users, edit for the owner,
        // and comments and the level card hidden until a result arrives.
        chat.setVisibility(isCurrentUser() ? View.GONE : View.VISIBLE);
        editButton.setVisibility(isCurrentUser() ? View.VISIBLE : View.GONE);
        commentsNumber.setText("");
        comments.setVisibility(View.GONE);
        findViewById(R.id.wallCommentsFrame).setVisibility(View.GONE);
        profileLevelNameCard.setVisibility(View.GONE);

        FilterModel userStatsModel = new FilterModel(EUserStatsModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>" +
                        "getUserStats", "Get user stats", "0");
        // Requests at most one stats record for the user's key; only the first element is ever
        // used.
        userStatsModel.setSize(1);
        userStatsModel.setFilterParameter(getUser().getKey());
        userStatsModel.setDocFilter(new DocFilter());

        EBaseAppContext.getDSEndpoint(getContext()).getEntities(userStatsModel, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList userStatsList, String customTag) {
                List<EUserStatsModel> userStats =
                        new Utils.ObjectListExtractor<EUserStatsModel>().extract(userStatsList);

                // An empty result leaves the widgets in the reset state set above.
                if(userStats.size() > 0) {
                    updateUserStats(userStats);
                }
                isStatsReady = true;
            }

            @Override
            public void onFailure(Throwable t, String customTag) {
                super.onFailure(t, customTag);
                isStatsReady = true;
            }
        });
    }

    public void updateUserStats(List<EUserStatsModel> userStats) {
        // Takes the first element only; the caller passes it a non-empty list.
        final EUserStatsModel userStat = userStats.get(0);
        ProfileDataView.this.userStats = userStat;

        String locationKey = userStat.getLastLocationKey();
        Map<String, EGeoPointModel> locations = userStat.getLocations();
        updateStaticMap(locationKey, locations);

        // Saves the stats on the user too, because updateUserStats() reads them from getUser().
        getUser().userStats = userStat;
        updateUserStats();

        TextView profileFollowedBy = findViewById(R.id.profileFollowedBy);
        // Fills the placeholders set by updateUserFields; following and followed counts come from
        // the same stats record.
        profileFollowedBy.setText("" + ProfileDataView.this.userStats.getFollowed());
        TextView profileFollowing = findViewById(R.id.profileFollowing);
        profileFollowing.setText("" + ProfileDataView.this.userStats.getFollowing());

        // Comments are shown only when data may be shown; the comments preference then decides
        // whether the icon looks enabled and whether the count is visible.
        if(shouldShowData) {
            boolean commentsEnabled = RCClientPreferences.profileCommentsEnabled(getUser().contactModel);
            EAndroidUtils.setEffectEnableView(comments, commentsEnabled);
            commentsNumber.setVisibility(commentsEnabled ? View.VISIBLE : View.GONE);
            comments.setVisibility(View.VISIBLE);
            findViewById(R.id.wallCommentsFrame).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected String getByKeyRefreshClassName() {
        return EContactModel.class.getName();
    }

    /**
     * Reloads the cover once the closet items are ready
     */
    private void checkAndUpdateCoverData() {
        // The cover is given the items and the user object, then told to load; markReady runs 500
        // ms later on a Handler created on the calling thread.
        if(isItemsReady) {
            coverWebView.setUserItems(userItems);
            coverWebView.getCoverKey();
            coverWebView.setObject(getUser());
            coverWebView.getCoverKey();
            coverWebView.loadCover();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    coverWebView.markReady();
                }
            }, 500);
        }
    }

    public EListView<EPostPhotoModel> getPostsListView() {
        return listView;
    }

    /**
     * Returns null for a null user. String.replace substitutes every occurrence of each
     * placeholder. Text fields are HTML-encoded and null ones become empty, while the image link
     * and signatureLogoUrl are inserted as given.
     */
    public static String createProfileCoverHtml(RCUser user, String html,
                                                List<EPhotoItemModel> closeItems, String signatureLogoUrl) {
        if(user == null) {
            return null;
        }

        // The ${...Display} placeholders receive CSS display values: occupation, for example, is
        // "block" when set and "none" when empty, and role name and icon are always blanked.
        String coverHtml = (html
                .replace("${imageLink}", RCUtils.getUserImageOrPlaceholder(user.toContact(
                        user.contactModel), false))
                .replace("${name}", TextUtils.htmlEncode(user.name))
                .replace("${favbrand}", user.favoriteBrand != null ? TextUtils.htmlEncode(user.favoriteBrand) : "")
                .replace("${occupation}", user.occupation != null ? TextUtils.htmlEncode(user.occupation) : "")
                .replace("${occupationDisplay}", Utils.isEmpty(user.occupation) ? "none" : "block")
                .replace("${location}", user.location != null ? TextUtils.htmlEncode(user.location) : "")
                .replace("${headline}", TextUtils.htmlEncode(Utils.createNotNullString(user.headline)))
                .replace("${moto}", TextUtils.htmlEncode(Utils.createNotNullString(user.moto)))
                .replace("${weblink}", TextUtils.htmlEncode(Utils.createNotNullString(user.weblink)))
                .replace("${signatureLogoUrl}", signatureLogoUrl)
                .replace("${roleName}", "")
                .replace("${roleIcon}", ""));
        // The closet block is shown as "flex" only when there is at least one item, and the
        // favourite-brand block only when the brand is non-empty.
        if(!Utils.isListEmpty(closeItems)) {
            coverHtml = coverHtml.replace("${closetDisplay}", "flex");
        } else {
            coverHtml = coverHtml.replace("${closetDisplay}", "none");
        }

        if(!Utils.isEmpty(user.favoriteBrand)) {
            coverHtml = coverHtml.replace("${favbrandDisplay}", "block");
        } else {
            coverHtml = coverHtml.replace("${favbrandDisplay}", "none");
        }

        if (closeItems != null) {
            int ind = 1;
            // Items fill ${closetImage1}, ${closetImage2} and so on in list order, preferring the
            // thumbnail link; an item with neither link keeps its placeholder but still uses up
            // its number, and placeholders beyond the list's size are left in the HTML.
            for (EPhotoItemModel itemModel : closeItems) {
                String imageLink;
                if (itemModel.getThumbImageLink() == null) {
                    imageLink = itemModel.getImageLink();
                } else {
                    imageLink = itemModel.getThumbImageLink();
                }

                if(imageLink != null)
                    coverHtml = coverHtml.replace("${closetImage" + ind + "}", imageLink);
                ++ind;
            }
        }

        return coverHtml;
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Releases the post adapter after the base teardown; the null check covers teardown before
        // listView was bound.
        if(listView != null) {
            listView.getPostAdapter().destroyAdapter();
        }
    }

    private void updateStaticMap(String locationKey, Map<String, EGeoPointModel> locations) {
        // Intentionally left empty
    }

    /**
     * Object exposed to the cover page's script; click ignores the item id and opens the user's
     * closet only while data may be shown.
     */
    class JsInterface {
        Context context;

        public JsInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void click(String itemId) {
            if(shouldShowData) {
                RCUtils.startClosetActivity(getContext(), getUser(), getUser().readName(),
                        RCi18n.CONSTANTS.Closet());
            }
        }
    }

    @Override
    public int getLayoutInflationId() {
        // Layout that the base class inflates, which must contain every id looked up in the
        // constructor.
        return R.layout.rc_profile_data_view;
    }

}
