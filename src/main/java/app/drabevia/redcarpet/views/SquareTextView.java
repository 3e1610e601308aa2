/*
 * A text view that measures normally, then replaces its height with its measured width, so it is
 * always drawn square.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class SquareTextView extends AppCompatTextView {
    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height always follows the measured width
        int width = getMeasuredWidth();
        // A view measured at 120 wide and 40 high reports 120 by 120, even when that exceeds the
        // height the parent offered.
        setMeasuredDimension(width, width);
    }
}
