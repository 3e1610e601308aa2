/*
 * Shows a list of note notifications, either all of the user's notes or only those attached to one
 * entity passed in the launching intent, and lets the user add a note through a floating button.
 * onCreate reads the optional entity, sets how ENotificationsList rows look and react to taps,
 * builds the filters in createFilters and hands both to initListComponent before loading the view.
 * The static showInsertNotification and insertNotification can also be called from other screens:
 * the prompt checks the text, then insertNotification sends a new ENotificationModel to the data
 * endpoint and refreshes the given list on success. ViewEntityActivityRegistry is static state
 * shared by every instance.
 */
package ro.alvatra.androidlib.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseActionActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.ERapidFloatingActionButton;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.ENotificationsList;

public class NotificationsActivity extends EBaseActionActivity {

    /**
     * Intent extra key under which start() stores the serializable ObjectModel; onCreate reads it
     * back, and a missing extra selects the all-notes mode.
     */
    public static final String OBJECT_MODEL_EXTRA = "ro.alvatra.androidlib.OBJECT_MODEL_EXTRA";
    private ENotificationsList notifList;
    private ObjectModel refEntity;

    /**
     * Static and mutable, shared by every instance; it is read only when no reference entity was
     * given and a row is tapped, so entries must be registered before then, keyed by the same
     * string insertNotification stores as masterEntityType (an entity class name).
     */
    public static Map<String, Class> ViewEntityActivityRegistry = new HashMap<String, Class>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        // Null when the activity was started without an entity, for example start(context, null),
        // which switches the screen to listing all of the user's notes.
        refEntity = (ObjectModel) getIntent().getSerializableExtra(OBJECT_MODEL_EXTRA);
        notifList = new ENotificationsList(this);

        // In all-notes mode rows show which entity each note belongs to and tapping opens that
        // entity; in per-entity mode the entity is already known, so rows hide it, taps get no
        // listener here and the title becomes the notes label.
        if (refEntity == null) {
            notifList.getDataAdapter().setShowMasterEntityVisualId(true);
            notifList.setRowListener(new EListViewRowListener<ENotificationModel>() {

                @Override
                public void onObjectSelected(ENotificationModel objectModel, int position, View view) {
                    String masterEntityType = objectModel.getMasterEntityType();
                    String key = objectModel.getMasterKey();
                    // Types with no registered activity are ignored, so tapping such a row does
                    // nothing.
                    Class aClass = ViewEntityActivityRegistry.get(masterEntityType);
                    if (aClass != null) {
                        try {
                            // The target activity receives only the entity key under this extra
                            // name and must load the entity itself.
                            Intent intent = new Intent(NotificationsActivity.this, aClass).putExtra("REQUEST_ENTITY_KEY_EXTRA", key);
                            startActivity(intent);
                        } catch (Exception e) {
                            EAndroidUtils.handleFailure(NotificationsActivity.this, "Unable to start activity");
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            notifList.getDataAdapter().setShowMasterEntityVisualId(false);
            setTitle(Ei18n.CONSTANTS.notes());
        }

        notifList.setNoResultsMessage(Ei18n.CONSTANTS.noNotes());
        List<FilterModel> filterModels = createFilters();
        // Filters are built only after refEntity is read, because createFilters branches on it.
        initListComponent(notifList, filterModels, false);
        loadMainView(notifList);
        setupFloatingButton();
    }

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
        // Enables the floating action area that setupFloatingButton shows and configures at the
        // end of onCreate.
        setWithFloatingActions(true);
    }

    private void setupFloatingButton() {
        getFloatingButtonLayout().setVisibility(View.VISIBLE);
        ERapidFloatingActionButton btn = getFloatingActionButton();

        Drawable dr = getContext().getResources().getDrawable(R.mipmap.ic_add_note);
        // SRC_ATOP with white repaints the icon's opaque pixels white while keeping its shape;
        // alpha 230 out of 255 leaves it slightly translucent.
        dr.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        dr.setAlpha(230);

        btn.setButtonDrawable(dr);

        btn.setPressedColor(getContext().getResources().getColor(R.color.lightGrey2));
        // Converts 32 density-independent pixels to device pixels for the icon size.
        btn.setButtonDrawableSize(RFABTextUtil.dip2px(getContext(), 32));
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new note is attached to refEntity's key and class name, or to no entity in
                // all-notes mode; the current list component is passed so it is refreshed after
                // the insert.
                showInsertNotification(getContext(), getListComponent(), refEntity == null ? null : refEntity.getKey(), refEntity == null ? null : refEntity.getClass().getName(), null);
            }
        });
        // build() comes last, after the drawable, pressed color, size and click listener are all
        // set.
        btn.build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EBaseAppContext.get(this);
    }

    /**
     * Creates a notification of type Activity and subtype Note attached to the given entity key
     * and class name, both of which may be null, and inserts it asynchronously; listView and
     * callback are optional and each is null-checked.
     */
    public static void insertNotification(Context context, final EListView listView, final String msg, String entityKey, String entityClassName, final NAsyncCallback<ResponseInfo> callback) {
        ENotificationModel notificationModel = new ENotificationModel();
        notificationModel.setMessage(msg);
        notificationModel.setMasterKey(entityKey);
        notificationModel.setMasterEntityType(entityClassName);
        notificationModel.setNotificationType("Activity");
        notificationModel.setNotificationSubtype("Note");

        NAsyncCallback<ResponseInfo> notifCall = new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo ret, String actionId) {
                // On success the list is refreshed before the caller's onSuccess is invoked; on
                // failure the list is left as it is and only the callback is told.
                if (listView != null) {
                    listView.refresh();
                }


                if (callback != null)
                    callback.onSuccess(ret, actionId);
            }


            @Override
            public void onFailure(Throwable caught, String actionId) {
                if (callback != null)
                    callback.onFailure(caught, actionId);
            }
        };
        EBaseAppContext.getDSEndpoint(context).insertEntity(notificationModel, notifCall);
    }

    public static void showInsertNotification(final Activity context, final EListView listView, final String entityKey, final String entityClassName, final NAsyncCallback<ResponseInfo> callback) {

        // The prompt starts with an empty default; empty input shows a warning toast and returns
        // false without inserting, while any other text is inserted and true is returned.
        EDialogUtils.showPromptDialog(context, Ei18n.CONSTANTS.addNewNote(), Ei18n.CONSTANTS.note(), "", new EDialogUtils.PromptCallback() {

            @Override
            public boolean onAction(String text) {

                if (Utils.isEmpty(text)) {
                    EAndroidUtils.toast(context, Ei18n.CONSTANTS.emptyFieldsWarningMsg());
                    return false;
                }

                insertNotification(context, listView, text, entityKey, entityClassName, callback);

                return true;
            }
        });
    }

    /**
     * Builds two filters in order: first a notes filter restricted to the Note subtype through the
     * notifSubtype label, either over all of the user's notes with the myNotes caption or scoped
     * to refEntity with its key as the filter parameter and its visual id as the caption; second a
     * starred-items filter.
     */
    private List<FilterModel> createFilters() {

        List<FilterModel> filterList = new LinkedList<FilterModel>();

        if (refEntity == null) {
            FilterModel allNotifs = new FilterModel(ENotificationModel.class.getName(), "NotificationsDataSource<>getObjectUserActivities", getString(R.string.myNotes), "0");
            Labels labels = new Labels();
            labels.put("notifSubtype", "Note");
            allNotifs.setLabels(labels);
            filterList.add(allNotifs);
        } else {
            FilterModel removeTypeFilter = new FilterModel(ENotificationModel.class.getName(), "NotificationsDataSource<>getObjectUserActivities", refEntity.getVisualId(), "0");
            removeTypeFilter.setFilterParameter(refEntity.getKey());
            Labels labels = new Labels();
            labels.put("notifSubtype", "Note");
            removeTypeFilter.setLabels(labels);
            filterList.add(removeTypeFilter);
        }

        FilterModel starredItemsFilter = new FilterModel(ENotificationModel.class.getName(), "EFTSDataSource<>getStarredEObjects", getString(R.string.starred), "1");
        filterList.add(starredItemsFilter);

        return filterList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        // REFRESH_ACTION reloads the notes list; home acts as back only without a nav drawer,
        // otherwise the case falls through to default and the base class handles it.
        switch (menuId) {
            case REFRESH_ACTION:
                notifList.refresh();
                return true;
            case android.R.id.home:
                if (!isWithNavDrawer()) {
                    onBackPressed();
                    return true;
                }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The base class builds the menu, and returning true makes Android display it.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * Pass null to list all of the user's notes, or an entity to show and add notes for that
     * entity only.
     */
    public static void start(Context context, ObjectModel refEntity) {
        Intent intent = new Intent(context, NotificationsActivity.class);
        intent.putExtra(OBJECT_MODEL_EXTRA, refEntity);
        context.startActivity(intent);
    }


}
