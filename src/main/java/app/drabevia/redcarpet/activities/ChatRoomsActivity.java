/*
 * Shows the user's chat rooms in a list, opens a chat when a row is picked, and keeps the list
 * current while it is open. A broadcast receiver registered in onRedCarpetCreate listens for chat
 * notification intents, moves the matching room to the top through updateChatList, and is
 * unregistered in onDestroy. When the activity is started with SHARE_TEXT_EXTRA, that text is
 * passed to every chat it opens and is cleared once a chat started for the share request code
 * returns OK. The floating button opens ContactsActivity to pick a contact, and onActivityResult
 * loads the picked contact and opens a chat with it.
 */
package app.drabevia.redcarpet.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.views.ChatRoomsListView;

import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.wangjie.rapidfloatingactionbutton.util.RFABTextUtil;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.ERapidFloatingActionButton;
import ro.alvatra.androidlib.views.EListView;

public class ChatRoomsActivity extends RedCarpetBaseActivity {
    public static final String SHARE_TEXT_EXTRA = "SHARE_TEXT_EXTRA";
    public static final int SHARE_ON_CHAT_REQUEST_CODE = 1111;
    private ChatRoomsListView chatList;
    /**
     * Stays false through the first onResume, which follows creation, so only later resumes
     * refresh the list.
     */
    private boolean firstLoadedOnResume = false;
    private BroadcastReceiver chatMessageReceiver;
    /**
     * Holds the shared text, or null when the activity was not started with SHARE_TEXT_EXTRA; it
     * also hides the mark-all-as-read menu item while set.
     */
    private String shareMessage;

    @Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
        setWithFloatingActions(true);
    }

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        getBaseActionBar().setDisplayHomeAsUpEnabled(true);
        shareMessage = getIntent().getStringExtra(SHARE_TEXT_EXTRA);
        if (shareMessage != null) {
            setTitle(RCi18n.CONSTANTS.sendLinkToChat());
        }

        chatList = new ChatRoomsListView(this);

        initListComponent(chatList, chatList.getFilters());
        chatList.setRowListener(new EListViewRowListener<EChatRoomModel>() {
            @Override
            public void onObjectSelected(EChatRoomModel objectModel, int position, View row) {
                // Public rooms are opened by their event key. Other rooms are opened by the other
                // participant's contact key, and the chat is refused when that key is the current
                // user's own.
                if ("public".equals(objectModel.getType())) {
                    RCUtils.startChatActivity(getContext(), objectModel.getEventKey(), objectModel, shareMessage, SHARE_ON_CHAT_REQUEST_CODE);
                } else {
                    String chatContactKey = objectModel.getOtherContact().getKey();

                    if (!chatContactKey.equals(SessionManager.getUserContact().getKey())) {
                        RCUtils.startChatActivity(getContext(), chatContactKey, objectModel, shareMessage, SHARE_ON_CHAT_REQUEST_CODE);
                    } else {
                        EAndroidUtils.toast(getContext(), "You cannot chat with yourself!");
                    }
                }
            }
        });
        loadMainView(chatList);
        setupFloatingActions();
        // Only broadcasts with this action reach the receiver; chatList is captured from the
        // field, so the receiver must be created after the list.
        IntentFilter intentfilter = new IntentFilter("biz.talrenor.eps.FCMNotification");
        chatMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle extras = intent.getExtras();
                String type = extras.getString("type");
                // Other notification types are ignored, and a chat message without a room key is
                // also ignored.
                if (type.equals("chatMsgPrivate") || type.equals("chatMsgPublic")) {
                    String chatRoomKey = extras.getString("chatRoom");
                    if (chatRoomKey != null) {
                        updateChatList(extras, chatRoomKey, chatList);
                    }
                }
            }
        };
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(chatMessageReceiver, intentfilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(chatMessageReceiver, intentfilter);
        }
        loadButtomNavBar(-1);
    }


    /**
     * Scans the list data for the room with a matching key and writes the new message text and
     * sender into its last message. It removes the current user's email from the room's read-by
     * set so the room shows as unread, then moves the row to position 0 of the adapter. For
     * example, with rooms [A, B, C] and a message for C, selectedPosition is 2, and C is removed
     * and reinserted at 0, giving [C, A, B].
     */
    public static void updateChatList(Bundle extras, String chatRoomKey, EListView<EChatRoomModel> chatListView) {
        //find the updated chat room entity and place it in top
        String message = extras.getString("value");
        String senderEmail = extras.getString("initiator");

        EChatRoomModel currentChatRoomEntry = null;
        int currentChatRoomEntryPosition = 0;
        int selectedPosition = -1;
        for (EChatRoomModel entityRow : chatListView.getData()) {
            if (entityRow.getKey().equals(chatRoomKey)) {
                if (entityRow.getLastMessage() != null) {
                    selectedPosition = currentChatRoomEntryPosition;
                    currentChatRoomEntry = entityRow;
                    entityRow.getLastMessage().setMessage(message);
                    entityRow.getLastMessage().setOwner(senderEmail);
                    entityRow.removeReadBy(SessionManager.getUserProfile().getEmail());
                }
                // Stops at the first matching key even when that room has no last message, leaving
                // selectedPosition at -1 so nothing moves; an unknown key also changes nothing.
                break;
            }
            currentChatRoomEntryPosition++;
        }

        if (selectedPosition >= 0) {
            //remove and add updated row in list
            chatListView.getDataAdapter().getEntities().remove(selectedPosition);
            // currentChatRoomEntry is set together with selectedPosition, so it is never null
            // here.
            chatListView.getDataAdapter().getEntities().add(0, currentChatRoomEntry);
            chatListView.getDataAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstLoadedOnResume) {
            chatList.refresh();
        }
        firstLoadedOnResume = true;
    }


    /**
     * Colours the button from the theme, converts the 32dp icon size to pixels, and wires the
     * click to the contact picker; build() comes after all the settings.
     */
    private void setupFloatingActions() {
        getFloatingButtonLayout().setVisibility(View.VISIBLE);
        ERapidFloatingActionButton rfabButton = getFloatingActionButton();

        rfabButton.setNormalColor(getContext().getResources().getColor(R.color.colorAccent));
        rfabButton.setPressedColor(getContext().getResources().getColor(R.color.colorPrimary));

        getContext().getResources().getDrawable(R.drawable.ic_message_white);
        rfabButton.setButtonDrawableSize(RFABTextUtil.dip2px(getContext(), 32));
        rfabButton.setButtonResId(R.drawable.ic_message_white);
        rfabButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              //send new message
                                              ChatRoomsActivity.openPeopleSelectActivity(getContext());
                                          }
                                      }
        );
        rfabButton.build();
    }

    /**
     * Starts ContactsActivity for a result and also passes the request code as an extra. The
     * result goes back to the onActivityResult of the activity that was passed in.
     */
    public static void openPeopleSelectActivity(Activity activity) {
        Intent myIntent = new Intent(activity, ContactsActivity.class);
        int requestCode = RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION;
        myIntent.putExtra("requestCode", requestCode);
        myIntent.putExtra("biz.talrenor.eps.InitialActionBarSubtitle", "Open chat");
        activity.startActivityForResult(myIntent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; cancelled or custom result codes are dropped.
        if (resultCode != RESULT_CANCELED) {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION) {
                    String contactKey = data.getStringExtra("REQUEST_ENTITY_KEY_EXTRA");

                    // Picking your own contact shows a toast. Any other contact is fetched
                    // asynchronously, and the chat opens in onSuccess with no room model, carrying
                    // any pending share text.
                    if (!SessionManager.getUserContact().getKey().equals(contactKey)) {
                        //open chat
                        EBaseAppContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(), contactKey, null, new NAsyncCallback<ObjectModel>() {
                            @Override
                            public void onSuccess(ObjectModel object, String s) {
                                RCUtils.startChatActivity(getContext(), (EContactModel) object, null, shareMessage, SHARE_ON_CHAT_REQUEST_CODE);
                            }
                        });
                    } else {
                        EAndroidUtils.toast(getContext(), "You cannot chat with yourself!");
                    }

                } else if (requestCode == SHARE_ON_CHAT_REQUEST_CODE) {
                    // After a share chat finishes, the text is cleared so later chats opened from
                    // this list no longer carry it.
                    shareMessage = null;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // While sharing, only the search item is offered.
        if (shareMessage == null) {
            menu.add(0, ITEM_MARK_ALL_AS_READ, 0, "Mark all as read").setIcon(R.drawable.ic_mark_all_as_read).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        addSearchViewMenuItem(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();

        if (menuId == ITEM_MARK_ALL_AS_READ) {
            //mark all as read
            showMarkAllChatsAsRead(this, chatList);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks every room in the adapter against the current user's email. If any room is unread, it
     * asks for confirmation before marking all of them; otherwise it only reports that all are
     * read. It does nothing when the list, the adapter or its entities are null.
     */
    public static void showMarkAllChatsAsRead(final Activity context, final EListView<EChatRoomModel> chatList) {
        if (chatList != null && chatList.getDataAdapter() != null && chatList.getDataAdapter().getEntities() != null) {
            boolean allRead = true;
            for (EChatRoomModel model : chatList.getDataAdapter().getEntities()) {
                if (!model.isReadBy(SessionManager.getUserProfile().getEmail())) {
                    allRead = false;
                }
            }

            if (!allRead) {
                EDialogUtils.showConfirmationDialog(context, RCi18n.CONSTANTS.markAllAsReadTitle(), RCi18n.CONSTANTS.markAllChatsAsReadMsg(), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        markAllChatsAsRead(context, chatList);
                    }
                });

            } else {
                EDialogUtils.showAlert(context, "Mark as read", "All chat messages are marked as read!");
            }
        }
    }

    /**
     * Passes the adapter's whole room list, together with an operation name, to the notification
     * chat sync, which does the marking.
     */
    private static void markAllChatsAsRead(final Activity activity, EListView<EChatRoomModel> chatList) {
        List<EChatRoomModel> chatRooms = chatList.getDataAdapter().getEntities();

        RedCarpetContext.get(activity).getNotificationsChatSync().markAllChatsAsRead(activity, chatRooms, "markChatRoomAsRead");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is null only when onRedCarpetCreate did not get far enough to create it, so
        // unregistering is skipped.
        if (chatMessageReceiver != null) {
            unregisterReceiver(chatMessageReceiver);
        }
    }
}
