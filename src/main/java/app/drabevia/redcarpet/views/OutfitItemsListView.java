/*
 * A horizontally scrolling RecyclerView showing a strip of thumbnails for a mix of closet photo
 * items and contacts, each with a small badge icon. Every constructor calls init, which builds the
 * private adapter and layout manager, so the view is ready before any data arrives. Callers push a
 * list through setData, which replaces the adapter's entities and rebinds every row. Tapping a row
 * opens a closet item screen for a photo item or a user profile for a contact. Other ObjectModel
 * types still get a thumbnail, but their icon is left as it was and a tap does nothing.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.EBaseViewHolder;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EBaseListViewAdapter;

public class OutfitItemsListView extends RecyclerView {
    /**
     * Created once per view in init; setData relies on it being non-null, which holds after any of
     * the three constructors.
     */
    private OutfitItemsItemsAdaptor adaptor;

    public OutfitItemsListView(final Context context) {
        super(context);
        init();
    }

    public OutfitItemsListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OutfitItemsListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors. The layout is horizontal and not reversed, and nested
     * scrolling is enabled so the strip can scroll inside a scrolling parent.
     */
    private void init() {
        adaptor = new OutfitItemsItemsAdaptor(getContext());
        setAdapter(adaptor);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setNestedScrollingEnabled(true);
    }

    /**
     * notifyDataSetChanged rebinds every row, because no finer information about what changed is
     * available here.
     */
    public void setData(final List<ObjectModel> entities) {
        adaptor.setEntities(entities);
        adaptor.notifyDataSetChanged();
    }

    private class OutfitItemsItemsAdaptor extends EBaseListViewAdapter<ObjectModel, OutfitItemsItemsAdaptor.ItemHolder> {

        public OutfitItemsItemsAdaptor(Context context) {
            // The adapter starts with an empty LinkedList, so the strip shows nothing until
            // setData is called.
            super(context, new LinkedList<ObjectModel>());
            setRowListener(new EListViewRowListener<ObjectModel>() {
                @Override
                public void onObjectSelected(ObjectModel entity, int position, View v) {
                    // The entity's runtime type picks the destination screen; a photo item is
                    // passed whole, while a contact is passed only by its key.
                    if (entity instanceof EPhotoItemModel) {
                        RCUtils.startClosetItemViewActivity(OutfitItemsItemsAdaptor.this.getContext(), (EPhotoItemModel) entity);
                    } else if (entity instanceof EContactModel) {
                        RCUtils.startUserProfileActivity(OutfitItemsItemsAdaptor.this.getContext(), entity.getKey());
                    }
                }
            });
        }

        @Override
        public ItemHolder createDefaultHolder(View view) {
            OutfitItemsItemsAdaptor.ItemHolder holder = new ItemHolder(view);
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.icon = (ImageView) view.findViewById(R.id.icon);

            return holder;
        }

        @Override
        public void updateHolder(ItemHolder holder, ObjectModel entity) {
            // Every entity gets a thumbnail, whatever its type, before the type-specific icon is
            // chosen.
            EImageUtils.loadImage(getContext(), holder.image, entity.getThumbnailOrImage());
            if (entity instanceof EPhotoItemModel) {
                EPhotoItemModel item = (EPhotoItemModel) entity;
                // The badge for a photo item comes from its category, mapped to a drawable by
                // RCUtils.
                holder.icon.setImageResource(RCUtils.getClosetTagImageRes(getContext(), item.getCategory()));
            } else if (entity instanceof EContactModel) {
                // The profile type is read from the custom data map under "temp_tagProfileType".
                // Because equals is called on the literal, a missing key or null value falls
                // through to the else branch.
                String tagProfileType = ((EContactModel) entity).getCustomDataMap().get("temp_tagProfileType");
                if ("hairstylist".equals(tagProfileType)) {
                    holder.icon.setImageResource(R.mipmap.ic_hair_stylist);
                } else if ("makeupartist".equals(tagProfileType)) {
                    holder.icon.setImageResource(R.mipmap.ic_makeup_brush);
                } else if ("photographer".equals(tagProfileType)) {
                    holder.icon.setImageResource(R.mipmap.ic_photographer);
                } else {
                    // Resource id 0 makes the ImageView show no drawable, so a contact of an
                    // unknown type shows no badge instead of a leftover one.
                    holder.icon.setImageResource(0);
                }
            }
        }

        @Override
        public String getKey(ObjectModel object) {
            // The base adapter uses the entity key as the row's identity.
            return object.getKey();
        }

        @Override
        public int getDefaultRowLayoutId() {
            return R.layout.outfit_post_item;
        }

        private class ItemHolder extends EBaseViewHolder<ObjectModel> {
            ImageView image, icon;

            public ItemHolder(View theView) {
                super(theView);
            }
        }
    }
}
