/*
 * Styles a FullGauge as an open arc: every constructor calls init, which gives the background
 * paint a rounded grey stroke, sets text size and padding, and passes the sweep and start angles
 * to the superclass.
 */
package app.drabevia.redcarpet.views.gauges;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class ArcGauge extends FullGauge {

    /**
     * Starting at 150 and sweeping 240 ends at 390, which wraps to 30, leaving a 120-degree gap.
     */
    private float sweepAngle =240;
    private float startAngle = 150;
    private float gaugeBGWidth = 20;

    public ArcGauge(Context context) {
        super(context);
        init();
    }

    public ArcGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    private void init(){


        getGaugeBackGround().setStrokeWidth(this.gaugeBGWidth);
        getGaugeBackGround().setStrokeCap(Paint.Cap.ROUND);
        getGaugeBackGround().setColor(Color.parseColor("#D6D6D6"));

        getTextPaint().setTextSize(35);

        setPadding(20);
        setSweepAngle(sweepAngle);
        setStartAngle(startAngle);

    }

}
