package app.drabevia.redcarpet.activities;

import android.os.Bundle;

import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * The app's settings.
 */
public class RCSettingsActivity extends RedCarpetBaseActivity {

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(Ei18n.CONSTANTS.Settings());
    }
}
