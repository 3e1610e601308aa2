/*
 * Collects feedback on a single posted photo through a FlagPostView and sends it as the
 * "giveFeedbackOnPost" action. The post comes from the ENTITY_VIEW_EXTRA intent extra. A Submit
 * bar button calls markPost, which sends the selected values, the extra text and the post key. An
 * "invalidId" response message shows a toast and leaves the screen open. A response that
 * handleActionResponse accepts shows a dialog whose button closes the activity.
 */
package app.drabevia.redcarpet.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.FlagPostView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.BarButtonConnect;
import ro.alvatra.androidlib.i18n.Ei18n;

public class GiveFeedbackPostActivity extends RedCarpetBaseActivity {
    private EPostPhotoModel post;
    private FlagPostView flagPostView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        setTitle(RCi18n.CONSTANTS.giveFeedbackOnPostTitle());
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        // The post has to be present, because it is handed to the view and its key is read in
        // markPost.
        post = (EPostPhotoModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");
        flagPostView = new FlagPostView(this, post);
        loadMainView(flagPostView);
        flagPostView.updateView();

        setBarButtonsConnectors(createBarButtonConnect());
    }

    private BarButtonConnect[] createBarButtonConnect() {
        return (new BarButtonConnect[]{new BarButtonConnect(Ei18n.CONSTANTS.submit(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markPost();
            }
        })});
    }

    private void markPost() {
        ActionRequest actionRequest = new ActionRequest("giveFeedbackOnPost");
        // Values are read when Submit is tapped, so the action carries the selections and text
        // current at that moment, under the parameter names value, descr and keyParam.
        actionRequest.addParam("value", flagPostView.getSelectdValues());
        actionRequest.addParam("descr", flagPostView.getAdditionalText());
        actionRequest.addParam("keyParam", post.getKey());

        RedCarpetContext.getDSEndpoint(getContext()).executeAction(actionRequest, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse result, String requestId) {
                // This check runs before the generic handler, so the invalidId case gets its own
                // toast instead of the generic handling.
                if (result != null && result.getResponseInfo() != null && "invalidId".equals(result.getResponseInfo().getMessage()))
                    EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.noFeedbackEntryCheckedMsg());
                else if (EAndroidUtils.handleActionResponse(getContext(), result)) {
                    String message = RCi18n.CONSTANTS.feedbackInfoReceivedMsg();
                    EDialogUtils.showAcceptDialog(getContext(), RCi18n.CONSTANTS.feedbackReceived(), message, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                }
            }
        });
    }
}
