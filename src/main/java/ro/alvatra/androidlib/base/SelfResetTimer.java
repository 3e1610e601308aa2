/*
 * Runs one delayed task at a time: each run removes what the earlier handler still had pending
 * before posting, so repeated calls restart the countdown. new Handler() binds to the calling
 * thread's looper, so run needs a looper thread, and the task runs there.
 */
package ro.alvatra.androidlib.base;

import android.os.Handler;

public class SelfResetTimer {

    private Handler h;

    public void run(Runnable r, int delay) {
        if (h == null) {
            h = new Handler();
        } else {
            // Null matches every pending callback and message on this handler.
            h.removeCallbacksAndMessages(null);
            h = new Handler();
        }

        h.postDelayed(r, delay);
    }

    public void cancel() {
        if (h != null) {
            h.removeCallbacksAndMessages(null);
        }
    }

}
