package app.drabevia.redcarpet.views.gauges;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A gauge over the upper half circle, from left to right.
 */
public class HalfGauge extends FullGauge {

    public HalfGauge(Context context) {
        super(context);
        init();
    }

    public HalfGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HalfGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setStartAngle(180);
        setSweepAngle(180);
    }
}
