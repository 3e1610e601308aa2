/*
 * Lists brands under a stores title in a BrandsListView, driven by a filter method and parameter
 * taken from the intent extras. When neither extra is set, the list gets a single sponsored-brands
 * filter built here; otherwise the view supplies its own filters. Picking a filter puts that
 * filter's label in the title. The options menu gets a search item ahead of the base items.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.view.Menu;

import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.BrandsListView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;

import java.util.List;

import ro.alvatra.androidlib.base.FilterSelectionListener;

public class BrandsListActivity extends RedCarpetBaseActivity {

    private String filterMethod;
    private String filterParameter;
    private BrandsListView brandsListView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        setOverrideTitle(RCi18n.CONSTANTS.stores());
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        filterMethod = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_METHOD");
        filterParameter = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_PARAMETER");

        brandsListView = new BrandsListView(getContext(),filterMethod,filterParameter);

        // The default filter applies only when both extras are absent; if just one is set, the
        // view's own filters are used with the partial values it received.
        if (filterMethod == null && filterParameter == null) {
            initListComponent(brandsListView,createBrandFilters(),true);
        }
        else {
            initListComponent(brandsListView,brandsListView.getFilters());
        }

        loadMainView(brandsListView);

        brandsListView.setFilterSelectionListener(new FilterSelectionListener() {
            @Override
            public void onFilterSelected(int position, FilterModel itemSelected) {
                setTitle(itemSelected.getFilterLabelName());
            }
        });
        loadButtomNavBar(-1);
    }

    private List<FilterModel> createBrandFilters() {
        // A one-item list made of the model class name, a datasource method given in
        // "Class<>method" form, the shown label, and a final "0" as the other filters in this code
        // pass.
        List<FilterModel> brandFilters = Utils.createList(new FilterModel(
                EBrandModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSponsoredBrands",
                RCi18n.CONSTANTS.stores(),
                "0"));
        return brandFilters;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is added before super fills in the rest of the menu.
        addSearchViewMenuItem(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
