/*
 * Shows a photo post's star ratings for the signed-in user and sends that user's new ratings to
 * the server. initView binds the widgets, sets their labels and locks the profile bar. updateView
 * then fills the bars from the post's stats, keyed by the session user name. If the stored
 * account-quality value is zero, it fetches the user's stats asynchronously and overwrites only
 * the profile bar. sendStarAction reads whatever the two editable bars hold at call time, so it
 * reflects any stars the user changed after updateView.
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

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoStatsModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.List;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseObjectLinearView;

public class StarPostView extends EBaseObjectLinearView<EPostPhotoModel> {

  private TextView outfitStarsText;
  private TextView infoTextMessage;
  private TextView qualityStarsText;
  private TextView qualityOfAccountText;
  /**
   * The outfit and quality bars are the only ones whose values sendStarAction submits;
   * profileRaring is display-only.
   */
  private RatingBar outfitStarsRaring;
  private RatingBar qualityStarsRaring;
  private RatingBar profileRaring;

  public StarPostView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public StarPostView(Activity activity, EPostPhotoModel postModel) {
    super(activity, postModel);
  }

  @Override
  protected void initView() {
    super.initView();
    outfitStarsText = (TextView) findViewById(R.id.outfitStarsText);
    qualityStarsText = (TextView) findViewById(R.id.qualityStarsText);
    qualityOfAccountText = (TextView) findViewById(R.id.qualityOfAccountText);
    outfitStarsRaring = (RatingBar) findViewById(R.id.outfitStarsRaring);
    qualityStarsRaring = (RatingBar) findViewById(R.id.qualityStarsRaring);
    profileRaring = (RatingBar) findViewById(R.id.profileRaring);
    infoTextMessage = (TextView) findViewById(R.id.infoTextMessage);

    outfitStarsText.setText(RCi18n.CONSTANTS.starsForOutfit());
    qualityStarsText.setText(RCi18n.CONSTANTS.starsForPictureQuality());
    qualityOfAccountText.setText(RCi18n.CONSTANTS.qualityOfAccount());
    infoTextMessage.setText(RCi18n.CONSTANTS.starPostChangeWarnMsg());

    // Marked as an indicator once here, so the user can never drag the account-quality bar;
    // updateView never resets this.
    profileRaring.setIsIndicator(true);
  }

  @Override
  public int getLayoutInflationId() {
    return R.layout.rc_star_post_view;
  }

  @Override
  public void updateView() {
    EPostPhotoStatsModel statsModel = getObject().getStats();
    // With no stats object the bars keep whatever state they already had, and no fetch is made.
    if (statsModel != null) {
      String userName = SessionManager.readUserName();
      boolean hasUserRates = statsModel.hasRatingFrom(userName);
      // The bars lock only when the user has already rated and re-rating is off. For example,
      // hasUserRates true with allowRestar false gives indicator true, while a first-time rater
      // always gets editable bars.
      outfitStarsRaring.setIsIndicator(hasUserRates && !RCUtils.allowRestar());
      qualityStarsRaring.setIsIndicator(hasUserRates && !RCUtils.allowRestar());

      outfitStarsRaring.setRating((float) statsModel.getPhotoCategoryRating(userName));
      qualityStarsRaring.setRating((float) statsModel.getPhotoQualityRating(userName));

      // An exact comparison with 0 follows, so any nonzero value, however small, skips the server
      // fetch.
      float userQualityRating = (float) statsModel.getUserQualityRating(userName);
      profileRaring.setRating(userQualityRating);
      if (userQualityRating == 0) {
        updateUserStats();
      }
    }
  }

  private void updateUserStats() {
    // Asks the named server datasource method for one EUserStatsModel, selected by the session
    // contact's key, with an empty DocFilter.
    FilterModel filter = new FilterModel(EUserStatsModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserStats", "Get user stats", "0");
    filter.setSize(1);
    filter.setFilterParameter(SessionManager.getUserContact().getKey());
    filter.setDocFilter(new DocFilter());
    EBaseAppContext.getDSEndpoint(getContext()).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
      @Override
      public void onSuccess(ObjectModelList object, String statusCode) {
        // Only the first returned entry is used; an empty result leaves the zero rating in place.
        List<EUserStatsModel> list = new Utils.ObjectListExtractor<EUserStatsModel>().extract(object);
        if (list.size() > 0) {
          EUserStatsModel stats = list.get(0);
          profileRaring.setRating(stats.getUserQualityRating());
        }
      }

      @Override
      public void onFailure(Throwable exception, String statusCode) {
        // On failure the profile bar keeps the value updateView set.
        super.onFailure(exception, statusCode);
      }
    });

  }

  /**
   * Values are sent as float strings, so 4 stars becomes "4.0" and 3.5 stays "3.5". The post is
   * identified by its key, and the outcome goes to the caller's callback.
   */
  public void sendStarAction(NAsyncCallback<ActionResponse> responseNAsyncCallback) {
    ActionRequest request = new ActionRequest("ratePost");
    request.addParam("keyParam", getObject().getKey());
    request.addParam("quality", qualityStarsRaring.getRating() + "");
    request.addParam("category", outfitStarsRaring.getRating() + "");
    EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, responseNAsyncCallback);
  }
}
