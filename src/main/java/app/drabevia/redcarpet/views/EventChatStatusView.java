/*
 * Shows one location event's chat panel: a status box the signed-in user can edit and save, the
 * event's participant list, and a chat-room button. The constructor wires the status box, save
 * button, list and row clicks, then hides the chat-room button and asks the server whether it
 * should appear. updateView loads the saved status from the session user contact and reloads
 * participants with an empty search, while searchContacts reloads them with given terms. The
 * status field holds the last loaded or saved value, and edits are compared against it to show or
 * hide the save button.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.List;

import ro.alvatra.androidlib.ClientDatasourceCallback;
import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EEditText;

public class EventChatStatusView extends RCBaseObjectLinearView<ELocationEventModel> {
    /**
     * Last status loaded from the session or saved to the server; stays null until updateView or a
     * successful save assigns it.
     */
    private String status;
    /**
     * Field initializers run after the superclass constructor returns, so this lookup finds the
     * box only if the layout is already in place by then; the constructor uses it in its first
     * statement.
     */
    private EEditText statusBox = (EEditText) findViewById(R.id.chatStatus);

    private ContactListAdapter contactsAdapter;
    private RecyclerView contactsListView;

    private Button saveStatusButton;
    private TextView buttonEnterChatRoom;

    public EventChatStatusView(Activity context, ELocationEventModel object) {
        super(context, object);
        statusBox.setTextInputLayoutHint(RCi18n.CONSTANTS.chatStatusString());
        // The watcher shows the save button only while the box text differs from status, so typing
        // back the saved text hides it again.
        statusBox.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
                // status stays null until updateView loads it and is compared as an empty string,
                // so any edit made before then shows the save button.
                if (!statusBox.getText().toString().equals(Utils.createNotNullString(status))) {
                    saveStatusButton.setVisibility(View.VISIBLE);
                } else {
                    saveStatusButton.setVisibility(View.GONE);
                }
            }
        });

        contactsListView = (RecyclerView) findViewById(R.id.chatPeople);
        // The adapter is told to show each contact's status, and tapping a row opens a chat with
        // that contact.
        contactsAdapter = new ContactListAdapter(context);
        contactsAdapter.setShowStatus(true);
        contactsListView.setAdapter(contactsAdapter);
        contactsAdapter.setRowListener(new EListViewRowListener() {
            @Override
            public void onObjectSelected(Object selectedObject, int noRow, View rowView) {
                EContactModel contact = (EContactModel) selectedObject;
                RCUtils.startChatActivity(EventChatStatusView.this.getActivity(), contact, null, null, -1);
            }
        });

        saveStatusButton = (Button) findViewById(R.id.saveStatusButton);
        buttonEnterChatRoom = (TextView) findViewById(R.id.buttonEventChatRoom);

        buttonEnterChatRoom.setText(RCi18n.CONSTANTS.eventChatRoom());
        ((TextView) findViewById(R.id.peopleLabel)).setText(RCi18n.CONSTANTS.People());

        // The save button starts hidden and only the text watcher or a failed save makes it
        // visible.
        saveStatusButton.setVisibility(View.GONE);

        saveStatusButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Disabling the button for the duration of the request stops a second tap from
                // sending a duplicate update; both callbacks enable it again.
                saveStatusButton.setEnabled(false);

                ActionRequest request = new ActionRequest("updateUserStatus");
                request.addParam("status", statusBox.getText().toString());
                // It is hidden before the reply arrives, and shown again on a rejected response or
                // a failure so the user can retry.
                saveStatusButton.setVisibility(View.GONE);

                EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse result, String urlToCall) {
                        saveStatusButton.setEnabled(true);
                        if (EAndroidUtils.handleResponseInfo(getContext(), result.getResponseInfo())) {
                            // The session copy of chatStatus is what updateView reloads into
                            // status. The status field is updated here as well.
                            status = statusBox.getText().toString();
                            SessionManager.getUserContact().addToCustomMap("chatStatus", status);
                            EAndroidUtils.toast(getContext(), "Status updated!");
                        } else {
                            saveStatusButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable exception, String urlToCall) {
                        // The base callback's failure handling runs first, then the button is
                        // restored.
                        super.onFailure(exception, urlToCall);
                        saveStatusButton.setEnabled(true);
                        saveStatusButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });

        // Losing focus is only logged; saving happens solely through the save button.
        statusBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Log.i(TAG_LOG, "Lost focus");
                }
            }
        });

        // The chat-room button stays hidden until checkChatRoomVisibile gets a matching result
        // from the server.
        buttonEnterChatRoom.setVisibility(GONE);
        checkChatRoomVisibile();
    }

    /**
     * Asks the server for posted-photo entries filtered by this event's key, showing the button
     * and attaching its click handler when the first entry's event key equals this event's key;
     * otherwise, including on an empty or null result, it hides the button and removes the
     * handler. Only the first entry is checked.
     */
    private void checkChatRoomVisibile() {
        FilterModel filterForChatRoomCheck = new FilterModel(EPostPhotoModel.class.getName(), "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getMyEventPostedPhoto",
                "Check event post", "0");
        filterForChatRoomCheck.setFilterParameter(getObject().getKey());

        RedCarpetContext.getDSEndpoint(getContext()).getEntities(filterForChatRoomCheck, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList result, String urlToCall) {
                List<EPostPhotoModel> myPosts = new Utils.ObjectListExtractor<EPostPhotoModel>().extract(result);
                boolean setChatRoomButtonVisible = false;

                // show chatroom if we have a post for this event
                if (myPosts != null && myPosts.size() > 0 && getObject().getKey().equals(myPosts.get(0).getEventKey())){
                    setChatRoomButtonVisible = true;
                }

                if (setChatRoomButtonVisible){
                    buttonEnterChatRoom.setVisibility(View.VISIBLE);
                    buttonEnterChatRoom.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            enterChatRoom();
                        }
                    });
                } else {
                    buttonEnterChatRoom.setVisibility(GONE);
                    // Clearing the listener means a hidden button cannot still open the chat room.
                    buttonEnterChatRoom.setOnClickListener(null);
                }

            }
        });
    }

    public RecyclerView getContactsListView() {
        return contactsListView;
    }

    /**
     * Public entry point for searching; it reloads the whole participant list with the given
     * terms.
     */
    public void searchContacts(String searchTerms) {
        refreshPeople(searchTerms);
    }

    /**
     * Builds a participant filter for this event and retrieves it through a fresh datasource on
     * each call. A null extracted list shows an error dialog and leaves the adapter's current rows
     * unchanged; a non-null list replaces them.
     */
    private void refreshPeople(String searchTerms){
        FilterModel filterForPeople = new FilterModel(EContactModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getEventParticipants",
                "People", "0");
        filterForPeople.setFilterParameter(getObject().getKey());
        // Caps one retrieval at 500 participants, so larger events show only the first 500
        // returned.
        filterForPeople.setSize(500);
        filterForPeople.setSearchText(searchTerms);
        filterForPeople.setDocFilter(new DocFilter());

        EDatasource eventPeopleDS = new EDatasource(getContext());
        eventPeopleDS.setFilterModel(filterForPeople);
        eventPeopleDS.retrieveObjects(new ClientDatasourceCallback() {
            public void onDataRetrieved(ObjectModelList objectModelList) {
                List<EContactModel> peopleList = new Utils.ObjectListExtractor<EContactModel>().extract(objectModelList);
                if (peopleList == null) {
                    EAndroidUtils.showErrorDialogByRole(getContext(), "Null entities", "Could not retrieve people data.");
                } else {
                    contactsAdapter.setEntities(peopleList);
                    contactsAdapter.notifyDataSetChanged();
                }
            }

            // Retrieval errors are reported, and the list keeps whatever it showed before.
            public void onDataRetrieveError(Throwable throwable) {
                EAndroidUtils.showErrorDialogByRole(getContext(), String.valueOf(throwable), "Could not retrieve people data.");
            }
        });


    }

    /**
     * Registers the user for this event's chat by sending the event key with value "true", and
     * opens the chat activity for the event only when the response is accepted by
     * handleResponseInfo. It is reachable only through the click handler that
     * checkChatRoomVisibile attaches.
     */
    private void enterChatRoom() {
        ActionRequest request = new ActionRequest("chatRegistration");
        request.addParam("keyParam", getObject().getKey());
        request.addParam("value", "true");

        EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse result, String urlToCall) {
                if (EAndroidUtils.handleResponseInfo(getContext(), result.getResponseInfo())) {
                    RCUtils.startChatActivity(getContext(), getObject(), null, null);
                }
            }
        });
    }

    @Override
    public void updateView() {
        // status must be assigned before setText below, because setText fires the text watcher,
        // which compares the new text against status. With a saved status of "busy", the box and
        // status both become "busy", so the watcher hides the save button.
        status = SessionManager.getUserContact().getCustomDataMap().get("chatStatus");
        statusBox.setText(Utils.createNotNullString(status));

        // An empty search term reloads the participant list without search terms, replacing any
        // earlier results from searchContacts.
        refreshPeople("");
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.event_chat_status_view;
    }


}
