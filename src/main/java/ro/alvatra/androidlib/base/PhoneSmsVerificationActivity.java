/*
 * Hosts a phone SMS verification view in an activity with an up button. The "phoneEditEnabled"
 * intent extra, true by default, sets whether the phone box can be edited. When the SEND_SMS
 * permission result arrives for PERMISSIONS_REQUEST_SEND_SMS, the view sends the SMS if permission
 * was granted, and otherwise an alert explains why it is needed.
 */
package ro.alvatra.androidlib.base;

import android.content.pm.PackageManager;
import android.os.Bundle;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.views.PhoneSmsVerificationView;

public class PhoneSmsVerificationActivity extends EBaseActionActivity {

    /**
     * Request code the permission request must use for its result to be handled below; other codes
     * are ignored.
     */
    public static final int PERMISSIONS_REQUEST_SEND_SMS = 0x01;

    private PhoneSmsVerificationView verificationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        verificationView = new PhoneSmsVerificationView(getContext());
        boolean phoneEdit = getIntent().getBooleanExtra("phoneEditEnabled", true);
        verificationView.setPhoneBoxEnabled(phoneEdit);

        loadMainView(verificationView);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSIONS_REQUEST_SEND_SMS: {
                // arrays are empty when the permission request was interrupted
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equalsIgnoreCase(android.Manifest.permission.SEND_SMS) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    verificationView.sendVerificationSMS();
                } else {
                    EDialogUtils.showAlert(getContext(), "Permission denied", "Please allow one-time sending of verification message in order to validate your phone number");
                }
            }
        }
    }
}
