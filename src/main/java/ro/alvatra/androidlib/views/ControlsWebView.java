/*
 * Compound view wrapping a BaseWebView with previous and next image buttons in a controls area
 * that can be shown or removed. Callers reach the web view and buttons through getters and toggle
 * each button with setNextEnabled or setPreviousEnabled, which reload its chevron icon and grey it
 * out when disabled.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class ControlsWebView extends EBaseLinearView {
    private ImageButton previousButton;
    private ImageButton nextButton;
    private View controlsLayout;
    private BaseWebView webView;

    public ControlsWebView(Context context) {
        super(context);
        init();
    }

    public ControlsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        // These lookups only succeed if the base constructor has already inflated the
        // controls_web_view layout.
        webView = (BaseWebView) findViewById(R.id.webView);
        nextButton = (ImageButton)findViewById(R.id.next);
        previousButton = (ImageButton)findViewById(R.id.previous);
        controlsLayout = findViewById(R.id.controlsLayout);
    }

    public void setControlsVisible(boolean installDescriptionControlsVisible) {
        // GONE rather than INVISIBLE, so hidden controls also give up their layout space.
        controlsLayout.setVisibility(installDescriptionControlsVisible ? View.VISIBLE : View.GONE);
    }

    public ImageButton getNextButton() {
        return nextButton;
    }

    public ImageButton getPreviousButton() {
        return previousButton;
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.controls_web_view;
    }

    public BaseWebView getWebView() {
        return webView;
    }

    public void setNextEnabled(boolean enabled){
        setImageButtonEnabled(getContext(), enabled, getNextButton(), R.drawable.ic_chevron_right);
    }

    public void setPreviousEnabled(boolean enabled){
        setImageButtonEnabled(getContext(), enabled, getPreviousButton(), R.drawable.ic_chevron_left);
    }

    public void setImageButtonEnabled(Context ctx, boolean enabled, ImageButton item, int iconResId) {
        item.setEnabled(enabled);
        // The icon is loaded fresh from resources on every call, so re-enabling shows the untinted
        // drawable again.
        Drawable originalIcon = ctx.getResources().getDrawable(iconResId);

        Drawable icon = enabled ? originalIcon : convertDrawableToGrayScale(originalIcon);
        item.setImageDrawable(icon);
    }

    public Drawable convertDrawableToGrayScale(Drawable drawable) {
        if (drawable == null)
            return null;
        // mutate() gives this drawable its own state, so the colour filter does not tint other
        // users of the same resource.
        Drawable res = drawable.mutate();
        // SRC_IN keeps the icon's shape and replaces its colours with lightGrey2.
        res.setColorFilter(getContext().getResources().getColor(R.color.lightGrey2), PorterDuff.Mode.SRC_IN);
        return res;

    }
}
