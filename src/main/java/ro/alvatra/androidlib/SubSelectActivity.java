/*
 * Builds a menu screen of buttons from the SubSelector list a subclass returns, adds them in order
 * to the options layout and shows a logo supplied by the subclass. Each SubSelector gives a
 * button's text and its action: an explicit intent, an activity class to open or a custom click
 * listener, with the option to finish this screen first. setDefaultContextView chooses the layout,
 * which must contain both views looked up in onCreate.
 */
package ro.alvatra.androidlib;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import ro.alvatra.androidlib.base.EBaseActionActivity;

/**
 * class for easy extend Activities
 *
 */
public abstract class SubSelectActivity extends EBaseActionActivity {
	
	/**
	 * Button description: text and action are read once when the button is built, but
	 * finishActivity is read at click time, so changing it later still takes effect.
	 */
	public static class SubSelector {
		private String text;
		private Class activityClass;
		private boolean finishActivity;
		private View.OnClickListener customListener;
		private Intent actionIntent;
		
		public SubSelector(String text) {
			super();
			this.text = text;
		}
		
		public String getText() {
			return text;
		}
		
		public void setText(String text) {
			this.text = text;
		}

		public Intent getActionIntent() {
			return actionIntent;
		}

		public void setActionIntent(Intent actionIntent) {
			this.actionIntent = actionIntent;
		}

		public View.OnClickListener getCustomListener() {
			return customListener;
		}

		public void setCustomListener(View.OnClickListener customListener) {
			this.customListener = customListener;
		}

		public Class getActivityClass() {
			return activityClass;
		}

		public void setActivityClass(Class activityClass) {
			this.activityClass = activityClass;
		}

		public boolean isFinishActivity() {
			return finishActivity;
		}

		public void setFinishActivity(boolean finishActivity) {
			this.finishActivity = finishActivity;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lookups below only work once a content view containing these ids is in place.
		super.onCreate(savedInstanceState);

		LinearLayout listLayout = (LinearLayout) findViewById(R.id.sub_select_options_layout);
		for (final SubSelector subSelector : createSelectors()) {
			Button btn = createButton(subSelector);

			// layout params exist only after the button is added
			listLayout.addView(btn);

			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btn.getLayoutParams();
			// Adds 10 pixels to the default bottom margin to space the buttons apart.
			params.bottomMargin += 10;
			btn.setLayoutParams(params);
		}

		ImageView ivMainLogo = (ImageView) findViewById(R.id.sub_select_main_logo);
		// The logo is set as the view's background, not as its image source.
		ivMainLogo.setBackgroundResource(getLogoResId());
	}

	private Button createButton(final SubSelector subSelector) {
		LayoutInflater inflater = getLayoutInflater();
		// Inflating with a null parent leaves the button without layout params until addView
		// supplies defaults, which is why onCreate changes margins only after adding it.
		Button btn = (Button) inflater.inflate(R.layout.sub_select_button, null);
		btn.setText(subSelector.getText());
		
		Intent intent = null;
		
		// An explicit action intent wins, an activity class is used only when no intent is set,
		// and the custom listener is used only when neither is set; for example, a selector with
		// both an intent and a listener ignores the listener.
		if (subSelector.getActionIntent() == null && subSelector.getActivityClass() != null) {
			intent = new Intent();
			intent.setClass(this, subSelector.getActivityClass());
		} else if (subSelector.getActionIntent() != null) {
			intent = subSelector.getActionIntent();
		}

		if (intent != null) {
			// The anonymous listener needs a final reference to the chosen intent.
			final Intent fintent = intent;
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (subSelector.isFinishActivity()) {
						// Finishing first does not stop the new activity from starting; this
						// screen just leaves the back stack.
						finish();
					}
	
					startActivity(fintent);
				}
			});
		} else {
			// When neither an intent nor a listener is set, the listener is null and the button
			// does nothing when clicked.
			btn.setOnClickListener(subSelector.getCustomListener());
		}
		
		return btn;
	}

	protected abstract List<SubSelector> createSelectors();

	protected abstract int getLogoResId();

	@Override
	protected void setDefaultContextView() {
		// Nav-drawer screens use getContentViewResId and others use base_action_activity;
		// whichever layout is chosen needs the two ids read in onCreate.
		setContentView(isWithNavDrawer() ? getContentViewResId() : R.layout.base_action_activity);
	}

	protected int getContentViewResId() {
		// Subclasses may override this to supply another layout, which is used only in the
		// nav-drawer case.
		return R.layout.subselect_activity;
	}
}
