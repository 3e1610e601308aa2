/*
 * Shows a gallery of posted photos in an AsymmetricGalleryView: either one user's gallery or the
 * results of a filter method given by the launcher. Intent extras set the filter method, user,
 * category and initial search text. Searches, search-close events and photo updates are all
 * forwarded to the same view. When a wall activity started from the gallery returns, the view
 * merges the data held in AsymmetricGalleryView's static fields, scrolls near the returned item
 * and then calls fadeView on it.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.AsymmetricGalleryView;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

public class GalleryFolderActivity extends RedCarpetBaseActivity {
    private RCUser user;
    private AsymmetricGalleryView galleryView;
    private String category;
    /**
     * Intent extra key for the category; it is read with getSerializable and cast to String.
     */
    public static final String CATEGORY_EXTRA = "app.drabevia.redcarpet.categoryExtra";
    private String filterMethod;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        // getExtras() is dereferenced for each extra, so the launching intent has to carry a
        // Bundle.
        filterMethod = getIntent().getExtras().getString("REQUEST_ENTITY_FILTER_METHOD");
        user = (RCUser) getIntent().getExtras().getSerializable("ENTITY_VIEW_EXTRA");
        category = (String) getIntent().getExtras().getSerializable(CATEGORY_EXTRA);
        String searchText = getIntent().getExtras().getString("biz.talrenor.eps.InitialSearchText");

        // Without a filter method, the user-gallery datasource is used. A caller-supplied method
        // sets user to null, so no title is set below and the view is built with a null user.
        if (filterMethod == null) {
            filterMethod = "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getUserGallery";
        } else {
            user = null;
        }

        if (user != null) {
            if (RCUtils.isCurrentUser(this, user))
                setTitle("My Gallery");
            else
                setTitle(user.readFirstName() + "'s Gallery");
        }

        galleryView = new AsymmetricGalleryView(this, user, filterMethod, "Gallery");
        galleryView.setCategory(category);
        // Runs the initial search with the intent's text passed through createNotNullString, using
        // the same flags that search() uses later.
        galleryView.search(Utils.createNotNullString(searchText), true, false);
        loadMainView(galleryView);
        loadButtomNavBar(-1);
    }

    @Override
    protected void onEntityUpdateReceived(ObjectModel objectModel) {
        super.onEntityUpdateReceived(objectModel);

        // Only photo-post updates are passed on to the gallery view; other entity types end after
        // the base handling.
        if (objectModel instanceof EPostPhotoModel) {
            galleryView.refreshEntity(objectModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RCActivityResultConstants.START_WALL_ACTIVITY_FROM_GALLERY) {
            if (resultCode == RESULT_OK) {
                final int position = data.getIntExtra("position", -1);
                final int newposition = galleryView.mergeData(AsymmetricGalleryView.wallScrollableData, AsymmetricGalleryView.lastScrollFilter);
                // Example: returned position 5 and merge result 10 give (10 + 5) / 3 - 1 = 4.
                // Position 1 with merge result 0 gives 1 / 3 - 1 = -1, which is clamped to 0.
                int scrollPos = (newposition + position) / 3 - 1;
                galleryView.scrollToPosition(scrollPos > 0 ? scrollPos : 0);
                // The fade runs 400 ms after the scroll request and targets the unscaled index
                // newposition + position.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        galleryView.fadeView(newposition + position);
                    }
                }, 400);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSearchCloseTrigger() {
        galleryView.updateView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    protected void search(CharSequence searchText) {
        galleryView.search(searchText.toString(), true, false);
    }
}
