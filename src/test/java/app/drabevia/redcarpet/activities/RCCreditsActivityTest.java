package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.activities.ESearchSuggestionsActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.EntityListViewAdapter;

/**
 * RC credits: the balance card and the transactions, and sending credits to another user.
 */
@RunWith(RobolectricTestRunner.class)
public class RCCreditsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The transactions listed, as "subtype value message". */
    private static List<String> transactions(RCCreditsActivity credits) {
        RecyclerView list = credits.findViewById(R.id.e_list_view_main);
        List<ObjectModel> rows = ((EntityListViewAdapter) list.getAdapter()).getEntities();
        return rows.stream().map(o -> (ENotificationModel) o)
                .map(n -> n.getNotificationSubtype() + " " + n.getValue() + " " + n.getMessage()).collect(Collectors.toList());
    }

    private static void assertLists(List<String> expected, RCCreditsActivity credits) {
        try {
            AppRun.waitUntil(() -> expected.equals(transactions(credits)));
        } finally {
            assertEquals(expected, transactions(credits));
        }
    }

    @Test
    public void theMoreMenuShowsTheBalanceAndEachTransaction() {
        String email = "otto@example.com";
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        AppRun.BACKEND.credit(email, 30, "Welcome bonus");
        ActionRequest buy = new ActionRequest("buyManifest");
        buy.addParam("keyParam", "manifest;glam");
        ActionResponse bought = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(home).executeAction(buy, cb));
        assertEquals(ResponseInfo.OK, bought.getStatus());

        RCCreditsActivity credits = AppRun.openFromMoreMenu(home, RCi18n.CONSTANTS.RCCredits());

        assertLists(List.of("Outgoing 10.0 manifestBought", "Income 30.0 Welcome bonus"), credits);
        WebView card = credits.findViewById(R.id.webview);
        AppRun.waitUntil(() -> shadowOf(card).getLastLoadData() != null);
        assertTrue(shadowOf(card).getLastLoadData().data.contains(String.format("%.04f", 20.0) + " RCC"));
        ((TabLayout) credits.findViewById(R.id.tabLayout)).getTabAt(1).select();
        assertLists(List.of("Income 30.0 Welcome bonus"), credits);
        ((TabLayout) credits.findViewById(R.id.tabLayout)).getTabAt(2).select();
        assertLists(List.of("Outgoing 10.0 manifestBought"), credits);
    }

    @Test
    public void creditsSentToAUserPickedThroughSearchChangeBothBalances() {
        AppRun.signInToBackend("quin@example.com");
        String email = "pia@example.com";
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        AppRun.BACKEND.credit(email, 20, "Welcome bonus");
        RCCreditsActivity credits = AppRun.openFromMoreMenu(home, RCi18n.CONSTANTS.RCCredits());
        credits.findViewById(R.id.bar_button1).performClick();
        ShadowActivity.IntentForResult sending = shadowOf(credits).getNextStartedActivityForResult();
        SendRCCToUserActivity send = AppRun.open(sending.intent);

        send.findViewById(R.id.bar_button1).performClick();
        assertEquals("Please choose a user to send to!", ShadowToast.getTextOfLatestToast());
        send.findViewById(R.id.selectUserText).performClick();
        ShadowActivity.IntentForResult search = shadowOf(send).getNextStartedActivityForResult();
        assertEquals(RCSearchSuggestionsActivity.class.getName(), search.intent.getComponent().getClassName());
        shadowOf(send).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra(ESearchSuggestionsActivity.SELECTED_SUGGESTION_EXTRA, found(send, "quin")));
        AppRun.waitUntil(() -> ((TextView) send.findViewById(R.id.selectUserText)).getText().toString().endsWith("quin"));
        ((EEditText) send.findViewById(R.id.amount)).setText("25");
        AppRun.tapAndConfirm(send, R.id.bar_button1);
        AppRun.waitUntil(() -> Ei18n.getLookupMessage("insufficientFunds").equals(ShadowToast.getTextOfLatestToast()));
        ((EEditText) send.findViewById(R.id.amount)).setText("12.5");
        ((EEditText) send.findViewById(R.id.description)).setText("Birthday");
        AppRun.tapAndConfirm(send, R.id.bar_button1);

        AppRun.waitUntil(send::isFinishing);
        assertEquals(7.5, AppRun.BACKEND.balance(email), 0);
        assertEquals(12.5, AppRun.BACKEND.balance("quin@example.com"), 0);
        shadowOf(credits).receiveResult(sending.intent, shadowOf(send).getResultCode(), shadowOf(send).getResultIntent());
        assertLists(List.of("Outgoing 12.5 Birthday", "Income 20.0 Welcome bonus"), credits);
    }

    /** The search screen's answer for a query among people, as the backend finds it. */
    private static ESuggestionModel found(Activity screen, String query) {
        FilterModel people = new FilterModel(ESuggestionModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllSuggestions", "People", "1");
        people.setFilterParameter(EContactModel.class.getName());
        people.setSearchText(query);
        ObjectModelList list = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(screen).getEntities(people, cb));
        return (ESuggestionModel) list.getEntities().get(0);
    }
}
