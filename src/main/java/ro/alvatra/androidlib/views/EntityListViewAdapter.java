/*
 * Base list adapter for ObjectModel rows that uses the entity_row layout. updateBaseHolder fills
 * the shared parts of a row, the creation date and the star, and skips any part the layout lacks.
 * It then calls updateHolder, which subclasses override to fill their own fields; by default the
 * title gets the entity's visual id. getKey gives each entity a string key.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.Log;
import android.view.View;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Random;

import ro.alvatra.androidlib.R;

public class EntityListViewAdapter<O extends ObjectModel> extends EBaseListViewAdapter<O, EntityRowViewHolder<O>> {

    public EntityListViewAdapter(Context context) {
        this(context, null);
    }

    public EntityListViewAdapter(Context context, List<O> items) {
        super(context, items);

        dateFormat = new SimpleDateFormat("d MMM yyyy HH:mm");
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View parent) {
        return new EntityRowViewHolder<>(parent);
    }


    @Override
    public void updateHolder(EntityRowViewHolder<O> holder, O entity) {
        holder.title.setText(entity.getVisualId());
    }

    @Override
    public void updateBaseHolder(EntityRowViewHolder<O> holder, O entity) {
        if (entity == null) {
            return;
        }

        if (holder.date != null) {
            if (entity.getCreationTime() != null) {
                holder.date.setDate(entity.getCreationTime());
            }
        }
        if (holder.star != null) {
            holder.star.setEntityData(entity, entity.isStarred());
        }
        // A ClassCastException thrown by a subclass's updateHolder is logged with the entity's
        // class name instead of ending the bind. The row is then left with only its date and star
        // set.
        try {
            updateHolder(holder, entity);
        } catch (ClassCastException ex) {
            Log.e(TAG, "Class cast error! " + entity.getClass().getName());
        }
    }

    @Override
    public int getDateBoxId() {
        return R.id.row_date;
    }

    @Override
    public int getStarId() {
        return R.id.star_widget;
    }

    @Override
    public int getCheckBoxId() {
        return R.id.row_checkbox;
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.entity_row;
    }

    @Override
    public String getKey(O entity) {
        String key = (entity == null) ? null : entity.getKey();

        // A null entity, or one with no key, gets a random key from k0 to k99998, such as k4821. A
        // new key is drawn on every call, so the same keyless entity gets a different key each
        // time.
        return key != null ? key : "k" + new Random().nextInt(99999);
    }

}
