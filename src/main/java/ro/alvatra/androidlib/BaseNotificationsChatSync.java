package ro.alvatra.androidlib;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.datasource.MobileDatasourceConstants;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseReceiver;
import ro.alvatra.androidlib.chat.Message;
import ro.alvatra.androidlib.endpoints.EBaseServiceEndpoint;
import ro.alvatra.androidlib.endpoints.IDatastoreEndpoint;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * Utility class that updates the number of notifications/ chat messages displayed in a badge.
 */
public class BaseNotificationsChatSync {
    public static class CountUpdateEvent {
        private int notifCount = 0;
        private int chatCount = 0;

        public CountUpdateEvent(int notifCount, int chatCount) {
            this.notifCount = notifCount;
            this.chatCount = chatCount;
        }

        public int getNotifCount() {
            return notifCount;
        }

        public int getChatCount() {
            return chatCount;
        }
    }


    public interface HasBadgeUpdates {
        @Subscribe
        void onBadgesCountEvent(final CountUpdateEvent event);
    }

    private int notifCount = 0;
    private int chatCount = 0;
    private EventBus eventBus = new EventBus("notifChatCount");
    private Context context;
    private boolean initiated = false;
    private BroadcastReceiver entityUpdateReceiver;
    private BroadcastReceiver receiver;
    private Map<String, Long> chatRoomReadTimestamps = new HashMap<>();
    private List<EChatRoomModel> chatRooms = new LinkedList<>();

    public BaseNotificationsChatSync(Context context) {
        this.context = context;
        entityUpdateReceiver = new EBaseReceiver() {
            @Override
            public void onPostReceive(Intent intent) {
                ObjectModel modifiedEntity = (ObjectModel) intent.getSerializableExtra("biz.talrenor.eps.ENTITY_EXTRA");
                if (modifiedEntity instanceof EChatRoomModel) {
                    EChatRoomModel modifiedChat = (EChatRoomModel) modifiedEntity;
                    List<EChatRoomModel> chatRooms = getChatRooms();
                    int unreadCount = 0;
                    int i = 0;
                    for (EChatRoomModel chat : chatRooms) {
                        if (modifiedChat.getKey().equals(chat.getKey())) {
                            chatRooms.set(i, modifiedChat);
                            chat = modifiedChat;
                        }
                        if (!chat.isReadBy(SessionManager.getUserProfile().getEmail())) {
                            unreadCount++;
                        }
                        i++;
                    }
                    chatCount = unreadCount;
                    dispatchUpdatedEvent();
                }
            }
        };

        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle data = intent.getExtras();
                String type = intent.getExtras().getString("type");
                if (type.equals("chatMsgPrivate") || type.equals("chatMsgPublic")) {
                    //chat message
                    String chatRoomKey = data.getString("chatRoom");
                    if (chatRoomKey != null) {
                        boolean found = false;
                        String chatMessage = data.getString("value");
                        String chatAuthor = data.getString("initiator");
                        int unreadCount = 0;
                        for (EChatRoomModel chatRoom : getChatRooms()) {
                            if (chatRoom.getKey().equals(chatRoomKey)) {
                                if (chatRoom.getLastMessage() != null) {
                                    chatRoom.getLastMessage().setMessage(chatMessage);
                                    chatRoom.getLastMessage().setOwner(chatAuthor);
                                    chatRoom.removeReadBy(SessionManager.getUserProfile().getEmail());
                                }
                                found = true;
                            }
                            if (!chatRoom.isReadBy(SessionManager.getUserProfile().getEmail())) {
                                unreadCount++;
                            }
                        }
                        if (!found) {
                            refreshChatMessagesCount();
                        } else {
                            chatCount = unreadCount;
                            dispatchUpdatedEvent();
                        }
                    }
                } else if (type.equals("notification") && !"Transaction".equals(data.getString("string1"))) {
                    //a notification that the unread count holds (transactions and pings it leaves out)
                    notifCount++;
                    dispatchUpdatedEvent();
                }
            }
        };
    }

    public void init() {
        if (!initiated) {
            IntentFilter intentFilter = new IntentFilter("biz.talrenor.eps.FCMNotification");
            getContext().registerReceiver(receiver, intentFilter);

            IntentFilter intentFilter2 = new IntentFilter("bis.ebas.eps.ENTITY_UPDATE_INTENT_FILTER");
            getContext().registerReceiver(entityUpdateReceiver, intentFilter2);
            initiated = true;
        }
    }

    public void terminate() {
        if (initiated) {
            if (receiver != null) {
                getContext().unregisterReceiver(receiver);
            }
            if (entityUpdateReceiver != null) {
                getContext().unregisterReceiver(entityUpdateReceiver);
            }
            initiated = false;
        }
        getChatRooms().clear();
        getChatRoomReadTimestamps().clear();
    }

    public Context getContext() {
        return context;
    }

    public void refreshChatMessagesCount() {
        chatCount = 0;
        FilterModel chatRoomsFilterModel = new FilterModel(EChatRoomModel.class.getName(), MobileDatasourceConstants.USER_CHAT_ROOMS, "Chat rooms", "0");
        chatRoomsFilterModel.setSize(100);
        chatRoomsFilterModel.setDocFilter(new DocFilter());
        IDatastoreEndpoint dsEndpoint = EBaseAppContext.getDSEndpoint(getContext());
        ((EBaseServiceEndpoint) dsEndpoint).setLoadingShower(null);
        dsEndpoint.getEntities(chatRoomsFilterModel, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList modelList, String errorMsg) {
                List<EChatRoomModel> chatRoomModels = (List<EChatRoomModel>) (new Utils.ObjectListExtractor().extract(modelList));
                updateChatCount(chatRoomModels);
            }
        });
    }

    private void updateChatCount(List<EChatRoomModel> chatRoomModels) {
        setChatRooms(chatRoomModels);
        int unreadCount = 0;
        for (EChatRoomModel chatRoom : chatRoomModels) {
            if (!chatRoom.isReadBy(SessionManager.getUserProfile().getEmail())) {
                unreadCount++;
            } else {
                getChatRoomReadTimestamps().put(chatRoom.getKey(), new Date().getTime());
            }
        }
        if (unreadCount >= 0) {
            this.chatCount = unreadCount;
        }
        dispatchUpdatedEvent();
    }

    public void markOneNotificationAsRead() {
        notifCount--;
        if (notifCount < 0) {
            notifCount = 0;
        }
        dispatchUpdatedEvent();
    }

    public void refreshNotificationCount() {
        notifCount = 0;
        FilterModel notificationsFilterModel = new FilterModel(ENotificationModel.class.getName(), MobileDatasourceConstants.MY_NOTIFICATIONS_UNREAD, "Unread", "0");
        notificationsFilterModel.setSize(100);
        IDatastoreEndpoint dsEndpoint = EBaseAppContext.getDSEndpoint(getContext());
        ((EBaseServiceEndpoint) dsEndpoint).setLoadingShower(null);
        dsEndpoint.getEntities(notificationsFilterModel, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList modelList, String errorMsg) {
                final List<ENotificationModel> allNotifications = (List<ENotificationModel>) (new Utils.ObjectListExtractor().extract(modelList));

                if (SessionManager.getUserProfile() == null) {
                    return;
                }

                long lastNotifTimestamp = ParserUtils.toLong(
                        SessionManager.getUserProfile().getCustomDataMap().get("pref_lastNotifTime"), 0L);
                int unreadNotifs = 0;
                if (allNotifications == null) {
                    return;
                }

                for (ENotificationModel notif : allNotifications) {
                    if (notif.getCreationTime().getTime() > lastNotifTimestamp) {
                        unreadNotifs++;
                    }
                }
                notifCount = unreadNotifs;
                dispatchUpdatedEvent();
            }
        });
    }

    public void resetNotificationsCount() {
        notifCount = 0;
        dispatchUpdatedEvent();
    }

    private void dispatchUpdatedEvent() {
        eventBus.post(new CountUpdateEvent(notifCount, chatCount));
    }

    public void registerEventUpdate(final HasBadgeUpdates hasBadgeUpdates) {
        eventBus.register(hasBadgeUpdates);
    }

    public void unregisterEventUpdate(final HasBadgeUpdates hasBadgeUpdates) {
        try {
            eventBus.unregister(hasBadgeUpdates);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }


    public void markAllChatsAsRead(final Activity context, List<EChatRoomModel> chatRooms, final String action) {
        for (final EChatRoomModel chatRoom : chatRooms) {
            if (!chatRoom.isReadBy(SessionManager.getUserProfile().getEmail())) {
                final ActionRequest markAsReadRequest = new ActionRequest(action);
                markAsReadRequest.addParam("keyParam", chatRoom.getKey());
                EBaseAppContext.getDSEndpoint(context).executeAction(markAsReadRequest, new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse response, String errorMsg) {
                        if (EAndroidUtils.handleResponseInfo(context, response.getResponseInfo())) {
                            chatRoom.addReadBy(SessionManager.getUserProfile().getEmail());
                            getChatRoomReadTimestamps().put(chatRoom.getKey(), new Date().getTime());
                            EAndroidUtils.sendEntityUpdateEvent(context, chatRoom);
                            EAndroidUtils.toast(context,
                                    Ei18n.CONSTANTS.allChatsMarkedAsReadConfirmationMsg());
                        }
                    }
                });
            }
        }
    }

    //internal managing of read/ unread chats depending on view visibility
    public void checkAndMarkChatAsRead(final Activity context, final EChatRoomModel chatRoom, final List<Message> messges,
                                       boolean isViewStackEmpty, boolean isViewVisible, final String action) {
        if (chatRoom == null || !isViewStackEmpty || !isViewVisible) {
            return;
        }

        if (messges.size() == 0) {
            return;
        }

        final Message latestMessage = messges.get(0);
        Long lastChatRoomReadTimestamp = getChatRoomReadTimestamps().get(chatRoom.getKey());
        if (lastChatRoomReadTimestamp != null && lastChatRoomReadTimestamp > latestMessage.getCreatedAt().getTime()) {
            return;
        }

        final ActionRequest markAsReadRequest = new ActionRequest(action);
        markAsReadRequest.addParam("keyParam", chatRoom.getKey());
        EBaseAppContext.getDSEndpoint(context).executeAction(markAsReadRequest, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse response, String errorMsg) {
                if (EAndroidUtils.handleResponseInfo(getContext(), response.getResponseInfo())) {
                    chatRoom.addReadBy(SessionManager.getUserProfile().getEmail());

                    if (chatRoom.getLastMessage() != null) {
                        chatRoom.getLastMessage().setOwner(latestMessage.getUser().getName());
                        chatRoom.getLastMessage().setMessage(latestMessage.getText());
                    }

                    getChatRoomReadTimestamps().put(chatRoom.getKey(), new Date().getTime()); //record the timestamp of the last mark as read operation
                    EAndroidUtils.sendEntityUpdateEvent(getContext(), chatRoom);
                }
            }
        });
    }

    public int getNotifCount() {
        return notifCount;
    }

    public int getChatCount() {
        return chatCount;
    }

    private Map<String, Long> getChatRoomReadTimestamps() {
        return chatRoomReadTimestamps;
    }


    private List<EChatRoomModel> getChatRooms() {
        return chatRooms;
    }

    private void setChatRooms(List<EChatRoomModel> chatRooms) {
        this.chatRooms = chatRooms;
    }
}
