/*
 * Runs the onboarding flow: static starters copy a list of tips into an Intent, open this activity
 * and mark those tips as read; onCreate turns each tip into an OnboardingItem and shows them in a
 * ViewPager. Button visibility and the page counter are recomputed from the current page both at
 * startup and on every page selection, so the first page offers skip and the last offers finish
 * instead of next. Finish and cancel both close the activity and open the optional goto Intent,
 * and back presses are ignored.
 */
package ro.alvatra.androidlib.base.onboarding;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ETipModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.BaseTipsSync;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.i18n.Ei18n;

public class OnboardingViewActivity extends AppCompatActivity {


    /**
     * Intent extra keys shared by the static starters and onCreate.
     */
    public static final String ONBOARDING_ITEMS_EXTRA = "ONBOARDING_ITEMS_EXTRA";
    public static final String ONBOARDING_GOTO_EXTRA = "ONBOARDING_GOTO_EXTRA";
    public static final String ONBOARDING_FINISH_BUTTON = "ONBOARDING_FINISH_BUTTON";
    /**
     * Index of the page on screen, shared by the button handlers and the page listener; starts at
     * 0 to match the pager's first page.
     */
    private int pagePosition = 0;

    private TextView pageNumberText;

    private Button finishBtn;
    private Button cancelBtn;
    private ImageButton nextBtn;
    private ImageButton prevBtn;
    private ViewPager viewPager;

    /**
     * Activity to open when the flow ends; null when the starter passes none, as
     * startOnboardingActivity does.
     */
    private Intent gotoIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity_layout);


        // The items extra must be present: a missing extra gives null and the loop below throws.
        ArrayList<ETipModel> tips =
                (ArrayList<ETipModel>) getIntent().getSerializableExtra(ONBOARDING_ITEMS_EXTRA);
        List<OnboardingItem> items = new ArrayList<>();
        for (ETipModel tip: tips) {
            // Testing tips get a fixed card top title; all others get an empty one.
            String title = tip.isTesting() ? "Tip card in testing" : "";
            // Arguments follow the constructor's order of video, image, then webpage URL.
            OnboardingItem item = new OnboardingItem(tip.getVideoUrl(), tip.getImageLink(), tip.getWebpageUrl(),
                    tip.getTitle(), tip.getDescription(), title);
          items.add(item);
        }
        gotoIntent = getIntent().getParcelableExtra(ONBOARDING_GOTO_EXTRA);

        pageNumberText = findViewById(R.id.pageNumberText);
        nextBtn = findViewById(R.id.btn_next);
        prevBtn = findViewById(R.id.btn_previous);
        finishBtn = findViewById(R.id.btn_finish);
        cancelBtn = findViewById(R.id.btn_cancel);
        // A null finish title, as from startOnboardingStartupTipsActivity, falls back to the
        // localized got-it text.
        String finishTitle = getIntent().getExtras().getString(ONBOARDING_FINISH_BUTTON);
        if (finishTitle == null) {
            finishBtn.setText(Ei18n.CONSTANTS.gotIt());
        }
        else {
           finishBtn.setText(finishTitle);
        }
        cancelBtn.setText(Ei18n.CONSTANTS.skip());

        // Final so the anonymous page listener can read it.
        final int itemsSize = items.size();
        updateIndicator(pagePosition, itemsSize);
        // For three items at position 0, next and skip show while previous and finish are hidden.
        // With one item, position 0 is both first and last, so only finish shows and the itemsSize
        // != 1 check hides skip.
        nextBtn.setVisibility(pagePosition == itemsSize-1 ? View.GONE : View.VISIBLE);
        prevBtn.setVisibility(pagePosition == 0 ? View.GONE : View.VISIBLE);
        cancelBtn.setVisibility(pagePosition <= 0 && itemsSize != 1 ? View.VISIBLE : View.GONE);
        finishBtn.setVisibility(pagePosition == itemsSize-1 ? View.VISIBLE : View.GONE);

        ArgbEvaluator evaluator = new ArgbEvaluator();


        viewPager = findViewById(R.id.onboarding_viewpager);
        // Instantiating pagerAdapter.
        OnboardingAdapter pagerAdapter = new OnboardingAdapter(getSupportFragmentManager(), items);
        // Setting adapter.
        viewPager.setAdapter(pagerAdapter);
        // reverseDrawingOrder false keeps pages drawn in their natural order while the transformer
        // runs.
        viewPager.setPageTransformer(false, new OnboardingPageTransformer());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps pagePosition in step with swipes so the next and previous buttons move
                // from the page actually on screen.
                pagePosition = position;
                updateIndicator(pagePosition, itemsSize);
                nextBtn.setVisibility(position == itemsSize-1 ? View.GONE : View.VISIBLE);
                prevBtn.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                cancelBtn.setVisibility(position <= 0 && itemsSize != 1 ? View.VISIBLE : View.GONE);
                finishBtn.setVisibility(position == itemsSize-1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateIndicator(int pagePosition, int itemsSize) {
        // One page or none shows no counter; otherwise it is 1-based, e.g. index 1 of 4 reads 2/4.
        if (itemsSize <= 1) {
            pageNumberText.setText("");
        }
        else {
            pageNumberText.setText((pagePosition+1) + "/" + itemsSize);
        }
    }

    /**
     * Stays in range only because the next button is hidden on the last page; onPageSelected then
     * refreshes the buttons and counter.
     */
    public void onNextButton(View v) {
        pagePosition++;
        viewPager.setCurrentItem(pagePosition, true);
    }

    public void onPrevButton(View v) {
        pagePosition--;
        viewPager.setCurrentItem(pagePosition, true);
    }

    /**
     * finish only schedules this activity's teardown, so the goto activity started right after
     * still launches.
     */
    public void onFinishButton(View v) {
        finish();

        if (gotoIntent != null) {
            startActivity(gotoIntent);
        }
    }

    /**
     * Skip behaves the same as finish: close, then open the goto Intent if one was given.
     */
    public void onCancelButton(View v) {
        finish();

        if (gotoIntent != null) {
            startActivity(gotoIntent);
        }
    }

    /**
     * No body, so the back key does nothing and the flow ends only through the finish or skip
     * buttons.
     */
    @Override
    public void onBackPressed(){
    }

    private List<OnboardingItem> generateTestItems() {
        List<OnboardingItem> result = new LinkedList<>();
        return result;
    }

    /**
     * Shows every tip stored under refkey in the sync's full map; a key with no entry gives null
     * and the ArrayList copy throws. Tips are marked read right after startActivity, which only
     * queues the launch, so they count as read before the user sees them.
     */
    public static void startOnboardingByRefsActivity(Context c, String refkey, Intent goToIntent, String finishButton, BaseTipsSync tipsSync) {
        Intent i = new Intent(c, OnboardingViewActivity.class);
        Map<String, List<ETipModel>> allTips = tipsSync.getFullRefTipsMap();
        List<ETipModel> currentTips = allTips.get(refkey);

        // Copied into an ArrayList because onCreate casts the extra back to that Serializable
        // type.
        ArrayList<ETipModel> arrCurrentTips = new ArrayList<>(currentTips);
        i.putExtra(OnboardingViewActivity.ONBOARDING_ITEMS_EXTRA, arrCurrentTips);
        i.putExtra(OnboardingViewActivity.ONBOARDING_GOTO_EXTRA, goToIntent);
        i.putExtra(OnboardingViewActivity.ONBOARDING_FINISH_BUTTON, finishButton);
        c.startActivity(i);
        tipsSync.markAllAsRead(refkey);
    }

    /**
     * Single-tip variant: no goto Intent, the finish button reads the localized back text, and
     * only this tip's key is marked read.
     */
    public static void startOnboardingActivity(Context c, ETipModel tip, BaseTipsSync tipsSync) {
        Intent i = new Intent(c, OnboardingViewActivity.class);
        List<ETipModel> currentTips = Utils.createList(tip);

        ArrayList<ETipModel> arrCurrentTips = new ArrayList<>(currentTips);
        i.putExtra(OnboardingViewActivity.ONBOARDING_ITEMS_EXTRA, arrCurrentTips);
        i.putExtra(OnboardingViewActivity.ONBOARDING_FINISH_BUTTON, Ei18n.CONSTANTS.back());
        c.startActivity(i);
        tipsSync.markAsRead(tip.getKey());
    }

    public static void startOnboardingByCategoryActivity(Context c, String category, Intent goToIntent, String finishButton, BaseTipsSync tipsSync) {
        Intent i = new Intent(c, OnboardingViewActivity.class);
        // Only the category's unread tips are shown, and afterwards the whole category is marked
        // read.
        List<ETipModel> currentTips = tipsSync.getCategoryUnreadTips(category);

        ArrayList<ETipModel> arrCurrentTips = new ArrayList<>(currentTips);
        i.putExtra(OnboardingViewActivity.ONBOARDING_ITEMS_EXTRA, arrCurrentTips);
        i.putExtra(OnboardingViewActivity.ONBOARDING_GOTO_EXTRA, goToIntent);
        i.putExtra(OnboardingViewActivity.ONBOARDING_FINISH_BUTTON, finishButton);
        c.startActivity(i);
        tipsSync.markCategoryAsRead(category);
    }

    /**
     * Passes no finish title, so onCreate falls back to the default got-it text.
     */
    public static void startOnboardingStartupTipsActivity(Context c, Intent goToIntent, BaseTipsSync tipsSync) {
        Intent i = new Intent(c, OnboardingViewActivity.class);
        List<ETipModel> currentTips = tipsSync.getStartupUnreadTips();

        ArrayList<ETipModel> arrCurrentTips = new ArrayList<>(currentTips);
        i.putExtra(OnboardingViewActivity.ONBOARDING_ITEMS_EXTRA, arrCurrentTips);
        i.putExtra(OnboardingViewActivity.ONBOARDING_GOTO_EXTRA, goToIntent);
        c.startActivity(i);
        tipsSync.markStartupTipsAsRead();
    }

}
