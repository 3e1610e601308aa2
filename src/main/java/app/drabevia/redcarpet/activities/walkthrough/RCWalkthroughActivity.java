package app.drabevia.redcarpet.activities.walkthrough;

import android.os.Bundle;

import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughActivity;
import ro.alvatra.androidlib.base.walkthrough.WalkthroughStepFragment;

/**
 * Full onboarding flow. Finishing it tracks the event, may open a follow-up item, and stores the
 * flag that the walkthrough has been shown.
 */
public class RCWalkthroughActivity  extends WalkthroughActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SessionManager.getUserContact() == null) {
            finish();
            return;
        } else {
            // Steps start at once here; the contacts step asks for permission itself.
            initWalkthrough();
        }
    }

    @Override
    protected List<WalkthroughStepFragment> createSteps() {
        final List<WalkthroughStepFragment> result = new LinkedList<>();
        WtChangeUserDataStep changeUserDataStep = new WtChangeUserDataStep();
        WtChangeUserPhotoStep changeUserPhotoStep = new WtChangeUserPhotoStep();
        WtRequestContactsPermStep requestContactsPermStep = new WtRequestContactsPermStep();
        WtPeopleYouMightKnowStep peopleYouMightKnowStep = new WtPeopleYouMightKnowStep();
        WtInviteFriendsStep inviteFriendsStep = new WtInviteFriendsStep();
        SessionManager.getUserContact().getThumbImageLink();

        // Insertion order is the step order; the permission step comes before the steps that list
        // contacts.
        result.add(changeUserDataStep);
        result.add(changeUserPhotoStep);
        result.add(requestContactsPermStep);
        result.add(peopleYouMightKnowStep);
        result.add(inviteFriendsStep);

        return result;
    }

    /**
     * Also runs when onCreate finishes early for a missing user contact, so the event and flag are
     * recorded then too.
     */
    @Override
    public void finish() {
        EUIEventsTrackManager.getInstance().track("wtFinishWalkthrough");
        super.finish();
        // The follow-up item is started after super.finish, so it opens as this activity closes.
        String followingAction = ApplicationContext.getSettingValue("onboardEndNextItem", null);
        if (!Utils.isEmpty(followingAction)) {
            RCUtils.startFromMoreMenu(getContext(), followingAction);
        }
        if (SessionManager.getUserProfile() != null) {
            Map<String, String> customData = SessionManager.getUserProfile().getCustomDataMap();
            // Stored as the string "false" in the profile's custom data. Only success is handled,
            // and a failed save is ignored.
            customData.put("firstTimeShowWalkthrough", "false");
            RCUtils.saveUserPreferences(customData, getContext(), new NAsyncCallback<ResponseInfo>() {
                @Override
                public void onSuccess(ResponseInfo result, String message) {
                }
            });
        }
    }
}
