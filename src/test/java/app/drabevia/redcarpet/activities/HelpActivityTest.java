package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.entities.ESettingModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.ENavListView;

/**
 * The about page, the privacy policy and terms, the app's version and the update prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    @Test
    public void theAboutPageShowsTheHelpPageWithoutTheSitesHeaderAndFooter() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("hp-ali@example.com");

        HelpActivity about = AppRun.openFromMoreMenu(home, "About");
        AppRun.waitUntil(() -> ((ViewGroup) about.findViewById(R.id.middle_layout)).getChildAt(0) instanceof WebView);
        String page = shadowOf((WebView) ((ViewGroup) about.findViewById(R.id.middle_layout)).getChildAt(0)).getLastLoadDataWithBaseURL().data;

        assertTrue(page, page.contains("Ask us anything from the support screen."));
        assertFalse(page, page.contains("RedCarpet site menu") || page.contains("RedCarpet site footer"));
    }

    @Test
    public void theDrawersPrivacyPolicyAndTermsOpenTheirLinks() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("hp-ben@example.com");

        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_PRIVACY_POLICY, Ei18n.CONSTANTS.privacyPolicy()));
        Intent privacy = shadowOf(home).getNextStartedActivity();
        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_TERMS_OF_SERVICE, Ei18n.CONSTANTS.termsOfService()));
        Intent terms = shadowOf(home).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(AppRun.BACKEND.baseUrl() + "/files/privacy.html", privacy.getDataString());
        assertEquals(AppRun.BACKEND.baseUrl() + "/files/terms.html", terms.getDataString());
    }

    @Test
    public void theMenuShowsTheAppVersion() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("hp-cy@example.com");

        shadowOf(home).clickMenuItem(RedCarpetBaseActivity.ITEM_APP_VER);

        assertEquals("App version: 0.99.366", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aNewerBuildIsOfferedUntilTheUserAsksToBeRemindedLater() {
        AppRun.BACKEND.setSetting("versionCheckData", ESettingModel.createListStringValue(List.of("RedCarpet", "400", "0.99.400", "21")));
        AppRun.BACKEND.setSetting("versionCheckRemindTimeHours", "24");
        try {
            String email = "hp-dee@example.com";
            RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertEquals(Ei18n.CONSTANTS.newVersionAlertTitle(), ((TextView) prompt.findViewById(R.id.title)).getText().toString());
            assertEquals("A new version of RedCarpet is now available!", ((TextView) prompt.findViewById(R.id.message)).getText().toString());
            prompt.findViewById(R.id.updateNowButton).performClick();
            assertEquals("market://details?id=app.drabevia.redcarpet", shadowOf(home).getNextStartedActivity().getDataString());

            AppRun.signIn(email);
            Dialog again = ShadowDialog.getLatestDialog();
            assertTrue(again != prompt && again.isShowing());
            again.findViewById(R.id.remindMeLaterButton).performClick();

            AppRun.signIn(email);
            assertTrue(ShadowDialog.getLatestDialog() == again && !again.isShowing());
        } finally {
            AppRun.BACKEND.setSetting("versionCheckData", ESettingModel.createListStringValue(List.of("RedCarpet", "0", "0", "0")));
        }
    }
}
