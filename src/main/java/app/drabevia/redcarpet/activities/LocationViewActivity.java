/*
 * Shows one place in a LocationDetailView and adds place-specific actions. A floating menu offers
 * new gallery, camera or video posts and, for location accounts, a new event. The options menu has
 * a ratings entry and account actions for the owner, and there is a three-option share dialog.
 * When the base view activity selects the object, onObjectSelected sets the title, decides on
 * sharing, rebuilds the menu and shows the floating button only to the matching user. Floating
 * items carry integer wrappers 1 to 4, which onRFACItemClick maps back to actions; event updates
 * are pushed into the detail view's event adapter.
 */
package app.drabevia.redcarpet.activities;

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
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.LocationDetailView;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;

import java.util.ArrayList;
import java.util.List;

import ro.alvatra.androidlib.i18n.Ei18n;

public class LocationViewActivity extends RedCarpetBaseViewActivity<ELocationModel, LocationDetailView> {
    @Override
    protected void prepare(Bundle b) {
        setWithFloatingActions(true);
    }

    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        loadButtomNavBar(-1);
        // The event item is decided here from the current user at creation time.
        setupFloatingActions();
    }

    @Override
    public void onRFACItemClick(int position, RFACLabelItem item) {
        // Wrappers are boxed Integers, so equals compares values. They must match the setWrapper
        // calls in setupFloatingActions; an unmatched value does nothing.
        if (item.getWrapper().equals(1)) {
            startNewFromGallery();
        } else if (item.getWrapper().equals(2)) {
            startNewFromCamera();
        } else if (item.getWrapper().equals(3)) {
            startNewVideo();
        } else if (item.getWrapper().equals(4)) {
            // Opens the event editor with the current place; item 4 exists only for location
            // accounts.
            RCUtils.startEventEditActivity(this, getCurrentObject(), null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onEntityUpdateReceived(ObjectModel entity) {
        super.onEntityUpdateReceived(entity);
        // Only event updates reach the adapter; other entities get the base handling alone.
        if (entity instanceof ELocationEventModel) {
            LocationDetailView locationView = getCurrentView();
            if (locationView != null && locationView.getEventAdapter() != null) {
                // The list redraws only when the adapter's setEntity returns true.
                if (locationView.getEventAdapter().setEntity((ELocationEventModel) entity)) {
                    locationView.getEventAdapter().notifyDataSetChanged();
                }
            }

        }
    }

    protected String getNotFoundMessage() {
        return RCi18n.CONSTANTS.placeDoesNotExist();
    }

    public void onObjectSelected(int position, ELocationModel object) {
        super.onObjectSelected(position, object);
        // Both branches reach the same outcome: sharing is on exactly when RCUtils reports "place"
        // as shareable, whether or not the viewer owns the place.
        if (getCurrentObject() != null && getCurrentObject().getKey().equals(getCurrentUser().clientKey)) {
            if (!RCUtils.isTypeShareable("place")) {
                setWithShare(false);
            } else {
                setWithShare(true);
            }
        } else {
            if (RCUtils.isTypeShareable("place")) {
                setWithShare(true);
            } else {
                setWithShare(false);
            }
        }
        setTitle(object.getName());
        // Rebuilds the options menu, since the ratings and owner actions depend on the now-current
        // object.
        invalidateOptionsMenu();
        if (getFloatingButtonLayout() != null) {
            // The button is visible only to the user whose non-empty clientKey equals this place's
            // key; everyone else gets GONE, which also frees its layout space.
            if (!Utils.isEmpty(getCurrentUser().clientKey) && getCurrentUser().clientKey.equals(getCurrentObject().getKey())) {
                getFloatingButtonLayout().setVisibility(View.VISIBLE);
            } else {
                getFloatingButtonLayout().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public Class<ELocationModel> getModelClass() {
        return ELocationModel.class;
    }

    @Override
    public LocationDetailView getMainView(ELocationModel object, boolean firstTime) {
        // Each call makes a new view; updateView is triggered here only on the first load.
        LocationDetailView ldv = new LocationDetailView(this, object);
        if (firstTime) {
            ldv.updateView();
        }
        return ldv;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Ratings sit in the overflow menu and are handled in onOptionsItemSelected.
        menu.add(0, RedCarpetBaseActivity.ITEM_RATINGS, 0, RCi18n.CONSTANTS.rating()).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        // Account actions are only offered to the user who owns this place
        if (getCurrentObject() != null) {
            // The owner comes from the "cKey" custom data entry, not from the place key compared
            // in onObjectSelected.
            String ckey = getCurrentObject().getCustomDataMap().get("cKey");
            if (ckey != null && RedCarpetContext.get(getContext()).CurrentUser.getKey().equals(ckey)) {
                addMoreMenuActions(menu, RCUtils.createLocationAccountActions(this, getCurrentObject()));
            }
        }
        return true;
    }

    @Override
    protected void setupFloatingActions() {
        List<RFACLabelItem> items = new ArrayList<RFACLabelItem>();
        // Each item's wrapper is its action id for onRFACItemClick: 1 gallery, 2 camera, 3 video,
        // 4 add event.
        items.add(new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.gallery())
                .setResId(R.mipmap.ic_gallery_gray)
                .setIconPressedColor(0xff1a237e)
                .setLabelColor(0xffffffff)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(1)
        );

        items.add(new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.camera())
                .setResId(R.mipmap.ic_camera_photo_gray)
                .setIconPressedColor(0xff0d5302)
                .setLabelColor(0xffffffff)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(2)
        );
        items.add(new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.video())
                .setResId(R.mipmap.ic_video)
                .setIconPressedColor(0xaa0d5302)
                .setLabelColor(0xffffffff)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(3)
        );

        // The add-event item needs a non-empty client key and a contact model that RCUser treats
        // as a location.
        if (!Utils.isEmpty(getCurrentUser().clientKey) && RCUser.isLocation(getCurrentUser().contactModel)) {
            items.add(new RFACLabelItem<Integer>()
                    .setLabel(RCi18n.CONSTANTS.addEvent())
                    .setResId(R.mipmap.ic_events)
                    .setIconPressedColor(0xff0d5302)
                    .setLabelColor(0xffffffff)
                    .setLabelSizeSp(14)
                    .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                    .setWrapper(4)
            );
        }

        // Items and the add-post icon are set before build is called.
        setFloatingActionItems(items);
        RCUtils.setupAddPostIconForFAB(getFloatingActionButton(), this);
        getFloatingActionButton().build();
    }

    /**
     * The three starters differ only in the PostPictureType extra: gallery, camera or video. All
     * use NEW_ENTITY as the request code.
     */
    private void startNewFromGallery() {
        Intent i = new Intent(this, NewPostActivity.class);
        i.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
        startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
    }

    private void startNewFromCamera() {
        Intent i = new Intent(this, NewPostActivity.class);
        i.putExtra("app.drabevia.redcarpet.PostPictureType", "camera");
        startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
    }

    private void startNewVideo() {
        Intent i = new Intent(this, NewPostActivity.class);
        i.putExtra("app.drabevia.redcarpet.PostPictureType", "video");
        startActivityForResult(i, RCActivityResultConstants.NEW_ENTITY);
    }

    @Override
    protected String getSharableName() {
        return getCurrentObject().getName();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Base handling runs first, so any id it consumes never reaches the ratings check.
        if(super.onOptionsItemSelected(item)) {
            return true;
        }
        if (item.getItemId() == RedCarpetBaseActivity.ITEM_RATINGS) {
            // Item 8 opens the ratings screen for the current place.
            RCUtils.startRatingsActivity(LocationViewActivity.this, getCurrentObject());
            return true;
        }
        return false;
    }

    @Override
    public void showShareDialog() {
        // Sharing goes through the place dialog, whose switch cases 0 to 2 follow the option array
        // order.
        showPlaceAccountShareDialog();
    }

    /**
     * Offers the same options as showPlaceAccountShareDialog when "place" is shareable and an
     * empty list otherwise; its switch handles the which values 1, 2 and 3.
     */
    protected void showUserAccountShareDialog() {
        String[] shareOptions;
        shareOptions = RCUtils.isTypeShareable("place") ? new String[] { RCi18n.CONSTANTS.sendLinkToChat(), RCi18n.CONSTANTS.shareLinkExternal(),
                RCi18n.CONSTANTS.copyLink() } :
                new String[] {};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setItems(shareOptions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                case 1:
                    String message = "View " + getSharableName() + " " + getSharableType() + ": " + RCUtils.createViewShareLinkByKey(getSharableType(), getCurrentObject());
                    RCUtils.startChatRoomsWithShareActivity(getContext(), message);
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

    protected void showPlaceAccountShareDialog() {
        String[] shareOptions;
        // When "place" is not shareable, the dialog opens with no items.
        shareOptions = RCUtils.isTypeShareable("place") ? new String[] { RCi18n.CONSTANTS.sendLinkToChat(), RCi18n.CONSTANTS.shareLinkExternal(), RCi18n.CONSTANTS.copyLink() } :
                new String[] {};

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setItems(shareOptions, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                case 0:
                    // A place named Harbor gives "View Harbor place: " followed by the link from
                    // createViewShareLinkByKey.
                    String message = "View " + getSharableName() + " " + getSharableType() + ": " + RCUtils.createViewShareLinkByKey(getSharableType(), getCurrentObject());
                    RCUtils.startChatRoomsWithShareActivity(getContext(), message);
                    break;
                case 1:
                    RCUtils.shareViewByKey(getContext(), getSharableName(), getSharableType(), getCurrentObject());
                    break;
                case 2:
                    RCUtils.copyLinkToClipboard(getContext(), getCurrentObject(), getSharableType());
                    break;
                }
            }
        });

        builder.show();
    }

    @Override
    protected String getSharableType() {
        // Type string used for the shareability check, the share message and the link building.
        return "place";
    }
}
