/*
 * Renders a brand profile: header details, a rating summary with a rating dialog, follower and
 * comment counts, a follow button, a tabbed list of promotions, own posts and tagged posts, and a
 * horizontal resellers strip. The constructor binds the widgets, adds the tabs, builds a matching
 * list of FilterModels and wires the list views; updateView then fills in the data and starts the
 * loads. A tab's position is used as an index into listView's filters, so tabs and filters are
 * added in the same order and under the same conditions. Verified brands get the full header,
 * while unverified ones get the notGreenLayout with only tagged posts, unless a setting forces the
 * full layout. Server fetches run through NAsyncCallback and update the widgets in their success
 * handlers.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DataUpdateFinalizedListener;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.MoreLessView;

/**
 * Brand profile screen bound to one EBrandModel, obtained through getObject(); getContact() may be
 * null, so every contact-dependent branch checks it first.
 */
public class BrandView extends RCBaseObjectLinearView<EBrandModel> {
    /**
     * Installed on listView only by refreshListSelectedTab for the tagged-posts filter. It opens
     * the post viewer with a one-element list holding the tapped post.
     */
    final EListViewRowListener<EPostPhotoModel> postsListRowListener = new EListViewRowListener<EPostPhotoModel>() {
        @Override
        public void onObjectSelected(EPostPhotoModel row, int rowPos, View view) {
            RCUtils.startPostViewActivity((Activity) getContext(), row, Utils.createList(row), 8);
        }
    };

    /**
     * Installed only when the promotions (closet items) filter is selected; tapping an item opens
     * the item viewer for that row.
     */
    final EListViewRowListener<EPhotoItemModel> itemsListRowListener = new EListViewRowListener<EPhotoItemModel>() {
        @Override
        public void onObjectSelected(EPhotoItemModel row, int rowPos, View view) {
            RCUtils.startClosetItemViewActivity(getContext(), row);
        }
    };

    private TextView name;
    private MoreLessView descriptionView;
    private ImageView image;
    private ImageView logo;
    private TextView phone;
    private TextView weblink;
    private AdsSlotsView hgView;
    /**
     * name2 and descriptionView2 serve the unverified layout (notGreenLayout), and name and
     * descriptionView serve the verified header. updateView writes the description to both
     * descriptions but hides descriptionView on the unverified path.
     */
    private TextView name2;
    private MoreLessView descriptionView2;
    private ImageView iconSponsored;
    private TextView profileFollowedBy;
    private View followButton;
    private ImageView followButtonImage;
    private TextView followButtonText;
    private TextView commentsNumber;
    private ImageView comments;

    private TextView ratingText;
    private ImageView ratingIcon;
    private TextView noRatingText;

    private TabLayout tablayout;

    private View buttonClosetProfile;
    private View buttonEditProfile;
    /**
     * One list view is shared by every tab. refreshListSelectedTab swaps between postsAdapter and
     * closetItemListAdapter and changes the grid mode before it loads a filter.
     */
    private EListView listView;
    private PostsAdapter postsAdapter;
    private ClosetItemListAdapter closetItemListAdapter;
    private View websiteLine;
    private ResellerAdapter resellerAdapter;
    private EListView resellersList;


    /**
     * Binds all widgets and attaches their click handlers, builds the tabs and the parallel filter
     * list, and starts the resellers list. It does not load the main list; updateView does that.
     */
    public BrandView(final Activity context, EBrandModel object) {
        super(context, object);

        name = findViewById(R.id.name);
        descriptionView = findViewById(R.id.moreLess);

        name2 = findViewById(R.id.name2);
        descriptionView2 = findViewById(R.id.moreLess2);
        image = findViewById(R.id.imageLink);
        logo = findViewById(R.id.logo);
        phone = findViewById(R.id.phone);
        weblink = findViewById(R.id.website);
        hgView = (AdsSlotsView) findViewById(R.id.adsSlotsView);
        iconSponsored = (ImageView) findViewById(R.id.iconSponsored);
        websiteLine = findViewById(R.id.websiteLine);

        buttonClosetProfile = findViewById(R.id.buttonClosetProfile);
        // Stays wired here, but refreshFollowState sets this button to GONE on each update.
        buttonClosetProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContact() != null) {
                    RCUtils.startClosetActivity(getContext(), new RCUser(getContact()), getContact().getName(), RCi18n.CONSTANTS.promotions());
                } else {
                    // A brand known only by name: the items that carry its name.
                    RCUtils.startClosetActivity(getContext(), getObject());
                }
            }
        });

        profileFollowedBy = findViewById(R.id.profileFollowedBy);
        profileFollowedBy.setText("");
        profileFollowedBy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The brand's contact key is read from the custom data map under "cKey"; the
                // followers list is loaded by that key and titled with the brand name.
                String contactKey = getObject().getCustomDataMap().get("cKey");
                RCUtils.startContactsViewActivity(getContext(), getObject().getName(), RCi18n.CONSTANTS.followers(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowers", contactKey);
            }
        });

        followButton = findViewById(R.id.buttonFollowProfile);

        followButtonImage = findViewById(R.id.followButtonImage);
        followButtonText = findViewById(R.id.followButtonText);
        followButtonText.setText(RCi18n.CONSTANTS.follow());

        // Hidden until updateView and refreshFollowState decide whether the viewer may follow this
        // brand.
        followButton.setVisibility(View.GONE);
        commentsNumber = findViewById(R.id.commentsNumber);
        comments = findViewById(R.id.wallComments);
        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContact() != null) {
                    RCUtils.startCommentsActivity(getContext(), new RCUser(getContact()), getContact().getName(), RCi18n.CONSTANTS.comments());
                }

            }
        });

        // Starts disabled with an empty count; updateUserStats enables it once stats arrive and
        // only if the contact allows profile comments.
        EAndroidUtils.setEffectEnableView(comments, false);
        commentsNumber.setText("");

        // One listener is shared by all three rating widgets. Users who are themselves a brand or
        // reseller cannot open the rating dialog.
        View.OnClickListener rateLListener = v -> {
            if (!RCUtils.isCurrentUserBrandOrReseller()) {
                showRatingDialog();
            }
        };
        ratingText = findViewById(R.id.ratingText);
        ratingIcon = findViewById(R.id.ratingIcon);
        noRatingText = findViewById(R.id.noRatingText);

        noRatingText.setText(RCi18n.CONSTANTS.noRating());

        ratingText.setOnClickListener(rateLListener);
        ratingIcon.setOnClickListener(rateLListener);
        noRatingText.setOnClickListener(rateLListener);

        tablayout = findViewById(R.id.tabLayout);
        // Clears any tabs that came with the inflated layout, so the positions start at 0 and line
        // up with the filter list built below.
        tablayout.removeAllTabs();

        // Tab order here must match the filter order built further down: promotions first (only
        // when the contact's shop is shown), then posts, then tagged (only for non-resellers).
        if (RCClientPreferences.showShop(getContact())) {
            tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.promotions()));
        }

        tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.posts()));

        if (!RCUser.isReseller(getContact())) {
            tablayout.addTab(tablayout.newTab().setText(RCi18n.CONSTANTS.tagged()));
        }

        // Selecting tab 0 here happens before the listener is added, so it loads nothing.
        // updateView does the first load through refreshListSelectedTab on the selected tab.
        tablayout.getTabAt(0).select();

        // Reselecting the current tab also calls refreshListSelectedTab, so it reloads that tab's
        // list.
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                refreshListSelectedTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                refreshListSelectedTab(tab.getPosition());
            }
        });

        buttonEditProfile = findViewById(R.id.buttonEditProfile);
        buttonEditProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the brand editor and logs a click event that carries the brand's contact
                // key as ownerKey.
                RCUtils.startBrandEditActivity(getActivity(), getObject());
                String contactKey = getObject().getCustomDataMap().get("cKey");
                EUIEventsTrackManager.getInstance().track("editBrandProfileButtonClick", new String[]{"ownerKey"}, new String[]{contactKey});
            }
        });

        listView = (EListView) findViewById(R.id.listView);

        // The promotions and posts filters are queried by contact key, while the tagged filter is
        // queried by brand name.
        String contactKey = getObject().getCustomDataMap().get("cKey");

        FilterModel closetItemsFilter = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedAll", RCi18n.CONSTANTS.promotions(), "0");
        closetItemsFilter.setFilterParameter(contactKey);

        FilterModel postsFilter = new FilterModel(EPostPhotoModel.class.getName(), "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getContactPostedPhoto", RCi18n.CONSTANTS.posts(), "1");
        postsFilter.setFilterParameter(contactKey);

        FilterModel taggedPostsFilter = new FilterModel(EPostPhotoModel.class.getName(), "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getBrandPostedPhoto", RCi18n.CONSTANTS.tagged(), "2");
        taggedPostsFilter.setFilterParameter(getObject().getName());

        // Example: a verified brand whose contact shows a shop and is not a reseller gets [closet,
        // posts, tagged], matching the tabs [promotions, posts, tagged], so tab 2 selects the
        // tagged filter. A verified reseller without a shop gets only [posts]. Unverified brands
        // get only [tagged] and the tab bar is hidden, so position 0 is the only valid index.
        final List<FilterModel> filters;
        if (RCUtils.isVerifiedBrand(getObject())) {
            filters = Utils.createList(postsFilter);
            if (RCClientPreferences.showShop(getContact())) {
                filters.add(0, closetItemsFilter);
            }
            if (!RCUser.isReseller(getContact())) {
                filters.add(taggedPostsFilter);
            }
            tablayout.setVisibility(View.VISIBLE);
        } else {
            filters = Utils.createList(taggedPostsFilter);
            tablayout.setVisibility(View.GONE);
        }

        postsAdapter = new PostsAdapter(getContext());
        closetItemListAdapter = new ClosetItemListAdapter(getContext());

        listView.setFilters(filters, null);
        // postsAdapter is only the starting adapter; refreshListSelectedTab replaces it with
        // closetItemListAdapter when the promotions tab is chosen.
        listView.setDataAdapter(postsAdapter);
        // The brand name and tag display are set on postsAdapter once here and kept across adapter
        // swaps, because the same instance is reused.
        postsAdapter.setBrandName(getObject().getName());
        postsAdapter.setDisplayTagsOnPostView(true);

        listView.init();

        TextView resellersLabel = findViewById(R.id.resellersLabel);
        resellersLabel.setText(RCi18n.CONSTANTS.resellers());

        resellerAdapter = new ResellerAdapter(getContext());
        resellersList = findViewById(R.id.resellersList);
        // Resellers are requested by the brand's key rather than its contact key, and each tapped
        // reseller opens its own brand view by key.
        FilterModel filter = new FilterModel(EBrandModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getBrandResellers", "Resellers", "0");
        filter.setFilterParameter(getObject().getKey());
        resellersList.setFilter(filter);
        resellersList.setDataAdapter(resellerAdapter);
        resellersList.setLinearLayoutHorizontal(true);
        resellersList.setRowListener(new EListViewRowListener<EBrandModel>() {
            @Override
            public void onObjectSelected(EBrandModel row, int rowPos, View view) {
                RCUtils.startBrandViewActivity(getContext(), row.getKey());
            }
        });
        // Runs after every load: the resellers section is shown only when the adapter holds at
        // least one entity. refreshResellers hides it before each reload, so an empty result
        // leaves it hidden.
        resellersList.addDataUpdateFinalizedListener(new DataUpdateFinalizedListener() {
            @Override
            public void onDataUpdateFinalized(List<ObjectModel> objModels) {
                View layout = findViewById(R.id.resellersLayout);
                if (Utils.isListEmpty(resellerAdapter.getEntities())) {
                    layout.setVisibility(View.GONE);
                } else {
                    layout.setVisibility(View.VISIBLE);
                }
            }
        });
        resellersList.init();
    }

    /**
     * Builds the rating dialog around an RCRateObjectView. The positive button is added only when
     * that view allows rating. Its label is the change wording if the user's stored userRating is
     * above 0, otherwise the rate wording.
     */
    private void showRatingDialog() {
        final RCRateObjectView rcRateObjectView = new RCRateObjectView(getActivity(), getObject());
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setTitle(RCi18n.CONSTANTS.rating() + " " + getObject().getName())
                .setView(rcRateObjectView);

        if (rcRateObjectView.isAllowedToRate()) {
            // A missing or unparsable userRating falls back to 0.0, which selects the rate
            // wording.
            double oldRating = ParserUtils.toDouble(getObject().getReservedDataMap().get("userRating"), 0.0);
            // The real click handling is attached after show() so the dialog can stay open without a rating.
            builder.setPositiveButton(oldRating > 0 ? RCi18n.CONSTANTS.change_verb() : Ei18n.CONSTANTS.rate_verb(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
        }

        builder.setNegativeButton(Ei18n.CONSTANTS.Cancel(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // The rating view is filled before the dialog is shown, so it opens with current data.
        rcRateObjectView.updateView();

        // AlertDialog creates its buttons only when it is shown, so the positive button can be
        // fetched and its listener replaced only after show().
        final AlertDialog dialog = builder.show();
        final Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A rating must be above 0. The insert runs asynchronously and the dialog closes
                // at once without waiting; refreshObjectModel runs only on success. With no
                // rating, a toast appears and the dialog stays open.
                if (rcRateObjectView.getRating() > 0) {
                    rcRateObjectView.insertRating(new NAsyncCallback<ResponseInfo>() {
                        @Override
                        public void onSuccess(ResponseInfo result, String message) {
                            refreshObjectModel();
                        }
                    });
                    dialog.dismiss();
                } else {
                    EAndroidUtils.toast(getContext(), "Please choose a rating!");
                }
            }
        });
    }

    /**
     * Looks up the filter at the tab position and chooses the layout by the filter's datasource
     * method name. Posts use a one-column list with no row listener. Tagged posts use a 3-column
     * grid for verified brands, otherwise a list, and open the post viewer on tap. Promotions use
     * a 2-column grid with the closet adapter. The adapter and grid are set before selectFilter,
     * so loaded rows go to the right adapter. The position must be below the size of the filter
     * list.
     */
    private void refreshListSelectedTab(int selectedTabPos) {
        FilterModel selectedFilter = (FilterModel) listView.getFilters().get(selectedTabPos);

        if (selectedFilter.getFilterMethodName().equals("biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getContactPostedPhoto")) {
            listView.setGridMode(false, 1);
            postsAdapter.setGridMode(false);
            listView.setRowListener(null);
            listView.setDataAdapter(postsAdapter);
        } else if (selectedFilter.getFilterMethodName().equals("biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getBrandPostedPhoto")) {
            if (RCUtils.isVerifiedBrand(getObject())) {
                listView.setGridMode(true, 3);
                postsAdapter.setGridMode(true);
            } else {
                listView.setGridMode(false, 1);
                postsAdapter.setGridMode(false);
            }
            listView.setRowListener(postsListRowListener);
            listView.setDataAdapter(postsAdapter);
        } else if (selectedFilter.getFilterMethodName().equals("biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedAll")) {
            listView.setGridMode(true, 2);
            listView.setDataAdapter(closetItemListAdapter);
            listView.setRowListener(itemsListRowListener);
        }
        listView.selectFilter(selectedTabPos);
    }

    /**
     * Returns the brand's contact, which is null for a brand known only by name; callers test it
     * before use.
     */
    public EContactModel getContact() {
        return getObject().getContact();
    }

    /**
     * Shows "..." as a placeholder and hides the comments icon, then requests one EUserStatsModel
     * for the brand's contact key. An empty result sets a fixed zero-followers text; a non-empty
     * one goes to updateUserStats.
     */
    private void refreshUserStats() {
        profileFollowedBy.setText("...");
        commentsNumber.setText("");
        comments.setVisibility(View.GONE);
        String contactKey = getObject().getCustomDataMap().get("cKey");

        FilterModel filterModel = new FilterModel(EUserStatsModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserStats",
                "Get user stats", "0");
        // Only the first stats record is needed, so the request is capped at one entity.
        filterModel.setSize(1);
        filterModel.setFilterParameter(contactKey);
        filterModel.setDocFilter(new DocFilter());

        EBaseAppContext.getDSEndpoint(getContext()).getEntities(filterModel, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList result, String message) {
                List<EUserStatsModel> userStats = new Utils.ObjectListExtractor<EUserStatsModel>().extract(result);
                if (userStats.size() > 0) {
                    EUserStatsModel userStatsModel = userStats.get(0);
                    updateUserStats(userStatsModel);
                } else {
                    profileFollowedBy.setText("Followed by 0 people");
                }
            }

            @Override
            public void onFailure(Throwable error, String message) {
                // Failure goes to the default handling only, so the followers text keeps its "..."
                // placeholder.
                super.onFailure(error, message);
            }
        });
    }

    /**
     * Always updates the followers text. The comment count and icon are shown only when a contact
     * exists. The icon becomes visible either way, but it is enabled and its count shown only if
     * the contact allows profile comments.
     */
    public void updateUserStats(EUserStatsModel userStats) {
        profileFollowedBy.setText(RCi18n.CONSTANTS.followedByXPeople(userStats.getFollowed()));
        if (getContact() != null) {
            commentsNumber.setText("" + userStats.getNoComments());

            boolean enableProfileComments = RCClientPreferences.profileCommentsEnabled(getContact());
            EAndroidUtils.setEffectEnableView(comments, enableProfileComments);
            commentsNumber.setVisibility(enableProfileComments ? View.VISIBLE : View.GONE);
            comments.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the contact's followStatus to label and icon: notFollowed gives follow with ic_follow,
     * requested gives cancel request with the coloured icon, followed gives unfollow with
     * ic_following_white. Any other or missing value keeps ic_follow and leaves the current label
     * as it is.
     */
    public void updateFollowState(EContactModel followedContact) {
        String followState = followedContact.getReservedDataMap().get("followStatus");
        int iconResourceId = R.mipmap.ic_follow;
        if ("notFollowed".equals(followState)) {
            followButtonText.setText(RCi18n.CONSTANTS.follow());
        } else if ("requested".equals(followState)) {
            followButtonText.setText(RCi18n.CONSTANTS.cancelRequest());
            iconResourceId = R.mipmap.ic_follow_color;
        } else if ("followed".equals(followState)) {
            iconResourceId = R.mipmap.ic_following_white;
            followButtonText.setText(RCi18n.CONSTANTS.unfollow());
        }
        followButtonImage.setImageResource(iconResourceId);
    }

    /**
     * Hides the closet button. With a contact, it loads stats and, unless that contact is the
     * signed-in user, sets up the follow button and its click action. With no contact, the button
     * is shown but disabled.
     */
    private void refreshFollowState() {
        String contactKey = getObject().getCustomDataMap().get("cKey");
        EContactModel followedContact = getObject().getContact();
        buttonClosetProfile.setVisibility(View.GONE);
        if (followedContact != null) {
            refreshUserStats();
            boolean showShop = RCClientPreferences.showShop(getContact());
            // Compares the signed-in user's contact key with the brand's contact key to tell
            // whether the brand is the viewer's own account.
            boolean isFollowedRC = RedCarpetContext.get(getContext()).CurrentUser.contactModel.getKey().equals(followedContact.getKey());

            if (!isFollowedRC) {
                updateFollowState(followedContact);
                followButton.setVisibility(View.VISIBLE);

                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String newAction;
                        // The action is decided at click time from the session's user profile, not
                        // from the followStatus shown on the label. Not followed maps to follow,
                        // requested to cancel, followed to unfollow, and any other status to
                        // follow.
                        RCSharedUtils.FollowStatus status = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), followedContact);
                        if (status == RCSharedUtils.FollowStatus.NOTFOLLOWED) {
                            newAction = "follow";
                        } else if (status == RCSharedUtils.FollowStatus.REQUESTED) {
                            newAction = "cancel";
                        } else if (status == RCSharedUtils.FollowStatus.FOLLOWED) {
                            newAction = "unfollow";
                        } else {
                            newAction = "follow";
                        }

                        // Unfollowing asks for confirmation first, and the icon is reset only once
                        // the user confirms. The other actions update the icon right away, before
                        // the request. Each path hands the action, the contact and the label view
                        // to RCUtils.followUnfollow.
                        if ("unfollow".equals(newAction)) {
                            EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.unfollow(), RCi18n.CONSTANTS.unfollowBrandConfirmationMsg(), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    followButtonImage.setImageResource(R.mipmap.ic_follow);
                                    RCUtils.followUnfollow(getContext(), newAction, followedContact, followButtonText);
                                }
                            });
                        } else {
                            followButtonImage.setImageResource("cancel".equals(newAction) ? R.mipmap.ic_follow : R.mipmap.ic_following_white);
                            RCUtils.followUnfollow(getContext(), newAction, followedContact, followButtonText);
                        }

                    }
                });
            }
        } else {
            followButton.setVisibility(View.VISIBLE);
            followButton.setClickable(false);
            EAndroidUtils.setEffectEnableView(followButton, false);
        }
    }

    /**
     * Takes one of two paths. Unverified brands, unless the brandImageLogoActiveView setting is
     * on, get the compact notGreenLayout. Other brands get the full header with images, contact
     * details, highlights, follow state and the selected tab's list. Both paths then apply the
     * rating summary and reload the resellers.
     */
    @Override
    public void updateView() {
        final EBrandModel object = getObject();
        descriptionView.setDescription(object.getDescription());
        descriptionView2.setDescription(object.getDescription());

        boolean showBrandLogoInActiveTab = ApplicationContext.getSettingValue("brandImageLogoActiveView", false);
        if (!RCUtils.isVerifiedBrand(getObject()) && !showBrandLogoInActiveTab) {
            // The empty URL makes the placeholder brand image show on the compact layout.
            EImageUtils.loadImage(getContext(), image, "", R.mipmap.missing_brand);
            ratingText.setVisibility(View.VISIBLE);
            ratingIcon.setVisibility(View.VISIBLE);
            noRatingText.setVisibility(View.VISIBLE);
            name2.setText(object.getName());

            findViewById(R.id.imageLayout).setVisibility(View.GONE);
            findViewById(R.id.infoLayout).setVisibility(View.GONE);
            descriptionView.setVisibility(View.GONE);
            hgView.setVisibility(View.GONE);

            // A reseller contact gets no tagged-posts list here; otherwise position 0 is loaded,
            // which on this path is the only filter, tagged.
            if (getObject().getContact() != null && RCUser.isReseller(getObject().getContact())) {
                listView.setVisibility(View.GONE);
            } else {
                refreshListSelectedTab(0);
                listView.setVisibility(View.VISIBLE);
            }

            findViewById(R.id.notGreenLayout).setVisibility(View.VISIBLE);
        } else {
            // When the brand's key equals the signed-in client key, the owner sees the edit button
            // instead of follow.
            if (getObject().getKey() != null && getObject().getKey().equals(RedCarpetContext.get(getContext()).CurrentUser.clientKey)) {
                followButton.setVisibility(View.GONE);
                buttonEditProfile.setVisibility(View.VISIBLE);
            } else {
                followButton.setVisibility(View.VISIBLE);
                buttonEditProfile.setVisibility(View.GONE);
            }

            // A brand without a key cannot be rated, so its rating widgets are hidden; the rating
            // block below leaves them hidden unless the rating count reaches the threshold.
            if (getObject().getKey() == null) {
                ratingText.setVisibility(View.GONE);
                ratingIcon.setVisibility(View.GONE);
                noRatingText.setVisibility(View.GONE);
            }

            EImageUtils.loadImage(getContext(), image, object.getThumbnailOrImage(), R.mipmap.missing_brand);
            EImageUtils.loadImage(getContext(), logo, object.getLogo(), R.mipmap.missing_brand);
            name.setText(object.getName());
            phone.setText(object.getPhone());
            // An empty site hides the whole website row. Otherwise the site becomes an anchor, and
            // LinkMovementMethod makes the link in the TextView respond to taps.
            if (Utils.isEmpty(object.getSite())) {
                websiteLine.setVisibility(View.GONE);
            } else {
                weblink.setMovementMethod(LinkMovementMethod.getInstance());
                weblink.setText(Html.fromHtml("<a href='" + object.getSite() + "'>" + object.getSite() + "</a>"));
            }

            boolean showHighlights = ApplicationContext.getSettingValue("showBrandHighlights", false);
            // Highlights need both a non-empty list and the showBrandHighlights setting.
            if (!Utils.isListEmpty(object.getHighlights()) && showHighlights) {
                hgView.setVisibility(View.VISIBLE);
                hgView.setImageLinks(object.getHighlights());
                hgView.updateView();
            } else {
                hgView.setVisibility(View.GONE);
            }

            refreshFollowState();
            findViewById(R.id.imageLayout).setVisibility(View.VISIBLE);
            findViewById(R.id.infoLayout).setVisibility(View.VISIBLE);
            descriptionView.setVisibility(View.VISIBLE);
            // Loads whichever tab is selected, which is tab 0 the first time, because the
            // constructor selected it before the listener was attached.
            refreshListSelectedTab(tablayout.getSelectedTabPosition());
            findViewById(R.id.notGreenLayout).setVisibility(View.GONE);

            // The sponsored icon URL is built from the lowercased membership level, so "Gold"
            // gives ic_sponsored_gold.png; an empty level or "None" hides the icon.
            String membershipLevel = object.getCustomDataMap().get("membershipLevel");
            if (!Utils.isEmpty(membershipLevel) && !"None".equals(membershipLevel)) {
                iconSponsored.setVisibility(View.VISIBLE);
                EImageUtils.loadImage(getContext(), iconSponsored, RCUtils.readImageVersionURL("ic_sponsored_" + membershipLevel.toLowerCase() + ".png"));
            } else {
                iconSponsored.setVisibility(View.GONE);
            }
        }

        // Example: with the default threshold of 1 and a ratingCount of 3, the icon turns orange
        // and the currentRating value is shown. With a count of 0, the grey no-rating state is
        // used instead. A missing count is parsed by ParserUtils.toInt.
        int minNoOfRatingsReq = ApplicationContext.getSettingValue("minNoOfRatingsReq", 1);
        int ratingCount = ParserUtils.toInt(getObject().getReservedDataMap().get("ratingCount"));
        if (ratingCount >= minNoOfRatingsReq) {
            ratingIcon.setColorFilter(getResources().getColor(R.color.accentOrange));
            ratingText.setVisibility(View.VISIBLE);
            noRatingText.setVisibility(View.GONE);
            double oldRating = ParserUtils.toDouble(getObject().getReservedDataMap().get("currentRating"));
            String ratingString = EAndroidUtils.formatNumber(oldRating, 1);
            ratingText.setText(ratingString);
        } else {
            // The grey no-rating state is applied only for keyed brands or the compact layout. A
            // keyless brand on the full layout keeps the hidden state set above.
            if (getObject().getKey() != null || (!RCUtils.isVerifiedBrand(getObject()) && !showBrandLogoInActiveTab)) {
                ratingIcon.setColorFilter(getResources().getColor(R.color.gray));
                ratingText.setVisibility(View.GONE);
                noRatingText.setVisibility(View.VISIBLE);
            }
        }

        refreshResellers();
    }

    /**
     * Hides the resellers section, then reloads filter 0; the update listener from the constructor
     * shows the section again if the load returns entities.
     */
    private void refreshResellers() {
        findViewById(R.id.resellersLayout).setVisibility(View.GONE);
        resellersList.selectFilter(0);
    }

    /**
     * Frees postsAdapter after the base class teardown; the null check covers the case where it
     * was never created.
     */
    @Override
    public void destroyView() {
        super.destroyView();
        if (postsAdapter != null) {
            postsAdapter.destroyAdapter();
        }
    }

    /**
     * Gives the layout resource that the base class inflates before the constructor looks up its
     * widgets.
     */
    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_brand_view;
    }
}
