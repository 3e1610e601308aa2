/*
 * Shows a post's average quality and outfit star ratings in two rating bars, with localized labels
 * and an optional link to a help page. initView binds the views, sets the labels, and uses the
 * "postStarsRatingHelpUrl" setting to decide whether the link appears. updateView then copies the
 * averages from the post's stats into the bars. The layout comes from getLayoutInflationId.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoStatsModel;

import ro.alvatra.androidlib.base.EBaseObjectLinearView;

public class PostStarsStatsView extends EBaseObjectLinearView<EPostPhotoModel> {
    private TextView starredByText;
    private TextView qualityText;
    private TextView outfitText;
    private RatingBar ratingBarQuality;
    private RatingBar ratingBarOutfit;
    private TextView seeMoreView;

    public PostStarsStatsView(Activity activity, EPostPhotoModel post) {
        super(activity, post);
    }

    public PostStarsStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initView() {
        super.initView();
        qualityText = (TextView) findViewById(R.id.qualityStarsText);
        outfitText = (TextView) findViewById(R.id.outfitStarsText);
        starredByText = (TextView) findViewById(R.id.starredByText);
        ratingBarQuality = (RatingBar) findViewById(R.id.ratingBarQuality);
        ratingBarOutfit = (RatingBar) findViewById(R.id.ratingBarOutfit);
        seeMoreView = (TextView) findViewById(R.id.seeMoreView);

        starredByText.setText(RCi18n.CONSTANTS.starredByTitle());
        qualityText.setText(RCi18n.CONSTANTS.qualityAvg());
        outfitText.setText(RCi18n.CONSTANTS.outfitAvg());

        // With null as the default, a missing setting hides the link instead of showing a link to
        // nothing.
        final String postStarsRatingUrl = ApplicationContext.getSettingValue("postStarsRatingHelpUrl", null);
        if (postStarsRatingUrl == null) {
            seeMoreView.setVisibility(GONE);
        } else {
            seeMoreView.setText("(" + RCi18n.CONSTANTS.aboutTheRating() + ")");
            // The URL is captured in the lambda and opened in the app's web view activity when
            // tapped.
            seeMoreView.setOnClickListener(v -> RCUtils.startWebViewActivity(getActivity(), postStarsRatingUrl));
        }
    }

    @Override
    public void updateView() {
        // Requires the post and its stats to be set before updateView runs.
        EPostPhotoStatsModel stats = getObject().getStats();
        // The double averages are narrowed to float for RatingBar; for example, 4.25 becomes
        // 4.25f. The outfit bar shows the category average.
        ratingBarOutfit.setRating((float) stats.getAverageCategoryRating());
        ratingBarQuality.setRating((float) stats.getAverageQualityRating());
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_post_stars_stats;
    }
}
