package ro.alvatra.androidlib.views;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewParent;

import biz.talrenor.platform.generic.shared.Utils;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.InputValidator;

/**
 * Enhanced Edit text with validation support.
 *
 */
public class EEditText extends AppCompatEditText {
    private InputValidator validator;

    private boolean          textWatcherAdded = false;

    /**
     * Instantiates a new e edit text.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public EEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates a new e edit text.
     *
     * @param context
     *            the context
     */
    public EEditText(Context context) {
        this(context, null);
    }

    /**
     * Gets the validator.
     *
     * @return the validator
     */
    public InputValidator getValidator() {

        return validator;
    }

    /**
     * Sets the validator.
     *
     * @param inputValidator
     *            the new validator
     */
    public void setValidator(InputValidator inputValidator) {
        validator = inputValidator;
        if(validator == null || textWatcherAdded) {
            return;
        }
        // The watcher is attached at most once. Later setValidator calls only replace the field it
        // reads, so setting null turns key-press validation off without removing the watcher.
        textWatcherAdded = true;
        addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if(validator != null && validator.isValidateOnKeyPress()) {
                    validate();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing
            }
        });
    }

    /**
     * Validate.
     *
     * @return true, if successful, false otherwise
     */
    public boolean validate() {
        return validate(true);
    }

    /**
     * Validate.
     *
     * @param showMessages
     *            display the error messages
     * @return true, if successful, false otherwise
     */
    public boolean validate(boolean showMessages) {
        // With no validator, any text counts as valid.
        if(validator == null)
            return true;

        ViewParent parent = EAndroidUtils.getFirstParent(this, TextInputLayout.class);
        String hint = Utils.createNotNullString(getHint());
        // The field's own hint wins. The enclosing TextInputLayout hint is used only when the
        // field has none, so that messages can still name the field.
        if(parent != null && parent instanceof TextInputLayout && Utils.isEmpty(hint)) {
            hint = Utils.createNotNullString(((TextInputLayout)parent).getHint());
        }

        validator.setTextFieldHintName(hint);
        boolean response = validator.validate(getText().toString());
        if(!response && showMessages) {
            // Falls back to the generic mandatory-field text when the validator gives no message.
            String msg = (validator.getMessage() == null) ? Ei18n.CONSTANTS.mandatoryFieldMsg()
                    : validator.getMessage();

            setError(msg);
            // if the invalid input was obtained only on submit press we have to show a toast
            if(!validator.isValidateOnKeyPress()) {
                EAndroidUtils.toast(getContext(), msg);
            }
        }
        return response;
    }

    public TextInputLayout getTextInputLayout() {
        return EAndroidUtils.getFirstParent(this, TextInputLayout.class);
    }

    public void setTextInputLayoutHint(String hint) {
        TextInputLayout inputLayout = getTextInputLayout();
        // Inside a TextInputLayout the hint goes to the layout; otherwise it is set on the field
        // itself.
        if(inputLayout != null) {
            inputLayout.setHint(hint);
        } else {
            setHint(hint);
        }
    }

}
