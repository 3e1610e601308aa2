/*
 * Shows the wall's posts as a scrolling list, starting from the posts and filter handed over by
 * the gallery screen. The posts come from the static AsymmetricGalleryView.wallScrollableData and
 * the filter from the intent; both seed a PostsListView, so further pages continue the same query.
 * On finish, the current scroll position is returned as the result, and the list and filter are
 * written back to those static fields so the gallery can resume from there. A right swipe acts as
 * Back unless it starts on a view tagged "blockSwipeToBack".
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.view.MotionEvent;
import android.view.View;

import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.AsymmetricGalleryView;
import app.drabevia.redcarpet.views.PostsListView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.SimpleSwipeGestureListener;

/**
 * Displays wall list with single view.
 */
public class WallActivity extends RedCarpetBaseActivity {
    /**
     * Used without a null check once data is present; its size, offset, document filter and search
     * text are copied into the list.
     */
    private FilterModel currentFilter;
    private EPostPhotoModel currentPost;
    private List<EPostPhotoModel> data;
    private GestureDetectorCompat gestureDetector;
    private PostsListView listView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        gestureDetector = new GestureDetectorCompat(this, new PostGestureListener());

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        currentPost = (EPostPhotoModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");
        // The shared static list; null means the screen opened without data, so it closes at once.
        data = AsymmetricGalleryView.wallScrollableData;
        currentFilter = (FilterModel) getIntent().getSerializableExtra("currentFilter");

        if (data == null) {
            // listView is still null here, so the finish override sets no result.
            finish();
            return;
        }

        listView = new PostsListView(getContext(), null, "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getPublicPostedPhoto");
        listView.setSwipeToRefreshEnabled(false);
        listView.init();
        initNavFilters(listView, Utils.createList(currentFilter.cloneInstance()), false, false);
        // Copying page size, offset, document filter and search text makes further loading
        // continue the gallery's query.
        listView.setPageSize(currentFilter.getSize());
        listView.getSelectedFilter().setOffset(currentFilter.getOffset());
        listView.getSelectedFilter().setDocFilter(currentFilter.getDocFilter());
        listView.getSelectedFilter().setSearchText(currentFilter.getSearchText());
        listView.getPostAdapter().setDisplayTagsOnPostView(RCClientPreferences.displayTagsOnPostViewPublic());
        // Posts already loaded are shown directly rather than fetched again.
        listView.getPostAdapter().setEntities(data);
        listView.getPostAdapter().notifyDataSetChanged();

        loadMainView(listView);
        loadButtomNavBar(1);
        displayTagsHideMessage();
    }

    private void displayTagsHideMessage() {
        // The preference defaults to true, so the message shows until the user closes it once.
        if (RedCarpetContext.get(getContext()).Prefs.getBooleanValue("pref_hideTagsMessage", true)) {
            displayInAppMessage(RCi18n.CONSTANTS.tapToHideTagsMessage()).setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideTagsMessage();
                }
            });
        }
    }

    private void hideTagsMessage() {
        // Passing null clears the in-app message, and the stored false keeps it from showing
        // again.
        displayInAppMessage(null);

        RedCarpetContext.get(getContext()).Prefs.writeBoolean("pref_hideTagsMessage", false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (listView != null) {
            Intent data = new Intent();
            // report the next item as the current one if it already covers the upper half of the list
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int nextPos = firstVisiblePosition + 1;
            View top = listView.getVisibleView(nextPos);
            // For example, with position 4 first visible, item 5's top at 300 and a list 800 high,
            // 300 < 400, so 5 is reported.
            data.putExtra("position", top != null && top.getTop() < listView.getMeasuredHeight() / 2 ? nextPos : firstVisiblePosition);
            // A copy of the list, including pages loaded on this screen, replaces the shared data
            // for the gallery to reuse.
            AsymmetricGalleryView.wallScrollableData = new LinkedList<EPostPhotoModel>(listView.getData());
            AsymmetricGalleryView.lastScrollFilter = listView.getSelectedFilter();
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees every event but cannot consume it; normal dispatch always follows.
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }


    private final class PostGestureListener extends SimpleSwipeGestureListener {

        @Override
        public void onSwipeRight(MotionEvent e1, MotionEvent e2) {
            // Swipes that start inside a view tagged "blockSwipeToBack" are ignored and do not
            // trigger Back.
            List<View> viewsByTag = EAndroidUtils.findViewsByTag(listView, "blockSwipeToBack");
            for (View view : viewsByTag) {
                if (EAndroidUtils.isViewWithin(view, (int) e1.getX(), (int) e1.getY())) {
                    return;
                }
            }

            onBackPressed();
        }
    }
}
