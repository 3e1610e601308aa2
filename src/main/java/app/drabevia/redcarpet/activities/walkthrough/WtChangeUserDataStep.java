/*
 * Shows a profile form for the current user as a walkthrough step, fills it from the shared user
 * object and saves it back through the application. onCreateInnerView builds the adapters,
 * listeners and translated labels, then calls updateViewsContent, which binds text fields through
 * a FormDtoBuilder and picks spinner entries from the user's values. A next-step request runs
 * saveUserPreferences, which validates, copies the form into the user with getCurrentUserData and
 * sends it to the server. Only a successful reply calls signalStepCompleted. The birthdate is held
 * in its own field, edited through a date picker and shown by updateBirthDayText.
 */
package app.drabevia.redcarpet.activities.walkthrough;

import android.app.DatePickerDialog;
import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.EditProfileActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.EditProfileFragment;
import app.drabevia.redcarpet.views.SimpleItemAdapter;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.CountryConstants;
import biz.talrenor.platform.generic.shared.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.FormDtoBuilder;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.CharStartMinInputValidator;
import ro.alvatra.androidlib.utils.InputValidator;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.ESearchableSpinner;
import ro.alvatra.androidlib.views.NameValueAdapter;
import ro.alvatra.androidlib.views.SearchableListDialog;

/**
 * The views and adapters below are created in onCreateInnerView. updateViewsContent,
 * getCurrentUserData and validate all read them, so none of these may run before that method.
 */
public class WtChangeUserDataStep extends WalkthroughStepFragment {
	private NameValueAdapter countryAdapter;
	private Spinner genderSpinder;
	private NameValueAdapter genderAdapter;
	private NameValueAdapter privacyAdapter;
	private Spinner privacySpinner;
	private ESearchableSpinner countrySpinner;
	private  AutoCompleteTextView brandText;
	private FormDtoBuilder formBuilder;
	private TextView birthdayText;
	private TextView birthdayLabel;
	/**
	 * Chosen birthdate, kept outside the form builder. Null means not set: validate rejects it and
	 * updateBirthDayText shows a click-to-set prompt instead.
	 */
	private Date birthday;
	private Button moreButton;
	private View moreLayout;
	/**
	 * Assigned in onCreateInnerView before updateViewsContent runs, so the builder and the brand
	 * field receive a non-null listener.
	 */
	private View.OnFocusChangeListener focusChangeListener;

	/**
	 * Builds a new FormDtoBuilder bound to the context's current user on every call, so earlier
	 * bindings are replaced.
	 */
	public void updateViewsContent(final View v) {
		RCUser user = RedCarpetContext.get(getContext()).CurrentUser;
		formBuilder = new FormDtoBuilder(v, user);
		formBuilder.setFocusChangeListener(focusChangeListener);
		brandText.setOnFocusChangeListener(focusChangeListener);


		// Name length must be 3 to 40 characters, and it is also checked while typing, not only
		// when validate runs.
		InputValidator nameValidator = InputValidator.createMinMaxCharsLengthValidator(3, 40, false);
		nameValidator.setValidateOnKeyPress(true);

		formBuilder.addPropery(R.id.personal_form_name, "name", nameValidator);
		formBuilder.addPropery(R.id.personal_form_location, "location", new CharStartMinInputValidator());
		formBuilder.addPropery(R.id.personal_form_occupation, "occupation", new CharStartMinInputValidator());
		formBuilder.addPropery(R.id.personal_form_phone, "phone", null);
        formBuilder.addPropery(R.id.personal_form_weblink, "weblink", new CharStartMinInputValidator());
		formBuilder.addPropery(R.id.personal_form_headline,"headline",new CharStartMinInputValidator());
		formBuilder.addPropery(R.id.personal_form_motto,"moto",new CharStartMinInputValidator());
		// Nickname gets no builder validator; validate checks it on its own through
		// EditProfileFragment.validateNickname.
		formBuilder.addPropery(R.id.personal_form_nickname, "nickname");
		formBuilder.addPropery(R.id.personal_form_email, "email", new CharStartMinInputValidator(false, 3));

		// Each spinner is set by looking the stored value up in its adapter. A value not found
		// gives a negative position and leaves the default first entry selected. For example, an
		// unknown country code keeps the select-country prompt.
		String country = user.countryCode;
		int i = countryAdapter.getPosition(country);
		if (i >= 0) {
			countrySpinner.setSelection(i);
		}

		String gender = user.sex;
		i = genderAdapter.getPosition(gender);
		if (i >= 0) {
			genderSpinder.setSelection(i);
		}

		// The boolean privacy flag is mapped to the item values given to privacyAdapter, which are
		// "Private" and "Public".
		gender = user.isPrivate() ? "Private" : "Public";
		i = privacyAdapter.getPosition(gender);
		if (i >= 0) {
			privacySpinner.setSelection(i);
		}


		brandText.setText(user.favoriteBrand);

        // Brand suggestions arrive asynchronously and replace the empty adapter set in
        // onCreateInnerView. The context check drops the reply if the fragment has been detached
        // in the meantime, since the adapter needs a context.
        RCUtils.joinAllBrands(getContext(), new NAsyncCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> brands, String responseText) {
				if (getContext()==null)return;
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), android.R.layout.select_dialog_item, brands.toArray(new String[0]));
                brandText.setAdapter(adapter);
            }
        });


		// Runs after every property is registered, so all bound fields are filled. A property
		// added after this call would stay empty.
		formBuilder.putAll();


		birthday = user.birthdate;
		updateBirthDayText();
		// moreLayout starts GONE, so for a user without a name this first toggle shows the extra
		// fields.
		if (Utils.isEmpty(user.name)) {
			toggleMore(false);
		}
	}

	@Override
	protected String generateStepTitle() {
		return RCi18n.CONSTANTS.wallWelcomeTitle();
	}

	@Override
	protected String generateStepInfoMessage() {
		return RCi18n.CONSTANTS.walkthroughChangeUserDataMsg();
	}

	@Override
	protected int getInnerViewLayoutId() {
		return R.layout.rc_wt_change_user_data_step;
	}

	/**
	 * The order matters here: the listener, brandText and all adapters must exist before the final
	 * updateViewsContent call uses them.
	 */
	@Override
	protected void onCreateInnerView(View v) {
		getLogo().setImageResource(R.mipmap.ic_launcer_round);
		getLogo().setVisibility(View.VISIBLE);
		// Sends a tracking event naming the field that gained focus. Only EditText views are
		// tracked, and losing focus is ignored.
		this.focusChangeListener = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if (v instanceof EditText) {
						EditText editText = (EditText) v;
						String editTextHint = Utils.createNotNullString(editText.getHint());
						if (editTextHint.isEmpty()) {
							// When the EditText has no hint of its own, the text shown as its hint
							// may belong to an enclosing TextInputLayout, so the nearest one is
							// searched. If neither has a hint, the event is tracked with an empty
							// name.
							TextInputLayout textInputLayout = EAndroidUtils.getFirstParent(v, TextInputLayout.class);
							if (textInputLayout != null) {
								editTextHint = Utils.createNotNullString(textInputLayout.getHint());
							}
						}
						EUIEventsTrackManager.getInstance().track("wtUserProfileFieldUpdate", new String[]{"itemName"}, new String[]{editTextHint});
					}
				}
			}
		};

		birthdayText = (TextView) v.findViewById(R.id.birthdayText);
		birthdayText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickerDialog(birthday);
			}
		});
		birthdayLabel = (TextView) v.findViewById(R.id.birthdayLabel);
		birthdayLabel.setText(Ei18n.CONSTANTS.birthDate());

		moreLayout = v.findViewById(R.id.moreLayout);
		// The extra fields start hidden; toggleMore and the More button flip them.
		moreLayout.setVisibility(View.GONE);
		moreButton = (Button) v.findViewById(R.id.buttonMore);
		moreButton.setText(Ei18n.CONSTANTS.More());
		moreButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleMore(true);
			}
		});

		brandText = v.findViewById(R.id.personal_form_fav_brand);
		// Starts with an empty suggestion list and a threshold of one character. The list is
		// replaced once joinAllBrands returns.
		String[] brands = Utils.appendTexts(new String[]{});
		SimpleItemAdapter brandAdapter = new SimpleItemAdapter(getContext(), R.layout.simple_text, brands);
		brandText.setAdapter(brandAdapter);
		brandText.setThreshold(1);
		// Display names and codes each get a leading select entry so their positions stay aligned.
		// The code side uses an empty value, and getCurrentUserData treats position 0 as no
		// country chosen.
		countryAdapter = new NameValueAdapter(getContext(), R.layout.simple_text,
				Utils.appendSelectText(Ei18n.CONSTANTS.selectCountry(),
						CountryConstants.CountryDefaultNamesArray),
				Utils.appendSelectText("",
						CountryConstants.CountryCodesArray));
		countrySpinner = v.findViewById(R.id.personal_form_country);
		countrySpinner.setAdapter(countryAdapter);
		// The search dialog shows each item's text unchanged.
		countrySpinner.setDialogItemsTextFormatter(new SearchableListDialog.DialogItemsTextFormatter<String>() {
			@Override
			public String getText(String item) {
				return item;
			}
		});

		// The display texts are translated, while the item values stored in user.sex are fixed
		// strings. Both arrays must keep the same order and length, because the adapter pairs them
		// by position.
		String[] textList = new String[]{Ei18n.CONSTANTS.notSpecified(), Ei18n.CONSTANTS.male(), Ei18n.CONSTANTS.female()};
		String[] itemList = new String[]{"Not specified", "Male", "Female"};
		genderAdapter = new NameValueAdapter(getContext(), R.layout.simple_text, textList, itemList);
		genderSpinder = (Spinner) v.findViewById(R.id.personal_form_gender);
		genderSpinder.setAdapter(genderAdapter);

		textList = new String[]{Ei18n.CONSTANTS.Private(), Ei18n.CONSTANTS.Public()};
		itemList = new String[]{"Private", "Public"};

		privacyAdapter = new NameValueAdapter(getContext(), R.layout.simple_text, textList, itemList);
		privacySpinner = (Spinner) v.findViewById(R.id.personal_form_spinner_acc_privacy);
		privacySpinner.setAdapter(privacyAdapter);
		View.OnClickListener picturesClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((EditProfileActivity)getContext()).startPicturesChangeFlow(null);
			}
		};
		//Changes the texts from labels in order to be translated
		((TextInputLayout) v.findViewById(R.id.favBrandInputLayout)).setHint(RCi18n.CONSTANTS.favouriteBrand());
		((EEditText) v.findViewById(R.id.personal_form_headline)).getTextInputLayout().setHint(RCi18n.CONSTANTS.headline());
		((EEditText) v.findViewById(R.id.personal_form_motto)).getTextInputLayout().setHint(RCi18n.CONSTANTS.motto());
		((TextView) v.findViewById(R.id.countryLabel)).setText(Ei18n.CONSTANTS.country());
		((EEditText) v.findViewById(R.id.personal_form_name)).getTextInputLayout().setHint(Ei18n.CONSTANTS.name());
		((TextView) v.findViewById(R.id.genderLabel)).setText(Ei18n.CONSTANTS.gender());
		((TextView) v.findViewById(R.id.accountTypeLabel)).setText(Ei18n.CONSTANTS.accountTypeString());
		((EEditText) v.findViewById(R.id.personal_form_location)).getTextInputLayout().setHint(Ei18n.CONSTANTS.city());
		((EEditText) v.findViewById(R.id.personal_form_occupation)).getTextInputLayout().setHint(Ei18n.CONSTANTS.ocupation());
		((EEditText) v.findViewById(R.id.personal_form_phone)).getTextInputLayout().setHint(Ei18n.CONSTANTS.Phone());

		updateViewsContent(v);
	}


	/**
	 * A null date opens the picker on today. Calendar.MONTH is zero-based, which matches what
	 * DatePickerDialog expects, so it is passed on unchanged.
	 */
	public void showDatePickerDialog(Date initialDate) {
		if (initialDate == null) {
			initialDate = new Date();
		}
		Calendar myCalendar = Calendar.getInstance();
		myCalendar.setTime(initialDate);
		int year = myCalendar.get(Calendar.YEAR);
		int monthOfYear = myCalendar.get(Calendar.MONTH);
		int dayOfMonth = myCalendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),R.style.SpinnerDatePickerStyle, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Only year, month and day are replaced, so the time of day of any earlier
				// birthday is kept. For example, 10:30 on 5 Mar 1990 with 1 Feb 1991 picked gives
				// 10:30 on 1 Feb 1991.
				Calendar calendar = Calendar.getInstance();
				if (birthday == null) {
					birthday = new Date();
				}
				calendar.setTime(birthday);
				calendar.set(Calendar.YEAR, year);
				calendar.set(Calendar.MONTH, monthOfYear);
				calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				birthday = calendar.getTime();
				updateBirthDayText();
			}
		}, year, monthOfYear, dayOfMonth);
		datePickerDialog.show();
	}

	private void updateBirthDayText() {
		if (birthday != null) {
			// This pattern gives text such as "Mar 5, 1990", with the month name in the device's
			// default locale.
			SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy");
			birthdayText.setText(sdf.format(birthday));
		}
		else {
			birthdayText.setText(RCi18n.CONSTANTS.clickToSet());
		}
	}

	/**
	 * Writes the form into the given user and returns that same object. The builder is re-pointed
	 * at it before packAll, so the text fields land on it rather than on the user bound in
	 * updateViewsContent.
	 */
	public RCUser getCurrentUserData(RCUser resultUser) {
		formBuilder.setObject(resultUser);
		formBuilder.packAll();
		// Position 0 is the select prompt, so the country name becomes empty rather than the
		// prompt text. countryCode then takes that entry's empty value.
		if (countrySpinner.getSelectedItemPosition() == 0) {
			resultUser.country = "";
		}
		else {
			resultUser.country = countryAdapter.getItem(countrySpinner.getSelectedItemPosition());
		}

		resultUser.countryCode = countryAdapter.getValue(countrySpinner.getSelectedItemPosition());

		resultUser.sex = genderAdapter.getValue(genderSpinder.getSelectedItemPosition());
		resultUser.accountShareType = privacyAdapter.getValue(privacySpinner.getSelectedItemPosition());
		resultUser.favoriteBrand = brandText.getText().toString();
		// Runs after packAll has set nickname, so the custom map receives the nickname just typed.
		resultUser.addToCustomMap("nickName", resultUser.nickname);
		resultUser.birthdate = birthday;
		return resultUser;
	}

	public void showNicknameUnavailableError() {
		EditText nicknameText = (EditText) getView().findViewById(R.id.personal_form_nickname);
		nicknameText.setError(Ei18n.CONSTANTS.nickNameAlreadyRegistered());
	}

	/**
	 * Checks the nickname, then the builder fields, then the birthdate, and stops at the first
	 * failure. Also returns false when the fragment has no view.
	 */
	public boolean validate() {
		if (getView() == null) {
			return false;
		}
		EditText nicknameText = (EditText) getView().findViewById(R.id.personal_form_nickname);
		// A null text is treated as an empty nickname.
		String s = nicknameText.getText() == null ? "" : nicknameText.getText().toString();
		if (!EditProfileFragment.validateNickname(s)) {
			EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.invalidNicknameMsg());
			return false;
		}
		if (!formBuilder.validate()) {
			return false;
		}
		if (birthday == null) {
			EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.pleaseCompleteAllMandatoryFields());
			return false;
		}
		return true;
	}

	// Always flips the visibility of the extra fields, whatever the argument
	private void toggleMore(boolean update) {
		// The button text names what the next press will do: after hiding it reads More, after
		// showing it reads Less.
		boolean hide = moreLayout.getVisibility() == View.VISIBLE;
		moreButton.setText(hide ? Ei18n.CONSTANTS.More() : Ei18n.CONSTANTS.Less());
		moreLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean moveToNextStep() {
		saveUserPreferences();
		//to avoid moving to next step
		return false;
	}

	/**
	 * Does nothing when validation fails, so the step stays put.
	 */
	protected void saveUserPreferences() {
		if (! validate()) {
			return;
		}

		// Read before the form values are packed, so it holds the nickname from before this save
		// for the change check in the reply.
		final String originalNickname = RedCarpetContext.getCurrentUser().nickname;
		final Context context = getContext();
		// The form values are written into the context's current user object before the server
		// call, and they stay there whatever the reply.
		final RCUser user = getCurrentUserData(RedCarpetContext.get(context).CurrentUser);

		Log.i("WalkthroughStepFragment", "Crt user: " + RedCarpetContext.get(context).CurrentUser.toString());

		RedCarpetApplication.get(context).saveUserPreferences(context, user.toContact(user.contactModel),new NAsyncCallback<ActionResponse>() {
			@Override public void onSuccess(ActionResponse res, String responseText) {
				// The reply can arrive after the fragment is detached, and is then dropped.
				if (getContext() == null) return;
				// A nickname conflict is reported both as a toast and as an inline error on the
				// nickname field. The step is not completed.
				if (res != null && res.getResponseInfo() != null && "nickNameAlreadyRegistered".equals(res.getResponse())) {
					EAndroidUtils.toast(getContext(), Ei18n.CONSTANTS.nickNameAlreadyRegistered());
					showNicknameUnavailableError();
				}
				else if (res != null && EAndroidUtils.handleResponseInfo(getContext(), res.getResponseInfo())) {
					signalStepCompleted(res.getResponseInfo());
					if (originalNickname != null && !originalNickname.equals(user.nickname)) {
						EUIEventsTrackManager.getInstance().track("wtChangedNickname");
					}
				}
			}
		});
	}

}
