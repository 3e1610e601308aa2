package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.services.messaging.RCFirebaseMessagingServiceTest;
import app.drabevia.redcarpet.views.MoreItemsReorderAdapter;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.ENavListView;

/**
 * The start of the program: the launcher, sign-in, and the home with its tabs, drawer and menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RCHomeActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }


    @Test
    public void signingInOpensTheHomeWithTheUsersWall() {
        MainActivity login = AppRun.launch();
        assertTrue(login.findViewById(R.id.loginGoogleB).isShown());
        assertTrue(login.findViewById(R.id.loginFacebookB).isShown());
        assertTrue(login.findViewById(R.id.termsCheckbox).isShown());

        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(login, "hal@example.com");
        EPostPhotoModel post = new EPostPhotoModel();
        post.setDescription("First look");
        ResponseInfo posted = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb));
        home.getListComponent().refresh(true);

        List<ObjectModel> wall = AppRun.shown(home.getListComponent());
        assertEquals(1, wall.size());
        assertEquals(posted.getEntityKey(), wall.get(0).getKey());
        assertEquals("hal@example.com", SessionManager.getUserProfile().getEmail());
    }

    @Test
    public void signInWaitsForTheTermsToBeAccepted() {
        MainActivity login = AppRun.launch();

        login.findViewById(R.id.loginGoogleB).performClick();

        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(Ei18n.CONSTANTS.loginTermsCheckMsg(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void theExtrasAndTheBottomBarChooseTheTab() {
        AppRun.signIn("ida@example.com");
        ActivityController<RCHomeActivity> controller = Robolectric.buildActivity(RCHomeActivity.class,
                new Intent().putExtra("menuItemPosition", RCHomeActivity.TAB_BRANDS)).setup();
        RCHomeActivity home = controller.get();
        assertTrue(AppRun.shown(home.getListComponent()).get(0) instanceof EBrandModel);

        controller.newIntent(new Intent().putExtra("menuItemPosition", RCHomeActivity.TAB_INBOX).putExtra("tabPosition", 1));
        assertEquals(EChatRoomModel.class.getName(), home.getListComponent().getSelectedFilter().getEntityClassName());

        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_SEARCH);
        assertEquals(RCSearchSuggestionsActivity.class.getName(), AppRun.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void aTappedNotificationOpensWhatItIsAboutAndIsRead() {
        String lenKey = AppRun.signInToBackend("inbox-len@example.com");
        String kitKey = AppRun.signInToBackend("inbox-kit@example.com");
        AppRun.follow(lenKey);
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(RuntimeEnvironment.getApplication())
                .insertEntity(RCFirebaseMessagingServiceTest.comment("ProfileComment", lenKey, "Sharp"), cb));
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("inbox-len@example.com");
        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);

        AppRun.row(home.getListComponent(), o -> "Follow".equals(((ENotificationModel) o).getNotificationSubtype())).performClick();
        ProfileViewActivity follower = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> follower.getUser_2() != null);
        assertEquals(kitKey, follower.getUser_2().getKey());
        AppRun.row(home.getListComponent(), o -> "Sharp".equals(((ENotificationModel) o).getMessage())).performClick();
        CommentsActivity comments = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> comments.getObject() != null);
        assertEquals(lenKey, comments.getObject().getKey());
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(ENotificationModel.class).stream()
                .filter(n -> n.getReceivers().contains(lenKey)).allMatch(n -> n.hasStatus(ENotificationModel.STATUS_READ)));
    }

    @Test
    public void theDrawerAndTheMoreMenuOpenTheirScreens() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("joe@example.com");

        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_COVERS, "Covers"));
        assertEquals(StoreActivity.class.getName(), AppRun.nextScreen(home).getComponent().getClassName());

        shadowOf(home).clickMenuItem(RedCarpetBaseActivity.ITEM_MORE_DIALOG);
        RecyclerView moreMenu = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        assertTrue(((MoreItemsReorderAdapter) moreMenu.getAdapter()).getEntities().stream().anyMatch(i -> "Notifications".equals(i.name)));
        moreMenu.measure(0, 0);
        moreMenu.layout(0, 0, 1000, 2000);
        moreMenu.getChildAt(0).performClick();
        assertEquals(ClosetActivity.class.getName(), AppRun.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void logoutUnregistersPushThenEndsTheSession() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("kim@example.com");
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices("kim@example.com").isEmpty());

        home.onNavItemSelected(new ENavListView.NavItem(10001, "Logout"));

        AppRun.waitUntil(() -> AppRun.BACKEND.devices("kim@example.com").isEmpty());
        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(home).getComponent().getClassName());
        assertNull(SessionManager.getUserProfile());
    }

    @Test
    public void anExpiredSessionShowsTheMessageAndLogsOut() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("lea@example.com");
        AppRun.BACKEND.expireAllSessions();

        home.getListComponent().refresh(true);

        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(home).getComponent().getClassName());
        assertEquals(Ei18n.CONSTANTS.sessionExpiredMsg(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestGetsTheHomeAndSearchTabsOnly() {
        AppRun.BACKEND.setSetting("guestAccessEnabled", "true");
        try {
            MainActivity login = AppRun.start();
            ActivityController<RCHomeActivity> controller = Robolectric.buildActivity(RCHomeActivity.class, AppRun.nextScreen(login)).setup();
            RCHomeActivity home = controller.get();

            assertTrue(SessionManager.isGuest());
            assertEquals(2, ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).getItemsCount());
            assertTrue(home.findViewById(R.id.loginGoogleB).isShown());
            controller.newIntent(new Intent().putExtra("menuItemPosition", RCHomeActivity.TAB_INBOX));
            assertEquals(EPostPhotoModel.class.getName(), home.getListComponent().getSelectedFilter().getEntityClassName());
        } finally {
            AppRun.BACKEND.setSetting("guestAccessEnabled", "false");
        }
    }
}
