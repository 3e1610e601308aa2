package app.drabevia.redcarpet.services.messaging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;

import app.drabevia.redcarpet.AppRun;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.activities.ChatActivity;
import app.drabevia.redcarpet.activities.ChatActivityTest;
import app.drabevia.redcarpet.activities.ClosetActivity;
import app.drabevia.redcarpet.activities.ClosetItemViewActivity;
import app.drabevia.redcarpet.activities.CommentsActivity;
import app.drabevia.redcarpet.activities.LocationViewActivity;
import app.drabevia.redcarpet.activities.PostViewActivity;
import app.drabevia.redcarpet.activities.ProfileViewActivity;
import app.drabevia.redcarpet.activities.RCCreditsActivity;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.activities.RCSimpleWebViewActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

/**
 * A push the backend sends to a signed-in user's device reaches the app's messaging service, as
 * the manifest registers it, and becomes a notification that opens the screen its type names, on
 * the object it names.
 */
@RunWith(RobolectricTestRunner.class)
public class RCFirebaseMessagingServiceTest {

    @After
    public void settle() {
        AppRun.settle();
        AppRun.BACKEND.setPushListener(null);
    }

    /** An action request with the given parameter names and values. */
    public static ActionRequest action(String name, String... params) {
        ActionRequest request = new ActionRequest(name);
        for (int i = 0; i < params.length; i += 2) {
            request.addParam(params[i], params[i + 1]);
        }
        return request;
    }

    /** A comment as the comment screens write one: on a post (Comment) or a profile (ProfileComment). */
    public static ENotificationModel comment(String subtype, String masterKey, String text) {
        ENotificationModel comment = new ENotificationModel();
        comment.setNotificationType("Activity");
        comment.setNotificationSubtype(subtype);
        comment.setMessage(text);
        comment.setMasterKey(masterKey);
        return comment;
    }

    /** The backend sends the signed-in user a notification push with the given fields. */
    private static void notice(String... fields) {
        Map<String, String> data = new HashMap<>(Map.of("type", "notification", "entityKey", "push-notice-" + fields[1] + fields[3]));
        for (int i = 0; i < fields.length; i += 2) {
            data.put(fields[i], fields[i + 1]);
        }
        assertEquals(1, AppRun.BACKEND.sendPush(SessionManager.getUserProfile().getEmail(), data));
    }

    /** The screen that a tap on the notification opens. */
    private static Intent target(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void whatOthersDoReachesTheUserAsNotificationsThatOpenItsObject() {
        String bob = "push-bob@example.com";
        String bobKey = AppRun.signInToBackend(bob);
        Activity home = AppRun.signIn("push-ana@example.com");
        String anaKey = SessionManager.getUserContact().getKey();
        EPostPhotoModel post = new EPostPhotoModel();
        post.setDescription("Gala look");
        String postKey = AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(post, cb)).getEntityKey();
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);

        ChatActivityTest.<ActionResponse>as(bob, ds -> cb -> ds.executeAction(action("followUser", "contactkey", anaKey, "value", "follow"), cb));
        ProfileViewActivity follower = AppRun.open(AppRun.notification(RCi18n.CONSTANTS.userIsFollowingYouMsg("push-bob")));
        AppRun.waitUntil(() -> follower.getUser_2() != null);
        assertEquals(bobKey, follower.getUser_2().getKey());

        ChatActivityTest.<ActionResponse>as(bob, ds -> cb -> ds.executeAction(action("ratePost", "keyParam", postKey, "quality", "4.0", "category", "5.0"), cb));
        PostViewActivity rated = AppRun.open(AppRun.notification("push-bob " + RCi18n.CONSTANTS.starredYourPostMsg1()));
        AppRun.waitUntil(() -> rated.getCurrentObject() != null);
        assertEquals(postKey, rated.getCurrentObject().getKey());

        ChatActivityTest.<ResponseInfo>as(bob, ds -> cb -> ds.insertEntity(comment("Comment", postKey, "Stunning"), cb));
        CommentsActivity comments = AppRun.open(AppRun.notification(RCi18n.CONSTANTS.userSaysMessage("push-bob", "Stunning")));
        AppRun.waitUntil(() -> comments.getObject() != null);
        assertEquals(postKey, comments.getObject().getKey());

        ChatActivityTest.<ResponseInfo>as(bob, ds -> cb -> ds.insertEntity(comment("ProfileComment", anaKey, "Great style"), cb));
        assertEquals(RCi18n.CONSTANTS.newCommentForYourProfile(), String.valueOf(shadowOf(AppRun.notification(
                RCi18n.CONSTANTS.userSaysMessage("push-bob", "Great style"))).getContentTitle()));
        CommentsActivity profileComments = AppRun.open(AppRun.notification(RCi18n.CONSTANTS.userSaysMessage("push-bob", "Great style")));
        AppRun.waitUntil(() -> profileComments.getObject() != null);
        assertEquals(anaKey, profileComments.getObject().getKey());

        ChatActivityTest.send(bob, anaKey, null, "Meet at the gala?");
        ChatActivity chat = AppRun.open(AppRun.notification("Meet at the gala?"));
        AppRun.waitUntil(() -> chat.getCurrentObject() != null);
        assertEquals(bobKey, chat.getCurrentObject().getKey());

        AppRun.<ActionResponse>call(cb -> EBaseAppContext.getDSEndpoint(home).executeAction(action("chatRegistration", "keyParam", "event;denim-night", "value", "true"), cb));
        ChatActivityTest.send(bob, null, "event;denim-night", "Who is coming?");
        ChatActivity eventChat = AppRun.open(AppRun.notification("push-bob: Who is coming?"));
        AppRun.waitUntil(() -> eventChat.getCurrentObject() != null);
        assertEquals("event;denim-night", eventChat.getCurrentObject().getKey());
    }

    @Test
    public void eachOfTwoChatNotificationsOpensItsOwnChat() {
        String kimKey = AppRun.signInToBackend("push-kim@example.com");
        AppRun.signInToBackend("push-lee@example.com");
        AppRun.signIn("push-uma@example.com");
        String umaKey = SessionManager.getUserContact().getKey();
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);
        ChatActivityTest.send("push-kim@example.com", umaKey, null, "Kim here");
        ChatActivityTest.send("push-lee@example.com", umaKey, null, "Lee here");
        AppRun.notification("Lee here");

        ChatActivity chat = AppRun.open(AppRun.notification("Kim here"));
        AppRun.waitUntil(() -> chat.getCurrentObject() != null);
        assertEquals(kimKey, chat.getCurrentObject().getKey());
    }

    @Test
    public void theBackendsNoticesOpenTheScreensTheirTypesName() {
        Activity home = AppRun.signIn("push-mia@example.com");
        String miaKey = SessionManager.getUserContact().getKey();
        EPhotoItemModel item = new EPhotoItemModel();
        item.setName("Silk scarf");
        String itemKey = AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getDSEndpoint(home).insertEntity(item, cb)).getEntityKey();
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices("push-mia@example.com").isEmpty());
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);

        AppRun.BACKEND.sendPush("push-mia@example.com", Map.of("type", "pingUser"));
        AppRun.waitUntil(() -> "0.99.366".equals(AppRun.BACKEND.stored(EContactModel.class).stream().filter(c -> c.getKey().equals(miaKey))
                .findFirst().get().getReservedDataMap().get(EContactModel.RESERVED_DATA_FIELD_APP_VERSION)));

        notice("string1", "Payment", "string16", "Shop", "string13", "Order paid");
        assertEquals(ClosetActivity.class.getName(), target(AppRun.notification(RCi18n.CONSTANTS.redcarpetappPayment())).getComponent().getClassName());

        notice("string1", "Marketing", "string16", "Incentive", "fromFullName", "Velvet Room", "clientIdentifier", "place;velvet", "string13", "Welcome drink");
        LocationViewActivity place = AppRun.open(AppRun.notification(RCi18n.CONSTANTS.rcCreditReceivedFrom() + " Velvet Room"));
        AppRun.waitUntil(() -> place.getCurrentObject() != null);
        assertEquals("place;velvet", place.getCurrentObject().getKey());
        notice("string1", "Marketing", "string16", "Incentive", "fromFullName", "RedCarpet", "string13", "Welcome bonus");
        assertEquals(RCCreditsActivity.class.getName(),
                target(AppRun.notification(RCi18n.CONSTANTS.rcCreditReceivedFrom() + " RedCarpet")).getComponent().getClassName());

        notice("string1", "Account", "string16", "Demotion", "float1", "0", "toCKey", miaKey);
        Intent level = target(AppRun.notification(RCi18n.CONSTANTS.accountDemotedToTear(RCUtils.getProfileLevelName(0))));
        assertEquals(RCSimpleWebViewActivity.class.getName(), level.getComponent().getClassName());
        assertEquals("push-notice-AccountDemotion", level.getStringExtra("notifKey"));

        notice("string1", "Activity", "string16", "ClosetItem", "string15", "Like", "key1", itemKey, "itemName", "Silk scarf", "initiatorName", "Zoe");
        ClosetItemViewActivity starredItem = AppRun.open(AppRun.notification("Zoe " + RCi18n.CONSTANTS.starredYourClosetItemMsg1("Silk scarf")));
        AppRun.waitUntil(() -> starredItem.getCurrentObject() != null);
        assertEquals(itemKey, starredItem.getCurrentObject().getKey());

        notice("string1", "Activity", "string16", "Contact", "string15", "Like", "key1", miaKey, "toFullName", "push-mia", "initiatorName", "Zoe");
        ProfileViewActivity profile = AppRun.open(AppRun.notification("Zoe " + RCi18n.CONSTANTS.starredYourProfileMsg()));
        AppRun.waitUntil(() -> profile.getUser_2() != null);
        assertEquals(miaKey, profile.getUser_2().getKey());

        notice("string1", "Activity", "string16", "Html", "fromFullName", "RedCarpet", "string13", "Spring gala tonight");
        RCHomeActivity inbox = AppRun.open(AppRun.notification("Spring gala tonight"));
        assertEquals(ENotificationModel.class.getName(), inbox.getListComponent().getSelectedFilter().getEntityClassName());
        notice("string1", "Activity", "string16", "Follow", "string15", "Request", "statuses", "New", "initiatorName", "Zoe");
        Intent request = target(AppRun.notification(RCi18n.CONSTANTS.userRequestedToFollowMsg("Zoe")));
        assertEquals(RCHomeActivity.TAB_INBOX, request.getIntExtra(RCHomeActivity.MENU_ITEM_POSITION_EXTRA, 0));
        notice("string1", "Activity", "string16", "Note", "string15", "Reminder", "string13", "Bring the invitation");
        Intent other = target(AppRun.notification("Bring the invitation"));
        assertEquals(RCHomeActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(RCHomeActivity.TAB_INBOX, other.getIntExtra(RCHomeActivity.MENU_ITEM_POSITION_EXTRA, 0));
    }

    @Test
    public void anActivityNoticeWithoutASubtypeIsShown() {
        AppRun.signIn("push-noa@example.com");
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices("push-noa@example.com").isEmpty());
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);

        notice("string1", "Activity", "string15", "Reminder", "string13", "Bring the gift");

        assertEquals(RCHomeActivity.class.getName(), target(AppRun.notification("Bring the gift")).getComponent().getClassName());
    }

    @Test
    public void aTransactionPushOpensTheCredits() {
        AppRun.signIn("tia@example.com");
        AppRun.waitUntil(() -> !AppRun.BACKEND.devices("tia@example.com").isEmpty());
        AppRun.BACKEND.setPushListener(AppRun::deliverPush);

        AppRun.BACKEND.sendPush("tia@example.com", Map.of("type", "notification", "string1", "Transaction",
                "string16", "Outgoing", "float1", "12.5", "string25", "RCC", "string13", "Birthday", "entityKey", "n2"));

        Notification notification = AppRun.notification("-12.5 RCC, Birthday");
        assertEquals(RCCreditsActivity.class.getName(), target(notification).getComponent().getClassName());
    }
}
