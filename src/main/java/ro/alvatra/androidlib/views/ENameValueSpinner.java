package ro.alvatra.androidlib.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;

import java.util.List;

import ro.alvatra.androidlib.R;

/**
 * Spinner which has name and value pairs. The name is shown in the UI and the value is returned as the selected
 * value.
 *
 */
public class ENameValueSpinner extends AppCompatSpinner {

    private NameValueAdapter adapter;

    /**
     * Instantiates a new name value spinner.
     *
     * @param context
     *            the context
     */
    public ENameValueSpinner(Context context) {
        super(context);
        initSpinner();
    }

    /**
     * Instantiates a new name value spinner.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public ENameValueSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner();
    }

    /**
     * Instantiates a new e name value spinner.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     * @param spinnerMode
     *            the spinner mode
     */
    public ENameValueSpinner(Context context, AttributeSet attrs, int spinnerMode) {
        super(context, attrs, spinnerMode);
        initSpinner();
    }

    /**
     * Sets the data.
     *
     * @param names
     *            the names
     * @param values
     *            the values
     */
    public void setData(List<String> names, List<String> values) {
        // Lists become arrays. The adapter reads the displayed name and the returned value by the
        // same position, so both lists must line up.
        setData(names.toArray(new String[0]), values.toArray(new String[0]));
    }

    /**
     * Sets the data.
     *
     * @param names
     *            the names
     * @param values
     *            the values
     */
    public void setData(String[] names, String[] values) {
        // Each call builds a new adapter, replacing the previous data. Until the first call,
        // adapter is null and the value lookups below cannot run.
        adapter = new NameValueAdapter(getContext(), R.layout.simple_text, names, values);
        setAdapter(adapter);
    }

    /**
     * Sets the selected value.
     *
     * @param selected
     *            the new selected value
     */
    public void setSelectedValue(String selected) {
        // Null selects the first entry. A value with no position in the adapter leaves the current
        // selection unchanged.
        if(selected == null) {
            setSelection(0);
        } else {
            int pos = adapter.getPosition(selected);
            if(pos >= 0) {
                setSelection(pos);
            }
        }
    }

    /**
     * Gets the selected value.
     *
     * @return the selected value
     */
    public String getSelectedValue() {
        // With nothing selected, returns an empty string rather than null.
        return getSelectedItemPosition() < 0 ? "" : adapter.getValue(getSelectedItemPosition());
    }

    /**
     * Gets the selected name.
     *
     * @return the selected name
     */
    public String getSelectedName() {
        return getSelectedItemPosition() < 0 ? "" : adapter.getItem(getSelectedItemPosition());
    }

    private void initSpinner() {

    }

}
