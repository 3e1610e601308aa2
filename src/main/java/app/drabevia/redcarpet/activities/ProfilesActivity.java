/*
 * Shows ranked profiles as a two-column grid of cover cards, loaded through one filter from a
 * datasource method. Tapping a card opens that user's profile. Repeated entries are removed.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.view.View;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.ProfileCoverAdapter;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;

import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class ProfilesActivity extends RedCarpetBaseActivity {

    private EListView contactListView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(RCi18n.CONSTANTS.Profiles());

        contactListView = new EListView<EContactModel>(getContext());

        // The arguments are the entity class name, the datasource method, a label and "0".
        FilterModel filter = new FilterModel(EContactModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getRankedProfiles",
                "Profiles", "0");

        //populate and register list adapter:
        ProfileCoverAdapter adapter = new ProfileCoverAdapter(getContext());

        contactListView.setGridMode(true, 2);
        contactListView.setDataAdapter(adapter);
        // Drops entries the list already contains, such as when loaded pages overlap.
        contactListView.setRemoveDuplicates(true);
        contactListView.setRowListener(new EListViewRowListener<EContactModel>() {
            @Override
            public void onObjectSelected(EContactModel contact, int position, View v) {
                RCUtils.startUserProfileActivity(getContext(), contact);
            }
        });

        // The list is initialized with its single filter before it becomes the main view.
        initListComponent(contactListView, Utils.createList(new FilterModel[]{filter}));

        //load the list content:
        loadMainView(contactListView);

        loadButtomNavBar(-1);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
