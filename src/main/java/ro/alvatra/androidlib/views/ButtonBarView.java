/*
 * Bar view built from the bar_button_low layout, whose button area background colour can be
 * changed at runtime.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class ButtonBarView extends EBaseLinearView {
    private View buttonLayout;

    public ButtonBarView(Context context) {
        this(context, null);
    }

    public ButtonBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init's lookup only finds the button area if the base constructor has already inflated
        // the layout returned by getLayoutInflationId.
        init();
    }

    private void init(){
        buttonLayout = findViewById(R.id.action_bar_button_low);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.bar_button_low;
    }

    public void setCustomBackgroundColor(int color){
        buttonLayout.setBackgroundColor(color);
    }
}
