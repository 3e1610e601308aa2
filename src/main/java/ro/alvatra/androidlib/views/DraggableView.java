/*
 * Frame that wraps one view with four corner handles and lets the user move it inside a container
 * FrameLayout and resize it from the handles. Dragging starts only after a delayed hook set on
 * touch-down has run, and a touch released before any hooked move counts as a click. Handle
 * touches go to handleResize, which changes the child's layout width and height, keeping its
 * aspect ratio while keepAspectRatio is set, and moves this frame so the opposite edges stay put.
 * onSizeChanged then pulls the frame back inside the container.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public class DraggableView<O> extends FrameLayout {
    /**
     * Offset from the raw touch point to this frame's position, captured when the drag hook runs
     * and added to each later raw point.
     */
    private float dX;
    private float dY;
    /**
     * Stays ACTION_DOWN unless a hooked move happened, which is how a tap is told apart from a
     * drag.
     */
    private int   lastAction;
    private SelfResetTimer timer = new SelfResetTimer();
    /**
     * When true, a drag step on an axis is applied only if the result stays inside the container;
     * otherwise that axis keeps its position.
     */
    private boolean        constrainToBounds = true;
    private View view;

    private View.OnClickListener onClickListener;
    private O object;

    /**
     * Handles are created and sized before setView, which adds them, and their gravity is set only
     * after initHandle has given them FrameLayout params to cast.
     */
    public DraggableView(Context ctx, View view, FrameLayout containerView) {
        super(ctx);
        setLayoutParams(LayoutParamsUtils.createWrapParams());
        this.container = containerView;
        ivTL = new ImageView(getContext());
        ivTR = new ImageView(getContext());
        ivBR = new ImageView(getContext());
        ivBL = new ImageView(getContext());
        initHandle(ivTL, R.drawable.ic_resize_handler_tl);
        initHandle(ivTR, R.drawable.ic_resize_handler_tr);
        initHandle(ivBR, R.drawable.ic_resize_handler_br);
        initHandle(ivBL, R.drawable.ic_resize_handler_bl);
        ((LayoutParams) ivTL.getLayoutParams()).gravity = Gravity.TOP | Gravity.LEFT;
        ((LayoutParams) ivTR.getLayoutParams()).gravity = Gravity.TOP | Gravity.RIGHT;
        ((LayoutParams) ivBL.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.LEFT;
        ((LayoutParams) ivBR.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.RIGHT;
        setView(view);
        // Reapplies the corner gravities on each global layout pass while a view is set.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                if(getView()!=null){
                    ((LayoutParams) ivTL.getLayoutParams()).gravity = Gravity.TOP | Gravity.LEFT;
                    ((LayoutParams) ivTR.getLayoutParams()).gravity = Gravity.TOP | Gravity.RIGHT;
                    ((LayoutParams) ivBL.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.LEFT;
                    ((LayoutParams) ivBR.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.RIGHT;
                }
            }
        });

    }

    public void setObject(O object) {
        this.object = object;
    }

    public O getObject() {
        return object;
    }

    public void setPosition(int x, int y) {
        setX(x);
        setY(y);
    }

    /**
     * The view must be non-null. aspectRatio is reset so the next resize measures the new view,
     * and the handles are added after it so they draw on top.
     */
    public void setView(View view) {
        this.view = view;
        aspectRatio = -1;
        removeAllViews();
        if(view.getLayoutParams()==null){
            view.setLayoutParams(LayoutParamsUtils.createWrapParams());
        }
        view.setPadding(0,0,0,0);
        addView(view);
        addView(ivTL);
        addView(ivTR);
        addView(ivBR);
        addView(ivBL);
    }

    private void initHandle(ImageView imageView, int imageRes) {
        // Each handle is a 28dp square with a translucent dark background; its listener consumes
        // all its touches, so they never reach the frame's drag handling.
        int size = (int) EAndroidUtils.convertDpToPixel(28, getContext());
        imageView.setLayoutParams(new LayoutParams(size, size));
        int p = 0;
        imageView.setPadding(p, p, p, p);
        imageView.setImageResource(imageRes);
        imageView.setBackgroundColor(Color.parseColor("#2a000000"));
        imageView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                handleResize(v, event);
                return true;
            }
        });
    }
    /**
     * Resize state captured on a handle's ACTION_DOWN: starting raw touch point, child size and
     * frame position.
     */
    private float difx, dify;
    private int   iw, ih;
    private float rdx, rdy;
    /**
     * Width limit as a fraction of the container: with a container 1000 wide, width must stay
     * above 300.
     */
    private float minScaleFactor    = 0.3f;
    /**
     * -1 means not yet measured; the first handle press sets it to the current child's width
     * divided by its height.
     */
    private float aspectRatio       = -1;
    private float minWidth          = 0;
    private float minHeight         = 0;
    private boolean keepAspectRatio = true;
    private void handleResize(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the container intercepting the rest of this gesture.
                container.requestDisallowInterceptTouchEvent(true);
                rdx = getX();
                rdy = getY();
                difx = event.getRawX();
                dify = event.getRawY();
                iw = getView().getWidth();
                ih = getView().getHeight();
                if(aspectRatio==-1){
                    aspectRatio = (iw*1.0f)/ih;
                }

                // With aspect ratio 1.5 and a container 1000 wide, minWidth is 300 and minHeight
                // 200; without the aspect lock, minHeight is 30% of the container height.
                minWidth = minScaleFactor*container.getWidth();
                if(keepAspectRatio){
                    minHeight = ( minWidth /aspectRatio);
                }
                else{
                    minHeight = minScaleFactor*container.getHeight();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                // Positive difx1 means the finger moved left and positive dify1 means up; with the
                // aspect lock, dify1 is difx1 divided by the ratio.
                float difx1 = difx - event.getRawX();
                float dify1 = dify - event.getRawY();
                if(keepAspectRatio){
                    dify1 = difx1 / aspectRatio;
                }
                // Top-left example: iw 400, ratio 2 and the finger 50 left give difx1 50, dify1
                // 25, neww 450 and newh 225, and the frame moves 50 left and 25 up so the
                // bottom-right corner stays fixed.
                float ndx = rdx - difx1;
                float ndy = rdy - dify1;
                float yScaleDelta = rdy + dify1;
                int neww = (int) (iw + difx1);
                int newh = (int) (neww / aspectRatio);

                if (v == ivTL) {
                    // Each dimension is applied only when strictly between its minimum and the
                    // container size; otherwise it keeps its last value.
                    if (neww > minWidth && neww < container.getWidth()){
                        setX(ndx);
                        getView().getLayoutParams().width = neww;
                    }
                    if (newh > minHeight && newh < container.getHeight()){
                        setY(ndy);
                        getView().getLayoutParams().height = newh;
                    }

                }
                else {
                    // Top-right grows as the finger moves right, so width is iw - difx1; with the
                    // lock, 40 right at ratio 2 gives dify1 -20, so Y moves up 20 as height grows
                    // 20 and the bottom edge stays fixed.
                    if (v == ivTR) {
                        if (keepAspectRatio) {
                            neww = (int) ((iw - difx1));
                            newh = (int) (neww / aspectRatio);
                            if (neww > minWidth && neww < container.getWidth())
                                getView().getLayoutParams().width = neww;
                            if (newh > minHeight && newh < container.getHeight()) {
                                getView().getLayoutParams().height = newh;
                                setY(yScaleDelta);
                            }
                        }
                        else {
                            neww = (int) ((iw - difx1));
                            if (neww > minWidth && neww < container.getWidth())
                                getView().getLayoutParams().width = neww;
                            if (newh > minHeight && newh < container.getHeight()) {
                                getView().getLayoutParams().height = newh;
                                setY(ndy);
                            }
                        }
                    }
                    else if (v == ivBL) {
                        // Bottom-left grows leftward like top-left and shifts X with the width,
                        // but keeps Y so the top edge stays fixed.
                        if (keepAspectRatio) {
                            neww = (int) (iw + difx1);
                            newh = (int) (neww / aspectRatio);
                            if (neww > minWidth && neww < container.getWidth()){
                                getView().getLayoutParams().width = neww;
                                setX(ndx);
                            }

                            if (newh > minHeight && newh < container.getHeight())
                                getView().getLayoutParams().height = newh;
                        }
                        else {
                            neww = (int) (iw + difx1);
                            newh = (int) ((int) (iw - difx1) / aspectRatio);
                            if (neww > minWidth && neww < container.getWidth()){
                                getView().getLayoutParams().width = neww;
                                setX(ndx);
                            }

                            if (newh > minHeight && newh < container.getHeight())
                                getView().getLayoutParams().height = newh;
                        }
                    }
                    else if (v == ivBR) {
                        // Bottom-right keeps the frame's position and only changes the child size,
                        // so the top-left corner stays fixed.
                        neww = (int) (iw - difx1);
                        newh = (int) (neww / aspectRatio);
                        if (neww > minWidth && neww < container.getWidth())
                            getView().getLayoutParams().width = neww;
                        if (newh > minHeight && newh < container.getHeight())
                            getView().getLayoutParams().height = newh;
                    }

                }
                // Layout param edits take effect only after a layout request.
                getView().requestLayout();
                break;
        }
    }

    private FrameLayout container;
    private ImageView   ivTL, ivTR, ivBR, ivBL;

    public void setResizeEnabled(boolean enabled) {
        // GONE both hides the handles and stops them receiving touches.
        ivTL.setVisibility(enabled ? VISIBLE : GONE);
        ivTR.setVisibility(enabled ? VISIBLE : GONE);
        ivBL.setVisibility(enabled ? VISIBLE : GONE);
        ivBR.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * Set by the delayed hook on touch-down; moves are ignored until then.
     */
    private boolean hooked = false;

    public View getView() {
        return view;
    }

    public FrameLayout getContainer() {
        return container;
    }

    public void setClickActionListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // super's result is ignored; the four handled actions always return true so the frame
        // keeps receiving the gesture.
        super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastAction = MotionEvent.ACTION_DOWN;
                container.requestDisallowInterceptTouchEvent(true);
                final float downRawX = event.getRawX();
                final float downRawY = event.getRawY();
                // The hook runs after the 150 delay given to the timer. Example: frame X 100 and
                // down raw X 250 give dX -150, so a later raw X 300 places the frame at 150.
                timer.run(new Runnable() {
                    @Override
                    public void run() {
                        hooked = true;
                        dX = getX() - downRawX;
                        dY = getY() - downRawY;
                    }
                }, 150);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves before the hook runs change nothing and leave lastAction at ACTION_DOWN,
                // so such a release still counts as a click.
                if (hooked) {
                    if (constrainToBounds){
                        // The allowed range runs from 0 up to, but not including, container width
                        // minus frame width; out-of-range steps are skipped rather than clamped.
                        if (event.getRawX() + dX < container.getWidth()-getWidth() && event.getRawX() + dX >=0) {
                            setX(event.getRawX() + dX);
                        }
                        if (event.getRawY() + dY < container.getHeight()-getHeight() && event.getRawY() + dY >=0) {
                            setY(event.getRawY() + dY);
                        }

                    }
                    else {
                        setX(event.getRawX() + dX);
                        setY(event.getRawY() + dY);
                    }
                    lastAction = MotionEvent.ACTION_MOVE;
                }
                break;
            case MotionEvent.ACTION_UP:
                hooked = false;
                // Cancelling drops a hook that has not run yet, so it cannot set hooked after the
                // release.
                timer.cancel();
                if(lastAction==MotionEvent.ACTION_DOWN){
                    if(onClickListener!=null){
                        onClickListener.onClick(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                hooked = false;
                timer.cancel();
                break;
            default:
                // Other actions, such as a second pointer going down, are reported as unhandled.
                return false;
        }
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // After a resize the frame is pulled back inside the container: with a container 1000
        // wide, a frame 300 wide and X 800, X becomes 700.
        if(getX()<0){
            setX(0);
        }
        else if(getX()>container.getWidth()-getWidth()){
            setX(container.getWidth()-getWidth());
        }

        if(getY()<0) {
            setY(0);
        }
        else if(getY()>container.getHeight()-getHeight()){
            setY(container.getHeight()-getHeight());
        }

    }
}
