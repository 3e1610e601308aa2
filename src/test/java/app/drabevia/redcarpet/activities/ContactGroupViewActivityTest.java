package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.views.EListView;

/**
 * A contact group's screen: members added from the followers and removed, the group renamed in
 * its editor and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactGroupViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Creates a group as the group picker does, opens its screen and returns the group's key. */
    private static String newGroup(Activity home, String name) {
        EContactGroupModel group = new EContactGroupModel();
        group.setName(name);
        ResponseInfo added = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(group, cb));
        RCUtils.startGroupViewActivity(home, stored(home, added.getEntityKey()));
        return added.getEntityKey();
    }

    private static EContactGroupModel stored(Activity screen, String key) {
        return AppRun.call(cb -> EBaseAppContext.getDSEndpoint(screen).getEntityObject(EContactGroupModel.class.getName(), key,
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", cb));
    }

    /** The list a screen shows. */
    @SuppressWarnings("unchecked")
    private static EListView<ObjectModel> list(Activity screen) {
        return (EListView<ObjectModel>) ((ViewGroup) screen.findViewById(R.id.middle_layout)).getChildAt(0);
    }

    @Test
    public void membersAreAddedFromTheFollowersAndRemoved() {
        AppRun.signIn("grp-owner@example.com");
        String owner = SessionManager.getUserContact().getKey();
        Activity fanHome = AppRun.signIn("grp-fan@example.com");
        String fan = SessionManager.getUserContact().getKey();
        RCUtils.startUserProfileActivity(fanHome, owner);
        ProfileViewActivity ownersProfile = AppRun.open(AppRun.nextScreen(fanHome));
        AppRun.waitUntil(() -> ownersProfile.findViewById(R.id.buttonFollowProfile) != null);
        ownersProfile.findViewById(R.id.buttonFollowProfile).performClick();
        AppRun.settle();
        Activity home = AppRun.signIn("grp-owner@example.com");
        String key = newGroup(home, "Front row");
        ContactGroupViewActivity group = AppRun.open(AppRun.nextScreen(home));

        group.getFloatingActionButton().performClick();
        Intent picking = AppRun.nextScreen(group);
        ContactsActivity picker = AppRun.open(picking);
        AppRun.shown(list(picker));
        list(picker).getListView().getChildAt(0).performClick();
        shadowOf(group).receiveResult(picking, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppRun.settle();
        assertEquals(List.of(fan), stored(group, key).getContactKeys());
        assertEquals(fan, list(group).getData().get(0).getKey());

        AppRun.row(list(group).getListView(), 1).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        AppRun.settle();
        assertTrue(stored(group, key).getContactKeys().isEmpty());
    }

    @Test
    public void aGroupIsRenamedInItsEditorThenDeleted() {
        Activity home = AppRun.signIn("grp-editor@example.com");
        String key = newGroup(home, "Stylists");
        ContactGroupViewActivity group = AppRun.open(AppRun.nextScreen(home));

        shadowOf(group).clickMenuItem(2);
        EditContactGroupActivity editor = AppRun.open(AppRun.nextScreen(group));
        ((EditText) editor.findViewById(R.id.name)).setText("Top stylists");
        AppRun.tap(editor, "Done");
        AppRun.settle();
        assertTrue(editor.isFinishing());
        assertEquals("Top stylists", stored(group, key).getName());
        assertEquals("Top stylists", group.getTitle().toString());

        shadowOf(group).clickMenuItem(6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
        assertNull(stored(group, key));
        assertEquals(Activity.RESULT_OK, shadowOf(group).getResultCode());
    }
}
