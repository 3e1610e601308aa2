package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.RCCreditsView;

import ro.alvatra.androidlib.base.BarButtonConnect;

/**
 * The user's RC credits: the balance card and the transactions, and a button that sends credits
 * to another user.
 */
public class RCCreditsActivity extends RedCarpetBaseActivity {

    private static final int SEND_RCC_REQUEST = 1;

    private RCCreditsView creditsView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(RCi18n.CONSTANTS.RCCredits());
        creditsView = new RCCreditsView(this);
        loadMainView(creditsView);
        creditsView.updateView();
        loadButtomNavBar(-1);
        setBarButtonsConnectors(new BarButtonConnect[]{new BarButtonConnect(RCi18n.CONSTANTS.sendRCC(),
                v -> RCUtils.startSendRCCtActivity(this, null, SEND_RCC_REQUEST))});
    }

    /** A transfer sent from here shows in the balance and the transactions at once. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEND_RCC_REQUEST && resultCode == RESULT_OK) {
            creditsView.updateView();
        }
    }
}
