/*
 * Configures a HalfGauge from 0 to 500, split into five 100-wide coloured ranges.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import app.drabevia.redcarpet.views.gauges.HalfGauge;
import app.drabevia.redcarpet.views.gauges.Range;

public class RCHalfGauge extends HalfGauge {

    public RCHalfGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RCHalfGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RCHalfGauge(Context context) {
        super(context);
        init();
    }


        /**
         * Called from every constructor; the ranges are added before the min and max values are
         * set.
         */
        public void init(){



            addRange(0, Color.parseColor("#dfdfdf"));
            addRange(1, Color.parseColor("#f9f9f9"));
            addRange(2, Color.parseColor("#74b9ff"));
            addRange(3, Color.parseColor("#fbc531"));
            addRange(4, Color.parseColor("#e17055"));



            setMinValue(0.0);
            setMaxValue(500D);
        }

    /**
     * Maps band index r to the range r*100 to (r+1)*100; for r = 2 that is 200 to 300, coloured
     * #74b9ff.
     */
    private void addRange(int r,int color){
        Range range1 = new Range();
        range1.setFrom(r*100);
        range1.setTo((r+1)*100);
        range1.setColor(color);
        addRange(range1);
    }
}
