/*
 * Image view that scales its drawable to fill the view and pins it to the top edge, cutting off
 * any overflow at the bottom or evenly at the sides. It uses the MATRIX scale type and rebuilds
 * the image matrix whenever the frame or layout changes.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context) {
        super(context);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        recomputeImgMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // Runs before super.setFrame, while getWidth and getHeight still give the old size. The
        // onLayout call then redoes the matrix with the new size.
        recomputeImgMatrix();
        return super.setFrame(l, t, r, b);
    }

    private void recomputeImgMatrix() {
        final Drawable d = getDrawable();
        // With no drawable there is nothing to scale, and the matrix is left as it is.
        if (d == null) {
            return;
        }
        final Matrix matrix = getImageMatrix();
        final float scale;
        // dy stays 0, so the top of the image always lines up with the top of the view.
        final float dy = 0;
        final float dx;

        final int vwidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int vheight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int dwidth = d.getIntrinsicWidth();
        final int dheight = d.getIntrinsicHeight();

        // Compares aspect ratios by cross-multiplying, with no division. Example: a 100x100 view
        // and a 200x100 drawable give 20000 > 10000, so the scale is 1 and dx is (100-200)*0.5 =
        // -50, cropping 50 px on each side. A 100x200 drawable takes the else branch instead: the
        // scale is 1, dx is 0, and the lower 100 px fall off the bottom.
        if (dwidth * vheight > vwidth * dheight) {
            scale = (float) vheight / (float) dheight;
            dx = (vwidth - dwidth * scale) * 0.5f;
        } else {
            scale = (float) vwidth / (float) dwidth;
            dx = 0f;
        }

        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        setImageMatrix(matrix);
    }

}
