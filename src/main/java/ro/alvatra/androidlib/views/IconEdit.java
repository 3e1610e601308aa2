/*
 * Single-line text input with a leading icon and a clear button. A text watcher on the edit field
 * hides the clear button while the text is empty and shows it otherwise. Tapping the clear button
 * empties the field, which hides the button again. The icon comes from a resource id or is loaded
 * from a URL through EImageUtils.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.Utils;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class IconEdit extends EBaseLinearView {

    private EEditText editTextView;
    private ImageView iconView;
    private ImageView clearIcon;

    public IconEdit(Context context) {
        super(context);

        init();
    }

    public IconEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        iconView = (ImageView) findViewById(R.id.ie_icon);
        editTextView = (EEditText) findViewById(R.id.ie_text);
        // The watcher reads clearIcon, which is assigned a few lines below. No text change may
        // happen before that assignment, or the callback hits a null field.
        editTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearIcon.setVisibility(Utils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        clearIcon = (ImageView) findViewById(R.id.ie_clear);
        clearIcon.setVisibility(View.GONE);
        clearIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editTextView.setText("");
            }
        });
        // This runs after clearIcon is assigned and starts the field empty with the clear button
        // hidden.
        setText("");

        getEditTextView().setFocusableInTouchMode(true);
        getEditTextView().setLines(1);
        getEditTextView().setMaxLines(1);
        // Plain text input that capitalises the first letter of each sentence and is limited to a
        // single line.
        getEditTextView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);

    }

    public void setText(String text) {
        editTextView.setText(text);
    }

    public void setIconResId(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconURL(String url) {
        EImageUtils.loadImage(getContext(), iconView, url);
    }

    /**
     * Returned as a TextView, although the field is an EEditText.
     */
    public TextView getEditTextView() {
        return editTextView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    public void setCloseColor(int color) {
        clearIcon.setColorFilter(color);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.icon_edit;
    }

}
