package ro.alvatra.androidlib.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver whose subclasses handle the intent in onPostReceive.
 */
public abstract class EBaseReceiver extends BroadcastReceiver {

    protected static final String TAG = "EBaseReceiver";

    @Override
    public final void onReceive(Context context, Intent intent) {
        onPostReceive(intent);
    }

    public abstract void onPostReceive(Intent intent);
}
