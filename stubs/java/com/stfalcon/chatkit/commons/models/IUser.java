package com.stfalcon.chatkit.commons.models;

/**
 * Stand-in for ChatKit's chat user: what a message row shows of its author.
 */
public interface IUser {
    String getId();

    String getName();

    String getAvatar();
}
