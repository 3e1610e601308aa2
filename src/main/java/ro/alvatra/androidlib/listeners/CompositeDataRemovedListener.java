/*
 * Forwards each data-removed notification, with the same list object, to every registered listener
 * in registration order; an exception from one listener stops the rest.
 */
package ro.alvatra.androidlib.listeners;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

import ro.alvatra.androidlib.base.DataRemovedListener;

public class CompositeDataRemovedListener extends AbstractCompositeListener<DataRemovedListener> implements DataRemovedListener {
    @Override
    public void onDataRemoved(List<ObjectModel> data) {
        for (DataRemovedListener listener : registeredListeners) {
            listener.onDataRemoved(data);
        }
    }
}
