/*
 * A form for flagging a photo post, with seven reason checkboxes that each carry a value key and a
 * text field for extra details. updateView rebuilds the checkboxes. Callers read the result
 * through getSelectdValues, which joins the keys of the checked boxes, and through
 * getAdditionalText.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.EEditText;

public class FlagPostView extends RCBaseObjectLinearView<EPostPhotoModel> {

	/**
	 * Field initializers run right after the superclass constructor returns. These lookups find
	 * their views only if that constructor has already put the layout from getLayoutInflationId in
	 * place.
	 */
	private LinearLayout checkboxesLayout = (LinearLayout) findViewById(R.id.checkboxesLayout);
	private EEditText additionalText = (EEditText) findViewById(R.id.additionalFeedbackDetails);

	public FlagPostView(Activity activity, EPostPhotoModel model) {
		super(activity, model);

		additionalText.setTextInputLayoutHint(RCi18n.CONSTANTS.additionalDetails());

		TextView messageLabel = (TextView) findViewById(R.id.messageLabel);

		messageLabel.setText(RCi18n.CONSTANTS.checkFeedbackEntriesHelpMsg());

	}

	@Override
	public void updateView() {
		// Clearing first lets updateView run more than once without duplicating the checkboxes.
		checkboxesLayout.removeAllViews();

		// The value keys are returned exactly as written, spelling included, by getSelectdValues.
		addCheckBox(RCi18n.CONSTANTS.adultOrIllegalContent(), "adultContent");
		addCheckBox(RCi18n.CONSTANTS.invasionOfPrivacy(), "invasionOfPrivacy");
		addCheckBox(RCi18n.CONSTANTS.harassmentBullying(), "harrassment");
		addCheckBox(RCi18n.CONSTANTS.hateSpeech(), "hateSpeach");
		addCheckBox(RCi18n.CONSTANTS.spam(), "spam");
		addCheckBox(RCi18n.CONSTANTS.impersonation(), "impersonation");
		addCheckBox(Ei18n.CONSTANTS.other(), "otherInappr");
	}

	public String getAdditionalText() {
		return additionalText.getText().toString();
	}

	public String getSelectdValues() {
		String result = "";
		// Each child is cast to FlagCheckBox, so checkboxesLayout must hold only boxes added
		// through addCheckBox. Each checked key is followed by ";", so checking spam and
		// impersonation gives "spam;impersonation;" and checking nothing gives "".
		for (int i = 0; i < checkboxesLayout.getChildCount(); i++) {
			FlagCheckBox cb = (FlagCheckBox) checkboxesLayout.getChildAt(i);
			if (cb.isChecked()) {
				result += cb.value + ";";
			}
		}
		return result;
	}

	public void addCheckBox(String option, String value) {
		FlagCheckBox cb = new FlagCheckBox(getContext());
		cb.setLayoutParams(LayoutParamsUtils.createWrapParams());
		// setPadding takes pixels, so the spacing does not scale with screen density.
		cb.setPadding(0, 10, 0, 10);
		cb.value = value;
		cb.setText(option);
		checkboxesLayout.addView(cb);
	}

	/**
	 * A checkbox that carries the key reported by getSelectdValues when it is checked.
	 */
	private class FlagCheckBox extends AppCompatCheckBox {

		String value;

		public FlagCheckBox(Context context) {
			super(context);
		}

		public FlagCheckBox(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public FlagCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
			super(context, attrs, defStyleAttr);
		}

	}


	@Override
	public int getLayoutInflationId() {
		return R.layout.flag_post_view;
	}

}
