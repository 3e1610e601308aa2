/*
 * Shows a text label with a small badge next to it. The badge starts empty and hidden, and appears
 * only while it holds text.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.Utils;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class EBadgeView extends EBaseLinearView {

    private TextView badge;
    private TextView textView;

    public EBadgeView(Context context) {
        super(context);
        init();
    }

    public EBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        badge = (TextView) findViewById(R.id.badge);
        badge.setText("");
        badge.setVisibility(GONE);
        textView = (TextView) findViewById(R.id.navDrawerItemText);
        textView.setText("");
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * When Utils.isEmpty reports the text empty, the badge is set to GONE so it takes no space,
     * rather than showing an empty bubble.
     */
    public void setBadgeText(String text) {
        badge.setText(text);
        badge.setVisibility(Utils.isEmpty(text) ? GONE : VISIBLE);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.badge_view;
    }
}
