package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;

import ro.alvatra.androidlib.R;

/**
 * The bottom bar of the app
 */
public class EBottomActionMenuView extends EActionMenuView {
    /**
     * Instantiates a new e action menu view.
     *
     * @param context
     *            the context
     */
    public EBottomActionMenuView(Context context) {
        super(context);
    }

    /**
     * Instantiates a new e action menu view.
     *
     * @param context
     *            the context
     * @param attrs
     *            the attrs
     */
    public EBottomActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the layout resource differs from the parent class. The constructors just delegate, so
     * this id is what turns the view into the bottom bar.
     */
    @Override
    public int getLayoutInflationId() {
        return R.layout.bottom_action_menu_view;
    }

}
