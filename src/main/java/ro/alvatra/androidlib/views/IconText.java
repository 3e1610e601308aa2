/*
 * Row of an icon and a text label built from the icon_text layout. init looks up both views, and
 * the setters write straight to them. The icon comes from a resource id or is loaded from a URL
 * through EImageUtils.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class IconText extends EBaseLinearView {

    private TextView textView;
    private ImageView iconView;

    public IconText(Context context) {
        super(context);
        init();
    }

    public IconText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        iconView = (ImageView) findViewById(R.id.it_icon);
        textView = (TextView) findViewById(R.id.it_text);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setIconResId(int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * Loading is handed to EImageUtils together with this view's context.
     */
    public void setIconURL(String url) {
        EImageUtils.loadImage(getContext(), iconView, url);
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.icon_text;
    }

}
