package ro.alvatra.androidlib.views;

import android.content.Context;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EBaseViewHolder;

/**
 * This is the extension of {@link EListView} which shows different {@link ObjectModel} types based on the pressed
 * {@link FilterModel}
 *
 */
public abstract class ECombinedList extends EListView {

    /** Gather all the available data adapters. */
    private Map<String, EBaseListViewAdapter<? extends ObjectModel, ? extends EBaseViewHolder>> adapterMap = new HashMap<>();

    /**
     * Instantiates a new combined list view.
     *
     * @param context
     *            the context
     */
    public ECombinedList(Context context) {
        super(context);
        buildAvailableAdapters(adapterMap);
        // add data update listener.
        addDataUpdateListener(new DataUpdateListener() {
            @Override
            public void onDataUpdate(List<ObjectModel> entities) {
    
                // set the adapter
                String adapterName = getSelectedFilter().getEntityClassName();
                EBaseListViewAdapter<? extends ObjectModel, ? extends EBaseViewHolder> adapter = adapterMap
                        .get(adapterName);
                // The adapter is set only when it changes, so repeated updates for the same filter
                // skip a redundant setDataAdapter call.
                if (adapter != null && adapter != getDataAdapter()) {
                    setDataAdapter(adapter);
                }
            }
        });
    }

    /**
     * Builds the available adapters.
     *
     * @param filterObjectMap
     *            the filter object map
     */
    public abstract void buildAvailableAdapters(
            Map<String, EBaseListViewAdapter<? extends ObjectModel, ? extends EBaseViewHolder>> filterObjectMap);

}
