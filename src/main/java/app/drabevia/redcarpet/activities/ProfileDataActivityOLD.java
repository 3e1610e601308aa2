/*
 * Shows one user's profile screen. The user comes either from a serialized intent extra or from an
 * asynchronous fetch by key or filter parameter, and setupUI only runs once the user is known.
 * setupUI builds a posts list. For a suspended user its header is a suspended-profile view.
 * Otherwise it gets a profile header and a tab strip, and the tabs switch the list between list
 * and grid mode. The shared `user` field stays null until it is resolved, which is why the options
 * menu, onResume and entity updates all check it. Touches also pass through a swipe detector,
 * where a right swipe acts as back. Floating action items start NewPostActivity with a picture
 * type.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.PostsListView;
import app.drabevia.redcarpet.views.ProfileDataHeader;
import app.drabevia.redcarpet.views.ProfileDataTabs;
import app.drabevia.redcarpet.views.RCBottomNavBar;
import app.drabevia.redcarpet.views.SuspendedProfileView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;

import java.util.ArrayList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.SimpleSwipeGestureListener;
import ro.alvatra.androidlib.base.DataUpdateFinalizedListener;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.FilterSelectionListener;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.CloneView;

@Deprecated
public class ProfileDataActivityOLD extends RedCarpetBaseActivity {

    /**
     * Intent extra key. Its string value is handed to the profile header as the preview cover ID,
     * but only for profiles that are not suspended.
     */
    public static final String EXTRA_PREVIEW_COVER_KEY = "EXTRA_PREVIEW_COVER_KEY";

    /**
     * Created in setupUI, so it stays null if no user could be resolved. onDestroy and
     * onEntityUpdateReceived check for that.
     */
    private PostsListView postsList;
    /**
     * Null for suspended profiles, because setupUI then builds only the suspended view. Every use
     * of the header therefore null-checks it.
     */
    private ProfileDataHeader profileDataHeader;
    private ProfileDataTabs profileDataTabs;
    /**
     * Set only when the profile is suspended, and it then replaces both the header and the tabs.
     */
    private SuspendedProfileView suspendedProfileView;

    /**
     * While the tabs are pinned, this holds the view removed from stickyView and shown in the
     * popup. It is put back and reset to null when unpinned.
     */
    private View stickyViewChild;
    /**
     * Container with id `sticky`. It is looked up again after every data update and is null when
     * the list holds no such view.
     */
    private ViewGroup stickyView;

    private RCUser user;
    /**
     * 24dp converted to pixels, computed once per enableStickyTabs call. It is used in both the
     * pin threshold and the popup's y offset.
     */
    private int px24;

    /**
     * True only when the user came as an intent extra. It makes the first onResume skip a
     * redundant header refresh, and onResume clears it.
     */
    private boolean firstLoaded = false;

    private GestureDetectorCompat gestureDetector;

    private RCBottomNavBar rcBottomNavBar;

    /**
     * Needs the launching intent to carry extras, since getExtras() is dereferenced directly.
     * Lookup order is the serialized user first, then the entity key, then the filter parameter
     * with its method.
     */
    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        this.gestureDetector = new GestureDetectorCompat(this, new ProfileGestureListener());

        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        user = (RCUser) getIntent().getExtras().getSerializable("ENTITY_VIEW_EXTRA");
        if(user != null) {
            setupUI(user);

            // Set only on this synchronous path. On the fetch path `user` is still null at the
            // first onResume, so that refresh is skipped anyway.
            firstLoaded = true;
        } else {
            //fetch user by KEY:
            String key = getIntent().getExtras().getString("REQUEST_ENTITY_KEY_EXTRA");
            // Stays null for a plain key lookup. It is set only when falling back to the filter
            // parameter.
            String filterMethod = null;
            if(key == null) {
                key = getIntent().getExtras().getString("REQUEST_ENTITY_FILTER_PARAMETER");
                filterMethod = getIntent().getExtras().getString("REQUEST_ENTITY_FILTER_METHOD");
            }
            // With neither a key nor a filter parameter, only a toast is shown and the screen gets
            // no content.
            if(key == null) {
                EAndroidUtils.toast(getContext(), "Unable to parse data ID!");
                return;
            }

            // The fetch is asynchronous. The UI is built in onSuccess, so the fields that setupUI
            // creates stay null until then.
            EBaseAppContext.getDSEndpoint(this).getEntityObject(EContactModel.class.getName(), key, filterMethod, new NAsyncCallback<ObjectModel>() {
                @Override
                public void onSuccess(ObjectModel result, String requestId) {
                    // A null result means no such entity, so a not-found message is shown instead
                    // of the profile.
                    if(result == null) {
                        showNotFoundMessage("This profile does not exist.");
                    } else {
                        user = new RCUser((EContactModel) result);

                        // onCreateOptionsMenu returns early while `user` is null, so rebuilding
                        // the menu here adds share, edit or chat now that the user is known.
                        invalidateOptionsMenu();
                        setupUI(user);
                    }
                }
            });
        }
    }

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
    }

    /**
     * Builds the whole screen for the given user, in this order: the posts list with its headers,
     * then init, then the first filter or header update, then listeners, then the main view and
     * the bottom navigation.
     */
    private void setupUI(RCUser user) {
        // Viewing your own profile (same key as the context's current user) shows the "my profile"
        // title. Any other profile shows that user's name.
        if (!RedCarpetContext.get(ProfileDataActivityOLD.this).CurrentUser.getKey().equals(user.getKey())) {
            setTitle(user.readName());
        } else {
            setTitle(Ei18n.CONSTANTS.myProfile());
        }

        boolean showPhotos = true;

        // The privacy check applies only to other users' profiles. Your own posts are always
        // shown.
        if (!RedCarpetContext.get(getContext()).CurrentUser.getKey().equals(user.getKey())) {
            boolean notFollowed = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), user.contactModel) !=
                    RCSharedUtils.FollowStatus.FOLLOWED;

            // Posts are hidden only for a private profile you don't follow. For example, private
            // and FOLLOWED is shown, and public and not followed is shown.
            if(notFollowed && user.isPrivate()) {
                //user can't view private posts...
                showPhotos = false;
            }
        }

        // Parses the `suspended` entry of the reserved data map. That one flag decides whether the
        // header and tabs are built or the suspended view instead.
        boolean suspended = ParserUtils.toBoolean(user.getReservedDataMap().get("suspended"));

        String filterMethod = "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getUserPostedPhoto";
        postsList = new PostsListView(this, user.username, filterMethod);
        postsList.setFilterSelectionListener(new FilterSelectionListener() {
            @Override
            public void onFilterSelected(int index, FilterModel filter) {
                if(profileDataHeader != null) {
                    profileDataHeader.updateView();
                }
            }
        });

        if(suspended) {
            suspendedProfileView = new SuspendedProfileView(getContext(), user);
            postsList.setHeader(suspendedProfileView);
        } else {
            profileDataTabs = new ProfileDataTabs(getContext(), user);

            profileDataHeader = new ProfileDataHeader(getContext(), user);
            String previewCoverId = getIntent().getStringExtra(EXTRA_PREVIEW_COVER_KEY);
            profileDataHeader.setPreviewCoverID(previewCoverId);

            // Header order matters. The profile header comes before the tabs, and both take
            // adapter positions ahead of the posts, which the span lookup below relies on.
            postsList.getDataAdapter().addHeader(profileDataHeader);
            postsList.getDataAdapter().addHeader(profileDataTabs);

            // A max of 0 means views of type 9999 are never kept in the RecyclerView pool for
            // reuse.
            postsList.getListView().getRecycledViewPool().setMaxRecycledViews(9999, 0);

            // Used only in grid mode. A tap opens the post viewer with the tapped post and the
            // list's full data.
            final EListViewRowListener<EPostPhotoModel> rowListenerToDelegate = new EListViewRowListener<EPostPhotoModel>() {
                @Override
                public void onObjectSelected(EPostPhotoModel model, int position, View v) {
                    RCUtils.startPostViewActivity(getContext(), model, postsList.getData(), -1);
                }
            };

            profileDataTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                // Saves the vertical scroll offset before switching adapters and scrolls by it
                // afterwards, so changing tabs keeps roughly the same position.
                private void refreshSelectedTab(TabLayout.Tab tab) {
                    int scroll = postsList.getListView().computeVerticalScrollOffset();

                    // Tab 0 is list mode with no row listener. Tab 1 is grid mode and delegates
                    // taps to the post viewer. Any other position only re-applies the scroll.
                    if(tab.getPosition() == 0) {
                        postsList.switchAdapter(false, true);
                        postsList.setRowListener(null);
                    } else if(tab.getPosition() == 1) {

                        ((GridLayoutManager)postsList.getRecyclerLayoutManager())
                                .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                    @Override
                                    public int getSpanSize(int i) {
                                        if (i < postsList.getDataAdapter().getHeaders().size()) {
                                            return 3;
                                        }
                                        return 1;
                                    }
                                });
                        postsList.switchAdapter(true, true);
                        postsList.setRowListener(rowListenerToDelegate);
                    }
                    postsList.getListView().scrollBy(0, scroll);
                    // The header's user data is refreshed 10 ms after the switch, on the thread's
                    // looper, rather than immediately.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            profileDataHeader.updateUserDataOnly();
                        }
                    }, 10);
                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    refreshSelectedTab(tab);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    // Reselecting runs the same refresh, so tapping the current tab re-applies its
                    // layout and scroll.
                    refreshSelectedTab(tab);
                }
            });
        }

        // init must run before selectFilter or the header update below.
        postsList.init();
        if(!suspended) {
            // When posts may not be shown, no filter is selected, so nothing is loaded. The header
            // is updated directly and the tabs are hidden with GONE.
            if (showPhotos) {
                postsList.selectFilter(0);
            } else {
                profileDataHeader.updateView();
            }
            profileDataTabs.setVisibility(showPhotos ? View.VISIBLE : View.GONE);
        } else {
            suspendedProfileView.updateView();
        }

        // Runs after every data update, not only the first.
        postsList.addDataUpdateFinalizedListener(new DataUpdateFinalizedListener() {
            @Override
            public void onDataUpdateFinalized(List<ObjectModel> data) {
                //mark the header ready once the first page is loaded
                if(profileDataHeader != null && postsList != null &&
                        postsList.getSelectedFilter().getOffset() == 0) {
                    // Subsequent pages (non-zero offset) leave the ready state untouched.
                    profileDataHeader.markReady();
                }

                // Re-read after each update, so the sticky logic always uses the current
                // container, or null if there is none.
                stickyView = (ViewGroup) postsList.findViewById(R.id.sticky);
            }
        });

        loadMainView(postsList);

        //bottom navigation bar:
        AHBottomNavigation.OnTabSelectedListener onBottomNavigationItemSelectedListener = new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                returnToWallByPosition(position, rcBottomNavBar.getItemName(position));
                return true;
            }
        };

        // The listener above reads `rcBottomNavBar` only when a tab is tapped, so it is assigned
        // by then.
        rcBottomNavBar = new RCBottomNavBar(this, null, onBottomNavigationItemSelectedListener);
        loadBottomView(rcBottomNavBar);
        rcBottomNavBar.setCurrentItem(1, false);
    }

    /**
     * Pins the tab strip in a PopupWindow under the action bar once the sticky container scrolls
     * above a threshold of 24dp + action bar height + 6 px. With 72 px for 24dp and a 168 px bar,
     * the threshold is y < 246.
     */
    private void enableStickyTabs() {

        px24 = (int) EAndroidUtils.convertDpToPixel(24, getContext());

        final PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setBackgroundDrawable(null);

        postsList.getListView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int scrollY;

            // Whether the child is currently in the popup. This stops pinning or unpinning from
            // repeating on every scroll event.
            private boolean sticky = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrollY = postsList.getListView().computeVerticalScrollOffset();

                int[] pos = new int[2];
                if(stickyView != null) {
                    stickyView.getLocationInWindow(pos); // Position relative to the window
                    float actionBarHeight = EAndroidUtils.getActionBarHeight(getContext());

                    boolean scrolledTooMuch = pos[1] < px24 + actionBarHeight + 6;

                    if(scrolledTooMuch && !sticky) {
                        Log.i(TAG_LOG, "stickying...");
                        // Fixes the container's layout height to its current height, so it keeps
                        // its size after its child is removed.
                        stickyView.getLayoutParams().height = stickyView.getHeight();
                        stickyViewChild = stickyView.getChildAt(0);

                        CloneView clone = new CloneView(getContext());
                        clone.setLayoutParams(LayoutParamsUtils.createBasicParams());
                        clone.getLayoutParams().height = stickyView.getHeight();

                        clone.setSource(stickyViewChild);

                        // A view can have only one parent, so the child must be detached here
                        // before it can become the popup's content.
                        stickyView.removeViewAt(0);

                        popupWindow.setContentView(stickyViewChild);

                        // The content view is set again 100 ms later, after the popup has been
                        // shown.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popupWindow.setContentView(stickyViewChild);
                            }
                        }, 100);

                        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                        popupWindow.setHeight(stickyView.getHeight());
                        // The y offset is the action bar height plus 24dp, which is the threshold
                        // without its extra 6 px.
                        popupWindow.showAtLocation(postsList, Gravity.TOP, 0,  (int) actionBarHeight + px24);

                        sticky = true;
                    }
                    else if(!scrolledTooMuch && stickyViewChild != null && sticky) {
                        Log.i(TAG_LOG, "unstickying...");
                        popupWindow.dismiss();

                        // The child is reattached 100 ms after the popup is dismissed, then the
                        // reference is cleared.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                stickyView.removeAllViews();
                                stickyView.addView(stickyViewChild);
                                stickyViewChild = null;
                            }
                        }, 100);

                        sticky = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * Each of the three starters opens NewPostActivity with request code NEW_ENTITY. Only the
     * PostPictureType extra differs: gallery, camera or video.
     */
    private void startNewFromGallery() {
        Intent intent = new Intent(ProfileDataActivityOLD.this, NewPostActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
        startActivityForResult(intent, RCActivityResultConstants.NEW_ENTITY);
    }

    private void startNewFromCamera() {
        Intent intent = new Intent(ProfileDataActivityOLD.this, NewPostActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType", "camera");
        startActivityForResult(intent, RCActivityResultConstants.NEW_ENTITY);
    }

    private void startNewVideo() {
        Intent intent = new Intent(ProfileDataActivityOLD.this, NewPostActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType", "video");
        startActivityForResult(intent, RCActivityResultConstants.NEW_ENTITY);
    }

    /**
     * The wrapper integers are set in setupFloatingActions: 1 is gallery, 2 is camera, 3 is video.
     * Any other value only runs the superclass handler.
     */
    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        super.onRFACItemIconClick(position, item);

        if(item.getWrapper().equals(1)) {
            startNewFromGallery();
        } else if(item.getWrapper().equals(2)) {
            startNewFromCamera();
        } else if(item.getWrapper().equals(3)) {
            startNewVideo();
        }
    }

    /**
     * Same mapping as the icon click, so tapping the label or the icon does the same thing.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        super.onRFACItemLabelClick(position, item);

        if(item.getWrapper().equals(1)) {
            startNewFromGallery();
        } else if(item.getWrapper().equals(2)) {
            startNewFromCamera();
        } else if(item.getWrapper().equals(3)) {
            startNewVideo();
        }
    }

    /**
     * The wrapper values 1, 2 and 3 given here must match the checks in the two click handlers
     * above.
     */
    private void setupFloatingActions() {
        List<RFACLabelItem> items = new ArrayList<RFACLabelItem>();

        RFACLabelItem gallery = new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.gallery())
                .setResId(R.mipmap.ic_gallery_gray)
                .setIconPressedColor(0xFF1A237E)
                .setLabelColor(0xFFFFFFFF)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(1);
        items.add(gallery);

        RFACLabelItem camera = new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.camera())
                .setResId(R.mipmap.ic_camera_photo_gray)
                .setIconPressedColor(0xFF0D5302)
                .setLabelColor(0xFFFFFFFF)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(2);
        items.add(camera);

        RFACLabelItem video = new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.video())
                .setResId(R.mipmap.ic_video)
                .setIconPressedColor(0xFF0D5302)
                .setLabelColor(0xFFFFFFFF)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(3);
        items.add(video);

        // The items are set before the button is built.
        setFloatingActionItems(items);

        RCUtils.setupAddPostIconForFAB(getFloatingActionButton(), this);
        getFloatingActionButton().build();
    }

    /**
     * Null checks are needed because setupUI may never have run, for example when there was no key
     * or the fetch found nothing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(rcBottomNavBar != null) {
            rcBottomNavBar.unregisterReceivers();
        }
        if(postsList != null) {
            postsList.getPostAdapter().destroyAdapter();
        }
    }

    /**
     * If the update's key matches the shown user and a header exists, an EContactModel is wrapped
     * and fully redrawn, while an RCUser refreshes only user data. A matching key with no header
     * does nothing. Otherwise a post update is applied, and the list is redrawn only if setEntity
     * returns true.
     */
    @Override
    protected void onEntityUpdateReceived(ObjectModel model) {
        super.onEntityUpdateReceived(model);

        if(user != null && model.getKey().equals(user.getKey()))  {
            //received update for the current user
            if(profileDataHeader != null) {
                if(model instanceof EContactModel) {
                    user = new RCUser((EContactModel)model);
                    profileDataHeader.setUser(user);
                    profileDataHeader.updateView();
                } else if(model instanceof RCUser) {
                    user = (RCUser) model;
                    profileDataHeader.setUser(user);
                    profileDataHeader.updateUserDataOnly();
                }
            }
        } else if(model instanceof EPostPhotoModel) {
            if(postsList != null && postsList.getDataAdapter() != null) {
                if(postsList.getDataAdapter().setEntity((EPostPhotoModel)model)) {
                    postsList.getDataAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(user != null) {
            if(profileDataHeader != null) {
                //1. current user profile was modified
                if(getCurrentUser().getKey().equals(user.getKey())) {
                    user = getCurrentUser();
                    profileDataHeader.setUser(user);
                }

                //2. skip the update on the first load
                if(!firstLoaded) {
                    profileDataHeader.updateUserDataOnly();
                }
            }

            // Cleared only once a user is loaded, so every later resume refreshes the header.
            firstLoaded = false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            // Returns true even without a header, as on a suspended profile, where nothing is
            // shown.
            case ITEM_SHARE: {//share
                if(profileDataHeader != null) {
                    profileDataHeader.showShareMenu();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Share is added for any loaded user. Your own profile also gets an Edit button. Other
     * profiles get Chat, unless they are suspended or the current user has a non-empty clientKey.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        if(user == null) {
            return true;
        }

        menu.add(Menu.NONE, ITEM_SHARE, Menu.NONE, Ei18n.CONSTANTS.share())
                .setIcon(R.drawable.ic_share_white)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        if (RedCarpetContext.get(ProfileDataActivityOLD.this).CurrentUser.getKey().equals(user.getKey())) {
            addMenuOptionButton(2, Ei18n.CONSTANTS.Edit(), menu,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RCUtils.startEditProfileActivity(getContext());
                        }
                    });

        } else {

            boolean suspended = ParserUtils.toBoolean(user.getReservedDataMap().get("suspended"));

            if(suspended) {
                return true;
            }

            // A non-empty clientKey on the current user suppresses the Chat item.
            if(!Utils.isEmpty(getCurrentUser().clientKey)) {
                return true;
            }

            menu.add(Menu.NONE, ITEM_ENTER_CHAT, Menu.NONE, RCi18n.CONSTANTS.Chat())
                    .setIcon(R.drawable.ic_chats_white)
                    .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            RCUtils.startChatActivity(ProfileDataActivityOLD.this, user.contactModel, null, null, -1);
                            // Returning false does not consume the click, so it still reaches
                            // onOptionsItemSelected after the chat is started.
                            return false;
                        }
                    })
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return true;
    }

    /**
     * Every touch is fed to the detector before normal dispatch, so swipes register even over
     * child views that consume touches. Normal dispatch still happens.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the shown user, which is null until it has been resolved.
     */
    public RCUser getUser_2() {
        return user;
    }

    /**
     * A right swipe acts as back. The other swipe directions do nothing.
     */
    private final class ProfileGestureListener extends SimpleSwipeGestureListener {

        @Override
        public void onSwipeRight(MotionEvent e1, MotionEvent e2) {
            onBackPressed();
        }

        @Override
        public void onSwipeLeft(MotionEvent e1, MotionEvent e2) {

        }

        @Override
        public void onSwipeBottom(MotionEvent e1, MotionEvent e2) {

        }

        @Override
        public void onSwipeTop(MotionEvent e1, MotionEvent e2) {

        }
    }

}
