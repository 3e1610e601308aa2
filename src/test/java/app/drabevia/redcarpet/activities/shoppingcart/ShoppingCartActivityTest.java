package app.drabevia.redcarpet.activities.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.activities.EditProfileActivity;
import app.drabevia.redcarpet.activities.PaymentWebViewActivity;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.activities.RCPaymentActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EOrderModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.stream.Collectors;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.ENameValueSpinner;

/**
 * The cart: adding a product (its availability checked by the server), the order the server
 * prices from it, and the checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartActivityTest {

    private static final String GOWN = "{'name': 'Silk gown', 'brand': 'Aurelia', 'category': 'Dress', 'itemType': 'brand', 'price': 40,"
            + " 'priceCurrency': 'EUR', 'inStock': true, 'colors': ['Red', 'Black'], 'sizes': ['S', 'M'], 'shippingCountries': ['*']}";

    @After
    public void settle() {
        AppRun.settle();
    }

    /**
     * A seller puts a product on sale through the app's endpoint (as the product form saves it),
     * and the product is read back as its screen reads it.
     */
    private static EPhotoItemModel sell(String seller, String product) {
        Context app = RuntimeEnvironment.getApplication();
        AppRun.signInToBackend(seller);
        ResponseInfo sold = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(app).insertEntity(new Gson().fromJson(product, EPhotoItemModel.class), cb));
        return AppRun.<EPhotoItemModel>call(cb -> EBaseAppContext.getDSEndpoint(app).getEntityObject(EPhotoItemModel.class.getName(), sold.getEntityKey(), null, cb));
    }

    /** Picks a colour and a quantity in the product's add-to-cart dialog, as its Add to cart opens it, and adds it. */
    private static void addToCart(Activity screen, EPhotoItemModel product, int color, String quantity) {
        ShoppingCart.get().showAddToCart(screen, product, false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((ENameValueSpinner) dialog.findViewById(R.id.colors)).setSelection(color);
        ((EEditText) dialog.findViewById(R.id.quantity)).setText(quantity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The texts a screen shows. */
    private static List<String> texts(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            return java.util.stream.IntStream.range(0, group.getChildCount()).boxed()
                    .flatMap(i -> texts(group.getChildAt(i)).stream()).collect(Collectors.toList());
        }
        return view instanceof TextView && view.isShown() ? List.of(((TextView) view).getText().toString()) : List.of();
    }

    private static String money(double amount) {
        return String.format("%.02f", amount) + " EUR";
    }

    @Test
    public void theCartPricesTheOrderAndCheckoutAsksForTheMissingProfileData() {
        EPhotoItemModel gown = sell("aurelia.shop@example.com", GOWN);
        String email = "ivy@example.com";
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);

        addToCart(home, gown, 1, "2");
        AppRun.waitUntil(() -> RCi18n.CONSTANTS.itemAddedToCart().equals(ShadowToast.getTextOfLatestToast()));
        AppRun.tap(home, RCi18n.CONSTANTS.shoppingCart());
        ShoppingCartActivity cart = AppRun.open(AppRun.nextScreen(home));

        AppRun.waitUntil(() -> texts(cart.getWindow().getDecorView()).contains(money(85)));
        assertTrue(texts(cart.getWindow().getDecorView()).containsAll(List.of("Silk gown", "2", "80.0 EUR", money(80), money(5))));
        EOrderModel order = AppRun.BACKEND.stored(EOrderModel.class).stream().filter(o -> email.equals(o.getOwner())).findFirst().get();
        assertEquals("85.0", order.getInvoiceValue());
        assertEquals(gown.getKey() + ":2", order.getCustomDataMap().get("items"));
        cart.findViewById(R.id.bar_button1).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(EditProfileActivity.class.getName(), AppRun.nextScreen(cart).getComponent().getClassName());
    }

    @Test
    public void checkoutGoesOnWithTheAddressesTypedInTheProfileEditorToACardPaymentThatStaysUnpaid() {
        EPhotoItemModel gown = sell("aurelia.shop@example.com", GOWN);
        String email = "cart-uma@example.com";
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn(email);
        AppRun.BACKEND.credit(email, 30, "Welcome bonus");
        addToCart(home, gown, 0, "1");
        AppRun.tap(home, RCi18n.CONSTANTS.shoppingCart());
        ShoppingCartActivity cart = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> texts(cart.getWindow().getDecorView()).contains(money(45)));
        AppRun.tapAndConfirm(cart, R.id.bar_button1);
        enterProfile(AppRun.open(AppRun.nextScreen(cart)));
        RCUser saved = new RCUser(AppRun.stored(EContactModel.class, SessionManager.getUserContact().getKey()));
        assertEquals("Strada Lipscani 5", saved.billingAddress.getStreet());
        assertEquals("Bucharest", saved.deliveryAddress.getCity());

        EEditText voucher = cart.findViewById(R.id.voucherValueEdit);
        voucher.setText("40");
        cart.findViewById(R.id.bar_button1).performClick();
        assertNull(shadowOf(cart).getNextStartedActivity());
        voucher.setText("10");
        AppRun.waitUntil(() -> texts(cart.getWindow().getDecorView()).contains(money(44)));
        cart.findViewById(R.id.bar_button1).performClick();
        RCPaymentActivity payment = AppRun.open(AppRun.nextScreen(cart));
        assertTrue(texts(payment.getWindow().getDecorView()).containsAll(List.of(money(40), money(5), money(1), money(44))));
        payment.findViewById(R.id.bar_button1).performClick();
        PaymentWebViewActivity page = AppRun.open(AppRun.nextScreen(payment));
        WebView web = page.getWebView();
        web.getWebViewClient().shouldOverrideUrlLoading(web, redirect(shadowOf(web).getLastLoadedUrl()));

        assertEquals(Ei18n.CONSTANTS.paymentFailureMsg(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitUntil(page::isFinishing);
        EOrderModel order = AppRun.BACKEND.stored(EOrderModel.class).stream().filter(o -> email.equals(o.getOwner())).findFirst().get();
        assertEquals(ENotificationModel.STATUS_PENDING, order.readStatus());
        assertEquals(30, AppRun.BACKEND.balance(email), 0);
        assertEquals(1, ShoppingCart.get().getItems().size());
    }

    @Test
    public void aProductSoldOutSinceItsScreenReadItIsNotAdded() {
        EPhotoItemModel shown = sell("petal.shop@example.com", GOWN);
        EPhotoItemModel soldOut = new Gson().fromJson(GOWN.replace("'inStock': true", "'inStock': false"), EPhotoItemModel.class);
        soldOut.setKey(shown.getKey());
        ResponseInfo updated = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(RuntimeEnvironment.getApplication()).updateEntity(soldOut, null, cb));
        assertEquals(ResponseInfo.OK, updated.getStatus());
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("cart-vic@example.com");

        addToCart(home, shown, 0, "1");

        AppRun.waitUntil(() -> RCi18n.CONSTANTS.productOutOfStockMsg().equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShoppingCart.get().getItems().isEmpty());
    }

    /**
     * Types in the profile editor the phone and the billing and delivery addresses that checkout
     * asks for, with the fields the editor requires, and saves.
     */
    private static void enterProfile(EditProfileActivity edit) {
        AppRun.waitUntil(() -> edit.findViewById(R.id.personal_form_name) != null);
        AppRun.fillProfile(edit, "Uma Buyer", "uma.buyer");
        ((EditText) edit.findViewById(R.id.personal_form_phone)).setText("+40712345678");
        for (String row : List.of(Ei18n.CONSTANTS.billingAddress(), Ei18n.CONSTANTS.deliveryAddress())) {
            AppRun.tap(edit, row);
            AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) form.findViewById(R.id.addressShortDescription)).setText("Home");
            ((EditText) form.findViewById(R.id.address)).setText("Strada Lipscani 5");
            ((EditText) form.findViewById(R.id.city)).setText("Bucharest");
            form.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        AppRun.tap(edit, Ei18n.CONSTANTS.Save());
        AppRun.waitUntil(edit::isFinishing);
    }

    /** Where the page at url sends the browser: a WebView follows it, the host's doesn't load pages. */
    private static String redirect(String url) {
        try {
            HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
            page.setInstanceFollowRedirects(false);
            assertEquals(302, page.getResponseCode());
            return page.getHeaderField("Location");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
