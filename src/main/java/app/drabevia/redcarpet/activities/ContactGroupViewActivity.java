/*
 * Shows one contact group as a header above a list of its members, with row actions to open a
 * member's profile or remove them from the group. The floating button starts a contact picker; the
 * chosen key comes back in onActivityResult, is added to the group's key list, fetched and put at
 * the top of the list, and the group is saved. Every membership change is saved through
 * updateGroup, whose success sends an entity update event, and onEntityUpdateReceived refreshes
 * the header and title when an update for this group's key arrives. The options menu deletes the
 * group after confirmation or opens the edit screen.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.views.ContactGroupView;
import app.drabevia.redcarpet.views.ContactListView;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.ERapidFloatingActionButton;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;

public class ContactGroupViewActivity extends RedCarpetBaseActivity {

    private ContactGroupView groupView;
    private EContactGroupModel group;
    private ContactListView contactListView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The group arrives serialized in the intent; the extra must be present, since its name is
        // read right away for the title.
        group = (EContactGroupModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");

        setTitle(group.getName());

        groupView = new ContactGroupView(getContext(), group);
        groupView.updateView();

        // Members are loaded through the getGroupPeople data source method, filtered by this
        // group's key.
        contactListView = new ContactListView(this, group.getKey(),  "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getGroupPeople");
        contactListView.setPullToRefreshEnabled(false);

        // The order here sets the positions checked in onMenuItemSelected: 0 opens the profile, 1
        // removes the member.
        String[] rowActions = new String[]{Ei18n.CONSTANTS.viewProfile(), Ei18n.CONSTANTS.removeFromGroup()};
        contactListView.setRowClickActions(rowActions, new EListView.ContextActionsListener<EContactModel>() {
            @Override
            public void onMenuItemSelected(String title, int position, EContactModel selectedObject) {
                if (position == 0) {
                    RCUtils.startUserProfileActivity(getContext(), selectedObject);
                } else if (position == 1) {
                    // Removal edits the key list in place and drops the row at once, then saves
                    // the whole group; the server copy changes only through updateGroup.
                    group.getContactKeys().remove(selectedObject.getKey());
                    contactListView.getDataAdapter().removeFromList(selectedObject);
                    updateGroup(group);
                }
            }

            @Override
            public boolean shouldShow(EContactModel selectedObject) {
                // Both actions are offered on every row.
                return true;
            }
        });


        contactListView.init();
        // The group header view becomes the list's header row, above the members.
        contactListView.getDataAdapter().setHeader(groupView);

        contactListView.selectDefaultFilter();

        loadMainView(contactListView);

        setupFloatingActions();

        loadButtomNavBar(-1);
    }


    @Override
    protected void onEntityUpdateReceived(ObjectModel ulm) {
        super.onEntityUpdateReceived(ulm);
        // Updates for other entities are ignored, and the null check skips updates that arrive
        // before the group has been read from the intent.
        if (group != null && group.getKey().equals(ulm.getKey())) {
            group = (EContactGroupModel) ulm;
            groupView.setObject(group);
            groupView.updateView();
            setTitle(group.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sends the whole group entity; when handleResponseInfo accepts the response, an update event
     * for the header's object is sent, which brings this screen back through
     * onEntityUpdateReceived.
     */
    private void updateGroup(EContactGroupModel group) {
        RedCarpetContext.getDSEndpoint(getContext()).updateEntity(group, null, new NAsyncCallback<ResponseInfo>() {

            @Override
            public void onSuccess(ResponseInfo result, String callId) {
                if (EAndroidUtils.handleResponseInfo(getContext(), result)) {
                    EAndroidUtils.sendEntityUpdateEvent(getContext(), groupView.getObject());
                }
            }
        });
    }

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
        // Turns on the floating button that setupFloatingActions then styles and wires to the
        // add-member picker.
        setWithFloatingActions(true);
    }

    private void setupFloatingActions() {
        getFloatingButtonLayout().setVisibility(View.VISIBLE);
        ERapidFloatingActionButton rfab = getFloatingActionButton();
        rfab.setNormalColor(getContext().getResources().getColor(R.color.colorAccent));
        rfab.setPressedColor(getContext().getResources().getColor(R.color.colorPrimary));
        // A 32dp icon size, converted to pixels for this screen's density.
        rfab.setButtonDrawableSize(RFABTextUtil.dip2px(getContext(), 32));
        rfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddMember();
            }
        });
        rfab.build();
    }

    private void showAddMember() {
        // The picker gets its own copy of the current member keys, or an empty list when the group
        // has none yet.
        RCUtils.startSelectContactActivity(this, true, RCi18n.CONSTANTS.addFollowerToGroup(),
                group.getContactKeys() == null ? new LinkedList<String>() : new LinkedList<String>(group.getContactKeys()));
    }

    /**
     * Expects the key to be in the group's key list already, as onActivityResult arranges; the
     * save in updateGroup starts at once and does not wait for this fetch, which only fills the
     * row at the top of the list.
     */
    public void addContactToList(String contactKey) {
        RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(), contactKey, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {

            @Override
            public void onSuccess(ObjectModel em, String callId) {
                EContactModel contact = (EContactModel) em;
                contactListView.getDataAdapter().getEntities().add(0, contact);
                contactListView.getDataAdapter().notifyDataSetChanged();
            }
        });

        updateGroup(group);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker changes nothing.
        if (resultCode == Activity.RESULT_CANCELED) {
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION) {
                String selectedKey = data.getStringExtra("REQUEST_ENTITY_KEY_EXTRA");
                // Keys are read from the header's group; when it has none, one new list is set on
                // both the header's object and the group so they share the same list.
                List<String> keys = groupView.getObject().getContactKeys();
                if (keys == null) {
                    keys = new LinkedList<>();
                    groupView.getObject().setContactKeys(keys);
                    group.setContactKeys(keys);
                }
                // Duplicates are refused: with keys [a, b], picking b again only shows the toast,
                // and nothing is fetched or saved.
                if (!keys.contains(selectedKey)) {
                    keys.add(selectedKey);
                    addContactToList(selectedKey);
                } else {
                    EAndroidUtils.toast(getContext(), "You already added this person!");
                }
            }
        }
    }

    private void deleteThis() {
        // Deletes by a one-key list plus the entity class name, with a modal progress; on an
        // accepted response the screen returns RESULT_OK to its caller and closes.
        EBaseAppContext.getDSEndpoint(this).delete(Utils.createList(group.getKey()), group.getClass().getName(), LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String callId) {
                if (EAndroidUtils.handleResponseInfo(getContext(), result)) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        MenuItem deleteItem = menu.add(0, ITEM_DELETE, 0, Ei18n.CONSTANTS.Delete());
        deleteItem.setIcon(R.drawable.ic_delete_white);
        deleteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        MenuItem editItem = menu.add(0, ITEM_EDIT, 0, Ei18n.CONSTANTS.Edit());
        editItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Items handled by the base class stop here.
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {

            case ITEM_DELETE: {
                EDialogUtils.showConfirmationDialog(this, Ei18n.CONSTANTS.Delete(), RCi18n.CONSTANTS.deleteGroupConfirmationMsg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteThis();
                    }
                });
                return true;
            }

            case ITEM_EDIT: {
                RCUtils.startGroupEditActivity(getContext(), group);
                return true;
            }

        }
        // Any other item id is also reported as handled.
        return true;
    }
}
