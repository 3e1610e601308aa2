/*
 * Asks for the contacts permission as a walkthrough step. The step shows an image and hands the
 * request to a ContactsAgendaManager when the user presses next, instead of advancing. The
 * manager's onRequestComplete override signals completion, which hides the modal loading and lets
 * the base class move on. System permission results are forwarded to the manager, so both links
 * must stay in place for the step to finish.
 */
package app.drabevia.redcarpet.activities.walkthrough;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ResponseInfo;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;
import ro.alvatra.androidlib.i18n.Ei18n;

public class WtRequestContactsPermStep extends WalkthroughStepFragment {
    private ContactsAgendaManager cam;

    @Override
    protected void onCreateInnerView(View view) {
        // set image
        ImageView imageView = view.findViewById(R.id.image);
        // The picture's URL is built by RCUtils from the file name.
        EImageUtils.loadImage(getContext(), imageView, RCUtils.readImageVersionURL("contats_permissions_picture.jpg"));

        // create cam
        cam = new ContactsAgendaManager(getContext(), this) {
            @Override
            public void onRequestComplete() {
                WtRequestContactsPermStep.this.signalStepCompleted(ResponseInfo.createSuccessResponse());
            }
        };
    }

    @Override
    protected void signalStepCompleted(ResponseInfo info) {
        // Hides the modal loading before the base class handles completion.
        showModalLoading(false);
        super.signalStepCompleted(info);
    }

    @Override
    public boolean moveToNextStep() {
        if (cam != null) cam.checkAndRequestPermissions(null);
        // Returning false keeps the walkthrough on this step; it advances only when the manager
        // later triggers signalStepCompleted.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so the manager can finish its request and call onRequestComplete.
        cam.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected String getNextStepText() {
        return Ei18n.CONSTANTS.next_short();
    }

    @Override
    protected String generateStepTitle() {
        return RCi18n.CONSTANTS.walkthroughRequestContactsPermTitle();
    }

    @Override
    protected String generateStepInfoMessage() {
        return RCi18n.CONSTANTS.walkthroughRequestContactsPermMsg();
    }

    @Override
    protected int getInnerViewLayoutId() {
        return R.layout.rc_wt_request_contacts_step;
    }
}
