/*
 * Previews a user's cover in a CoverWebView with a switch for publishing the cover on the wall.
 * The object constructor runs init and then setObject, so the web view receives the user, while
 * the attribute constructor leaves it without one until setObject is called. updateView delegates
 * all rendering to the web view, and shareToWall reads the switch.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import ro.alvatra.androidlib.base.EBaseObjectLinearView;

public class CoverPreview extends EBaseObjectLinearView<RCUser> {

    private CoverWebView webview;
    private SwitchCompat checkBox;

    public CoverPreview(Activity context, RCUser object) {
        super(context, object);
        init();
        // Called again after init so the now-found web view receives the object.
        setObject(object);
    }

    public CoverPreview(Context context, AttributeSet attrs) {
        // Used when inflated from a layout; no object is set here.
        super(context, attrs);
        init();
    }

    private void init() {
        webview = (CoverWebView) findViewById(R.id.cover);
        checkBox = (SwitchCompat) findViewById(R.id.checkbox);
        checkBox.setText(RCi18n.CONSTANTS.publishCoverOnWall());
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.cover_preview;
    }

    @Override
    public void updateView() {
        webview.updateView();
    }

    public void setShareOnWall(boolean value) {
        checkBox.setChecked(value);
    }

    @Override
    public void setObject(RCUser object) {
        super.setObject(object);
        // The web view may not be created yet when called from the super constructor
        if (webview != null) {
            webview.setObject(object);
        }
    }

    public CoverWebView getCoverWebView() {
        return webview;
    }

    public boolean shareToWall() {
        return checkBox.isChecked();
    }
}
