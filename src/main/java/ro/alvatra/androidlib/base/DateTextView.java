/*
 * A text view that holds a Date and shows it with the set DateFormat or, when none is set, with
 * EAndroidUtils.getStringDate; tapping it toasts the full date. Every constructor calls init to
 * attach the tap listener.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Date;

import ro.alvatra.androidlib.EAndroidUtils;

public class DateTextView extends AppCompatTextView {
	private Date date;
	private DateFormat dateFormat;

	public DateTextView(Context context) {
		super(context);
		init();
	}

	public DateTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DateTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Taps before any date is set do nothing.
				if(date != null)
					EAndroidUtils.toast(getContext(), EAndroidUtils.getFullDate(date));
			}
		});
	}

	/**
	 * The text is formatted at the time of this call, so setting a format afterwards changes
	 * nothing until setDate is called again.
	 */
	public void setDate(Date aDate) {
		date = aDate;
		
		if(dateFormat == null) {
			setText(EAndroidUtils.getStringDate(aDate));
		} else {
			setText(dateFormat.format(aDate));
		}
	}

	public void setDateFormat(DateFormat format) {
		this.dateFormat = format;
	}

	public Date getDate() {
		return date;
	}

	@Override
	public void setText(CharSequence text, TextView.BufferType type) {
		super.setText(text, type);
	}

}
