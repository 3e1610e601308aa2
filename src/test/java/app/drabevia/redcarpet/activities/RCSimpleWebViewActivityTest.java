package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * The web page screen: a notification's page by its key (from the push) or by its content (from
 * the Inbox), and a link by its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class RCSimpleWebViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
        AppRun.BACKEND.setPushListener(null);
    }

    /** The HTML that the page's web view was given. */
    private static String shown(RCSimpleWebViewActivity page) {
        AppRun.waitUntil(() -> shadowOf(page.getWebView()).getLastLoadDataWithBaseURL() != null);
        return shadowOf(page.getWebView()).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aLevelReachedShowsItsPageFromThePushAndTheInboxAndThePopupLinksTheLevelsHelp() {
        Activity home = AppRun.signIn("page-lia@example.com");
        String me = SessionManager.getUserContact().getKey();
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices("page-lia@example.com").isEmpty());
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);
        RedCarpetContext.getCurrentUser().setImageLink(AppRun.BACKEND.baseUrl() + "/files/velvet.png");
        AppRun.<ActionResponse>call(cb -> RedCarpetApplication.get(home).saveUserPreferences(home, null, cb));
        for (int i = 0; i < 3; i++) {
            AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(new EPostPhotoModel(), cb));
        }

        RCSimpleWebViewActivity pushed = AppRun.open(AppRun.notification(RCi18n.CONSTANTS.accountUpgradedToTear(RCUtils.getProfileLevelName(1))));
        assertTrue(shown(pushed), shown(pushed).contains("<h1>Fair</h1>"));
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(ENotificationModel.class).stream().anyMatch(n -> n.getReceivers().contains(me)
                && "Promotion".equals(n.getNotificationSubtype()) && n.hasStatus(ENotificationModel.STATUS_READ)));

        RCHomeActivity inbox = AppRun.open(new Intent(pushed, RCHomeActivity.class).putExtra(RCHomeActivity.MENU_ITEM_POSITION_EXTRA, RCHomeActivity.TAB_INBOX));
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Ei18n.getLookupMessage("leveldialog_info_Promotion_1"), ((TextView) popup.findViewById(android.R.id.message)).getText().toString());
        AppRun.row(inbox.getListComponent(), n -> "Account".equals(((ENotificationModel) n).getNotificationType())).performClick();
        RCSimpleWebViewActivity listed = AppRun.open(AppRun.nextScreen(inbox));
        assertTrue(shown(listed), shown(listed).contains("<h1>Fair</h1>"));

        popup.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        RCUserLevelActivity level = AppRun.open(AppRun.nextScreen(inbox));
        AppRun.tapMenuItem(level, 36);
        RCSimpleWebViewActivity help = AppRun.open(AppRun.nextScreen(level));
        assertEquals(ApplicationContext.getSettingValue("levelStatsHelpLink", null), shadowOf(help.getWebView()).getLastLoadedUrl());
    }
}
