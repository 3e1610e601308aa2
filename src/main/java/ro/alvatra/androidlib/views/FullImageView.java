package ro.alvatra.androidlib.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ro.alvatra.androidlib.EImageUtils;

/**
 * One image filling the screen, loaded from its URL.
 */
public class FullImageView extends FrameLayout {

    private final ImageView imageView;

    public FullImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageUrl(String url) {
        EImageUtils.loadImage(getContext(), imageView, url);
    }

    public ImageView getImageView() {
        return imageView;
    }
}
