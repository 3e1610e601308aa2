/*
 * Base class for screens that display one server entity. On top of EObjectViewActivity it adds the
 * app's session check, a portrait lock, a bottom navigation bar, a share menu and a shopping cart
 * entry. onCreate runs subclass setup through onRedCarpetCreate only after the session check
 * passes. Entities are fetched by key through the RedCarpetDatasource getByKey source. The share
 * dialog builds its text and links from the current object and the subclass's name and type hooks.
 */
package app.drabevia.redcarpet.activities;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.shoppingcart.ShoppingCart;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.RCBottomNavBar;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;

import java.util.ArrayList;
import java.util.List;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.activities.EObjectViewActivity;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;

public abstract class RedCarpetBaseViewActivity<O extends ObjectModel, V extends View> extends EObjectViewActivity<O, V> {

    private RCBottomNavBar rcBottomNavBar;
    private boolean withShare = true;

    protected abstract void onRedCarpetCreate(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the session check and super.onCreate, so both targets are in place whichever
        // branch onCreate takes.
        logoutActivity = MainActivity.class;
        settingsActivity = RCSettingsActivity.class;

        // When the check returns false, neither super.onCreate nor onRedCarpetCreate runs, and the
        // screen gets no content.
        if (SessionManager.checkAppSessionAndInit(this, MainActivity.class)){
            super.onCreate(savedInstanceState);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            this.setDrawerIndicatorEnabled(false);

            if (getBaseActionBar() != null){
                getBaseActionBar().setDisplayOptions(ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
            }
            // Runs after the base setup and the default action bar options, so subclass code can
            // override the title and display options.
            onRedCarpetCreate(savedInstanceState);

            Bundle extras = getIntent().getExtras();
        }
    }

    /**
     * Callers pass -1 when no tab should be selected. Every tab tap navigates through
     * returnToWallByPosition with that tab's name and is reported as handled.
     */
    protected void loadButtomNavBar(int selectedItemPos) {
        AHBottomNavigation.OnTabSelectedListener bottomBarListener = new AHBottomNavigation.OnTabSelectedListener() {

            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                returnToWallByPosition(position, rcBottomNavBar.getItemName(position));
                return true;
            }
        };

        rcBottomNavBar = new RCBottomNavBar(this, null, bottomBarListener);
        // The bar is kept in a field because onDestroy unregisters its receivers.
        loadBottomView(rcBottomNavBar);

        rcBottomNavBar.setCurrentItem(selectedItemPos, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only screens that called loadButtomNavBar have a bar, so the others skip the unregister
        // step.
        if (rcBottomNavBar != null){
            rcBottomNavBar.unregisterReceivers();
        }
    }

    @Override
    public void onBackPressed() {

        EUIEventsTrackManager.getInstance().track("backButtonClick");

        super.onBackPressed();
    }

    @Override
    protected void requestEntity(String objectKey){
        super.requestEntity(objectKey, "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey");
    }

    /**
     * Builds the three floating action items of a screen that adds posts (an event's, a brand's).
     * The wrapper values 1, 2 and 3 are the tags its click handlers dispatch on, so changing a
     * wrapper means changing those handlers.
     */
    protected void setupFloatingActions() {
        List<RFACLabelItem> rfacLabelItems = new ArrayList<>();
        rfacLabelItems.add(new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.gallery())
                .setResId(R.mipmap.ic_gallery_gray)
                .setIconPressedColor(0xFF1A237E)
                .setLabelColor(0xFFFFFFFF)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(1)
        );
        rfacLabelItems.add(new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.camera())
                .setResId(R.mipmap.ic_camera_photo_gray)
                .setIconPressedColor(0xFF0D5302)
                .setLabelColor(0xFFFFFFFF)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(2)
        );
        rfacLabelItems.add(new RFACLabelItem<Integer>()
                .setLabel(Ei18n.CONSTANTS.video())
                .setResId(R.mipmap.ic_video)
                .setIconPressedColor(0xFF0D5302)
                .setLabelColor(0xFFFFFFFF)
                .setLabelSizeSp(14)
                .setLabelBackgroundDrawable(getResources().getDrawable(R.drawable.dark_cornered_bg))
                .setWrapper(3)
        );
        setFloatingActionItems(rfacLabelItems);
        RCUtils.setupAddPostIconForFAB(getFloatingActionButton(), this);
        getFloatingActionButton().build();
    }

    /**
     * Reads the user from the app context on every call; nothing is cached here.
     */
    protected RCUser getCurrentUser(){
        return RedCarpetContext.get(this).CurrentUser;
    }

    /**
     * Read only in onCreateOptionsMenu, so a change takes effect the next time the menu is built.
     */
    public void setWithShare(boolean withShare) {
        this.withShare = withShare;
    }

    @Override
    protected void addSearchViewMenuItem(Menu menu){
        super.addSearchViewMenuItem(menu);
        setSearchTextCursorColor(R.drawable.white_cursor);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // refresh the last known location; the result is not used here
        RedCarpetContext.getLocationManager(this).getLastLocation(null, true, new OnCompleteListener() {
                @Override
                public void onComplete(Task task) {
                }
        });
    }

    protected void returnToWallByPosition(int pos, String itemName){
        RedCarpetBaseActivity.returnToWallByPosition(this, pos, itemName);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The base class handles the item first; share is handled only when the base returns
        // false.
        if (super.onOptionsItemSelected(item)) {
            return true;
        } else {
            int itemId = item.getItemId();
            if (itemId == RedCarpetBaseActivity.ITEM_SHARE) {
                // With no entity loaded yet, the share tap is consumed without opening the dialog,
                // because every dialog choice builds from getCurrentObject.
                if (getCurrentObject() == null){
                    return true;
                }
                showShareDialog();
                return true;
            }
        }
        // Reached only for items that neither the base class nor the share branch handled.
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (withShare){
            // Shown only when withShare is true; the default is true.
            menu.add(0, RedCarpetBaseActivity.ITEM_SHARE, 0, Ei18n.CONSTANTS.share()).setIcon(R.drawable.ic_share_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        // The cart opens from here too once it holds something (ShoppingCart.addToCart rebuilds
        // the menu of a product's screen).
        if (!ShoppingCart.get().getItems().isEmpty()) {
            // View.generateViewId gives the cart button a new id each time the menu is built.
            addMenuOptionButton(View.generateViewId(), RCi18n.CONSTANTS.shoppingCart(), menu, v -> RCUtils.startShoppingCartActivity(this));
        }
        return true;
    }

    public void showShareDialog() {
        // The order of these items matters: the click handler maps index 0 to the chat share, 1 to
        // the external share and 2 to copying the link.
        final CharSequence items[] = new CharSequence[] {RCi18n.CONSTANTS.sendLinkToChat(), RCi18n.CONSTANTS.shareLinkExternal(), RCi18n.CONSTANTS.copyLink()};
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch(which){
                    case 0:
                        // For example, with name "Gala" and type "event" the text begins "View
                        // Gala event: " and is followed by the link built from the current object.
                        String text = "View " + getSharableName() + " " + getSharableType() + ": " + RCUtils.createViewShareLinkByKey(getSharableType(), getCurrentObject());
                        RCUtils.startChatRoomsWithShareActivity(getContext(), text);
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

    /**
     * Name of the shared entity, overridden by subclasses that use the default share dialog.
     */
    protected String getSharableName(){
        return null;
    }

    /**
     * Type of the shared entity, overridden by subclasses that use the default share dialog.
     */
    protected String getSharableType(){
        return null;
    }

}
