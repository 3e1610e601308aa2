/*
 * Describes a change to one entity carried inside a channel object: which entity by key and class
 * name, which groups it concerns, the kind of change, and a message title, text and user email.
 */
package biz.talrenor.platform.generic.shared.entities.channel;

import java.util.List;

public interface IObjectEvent {

	/**
	 * The three change kinds for getType; setType accepts any string, so nothing here enforces
	 * them.
	 */
	public static final String DELETE = "delete";
	public static final String INSERT = "insert";
	public static final String UPDATE = "update";
	
	String getEntityKey();
	void setEntityKey(String entityKey);
	
	String getEntityClassName();
	void setEntityClassName(String entityClassName);
	
	List<String> getGroupsKeys();
	void setGroupsKeys(List<String> groupsKeys);
	
	String getType();
	void setType(String type);
	
	String getMessageTitle();
	void setMessageTitle(String messageTitle);
	
	String getMessageText();
	void setMessageText(String messageText);
	
	String getUserEmail();
	void setUserEmail(String userEmail);
}
