package ro.alvatra.androidlib.views;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog listing texts with a search field above them; picking one reports its position in the
 * full list.
 */
public class SearchableListDialog {

    /**
     * The text shown for one item of the list.
     */
    public interface DialogItemsTextFormatter<T> {
        String getText(T item);
    }

    public interface OnItemPicked {
        void onItemPicked(int position);
    }

    /**
     * Shows the dialog over the given texts.
     */
    public static AlertDialog show(Context context, final List<String> texts, final OnItemPicked listener) {
        final List<Integer> shown = new ArrayList<Integer>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        final EditText search = new EditText(context);
        search.setHint("Search");
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(search);
        layout.addView(list);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(layout).create();
        final Runnable filter = new Runnable() {
            @Override
            public void run() {
                String query = search.getText().toString().toLowerCase();
                shown.clear();
                adapter.clear();
                for (int i = 0; i < texts.size(); i++) {
                    if (texts.get(i).toLowerCase().contains(query)) {
                        shown.add(i);
                        adapter.add(texts.get(i));
                    }
                }
            }
        };
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter.run();
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            listener.onItemPicked(shown.get(position));
            dialog.dismiss();
        });
        filter.run();
        dialog.show();
        return dialog;
    }
}
