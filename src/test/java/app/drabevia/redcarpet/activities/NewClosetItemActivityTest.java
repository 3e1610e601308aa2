package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.AutoCompleteTextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ro.alvatra.androidlib.activities.ECropImageActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.ESearchableSpinner;
import ro.alvatra.androidlib.views.IconText;

/**
 * Adding a closet item (photo, category, brand) from the closet, and editing it from its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NewClosetItemActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The signed-in user's closet, opened from the drawer. */
    private static ClosetActivity closet(String email) {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_MY_CLOSET, "Closet"));
        return AppRun.open(AppRun.nextScreen(home));
    }

    /** The form that the closet's add tab opens for a picture from the gallery. */
    private static NewClosetItemActivity addForm(ClosetActivity closet) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AppRun.tapTab(closet, RCi18n.CONSTANTS.addItem());
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gallery");
        return AppRun.open(AppRun.nextScreen(closet));
    }

    private static void fill(Activity form, int category, String brand) {
        ((ESearchableSpinner) form.findViewById(R.id.closetItemCategory)).setSelection(category);
        ((AutoCompleteTextView) form.findViewById(R.id.closetItemBrand)).setText(brand);
    }

    private static void save(Activity form) {
        shadowOf(form).getOptionsMenu().performIdentifierAction(25, 0);
    }

    @Test
    public void anAddedItemListsInTheCloset() throws Exception {
        ClosetActivity closet = closet("emma@example.com");
        NewClosetItemActivity form = addForm(closet);
        AppRun.pickPicture(form, AppRun.galleryPicture(form, 400, 500), "Crop");
        fill(form, 3, "Northwind Denim");
        save(form);

        AppRun.finishInto(closet, form);
        AppRun.waitUntil(() -> closet.getListComponent().getData() != null && !closet.getListComponent().getData().isEmpty());
        EPhotoItemModel item = (EPhotoItemModel) closet.getListComponent().getData().get(0);
        assertEquals("Northwind Denim", item.getBrand());
        assertEquals(((ESearchableSpinner) form.findViewById(R.id.closetItemCategory)).getSelectedItem(), item.getCategory());
        assertTrue(item.getImageLink().startsWith(AppRun.BACKEND.baseUrl()));
    }

    @Test
    public void aCameraPhotoIsAddedAfterThePickerWasRecreatedMeanwhile() throws Exception {
        ClosetActivity closet = closet("iris@example.com");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        AppRun.tapTab(closet, RCi18n.CONSTANTS.addItem());
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Camera");
        NewClosetItemActivity form = AppRun.open(AppRun.nextScreen(closet));
        ActivityController<ECropImageActivity> picker = Robolectric.buildActivity(ECropImageActivity.class,
                shadowOf(form).getNextStartedActivityForResult().intent).setup();
        // The camera writes its photo where the picker asked, while Android recreates the picker.
        Intent camera = shadowOf(picker.get()).getNextStartedActivityForResult().intent;
        android.net.Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        java.nio.file.Files.copy(AppRun.galleryPicture(form, 400, 500).toPath(), new java.io.File(form.getCacheDir(), photo.getLastPathSegment()).toPath());
        picker.recreate();
        shadowOf(picker.get()).receiveResult(camera, Activity.RESULT_OK, null);
        Activity cropper = AppRun.open(shadowOf(picker.get()).getNextStartedActivityForResult().intent);
        AppRun.tap(cropper, "Crop");
        AppRun.finishInto(picker.get(), cropper);
        AppRun.finishInto(form, picker.get());
        AppRun.settle();
        fill(form, 3, "Northwind Denim");
        save(form);

        AppRun.finishInto(closet, form);
        AppRun.waitUntil(() -> closet.getListComponent().getData() != null && !closet.getListComponent().getData().isEmpty());
        assertTrue(((EPhotoItemModel) closet.getListComponent().getData().get(0)).getImageLink().startsWith(AppRun.BACKEND.baseUrl()));
    }

    @Test
    public void aMissingCategoryBrandOrPhotoIsRefused() throws Exception {
        NewClosetItemActivity form = addForm(closet("finn@example.com"));
        fill(form, 0, "Aurelia");
        save(form);
        assertEquals("Please select a category!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        fill(form, 2, " ");
        save(form);
        assertEquals("Please select a brand!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        fill(form, 2, "Aurelia");
        save(form);
        assertEquals("You must select an image to upload!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anItemEditedFromItsScreenShowsTheChange() {
        ClosetActivity closet = closet("gwen@example.com");
        EPhotoItemModel item = new EPhotoItemModel();
        item.setBrand("Aurelia");
        item.setCategory("Dress");
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(closet).insertEntity(item, cb));
        closet.getListComponent().refresh(true);
        AppRun.shown(closet.getListComponent());
        closet.getListComponent().getListView().getChildAt(0).performClick();
        ClosetItemViewActivity view = AppRun.open(AppRun.nextScreen(closet));
        AppRun.waitUntil(() -> view.getCurrentView() != null);

        shadowOf(view).getOptionsMenu().performIdentifierAction(2, 0);
        NewClosetItemActivity form = AppRun.open(shadowOf(view).getNextStartedActivityForResult().intent);
        fill(form, 2, "Petal & Thorn");
        save(form);
        AppRun.finishInto(view, form);

        assertEquals("Petal & Thorn", ((IconText) view.getCurrentView().findViewById(R.id.closetItemBrand)).getTextView().getText().toString());
    }
}
