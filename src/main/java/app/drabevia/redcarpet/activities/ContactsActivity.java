/*
 * Lists people and contact groups under filter tabs, either as a browser or as a picker that
 * returns the chosen key to its caller. prepare reads the request code from the intent to set
 * people- or group-selection mode, and onRedCarpetCreate then builds the filters (a single
 * caller-supplied method and parameter, or the set from createDefaultFilters), the row click
 * behavior and the floating create-group button. In selection mode a tapped row finishes the
 * screen with its key in REQUEST_ENTITY_KEY_EXTRA; otherwise rows open profile, location, brand or
 * group screens. Groups are created by the static showNewGroup and insertGroup pair, which takes
 * any activity and list to refresh. The floating button is hidden on people filters and shown on
 * group filters.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.ContactListView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.ERapidFloatingActionButton;
import ro.alvatra.androidlib.base.FilterSelectionListener;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;

public class ContactsActivity extends RedCarpetBaseActivity {

    private ContactListView contactList;

    /**
     * When true, only the Groups filter is built and a Create tab is added as a header of the
     * filter tabs.
     */
    public static final String GROUPS_ONLY_EXTRA = "GROUPS_ONLY_EXTRA";
    /**
     * Carries a serializable list of keys that is copied and handed to the list view through
     * setFromSelectedKeys.
     */
    public static final String FROM_SELECTED_KEYS_EXTRA = "FROM_SELECTED_KEYS_EXTRA";

    /**
     * Custom filter from the intent; the list uses it only when both method and parameter are
     * non-null, otherwise the default filters apply.
     */
    private String filterMethod;
    private String filterParameter;
    private List<String> fromSelectedKeys;
    /**
     * Set in prepare from the request code; in either mode, tapping a row returns its key instead
     * of opening a screen.
     */
    private boolean selectPeopleMode = false;
    private boolean selectGroupsMode = false;
    /**
     * Read in prepare; in people-selection mode it narrows the filters to followers only.
     */
    private boolean followersOnly = false;

    private boolean groupsOnly = false;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        groupsOnly = getIntent().getBooleanExtra(GROUPS_ONLY_EXTRA, false);

        filterMethod = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_METHOD");
        filterParameter = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_PARAMETER");

        String title = getIntent().getStringExtra("biz.talrenor.eps.InitialActionBarTitle");
        fromSelectedKeys = (List<String>) getIntent().getSerializableExtra(ContactsActivity.FROM_SELECTED_KEYS_EXTRA);
        // The list view works on its own LinkedList copy; a missing extra stays null.
        fromSelectedKeys = fromSelectedKeys == null ? null : new LinkedList<>(fromSelectedKeys);

        contactList = new ContactListView(this, filterParameter, filterMethod);
        contactList.setRememberSelectedFilter(false);
        contactList.setFilterSelectionListener(new FilterSelectionListener() {
            @Override
            public void onFilterSelected(int index, FilterModel filter) {
                setTitleOnFilterSelect(index, filter.getFilterLabelName());
                // Same visibility rule as at the end of setupFloatingActions, applied on every tab
                // change; the null check skips it when there is no floating layout.
                if (getFloatingButtonLayout() != null) {
                    if (contactList.getSelectedFilter().getEntityClassName().equals(EContactModel.class.getName())) {
                        getFloatingButtonLayout().setVisibility(View.GONE);
                    } else {
                        if (contactList.getSelectedFilter().getEntityClassName().equals(EContactGroupModel.class.getName())) {
                            getFloatingButtonLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        contactList.setHideFilterTabsOnSelect(false);

        contactList.setDivider(null);

        contactList.setFromSelectedKeys(fromSelectedKeys);

        // Caller-supplied filter branch, which builds the list from the list view's own filters
        // and does not call selectFilter here.
        if (filterMethod != null && filterParameter != null) {
            initListComponent(contactList, contactList.getFilters());
        } else {

            initListComponent(contactList, createDefaultFilters(), groupsOnly, false);


            if (groupsOnly) {

                // The Create header is styled as a white-on-yellow add button, and tapping it
                // opens the new-group prompt rather than selecting a filter.
                View toolBarItem = contactList.getFilterTabsView().getFilterTabsAdaptor().addHeader(R.layout.e_tab_filter_item);
                toolBarItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNewGroup(getContext(), contactList);
                    }
                });

                final ImageView filterIcon = (ImageView) toolBarItem.findViewById(R.id.filterIcon);
                final TextView filterText = (TextView) toolBarItem.findViewById(R.id.filterText);
                filterText.setText(Ei18n.CONSTANTS.Create());
                CardView cardView = (CardView) toolBarItem.findViewById(R.id.card);

                filterIcon.setImageResource(R.mipmap.ic_add);
                filterIcon.setColorFilter(Color.WHITE);
                filterText.setTextColor(Color.WHITE);
                cardView.setCardBackgroundColor(getResources().getColor(R.color.accentYellow));

            }

            // Selects the first default filter: Groups in groups-only or group-selection mode,
            // Followers in people-selection with followersOnly, otherwise People.
            contactList.selectFilter(0);
        }
        // Picker mode: any tapped row, person or group, ends the screen with its key.
        if (selectPeopleMode || selectGroupsMode) {
            contactList.setRowListener(new EListViewRowListener<ObjectModel>() {
                @Override
                public void onObjectSelected(ObjectModel selectedObject, int index, View view) {
                    setSelectedContactAndFinish(selectedObject.getKey());
                }
            });

        } else {

            contactList.setRowListener(new EListViewRowListener<ObjectModel>() {
                @Override
                public void onObjectSelected(ObjectModel selectedObject, int index, View view) {
                    // Rows are routed by the selected filter's entity class; for a person, an
                    // empty clientIdentifier opens the user profile, otherwise RCUser.isLocation
                    // chooses between the location screen and the brand screen for that
                    // identifier.
                    if (contactList.getSelectedFilter().getEntityClassName().equals(EContactModel.class.getName())) {
                        EContactModel user = (EContactModel) selectedObject;
                        String clientIdentifier = user.getCustomDataMap().get("clientIdentifier");
                        if (Utils.isEmpty(clientIdentifier)) {
                            RCUtils.startUserProfileActivity(getContext(), user);
                        } else {
                            if (RCUser.isLocation(user)) {
                                RCUtils.startLocationViewActivity(getContext(), clientIdentifier);
                            } else {
                                RCUtils.startBrandViewActivity(getContext(), clientIdentifier);
                            }
                        }
                    } else if (contactList.getSelectedFilter().getEntityClassName().equals(EContactGroupModel.class.getName())) {
                        RCUtils.startGroupViewActivity(getContext(), (EContactGroupModel) selectedObject);
                    }
                }
            });

            // The single long-press action is shown only for group rows, as shouldShow checks;
            // people rows get no menu.
            String[] actions = new String[]{"Delete group"};
            contactList.setLongPressActions(actions, new EListView.ContextActionsListener<ObjectModel>() {
                @Override
                public void onMenuItemSelected(String title, int position, ObjectModel selectedObject) {
                    if (position == 0) {
                        contactList.getDataAdapter().deleteEntity(selectedObject, true, null);
                    }
                }

                @Override
                public boolean shouldShow(ObjectModel selectedObject) {
                    return selectedObject instanceof EContactGroupModel;
                }
            });
        }

        loadMainView(contactList);

        loadButtomNavBar(-1);
        // the groups tab's button creates a group
        setupFloatingActions();

        // Without an initial title from the caller, the title falls back to the selected filter's
        // label.
        if (Utils.isEmpty(title)) {
            setTitle(contactList.getSelectedFilter().getFilterLabelName());
        }
    }

    @Override
    protected void setTitleOnFilterSelect(int index, String title) {
        // A caller-supplied initial title stays fixed; only without one does a filter change
        // retitle the screen.
        String fLabel = getIntent().getStringExtra("biz.talrenor.eps.InitialActionBarTitle");
        if (Utils.isEmpty(fLabel)) {
            super.setTitleOnFilterSelect(index, title);
        }
    }

    /**
     * Returns the key with RESULT_OK under REQUEST_ENTITY_KEY_EXTRA, the extra that
     * ContactGroupViewActivity.onActivityResult reads.
     */
    private void setSelectedContactAndFinish(String key) {
        Intent data = new Intent();
        data.putExtra("REQUEST_ENTITY_KEY_EXTRA", key);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected boolean onSearchSuggestionObjectSelect(ESuggestionModel object) {

        // Only the contact-selection request code returns the suggestion's key; group selection
        // and browsing (request code -1) fall back to the base behavior.
        int requestCode = getIntent().getIntExtra("requestCode", -1);
        if (requestCode == RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION) {
            setSelectedContactAndFinish(object.getKey());
            return true;
        } else {

            return super.onSearchSuggestionObjectSelect(object);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
        } else if (resultCode == Activity.RESULT_OK) {
            // A screen that reports DELETE_ENTITY makes the list reload.
            if (requestCode == RCActivityResultConstants.DELETE_ENTITY) {
                contactList.refresh();
            }
        }
    }

    private void setupFloatingActions() {
        getFloatingButtonLayout().setVisibility(View.VISIBLE);
        ERapidFloatingActionButton rfab = getFloatingActionButton();
        rfab.setNormalColor(getContext().getResources().getColor(R.color.colorAccent));
        rfab.setPressedColor(getContext().getResources().getColor(R.color.colorPrimary));
        rfab.setButtonDrawableSize(RFABTextUtil.dip2px(getContext(), 32));
        rfab.setButtonResId(R.mipmap.ic_add_group_white);
        rfab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNewGroup(getContext(), contactList);
            }
        });
        rfab.build();

        // Starting visibility follows the selected filter: people filters hide the button, group
        // filters keep it shown.
        if (contactList.getSelectedFilter().getEntityClassName().equals(EContactModel.class.getName())) {
            getFloatingButtonLayout().setVisibility(View.GONE);
        } else {
            if (contactList.getSelectedFilter().getEntityClassName().equals(EContactGroupModel.class.getName())) {
                getFloatingButtonLayout().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Asks for a group name; an empty name shows a toast and the callback returns false, while a
     * non-empty one starts insertGroup and returns true.
     */
    public static void showNewGroup(final Activity context, final EListView fromList) {
        EDialogUtils.showPromptDialog(context, RCi18n.CONSTANTS.addGroup(), Ei18n.CONSTANTS.groupName(), "", new EDialogUtils.PromptCallback() {
            @Override
            public boolean onAction(String category) {
                if (Utils.isEmpty(category)) {
                    EAndroidUtils.toast(context, RCi18n.CONSTANTS.groupNameEmptyMsg());
                    return false;
                } else {
                    insertGroup(category, context, fromList);
                    return true;
                }
            }
        });
    }

    /**
     * Inserts a new group with only its name, then on an accepted response loads it back by the
     * returned entity key, opens its group screen with that loaded copy and refreshes the given
     * list.
     */
    private static void insertGroup(final String category, final Activity context, final EListView fromList) {
        EContactGroupModel eg = new EContactGroupModel();
        eg.setName(category);
        RedCarpetContext.getDSEndpoint(context).insertEntity(eg, null, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String callId) {
                if (EAndroidUtils.handleResponseInfo(context, result)) {
                    RedCarpetContext.getDSEndpoint(context).getEntityObject(EContactGroupModel.class.getName(),
                            result.getEntityKey(),
                            "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {
                                @Override
                                public void onSuccess(ObjectModel em, String callId) {
                                    EContactGroupModel group = (EContactGroupModel) em;
                                    RCUtils.startGroupViewActivity(context, group);
                                    fromList.refresh(true);
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);

        // With no requestCode extra the value is -1 and the screen browses instead of selecting.
        int requestCode = getIntent().getIntExtra("requestCode", -1);
        selectPeopleMode = requestCode == RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION;
        selectGroupsMode = requestCode == RCActivityResultConstants.REQUEST_SELECT_GROUP_FOR_ACTION;
        followersOnly = getIntent().getBooleanExtra("followersOnly", false);
        // Turns on the floating button that setupFloatingActions configures in onRedCarpetCreate.
        setWithFloatingActions(true);

    }

    @Override
    protected void addSearchViewMenuItem(Menu menu) {
        super.addSearchViewMenuItem(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Chooses filters in priority order: people-selection gives Followers with followersOnly, else
     * People, Following and Followers; then group-selection or groupsOnly gives Groups alone;
     * otherwise all four. So a people-selection request with groupsOnly set still gets the people
     * filters.
     */
    private List<FilterModel> createDefaultFilters() {
        FilterModel f0 = new FilterModel(EContactModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getPublicPeople", RCi18n.CONSTANTS.People(), "0");
        FilterModel f1 = new FilterModel(EContactModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getFollowedByUser", RCi18n.CONSTANTS.following(), "1");
        FilterModel f2 = new FilterModel(EContactModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowers", RCi18n.CONSTANTS.followers(), "2");
        FilterModel f3 = new FilterModel(EContactGroupModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getMyObjects", RCi18n.CONSTANTS.Groups(), "-3");
        if (selectPeopleMode) {
            if (followersOnly) {
                return Utils.createList(f2);
            }
            return Utils.createList(f0, f1, f2);
        }
        if (selectGroupsMode || groupsOnly) {
            return Utils.createList(f3);
        }
        return Utils.createList(f0, f1, f2, f3);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        String filterMethod = getIntent().getStringExtra("REQUEST_ENTITY_FILTER_METHOD");
        // The search item is left out only when the caller's filter method is getAllByKeys.
        if (filterMethod == null || !filterMethod.equals("biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllByKeys")) {
            addSearchViewMenuItem(menu);
        }
        // Adds the list's filters to the options menu.
        contactList.enableOptionsMenuFilters(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }
        // Items not handled by the base class are left unhandled.
        return false;
    }
}
