/*
 * Floating action button that redraws RapidFloatingActionButton using its own copies of the icon,
 * colours and circle properties. The constructors read the XML attributes and then build the
 * display. After that the setters only store values, and build() must be called to redraw with
 * them. The view draws a circle background that changes on press and holds the icon in a centred
 * ImageView. It measures itself square, forwards clicks to both listeners, and adds a rotation of
 * the icon to the expand and collapse animator sets that the caller supplies.
 */
package ro.alvatra.androidlib.base;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wangjie.rapidfloatingactionbutton.R;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.constants.RFABSize;
import com.wangjie.rapidfloatingactionbutton.listener.OnRapidFloatingActionListener;
import com.wangjie.rapidfloatingactionbutton.listener.OnRapidFloatingButtonSeparateListener;
import com.wangjie.rapidfloatingactionbutton.util.RFABImageUtil;
import com.wangjie.rapidfloatingactionbutton.util.RFABShape;
import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil;
import com.wangjie.rapidfloatingactionbutton.util.RFABViewUtil;
import com.wangjie.rapidfloatingactionbutton.widget.CircleButtonDrawable;
import com.wangjie.rapidfloatingactionbutton.widget.CircleButtonProperties;

public class ERapidFloatingActionButton extends RapidFloatingActionButton implements View.OnClickListener {

    private static final int DEFAULT_BUTTON_DRAWABLE_RES_ID = R.drawable.rfab__drawable_rfab_default;
    public static final String IDENTIFICATION_CODE_NONE = "";

    /**
     * No attributes are parsed here, so both colours stay 0 and the default icon is used.
     */
    public ERapidFloatingActionButton(Context context) {
        super(context);
        initAfterConstructor();
    }

    public ERapidFloatingActionButton(Context context, AttributeSet attrs) {
        // Fields declared in this class are initialised only after the super constructor returns,
        // so attributes are parsed here, after that point and before the display is built.
        super(context, attrs);
        parserAttrs(context, attrs, 0, 0);
        initAfterConstructor();
    }

    public ERapidFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parserAttrs(context, attrs, defStyleAttr, 0);
        initAfterConstructor();
    }

    public ERapidFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parserAttrs(context, attrs, defStyleAttr, defStyleRes);
        initAfterConstructor();
    }


    /**
     * Set from the rfab_identification_code attribute, or kept at IDENTIFICATION_CODE_NONE when
     * that attribute is absent.
     */
    private String identificationCode = IDENTIFICATION_CODE_NONE;
    @Override
    public String getIdentificationCode() {
        return identificationCode;
    }

    @Override
    public void setIdentificationCode(String identificationCode) {
        this.identificationCode = identificationCode;
    }

    private Drawable buttonDrawable;
    /**
     * A value of 0 or more takes priority over buttonDrawable in refreshRFABDisplay; -1 means
     * unset.
     */
    private int buttonResId = -1;
    private int normalColor;
    private int pressedColor;
    private CircleButtonProperties rfabProperties = new CircleButtonProperties();
    /**
     * Side length in pixels of both the icon and its ImageView; 48 dp unless changed.
     */
    private int buttonDrawableSize;
    private ImageView centerDrawableIv;

    private OnRapidFloatingActionListener onRapidFloatingActionListener;
    private OnRapidFloatingButtonSeparateListener onRapidFloatingButtonSeparateListener;

    @Override
    public ImageView getCenterDrawableIv() {
        return centerDrawableIv;
    }

    @Override
    public void setOnRapidFloatingActionListener(OnRapidFloatingActionListener onRapidFloatingActionListener) {
        this.onRapidFloatingActionListener = onRapidFloatingActionListener;
    }

    @Override
    public void setOnRapidFloatingButtonSeparateListener(OnRapidFloatingButtonSeparateListener onRapidFloatingButtonSeparateListener) {
        this.onRapidFloatingButtonSeparateListener = onRapidFloatingButtonSeparateListener;
    }

    /**
     * Reads the styleable attributes into the fields. Defaults are the library's colour resources,
     * the NORMAL size when rfab_size is missing, and 0 for each shadow value. The TypedArray is
     * recycled even if a read throws.
     */
    private void parserAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RapidFloatingActionButton
                , defStyleAttr, defStyleRes);
        try {
            identificationCode = typedArray.getString(R.styleable.RapidFloatingActionButton_rfab_identification_code);
            if (identificationCode == null) {
                identificationCode = IDENTIFICATION_CODE_NONE;
            }

            buttonDrawable = typedArray.getDrawable(R.styleable.RapidFloatingActionButton_rfab_drawable);
            normalColor = typedArray.getColor(R.styleable.RapidFloatingActionButton_rfab_color_normal
                    , getContext().getResources().getColor(R.color.rfab__color_background_normal));
            pressedColor = typedArray.getColor(R.styleable.RapidFloatingActionButton_rfab_color_pressed
                    , getContext().getResources().getColor(R.color.rfab__color_background_pressed));

            int size = typedArray.getInt(R.styleable.RapidFloatingActionButton_rfab_size
                    , RFABSize.NORMAL.getCode());
            rfabProperties.setStandardSize(RFABSize.getRFABSizeByCode(size));

            rfabProperties.setShadowColor(typedArray.getInt(R.styleable.RapidFloatingActionButton_rfab_shadow_color, 0));
            rfabProperties.setShadowDx(typedArray.getDimensionPixelSize(R.styleable.RapidFloatingActionButton_rfab_shadow_dx, 0));
            rfabProperties.setShadowDy(typedArray.getDimensionPixelSize(R.styleable.RapidFloatingActionButton_rfab_shadow_dy, 0));
            rfabProperties.setShadowRadius(typedArray.getDimensionPixelSize(R.styleable.RapidFloatingActionButton_rfab_shadow_radius, 0));
        } finally {
            typedArray.recycle();
        }
    }

    private void initAfterConstructor() {
        setOnClickListener(this);

        // dip2px converts 48 dp to pixels for the current screen density.
        buttonDrawableSize = RFABTextUtil.dip2px(getContext(), 48F);
        refreshRFABDisplay();
    }

    /**
     * Rebuilds everything shown from the current fields, serving both construction and build().
     * For the icon, a resource id of 0 or more is loaded fresh each time; otherwise an explicitly
     * set drawable is kept, and the library default is loaded only when neither exists.
     */
    private void refreshRFABDisplay() {
        // init buttonDrawable.
        if (buttonResId >= 0) {
            buttonDrawable = RFABImageUtil.getResourceDrawableBounded(getContext(), buttonResId, buttonDrawableSize);
        } else if (buttonDrawable == null) {
            buttonDrawable = RFABImageUtil.getResourceDrawableBounded(getContext(), DEFAULT_BUTTON_DRAWABLE_RES_ID, buttonDrawableSize);
        }

        // Both circles share rfabProperties, so size and shadow settings apply equally to the
        // normal and pressed states, and the selector switches between them on press.
        CircleButtonDrawable drawable = new CircleButtonDrawable(getContext(), rfabProperties, normalColor);
        CircleButtonDrawable drawablePressed = new CircleButtonDrawable(getContext(), rfabProperties, pressedColor);
        RFABViewUtil.setBackgroundDrawable(this, RFABShape.selectorClickSimple(drawable, drawablePressed));
        setLayerType(View.LAYER_TYPE_SOFTWARE, drawable.getPaint());
        // init button background end

        removeAllViews();
        // Old children were removed just before, so repeated builds leave a single centred icon
        // view.
        centerDrawableIv = new ImageView(getContext());
        addView(centerDrawableIv);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(buttonDrawableSize, buttonDrawableSize);
        params.gravity = Gravity.CENTER;
        centerDrawableIv.setLayoutParams(params);

        // init center drawable
        resetCenterImageView();
    }

    private void resetCenterImageView() {
        // The bounds match the square layout size that refreshRFABDisplay gives the ImageView.
        buttonDrawable.setBounds(0, 0, buttonDrawableSize, buttonDrawableSize);
        centerDrawableIv.setImageDrawable(buttonDrawable);
    }

    /**
     * The superclass measures the children first; the button then forces its own square size from
     * rfabProperties, ignoring the parent's measure specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int size = rfabProperties.getRealSizePx(getContext());
        setMeasuredDimension(size, size);
    }

    /**
     * The action listener is told before the separate listener; either may be absent.
     */
    @Override
    public void onClick(View v) {
        if (onRapidFloatingActionListener != null) {
            onRapidFloatingActionListener.onRFABClick();
        }
        if (onRapidFloatingButtonSeparateListener != null) {
            onRapidFloatingButtonSeparateListener.onRFABClick();
        }
    }


    @Override
    public CircleButtonProperties getRfabProperties() {
        return rfabProperties;
    }

    /**
     * Only stores the value: nothing changes on screen until build(), and a resource id set
     * through setButtonResId overrides it.
     */
    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        this.buttonDrawable = buttonDrawable;
    }

    public void setButtonResId(int buttonResId) {
        this.buttonResId = buttonResId;
    }

    /**
     * Takes pixels and also sizes the ImageView, but only from the next build() onward.
     */
    public void setButtonDrawableSize(int buttonDrawableSize) {
        this.buttonDrawableSize = buttonDrawableSize;
    }

    @Override
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void setPressedColor(int pressedColor) {
        this.pressedColor = pressedColor;
    }

    @Override
    public void build() {
        refreshRFABDisplay();
    }

    /**
     * A single animator is shared by expand and collapse and is reconfigured on each use.
     */
    private ObjectAnimator mDrawableAnimator;
    private OvershootInterpolator mOvershootInterpolator;

    /**
     * Cancels any running rotation, then points the shared animator at the icon to turn it from 0
     * to -45 degrees with an overshoot. It then adds the animator to the caller's set so it runs
     * alongside the other animators.
     */
    @Override
    public void onExpandAnimator(AnimatorSet animatorSet) {
        ensureDrawableAnimator();
        ensureDrawableInterpolator();

        mDrawableAnimator.cancel();
        mDrawableAnimator.setTarget(centerDrawableIv);
        mDrawableAnimator.setFloatValues(0, -45);
        // rotation 对应 setRotation
        mDrawableAnimator.setPropertyName("rotation");
        mDrawableAnimator.setInterpolator(mOvershootInterpolator);

        animatorSet.playTogether(mDrawableAnimator);
    }

    /**
     * Mirror of onExpandAnimator: rotates the icon from -45 back to 0 degrees.
     */
    @Override
    public void onCollapseAnimator(AnimatorSet animatorSet) {
        ensureDrawableAnimator();
        ensureDrawableInterpolator();

        mDrawableAnimator.cancel();
        mDrawableAnimator.setTarget(centerDrawableIv);
        mDrawableAnimator.setFloatValues(-45, 0);
        mDrawableAnimator.setPropertyName("rotation");
        mDrawableAnimator.setInterpolator(mOvershootInterpolator);

        animatorSet.playTogether(mDrawableAnimator);
    }

    /**
     * Created on the first expand or collapse.
     */
    private void ensureDrawableAnimator() {
        if (mDrawableAnimator == null) {
            mDrawableAnimator = new ObjectAnimator();
        }
    }

    private void ensureDrawableInterpolator() {
        if (mOvershootInterpolator == null) {
            mOvershootInterpolator = new OvershootInterpolator();
        }
    }

}
