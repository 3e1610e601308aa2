/*
 * Shows a brand's average rating and review count, read as strings from the brand's reserved data
 * map, next to a rating bar where the user picks their own stars. updateView uses isAllowedToRate
 * and a minimum-ratings setting to choose which of the message, the details block and the bar are
 * visible, then puts the user's earlier rating into the bar. insertRating reads the bar, writes
 * the value back into the same map under "userRating" and sends it to the data endpoint as an
 * EStarRatingModel of type "Brand", so a later updateView shows it again.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EStarRatingModel;

import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseObjectLinearView;

public class RCRateObjectView extends EBaseObjectLinearView<EBrandModel> {

    private TextView ratingsNo;
    private RatingBar ratingBar;
    private TextView message;
    private TextView ratingText;
    private RateListener rateListener;
    private View ratingsDetails;

    public RCRateObjectView(Activity context, EBrandModel object) {
        super(context, object);

        init();
    }

    public RCRateObjectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        message=(TextView)findViewById(R.id.message);
        ratingsDetails=findViewById(R.id.ratingsDetails);
        ratingText=(TextView)findViewById(R.id.ratingText);
        ratingsNo=(TextView)findViewById(R.id.ratingsNo);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        // The clamp ignores fromUser, so it also catches values set in code: the 0 that updateView
        // writes for an unrated brand is lifted to 1 and shown as one star.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // never allow less than one star
                ratingBar.setRating(rating < 1 ? 1 : rating);
            }
        });
    }

    public void setRateListener(RateListener rateListener) {
        this.rateListener = rateListener;
    }

    public RateListener getRateListener() {
        return rateListener;
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_rate_object_view;
    }

    @Override
    public void updateView() {
        String brandRatingStr = getObject().getReservedDataMap().get("currentRating");
        final double brandRating = ParserUtils.toDouble(brandRatingStr);
        int ratingCount = ParserUtils.toInt(getObject().getReservedDataMap().get("ratingCount"));
        String userRatingStr = getObject().getReservedDataMap().get("userRating");
        // The fallback is 0, so a missing entry counts as not yet rated and sends updateView to
        // the else branch at the end.
        final double userRating = ParserUtils.toDouble(userRatingStr, 0);

        boolean isAllowedToRate=isAllowedToRate();
        // Both branches below show the details block only when ratingCount reaches this setting;
        // with the fallback 1, a brand with 0 ratings hides its average and count.
        int minRatingsCount=ApplicationContext.getSettingValue("minNoOfRatingsReq",1);
        if(isAllowedToRate){
            if(ratingCount>=minRatingsCount){
                ratingsDetails.setVisibility(VISIBLE);
                message.setVisibility(GONE);
            }else{
                message.setVisibility(VISIBLE);
                message.setText(RCi18n.CONSTANTS.notEnoughBrandsRatingActivityMsg());
                ratingsDetails.setVisibility(GONE);
            }
            ratingBar.setVisibility(VISIBLE);
        }else{
            // Users who may not rate get no bar and always see the rule text, while the details
            // block still follows the same count threshold.
            ratingBar.setVisibility(GONE);
            message.setVisibility(VISIBLE);
            message.setText("Only clients from the last 90 days can rate a seller.");
            if(ratingCount>=minRatingsCount){
                ratingsDetails.setVisibility(VISIBLE);
            }else{
                ratingsDetails.setVisibility(GONE);
            }
        }


        if (userRating > 0) {
            ratingBar.setRating((float) userRating);
        } else {
            ratingBar.setRating(0f);
        }
        ratingText.setText(""+EAndroidUtils.formatNumber(brandRating, 1));
        ratingsNo.setText("(" + ratingCount + " " + RCi18n.CONSTANTS.reviews() + ")");
    }

    /**
     * Read straight from the bar, so this is the user's pick after the one-star clamp, not the
     * brand average.
     */
    public double getRating() {
        return ratingBar.getRating();
    }

    public void setRating(double rating) {
    }

    public void insertRating(final NAsyncCallback<ResponseInfo> callback) {
        final double rating = getRating();
        final EStarRatingModel ratingModel = new EStarRatingModel();
        ratingModel.setType("Brand");
        ratingModel.setValue(rating);
        ratingModel.setAttachedKey(getObject().getKey());
        // Stored in the local map before the request is sent, whatever its outcome; 4 stars
        // becomes the string "4.0".
        getObject().addToReservedMap("userRating", rating + "");

        RedCarpetContext.getDSEndpoint(getContext()).insertEntity(ratingModel, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo object, String resultInfo) {
                // Only success is passed on, and the caller may pass a null callback.
                if (callback != null) {
                    callback.onSuccess(object, resultInfo);
                }
            }
        });
    }

    /**
     * Returns true, so updateView always takes the rating branch unless a subclass overrides this.
     */
    public boolean isAllowedToRate(){
        return true;
    }

    /**
     * Callback type for a chosen rating; this class only stores it through setRateListener and
     * returns it from getRateListener.
     */
    public static interface RateListener {
        public void onRate(double rating);
    }
}
