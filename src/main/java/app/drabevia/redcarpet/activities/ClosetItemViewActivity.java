/*
 * Shows a single photo item in a ClosetItemView and offers actions on it. The base view activity
 * supplies the current object and view; this class builds the view, sets the title to the item's
 * visual id and fills the menu according to who is looking. The owner, matched by email, can edit,
 * which refreshes the view on return, or delete after confirmation, which finishes with RESULT_OK.
 * Signed-in users also get share, brand items add-to-cart, and every viewer gets an entry to open
 * the owner's closet. Guests see a fixed banner that leads to the home screen.
 */
package app.drabevia.redcarpet.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.shoppingcart.ShoppingCart;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActionItem;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.views.ClosetItemView;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;

import java.util.ArrayList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EInAppNotificationView;

public class ClosetItemViewActivity extends RedCarpetBaseViewActivity<EPhotoItemModel, ClosetItemView> {

    public static final String SHOW_CLOSET_BUTTON = "SHOW_CLOSET_BUTTON";

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
        // The base share action is turned off; sharing is offered instead as a menu entry for
        // signed-in users.
        setWithShare(false);
    }

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        if (SessionManager.isGuest()) {
            // The guest banner cannot be closed, and tapping its text opens the home activity.
            EInAppNotificationView eInAppNotificationView = displayInAppMessage(RCi18n.CONSTANTS.productItemGuestMsg());
            eInAppNotificationView.setCloseVisible(false);
            eInAppNotificationView.setTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), RCHomeActivity.class));
                }
            });
        }

        loadButtomNavBar(-1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5: item edited
        if (resultCode == RESULT_OK && requestCode == RCActivityResultConstants.EDIT_ENTITY) {
            // Redraws the current view from the item after NewClosetItemActivity, started from the
            // Edit entry with EDIT_ENTITY, reports success.
            getCurrentView().updateView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getNotFoundMessage() {
        return RCi18n.CONSTANTS.itemRemovedByUser();
    }

    @Override
    public void onObjectSelected(int index, EPhotoItemModel object) {
        super.onObjectSelected(index, object);
        // The title shows the item's visual id each time an item becomes the selected one.
        setTitle(object.getVisualId());
    }

    @Override
    public Class<EPhotoItemModel> getModelClass() {
        return EPhotoItemModel.class;
    }

    @Override
    public ClosetItemView getMainView(EPhotoItemModel object, boolean refresh) {
        // A new view is built on each call; only when refresh is true is it updated and any
        // notifications whose REQUEST_ENTITY_KEY_EXTRA equals this item's key are cancelled.
        ClosetItemView closetItemView = new ClosetItemView(this, object);

        if (refresh) {
            closetItemView.updateView();

            RedCarpetContext.getNotifier(this).cancelNotifications(getClass(), "REQUEST_ENTITY_KEY_EXTRA", object.getKey());
        }

        // Every call logs a closetItemView event with the item's key and brand name.
        EUIEventsTrackManager.getInstance().track("closetItemView", new String[]{"key", "brandName"}, new String[]{object.getKey(), object.getBrand()});
        return closetItemView;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        final EPhotoItemModel cObject = getCurrentObject();

        // Edit and delete appear only when the signed-in profile's email equals the item's owner;
        // before an item is loaded cObject is null and neither is added.
        if (cObject != null && SessionManager.getUserProfile().getEmail().equals(cObject.getOwner())) {
            MenuItem deleteMenuItem = menu.add(Menu.NONE, RedCarpetBaseActivity.ITEM_DELETE, Menu.NONE, Ei18n.CONSTANTS.Delete());
            deleteMenuItem.setIcon(R.drawable.ic_delete_white);
            deleteMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            addMenuOptionButton(MenuItem.SHOW_AS_ACTION_ALWAYS, Ei18n.CONSTANTS.Edit(), menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent editIntent = new Intent(getContext(), NewClosetItemActivity.class);
                    // The item goes in as ENTITY_VIEW_EXTRA so NewClosetItemActivity edits it, and
                    // EDIT_ENTITY lets onActivityResult refresh the view.
                    editIntent.putExtra("ENTITY_VIEW_EXTRA", cObject);
                    getContext().startActivityForResult(editIntent, RCActivityResultConstants.EDIT_ENTITY);
                }
            });
        }

        List actionItems = new ArrayList<>();
        if (!SessionManager.isGuest()) {
            actionItems.add(new RCActionItem("Share", Ei18n.CONSTANTS.share(), R.mipmap.ic_share_96,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getCurrentView().shareItem();
                        }
                    }));
            // Add to cart is offered only for brand-type items, and like share only to signed-in
            // users.
            if (cObject != null && cObject.isTypeBrand()) {
                actionItems.add(new RCActionItem("AddToCart", RCi18n.CONSTANTS.addToCart(), R.mipmap.ic_shopping_cart_white,
                        v -> ShoppingCart.get().showAddToCart(this, cObject, false)));
            }
        }

        // Stays empty until both item and view exist. A user item owned by the viewer gives the
        // my-closet label, another user's item the owner's contact name when known, and any
        // non-user item the seller-shop label.
        String closetUserTitle = "";
        if (cObject != null && getCurrentView() != null) {
            if (cObject.isTypeUser()) {
                if (getCurrentUser().username.equals(cObject.getOwner())) {
                    closetUserTitle = RCi18n.CONSTANTS.myCloset();
                } else if (getCurrentView().getUserContact() != null) {
                    closetUserTitle = RCi18n.CONSTANTS.usersCloset(getCurrentView().getUserContact().getName());
                }
            } else {
                closetUserTitle = RCi18n.CONSTANTS.sellersShop();
            }
        }

        // The closet entry is added for every viewer, guests included, and opens the owner's
        // closet through the current view.
        actionItems.add(new RCActionItem("Closet", closetUserTitle, R.mipmap.ic_closet, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurrentView().viewUserCloset();
            }
        }));

        addMoreMenuActions(menu, actionItems);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (super.onOptionsItemSelected(item)) {
            return true;
        }

        switch (item.getItemId()) {
            case RedCarpetBaseActivity.ITEM_DELETE:
                // Deletion runs only after the user confirms the dialog.
                EDialogUtils.showConfirmationDialog(this, Ei18n.CONSTANTS.Delete(), RCi18n.CONSTANTS.deleteClosetItemConfirmationMsg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteThis();
                    }
                });
                return true;
        }
        return false;
    }

    private void deleteThis() {
        // Sends a one-key delete for the current item's class behind a modal progress, and
        // finishes with RESULT_OK only when handleResponseInfo accepts the response, so a caller
        // expecting a result can refresh.
        EBaseAppContext.getDSEndpoint(this).delete(Utils.createList(new String[]{getCurrentObject().getKey()}), getCurrentObject().getClass().getName(), LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String additionalInfo) {
                if (EAndroidUtils.handleResponseInfo(ClosetItemViewActivity.this, result)) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
