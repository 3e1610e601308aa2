/*
 * A base RelativeLayout that inflates its subclass's layout into itself during construction and
 * passes loading-indicator requests to the hosting activity.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import ro.alvatra.androidlib.ShowsLoading;

/**
 * A parent layout for the huge number of supported views
 */
public abstract class EBaseRelativeView extends RelativeLayout implements ShowsLoading {

    protected final String TAG_LOG = getClass().getSimpleName();


    public EBaseRelativeView(Context context) {
        // Delegates so both constructors reach the inflation step.
        this(context, null);
    }

    public EBaseRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getLayoutInflationId runs from this constructor, before the subclass's own fields are
        // initialised, so overrides must not depend on those fields.
        inflater.inflate(getLayoutInflationId(), this, true);
    }

    public abstract int getLayoutInflationId();

    protected String stringById(int id) {
        return getContext().getString(id);
    }

    /**
     * Requires the context to be an EBaseActionActivity, which shows the indicator.
     */
    @Override
    public void onShowLoading(boolean show) {
        ((EBaseActionActivity) getContext()).onShowLoading(show);
    }
}
