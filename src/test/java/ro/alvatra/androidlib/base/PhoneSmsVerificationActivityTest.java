package ro.alvatra.androidlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;

import ro.alvatra.androidlib.R;

/**
 * The library's phone verification screen, as the manifest declares it: once SMS sending is
 * allowed it sends the code by SMS to the number typed in, and it refuses an empty number.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSmsVerificationActivityTest {

    @Test
    public void sendsTheCodeBySmsToTheTypedNumberOnceAllowedAndRefusesAnEmptyOne() {
        PhoneSmsVerificationActivity screen = Robolectric.buildActivity(PhoneSmsVerificationActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.phoneNumber);
        Button send = screen.findViewById(R.id.verifyButton);

        send.performClick();
        assertNotNull(phone.getError());

        phone.setText("+40700111222");
        send.performClick();
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(screen).getNextStartedActivity(); // the system's permission dialog
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        screen.onRequestPermissionsResult(PhoneSmsVerificationActivity.PERMISSIONS_REQUEST_SEND_SMS,
                new String[]{Manifest.permission.SEND_SMS}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("+40700111222", sms.getDestinationAddress());
        assertEquals(true, sms.getText().matches(".* \\d{5}"));
        // No composer is opened, where the user would read the code without sending it.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
