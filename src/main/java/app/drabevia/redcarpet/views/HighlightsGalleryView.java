package app.drabevia.redcarpet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

/**
 * A titled row of up to three highlight pictures; tapping a picture calls the inner click
 * listener.
 */
public class HighlightsGalleryView extends LinearLayout {

    private final TextView titleView;
    private final HorizontalPicturesView pictures;
    private String[] imageLinks = new String[0];

    public HighlightsGalleryView(Context context) {
        this(context, null);
    }

    public HighlightsGalleryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        pictures = new HorizontalPicturesView(context);
        addView(titleView);
        addView(pictures);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setImageLinks(String image1, String image2, String image3) {
        imageLinks = new String[]{image1, image2, image3};
    }

    public void setInnerClickListener(View.OnClickListener listener) {
        pictures.setPictureClickListener(listener);
    }

    public void updateView() {
        pictures.showImages(Arrays.asList(imageLinks));
    }
}
