/*
 * Shows the sponsors view under a localized title, with the bottom navigation bar and no tab
 * selected. update is called after the view has been loaded as the main view.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;

import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.SponsorsView;

public class SponsorsActivity extends RedCarpetBaseActivity {

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        this.setTitle(RCi18n.CONSTANTS.Sponsors());
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        SponsorsView rccInviteView = new SponsorsView(getContext());

        this.loadMainView(rccInviteView);
        rccInviteView.update();

        loadButtomNavBar(-1);//no selection at all
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
