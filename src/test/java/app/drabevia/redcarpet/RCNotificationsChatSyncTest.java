package app.drabevia.redcarpet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drabevia.redcarpet.activities.ChatActivityTest;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.services.messaging.RCFirebaseMessagingServiceTest;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * The Inbox badge of the home's bottom bar: the unread notifications and chat rooms, counted at
 * sign-in, raised by each push and lowered as they are read; and the Inbox's list of
 * notifications, the unread ones set apart.
 */
@RunWith(RobolectricTestRunner.class)
public class RCNotificationsChatSyncTest {

    @After
    public void settle() {
        AppRun.settle();
        AppRun.BACKEND.setPushListener(null);
    }

    /** The badges of the bottom bar's tabs, in their order. */
    private static List<TextView> badges(View view, List<TextView> found) {
        if (view.getId() == R.id.bottom_navigation_notification) {
            found.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            badges(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }

    private static String inboxBadge(RCHomeActivity home) {
        return badges(home.findViewById(R.id.wallButtonBar), new ArrayList<>()).get(RCHomeActivity.TAB_INBOX).getText().toString();
    }

    @Test
    public void theInboxBadgeLeavesOutTransactionsAndRecountsWhenTheNotificationsOpen() {
        String eli = "badge-eli@example.com";
        AppRun.signInToBackend(eli);
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("badge-dan@example.com");
        String danKey = SessionManager.getUserContact().getKey();
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices("badge-dan@example.com").isEmpty());
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(new EPostPhotoModel(), cb));
        AppRun.notification(RCi18n.CONSTANTS.rcCreditsTransaction());
        assertEquals("", inboxBadge(home));

        AppRun.BACKEND.setPushListener(null);
        ChatActivityTest.<ActionResponse>as(eli, ds -> cb -> ds.executeAction(RCFirebaseMessagingServiceTest.action("followUser", "contactkey", danKey, "value", "follow"), cb));
        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);
        AppRun.waitUntil(() -> "1".equals(inboxBadge(home)));
    }

    @Test
    public void theInboxBadgeAndListShowWhatIsUnreadUntilItIsOpened() {
        String bob = "badge-bob@example.com";
        String annKey = AppRun.signInToBackend("badge-ann@example.com");
        AppRun.signInToBackend(bob);
        AppRun.<ActionResponse>call(cb -> EBaseAppContext.getDSEndpoint(RuntimeEnvironment.getApplication())
                .executeAction(RCFirebaseMessagingServiceTest.action("followUser", "contactkey", annKey, "value", "follow"), cb));

        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("badge-ann@example.com");
        AppRun.waitUntil(() -> "1".equals(inboxBadge(home)));
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);
        ChatActivityTest.send(bob, annKey, null, "Hi Ann");
        AppRun.waitUntil(() -> "2".equals(inboxBadge(home)));
        ChatActivityTest.<ResponseInfo>as(bob, ds -> cb -> ds.insertEntity(RCFirebaseMessagingServiceTest.comment("ProfileComment", annKey, "Nice profile"), cb));
        AppRun.waitUntil(() -> "3".equals(inboxBadge(home)));

        AppRun.open(AppRun.notification(RCi18n.CONSTANTS.userSaysMessage("badge-bob", "Nice profile")));
        AppRun.waitUntil(() -> "2".equals(inboxBadge(home)));
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(ENotificationModel.class).stream().anyMatch(n -> "Nice profile".equals(n.getMessage())
                && n.hasStatus(ENotificationModel.STATUS_READ)));
        AppRun.open(AppRun.notification("Hi Ann"));
        AppRun.waitUntil(() -> "1".equals(inboxBadge(home)));

        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);
        AppRun.waitUntil(() -> home.getListComponent().getData() != null && home.getListComponent().getData().size() == 2);
        View commented = AppRun.row(home.getListComponent().getListView(), 0);
        assertEquals(RCi18n.CONSTANTS.hasCommentedYourProfile(), ((TextView) commented.findViewById(R.id.row_subtitle)).getText().toString());
        assertEquals("Nice profile", ((TextView) commented.findViewById(R.id.row_content)).getText().toString());
        assertEquals(R.drawable.listitem_background, shadowOf(commented.getBackground()).getCreatedFromResId());
        View followed = AppRun.row(home.getListComponent().getListView(), 1);
        assertEquals("badge-bob follows you", ((TextView) followed.findViewById(R.id.row_content)).getText().toString());
        assertEquals(R.drawable.event_loc_item_background, shadowOf(followed.getBackground()).getCreatedFromResId());
    }
}
