/*
 * Form for moving an amount of RCC to another user. The constructor wires the amount, description
 * and recipient views and shows the current balance. Tapping the recipient text opens
 * RCSearchSuggestionsActivity, and onActivityResult_2 takes the chosen suggestion, loads the
 * matching contact and stores its nickname through setUserNickname. sendRcc then checks the
 * recipient and amount, asks for confirmation and calls sendRCCtoUser, which posts a
 * balanceOperation action and reports to the caller's callback. userNickname is the state shared
 * between choosing and sending.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.RCSearchSuggestionsActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.InputValidator;
import ro.alvatra.androidlib.views.EEditText;

public class SendRCCToUserView extends EBaseLinearView {
    private EEditText amountInput;
    private EEditText descriptionInput;
    private TextView balanceView;
    private TextView selectUserText;
    /**
     * Chosen recipient; null until a contact lookup finishes, and sendRcc refuses to send while it
     * is empty.
     */
    private String userNickname;

    public SendRCCToUserView(Context context) {
        super(context);
        balanceView = (TextView) findViewById(R.id.balance);

        amountInput = (EEditText) findViewById(R.id.amount);
        // The amount is checked as a float against a minimum of 0.0; text that fails this check
        // stops sendRcc.
        amountInput.setValidator(InputValidator.createFloatMinValidator(false, 0.0f, false));
        amountInput.setTextInputLayoutHint(Ei18n.CONSTANTS.amount() + " RCC (ex. 23.55)");

        descriptionInput = (EEditText) findViewById(R.id.description);
        descriptionInput.setTextInputLayoutHint(Ei18n.CONSTANTS.description());

        selectUserText = (TextView) findViewById(R.id.selectUserText);
        selectUserText.setText(RCi18n.CONSTANTS.selectUserToTransfer());
        selectUserText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RCSearchSuggestionsActivity.class);
                // The extra USE_AS_SELECTOR_EXTRA is set, and the pick comes back to
                // onActivityResult_2 under REQUEST_SELECT_CONTACT_FOR_ACTION.
                intent.putExtra("USE_AS_SELECTOR_EXTRA", true);
                getActivity().startActivityForResult(intent, RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION);
            }
        });


        // The balance is read as a string from the user's reserved data map; a missing entry shows
        // as 0, giving for example "<balance label>: 0 RCC".
        String balance = RedCarpetContext.getCurrentUser().getReservedDataMap().get("balance");
        if (balance == null) balance = "0";
        balanceView.setText(Ei18n.CONSTANTS.balance() + ": " + balance + " RCC");
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.send_rcc_to_user_view;
    }


    public void setUserNickname(String text) {
        this.userNickname = text;

        // The nickname is rendered bold through Html.fromHtml after the localized prefix, and the
        // text color is set to rcDarkGrey once a user is chosen.
        String textHtml = RCi18n.CONSTANTS.sendRCCtoUserX() + " <b>" + text + "</b>";
        selectUserText.setText(Html.fromHtml(textHtml));
        selectUserText.setTextColor(getResources().getColor(R.color.rcDarkGrey));
    }

    @Override
    public boolean onActivityResult_2(int requestCode, int resultCode, Intent data) {
        if (requestCode == RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION && resultCode == Activity.RESULT_OK) {
            Object returned = data.getSerializableExtra("SELECTED_SUGGESTION_EXTRA");
            final ESuggestionModel suggestion = (ESuggestionModel) returned;

            // Clearing the nickname first means sendRcc refuses to send during the lookup instead
            // of using the previous recipient, while "..." shows that the lookup is pending.
            userNickname = null;
            selectUserText.setText("...");

            RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(), suggestion.getReferenceKey(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", new NAsyncCallback<ObjectModel>() {
                @Override
                public void onSuccess(ObjectModel result, String exceptionError) {
                    // A null result leaves userNickname null and the text at "...", so the user
                    // must pick again.
                    if (result != null) {
                        EContactModel contact = (EContactModel) result;
                        setUserNickname(contact.readNickname());

                    }
                }
            });

            return true;
        }
        return false;
    }

    public void sendRcc(final NAsyncCallback<ActionResponse> callback) {
        // Checks run in order, first the recipient and then the amount; a missing recipient shows
        // a toast, while a failed amount check just returns.
        if (Utils.isEmpty(userNickname)) {
            EAndroidUtils.toast(getContext(), "Please choose a user to send to!");
            return;
        }

        if (!amountInput.validate()) return;
        // The amount is captured before the dialog, so the value sent is the one shown in the
        // confirmation message; the description is read only when the user confirms.
        final String amount = amountInput.getText().toString();

        EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.sendRCC(),
                RCi18n.CONSTANTS.confirmSendRCCMsg(amount, userNickname),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendRCCtoUser(amount, descriptionInput.getText().toString(), userNickname, callback);
                    }
                });
    }

    /**
     * The description goes out as the title parameter and the type is always "Bonus". On success
     * the callback is called only when handleActionResponse accepts the result, after a success
     * toast; failures are passed on unchanged.
     */
    private void sendRCCtoUser(String amount, String title, String userNickname, final NAsyncCallback<ActionResponse> callback) {
        ActionRequest request = new ActionRequest("balanceOperation");
        request.addParam("amount", amount);
        request.addParam("userName", userNickname);
        request.addParam("type", "Bonus");
        request.addParam("title", title);

        RedCarpetContext.getDSEndpoint(getContext()).executeAction(request, LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse result, String exceptionError) {
                if (EAndroidUtils.handleActionResponse(getContext(), result)) {
                    EAndroidUtils.toast(getContext(), Ei18n.CONSTANTS.actionSuccessful());
                    callback.onSuccess(result, exceptionError);
                }
            }

            @Override
            public void onFailure(Throwable caught, String exceptionError) {
                callback.onFailure(caught, exceptionError);
            }
        });
    }
}
