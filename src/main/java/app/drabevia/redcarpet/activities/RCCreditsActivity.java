package app.drabevia.redcarpet.activities;

import android.os.Bundle;

import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.RCCreditsView;

/**
 * The user's RC credits: the balance card and the transactions.
 */
public class RCCreditsActivity extends RedCarpetBaseActivity {

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(RCi18n.CONSTANTS.RCCredits());
        loadMainView(new RCCreditsView(this));
        loadButtomNavBar(-1);
    }
}
