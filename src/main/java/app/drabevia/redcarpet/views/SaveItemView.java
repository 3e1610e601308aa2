/*
 * Heart-shaped toggle that marks a photo item as saved by the signed-in user. starEntity changes
 * the local EPhotoItemModel's savedBy list by adding or removing the current user's email.
 * executeStarEntity sends an updateClosetItemSavedStatus action carrying the entity key and the
 * new state to the server. init hands the red and grey heart icons to the Star base for its two
 * states.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.util.AttributeSet;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.views.Star;

public class SaveItemView extends Star {
    public SaveItemView(Context context) {
        super(context);
    }

    public SaveItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SaveItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With b true the current user's email is added, with b false it is removed; nothing changes
     * when there is no entity or it is not an EPhotoItemModel.
     */
    @Override
    protected void starEntity(boolean b) {
        if (getEntity() != null) {
            if (b) {
                if (getEntity() instanceof EPhotoItemModel) {
                    List<String> savedBy = ((EPhotoItemModel) getEntity()).getSavedBy();
                    // An item nobody has saved can return null, so a new list is created and then
                    // set back on the model.
                    if (savedBy == null) {
                        savedBy = new LinkedList<>();

                    }
                    savedBy.add(SessionManager.getUserProfile().getEmail());
                    ((EPhotoItemModel) getEntity()).setSavedBy(savedBy);
                }
            } else {
                if (getEntity() instanceof EPhotoItemModel) {
                    List<String> savedBy = ((EPhotoItemModel) getEntity()).getSavedBy();
                    // Without a list there is nothing to remove; List.remove takes out only the
                    // first matching email.
                    if (savedBy != null)
                        savedBy.remove(SessionManager.getUserProfile().getEmail());
                }
            }
        }
    }
    @Override
    protected void init() {
        super.init();

        setDrawableStates(R.mipmap.ic_heart_red, R.mipmap.ic_heart_grey);
    }


    @Override
    protected void executeStarEntity(final boolean b) {
        // b + "" turns the flag into the string "true" or "false" for the value parameter.
        ActionRequest request = new ActionRequest("updateClosetItemSavedStatus");
        request.addParam("keyParam", getEntityKey());
        request.addParam("value", b+"");

        RedCarpetContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse result, String exceptionError) {

            }
        });

    }
}
