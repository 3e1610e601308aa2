package app.drabevia.redcarpet.activities.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The recording controls under the camera preview: they keep the longest allowed recording and
 * the screen's content frame.
 */
public class VideoCameraControls extends LinearLayout {

    /**
     * The content frame of the recording screen.
     */
    public ViewGroup parent;
    private int maxDuration;

    public VideoCameraControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * In milliseconds; 0 for no limit.
     */
    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }
}
