/*
 * Turns incoming Firebase data messages into in-app broadcasts, server pings and stacked system
 * notifications. onMessageReceived reads the generic data fields and branches on "type":
 * "pingUser" reports app and device details to the server, "notification" picks a localized title,
 * text and target activity from the string1/string16/string15 fields, and the two chat types
 * rebroadcast the message inside the app and then notify. Several branches post only after an
 * ordered "MsgActivity-checkFilter" broadcast comes back with no "response" extra, so an open
 * screen can suppress the notification. Every data message is then rebroadcast as an FCM
 * notification event and tracked. The i18n constants must be loaded before any text is built.
 */
package app.drabevia.redcarpet.services.messaging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCNotifier;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.ChatActivity;
import app.drabevia.redcarpet.activities.ClosetActivity;
import app.drabevia.redcarpet.activities.ClosetItemViewActivity;
import app.drabevia.redcarpet.activities.CommentsActivity;
import app.drabevia.redcarpet.activities.LocationViewActivity;
import app.drabevia.redcarpet.activities.PostViewActivity;
import app.drabevia.redcarpet.activities.ProfileViewActivity;
import app.drabevia.redcarpet.activities.RCCreditsActivity;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.activities.RCSimpleWebViewActivity;
import app.drabevia.redcarpet.activities.shoppingcart.ShoppingCart;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.i18n.I18nDynamicConstantsBuilder;
import ro.alvatra.androidlib.messaging.BaseFirebaseMessagingService;

/**
 * Firebase messaging entry point; all work starts in onMessageReceived, and the private helpers
 * below post notifications and send broadcasts for it.
 */
public class RCFirebaseMessagingService extends BaseFirebaseMessagingService {

    private static Map<String, Double> starsNotificationsMap;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        String sender = remoteMessage.getFrom();

        Log.d("FirebaseMessaging", "FCM Message from: " + sender);

        // Loads the constants for the user's language setting before any RCi18n or Ei18n text is
        // built, so every title and message below comes out in that language. It runs for every
        // message, including ones with no data payload.
        I18nDynamicConstantsBuilder.loadFromFile(EAndroidUtils.getSettingLanguage(this), false, this);

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();
            Log.d("FirebaseMessaging", "FCM Message data payload: " + data);

            /** processing data messages **/
            String messageType = data.get("type");

            String initiatorName = data.get("initiatorName");
            boolean initiatorUseNickname = ParserUtils.toBoolean(data.get("initiatorUseNickname"));

            // The nickname replaces the full name when the full name is empty or
            // initiatorUseNickname parses as true. For example, an empty initiatorName with
            // initiatorNickname "jo" yields "jo".
            if (Utils.isEmpty(initiatorName) || initiatorUseNickname) {
                initiatorName = data.get("initiatorNickname");
            }

            // The payload uses generic numbered slots: float1 carries a numeric value as text,
            // string1 the notification type, string16 the subtype, string15 the action and
            // string13 the message text. Each branch below reads them with its own meaning.
            String float1 = data.get("float1");
            String notificationType = data.get("string1");
            String notificationSubtype = data.get("string16");
            String action = data.get("string15");
            String messageText = data.get("string13");
            String statusesPipedString = data.get("statuses");
            String initiatorCKey = data.get("initiatorCKey");
            // Each branch that handles its case sets this to true; a notification that no branch
            // handles falls through to the generic notification near the end.
            boolean processed = false;

            if ("pingUser".equals(messageType)) {
                // A ping only reports status to the server and posts nothing; it still reaches the
                // rebroadcast and tracking at the end of the method.
                pingServer();

                processed = true;
            } else if ("notification".equals(messageType)) {
                final String notificationKey = data.get("entityKey");
                Log.i("FirebaseMessaging", "New notification data message: " + Utils.createCommaString(new Object[]{statusesPipedString, action, notificationSubtype, notificationType, messageText}));

                // Default target is the home screen's inbox tab. Branches retarget it with
                // setClass and add their own extras, but the menuItemPosition extra stays on the
                // intent.
                Intent intent = new Intent(this, RCHomeActivity.class);
                intent.putExtra("menuItemPosition", RCHomeActivity.TAB_INBOX);

                if ("Payment".equals(notificationType)) {

                    // Only the Shop subtype of Payment is handled here; any other Payment subtype
                    // leaves processed false and gets the generic notification.
                    if ("Shop".equals(notificationSubtype)) {
                        intent.setClass(this, ClosetActivity.class);

                        final String title = RCi18n.CONSTANTS.redcarpetappPayment();
                        final String text = Ei18n.getLookupMessage(messageText);

                        // The title's hash serves both as the notification id and the interest id,
                        // so repeated shop payment notifications share one id.
                        sendGroupNotification(notificationKey, title.hashCode(), title, text, title.hashCode(), intent, false);

                        processed = true;

                        // The shopping cart is emptied after the notification is posted, as the
                        // payment completes the purchase.
                        ShoppingCart.get().clear();

                    }

                } else if ("Transaction".equals(notificationType)) {

                    // Outgoing transactions get a minus sign in front of the amount: float1 "12.5"
                    // becomes "-12.5", and "12.5" stays unchanged for other subtypes.
                    String transactionValue = "Outgoing".equals(notificationSubtype) ? "-" + float1 : float1;
                    String currency = data.get("string25");

                    intent.setClass(this, RCCreditsActivity.class);

                    final String title = RCi18n.CONSTANTS.rcCreditsTransaction();
                    // The signed amount with its currency and the message text are joined by
                    // Utils.createCommaString into one line.
                    final String text = Utils.createCommaString(new Object[]{transactionValue + " " + currency, messageText});

                    sendGroupNotification(notificationKey, title.hashCode(), title, text, title.hashCode(), intent, false);

                    processed = true;

                } else if ("Marketing".equals(notificationType)) {

                    if ("Incentive".equals(notificationSubtype)) {
                        String from = data.get("fromFullName");
                        String clientIdentifier = data.get("clientIdentifier");

                        // When a client identifier is present the notification opens that
                        // location's view with the identifier as entity key; otherwise it opens
                        // the credits screen.
                        if (!Utils.isEmpty(clientIdentifier)) {
                            intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", clientIdentifier);
                            intent.setClass(this, LocationViewActivity.class);
                        } else {
                            intent.setClass(this, RCCreditsActivity.class);
                        }

                        final String title = RCi18n.CONSTANTS.rcCreditReceivedFrom() + " " + from;
                        final String messageBody = Ei18n.getLookupMessage(messageText);
                        // The notification id comes from the sender's name hash, and the interest
                        // id from the full title's hash.
                        sendGroupNotification(notificationKey, from.hashCode(), title, messageBody, title.hashCode(), intent, false);


                        processed = true;
                    }

                } else if ("Account".equals(notificationType)) {

                    // The numeric value is truncated to an int tier level; "3.0" gives 3, which is
                    // passed to RCUtils.getProfileLevelName.
                    int profileLevelValue = (int) ParserUtils.toDouble(float1);
                    String titleRequirementKey = "";

                    final String title;
                    final String text;

                    // Each known subtype picks its own title and text. An unknown subtype gets an
                    // empty title and the raw message text.
                    if ("Promotion".equals(notificationSubtype)) {
                        title = RCi18n.CONSTANTS.accountPromoted();
                        text = RCi18n.CONSTANTS.accountUpgradedToTear(RCUtils.getProfileLevelName(profileLevelValue));

                    } else if ("Demotion".equals(notificationSubtype)) {
                        title = RCi18n.CONSTANTS.accountDemoted();
                        text = RCi18n.CONSTANTS.accountDemotedToTear(RCUtils.getProfileLevelName(profileLevelValue));

                    } else if ("RequirementMet".equals(notificationSubtype)) {
                        title = RCi18n.CONSTANTS.requirementMet();

                        // The requirement name is looked up through a key built from the action;
                        // action "posts" gives the lookup key "req_posts".
                        titleRequirementKey = "req_" + action;
                        text = RCi18n.CONSTANTS.requirementFulfilled(Ei18n.getLookupMessage(titleRequirementKey));

                    } else if ("RequirementsNeeded".equals(notificationSubtype)) {
                        title = RCi18n.CONSTANTS.requirementsNeeded();
                        text = RCi18n.CONSTANTS.requirementsToReachTier(RCUtils.getProfileLevelName(profileLevelValue));
                    } else {
                        title = "";
                        text = messageText;
                    }

                    // All Account notifications open the simple web view and carry the
                    // notification key so that screen can identify the notification.
                    intent.setClass(this, RCSimpleWebViewActivity.class);

                    intent.putExtra("notifKey", notificationKey);

                    // Computed outside the receiver because the receiver runs later and can only
                    // capture final values.
                    final int gid = title.hashCode();

                    // The check broadcast carries type "level" and the subtype and is limited to
                    // this app's package. Any receiver for this action can put a "response" extra
                    // in the result to stop the notification.
                    Intent checkIntent = new Intent("MsgActivity-checkFilter");
                    checkIntent.putExtra("type", "level");
                    checkIntent.putExtra("subtype", notificationSubtype);
                    checkIntent.setPackage(getPackageName());

                    BroadcastReceiver receiver = new BroadcastReceiver() {

                        @Override
                        public void onReceive(Context context, Intent receivedIntent) {
                            // getResultExtras(true) creates an empty bundle if no receiver set
                            // extras, so only the "response" value needs the null check.
                            Bundle bundle = getResultExtras(true);
                            String msg = bundle.getString("response");

                            if (msg == null) {
                                // Posted only when no earlier receiver answered. It uses
                                // notification id 0 and the title hash as the interest id.
                                sendGroupNotification(notificationKey, 0, title, text, gid, intent);
                            }
                        }
                    };

                    // The receiver is passed as the final result receiver, so it runs after every
                    // other receiver of the ordered broadcast. No permission or scheduler is
                    // given, and the initial result code is -1.
                    sendOrderedBroadcast(checkIntent, null, receiver, null, -1, null, null);



                    // Level statistics are saved whether or not the notification is shown, under
                    // keys prefixed by the recipient's contact key, for example
                    // "abc-levelstats-value" when toCKey is "abc".
                    SharedPreferences.Editor editor = RedCarpetContext.getAppPrefs(this).edit();

                    String keyPrefix = data.get("toCKey") + "-levelstats-";
                    editor.putString(keyPrefix + "value", float1);
                    editor.putString(keyPrefix + "action", action);
                    editor.putString(keyPrefix + "subtype", notificationSubtype);
                    editor.putString(keyPrefix + "key", notificationKey);

                    // commit writes synchronously, so the values are on disk before the method
                    // continues.
                    editor.commit();

                    processed = true;

                } else if ("Activity".equals(notificationType)) {

                    if ("Html".equals(notificationSubtype)) {
                        // Html activity opens the inbox with its first inner tab selected. The
                        // sender's name becomes the title and its hash the interest id.
                        intent.setClass(this, RCHomeActivity.class);
                        intent.putExtra("menuItemPosition", RCHomeActivity.TAB_INBOX);
                        intent.putExtra("tabPosition", 0);

                        String from = data.get("fromFullName");
                        sendGroupNotification(notificationKey, 0, from, Ei18n.getLookupMessage(messageText), from.hashCode(), intent);

                        processed = true;
                    } else if ("Follow".equals(notificationSubtype)) {
                        final String title;
                        String text = "";

                        // Each follow action builds its own text. A Request whose status is not
                        // "New", or any unknown action, leaves the text empty.
                        if ("Follow".equals(action)) {
                            title = "";
                            text = RCi18n.CONSTANTS.userIsFollowingYouMsg(initiatorName);
                        } else if ("Unfollow".equals(action)) {
                            title = "";
                            text = initiatorName + " stopped following you";
                        } else if ("Request".equals(action)) {
                            if ("New".equals(statusesPipedString)) {
                                title = RCi18n.CONSTANTS.tapToSeeRequest();
                                text = RCi18n.CONSTANTS.userRequestedToFollowMsg(initiatorName);
                            } else {
                                title = "";
                            }
                        } else if ("Response".equals(action)) {
                            title = "";
                            // The statuses field decides which response text is used; a status
                            // other than the three listed leaves the text empty.
                            if ("Approved".equals(statusesPipedString)) {
                                text = RCi18n.CONSTANTS.userAcceptedFollowRequestMsg(initiatorName);
                            } else if ("Declined".equals(statusesPipedString)) {
                                text = RCi18n.CONSTANTS.userDeclinedFollowRequestMsg(initiatorName);
                            } else if ("Banned".equals(statusesPipedString)) {
                                text = initiatorName + " has banned you!";
                            }

                            // The initiator's contact is fetched again so other screens receive
                            // the contact with its changed follow state.
                            broadcastContactUpdate(initiatorCKey); // update contact to reflect action on DS
                        } else {
                            title = "";
                        }

                        // A new follow request opens the inbox (the same extra already set above);
                        // every other follow notification opens the initiator's profile.
                        if ("Request".equals(action) && "New".equals(statusesPipedString)) {
                            intent.putExtra("menuItemPosition", RCHomeActivity.TAB_INBOX);
                        } else {
                            intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", initiatorCKey);
                            intent.setClass(this, ProfileViewActivity.class);
                        }

                        // The message text goes in the title position and the optional prompt in
                        // the text position. The interest id is the text's hash, so each distinct
                        // text groups separately.
                        sendGroupNotification(notificationKey, 0, text, title, text.hashCode(), intent);

                        processed = true;
                    } else if ("Photos".equals(notificationSubtype)) {
                        String postKey = data.get("key1");
                        String eventName = data.get("evName");
                        String locationName = data.get("locName");
                        String title = data.get("postTitle");

                        String notificationTitle;
                        final String notificationMessage;

                        // Like and Rating share the same title and message; only Like appends the
                        // post title after " @" when one is present. Tag shows the localized role
                        // the user was tagged as.
                        if ("Like".equals(action)) {
                            notificationTitle = RCi18n.CONSTANTS.newPostStarsMsg();
                            if (!Utils.isEmpty(title)){
                                notificationTitle += " @" + Utils.createNotNullString(title);
                            }

                            notificationMessage = initiatorName + " " + RCi18n.CONSTANTS.starredYourPostMsg1();
                        } else if ("Rating".equals(action)) {
                            notificationTitle = RCi18n.CONSTANTS.newPostStarsMsg();
                            notificationMessage = initiatorName + " " + RCi18n.CONSTANTS.starredYourPostMsg1();
                        } else if ("Tag".equals(action)) {
                            String taggedAs = data.get("taggedAs");

                            notificationTitle = RCi18n.CONSTANTS.tagged();
                            String taggedAsMsg = Ei18n.getLookupMessage(taggedAs);

                            notificationMessage = RCi18n.CONSTANTS.userTaggedYouInPhotoMsg(initiatorName, taggedAsMsg);
                        } else {
                            // An unknown action still posts, but with an empty title and message.
                            notificationMessage = "";
                            notificationTitle = "";
                        }

                        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", postKey);
                        intent.setClass(this, PostViewActivity.class);

                        // The post key hash is the notification id and the title hash the interest
                        // id, with the filter check flag set to true.
                        sendGroupNotification(notificationKey, postKey.hashCode(), notificationTitle, notificationMessage, notificationTitle.hashCode(), intent, true);

                        processed = true;
                    } else if ("ClosetItem".equals(notificationSubtype)) {
                        String key = data.get("key1");
                        String itemName = data.get("itemName");
                        String itemCategory = data.get("itemCategory");
                        String itemBrand = data.get("brand");

                        // A missing item name is replaced by brand and category; brand "Acme" with
                        // category "Jacket" gives "Acme Jacket".
                        if (Utils.isEmpty(itemName)) {
                            itemName = itemBrand + " " + itemCategory;
                        }

                        // Only Like posts anything; other closet item actions are still marked
                        // processed, so no generic notification appears for them.
                        if ("Like".equals(action)) {
                            String prefix = "Your closet item has new stars";

                            String msg = initiatorName + " " + RCi18n.CONSTANTS.starredYourClosetItemMsg1(itemName);

                            intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", key);
                            intent.setClass(this, ClosetItemViewActivity.class);

                            // Fixed id 1 and the hash of a fixed prefix mean all closet item star
                            // notifications share one id and one interest id.
                            sendGroupNotification(notificationKey, 1, prefix, msg, "Your closet item has new stars".hashCode(), intent, true);
                        }

                        processed = true;
                    } else if ("Contact".equals(notificationSubtype)) {
                        String contactKey = data.get("key1");
                        String fromUser = data.get("fromFullName");
                        String toUser = data.get("toFullName");

                        // As with closet items, only Like posts; other actions are marked
                        // processed and stay silent.
                        if ("Like".equals(action)) {

                            String title = RCi18n.CONSTANTS.yourProfileHasNewLikes();
                            String message = initiatorName + " " + RCi18n.CONSTANTS.starredYourProfileMsg();

                            intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", contactKey);
                            intent.setClass(this, ProfileViewActivity.class);

                            // The recipient's full name hash is the notification id and the title
                            // hash the interest id.
                            sendGroupNotification(notificationKey, toUser.hashCode(), title, message, title.hashCode(), intent, true);
                        }

                        processed = true;
                    } else if ("Comment".equals(notificationSubtype)) {
                        String eventName = data.get("evName");
                        String locationName = data.get("locName");
                        String postKey = data.get("key1");
                        String contextKey = data.get("key2");

                        final String title = RCi18n.CONSTANTS.newPostComment() + " ";
                        final String text = RCi18n.CONSTANTS.userSaysMessage(initiatorName, messageText);

                        // Copied into a final local so the anonymous receiver below can capture
                        // it.
                        final String notificationKeyFinal = notificationKey;

                        intent.setClass(this, CommentsActivity.class);
                        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", postKey);
                        intent.putExtra("REQUEST_EXTRA_PARENT_COMMENT_KEY", contextKey);
                        // The entity class name is passed along with the post key, so the comments
                        // screen receives both the key and the post photo class.
                        intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", EPostPhotoModel.class.getName());

                        // The post key hash groups every comment notification for one post. The
                        // check broadcast carries the same key, so a screen answering for that
                        // post can stop the notification.
                        final int gid = postKey.hashCode();
                        Intent checkIntent = new Intent("MsgActivity-checkFilter");
                        checkIntent.putExtra("key", postKey);
                        checkIntent.setPackage(getPackageName());

                        BroadcastReceiver receiver = new BroadcastReceiver() {

                            @Override
                            public void onReceive(Context context, Intent receivedIntent) {
                                Bundle bundle = getResultExtras(true);
                                String msg = bundle.getString("response");

                                if (msg == null) {
                                    sendGroupNotification(notificationKeyFinal, 0, title, text, gid, intent);
                                }
                            }
                        };

                        sendOrderedBroadcast(checkIntent, null, receiver, null, -1, null, null);

                        processed = true;
                    } else if ("ProfileComment".equals(notificationSubtype)) {
                        String contactKey = data.get("key1");
                        final String from = data.get("fromFullName");
                        String userString = data.get("masterName");
                        String contextKey = data.get("key2");

                        String tmpTitle;
                        // Compares the commented contact with the logged-in user's contact key to
                        // choose between the "your profile" title and the "someone's profile"
                        // title.
                        if (contactKey.equals(SessionManager.getUserContact().getKey())) {
                            tmpTitle = RCi18n.CONSTANTS.newCommentForYourProfile();
                        } else {
                            tmpTitle = RCi18n.CONSTANTS.newCommentForUsersProfile(userString);
                        }

                        final String finalTitle = tmpTitle;
                        final String text = RCi18n.CONSTANTS.userSaysMessage(initiatorName, messageText);

                        final String notificationKeyFinal = notificationKey;

                        intent.setClass(this, CommentsActivity.class);
                        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", contactKey);
                        intent.putExtra("REQUEST_EXTRA_PARENT_COMMENT_KEY", contextKey);
                        intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", EContactModel.class.getName());

                        // Grouped and checked by the profile's contact key, the same way post
                        // comments use the post key.
                        final int gid = contactKey.hashCode();
                        Intent checkIntent = new Intent("MsgActivity-checkFilter");
                        checkIntent.putExtra("key", contactKey);
                        checkIntent.setPackage(getPackageName());

                        BroadcastReceiver receiver = new BroadcastReceiver() {

                            @Override
                            public void onReceive(Context context, Intent receivedIntent) {
                                Bundle bundle = getResultExtras(true);
                                String msg = bundle.getString("response");

                                if (msg == null) {
                                    sendGroupNotification(notificationKeyFinal, 0, finalTitle, text, gid, intent);
                                }
                            }
                        };

                        sendOrderedBroadcast(checkIntent, null, receiver, null, -1, null, null);

                        processed = true;
                    }
                }

                // Any notification no branch handled is posted with the action as title and the
                // raw message text. The interest id is twice the subtype's hash, computed in int
                // arithmetic, so a hash h gives 2h with overflow wrapping.
                if (!processed) {
                    String subtypeForId = Utils.createNotNullString(notificationSubtype);
                    sendGroupNotification(notificationKey, 0, action, messageText, subtypeForId.hashCode() + subtypeForId.hashCode(), intent);
                }

            } else if ("chatMsgPrivate".equals(messageType)) {
                // A private chat message is first rebroadcast to in-app listeners and then posted
                // only if no receiver answers the check for the sender's key.
                final String title = RCi18n.CONSTANTS.newMessage() + ": " + initiatorName;
                final String text = data.get("value");
                
                broadcastMessage(data);

                final String key = data.get("initiatorCKey");
                // One group per sender contact key, so messages from the same person stack
                // together.
                final int gid = key.hashCode();

                String postEventKey = data.get("postEventKey");

                Intent intent = new Intent(this, ChatActivity.class);

                // A message tied to an event opens the event's chat; otherwise the chat opens on
                // the sender's contact.
                if (postEventKey != null) {
                    intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", postEventKey);
                    intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", ELocationEventModel.class.getName());
                } else {
                    intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", key);
                    intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", EContactModel.class.getName());
                }

                Intent checkIntent = new Intent("MsgActivity-checkFilter");
                checkIntent.putExtra("key", key);
                checkIntent.setPackage(getPackageName());

                BroadcastReceiver receiver = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context context, Intent receivedIntent) {
                        Bundle bundle = getResultExtras(true);
                        String msg = bundle.getString("response");

                        if (msg == null) {
                            // No Firebase notification key is passed for chat notifications,
                            // unlike the notification branches.
                            sendGroupNotification(null, 0, title, text, gid, intent);
                        }
                    }
                };

                sendOrderedBroadcast(checkIntent, null, receiver, null, -1, null, null);

                // Tracks a direct message event with the sender's contact key.
                EUIEventsTrackManager.getInstance().track("directMessageReceived", new String[]{"key"}, new String[]{key});


            } else if ("chatMsgPublic".equals(messageType)) {
                
                broadcastMessage(data);

                // The title names the event and the text prefixes the message with the sender's
                // name.
                final String title = "New message @ " + data.get("postEventName");
                final String text = initiatorName + ": " + data.get("value");

                final String contactKey = data.get("initiatorCKey");

                String postEventKey = data.get("postEventKey");

                // The event key is preferred over the contact key for the group id; 1 is the
                // default when neither key exists.
                int gid = 1;
                if (postEventKey != null) {
                    gid = postEventKey.hashCode();
                } else if (contactKey != null) {
                    gid = contactKey.hashCode();
                }

                // Without either key, nothing is posted, no check broadcast is sent and no direct
                // message event is tracked; the message was still rebroadcast above.
                if (postEventKey != null || contactKey != null) { // skip if no valid key found

                    Intent intent = new Intent(this, ChatActivity.class);

                    if (postEventKey != null) {
                        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", postEventKey);
                        intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", ELocationEventModel.class.getName());
                    } else {
                        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", contactKey);
                        intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", EContactModel.class.getName());
                    }

                    Intent checkIntent = new Intent("MsgActivity-checkFilter");
                    // The check uses the same key the chat screen is opened with, so the screen
                    // showing that chat can answer.
                    checkIntent.putExtra("key", postEventKey != null ? postEventKey : contactKey);
                    checkIntent.setPackage(getPackageName());

                    // Copied into a final local because gid is reassigned above and the receiver
                    // can only capture final values.
                    final int finalGid = gid;

                    BroadcastReceiver receiver = new BroadcastReceiver() {

                        @Override
                        public void onReceive(Context context, Intent receivedIntent) {
                            Bundle bundle = getResultExtras(true);
                            String msg = bundle.getString("response");

                            if (msg == null) {
                                sendGroupNotification(null, 0, title, text, finalGid, intent);
                            }
                        }
                    };

                    sendOrderedBroadcast(checkIntent, null, receiver, null, -1, null, null);

                    EUIEventsTrackManager.getInstance().track("directMessageReceived", new String[]{"key"}, new String[]{postEventKey});
                }

            }

            // Runs for every data message, whatever its type and whether or not a notification was
            // posted, after the type-specific handling.
            broadcastNotification(data);

            // Fields the message type does not use are passed to tracking as they are, which for
            // chat and ping messages can include null values.
            EUIEventsTrackManager.getInstance().track("pushNotificationReceived", new String[]{"type", "notificationType", "notificationSubtype", "action", "initiatorName"},
                    new String[]{messageType, notificationType, notificationSubtype, action, initiatorName});

        }
    }

    private boolean countStarNotification(String entityKey) {
        if (starsNotificationsMap == null) {
            starsNotificationsMap = new HashMap<String, Double>();
        }

        boolean first = false;

        Double value = starsNotificationsMap.get(entityKey);

        if (value == null) {
            value = 0d;
            first = true;
        }

        value++;

        starsNotificationsMap.put(entityKey, value);

        return first;
    }

    /**
     * Loads the contact asynchronously from the data service and sends an entity update event with
     * it. Only the success callback is handled, and a null result sends nothing.
     */
    private void broadcastContactUpdate(String contactKey) {
        EBaseAppContext.getDSEndpoint(getApplicationContext())
                .getEntityObject(EContactModel.class.getName(), contactKey, null, new NAsyncCallback<ObjectModel>() {
                    @Override
                    public void onSuccess(ObjectModel objectModel, String tag) {
                        if (objectModel != null) {
                            EAndroidUtils.sendEntityUpdateEvent(getApplicationContext(), objectModel);
                        }
                    }
                });
    }

    /**
     * Shortcut that posts with the filter check flag off.
     */
    private void sendGroupNotification(String gcmNid, int nid, String title, String text, int interestID, Intent i) {
        sendGroupNotification(gcmNid, nid, title, text, interestID, i, false);
    }

    /**
     * Each call fetches the app notifier, turns off replace-on-new, and shows a stacked
     * notification with the app name from resources, the given ids, texts and intent, and the
     * filter flag.
     */
    private void sendGroupNotification(String gcmNid, int nid, String title, String text, int interestID, Intent i, boolean checkFilter) {
        RCNotifier mNotifier = RedCarpetContext.getNotifier(this);
        mNotifier.setReplaceOnNew(false);
        mNotifier.showStackedNotifications(gcmNid, nid, interestID, getString(R.string.app_redcarpet_name), title, text, i, true, checkFilter, null);
    }

    /**
     * Sends a "sendAppStatus" action with the OS name, app version, device maker and model, and OS
     * release. The response is ignored.
     */
    private void pingServer() {
        ActionRequest request = new ActionRequest("sendAppStatus");

        String version;
        // The version comes from the package manager; if the package lookup fails the version is
        // reported as "N/A" and the ping still goes out.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "N/A";
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        String osVersion = Build.VERSION.RELEASE;

        request.addParam("osParam", "Android");
        request.addParam("appVersionParam", version);
        // Manufacturer and model are joined with one space, for example "Acme X1".
        request.addParam("device", manufacturer + " " + model);
        request.addParam("osVersion", osVersion);

        RedCarpetContext.getDSEndpoint(getApplicationContext())
                .executeAction(request, new NAsyncCallback<ActionResponse>() {

                    @Override
                    public void onSuccess(ActionResponse actionResponse, String tag) {
                        //Do nothing, it's just ping
                    }
                });
    }
    
    /**
     * Copies every data entry into string extras and sends them as an "IncomingMessage" broadcast
     * limited to this app's package, so open chat screens can show the message.
     */
    private void broadcastMessage(Map<String, String> extraData){
        
        Intent intent = new Intent("app.drabevia.redcarpet.IncomingMessage");
        intent.setPackage(getPackageName());
        Bundle intentExtras = new Bundle();
        
        for (Map.Entry<String, String> e : extraData.entrySet()) {
            intentExtras.putString(e.getKey(), e.getValue());
        }
        
        intent.putExtras(intentExtras);
        sendBroadcast(intent);
    }
    
    /**
     * Same copy as broadcastMessage but under the FCM notification action, sent once for every
     * data message.
     */
    private void broadcastNotification(Map<String, String> extraData){
        
        Intent intent = new Intent("biz.talrenor.eps.FCMNotification");
        intent.setPackage(getPackageName());
        Bundle intentExtras = new Bundle();
        
        for (Map.Entry<String, String> e : extraData.entrySet()) {
            intentExtras.putString(e.getKey(), e.getValue());
        }
        
        intent.putExtras(intentExtras);
        sendBroadcast(intent);
    }
}
