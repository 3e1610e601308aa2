/*
 * Turns fling gestures into four swipe callbacks that subclasses override as needed. onFling picks
 * the dominant axis, requires both the distance and the speed along that axis to exceed 100, and
 * dispatches by the sign of the movement.
 */
package ro.alvatra.androidlib;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 
 * class to abstract swipe left/right/up/down actions on a view
 */
public abstract class SimpleSwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean result = false;
		try {
			float diffY = e2.getY() - e1.getY();
			float diffX = e2.getX() - e1.getX();
			// Example: dx = -150, dy = 40 and velocityX = -300 form a horizontal fling that passes
			// both thresholds and calls onSwipeLeft; with dx = 80 nothing fires.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
					if (diffX > 0) {
						onSwipeRight(e1, e2);
					} else {
						onSwipeLeft(e1, e2);
					}
					result = true;
				}

			} else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
				if (diffY > 0) {
					onSwipeBottom(e1, e2);
				} else {
					onSwipeTop(e1, e2);
				}
				result = true;
			}
		} catch (Exception exception) {
			// Any exception is printed and the fling is reported as unhandled.
			exception.printStackTrace();
		}
		return result;
	}

	public void onSwipeRight(MotionEvent e1, MotionEvent e2) {
	}

	public void onSwipeLeft(MotionEvent e1, MotionEvent e2) {
	}

	public void onSwipeTop(MotionEvent e1, MotionEvent e2) {
	}

	public void onSwipeBottom(MotionEvent e1, MotionEvent e2) {
	}
}
