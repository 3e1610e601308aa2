/*
 * Shows a single brand through a BrandView inside the shared view-activity base, and lets the user
 * start a new post from a floating action menu. Icon taps and label taps on that menu both map the
 * item's wrapper value 1, 2 or 3 to gallery, camera or video. Each choice launches NewPostActivity
 * with the matching PostPictureType extra and the NEW_ENTITY request code. Selecting the brand
 * puts its name in the title and rebuilds the options menu, which gains account actions only for
 * the brand's owner. User updates pushed to the screen refresh the view's user statistics.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.BrandView;

import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;

import ro.alvatra.androidlib.base.EUIEventsTrackManager;

public class BrandViewActivity extends RedCarpetBaseViewActivity<EBrandModel,BrandView> {

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        loadButtomNavBar(-1);
        setupFloatingActions();
    }
    @Override
    public void onRFACItemIconClick(int index, RFACLabelItem item) {
        super.onRFACItemIconClick(index, item);
        // The wrapper is compared with a boxed Integer, so a wrapper holding another type, such as
        // a Long 1, matches no branch and the tap gets only the base handling.
        if (item.getWrapper().equals(1)) {
            startNewFromGallery();
        }
        else
        if (item.getWrapper().equals(2)) {
            startNewFromCamera();
        }
        else
        if (item.getWrapper().equals(3)) {
            startNewVideo();
        }
    }

    @Override
    public void onRFACItemLabelClick(int index, RFACLabelItem item) {
        super.onRFACItemLabelClick(index, item);
        // Same mapping as the icon handler, so a tap on the label or on the icon starts the same
        // flow.
        if (item.getWrapper().equals(1)) {
            startNewFromGallery();
        }
        else
        if (item.getWrapper().equals(2)) {
            startNewFromCamera();
        }
        else
        if (item.getWrapper().equals(3)) {
            startNewVideo();
        }
    }

    private void startNewFromGallery() {
        Intent intent = new Intent(BrandViewActivity.this,NewPostActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType","gallery");
        startActivityForResult(intent,RCActivityResultConstants.NEW_ENTITY);
    }

    private void startNewFromCamera() {
        Intent intent = new Intent(BrandViewActivity.this,NewPostActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType","camera");
        startActivityForResult(intent, RCActivityResultConstants.NEW_ENTITY);
    }

    private void startNewVideo() {
        Intent intent = new Intent(BrandViewActivity.this,NewPostActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType","video");
        startActivityForResult(intent, RCActivityResultConstants.NEW_ENTITY);
    }

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
        setWithFloatingActions(true);
        // Sharing is offered only when RCUtils reports the fixed "brand" type from getSharableType
        // as shareable.
        setWithShare(RCUtils.isTypeShareable(getSharableType()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onObjectSelected(int position, EBrandModel model) {
        super.onObjectSelected(position, model);
        setTitle(model.getName());
        // Rebuilding the menu makes onCreateOptionsMenu check the owner key again against the
        // newly selected brand.
        invalidateOptionsMenu();
    }

    @Override
    public Class<EBrandModel> getModelClass() {
        return EBrandModel.class;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        if (getCurrentObject() != null) {
            // The account actions appear only for the owner: the brand's "cKey" entry must exist
            // and equal the signed-in user's key. A missing entry hides them.
            String accountKey = getCurrentObject().getCustomDataMap().get("cKey");
            if (accountKey != null && RedCarpetContext.get(getContext()).CurrentUser.getKey().equals(accountKey)) {
                addMoreMenuActions(menu,RCUtils.createBrandAccountActions(this,getCurrentObject()));
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilt on each resume so the owner check runs again against the current user and brand.
        invalidateOptionsMenu();
    }

    @Override
    protected String getNotFoundMessage() {
        return RCi18n.CONSTANTS.brandDoesNotExist();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only items the base handles return true; every other item is reported as unhandled.
        if (super.onOptionsItemSelected(item)) return true;

        return false;
    }

    @Override
    protected String getSharableName() {
        return getCurrentObject().getName();
    }

    @Override
    public BrandView getMainView(EBrandModel item, boolean startUpdate) {
        BrandView brandView = new BrandView(this,item);
        if (startUpdate) brandView.updateView();

        // Tracks a brandProfileView event with the brand key and name each time a view is built,
        // whether or not the update was started.
        EUIEventsTrackManager.getInstance().track("brandProfileView",
                new String[] {"key","brandName"},
                new String[] {item.getKey(),item.getName()});
        return brandView;
    }

    @Override
    protected void onEntityUpdateReceived(ObjectModel updatedItem) {
        super.onEntityUpdateReceived(updatedItem);
        if (updatedItem instanceof RCUser) {
            // Only a user update whose key matches the view's contact refreshes its stats; a view
            // without a contact ignores every user update.
            if (getCurrentView().getContact() != null &&
                    updatedItem.getKey().equals(getCurrentView().getContact().getKey())) {
                getCurrentView().updateUserStats(((RCUser)updatedItem).userStats);
            }
        }
    }
    @Override
    protected String getSharableType() {
        return "brand";
    }
}
