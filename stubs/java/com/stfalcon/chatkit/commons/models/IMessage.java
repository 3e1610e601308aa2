package com.stfalcon.chatkit.commons.models;

import java.util.Date;

/**
 * Stand-in for ChatKit's chat message: what a message row shows.
 */
public interface IMessage {
    String getText();

    IUser getUser();

    Date getCreatedAt();
}
