package ro.alvatra.androidlib.chat;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.stfalcon.chatkit.commons.models.IMessage;

import java.util.Date;

/**
 * One chat message as the chat list shows it: its key, author, text and creation time.
 */
public class Message extends ObjectModel implements IMessage {

    private final User user;
    private final String text;

    public Message(String id, User user, String text, Date createdAt) {
        setKey(id);
        setCreationTime(createdAt);
        this.user = user;
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Date getCreatedAt() {
        return getCreationTime();
    }
}
