/*
 * Fans out the data-update-finalized callback: each registered listener receives the same
 * ObjectModel list in registration order, and a throwing listener prevents later ones from being
 * called.
 */
package ro.alvatra.androidlib.listeners;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

import ro.alvatra.androidlib.base.DataUpdateFinalizedListener;

public class CompositeDataUpdateFinalizedListener extends AbstractCompositeListener<DataUpdateFinalizedListener> implements DataUpdateFinalizedListener {
    @Override
    public void onDataUpdateFinalized(List<ObjectModel> data) {
        for (DataUpdateFinalizedListener listener : registeredListeners) {
            listener.onDataUpdateFinalized(data);
        }
    }
}
