package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.SuspendedProfileView;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.views.EListView;

/**
 * Viewing profiles: following and its lists, removing a follower, a private profile's follow
 * request answered from the Inbox, blocking and suspending.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Opens a user's profile by key, as notifications and comments do, once it has loaded. */
    private static ProfileViewActivity profile(Activity from, String contactKey) {
        RCUtils.startUserProfileActivity(from, contactKey);
        ProfileViewActivity profile = AppRun.open(AppRun.nextScreen(from));
        AppRun.waitUntil(() -> profile.getUser_2() != null);
        AppRun.settle();
        return profile;
    }

    /** The keys a people list shows once it has loaded. */
    private static List<String> shown(Activity people) {
        return shown(((RedCarpetBaseActivity) people).getListComponent());
    }

    /** The keys a list shows once it has loaded. */
    private static List<String> shown(EListView<?> list) {
        AppRun.waitUntil(() -> list.getData() != null);
        AppRun.settle();
        return list.getData().stream().map(o -> ((ObjectModel) o).getKey()).collect(Collectors.toList());
    }

    /** Signs in as the fan and taps Follow on the star's profile. */
    private static void follow(String fanEmail, String star) {
        profile(AppRun.signIn(fanEmail), star).findViewById(R.id.buttonFollowProfile).performClick();
        AppRun.settle();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.settle();
    }

    @Test
    public void aFollowShowsInBothUsersLists() {
        String star = AppRun.signInToBackend("pv-star@example.com");
        Activity home = AppRun.signIn("pv-fan@example.com");
        String fan = SessionManager.getUserContact().getKey();
        ProfileViewActivity profile = profile(home, star);
        assertEquals("pv-star", ((TextView) profile.findViewById(R.id.profileDataName)).getText().toString().trim());
        // a user who chose no cover has the default one
        AppRun.waitUntil(() -> shadowOf((WebView) profile.findViewById(R.id.profileWebView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) profile.findViewById(R.id.profileWebView)).getLastLoadDataWithBaseURL().data.contains("<h2>pv-star"));

        profile.findViewById(R.id.buttonFollowProfile).performClick();
        AppRun.settle();
        assertEquals("Unfollow", ((TextView) profile.findViewById(R.id.followButtonText)).getText().toString());

        profile.findViewById(R.id.followersLine).performClick();
        assertEquals(List.of(fan), shown(AppRun.open(AppRun.nextScreen(profile))));
        ProfileViewActivity mine = profile(home, fan);
        mine.findViewById(R.id.followingLine).performClick();
        assertEquals(List.of(star), shown(AppRun.open(AppRun.nextScreen(mine))));
    }

    @Test
    public void aFollowerIsRemovedFromTheProfileMenu() {
        String star = AppRun.signInToBackend("pv-star2@example.com");
        String fan = AppRun.signInToBackend("pv-fan2@example.com");
        follow("pv-fan2@example.com", star);
        Activity home = AppRun.signIn("pv-star2@example.com");

        ProfileViewActivity fansProfile = profile(home, fan);
        AppRun.moreAction(fansProfile, "Remove follower");
        confirm();

        ProfileViewActivity mine = profile(home, star);
        mine.findViewById(R.id.followersLine).performClick();
        assertTrue(shown(AppRun.open(AppRun.nextScreen(mine))).isEmpty());
    }

    @Test
    public void aPrivateProfileShowsItsDataOnceTheFollowRequestIsAccepted() {
        Activity starHome = AppRun.signIn("pv-private@example.com");
        String star = SessionManager.getUserContact().getKey();
        RedCarpetContext.getCurrentUser().accountShareType = RCUser.PRIVATE;
        AppRun.<ActionResponse>call(cb -> RedCarpetApplication.get(starHome).saveUserPreferences(starHome, null, cb));
        ProfileViewActivity profile = profile(AppRun.signIn("pv-asker@example.com"), star);
        assertTrue(profile.findViewById(R.id.profilePrivacyMessage).isShown());
        profile.findViewById(R.id.buttonFollowProfile).performClick();
        AppRun.settle();
        assertEquals("Cancel request", ((TextView) profile.findViewById(R.id.followButtonText)).getText().toString());

        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("pv-private@example.com");
        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);
        AppRun.shown(home.getListComponent());
        LinearLayout actions = home.getListComponent().getListView().getChildAt(0).findViewById(R.id.actionsLayout);
        assertEquals("Accept", ((Button) actions.getChildAt(0)).getText().toString());
        actions.getChildAt(0).performClick();
        AppRun.settle();

        ProfileViewActivity accepted = profile(AppRun.signIn("pv-asker@example.com"), star);
        assertFalse(accepted.findViewById(R.id.profilePrivacyMessage).isShown());
        assertEquals("Unfollow", ((TextView) accepted.findViewById(R.id.followButtonText)).getText().toString());
    }

    @Test
    public void aBlockedUserIsListedAndCanNoLongerFollow() {
        String pest = AppRun.signInToBackend("pv-pest@example.com");
        Activity home = AppRun.signIn("pv-blocker@example.com");
        String blocker = SessionManager.getUserContact().getKey();
        ProfileViewActivity profile = profile(home, pest);

        AppRun.moreAction(profile, "Block user");
        confirm();
        assertEquals("User has been blocked!", ShadowToast.getTextOfLatestToast());
        AppRun.moreAction(profile, "Unblock user");
        ShadowDialog.getLatestDialog().dismiss();
        ProfileViewActivity mine = profile(home, blocker);
        AppRun.moreAction(mine, "Blocked people");
        assertEquals(List.of(pest), shown(AppRun.open(AppRun.nextScreen(mine))));

        ProfileViewActivity blockersProfile = profile(AppRun.signIn("pv-pest@example.com"), blocker);
        blockersProfile.findViewById(R.id.buttonFollowProfile).performClick();
        AppRun.settle();
        assertEquals("Follow", ((TextView) blockersProfile.findViewById(R.id.followButtonText)).getText().toString());
    }

    @Test
    public void aSuspendedAccountShowsAsClosedUntilItsOwnerSignsInAgain() {
        String quitter = AppRun.signInToBackend("pv-quitter@example.com");
        follow("pv-friend@example.com", quitter);
        Activity home = AppRun.signIn("pv-quitter@example.com");

        ProfileViewActivity mine = profile(home, quitter);
        AppRun.moreAction(mine, "Suspend Account");
        confirm();
        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(mine).getComponent().getClassName());

        ProfileViewActivity closed = profile(AppRun.signIn("pv-friend@example.com"), quitter);
        assertTrue(((ViewGroup) closed.findViewById(R.id.middle_layout)).getChildAt(0) instanceof SuspendedProfileView);
        assertTrue(closed.findViewById(R.id.unfollow).isShown());
        AppRun.signIn("pv-quitter@example.com");
        ProfileViewActivity reopened = profile(AppRun.signIn("pv-friend@example.com"), quitter);
        assertFalse(((ViewGroup) reopened.findViewById(R.id.middle_layout)).getChildAt(0) instanceof SuspendedProfileView);
    }

    @Test
    public void aProfileListsTheUsersPostsAndThePhotosTheyAreTaggedIn() {
        AppRun.signIn("pv-tagged@example.com");
        String friend = SessionManager.getUserContact().getKey();
        Activity home = AppRun.signIn("pv-poster@example.com");
        String poster = SessionManager.getUserContact().getKey();
        EPostPhotoModel post = new EPostPhotoModel();
        post.setDescription("Night out");
        post.setTaggedProfilesKeys(new HashMap<>(Map.of("1", friend)));
        ResponseInfo posted = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb));

        Activity visitor = AppRun.signIn("pv-visitor@example.com");
        ProfileViewActivity posters = profile(visitor, poster);
        assertEquals(List.of(posted.getEntityKey()), shown(posters.findViewById(R.id.postsList)));
        ProfileViewActivity friends = profile(visitor, friend);
        assertTrue(shown(friends.findViewById(R.id.postsList)).isEmpty());
        ((TabLayout) friends.findViewById(R.id.tabLayout)).getTabAt(2).select();
        assertEquals(List.of(posted.getEntityKey()), shown(friends.findViewById(R.id.postsList)));
    }
}
