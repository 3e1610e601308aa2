package app.drabevia.redcarpet.views.gauges;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A round gauge: a background arc from the start angle over the sweep angle, its coloured value
 * ranges on it, a mark at the value between the minimum and the maximum, and the value as text in
 * the middle.
 */
public class FullGauge extends View {

    private final Paint gaugeBackGround = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Range> ranges = new ArrayList<Range>();
    private float startAngle = 0;
    private float sweepAngle = 360;
    private float padding = 10;
    private double minValue = 0;
    private double maxValue = 100;
    private double value = 0;

    public FullGauge(Context context) {
        super(context);
        init();
    }

    public FullGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        gaugeBackGround.setStyle(Paint.Style.STROKE);
        gaugeBackGround.setStrokeWidth(20);
        gaugeBackGround.setColor(Color.LTGRAY);
        rangePaint.setStyle(Paint.Style.STROKE);
        rangePaint.setStrokeWidth(20);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(30);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Paint getGaugeBackGround() {
        return gaugeBackGround;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setPadding(float padding) {
        this.padding = padding;
        invalidate();
    }

    public void addRange(Range range) {
        ranges.add(range);
        invalidate();
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
        invalidate();
    }

    /**
     * The angle of a value; values outside the minimum and maximum stay at the ends.
     */
    private float angleOf(double v) {
        double part = maxValue > minValue ? (Math.max(minValue, Math.min(maxValue, v)) - minValue) / (maxValue - minValue) : 0;
        return startAngle + (float) (part * sweepAngle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = padding + gaugeBackGround.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight() * 360f / Math.max(sweepAngle, 180f)) - 2 * inset;
        RectF oval = new RectF((getWidth() - size) / 2, inset, (getWidth() + size) / 2, inset + size);
        canvas.drawArc(oval, startAngle, sweepAngle, false, gaugeBackGround);
        for (Range range : ranges) {
            rangePaint.setColor(range.getColor());
            float from = angleOf(range.getFrom());
            canvas.drawArc(oval, from, angleOf(range.getTo()) - from, false, rangePaint);
        }
        rangePaint.setColor(textPaint.getColor());
        canvas.drawArc(oval, angleOf(value) - 2, 4, false, rangePaint);
        canvas.drawText(String.valueOf((long) value), oval.centerX(), oval.centerY(), textPaint);
    }
}
