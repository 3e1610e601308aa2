package app.drabevia.redcarpet.services.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.activities.ClosetActivity;
import app.drabevia.redcarpet.activities.RCCreditsActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * A push the backend sends to a signed-in user's device reaches the app's messaging service, as
 * the manifest registers it, and becomes a notification that opens the screen its type names.
 */
@RunWith(RobolectricTestRunner.class)
public class RCFirebaseMessagingServiceTest {

    @After
    public void settle() {
        AppRun.settle();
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
}
