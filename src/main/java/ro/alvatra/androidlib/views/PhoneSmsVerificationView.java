/*
 * Checks a phone number by SMS inside a screen. The user enters a number, a five-digit code is
 * generated and texted to it, and typing that code back finishes the hosting activity with
 * RESULT_OK and the number in the "phone" extra. One button does both jobs: verifCode and
 * resendCode decide whether a tap sends a new code or checks the typed one. The code box's text
 * watcher flips resendCode as the user types.
 */
package ro.alvatra.androidlib.views;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import biz.talrenor.platform.generic.shared.Utils;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.security.SecureRandom;
import java.util.Random;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.PhoneSmsVerificationActivity;
import ro.alvatra.androidlib.i18n.Ei18n;

@SuppressWarnings({"unused", "a11y"})
public class PhoneSmsVerificationView extends EBaseLinearView {

	private TextView verifCodeTitle;
	private EEditText codeBox;
	private Button verifyButton;
	private EEditText phoneNumberBox;
	// -1 means no code has been sent. Any sent code lies in 10000..99998, so a positive value
	// means a code is pending.
	private int verifCode = -1;
	// While this is true, a tap on the button sends a code instead of checking one.
	private boolean resendCode = true;

	public PhoneSmsVerificationView(Context context) {
		super(context);
		init();
	}

	public PhoneSmsVerificationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		verifCodeTitle = (TextView) findViewById(R.id.verifCodeTitle);

		((TextView)findViewById(R.id.title)).setText(Ei18n.CONSTANTS.verifyTitleIntroMsg());
		verifyButton = (Button) findViewById(R.id.verifyButton);
		verifyButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Checks the typed code only once a code exists and the box holds text. Otherwise
				// the tap sends or resends an SMS.
				if (verifCode != -1 && !resendCode) {

					if (Utils.isEmpty(codeBox.getText().toString())) {
						codeBox.setError(Ei18n.CONSTANTS.inputVerifCodeMsg());
					} else if (codeBox.getText().toString().equals("" + verifCode)) {
						EAndroidUtils.toast(getContext(),
								Ei18n.CONSTANTS.verificationComplete());
						Intent i = new Intent();
						i.putExtra("phone", phoneNumberBox.getText().toString());
						getActivity().setResult(Activity.RESULT_OK, i);
						getActivity().finish();
					} else {
						codeBox.setError(Ei18n.CONSTANTS.verificationCodeNotValid());
					}

				} else {
					if (Utils.isEmpty(phoneNumberBox.getText().toString())) {
						EAndroidUtils.toast(getContext(),
								Ei18n.CONSTANTS.fillPhoneBoxMsg());
						phoneNumberBox.setError(Ei18n.CONSTANTS.fillPhoneBoxMsg());
					} else {
						// The code box is shown even when the send stops early to ask for
						// SEND_SMS. In that case verifCode stays -1 and the button keeps
						// resending.
						sendVerificationSMS();
						verifCodeTitle.setVisibility(VISIBLE);
						codeBox.setVisibility(VISIBLE);
						verifyButton.setText(Ei18n.CONSTANTS.resendCode());
					}
				}
			}
		});
		phoneNumberBox = (EEditText) findViewById(R.id.phoneNumber);
		codeBox = (EEditText) findViewById(R.id.code);
		codeBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Clearing the box drops the current code, so the next tap generates and sends a
				// new one.
				if (Utils.isEmpty(s.toString())) {
					verifyButton.setText(Ei18n.CONSTANTS.resendCode());
					verifCode = -1;
					resendCode = true;
				} else {
					if (verifCode > 0) {
						verifyButton.setText(Ei18n.CONSTANTS.verifyCode());
						resendCode = false;
					} else {
						verifyButton.setText(Ei18n.CONSTANTS.resendCode());
						resendCode = true;
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Prefills the number from the session's contact when one is known.
		if (SessionManager.getUserContact() != null && SessionManager.getUserContact().readPhone() != null) {
			phoneNumberBox.setText(SessionManager.getUserContact().readPhone());
		}

		// The code title and code box stay hidden until the first send.
		verifCodeTitle.setVisibility(GONE);
		codeBox.setVisibility(GONE);
	}

	@Override
	public int getLayoutInflationId() {
		return R.layout.phone_sms_verif_view;
	}


	// Starts the Play services SMS Retriever. Both its success and its failure are ignored.
	private void startSmsReceiver() {
		Task task = SmsRetriever.getClient(getContext()).startSmsRetriever();
		task.addOnSuccessListener(new OnSuccessListener() {
			@Override
			public void onSuccess(Object o) {
				// API successfully started
			}
		});
		task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(@NonNull Exception e) {
				// Fail to start API
			}
		});
	}

	//send verification SMS
	public void sendVerificationSMS() {
		// The code is sent straight to the number, so only whoever holds that phone reads it. The
		// screen sends again once SEND_SMS is granted.
		if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
			// Stops without generating a code, so verifCode keeps its previous value. The request
			// code lets the activity match the permission answer.
			ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.SEND_SMS}, PhoneSmsVerificationActivity.PERMISSIONS_REQUEST_SEND_SMS);
			return;
		}
		Random rd = new SecureRandom();
		int low = 10000;
		int high = low + 89999;
		// nextInt(89999) yields 0..89998, so the code lands in 10000..99998 and always has five
		// digits.
		verifCode = rd.nextInt(high - low) + low;
		try {
			String sentTo = phoneNumberBox.getText().toString();
			String appName = getApplicationName(getContext());
			String message = Ei18n.CONSTANTS.yourAppVerificationCodeMsg(appName) + " " + verifCode;

            // No sent or delivery intents are passed, so only an exception thrown here is reported
            // as a failure.
            SmsManager.getDefault().sendTextMessage(sentTo, null, message, null, null);

        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getContext(), Ei18n.CONSTANTS.smsFailedMsg(), 0).show();
        }
	}

	public static String getApplicationName(Context context) {
		ApplicationInfo applicationInfo = context.getApplicationInfo();
		int stringId = applicationInfo.labelRes;
		// A labelRes of 0 means the manifest gave the label as a literal string rather than a
		// resource.
		return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
	}

	public void setPhoneBoxEnabled(boolean enabled) {
		phoneNumberBox.setEnabled(enabled);
	}
}
