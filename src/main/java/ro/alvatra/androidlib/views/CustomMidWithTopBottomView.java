/*
 * View with top, middle and bottom slots, each holding at most one caller-supplied view; setting a
 * slot replaces whatever it held.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class CustomMidWithTopBottomView extends EBaseLinearView {
    public CustomMidWithTopBottomView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.custom_mid_with_to_bottom_view;
    }

    public void setMainView(View mainView) {
        addToLayout((LinearLayout) findViewById(R.id.c_middle_layout), mainView);
    }

    public void setBottomView(View bottomView) {
        addToLayout((LinearLayout) findViewById(R.id.c_bottom_layout), bottomView);
    }

    public void setTopView(View topView) {
        addToLayout((LinearLayout) findViewById(R.id.c_top_layout), topView);
    }

    private void addToLayout(LinearLayout layout, View view) {
        // The slot is cleared first, so passing null simply empties it.
        layout.removeAllViews();
        if(view==null)return;
        ViewParent viewParent = view.getParent();
        // A view that already has a parent cannot be added elsewhere, so every child of its
        // current parent is removed first, not only this view.
        if (viewParent != null && (viewParent instanceof ViewGroup)) {
            ((ViewGroup) viewParent).removeAllViews();
        }

        layout.addView(view);
    }
}
