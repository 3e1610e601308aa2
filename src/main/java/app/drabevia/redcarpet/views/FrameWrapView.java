package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import ro.alvatra.androidlib.utils.LayoutParamsUtils;

/**
 * Linear view with one child that keeps that child match its parent size
 */
public class FrameWrapView extends LinearLayout {

	public String title;

	public FrameWrapView(Context context) {
		super(context);
		setLayoutParams(LayoutParamsUtils.createMatchParentParams());
	}

	/**
	 * Replaces any current child; null leaves the view empty. The child's own layout params are
	 * overwritten with match-parent.
	 */
	public void setView(View child) {
		removeAllViews();
		if (child != null) {
			child.setLayoutParams(LayoutParamsUtils.createMatchParentParams());
			addView(child);
		}
	}

}
