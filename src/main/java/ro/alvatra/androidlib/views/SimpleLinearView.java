/*
 * Lists title and text pairs in the inner simple_list_layout panel of the simple_detail_view
 * layout. Each pair is a vertical LinearLayout holding two TextViews, and that wrapper can take a
 * click listener; clear empties the panel.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class SimpleLinearView extends EBaseLinearView {

	private LinearLayout panel;
	
	public SimpleLinearView(Context context, AttributeSet attrs) {
		super(context, attrs);
		panel = (LinearLayout) findViewById(R.id.simple_list_layout);
		
	}

	public SimpleLinearView(Context context) {
		super(context);
		panel = (LinearLayout) findViewById(R.id.simple_list_layout);
	}

	public void addElement(String title, String text) {
		this.addElement(title, text, null);
	}
	
	public void addElement(String title, String text, OnClickListener listener) {
		
		TextView tvLabel = new TextView(getContext());
		tvLabel.setText(title);
		// setTextSize uses scaled pixels by default, so the 17 title is larger than the 13 text.
		tvLabel.setTextSize(17);

		
		TextView tvText = new TextView(getContext());
		tvText.setTextSize(13);
		tvText.setText(text);
		
		LinearLayout wrapper = new LinearLayout(getContext());
		wrapper.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels: 10 above and 10 below each pair.
        params.setMargins(0, 10, 0, 10);
        wrapper.setLayoutParams(params );
		
		wrapper.addView(tvLabel);
		wrapper.addView(tvText);
		if (listener != null) {
			wrapper.setOnClickListener(listener);
		}
		
		panel.addView(wrapper);		
	}

	@Override
	public int getLayoutInflationId() {
		return R.layout.simple_detail_view;
	}

	public void clear() {
		panel.removeAllViews();
	}

}
