/*
 * Lists contacts under one "People" filter whose server method and parameter come from the caller.
 * A contact adapter and a group adapter are both created up front, and after each data update the
 * adapter is chosen by the entity class of the selected filter. setFromSelectedKeys gives both
 * adapters the same list, so the markers agree whichever adapter is active.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.views.EListView;

public class ContactListView extends EListView {

    private String filterMethod;
    private String filterParameter;
    private ContactGroupAdapter groupAdapter;
    private ContactListAdapter contactListAdapter;

    public ContactListView(Activity context, String filterParameter, String filterMethod) {
        super(context, null);
        this.filterMethod = filterMethod;
        this.filterParameter = filterParameter;
        contactListAdapter = new ContactListAdapter(context);
        groupAdapter = new ContactGroupAdapter(context);
        setDataAdapter(contactListAdapter);
        setDatasource(new EDatasource(context));
        // createFilters reads filterMethod and filterParameter, so both are assigned above before
        // this call.
        setFilters(createFilters(), null);
        setRowClickEnabled(true);

        // Switch adapter according to the entity type of the selected filter
        addDataUpdateListener(new DataUpdateListener() {
            @Override
            public void onDataUpdate(List<ObjectModel> updatedList) {
                // Any other entity class leaves the current adapter in place.
                if (getSelectedFilter().getEntityClassName().equals(EContactModel.class.getName())) {
                    setDataAdapter(contactListAdapter);
                } else if (getSelectedFilter().getEntityClassName().equals(EContactGroupModel.class.getName())) {
                    setDataAdapter(groupAdapter);
                }
            }
        });
    }

    /**
     * Valid only while the contact adapter is active; after a switch to the group adapter this
     * cast throws.
     */
    public ContactListAdapter getContactDataAdapter() {
        return (ContactListAdapter) super.getDataAdapter();
    }

    public void setFromSelectedKeys(List<String> fromSelectedKeys) {
        contactListAdapter.setFromSelectedKeys(fromSelectedKeys);
        groupAdapter.setFromSelectedKeys(fromSelectedKeys);
    }

    private List<FilterModel> createFilters() {
        // The caller's parameter, not a list key, is what the single filter passes on.
        FilterModel fRecents = new FilterModel(EContactModel.class.getName(), filterMethod, "People", "0");
        fRecents.setFilterParameter(this.filterParameter);
        return Utils.createList(new FilterModel[]{fRecents});
    }
}
