/*
 * Builds a list of star ratings whose rows are drawn by a RatingListAdapter and whose data comes
 * from an EDatasource queried through a single filter. The constructor stores the filter method
 * and parameter first, because createFilters reads both fields when it builds the filter passed to
 * setFilters.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.view.View;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EStarRatingModel;

import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class RatingsListView extends EListView<EStarRatingModel> {
    private RatingListAdapter ratingsListAdapter;
    private String filterParameter;
    private String filterMethod;


    public RatingsListView(Activity context, String filterParameter, String filterMethod) {
        super(context, null);

        // Both fields must be assigned before createFilters runs below, since it reads them;
        // setting them later would build the filter with null method and parameter.
        this.filterMethod=filterMethod;
        this.filterParameter=filterParameter;

        ratingsListAdapter = new RatingListAdapter(context);
        setDataAdapter(ratingsListAdapter);

        setDatasource(new EDatasource(context));

        setFilters(createFilters(),null);
        setRowClickEnabled(true);
        setRowListener(new EListViewRowListener<EStarRatingModel>(){

            @Override
            public void onObjectSelected(EStarRatingModel ratingModel, int position, View view) {
            }
        });
    }

    /**
     * Wraps one FilterModel for EStarRatingModel entities into the list that setFilters takes; the
     * stored filterMethod becomes its method and filterParameter its parameter.
     */
    private List<FilterModel> createFilters() {
        FilterModel filterModel = new FilterModel(EStarRatingModel.class.getName(), filterMethod, "Get people", "0");
        filterModel.setFilterParameter(filterParameter);
        List<FilterModel> filters = Utils.createList(new FilterModel[]{filterModel});

        return filters;
    }
}
