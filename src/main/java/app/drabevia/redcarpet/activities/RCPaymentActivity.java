package app.drabevia.redcarpet.activities;

import android.os.Bundle;

/**
 * Payment of an order, given by the extras orderKey and orderParams.
 */
public class RCPaymentActivity extends RedCarpetBaseActivity {

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Payment");
    }
}
