package ro.alvatra.androidlib.utils;

/**
 * Checks the text of an input field. An empty text is valid only for an optional field; any
 * other text is checked by isValidValue. The message names the field by its hint.
 */
public class InputValidator {

    private String message;
    private boolean optional;
    private boolean validateOnKeyPress;
    private String textFieldHintName;

    /**
     * A mandatory field with the default message.
     */
    public InputValidator() {
        this(null, false);
    }

    /**
     * @param message shown when the text is invalid; null leaves the default message
     * @param optional whether an empty text is valid
     */
    public InputValidator(String message, boolean optional) {
        this.message = message;
        this.optional = optional;
    }

    /**
     * Valid when the text has between min and max characters.
     */
    public static InputValidator createMinMaxCharsLengthValidator(final int min, final int max, boolean optional) {
        return new InputValidator(null, optional) {
            @Override
            protected boolean isValidValue(String text) {
                if (text.length() >= min && text.length() <= max) {
                    return true;
                }
                setMessage(getFieldName() + " must have " + min + " to " + max + " characters");
                return false;
            }
        };
    }

    /**
     * Valid when the text is a number above min, or equal to it when minIncluded.
     */
    public static InputValidator createFloatMinValidator(boolean optional, final float min, final boolean minIncluded) {
        return new InputValidator(null, optional) {
            @Override
            protected boolean isValidValue(String text) {
                try {
                    float value = Float.parseFloat(text.trim());
                    if (value > min || (minIncluded && value == min)) {
                        return true;
                    }
                } catch (NumberFormatException e) {
                    // reported below
                }
                setMessage(getFieldName() + " must be a number greater than " + min);
                return false;
            }
        };
    }

    public boolean validate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return optional;
        }
        return isValidValue(text);
    }

    /**
     * Checks a non-empty text; every text is valid here.
     */
    protected boolean isValidValue(String text) {
        return true;
    }

    protected String getFieldName() {
        return textFieldHintName == null || textFieldHintName.isEmpty() ? "The field" : textFieldHintName;
    }

    public String getMessage() {
        return message;
    }

    protected void setMessage(String message) {
        this.message = message;
    }

    public boolean isValidateOnKeyPress() {
        return validateOnKeyPress;
    }

    public void setValidateOnKeyPress(boolean validateOnKeyPress) {
        this.validateOnKeyPress = validateOnKeyPress;
    }

    public void setTextFieldHintName(String textFieldHintName) {
        this.textFieldHintName = textFieldHintName;
    }
}
