/*
 * Slides a bottom navigation bar out of sight while content scrolls forward and brings it back
 * when content scrolls back. onStartNestedScroll accepts only vertical nested scrolls, and
 * onNestedPreScroll then receives each scroll delta and starts a translation animation. Nothing of
 * the scroll is consumed, so the scrolling view still moves by the full delta.
 */
package ro.alvatra.androidlib.base.behavior;

import android.content.Context;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BottomNavigationBehaviorTest extends CoordinatorLayout.Behavior<BottomNavigationView> {
    public BottomNavigationBehaviorTest() {
    }

    public BottomNavigationBehaviorTest(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, BottomNavigationView child, View dependency) {
        // Any FrameLayout sibling counts as a dependency, whatever its role.
        return dependency instanceof FrameLayout;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, final BottomNavigationView child,
                                  View target, int dx, int dy, int[] consumed) {
        // A negative dy shows the bar and a positive dy hides it; a zero dy leaves it where it is.
        if(dy <0) {
            showBottomNavigationView(child);
        }
        else if(dy>0) {
            hideBottomNavigationView(child);
        }
    }

    private void hideBottomNavigationView(BottomNavigationView view) {
        // Moving the bar down by its own height places it just past its resting edge; for example,
        // a bar 56 px tall gets translationY 56.
        view.animate().translationY(view.getHeight());
    }

    private void showBottomNavigationView(BottomNavigationView view) {
        view.animate().translationY(0);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int nestedScrollAxes) {
        // An exact match is required, so a scroll that reports both axes is not accepted.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }
}
