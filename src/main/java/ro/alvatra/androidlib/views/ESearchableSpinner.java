package ro.alvatra.androidlib.views;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that, when tapped, lets the user search its items in a SearchableListDialog, each
 * shown through the dialog items text formatter.
 */
public class ESearchableSpinner extends AppCompatSpinner {

    private SearchableListDialog.DialogItemsTextFormatter formatter;

    public ESearchableSpinner(Context context) {
        super(context);
    }

    public ESearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ESearchableSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDialogItemsTextFormatter(SearchableListDialog.DialogItemsTextFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean performClick() {
        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) {
            return super.performClick();
        }
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            texts.add(formatter != null ? formatter.getText(item) : String.valueOf(item));
        }
        SearchableListDialog.show(getContext(), texts, new SearchableListDialog.OnItemPicked() {
            @Override
            public void onItemPicked(int position) {
                setSelection(position);
            }
        });
        return true;
    }
}
