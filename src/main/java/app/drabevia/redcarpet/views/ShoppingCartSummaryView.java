/*
 * Shows an order's price summary and lets the buyer enter an RCC voucher amount that lowers the
 * grand total. Order data comes in as text values in a Params map through setOrderParams, and
 * updateView must follow. updateView reads that map, rebuilds the summary rows and keeps the
 * subtotal and grand-total views for later updates. Each edit of the voucher field schedules
 * updateOrderSummary through a timer. That method validates the entry against the maximum RCC
 * discount and, when it is valid, rewrites both totals, the voucher message and the map's "amount"
 * and "rccValue" entries.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.SimpleDetailView;

public class ShoppingCartSummaryView extends EBaseLinearView {

    /**
     * These hold the voucher's upper limit in RCC units and the currency value of one RCC. Both
     * stay 0 until setupSummaryView reads them from the order params, so before that any positive
     * voucher fails the limit check.
     */
    private double maxDiscountRcc = 0.0D;
    private double pricePerRcc = 0.0D;

    private SimpleDetailView orderSummaryView;
    private VoucherMessageView voucherMessageView;
    private TextView grossTextView;
    private TextView grandTotalView;
    /**
     * Holds the order's values as text under keys such as "amount", "shipping", "currency",
     * "maxDiscount" and "pricePerRCC". It must be set before updateView runs or a voucher edit is
     * processed.
     */
    private Params orderParams;

    public ShoppingCartSummaryView(Context context) {
        super(context);
        orderSummaryView = (SimpleDetailView) findViewById(R.id.orderSummary);
        voucherMessageView = new VoucherMessageView(getContext());
        voucherMessageView.voucherValueEdit.addTextChangedListener(new TextWatcher() {
            // There is one timer per watcher, so every edit of this field goes through the same
            // timer instance.
            private SelfResetTimer timer = new SelfResetTimer();

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recalculate the summary once typing pauses
                this.timer.run(new Runnable() {
                    @Override
                    public void run() {
                        updateOrderSummary();
                    }
                }, 500);
            }
        });
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.shopping_cart_summary_view;
    }

    public Params getOrderParams() {
        return orderParams;
    }

    public void setOrderParams(Params orderParams) {
        this.orderParams = orderParams;
    }

    /**
     * Checks the voucher entry in two steps. First its text must be empty or a plain decimal
     * number; then its RCC amount must not exceed maxDiscountRcc. A failure puts an error on the
     * field and returns false, while success clears the error. With a maximum of 20, an entry of
     * 25 fails and 15 passes.
     */
    public boolean validate() {
        if (!voucherMessageView.isVoucherRCCNumber()) {
            voucherMessageView.voucherValueEdit.setError("Voucher discount must me a decimal number (Example: 31.45)");
            return false;
        }
        double rccAmountValue = voucherMessageView.getVoucherRCC();
        if (rccAmountValue > maxDiscountRcc) {
            voucherMessageView.voucherValueEdit.setError("Voucher discount must not exceed maximum value of " + maxDiscountRcc);
            voucherMessageView.voucherValueEdit.setError("Voucher discount must not exceed maximum value of " + maxDiscountRcc);
            return false;
        }
        voucherMessageView.voucherValueEdit.setError(null);
        return true;
    }

    /**
     * The limit is checked in RCC, but the total subtracts the voucher in currency. For example,
     * with amount 100, shipping 7 and 10 RCC at 0.5 per RCC, 5 comes off and the grand total is
     * 102.00.
     */
    private void updateOrderSummary() {
        double shippingValue = ParserUtils.toDouble(orderParams.get("shipping"));
        double rccAmountValue = voucherMessageView.getVoucherRCC() * pricePerRcc;
        String currency = orderParams.get("currency");
        double grossValue = ParserUtils.toDouble(orderParams.get("amount"));
        // Validation runs after the values are read, so an invalid entry leaves the totals and
        // params as they were last written.
        if (!validate()) {
            return;
        }
        grossTextView.setText(EAndroidUtils.formatNumber(grossValue, 2) + " " + currency);
        grandTotalView.setText(EAndroidUtils.formatNumber(grossValue - rccAmountValue + shippingValue, 2) + " " + currency);
        voucherMessageView.updateMessage(maxDiscountRcc, pricePerRcc, currency);
        // "rccValue" is stored in currency, not RCC, so in the example above it becomes "5.0".
        // "amount" is written back as the same gross value that was read.
        orderParams.put("amount", grossValue + "");
        orderParams.put("rccValue", rccAmountValue + "");
    }

    public void updateView() {
        setupSummaryView();
    }

    private void setupSummaryView() {

        maxDiscountRcc = ParserUtils.toDouble(orderParams.get("maxDiscount"));
        pricePerRcc = ParserUtils.toDouble(orderParams.get("pricePerRCC"));
        String currency = orderParams.get("currency");
        double shippingValue = ParserUtils.toDouble(orderParams.get("shipping"));

        // Clearing first lets updateView run again without duplicating rows. The subtotal and
        // grand total start at 0.00, and the updateOrderSummary call at the end fills them.
        orderSummaryView.clear();
        orderSummaryView.addSeparator();
        grossTextView = orderSummaryView.addElement(RCi18n.CONSTANTS.itemsSubtotal(), EAndroidUtils.formatNumber(0.0, 2) + " " + currency, false);
        orderSummaryView.addElement(RCi18n.CONSTANTS.shippingAndTaxes(), EAndroidUtils.formatNumber(shippingValue, 2) + " " + currency, true);

        // The same voucher view instance is added on every rebuild, so the text the buyer typed
        // stays in the field across refreshes.
        voucherMessageView.updateMessage(maxDiscountRcc, pricePerRcc, currency);
        orderSummaryView.addView(voucherMessageView);

        grandTotalView = orderSummaryView.addElement(RCi18n.CONSTANTS.grandTotal(), EAndroidUtils.formatNumber(0.0, 2) + " " + currency, false);
        updateOrderSummary();
    }

    private class VoucherMessageView extends EBaseLinearView {
        TextView voucherMessageLabel;
        TextView voucherValueLabel;
        EEditText voucherValueEdit;

        public VoucherMessageView(Context context) {
            super(context);
            this.voucherMessageLabel = (TextView) findViewById(R.id.voucherMessageLabel);
            this.voucherValueLabel = (TextView) findViewById(R.id.voucherValueLabel);
            this.voucherValueEdit = (EEditText) findViewById(R.id.voucherValueEdit);
            this.voucherValueEdit.setText("");
        }

        @Override
        public int getLayoutInflationId() {
            return R.layout.rc_inner_voucher_message_view;
        }

        /**
         * Sets the label to the maximum voucher in RCC and in currency; for example, 20 RCC at 0.5
         * gives "20.0 RCC" and 10.00. It also sets the value label to the currency value of the
         * current entry.
         */
        public void updateMessage(double maxRccDiscount, double pricePerRcc, String currency) {
            double maxDiscount = maxRccDiscount * pricePerRcc;
            String maxDiscountStr = EAndroidUtils.formatNumber(maxDiscount, 2);
            voucherMessageLabel.setText(RCi18n.CONSTANTS.shoppingCartRCCVoucherMsg(maxRccDiscount + " RCC", maxDiscountStr + " " + currency));

            double rccDiscountTotalValue = getVoucherRCC() * pricePerRcc;
            String rccDiscountValueStr = EAndroidUtils.formatNumber(rccDiscountTotalValue, 2);
            voucherValueLabel.setText(RCi18n.CONSTANTS.rccValueSuffixMsg(rccDiscountValueStr + " " + currency));
        }

        public double getVoucherRCC() {
            String rccValue = voucherValueEdit.getText().toString();
            return ParserUtils.toDouble(rccValue);
        }

        /**
         * Empty text counts as valid, so the voucher is optional. Text that Double.parseDouble
         * rejects, or any text containing a comma, gets the float error through textError and
         * returns false.
         */
        public boolean isVoucherRCCNumber() {
            String rccValue = voucherValueEdit.getText().toString();
            if (Utils.isEmpty(rccValue)) {
                return true;
            } else {
                try {
                    Double.parseDouble(rccValue);
                } catch (Exception e) {
                    textError();
                    return false;
                }
                if (rccValue.contains(",")) {
                    textError();
                    return false;
                }
            }
            return true;
        }

        private void textError() {
            voucherValueEdit.setError(Ei18n.CONSTANTS.fieldMustHaveFloatValueMsg());
        }
    }
}
