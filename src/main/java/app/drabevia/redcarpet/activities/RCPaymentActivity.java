package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ParserUtils;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.base.BarButtonConnect;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.SimpleDetailView;

/**
 * Payment of an order, given by the extras orderKey and orderParams (the cart summary's amount,
 * shipping, rccValue and currency): the amount due, paid by card on the payment provider's page
 * (setting pspPaymentLink) in PaymentWebViewActivity, which reports a success as RESULT_OK.
 */
public class RCPaymentActivity extends RedCarpetBaseActivity {

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(Ei18n.CONSTANTS.payment());
        String orderKey = getIntent().getStringExtra("orderKey");
        Params order = (Params) getIntent().getSerializableExtra("orderParams");
        SimpleDetailView summary = new SimpleDetailView(this);
        loadMainView(summary);
        // Opened without an order (the drawer's entry), there is nothing to pay.
        if (orderKey == null || order == null) {
            summary.addElement(Ei18n.CONSTANTS.payment(), RCi18n.CONSTANTS.noItemsInShoppingCartMsg());
            return;
        }
        String currency = " " + order.get("currency");
        double rccValue = ParserUtils.toDouble(order.get("rccValue"));
        double due = ParserUtils.toDouble(order.get("amount")) - rccValue + ParserUtils.toDouble(order.get("shipping"));
        summary.addElement(RCi18n.CONSTANTS.itemsSubtotal(), EAndroidUtils.formatNumber(ParserUtils.toDouble(order.get("amount")), 2) + currency);
        summary.addElement(RCi18n.CONSTANTS.shippingAndTaxes(), EAndroidUtils.formatNumber(ParserUtils.toDouble(order.get("shipping")), 2) + currency);
        summary.addElement(RCi18n.CONSTANTS.purchaseDiscount(), EAndroidUtils.formatNumber(rccValue, 2) + currency);
        summary.addElement(RCi18n.CONSTANTS.grandTotal(), EAndroidUtils.formatNumber(due, 2) + currency);
        setBarButtonsConnectors(new BarButtonConnect[]{new BarButtonConnect(Ei18n.CONSTANTS.cardPayment(), v -> {
            Uri page = Uri.parse(ApplicationContext.getSettingValue("pspPaymentLink", "")).buildUpon().appendQueryParameter("order", orderKey)
                    .appendQueryParameter("amount", BigDecimal.valueOf(due).setScale(2, RoundingMode.HALF_UP).toPlainString()).appendQueryParameter("currency", order.get("currency")).build();
            startActivityForResult(new Intent(this, PaymentWebViewActivity.class).putExtra("url", page.toString()), RCActivityResultConstants.PAYMENT_SUCESS);
        })});
    }

    /** A paid order closes the screen; a refused payment leaves the order unpaid and the screen open. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RCActivityResultConstants.PAYMENT_SUCESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
