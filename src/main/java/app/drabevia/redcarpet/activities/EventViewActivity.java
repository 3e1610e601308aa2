/*
 * Shows one location event as a list of its posted photos, headed by an event detail view. It lets
 * the user add posts, rate, chat and share, and lets the event's owner also edit or delete it. The
 * base view activity supplies the current event through getCurrentObject and builds the main list
 * through getMainView. Selecting another event retitles the screen and rebuilds the options menu.
 * Floating action items and the upload menu items start NewPostActivity with a picture type and
 * the event, always under the NEW_ENTITY request code. Ownership is checked in three places by
 * comparing the event's location key with the current user's client key: it gates deletion, the
 * Edit button and the choice of share dialog.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.views.ContactListView;
import app.drabevia.redcarpet.views.EventDetailView;
import app.drabevia.redcarpet.views.FrameWrapView;
import app.drabevia.redcarpet.views.PostsListView;
import app.drabevia.redcarpet.views.RatingsListView;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.FilterSelectionListener;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * The type arguments bind the base view activity to ELocationEventModel as the shown object and to
 * PostsListView as the main view that getMainView returns.
 */
public class EventViewActivity extends RedCarpetBaseViewActivity<ELocationEventModel, PostsListView> {

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        loadButtomNavBar(-1);
        setupFloatingActions();
    }

    @Override
    protected String getNotFoundMessage() {
        return RCi18n.CONSTANTS.eventDoesNotExist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void prepare(Bundle extras) {
        super.prepare(extras);
        // Turns on the floating action button whose item taps arrive in onRFACItemIconClick and
        // onRFACItemLabelClick below.
        setWithFloatingActions(true);
    }

    /**
     * Dispatches on the item's wrapper value: 1 starts a gallery post, 2 a camera post and 3 a
     * video post. Any other value only reaches the base handler. The literals are boxed to Integer
     * before equals runs, so only an Integer wrapper can match.
     */
    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        super.onRFACItemIconClick(position, item);
        if (item.getWrapper().equals(1)) {
            startNewFromGallery();
        } else if (item.getWrapper().equals(2)) {
            startNewFromCamera();
        } else if (item.getWrapper().equals(3)) {
            startNewVideo();
        }
    }

    /**
     * Label taps use the same mapping as icon taps, so tapping either part of an item starts the
     * same post flow.
     */
    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        super.onRFACItemLabelClick(position, item);
        if (item.getWrapper().equals(1)) {
            startNewFromGallery();
        } else if (item.getWrapper().equals(2)) {
            startNewFromCamera();
        } else if (item.getWrapper().equals(3)) {
            startNewVideo();
        }
    }

    /**
     * NewPostActivity receives the picture type "gallery" and the current event, and its result
     * comes back under NEW_ENTITY.
     */
    private void startNewFromGallery() {
        Intent i = new Intent(EventViewActivity.this, NewPostActivity.class);
        i.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
        i.putExtra("app.drabevia.redcarpet.Event", getCurrentObject());
        startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
    }

    /**
     * Same as the gallery launch except for the picture type "camera".
     */
    private void startNewFromCamera() {
        Intent i = new Intent(EventViewActivity.this, NewPostActivity.class);
        i.putExtra("app.drabevia.redcarpet.PostPictureType", "camera");
        i.putExtra("app.drabevia.redcarpet.Event", getCurrentObject());
        startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
    }

    /**
     * Like the gallery and camera paths, this launch attaches the event extra. NewPostActivity
     * receives the picture type "video" and the current event.
     */
    private void startNewVideo() {
        Intent i = new Intent(EventViewActivity.this, NewPostActivity.class);
        i.putExtra("app.drabevia.redcarpet.PostPictureType", "video");
        i.putExtra("app.drabevia.redcarpet.Event", getCurrentObject());
        startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
    }

    /**
     * The options menu is rebuilt because the owner-only Delete and Edit items depend on the
     * selected event's location key.
     */
    @Override
    public void onObjectSelected(int position, ELocationEventModel model) {
        super.onObjectSelected(position, model);
        setTitle(model.getName());
        invalidateOptionsMenu();
    }

    /**
     * Builds a fresh detail view of the current event and runs updateView before placing it in the
     * given frame.
     */
    private void loadCover(FrameWrapView wrapView) {
        EventDetailView detailView = new EventDetailView(this, getCurrentObject());
        detailView.updateView();
        wrapView.setView(detailView);
    }

    /**
     * The string names a server datasource class and method separated by "<>". The list is keyed
     * by the event key and starts on filter 0.
     */
    private void loadPeople(FrameWrapView wrapView) {
        ContactListView contactListView = new ContactListView(EventViewActivity.this, getCurrentObject().getKey(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getEventParticipants");
        contactListView.selectFilter(0);
        wrapView.setView(contactListView);
    }

    /**
     * Mirrors loadPeople but asks for the event's ratings instead of its participants.
     */
    private void loadRatings(FrameWrapView wrapView) {
        RatingsListView ratingsListView = new RatingsListView(EventViewActivity.this, getCurrentObject().getKey(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getEventRatings");
        ratingsListView.selectFilter(0);
        wrapView.setView(ratingsListView);
    }

    @Override
    public Class<ELocationEventModel> getModelClass() {
        return ELocationEventModel.class;
    }

    /**
     * Builds the list of photos posted to the given event, with a detail view of the same model
     * set as the list header. Every filter change refreshes that header. init runs before
     * selectFilter, which loads filter 0 and passes forceReload through. showShareOnWall later
     * reads this header back at index 0.
     */
    @Override
    public PostsListView getMainView(final ELocationEventModel model, boolean forceReload) {
        PostsListView postsListView = new PostsListView(getContext(), model.getKey(),
                "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getEventPostedPhotos");
        final EventDetailView eventDetailView = new EventDetailView(this, model);
        postsListView.getDataAdapter().setHeader(eventDetailView);
        postsListView.setFilterSelectionListener(new FilterSelectionListener() {
            @Override
            public void onFilterSelected(int position, FilterModel filters) {
                eventDetailView.updateView();
            }
        });
        postsListView.init();
        postsListView.selectFilter(0, forceReload);
        return postsListView;
    }

    @Override
    protected String getSharableName() {
        return getCurrentObject().getName();
    }

    /**
     * The base class gets the first chance at the item. ITEM_DELETE is consumed for every user,
     * but the confirmation dialog, and so deleteThis, appears only when the event's location key
     * equals the current user's client key. Any other id returns false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item))
            return true;

        int itemId = item.getItemId();
        if (itemId == RedCarpetBaseActivity.ITEM_DELETE) {
            if (getCurrentObject().getLocationKey() != null && getCurrentObject().getLocationKey().equals(getCurrentUser().clientKey))
                EDialogUtils.showConfirmationDialog(this, Ei18n.CONSTANTS.Delete(), RCi18n.CONSTANTS.deleteEventConfirmationMsg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteThis();
                    }
                });
            return true;
        }
        return false;
    }

    /**
     * Asks the data endpoint to delete a one-element key list for the event's class name, with
     * modal progress. Only when handleResponseInfo accepts the response does the activity set
     * RESULT_OK and finish; otherwise it stays open.
     */
    private void deleteThis() {
        EBaseAppContext.getDSEndpoint(this).delete(Utils.createList(new String[]{getCurrentObject().getKey()}), getCurrentObject().getClass().getName(), LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String requestId) {
                if (EAndroidUtils.handleResponseInfo(getContext(), result)) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Chat is added only when the current user's client key is empty, and Ratings is always
        // added. Both are added before the loop below, so they get click listeners there.
        if (Utils.isEmpty(RedCarpetContext.get(this).CurrentUser.clientKey))
            menu.add(0, RedCarpetBaseActivity.ITEM_ENTER_CHAT, 0, RCi18n.CONSTANTS.Chat()).setIcon(R.drawable.ic_chats_white)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        menu.add(0, RedCarpetBaseActivity.ITEM_RATINGS, 0, RCi18n.CONSTANTS.rating()).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);

        // Walks every item present at this point, including those from the base class, and wires
        // the two upload items, Ratings and Chat. Each listener ignores the tap while no event is
        // loaded but still returns true, so the tap is consumed.
        for (int i = 0; i < menu.size(); i++) {
            MenuItem sub = menu.getItem(i);
            if (sub.getItemId() == R.id.upload_post) {
                // Captures this activity for the listener, which casts it back to Activity to
                // start NewPostActivity for a result.
                final Context context = this;
                sub.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (getCurrentObject() == null) {
                            return true;
                        }
                        Intent i = new Intent((Activity) context, NewPostActivity.class);
                        i.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
                        i.putExtra("app.drabevia.redcarpet.Event", getCurrentObject());
                        ((Activity) context).startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
                        return true;
                    }
                });
            } else if (sub.getItemId() == R.id.upload_post_camera) {
                final Context context = this;
                sub.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (getCurrentObject() == null) {
                            return true;
                        }
                        Intent i = new Intent((Activity) context, NewPostActivity.class);
                        i.putExtra("app.drabevia.redcarpet.PostPictureType", "camera");
                        i.putExtra("app.drabevia.redcarpet.Event", getCurrentObject());
                        ((Activity) context).startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
                        return true;
                    }
                });
            } else if (sub.getItemId() == RedCarpetBaseActivity.ITEM_RATINGS) {
                sub.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (getCurrentObject() == null) {
                            return true;
                        }
                        RCUtils.startRatingsActivity(EventViewActivity.this, getCurrentObject());
                        return true;
                    }
                });
            } else if (sub.getItemId() == R.id.edit_profile) {
                // The profile edit item is hidden on the event screen.
                sub.setVisible(false);
            } else if (sub.getItemId() == RedCarpetBaseActivity.ITEM_ENTER_CHAT) {
                sub.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (getCurrentObject() == null) {
                            return true;
                        }
                        enterChatStatusActivity();
                        return true;
                    }
                });
            }
        }

        // Delete and Edit are added after the loop and only for the owner. Delete therefore gets
        // no listener here, and its taps go to onOptionsItemSelected.
        if (getCurrentObject() != null && getCurrentObject().getLocationKey() != null && getCurrentObject().getLocationKey().equals(getCurrentUser().clientKey)) {
            menu.add(0, RedCarpetBaseActivity.ITEM_DELETE, 0, Ei18n.CONSTANTS.Delete()).setIcon(R.drawable.ic_delete_white)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            addMenuOptionButton(2, Ei18n.CONSTANTS.Edit(), menu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the event editor for the current event, with null passed as the second
                    // argument.
                    RCUtils.startEventEditActivity(getContext(), null, getCurrentObject());
                }
            });
        }
        return true;
    }

    private void enterChatStatusActivity() {
        RCUtils.startEventChatStatusActivity(this, getCurrentObject());
    }


    /**
     * Owners get the place-account dialog and everyone else gets the user-account dialog. In the
     * shown code both dialogs list the same options and run the same actions.
     */
    @Override
    public void showShareDialog() {
        if (getCurrentObject() != null && getCurrentObject().getLocationKey() != null
                && getCurrentObject().getLocationKey().equals(getCurrentUser().clientKey)) {
            showPlaceAccountShareDialog();
        } else {
            showUserAccountShareDialog();
        }
    }

    /**
     * Relies on getMainView having set an EventDetailView as header 0 of the current list; the
     * cast depends on that header order.
     */
    private void showShareOnWall() {
        EventDetailView objectDetailsView = (EventDetailView) getCurrentView().getDataAdapter().getHeaders().get(0);
        objectDetailsView.showShareOnWall();
    }

    protected void showPlaceAccountShareDialog() {
        String[] options = null;
        // Shows four options when the "event" type is shareable and only share-on-wall otherwise,
        // so which is 0 to 3 in the first case and only 0 in the second.
        if (RCUtils.isTypeShareable(getSharableType())) {
            options = new String[]{RCi18n.CONSTANTS.shareEvent(), RCi18n.CONSTANTS.sendLinkToChat(),
                    RCi18n.CONSTANTS.shareLinkExternal(), RCi18n.CONSTANTS.copyLink()};
        } else {
            options = new String[]{RCi18n.CONSTANTS.shareEvent()};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        showShareOnWall(); // Post on wall
                        break;
                    case 1:
                        // For an event named Gala the message reads "View Gala event: " followed
                        // by the share link built from the type and the event.
                        String msg = "View " + getSharableName() + " " + getSharableType() + ": "
                                + RCUtils.createViewShareLinkByKey(getSharableType(), getCurrentObject());
                        RCUtils.startChatRoomsWithShareActivity(getContext(), msg);
                        break;
                    case 2:
                        RCUtils.shareViewByKey(getContext(), getSharableName(), getSharableType(), getCurrentObject());
                        break;
                    case 3:
                        RCUtils.copyLinkToClipboard(getContext(), getCurrentObject(), getSharableType());
                        break;
                    default:
                        break;
                }
            }
        });
        builder.show();
    }

    protected void showUserAccountShareDialog() {
        String[] options = null;
        // Builds the same options as the place-account dialog; which maps to the same four
        // actions.
        if (RCUtils.isTypeShareable(getSharableType())) {
            options = new String[]{RCi18n.CONSTANTS.shareEvent(), RCi18n.CONSTANTS.sendLinkToChat(),
                    RCi18n.CONSTANTS.shareLinkExternal(), RCi18n.CONSTANTS.copyLink()};
        } else {
            options = new String[]{RCi18n.CONSTANTS.shareEvent()};
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        showShareOnWall(); // Post on wall
                        break;
                    case 1:
                        String msg = "View " + getSharableName() + " " + getSharableType() + ": "
                                + RCUtils.createViewShareLinkByKey(getSharableType(), getCurrentObject());
                        RCUtils.startChatRoomsWithShareActivity(getContext(), msg);
                        break;
                    case 2:
                        RCUtils.shareViewByKey(getContext(), getSharableName(), getSharableType(), getCurrentObject());
                        break;
                    case 3:
                        RCUtils.copyLinkToClipboard(getContext(), getCurrentObject(), getSharableType());
                        break;
                }
            }
        });
        builder.show();
    }

    /**
     * This value feeds isTypeShareable, the share link, the chat message and the clipboard copy.
     */
    @Override
    protected String getSharableType() {
        return "event";
    }
}
