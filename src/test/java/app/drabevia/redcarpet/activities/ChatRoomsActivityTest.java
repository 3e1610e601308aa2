package app.drabevia.redcarpet.activities;

import static app.drabevia.redcarpet.AppRun.follow;
import static app.drabevia.redcarpet.AppRun.row;
import static app.drabevia.redcarpet.AppRun.signInToBackend;
import static app.drabevia.redcarpet.activities.ChatActivityTest.openChatWith;
import static app.drabevia.redcarpet.activities.ChatActivityTest.openProfile;
import static app.drabevia.redcarpet.activities.ChatActivityTest.send;
import static app.drabevia.redcarpet.activities.ChatActivityTest.shown;
import static app.drabevia.redcarpet.activities.ChatActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.entities.EChatMessageModel;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.stfalcon.chatkit.messages.MessageInput;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.Predicate;

import ro.alvatra.androidlib.SessionManager;

/**
 * The chat rooms: listed with their last message, opened, marked read, a new chat with a person
 * picked among the contacts, and the room picker that a shared link goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomsActivityTest {

    @After
    public void settle() {
        AppRun.settle();
        AppRun.BACKEND.setPushListener(null);
    }

    /** From a chat opened on a profile: its "Show chatrooms" item. */
    private static ChatRoomsActivity rooms(ChatActivity chat) {
        shadowOf(chat).clickMenuItem(22);
        return AppRun.open(AppRun.nextScreen(chat));
    }

    /** The listed private room with the person of that email. */
    private static Predicate<ObjectModel> with(String email) {
        return o -> ((EChatRoomModel) o).getOtherContact() != null && email.equals(((EChatRoomModel) o).getOtherContact().readEmail());
    }

    private static TextView details(View row) {
        return row.findViewById(R.id.details);
    }

    /** Whether the backend keeps the room with the two people as read by the first. */
    private static boolean readBy(String email, String otherContactKey) {
        return AppRun.BACKEND.stored(EChatRoomModel.class).stream().anyMatch(r -> r.getParticipants().contains(otherContactKey) && r.isReadBy(email));
    }

    @Test
    public void theHomesInboxChatTabListsTheRoomsAndOpeningOneReadsIt() {
        String tomKey = signInToBackend("rooms-tom@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("rooms-una@example.com");
        send("rooms-tom@example.com", SessionManager.getUserContact().getKey(), null, "Ready?");

        ((AHBottomNavigation) home.findViewById(R.id.wallButtonBar)).setCurrentItem(RCHomeActivity.TAB_INBOX);
        // the Inbox tab's tip shows over the home on its first use, if the tips have loaded by then
        shadowOf(home).clearNextStartedActivities();
        ((TabLayout) home.findViewById(R.id.tabLayout)).getTabAt(1).select();
        View tom = row(home.getListComponent(), with("rooms-tom@example.com"));
        assertEquals("rooms-tom", ((TextView) tom.findViewById(R.id.name)).getText().toString());
        assertEquals("Ready?", details(tom).getText().toString());
        assertEquals(Typeface.BOLD, details(tom).getTypeface().getStyle());
        tom.performClick();
        ChatActivity chat = AppRun.open(AppRun.nextScreen(home));

        AppRun.waitUntil(() -> shown(chat).equals(List.of("Ready?")));
        AppRun.waitUntil(() -> readBy("rooms-una@example.com", tomKey));
    }

    @Test
    public void theRoomsScreenMovesAPushedMessagesRoomUpAndMarksAllRead() {
        String maxKey = signInToBackend("rooms-max@example.com");
        String lenKey = signInToBackend("rooms-len@example.com");
        String mayKey = signInToBackend("rooms-may@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("rooms-lou@example.com");
        String louKey = SessionManager.getUserContact().getKey();
        send("rooms-may@example.com", louKey, null, "Coffee?");
        send("rooms-len@example.com", louKey, null, "Lunch?");
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);
        ChatRoomsActivity rooms = rooms(openChatWith(home, maxKey));
        assertEquals(RCi18n.CONSTANTS.chatDetailsNewConversation(),
                details(row(rooms.getListComponent(), with("rooms-max@example.com"))).getText().toString());

        send("rooms-may@example.com", louKey, null, "Still on?");
        AppRun.waitUntil(() -> "Still on?".equals(details(row(rooms.getListComponent(), with("rooms-may@example.com"))).getText().toString()));
        assertTrue(with("rooms-may@example.com").test((ObjectModel) rooms.getListComponent().getData().get(0)));
        shadowOf(rooms).clickMenuItem(16);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AppRun.waitUntil(() -> readBy("rooms-lou@example.com", lenKey) && readBy("rooms-lou@example.com", mayKey));
        AppRun.settle();
        shadowOf(rooms).clickMenuItem(16);
        assertEquals("All chat messages are marked as read!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aNewChatOpensWithThePersonPickedAmongTheContacts() {
        String ozKey = signInToBackend("rooms-oz@example.com");
        String patKey = signInToBackend("rooms-pat@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("rooms-nia@example.com");
        follow(patKey);
        ChatRoomsActivity rooms = rooms(openChatWith(home, ozKey));

        rooms.getFloatingActionButton().performClick();
        Intent pick = AppRun.nextScreen(rooms);
        ContactsActivity contacts = AppRun.open(pick);
        contacts.getListComponent().selectFilter(1);
        row(contacts.getListComponent(), o -> o.getKey().equals(patKey)).performClick();
        shadowOf(rooms).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        ChatActivity chat = AppRun.open(AppRun.nextScreen(rooms));
        type(chat, "Hi Pat");

        assertEquals(patKey, chat.getCurrentObject().getKey());
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EChatMessageModel.class).stream()
                .anyMatch(m -> "Hi Pat".equals(m.getMessage()) && patKey.equals(m.getToContactKey())));
    }

    @Test
    public void aProfileSentToAChatArrivesThereAsAMessage() {
        String samKey = signInToBackend("rooms-sam@example.com");
        String rayKey = signInToBackend("rooms-ray@example.com");
        RCHomeActivity home = (RCHomeActivity) AppRun.signIn("rooms-xavi@example.com");
        send("rooms-ray@example.com", SessionManager.getUserContact().getKey(), null, "Seen Sam's closet?");
        ProfileViewActivity profile = openProfile(home, samKey);
        AppRun.waitUntil(() -> profile.findViewById(R.id.chat) != null);

        shadowOf(profile).clickMenuItem(23);
        AppRun.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RCi18n.CONSTANTS.sendLinkToChat());
        ChatRoomsActivity rooms = AppRun.open(AppRun.nextScreen(profile));
        assertEquals(RCi18n.CONSTANTS.sendLinkToChat(), rooms.getTitle().toString());
        assertNull(shadowOf(rooms).getOptionsMenu().findItem(16));
        row(rooms.getListComponent(), with("rooms-ray@example.com")).performClick();
        ChatActivity chat = AppRun.open(AppRun.nextScreen(rooms));
        AppRun.waitUntil(() -> chat.findViewById(R.id.input) != null);
        MessageInput input = chat.findViewById(R.id.input);
        String shared = input.getInputEditText().getText().toString();
        shadowOf(input.getChildAt(1)).checkedPerformClick();

        assertTrue(shared, shared.endsWith("/share/profile/rooms-sam"));
        assertEquals(shared, shown(chat).get(0));
        AppRun.waitUntil(() -> AppRun.BACKEND.stored(EChatMessageModel.class).stream()
                .anyMatch(m -> shared.equals(m.getMessage()) && rayKey.equals(m.getToContactKey())));
    }
}
