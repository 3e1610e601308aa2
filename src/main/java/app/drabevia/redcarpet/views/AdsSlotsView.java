package app.drabevia.redcarpet.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A brand's highlight pictures, in a row that scrolls sideways.
 */
public class AdsSlotsView extends HorizontalPicturesView {

    private List<String> imageLinks;

    public AdsSlotsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageLinks(List<String> imageLinks) {
        this.imageLinks = imageLinks;
    }

    public void updateView() {
        showImages(imageLinks);
    }
}
