package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.activities.shoppingcart.ShoppingCart;
import app.drabevia.redcarpet.activities.shoppingcart.ShoppingCartActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.ENavListView;
import ro.alvatra.androidlib.views.IconEdit;

/**
 * A closet item's screen: save, star, add to the cart, delete, and the way home for guests.
 */
@RunWith(RobolectricTestRunner.class)
public class ClosetItemViewActivityTest {

    @After
    public void settle() {
        AppRun.settle();
    }

    /** The signed-in user's closet with one item of theirs, opened from the drawer. */
    private static ClosetActivity closetWithAnItem(String email) {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        EPhotoItemModel item = new EPhotoItemModel();
        item.setName("Red slip dress");
        item.setBrand("Aurelia");
        item.setCategory("Dress");
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(item, cb));
        home.onNavItemSelected(new ENavListView.NavItem(RedCarpetBaseActivity.ITEM_MY_CLOSET, "Closet"));
        return AppRun.open(AppRun.nextScreen(home));
    }

    /** The screen of the first item the list shows, opened by tapping its row. */
    private static ClosetItemViewActivity openFirst(Activity screen, EListView list) {
        AppRun.shown(list);
        list.getListView().getChildAt(0).performClick();
        ClosetItemViewActivity view = AppRun.open(AppRun.nextScreen(screen));
        AppRun.waitUntil(() -> view.getCurrentView() != null);
        return view;
    }

    /** Searches the app for the product and opens the shop that the search leads to. */
    private static ClosetActivity shopFor(Activity home, String text) {
        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_SEARCH);
        RCSearchSuggestionsActivity search = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> search.getSupportActionBar().getCustomView() != null);
        ((IconEdit) search.getSupportActionBar().getCustomView()).getEditTextView().setText(text);
        AppRun.shown(search.getSuggestionListView());
        AppRun.tap(search.getSuggestionListView(), "Silk evening gown");
        return AppRun.open(AppRun.nextScreen(search));
    }

    @Test
    public void savingAndStarringAnItemListsItInThoseTabs() {
        ClosetActivity closet = closetWithAnItem("dora@example.com");
        ClosetItemViewActivity view = openFirst(closet, closet.getListComponent());
        String key = view.getCurrentObject().getKey();

        view.getCurrentView().findViewById(R.id.star).performClick();
        view.getCurrentView().findViewById(R.id.save).performClick();
        AppRun.settle();

        AppRun.tapTab(closet, RCi18n.CONSTANTS.saved());
        assertEquals(key, AppRun.shown(closet.getListComponent()).get(0).getKey());
        AppRun.tapTab(closet, ro.alvatra.androidlib.i18n.Ei18n.CONSTANTS.Starred());
        AppRun.waitUntil(() -> closet.getListComponent().getSelectedFilterIndex() == 2);
        EPhotoItemModel starred = (EPhotoItemModel) AppRun.shown(closet.getListComponent()).get(0);
        assertEquals(key, starred.getKey());
        assertEquals(1, starred.getStats().getNoLikes());
    }

    @Test
    public void anItemsScreenAndItsEditorAreTitledWithItsName() {
        ClosetActivity closet = closetWithAnItem("civ-ivy@example.com");
        ClosetItemViewActivity view = openFirst(closet, closet.getListComponent());
        assertEquals("Red slip dress", view.getTitle().toString());

        shadowOf(view).getOptionsMenu().performIdentifierAction(2, 0);
        assertEquals("Red slip dress", AppRun.open(shadowOf(view).getNextStartedActivityForResult().intent).getTitle().toString());
    }

    @Test
    public void deletingAnItemTakesItOutOfTheCloset() {
        ClosetActivity closet = closetWithAnItem("eli@example.com");
        ClosetItemViewActivity view = openFirst(closet, closet.getListComponent());

        shadowOf(view).clickMenuItem(6);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppRun.finishInto(closet, view);
        AppRun.settle();
        assertTrue(closet.getListComponent().getData().isEmpty());
    }

    @Test
    public void sharingAnItemStartsAPostOfItsPhoto() {
        ClosetActivity closet = closetWithAnItem("gabe@example.com");
        ClosetItemViewActivity view = openFirst(closet, closet.getListComponent());

        AppRun.moreAction(view, ro.alvatra.androidlib.i18n.Ei18n.CONSTANTS.share());

        Intent post = shadowOf(view).getNextStartedActivityForResult().intent;
        assertEquals(NewPostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("Check out the Aurelia Dress", ((EPostPhotoModel) post.getSerializableExtra("ENTITY_VIEW_EXTRA")).getTitle());
    }

    @Test
    public void aShopProductGoesIntoTheCartInTheChosenColourAndSize() {
        Activity home = AppRun.signIn("civ-fay@example.com");
        ClosetActivity shop = shopFor(home, "gown");
        ClosetItemViewActivity view = openFirst(shop, shop.getListComponent());
        int before = ShoppingCart.get().getItems().size();

        AppRun.moreAction(view, RCi18n.CONSTANTS.addToCart());
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) form.findViewById(R.id.quantity)).setText("2");
        form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        AppRun.waitUntil(() -> ShoppingCart.get().getItems().size() == before + 1);
        EPhotoItemModel added = ShoppingCart.get().getItems().get(before);
        assertEquals(view.getCurrentObject().getKey(), added.getClosetItemKey());
        assertEquals("Red", added.getSelectedColor());
        assertEquals("S", added.getSelectedSize());
        assertEquals(2, added.getQuantity());
    }

    @Test
    public void theCartOpensFromTheProductsScreenAndFromTheHomeOnceAProductIsAdded() {
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("civ-ida@example.com");
        ClosetActivity shop = shopFor(home, "gown");
        ClosetItemViewActivity view = openFirst(shop, shop.getListComponent());

        AppRun.moreAction(view, RCi18n.CONSTANTS.addToCart());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(() -> RCi18n.CONSTANTS.itemAddedToCart().equals(ShadowToast.getTextOfLatestToast()));

        AppRun.tap(view, RCi18n.CONSTANTS.shoppingCart());
        assertEquals(ShoppingCartActivity.class.getName(), AppRun.nextScreen(view).getComponent().getClassName());
        // back on the home
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(home);
        AppRun.tap(home, RCi18n.CONSTANTS.shoppingCart());
        assertEquals(ShoppingCartActivity.class.getName(), AppRun.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void aProductsShopListsTheBrandsItems() {
        ClosetActivity shop = shopFor(AppRun.signIn("civ-hal@example.com"), "gown");
        ClosetItemViewActivity view = openFirst(shop, shop.getListComponent());
        AppRun.waitUntil(() -> view.getCurrentView().getUserContact() != null);

        AppRun.moreAction(view, RCi18n.CONSTANTS.sellersShop());

        ClosetActivity brandCloset = AppRun.open(AppRun.nextScreen(view));
        assertEquals(view.getCurrentObject().getKey(), AppRun.shown(brandCloset.getListComponent()).get(0).getKey());
    }

    @Test
    public void aGuestIsOfferedTheWayHomeFromAProduct() {
        AppRun.BACKEND.setSetting("guestAccessEnabled", "true");
        try {
            MainActivity login = AppRun.start();
            Activity home = AppRun.open(AppRun.nextScreen(login));
            ClosetActivity shop = shopFor(home, "gown");
            ClosetItemViewActivity view = openFirst(shop, shop.getListComponent());

            AppRun.tap(view.getWindow().getDecorView(), RCi18n.CONSTANTS.productItemGuestMsg());

            assertEquals(RCHomeActivity.class.getName(), AppRun.nextScreen(view).getComponent().getClassName());
        } finally {
            AppRun.BACKEND.setSetting("guestAccessEnabled", "false");
        }
    }
}
