/*
 * Runs a multi-step walkthrough by showing subclass-supplied step fragments in a pager, one page
 * per step in the order `createSteps` returns them. `onCreate` only calls super, so a subclass
 * must call `initWalkthrough` before the adapter-based methods run; `showLoading`,
 * `onActivityResult` and `onNextButton` read the adapter without a null check. The Next button
 * asks the current step's `moveToNextStep`, then `showNextStep` either advances the pager or
 * finishes the activity on the last page. Each page selection refreshes the indicator, the Next
 * label and the Back visibility, and calls the step's `onPageDisplayed`. `pagePosition` is the
 * shared index every current-step lookup uses.
 */
package ro.alvatra.androidlib.base.walkthrough;

import android.animation.ArgbEvaluator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseActionActivity;
import ro.alvatra.androidlib.base.EBaseFragment;
import ro.alvatra.androidlib.base.onboarding.OnboardingPageTransformer;
import ro.alvatra.androidlib.i18n.Ei18n;

public abstract class WalkthroughActivity extends EBaseActionActivity {
	private Button nextBtn;
	private Button backBtn;
	private TextView pageNumberText;
	/**
	 * Index of the step currently shown; `showNextStep` and `showPreviousStep` change it, and
	 * `onPageSelected` sets it again.
	 */
	private int pagePosition = 0;

	private WalkthroughAdapter walkthroughAdapter;
	private CustomViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	protected void initWalkthrough() {
		setContentView(R.layout.walkthrough_activity_layout);

		pageNumberText = (TextView) findViewById(R.id.pageNumberText);
		nextBtn = (Button) findViewById(R.id.btn_next);
		backBtn = (Button) findViewById(R.id.btn_back);
		backBtn.setText(Ei18n.CONSTANTS.back());

		List<WalkthroughStepFragment> steps = createSteps();
		int count = steps.size();

		// Evaluated once with the starting position. With one step, count - 1 is 0, so Next is
		// hidden; with three steps it stays visible. `updatePageState` never changes this
		// visibility later.
		nextBtn.setVisibility(pagePosition == count - 1 ? View.GONE : View.VISIBLE);

		ArgbEvaluator evaluator = new ArgbEvaluator();

		viewPager = (CustomViewPager) findViewById(R.id.wt_viewpager);
		viewPager.setSwipeLocked(true);
		walkthroughAdapter = new WalkthroughAdapter(getSupportFragmentManager(), steps);
		viewPager.setAdapter(walkthroughAdapter);
		viewPager.setPageTransformer(false, new OnboardingPageTransformer());

		// The page listener is attached only after this, so the first page's indicator, buttons
		// and `onPageDisplayed` are applied directly here.
		updatePageState(0);

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Keeps `pagePosition` matching the page the pager reports, so later lookups by
				// `getPagePosition` hit the shown step.
				pagePosition = position;
				updatePageState(pagePosition);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is null until `initWalkthrough` has run, so resuming before that skips
		// notifying a step.
		if (walkthroughAdapter != null) {
			WalkthroughStepFragment frag = (WalkthroughStepFragment) walkthroughAdapter.getItem(getPagePosition());
			frag.onPageDisplayed();
		}
	}

	public void setBottomBarLayoutVisible(boolean visible) {
		findViewById(R.id.bottomBarLayout).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showLoading(boolean showLoader) {
		WalkthroughStepFragment frag = (WalkthroughStepFragment) walkthroughAdapter.getItem(getPagePosition());
		frag.onShowLoading(showLoader);
	}

	/**
	 * For position 1 of 3 this shows "2/3", takes the Next label from the second step, makes Back
	 * visible and tells that step it is displayed.
	 */
	private void updatePageState(int position) {
		updateIndicator(position, walkthroughAdapter.getCount());
		WalkthroughStepFragment fragment = (WalkthroughStepFragment) walkthroughAdapter.getItem(position);
		nextBtn.setText(fragment.getNextStepText());
		backBtn.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		fragment.onPageDisplayed();
	}

	@Override
	protected void onEntityUpdateReceived(ObjectModel objModel) {
		super.onEntityUpdateReceived(objModel);
		// Entity updates reach every fragment the adapter holds, not just the visible step.
		if (walkthroughAdapter != null && walkthroughAdapter.getFragments() != null) {
			for (EBaseFragment frag : walkthroughAdapter.getFragments()) {
				frag.onEntityUpdateReceived(objModel);
			}
		}
	}

	/**
	 * Called once by `initWalkthrough`; list order is page order, and the list size sets the page
	 * count.
	 */
	protected abstract List<WalkthroughStepFragment> createSteps();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Super routes fragment-tagged results; results are also passed to the current step.
		super.onActivityResult(requestCode, resultCode, data);
		WalkthroughStepFragment frag = (WalkthroughStepFragment) walkthroughAdapter.getItem(getPagePosition());
		frag.onActivityResult(requestCode,resultCode,data);
	}

	private void updateIndicator(int index, int maxPages) {
		// A walkthrough of zero or one page shows no counter; otherwise it is 1-based, e.g. index
		// 0 of 4 gives "1/4".
		if (maxPages <= 1) {
			pageNumberText.setText("");
		} else {
			pageNumberText.setText((index + 1) + "/" + maxPages);
		}
	}

	public void onNextButton(View v) {
		WalkthroughStepFragment frag = (WalkthroughStepFragment)walkthroughAdapter.getItem(getPagePosition());
		// A step returns false to keep the user on the current page, e.g. while its input is
		// incomplete.
		boolean canMoveToNextStep = frag.moveToNextStep();

		if(canMoveToNextStep) {
			showNextStep();
		}
	}

	public int getPagePosition() {
		return pagePosition;
	}

	protected void showNextStep() {
		int pos = getPagePosition();
		// With 3 steps, positions 0 and 1 advance; position 2 is the last, so the activity
		// finishes instead.
		if (pos < (walkthroughAdapter.getCount() - 1)) {
			// The index is changed before `setCurrentItem` so it is already correct when
			// `onPageSelected` fires.
			this.pagePosition++;
			viewPager.setCurrentItem(pagePosition,true);
		} else {
			this.finish();
		}
	}

	protected void showPreviousStep() {
		int pos = getPagePosition();
		// On the first page this does nothing, so Back there leaves the user in place.
		if (pos > 0) {
			this.pagePosition--;
			viewPager.setCurrentItem(pagePosition,true);
		}

	}

	public void onFinishButton(View v) {
		// Finishing goes through the same step gate and last-page check as Next.
		onNextButton(v);
	}

	public void onBackButton(View v) {
		showPreviousStep();
	}

	@Override
	public void onBackPressed() {
		// Only dev users get the default back behaviour; for everyone else back steps to the
		// previous page, and it does nothing on the first page.
		if(PermissionsLoader.isCurrentUserDev()){
			super.onBackPressed();
		} else {
			showPreviousStep();
		}
	}
}
