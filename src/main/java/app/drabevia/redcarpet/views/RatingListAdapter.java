/*
 * Binds EStarRatingModel entries to list rows that show the rater's profile image, user name and
 * rating. createDefaultHolder looks up the row's three views once and keeps them in a
 * RatingHolder; updateHolder casts the holder back to that class and fills it for each model, so
 * both methods must agree on the holder type.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.entities.EStarRatingModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class RatingListAdapter extends EntityListViewAdapter<EStarRatingModel> {

    public RatingListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_rating_row;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View rowView) {
        RatingHolder holder = new RatingHolder(rowView);
        holder.profileIcon = (ImageView) rowView.findViewById(R.id.profileIcon);
        holder.ratingView = (RCRatingView) rowView.findViewById(R.id.ratingWidget);
        holder.profileName = (TextView) rowView.findViewById(R.id.profileName);
        return holder;
    }

    @Override
    public void updateHolder(EntityRowViewHolder holder, EStarRatingModel object) {
        RatingHolder ratingHolder = (RatingHolder) holder;

        EImageUtils.loadImage(getContext(), ratingHolder.profileIcon, object.getImageLink());

        ratingHolder.profileName.setText(object.getUserName());
        // Rounded to half stars, so 4.2 shows as 4 stars with "4.0", and any value under 0.25
        // shows the no-rating label.
        ratingHolder.ratingView.setRating((float)object.getValue(), true);
    }

    /**
     * Holds the row views found in createDefaultHolder; being static, it keeps no reference to the
     * adapter.
     */
    private static class RatingHolder extends EntityRowViewHolder {
        public RatingHolder(View root) {
            super(root);
        }

        ImageView profileIcon;
        RCRatingView ratingView;
        TextView profileName;
    }
}
