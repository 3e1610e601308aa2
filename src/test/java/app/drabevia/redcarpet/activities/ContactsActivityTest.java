package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.SearchView;
import android.widget.EditText;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ro.alvatra.androidlib.SessionManager;

/**
 * The people lists and pickers: people by keys, the people picker of a new chat and the group
 * picker, where a group is also created.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Taps the row of the object with the given key and returns the key the picker answers. */
    private static String pick(ContactsActivity picker, String key) {
        AppRun.row(picker.getListComponent(), o -> o.getKey().equals(key)).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        return shadowOf(picker).getResultIntent().getStringExtra("REQUEST_ENTITY_KEY_EXTRA");
    }

    @Test
    public void peopleByKeysAreListedInTheirOrder() {
        String first = AppRun.signInToBackend("ct-first@example.com");
        String second = AppRun.signInToBackend("ct-second@example.com");
        Activity home = AppRun.signIn("ct-viewer@example.com");

        RCUtils.startContactsViewActivity(home, RCi18n.CONSTANTS.sharedWith(), List.of(second, first));

        ContactsActivity people = AppRun.open(AppRun.nextScreen(home));
        assertEquals(List.of(second, first), AppRun.keys(AppRun.shown(people.getListComponent())));
    }

    @Test
    public void theNewChatPickerListsPublicPeopleAndAnswersThePickedOne() {
        String other = AppRun.signInToBackend("ct-public@example.com");
        Activity home = AppRun.signIn("ct-chatter@example.com");

        ChatRoomsActivity.openPeopleSelectActivity(home);
        ContactsActivity picker = AppRun.open(AppRun.nextScreen(home));

        assertTrue(!AppRun.keys(AppRun.shown(picker.getListComponent())).contains(SessionManager.getUserContact().getKey()));
        // the search in the action bar narrows the list to the name
        AppRun.waitUntil(() -> AppRun.find(picker.getWindow().getDecorView(), ActionMenuItemView.class, v -> true) != null);
        AppRun.find(picker.getWindow().getDecorView(), ActionMenuItemView.class, v -> true).performClick();
        AppRun.find(picker.getWindow().getDecorView(), SearchView.class, v -> true).setQuery("ct-public", true);
        AppRun.waitUntil(() -> picker.getListComponent().getData().size() == 1);
        assertEquals(other, pick(picker, other));
    }

    @Test
    public void aGroupNeedsANameAndIsPickedOnceCreated() {
        Activity home = AppRun.signIn("ct-grouper@example.com");
        RCUtils.startSelectGroupActivity(home, null);
        ContactsActivity picker = AppRun.open(AppRun.nextScreen(home));
        AppRun.settle();

        picker.getFloatingActionButton().performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(RCi18n.CONSTANTS.groupNameEmptyMsg(), ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isShowing());
        ((EditText) prompt.findViewById(ro.alvatra.androidlib.R.id.simple_prompt_text_input)).setText("Runway crew");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ContactGroupViewActivity group = AppRun.open(AppRun.nextScreen(picker));
        assertEquals("Runway crew", group.getTitle().toString());
        String key = AppRun.keys(AppRun.shown(picker.getListComponent())).get(0);
        assertEquals(key, pick(picker, key));
    }
}
