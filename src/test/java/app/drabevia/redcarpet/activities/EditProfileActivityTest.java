package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import androidx.test.platform.app.InstrumentationRegistry;

import biz.talrenor.platform.generic.shared.entities.EContactModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * Editing one's profile from the profile's Edit button: the saved data shows on the profile and
 * in the drawer, a field that fails its check is refused, and the phone is verified by SMS.
 */
@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The editor a screen starts, once its form has loaded. */
    private static EditProfileActivity editor(Intent intent) {
        EditProfileActivity edit = AppRun.open(intent);
        AppRun.waitUntil(() -> edit.findViewById(R.id.personal_form_name) != null);
        AppRun.settle();
        return edit;
    }

    /** Fills the fields the form requires, with the given name and nickname. */
    private static void fill(EditProfileActivity edit, String name, String nickname) {
        ((EditText) edit.findViewById(R.id.personal_form_name)).setText(name);
        ((EditText) edit.findViewById(R.id.personal_form_nickname)).setText(nickname);
        ((EditText) edit.findViewById(R.id.personal_form_fav_brand)).setText("Aurelia");
        edit.findViewById(R.id.birthdayText).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    /** Taps the action bar's Save button. */
    private static void save(EditProfileActivity edit) {
        AppRun.actionButton(edit, "Save").performClick();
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
        profile.findViewById(R.id.buttonEditProfile).performClick();
        Intent editing = AppRun.nextScreen(profile);
        EditProfileActivity edit = editor(editing);

        fill(edit, "Ana Edit", "ana.edit");
        ((EditText) edit.findViewById(R.id.personal_form_location)).setText("Cluj");
        save(edit);
        shadowOf(profile).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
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
        Activity home = AppRun.signIn("ed-refused@example.com");
        ProfileViewActivity profile = AppRun.myProfile(home);
        profile.findViewById(R.id.buttonEditProfile).performClick();
        EditProfileActivity edit = editor(AppRun.nextScreen(profile));

        fill(edit, "Al", "al.refused");
        save(edit);
        assertNotNull(((EditText) edit.findViewById(R.id.personal_form_name)).getError());
        fill(edit, "Al Refused", "al");
        save(edit);
        assertEquals(RCi18n.CONSTANTS.invalidNicknameMsg(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        assertFalse(edit.isFinishing());
        assertEquals("ed-refused", stored(edit).getName().trim());
    }

    @Test
    public void thePhoneIsVerifiedBySmsFromTheEditor() {
        Activity home = AppRun.signIn("ed-phone@example.com");
        ProfileViewActivity profile = AppRun.myProfile(home);
        profile.findViewById(R.id.buttonEditProfile).performClick();
        EditProfileActivity edit = editor(AppRun.nextScreen(profile));
        fill(edit, "Phone Owner", "phone.owner");
        ((EditText) edit.findViewById(R.id.personal_form_phone)).setText("+40722333444");

        edit.findViewById(R.id.validatePhone).performClick();
        AppRun.settle();
        AppRun.verifyPhone(edit, null);

        assertEquals("+40722333444", stored(edit).readValidatedPhone());
        assertEquals(android.view.View.VISIBLE, edit.findViewById(R.id.iconPhoneValid).getVisibility());
    }
}
