package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;

/**
 * Searching: the home's Search tab finds the backend's matching people, brands and other objects
 * and opens the picked one; the hashtag and shop entries show their icons; a query that matches
 * nothing shows no results, only the entry that searches it as a hashtag. The action bar's quick
 * search opens a suggestion too.
 */
@RunWith(RobolectricTestRunner.class)
public class RCSearchSuggestionsActivityTest {

    private static final ArrayList<String> TABS = new ArrayList<>(List.of("Spot", "People", "Brands", "Places", "Events", "Shop", "Covers", "Manifests"));

    @After
    public void settle() {
        AppRun.settle();
    }

    /**
     * Types a query into the search box, once the suggestions have loaded, and waits for the
     * search it starts after a pause.
     */
    private static List<ESuggestionModel> search(RCSearchSuggestionsActivity screen, String query) {
        AppRun.waitUntil(() -> AppRun.find(screen.getWindow().getDecorView(), EditText.class, v -> true) != null
                && screen.getSuggestionListView().getSelectedFilter() != null);
        AppRun.find(screen.getWindow().getDecorView(), EditText.class, v -> true).setText(query);
        AppRun.waitUntil(() -> query.equals(screen.getSuggestionListView().getSelectedFilter().getSearchText()));
        AppRun.settle();
        return screen.getSuggestionListView().getData();
    }

    private static ESuggestionModel first(List<ESuggestionModel> results, String referenceType) {
        return results.stream().filter(s -> referenceType.equals(s.getReferenceType())).findFirst().orElseThrow(AssertionError::new);
    }

    @Test
    public void aQueryFindsTheMatchingObjectsAndPickingOneOpensItsScreen() {
        AppRun.signIn("se-quartz@example.com");
        String quartz = SessionManager.getUserContact().getKey();
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("se-seeker@example.com");
        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_SEARCH);
        RCSearchSuggestionsActivity screen = AppRun.open(AppRun.nextScreen(home));

        List<ESuggestionModel> found = search(screen, "se-quartz");
        assertEquals(quartz, first(found, "Contact").getReferenceKey());
        assertFalse(found.stream().anyMatch(s -> "Brand".equals(s.getReferenceType())));
        AppRun.row(screen.getSuggestionListView(), first(found, "Contact")::equals).performClick();
        Intent profile = AppRun.nextScreen(screen);
        assertEquals(ProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(quartz, profile.getStringExtra("REQUEST_ENTITY_KEY_EXTRA"));

        ESuggestionModel brand = first(search(screen, "Northwind"), "Brand");
        AppRun.row(screen.getSuggestionListView(), brand::equals).performClick();
        Intent brandScreen = AppRun.nextScreen(screen);
        assertEquals(BrandViewActivity.class.getName(), brandScreen.getComponent().getClassName());
        assertEquals("brand;northwind", brandScreen.getStringExtra("REQUEST_ENTITY_KEY_EXTRA"));
    }

    @Test
    public void theHashtagAndShopEntriesShowTheIconsTheCodeNamesByNumber() {
        Activity home = AppRun.signIn("se-tags@example.com");
        RCUtils.startSearchSuggestions(home, TABS, 0);
        RCSearchSuggestionsActivity spot = AppRun.open(AppRun.nextScreen(home));
        ESuggestionModel hashtag = search(spot, "#Summer 24").get(0);
        assertEquals("#summer24", hashtag.getTitle());
        ImageView icon = AppRun.row(spot.getSuggestionListView(), hashtag::equals).findViewById(R.id.icon);
        assertEquals(R.drawable.ic_hashtag, shadowOf(icon.getDrawable()).getCreatedFromResId());

        RCUtils.startSearchSuggestions(home, TABS, TABS.indexOf("Shop"));
        RCSearchSuggestionsActivity shop = AppRun.open(AppRun.nextScreen(home));
        ESuggestionModel product = search(shop, "red dress").get(0);
        assertEquals("reddress", product.getTitle());
        icon = AppRun.row(shop.getSuggestionListView(), product::equals).findViewById(R.id.icon);
        assertEquals(R.drawable.ic_shop, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aQueryThatMatchesNothingShowsNoResults() {
        Activity home = AppRun.signIn("se-nothing@example.com");
        RCUtils.startSearchSuggestions(home, TABS, TABS.indexOf("People"));
        RCSearchSuggestionsActivity people = AppRun.open(AppRun.nextScreen(home));

        List<ESuggestionModel> found = search(people, "zzqqxxyy");

        // only the entry that searches posts by the text as a hashtag
        assertEquals(List.of("#zzqqxxyy"), found.stream().map(ESuggestionModel::getTitle).collect(Collectors.toList()));
        assertEquals(ESuggestionModel.TYPE_TEXT, found.get(0).getSuggestionType());
    }

    @Test
    public void theActionBarsQuickSearchOpensThePickedSuggestion() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("se-quick@example.com");
        AppRun.waitUntil(() -> AppRun.find(home.getWindow().getDecorView(), ActionMenuItemView.class, v -> true) != null);
        ActionMenuItemView searchIcon = AppRun.find(home.getWindow().getDecorView(), ActionMenuItemView.class, v -> true);
        assertEquals(ro.alvatra.androidlib.R.id.menu_action_search, searchIcon.getItemData().getItemId());
        searchIcon.performClick();
        AutoCompleteTextView quick = AppRun.find(home.getWindow().getDecorView(), AutoCompleteTextView.class, v -> true);
        AppRun.waitUntil(() -> quick.getAdapter() != null && quick.getAdapter().getCount() > 0);

        quick.requestFocus();
        quick.setText("Northwind");
        AppRun.waitUntil(() -> quick.getAdapter().getCount() < 10);
        int brand = 0;
        while (!"Brand".equals(((ESuggestionModel) quick.getAdapter().getItem(brand)).getReferenceType())) {
            brand++;
        }
        View row = quick.getAdapter().getView(brand, null, (ViewGroup) home.getWindow().getDecorView());
        assertEquals("Northwind Denim", ((ESuggestionModel) row.getTag()).getTitle());
        quick.getOnItemClickListener().onItemClick(null, row, brand, brand);

        Intent opened = AppRun.nextScreen(home);
        assertEquals(BrandViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("brand;northwind", ((ObjectModel) opened.getSerializableExtra("ENTITY_VIEW_EXTRA")).getKey());
    }
}
