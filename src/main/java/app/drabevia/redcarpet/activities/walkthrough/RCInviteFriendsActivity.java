package app.drabevia.redcarpet.activities.walkthrough;

import android.os.Bundle;

import app.drabevia.redcarpet.i18n.RCi18n;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughActivity;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;

public class RCInviteFriendsActivity extends WalkthroughActivity {

    private ContactsAgendaManager cam;
    private WtInviteFriendsStep inviteFriendsStep = new WtInviteFriendsStep();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The walkthrough starts only after the contacts load and upload finish or permission is
        // denied.
        cam = new ContactsAgendaManager(this, inviteFriendsStep) {
            @Override
            public void onRequestComplete() {
                initWalkthrough();
                setBottomBarLayoutVisible(false);
            }
        };
        // Without a user contact the activity closes before asking for permissions.
        if (SessionManager.getUserContact() == null) {
            finish();
            return;
        } else {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle(RCi18n.CONSTANTS.inviteFriends());
            }
            cam.checkAndRequestPermissions(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must forward the result, because the request was started with this activity.
        cam.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole screen instead of stepping back.
        finish();
    }

    @Override
    protected List<WalkthroughStepFragment> createSteps() {
        final List<WalkthroughStepFragment> result = new LinkedList<>();
        inviteFriendsStep.setStepTitleVisible(false);
        inviteFriendsStep.setStepInfoMessageVisible(false);
        inviteFriendsStep.setShowAll(true);
        result.add(inviteFriendsStep);
        return result;
    }
}
