/*
 * Runs a single chat whose current object is either a contact, for a private chat, or a location
 * event, for a public room. The chat room comes in through CHAT_ROOM_EXTRA or is looked up after
 * the view is set up, and getContact and getEvent derive the mode from the current object.
 * Incoming messages arrive by broadcast and are filtered to the open chat before being prepended
 * to the ChatView. A second receiver answers a check broadcast with "ok" when the asked key is the
 * open chat. Read marking runs when the room or the messages finish loading and on pause, and
 * follow data drives the block menu.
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

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.location.RCLocationRegisterUtils;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.ChatView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.stfalcon.chatkit.messages.MessageInput;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.chat.Message;
import ro.alvatra.androidlib.chat.MessageReceiver;
import ro.alvatra.androidlib.chat.User;

public class ChatActivity extends RedCarpetBaseViewActivity<ObjectModel,ChatView> {

	public static final String CHAT_ROOM_EXTRA="CHAT_ROOM_EXTRA";
	private MessageReceiver messageReceiver;
	private BroadcastReceiver receiver;
	private EChatRoomModel chatRoom;
	private ChatView chatView;
	/**
	 * Both flags start false, flip to true once, and are passed unchanged to the read-marking sync
	 * with the room and the messages.
	 */
	private boolean messagesLoaded = false;
	private boolean chatRoomLoaded = false;
	private EFollowDataModel followDataModel;

	/**
	 * True only when a room came with the intent. It switches the menu between links to the event
	 * or contact and a link to all chat rooms.
	 */
	private boolean fromChat = false;
	/**
	 * Text handed over for sharing. It is prefilled in the input and cleared on the first submit,
	 * and while it is still set it suppresses the RESULT_OK in finish.
	 */
	private String shareMessage;

	@Override
    protected void prepare(Bundle savedInstanceState) {
        super.prepare(savedInstanceState);
		chatRoom = (EChatRoomModel)getIntent().getSerializableExtra(CHAT_ROOM_EXTRA);
		shareMessage = getIntent().getStringExtra("SHARE_TEXT_EXTRA");

		if (chatRoom != null) {
			fromChat = true;
		}
        setWithShare(false);
    }

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		ELocationEventModel event = getEvent();
		if (event != null) {
			// The proximity check only shows a message; the screen still opens.
			boolean canUserNotify = RCLocationRegisterUtils.checkUserLocationProximity(this, event.getRadius(), event.getLatitude(), event.getLongitude());
			boolean isTester = SessionManager.getUserProfile().isTester();
			if (!canUserNotify) {
				displayInAppMessage(RCi18n.CONSTANTS.eventProximityChatDisabledMsg());
			}
		}
		// Registered once per instance and unregistered only in onDestroy, so it keeps receiving
		// while the screen is paused.
		if (messageReceiver == null) {
			messageReceiver = new MessageReceiver(){

				@Override
				public void onMessageReceived(Bundle bundle) {
					if (chatView == null) return;
					String senderCKey = bundle.getString("initiatorCKey");
					String postEventKey = bundle.getString("postEventKey");
					// In a private chat the sender's contact key must equal the open contact's
					// key; in an event chat postEventKey must equal the event key. A message for
					// any other chat is dropped.
					if (getContact() != null) {
						if (!senderCKey.equals(getCurrentObject().getKey())) return;
					}
					if (getEvent() != null) {
						if (postEventKey == null || !postEventKey.equals(getCurrentObject().getKey())) return;
					}

					String messageContent = bundle.getString("value");
					String senderImageURL = bundle.getString("initiatorImageURL");
					String fullName = bundle.getString("initiatorName");

					User sender = new User(senderCKey,fullName,senderImageURL,false);

			        // The message id is the content's hash as text, so two identical texts get the
			        // same id.
			        final Message message = new Message(messageContent.hashCode()+"", sender, messageContent, new Date());
					List<Message> messages = Utils.createList(message);

					chatView.addMessageToStart(message,true);
				}

			};
			IntentFilter filter = new IntentFilter("app.drabevia.redcarpet.IncomingMessage");
			registerAppReceiver(messageReceiver, filter);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		EFollowDataModel followDataModel = this.followDataModel;
		ObjectModel currentObj = getCurrentObject();

		if (fromChat) {
			if (currentObj instanceof ELocationEventModel) {
				menu.add(Menu.NONE, RedCarpetBaseActivity.ITEM_SHOW_EVENT, Menu.NONE, "Show event").setIcon(R.drawable.ic_events_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			} else
			if (currentObj instanceof EContactModel) {
				menu.add(Menu.NONE, RedCarpetBaseActivity.ITEM_SHOW_CONTACT, Menu.NONE, "Show contact").setIcon(R.drawable.ic_view_profile_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		}
		else {
			menu.add(Menu.NONE, RedCarpetBaseActivity.ITEM_SHOW_CHAT_ROOMS, Menu.NONE, "Show chatrooms").setIcon(R.drawable.ic_chats_white).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		// Block or unblock is offered only in a contact chat once follow data has loaded; the
		// choice depends on whether the signed-in contact has banned this one.
		if (currentObj instanceof EContactModel && followDataModel != null) {
			boolean blocked = followDataModel.bannedBy(SessionManager.getUserContact().getKey());
			menu.add(Menu.NONE, blocked ? RedCarpetBaseActivity.ITEM_UNBLOCK_USER : RedCarpetBaseActivity.ITEM_BLOCK_USER, Menu.NONE, blocked ? "Unblock user" : "Block user").setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
		}
		// Exit is shown for every event chat, whether or not a room came with the intent.
		if (currentObj instanceof ELocationEventModel) {
            menu.add(Menu.NONE, RedCarpetBaseActivity.ITEM_EXIT_CHAT, Menu.NONE, "Exit chat room").setIcon(R.mipmap.ic_exit_logout).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
    protected void onResume() {
        super.onResume();

		// Created once, but registered on each resume and unregistered on each pause, which keeps
		// the two calls paired.
		if (receiver == null) {
			receiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					Bundle extras = intent.getExtras();
					String key = extras.getString("key");
					if (getCurrentObject() != null && getCurrentObject().getKey().equals(key)) {
						// getResultExtras(true) creates the result bundle if needed, so the "ok"
						// reaches the sender of an ordered broadcast. Another key leaves the
						// broadcast unanswered.
						Bundle res = getResultExtras(true);
						res.putString("response", "ok");
					}
				}
			};
		}
		IntentFilter filter = new IntentFilter("MsgActivity-checkFilter");
		registerAppReceiver(receiver, filter);

		// A room given in the intent counts as loaded at once, so read marking can run without a
		// lookup.
		if (chatRoom != null) {
			chatRoomLoaded = true;
			checkAndMarkChatAsRead();
		}
		if (getContact() != null || getEvent() != null) {
			RedCarpetContext.getNotifier(this).cancelNotifications(
					ChatActivity.class, "REQUEST_ENTITY_KEY_EXTRA",getCurrentObject().getKey());
		}
    }

	private void registerAppReceiver(BroadcastReceiver broadcastReceiver, IntentFilter filter) {
		// From Android 13 (API 33) the receiver is registered as not exported, so broadcasts from
		// other apps do not reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(broadcastReceiver, filter);
		}
	}

	private void loadChatRoom() {
		// Skipped when the room came with the intent. An event takes precedence over a contact;
		// with neither, nothing is looked up and no room is set.
		if (chatRoom != null) return;
		ELocationEventModel event = getEvent();
		String filterMethod = null;
		String filterParameter = null;
		if (event != null) {
			filterMethod = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getEventChatroom";
			filterParameter = getEvent().getKey();
		}
		else
		if (getContact() != null) {
			filterMethod = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getPrivateChatroom";
			filterParameter = getContact().getKey();
		}

		if (filterMethod == null) return;

		FilterModel filter = new FilterModel(EChatRoomModel.class.getName(), filterMethod, "Get chat room", "0");
		// Only the first result is needed; an empty result leaves chatRoom null and chatRoomLoaded
		// false.
		filter.setSize(1);
		filter.setFilterParameter(filterParameter);
		EBaseAppContext.getDSEndpoint(this).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
			@Override
			public void onSuccess(ObjectModelList objectModelList, String completionFlag) {
				List<EChatRoomModel> objectList = new Utils.ObjectListExtractor<EChatRoomModel>().extract(objectModelList);
				if (!Utils.isListEmpty(objectList)) {
					ChatActivity.this.chatRoom = objectList.get(0);
					ChatActivity.this.chatRoomLoaded = true;
					checkAndMarkChatAsRead();
				}
			}
		});
	}

	@Override
    protected void onPause() {
        super.onPause();

        if (receiver != null) {
			unregisterReceiver(receiver);
        }
		// Runs on every pause so messages seen while the chat was open are reported before
		// leaving.
		checkAndMarkChatAsRead();
    }

    @Override
    protected void setupUIPager() {

        // Selecting the object first sets the title and clears notifications. The room and follow
        // data lookups run last because they depend on the current object's type.
        onObjectSelected(0, getCurrentObject());
        loadMainView(getMainView(getCurrentObject(), true));
        invalidateOptionsMenu();

		loadChatRoom();
		refreshFollowerData();
    }

	private void checkAndMarkChatAsRead() {
		// Does nothing until the view exists; the load flags are passed as they stand, without
		// being checked here.
		if (chatView != null) {
			RedCarpetContext.get(this).getNotificationsChatSync().checkAndMarkChatAsRead(
					this,chatRoom,chatView.getMessages(),chatRoomLoaded,messagesLoaded,"markChatRoomAsRead");
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // Every path returns true, so a menu item not matched here is still reported as handled.
        if (super.onOptionsItemSelected(item)) return true;

		int id = item.getItemId();

        switch (id) {
            case RedCarpetBaseActivity.ITEM_EXIT_CHAT:
                exitChat();
                return true;
			case RedCarpetBaseActivity.ITEM_BLOCK_USER:
				setBlockUser(true);
				return true;
			case RedCarpetBaseActivity.ITEM_UNBLOCK_USER:
				setBlockUser(false);
				return true;
			case RedCarpetBaseActivity.ITEM_SHOW_EVENT:
				// The event is opened with an empty list of other events.
				RCUtils.startEventViewActivity(getContext(),getEvent(),new LinkedList<ELocationEventModel>());
				return true;
			case RedCarpetBaseActivity.ITEM_SHOW_CONTACT:
				RCUtils.startUserProfileActivity(getContext(),getContact());
				return true;
			case RedCarpetBaseActivity.ITEM_SHOW_CHAT_ROOMS:
				RCUtils.startChatRoomsActivity(getContext());
				return true;
		}
		return true;
	}

	private void exitChat() {
		// Sends chatRegistration with value "false" for the current event; the screen closes only
		// when the response info is handled as a success.
		ActionRequest action = new ActionRequest("chatRegistration");
		action.addParam("keyParam", getCurrentObject().getKey());
		action.addParam("value", "false");

		EBaseAppContext.getDSEndpoint(this).executeAction(action, new NAsyncCallback<ActionResponse>() {
					@Override
					public void onSuccess(ActionResponse responseMessage, String message) {
						boolean success = EAndroidUtils.handleResponseInfo(ChatActivity.this, responseMessage.getResponseInfo());
						if (success) {
							ChatActivity.this.finish();
						}
					}
				}
		);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

    @Override
    public void finish() {
		// RESULT_OK is set only when no share text is pending; a share that was never submitted
		// finishes with the default result.
		if (shareMessage == null) {
			setResult(Activity.RESULT_OK, new Intent());
		}
        super.finish();
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with the one-time registration in onRedCarpetCreate.
		if (messageReceiver != null) {
			unregisterReceiver(messageReceiver);
		}
	}

	@Override
	public Class<? extends ObjectModel> getModelClass() {
		// Without a room the generic ObjectModel class is used; a "public" room means an event
		// chat, and any other type means a contact chat.
		if (chatRoom == null) return ObjectModel.class;
		if ("public".equals(chatRoom.getType())) {
			return ELocationEventModel.class;
		}
		else {
			return EContactModel.class;
		}
	}

	@Override
	public ChatView getMainView(ObjectModel item, boolean startUpdate) {
		chatView = new ChatView(this, item);
		// The first data update marks the messages as loaded and runs read marking again, since it
		// may already have run with messagesLoaded still false.
		chatView.setDataUpdateListener(new DataUpdateListener() {
			@Override
			public void onDataUpdate(List<ObjectModel> list) {
				messagesLoaded = true;
				checkAndMarkChatAsRead();
			}
		});
		chatView.getMessageInput().setInputListener(new MessageInput.InputListener() {
			@Override
			public boolean onSubmit(CharSequence input) {
				// Submitting clears the shared text, so a later finish does set RESULT_OK.
				ChatActivity.this.chatView.onSubmit(input);
				if (shareMessage != null) {
					shareMessage = null;
				}
				return true;
			}
		});
		// Only prefills the input; the user still has to submit the shared text.
		if (shareMessage != null) {
			chatView.setTextToSend(shareMessage);
		}
        return chatView;
    }

    public void setBlockUser(final boolean block) {
		// Only contact chats can be blocked.
		if (getContact() == null) {
			return;
		}

		EDialogUtils.showConfirmationDialog(this,"Block user",
				block?"Are you sure you want to block this user from sending you messages?" : "Are you sure you want to unblock this user?",
				new DialogInterface.OnClickListener() {
					@Override public void onClick(final DialogInterface dialog, int which) {
						ActionRequest action = new ActionRequest("banUser");
						action.addParam("contactkey", getContact().getKey());
						// The flag is sent as the text "true" or "false". On success the follow
						// data is fetched again, which rebuilds the menu with the opposite action.
						action.addParam("value", ""+block);
						RedCarpetContext.getDSEndpoint(ChatActivity.this).executeAction(action, new NAsyncCallback<ActionResponse>() {
							@Override
							public void onSuccess(ActionResponse entity, String message) {
								refreshFollowerData();
							}
						});
					}
				});
	}

	private void refreshFollowerData() {
		if (getContact() != null) {
			FilterModel followerFilter = new FilterModel(EFollowDataModel.class.getName(),
					"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowData",
					"Get follower data", "0");
			followerFilter.setFilterParameter(getContact().getKey());
			RedCarpetContext.getDSEndpoint(this).getEntities(followerFilter, new NAsyncCallback<ObjectModelList>() {
				@Override
				public void onSuccess(ObjectModelList objectModelList, String completionFlag) {
					List<EFollowDataModel> followData = new Utils.ObjectListExtractor<EFollowDataModel>().extract(objectModelList);
					// Only the first follow record is used; an empty result keeps the previous
					// follow data and menu.
					if (followData != null && followData.size() > 0) {
						followDataModel = followData.get(0);
						invalidateOptionsMenu();

						if (followDataModel.bannedBy(SessionManager.getUserContact().getKey())) {
							displayInAppMessage("You have blocked this user from sending you messages!");
						}
					}
				}
			});
		}
	}

	@Override
    public void onObjectSelected(int position, ObjectModel item) {
        super.onObjectSelected(position, item);

		// The title follows the object's type, and notifications for this chat's key are cancelled
		// on each selection.
		if (getContact() != null) {
			setTitle(RCi18n.CONSTANTS.chatWith()+" "+RCUser.readName(getContact()));
		}
		else
			if (getEvent() != null) {
				setTitle(RCi18n.CONSTANTS.eventXchatRoom(getEvent().getName()));
			}

		RedCarpetContext.getNotifier(this).cancelNotifications(
				ChatActivity.class, "REQUEST_ENTITY_KEY_EXTRA",item.getKey());
    }

    private EContactModel getContact() {
        // Recomputed from the current object on every call, so each mode check follows the latest
        // selection.
        if (getCurrentObject() instanceof EContactModel) return (EContactModel) getCurrentObject();
        return null;
    }

    private ELocationEventModel getEvent() {
        if (getCurrentObject() instanceof ELocationEventModel) return (ELocationEventModel) getCurrentObject();
        return null;
    }
}
