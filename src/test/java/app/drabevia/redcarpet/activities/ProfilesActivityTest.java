package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ro.alvatra.androidlib.SessionManager;

/**
 * The ranked profiles, from the more menu's "People": the most followed first, each opening its
 * profile; the home's Profiles tab lists the same.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilesActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void peopleListsTheMostFollowedFirstAndOpensTheirProfile() {
        AppRun.signIn("rank-star@example.com");
        String star = SessionManager.getUserContact().getKey();
        for (String fan : new String[]{"rank-fan1@example.com", "rank-fan2@example.com"}) {
            Activity fanHome = AppRun.signIn(fan);
            RCUtils.startUserProfileActivity(fanHome, star);
            ProfileViewActivity profile = AppRun.open(AppRun.nextScreen(fanHome));
            AppRun.waitUntil(() -> profile.findViewById(R.id.buttonFollowProfile) != null);
            profile.findViewById(R.id.buttonFollowProfile).performClick();
            AppRun.settle();
        }
        String fan2 = SessionManager.getUserContact().getKey();
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("rank-viewer@example.com");

        ProfilesActivity people = AppRun.openFromMoreMenu(home, "Profiles");
        List<String> ranked = AppRun.keys(AppRun.shown(people.getListComponent()));
        assertTrue(ranked.contains(star));
        assertTrue(!ranked.contains(fan2) || ranked.indexOf(star) < ranked.indexOf(fan2));

        AppRun.row(people.getListComponent(), o -> o.getKey().equals(star)).performClick();
        ProfileViewActivity profile = AppRun.open(AppRun.nextScreen(people));
        assertEquals(star, profile.getUser_2().getKey());

        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_PROFILES);
        AppRun.settle();
        assertEquals(ranked.indexOf(star), AppRun.keys(AppRun.shown(home.getListComponent())).indexOf(star));
    }
}
