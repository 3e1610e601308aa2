/*
 * Binds spotlight posts to rows that show the post's image, a play icon when the post has a video,
 * and a role icon when the author is verified in a known role. The role table is read from app
 * settings once, in the constructor, and looked up for each row in updateHolder.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.model.RCRoleData;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import java.util.LinkedList;
import java.util.Map;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EBaseListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class SpotlightAdapter extends EBaseListViewAdapter<EPostPhotoModel, SpotlightAdapter.SpotlightPostHolder> {
    /**
     * Maps role names to role data. Because it is loaded only at construction, later changes to
     * the settings are seen only by a new adapter.
     */
    private Map<String, RCRoleData> userRoles;

    public SpotlightAdapter(Context context) {
        super(context, new LinkedList<EPostPhotoModel>());
        userRoles = RCUtils.readRolesFromAppSettings();
    }

    @Override
    public SpotlightPostHolder createDefaultHolder(View rowView) {
        SpotlightPostHolder holder = new SpotlightPostHolder(rowView);
        holder.image = (ImageView) rowView.findViewById(R.id.image);
        holder.iconPlay = (ImageView) rowView.findViewById(R.id.videoPlay);
        holder.roleIcon = (ImageView) rowView.findViewById(R.id.roleIcon);
        return holder;
    }

    @Override
    public void updateHolder(SpotlightPostHolder holder, EPostPhotoModel post) {
        EImageUtils.loadImage(getContext(), holder.image, post.getThumbnailOrImage());

        EContactModel contact = post.getContact();
        // The role icon is hidden first so a recycled row never keeps the previous post's badge.
        // It becomes visible only when the contact exists, its "verifiedAsRole" is not empty, and
        // that role is in the table.
        holder.roleIcon.setVisibility(View.GONE);
        if (contact!=null) {
            String verifiedAsRole = contact.getReservedDataMap().get("verifiedAsRole");
            if (!Utils.isEmpty(verifiedAsRole)) {
                RCRoleData roleData = userRoles.get(verifiedAsRole);
                if (roleData!=null) {
                    EImageUtils.loadImage(getContext(), holder.roleIcon, roleData.readIconPath());
                    holder.roleIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        // Only a non-empty "videoUrl" in the post's custom data shows the play icon; otherwise the
        // icon is hidden, which also resets recycled rows.
        String videoUrl = post.getCustomDataMap().get("videoUrl");
        if (!Utils.isEmpty(videoUrl)) {
            holder.iconPlay.setVisibility(View.VISIBLE);
        } else {
            holder.iconPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.spotlight_post_row;
    }

    @Override
    public String getKey(EPostPhotoModel post) {
        return post.getKey();
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    public static class SpotlightPostHolder extends EntityRowViewHolder<EPostPhotoModel> {

        ImageView image;
        ImageView iconPlay;
        ImageView roleIcon;

        public SpotlightPostHolder(View itemView) {
            super(itemView);
        }
    }

}
