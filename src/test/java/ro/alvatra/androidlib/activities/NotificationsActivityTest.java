package ro.alvatra.androidlib.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import app.drabevia.redcarpet.AppRun;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * The library's notes of an object, as its callers start them for a post: listed, and added with
 * the add button.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Taps the add button, types the note and taps OK; answers the prompt. */
    private static AlertDialog addNote(NotificationsActivity notes, String text) {
        notes.getFloatingActionButton().performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) prompt.findViewById(R.id.simple_prompt_text_input)).setText(text);
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return prompt;
    }

    @Test
    public void notesAddedToAPostAreListedAndAnEmptyOneIsRefused() {
        Activity home = AppRun.signIn("notes-ola@example.com");
        String postKey = AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(new EPostPhotoModel(), cb)).getEntityKey();
        shadowOf(home.getApplication()).checkActivities(true);

        NotificationsActivity.start(home, AppRun.stored(EPostPhotoModel.class, postKey));
        NotificationsActivity notes = AppRun.open(AppRun.nextScreen(home));
        addNote(notes, "Pair with the silver clutch");
        AppRun.waitUntil(() -> notes.getListComponent().getData() != null && notes.getListComponent().getData().size() == 1);
        addNote(notes, "Ask about the fabric");
        AppRun.waitUntil(() -> notes.getListComponent().getData().size() == 2);
        AppRun.shown(notes.getListComponent());
        assertNotNull(AppRun.find(notes.getListComponent().getListView(), "Ask about the fabric"));
        assertNotNull(AppRun.find(notes.getListComponent().getListView(), "Pair with the silver clutch"));

        assertTrue(addNote(notes, " ").isShowing());
        assertEquals(Ei18n.CONSTANTS.emptyFieldsWarningMsg(), ShadowToast.getTextOfLatestToast());
        AppRun.settle();
        assertEquals(2, AppRun.BACKEND.stored(ENotificationModel.class).stream().filter(n -> postKey.equals(n.getMasterKey())).count());
    }

    @Test
    public void myNotesAddsANoteOnNoObjectListedBesideTheNotesOnObjects() {
        Activity home = AppRun.signIn("notes-mine@example.com");
        String postKey = AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(new EPostPhotoModel(), cb)).getEntityKey();
        AppRun.<ResponseInfo>call(cb -> NotificationsActivity.insertNotification(home, null, "Hem the train", postKey, EPostPhotoModel.class.getName(), cb));
        shadowOf(home.getApplication()).checkActivities(true);

        NotificationsActivity.start(home, null);
        NotificationsActivity notes = AppRun.open(AppRun.nextScreen(home));
        addNote(notes, "Buy new heels");
        AppRun.waitUntil(() -> notes.getListComponent().getData() != null && notes.getListComponent().getData().size() == 2);
        AppRun.shown(notes.getListComponent());
        assertNotNull(AppRun.find(notes.getListComponent().getListView(), "Buy new heels"));
        assertNotNull(AppRun.find(notes.getListComponent().getListView(), "Hem the train"));
        assertEquals(1, AppRun.BACKEND.stored(ENotificationModel.class).stream().filter(n -> n.getMasterKey() == null && "Note".equals(n.getNotificationSubtype())).count());
    }
}
