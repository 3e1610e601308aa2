package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.ENotificationModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.base.onboarding.OnboardingViewActivity;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListFilterTabs;
import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.TipGroupsAdapter;

/**
 * The help centre's tips and the onboarding slides that show them.
 */
@RunWith(RobolectricTestRunner.class)
public class TipsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Signs in and returns the home once the tips have loaded. */
    private static RCHomeActivity home(String email) {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        AppRun.waitUntil(() -> !RedCarpetContext.get(home).getTipsSync().getTipsList().isEmpty());
        return home;
    }

    /** The rows of a tab, as "name: details". */
    private static List<String> rows(TipsActivity tips, int tab) {
        ((EListFilterTabs) tips.findViewById(R.id.filtersTabsList)).selectFilter(tab);
        RecyclerView list = tips.findViewById(R.id.listView);
        return ((TipGroupsAdapter) list.getAdapter()).getEntities().stream().map(g -> g.name + ": " + g.description).collect(Collectors.toList());
    }

    @Test
    public void theHelpCentreListsTheTipsByTabAndATipOnceReadIsNoLongerNew() {
        TipsActivity tips = AppRun.openFromMoreMenu(home("tp-amy@example.com"), RCi18n.CONSTANTS.Help());

        List<String> all = rows(tips, 0);
        assertTrue(all.contains("Your inbox: Your notifications and chats wait in the Inbox."));
        assertFalse(all.stream().anyMatch(r -> r.contains("testing")));
        assertEquals(List.of(RCi18n.CONSTANTS.Covers() + ": 1 tip", Ei18n.CONSTANTS.Settings() + ": 1 tip"), rows(tips, 1));
        assertEquals(List.of("New covers: Fresh cover frames are in the store."), rows(tips, 2));

        int inbox = rows(tips, 0).indexOf("Your inbox: Your notifications and chats wait in the Inbox.");
        RecyclerView list = tips.findViewById(R.id.listView);
        assertEquals(View.VISIBLE, AppRun.row(list, inbox).findViewById(R.id.newLabel).getVisibility());
        AppRun.row(list, inbox).performClick();
        OnboardingViewActivity slides = AppRun.open(AppRun.nextScreen(tips));
        assertEquals("Your inbox", ((TextView) slides.findViewById(R.id.tv_title)).getText().toString());
        slides.findViewById(R.id.btn_finish).performClick();
        assertTrue(slides.isFinishing());

        rows(tips, 0);
        assertEquals(View.GONE, AppRun.row(list, inbox).findViewById(R.id.newLabel).getVisibility());
    }

    /** Signs out from the drawer, as far as the login screen. */
    private static void signOut(RCHomeActivity home) {
        home.onNavItemSelected(new ENavListView.NavItem(10001, "Logout"));
        assertEquals(MainActivity.class.getName(), AppRun.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void theFirstSignInAfterASignOutShowsTheStartUpTipsUntilRead() {
        String email = "tp-cyd@example.com";
        signOut(home(email));

        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        OnboardingViewActivity slides = AppRun.open(AppRun.nextScreen(home));
        assertEquals("1/2", ((TextView) slides.findViewById(R.id.pageNumberText)).getText().toString());
        assertEquals("Post your outfit", ((TextView) slides.findViewById(R.id.tv_title)).getText().toString());
        slides.findViewById(R.id.btn_cancel).performClick();
        assertTrue(slides.isFinishing());

        signOut(home);
        RCHomeActivity again = (RCHomeActivity) AppRun.signIn(email);
        AppRun.settle();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void aBottomTabsTipShowsBeforeTheHomeOnItsFirstUseOnly() {
        RCHomeActivity home = home("tp-bob@example.com");
        TipsActivity tips = AppRun.openFromMoreMenu(home, RCi18n.CONSTANTS.Help());

        ((AHBottomNavigation) tips.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);
        OnboardingViewActivity slides = AppRun.open(AppRun.nextScreen(tips));
        assertEquals("Your inbox", ((TextView) slides.findViewById(R.id.tv_title)).getText().toString());
        slides.findViewById(R.id.btn_finish).performClick();
        Intent inbox = AppRun.nextScreen(slides);
        assertEquals(RCHomeActivity.class.getName(), inbox.getComponent().getClassName());
        assertEquals(RCHomeActivity.TAB_INBOX, inbox.getIntExtra(RCHomeActivity.MENU_ITEM_POSITION_EXTRA, -1));

        TipsActivity again = AppRun.openFromMoreMenu(home, RCi18n.CONSTANTS.Help());
        ((AHBottomNavigation) again.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);
        assertEquals(RCHomeActivity.class.getName(), AppRun.nextScreen(again).getComponent().getClassName());
    }

    @Test
    public void aBottomTabsTipShowsOnItsFirstUseFromTheHomesOwnBar() {
        RCHomeActivity home = home("tp-dan@example.com");

        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);

        OnboardingViewActivity slides = AppRun.open(AppRun.nextScreen(home));
        assertEquals("Your inbox", ((TextView) slides.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ENotificationModel.class.getName(), home.getListComponent().getSelectedFilter().getEntityClassName());
    }
}
