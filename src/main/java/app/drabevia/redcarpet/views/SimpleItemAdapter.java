/*
 * Supplies string items to a list or spinner and draws every entry in black. In both the closed
 * view and the drop-down, it bolds any entry that equals "custom..." ignoring case. Count, items
 * and positions come from the adapter's own values array rather than from the superclass, so
 * setValues changes what it reports from the next call on.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SimpleItemAdapter extends ArrayAdapter<String> {

    /**
     * Kept separately from the superclass data; every overridden lookup below reads this array.
     */
    private Context context;
    private String[] values;

    public SimpleItemAdapter(Context context, int textViewResourceId,
                                       String[] objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.values = objects;
    }

    @Override
    public int getCount(){
        return values.length;
    }

    @Override
    public long getItemId(int position){
        return position;
    }

    @Override
    public String getItem(int position){
        return values[position];
    }

    @Override
    public int getPosition(String item){
        if (item==null) return -1;
        for (int i = 0; i<values.length; i++) {
            if (values[i].equals(item)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setTextColor(Color.BLACK);

        // The text is set again from values so that the row always matches this array.
        String value = values[position];
        if ("custom...".equals(value.toLowerCase())) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        } else {
            view.setTypeface(view.getTypeface(), Typeface.NORMAL);
        }

        view.setText(value);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position,convertView,parent);
        view.setTextColor(Color.BLACK);
        view.setText(values[position]);
        if ("custom...".equals(values[position].toLowerCase())) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        } else {
            view.setTypeface(view.getTypeface(), Typeface.NORMAL);
        }
        return view;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
