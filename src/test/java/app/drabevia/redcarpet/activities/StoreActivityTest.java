package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.AlertDialog;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.EListView;

/**
 * The store: its Covers and Manifests tabs with all, saved and bought lists, an item's screen
 * where it is bought with RC credits, and the preview of a cover on one's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StoreActivityTest.SizedWebView.class)
public class StoreActivityTest {

    /** The host's WebView takes no size; this one is measured and placed as a device lays it out. */
    @Implements(WebView.class)
    public static class SizedWebView extends ShadowWebView {
        @RealObject
        private WebView real;

        @Implementation
        protected void onMeasure(int widthSpec, int heightSpec) {
            reflector(AsView.class, real).onMeasure(widthSpec, heightSpec);
        }

        @Implementation
        protected boolean setFrame(int left, int top, int right, int bottom) {
            return reflector(AsView.class, real).setFrame(left, top, right, bottom);
        }
    }

    @ForType(View.class)
    interface AsView {
        @Direct
        void onMeasure(int widthSpec, int heightSpec);

        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Signs in and opens the store from the drawer entry (Covers or Manifests). */
    private static StoreActivity openStore(String email, int drawerItem) {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        home.onNavItemSelected(new ENavListView.NavItem(drawerItem, "Store"));
        return AppRun.open(AppRun.nextScreen(home));
    }

    /** The ids of the store items the list shows. */
    private static List<String> ids(StoreActivity store) {
        List<ObjectModel> data = store.getListComponent().getData();
        return data == null ? List.of() : data.stream().map(o -> o instanceof ECoverTemplateModel
                ? ((ECoverTemplateModel) o).getId() : ((RCManifestModel) o).getId()).collect(Collectors.toList());
    }

    /** Waits for the list to show the expected items. */
    private static void assertShows(List<String> expected, StoreActivity store) {
        try {
            AppRun.waitUntil(() -> expected.equals(ids(store)));
        } finally {
            assertEquals(expected, ids(store));
        }
    }

    /** Picks a list of the tab (0 all, 1 saved, 2 bought) from the options menu's filter dialog. */
    private static void pickFilter(StoreActivity store, int filter) {
        AppRun.tapMenuItem(store, EListView.OPTION_ITEM_FILTER_ENTITIES);
        ListView filters = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        filters.performItemClick(null, filter, filter);
    }


    @Test
    public void theDrawerOpensTheManifestsTabThenTheCoversTab() {
        StoreActivity store = openStore("stella@example.com", RedCarpetBaseActivity.ITEM_MANIFESTS);

        assertShows(List.of("Street style", "Red carpet glam", "Slow fashion"), store);
        ((TabLayout) store.findViewById(R.id.tabLayout)).getTabAt(StoreActivity.INDEX_TAB_COVERS).select();
        assertShows(List.of("rc_default_cover", "gold_frame", "minimal_white"), store);
    }

    @Test
    public void aCoverIsBoughtWithCreditsOnceTheBalanceIsEnough() {
        String email = "bruno@example.com";
        StoreActivity store = openStore(email, RedCarpetBaseActivity.ITEM_COVERS);
        CoverItemViewActivity item = AppRun.tapRow(store, store.findViewById(R.id.e_list_view_main), 1);

        AppRun.tapAndConfirm(item, R.id.bar_button2);
        AppRun.waitUntil(() -> RCi18n.CONSTANTS.notSufficientFundsMsg().equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        AppRun.BACKEND.credit(email, 30, "Welcome bonus");
        AppRun.tapAndConfirm(item, R.id.bar_button2);

        AppRun.waitUntil(() -> AppRun.BACKEND.balance(email) == 10);
        AppRun.waitUntil(() -> RCi18n.CONSTANTS.coverSuccessBoughtMsg().equals(ShadowToast.getTextOfLatestToast()));
        pickFilter(store, 2);
        assertShows(List.of("gold_frame"), store);
    }

    @Test
    public void aSavedAndBoughtManifestListsInItsTabs() {
        String email = "mara@example.com";
        StoreActivity store = openStore(email, RedCarpetBaseActivity.ITEM_MANIFESTS);
        ManifestItemViewActivity item = AppRun.tapRow(store, store.findViewById(R.id.e_list_view_main), 1);
        AppRun.BACKEND.credit(email, 12, "Welcome bonus");

        item.findViewById(R.id.save).performClick();
        AppRun.tapAndConfirm(item, R.id.bar_button1);

        AppRun.waitUntil(() -> AppRun.BACKEND.balance(email) == 2);
        pickFilter(store, 1);
        assertShows(List.of("Red carpet glam"), store);
        pickFilter(store, 2);
        assertShows(List.of("Red carpet glam"), store);
    }

    @Test
    public void aPreviewedCoverIsBoughtAndUsedOnTheProfile() {
        String email = "cora@example.com";
        StoreActivity store = openStore(email, RedCarpetBaseActivity.ITEM_COVERS);
        AppRun.BACKEND.credit(email, 5, "Welcome bonus");
        CoverItemViewActivity item = AppRun.tapRow(store, store.findViewById(R.id.e_list_view_main), 2);

        item.findViewById(R.id.bar_button1).performClick();
        CoverPreviewActivity preview = AppRun.open(AppRun.nextScreen(item));
        WebView cover = preview.getCurrentView().getCoverWebView().getWebView();
        AppRun.waitUntil(() -> shadowOf(cover).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(cover).getLastLoadDataWithBaseURL().data.contains("<h3>cora </h3>"));
        AppRun.tapAndConfirm(preview, R.id.bar_button1);

        AppRun.waitUntil(() -> "cover;minimal_white".equals(contact(email).getCustomDataMap().get("coverID")));
        // 5 spent on the cover, 1 earned by its post on the wall (the preview's switch is on).
        assertEquals(1, AppRun.BACKEND.balance(email), 0);
        assertTrue(contact(email).getCustomDataMap().get("coverPhotoImageLink").startsWith(AppRun.BACKEND.baseUrl() + "/files/"));
    }

    private static EContactModel contact(String email) {
        return AppRun.BACKEND.stored(EContactModel.class).stream().filter(c -> email.equals(c.getOwner())).findFirst().get();
    }
}
