/*
 * Login screen that first loads language constants, then server settings, and only then runs the
 * base login check. onCreate sets the domain, hides the action bar, places the logos, enables the
 * terms checkbox and shows the app version. Once login data loads, onLoadDataSuccess requires both
 * a user contact and a user profile before notifying the application; startDefaultActivity then
 * opens RCHomeActivity. The settings map from readSettings is kept in a field and later read by
 * the terms link.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TableLayout;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.services.messaging.RCFirebaseInstanceIdService;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.entities.ESettingModel;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.ESessionActivity;
import ro.alvatra.androidlib.i18n.I18nDynamicConstantsBuilder;
import ro.alvatra.androidlib.messaging.EFcmSystem;

public class MainActivity extends ESessionActivity {
    /**
     * Holds the params of the last accepted readSettings response and stays null until then; the
     * terms link handler reads the title and URL from it.
     */
    private Map<String,String> settings = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultDomainName(getString(R.string.domainName));
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        setupUI();
        setBackgroundResource(R.mipmap.rc_login_background_3, true, false);

        // The version comes from this app's own package info; if the lookup fails, the stack trace
        // is printed and the version label is left unchanged.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.appVersion)).setText("App. Version " + version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        SessionManager.shouldCheckServerSession();
        SessionManager.getUserProfile();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RedCarpetContext.get(this);
    }

    @Override
    protected void checkLogin() {
        // Settings load on both success and failure here, so a failed translation load does not
        // stop the login flow.
        I18nDynamicConstantsBuilder.load(EAndroidUtils.getSettingLanguage(this), false, getApplicationContext(), new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse result, String context) {
                loadSettings();
            }

            @Override
            public void onFailure(Throwable caught, String context) {
                super.onFailure(caught, context);
                loadSettings();
            }
        });


    }

    private void loadSettings() {
            final ActionRequest request = new ActionRequest("readSettings");
            EBaseAppContext.getDSEndpoint(this).executeAction(request, new NAsyncCallback<ActionResponse>() {
                @Override
                public void onSuccess(ActionResponse result, String context) {
                    if (EAndroidUtils.handleResponseInfo(MainActivity.this, result.getResponseInfo())) {
                        // Guest access is set from the "guestAccessEnabled" setting only when
                        // ApplicationContext.Settings is still null; otherwise the params are only
                        // stored.
                        if (ApplicationContext.Settings == null) {
                            settings = result.getParams();
                            boolean guestAccessEnabled = ParserUtils.toBoolean(settings.get("guestAccessEnabled"));
                            setAllowGuest(guestAccessEnabled);
                        } else {
                            settings = result.getParams();
                        }
                        // The base login check runs only after an accepted settings response; a
                        // rejected response or a failed call shows a toast and stops the flow
                        // there.
                        MainActivity.super.checkLogin();
                    } else {
                        showError();
                    }
                }

                @Override
                public void onFailure(Throwable caught, String context) {
                    super.onFailure(caught, context);
                    showError();
                }

                private void showError() {
                    EAndroidUtils.toast(MainActivity.this, "Could not load data. Please check your internet connection and try again.");
                }
            });
    }

    @Override
    protected boolean onLoadDataSuccess() {
        // The contact is checked before the profile; either one missing shows an alert and returns
        // false without calling the base method or RedCarpetApplication.onLogin.
        if (SessionManager.getUserContact() == null) {
            EDialogUtils.showAlert(this, "Unable to login", "Could not load contact data profile. Please try again later...");
            return false;

        } else if (SessionManager.getUserProfile() == null) {
            EDialogUtils.showAlert(this, "Unable to login", "Could not load user data profile. Please try again later...");
            return false;
        }

        super.onLoadDataSuccess();
        // Runs after the base success handling, and only when both contact and profile are
        // present.
        RedCarpetApplication.get(this).onLogin(this);
        return true;
    }

    private void setupUI() {
        setMainLogo(R.mipmap.rc_logo_3);
        setSecondaryLogo(R.mipmap.rc_logo_signature_gold);

        // Only the dividers between the rows of login buttons are shown.
        TableLayout loginButtonsTable = (TableLayout) findViewById(R.id.login_buttons_layout);
        loginButtonsTable.setShowDividers(TableLayout.SHOW_DIVIDER_MIDDLE);

        setShowTermsAndConditionCheckbox(true);
    }

    @Override
    protected void enableLoginButtons() {
        super.enableLoginButtons();
        // Each time the base class enables the login buttons, these three are hidden again, and
        // the FCM instance id is then deleted.
        findViewById(R.id.loginGuestB).setVisibility(View.GONE);
        findViewById(R.id.loginYahooB).setVisibility(View.GONE);
        findViewById(R.id.loginEbasAccountB).setVisibility(View.GONE);
        EFcmSystem fcmSystem = new EFcmSystem(RCFirebaseInstanceIdService.createSetupInstance(getApplicationContext()));
        fcmSystem.deleteFirebaseInstanceId();

        // The terms checkbox and label are set up only when no user profile is loaded yet.
        if (SessionManager.getUserProfile() == null)
            loadTermsCheck();
    }

    private void loadTermsCheck() {
        CheckBox termsCheck = (CheckBox) findViewById(R.id.termsCheckbox);
        TextView termsLabel = (TextView) findViewById(R.id.termsLabel);
        termsCheck.setVisibility(View.VISIBLE);
        termsLabel.setText(Html.fromHtml(RCi18n.CONSTANTS.loginTermsCheckMessage()));
        termsCheck.setVisibility(View.VISIBLE);
        termsLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setting holds the title first and the terms URL second
                List<String> titleAndUrl = ESettingModel.getSettingsList("loginTermsHtml", settings, new LinkedList<String>());
                // The list needs at least two entries; a shorter one opens nothing.
                if (titleAndUrl == null || titleAndUrl.size() < 2)
                    return;
                // The title is read but only the URL is used to open the link.
                String title = titleAndUrl.get(0);
                String url = titleAndUrl.get(1);

                // The second entry is parsed as a URI and opened through an ACTION_VIEW intent.
                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse( url ) );
                startActivity( browse );
            }
        });
    }

    @Override
    public void startDefaultActivity() {
        // Opens the home screen on top of this one; this activity is not finished here.
        Intent intent = new Intent(this,  RCHomeActivity.class);
        startActivity(intent);
    }

    @Override
    protected String getGoogleLoginClientId() {
        // Google sign-in uses the server client id from the string resources.
        return getString(R.string.clientServerId);
    }

}
