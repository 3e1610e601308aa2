package app.drabevia.redcarpet.services.messaging;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.i18n.RCi18n;

import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.messaging.FcmDeleteTokenService;

/**
 * The device's push token: registered for the user at sign-in, deleted and made anew by
 * FcmDeleteTokenService, and the new one registered when Firebase tells the app of it.
 */
@RunWith(RobolectricTestRunner.class)
public class RCFirebaseInstanceIdServiceTest {

    @After
    public void settle() {
        AppRun.settle();
        AppRun.BACKEND.setPushListener(null);
    }

    @Test
    public void aNewTokenIsRegisteredAndPushesReachTheDeviceAtIt() {
        String tom = "token-tom@example.com";
        Activity home = AppRun.signIn(tom);
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices(tom).isEmpty());
        String first = FirebaseInstanceId.getInstance().getToken();
        assertEquals(List.of(first), AppRun.BACKEND.devices(tom));

        Robolectric.buildService(FcmDeleteTokenService.class, new Intent(home, FcmDeleteTokenService.class)).create().startCommand(0, 1);
        AppRun.waitUntil(() -> !first.equals(FirebaseInstanceId.getInstance().getToken()));
        String second = FirebaseInstanceId.getInstance().getToken();
        Intent refresh = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(home.getPackageName());
        assertEquals(RCFirebaseInstanceIdService.class.getName(), home.getPackageManager().queryIntentServices(refresh, 0).get(0).serviceInfo.name);
        Robolectric.buildService(RCFirebaseInstanceIdService.class, refresh).create().startCommand(0, 1);
        AppRun.waitUntil(() -> AppRun.BACKEND.devices(tom).contains(second));

        AppRun.BACKEND.setPushListener(AppRun::deliverPush);
        // the backend sends to both registered tokens; Firebase delivers at the live one
        assertEquals(2, AppRun.BACKEND.sendPush(tom, Map.of("type", "notification", "string1", "Payment", "string16", "Shop",
                "string13", "Order shipped", "entityKey", "token-tom-order")));
        AppRun.notification(RCi18n.CONSTANTS.redcarpetappPayment());
    }
}
