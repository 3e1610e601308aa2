/*
 * Shows a location's upcoming and past events as two separate lists in one tab. The constructor
 * gives each RecyclerView its own EventListAdapter and click listener. updateView then starts one
 * datasource request per list, filtered by the location's key. Each callback fills only its own
 * adapter. The two requests do not wait on each other, so either list may fill first.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.List;

import ro.alvatra.androidlib.ClientDatasourceCallback;
import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.EListViewRowListener;

public class LocationEventsTab extends RCBaseObjectLinearView<ELocationModel> {

    /**
     * Both lists are found in the layout that getLayoutInflationId names, so the super constructor
     * must have inflated it before these lookups run.
     */
    private RecyclerView upcomingEventsListView, pastEventsListView;
    private EventListAdapter  upcomingEventsAdapter, pastEventsAdapter;


    public LocationEventsTab(Activity context, ELocationModel elm) {
        super(context, elm);

        upcomingEventsListView = (RecyclerView) findViewById(R.id.locationUpcomingEvents);
        upcomingEventsAdapter = new EventListAdapter(getContext());
        upcomingEventsListView.setAdapter(upcomingEventsAdapter);
        // A click opens the event view with the tapped event and the clicked list's current
        // entities, so past and upcoming events never mix.
        upcomingEventsAdapter.setRowListener(new EListViewRowListener() {
            @Override
            public void onObjectSelected(Object entity, int index, View v) {
                ELocationEventModel event = (ELocationEventModel) entity;
                RCUtils.startEventViewActivity(getActivity(), event, upcomingEventsAdapter.getEntities());

            }
        });

        pastEventsListView = (RecyclerView) findViewById(R.id.locationPastEvents);
        pastEventsAdapter = new EventListAdapter(getContext());
        pastEventsListView.setAdapter(pastEventsAdapter);
        pastEventsAdapter.setRowListener(new EListViewRowListener() {
            @Override
            public void onObjectSelected(Object entity, int index, View v) {
                ELocationEventModel event = (ELocationEventModel) entity;
                RCUtils.startEventViewActivity(getActivity(), event, pastEventsAdapter.getEntities());

            }
        });
    }


    /**
     * Each call re-queries both lists and replaces their contents; nothing is cached between
     * calls.
     */
    @Override
    public void updateView() {
        refreshUpcomingEvents();
        refreshPastEvents();
    }


    private void refreshPastEvents() {
        // The second argument names the server-side datasource method that selects past events for
        // the location given as filter parameter.
        FilterModel fm = new FilterModel(ELocationEventModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getLocationPastEvents", "Get past events", "0");
        fm.setFilterParameter(getObject().getKey());
        // Asks for at most 6 events per request.
        fm.setSize(6);
        fm.setDocFilter(new DocFilter());
        EDatasource ds = new EDatasource(getContext());
        ds.setFilterModel(fm);
        ds.retrieveObjects(new ClientDatasourceCallback() {
            @Override
            public void onDataRetrieved(ObjectModelList result) {
                List<ELocationEventModel> events = new Utils.ObjectListExtractor<ELocationEventModel>().extract(result);
                pastEventsAdapter.setEntities(events);
                pastEventsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDataRetrieveError(Throwable e) {

            }
        });
    }


    private void refreshUpcomingEvents() {
        // Same request as refreshPastEvents, but the datasource method selects the next events
        // instead of past ones.
        FilterModel fm = new FilterModel(ELocationEventModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getLocationNextEvents", "Get next events", "0");
        fm.setFilterParameter(getObject().getKey());
        fm.setSize(6);
        fm.setDocFilter(new DocFilter());
        EDatasource ds = new EDatasource(getContext());
        ds.setFilterModel(fm);
        ds.retrieveObjects(new ClientDatasourceCallback() {
            @Override
            public void onDataRetrieved(ObjectModelList result) {
                List<ELocationEventModel> events = new Utils.ObjectListExtractor<ELocationEventModel>().extract(result);
                upcomingEventsAdapter.setEntities(events);
                upcomingEventsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onDataRetrieveError(Throwable e) {

            }
        });
    }


    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_location_eventstab_view;
    }
}
