/*
 * Shows a clickable list of locations fetched through one filter. The filter is built from the
 * datasource method and parameter given to the constructor. Tapping a row opens the location view
 * with the tapped entity and a LinkedList copy of the list's data at that moment.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.view.View;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class LocationsListView extends EListView<ELocationModel> {

    private LocationListAdapter locationsListAdapter;
    private String filterMethod;
    private String filterParameter;

    public LocationsListView(Activity context, String filterMethod, String filterParameter) {
        super(context);

        this.filterMethod = filterMethod;
        this.filterParameter = filterParameter;
        locationsListAdapter = new LocationListAdapter(context);
        setDataAdapter(locationsListAdapter);
        setDatasource(new EDatasource(context));
        // A single filter, built once here, so the method and parameter fields must be assigned
        // before this call.
        setFilters(createFilters(), null);
        setRowClickEnabled(true);
        setRowListener(new EListViewRowListener<ELocationModel>() {
            @Override
            public void onObjectSelected(ELocationModel entity, int index, View v) {
                RCUtils.startLocationViewActivity(context, entity, new LinkedList(getData()));
            }
        });
    }


    private List<FilterModel> createFilters() {
        // The label shown for the filter comes from RCi18n, and filterParameter is passed to the
        // datasource method named by filterMethod.
        FilterModel fm = new FilterModel(ELocationModel.class.getName(), filterMethod, RCi18n.CONSTANTS.Places(), "0");
        fm.setFilterParameter(filterParameter);
        return Utils.createList(fm);

    }
}
