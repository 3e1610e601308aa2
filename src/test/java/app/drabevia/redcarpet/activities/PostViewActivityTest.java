package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.PostDefaultView;
import app.drabevia.redcarpet.views.PostShareGoingToView;
import app.drabevia.redcarpet.views.PostsListView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * A post on its own screen, opened from its author's profile, and the actions of its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PostViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    private static EPostPhotoModel post(String author, String title) {
        EPostPhotoModel post = new EPostPhotoModel();
        post.setTitle(title);
        post.setSharedType("public");
        return AppRun.post(author, post);
    }

    /** From the first post on the wall to its author's profile, its gallery tab and its newest post. */
    private static PostViewActivity openFromProfile(RCHomeActivity home) {
        AppRun.row(home.getListComponent().getListView(), 0).findViewById(R.id.postUsername).performClick();
        Activity profile = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> profile.findViewById(R.id.tabLayout) != null);
        ((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(1).select();
        PostsListView gallery = profile.findViewById(R.id.postsList);
        AppRun.waitUntil(() -> gallery.getData() != null && !gallery.getData().isEmpty());
        AppRun.row(gallery.getListView(), 0).performClick();
        return AppRun.open(AppRun.nextScreen(profile));
    }

    /** Opens the post's menu and taps the entry. */
    private static void tapMenu(PostViewActivity screen, String entry) {
        ((PostDefaultView) screen.getCurrentView()).more.performClick();
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), entry);
    }

    /** Whether the post's menu offers the entry. */
    private static boolean menuOffers(PostViewActivity screen, String entry) {
        ((PostDefaultView) screen.getCurrentView()).more.performClick();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, entry, View.FIND_VIEWS_WITH_TEXT);
        ShadowDialog.getLatestDialog().dismiss();
        return !found.isEmpty();
    }

    /** The keys of the public wall as the signed-in user gets it. */
    private static List<String> publicWall(Activity screen) {
        FilterModel filter = new FilterModel(EPostPhotoModel.class.getName(),
                "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getPublicPostedPhoto", "Wall", "0");
        ObjectModelList wall = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(screen).getEntities(filter, cb));
        return wall.getEntities().stream().map(ObjectModel::getKey).collect(Collectors.toList());
    }

    @Test
    public void aPostOpensFromItsAuthorsProfileAndASwipeRightLeavesIt() {
        EPostPhotoModel post = post("pva@example.com", "Red dress at the gala");
        PostViewActivity screen = openFromProfile(AppRun.signInFollowing("pvb@example.com", post.getContactKey()));

        PostDefaultView view = (PostDefaultView) screen.getCurrentView();
        assertEquals("Red dress at the gala", view.title.getText().toString());
        assertEquals("pva", view.username.getText().toString());
        assertEquals(post.getKey(), screen.getCurrentObject().getKey());

        for (int[] move : new int[][]{{MotionEvent.ACTION_DOWN, 40, 0}, {MotionEvent.ACTION_MOVE, 300, 40}, {MotionEvent.ACTION_UP, 600, 80}}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, move[2], move[0], move[1], 500, 0));
        }
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aGoingToPostOpensInTheGoingToView() {
        EPostPhotoModel post = new EPostPhotoModel();
        post.setLocationKey("place;velvet");
        post.setLocationName("Velvet Room");
        post.setGoingToDate(new java.util.Date(System.currentTimeMillis() + 3600_000L));
        post.addToCustomMap("goingTo", "place");
        post = AppRun.post("pvk@example.com", post);

        PostViewActivity screen = openFromProfile(AppRun.signInFollowing("pvl@example.com", post.getContactKey()));

        PostShareGoingToView view = (PostShareGoingToView) screen.getCurrentView();
        assertEquals("Velvet Room", ((TextView) view.findViewById(R.id.eventLocationName)).getText().toString());
        assertEquals("pvk " + RCi18n.CONSTANTS.isGoingToPlace(), view.username.getText().toString());
    }

    @Test
    public void hidingAPostOrAllOfItsAuthorsPostsTakesThemOffThePublicWall() {
        EPostPhotoModel first = post("pvc@example.com", "First look");
        EPostPhotoModel second = post("pvc@example.com", "Second look");
        RCHomeActivity home = AppRun.signInFollowing("pvd@example.com", first.getContactKey());
        PostViewActivity screen = openFromProfile(home);
        assertEquals(second.getKey(), screen.getCurrentObject().getKey());
        assertFalse(menuOffers(screen, Ei18n.CONSTANTS.Delete()));

        tapMenu(screen, RCi18n.CONSTANTS.hidePost());
        AppRun.waitUntil(() -> !publicWall(screen).contains(second.getKey()));
        assertTrue(publicWall(screen).contains(first.getKey()));
        assertTrue(menuOffers(openFromProfile(home), RCi18n.CONSTANTS.unhidePost()));

        tapMenu(screen, RCi18n.CONSTANTS.hidePostsFromUser());
        AppRun.waitUntil(() -> !publicWall(screen).contains(first.getKey()));
    }

    @Test
    public void hidingAllOfAUsersPostsTakesThemOffTheHomeWall() {
        EPostPhotoModel post = post("pvm@example.com", "Their look");
        RCHomeActivity home = AppRun.signInFollowing("pvn@example.com", post.getContactKey());
        tapMenu(openFromProfile(home), RCi18n.CONSTANTS.hidePostsFromUser());
        AppRun.settle();

        home.getListComponent().refresh(true);
        AppRun.settle();
        assertFalse(AppRun.keys(home.getListComponent().getData()).contains(post.getKey()));
    }

    @Test
    public void theAuthorDeletesTheirPostFromItsMenu() {
        EPostPhotoModel post = post("pve@example.com", "Gone soon");
        PostViewActivity screen = openFromProfile(AppRun.signInFollowing("pve@example.com"));

        tapMenu(screen, RCi18n.CONSTANTS.Delete());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.waitUntil(screen::isFinishing);
        assertNull(AppRun.stored(EPostPhotoModel.class, post.getKey()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aTaggedUserRemovesTheirTag() {
        String tagged = AppRun.signInToBackend("pvf@example.com");
        EPostPhotoModel post = new EPostPhotoModel();
        post.setTitle("With friends");
        post.setTaggedProfilesKeys(new HashMap<>(java.util.Map.of("friend", tagged)));
        post = AppRun.post("pvg@example.com", post);
        PostViewActivity screen = openFromProfile(AppRun.signInFollowing("pvf@example.com", post.getContactKey()));

        tapMenu(screen, RCi18n.CONSTANTS.removeTagFromPhoto());

        String key = post.getKey();
        AppRun.waitUntil(() -> !AppRun.stored(EPostPhotoModel.class, key).getTaggedProfilesKeys().containsValue(tagged));
    }

    @Test
    public void anAdminMarksAPostInappropriateForThePublicWall() {
        EPostPhotoModel post = post("pvh@example.com", "Just a wall");
        PostViewActivity screen = openFromProfile(AppRun.signInFollowing("admin@redcarpet.example", post.getContactKey()));

        tapMenu(screen, "Set appropriate status");
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.appropriateStatusCheck)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.flagNoPeople)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.waitUntil(() -> !AppRun.stored(EPostPhotoModel.class, post.getKey()).isAppropriateForPublicWall());
        assertTrue(AppRun.stored(EPostPhotoModel.class, post.getKey()).getFlags().contains(EPostPhotoModel.FLAG_NO_PEOPLE));
        assertFalse(publicWall(screen).contains(post.getKey()));
    }

    @Test
    public void onlyStaffMayChangeAPostsStatus() {
        EPostPhotoModel post = post("pvi@example.com", "Mine");
        PostViewActivity screen = openFromProfile(AppRun.signInFollowing("pvj@example.com", post.getContactKey()));
        assertFalse(menuOffers(screen, "Set appropriate status"));

        ActionRequest request = new ActionRequest("changeAppropriateStatus");
        request.addParam("keyParam", post.getKey());
        request.addParam("value", "false");
        ActionResponse refused = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(screen).executeAction(request, cb));

        assertEquals("notAllowed", refused.getResponseInfo().getMessage());
        assertTrue(AppRun.stored(EPostPhotoModel.class, post.getKey()).isAppropriateForPublicWall());
    }
}
