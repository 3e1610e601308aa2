package app.drabevia.redcarpet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EChatMessageModel;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.endpoints.IDatastoreEndpoint;

/**
 * Private chats with a user, opened from their profile, and the public chat of an event: the
 * earlier messages, a typed message, and the other side's messages pushed by the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @After
    public void settle() {
        AppRun.settle();
        AppRun.BACKEND.setPushListener(null);
    }

    /**
     * Makes a datastore call as another user, then signs the app's user in again; first the app
     * registers its device for the user's pushes.
     */
    public static <T> T as(String email, Function<IDatastoreEndpoint, Consumer<NAsyncCallback<T>>> request) {
        String me = SessionManager.getUserProfile().getEmail();
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices(me).isEmpty());
        AppRun.signInToBackend(email);
        T answer = AppRun.call(request.apply(EBaseAppContext.getDSEndpoint(RuntimeEnvironment.getApplication())));
        AppRun.signInToBackend(me);
        return answer;
    }

    /** Sends a chat message to a contact or an event as another user. */
    public static ResponseInfo send(String email, String toContactKey, String eventKey, String text) {
        EChatMessageModel message = new EChatMessageModel();
        message.setToContactKey(toContactKey);
        message.setEventKey(eventKey);
        message.setMessage(text);
        return as(email, ds -> cb -> ds.insertEntity(message, cb));
    }

    /**
     * From the home: follows the person, which ranks them among the first of the Profiles tab,
     * then opens their profile there.
     */
    static ProfileViewActivity openProfile(RCHomeActivity home, String contactKey) {
        AppRun.follow(contactKey);
        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_PROFILES);
        AppRun.row(home.getListComponent(), o -> o.getKey().equals(contactKey)).performClick();
        return AppRun.open(AppRun.nextScreen(home));
    }

    /** From the home: the person's profile, then its chat button. */
    static ChatActivity openChatWith(RCHomeActivity home, String contactKey) {
        ProfileViewActivity profile = openProfile(home, contactKey);
        AppRun.waitUntil(() -> profile.findViewById(R.id.chat) != null);
        profile.findViewById(R.id.chat).performClick();
        return AppRun.open(AppRun.nextScreen(profile));
    }

    /** The texts of the chat's message rows, newest first; none while its contact loads. */
    static List<String> shown(ChatActivity chat) {
        RecyclerView rows = chat.findViewById(R.id.messagesList);
        if (rows == null) {
            return List.of();
        }
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            ViewGroup bubble = (ViewGroup) ((ViewGroup) rows.findViewHolderForAdapterPosition(i).itemView).getChildAt(1);
            texts.add(((TextView) bubble.getChildAt(0)).getText().toString());
        }
        return texts;
    }

    /** Types the text and taps send. */
    static void type(ChatActivity chat, String text) {
        MessageInput input = chat.findViewById(R.id.input);
        input.getInputEditText().setText(text);
        shadowOf(input.getChildAt(1)).checkedPerformClick();
    }

    @Test
    public void aPrivateChatShowsTheEarlierMessagesTheTypedOneAndThePushedReply() {
        String benKey = AppRun.signInToBackend("chat-ben@example.com");
        String annKey = AppRun.signInToBackend("chat-ann@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("chat-ann@example.com");
        send("chat-ben@example.com", annKey, null, "Are you at the show?");
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);

        ChatActivity chat = openChatWith(home, benKey);
        AppRun.waitUntil(() -> shown(chat).size() == 1);
        MessageInput input = chat.findViewById(R.id.input);
        input.getInputEditText().setText("   ");
        assertFalse(input.getChildAt(1).isEnabled());
        type(chat, "On my way");

        assertEquals(List.of("On my way", "Are you at the show?"), shown(chat));
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EChatMessageModel.class).stream()
                .anyMatch(m -> "On my way".equals(m.getMessage()) && annKey.equals(m.getFromContactKey()) && benKey.equals(m.getToContactKey())));
        send("chat-ben@example.com", annKey, null, "See you there");
        AppRun.waitUntil(() -> shown(chat).get(0).equals("See you there"));
    }

    @Test
    public void anEventChatIsSharedByThoseRegisteredToIt() {
        AppRun.signInToBackend("chat-eve@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("chat-fox@example.com");
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(44.4356);
        here.setLongitude(26.1026);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        EPostPhotoModel post = new EPostPhotoModel();
        post.setEventKey("event;spring-show");
        post.setEventName("Spring Fashion Show");
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb));

        home.getListComponent().selectFilter(1);
        AppRun.row(home.getListComponent(), o -> o.getKey().equals("event;spring-show")).performClick();
        EventViewActivity event = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> event.getCurrentObject() != null);
        shadowOf(event).getOptionsMenu().performIdentifierAction(9, 0);
        EventChatStatusActivity status = AppRun.open(AppRun.nextScreen(event));
        AppRun.waitUntil(() -> status.findViewById(R.id.buttonEventChatRoom).isShown());
        status.findViewById(R.id.buttonEventChatRoom).performClick();
        ChatActivity chat = AppRun.open(AppRun.nextScreen(status));
        type(chat, "Front row is full");

        assertEquals("Front row is full", shown(chat).get(0));
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EChatMessageModel.class).stream()
                .anyMatch(m -> "Front row is full".equals(m.getMessage()) && "event;spring-show".equals(m.getEventKey())));
        ActionRequest register = new ActionRequest("chatRegistration");
        register.addParam("keyParam", "event;spring-show");
        register.addParam("value", "true");
        ChatActivityTest.<ActionResponse>as("chat-eve@example.com", ds -> cb -> ds.executeAction(register, cb));
        send("chat-eve@example.com", null, "event;spring-show", "Backstage is open");
        AppRun.waitUntil(() -> shown(chat).get(0).equals("Backstage is open"));
    }

    @Test
    public void aChatOpenedFromTheInboxBlocksItsUser() {
        String ivyKey = AppRun.signInToBackend("chat-ivy@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("chat-jon@example.com");
        send("chat-ivy@example.com", SessionManager.getUserContact().getKey(), null, "Hello Jon");
        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        AppRun.row(home.getListComponent(), o -> ivyKey.equals(((EChatRoomModel) o).getOtherContact().getKey())).performClick();
        ChatActivity chat = AppRun.open(AppRun.nextScreen(home));
        AppRun.waitUntil(() -> shadowOf(chat).getOptionsMenu().findItem(14) != null);

        shadowOf(chat).clickMenuItem(14);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.waitUntil(() -> shadowOf(chat).getOptionsMenu().findItem(15) != null);
    }

    @Test
    public void aBlockedUsersNextMessageIsRefused() {
        String gilKey = AppRun.signInToBackend("chat-gil@example.com");
        String hanKey = AppRun.signInToBackend("chat-han@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("chat-han@example.com");
        ChatActivity chat = openChatWith(home, gilKey);
        AppRun.waitUntil(() -> shadowOf(chat).getOptionsMenu().findItem(14) != null);

        shadowOf(chat).clickMenuItem(14);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.waitUntil(() -> shadowOf(chat).getOptionsMenu().findItem(15) != null);
        ResponseInfo refused = send("chat-gil@example.com", hanKey, null, "Why not?");
        assertEquals("userBlockedMsg", refused.getMessage());
        assertTrue(AppRun.BACKEND.stored(EChatMessageModel.class).stream().noneMatch(m -> "Why not?".equals(m.getMessage())));
    }
}
