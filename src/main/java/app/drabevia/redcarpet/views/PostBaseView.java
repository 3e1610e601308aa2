/*
 * Abstract base for views that show a single post photo. It keeps the post in a protected field,
 * along with the screen width and a role map from app settings. It offers two server-side actions:
 * a moderation dialog that sends a post's appropriate status and reason flags as a
 * "changeAppropriateStatus" action, and post deletion with optional confirmation. A deletion that
 * succeeds is passed on to a callback the caller can set. Both constructors run init, and
 * setObject keeps the local field in step with the base class's object.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCRoleData;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

@SuppressWarnings("canBeFinal")
public abstract class PostBaseView extends RCBaseObjectLinearView<EPostPhotoModel> {
    /**
     * Mirrors the base object for subclasses. It is set in init and setObject, and stays null
     * after the XML constructor until setObject is called.
     */
    protected EPostPhotoModel object;
    /**
     * Captured once in init; it is not updated when the screen size changes later.
     */
    protected int swidth;

    /**
     * Optional; while null, a successful delete produces no further action here.
     */
    private NAsyncCallback<ResponseInfo> deleteCallback;
    private Map<String, RCRoleData> userRoles;

    public PostBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation from XML has no post, so object starts null.
        init(context, null);
    }

    public PostBaseView(Activity activity, EPostPhotoModel object) {
        super(activity, object);
        init(activity, object);
    }

    protected void init(Context context, EPostPhotoModel object) {
        this.object = object;
        swidth = getScreenWidth();
        userRoles = RCUtils.readRolesFromAppSettings();
    }

    public Map<String, RCRoleData> getUserRoles() {
        return userRoles;
    }

    @Override
    public void setObject(EPostPhotoModel item) {
        super.setObject(item);
        this.object = item;
    }

    /**
     * Shows the post marker status dialog.
     *
     * @param context The context from where the dialog is created
     * @param post    The post
     */
    protected static void showMarkAppropriateStatus(final Context context, final EPostPhotoModel post) {
        // The dialog's checkbox is checked when the post is not appropriate for the public wall,
        // and the reason flags are shown only while it is checked.
        final View lv = View.inflate(context, R.layout.mark_appr_satus_dialog, null);

        final View flagsLayout = lv.findViewById(R.id.flagsLayout);
        flagsLayout.setVisibility(post.isAppropriateForPublicWall() ? View.GONE : View.VISIBLE);
        final CheckBox checkBoxStatus = (CheckBox) lv.findViewById(R.id.appropriateStatusCheck);
        checkBoxStatus.setChecked(!post.isAppropriateForPublicWall());
        // Toggling the checkbox shows or hides the flags, so they stay visible exactly while it is
        // checked.
        checkBoxStatus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                flagsLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        AlertDialog.Builder dBuilder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        dBuilder.setTitle("Set appropriate status");

        // Not cancelable, so the dialog can only be closed with OK or Cancel.
        dBuilder.setView(lv).setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The flags are read when OK is clicked, so they hold the user's final choices.
                final CheckBox flagNoPeople = (CheckBox) lv.findViewById(R.id.flagNoPeople);
                final CheckBox flagNoTags = (CheckBox) lv.findViewById(R.id.flagNoTags);
                final CheckBox flagAdvert = (CheckBox) lv.findViewById(R.id.flagAdvert);
                final CheckBox flagInapprNotSpotlight = (CheckBox) lv.findViewById(R.id.flagInapprNotSpotlight);
                final CheckBox flagInapprOther = (CheckBox) lv.findViewById(R.id.flagInapprOther);

                // The checkbox state is passed as appropr, so appropr is true when the box is
                // checked.
                markStatus(context, post, checkBoxStatus.isChecked(), flagNoPeople.isChecked(), flagNoTags.isChecked(),
                        flagAdvert.isChecked(), flagInapprNotSpotlight.isChecked(), flagInapprOther.isChecked());
            }
        }).setNegativeButton(Ei18n.CONSTANTS.Cancel(), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dBuilder.show();
    }

    private static void markStatus(final Context context, EPostPhotoModel post, boolean appropr, boolean noPeople,
                                   boolean noTags, boolean advert, boolean notSpotlight, boolean inappropOther) {
        // When the box is unchecked, all five flags are forced false, so flags ticked before the
        // box was unchecked and hidden are not sent.
        if (!appropr) {
            noPeople = false;
            noTags = false;
            advert = false;
            notSpotlight = false;
            inappropOther = false;
        }
        // All parameters are sent as strings; booleans become "true" or "false" by concatenation.
        ActionRequest actionRequest = new ActionRequest("changeAppropriateStatus");
        actionRequest.addParam("keyParam", post.getKey());
        // Example: box checked sends value "false" with the chosen flags; box unchecked sends
        // value "true" with every flag "false".
        actionRequest.addParam("value", "" + !appropr);
        actionRequest.addParam("noPeople", "" + noPeople);
        actionRequest.addParam("noTags", "" + noTags);
        actionRequest.addParam("advertising", "" + advert);
        actionRequest.addParam("notSpotlight", "" + notSpotlight);
        actionRequest.addParam("inappropriateOther", "" + inappropOther);
        // Only onSuccess is overridden. The toast appears only when handleResponseInfo accepts the
        // response info.
        RedCarpetContext.getDSEndpoint(context).executeAction(actionRequest, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(final ActionResponse object, final String requestTag) {
                if (EAndroidUtils.handleResponseInfo(context, object.getResponseInfo())) {
                    EAndroidUtils.toast(context, "Status updated!");
                }
            }
        });
    }

    /**
     * With doAsk, a confirmation dialog runs requestDelete only from its positive button; without
     * it, deletion starts at once.
     */
    protected void deleteEntity(final ObjectModel entity, boolean doAsk) {
        if (doAsk) {
            EDialogUtils.showCancelDialog(getContext(), Ei18n.CONSTANTS.Delete(), RCi18n.CONSTANTS.deletePostConfirmationMsg(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestDelete(entity);
                        }
                    });
        } else
            requestDelete(entity);
    }

    protected void requestDelete(final ObjectModel entity) {
        // Deletes a single key, passing the entity's class name as the type and showing modal
        // progress while the request runs.
        EBaseAppContext.getDSEndpoint(getContext()).delete(Utils.createList(entity.getKey()),
                entity.getClass().getName(), LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ResponseInfo>() {

                    @Override
                    public void onSuccess(ResponseInfo object, String requestTag) {
                        if (deleteCallback != null)
                            deleteCallback.onSuccess(object, requestTag);
                    }

                    @Override
                    public void onFailure(final Throwable cause, final String requestTag) {
                        // Shows an error dialog with the failure message, then still runs the base
                        // callback's failure handling.
                        EAndroidUtils.showErrorDialogByRole(PostBaseView.this.getContext(), "Could not delete post: " + cause.getMessage(), null);
                        super.onFailure(cause, requestTag);
                    }
                });
    }

    public void setDeleteCallback(NAsyncCallback<ResponseInfo> deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

}
