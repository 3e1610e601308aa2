package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.activities.video.ResultHolder;
import app.drabevia.redcarpet.activities.video.VideoMainActivity;
import app.drabevia.redcarpet.activities.video.VideoPreviewActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.services.background.UploadPostService;
import app.drabevia.redcarpet.views.NewPostFragment;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.IconEdit;

/**
 * New posts from the add buttons: the picture through the crop flow, tags, a place and a
 * manifest, the upload in the background, and editing a post or an outfit.
 */
@RunWith(RobolectricTestRunner.class)
public class NewPostActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Opens the own profile from the home's drawer header. */
    private static ProfileViewActivity profile(RCHomeActivity home) {
        while (shadowOf(home).getNextStartedActivity() != null) {
            // screens that earlier steps opened
        }
        ((View) home.findViewById(R.id.profileName).getParent().getParent()).performClick();
        ProfileViewActivity profile = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> profile.findViewById(R.id.buttonEditProfile) != null);
        return profile;
    }

    /** Opens the own profile and taps the add button's gallery item. */
    private static NewPostActivity newPost(RCHomeActivity home) {
        ProfileViewActivity profile = profile(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.onRFACItemIconClick(0, new RFACLabelItem<Integer>().setWrapper(1));
        return AppRun.open(AppRun.nextScreen(profile));
    }

    /** Taps the post's picture and picks a tag on the screen that opens; it comes back as a tag. */
    private static void tag(NewPostActivity screen, Consumer<ChooseTagItemActivity> pick) {
        form(screen).getImageView().performClick();
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChooseTagItemActivity chooser = AppRun.open(choose);
        pick.accept(chooser);
        shadowOf(screen).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the upload that the screen started, as Android starts the service. */
    private static UploadPostService upload() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadPostService.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildService(UploadPostService.class, started).create().startCommand(0, 1).get();
    }

    /** The posts that the backend keeps for the user, once there are as many as expected. */
    private static List<EPostPhotoModel> posts(String email, int expected) {
        AppRun.waitUntil(() -> stored(email).size() >= expected);
        return stored(email);
    }

    private static List<EPostPhotoModel> stored(String email) {
        return AppRun.BACKEND.stored(EPostPhotoModel.class).stream().filter(p -> email.equals(p.getOwner())).collect(Collectors.toList());
    }

    private static NewPostFragment form(NewPostActivity screen) {
        return (NewPostFragment) screen.getSupportFragmentManager().getFragments().get(0);
    }

    /** The new post form that an add button has opened, with a picture picked and cropped. */
    private static NewPostActivity picked(Activity host) {
        NewPostActivity screen = AppRun.open(AppRun.nextScreen(host));
        AppRun.pickPicture(screen, AppRun.galleryPicture(screen, 800, 1000), "Crop");
        AppRun.tap(screen, Ei18n.CONSTANTS.next_short());
        return screen;
    }

    /** Posts an outfit of new closet items through the app's endpoint and opens it from the closet's outfits tab. */
    private static OutfitViewActivity outfit(RCHomeActivity home, String... brands) {
        OutfitViewActivityTest.postOutfit(home, "Office look", brands);
        return OutfitViewActivityTest.openFirst(OutfitViewActivityTest.outfitsTab(home));
    }

    /** Opens the next event, Spring Fashion Show, from the home's events. */
    private static EventViewActivity springShow(RCHomeActivity home) {
        home.getListComponent().selectFilter(1);
        AppRun.waitUntil(() -> AppRun.find(home.getListComponent(), "Spring Fashion Show") != null);
        AppRun.tap(home, "Spring Fashion Show");
        return AppRun.open(AppRun.nextScreen(home));
    }

    /** Taps the outfit's Edit and waits for its tags on the form. */
    private static NewPostActivity editOutfit(OutfitViewActivity view, int tags) {
        AppRun.tap(view, Ei18n.CONSTANTS.Edit());
        NewPostActivity edit = AppRun.open(AppRun.nextScreen(view));
        AppRun.waitUntil(() -> form(edit).getOutfit().getItems().size() == tags);
        return edit;
    }

    @Test
    public void aPhotoPostWithTagsAPlaceAndAManifestShowsOnTheProfileAndTheWall() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("pim@example.com");
        NewPostActivity screen = newPost(home);
        Location nearVelvet = new Location(LocationManager.GPS_PROVIDER);
        nearVelvet.setLatitude(44.436);
        nearVelvet.setLongitude(26.103);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(nearVelvet);
        EPhotoItemModel blazer = new EPhotoItemModel();
        blazer.setName("Blue blazer");
        blazer.setCategory("Jacket");
        blazer.setBrand("Mango");
        ResponseInfo inCloset = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(screen).insertEntity(blazer, cb));

        AppRun.pickPicture(screen, AppRun.galleryPicture(screen, 3000, 2000), "Crop");
        assertEquals(1000, ImageIO.read(new File(form(screen).getImagePathOrUrl())).getWidth());
        tag(screen, chooser -> AppRun.row(chooser.findViewById(R.id.closetItemsListView).findViewById(R.id.e_list_view_main), 0).performClick());
        tag(screen, chooser -> {
            ((IconEdit) chooser.findViewById(R.id.searchCategory)).getEditTextView().requestFocus();
            AppRun.waitUntil(() -> AppRun.find(chooser.getWindow().getDecorView(), "Dress") != null);
            AppRun.tap(chooser, "Dress");
            ((IconEdit) chooser.findViewById(R.id.searchBrand)).getEditTextView().setText("Zara");
            AppRun.tap(chooser, Ei18n.CONSTANTS.done());
        });
        AppRun.row(screen.findViewById(R.id.manifestSelectorView).findViewById(R.id.listView), 0).performClick();
        AppRun.tap(screen, Ei18n.CONSTANTS.next_short());
        ((EditText) screen.findViewById(R.id.postTitle)).setText("Red dress night");
        screen.findViewById(R.id.addLocationOrEventButton).performClick();
        ((EditText) screen.findViewById(R.id.search)).setText("velvet");
        ListView places = screen.findViewById(R.id.newPostLocationsList);
        AppRun.waitUntil(() -> AppRun.find(places, "Velvet Room") != null);
        for (int i = 0; i < places.getAdapter().getCount(); i++) {
            if ("Velvet Room".equals(((ESuggestionModel) places.getAdapter().getItem(i)).getTitle())) {
                shadowOf(places).performItemClick(i);
            }
        }
        AppRun.tap(screen, RCi18n.CONSTANTS.post());
        upload();

        EPostPhotoModel post = posts("pim@example.com", 1).get(0);
        assertEquals("Red dress night", post.getTitle());
        assertEquals("Velvet Room", post.getLocationName());
        assertEquals("manifest;street", post.getCustomDataMap().get("manifestKey"));
        assertEquals(inCloset.getEntityKey(), post.getPhotoItems().get(0).getKey());
        assertEquals("Zara", post.getPhotoItems().get(1).getBrand());
        assertEquals("Dress", post.getPhotoItems().get(1).getCategory());
        assertNotNull(ImageIO.read(new URL(post.getImageLink())));
        ProfileViewActivity mine = profile(home);
        AppRun.waitUntil(() -> mine.findViewById(R.id.postsList) != null);
        EListView<EPostPhotoModel> onProfile = mine.findViewById(R.id.postsList);
        AppRun.waitUntil(() -> AppRun.keys(onProfile.getData()).contains(post.getKey()));
        home.getListComponent().refresh(true);
        AppRun.waitUntil(() -> AppRun.keys(home.getListComponent().getData()).contains(post.getKey()));
    }

    @Test
    public void theNearbyPlacesAndEventsAreOfferedAndAPickedPlaceIsPostedWithItsKey() throws Exception {
        Activity atelier = AppRun.signIn("atelier9@example.com");
        ELocationEventModel running = new ELocationEventModel();
        running.setName("Atelier Open Studio");
        running.setLocationKey("place;atelier");
        running.setStartDate(new Date(System.currentTimeMillis() - 3600_000L));
        running.setEndDate(new Date(System.currentTimeMillis() + 2 * 3600_000L));
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(atelier).insertEntity(running, cb));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("np-near@example.com");
        Location nearVelvet = new Location(LocationManager.GPS_PROVIDER);
        nearVelvet.setLatitude(44.436);
        nearVelvet.setLongitude(26.103);
        shadowOf((LocationManager) home.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(nearVelvet);
        NewPostActivity screen = newPost(home);
        AppRun.pickPicture(screen, AppRun.galleryPicture(screen, 800, 1000), "Crop");
        AppRun.tap(screen, Ei18n.CONSTANTS.next_short());
        screen.findViewById(R.id.addLocationOrEventButton).performClick();

        // the events nearby in the hours around now, not the show two days ahead
        AppRun.tap(screen, RCi18n.CONSTANTS.Events());
        AppRun.waitUntil(() -> AppRun.find(screen.findViewById(R.id.newPostEventsList), "Atelier Open Studio") != null);
        assertNull(AppRun.find(screen.findViewById(R.id.newPostEventsList), "Spring Fashion Show"));
        AppRun.tap(screen, RCi18n.CONSTANTS.Places());
        AppRun.tap(screen, "Velvet Room");
        AppRun.tap(screen, RCi18n.CONSTANTS.post());
        upload();

        assertEquals("place;velvet", posts("np-near@example.com", 1).get(0).getLocationKey());
    }

    @Test
    public void theUploadShowsItsProgressThenADoneNotificationThatOpensTheWall() throws Exception {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("qim@example.com");
        NewPostActivity screen = newPost(home);
        AppRun.pickPicture(screen, AppRun.galleryPicture(screen, 800, 1000), "Crop");
        AppRun.tap(screen, Ei18n.CONSTANTS.next_short());
        AppRun.tap(screen, RCi18n.CONSTANTS.post());

        assertEquals(RCi18n.CONSTANTS.postUploadInBgMsg(), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        UploadPostService service = upload();
        assertEquals(Ei18n.CONSTANTS.genericWaitMsg(), shadowOf(shadowOf(service).getLastForegroundNotification()).getContentText());
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.waitUntil(() -> shadowOf(manager).getNotification(UploadPostService.NOTIFICATION_ID) != null
                && RCi18n.CONSTANTS.postUploadedMsg().contentEquals(shadowOf(shadowOf(manager).getNotification(UploadPostService.NOTIFICATION_ID)).getContentText()));
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent[] taps = shadowOf(shadowOf(manager).getNotification(UploadPostService.NOTIFICATION_ID).contentIntent).getSavedIntents();
        RCHomeActivity wall = AppRun.open(taps[taps.length - 1]);
        String key = posts("qim@example.com", 1).get(0).getKey();
        AppRun.waitUntil(() -> AppRun.keys(wall.getListComponent().getData()).contains(key));
    }

    @Test
    public void aFailedUploadSaysSoAndSavesNoPost() throws Exception {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("rae@example.com");
        RCUtils.startLocationViewActivity(home, "place;velvet");
        LocationViewActivity place = AppRun.open(AppRun.nextScreen(home));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        place.onRFACItemIconClick(0, new RFACLabelItem<Integer>().setWrapper(1));
        NewPostActivity screen = picked(place);
        // the picture to upload is emptied before the upload reads it
        new FileOutputStream(form(screen).getImagePathOrUrl()).close();
        AppRun.tap(screen, RCi18n.CONSTANTS.post());
        UploadPostService service = upload();

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.waitUntil(() -> "The file is empty.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The file is empty.", shadowOf(shadowOf(manager).getNotification(UploadPostService.NOTIFICATION_ID)).getContentText());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(stored("rae@example.com").isEmpty());
    }

    @Test
    public void aPostFromABrandsAddButtonIsSaved() throws Exception {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("gap-bea@example.com");
        RCUtils.startBrandViewActivity(home, "brand;northwind");
        BrandViewActivity brand = AppRun.open(AppRun.nextScreen(home));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        brand.getFloatingActionButton().performClick();
        AppRun.tap(brand.getFloatingButtonLayout(), Ei18n.CONSTANTS.gallery());
        NewPostActivity screen = picked(brand);
        ((EditText) screen.findViewById(R.id.postTitle)).setText("Denim day");
        AppRun.tap(screen, RCi18n.CONSTANTS.post());
        upload();

        assertEquals("Denim day", posts("gap-bea@example.com", 1).get(0).getTitle());
    }
    @Test
    public void editingAPostFromItsMenuChangesTheCaptionOnTheProfile() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("sol@example.com");
        EPostPhotoModel first = new EPostPhotoModel();
        first.setTitle("First look");
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(first, cb));
        ProfileViewActivity profile = profile(home);
        RecyclerView posts = profile.findViewById(R.id.postsList).findViewById(R.id.e_list_view_main);
        AppRun.row(posts, 0).findViewById(R.id.more).performClick();
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.Edit());
        NewPostActivity edit = AppRun.open(AppRun.nextScreen(profile));

        ((EditText) edit.findViewById(R.id.postUpdateTitle)).setText("First look, edited");
        AppRun.tap(edit, Ei18n.CONSTANTS.Save());

        AppRun.waitUntil(edit::isFinishing);
        assertEquals("First look, edited", stored("sol@example.com").get(0).getTitle());
        AppRun.waitUntil(() -> AppRun.find(posts, "First look, edited") != null);
    }

    @Test
    public void editingAnOutfitSavesItsNameAndItsTags() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("tim@example.com");
        NewPostActivity edit = editOutfit(outfit(home, "Mango", "Zara"), 2);

        ((EditText) edit.findViewById(R.id.postUpdateTitle)).setText("Friday office look");
        AppRun.tap(edit, Ei18n.CONSTANTS.Save());

        AppRun.waitUntil(edit::isFinishing);
        EOutfitModel saved = AppRun.BACKEND.stored(EOutfitModel.class).stream()
                .filter(o -> "tim@example.com".equals(o.getOwner())).findFirst().get();
        assertEquals("Friday office look", saved.getName());
        assertEquals(List.of("Mango", "Zara"), saved.getItems().stream().map(EPhotoItemModel::getBrand).collect(Collectors.toList()));
    }

    @Test
    public void anOutfitWithFewerTagsThanTheSettingIsNotSaved() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("np-uma@example.com");
        NewPostActivity edit = editOutfit(outfit(home, "Mango"), 1);

        ((EditText) edit.findViewById(R.id.postUpdateTitle)).setText("Just shoes");
        AppRun.tap(edit, Ei18n.CONSTANTS.Save());

        assertEquals(RCi18n.CONSTANTS.outfitNotEligibleMsgWarn2(2), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("Office look", AppRun.BACKEND.stored(EOutfitModel.class).stream()
                .filter(o -> "np-uma@example.com".equals(o.getOwner())).findFirst().get().getName());
    }

    @Test
    public void anOutfitPostedFromTheClosetsOutfitsTabIsListedThere() throws Exception {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("gap-cy@example.com");
        for (String brand : new String[]{"Mango", "Zara"}) {
            EPhotoItemModel item = new EPhotoItemModel();
            item.setCategory("Shoes");
            item.setBrand(brand);
            AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(item, cb));
        }
        ClosetActivity closet = OutfitViewActivityTest.outfitsTab(home);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.tapTab(closet, RCi18n.CONSTANTS.addItem());
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Ei18n.CONSTANTS.gallery());
        NewPostActivity screen = AppRun.open(AppRun.nextScreen(closet));
        AppRun.pickPicture(screen, AppRun.galleryPicture(screen, 800, 1000), "Crop");
        tag(screen, chooser -> AppRun.row(chooser.findViewById(R.id.closetItemsListView).findViewById(R.id.e_list_view_main), 0).performClick());
        tag(screen, chooser -> AppRun.row(chooser.findViewById(R.id.closetItemsListView).findViewById(R.id.e_list_view_main), 1).performClick());
        AppRun.tap(screen, Ei18n.CONSTANTS.next_short());
        AppRun.tap(screen, RCi18n.CONSTANTS.post());
        upload();
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EOutfitModel.class).stream().anyMatch(o -> "gap-cy@example.com".equals(o.getOwner())));
        AppRun.finishInto(closet, screen);

        List<EPhotoItemModel> worn = OutfitViewActivityTest.openFirst(closet).getCurrentObject().getItems();
        assertEquals(List.of("Zara", "Mango"), worn.stream().map(EPhotoItemModel::getBrand).collect(Collectors.toList()));
    }
    @Test
    public void aVideoRecordedFromAnEventIsUploadedWithItsLastFrameAsThePicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        EventViewActivity event = springShow((RCHomeActivity) AppRun.signIn("np-vic@example.com"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the device has a camera app, which the screen asks for before it opens its own recorder
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "a.camera";
        camera.activityInfo.name = "a.camera.Record";
        shadowOf(event.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), camera);
        event.onRFACItemIconClick(0, new RFACLabelItem<Integer>().setWrapper(3));
        NewPostActivity screen = AppRun.open(AppRun.nextScreen(event));
        ShadowActivity.IntentForResult record = shadowOf(screen).getNextStartedActivityForResult();
        VideoMainActivity recorder = AppRun.open(record.intent);

        View controls = recorder.findViewById(R.id.cameraControls);
        controls.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controls.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowActivity.IntentForResult preview = shadowOf(recorder).getNextStartedActivityForResult();
        VideoPreviewActivity previewer = AppRun.open(preview.intent);
        AppRun.tap(previewer, Ei18n.CONSTANTS.next_short());
        // the device's media framework reads the recording: 3 s long, its last frame a portrait one
        Uri video = shadowOf(previewer).getResultIntent().getData();
        DataSource source = DataSource.toDataSource(screen, video);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        ShadowMediaMetadataRetriever.addFrame(source, 3_000_000, Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        shadowOf(recorder).receiveResult(preview.intent, shadowOf(previewer).getResultCode(), shadowOf(previewer).getResultIntent());
        shadowOf(screen).receiveResult(record.intent, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
        AppRun.tap(screen, Ei18n.CONSTANTS.next_short());
        Location atTheShow = new Location(LocationManager.GPS_PROVIDER);
        atTheShow.setLatitude(44.4356);
        atTheShow.setLongitude(26.1026);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(atTheShow);
        AppRun.tap(screen, RCi18n.CONSTANTS.post());
        upload();

        EPostPhotoModel post = posts("np-vic@example.com", 1).get(0);
        assertEquals("event;spring-show", post.getEventKey());
        try (InputStream uploaded = new URL(post.getCustomDataMap().get("videoUrl")).openStream()) {
            assertArrayEquals(Files.readAllBytes(ResultHolder.getVideo().toPath()), uploaded.readAllBytes());
        }
        BufferedImage lastFrame = ImageIO.read(new URL(post.getImageLink()));
        assertEquals(720, lastFrame.getWidth());
        assertEquals(720, lastFrame.getHeight());
    }

    @Test
    public void aPostAtAnEventIsRefusedOutOfItsReachAndTaggedWithItWithin() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventViewActivity event = springShow((RCHomeActivity) AppRun.signIn("wes@example.com"));
        event.onRFACItemIconClick(0, new RFACLabelItem<Integer>().setWrapper(1));
        NewPostActivity screen = picked(event);

        AppRun.tap(screen, RCi18n.CONSTANTS.post());
        assertNotNull(AppRun.find(screen.getWindow().getDecorView(), RCi18n.CONSTANTS.notInEventProximityMsg()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Location atTheShow = new Location(LocationManager.GPS_PROVIDER);
        atTheShow.setLatitude(44.4356);
        atTheShow.setLongitude(26.1026);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(atTheShow);
        AppRun.tap(screen, RCi18n.CONSTANTS.post());
        upload();

        EPostPhotoModel post = posts("wes@example.com", 1).get(0);
        assertEquals("event;spring-show", post.getEventKey());
        assertEquals("Spring Fashion Show", post.getEventName());
    }

    @Test
    public void aClosetItemIsTaggedOnceOnly() throws Exception {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("xan@example.com");
        EPhotoItemModel boots = new EPhotoItemModel();
        boots.setCategory("Shoes");
        boots.setBrand("Zara");
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(boots, cb));
        NewPostActivity screen = newPost(home);
        AppRun.pickPicture(screen, AppRun.galleryPicture(screen, 800, 1000), "Crop");

        tag(screen, chooser -> AppRun.row(chooser.findViewById(R.id.closetItemsListView).findViewById(R.id.e_list_view_main), 0).performClick());
        tag(screen, chooser -> AppRun.row(chooser.findViewById(R.id.closetItemsListView).findViewById(R.id.e_list_view_main), 0).performClick());

        assertEquals(RCi18n.CONSTANTS.articleAlreadyAddedMsg(), ShadowToast.getTextOfLatestToast());
        assertEquals(1, form(screen).getPost().getPhotoItems().size());
    }

    @Test
    public void aPostStartedAtAnEventKeepsTheEventWhenTheScreenIsRecreated() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EventViewActivity event = springShow((RCHomeActivity) AppRun.signIn("np-yul@example.com"));
        event.onRFACItemIconClick(0, new RFACLabelItem<Integer>().setWrapper(1));
        ActivityController<NewPostActivity> screen = Robolectric.buildActivity(NewPostActivity.class, AppRun.nextScreen(event)).setup();

        screen.recreate();

        assertEquals("Spring Fashion Show", form(screen.get()).getSelectedEvent().getName());
    }
}
