package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * A chat room. If eventKey is empty the room is a private chat room,
 * otherwise it is the group chat room of that event.
 */
@FatTableEntityName(name="ChatRoom")
@SuppressWarnings("hiding")
public class EChatRoomModel extends EObjectModel {

    /**
     * Reserved data field key, public so other code refers to the same name.
     */
    public final static String RESERVED_DATA_FIELD_NEW_CONVERSATION = "newConversation";

    
    /**
     * Starts as an empty map, so the getter returns null only after setClearedMap(null).
     */
    private HashMap<String, String> clearedMap = new HashMap<String, String>();

    
    /**
     * Stays null until set; no method here fills it.
     */
    private List<String> participantsKeywords = null;
    
    public List<String> getParticipantsKeywords() {
        return participantsKeywords;
    }

    public void setParticipantsKeywords(final List<String> participantsKeywords) {
        this.participantsKeywords = participantsKeywords;
    }

    public void setClearedMap(final HashMap<String, String> clearedMap) {
        this.clearedMap = clearedMap;
    }

    public HashMap<String, String> getClearedMap() {
        return clearedMap;
    }

    private EContactModel otherContact;
    public EContactModel getOtherContact() {
        return otherContact;
    }
    public void setOtherContact(final EContactModel otherContact) {
        this.otherContact = otherContact;
    }


    private String eventImageLink;
    private String type;
    private List<String> participants;
    private List<String> registered;
    private String eventKey;
    private String eventName;    
    private EChatMessageModel lastMessage;
    /**
     * Public and possibly null. The read-by helpers create it on first add and treat null as
     * "nobody has read".
     */
    public List<String> readBy;
    

    /**
     * @return the imageLink
     */
    public String getEventImageLink() {
        return eventImageLink;
    }

    /**
     * @param imageLink the imageLink to set
     */
    public void setEventImageLink(final String imageLink) {
        this.eventImageLink = imageLink;
    }

    
    /**
     * @return the type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(final String type) {
        this.type = type;
    }

    /**
     * @return the registered
     */
    public List<String> getRegistered() {
        return registered;
    }

    /**
     * @param registered the registered to set
     */
    public void setRegistered(final List<String> registered) {
        this.registered = registered;
    }

    
    /**
     * @return the readBy
     */
    public List<String> getReadBy() {
        return readBy;
    }

    /**
     * @param readBy the readBy to set
     */
    public void setReadBy(final List<String> readBy) {
        this.readBy = readBy;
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
     * @return the participants
     */
    public List<String> getParticipants() {
        return participants;
    }

    
    /**
     * @param participants the participants to be set
     */
    public void setParticipants(final List<String> participants) {
        this.participants = participants;
    }


    /**
     * @return the lastMessage
     */
    public EChatMessageModel getLastMessage() {
        return lastMessage;
    }


    /**
     * @param lastMessage the lastMessage to set
     */
    public void setLastMessage(final EChatMessageModel lastMessage) {
        this.lastMessage = lastMessage;
    }

    
    /**
     * This method generates unicId for the objects of this
     * type: the event key, or else the sorted participants
     * joined by ";".
     */
    @Override
    public String generateUnicId() {
        // A null or empty eventKey falls through to the participants.
        if (!Utils.isEmpty(eventKey)) {
            return eventKey;
        }
        
        // Sorting makes the id independent of participant order: participants b and a give "a;b".
        // The sort is done in place, so it reorders the room's own list. A null participants list
        // throws here.
        Collections.sort(participants);
        return Utils.createSplitterString(";", participants);
    }

    
    /**
     * @param contactKey the contact key of the current user
     * @return the other participant contact key
     */
    public String getOtherParticipantContactKey(final String contactKey) {
        // Here an empty eventKey counts as a private room, as in generateUnicId.
        if (!Utils.isEmpty(eventKey)) {
            return null; // That's a group chat room, there is no other participant.
        }

        if (lastMessage == null) {
            return null; // New chat room!!!
        }
        
        // Needs a non-null sender contact key on the last message. If the current user sent it,
        // the recipient is the other participant.
        if (lastMessage.getFromContactKey().equals(contactKey)) {
            return lastMessage.getToContactKey();
        }

        return lastMessage.getFromContactKey();
    }


    public boolean isReadBy(final String senderContactKey) {
        if (readBy == null) {
            return false;
        }
        
        return readBy.contains(senderContactKey);
    }

    
    /**
     * Adds the contact key to the chat room "readBy" list in
     * case this list does not contain it yet.
     * @param senderContactKey the key to be added
     */
    public void addReadBy(final String senderContactKey) {
        if (readBy == null) {
            readBy = new LinkedList<String>();
        }
        
        // Duplicates are skipped, so the list behaves like a set.
        if (!readBy.contains(senderContactKey)) {
            readBy.add(senderContactKey);
        }
    }

    
    /**
     * Removes the contact key from the list if it exists there.
     * @param senderContactKey the key to be removed
     */
    public void removeReadBy(final String senderContactKey) {
        if (readBy == null) {
            return;
        }
        
        // Removes one occurrence, which is all of them as long as entries came only through
        // addReadBy.
        readBy.remove(senderContactKey);
    }


    @Override
    public String toString() {
        return "EChatRoomModel [eventKey=" + eventKey + ", eventName=" +
               eventName + ", participants=" + participants + ", registered=" +
               registered + ", lastMessage=" + lastMessage + ", readBy=" + readBy +
               ", contact=" + otherContact + "]\n";
    }

    
}
