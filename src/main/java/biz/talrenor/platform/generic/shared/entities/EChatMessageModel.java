package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;

import java.util.List;
import java.util.Map;

/**
 * Stored as "ChatMessage" with no BEC. No field here carries a persistence annotation.
 */
@FatTableEntityName(name="ChatMessage")
@HasBEC(withBEC=false)
@SuppressWarnings("hiding")
public class EChatMessageModel extends EObjectModel {

    /**
     * Reserved data field key, public so other code refers to the same name.
     */
    public final static String RESERVED_DATA_FIELD_CHATROOM = "chatRoom";

    // Concerning the user's full name
    // NOT PERSISTENT!!
    private String fromFullName;

    /**
     * Only the full names are marked as not persistent. The nicknames and the fields below carry
     * no such mark.
     */
    private String fromNickname;


    // Concerning the user's full name
    // NOT PERSISTENT!!
    private String toFullName;
    
    private String toNickname;

    
    /**
     * These fields identify the sender. The to* fields below mirror them for the recipient.
     */
    private String fromUsername;
    private String fromContactKey;
    private String fromImageUrl;

    private String toUsername;
    private String toContactKey;
    private String toImageUrl;

    private String eventName;
    private String eventKey;
    private String sourceLang;
    private String message;

    /**
     * Stays null until set. The getter returns this same list, so changes made through it change
     * the message.
     */
    private List<String> privateParticipantsList;


    /**
     * @return the fromNickname
     */
    public String getFromNickname() {
        return fromNickname;
    }

    /**
     * @param fromNickname the fromNickname to set
     */
    public void setFromNickname(final String fromNickname) {
        this.fromNickname = fromNickname;
    }

    /**
     * @return the toNickname
     */
    public String getToNickname() {
        return toNickname;
    }

    /**
     * @param toNickname the toNickname to set
     */
    public void setToNickname(final String toNickname) {
        this.toNickname = toNickname;
    }


    /**
     * @return the privateParticipantsList
     */
    public List<String> getPrivateParticipantsList() {
        return privateParticipantsList;
    }
    
    /**
     * @param privateParticipantsList the privateParticipantsList to set
     */
    public void setPrivateParticipantsList(final List<String> privateParticipantsList) {
        // The caller's list itself is kept, so later changes to it show up here.
        this.privateParticipantsList = privateParticipantsList;
    }


    /**
     * @return the sourceLang
     */
    public String getSourceLang() {
        return sourceLang;
    }


    /**
     * @param sourceLang the sourceLang to set
     */
    public void setSourceLang(final String sourceLang) {
        this.sourceLang = sourceLang;
    }


    /**
     * @return the fromUsername
     */
    public String getFromUsername() {
        return fromUsername;
    }


    /**
     * @param fromUsername the fromUsername to set
     */
    public void setFromUsername(final String fromUsername) {
        this.fromUsername = fromUsername;
    }


    /**
     * @return the fromFullName
     */
    public String getFromFullName() {
        return fromFullName;
    }


    /**
     * @param fromFullName the fromFullName to set
     */
    public void setFromFullName(final String fromFullName) {
        this.fromFullName = fromFullName;
    }


    /**
     * @return the fromContactKey
     */
    public String getFromContactKey() {
        return fromContactKey;
    }


    /**
     * @param fromContactKey the fromContactKey to set
     */
    public void setFromContactKey(final String fromContactKey) {
        this.fromContactKey = fromContactKey;
    }


    /**
     * @return the fromImageUrl
     */
    public String getFromImageUrl() {
        return fromImageUrl;
    }


    /**
     * @param fromImageUrl the fromImageUrl to set
     */
    public void setFromImageUrl(final String fromImageUrl) {
        this.fromImageUrl = fromImageUrl;
    }


    /**
     * @return the toUsername
     */
    public String getToUsername() {
        return toUsername;
    }


    /**
     * @param toUsername the toUsername to set
     */
    public void setToUsername(final String toUsername) {
        this.toUsername = toUsername;
    }


    /**
     * @return the toFullName
     */
    public String getToFullName() {
        return toFullName;
    }


    /**
     * @param toFullName the toFullName to set
     */
    public void setToFullName(final String toFullName) {
        this.toFullName = toFullName;
    }


    /**
     * @return the toContactKey
     */
    public String getToContactKey() {
        return toContactKey;
    }


    /**
     * @param toContactKey the toContactKey to set
     */
    public void setToContactKey(final String toContactKey) {
        this.toContactKey = toContactKey;
    }


    /**
     * @return the toImageUrl
     */
    public String getToImageUrl() {
        return toImageUrl;
    }


    /**
     * @param toImageUrl the toImageUrl to set
     */
    public void setToImageUrl(final String toImageUrl) {
        this.toImageUrl = toImageUrl;
    }


    /**
     * @return the eventKey
     */
    public String getEventKey() {
        return eventKey;
    }


    /**
     * @param eventKey the eventKey to set
     */
    public void setEventKey(final String eventKey) {
        this.eventKey = eventKey;
    }


    /**
     * @return the eventName
     */
    public String getEventName() {
        return eventName;
    }


    /**
     * @param eventName the eventName to set
     */
    public void setEventName(final String eventName) {
        this.eventName = eventName;
    }


    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }


    /**
     * @param message the message to set
     */
    public void setMessage(final String message) {
        this.message = message;
    }


    @Override
    public String toString() {
        // Nicknames, contact keys, image URLs and sourceLang are left out of this text.
        return "ERedCarpetChatMessageModel [fromUsername=" + fromUsername +
               ", fromFullName=" + fromFullName + ", toUsername=" + toUsername +
               ", toFullName=" + toFullName + ", eventName=" + eventName +
               ", message=" + message + ", privateParticipantsList=" +
               privateParticipantsList + "]\n";
    }


    /**
     * Chat messages have no indexed data.
     * @return null
     */
    @Override
    public Map<String, Object> createIndexedData() {
        // Returns null rather than an empty map, so callers must handle null.
        return null;
    }


    
}
