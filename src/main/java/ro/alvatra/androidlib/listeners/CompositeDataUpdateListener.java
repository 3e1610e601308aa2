/*
 * Passes each data update to every registered DataUpdateListener in registration order, sharing
 * one list instance, so a listener that changes it affects those after it.
 */
package ro.alvatra.androidlib.listeners;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

import ro.alvatra.androidlib.base.DataUpdateListener;

public class CompositeDataUpdateListener extends AbstractCompositeListener<DataUpdateListener> implements DataUpdateListener {
    @Override
    public void onDataUpdate(List<ObjectModel> data) {
        for (DataUpdateListener listener : registeredListeners) {
            listener.onDataUpdate(data);
        }
    }
}
