package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.NewPostFragment;

import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.IconEdit;

/**
 * Tagging a closet item at a point of a new post's photo: through the item chooser that a tap on
 * the photo opens, and through the closet used as a picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTagItemActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** A new post with a picked photo, started from the closet's outfits tab. */
    private static NewPostActivity newPost(ClosetActivity closet) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AppRun.tapTab(closet, RCi18n.CONSTANTS.Outfits());
        AppRun.tapTab(closet, RCi18n.CONSTANTS.addItem());
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gallery");
        NewPostActivity newPost = AppRun.open(shadowOf(closet).getNextStartedActivityForResult().intent);
        AppRun.pickPicture(newPost, AppRun.galleryPicture(newPost, 400, 500), "Crop");
        return newPost;
    }

    private static ClosetActivity closet(RCHomeActivity home) {
        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_MY_CLOSET, "Closet"));
        return AppRun.open(AppRun.nextScreen(home));
    }

    /** Taps the new post's photo at the point; returns the started item chooser. */
    private static ShadowActivity.IntentForResult tapPhoto(NewPostActivity newPost, float x, float y) {
        View image = newPost.findViewById(R.id.newPostImage);
        long now = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        image.performClick();
        return shadowOf(newPost).getNextStartedActivityForResult();
    }

    private static List<EPhotoItemModel> tags(NewPostActivity newPost) {
        AppRun.settle();
        return ((NewPostFragment) newPost.getSupportFragmentManager().getFragments().get(0)).getPost().getPhotoItems();
    }

    @Test
    public void theClosetItemPickedForAPointBecomesATagOfThePost() throws Exception {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("fern@example.com");
        String dress = AppRun.addItem(home, "Dress", "Aurelia");
        NewPostActivity newPost = newPost(closet(home));

        ChooseTagItemActivity chooser = AppRun.open(tapPhoto(newPost, 120, 80).intent);
        EListView suggestions = chooser.findViewById(R.id.closetItemsListView);
        AppRun.shown(suggestions);
        suggestions.getListView().getChildAt(0).performClick();
        AppRun.finishInto(newPost, chooser);

        List<EPhotoItemModel> tags = tags(newPost);
        assertEquals(1, tags.size());
        assertEquals(dress, tags.get(0).getKey());
        assertEquals(120, tags.get(0).getX(), 0.1);
    }

    @Test
    public void theChoosersCategoryNarrowsTheClosetAndDoneNeedsABrand() throws Exception {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("gia@example.com");
        AppRun.addItem(home, "Dress", "Aurelia");
        String jeans = AppRun.addItem(home, "Jeans", "Northwind Denim");
        NewPostActivity newPost = newPost(closet(home));
        ChooseTagItemActivity chooser = AppRun.open(tapPhoto(newPost, 60, 90).intent);
        EListView suggestions = chooser.findViewById(R.id.closetItemsListView);
        assertEquals(2, AppRun.shown(suggestions).size());

        ((IconEdit) chooser.findViewById(R.id.searchCategory)).getEditTextView().requestFocus();
        EListView categories = chooser.findViewById(R.id.selectListView);
        AppRun.shown(categories);
        AppRun.tap(categories, "Jeans");
        AppRun.waitUntil(() -> suggestions.getData().size() == 1);
        assertEquals(jeans, ((ObjectModel) suggestions.getData().get(0)).getKey());

        RoboMenu menu = new RoboMenu(chooser);
        chooser.onCreateOptionsMenu(menu);
        menu.findItem(25).getActionView().performClick();
        assertEquals(RCi18n.CONSTANTS.chooseItemOrClosetWarnMsg(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((IconEdit) chooser.findViewById(R.id.searchBrand)).getEditTextView().setText("Levi's");
        menu.findItem(25).getActionView().performClick();
        EPhotoItemModel chosen = (EPhotoItemModel) shadowOf(chooser).getResultIntent().getSerializableExtra(ChooseTagItemActivity.SELECTED_ITEM_EXTRA);
        assertEquals("Jeans", chosen.getCategory());
        assertEquals("Levi's", chosen.getBrand());
    }

    @Test
    public void theClosetAsAPickerGivesBackTheTappedItemAtThePoint() throws Exception {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("hugo@example.com");
        String coat = AppRun.addItem(home, "Coat", "Northwind Denim");
        NewPostActivity newPost = newPost(closet(home));
        NewPostFragment fragment = (NewPostFragment) newPost.getSupportFragmentManager().getFragments().get(0);

        fragment.selectArticleFromCloset(200, 150);
        ClosetActivity picker = AppRun.open(shadowOf(newPost).getNextStartedActivityForResult().intent);
        assertEquals(1, picker.getListComponent().getFilters().size());
        AppRun.shown(picker.getListComponent());
        picker.getListComponent().getListView().getChildAt(0).performClick();
        AppRun.finishInto(newPost, picker);

        List<EPhotoItemModel> tags = tags(newPost);
        assertEquals(coat, tags.get(0).getKey());
        assertEquals(200, tags.get(0).getX(), 0.1);
        assertEquals(150, tags.get(0).getY(), 0.1);
    }
}
