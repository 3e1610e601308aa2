/*
 * Shows a list of label and value rows inside an inner LinearLayout taken from the
 * simple_detail_view layout. Each row can be followed by a one-pixel separator. The text overloads
 * all funnel into the five-argument addElement, which returns the value TextView so the caller can
 * update it later. addView is redirected into the same panel, and clear empties it so the view can
 * be refilled.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class SimpleDetailView extends EBaseLinearView {

    private LinearLayout panel;

    public SimpleDetailView(Context context) {
        super(context);
        init();
    }

    public SimpleDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * findViewById runs right after the superclass constructor, so simple_list_layout must already
     * be in this view's hierarchy, or removeAllViews throws on a null panel. Clearing drops any
     * children the layout declares for it.
     */
    private void init() {
        panel = (LinearLayout) findViewById(R.id.simple_list_layout);
        panel.removeAllViews();
    }

    /**
     * The null listener resolves to the (String, String, OnClickListener) overload, so this adds a
     * separator too: addElement("A", "B") becomes addElement("A", "B", true, false, null).
     */
    public TextView addElement(String title, String text) {
        return addElement(title, text, null);
    }

    public TextView addElement(String title, String text, boolean addSeparator) {
        return addElement(title, text, addSeparator, null);
    }

    public TextView addElementVertical(String title, String text, boolean addSeparator) {
        return addElement(title, text, addSeparator, true, null);
    }

    public TextView addElement(String title, String text, boolean addSeparator, OnClickListener listener) {
        return addElement(title, text, addSeparator, false, listener);
    }

    /**
     * Picks the vertical or horizontal row layout, fills label and text, and makes the whole row
     * clickable when a listener is given. It then appends the row and, after it, the separator, so
     * the line sits below the row.
     */
    public TextView addElement(String title, String text, boolean addSeparator, boolean verticalOrientation, OnClickListener listener) {

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout line = (LinearLayout) inflater.inflate(verticalOrientation ? R.layout.simple_detail_line_vertical : R.layout.simple_detail_line, null);

        TextView tvLabel = (TextView) line.findViewById(R.id.label);
        tvLabel.setText(title);

        TextView tvText = (TextView) line.findViewById(R.id.text);
        tvText.setText(text);

        if (listener != null) {
            line.setOnClickListener(listener);
        }

        panel.addView(line);
        if (addSeparator) {
            addSeparator();
        }
        return tvText;
    }

    /**
     * Adds a label and the view that is passed as a parameter aligned to the right.
     * Call this only when you have something meaningful to insert as last parameter and not meant
     * to update later, because the return type is already taken by the main 'text' element
     */
    public void addElement(String title, View payload, boolean addSeparator, OnClickListener listener) {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout line = (LinearLayout) inflater.inflate(R.layout.simple_detail_widget_line, null);

        TextView tvLabel = (TextView) line.findViewById(R.id.label);
        tvLabel.setText(title);

        LinearLayout widget = (LinearLayout) line.findViewById(R.id.widget);
        // payload must not already have a parent, since addView rejects a view that has one.
        widget.removeAllViews();
        widget.addView(payload);
        // Read after addView, which gives payload LinearLayout params if it had none or converts
        // other ones, so the cast holds. END gravity pushes it to the trailing side of the slot.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) payload.getLayoutParams();
        params.gravity = Gravity.END;

        if (listener != null) {
            line.setOnClickListener(listener);
        }

        panel.addView(line);
        if (addSeparator) {
            addSeparator();
        }


    }

    public TextView addElement(String title, String text, OnClickListener listener) {
        return addElement(title, text, true, listener);
    }

    public TextView addSpacing() {
        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout line = (LinearLayout) inflater.inflate(R.layout.simple_detail_line, null);

        TextView tvLabel = (TextView) line.findViewById(R.id.label);
        tvLabel.setText("");

        TextView tvText = (TextView) line.findViewById(R.id.text);
        tvText.setText("");
        panel.addView(line);
        // The row was inflated with a null root, so it only has layout params once panel.addView
        // supplies them. Its height becomes 25 dp in device pixels, and the blank texts leave only
        // vertical space.
        line.getLayoutParams().height = (int)EAndroidUtils.convertDpToPixel(25, getContext());
        return tvText;
    }


    public View addSeparator() {
        View v = new View(getContext());
        // Full parent width, exactly one pixel high whatever the screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        v.setLayoutParams(params);
        v.setBackgroundColor(getContext().getResources().getColor(R.color.lightGreyBorder));
        panel.addView(v);
        return v;
    }

    @Override
    public void addView(View view) {
        panel.addView(view);
    }

    @Override
	public int getLayoutInflationId() {
		return R.layout.simple_detail_view;
	}

	/**
	 * Removes every row, separator and spacer, and any view added through addView.
	 */
	public void clear() {
		panel.removeAllViews();
	}

}
