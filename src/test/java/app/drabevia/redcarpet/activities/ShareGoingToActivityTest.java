package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.services.background.UploadPostService;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A "going to" post for a place, from the home's menu, and for an event, from its share menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareGoingToActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Opens the screen from the home's menu and picks the place the search for text finds. */
    private static ShareGoingToActivity pickPlace(RCHomeActivity home, String text) {
        shadowOf(home).clickMenuItem(RedCarpetBaseActivity.ITEM_GOING_TO);
        ShareGoingToActivity screen = AppRun.open(AppRun.nextScreen(home));
        ListView places = screen.findViewById(R.id.newPostLocationsList);
        AppRun.waitUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() == 3);
        ((EditText) screen.findViewById(R.id.search)).setText(text);
        AppRun.waitUntil(() -> places.getAdapter().getCount() == 1);
        AppRun.tap(places, text);
        AppRun.waitUntil(() -> screen.findViewById(R.id.goingToLayout).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static void done(ShareGoingToActivity screen) {
        shadowOf(screen).getOptionsMenu().findItem(25).getActionView().performClick();
    }

    @Test
    public void aGoingToPostForAPlaceIsSharedOnTheWall() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("gta@example.com");
        ShareGoingToActivity screen = pickPlace(home, "Skyline");
        ((EditText) screen.findViewById(R.id.titleMessage)).setText("Dinner on the terrace");

        done(screen);
        Intent upload = shadowOf(screen).getNextStartedService();
        assertEquals(UploadPostService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(UploadPostService.class, upload).create().startCommand(0, 1);

        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EPostPhotoModel.class).stream().anyMatch(p -> "gta@example.com".equals(p.getOwner())));
        EPostPhotoModel post = AppRun.BACKEND.stored(EPostPhotoModel.class).stream().filter(p -> "gta@example.com".equals(p.getOwner())).findFirst().get();
        assertEquals("place;rooftop", post.getLocationKey());
        assertEquals("place", post.getCustomDataMap().get("goingTo"));
        assertEquals("Dinner on the terrace", post.getTitle());
        assertEquals(AppRun.BACKEND.baseUrl() + "/files/rooftop.png", post.getImageLink());
        home.getListComponent().refresh(true);
        AppRun.waitUntil(() -> home.getListComponent().getData() != null && !home.getListComponent().getData().isEmpty());
        View row = AppRun.row(home.getListComponent().getListView(), 0);
        assertEquals("Skyline Rooftop", ((TextView) row.findViewById(R.id.eventLocationName)).getText().toString());
    }

    @Test
    public void sharingWithPeopleNeedsSomeoneAdded() {
        ShareGoingToActivity screen = pickPlace((RCHomeActivity) AppRun.signIn("gtb@example.com"), "Velvet");
        ((AHBottomNavigation) screen.findViewById(R.id.shareWithTabs)).setCurrentItem(1);

        done(screen);

        assertEquals(RCi18n.CONSTANTS.addPersonOrGroupWarnMsg(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedService());
        assertTrue(!screen.isFinishing());
    }

    @Test
    public void aGoingToPostForAnEventIsSharedFromItsScreen() {
        EventViewActivity event = AppRun.openEvent(AppRun.signIn("gap-eve@example.com"), 3, "Spring Fashion Show");
        shadowOf(event).clickMenuItem(RedCarpetBaseActivity.ITEM_SHARE);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.shareEvent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Robolectric.buildService(UploadPostService.class, shadowOf(event).getNextStartedService()).create().startCommand(0, 1);

        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EPostPhotoModel.class).stream().anyMatch(p -> "gap-eve@example.com".equals(p.getOwner())));
        EPostPhotoModel post = AppRun.BACKEND.stored(EPostPhotoModel.class).stream().filter(p -> "gap-eve@example.com".equals(p.getOwner())).findFirst().get();
        assertEquals("event;spring-show", post.getEventKey());
        assertEquals(event.getCurrentObject().getStartDate(), post.getGoingToDate());
    }
}
