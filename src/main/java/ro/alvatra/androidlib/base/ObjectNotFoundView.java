/*
 * Shows a not-found message; getLayoutInflationId names the layout for the base view class, and
 * setMessage fills its text view.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ro.alvatra.androidlib.R;

public class ObjectNotFoundView extends EBaseRelativeView {

    public ObjectNotFoundView(Context context) {
        super(context);
    }

    public ObjectNotFoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks the text view up on every call, so the layout must already be inflated.
     */
    public void setMessage(String msg) {
        ((TextView) findViewById(R.id.notFoundMessageText)).setText(msg);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.not_found_message_view;
    }

}
