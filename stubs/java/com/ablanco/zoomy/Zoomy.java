package com.ablanco.zoomy;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Stand-in for Zoomy (pinch-to-zoom on a view): a registered view grows with a two-finger pinch
 * (up to four times) and springs back when the fingers lift; a tap and a long press go to the
 * given listeners.
 */
public final class Zoomy {

    private static final float MAX_SCALE = 4f;

    private Zoomy() {
    }

    public static class Builder {

        private final Activity activity;
        private View target;
        private TapListener tapListener;
        private LongPressListener longPressListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder target(View target) {
            this.target = target;
            return this;
        }

        public Builder tapListener(TapListener tapListener) {
            this.tapListener = tapListener;
            return this;
        }

        public Builder longPressListener(LongPressListener longPressListener) {
            this.longPressListener = longPressListener;
            return this;
        }

        public void register() {
            final View view = target;
            if (tapListener != null) {
                final TapListener tap = tapListener;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tap.onTap(v);
                    }
                });
            }
            if (longPressListener != null) {
                final LongPressListener longPress = longPressListener;
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        longPress.onLongPress(v);
                        return true;
                    }
                });
            }
            final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(activity,
                    new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                        @Override
                        public boolean onScale(ScaleGestureDetector detector) {
                            float scale = Math.max(1f, Math.min(MAX_SCALE, view.getScaleX() * detector.getScaleFactor()));
                            view.setScaleX(scale);
                            view.setScaleY(scale);
                            return true;
                        }
                    });
            view.setOnTouchListener(new View.OnTouchListener() {
                private boolean pinching;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getActionMasked();
                    if (action == MotionEvent.ACTION_DOWN) {
                        pinching = false;
                    } else if (action == MotionEvent.ACTION_POINTER_DOWN && !pinching) {
                        // From the second finger on, the gesture is a pinch, not a tap or a long
                        // press, and the view's own touch handling gets no more of it.
                        pinching = true;
                        v.cancelLongPress();
                        v.setPressed(false);
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    scaleDetector.onTouchEvent(event);
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                    }
                    return pinching;
                }
            });
        }
    }
}
