package app.drabevia.redcarpet.activities.walkthrough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.activities.RedCarpetBaseActivity;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.EntityListViewAdapter;

/**
 * Discover friends: the people the user may know, those among the phone's contacts first, to
 * follow.
 */
@RunWith(RobolectricTestRunner.class)
public class RCDiscoverFriendsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The people list of the screen, once it shows someone. */
    private static RecyclerView people(RCDiscoverFriendsActivity discover) {
        AppRun.waitUntil(() -> discover.findViewById(R.id.e_list_view_main) != null);
        RecyclerView people = discover.findViewById(R.id.e_list_view_main);
        AppRun.waitUntil(() -> people.getAdapter().getItemCount() > 0);
        return people;
    }

    @Test
    public void theDrawerListsThePhonesContactsWhoUseTheAppFirstAndFollowsThem() {
        AppRun.signIn("df-gus@example.com");
        String known = SessionManager.getUserContact().getKey();
        AppRun.deviceContacts(new String[]{"Gus", "df-gus@example.com", null});
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("df-hal@example.com");
        String me = SessionManager.getUserContact().getKey();

        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_DISCOVER_PEOPLE, "Discover friends"));
        RCDiscoverFriendsActivity discover = AppRun.open(AppRun.nextScreen(home));
        AppRun.answerPermissions(discover, PackageManager.PERMISSION_GRANTED);
        RecyclerView people = people(discover);
        assertEquals(known, ((EntityListViewAdapter<?>) people.getAdapter()).getEntities().get(0).getKey());
        AppRun.row(people, 0).findViewById(R.id.buttonFollowProfile).performClick();

        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EFollowDataModel.class).stream()
                .anyMatch(f -> f.getContactKey().equals(me) && f.follows(known)));
    }

    @Test
    public void theEmptyWallsWelcomeLeadsThereAndWithoutContactsItStillSuggestsPeople() {
        AppRun.signIn("df-jon@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("df-ivy@example.com");
        String me = SessionManager.getUserContact().getKey();
        AppRun.waitUntil(() -> home.getListComponent().getData() != null && home.findViewById(R.id.discoverPeopleButton).isShown());

        home.findViewById(R.id.discoverPeopleButton).performClick();
        RCDiscoverFriendsActivity discover = AppRun.open(AppRun.nextScreen(home));
        AppRun.answerPermissions(discover, PackageManager.PERMISSION_DENIED);

        List<?> people = ((EntityListViewAdapter<?>) people(discover).getAdapter()).getEntities();
        assertTrue(people.stream().allMatch(c -> "user".equals(((EContactModel) c).getContactCategorization()) && !((EContactModel) c).getKey().equals(me)));
    }
}
