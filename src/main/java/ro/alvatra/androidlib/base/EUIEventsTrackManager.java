/*
 * Holds one process-wide event tracker that forwards every event to a pluggable Tracker. init must
 * run before getInstance, which returns null until then; a later init replaces the instance. Each
 * track overload turns its keys and values into a Params map and forwards it to the tracker's
 * single method.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;

import biz.talrenor.platform.generic.shared.Params;

import java.util.Map;

public class EUIEventsTrackManager {

    private Context context;
    private static EUIEventsTrackManager instance;
    private Tracker tracker;

    public static synchronized void init (Context context, Tracker tracker) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not retained.
        instance = new EUIEventsTrackManager(context.getApplicationContext(), tracker);
    }

    private EUIEventsTrackManager (Context context, Tracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    public static EUIEventsTrackManager getInstance () {
        return instance;
    }

    public void track (String eventName, Map<String, String> params) {
        tracker.track(eventName, params);
    }

    public void track (String eventName, String[] keys, String[] vals) {
        track(eventName, new Params(keys, vals));
    }

    public void track (String eventName, String key, String val) {
        track(eventName, new Params(key, val));
    }

    public void track (String eventName) {
        // Events without parameters still send an empty map rather than null.
        track(eventName, new Params());
    }

    public interface Tracker {
        public void track (String eventName, Map<String, String> params);
    }
}
