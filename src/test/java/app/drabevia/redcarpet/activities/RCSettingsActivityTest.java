package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

import ro.alvatra.androidlib.base.onboarding.OnboardingViewActivity;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.ENavListView;

/**
 * The settings: the user's preferences, saved as they change, and what they change elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class RCSettingsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The option of the settings that shows the given title. */
    private static CheckBox option(RCSettingsActivity settings, String title) {
        ArrayList<View> found = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return (CheckBox) found.stream().filter(v -> v instanceof CheckBox).findFirst().get();
    }

    /** The custom data of a user's stored profile, or of their contact. */
    private static Map<String, String> stored(String email, boolean contact) {
        return contact ? AppRun.BACKEND.stored(EContactModel.class).stream()
                .filter(c -> email.equals(c.getOwner()) && "user".equals(c.getContactCategorization())).findFirst().get().getCustomDataMap()
                : AppRun.BACKEND.stored(EUserProfileModel.class).stream().filter(p -> email.equals(p.getEmail())).findFirst().get().getCustomDataMap();
    }

    @Test
    public void turningProfileCommentsOffInTheDrawersSettingsHidesThemOnTheProfile() {
        String email = "st-ada@example.com";
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        home.onNavItemSelected(new ENavListView.NavItem(10002, Ei18n.CONSTANTS.Settings()));
        RCSettingsActivity settings = AppRun.open(AppRun.nextScreen(home));

        CheckBox comments = option(settings, RCi18n.CONSTANTS.profileCommentsSettingTitle());
        assertTrue(comments.isChecked());
        comments.performClick();
        AppRun.waitUntil(() -> "false".equals(stored(email, true).get("pref_enableProfileComments")));
        option(settings, RCi18n.CONSTANTS.Wall()).performClick();
        AppRun.waitUntil(() -> "false".equals(stored(email, false).get("pref_displayTagsOnViewWall")));

        ProfileViewActivity profile = AppRun.myProfile(home);
        AppRun.settle();
        assertEquals(View.GONE, profile.findViewById(R.id.commentsNumber).getVisibility());
    }

    /** The currency choice, last on the screen. */
    private static Spinner currencies(RCSettingsActivity settings) {
        ViewGroup options = (ViewGroup) option(settings, RCi18n.CONSTANTS.autoplayVideosSettingTitle()).getParent();
        return (Spinner) options.getChildAt(options.getChildCount() - 1);
    }

    @Test
    public void theMoreMenusEntryShowsItsTipFirstAndTheProfilesEntryShowsTheSavedCurrency() {
        String email = "st-bo@example.com";
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        AppRun.waitUntil(() -> !RedCarpetContext.get(home).getTipsSync().getTipsList().isEmpty());
        OnboardingViewActivity tip = AppRun.openFromMoreMenu(home, Ei18n.CONSTANTS.Settings());
        tip.findViewById(R.id.btn_finish).performClick();
        RCSettingsActivity settings = AppRun.open(AppRun.nextScreen(tip));
        assertEquals("EUR", currencies(settings).getSelectedItem());

        currencies(settings).setSelection(1);
        AppRun.waitUntil(() -> "USD".equals(stored(email, true).get(EContactModel.CUSTOM_DATA_FIELD_VIEW_CURRENCY)));

        ProfileViewActivity profile = AppRun.myProfile(home);
        Menu menu = shadowOf(profile).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("More".contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Ei18n.CONSTANTS.Settings());
        assertEquals("USD", currencies(AppRun.open(AppRun.nextScreen(profile))).getSelectedItem());
    }
}
