/*
 * Ties the shared base notifications and chat sync class to a context and adds nothing of its own.
 */
package app.drabevia.redcarpet;

import android.content.Context;

import ro.alvatra.androidlib.BaseNotificationsChatSync;

public class RCNotificationsChatSync extends BaseNotificationsChatSync {

    public RCNotificationsChatSync(Context context) {
        super(context);
    }

}
