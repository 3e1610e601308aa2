/*
 * Lists ratings for a location or an event passed in the intent. The entity's type selects the
 * server data source and gives the parent key and the title. The list view is then handed to the
 * base class's list setup together with its own filters.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;

import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.views.RatingsListView;

import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import java.io.Serializable;

public class RatingsActivity extends RedCarpetBaseActivity {

    private RatingsListView ratingsListComponent;
    private ELocationModel location;
    private ELocationEventModel event;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        //get the rated location or event from extras
        Serializable entityView = this.getIntent().getExtras().getSerializable("ENTITY_VIEW_EXTRA");

        // Both values stay null when the extra is neither a location nor an event. The list view
        // is then built with a null key and a null source, and the title is left unchanged.
        String parentKey = null;
        String dataSourceName = null;
        if (entityView instanceof  ELocationModel){
            location = (ELocationModel)entityView;
            dataSourceName = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getLocationRatings";
            parentKey = location.getKey();
            this.setTitle("Ratings for " + location.getName());
        } else if (entityView instanceof ELocationEventModel){
            event = (ELocationEventModel)entityView;
            dataSourceName = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getEventRatings";
            parentKey = event.getKey();
            this.setTitle("Ratings for " + event.getName());
        }

        ratingsListComponent = new RatingsListView(this, parentKey, dataSourceName);

        loadMainView(ratingsListComponent);
        initListComponent(ratingsListComponent, ratingsListComponent.getFilters());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls RedCarpetContext.get for this activity on every resume. The returned context is
        // not used.
        RedCarpetContext.get(this);
    }

}
