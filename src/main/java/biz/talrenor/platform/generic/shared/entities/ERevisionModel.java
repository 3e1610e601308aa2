/*
 * Represents a revision of another entity, filled either through setters or by copying an
 * ENotificationModel. The notification's keys, entity type, date, owner, message and star flag are
 * mapped onto revision fields. Unlike the sibling entities, its fields carry no persistence
 * annotations.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;

@FatTableEntityName(name = "Revision")
public class ERevisionModel extends EObjectModel  implements IsSerializable {

	private String entityKey; 
	private String revisionEntityKey; 
	private String revisionEntityName; // Entity Class name
	/**
	 * Holds the Java field name revisionEntityName, not a generic column name as the FIELD
	 * constants of other entities do.
	 */
	public static final String REVISION_ENTITY_NAME = "revisionEntityName";
 		
	private String userEmail;	
	private Date modified;
	private String message;
	
	public ERevisionModel() {
		super();
	}
		
	/**
	 * Copies a notification: its key becomes this revision's key, the slave key becomes
	 * revisionEntityKey, the master key becomes entityKey, the master entity type becomes
	 * revisionEntityName, and the owner becomes userEmail. A null notification throws
	 * NullPointerException at the first getter. setRevision(true) runs last to mark the object as
	 * a revision.
	 */
	public ERevisionModel(ENotificationModel notificationModel) {
		super();
		
		this.setKey(notificationModel.getKey());
		this.setRevisionEntityKey(notificationModel.getSlaveKey());
		this.setEntityKey(notificationModel.getMasterKey());
		this.setRevisionEntityName(notificationModel.getMasterEntityType());
		this.setModified(notificationModel.getDate());
		this.setUserEmail(notificationModel.getOwner());
		this.setMessage(notificationModel.getMessage());
		
		this.setStarred(notificationModel.isStarred());
		
		this.setRevision(true);
	}
	
	public String getRevisionEntityName() {
		return revisionEntityName;
	}

	public void setRevisionEntityName(String revisionEntityName) {
		this.revisionEntityName = revisionEntityName;
	}
	
	public Date getModified() {
		return modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public String getUserEmail() {
		return userEmail;
	}

	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	
	public String getRevisionEntityKey() {
		return revisionEntityKey;
	}

	public void setRevisionEntityKey(String revisionEntityKey) {
		this.revisionEntityKey = revisionEntityKey;
	}
	
	public String getEntityKey() {
		return entityKey;
	}

	public void setEntityKey(String entityKey) {
		this.entityKey = entityKey;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	@Override
	public String toString() {
		return "Revision [ "+this.getKey()+", revisionEntityName=" + revisionEntityName + ", modified="
				+ modified + ", userEmail=" + userEmail  +"]";
	}

	/**
	 * String concatenation turns whatever getBec returns into text.
	 */
	@Override
	public String getVisualId() {
		return this.getBec()+"";
	}
}
