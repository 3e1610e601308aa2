/*
 * Holds a named domain profile with a description and two lists of permission and notification
 * entries. Each list is kept both as strings and as EUserPermissionModel objects. The annotations
 * map the name, the description and the two string lists onto the generic columns named by the
 * FIELD_ constants, and the entity is marked as having revisions. The object lists carry no
 * persistence annotations, and no method in this class converts between them and the string lists,
 * so each form is set on its own.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@FatTableEntityName(name = "DomainProfile")
@HasRevisions(withRevisions = true)
public class EDomainProfileModel extends EObjectModel implements IsSerializable, Serializable {

	public final static String FIELD_NAME = "string1";
	public final static String FIELD_DESCRIPTION = "string2";

	/**
	 * The persistence annotations below refer to these constants, so changing one changes the
	 * column that the annotated field names.
	 */
	public final static String FIELD_PERMISSIONS = "list1";
	public final static String FIELD_NOTIFICATIONS = "list2";
	
	@Persistent
	@PersistenceName(columnName = EDomainProfileModel.FIELD_NAME)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String name;
	
	@Persistent
	@PersistenceName(columnName = EDomainProfileModel.FIELD_DESCRIPTION)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String description;

	/**
	 * Starts as an empty list, while permissions and notifications stay null until they are set.
	 */
	@Persistent
	@PersistenceName(columnName = EDomainProfileModel.FIELD_PERMISSIONS)
	private List<String> permissionsString = new LinkedList<String>(); 
	private List<EUserPermissionModel> permissions;

	@Persistent
	@PersistenceName(columnName = EDomainProfileModel.FIELD_NOTIFICATIONS)
	private List<String> notificationsString = new LinkedList<String>(); 
	private List<EUserPermissionModel> notifications;
	
	public final static String PROFILE_DEFAULT = "Ebas Default";
	public final static String PROFILE_EBAS_JURIDIC = "Ebas Juridic";
	public final static String PROFILE_BAROU = "Barou";
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public List<String> getPermissionsString() {
		return permissionsString;
	}
	public void setPermissionsString(List<String> permissionsString) {
		this.permissionsString = permissionsString;
	}
	
	public List<EUserPermissionModel> getPermissions() {
		return permissions;
	}
	public void setPermissions(List<EUserPermissionModel> permissions) {
		this.permissions = permissions;
	}
	
	public List<String> getNotificationsString() {
		return notificationsString;
	}
	public void setNotificationsString(List<String> notificationsString) {
		this.notificationsString = notificationsString;
	}
	
	public List<EUserPermissionModel> getNotifications() {
		return notifications;
	}
	public void setNotifications(List<EUserPermissionModel> notifications) {
		this.notifications = notifications;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Shows the profile by its name, which is null while no name has been set.
	 */
	@Override
	public String getVisualId() {
		return getName();
	}

	
	
}
