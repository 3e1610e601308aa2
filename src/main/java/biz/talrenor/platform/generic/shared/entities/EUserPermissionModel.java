/*
 * Describes one permission as a type, a value, a canGrant flag and an active flag, with constants
 * for the ACTION, MODULE and NOTIFICATION types and the app id and key inherited from ObjectModel.
 * formatToString joins type, value, canGrant and app id with the shared permSplitter, giving for
 * example "MODULE reports true a1" with the default space.
 */
package biz.talrenor.platform.generic.shared.entities;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class EUserPermissionModel extends ObjectModel implements IsSerializable, Serializable {

	public static final String PERMISSION_TYPE_ROLE_ACTION = "ACTION";
	public static final String PERMISSION_TYPE_MODULE = "MODULE";
	public static final String PERMISSION_TYPE_NOTIFICATION = "NOTIFICATION";

	/**
	 * Public and non-final, so reassigning it changes formatToString output for every instance.
	 */
	public static String		permSplitter	= " ";
	
	/**
	 * New permissions start active; this flag appears in neither formatToString nor toString.
	 */
	private boolean isActive = true;
	
	private String permissionType;
	private String permissionValue;
	private boolean canGrant;

	public EUserPermissionModel() {
		super();
	}

	public String getPermissionType() {
		return permissionType;
	}

	public void setPermissionType(String permissionType) {
		this.permissionType = permissionType;
	}

	public String getPermissionValue() {
		return permissionValue;
	}

	public void setPermissionValue(String permissionValue) {
		this.permissionValue = permissionValue;
	}

	public boolean canGrant() {
		return canGrant;
	}

	public void setCanGrant(boolean canGrant) {
		this.canGrant = canGrant;
	}
	
	public boolean isActive() {
		return isActive;
	}
	
	public void setActive(boolean isActive) {
		this.isActive = isActive;
	}
	
	public String formatToString() {
		return getPermissionType() + permSplitter + getPermissionValue() + permSplitter + canGrant() + permSplitter + getAppId();
	}

	@Override
	public String toString() {
		return "UserPermission [permissionType=" + permissionType + ", permissionValue=" + permissionValue + ", canGrant=" + canGrant + ", appId=" + getAppId() + " (key:" + getKey() + ")]";
	}

}
