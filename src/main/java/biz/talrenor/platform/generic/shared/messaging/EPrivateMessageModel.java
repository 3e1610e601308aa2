package biz.talrenor.platform.generic.shared.messaging;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Holds data about private message
 * 
 */
@FatTableEntityName(name = EPrivateMessageModel.PERSISTANCE_NAME) 
public class EPrivateMessageModel extends EBaseMessageModel {
	
	
	 /**
     * the name of the table holding the private messages
     */
    public static final String PERSISTANCE_NAME = "PrivateMessage";
    
    /**
     * Uses stringA columns so it does not collide with string1 to string5 from the base model.
     */
    public static final String FIELD_FROM_USER = "stringA1";
    
    public static final String FIELD_TO_USER = "stringA2";
	
    //reserved fields
    
    /**
     * Some story telleing name that is shown to the user in case, that different id than the real is used for transmission obfuscation 
     * such as a pseudonim, registry id or anything that is not the real email
     */
    
    public static final String RESERVED_DATA_FIELD_FROM_NICKNAME = "fromNickanme";
    
    /**
     * The reserved-data keys are exact strings; the from-nickname key is "fromNickanme". Readers
     * and writers must use these constants, not retyped literals.
     */
    public static final String RESERVED_DATA_FIELD_TO_NICKNAME = "toNickname";
    
    public static final String RESERVED_DATA_FIELD_FROM_EMAIL = "fromEmail";
    
    public static final String RESERVED_DATA_FIELD_TO_EMAIL = "toEmail";
    
    public static final String RESERVED_DATA_FIELD_FROM_FULLNAME = "fromFullName";
    
    public static final String RESERVED_DATA_FIELD_TO_FULLNAME = "toFullName";
    
    
    @PersistenceName(columnName = FIELD_FROM_USER)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
	private String from;
    
    /**
     * Persisted without an explicit column name or keyword indexing, unlike from and to.
     */
    @Persistent
    private String parent;
    
    @PersistenceName(columnName = FIELD_TO_USER)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String to;
    
    /**
     * all users receiving the message
     */
    @Persistent
    List <String> participants = new LinkedList<String>();
    
    /**
     * @return the parent
     */
    public String getParent() {
        return parent;
    }
    /**
     * @param parent the parent to set
     */
    public void setParent(String parent) {
        this.parent = parent;
    }
    /**
     * @return the from
     */
    public String getFrom() {
        return from;
    }

    /**
     * Returns the stored list itself, so changes made by the caller change this message.
     */
    public List<String> getParticipants() {
        return participants;
    }
    
    /**
     * Stores the given reference as is; null replaces the default empty list.
     */
    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }
    
    /**
     * @param from the from to set
     */
    public void setFrom(String from) {
        this.from = from;
    }
    /**
     * @return the to
     */
    public String getTo() {
        return to;
    }
    /**
     * @param to the to to set
     */
    public void setTo(String to) {
        this.to = to;
    }
    
    /**
     * Compares the current user's email with from. A match returns to; any other user, including
     * one who is neither sender nor recipient, gets from. A null email throws
     * NullPointerException.
     */
    public String readCorespondentUser(EUserProfileModel currentUser)
    {
    	if (currentUser.getEmail().equals(from))
    		return to;
    	else
    		return  from;
    }
    
    /**
     * Prefers the correspondent's reserved nickname and falls back to the raw from or to value
     * when the key is absent.
     */
    public String readCorespondentUserNickname (EUserProfileModel currentUser)
    {
    	Map<String, String> reserved = getReservedDataMap();    	
    	if (currentUser.getEmail().equals(from))
    	{
    		String nick = reserved.get(RESERVED_DATA_FIELD_TO_NICKNAME);
    		return nick == null ?  to : nick;
    	}
    	else
    	{
    		String nick = reserved.get(RESERVED_DATA_FIELD_FROM_NICKNAME);
    		return nick == null ?  from : nick;
    	}
    }
    
    
    /**
     * Returns the from nickname, or from itself when no nickname is stored.
     */
    public String readFromNickname()
    {
    	Map<String, String> reserved = getReservedDataMap(); 
		String nick = reserved.get(RESERVED_DATA_FIELD_FROM_NICKNAME);
		return nick == null ?  from : nick;
    }
    
    /**
     * Returns the to nickname, or to itself when no nickname is stored.
     */
    public String readToNickname()
    {
    	Map<String, String> reserved = getReservedDataMap(); 
		String nick = reserved.get(RESERVED_DATA_FIELD_TO_NICKNAME);
		return nick == null ?  to : nick;
    }
}
