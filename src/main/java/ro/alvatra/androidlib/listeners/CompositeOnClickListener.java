/*
 * Lets one view hold several click handlers: each click is passed to every registered listener in
 * the order they were added.
 */
package ro.alvatra.androidlib.listeners;

import android.view.View;

public class CompositeOnClickListener extends AbstractCompositeListener<View.OnClickListener> implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        for (View.OnClickListener listener : registeredListeners) {
            listener.onClick(v);
        }
    }
}
