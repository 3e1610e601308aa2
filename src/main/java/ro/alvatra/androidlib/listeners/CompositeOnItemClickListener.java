/*
 * Adapter item clicks fan out to all registered item-click listeners in order, each receiving the
 * same parent, view, position and id arguments unchanged.
 */
package ro.alvatra.androidlib.listeners;

import android.view.View;
import android.widget.AdapterView;

public class CompositeOnItemClickListener extends AbstractCompositeListener<AdapterView.OnItemClickListener> implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (AdapterView.OnItemClickListener registeredListener : registeredListeners) {
            registeredListener.onItemClick(parent, view, position, id);
        }
    }
}
