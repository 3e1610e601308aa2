package ro.alvatra.androidlib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ro.alvatra.androidlib.R;

/**
 * The library's phone verification screen, as the manifest declares it: it sends the code by SMS
 * to the number typed in, and refuses an empty number.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSmsVerificationActivityTest {

    @Test
    public void sendsTheCodeToTheTypedNumberAndRefusesAnEmptyOne() {
        PhoneSmsVerificationActivity screen = Robolectric.buildActivity(PhoneSmsVerificationActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.phoneNumber);
        Button send = screen.findViewById(R.id.verifyButton);

        send.performClick();
        assertNotNull(phone.getError());
        assertNull(shadowOf(screen).getNextStartedActivity());

        phone.setText("+40700111222");
        send.performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals("smsto:+40700111222", sms.getDataString());
        assertEquals(true, sms.getStringExtra("sms_body").matches(".* \\d{5}"));
    }
}
