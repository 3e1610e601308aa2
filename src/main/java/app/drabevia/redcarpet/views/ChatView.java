/*
 * Builds a chat screen for a contact (private chat) or a location event (public chat), backed by a
 * chatkit MessagesList and a local list of the same messages. The constructor picks the server
 * method from the object's type, wires the adapter and input, then requests the first page.
 * onLoadMore pages messages in from the server and keeps the doc filter returned each time;
 * onSubmit shows a typed message at once and inserts it on the server in the background. For
 * events, loading and sending both need the user near the event, though testers only get a
 * warning.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.location.RCLocationRegisterUtils;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EChatMessageModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.ViewHolder;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EBaseActionActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseRelativeView;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.chat.Message;
import ro.alvatra.androidlib.chat.User;

/**
 * Generic class for basic chat view.
 *
 */
public class ChatView extends EBaseRelativeView implements MessagesListAdapter.OnLoadMoreListener, MessageInput.InputListener, MessageInput.AttachmentsListener {

    /**
     * Fixed id "0" marks the current user: the adapter gets it as its sender id, and loaded
     * messages from the user's own contact are given the same id, so chatkit can tell the user's
     * messages from others'.
     */
    protected final String senderId;
    protected ImageLoader imageLoader;
    protected ChatAdapter messagesAdapter;

    private MessagesList messagesList;
    private Date lastLoadedDate;
    private DataUpdateListener dataUpdateListener;
    private Menu menu;
    private int selectionCount;

    /**
     * Mirrors the adapter's contents: new messages go in at index 0 and older pages are appended
     * at the end, so index 0 is the newest.
     */
    private List<Message> messages;

    private ObjectModel object;
    private MessageInput input;
    private FilterModel filter;

    /**
     * Size of the last page received; it starts at 1 so the first load runs, and once a page comes
     * back empty, no further pages are requested.
     */
    private int lastCount = 1;
    /**
     * Limit on the number of items shown; once the adapter reports 100 or more, onLoadMore sends
     * no request.
     */
    private static final int TOTAL_MESSAGES_COUNT = 100;

    public ChatView(Context context, final ObjectModel object) {
        super(context);
        this.senderId = "0";
        this.object = object;
        messages = new LinkedList<>();
        // A contact object selects private messages; any other object, such as an event, selects
        // public ones.
        String methodName = getContact() != null
                ? "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getPrivateChatMessages"
                : "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getPublicChatMessages";
        this.filter = new FilterModel(EChatMessageModel.class.getName(), methodName, senderId, "Get chat messages");
        // Starts with an empty DocFilter; each response to onLoadMore replaces it with the one the
        // server returned.
        this.filter.setDocFilter(new DocFilter());
        imageLoader = (imageView, url) -> EImageUtils.loadImage(getContext(), imageView, url);

        messagesList = (MessagesList) findViewById(R.id.messagesList);
        initAdapter();

        input = (MessageInput) findViewById(R.id.input);
        input.getInputEditText().setHint(RCi18n.CONSTANTS.enterMessage());
        input.setInputListener(this);

        // Loads the first page directly, with page 1 and zero items shown, so the count check in
        // onLoadMore passes.
        onLoadMore(1, 0);
    }

    public MessageInput getMessageInput() {
        return input;
    }

    public void setDataUpdateListener(DataUpdateListener listener) {
        this.dataUpdateListener = listener;
    }

    public DataUpdateListener getDataUpdateListener() {
        return this.dataUpdateListener;
    }

    private void initAdapter() {
        messagesAdapter = new ChatAdapter(senderId, imageLoader);
        messagesAdapter.setLoadMoreListener(this);

        messagesAdapter.registerViewClickListener(R.id.messageUserAvatar,
                new MessagesListAdapter.OnMessageViewClickListener<Message>() {
                    @Override
                    public void onMessageViewClick(View view, Message model) {
                    }
                });
        messagesList.setAdapter(messagesAdapter);
    }

    /**
     * Returns the object only when it is a contact, otherwise null; getEvent works the same way
     * for events.
     */
    private EContactModel getContact() {
        if (object instanceof EContactModel) return (EContactModel) object;
        return null;
    }

    private ELocationEventModel getEvent() {
        if (object instanceof ELocationEventModel) return (ELocationEventModel) object;
        return null;
    }

    @Override
    public boolean onSubmit(CharSequence input) {

        // Event chats check the user's location against the event's radius and coordinates;
        // outside that range the user is warned, and only testers go on to send.
        if (getEvent() != null) {
            boolean isUserInProximity =
                    RCLocationRegisterUtils.checkUserLocationProximity(
                            getContext(), getEvent().getRadius(), getEvent().getLatitude(), getEvent().getLongitude());
            boolean isTester = SessionManager.getUserProfile().isTester();

            if (getContext() instanceof EBaseActionActivity && getEvent() != null && !isUserInProximity) {
                ((EBaseActionActivity) getContext()).displayInAppMessage("You are not in event proximity for chat!");
                if (!isTester) return false;
            }
        }

        String senderId = "0";
        User user = new User(senderId, SessionManager.getUserProfile().getEmail(), SessionManager.getUserContact().getImageLink(), false);
        // The message id is built from the text's hash code, and the timestamp is the device's
        // current time.
        Message msgToSend = new Message("" + input.hashCode(), user, input.toString(), new Date());

        // The message is shown and recorded locally before the server call, so it appears whatever
        // the insert later returns; returning true afterwards tells MessageInput the text was
        // accepted.
        messagesAdapter.addToStart(msgToSend, true);
        messages.add(0, msgToSend);

        EChatMessageModel newMessage = new EChatMessageModel();
        // Contact chats set the recipient key, while event chats set the event key and name and
        // mark the message as public.
        if (getContact() != null) {
            newMessage.setToContactKey(getContact().getKey());
        } else if (getEvent() != null) {
            newMessage.setEventKey(getEvent().getKey());
            newMessage.setEventName(getEvent().getName());
            newMessage.setSharedType("public");
        }

        newMessage.setMessage(input.toString());
        EBaseAppContext.getDSEndpoint(getContext()).insertEntity(newMessage, null, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String method) {
                Log.i(TAG, "Message insert response: " + result.getStatus() + " / " + result.getMessage());
                // Tracking runs only when handleResponseInfo accepts the response; both branches
                // log the same event name, with contact or event fields.
                if (EAndroidUtils.handleResponseInfo(getContext(), result)) {
                    if (getContact() != null) {
                        EUIEventsTrackManager.getInstance().track("directMessageSent",
                                new String[] {"toUsername", "key"}, new String[] {getContact().readUsername(), getContact().getKey()});
                    } else if (getEvent() != null) {
                        EUIEventsTrackManager.getInstance().track("directMessageSent",
                                new String[] {"eventName", "key"}, new String[] {getEvent().getName(), getEvent().getKey()});
                    }
                }
            }
        });
        return true;
    }

    /**
     * Adds a message to the newest end of both the adapter and the local list, keeping the two in
     * step.
     */
    public void addMessageToStart(Message msg, boolean scroll) {
        messagesAdapter.addToStart(msg, scroll);
        messages.add(0, msg);
    }

    @Override
    public void onAddAttachments() {
    }

    @Override
    public void onLoadMore(int page, final int totalItemsCount) {
        boolean isUserInProximity = false;
        ELocationEventModel event = getEvent();

        // Same proximity gate as onSubmit, with a localized warning; a non-tester outside the
        // radius gets no page at all.
        if (event != null) {
            isUserInProximity =
                    RCLocationRegisterUtils.checkUserLocationProximity(
                            getContext(), event.getRadius(), event.getLatitude(), event.getLongitude());
            boolean isTester = SessionManager.getUserProfile().isTester();

            if (!isUserInProximity) {
                ((EBaseActionActivity) getContext()).displayInAppMessage(RCi18n.CONSTANTS.eventProximityChatDisabledMsg());
                if (!isTester) return;
            }
        }

        Log.i(TAG_LOG, "Loading more: " + page + " / " + totalItemsCount);
        // Requests stop once 100 or more items are shown or the previous page was empty; a call
        // with 40 items shown and a last page of 20 still fetches.
        if (totalItemsCount < TOTAL_MESSAGES_COUNT && this.lastCount > 0) {
            // The filter parameter is set to the chat object's key before every request.
            filter.setFilterParameter(object.getKey());
            EBaseAppContext.getDSEndpoint(getContext()).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
                @Override
                public void onSuccess(ObjectModelList entities, String method) {
                    List<EChatMessageModel> msgs = new Utils.ObjectListExtractor<EChatMessageModel>().extract(entities);
                    List<Message> result = new LinkedList<>();
                    lastCount = msgs.size();
                    // The next request is sent with the doc filter from this response.
                    filter.setDocFilter(entities.getDocFilter());

                    // Each server message becomes a chatkit message keyed by its server key, with
                    // the sender's contact key as user id and the sender's image as avatar.
                    for (EChatMessageModel m : msgs) {
                        String userId = m.getFromContactKey();
                        String avatar = m.getFromImageUrl();
                        if (m.getFromContactKey().equals(SessionManager.getUserContact().getKey())) {
                            // own messages use the local sender id and the current user's avatar
                            avatar = SessionManager.getUserContact().getImageLink();
                            userId = "0";
                        }
                        User user = new User(userId, m.getFromFullName(), avatar, false);
                        result.add(new Message(m.getKey(), user, m.getMessage(), m.getCreationTime()));
                    }
                    messages.addAll(result);
                    // Older messages are added to the end of the adapter without scrolling; an
                    // empty page adds nothing, but the listener is still called, with an empty
                    // list.
                    if (result.size() > 0) messagesAdapter.addToEnd(result, false);
                    if (dataUpdateListener != null) dataUpdateListener.onDataUpdate(new LinkedList<ObjectModel>(result));
                }
            });
        }
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setTextToSend(String text) {
        input.getInputEditText().setText(text);
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_chat_view;
    }

    protected void loadMessages() {
    }

    /**
     * Thin subclass of MessagesListAdapter; onBindViewHolder only delegates to the base binding.
     */
    private class ChatAdapter extends MessagesListAdapter<Message> {

        public ChatAdapter(String senderId, ImageLoader imageLoader) {
            super(senderId, imageLoader);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
        }

    }

}
