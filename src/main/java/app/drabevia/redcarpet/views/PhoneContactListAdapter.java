/*
 * Renders contact rows with an avatar, a name, a phone and email line, and three optional badges:
 * verified role, followed, and in group. The role icon paths come from a role map read from app
 * settings once, when the adapter is built. The followed badge compares each contact with the
 * session user's profile. Setting a list of selected keys switches rows into a group-picking mode:
 * the followed badge is hidden, and the in-group badge shows for contacts whose key is in the
 * list. Star and checkbox ids are given as -1.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.model.RCRoleData;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class PhoneContactListAdapter extends EntityListViewAdapter<EContactModel> {
    /**
     * null means normal mode. Any non-null list, even an empty one, hides the followed badge on
     * every row.
     */
    private List<String> fromSelectedKeys;
    private Map<String, RCRoleData> userRoles;

    public PhoneContactListAdapter(Context context) {
        super(context);
        // Read once, so role changes made in app settings later are not seen by this adapter.
        userRoles = RCUtils.readRolesFromAppSettings();
    }

    /**
     * The list is only read when a row binds, so rows already on screen keep their badges until
     * they are bound again.
     */
    public void setFromSelectedKeys(List<String> fromSelectedKeys) {
        this.fromSelectedKeys = fromSelectedKeys;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View view) {
        ContactHolder holder = new ContactHolder(view);
        holder.profileIcon = (ImageView) view.findViewById(R.id.profileIcon);
        holder.profileDetails = (TextView) view.findViewById(R.id.profileDetails);
        holder.profileName = (TextView) view.findViewById(R.id.profileName);
        holder.followedIcon = (ImageView) view.findViewById(R.id.followedIcon);
        holder.verifiedAsIcon = (ImageView) view.findViewById(R.id.verifiedAsIcon);
        holder.inGroupIcon = (ImageView) view.findViewById(R.id.inGroupIcon);
        return holder;
    }

    @Override
    public void updateHolder(EntityRowViewHolder genericHolder, EContactModel entity) {
        ContactHolder holder = (ContactHolder) genericHolder;

        // The reserved data map holds the role name under "verifiedAsRole". It is looked up in the
        // role map to find an icon path.
        String userRole = entity.getReservedDataMap().get("verifiedAsRole");
        if (!Utils.isEmpty(userRole)) {
            RCRoleData roleData = userRoles.get(userRole);
            // An empty role or a role missing from the map both hide the badge. Every branch sets
            // visibility, so the badge reflects only the current contact.
            if (roleData != null) {
                EImageUtils.loadImage(getContext(), holder.verifiedAsIcon, roleData.readIconPath());
                holder.verifiedAsIcon.setVisibility(View.VISIBLE);
            } else {
                holder.verifiedAsIcon.setVisibility(View.GONE);
            }
        } else {
            holder.verifiedAsIcon.setVisibility(View.GONE);
        }
        String imagePath = RCUtils.getUserImageOrPlaceholder(entity, true);
        // The missing_user drawable is passed to the image loader as a fallback image.
        EImageUtils.loadImage(getContext(), holder.profileIcon, imagePath, R.mipmap.missing_user);

        holder.profileName.setText(RCUser.readName(entity));
        // Phone and email are joined into one comma-separated line by a shared helper.
        holder.profileDetails.setText(Utils.createCommaString(entity.readPhone(), entity.readEmail()));

        // The status is worked out from the session user's profile and this contact; only FOLLOWED
        // shows the badge.
        RCSharedUtils.FollowStatus status = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), entity);
        if (status == RCSharedUtils.FollowStatus.FOLLOWED) {
            holder.followedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.followedIcon.setVisibility(View.GONE);
        }

        // Reset first, so the in-group badge shows only when the current contact's key is listed.
        holder.inGroupIcon.setVisibility(View.GONE);
        // Example: with keys ["a","b"], contact "b" shows in-group and hides followed, while
        // contact "c" hides both. An empty list hides both, and null leaves followed to the follow
        // status and in-group hidden.
        if (fromSelectedKeys != null) {
            holder.followedIcon.setVisibility(View.GONE);
            if (!Utils.isListEmpty(fromSelectedKeys)) {
                if (fromSelectedKeys.contains(entity.getKey())) {
                    holder.inGroupIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_contact_row;
    }

    @Override
    public int getStarId() {
        // -1 equals View.NO_ID in Android.
        return -1;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    private static class ContactHolder extends EntityRowViewHolder<EContactModel> {
        ImageView profileIcon;
        TextView profileDetails;
        TextView profileName;
        ImageView followedIcon;
        ImageView verifiedAsIcon;
        ImageView inGroupIcon;

        public ContactHolder(View theView) {
            super(theView);
        }
    }
}
