/*
 * Row holder for entity lists that looks up a row's checkbox, date, star and text views by id, and
 * tints the row while it is selected for drag or swipe. Any id missing from the inflated layout
 * leaves that field null, which is why the adapter checks date and star before using them.
 */
package ro.alvatra.androidlib.views;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.DateTextView;
import ro.alvatra.androidlib.base.EBaseViewHolder;

public class EntityRowViewHolder<O extends ObjectModel> extends EBaseViewHolder<O> {

    public TextView title;
    public TextView subtitle;
    public TextView content;
    public TextView value;


    public EntityRowViewHolder(View v) {
        super(v);

        checkBox = (CheckBox) v.findViewById(R.id.row_checkbox);
        date = (DateTextView) v.findViewById(R.id.row_date);
        star = (Star) v.findViewById(R.id.star_widget);

        title = (TextView) v.findViewById(R.id.row_title);
        subtitle = (TextView) v.findViewById(R.id.row_subtitle);
        content = (TextView) v.findViewById(R.id.row_content);
        value = (TextView) v.findViewById(R.id.value);
    }

    @Override
    public O getObject() {

        return super.getObject();
    }


    @Override
    public void onItemSelected() {
        super.onItemSelected();

        // semi-transparent highlight while the row is dragged or swiped
        itemView.setBackgroundColor(0x66FF6644);
    }

    @Override
    public void onItemClear() {
        super.onItemClear();
        // Colour 0 is fully transparent, so this removes the highlight set in onItemSelected.
        itemView.setBackgroundColor(0);
    }

}
