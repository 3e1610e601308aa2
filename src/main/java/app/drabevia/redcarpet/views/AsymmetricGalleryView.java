/*
 * Shows a user's photo posts as a three-column asymmetric grid that loads more results from the
 * data endpoint as the user scrolls. search sets up the shared postsFilter and hands the request
 * to a PendingRequestHandler, whose success callback reaches handleRequestResponse. That method
 * wraps each post in a PostItem with its grid span, then either replaces the adapter for a first
 * page or appends to it. ScrollListener calls search with a larger offset near the end of the
 * list, and the isRequesting flag stops it from firing while a request is in flight. Item clicks
 * open a single post or a wall activity, and mergeData later takes back the posts and filter that
 * wall ended with.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCRoleData;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.felipecsl.asymmetricgridview.library.Utils;
import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;

public class AsymmetricGalleryView extends RCBaseObjectLinearView<RCUser> {
    /**
     * Passed to the grid as its requested column count; an item with span 2 covers two of these
     * columns and two rows.
     */
    private static final int COLUMN_COUNT = 3;
    /**
     * Static so the wall activity can read it; each click on a post that has a contact replaces it
     * with the clicked post and every post after it in the grid.
     */
    public static LinkedList<EPostPhotoModel> wallScrollableData;
    private DefaultListAdapter adapter;
    private AsymmetricGridView listView;
    private ScrollListener scrollListener;
    private PendingRequestHandler pendingRequestHandler;
    private TextView messagesView;
    private boolean isRequesting = false;
    private FilterModel postsFilter;
    private String wallActivityTitle;
    private boolean showRoleIcon = false;
    /**
     * Maps a post key to the ImageView last bound to that post; getView keeps it current so
     * fadeView can find the on-screen image for a position.
     */
    private Map<String, View> viewsMap = new HashMap<>();
    /**
     * Role data read once when the view is built; getView looks up the verifiedAsRole value of a
     * post's contact here to pick a role icon.
     */
    private Map<String, RCRoleData> userRoles = RCUtils.readRolesFromAppSettings();

    public static FilterModel lastScrollFilter;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Copy of the results loaded with empty search text, page by page, which refreshFromCache uses
     * to rebuild the grid without a request.
     */
    private List<PostItem> latestResultsList;

    /**
     * Grid cell for one post: the spans tell AsymmetricGridView how many columns and rows the cell
     * covers, and position is its index in the result list.
     */
    public static class PostItem implements AsymmetricItem {

        private int columnSpan;
        private int rowSpan;
        private int position;
        private EPostPhotoModel post;

        public PostItem() {
            this(1, 1, 0, null);
        }

        public PostItem(int columnSpan, int rowSpan, int position, EPostPhotoModel post) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
            this.position = position;
            this.post = post;
        }

        public PostItem(Parcel in) {
            readFromParcel(in);
        }

        @Override public int getColumnSpan() {
            return columnSpan;
        }
        @Override public int getRowSpan() {
            return rowSpan;
        }
        public int getPosition() {
            return position;
        }

        @Override
        public String toString() {
            // Formats as position, then rowSpan x columnSpan, e.g. "3: 2x2" for a double-size
            // cell.
            return String.format("%s: %sx%s", position, rowSpan, columnSpan);
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Reads the three ints in the same order writeToParcel writes them; post is not part of
         * the Parcel, so an item rebuilt from a Parcel has a null post.
         */
        private void readFromParcel(Parcel in) {
            columnSpan = in.readInt();
            rowSpan = in.readInt();
            position = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(columnSpan);
            out.writeInt(rowSpan);
            out.writeInt(position);
        }

        public static final Parcelable.Creator<PostItem> CREATOR =
                new Parcelable.Creator<PostItem>() {
                    @Override public PostItem createFromParcel(Parcel in) {
                        return new PostItem(in);
                    }

                    @Override public PostItem[] newArray(int size) {
                        return new PostItem[size];
                    }
                };
    }

    /**
     * Binds PostItems to the grid cell layout; the items list it keeps is the same list given to
     * ArrayAdapter, so adding to getItems and then calling notifyDataSetChanged shows the new
     * items.
     */
    class DefaultListAdapter extends ArrayAdapter<PostItem> implements ListAdapter {

        private final LayoutInflater layoutInflater;
        private List<PostItem> items;

        public List<PostItem> getItems() {
            return items;
        }

        public DefaultListAdapter(Context context, List<PostItem> items) {
            super(context, 0, items);
            layoutInflater = LayoutInflater.from(context);
            this.items = items;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            final PostItem item = getItem(position);
            int itemViewType = getItemViewType(position);
            if (convertView == null) {
                // A recycled view is reused as it is, so each part below (role icon, play icon,
                // image, tag) is reset or set again for the new item.
                convertView =
                        layoutInflater.inflate(R.layout.rc_gallery_asymmetric_item, parent, false);
            }

            final ImageView image = (ImageView) convertView.findViewById(R.id.image);
            EImageUtils.loadImage(getContext(), image, item.post.getThumbnailOrImage());

            EContactModel contact = item.post.getContact();
            // Hidden first because a recycled cell may still show an earlier post's role; it
            // becomes visible only if showRoleIcon is on, the contact has a non-empty
            // verifiedAsRole and that role exists in userRoles.
            convertView.findViewById(R.id.roleIcon).setVisibility(View.GONE);
            if (showRoleIcon){
                if (contact != null) {
                    String roleName = contact.getReservedDataMap().get("verifiedAsRole");
                    if (!biz.talrenor.platform.generic.shared.Utils.isEmpty(roleName)){
                        ImageView role = (ImageView) convertView.findViewById(R.id.roleIcon);
                        RCRoleData myRole = userRoles.get(roleName);
                        if (myRole != null) {
                            EImageUtils.loadImage(getContext(), role, myRole.readIconPath());
                            role.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            ImageView play = (ImageView)convertView.findViewById(R.id.videoPlay);
            // A non-empty videoUrl in the post's custom data marks the post as a video and shows
            // the play overlay.
            if (!biz.talrenor.platform.generic.shared.Utils.isEmpty(item.post.getCustomDataMap().get("videoUrl"))){
                play.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.GONE);
            }

            image.setTag(item.post.getImageLink());
            // Drops the entry that still points at this recycled ImageView under an earlier post's
            // key before mapping it to the current post, so each ImageView sits under one key
            // only.
            viewsMap.values().remove(image);
            viewsMap.put(item.post.getKey(), image);
            return convertView;
        }

        @Override public int getItemViewType(int position) {
            // Even positions report type 1 and odd ones type 0, within the two types
            // getViewTypeCount declares; both types inflate the same layout.
            return position % 2 == 0 ? 1 : 0;
        }

        @Override public int getViewTypeCount() {
            return 2;
        }
    }

    /**
     * Requests the next page once the items below the visible ones drop to visibleThreshold or
     * fewer; loadingNew blocks further requests until the item count grows past previousTotal.
     */
    class ScrollListener implements AbsListView.OnScrollListener {
        private boolean loadingNew = true;
        private int previousTotal = 0;
        private int visibleThreshold;

        public ScrollListener() {
            // Needs postsFilter to exist with its size already set, which is why the constructor
            // creates the filter first; with the size of 50 the threshold is 25 items.
            visibleThreshold = postsFilter.getSize() / 2;
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (adapter == null) {
                return;
            }
            if (adapter != null) {
                // No paging while the grid is empty or its first item is still visible.
                if (adapter.getItems().size() == 0 || firstVisibleItem == 0) {
                    return;
                }
            }
            // Skipped while a request is in flight, so one burst of scroll events asks for one
            // page only.
            if (isRequesting) {
                return;
            }
            if (totalItemCount == 0 && visibleItemCount ==0 && firstVisibleItem == 0){
                return;
            }
            // The item count has grown past the count seen when the last page was asked for, so
            // that page has arrived and a new request is allowed.
            if (loadingNew && totalItemCount > previousTotal) {
                loadingNew = false;
                previousTotal = totalItemCount;
            }

            // Example: 50 items, 12 visible, first visible 13: 50 - 12 = 38 <= 13 + 25 = 38, so
            // the offset moves from 0 to 50 and the second page is requested.
            if (!loadingNew
                    && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
                postsFilter.setOffset(postsFilter.getOffset() + postsFilter.getSize());
                // newSearch is false, so the offset just set is kept and the result is appended to
                // the grid.
                search(postsFilter.getSearchText(), false, false);
                loadingNew = true;
            }
        }
        /**
         * Called by a new search so the count from the previous result set does not hold back
         * paging.
         */
        public void reset() {
            loadingNew = true;
            previousTotal = 0;
        }
    }

    public void setWallActivityTitle(String wallActivityTitle) {
        this.wallActivityTitle = wallActivityTitle;
    }
    /**
     * Also resets the offset, doc filter and search text; the change takes effect on the next
     * search call.
     */
    public void setPostsFilterData(String methodName, String filterName) {
        postsFilter.setFilterMethodName(methodName);
        postsFilter.setFilterLabelName(filterName);
        postsFilter.setDocFilter(new DocFilter());
        postsFilter.setOffset(0);
        postsFilter.setSearchText("");
    }

    /**
     * Narrows the posts to those with an item of the category tagged (a gallery folder); null
     * lists them all.
     */
    public void setCategory(String category) {
        // Any earlier labels are replaced by a fresh Labels that holds only the category.
        postsFilter.setLabels(new Labels());
        postsFilter.getLabels().put("category", category);
    }

    public void setShowRoleIcon(boolean showRoleIcon) {
        this.showRoleIcon = showRoleIcon;
    }
    /**
     * The listeners registered below run later, so they can read postsFilter even though it is
     * created afterwards; ScrollListener reads the filter size at once and is therefore created
     * after it.
     */
    public AsymmetricGalleryView(Activity activity, RCUser user, String postsMethodName, String filterLabel) {
        super(activity, user);

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.elist_swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh starts over at offset 0 but keeps the shown items until the new
                // first page replaces the adapter.
                search(postsFilter.getSearchText(), true, false);
            }
        });
        listView = (AsymmetricGridView)findViewById(R.id.asmGridView);
        messagesView = (TextView)findViewById(R.id.messages);
        listView.setRequestedColumnCount(COLUMN_COUNT);
        listView.setRequestedHorizontalSpacing(Utils.dpToPx(getContext(), 3));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A post without a contact opens its own post screen by key; any other post opens
                // the wall.
                if (adapter.getItem(position).post.getContact() ==  null){
                        EPostPhotoModel nativePost = adapter.getItem(position).post;
                        RCUtils.startPostViewActivity(getContext(), nativePost.getKey());
                } else {
                    // the wall scrolls through the clicked post and everything after it
                    LinkedList<EPostPhotoModel> scrollList = new LinkedList<>();
                    int idx = 0;
                    for(PostItem item: adapter.getItems()) {
                        if (idx >= position) {
                            scrollList.add(item.post);
                        }
                        idx ++;
                    }
                    wallScrollableData = scrollList;
                    EPostPhotoModel post = adapter.getItem(position).post;
                    // The title is the shown user's first name plus "'s posts" when the view has a
                    // user, otherwise the title set through setWallActivityTitle.
                    String title = getObject() == null ? wallActivityTitle : getObject().readFirstName() + "'s posts";
                    // The filter goes with the wall so it can load further pages; mergeData later
                    // takes the wall's posts and filter back.
                    RCUtils.startPublicWallActivity(getActivity(), post, postsFilter, title, RCActivityResultConstants.START_WALL_ACTIVITY_FROM_GALLERY);
                    EUIEventsTrackManager.getInstance().track("viewPost", new String[]{"owner", "key"},
                            new String[]{post.getOwner(), post.getKey()});
                }
            }
        });
        postsFilter = new FilterModel(EPostPhotoModel.class.getName(), postsMethodName, filterLabel, "0");
        // Page size; each scroll request moves the offset forward by this amount, and
        // ScrollListener's threshold is half of it.
        postsFilter.setSize(50);
        scrollListener = new ScrollListener();
		listView.setOnScrollListener(scrollListener);
    }

    /**
     * Swaps in the updated model for the first item whose key equals data's key and redraws;
     * nothing happens before the first result has created the adapter.
     */
    public void refreshEntity(ObjectModel data){
        if (adapter == null){
            return;
        }
        for(PostItem item: adapter.getItems()) {
            if (data.getKey().equals(item.post.getKey())) {
                item.post = (EPostPhotoModel)data;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * null clears and hides the message line, and any other text is shown; visibility is only
     * changed when it differs.
     */
    public void setListMessage(String message) {
        if (message == null) {
            if (messagesView.getVisibility() != View.GONE) {
                messagesView.setText("");
                messagesView.setVisibility(View.GONE);
            }
        } else {
            if (messagesView.getVisibility() != View.VISIBLE) {
                messagesView.setVisibility(View.VISIBLE);
            }
            messagesView.setText(message);
        }
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.asymmetric_gallery_view;
    }

    @Override
    public void updateView() {
        // A full reload: empty search text, offset 0, and the old items kept until the response
        // arrives.
        search("", true, false);
    }


    public void refreshFromCache(){
        setListMessage(null);
        if (latestResultsList != null){
            // The new adapter gets a copy of the cache; handleRequestResponse appends each later
            // page to both the adapter list and the cache, so one shared list would get every page
            // twice.
            adapter = new DefaultListAdapter(getContext(), new LinkedList<PostItem>(latestResultsList));
            listView.setAdapter(new AsymmetricGridViewAdapter(getContext(), listView, adapter));
            adapter.notifyDataSetChanged();
            postsFilter.setSearchText("");
        } else {
            // Nothing is cached yet, so a request loads the first page.
            updateView();
        }
    }

    /**
     * Rebuilds the grid from the wall's results: items before the first post of data are kept,
     * data follows, and items after the old match are dropped. Requires non-empty data and an
     * existing adapter. Returns the index of that first post in the new list, e.g. 7 if it matched
     * the eighth item, or the old item count if nothing matched.
     */
    public int mergeData(List<EPostPhotoModel> data, FilterModel filter){
        this.postsFilter = filter;
        EPostPhotoModel post = data.get(0);
        int idx = 0;
        List<EPostPhotoModel> modelList = new LinkedList<>();
        for(PostItem item: adapter.getItems()) {
            if (item.post.getKey().equals(post.getKey())){
                break;
            }
            modelList.add(item.post);
            idx++;
        }
        for(EPostPhotoModel p: data) {
            modelList.add(p);
        }
        List<PostItem> collectionList = new ArrayList<PostItem>();
        for (int i = 0; i < modelList.size(); i++) {
            // Span 2 (a 2x2 cell) at indexes 3, 10, 15, 22, 27 and so on, and 1 elsewhere;
            // positions here are list indexes counted from 0.
            int span = ((i -3) % 12 == 0) || ((i-10) % 12 == 0) ? 2 : 1;
            final int id = i + 0;
            collectionList.add(new PostItem(span, span, id, modelList.get(i)));
        }
        adapter = new DefaultListAdapter(getContext(), collectionList);
        listView.setAdapter(new AsymmetricGridViewAdapter(getContext(), listView, adapter));
        // Marks the merged list as already loaded, so the next scroll near its end requests the
        // page after the adopted filter's offset.
        scrollListener.previousTotal = listView.getAdapter().getCount();
        scrollListener.loadingNew = false;
        return idx;
    }

    /**
     * Success path of a current request: clears the refresh spinner and the in-flight flag, then
     * builds PostItems and places them according to the filter's offset.
     */
    private void handleRequestResponse(ObjectModelList data){
        mSwipeRefreshLayout.setRefreshing(false);
        isRequesting = false;
        // The response's doc filter is kept only when entities came back, so an empty page does
        // not overwrite the one used for the next request.
        if (!biz.talrenor.platform.generic.shared.Utils.isListEmpty(data.getEntities())) {
            postsFilter.setDocFilter(data.getDocFilter());
        }
        biz.talrenor.platform.generic.shared.Utils.ObjectListExtractor<EPostPhotoModel> extractor =
                new biz.talrenor.platform.generic.shared.Utils.ObjectListExtractor<EPostPhotoModel>();
        List<EPostPhotoModel> eposts = extractor.extract(data);
        List<PostItem> collectionList = new ArrayList<PostItem>();
        // When nothing could be extracted, the grid and the message are left as they were.
        if (eposts == null) {
            return;
        }
        for (int i = 0; i < eposts.size(); i++) {
            // The span pattern restarts with each page because i counts from the start of the
            // page, while position adds the offset; e.g. the fourth post of the page at offset 50
            // gets position 53 and span 2.
            int span = ((i -3) % 12 == 0) || ((i-10) % 12 == 0) ? 2 : 1;
            collectionList.add(new PostItem(span, span, postsFilter.getOffset() + i, eposts.get(i)));
        }
        setListMessage(null);
        // Offset 0 means a new search: a new adapter replaces the old list, and only results
        // without search text become the cache.
        if (postsFilter.getOffset() == 0) {
            adapter = new DefaultListAdapter(getContext(), collectionList);
            listView.setAdapter(new AsymmetricGridViewAdapter(getContext(), listView, adapter));
            if (data.getEntities().size() == 0) {
                setListMessage(Ei18n.CONSTANTS.noResultsFound());
            }
            if (biz.talrenor.platform.generic.shared.Utils.isEmpty(postsFilter.getSearchText())){
                latestResultsList = new LinkedList<PostItem>(collectionList);
            }
        } else {
            if (adapter != null) {
                // Appending to the backing list and then notifying adds the page to the current
                // grid without resetting its scroll position.
                adapter.getItems().addAll(collectionList);
                if (biz.talrenor.platform.generic.shared.Utils.isEmpty(postsFilter.getSearchText())){
                    latestResultsList.addAll(collectionList);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * newSearch restarts at offset 0 with a fresh doc filter and resets paging; clearOldData also
     * empties the grid at once instead of waiting for the first page. Without newSearch, the
     * offset ScrollListener set is used.
     */
    public void search(String searchTerm, boolean newSearch, boolean clearOldData) {
        if (newSearch) {
            postsFilter.setDocFilter(new DocFilter());
            postsFilter.setOffset(0);
            if (adapter != null && clearOldData) {
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }
            scrollListener.reset();
        }

            if (getObject() != null){
                // When the view shows a user, the request is limited to that user's username.
                postsFilter.setFilterParameter(getObject().username);
            }

        postsFilter.setSearchText(searchTerm);
        int offset = postsFilter.getOffset();

        // The previous handler is cut off from this view, so a response to a superseded request is
        // dropped in handle and only the latest search reaches handleRequestResponse.
        if (pendingRequestHandler != null) {
            pendingRequestHandler.invalidateCurrent();
        }
        pendingRequestHandler = new PendingRequestHandler(this);
        pendingRequestHandler.execute();
    }

    /**
     * Scrolls smoothly to the first item 100 ms later, on the calling thread's looper; does
     * nothing while the grid has no items.
     */
    public void scrollTop() {
        if (adapter == null || biz.talrenor.platform.generic.shared.Utils.isListEmpty(adapter.getItems())){
            return;
        }
        new android.os.Handler().postDelayed(new Runnable() {
            public void run() {
                listView.smoothScrollToPosition(0);
            }
        }, 100);

    }
    /**
     * Briefly dims the image of the post at position against a black cell background: alpha goes
     * from 1.0 to 0.4 over 400 ms, then back to 1.0, and the end state is held. It relies on
     * viewsMap, so it only acts on a post whose image has been bound.
     */
    public void fadeView(final int position){
        if (adapter == null || viewsMap == null){
            return;
        }
        final View view = viewsMap.get(adapter.getItem(position).post.getKey());
        if (view == null) {
            return;
        }

        View parent = (View)view.getParent();
        if (parent == null){
            return;
        }
        parent.setBackgroundColor(getResources().getColor(R.color.black));
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.4f);
        anim.setDuration(400);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                AlphaAnimation anim2 = new AlphaAnimation(0.4f, 1.0f);
                anim2.setDuration(400);
                anim2.setFillAfter(true);
                view.startAnimation(anim2);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(anim);
    }
    /**
     * Jumps to position without smooth scrolling, after the same 100 ms delay as scrollTop; does
     * nothing while the grid has no items.
     */
    public void scrollToPosition(final int position){
        if (adapter == null || biz.talrenor.platform.generic.shared.Utils.isListEmpty(adapter.getItems())){
            return;
        }
        new android.os.Handler().postDelayed(new Runnable() {
                                                 public void run() {
                                                     listView.setSelection(position);
                                                 }
                                             }, 100);

    }


    /**
     * One handler is made per search; invalidateCurrent clears list when a newer search starts,
     * which makes handle ignore this request's result.
     */
    private class PendingRequestHandler {
        private AsymmetricGalleryView list;

        public PendingRequestHandler(AsymmetricGalleryView list) {
            this.list = list;
        }

        public void invalidateCurrent() {
            list = null;
        }

        public void handle(ObjectModelList data) {
            if (list != null) {
                list.handleRequestResponse(data);
            }
        }
        public void execute() {
            if (list == null){
                return;
            }
            // Set before the call so ScrollListener stops requesting pages until the response or
            // the failure clears it.
            isRequesting = true;
            RedCarpetContext.getDSEndpoint(getContext()).getEntities(postsFilter, new NAsyncCallback<ObjectModelList>() {
                @Override
                public void onSuccess(ObjectModelList entities, String message) {
                    PendingRequestHandler.this.handle(entities);
                }
                @Override
                public void onFailure(Throwable t, String message) {
                    // A failed later page rolls the offset back by one page and reopens paging, so
                    // the next scroll requests the same page again; a failure at offset 0 leaves
                    // the filter unchanged.
                    isRequesting = false;
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (PendingRequestHandler.this.list != null && postsFilter.getOffset() > 0) {
                        postsFilter.setOffset(postsFilter.getOffset() - postsFilter.getSize());
                        scrollListener.loadingNew = false;
                    }
                    // Passes the failure on to NAsyncCallback's own onFailure.
                    super.onFailure(t, message);
                }
            });

        }
    }
}
