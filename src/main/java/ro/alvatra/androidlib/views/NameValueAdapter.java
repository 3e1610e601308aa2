/*
 * Adapts two parallel arrays for spinners and lists. The names are what the rows show and what
 * ArrayAdapter holds, while the values hold a matching key for each position. getPosition looks a
 * row up by its key, so a caller holding a stored key can select that row, and getValue turns a
 * selected row back into its key.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class NameValueAdapter extends ArrayAdapter<String> {
    private Context context;
    /**
     * The two arrays are indexed together, so values must be at least as long as names or getValue
     * throws on the last rows.
     */
    private String[] names, values;

    public NameValueAdapter(@NonNull Context context, int resource, @NonNull String[] names, @NonNull String[] values) {
        super(context, resource, names);
        this.context = context;
        this.names = names;
        this.values = values;
    }

    public int getCount(){
        return names.length;
    }

    public String getItem(int position){
        return names[position];
    }

    public String getValue(int position){
        return values[position];
    }

    public long getItemId(int position){
        return position;
    }

    /**
     * Searches values, not names, unlike ArrayAdapter's own lookup. For values {"", "X"}, the key
     * "X" gives 1, and a null or absent key gives -1.
     */
    public int getPosition(String val){
        if (val == null){
            return -1;
        }
        for (int i=0; i<values.length; i++){
            if (val.equals(values[i])){
                return i;
            }
        }
        return -1;
    }


    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // The cast holds only when the resource layout is itself a TextView.
        TextView v = (TextView) super.getView(position, convertView, parent);
        v.setTextColor(Color.BLACK);
        v.setText(names[position]);
        v.setPadding(20,20,20,20);
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView v = (TextView) super.getDropDownView(position, convertView, parent);
        v.setTextColor(Color.BLACK);
        v.setText(names[position]);
        return v;
    }

}
