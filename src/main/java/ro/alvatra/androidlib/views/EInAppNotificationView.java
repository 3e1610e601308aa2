/*
 * Shows a short in-app message with a close icon and starts hidden. Callers set the text, choose
 * whether the icon shows, attach click handlers and make the bar visible.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class EInAppNotificationView extends EBaseLinearView {

    private TextView text;
    private ImageView closeIcon;

    public EInAppNotificationView(Context context) {
        this(context, null);
    }

    public EInAppNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Child views are looked up by id, so this runs after the super constructor. The bar then
        // stays GONE until a caller shows it.
        bindView();
        setVisibility(GONE);
    }

    private void bindView() {
        text = (TextView) findViewById(R.id.in_app_message);
        closeIcon = (ImageView) findViewById(R.id.in_app_close_icon);

        // By default the close icon only hides the bar. setCloseListener replaces this handler, so
        // a custom listener must hide the bar itself if it wants that.
        closeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
            }
        });
    }

    public void setCloseVisible(boolean visible) {
        closeIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTextMessage(String message) {
        text.setText(message);
    }

    public void setTextClickListener(final OnClickListener listener) {
        // The wrapper reports the whole notification view as the clicked view, not the text. A
        // null listener clears the text's click handler.
        text.setOnClickListener(listener != null ? new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(EInAppNotificationView.this);
            }
        }: null);
    }

    public void setCloseListener(final OnClickListener listener) {
        closeIcon.setOnClickListener(listener);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.in_app_notification_view;
    }
}
