package app.drabevia.redcarpet.services.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.activities.ChatActivity;
import app.drabevia.redcarpet.activities.ChatActivityTest;
import app.drabevia.redcarpet.activities.ClosetActivity;
import app.drabevia.redcarpet.activities.CommentsActivity;
import app.drabevia.redcarpet.activities.PostViewActivity;
import app.drabevia.redcarpet.activities.ProfileViewActivity;
import app.drabevia.redcarpet.activities.RCCreditsActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * A push the backend sends to a signed-in user's device reaches the app's messaging service, as
 * the manifest registers it, and becomes a notification that opens the screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class RCFirebaseMessagingServiceTest {

    @After
    public void settle() {
        AppRun.settle();
        AppRun.BACKEND.setPushListener(null);
    }

    /** The notification that shows the words as its title or text, once posted. */
    private static Notification posted(String words) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AtomicReference<Notification> found = new AtomicReference<>();
        AppRun.waitUntil(() -> {
            shadowOf(manager).getAllNotifications().stream().filter(n -> words.equals(String.valueOf(shadowOf(n).getContentTitle()))
                    || words.equals(String.valueOf(shadowOf(n).getContentText()))).findFirst().ifPresent(found::set);
            return found.get() != null;
        });
        return found.get();
    }

    /** Taps the notification: the screen it opens, created and resumed. */
    private static <A extends Activity> A tap(Notification notification) {
        return AppRun.open(shadowOf(notification.contentIntent).getSavedIntent());
    }

    private static ActionRequest action(String name, String... params) {
        ActionRequest request = new ActionRequest(name);
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        return request;
    }

    @Test
    public void aPushToTheUsersDeviceShowsItsNotification() {
        AppRun.signIn("mia@example.com");
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices("mia@example.com").isEmpty());
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);

        int sent = AppRun.BACKEND.sendPush("mia@example.com", Map.of("type", "notification", "string1", "Payment",
                "string16", "Shop", "string13", "Order paid", "entityKey", "n1"));

        assertEquals(1, sent);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(RCi18n.CONSTANTS.redcarpetappPayment(), shadowOf(notification).getContentTitle().toString());
        assertEquals(ClosetActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aTransactionPushOpensTheCredits() {
        AppRun.signIn("tia@example.com");
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices("tia@example.com").isEmpty());
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);

        AppRun.BACKEND.sendPush("tia@example.com", Map.of("type", "notification", "string1", "Transaction",
                "string16", "Outgoing", "float1", "12.5", "string25", "RCC", "string13", "Birthday", "entityKey", "n2"));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.waitUntil(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("-12.5 RCC, Birthday", shadowOf(notification).getContentText().toString());
        assertEquals(RCCreditsActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void whatOthersDoReachesTheUserAsNotificationsThatOpenItsObject() {
        String bob = "push-bob@example.com";
        String bobKey = ChatActivityTest.signInToBackend(bob);
        Activity home = AppRun.signIn("push-ana@example.com");
        String anaKey = SessionManager.getUserContact().getKey();
        EPostPhotoModel post = new EPostPhotoModel();
        post.setDescription("Gala look");
        String postKey = AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb)).getEntityKey();
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);

        ChatActivityTest.<ActionResponse>as(bob, ds -> cb -> ds.executeAction(action("followUser", "contactkey", anaKey, "value", "follow"), cb));
        ProfileViewActivity follower = tap(posted(RCi18n.CONSTANTS.userIsFollowingYouMsg("push-bob")));
        AppRun.waitUntil(() -> follower.getUser_2() != null);
        assertEquals(bobKey, follower.getUser_2().getKey());

        ChatActivityTest.<ActionResponse>as(bob, ds -> cb -> ds.executeAction(action("ratePost", "keyParam", postKey, "quality", "4.0", "category", "5.0"), cb));
        PostViewActivity rated = tap(posted("push-bob " + RCi18n.CONSTANTS.starredYourPostMsg1()));
        AppRun.waitUntil(() -> rated.getCurrentObject() != null);
        assertEquals(postKey, rated.getCurrentObject().getKey());

        ENotificationModel comment = new ENotificationModel();
        comment.setNotificationType("Activity");
        comment.setNotificationSubtype("Comment");
        comment.setMessage("Stunning");
        comment.setMasterKey(postKey);
        ChatActivityTest.<ResponseInfo>as(bob, ds -> cb -> ds.insertEntity(comment, cb));
        CommentsActivity comments = tap(posted(RCi18n.CONSTANTS.userSaysMessage("push-bob", "Stunning")));
        AppRun.waitUntil(() -> comments.getObject() != null);
        assertEquals(postKey, comments.getObject().getKey());

        ChatActivityTest.send(bob, anaKey, null, "Meet at the gala?");
        ChatActivity chat = tap(posted("Meet at the gala?"));
        assertEquals(bobKey, chat.getCurrentObject().getKey());
    }
}
