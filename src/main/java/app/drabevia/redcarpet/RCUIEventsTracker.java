/*
 * Sends UI events to Firebase Analytics: track copies the caller's parameters into a Bundle, adds
 * the session user's email and nickname, sets the user id and nickname property, then logs the
 * event.
 */
package app.drabevia.redcarpet;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;

public class RCUIEventsTracker implements EUIEventsTrackManager.Tracker {

    private Context context;

    public RCUIEventsTracker(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void track(String eventName, Map<String, String> eventParams) {

        // The analytics instance is fetched on the first event and reused after that.
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = new Bundle();
        // eventParams must not be null; an empty map yields a bundle holding only the session
        // fields added below.
        for (Map.Entry<String, String> entry : eventParams.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }

        if (SessionManager.getUserProfile() != null) {
            bundle.putString(RCUIEventsConstants.PARAM_USERNAME, SessionManager.getUserProfile().getEmail());
        }
        if (SessionManager.getUserContact() != null) {
            bundle.putString(RCUIEventsConstants.PARAM_NICKNAME, SessionManager.getUserContact().readNickname());
            firebaseAnalytics.setUserProperty(RCUIEventsConstants.PARAM_NICKNAME, SessionManager.getUserContact().readNickname());
        }

        // The user id is set again on every call, so each event follows the current session's user
        // name.
        firebaseAnalytics.setUserId(SessionManager.readUserName());
        firebaseAnalytics.logEvent(eventName, bundle);

    }

    private FirebaseAnalytics firebaseAnalytics;

}
