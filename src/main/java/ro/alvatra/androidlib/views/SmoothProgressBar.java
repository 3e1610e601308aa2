package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's indeterminate progress bar, under the name the layouts and screens use.
 */
public class SmoothProgressBar extends fr.castorflex.android.smoothprogressbar.SmoothProgressBar {

    public SmoothProgressBar(Context context) {
        super(context);
    }

    public SmoothProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
