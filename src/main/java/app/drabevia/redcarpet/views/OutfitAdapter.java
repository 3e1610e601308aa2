/*
 * Binds outfit models to list rows. createDefaultHolder finds a row's views once and wires its
 * buttons, and updateHolder fills them for the outfit being shown. The listeners read the outfit
 * through the holder's getObject when clicked rather than capturing one outfit. Rows owned by the
 * signed-in user offer edit and delete, while other rows offer save.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;
import ro.alvatra.androidlib.views.Star;

public class OutfitAdapter extends EntityListViewAdapter<EOutfitModel> {
    public OutfitAdapter(Context context) {
        super(context);
    }


    @Override
    public EntityRowViewHolder createDefaultHolder(View view) {
        final OutfitHolder h = new OutfitHolder(view);
        h.name = (TextView) view.findViewById(R.id.name);
        h.image = (ImageView) view.findViewById(R.id.image);
        h.edit = (ImageView) view.findViewById(R.id.edit);
        h.share = (ImageView) view.findViewById(R.id.share);
        h.save = (SaveItemView) view.findViewById(R.id.save);
        h.delete = (ImageView)view.findViewById(R.id.delete);

        // Seven slots match views named imageCloset1 to imageCloset7, found by resource name, so
        // the row layout has to define each of them.
        int nrImages = 7;
        h.closetImages = new ImageView[nrImages];
        for (int i = 1; i <= nrImages; i++) {
            int id = EAndroidUtils.getResourceId(context, "imageCloset" + i, "id");
            h.closetImages[i - 1] = (ImageView) view.findViewById(id);
            // Cleared so a new row shows no image in these slots before it is bound.
            h.closetImages[i - 1].setImageResource(0);
        }

        // Starring the save view sends an entity update event for the outfit the row currently
        // shows.
        h.save.setStarListener(new Star.StarListener() {
            @Override
            public void onStar(boolean starred) {
                EAndroidUtils.sendEntityUpdateEvent(getContext(), h.getObject());
            }
        });

        h.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        h.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startEditOutfitActivity(getContext(), h.getObject());
            }
        });

        h.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the outfit bound to the row at click time.
                deleteEntity(h.getObject(), true, null);
            }
        });

        return h;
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
    public int getDefaultRowLayoutId() {
        return R.layout.rc_outfit_row;
    }

    @Override
    public void updateHolder(EntityRowViewHolder holder, EOutfitModel entityModelBase) {
        OutfitHolder h = (OutfitHolder) holder;
        EImageUtils.loadImage(getContext(), h.image, entityModelBase.getImageLink());
        h.name.setText(entityModelBase.getName());

        h.save.setEntityData(entityModelBase, entityModelBase.isSaved(SessionManager.getUserProfile().getEmail()));

        // Ownership is an exact match between the signed-in profile's email and the outfit's
        // owner.
        if (SessionManager.getUserProfile().getEmail().equals(entityModelBase.getOwner())) {
            h.edit.setVisibility(View.VISIBLE);
            h.delete.setVisibility(View.VISIBLE);
            h.save.setVisibility(View.GONE);
        } else {
            h.edit.setVisibility(View.GONE);
            h.delete.setVisibility(View.GONE);
            h.save.setVisibility(View.VISIBLE);
        }

        List<EPhotoItemModel> items = entityModelBase.getItems();
        // Only the first seven items get a slot; any further items are not shown.
        for (int i = 0; i < items.size(); ++i) {
            if (i < 7) {
                EImageUtils.loadImage(getContext(), h.closetImages[i], items.get(i).getThumbnailOrImage());
            }
        }
        // Clears slots left over from a previous outfit. For 3 items, slots 3 to 6 are emptied;
        // with 7 or more items nothing is cleared.
        for (int i = items.size(); i < h.closetImages.length; ++i) {
            h.closetImages[i].setImageResource(0);
        }
    }

    /**
     * Holds a row's views, filled in by createDefaultHolder.
     */
    private static class OutfitHolder extends EntityRowViewHolder<EOutfitModel> {
        TextView name;
        ImageView image;
        ImageView edit;
        ImageView share;
        SaveItemView save;
        ImageView delete;

        ImageView[] closetImages;

        public OutfitHolder(View itemView) {
            super(itemView);
        }
    }
}
