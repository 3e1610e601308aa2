/*
 * Shows brands in a clickable list whose single filter is built from the server method and
 * parameter given to the constructor. Tapping a row opens the brand's view activity with the
 * chosen brand and a new LinkedList holding the list's current data.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.view.View;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class BrandsListView extends EListView<EBrandModel> {

    private BrandAdapter brandAdapter;
    private String filterMethod;
    private String filterParameter;

    public BrandsListView(final Activity context, String method, String filterParam) {
        super(context);

        // Both fields are set before createFilters is called below, because that method reads
        // them; with the order reversed, the filter would be built with null method and parameter.
        this.filterMethod = method;
        this.filterParameter = filterParam;

        brandAdapter = new BrandAdapter(context);
        setDataAdapter(brandAdapter);
        setDatasource(new EDatasource(context));
        setFilters(createFilters(), null);

        setRowClickEnabled(true);

        setRowListener(new EListViewRowListener<EBrandModel>() {
            @Override
            public void onObjectSelected(EBrandModel brand, int position, View view) {
                RCUtils.startBrandViewAcivity(context, brand, new LinkedList<EBrandModel>(getData()));
            }
        });

    }

    private List<FilterModel> createFilters() {
        FilterModel fm = new FilterModel(EBrandModel.class.getName(), filterMethod, RCi18n.CONSTANTS.stores(), "0");
        fm.setFilterParameter(filterParameter);
        return Utils.createList(new FilterModel[]{fm});
    }


}
