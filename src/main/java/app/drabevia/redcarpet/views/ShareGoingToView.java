/*
 * Builds a form for sharing that the user is going to a place or an event, and turns it into an
 * EPostPhotoModel. The shown ObjectModel sets the mode: an event fixes the going-to date to its
 * start, while a place lets the user pick a time of day in the spinner and a day in a date picker.
 * When place selection is on, a search field drives a suggestion store of nearby places; picking a
 * suggestion loads the full location, makes it the shown object and runs updateView again. The
 * second sharing tab shows people and group pickers whose results come back through
 * addSelectedEntity as SelectedEntityView rows. validateShare checks those rows for that tab, and
 * getPostToShare reads the rows, the tab and the time controls to build the post.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.location.Location;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.base.SuggestionArrayAdapter;
import ro.alvatra.androidlib.base.SuggestionStore;
import ro.alvatra.androidlib.views.CustomSuggestionView;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.ETipInfoView;
import ro.alvatra.androidlib.views.NameValueAdapter;

/**
 * Holds the form's state in its views, not in separate fields: the chosen people and groups are
 * the children of selectedEntitiesLayout, and the people mode is tab 1 of shareWithTabs.
 */
public class ShareGoingToView extends RCBaseObjectLinearView {

    private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm");
    /**
     * Gives the date button's text: short day name, short month name and two-digit day of month.
     */
    private SimpleDateFormat dateFormatter = new SimpleDateFormat("EEE, MMM dd");

    private ETipInfoView tipInfoView;

    private LinearLayout selectedEntitiesLayout;
    private View goingToLayout;
    private EEditText searchText;
    private View searchLayout;
    private View locationSelectionLayout;
    private View selectedLocationLayout;
    private CustomSuggestionView selectedLocationSuggestionView;
    private ListView locationsList;
    private ImageView imageView;
    private Spinner hourOptionsSpinner;
    private Button dateButton;
    private Button addPeopleButton;
    private Button addGroupsButton;

    private EEditText title;
    private View customTimeLayout;
    private CheckBox notifyCheckBox;

    private ArrayAdapter<String> timeOptionsAdapter;
    /**
     * Day picked for a place, starting as the moment the view is built; getGoingToDate uses only
     * its year, month and day.
     */
    private Date date = new Date();
    private String name;

    /**
     * Read only inside updateView, so a change through setShowPlaceSelection shows or hides the
     * search and list only after the next updateView.
     */
    private boolean showPlaceSelection = false;
    private AHBottomNavigation shareWithTabs;

    private final SuggestionStore placesSuggestionStore;

    /**
     * Stays null until the first proximity cache update in updateView; until then the search
     * callbacks skip the list.
     */
    private SuggestionArrayAdapter locationsAdapter;

    public ShareGoingToView(Activity activity, ObjectModel object) {
        super(activity, object);

        // Nearby-places query used as the store's data filter; the last saved coordinates go in as
        // lat and long labels only when one exists, otherwise the filter gets no labels.
        FilterModel filter = new FilterModel(
                ELocationModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProximityPlaces",
                "All places",
                "0");
        Location myCoordinates = RedCarpetContext.getLocationManager(getContext()).getLastSavedLocation();
        Labels labels = new Labels();
        if(myCoordinates != null){
            labels.put("lat",""+myCoordinates.getLatitude());
            labels.put("long",""+myCoordinates.getLongitude());
            filter.setLabels(labels);
        }

        FilterModel suggestionFilter = new FilterModel(
                ESuggestionModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSuggestions",
                "places suggestions",
                "0");
        // The suggestion query is narrowed to location suggestions by passing the location class
        // name as its parameter.
        suggestionFilter.setFilterParameter(ELocationModel.class.getName());

        placesSuggestionStore = SuggestionStore.getStore("PlacesStore", suggestionFilter, filter, getContext());

        tipInfoView = findViewById(R.id.shareGoingToTipInfo);
        selectedEntitiesLayout = findViewById(R.id.selectedEntitiesLayout);
        goingToLayout = findViewById(R.id.goingToLayout);
        searchText = findViewById(R.id.search);
        searchText.setHint(RCi18n.CONSTANTS.searchAPlaceToGo());
        searchLayout = findViewById(R.id.searchLayout);
        locationSelectionLayout = findViewById(R.id.locationSelctionLayout);
        selectedLocationLayout = findViewById(R.id.newPostSelectedLocation);
        selectedLocationSuggestionView = findViewById(R.id.newPostSelectedLocationView);
        locationsList = findViewById(R.id.newPostLocationsList);
        locationsList.setDivider(null);
        // The selected-place row stays hidden until selectLocation fills it; tapping it calls
        // reselectLocation to bring the search back.
        selectedLocationLayout.setVisibility(View.GONE);
        selectedLocationLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reselectLocation();
            }
        });

        locationsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row only holds a suggestion, so the full ELocationModel is loaded by its key;
                // selectLocation runs only when the request returns an object, and a null result
                // shows a toast instead.
                ESuggestionModel selectedSuggestion = (ESuggestionModel) locationsList.getAdapter().getItem(position);
                RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(
                        ELocationModel.class.getName(), selectedSuggestion.getKey(),
                        "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {
                    @Override
                    public void onSuccess(ObjectModel postObject, String msg) {
                        if(postObject != null) {
                            selectLocation((ELocationModel) postObject);
                        }else{
                            EAndroidUtils.toast(getContext(), "Place not found. Please try again");
                        }
                    }
                });
                // The keyboard is hidden and focus dropped at once, without waiting for the lookup
                // to return.
                EAndroidUtils.hideSoftKeyboard(getContext(), searchText);
                searchText.clearFocus();
            }
        });

        searchText.addTextChangedListener(new TextWatcher() {
            // One timer per watcher: every text change hands it a search for that change's text
            // with a 600 ms delay, rather than searching on each keystroke directly.
            private SelfResetTimer srt = new SelfResetTimer();
            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                srt.run(new Runnable() {
                    @Override
                    public void run() {
                        searchAndUpdateResults(s.toString());
                    }
                }, 600);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
        });

        imageView = findViewById(R.id.image);
        dateButton = findViewById(R.id.dateButton);
        title = findViewById(R.id.titleMessage);
        title.setTextInputLayoutHint(RCi18n.CONSTANTS.message());
        customTimeLayout = findViewById(R.id.customTimeLayout);
        notifyCheckBox = findViewById(R.id.notifyCheckBox);
        notifyCheckBox.setText(RCi18n.CONSTANTS.alsoNotifyPeople());
        // The notify box starts hidden, with its checked state taken from the stored preference;
        // only tab 1 shows it.
        notifyCheckBox.setVisibility(View.GONE);
        notifyCheckBox.setChecked(RCClientPreferences.notifyWhenGoingTo());
        addPeopleButton = findViewById(R.id.addPeopleButton);
        addPeopleButton.setText("+ " + RCi18n.CONSTANTS.People());
        addGroupsButton = findViewById(R.id.addGroupsButton);
        addGroupsButton.setText("+ " + RCi18n.CONSTANTS.Groups());

        // These labels serve as both names and values of the spinner; index 0, now, is the
        // immediate option, and getCustomSelectdHours and getGoingToDate match the selected label
        // against them in lowercase.
        String[] hourSelectionList = new String[]{RCi18n.CONSTANTS.now(), RCi18n.CONSTANTS.morning(),
                RCi18n.CONSTANTS.afternoon(), RCi18n.CONSTANTS.evening(), RCi18n.CONSTANTS.night()};
        hourOptionsSpinner = findViewById(R.id.goingToHourSpinner);
        hourOptionsSpinner.setAdapter(new NameValueAdapter(
                getContext(), R.layout.simple_text, hourSelectionList, hourSelectionList));

        shareWithTabs = findViewById(R.id.shareWithTabs);

        dateButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(date);
            }
        });

        addPeopleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the expanded contact keys, so people already reached through a chosen
                // group show as chosen as well.
                RCUtils.startSelectContactActivity(getActivity(), true, RCi18n.CONSTANTS.addPeople(), getShareWithKeys());
            }
        });

        addGroupsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the entity keys as added, which mix contact keys and group keys.
                RCUtils.startSelectGroupActivity(getActivity(), getSelectedKeys());
            }
        });

        dateButton.setVisibility(View.GONE);
        hourOptionsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Now needs no day, so the date button is hidden for index 0 and shown for every
                // time-of-day option.
                if(position == 0){
                    dateButton.setVisibility(View.GONE);
                }else{
                    dateButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Tab order matters: tab 0 is the wall and tab 1 is people, and validateShare and
        // getPostToShare test getCurrentItem() == 1 for the people mode.
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(RCi18n.CONSTANTS.Wall(), R.drawable.ic_home);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(RCi18n.CONSTANTS.People(), R.drawable.ic_people);

        // Add items
        shareWithTabs.addItem(item1);
        shareWithTabs.addItem(item2);
        shareWithTabs.setAccentColor(getResources().getColor(R.color.colorPrimary));
        shareWithTabs.setInactiveColor(Color.parseColor("#747474"));
        shareWithTabs.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        shareWithTabs.setDefaultBackgroundColor(Color.parseColor("#00eaeaea"));
        shareWithTabs.setDefaultBackgroundResource(R.drawable.transparent_clickable_back);
        shareWithTabs.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                // The wall tab hides the pickers, the chosen rows and the notify box, but keeps
                // the rows, so switching back to tab 1 shows them again.
                if(position == 0){
                    addPeopleButton.setVisibility(View.GONE);
                    addGroupsButton.setVisibility(View.GONE);
                    selectedEntitiesLayout.setVisibility(View.GONE);
                    notifyCheckBox.setVisibility(View.GONE);
                }else{
                    addPeopleButton.setVisibility(View.VISIBLE);
                    addGroupsButton.setVisibility(View.VISIBLE);
                    selectedEntitiesLayout.setVisibility(View.VISIBLE);
                    notifyCheckBox.setVisibility(View.VISIBLE);
                }

                return true;
            }
        });
        // The true flag makes the tab listener run for tab 0, so the sharing controls start
        // hidden.
        shareWithTabs.setCurrentItem(0, true);
        ((TextView)findViewById(R.id.shareToLabel)).setText(RCi18n.CONSTANTS.shareTo());
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.share_goingto_view;
    }

    /**
     * Applies the current object to the form and is run again by selectLocation after each place
     * change.
     */
    @Override
    public void updateView() {
        ObjectModel object = getObject();
        String[] timeOptionArray = null;
        // Event is tested before location, so an object matching both types is handled as an
        // event; with neither, no option array is picked and no adapter is built.
        if(getEvent() != null){
            timeOptionArray = getResources().getStringArray(R.array.goingToEventOptions);
            name = getEvent().getName();
            // An event brings its own start date, so the custom time controls are hidden; a place
            // shows them.
            customTimeLayout.setVisibility(View.GONE);
        }else if(getLocation() != null){
            timeOptionArray = getResources().getStringArray(R.array.goingToPlaceOptions);
            name = getLocation().getName();
            customTimeLayout.setVisibility(View.VISIBLE);
        }

        if(timeOptionArray != null) {
            timeOptionsAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_text, timeOptionArray);
        }

        if(object != null) {
            EImageUtils.loadImage(getContext(), imageView, object.getImageLink());
        }

        // With place selection on, the search and the list show, and the going-to form stays
        // hidden until an object exists.
        if(showPlaceSelection){
            searchLayout.setVisibility(View.VISIBLE);
            locationSelectionLayout.setVisibility(View.VISIBLE);
            if(object == null) {
                goingToLayout.setVisibility(View.GONE);
            }
            else{
                goingToLayout.setVisibility(View.VISIBLE);
            }
        }else{
            searchLayout.setVisibility(View.GONE);
            locationSelectionLayout.setVisibility(View.GONE);
        }
        String infoMsg = RCi18n.CONSTANTS.shareGoingToInfoMsg();
        // An empty localized tip message hides the tip view rather than showing it blank.
        if(Utils.isEmpty(infoMsg)){
            tipInfoView.setVisibility(View.GONE);
        }else{
            tipInfoView.setVisibility(View.VISIBLE);
            tipInfoView.setInfoTextMessage(infoMsg);
        }
        updateDateTimeButtons();

        // Each cache update makes the store's adapter the list's adapter and keeps it in
        // locationsAdapter, which later searches reuse.
        placesSuggestionStore.updateCache(
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProximityPlaces",
                new SuggestionStore.DataUpdateCallback() {
                    @Override
                    public void onUpdate(List<ESuggestionModel> object, boolean resetView) {
                        locationsAdapter = (SuggestionArrayAdapter) placesSuggestionStore.getAdapter();
                        locationsList.setAdapter(locationsAdapter);
                    }
                });
        // Asks the activity to rebuild its options menu, since the shown object may have changed.
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Shows the chosen place in a suggestion row built from its name, description and logo, hides
     * the results list and makes the place the shown object.
     */
    public void selectLocation(ELocationModel location) {
        locationsList.setVisibility(View.GONE);
        ESuggestionModel selectedModel = new ESuggestionModel();
        selectedModel.setTitle(location.getName());
        selectedModel.setSubtitle(location.getDescription());
        selectedModel.setImageLink(location.getLogo());
        selectedModel.setReferenceObject(location);
        selectedLocationSuggestionView.setObject(selectedModel);
        selectedLocationSuggestionView.updateView();
        selectedLocationLayout.setVisibility(View.VISIBLE);
        goingToLayout.setVisibility(View.VISIBLE);
        setObject(location);
        // updateView runs after setObject so the image, mode and time controls follow the new
        // place.
        updateView();

        // These run after updateView because it makes the search visible when place selection is
        // on and the tip visible when its message is not empty.
        searchLayout.setVisibility(View.GONE);
        tipInfoView.setVisibility(View.GONE);
    }

    /**
     * Only swaps visibility back to search; the shown object is kept, so getPostToShare still uses
     * the last chosen place until another one is picked.
     */
    private void reselectLocation() {
        locationsList.setVisibility(View.VISIBLE);
        selectedLocationLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.VISIBLE);
        goingToLayout.setVisibility(View.GONE);
    }

    /**
     * Called by the debounced text watcher with the text of the latest change.
     */
    private void searchAndUpdateResults(final String text) {
        // Blank or whitespace-only text reloads the proximity places and runs the list filter with
        // the empty trimmed text.
        if(text.trim().length()==0){
            placesSuggestionStore.updateCache(
                    "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProximityPlaces",
                    new SuggestionStore.DataUpdateCallback() {
                        @Override
                        public void onUpdate(List<ESuggestionModel> object, boolean resetView) {
                            // The callback ignores its list argument and copies the objects from
                            // the store's adapter into the list's adapter.
                            if(locationsAdapter != null){
                                locationsAdapter.setObjects(placesSuggestionStore.getAdapter().getObjects());
                                locationsAdapter.notifyDataSetChanged();
                                locationsAdapter.getFilter().filter(text.trim());
                            }
                        }
                    });
        }else {
            // Other text is filtered in the store first, then the list adapter's own filter runs
            // with the untrimmed text.
            placesSuggestionStore.filter(text, new SuggestionStore.DataUpdateCallback() {
                @Override
                public void onUpdate(List<ESuggestionModel> object, boolean resetView) {
                    if(locationsAdapter != null){
                        locationsAdapter.setObjects(placesSuggestionStore.getAdapter().getObjects());
                        locationsAdapter.getFilter().filter(text);
                    }
                }
            });
        }
    }

    /**
     * Receives the key and class name of a contact or group chosen in the picker activities and
     * adds a row for it.
     */
    public void addSelectedEntity(String key, String className){
        // The check covers the entity keys and the expanded contact keys; for example, after
        // adding group G with contacts A and B, adding contact A is refused, and so is adding G
        // again.
        boolean contained = getSelectedKeys().contains(key) || getShareWithKeys().contains(key);
        if(!contained) {
            // The row is added only after the entity is loaded by key, and a null result adds
            // nothing.
            RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(
                    className, key, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {
                        @Override
                        public void onSuccess(ObjectModel object, String msg) {
                            if(object != null) {
                                selectedEntitiesLayout.addView(new SelectedEntityView(getActivity(), object));
                            }
                        }
                    });
        }else{
            String warn;
            // Any class other than EContactModel gets the group warning.
            if(className.equals(EContactModel.class.getName())){
                warn = RCi18n.CONSTANTS.alreadyAddedPerson();
            }else{
                warn = RCi18n.CONSTANTS.alreadyAddedGroup();
            }
            EAndroidUtils.toast(getContext(), warn);
        }
    }

    /**
     * Gives today at the hour matching the spinner's time-of-day label; getGoingToDate then
     * replaces the year, month and day with those of date.
     */
    private Date getCustomSelectdHours(){
        String currentHour = ((String)hourOptionsSpinner.getAdapter()
                .getItem(hourOptionsSpinner.getSelectedItemPosition())).toLowerCase();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The selected label is lowercased and compared with the lowercased localized labels.
        // Morning maps to
        // 9, afternoon to 13, evening to 17 and night to 21. Any other label keeps the current
        // hour, so "now" at 14:37 becomes 14:00.
        if(currentHour.equals(RCi18n.CONSTANTS.morning().toLowerCase())){
            calendar.set(Calendar.HOUR_OF_DAY, 9);
        }else if(currentHour.equals(RCi18n.CONSTANTS.afternoon().toLowerCase())){
            calendar.set(Calendar.HOUR_OF_DAY, 13);
        }else if(currentHour.equals(RCi18n.CONSTANTS.evening().toLowerCase())){
            calendar.set(Calendar.HOUR_OF_DAY, 17);
        }else if(currentHour.equals(RCi18n.CONSTANTS.night().toLowerCase())){
            calendar.set(Calendar.HOUR_OF_DAY, 21);
        }
        // Minute, second and millisecond are cleared in every branch, so the result always falls
        // on the hour.
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Fills a null date with the event's start date, or the current time when there is no event,
     * then writes the button text.
     */
    private void updateDateTimeButtons(){
        if(date == null) {
            if (getEvent() != null) {
                date = getEvent().getStartDate();
            } else {
                date = new Date();
            }
        }
        dateButton.setText(dateFormatter.format(date));
    }

    /**
     * One chosen contact or group, shown as a row with name, image and delete button inside
     * selectedEntitiesLayout.
     */
    public class SelectedEntityView extends RCBaseObjectLinearView<ObjectModel> {
        public SelectedEntityView(Activity activity, ObjectModel object) {
            super(activity, object);
            // Any object that is not a contact is read as a group for its name.
            if(getContact() != null){
                name.setText(RCUser.readName(getContact()));
            }else{
                name.setText(getGroup().getName());
            }
            EImageUtils.loadImage(getContext(), icon, object.getThumbnailOrImage());
            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the row also drops its keys, since getShareWithKeys and
                    // getSelectedKeys read the layout's children.
                    selectedEntitiesLayout.removeView(SelectedEntityView.this);
                }
            });
        }

        /**
         * Field initializers run after the super constructor returns and before the constructor
         * body, so these views are set before the body uses them; this name field hides the outer
         * class's name field.
         */
        private TextView name = findViewById(R.id.name);
        private ImageView icon = findViewById(R.id.icon);
        private ImageView delete = findViewById(R.id.delete);

        @Override
        public int getLayoutInflationId() {
            return R.layout.selected_entity_view;
        }

        @Override
        public void updateView() {}

        /**
         * Null for a group row; getShareWithKeys uses this to choose between one key and a group's
         * contact keys.
         */
        private EContactModel getContact(){
            if(getObject() instanceof EContactModel){
                return (EContactModel) getObject();
            }
            return null;
        }

        private EContactGroupModel getGroup(){
            if(getObject() instanceof EContactGroupModel){
                return (EContactGroupModel) getObject();
            }
            return null;
        }
    }

    /**
     * Only tab 1 requires at least one chosen row; the wall tab always passes.
     */
    public boolean validateShare(){
        if(shareWithTabs.getCurrentItem() == 1){
            if(selectedEntitiesLayout.getChildCount() == 0){
                EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.addPersonOrGroupWarnMsg());
                return false;
            }
        }
        return true;
    }

    /**
     * Requires an object that is an event or a location: a null object fails on the image link,
     * and any other type fails in getGoingToDate.
     */
    public EPostPhotoModel getPostToShare() {
        EPostPhotoModel postToShare = new EPostPhotoModel();
        postToShare.setTitle(title.getText().toString());
        // The object's one image link is used for both the image and the thumbnail.
        postToShare.setImageLink(getObject().getImageLink());
        postToShare.setThumbImageLink(getObject().getImageLink());

        if(getEvent() != null){
            postToShare.setEventKey(getEvent().getKey());
            postToShare.setEventName(getEvent().getName());
            // The goingTo entry tells the reader of the post which key was set, event or place.
            postToShare.addToCustomMap("goingTo", "event");
        }else if(getLocation() != null){
            postToShare.setLocationKey(getLocation().getKey());
            postToShare.setLocationName(getLocation().getName());
            postToShare.addToCustomMap("goingTo", "place");
        }
        postToShare.setGoingToDate(getGoingToDate());
        // The wall tab sends no contact keys and no notifyPeople entry; on tab 1 the checkbox
        // state goes in as the text true or false.
        if(shareWithTabs.getCurrentItem() == 1){
            postToShare.setSharedWithContactKeys(getShareWithKeys());
            postToShare.addToCustomMap("notifyPeople", ""+notifyCheckBox.isChecked());
        }

        return postToShare;
    }

    /**
     * Expands chosen rows into unique contact keys in first-seen order; for example, contact A
     * then group {A, B} gives [A, B].
     */
    private LinkedList<String> getShareWithKeys(){
        LinkedList<String> shareWithKeys = new LinkedList<String>();
        for (int i = 0; i < selectedEntitiesLayout.getChildCount(); i++) {
            SelectedEntityView selectedEntityView = (SelectedEntityView) selectedEntitiesLayout.getChildAt(i);
            if(selectedEntityView.getContact() != null){
                if(!shareWithKeys.contains(selectedEntityView.getContact().getKey())) {
                    shareWithKeys.add(selectedEntityView.getContact().getKey());
                }
            }else{
                EContactGroupModel group = selectedEntityView.getGroup();
                List<String> contactKeys = group.getContactKeys();
                // A group with no contact keys adds nothing.
                if(!Utils.isListEmpty(contactKeys)){
                    for (String contactKey : contactKeys) {
                        if(!shareWithKeys.contains(contactKey)) {
                            shareWithKeys.add(contactKey);
                        }
                    }
                }
            }
        }
        return shareWithKeys;
    }

    /**
     * Collects each row's own key without expanding groups or removing repeats.
     */
    private LinkedList<String> getSelectedKeys() {
        LinkedList<String> selectedKeys = new LinkedList<String>();
        for (int i = 0; i < selectedEntitiesLayout.getChildCount(); i++) {
            SelectedEntityView selectedEntityView = (SelectedEntityView) selectedEntitiesLayout.getChildAt(i);
            ObjectModel object = selectedEntityView.getObject();
            String key = object.getKey();
            selectedKeys.add(key);
        }
        return selectedKeys;
    }

    /**
     * Event posts use the event's start date and ignore the spinner; place posts combine the
     * spinner's time with date.
     */
    private Date getGoingToDate(){
        // Read before the type checks, so the spinner needs a selection even for events.
        String timeOption = hourOptionsSpinner.getSelectedItem().toString();

        if(getEvent() != null){
            return getEvent().getStartDate();
        }else if(getLocation() != null){
            Calendar hourCal = Calendar.getInstance();
            if(timeOption.toLowerCase().equals(RCi18n.CONSTANTS.now().toLowerCase())){
                // Now gives the current instant and ignores the picked day.
                return new Date();
            }else{
                hourCal.setTime(getCustomSelectdHours());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar.DATE is the day of month, so with evening chosen and the day moved
                // forward in the picker, the result is that day at 17:00:00.000.
                hourCal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            }
            return hourCal.getTime();
        }else{
            // Reached when the object is neither an event nor a location, including when there is
            // no object.
            throw new NullPointerException("No date found!");
        }
    }

    private ELocationEventModel getEvent(){
        if(getObject() instanceof ELocationEventModel){
            return (ELocationEventModel) getObject();
        }else{
            return null;
        }
    }

    private ELocationModel getLocation(){
        if(getObject() instanceof ELocationModel){
            return (ELocationModel) getObject();
        }else{
            return null;
        }
    }

    /**
     * Takes effect at the next updateView, which is the only reader of the flag.
     */
    public void setShowPlaceSelection(boolean showPlaceSelection){
        this.showPlaceSelection = showPlaceSelection;
    }

    /**
     * The parameter shadows the field and only sets the dialog's starting day; the chosen day is
     * applied to the field, so its time of day is kept.
     */
    public void showDatePickerDialog(final Date date) {
        Calendar defaultCalendar = Calendar.getInstance();
        defaultCalendar.setTime(date);
        int currentYear = defaultCalendar.get(Calendar.YEAR);
        int currentMonth = defaultCalendar.get(Calendar.MONTH);
        int currentDay = defaultCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog picker = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(ShareGoingToView.this.date);
                // DatePickerDialog and Calendar both count months from 0, so month goes in
                // unchanged.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                ShareGoingToView.this.date = calendar.getTime();
                // Refreshes the button text; getGoingToDate reads the new field when the post is
                // built.
                updateDateTimeButtons();
            }
        }, currentYear, currentMonth, currentDay);
        picker.show();
    }
}
