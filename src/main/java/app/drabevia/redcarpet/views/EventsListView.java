/*
 * Shows a paged list of events fetched through an EDatasource and drawn by EventListAdapter. It
 * uses a single filter built from the server method name and parameter passed to the constructor.
 * Selecting a row opens the event view activity with the chosen event and a copy of the events
 * loaded so far.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.view.View;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class EventsListView extends EListView<ELocationEventModel> {


	private EventListAdapter eventListAdapter;
	private String filterMethod;
	private String filterParameter;

	public EventsListView(final Activity context, String filterMethod, String filterParameter) {
		super(context);

		this.filterMethod = filterMethod;
		this.filterParameter = filterParameter;

		eventListAdapter = new EventListAdapter(context);
		this.setDataAdapter(eventListAdapter);
		EDatasource dsEndpoint = new EDatasource(context);
		this.setDatasource(dsEndpoint);

		// The filters are built only after filterMethod and filterParameter are assigned, because
		// createFilters reads both fields.
		setFilters(createFilters(), null);

		this.setRowClickEnabled(true);

		this.setRowListener(new EListViewRowListener<ELocationEventModel>() {

			@Override
			public void onObjectSelected(ELocationEventModel object, int offsetInAdapter, View itemView) {
				// The loaded data is copied into a new LinkedList, so the opened activity gets its
				// own list.
				RCUtils.startEventViewActivity(context, object, new LinkedList<>(getData()));
			}
		});
	}

	private List<FilterModel> createFilters() {
		// Builds the one filter, using the translated "Events" text as its label and the parameter
		// from the constructor.
		FilterModel model = new FilterModel(ELocationEventModel.class.getName(), this.filterMethod,
				RCi18n.CONSTANTS.Events(),
				"0");
		model.setFilterParameter(this.filterParameter);

		List<FilterModel> filters = Utils.createList(model);
		return filters;
	}

}
