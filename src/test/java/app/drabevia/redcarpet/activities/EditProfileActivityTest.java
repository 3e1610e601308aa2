package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import androidx.test.platform.app.InstrumentationRegistry;

import biz.talrenor.platform.generic.shared.entities.EContactModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * Editing one's profile from the profile's Edit button: the saved data shows on the profile and
 * in the drawer, a field that fails its check is refused, a new photo is cropped and saved with
 * its rendered cover, the phone is verified by SMS and the email's validation requested.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Taps Edit on the own profile; the editor, once its form has loaded. */
    private static EditProfileActivity editor(ProfileViewActivity profile) {
        profile.findViewById(R.id.buttonEditProfile).performClick();
        EditProfileActivity edit = AppRun.open(AppRun.nextScreen(profile));
        AppRun.waitUntil(() -> edit.findViewById(R.id.personal_form_name) != null);
        AppRun.settle();
        return edit;
    }

    /** Taps the action bar's Save button. */
    private static void save(EditProfileActivity edit) {
        AppRun.tap(edit, "Save");
        AppRun.settle();
    }

    private static EContactModel stored(Activity screen) {
        return AppRun.call(cb -> EBaseAppContext.getDSEndpoint(screen).getEntityObject(EContactModel.class.getName(),
                SessionManager.getUserContact().getKey(), null, cb));
    }

    @Test
    public void savedDataShowsOnTheProfileAndInTheDrawer() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("ed-data@example.com");
        ProfileViewActivity profile = AppRun.myProfile(home);
        EditProfileActivity edit = editor(profile);

        AppRun.fillProfile(edit, "Ana Edit", "ana.edit");
        ((EditText) edit.findViewById(R.id.personal_form_location)).setText("Cluj");
        save(edit);
        shadowOf(profile).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        AppRun.settle();

        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Ana Edit", ((TextView) profile.findViewById(R.id.profileDataName)).getText().toString());
        assertEquals("Cluj", ((TextView) profile.findViewById(R.id.profileDataLocation)).getText().toString());
        assertEquals("ana.edit", stored(profile).readNickname());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        assertEquals("Ana Edit \n@ana.edit", ((TextView) home.findViewById(R.id.profileName)).getText().toString());
    }

    @Test
    public void aNameOrNicknameThatFailsItsCheckIsNotSaved() {
        EditProfileActivity edit = editor(AppRun.myProfile(AppRun.signIn("ed-refused@example.com")));

        AppRun.fillProfile(edit, "Al", "al.refused");
        save(edit);
        assertNotNull(((EditText) edit.findViewById(R.id.personal_form_name)).getError());
        AppRun.fillProfile(edit, "Al Refused", "al");
        save(edit);
        assertEquals(RCi18n.CONSTANTS.invalidNicknameMsg(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        assertFalse(edit.isFinishing());
        assertEquals("ed-refused", stored(edit).getName().trim());
    }

    @Test
    public void thePhoneIsVerifiedBySmsFromTheEditor() {
        EditProfileActivity edit = editor(AppRun.myProfile(AppRun.signIn("ed-phone@example.com")));
        AppRun.fillProfile(edit, "Phone Owner", "phone.owner");
        ((EditText) edit.findViewById(R.id.personal_form_phone)).setText("+40722333444");

        edit.findViewById(R.id.validatePhone).performClick();
        AppRun.settle();
        AppRun.verifyPhone(edit, null);

        assertEquals("+40722333444", stored(edit).readValidatedPhone());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.iconPhoneValid).getVisibility());
    }

    @Test
    public void aNewPhotoIsCroppedForCoverAndAvatarAndSavedWithTheRenderedCover() throws Exception {
        EditProfileActivity edit = editor(AppRun.myProfile(AppRun.signIn("ed-photo@example.com")));
        AppRun.fillProfile(edit, "Photo Owner", "photo.owner");
        File picture = AppRun.galleryPicture(edit, 400, 500);

        edit.findViewById(R.id.changePhoto).performClick();
        AppRun.pickPicture(edit, picture, "Crop");
        AppRun.pickPicture(edit, null, Ei18n.CONSTANTS.next());
        AtomicReference<ShadowActivity.IntentForResult> previewing = new AtomicReference<>();
        AppRun.waitUntil(() -> previewing.updateAndGet(p -> p != null ? p : shadowOf(edit).getNextStartedActivityForResult()) != null);
        CoverPreviewActivity preview = AppRun.open(previewing.get().intent);
        AppRun.waitUntil(() -> shadowOf(preview.getCurrentView().getCoverWebView().getWebView()).getLastLoadDataWithBaseURL() != null);
        // the preview takes no answer in its first seconds
        Thread.sleep(3100);
        // the size of the rendered cover, which this host's web view never takes
        android.webkit.WebView rendered = preview.getCurrentView().getCoverWebView().getWebView();
        rendered.setRight(320);
        rendered.setBottom(400);
        AppRun.tap(preview, Ei18n.CONSTANTS.done());
        AppRun.waitUntil(preview::isFinishing);
        shadowOf(edit).receiveResult(previewing.get().intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        AppRun.settle();

        EContactModel saved = stored(edit);
        assertTrue(saved.getImageLink(), saved.getImageLink().startsWith(AppRun.BACKEND.baseUrl() + "/files/"));
        assertTrue(saved.getCustomDataMap().get("coverPhotoImageLink").startsWith(AppRun.BACKEND.baseUrl() + "/files/"));
    }

    @Test
    public void theEmailValidationIsRequestedFromTheEditor() {
        EditProfileActivity edit = editor(AppRun.myProfile(AppRun.signIn("ed-email@example.com")));
        AppRun.fillProfile(edit, "Mail Owner", "mail.owner");

        edit.findViewById(R.id.validateEmail).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();

        assertTrue(edit.isFinishing());
        assertEquals(Ei18n.CONSTANTS.emailSentMsg(), ShadowToast.getTextOfLatestToast());
        assertNotNull(stored(edit).getReservedDataMap().get("emailValidationRequested"));
    }

    @Test
    public void theChosenCountryIsSavedWithItsOwnCode() {
        EditProfileActivity edit = editor(AppRun.myProfile(AppRun.signIn("ed-country@example.com")));
        AppRun.fillProfile(edit, "Country Owner", "country.owner");
        Spinner country = edit.findViewById(R.id.personal_form_country);
        int unitedStates = 0;
        while (!"United States".equals(country.getAdapter().getItem(unitedStates))) {
            unitedStates++;
        }
        country.setSelection(unitedStates);
        save(edit);

        assertEquals("US", new RCUser(stored(edit)).countryCode);
    }
}
