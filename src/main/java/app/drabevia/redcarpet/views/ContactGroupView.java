/*
 * Shows one contact group's header: name, description, an avatar that is hidden when the group has
 * no image, and a members heading that becomes a no-members message when the group has no contact
 * keys. The views are looked up once in the constructor after the super constructor, and
 * updateView refreshes them from the current object.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;

import ro.alvatra.androidlib.EImageUtils;

public class ContactGroupView extends RCBaseObjectLinearView<EContactGroupModel> {

    private TextView name;
    private TextView description;
    private ImageView avatar;
    private TextView membersTitle;

    public ContactGroupView(Activity context, EContactGroupModel object) {
        super(context, object);
        name = (TextView) findViewById(R.id.name);
        description = (TextView) findViewById(R.id.description);
        avatar = (ImageView) findViewById(R.id.avatar);
        membersTitle = (TextView) findViewById(R.id.membersTitle);
    }

    /**
     * Returns the avatar's tag cast to a String; this class never writes the tag, so the value is
     * whatever other code stored there, or null.
     */
    public String getImagePathOrUrl() {
        return (String) avatar.getTag();
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.group_view;
    }

    @Override
    public void updateView() {
        name.setText(getObject().getName());
        description.setText(getObject().getDescription());
        // Unlike the group rows, an empty image hides the avatar instead of showing a placeholder.
        if (Utils.isEmpty(getObject().getThumbnailOrImage())) {
            avatar.setVisibility(GONE);
        } else {
            avatar.setVisibility(VISIBLE);
            EImageUtils.loadImage(getContext(), avatar, getObject().getThumbnailOrImage());
        }
        if (Utils.isListEmpty(getObject().getContactKeys())) {
            membersTitle.setText(RCi18n.CONSTANTS.noMembersMsg());
        } else {
            membersTitle.setText(RCi18n.CONSTANTS.members());
        }
    }

}
