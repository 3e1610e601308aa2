/*
 * Binds contact groups to contact_group_row rows: a picture or placeholder, the name, a member
 * count joined with the description, and a marker for groups whose key is in a preselected list.
 * createDefaultHolder looks the row's views up once, and updateHolder refills the same holder on
 * every bind. Both the star and checkbox ids are returned as -1 rather than layout ids.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;

import java.util.List;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class ContactGroupAdapter extends EntityListViewAdapter<EContactGroupModel> {

    /**
     * Null or empty hides every marker; the caller's list is kept by reference, so later changes
     * to it show on the next bind.
     */
    private List<String> fromSelectedKeys;

    public ContactGroupAdapter(Context context) {
        super(context);
    }

    public void setFromSelectedKeys(List<String> fromSelectedKeys) {
        this.fromSelectedKeys = fromSelectedKeys;
    }

    /**
     * Fields are filled once by createDefaultHolder and reused by updateHolder.
     */
    private static class ContactGroupHolder extends EntityRowViewHolder<EContactGroupModel> {
        ImageView icon;
        ImageView inGroupIcon;
        TextView name;
        TextView details;

        public ContactGroupHolder(View view) {
            super(view);
        }
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.contact_group_row;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View v) {
        ContactGroupHolder holder = new ContactGroupHolder(v);
        holder.icon = (ImageView) v.findViewById(R.id.icon);
        holder.name = (TextView) v.findViewById(R.id.name);
        holder.details = (TextView) v.findViewById(R.id.details);
        holder.inGroupIcon = (ImageView) v.findViewById(R.id.inGroupIcon);
        return holder;
    }

    @Override
    public void updateHolder(EntityRowViewHolder<EContactGroupModel> holder, EContactGroupModel object) {
        ContactGroupHolder groupHolder = (ContactGroupHolder) holder;
        // Both branches set the icon, so a reused holder never keeps the previous group's picture.
        if (!Utils.isEmpty(object.getThumbnailOrImage())) {
            EImageUtils.loadImage(getContext(), groupHolder.icon, object.getThumbnailOrImage());
        } else {
            groupHolder.icon.setImageResource(R.mipmap.ic_group_placeholder);
        }
        groupHolder.name.setText(object.getName());

        // For example, three contact keys give "3 " followed by the members text, while a null or
        // empty key list gives the no-members text.
        String details = Utils.isListEmpty(object.getContactKeys()) ?
                RCi18n.CONSTANTS.noMembers() : object.getContactKeys().size() + " " + RCi18n.CONSTANTS.members();
        // createNotNullString keeps a missing description from breaking the join with the member
        // text.
        groupHolder.details.setText(Utils.createSplitterString(" - ",
                new String[]{details, Utils.createNotNullString(object.getDescription())}));

        // Mark groups that are among the preselected keys
        if (!Utils.isListEmpty(fromSelectedKeys) && fromSelectedKeys.contains(object.getKey())) {
            // Visibility is set in both branches for the same reason as the icon above.
            groupHolder.inGroupIcon.setVisibility(View.VISIBLE);
        } else {
            groupHolder.inGroupIcon.setVisibility(View.GONE);
        }
    }
}
