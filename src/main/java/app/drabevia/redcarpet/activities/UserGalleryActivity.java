/*
 * Shows a scrollable page of category galleries for the user passed in the "ENTITY_VIEW_EXTRA"
 * intent extra. On creation it builds a vertical layout inside a scroll view and then asks the
 * data-source endpoint for that user's stats. When the callback returns, the stats' map of
 * category to thumbnail links becomes one HighlightsGalleryView per category, appended to the
 * shared mainLayout field. Tapping a gallery opens the folder screen for that user and category.
 * mainLayout has to exist before refreshUserStats runs, because the callback adds views to it.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.HighlightsGalleryView;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

/**
 * Gallery screen activity.
 */
public class UserGalleryActivity extends RedCarpetBaseActivity {

    /**
     * Read from the intent extra; its key is the stats request parameter and its contactModel is
     * passed on when a gallery is tapped.
     */
    private RCUser user;
    /**
     * Vertical container that loadGallery fills once stats arrive; it stays empty until then or if
     * the request yields nothing.
     */
    private LinearLayout mainLayout;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        // The caller must put an RCUser under this key; a missing extras bundle or another type
        // fails here.
        user = (RCUser) getIntent().getExtras().getSerializable("ENTITY_VIEW_EXTRA");

        // The title changes only when viewing someone else's gallery; for the current user the
        // inherited title stays.
        if (!RedCarpetContext.get(this).CurrentUser.getKey().equals(user.getKey())) {
            setTitle(user.readName() + "'s gallery");
        }

        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
        // Lets the inner layout stretch to the full height even when only a few galleries are
        // added.
        scrollView.setFillViewport(true);

        mainLayout = new LinearLayout(this);
        mainLayout.setLayoutParams(LayoutParamsUtils.createBasicParams());
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mainLayout);

        // The scroll view is attached before the request starts, so galleries appear in place when
        // the callback adds them.
        loadMainView(scrollView);

        refreshUserStats();

        loadButtomNavBar(-1);
    }

    /**
     * Refresh User stats
     */
    private void refreshUserStats() {
        // Names a server data-source method by string and expects EUserStatsModel results; the
        // user key is set as the only filter parameter.
        FilterModel filter = new FilterModel(EUserStatsModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserStats", "Get user stats", "0");
        filter.setFilterParameter(user.getKey());
        filter.setDocFilter(new DocFilter());
        EBaseAppContext.getDSEndpoint(this).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList result, String reqId) {
                List resultsList = new Utils.ObjectListExtractor<>().extract(result);
                // Only the first result is used; a null or empty list leaves the page without
                // galleries.
                if (resultsList != null && resultsList.size() > 0) {
                    EUserStatsModel stats = (EUserStatsModel) resultsList.get(0);
                    loadGallery(stats);
                }
            }

            @Override
            public void onFailure(Throwable exception, String reqId) {
                super.onFailure(exception, reqId);
            }
        });
    }

    /**
     * Load gallery
     *
     * @param stats used to get thumbnails list
     */
    private void loadGallery(EUserStatsModel stats) {
        // A null map means no galleries are shown.
        Map<String, List<String>> tumbnailsList = stats.getCategoriesThumbnails();
        if (tumbnailsList == null) {
            return;
        }

        Set<Map.Entry<String, List<String>>> entriesSet = tumbnailsList.entrySet();
        if (entriesSet == null) {
            return;
        }

        // One gallery view per category, added in the map's iteration order.
        for (final Map.Entry<String, List<String>> mapEntry : entriesSet) {
            HighlightsGalleryView galleryView = new HighlightsGalleryView(UserGalleryActivity.this);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 30-pixel margins on the left, top and right separate stacked galleries; the bottom
            // margin is 0.
            layoutParams.setMargins(30, 30, 30, 0);

            galleryView.setLayoutParams(layoutParams);

            // Captured by the click listener below, so each gallery opens its own category.
            final String category = mapEntry.getKey();
            galleryView.setTitle(category);

            List<String> thumbnails = mapEntry.getValue();

            // Categories with no thumbnails are skipped; the view built above is then dropped and
            // never added.
            if (Utils.isListEmpty(thumbnails)) {
                continue;
            }

            // At most three preview links are passed and missing slots are null, e.g. a two-item
            // list gives the first link, the second link, null.
            galleryView.setImageLinks(thumbnails.size() > 0 ? thumbnails.get(0) : null
                    , thumbnails.size() > 1 ? thumbnails.get(1) : null
                    , thumbnails.size() > 2 ? thumbnails.get(2) : null
            );
            galleryView.updateView();
            galleryView.setInnerClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RCUtils.startGalleryFolderActivity(UserGalleryActivity.this, user.contactModel, category);
                }
            });

            mainLayout.addView(galleryView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
