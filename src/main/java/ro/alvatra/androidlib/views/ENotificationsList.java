/*
 * Shows notifications as a list whose rows display only a title line. The constructor gives the
 * list a datasource and a NotificationsAdapter. The adapter reuses the entity row layout from
 * EntityListViewAdapter, turns off its checkbox and star, and fills each row from a notification.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.view.View;

import biz.talrenor.platform.generic.shared.entities.ENotificationModel;

import java.util.List;

import ro.alvatra.androidlib.EDatasource;

public class ENotificationsList extends EListView<ENotificationModel> {

    public ENotificationsList(Context context) {
        super(context);

        setDatasource(new EDatasource(context));
        // The adapter is built with a null item list, which EntityListViewAdapter passes unchanged
        // to its base adapter.
        setDataAdapter(new NotificationsAdapter(context, null));
    }

    @Override
    public NotificationsAdapter getDataAdapter() {
        // This cast works only while the adapter set in the constructor is kept; replacing it with
        // an adapter of another type makes the cast throw ClassCastException.
        return (NotificationsAdapter) super.getDataAdapter();
    }


    public static class NotificationsAdapter extends EntityListViewAdapter<ENotificationModel> {

        public NotificationsAdapter(Context context, List<ENotificationModel> items) {
            super(context, items);

            // Notification rows carry no selection checkbox and no star.
            setShowCheckbox(false);
            setShowStar(false);
        }

        private boolean showMasterEntityVisualId = false;

        public boolean isShowMasterEntityVisualId() {
            return showMasterEntityVisualId;
        }

        public void setShowMasterEntityVisualId(boolean showMasterEntityVisualId) {
            this.showMasterEntityVisualId = showMasterEntityVisualId;
        }

        @Override
        public EntityRowViewHolder createDefaultHolder(View v) {
            EntityRowViewHolder ret = super.createDefaultHolder(v);

            return ret;
        }

        @Override
        public void updateHolder(EntityRowViewHolder holder, ENotificationModel notification) {
            if (showMasterEntityVisualId) {
                holder.title.setText(notification.getMasterVisualId());
            }

            holder.title.setText(notification.getMessage());

            // Subtitle and content are hidden on each bind, so a row shows only the title.
            holder.subtitle.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
        }
    }
}
