/*
 * Binds each contact to a cover row holding an image and a name. The constructor reads the role
 * map and the signatureLogoUrl setting, which defaults to an empty string, and updateHolder
 * chooses between a dedicated cover thumbnail and the contact's full image.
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

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;

import java.util.Map;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class ProfileCoverAdapter extends EntityListViewAdapter<EContactModel> {
	private static final String mime = "text/html";
	private static final String encoding = "utf-8";
	private String signatureLogoUrl = "";
	private Map<String, RCRoleData> userRoles;


	private static class ProfileCoverHolder extends EntityRowViewHolder<EContactModel> {
		ImageView image;
		View webViewParent;
		TextView name;

		public ProfileCoverHolder(View row) {
			super(row);
		}
	}

	public ProfileCoverAdapter(Context context) {
		super(context);
		userRoles = RCUtils.readRolesFromAppSettings();
		signatureLogoUrl = ApplicationContext.getSettingValue("signatureLogoUrl", "");
	}

	@Override
	public EntityRowViewHolder createDefaultHolder(View row) {
		ProfileCoverHolder h = new ProfileCoverHolder(row);
		h.image = (ImageView) row.findViewById(R.id.image);
		h.webViewParent = row.findViewById(R.id.layout);
		h.name = (TextView) row.findViewById(R.id.name);
		return h;
	}

	@Override
	public int getDefaultRowLayoutId() {
		return R.layout.profile_cover_row;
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
	public void updateHolder(EntityRowViewHolder h, EContactModel entity) {
		setListItemBackgroundResource(-1);
		// The cast holds because this adapter has a single row type, so every holder comes from
		// createDefaultHolder.
		ProfileCoverHolder holder = (ProfileCoverHolder) h;
		// check if have the special thumbnail for cover photo
		String coverPhotoThumbnailLink = entity.getCustomDataMap().get("coverPhotoThumbLink");
		// The cover thumbnail is used only when the coverPhotoThumbLink value is non-empty and the
		// contact's thumb link is not null; for example a set cover link with a null thumb link
		// still falls back to the full image with the name shown.
		if (Utils.isEmpty(coverPhotoThumbnailLink) || entity.getThumbImageLink() == null) {
			EImageUtils.loadImage(getContext(), holder.image, entity.getImageLink());
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(RCUser.readName(entity));
		} else {
			EImageUtils.loadImage(getContext(), holder.image, coverPhotoThumbnailLink);
			// Visibility is set in both branches so a recycled row does not keep the other
			// branch's name state.
			holder.name.setVisibility(View.GONE);
		}
	}


}
