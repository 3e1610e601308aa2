/*
 * View that paints another view's current content into its own canvas, mirroring it without
 * attaching or owning it.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class CloneView extends View {
    private View mSource;

    public CloneView(Context context) {
        super(context);
    }

    public CloneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CloneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public View getSource() {
        return mSource;
    }

    public void setSource(View source) {
        mSource = source;
        // Invalidating schedules onDraw so the new source shows at once; a null source leaves this
        // view blank.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mSource != null) {
            mSource.draw(canvas);
        }
    }
}
