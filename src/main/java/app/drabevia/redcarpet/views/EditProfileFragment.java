/*
 * Android fragment that edits the current user's profile and copies the edits back onto an RCUser.
 * onCreateView finds and labels every view, then hands the root view to
 * setupAndUpdateViewsContent; updateViewsContent fills the form from getUser() and creates the
 * formBuilder. A caller can then check the form with validate and read it with getCurrentUserData;
 * both use formBuilder, so updateViewsContent must have run first. Three pieces of state are
 * shared across methods: the birthday field (date picker, label, validation, output), the address
 * rows' tags (address dialog and output), and the shouldValidatePhone flag (phone watcher and
 * setPhoneValidated).
 */
package app.drabevia.redcarpet.views;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.EditProfileActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.CountryConstants;
import biz.talrenor.platform.generic.shared.PostalAddress;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.FormDtoBuilder;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.CharStartMinInputValidator;
import ro.alvatra.androidlib.utils.InputValidator;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.ESearchableSpinner;
import ro.alvatra.androidlib.views.NameValueAdapter;
import ro.alvatra.androidlib.views.PostalAddressForm;
import ro.alvatra.androidlib.views.SearchableListDialog;

/**
 * Relies on BaseProfileFragment for getUser, getRootView and setupAndUpdateViewsContent, and casts
 * its context or activity to EditProfileActivity in several handlers, so it has to be hosted by
 * that activity.
 */
public class EditProfileFragment extends BaseProfileFragment  {

	private Button moreButton, changePhotoButton;
	private View moreLayout;
	private NestedScrollView scrollView;
	private ESearchableSpinner countrySpinner;
	private NameValueAdapter countryAdapter, genderAdapter, privacyAdapter;
	private Spinner genderSpinder, privacySpinner;
	/**
	 * Created again on every updateViewsContent call and bound to the root view and user; it stays
	 * null until that first call.
	 */
	private FormDtoBuilder formBuilder;
	private AutoCompleteTextView brandText; //extends EditText
	private Button changeCoverButton;
	/**
	 * Becomes true only in setPhoneValidated, and the phone watcher clears it once the field no
	 * longer equals the stored phone; isShouldValidatePhone exposes it.
	 */
	private boolean shouldValidatePhone = false;
	private ImageView contactPictureIcon;
	private ImageView iconEmailValid, iconPhoneValid;
	private TextView validateEmailButton;
	/**
	 * Read from the fragment arguments; when set it hides the photo, cover and email-validation
	 * controls and opens the extra section.
	 */
	private boolean showAsSummaryData;
	private TextView birthdayText, birthdayLabel;
	private TextView billingAddressText, deliveryAddressText;
	/**
	 * Working copy of the birth date, shared by the picker, the label, validate and
	 * getCurrentUserData; null means not set, and validate rejects that.
	 */
	private Date birthday;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.rc_edit_profile_fragment, container, false);

		EditText phoneText = rootView.findViewById(R.id.personal_form_phone);
		// Any edit that leaves the text different from the stored phone clears the flag. Typing
		// the stored number back does not set it again; only setPhoneValidated does that.
		phoneText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(!s.toString().equals(getUser().phone)){
					shouldValidatePhone = false;
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
		changePhotoButton = (Button) rootView.findViewById(R.id.changePhoto);
		changePhotoButton.setText(RCi18n.CONSTANTS.changePhoto());

		moreLayout = rootView.findViewById(R.id.moreLayout);
		// Hidden at start; toggleMore uses this visibility as its only record of open or closed.
		moreLayout.setVisibility(View.GONE);

		moreButton = (Button) rootView.findViewById(R.id.buttonMore);
		moreButton.setText(Ei18n.CONSTANTS.More());
		moreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				toggleMore(true);
			}
		});

		brandText = (AutoCompleteTextView) rootView.findViewById(R.id.personal_form_fav_brand);

		// Placeholder suggestions; updateViewsContent replaces this adapter once joinAllBrands
		// returns, and threshold 1 offers matches after the first typed character.
		String[] allBrandNamesList = Utils.appendTexts(new String[] {});
		SimpleItemAdapter adapter = new SimpleItemAdapter(getContext(), R.layout.simple_text, allBrandNamesList);
		brandText.setAdapter(adapter);
		brandText.setThreshold(1);

		// Display names and codes are built the same way so their positions line up.
		// getCurrentUserData treats position 0 as "no country chosen".
		countryAdapter = new NameValueAdapter(getContext(), R.layout.simple_text, Utils.appendSelectText(Ei18n.CONSTANTS.selectCountry(), CountryConstants.CountryDefaultNamesArray), Utils.appendSelectText("", CountryConstants.CountryCodesArray));
		countrySpinner = (ESearchableSpinner) rootView.findViewById(R.id.personal_form_country);
		countrySpinner.setAdapter(countryAdapter);
		countrySpinner.setDialogItemsTextFormatter(new SearchableListDialog.DialogItemsTextFormatter<String>() {

			@Override
			public String getText(String value) {
				return value;
			}
		});

		// Codes are the values stored in user.sex and looked up by getPosition in
		// updateViewsContent; the localized names must stay in the same order as the codes.
		String[] genderCodes = new String[]{"Not specified", "Male", "Female"};
		String[] genderNames = new String[]{
				Ei18n.CONSTANTS.notSpecified(),
				Ei18n.CONSTANTS.male(),
				Ei18n.CONSTANTS.female()
		};
		genderAdapter = new NameValueAdapter(getContext(), R.layout.simple_text, genderNames, genderCodes);
		genderSpinder = (Spinner) rootView.findViewById(R.id.personal_form_gender);
		genderSpinder.setAdapter(genderAdapter);

		String[] privacyNames = {Ei18n.CONSTANTS.Private(), Ei18n.CONSTANTS.Public()};
		// These literals must match the "Private"/"Public" string that updateViewsContent builds
		// from user.isPrivate().
		String[] privacyCodes = {"Private", "Public"};
		privacyAdapter = new NameValueAdapter(getContext(), R.layout.simple_text, privacyNames, privacyCodes);
		privacySpinner = (Spinner) rootView.findViewById(R.id.personal_form_spinner_acc_privacy);
		privacySpinner.setAdapter(privacyAdapter);

		contactPictureIcon = rootView.findViewById(R.id.personal_form_icon);
		// The picture and the change-photo button share this listener, so both start the same
		// change flow.
		View.OnClickListener changePhotoClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((EditProfileActivity)getContext()).startPicturesChangeFlow(null);
			}
		};
		contactPictureIcon.setOnClickListener(changePhotoClickListener);
		changePhotoButton.setOnClickListener(changePhotoClickListener);

		changeCoverButton = (Button) rootView.findViewById(R.id.changeCover);
		changeCoverButton.setText(RCi18n.CONSTANTS.changeCoverFrame());
		changeCoverButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				RCUtils.startCoversActivity(getContext());
			}
		});

		TextInputLayout favBrandInputLayout = (TextInputLayout) rootView.findViewById(R.id.favBrandInputLayout);
		favBrandInputLayout.setHint(RCi18n.CONSTANTS.favouriteBrand());

		EEditText edtHeadlineText = (EEditText)rootView.findViewById(R.id.personal_form_headline);
		edtHeadlineText.getTextInputLayout().setHint(RCi18n.CONSTANTS.headline());

		EEditText edtMottoText = (EEditText)rootView.findViewById(R.id.personal_form_motto);
		edtMottoText.getTextInputLayout().setHint(RCi18n.CONSTANTS.motto());

		TextView countryLabel = (TextView)rootView.findViewById(R.id.countryLabel);
		countryLabel.setText(Ei18n.CONSTANTS.country());
		EEditText nameEditText = (EEditText)rootView.findViewById(R.id.personal_form_name);
		nameEditText.getTextInputLayout().setHint(Ei18n.CONSTANTS.name());

		TextView genderLabel = (TextView)rootView.findViewById(R.id.genderLabel);
		genderLabel.setText(Ei18n.CONSTANTS.gender());

		TextView accountTypeLabel = (TextView)rootView.findViewById(R.id.accountTypeLabel);
		accountTypeLabel.setText(Ei18n.CONSTANTS.accountTypeString());

		EEditText cityEditText = (EEditText)rootView.findViewById(R.id.personal_form_location);
		cityEditText.getTextInputLayout().setHint(Ei18n.CONSTANTS.city());

		EEditText occupationEditText = (EEditText)rootView.findViewById(R.id.personal_form_occupation);
		occupationEditText.getTextInputLayout().setHint(Ei18n.CONSTANTS.ocupation());

		EEditText phoneEditText = (EEditText)rootView.findViewById(R.id.personal_form_phone);
		phoneEditText.getTextInputLayout().setHint(Ei18n.CONSTANTS.Phone());

		iconEmailValid = (ImageView) rootView.findViewById(R.id.iconEmailValid);
		iconPhoneValid = (ImageView) rootView.findViewById(R.id.iconPhoneValid);

		validateEmailButton = (TextView)rootView.findViewById(R.id.validateEmail);
		validateEmailButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				requestEmailValidation();
			}
		});
		// Phone validation saves the profile first; see requestPhoneValidation.
		rootView.findViewById(R.id.validatePhone).setOnClickListener(v -> requestPhoneValidation());

		birthdayText = (TextView) rootView.findViewById(R.id.birthdayText);
		birthdayText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showDatePickerDialog(birthday);
			}
		});
		birthdayLabel = (TextView) rootView.findViewById(R.id.birthdayLabel);
		birthdayLabel.setText(Ei18n.CONSTANTS.birthDate());

		// The addresses checkout asks for, each edited in the library's address form.
		billingAddressText = (TextView) rootView.findViewById(R.id.personal_form_billing_address);
		// Each row passes itself in, so the dialog both reads the row's stored address from its
		// tag and writes the saved one back to it.
		billingAddressText.setOnClickListener(v -> showAddressForm(billingAddressText, EAddressModel.DETAIL_POSTAL_BILLING, Ei18n.CONSTANTS.billingAddress()));
		deliveryAddressText = (TextView) rootView.findViewById(R.id.personal_form_delivery_address);
		deliveryAddressText.setOnClickListener(v -> showAddressForm(deliveryAddressText, EAddressModel.DETAIL_POSTAL_DELIVERY, Ei18n.CONSTANTS.deliveryAddress()));

		// getArguments() must be non-null here. With triggerChangePhoto set, the photo flow starts
		// as soon as the view is built.
		boolean triggerChangePhoto = getArguments().getBoolean("triggerChangePhoto");
		if(triggerChangePhoto) {
			((EditProfileActivity)getContext()).startPicturesChangeFlow(null);
		}
		showAsSummaryData = getArguments().getBoolean("SHOW_AS_SUMMARY_DATA");

		if(showAsSummaryData){
			contactPictureIcon.setVisibility(View.GONE);
			changeCoverButton.setVisibility(View.GONE);
			changePhotoButton.setVisibility(View.GONE);
			validateEmailButton.setVisibility(View.GONE);
		}

		// Runs last, because filling the form uses every view field assigned above.
		setupAndUpdateViewsContent(rootView);

		return rootView;
	}

	/**
	 * Opens on the given date, or on today when it is null. For example, 15 March 1990 opens as
	 * year 1990, month 2 (Calendar months are zero-based) and day 15.
	 */
	public void showDatePickerDialog(Date date) {
		if(date == null) date = new Date();
		Calendar c = Calendar.getInstance();
		c.setTime(date);

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.SpinnerDatePickerStyle, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Keeps the time of day from the previous birthday, or from now if none was set,
				// and replaces only year, month and day. Picking 2000/0/1 therefore gives 1 Jan
				// 2000 at that same time.
				Calendar cc = Calendar.getInstance();
				if(birthday == null) birthday = new Date();
		        cc.setTime(birthday);
				cc.set(Calendar.YEAR, year);
				cc.set(Calendar.MONTH, monthOfYear);
				cc.set(Calendar.DAY_OF_MONTH, dayOfMonth);
				birthday = cc.getTime();
				updateBirthDayText();
			}
		}, year, month, day);
		datePickerDialog.show();
	}

	private void updateBirthDayText() {
		if(birthday != null) {
			// Uses the default locale, for example "Mar 5, 1990".
			SimpleDateFormat sdf = new SimpleDateFormat("MMM d, yyyy");
			birthdayText.setText(sdf.format(birthday));
		}else{
			birthdayText.setText("Click to set...");
		}
	}

	/**
	 * Flips the section's visibility and switches the button between More and Less. When it opens
	 * with animate set, the 400 ms delay lets the newly shown section lay out before scrolling to
	 * the button's top.
	 */
	private void toggleMore(boolean animate) {
		boolean show = moreLayout.getVisibility() == View.VISIBLE;
		show = !show;
		moreButton.setText(show ? Ei18n.CONSTANTS.Less() : Ei18n.CONSTANTS.More());
		moreLayout.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show && animate) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollView.smoothScrollTo(0, moreButton.getTop());
				}
			}, 400);
		}
	}


	/**
	 * Prefers the cover thumbnail link; otherwise it asks for the user image with false, whereas
	 * updateViewsContent passes true.
	 */
	public void resetImages(){
		String coverPhoto = getUser().getCustomDataMap().get("coverPhotoThumbLink");
		if(coverPhoto == null) {
			coverPhoto = RCUtils.getUserImageOrPlaceholder(getUser().contactModel,false);
		}
		EImageUtils.loadImage(getContext(), contactPictureIcon, coverPhoto);
	}

	public void setPhoneValidated(String phoneValidated){
		
		EditText phoneText = (EditText)getView().findViewById(R.id.personal_form_phone);
		phoneText.setText(phoneValidated);
		getUser().phone = phoneValidated;
		shouldValidatePhone = true;
		iconPhoneValid.setVisibility(View.VISIBLE);
	}

	/**
	 * Both this method and updateCover show a local file URI in the same picture view.
	 */
	public void updateAvatar(String avatarLocalPath){
		contactPictureIcon.setImageURI(Uri.parse(avatarLocalPath));
	}

	public void updateCover(String coverPhotoLocalPath){
		contactPictureIcon.setImageURI(Uri.parse(coverPhotoLocalPath));
	}

	@Override
	public void updateViewsContent() {
		// Safe to call more than once: the form builder, spinners, brand adapter, icons and
		// address rows are all rebuilt from the user each time.
		RCUser user = getUser();
		
		String coverPhoto = user.getCustomDataMap().get("coverPhotoThumbLink");
		if(coverPhoto == null) {
			coverPhoto = RCUtils.getUserImageOrPlaceholder(user.contactModel,true);
		}
		EImageUtils.loadImage(getContext(), contactPictureIcon, coverPhoto);

		formBuilder = new FormDtoBuilder(getRootView(), user);

		// Logs a field-update event whenever an EditText gains focus. The field name comes from
		// its hint or, if that is empty, from the enclosing TextInputLayout's hint; it stays empty
		// when neither exists.
		View.OnFocusChangeListener tracker = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					if (view instanceof EditText) {
						String fieldName=Utils.createNotNullString(((EditText)view).getHint());
						if(fieldName.isEmpty()){
							TextInputLayout parent = EAndroidUtils.getFirstParent(view, TextInputLayout.class);
							if(parent != null){
								fieldName=Utils.createNotNullString(parent.getHint());
							}
						}
						EUIEventsTrackManager.getInstance().track("editUserProfileFieldUpdate", new String[]{"itemName"}, new String[]{fieldName});
					 }
				}
			}
		};

		formBuilder.setFocusChangeListener(tracker);
		brandText.setOnFocusChangeListener(tracker);

		// Name length must be 3 to 40 characters, checked while typing.
		InputValidator nameValidator = InputValidator.createMinMaxCharsLengthValidator(3, 40, false);
		nameValidator.setValidateOnKeyPress(true);
		formBuilder.addPropery(R.id.personal_form_name, "name", nameValidator);
		formBuilder.addPropery(R.id.personal_form_location, "location", new CharStartMinInputValidator());
		formBuilder.addPropery(R.id.personal_form_occupation, "occupation", new CharStartMinInputValidator());
		// The phone has no validator here; it is confirmed through the verification flow instead.
		formBuilder.addPropery(R.id.personal_form_phone, "phone", null);
		formBuilder.addPropery(R.id.personal_form_weblink, "weblink", new CharStartMinInputValidator());
		formBuilder.addPropery(R.id.personal_form_headline, "headline", new CharStartMinInputValidator());
		// The property key "moto" is used as it stands.
		formBuilder.addPropery(R.id.personal_form_motto, "moto", new CharStartMinInputValidator());
		formBuilder.addPropery(R.id.personal_form_nickname, "nickname");
		formBuilder.addPropery(R.id.personal_form_email, "email", new CharStartMinInputValidator(false, 3));

		// A negative position means the value is not in the adapter, and the spinner keeps its
		// current selection.
		int countryIndex = countryAdapter.getPosition(user.countryCode);
		if(countryIndex >= 0){
			countrySpinner.setSelection(countryIndex);
		}
		int genderIndex = genderAdapter.getPosition(user.sex);
		if(genderIndex>=0){
			genderSpinder.setSelection(genderIndex);
		}
		String userSharePolicy = user.isPrivate() ? "Private" : "Public";
		int privacySelection = privacyAdapter.getPosition(userSharePolicy);
		if(privacySelection>=0){
			privacySpinner.setSelection(privacySelection);
		}

		brandText.setText(user.favoriteBrand);

		// Brands load asynchronously. The null-context check drops the reply if the fragment has
		// been detached in the meantime; otherwise the full list replaces the placeholder adapter.
		RCUtils.joinAllBrands(getContext(), new NAsyncCallback<List<String>>() {
			@Override
			public void onSuccess(List<String> data, String code) {
				if (getContext() == null) return;
				ArrayAdapter<String> adapter =
						new ArrayAdapter<String>(getContext(),android.R.layout.select_dialog_item, data.toArray(new String[0]));
				brandText.setAdapter(adapter);
			}
		});

		// Called only after every addPropery above, so all bound fields are covered.
		formBuilder.putAll();

		String coverLink = user.getCustomDataMap().get("coverPhotoThumbLink");
		// The cover button is enabled only when the user already has a cover thumbnail link.
		changeCoverButton.setEnabled(coverLink == null ? false : true);

		// There are three email states: no email hides both controls; an email equal to the
		// validated one shows the tick; any other email offers the validate button.
		if(Utils.isEmpty(user.email)){
			validateEmailButton.setVisibility(View.GONE);
			iconEmailValid.setVisibility(View.GONE);
		} else {
			String confirmedEmail = user.contactModel.readValidatedEmail();
			if(confirmedEmail != null && confirmedEmail.equals(user.email)){
				validateEmailButton.setVisibility(View.GONE);
				iconEmailValid.setVisibility(View.VISIBLE);
			} else {
				validateEmailButton.setVisibility(View.VISIBLE);
				iconEmailValid.setVisibility(View.GONE);
			}
		}

		String confirmedPhone = user.contactModel.readValidatedPhone();
		// The tick shows only while the stored phone equals the validated one. A null validated
		// phone hides it.
		if(confirmedPhone != null && confirmedPhone.equals(user.phone)){
			iconPhoneValid.setVisibility(View.VISIBLE);
		} else {
			iconPhoneValid.setVisibility(View.GONE);
		}

		birthday = user.birthdate;
		updateBirthDayText();
		updateAddressText(user.billingAddress, billingAddressText, Ei18n.CONSTANTS.billingAddress());
		updateAddressText(user.deliveryAddress, deliveryAddressText, Ei18n.CONSTANTS.deliveryAddress());

		// toggleMore flips the current state rather than forcing it open, so it is called here
		// only while the section is hidden.
		if((Utils.isEmpty(user.name)|| showAsSummaryData) && moreLayout.getVisibility() != View.VISIBLE){
			toggleMore(false);
		}
	}



	/**
	 * Saves the profile, then opens phone verification only from the save's onSuccess.
	 */
	private void requestPhoneValidation() {
		EditProfileActivity activity = (EditProfileActivity) getActivity();
		activity.saveUserPreferences(false,null,null,  new NAsyncCallback<ResponseInfo>() {
			@Override
			public void onSuccess(ResponseInfo result, String msg) {
				RCUtils.startPhoneNumberVerificationActivity(getActivity(), false);
			}
		});

	}

	private void requestEmailValidation() {
		// Asks for confirmation, saves, and then sends a "validateEmail" action with the contact
		// key under a modal progress. When handleActionResponse accepts the reply, it toasts and
		// closes the activity.
		EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.emailValidation(), Ei18n.CONSTANTS.emailValidationConfirmMsg(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				EditProfileActivity activity = (EditProfileActivity) getActivity();
				activity.saveUserPreferences(false,null,null,  new NAsyncCallback<ResponseInfo>() {
					@Override
					public void onSuccess(ResponseInfo result, String msg) {
						ActionRequest r = new ActionRequest("validateEmail");
						r.addParam("contactkey", getUser().contactModel.getKey());
						RedCarpetContext.getDSEndpoint(getContext())
							.executeAction(
									r,
									LoadingProgressType.MODAL_PROGRESS,
									new NAsyncCallback<ActionResponse>() {
										@Override
										public void onSuccess(ActionResponse data, String msg) {
											if (EAndroidUtils.handleActionResponse(getContext(), data)) {
												EAndroidUtils.toast(getContext(), Ei18n.CONSTANTS.emailSentMsg());
												getActivity().finish();
											}
										}
									}
							);
					}
				});
			}
		});

	}

	/**
	 * Builds HTML for an address row: a bold type label and ID, then street, number and city, then
	 * district, country and postal code, then name, personal ID and tax ID. It stores an
	 * EAddressModel copy in the tag. A null address shows a prompt and leaves any earlier tag
	 * untouched.
	 */
	public void updateAddressText(PostalAddress addr, TextView control, String addrType){
		String textAddr = "";
		if (addr != null) {
			textAddr="<b>"+addrType+"</b> ";
			if(!Utils.isEmpty(addr.getID())){
				textAddr += addr.getID();
			}

			textAddr+="<br>";
			textAddr += Utils.createNotNullString( addr.getStreet())+" "+Utils.createNotNullString( addr.getStrNo()) +" "+Utils.createNotNullString( addr.getCity()) +"<br>";

			textAddr += Utils.createCommaString(addr.getDistrict(), addr.getCountry(), addr.getPostalCode())+"<br>";
			textAddr += Utils.createCommaString( addr.getName(), addr.getPid(), addr.getTaxID());
			control.setTag(new EAddressModel(addr));
		} else {
			textAddr+="<b>"+addrType+"</b><br><span style='color: #999; text-style:italic;'>Click to set<span> ";
		}

		control.setText(Html.fromHtml(textAddr));
	}

	/**
	 * Opens the address a row holds (its tag) in a PostalAddressForm of the given type; a valid
	 * address is shown on the row, whose tag getCurrentUserData then reads.
	 */
	private void showAddressForm(final TextView control, String type, final String addrType) {
		// The tag is null for a row that was never set, and the form is opened with that null
		// model.
		final PostalAddressForm form = new PostalAddressForm(getActivity(), (EAddressModel) control.getTag());
		form.setType(type);
		form.updateView();
		ScrollView scroll = new ScrollView(getContext());
		scroll.addView(form);
		final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme).setTitle(addrType).setView(scroll)
				.setPositiveButton(Ei18n.CONSTANTS.Save(), null).setNegativeButton(android.R.string.cancel, null).show();
		// Set after show(), so that an address that fails its checks keeps the form open.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
			if (form.validate()) {
				updateAddressText(form.getPostalAddress(), control, addrType);
				dialog.dismiss();
			}
		});
	}

	/**
	 * Checks the nickname, the bound form fields, the birthday and then the brand, in that order.
	 * It stops at the first failure, shows its message, and returns false.
	 */
	public boolean validate() {
		EditText et = (EditText)(getView().findViewById(R.id.personal_form_nickname));
		String nickname=et.getText().toString();
		if (!validateNickname(nickname)) {
			EDialogUtils.showAlert(this.getContext(), "Nickname", RCi18n.CONSTANTS.invalidNicknameMsg());
			return false;
		}
		if (!formBuilder.validate()) {
			return false;
		}
		if(birthday == null){
			EDialogUtils.showAlert(getContext(), "", RCi18n.CONSTANTS.pleaseCompleteAllMandatoryFields());
			return false;
		}
		// The brand must be at least 2 characters and start with a letter or digit, as the error
		// text states.
		boolean brandTextValid = CharStartMinInputValidator.checkFieldMinAndStartChar(brandText.getText(),2);
		if(!brandTextValid){
			String errMsg = "Text must start with a letter or digit and must be at least "+2+" characters long!";
			brandText.setError(errMsg);
			return false;
		}

		return true;
	}

	/**
	 * Accepts 5 to 25 characters drawn from letters, digits, underscore and dot. For example,
	 * "john_doe" passes, while "jo" and "john doe" fail.
	 */
	public static boolean validateNickname(String nn){
		String NICK_PATTERN = "^[A-Za-z0-9_.]{5,25}$";
		return nn.matches(NICK_PATTERN);
	}

	/**
	 * Writes into the given user and returns the same object. formBuilder must already exist,
	 * which means updateViewsContent has run.
	 */
	public RCUser getCurrentUserData(RCUser user) {
		formBuilder.setObject(user);
		formBuilder.packAll();
		// Position 0 stores an empty country name; the code is still read from position 0 of the
		// adapter.
		if(countrySpinner.getSelectedItemPosition() == 0){
			user.country = "";
		} else {
			user.country = countryAdapter.getItem(countrySpinner.getSelectedItemPosition());
		}
		user.countryCode = countryAdapter.getValue(countrySpinner.getSelectedItemPosition());
		user.sex = genderAdapter.getValue(genderSpinder.getSelectedItemPosition());
		user.favoriteBrand = brandText.getText().toString();
		user.accountShareType =  privacyAdapter.getValue(privacySpinner.getSelectedItemPosition());
		// Copies user.nickname as it stands after packAll into the custom map under "nickName".
		user.addToCustomMap("nickName", user.nickname);
		user.birthdate = birthday;
		// The address rows hold what was entered; a row never set leaves the stored address.
		if (billingAddressText.getTag() != null) {
			user.billingAddress = ((EAddressModel) billingAddressText.getTag()).getPostalAddress();
		}
		if (deliveryAddressText.getTag() != null) {
			user.deliveryAddress = ((EAddressModel) deliveryAddressText.getTag()).getPostalAddress();
		}
		return user;
	}


	/**
	 * Returns true only after setPhoneValidated, and only until the phone text changes away from
	 * the stored number.
	 */
	public boolean isShouldValidatePhone() {
		return shouldValidatePhone;
	}

	/**
	 * Shows the error on the nickname field itself; the caller decides when the nickname is taken.
	 */
	public void showNicknameUnavailableError() {
		EditText et = (EditText)(getView().findViewById(R.id.personal_form_nickname));
		et.setError(Ei18n.CONSTANTS.nickNameAlreadyRegistered());
	}
	
}
