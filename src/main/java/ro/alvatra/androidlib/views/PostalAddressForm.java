/*
 * Edits the postal address of an EAddressModel through a form whose fields a FormDtoBuilder binds
 * to PostalAddress properties. init builds the country spinner and the field hints once.
 * updateView creates the builder, registers each field, selects the stored country and calls
 * putAll. validate and getPostalAddress use that builder, so updateView must run before either.
 * The type decides whether the tax id field appears and how the name and pid fields are labelled.
 */
package ro.alvatra.androidlib.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.CountryConstants;
import biz.talrenor.platform.generic.shared.PostalAddress;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseObjectLinearView;
import ro.alvatra.androidlib.base.FormDtoBuilder;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.InputValidator;

@SuppressWarnings({"unused"})
public class PostalAddressForm extends EBaseObjectLinearView<EAddressModel> {
    // Billing is the default type. Any other type hides the tax id and relabels name and pid as
    // contact person and phone.
    private String type = EAddressModel.DETAIL_POSTAL_BILLING;

    private ESearchableSpinner countrySpinner;
    private NameValueAdapter countryAdapter;
    private FormDtoBuilder formBuilder;
    private PostalAddress postalAddress;

    public PostalAddressForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PostalAddressForm(Activity context, EAddressModel address) {
        super(context, address);
        init();
        // This runs after init, and a null address leaves no postal address until updateView
        // creates an empty one.
        postalAddress = (address == null ? null : address.getPostalAddress());
    }

    // Takes effect at the next updateView, which uses it to choose the fields, and at the next
    // getPostalAddress, which stores it as the detail.
    public void setType(String type){
        this.type = type;
    }

    public void setObject(EAddressModel address) {
        super.setObject(address);
        // A null address keeps the previous postal address rather than clearing it.
        if (address != null) {
            postalAddress = address.getPostalAddress();
        }
    }

    private void init() {
        // Names and country codes are built side by side, so each spinner row maps to its code.
        // getPostalAddress treats row 0 as the select prompt.
        countryAdapter = new NameValueAdapter(getContext(), R.layout.simple_text,
                Utils.appendSelectText(Ei18n.CONSTANTS.selectCountry(), CountryConstants.CountryDefaultNamesArray),
                Utils.appendSelectText("", CountryConstants.CountryCodesArray));
        countrySpinner = (ESearchableSpinner)findViewById(R.id.country);
        countrySpinner.setAdapter(countryAdapter);
        countrySpinner.setDialogItemsTextFormatter(new SearchableListDialog.DialogItemsTextFormatter<String>() {
            @Override
            public String getText(String item) {
                return item;
            }
        });
        ((EEditText)findViewById(R.id.addressShortDescription)).getTextInputLayout().setHint(Ei18n.CONSTANTS.addressShortDescription());
        ((EEditText)findViewById(R.id.address)).getTextInputLayout().setHint(Ei18n.CONSTANTS.Address());
        ((EEditText)findViewById(R.id.city)).getTextInputLayout().setHint(Ei18n.CONSTANTS.city());
        ((EEditText)findViewById(R.id.postalCode)).getTextInputLayout().setHint(Ei18n.CONSTANTS.postalCode());
        ((TextView)findViewById(R.id.countryLabel)).setText(Ei18n.CONSTANTS.country());
        ((EEditText)findViewById(R.id.name)).getTextInputLayout().setHint(Ei18n.CONSTANTS.companyName());
        ((EEditText)findViewById(R.id.pid)).getTextInputLayout().setHint(Ei18n.CONSTANTS.regNumberOrPersonalId());
        ((EEditText)findViewById(R.id.taxId)).getTextInputLayout().setHint(Ei18n.CONSTANTS.taxRegistrationNumber());

    }

    @Override
    public void updateView() {


        if (postalAddress == null) {
            postalAddress = new PostalAddress();
        }

        formBuilder = new FormDtoBuilder(this, postalAddress);
        String country = postalAddress.getCountryCode();
        // The adapter searches the codes, so a stored code selects its row. An unknown or null
        // code leaves the spinner where it was.
        int countryPosition = countryAdapter.getPosition(country);
        if (countryPosition >= 0){
            countrySpinner.setSelection(countryPosition);
        }

        // Only these three fields get an InputValidator. The others are bound with none.
        formBuilder.addPropery(R.id.addressShortDescription, "ID", new InputValidator(null, false));
        formBuilder.addPropery(R.id.address, "street", new InputValidator(null, false));
        formBuilder.addPropery(R.id.city, "city", new InputValidator(null, false));
        formBuilder.addPropery(R.id.district, "district", null);
        formBuilder.addPropery(R.id.postalCode, "postalCode", null);
        formBuilder.addPropery(R.id.name, "name", null);
        formBuilder.addPropery(R.id.pid, "pid", null);
        // Only the billing type registers taxID. For other types the field is hidden and never
        // registered with the builder.
        if (EAddressModel.DETAIL_POSTAL_BILLING.equals(type)){
            formBuilder.addPropery(R.id.taxId, "taxID", null);
        }else{
            findViewById(R.id.taxId).setVisibility(GONE);
            ((EEditText)findViewById(R.id.name)).setTextInputLayoutHint(Ei18n.CONSTANTS.contactPerson());
            ((EEditText)findViewById(R.id.pid)).setTextInputLayoutHint(Ei18n.CONSTANTS.Phone());
        }
        formBuilder.putAll();
    }

    public boolean validate()  {
        // Throws if updateView has not yet created formBuilder.
        if (!formBuilder.validate()){
            return false;
        }else{
            return true;
        }
    }

    public PostalAddress getPostalAddress(){
        // When no address is stored, the new one made here is returned but not kept in the field.
        PostalAddress address = (this.postalAddress == null ? new PostalAddress() : this.postalAddress);
        address.setDetail(type);
        // Row 0 is the select prompt, so it stores an empty country name. The code is still read
        // from the values at the same row.
        if (countrySpinner.getSelectedItemPosition() == 0){
            address.setCountry("");
        }else{
            address.setCountry(countryAdapter.getItem(countrySpinner.getSelectedItemPosition()));
        }
        address.setCountryCode(countryAdapter.getValue(countrySpinner.getSelectedItemPosition()));
        // The builder is rebound to the returned address before packAll, after the detail and
        // country are set on it.
        formBuilder.setObject(address);
        formBuilder.packAll();
        return address;
    }


    @Override
    public int getLayoutInflationId() {
        return R.layout.postal_address_form;
    }

}
