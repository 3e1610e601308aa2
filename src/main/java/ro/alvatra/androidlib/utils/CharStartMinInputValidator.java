package ro.alvatra.androidlib.utils;

/**
 * Valid when the text starts with a letter or a digit and has at least a minimum number of
 * characters.
 */
public class CharStartMinInputValidator extends InputValidator {

    private final int min;

    /**
     * An optional field of at least 2 characters.
     */
    public CharStartMinInputValidator() {
        this(true, 2);
    }

    public CharStartMinInputValidator(boolean optional, int min) {
        super(null, optional);
        this.min = min;
    }

    public static boolean checkFieldMinAndStartChar(CharSequence text, int min) {
        return text != null && text.length() >= min && Character.isLetterOrDigit(text.charAt(0));
    }

    @Override
    protected boolean isValidValue(String text) {
        if (checkFieldMinAndStartChar(text, min)) {
            return true;
        }
        setMessage("Text must start with a letter or digit and must be at least " + min + " characters long!");
        return false;
    }
}
