package ro.alvatra.androidlib.iab;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.ContextComponent;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.iab.utils.IabHelper;
import ro.alvatra.androidlib.iab.utils.IabResult;
import ro.alvatra.androidlib.iab.utils.Inventory;
import ro.alvatra.androidlib.iab.utils.Purchase;

/**
 * Generic In-App Billing Purchase helper
 * Handles consumable and non-consumable in-apps
 */
public abstract class PurchaseManager extends ContextComponent {

    /**
     * This is null before init and after dispose. Every method that uses it needs init to have
     * succeeded first.
     */
    IabHelper mHelper;

    public PurchaseManager(Activity context) {
        super(context);
    }
    
    // -------------------------------------------------------------------------------------
    // implement those:
    //
    abstract protected String getLicenceKey();
    
    /**
     * The result handed to AsyncStepOperation. status is always set by verifyInventory, and data
     * carries the first owned purchase on ERROR.
     */
    public static class StepResult {
        public static enum StepResultEnum {
            OK,
            ERROR,
            ABUSE
        }
        
        public StepResultEnum status;
        public String message;
        public Object data;

        @Override
        public String toString() {
            return "StepResult [result=" + status + ", message=" + message
                    + "]";
        }
    }
    
    public interface AsyncStepOperation {
        void onProccessResult(StepResult result);
    }
    
    /**
     * Implement yourself on client side
     * (framework neutral)
     */
    public interface PurchaseFlowStatesListener {
        
        /**
         * Called before hand-off to market UI.
         * Important: call AsyncStepOperation method when finished!
         * @param targetId - SKU
         */
        void onPurchaseStarted(String targetId, AsyncStepOperation asyncCallback);

        /**
         * This lets you do some custom validation before launching hand-off
         * @return true if OK 
         */
        boolean verifyDeveloperPayload(String targetId);

        /**
         * Get the stored developer payload
         * @return
         */
        String getPayload();

        /**
         * Called after hand-off to market UI ends.
         * @param iabResult
         * @param purchase
         * @param asyncCallback - call it to continue with finalizing the purchase
         * 
         * IMPORTANT - the same approach here: 
         * -call asyncCallback when done, 
         * then go to #onConsumeSuccess or #onConsumeFailure.
         */
        void onPurchaseEnded(IabResult iabResult, Purchase purchase, AsyncStepOperation asyncCallback);
        
        
        /**
         * Called when the purchased item was consumed.
         */
        void onConsumeSuccess(Purchase p);

        /**
         * Consume fail (show error dialog etc.)
         * @param p
         */
        void onConsumeFailure(Purchase p);
    }

    /**
     * On success stepOp receives null, not a StepResult. On failure only a dialog is shown and
     * stepOp is never called.
     */
    public void init(final AsyncStepOperation stepOp) {
        mHelper = new IabHelper(getContext(), getLicenceKey());

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.e(TAG, "In-app Billing setup failed: " + result);
                    EDialogUtils.showErrorDialog(getContext(), "Unable to load billing system: " + result.getMessage());
                } else {
                    Log.i(TAG, "In-app Billing is set up OK");
                    if (stepOp != null)
                        stepOp.onProccessResult(null);
                }
            }
        });
    }

    // Callback for when consuming an item is finished
    private class ConsumedListener implements IabHelper.OnConsumeFinishedListener {

        private PurchaseFlowStatesListener listener;

        public ConsumedListener(PurchaseFlowStatesListener flowListener) {
            this.listener = flowListener;
        }

        /**
         * With no listener the result is dropped, and a failure shows no dialog.
         */
        public void onConsumeFinished(Purchase p, IabResult result) {
            if (listener == null)
                return;

            if (result.isSuccess()) {
                Log.i(TAG, "Item consumded: " + p.getSku());
                listener.onConsumeSuccess(p);
            } else {
                handleGenericErrors("Item consume failed: " + result.getMessage());
                listener.onConsumeFailure(p);
            }
        }
    }

    /**
     * The inventory is queried first because consumeAsync needs the Purchase object for this sku,
     * not just its name.
     */
    protected void consumeItem(final String sku, final PurchaseFlowStatesListener listener) {
        Log.i(TAG, "Quering to Consume item: " + sku);
        mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {

            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                if (result.isFailure()) {
                    handleGenericErrors("Query inventory fail: " + result.getMessage());
                    if (listener != null)
                        listener.onConsumeFailure(null);
                } else {
                    mHelper.consumeAsync(inventory.getPurchase(sku), new ConsumedListener(listener));
                }
            }
        });
    }

    /**
     * A failed result never reaches the sku check. Code 7 (already owned) consumes the owned item.
     * Codes -1005 and 1 are logged as user cancels with no dialog and no listener call. Anything
     * else shows an error dialog.
     */
    protected void finalizePurchase(final String sku, Purchase purchase, boolean result, int responseCode, String message,
            final PurchaseFlowStatesListener listener) {

        if (!result) {
            // item already owned
            if (7 == responseCode) {
                Log.i(TAG, "Item already owned: " + sku);
                consumeItem(sku, listener);
            } else if (-1005 == responseCode || 1 == responseCode) {
                Log.i(TAG, "User canceled: " + sku);
            } else {
                // other errors
                handleGenericErrors("Purchase failed: " + message);
            }
            return;
        }

        // A successful purchase is consumed only when its sku matches the one requested.
        if(purchase.getSku().equals(sku)){
            consumeItem(sku, listener);
        } else {
            handleGenericErrors("Purchase failed - sku diff: " + sku + " / " + purchase.getSku());
        }
    }

    /**
     * Start -> launch market UI -> purchase ended -> consume.
     * This handles onPurchase* callbacks for hand-off, and on*Consume callbacks.
     * 
     * @param sku
     * @param listener
     */
    public void buyConsumable(final String sku, final PurchaseFlowStatesListener listener) {

        // The flow runs as follows: onPurchaseStarted, then the listener calls back, then the
        // market UI opens, then onPurchaseEnded, then the listener calls back, then
        // finalizePurchase, then the consume callbacks. If the listener never calls its
        // AsyncStepOperation, the flow stops there.
        final IabHelper.OnIabPurchaseFinishedListener purchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

            public void onIabPurchaseFinished(final IabResult iabResult, final Purchase purchase) {
                
                // do nothing yet until the listener calls back
                final AsyncStepOperation asyncCallback = new AsyncStepOperation() {

                    @Override
                    public void onProccessResult(StepResult result) {
                        // Works from the captured iabResult and purchase. The StepResult passed by
                        // the listener is ignored.
                        finalizePurchase(sku, purchase, !iabResult.isFailure(), iabResult.getResponse(), iabResult.getMessage(), listener);

                    }
                };
                listener.onPurchaseEnded(iabResult, purchase, asyncCallback);
            }
        };

        AsyncStepOperation asyncCallback = new AsyncStepOperation() {

            @Override
            public void onProccessResult(StepResult result) {
                // 10 001 can be any number. It is passed to onActivityResult
                try{
                    // handleActivityResult receives this request code, so the host activity must
                    // forward onActivityResult there. An IllegalStateException here only shows a
                    // dialog.
                    mHelper.launchPurchaseFlow(getContextActivity(), sku, 10001, purchaseFinishedListener, listener.getPayload());
                }catch(IllegalStateException ex){
                    EDialogUtils.showErrorDialog(getContext(), "Cannot launch purchase flow: billing not available!");
                }
            }
        };
        // step 1.
        listener.onPurchaseStarted(sku, asyncCallback);
    }

    /**
     * Reports ERROR (with the first purchase as data) when the user owns any purchase, OK otherwise.
     */
    public void verifyInventory(final AsyncStepOperation stepOp) {

        mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {

            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                List<Purchase> purchases;
                // A null inventory counts as owning nothing, so a failed query still reports OK.
                if (inventory == null) {
                    purchases = new LinkedList<Purchase>();
                } else {
                    purchases = inventory.getAllPurchases();
                }

                StepResult res = new StepResult();

                if (purchases.size() > 0) {
                    res.status = StepResult.StepResultEnum.ERROR;
                    res.data = purchases.get(0);
                } else {
                    res.status = StepResult.StepResultEnum.OK;
                }

                stepOp.onProccessResult(res);
            }
        });
    }
    
    /**
     * An IllegalArgumentException from dispose is ignored. mHelper is cleared, so a second call
     * does nothing and init is needed before further use.
     */
    public void dispose(){
        if (mHelper != null) {
            try {
                mHelper.dispose();
            } catch (IllegalArgumentException ex) {
                // ignored
            }
        }
        mHelper = null;
    }
    
    public Activity getContextActivity(){
        return (Activity) getContext();
    }
    protected void handleGenericErrors(String message) {
        Log.e(TAG, message);
        EDialogUtils.showErrorDialog(getContext(), message);
    }

    /**
     * Call this from the host activity's onActivityResult. It requires init first, because mHelper
     * is used without a null check.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }
}
