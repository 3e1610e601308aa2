/*
 * Text view that shows its text turned a quarter turn. It measures as plain horizontal text with
 * the width and height swapped, swaps its frame to match, then rotates the canvas before drawing.
 * Bottom gravity means bottom-to-top reading; any other gravity reads top-to-bottom.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Region;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

public class VerticalTextView extends AppCompatTextView {

    final boolean topDown;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final int gravity = getGravity();
        // Bottom gravity is turned into top gravity, because once the text is rotated -90 degrees,
        // top alignment puts the text at what was asked for as the bottom.
        if (Gravity.isVertical(gravity) && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.TOP);
            topDown = false;
        } else
            topDown = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are passed in swapped order so the text is measured horizontally, with the
        // height limit used as its width. The result is then swapped back.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Example: l=0, t=0, r=40, b=200 gives a 200 wide, 40 high frame. getWidth then holds the
        // length of the text line.
        return super.setFrame(l, t, l + (b - t), t + (r - l));
    }

    @Override
    public void draw(Canvas canvas) {
        if (topDown) {
            // Rotating 90 degrees after shifting by the height maps (x, y) to (height - y, x), so
            // the text runs downward. The -90 branch maps it to (y, width - x), so the text runs
            // upward.
            canvas.translate(getHeight(), 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getWidth());
            canvas.rotate(-90);
        }

        // Clips to the view bounds in the rotated frame, so drawing stays inside the area the view
        // was laid out in.
        canvas.clipRect(0, 0, getWidth(), getHeight(), Region.Op.INTERSECT);
        super.draw(canvas);
    }
}
