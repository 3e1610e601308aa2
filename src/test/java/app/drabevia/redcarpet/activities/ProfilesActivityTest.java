package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.views.EListView;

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

    private static List<String> shown(EListView<ObjectModel> list) {
        AppRun.waitUntil(() -> list.getData() != null && !list.getData().isEmpty());
        return list.getData().stream().map(ObjectModel::getKey).collect(Collectors.toList());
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

        shadowOf(home).clickMenuItem(RedCarpetBaseActivity.ITEM_MORE_DIALOG);
        RecyclerView moreMenu = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        moreMenu.measure(0, 0);
        moreMenu.layout(0, 0, 1000, 4000);
        for (int i = 0; i < moreMenu.getChildCount(); i++) {
            if ("Profiles".contentEquals(((TextView) moreMenu.getChildAt(i).findViewById(R.id.name)).getText())) {
                moreMenu.getChildAt(i).performClick();
            }
        }
        ProfilesActivity people = AppRun.open(AppRun.nextScreen(home));
        List<String> ranked = shown(people.getListComponent());
        assertTrue(ranked.contains(star));
        assertTrue(!ranked.contains(fan2) || ranked.indexOf(star) < ranked.indexOf(fan2));

        RecyclerView grid = people.getListComponent().getListView();
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 20000);
        grid.findViewHolderForAdapterPosition(ranked.indexOf(star)).itemView.performClick();
        ProfileViewActivity profile = AppRun.open(AppRun.nextScreen(people));
        assertEquals(star, profile.getUser_2().getKey());

        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_PROFILES);
        AppRun.settle();
        assertEquals(ranked.indexOf(star), shown(home.getListComponent()).indexOf(star));
    }
}
