package app.drabevia.redcarpet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;

/**
 * A row of pictures that scrolls sideways, each loaded from its link.
 */
public class HorizontalPicturesView extends HorizontalScrollView {

    private final LinearLayout row;
    private View.OnClickListener pictureClickListener;

    public HorizontalPicturesView(Context context) {
        this(context, null);
    }

    public HorizontalPicturesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    /**
     * The main picture first, then the others.
     */
    public void setImageURLs(String mainImage, List<String> otherImages) {
        List<String> links = new ArrayList<String>();
        links.add(mainImage);
        links.addAll(otherImages);
        showImages(links);
    }

    /**
     * Also for the pictures already shown.
     */
    protected void setPictureClickListener(View.OnClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
        for (int i = 0; i < row.getChildCount(); i++) {
            row.getChildAt(i).setOnClickListener(pictureClickListener);
        }
    }

    protected void showImages(List<String> links) {
        row.removeAllViews();
        int size = (int) EAndroidUtils.convertDpToPixel(160, getContext());
        for (String link : links) {
            if (link == null) {
                continue;
            }
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(pictureClickListener);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            EImageUtils.loadImage(getContext(), image, link);
        }
    }
}
