/*
 * Adapts the base notifier to this app: notifications lead back to the home activity and use a
 * small icon chosen by API level, tinted with the primary color. Marking an item as read also
 * lowers the local unread count and sends the key to the data endpoint.
 */
package app.drabevia.redcarpet;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import app.drabevia.redcarpet.activities.RCHomeActivity;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;

import ro.alvatra.androidlib.BaseNotifier;
import ro.alvatra.androidlib.NAsyncCallback;

public class RCNotifier extends BaseNotifier {

    public RCNotifier(Context context) {
        super(context);
    }

    @Override
    public Class getParentActivityClass() {
        return RCHomeActivity.class;
    }

    /**
     * Mark an item as read for not showing it in notification area
     *
     * @param objectKey
     */
    @Override
    public void markAsRead(String objectKey) {
        super.markAsRead(objectKey);
        // A null key still goes through the base handling but sends nothing to the endpoint and
        // leaves the chat sync count unchanged.
        if (objectKey != null) {
            ActionRequest subject = new ActionRequest("markNotifAsRead");
            subject.addParam("keyParam", objectKey);
            // The local count drops before the request is sent, and the empty callback ignores the
            // response, so local state changes whether or not the request succeeds.
            RedCarpetContext.get(getContext()).getNotificationsChatSync().markOneNotificationAsRead();
            // send mark to server
            RedCarpetContext.getDSEndpoint(getContext()).executeAction(subject, new NAsyncCallback<ActionResponse>() {
                @Override
                public void onSuccess(ActionResponse response, String name) {
                }
            });
        }
    }


    @Override
    public int getSmallIconResource() {
        return getIcon();
    }

    public static int getIcon() {
        // API 24 and 25 use the launcher icon
        boolean oreoFallback = Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT > 23;
        // All other levels, including 23 and below, get the dedicated notification icon.
        return oreoFallback ? app.drabevia.redcarpet.R.mipmap.ic_launcher : app.drabevia.redcarpet.R.mipmap.ic_launcher_notif_api27;
    }


    @Override
    public int getSmallIconColor() {
        // returns primary color
        return ContextCompat.getColor(getContext(), R.color.colorPrimary);
    }

}
