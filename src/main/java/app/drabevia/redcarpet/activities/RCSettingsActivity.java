package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.redcarpet.shared.RedCarpetBaseConstants;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * The app's settings: the user's preferences that RCClientPreferences reads, each saved to the
 * profile as soon as it changes. The ones that others' screens read from the user's contact
 * (shop, profile comments, nickname, currency) are kept on the contact too.
 */
public class RCSettingsActivity extends RedCarpetBaseActivity {

    private static final List<String> CURRENCIES = Arrays.asList("EUR", "USD");

    private LinearLayout settings;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(Ei18n.CONSTANTS.Settings());
        settings = new LinearLayout(this);
        settings.setOrientation(LinearLayout.VERTICAL);
        EContactModel me = getCurrentUser().contactModel;

        addLabel(RCi18n.CONSTANTS.displayTagsSettingTitle());
        addOption(RedCarpetBaseConstants.PREF_NAME_DISPLAY_TAGS_ON_VIEW_WALL, RCi18n.CONSTANTS.Wall(), RCClientPreferences.displayTagsOnPostViewWall());
        addOption(RedCarpetBaseConstants.PREF_NAME_DISPLAY_TAGS_ON_VIEW_PUBLIC, Ei18n.CONSTANTS.Public(), RCClientPreferences.displayTagsOnPostViewPublic());
        addOption(RedCarpetBaseConstants.PREF_NAME_DISPLAY_TAGS_ON_VIEW_PROFILE, RCi18n.CONSTANTS.Profile(), RCClientPreferences.displayTagsOnPostViewProfile());
        addOption(RedCarpetBaseConstants.PREF_NAME_AUTO_POST_PROFILE_PHOTO_CHANGE, RCi18n.CONSTANTS.autoPostProfilePhotoChangeSettingTitle(),
                RCClientPreferences.autoPostProfilePhotoChange());
        addOption(RedCarpetBaseConstants.PREF_NAME_AUTO_POST_COVER_FRAME_CHANGE, RCi18n.CONSTANTS.autoPostCoverFrameChangeSettingTitle(),
                RCClientPreferences.autoPostCoverFrameChange());
        addOption(RedCarpetBaseConstants.PREF_NAME_SHOW_SHOP, RCi18n.CONSTANTS.showShopSettingTitle(), RCClientPreferences.showShop(me));
        addOption(RedCarpetBaseConstants.PREF_ENABLE_PROFILE_COMMENTS, RCi18n.CONSTANTS.profileCommentsSettingTitle(), RCClientPreferences.profileCommentsEnabled(me));
        addOption(RedCarpetBaseConstants.PREF_USE_NICKNAME_INSTEAD_OF_NAME, RCi18n.CONSTANTS.useNicknameSettingTitle(), RCClientPreferences.useNickname(me));
        addOption(RedCarpetBaseConstants.PREF_AUTO_PLAY_VIDEOS, RCi18n.CONSTANTS.autoplayVideosSettingTitle(), RCClientPreferences.autoPlayVideos());

        addLabel(RCi18n.CONSTANTS.viewCurrencySettingTitle());
        final String currency = RCClientPreferences.contactDefaultCurrency(me);
        Spinner currencies = new Spinner(this);
        currencies.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, CURRENCIES));
        currencies.setSelection(Math.max(0, CURRENCIES.indexOf(currency)));
        currencies.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!CURRENCIES.get(position).equals(RCClientPreferences.contactDefaultCurrency(getCurrentUser().contactModel))) {
                    save(EContactModel.CUSTOM_DATA_FIELD_VIEW_CURRENCY, CURRENCIES.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        settings.addView(currencies);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(settings);
        loadMainView(scroll);
    }

    private void addLabel(String text) {
        TextView label = new TextView(this);
        label.setText(text);
        settings.addView(label);
    }

    private void addOption(final String pref, String title, boolean value) {
        CheckBox option = new CheckBox(this);
        option.setText(title);
        option.setChecked(value);
        option.setOnCheckedChangeListener((button, checked) -> save(pref, "" + checked));
        settings.addView(option);
    }

    /**
     * Saves a preference through the user's profile; the user's own contact reads it at once.
     */
    private void save(String pref, String value) {
        Map<String, String> prefs = SessionManager.getUserProfile().getCustomDataMap();
        prefs.put(pref, value);
        getCurrentUser().addToCustomMap(pref, value);
        RCUtils.saveUserPreferences(prefs, this, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String message) {
            }
        });
    }
}
