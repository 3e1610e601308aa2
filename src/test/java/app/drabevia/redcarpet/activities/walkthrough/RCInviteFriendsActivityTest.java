package app.drabevia.redcarpet.activities.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.activities.RedCarpetBaseActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.EntityListViewAdapter;

/**
 * Invite friends: the phone's contacts who don't use the app yet, each invited once.
 */
@RunWith(RobolectricTestRunner.class)
public class RCInviteFriendsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The emails that the screen's list shows, once the contacts are read and uploaded. */
    private static List<String> listed(RCInviteFriendsActivity invite) {
        AppRun.waitUntil(() -> invite.findViewById(R.id.e_list_view_main) != null);
        RecyclerView list = invite.findViewById(R.id.e_list_view_main);
        AppRun.settle();
        return ((EntityListViewAdapter<?>) list.getAdapter()).getEntities().stream()
                .map(c -> ((EContactModel) c).readEmail()).collect(Collectors.toList());
    }

    @Test
    public void theMoreMenuListsTheContactsNotUsingTheAppAndInvitesEachOnce() {
        AppRun.signIn("if-joy@example.com");
        AppRun.deviceContacts(new String[]{"Joy", "if-joy@example.com", null}, new String[]{"Kai", "if-kai@example.com", "+40700000002"},
                new String[]{"Lou", null, "+40700000003"});
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("if-max@example.com");
        String me = SessionManager.getUserContact().getKey();

        RCInviteFriendsActivity invite = AppRun.openFromMoreMenu(home, RCi18n.CONSTANTS.inviteFriends());
        AppRun.answerPermissions(invite, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of("if-kai@example.com"), listed(invite));
        RecyclerView list = invite.findViewById(R.id.e_list_view_main);
        AppRun.row(list, 0).findViewById(R.id.buttonInvite).performClick();
        AppRun.waitUntil(() -> AppRun.row(list, 0).findViewById(R.id.invitationSent).getVisibility() == View.VISIBLE);
        assertTrue(AppRun.BACKEND.stored(EUserStatsModel.class).stream().anyMatch(s -> s.getContactKey().equals(me)
                && s.getSavedKeys().get("invited").contains("if-kai@example.com")));

        // the drawer's entry no longer offers who was invited
        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_INVITE_FRIENDS, "Invite friends"));
        RCInviteFriendsActivity again = AppRun.open(AppRun.nextScreen(home));
        AppRun.answerPermissions(again, PackageManager.PERMISSION_GRANTED);
        assertEquals(List.of(), listed(again));
    }
}
