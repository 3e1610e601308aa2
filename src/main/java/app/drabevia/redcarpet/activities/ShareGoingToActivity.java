/*
 * Composes a "going to" post for an event or location passed in the intent, or lets the user pick
 * a place when nothing is passed. The view gathers recipients and builds the post; contacts and
 * groups picked on other screens are added to it from activity results. The Done item validates
 * the post, starts UploadPostService with it, shows a toast and closes the screen at once. The
 * upload therefore continues in the background, and this screen gets no outcome from it.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.services.background.UploadPostService;
import app.drabevia.redcarpet.views.ShareGoingToView;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.i18n.Ei18n;

public class ShareGoingToActivity extends RedCarpetBaseActivity {

    private ObjectModel object;

    private ShareGoingToView view;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // May be null or any ObjectModel; only events and locations give a specific title.
        object = (ObjectModel)getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");

        // An event is checked before a location. An object of neither type gets the plain title.
        if (getEvent() != null){
            setTitle("Going to " + getEvent().getName());
        } else if (getLocation() != null){
            setTitle("Going to " + getLocation().getName());
        } else {
            setTitle("Going to");
        }

        view = new ShareGoingToView(this, object);
        // Place selection is shown only when no entity was passed in.
        view.setShowPlaceSelection(object != null ? false : true);
        view.updateView();

        loadMainView(view);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        // Done is added only when the view holds an object. Without one, the menu has no Done
        // item.
        if (view.getObject() != null){
            addMenuOptionButton(25, Ei18n.CONSTANTS.done(), menu, new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Invalid input keeps the screen open, and nothing is sent.
                    if (!view.validateShare()) return;
                    // Read from the post's custom data before the service starts, only to choose
                    // the toast text.
                    boolean notifyPeople = ParserUtils.toBoolean(view.getPostToShare().getCustomDataMap().get("notifyPeople"));

                    EPostPhotoModel post = view.getPostToShare();
                    Intent activityIntent = new Intent(ShareGoingToActivity.this, UploadPostService.class);
                    activityIntent.putExtra("post", post);
                    // The post travels to the service inside the intent, so the service gets its
                    // own copy after this screen finishes.
                    ShareGoingToActivity.this.startService(activityIntent);

                    // For example, with notifyPeople true the toast reads the upload message, then
                    // ". ", then the notified-people message. Otherwise the toast ends after ". ".
                    String sending = notifyPeople ? RCi18n.CONSTANTS.notifiedPeopleMsg() : "";

                    EAndroidUtils.toast(getContext(),RCi18n.CONSTANTS.postUploadInBgMsg() + ". " + sending);

                    finish();
                }
            });
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are used. Both selection requests return the picked key in
        // REQUEST_ENTITY_KEY_EXTRA; they differ only in the class name passed to the view.
        if (resultCode != RESULT_CANCELED && resultCode == RESULT_OK){
            if (requestCode == RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION){ //request in case the selection is a contact
                String userKey = data.getStringExtra("REQUEST_ENTITY_KEY_EXTRA");
                view.addSelectedEntity(userKey, EContactModel.class.getName());
            } else if (requestCode == RCActivityResultConstants.REQUEST_SELECT_GROUP_FOR_ACTION){ //request in case the selection is a group
                String groupKey = data.getStringExtra("REQUEST_ENTITY_KEY_EXTRA");
                view.addSelectedEntity(groupKey, EContactGroupModel.class.getName());
            }
        }
    }

    /**
     * Returns the passed object typed as an event, or null when it is not one.
     */
    private ELocationEventModel getEvent(){
        if (object instanceof ELocationEventModel){
            return (ELocationEventModel)object;
        }
        return null;
    }

    /**
     * Returns the passed object typed as a location, or null when it is not one.
     */
    private ELocationModel getLocation(){
        if (object instanceof ELocationModel){
            return (ELocationModel)object;
        }
        return null;
    }
}
