/*
 * Binds location entities to list rows. createDefaultHolder finds each row view once and stores it
 * in a LocationHolder. updateHolder then fills that holder for each entity: images with a
 * placeholder, text fields, rating, a distance label, and a sponsored icon chosen by the entity's
 * membership level.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.location.RCLocationRegisterUtils;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class LocationListAdapter extends EntityListViewAdapter<ELocationModel> {


    public LocationListAdapter(Context context) {
        super(context);
    }


    @Override
    public EntityRowViewHolder createDefaultHolder(View convertView) {
        // Each view lookup happens once per holder, so updateHolder only sets values and never
        // searches the row again.
        LocationHolder holder = new LocationHolder(convertView);
        holder.locationDescription = (TextView) convertView.findViewById(R.id.locationDescription);
        holder.locationImage = (ImageView) convertView.findViewById(R.id.locationImage);
        holder.locationName = (TextView) convertView.findViewById(R.id.locationName);
        holder.locationRatingWidget = (RCRatingView) convertView.findViewById(R.id.ratingWidget);
        holder.locationSubtitle = (TextView) convertView.findViewById(R.id.locationSubtitle);
        holder.locationDistance = (TextView) convertView.findViewById(R.id.locationDistance);
        holder.locationLogo = (ImageView) convertView.findViewById(R.id.locationLogo);
        holder.locationIcon = (ImageView) convertView.findViewById(R.id.locationIcon);
        holder.iconSponsored = (ImageView) convertView.findViewById(R.id.iconSponsored);
        return holder;
    }

    @Override
    public void updateHolder(EntityRowViewHolder holder, ELocationModel entity) {
        setListItemBackgroundResource(R.drawable.event_loc_item_background);
        LocationHolder locHolder = (LocationHolder) holder;
        // R.mipmap.missing_place is passed as a fallback image for the thumbnail and the logo.
        EImageUtils.loadImage(getContext(), locHolder.locationImage, entity.getThumbnailOrImage(), R.mipmap.missing_place);
        EImageUtils.loadImage(getContext(), locHolder.locationLogo, entity.getLogo(), R.mipmap.missing_place);
        locHolder.locationDescription.setText(entity.getDescription());
        locHolder.locationName.setText(entity.getName());
        locHolder.locationDescription.setText(entity.getDescription());
        // The subtitle is city and country joined by Utils.createCommaString.
        locHolder.locationSubtitle.setText(Utils.createCommaString(entity.getCity(),entity.getCountry()));
        locHolder.locationRatingWidget.setRating((float) entity.getRating(), true);

        // A negative distance means no distance is available and leaves "n/a". At most 1000 m
        // shows whole metres (800.7 gives "800m"). Below 20000 m shows kilometres with two
        // decimals (1500 gives "1.50km"). From 20000 m the label is "20km +".
        double distance = RCLocationRegisterUtils.getDistance(getContext(), entity.getLatitude(), entity.getLongitude());
        String distStr = "n/a";
        if (distance >= 0) {
            if (distance <= 1000) {
                distStr = (int) distance + "m";
            } else if (distance > 1000 && distance < 20000) {
                distStr = String.format("%.02f", distance / 1000) + "km";
            } else {
                distStr = "20km +";
            }
        }
        locHolder.locationDistance.setText(distStr);

        String membershipLevel = entity.getCustomDataMap().get("membershipLevel");
        // An empty level or "None" hides the icon. Any other level loads an image named from it in
        // lower case, so "Gold" gives "ic_sponsored_gold.png". Both branches set visibility
        // explicitly, so a holder reused from a sponsored row does not keep its icon.
        if (Utils.isEmpty(membershipLevel) || "None".equals(membershipLevel)) {

            locHolder.iconSponsored.setVisibility(View.GONE);
        } else {
            locHolder.iconSponsored.setVisibility(View.VISIBLE);

            EImageUtils.loadImage(getContext(), locHolder.iconSponsored, RCUtils.readImageVersionURL("ic_sponsored_" + membershipLevel.toLowerCase() + ".png"));
        }
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_location_row;
    }

    /**
     * Returns -1 in place of a view id for the star, and getCheckBoxId does the same for the check
     * box.
     */
    @Override
    public int getStarId() {
        return -1;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    /**
     * Holds the row's views as set by createDefaultHolder.
     */
    private class LocationHolder extends EntityRowViewHolder {

        TextView locationDescription, locationName, locationSubtitle, locationDistance;
        ImageView locationImage, locationLogo, locationIcon, iconSponsored;
        RCRatingView locationRatingWidget;

        public LocationHolder(View convertView) {
            super(convertView);
        }
    }
}
