/*
 * Callback receiving an action id, the object it concerns and the view that triggered it.
 */
package ro.alvatra.androidlib.views;

import android.view.View;

public interface ActionHandler<O> {
    void onAction(String id, O object, View sourceView);
}
