/*
 * A paged entity list for the wall that picks its row adapter and its layout anew on every data
 * update, based on the entity class named by the selected filter. Adapters are kept in fields and
 * reused on later switches; most are built the first time their class is shown. For photo posts,
 * scroll-state changes and finished data updates schedule a delayed check that finds the center
 * row and asks its post view to play a video. In spotlight mode, mergeSpotlightData splices a page
 * of posts into the spotlight adapter and fadeView flashes one of its rows; both return early
 * unless the spotlight adapter is the active one.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.DataUpdateFinalizedListener;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.views.EListView;

/**
 * Entities list to be used as wall page
 * Android specific implementations
 */
public class WallListView extends EListView {

    /**
     * The adapters below stay null until the first data update for their entity class creates
     * them; profileCoverAdapter is the one exception, since the constructor builds it.
     */
    private PostsAdapter postAdapter;
    private EventListAdapter eventAdapter;
    private ContactListAdapter contactAdapter;
    private ContactGroupAdapter groupAdapter;
    private CoverAdapter coverAdapter;
    private ManifestAdapter manifestAdapter;
    private LocationListAdapter locationListAdapter;
    private RCNotificationsAdapter notificationsAdapter;
    private BrandAdapter brandAdapter;
    private ChatRoomAdapter chatRoomAdapter;
    private ClosetItemListAdapter closetItemListAdapter;
    private ProfileCoverAdapter profileCoverAdapter;

    /**
     * When true, contact filters use profileCoverAdapter in a two-column grid instead of
     * contactAdapter in a single list. It is read at each data update, so it has to be set before
     * data arrives to take effect.
     */
    private boolean displayContactAsCover = false;
    
    /**
     * Chooses the spotlight grid over the post list for photo-post filters. Like
     * displayContactAsCover, it is applied only on the next data update.
     */
    private boolean useSpotlightAdapter = false;
    private SpotlightAdapter spotlightAdapter;
    
    /**
     * Create entity list for the wall
     */
    public WallListView(Context context) {
        super(context);
        
        // Because this adapter is built eagerly, the null check in the contact-as-cover branch
        // does not create a second one.
        profileCoverAdapter = new ProfileCoverAdapter(context);
        
        setPageSize(30);
        setDatasource(new EDatasource(context));

        // Only photo-post filters react here: each scroll-state change reschedules the center-row
        // video check.
        getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                FilterModel currentFilter = getSelectedFilter();
                if (currentFilter != null && currentFilter.getEntityClassName().equals(EPostPhotoModel.class.getName())) {
                    //check and play auto video
                    checkAndStartTimer();
                }
            }
        });
        
        addDataUpdateListener(new DataUpdateListener() {
            @Override
            public void onDataUpdate(List<ObjectModel> newEntities) {
                // Forgetting the remembered center row lets the next timer run treat whatever row
                // is centered as new, so a video can start again after a reload.
                currentCenterView = null; //reset center view
                // With no filter selected, the current adapter and layout are left unchanged.
                if (getSelectedFilter() == null) {
                    return;
                }
                // Every branch follows the same steps: compare the filter's entity class name with
                // one model class, build that adapter if it is missing, and call setGridMode only
                // when the current mode differs (two columns for grid adapters, one for lists).
                // Then it installs the adapter. A class that matches no branch keeps whatever
                // adapter is already set.
                if (getSelectedFilter().getEntityClassName().equals(EPostPhotoModel.class.getName())) {
                    if (useSpotlightAdapter) {
                        if (spotlightAdapter == null) {
                            spotlightAdapter = new SpotlightAdapter(context);
                        }
                        if (!isGrid()) {
                            setGridMode(true, 2);
                        }
                        setDataAdapter(spotlightAdapter);
                    } else {
                        if (postAdapter == null) {
                            postAdapter = new PostsAdapter(context);
                            postAdapter.setDisplayTagsOnPostView(RCClientPreferences.displayTagsOnPostViewWall());
                        }
                        if (isGrid()) {
                            setGridMode(false, 1);
                        }
                        setDataAdapter(postAdapter);
                    }
                } else if (getSelectedFilter().getEntityClassName().equals(ELocationEventModel.class.getName())) {
                    if (eventAdapter == null) {
                        eventAdapter = new EventListAdapter(context);
                    }
                    if (isGrid()) {
                        setGridMode(false, 1);
                    }
                    setDataAdapter(eventAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(EContactModel.class.getName()) && !displayContactAsCover) {

                    if (contactAdapter == null) {
                        contactAdapter = new ContactListAdapter(context);
                    }
                    if (isGrid()) {
                        setGridMode(false, 1);
                    }
                    setDataAdapter(contactAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(ELocationModel.class.getName())) {
                    if (locationListAdapter == null) {
                        locationListAdapter = new LocationListAdapter(context);
                    }
                    if (isGrid()) {
                        setGridMode(false, 1);
                    }
                    setDataAdapter(locationListAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(EPhotoItemModel.class.getName())) {
                    if (closetItemListAdapter == null) {
                        closetItemListAdapter = new ClosetItemListAdapter(context);
                    }
                    if (!isGrid()) {
                        setGridMode(true, 2);
                    }
                    setDataAdapter(closetItemListAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(ENotificationModel.class.getName())) {
                    if (notificationsAdapter == null) {
                        notificationsAdapter = new RCNotificationsAdapter(context);
                    }
                    if (isGrid()) {
                        setGridMode(false, 1);
                    }
                    setDataAdapter(notificationsAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(EBrandModel.class.getName())) {
                    if (brandAdapter == null) {
                        brandAdapter = new BrandAdapter(context);
                    }
                    if (isGrid()) {
                        setGridMode(false, 1);
                    }
                    setDataAdapter(brandAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(EChatRoomModel.class.getName())) {
                    if (chatRoomAdapter == null) {
                        chatRoomAdapter = new ChatRoomAdapter(context);
                    }
                    if (isGrid()) {
                        setGridMode(false, 1);
                    }
                    setDataAdapter(chatRoomAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(EContactGroupModel.class.getName())) {
                    if (groupAdapter == null) {
                        groupAdapter = new ContactGroupAdapter(context);
                    }
                    if (isGrid()) {
                        setGridMode(false, 1);
                    }
                    setDataAdapter(groupAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(EContactModel.class.getName()) && displayContactAsCover) {
                    if (profileCoverAdapter == null) {
                        profileCoverAdapter = new ProfileCoverAdapter(context);
                    }

                    if (!isGrid()) {
                        setGridMode(true, 2);
                    }

                    setDataAdapter(profileCoverAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(ECoverTemplateModel.class.getName())) {
                    if (coverAdapter == null) {
                        coverAdapter = new CoverAdapter(context);
                    }

                    if (!isGrid()) {
                        setGridMode(true, 2);
                    }

                    setDataAdapter(coverAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(RCManifestModel.class.getName())) {
                    if (manifestAdapter == null) {
                        manifestAdapter = new ManifestAdapter(context);
                    }

                    if (!isGrid()) {
                        setGridMode(true, 2);
                    }

                    setDataAdapter(manifestAdapter);
                } 


            }
        });
        
        // Unlike the scroll listener, this runs the center-row check for every filter. The check
        // only acts on rows that hold a PostDefaultView.
        addDataUpdateFinalizedListener(new DataUpdateFinalizedListener() {
            @Override
            public void onDataUpdateFinalized(List<ObjectModel> newEntities) {
                //check for active video in center of screen
                checkAndStartTimer();
            }
        });
    }
    
    /**
     * The last row found at the center. The timer acts only when the center row changes, so a
     * video is not asked to play again while the same row stays centered.
     */
    private View currentCenterView = null;
    private SelfResetTimer timer = new SelfResetTimer();

    /**
     * Hands the timer a task with a delay of 300. When the task runs, it takes the center row from
     * calculateCenterView and, if that row is new and holds a PostDefaultView while auto-play is
     * enabled in preferences, calls checkAndPlayVideo on it.
     */
    private void checkAndStartTimer() {
        timer.run(new Runnable() {
            @Override
            public void run() {
                View centerView = calculateCenterView();
                // This is an identity comparison: a recycled row object that comes back to the
                // center is not treated as new.
                if (centerView != null && currentCenterView != centerView) {
                    currentCenterView = centerView;
                    //check for a ready video and start it
                    View pdv = centerView.findViewById(R.id.postDefaultView);
                    if (pdv != null && pdv instanceof PostDefaultView && RCClientPreferences.autoPlayVideos()) {
                        ((PostDefaultView) pdv).checkAndPlayVideo();
                    }
                }

            }
        }, 300);
    }

    public void setDisplayContactAsCover(boolean displayContactAsCover) {
        this.displayContactAsCover = displayContactAsCover;
    }

    /**
     * Calls destroyAdapter on the post adapter only, and only if it was created. None of the other
     * adapters are touched.
     */
    public void destroyAdapters() {
        if (postAdapter != null) {
            postAdapter.destroyAdapter();
        }
    }
    
//    --- spotlight mode stuff ---

    public void setUseSpotlightAdapter(boolean useSpotlightAdapter) {
        this.useSpotlightAdapter = useSpotlightAdapter;
    }
    
    /**
     * Returns -1 when the spotlight adapter is not active. Otherwise it copies the offset and doc
     * filter into the selected filter, keeps existing entries up to (but not including) the first
     * one whose key equals the first new post's key, appends every new post, and returns the
     * number of entries kept. Example: existing A,B,C,D plus new C,E gives A,B,C,E and returns 2.
     * If the key is not found, all old entries are kept.
     */
    public int mergeSpotlightData(List<EPostPhotoModel> postPhotoModels, FilterModel sourceFilter) {
        if (getDataAdapter() != spotlightAdapter) {
            return -1;
        }
        //you should be careful that the source filter and current filter are compatible
        //only offset, docfilter and date interval should be different
        //you have to make this check
        getSelectedFilter().setOffset(sourceFilter.getOffset());
        getSelectedFilter().setDocFilter(sourceFilter.getDocFilter());
        
        //first post of the new data
        EPostPhotoModel fistPost = postPhotoModels.get(0);
        int totalRemoved = 0;
        
        //keep the existing items that come before the first new post
        List<EPostPhotoModel> entities = new LinkedList<EPostPhotoModel>();
        for (EPostPhotoModel pp : spotlightAdapter.getEntities()) {
            if (pp.getKey().equals(fistPost.getKey())) {
                break;
            }
            entities.add(pp);
            totalRemoved++; //count kept items
        }
        //append the new items
        for (EPostPhotoModel pp : postPhotoModels) {
            entities.add(pp);
        }
        // The merged linked list is copied into an ArrayList before it replaces the adapter's
        // entities.
        List<EPostPhotoModel> entityList = new ArrayList<EPostPhotoModel>();
        for (int i=0; i<entities.size(); i++) {
            entityList.add(entities.get(i));
        }
        
        //reset the data
        spotlightAdapter.setEntities(entityList);
        spotlightAdapter.notifyDataSetChanged();
        // Sets the page-scroll loader's previousTotal to the merged item count and clears
        // loadingNew, so the loader's state matches the replaced list rather than the pre-merge
        // one.
        getLoadPageScroll().previousTotal = spotlightAdapter.getItemCount();
        getLoadPageScroll().loadingNew = false;
        
        return totalRemoved;
    }
    
    /**
     * Returns early unless spotlight is active and the row at position is currently laid out;
     * findViewByPosition gives null for rows that are not attached. The post frame gets a black
     * background and its alpha animates from 1.0 to 0.4 over 400 ms, then back to 1.0 over another
     * 400 ms with a transparent background.
     */
    public void fadeView(int position) {
        if (spotlightAdapter != getDataAdapter()) {
            return;
        }
        
        final View listItem = getListView().getLayoutManager().findViewByPosition(position);
        if (listItem == null) {
            return;
        }

        final View imageView = listItem.findViewById(R.id.postFrameLayout);
        imageView.setBackgroundColor(getResources().getColor(R.color.black));
        AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.4f);
        fadeAnimation.setDuration(400);
        fadeAnimation.setFillAfter(true);
        fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Fill-after held the first animation at 0.4, so this reverse animation starts
                // from that alpha, and fill-after keeps the final 1.0.
                AlphaAnimation fadeAnimation = new AlphaAnimation(0.4f, 1.0f);
                fadeAnimation.setDuration(400);
                fadeAnimation.setFillAfter(true);
                imageView.startAnimation(fadeAnimation);
                imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        imageView.startAnimation(fadeAnimation);
    }

}
