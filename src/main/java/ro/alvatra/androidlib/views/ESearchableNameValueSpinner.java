/*
 * Searchable spinner over paired lists of display names and stored values, where position 0 stands
 * for no selection. setData builds the adapter, so it must run before setSelectedValue is called
 * with a non-null value, and before either getter is called at a position other than 0. The
 * getters map position 0 to an empty string and any other position to the name or value at that
 * index.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;

import biz.talrenor.platform.generic.shared.Utils;

import ro.alvatra.androidlib.R;

public class ESearchableNameValueSpinner extends ESearchableSpinner {


    public ESearchableNameValueSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSpinner();
    }

    public ESearchableNameValueSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner();
    }

    public ESearchableNameValueSpinner(Context context) {
        super(context);
        initSpinner();

    }

    private NameValueAdapter adapter;

    public void setData(String[] names, String[] value) {
        // Names and values both pass through appendSelectText, the names with a visible label and
        // the values with an empty one.
        adapter = new NameValueAdapter(getContext(), R.layout.simple_text, Utils.appendSelectText("Select...", names), Utils.appendSelectText("", value));
        setAdapter(adapter);

        setDialogItemsTextFormatter(new SearchableListDialog.DialogItemsTextFormatter<String>() {
            @Override
            public String getText(String item) {
                return item;
            }
        });
    }

    private void initSpinner() {
    }

    public void setSelectedValue(String value) {
        if (value == null) {
            setSelection(0);
        } else {
            // A negative position leaves the current selection unchanged, while a null value
            // resets to position 0.
            int pos = adapter.getPosition(value);

            if (pos >= 0)
                setSelection(pos);
        }
    }

    public String getSelectedValue() {
        return getSelectedItemPosition() == 0 ? "" : adapter.getValue(getSelectedItemPosition());
    }

    public String getSelectedName() {
        return getSelectedItemPosition() == 0 ? "" : adapter.getItem(getSelectedItemPosition());
    }

}
