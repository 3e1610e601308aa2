/*
 * Shows a location event's chat status in an EventChatStatusView supplied to the base view
 * activity. It adds a search box whose query is passed to that view's contact search. Contact
 * updates are pushed into the contact list's adapter, and closing the search passes an empty
 * query.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.views.ContactListAdapter;
import app.drabevia.redcarpet.views.EventChatStatusView;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

public class EventChatStatusActivity extends RedCarpetBaseViewActivity<ELocationEventModel, EventChatStatusView> {
  @Override
  protected void onRedCarpetCreate(final Bundle savedInstanceState) {

  }

  @Override
  protected void onResume() {
    super.onResume();
    RedCarpetContext.get(this);
  }

  @Override
  public Class<ELocationEventModel> getModelClass() {
    return ELocationEventModel.class;
  }

  @Override
  public EventChatStatusView getMainView(final ELocationEventModel entityModel, final boolean isNewCreatedView) {
    EventChatStatusView eventChatStatusView = new EventChatStatusView(this, entityModel);
    // updateView is called only for a newly created view; a reused view is returned as it is.
    if (isNewCreatedView) {
      eventChatStatusView.updateView();
    }
    return eventChatStatusView;
  }

  @Override
  protected void onEntityUpdateReceived(final ObjectModel updatedEntity) {
    super.onEntityUpdateReceived(updatedEntity);
    RecyclerView.Adapter contactsAdapter = getCurrentView().getContactsListView().getAdapter();
    // The base class handles every update first; only contact updates are then pushed into the
    // adapter.
    if (updatedEntity instanceof EContactModel) {
      ((ContactListAdapter) contactsAdapter).setEntity((EContactModel) updatedEntity);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    super.onCreateOptionsMenu(menu);
    addSearchViewMenuItem(menu);
    return true;
  }

  @Override
  protected void search(CharSequence query) {
    super.search(query);

    getCurrentView().searchContacts(query.toString());
  }

  @Override
  protected void onSearchCloseTrigger() {
    super.onSearchCloseTrigger();

    // Sends an empty query when the search closes, so the contact search no longer narrows by the
    // old text.
    getCurrentView().searchContacts("");
  }

  
}
