/*
 * Pairs a button title with its click listener; createOne wraps a single pair in a one-element
 * array for callers that expect an array.
 */
package ro.alvatra.androidlib.base;

import android.view.View;

public class BarButtonConnect {
	
	public String title;
	public View.OnClickListener listener;
	
	public BarButtonConnect(String title, View.OnClickListener listener) {
		this.title = title;
		this.listener = listener;
	}
	
	public static BarButtonConnect[] createOne(String title, View.OnClickListener listener) {
		return new BarButtonConnect[] { new BarButtonConnect(title, listener) };
	}

}
