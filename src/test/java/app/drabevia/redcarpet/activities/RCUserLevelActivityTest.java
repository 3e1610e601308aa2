package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.services.messaging.RCFirebaseMessagingService;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * The level screen: reached from the profile's level card and from the level-up popup, it shows
 * the level, the page filled with the user's counts and what the next level asks; the phone
 * validation it asks for runs from there.
 */
@RunWith(RobolectricTestRunner.class)
public class RCUserLevelActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Opens the own profile from the drawer header, then its level card. */
    private static RCUserLevelActivity levelFromProfile(Activity home) {
        ProfileViewActivity profile = AppRun.myProfile(home);
        AppRun.waitUntil(() -> profile.findViewById(R.id.profileLevelNameCard).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.profileLevelNameCard).performClick();
        RCUserLevelActivity level = AppRun.open(AppRun.nextScreen(profile));
        AppRun.settle();
        return level;
    }

    /** The payload of the level screen's web page. */
    private static String page(RCUserLevelActivity level) {
        return shadowOf((android.webkit.WebView) level.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
    }

    /** The value view of the requirement row with the given label. */
    private static View requirement(RCUserLevelActivity level, String label) {
        ViewGroup rows = level.findViewById(R.id.levelDetails).findViewById(ro.alvatra.androidlib.R.id.simple_list_layout);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(ro.alvatra.androidlib.R.id.label);
            if (name != null && label.contentEquals(name.getText())) {
                return ((ViewGroup) rows.getChildAt(i).findViewById(ro.alvatra.androidlib.R.id.widget)).getChildAt(0);
            }
        }
        throw new AssertionError("no requirement " + label);
    }

    @Test
    public void theProfilesLevelCardShowsTheLevelPageAndTheNextLevelsRequirements() {
        Activity home = AppRun.signIn("lvl-new@example.com");

        RCUserLevelActivity level = levelFromProfile(home);

        assertEquals("lvl-new", ((TextView) level.findViewById(R.id.username)).getText().toString().trim());
        assertTrue(page(level), page(level).contains("You have 0 posts. 3 more to reach"));
        assertTrue(requirement(level, "Full name set") instanceof ImageView);
        assertTrue(requirement(level, "Good photo of you") instanceof TextView);
    }

    @Test
    public void theLevelScreenNamesTheAppsFiveLevels() {
        RCUserLevelActivity level = levelFromProfile(AppRun.signIn("lvl-names@example.com"));

        assertTrue(page(level), page(level).contains("3 more to reach Fair."));
        assertEquals(List.of("Basic", "Fair", "Good", "Great", "Awesome"), Stream.of(R.id.basicText, R.id.fairText, R.id.goodText,
                R.id.greatText, R.id.awesomeText).map(id -> ((TextView) level.findViewById(id)).getText().toString()).collect(Collectors.toList()));
    }

    @Test
    public void theLevelScreenIsSharedAsAPictureThatOtherAppsCanOpen() {
        RCUserLevelActivity level = levelFromProfile(AppRun.signIn("lvl-share@example.com"));

        shadowOf(level).clickMenuItem(RedCarpetBaseActivity.ITEM_SHARE);
        Intent send = shadowOf(level).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);

        assertEquals("content://app.drabevia.redcarpet.fileprovider/pictures/share_image_tmp.jpg", picture.toString());
    }

    @Test
    public void theLevelUpPopupOpensTheLevelScreen() {
        Activity home = AppRun.signIn("lvl-popup@example.com");
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "backend").putExtra("type", "notification")
                .putExtra("string1", "Account").putExtra("string16", "Promotion").putExtra("float1", "1")
                .putExtra("toCKey", SessionManager.getUserContact().getKey()).putExtra("entityKey", "notification;lvl");
        Robolectric.buildService(RCFirebaseMessagingService.class, push).create().startCommand(0, 1);

        RCHomeActivity again = AppRun.open(new Intent(home, RCHomeActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        RCUserLevelActivity level = AppRun.open(AppRun.nextScreen(again));
        AppRun.settle();

        assertTrue(page(level), page(level).contains("You have 0 posts."));
    }

    @Test
    public void thePhoneTheNextLevelAsksForIsVerifiedBySmsFromTheLevelScreen() {
        Activity home = AppRun.signIn("lvl-phone@example.com");
        RedCarpetContext.getCurrentUser().setImageLink("https://example.com/lvl-phone.jpg");
        AppRun.<ActionResponse>call(cb -> RedCarpetApplication.get(home).saveUserPreferences(home, null, cb));
        for (int i = 0; i < 3; i++) {
            AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(new EPostPhotoModel(), cb));
        }
        RCUserLevelActivity level = levelFromProfile(home);

        requirement(level, "Phone validation").performClick();
        AppRun.verifyPhone(level, "+40711222333");

        assertTrue(requirement(level, "Phone validation") instanceof ImageView);
        EContactModel me = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).getEntityObject(EContactModel.class.getName(),
                SessionManager.getUserContact().getKey(), null, cb));
        assertEquals("+40711222333", me.readValidatedPhone());
    }
}
