/*
 * Displays a rating as a star bar with a one-decimal label, or a localized no-rating label when
 * the value is zero. The string overload parses with fallback 0 and hands off to the float
 * overload, which optionally rounds to half stars, caps at 5 and switches which of the three child
 * views are visible.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ParserUtils;

import ro.alvatra.androidlib.base.EBaseLinearView;

public class RCRatingView extends EBaseLinearView {
    private RatingBar ratingBar;
    private TextView ratingText;
    private TextView noRatingText;

    public RCRatingView(Context context) {
        this(context, null);
    }

    public RCRatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ratingText = (TextView) findViewById(R.id.ratingText);
        noRatingText = (TextView) findViewById(R.id.noRatingText);
    }

    public void setRating(String ratingStr, boolean halfStar) {
        // A string that parses to the fallback 0 ends in the no-rating branch.
        setRating((float)ParserUtils.toDouble(ratingStr, 0), halfStar);
    }

    public void setRating(float rating, boolean halfStar) {
        // Rounded to the nearest half star, e.g. 3.4 → 3.5 and 3.2 → 3. Anything below 0.25
        // therefore becomes 0 and shows "no rating".
        if (halfStar) {
            rating = Math.round(rating * 2) / 2f;
        }
        if (rating == 0) {
            ratingText.setVisibility(GONE);
            ratingBar.setVisibility(GONE);

            noRatingText.setVisibility(VISIBLE);
            noRatingText.setText(RCi18n.CONSTANTS.noRating());
        } else {
            // The cap comes after rounding, so 7.2 becomes 5 on the bar and "5.0" as text.
            if (rating > 5) {
                rating = 5;
            }
            // String.format here uses the default locale, so the decimal separator follows the
            // device; 3.5 may show as "3,5".
            String ratingStr = String.format("%.01f", rating);
            ratingBar.setRating(rating);
            ratingText.setText(ratingStr);

            ratingText.setVisibility(VISIBLE);
            ratingBar.setVisibility(VISIBLE);
            noRatingText.setVisibility(GONE);
        }
    }

    public void setRatingTextVisible(boolean visible) {
        ratingText.setVisibility(visible ? VISIBLE : GONE);
    }

    public double getRating() {
        return ratingBar.getRating();
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rating_widget_view;
    }
}
