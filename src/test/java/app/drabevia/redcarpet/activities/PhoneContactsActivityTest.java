package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ro.alvatra.androidlib.views.ENavListView;

/**
 * The phone's contacts, as the drawer's developer entry lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    private static PhoneContactsActivity open(RCHomeActivity home) {
        home.onNavItemSelected(new ENavListView.NavItem(-2, "Phone contacts"));
        return AppRun.open(AppRun.nextScreen(home));
    }

    @Test
    public void theDrawerListsThePhonesContactsWithTheirPhonesAndEmails() {
        AppRun.deviceContacts(new String[]{"Zoe", "pc-zoe@example.com", "+40700000004"}, new String[]{"Ann", null, "+40700000005"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        PhoneContactsActivity contacts = open((RCHomeActivity) AppRun.signIn("pc-nia@example.com"));

        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) contacts.findViewById(R.id.middle_layout)).getChildAt(0);
        AppRun.waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("+40700000005", ((TextView) AppRun.row(list, 0).findViewById(R.id.profileDetails)).getText().toString());
        assertEquals("+40700000004, pc-zoe@example.com", ((TextView) AppRun.row(list, 1).findViewById(R.id.profileDetails)).getText().toString());
    }

    @Test
    public void withoutThePermissionItAsksForIt() {
        PhoneContactsActivity contacts = open((RCHomeActivity) AppRun.signIn("pc-ola@example.com"));

        AppRun.answerPermissions(contacts, PackageManager.PERMISSION_DENIED);

        assertEquals("Please give permission for contacts!", ShadowToast.getTextOfLatestToast());
    }
}
