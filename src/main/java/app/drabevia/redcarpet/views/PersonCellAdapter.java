/*
 * Binds contacts into grid person cells that show a profile image and a display name. The base
 * adapter inflates grid_person_cell. createDefaultHolder looks up the two child views once per
 * cell, and updateHolder fills them for each contact.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.entities.EContactModel;

import java.util.List;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.EBaseViewHolder;
import ro.alvatra.androidlib.views.EBaseListViewAdapter;

public class PersonCellAdapter extends EBaseListViewAdapter<EContactModel, PersonCellAdapter.Holder> {
    public PersonCellAdapter(Context context) {
        // The cast makes the bare null pick the List overload of the base constructor, so the
        // adapter starts without a list.
        super(context, (List<EContactModel>) null);
    }

    @Override
    public Holder createDefaultHolder(View view) {
        Holder holder = new Holder(view);
        holder.image = (ImageView) view.findViewById(R.id.personCellImage);
        holder.username = (TextView) view.findViewById(R.id.personCellUsername);
        return holder;
    }

    @Override
    public void updateHolder(Holder holder, EContactModel row) {
        EImageUtils.loadImage(getContext(), holder.image, row.getImageLink());
        // The display name comes from RCUser.readName, not from a single field of the contact.
        holder.username.setText(RCUser.readName(row));
    }

    @Override
    public String getKey(EContactModel object) {
        // Row identity for the base adapter is the contact key.
        return object.getKey();
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.grid_person_cell;
    }

    static class Holder extends EBaseViewHolder<EContactModel> {
        ImageView image;
        TextView username;

        public Holder(View theView) {
            super(theView);
        }
    }

}
