/*
 * A coordinator behavior for any view type that adds nothing to the base Behavior; both
 * constructors only pass their arguments through to it.
 */
package ro.alvatra.androidlib.base.behavior;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class FancyBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public FancyBehavior() {
        super();
    }
    public FancyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
