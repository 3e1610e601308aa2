package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.views.ContactListAdapter;

import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * An event's chat status screen, from the chat item of the event's menu: its participants, one's
 * status, and the event's chat room for those who posted at the event.
 */
@RunWith(RobolectricTestRunner.class)
public class EventChatStatusActivityTest {

    private static final int NEXT = 3;

    @After
    public void settle() {
        AppRun.settle();
    }

    /** Opens the event, marks the user as going and opens the chat status screen. */
    private static EventChatStatusActivity chatStatus(Activity home, String event) {
        EventViewActivity view = AppRun.openEvent(home, NEXT, event);
        view.findViewById(R.id.toggleGoing).performClick();
        AppRun.settle();
        AppRun.tapMenuItem(view, RedCarpetBaseActivity.ITEM_ENTER_CHAT);
        EventChatStatusActivity status = AppRun.open(AppRun.nextScreen(view));
        AppRun.waitUntil(() -> status.getCurrentView() != null);
        AppRun.settle();
        return status;
    }

    @Test
    public void aParticipantWhoPostedAtTheEventSetsTheirStatusAndJoinsItsChat() {
        Activity home = AppRun.signIn("uma@example.com");
        EPostPhotoModel post = new EPostPhotoModel();
        post.setEventKey("event;denim-night");
        post.setEventName("Denim Night");
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb));
        EventChatStatusActivity status = chatStatus(home, "Denim Night");
        String me = SessionManager.getUserContact().getKey();

        assertTrue(((ContactListAdapter) status.getCurrentView().getContactsListView().getAdapter()).getEntities().stream()
                .anyMatch(c -> me.equals(c.getKey())));
        ((TextView) status.findViewById(R.id.chatStatus)).setText("Front row tonight");
        status.findViewById(R.id.saveStatusButton).performClick();
        AppRun.waitUntil(() -> "Front row tonight".equals(AppRun.BACKEND.stored(EContactModel.class).stream()
                .filter(c -> me.equals(c.getKey())).findFirst().get().getCustomDataMap().get("chatStatus")));

        status.findViewById(R.id.buttonEventChatRoom).performClick();
        assertEquals(ChatActivity.class.getName(), AppRun.nextScreen(status).getComponent().getClassName());
        EChatRoomModel room = AppRun.BACKEND.stored(EChatRoomModel.class).stream()
                .filter(r -> "event;denim-night".equals(r.getEventKey())).findFirst().get();
        assertTrue(room.getRegistered().contains(me));
    }

    @Test
    public void theChatRoomStaysClosedToWhoHasNotPostedAtTheEvent() {
        EventChatStatusActivity status = chatStatus(AppRun.signIn("vic@example.com"), "Spring Fashion Show");

        assertEquals(View.GONE, status.findViewById(R.id.buttonEventChatRoom).getVisibility());
    }
}
