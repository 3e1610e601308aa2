/*
 * Screen for sending RCC to a user. A nickname can be prefilled from the USER_NICKNAME_EXTRA
 * extra. Its single bar button asks the view to send, and the screen closes with RESULT_OK when
 * handleActionResponse returns true. Activity results are forwarded to the view.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.SendRCCToUserView;

import biz.talrenor.platform.generic.shared.ActionResponse;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.BarButtonConnect;
import ro.alvatra.androidlib.i18n.Ei18n;

public class SendRCCToUserActivity extends RedCarpetBaseActivity {

    /**
     * Intent key for the recipient's nickname. When it is absent, the view is left without a
     * nickname.
     */
    public static final String USER_NICKNAME_EXTRA = "USER_NICKNAME_EXTRA";

    private SendRCCToUserView sendRCCToUserView;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        this.getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        this.setTitle(RCi18n.CONSTANTS.sendRCC());

        sendRCCToUserView = new SendRCCToUserView(getContext());

        String userNickname = this.getIntent().getStringExtra(USER_NICKNAME_EXTRA);

        if (userNickname != null){
            sendRCCToUserView.setUserNickname(userNickname);
        }

        this.loadMainView(sendRCCToUserView);

        // The send handler reads sendRCCToUserView, so the view must exist before the button is
        // wired here.
        this.setBarButtonsConnectors(createBarButtonConnect());
    }

    private BarButtonConnect[] createBarButtonConnect(){
        BarButtonConnect addContactBut = new BarButtonConnect(Ei18n.CONSTANTS.send(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendRCCToUserView.sendRcc(new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse object, String warnMsg) {
                        // When handleActionResponse returns false, the screen stays open and no
                        // result is set.
                        if (EAndroidUtils.handleActionResponse(getContext(), object)){
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
            }
        });

        return new BarButtonConnect[]{addContactBut};
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code is forwarded after the base handling; the view decides
        // which ones to act on.
        sendRCCToUserView.onActivityResult_2(requestCode, resultCode, data);
    }
}
