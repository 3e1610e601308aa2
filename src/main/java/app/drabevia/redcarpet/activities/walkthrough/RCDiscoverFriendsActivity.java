package app.drabevia.redcarpet.activities.walkthrough;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import app.drabevia.redcarpet.i18n.RCi18n;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughActivity;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;

public class RCDiscoverFriendsActivity extends WalkthroughActivity {

    private ContactsAgendaManager cam;
    private WtPeopleYouMightKnowStep discoverFriendsStep = new WtPeopleYouMightKnowStep();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The walkthrough is built only after the contacts load and upload finish or permission is
        // denied, so the step appears after that.
        cam = new ContactsAgendaManager(this, discoverFriendsStep) {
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
                getSupportActionBar().setTitle(RCi18n.CONSTANTS.discoverFriends());
            }
            // The activity is passed, so the permission result arrives at this activity's
            // onRequestPermissionsResult.
            cam.checkAndRequestPermissions(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBar bar = getBaseActionBar();
        if (bar != null) {
            bar.setTitle(RCi18n.CONSTANTS.discoverFriends());
        }
    }

    /**
     * ContactsAgendaManager reaches the loader through this method after casting its context.
     */
    @Override
    public void showModalLoader(boolean show) {
        super.showModalLoader(show);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Must forward the result, because the request was started from this activity.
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
        // One step only; title and info message are hidden.
        discoverFriendsStep.setStepTitleVisible(false);
        discoverFriendsStep.setStepInfoMessageVisible(false);
        result.add(discoverFriendsStep);
        return result;
    }
}
