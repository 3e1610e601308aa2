/*
 * Shows a location's profile screen: its details, a tabbed list of posts, events and tagged
 * photos, its follow state and follower statistics. The constructor finds every widget, builds the
 * list filters and wires the click and tab listeners. updateView then fills the widgets from the
 * location and starts refreshFollowState. That call loads the linked contact asynchronously and
 * stores it in the contact field. Only after that load succeeds does refreshUserStats run, and the
 * comments button and follower count depend on that shared contact.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.location.RCLocationRegisterUtils;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.Star;

/**
 * The location entity passed to the constructor is read back through getObject() everywhere, so
 * every method works on that one object.
 */
public class LocationDetailView extends RCBaseObjectLinearView<ELocationModel> {


    private static final DateFormat formatDay = new SimpleDateFormat("dd");
    private static final DateFormat formatMonth = new SimpleDateFormat("MMM");
    private static final DateFormat formatTime = new SimpleDateFormat("hh:mma");


    final TextView locationCategory;
    final TextView locationName;
    final TextView locationText;
    final TextView phoneText;
    final TextView locationWebsite;
    private final TextView locationDistance;
    private final HighlightsGalleryView hgView;
    private final View upcomingEventLayout;
    private final LocationEventsTab eventsTab;
    final ImageView locationImage;
    final ImageView locationLogo;
    final RCRatingView locationRatingWidget;
    final TextView locationDescription;
    private final ImageView iconSponsored;
    private final View followersLine;
    private final TextView profileFollowedBy;
    private final TabLayout tablayout;
    private final View followButton;
    private final TextView followButtonText;
    private final ImageView followButtonImage;
    private final EListView listView;
    private final EventListAdapter eventAdapter;
    private final PostsAdapter postsAdapter;
    private final View buttonEditProfile;
    final View locationLine;

    /**
     * Null until the contact lookup in refreshFollowState succeeds. The comments click handler and
     * refreshUserStats both check it before use.
     */
    private EContactModel contact;
    private Star star;
    private TextView commentsNumber;
    private ImageView comments;


    /**
     * Widgets are looked up by id from the inflated layout, so every id used here must exist in
     * the layout that getLayoutInflationId returns. The order of tabs added below must match the
     * order of filters given to listView, because tab positions are used as filter indexes.
     */
    public LocationDetailView(Activity activity, final ELocationModel aEntity) {
        super(activity, aEntity);

        this.locationDistance = ((TextView) findViewById(R.id.locationDistance));
        this.followersLine = findViewById(R.id.followersLine);
        ((TextView)findViewById(R.id.followersLabel)).setText(RCi18n.CONSTANTS.followers());
        this.profileFollowedBy = findViewById(R.id.profileFollowedBy);
        followersLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact key comes from the location's "cKey" custom data. It is read on each
                // click, so it reflects the current object, and it may be null if the key is
                // absent.
                String contactKey = getObject().getCustomDataMap().get("cKey");
                RCUtils.startContactsViewActivity(getContext(), getObject().getName(), RCi18n.CONSTANTS.followers(),
                        "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowers", contactKey);
            }
        });

        this.tablayout = findViewById(R.id.tabLayout);
        // Clears any tabs the layout declares, so only the tabs added below exist and their
        // positions line up with the filter list.
        this.tablayout.removeAllTabs();

        this.followButton = findViewById(R.id.buttonFollowProfile);
        this.followButtonImage = findViewById(R.id.followButtonImage);
        this.followButtonText = findViewById(R.id.followButtonText);
        // Stays hidden until updateView and refreshFollowState decide whether this viewer may
        // follow the place.
        this.followButton.setVisibility(View.GONE);

        this.hgView = findViewById(R.id.locationHighlights);

        this.upcomingEventLayout = findViewById(R.id.upcomingEventLayout);
        // The events tab is shown inside this container, and only while the events tab is
        // selected.
        this.upcomingEventLayout.setVisibility(View.GONE);
        this.eventsTab = new LocationEventsTab(activity, aEntity);
        ((ViewGroup) upcomingEventLayout).addView(eventsTab);

        this.locationLogo = findViewById(R.id.locationLogo);
        this.locationCategory = findViewById(R.id.locationCategory);
        this.locationImage = findViewById(R.id.locationImage);
        this.locationRatingWidget = findViewById(R.id.ratingWidget);
        this.locationDescription = findViewById(R.id.locationDescription);

        this.locationDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 999 marks the expanded state. A tap on an expanded description collapses it to 3
                // lines. Any other max-line count expands it, so the first tap on a 3-line
                // description sets 999.
                if (locationDescription.getMaxLines() == 999) {
                    locationDescription.setMaxLines(3);
                }
                else {
                    locationDescription.setMaxLines(999);
                }
            }
        });

        this.iconSponsored = (ImageView)findViewById(R.id.iconSponsored);

        this.locationName = findViewById(R.id.locationName);

        this.locationText = ((TextView) findViewById(R.id.locationText));
        this.phoneText = ((TextView) findViewById(R.id.phoneText));
        this.locationLine = findViewById(R.id.locationLine);
        ((TextView) findViewById(R.id.phoneLabel)).setText(Ei18n.CONSTANTS.Phone());
        ((TextView) findViewById(R.id.locationTextLabel)).setText(Ei18n.CONSTANTS.location());
        this.locationLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startMapActivity(getContext(), aEntity);
            }
        });

        this.locationWebsite = ((TextView) findViewById(R.id.locationWebsite));

        // The rating is display-only here; a tap just shows a toast.
        locationRatingWidget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EAndroidUtils.toast(getContext(),"Only Events can be rated!");
            }
        });

        //post filter
        FilterModel postsFilter = new FilterModel(EPostPhotoModel.class.getName(),
                "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getContactPostedPhoto",
                RCi18n.CONSTANTS.posts(), "0");
        // The posts filter is keyed by the linked contact's key, while the events and tagged
        // filters below use the location's own key.
        String key = getObject().getCustomDataMap().get("cKey");
        postsFilter.setFilterParameter(key);

        //event filter
        FilterModel eventsFilter = new FilterModel(ELocationEventModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getLocationNextEvents",
                RCi18n.CONSTANTS.Events(), "1");
        eventsFilter.setFilterParameter(getObject().getKey());

        //tagged filter
        FilterModel taggedFilter = new FilterModel(EPostPhotoModel.class.getName(),
                "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getLocationPostedPhotos",
                RCi18n.CONSTANTS.tagged(), "2");
        taggedFilter.setFilterParameter(getObject().getKey());

        //Set event list
        this.listView = (EListView) findViewById(R.id.listView);
        this.eventAdapter = new EventListAdapter(getContext());
        this.postsAdapter = new PostsAdapter(getContext());

        String membershipLevel = aEntity.getCustomDataMap().get("membershipLevel");
        // A location counts as sponsored when its membershipLevel is non-empty and not "None".
        // Sponsored places get three tabs, posts, events and tagged, at positions 0 to 2. Other
        // places get only the tagged tab at position 0, so filter 0 means something different in
        // each case.
        if (!Utils.isEmpty(membershipLevel) && !"None".equals(membershipLevel)) {
            listView.setFilters(Utils.createList(postsFilter, eventsFilter, taggedFilter), null);
            tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.posts()));
            tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.Events()));
            tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.tagged()));
        }
        else {
            listView.setFilters(Utils.createList(taggedFilter), null);
            tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.tagged()));
        }

        // Starts with the posts adapter. The data-update listener below replaces the adapter for
        // each filter once its data arrives.
        listView.setDataAdapter(postsAdapter);
        listView.init();

        // Event rows open the event view along with the event adapter's current entity list. Post
        // rows open the post view with a one-item list holding only that post.
        final EListViewRowListener rowListener = new EListViewRowListener() {

            @Override
            public void onObjectSelected(Object aObject, int position, View rowView) {

                if (aObject instanceof ELocationEventModel) {
                    ELocationEventModel event = (ELocationEventModel) aObject;
                    RCUtils.startEventViewActivity(getActivity(),
                            event, eventAdapter.getEntities());
                } else if (aObject instanceof EPostPhotoModel) {
                    EPostPhotoModel post = (EPostPhotoModel) aObject;
                    RCUtils.startPostViewActivity(getActivity(),
                            post, Utils.createList(post), 8);
                }
            }
        };

        // Runs after every data load and configures the list from the selected filter, comparing
        // its method name with the names given to the three filters above. Posts use a
        // single-column list with no row listener, so taps do nothing. Events use the event
        // adapter. Tagged photos use a 3-column grid. A filter matching none of the names leaves
        // the previous setup in place.
        listView.addDataUpdateListener(new DataUpdateListener() {
            @Override
            public void onDataUpdate(List<ObjectModel> aEntities) {
                FilterModel selectedFilter = listView.getSelectedFilter();

                if (selectedFilter.getFilterMethodName().equals("biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getContactPostedPhoto")) {
                    listView.setNoResultsMessage(RCi18n.CONSTANTS.noPosts());
                    listView.setDataAdapter(postsAdapter);
                    listView.setRowListener(null);
                    listView.setGridMode(false, 1);
                    postsAdapter.setGridMode(false);
                }
                else if (selectedFilter.getFilterMethodName().equals("biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getLocationNextEvents")) {
                    listView.setNoResultsMessage(RCi18n.CONSTANTS.noUpcomingEvents());
                    listView.setDataAdapter(eventAdapter);
                    listView.setRowListener(rowListener);
                    listView.setGridMode(false, 1);
                    postsAdapter.setGridMode(false);
                }
                else if (selectedFilter.getFilterMethodName().equals("biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getLocationPostedPhotos")) {
                    listView.setNoResultsMessage(RCi18n.CONSTANTS.noTaggedPostsAtPlace());
                    listView.setDataAdapter(postsAdapter);
                    listView.setRowListener(rowListener);
                    listView.setGridMode(true, 3);
                    postsAdapter.setGridMode(true);
                }
            }
        });

        this.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // Uses an identity check against eventsFilter, which works because that same object
            // was put in the filter list. For a non-sponsored place the list holds no events
            // filter, so the list always stays visible.
            private void refreshSelectedTab(TabLayout.Tab tab) {
                listView.selectFilter(tab.getPosition());
                // The events tab shows the place's upcoming and past events in place of the list.
                boolean events = listView.getFilters().get(tab.getPosition()) == eventsFilter;
                upcomingEventLayout.setVisibility(events ? View.VISIBLE : View.GONE);
                listView.setVisibility(events ? View.GONE : View.VISIBLE);
                if (events) {
                    // Reloads the events tab on every selection, so it reflects current data
                    // rather than what it showed when the view was built.
                    eventsTab.updateView();
                }
            }


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshSelectedTab(tab);
            }

            // No work is needed on unselect, since selecting the next tab resets both
            // visibilities.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Re-tapping the current tab runs the same refresh, which reselects the filter
                // and, on the events tab, reloads it.
                refreshSelectedTab(tab);
            }
        });

        this.buttonEditProfile = findViewById(R.id.buttonEditProfile);
        this.buttonEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startLocationEditActivity(getActivity(), getObject());

                // The tracking event records the contact key, which may be null, after the edit
                // screen has been launched.
                String contactKey = getObject().getCustomDataMap().get("cKey");

                EUIEventsTrackManager.getInstance().track("editLocationProfileButtonClick",
                        new String[]{"ownerKey"},
                        new String[]{contactKey}
                );
            }
        });

        this.star = findViewById(R.id.starLocation);
        this.commentsNumber = findViewById(R.id.commentsNumber);
        this.comments = findViewById(R.id.wallComments);
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until refreshFollowState has loaded the contact.
                if (getContact() != null) {
                    RCUtils.startCommentsActivity(getContext(), new RCUser(getContact()),
                            getContact().getName(), RCi18n.CONSTANTS.comments());
                }
            }
        });
        // Comments stay disabled with a blank count until refreshUserStats has results.
        EAndroidUtils.setEffectEnableView(comments, false);
        commentsNumber.setText("");
    }

    /**
     * Resets the stats widgets to placeholders, then asks for one EUserStatsModel for the contact
     * key and fills the follower count from it. The comments button is enabled only when the
     * contact's profile-comments preference is on and the place is sponsored. On failure nothing
     * here changes, so "..." remains shown.
     */
    private void refreshUserStats() {
        profileFollowedBy.setText("...");
        commentsNumber.setText("");
        comments.setVisibility(View.GONE);

        final String contactKey = getObject().getCustomDataMap().get("cKey");

        FilterModel filter = new FilterModel(EUserStatsModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserStats", "Get user stats", "0");
        // Only the first result is ever read, so one is requested.
        filter.setSize(1);
        filter.setFilterParameter(contactKey);
        filter.setDocFilter(new DocFilter());

        EBaseAppContext.getDSEndpoint(getContext()).getEntities(filter, new NAsyncCallback<ObjectModelList>() {

            @Override
            public void onSuccess(ObjectModelList aEntities, String aCallerId) {
                List<EUserStatsModel> list = new Utils.ObjectListExtractor<EUserStatsModel>().extract(aEntities);
                // An empty result shows "0 people" and leaves comments hidden.
                if (list.size() > 0) {
                    EUserStatsModel stats = list.get(0);
                    profileFollowedBy.setText(stats.getFollowed()+" people");

                    // This is normally true, because refreshFollowState stores the contact before
                    // calling this method. The comment count and button appear only inside this
                    // branch.
                    if (getContact() != null) {
                        commentsNumber.setText(""+stats.getNoComments());

                        boolean isProfileCommentEnabled = RCClientPreferences.profileCommentsEnabled(getContact());

                        //is sponsored
                        String membershipLevel = getObject().getCustomDataMap().get("membershipLevel");
                        boolean isSponsored = !Utils.isEmpty(membershipLevel) && !"None".equals(membershipLevel);
                        // A non-sponsored place overrides the preference, so comments are disabled
                        // even when the contact allows them. The icon is still made visible in a
                        // disabled state, and only the count is hidden.
                        if (!isSponsored) {
                            isProfileCommentEnabled = false;
                        }

                        EAndroidUtils.setEffectEnableView(comments, isProfileCommentEnabled);
                        commentsNumber.setVisibility(isProfileCommentEnabled ? View.VISIBLE : View.GONE);
                        comments.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    profileFollowedBy.setText("0 people");
                }
            }

            @Override
            public void onFailure(Throwable caught, String aCallerId) {
                super.onFailure(caught, aCallerId);
            }
        });
    }

    /**
     * Maps the contact's reserved "followStatus" value to the button text and icon. For example,
     * "requested" gives the cancel-request text with ic_follow_color, and "followed" gives the
     * unfollow text with ic_following_white. An unknown or missing status leaves the text as it
     * was but resets the icon to ic_follow.
     */
    public void updateFollowState(final EContactModel fContact) {

        String followStatus = fContact.getReservedDataMap().get("followStatus");

        int followImage = R.mipmap.ic_follow;
        if ("notFollowed".equals(followStatus)) {
            followButtonText.setText(RCi18n.CONSTANTS.follow());
        }
        else if ("requested".equals(followStatus)) {
            followButtonText.setText(RCi18n.CONSTANTS.cancelRequest());
            followImage = R.mipmap.ic_follow_color;
        }
        else if ("followed".equals(followStatus)) {
            followButtonText.setText(RCi18n.CONSTANTS.unfollow());
            followImage = R.mipmap.ic_following_white;
        }

        followButtonImage.setImageResource(followImage);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_location_view;
    }

    public EContactModel getContact() {
        return contact;
    }

    /**
     * Loads the contact named by "cKey" and stores it in the contact field, even when the result
     * is null. A non-null result triggers refreshUserStats and, unless the contact is the viewer's
     * own, shows a live follow button. With no key, the button is shown but made unclickable and
     * visually disabled; this branch runs synchronously.
     */
    private void refreshFollowState() {

        String contactKey = getObject().getCustomDataMap().get("cKey");
        if (contactKey != null) {
            RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(), contactKey,
                    "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {
                        @Override
                        public void onSuccess(ObjectModel aEntity, String aCallerId) {
                            final EContactModel followedContact = (EContactModel) aEntity;
                            contact = followedContact;
                            if (aEntity != null) {
                                refreshUserStats();
                                // Compares the current user's contact key with this place's
                                // contact key, which differs from the location-key check in
                                // updateView.
                                boolean isNotOwnProfile = !RedCarpetContext.get(getContext()).CurrentUser.contactModel.getKey().equals(contactKey);
                                if (isNotOwnProfile) {
                                    updateFollowState(followedContact);

                                    followButton.setVisibility(View.VISIBLE);
                                    followButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The action is derived at click time from the session
                                            // user's profile and the captured contact, not from
                                            // the button text. NOTFOLLOWED gives follow, REQUESTED
                                            // gives cancel and FOLLOWED gives unfollow. Any other
                                            // status falls back to follow.
                                            RCSharedUtils.FollowStatus followStatus = RCSharedUtils.getUserFollowingStatus(
                                                    SessionManager.getUserProfile(), followedContact);
                                            String newAction = "follow";
                                            if (followStatus != RCSharedUtils.FollowStatus.NOTFOLLOWED) {
                                                if (followStatus == RCSharedUtils.FollowStatus.REQUESTED) {
                                                    newAction = "cancel";
                                                } else if (followStatus == RCSharedUtils.FollowStatus.FOLLOWED) {
                                                    newAction = "unfollow";
                                                }
                                            }

                                            // Only unfollow asks for confirmation, and the icon is
                                            // reset only if the user confirms. The action is
                                            // copied to a final local so the dialog listener can
                                            // capture it.
                                            if ("unfollow".equals(newAction)) {
                                                final String fnewAction = newAction;
                                                EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.unfollow(),
                                                        RCi18n.CONSTANTS.unfollowPlaceConfirmationMsg(),
                                                        new DialogInterface.OnClickListener() {
                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                followButtonImage.setImageResource(R.mipmap.ic_follow);
                                                                RCUtils.followUnfollow(
                                                                        getContext(), fnewAction, followedContact, followButtonText);
                                                            }
                                                        });
                                            } else {
                                                // The icon is switched before the request is sent:
                                                // cancel shows ic_follow and follow shows
                                                // ic_following_white. The text view is handed to
                                                // followUnfollow along with the action.
                                                followButtonImage.setImageResource("cancel".equals(newAction)
                                                        ? R.mipmap.ic_follow : R.mipmap.ic_following_white);
                                                RCUtils.followUnfollow(getContext(), newAction, followedContact, followButtonText);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    });
        }
        else {
            this.followButton.setVisibility(View.VISIBLE);
            this.followButton.setClickable(false);
            EAndroidUtils.setEffectEnableView(followButton, false);
        }
    }

    public EventListAdapter getEventAdapter() {
        return eventAdapter;
    }

    /**
     * refreshFollowState runs first. Its no-key branch completes synchronously, so the own-profile
     * check below can still hide the follow button afterward. When a key exists, the asynchronous
     * callback may later show the button again based on the contact-key comparison.
     */
    @Override
    public void updateView() {
        final ELocationModel fObject = getObject();
        refreshFollowState();
        // Compares the location's key with the current user's client key to decide between edit
        // mode and follow or bookmark mode.
        boolean isOwnProfile = getObject().getKey().equals(RedCarpetContext.get(getContext()).CurrentUser.clientKey);
        if (isOwnProfile) {
            followButton.setVisibility(View.GONE);
            star.setVisibility(View.GONE);
            this.buttonEditProfile.setVisibility(View.VISIBLE);
        }
        else {
            followButton.setVisibility(View.VISIBLE);
            star.setVisibility(View.VISIBLE);
            this.buttonEditProfile.setVisibility(View.GONE);
        }

        hgView.setTitle("HAVE A LOOK");
        List<String> descriptionImages = fObject.getDescriptionImages();
        // Fills up to three gallery slots, with null for missing ones; two images leave the third
        // slot null. A null list skips setImageLinks, so the gallery keeps whatever links it
        // already had.
        if (descriptionImages != null) {
            String image1 = descriptionImages.size()>0 ? descriptionImages.get(0) : null;
            String image2 = descriptionImages.size()>1 ? descriptionImages.get(1) : null;
            String image3 = descriptionImages.size()>2 ? descriptionImages.get(2) : null;
            this.hgView.setImageLinks(image1, image2, image3);
        }
        this.hgView.updateView();

        EImageUtils.loadImage(getContext(), this.locationImage, fObject.getImageLink(), R.mipmap.missing_place);
        this.locationDescription.setText(fObject.getDescription());
        this.locationName.setText(fObject.getName());
        this.locationDescription.setText(fObject.getDescription());
        this.locationText.setText(Utils.createCommaString(fObject.getCity(), fObject.getCountry()));
        this.phoneText.setText(fObject.getPhone());
        this.locationCategory.setText(fObject.getCategory());
        // Needed so the anchor built below responds to taps.
        locationWebsite.setMovementMethod(LinkMovementMethod.getInstance());
        // A null site becomes "", which is not a network URL and so shows as empty plain text. The
        // site is HTML-encoded before being embedded so that quotes or angle brackets in it cannot
        // break the single-quoted href.
        String site = fObject.getSite() == null ? "" : String.valueOf(fObject.getSite());
        if (URLUtil.isNetworkUrl(site)) {
            String siteHtml = TextUtils.htmlEncode(site);
            locationWebsite.setText(Html.fromHtml("<a href='" + siteHtml + "'>" + siteHtml + "</a>"));
        }
        else {
            locationWebsite.setText(site);
        }

        this.locationRatingWidget.setRating((float) fObject.getRating(),true);
        EImageUtils.loadImage(getContext(), this.locationLogo, fObject.getLogo(), R.mipmap.missing_place);

        // Each update returns to the first tab and filter 0. That is posts for a sponsored place
        // and tagged photos otherwise. The filter is also selected directly rather than left to
        // the tab listener.
        this.tablayout.getTabAt(0).select();
        this.listView.selectFilter(0);

        star.setDrawableStates(R.mipmap.ic_bookmark_red, R.mipmap.ic_bookmark_grey);
        star.setEntityData(fObject, fObject.isStarred());

        // A negative distance is treated as unknown and shows "n/a". Up to 1000 the value is
        // truncated to whole meters, so 734.9 gives "734m". Below 20000 it shows kilometers with
        // two decimals in the default locale, so 2500 gives "2.50km". Anything from 20000 on shows
        // "20km +".
        double distance = RCLocationRegisterUtils.getDistance(getContext(), fObject.getLatitude(), fObject.getLongitude());
        String distStr = "n/a";
        if(distance >= 0){
            if (distance <= 1000) {
                // less than 1 km, should return meters with no decimals
                distStr = (int) distance + "m";
            }
            else if (distance > 1000 && distance < 20000) {
                // more than 1 km, should return kilometers with two decimals
                distStr = String.format("%.02f", (distance / 1000.0d)) + "km";
            }
            else {
                distStr = "20km +";
            }
        }

        locationDistance.setText(distStr);

        //is sponsored
        String membershipLevel = fObject.getCustomDataMap().get("membershipLevel");
        // Uses the same sponsorship rule as the constructor and refreshUserStats, so all three
        // must change together.
        boolean isSponsored = !Utils.isEmpty(membershipLevel) && !"None".equals(membershipLevel);
        if (isSponsored) {
            iconSponsored.setVisibility(View.VISIBLE);
            // The icon file name is built from the lowercased level, so a level of "Gold" asks
            // readImageVersionURL for "ic_sponsored_gold.png".
            EImageUtils.loadImage(getContext(), iconSponsored, RCUtils.readImageVersionURL("ic_sponsored_"+membershipLevel.toLowerCase()+".png"));
        }
        else {
            iconSponsored.setVisibility(View.GONE);
        }
    }
}
