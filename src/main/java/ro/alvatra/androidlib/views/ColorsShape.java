/*
 * Shape that draws a horizontal line across its vertical middle, split into equal-width segments,
 * one per colour in array order.
 */
package ro.alvatra.androidlib.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class ColorsShape extends Shape{
    private float mStrokeWidth;
    private int[] mColors;

    public ColorsShape(float strokeWidth, int[] colors) {
        mStrokeWidth = strokeWidth;
        mColors = colors;
    }

        @Override
    public void draw(Canvas canvas, Paint paint) {
        // Each colour gets 1/n of the width: with 4 colours and width 200 the segments run 0–50,
        // 50–100, 100–150 and 150–200.
        float segmentWidth = 1f / mColors.length;
        paint.setStrokeWidth(mStrokeWidth);
        int index = 0;
        for (int color : mColors) {
            paint.setColor(color);
            // The start x uses index before ++index increments it and the end x uses the new
            // value, so the segments join end to end.
            canvas.drawLine(index * segmentWidth * getWidth(), getHeight() / 2, ++index * segmentWidth * getWidth(), getHeight() / 2, paint);
        }
    }

    public float getStrokeWidth() {
        return mStrokeWidth;
    }

    public void setStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public int[] getColors() {
        return mColors;
    }

    public void setColors(int[] mColors) {
        this.mColors = mColors;
    }
}
