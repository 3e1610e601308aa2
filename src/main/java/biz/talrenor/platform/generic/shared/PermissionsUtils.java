/*
 * Builds and checks user permissions. The hasPermission overloads scan a list for a type and value
 * match, and readGroupLabelsPermissions parses a settings list into a map from group label to
 * MODULE and ACTION permissions. It builds those permissions with createPermission, so each is
 * active and grantable.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ESettingModel;
import biz.talrenor.platform.generic.shared.entities.EUserPermissionModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PermissionsUtils
{
	public static final String TYPE_MODULE = "MODULE";
	public static final String TYPE_NOTIFICATION = "NOTIFICATION";
	public static final String TYPE_ROLE_ACTION = "ACTION";
	
	public static boolean userHasPermissionForAction(EUserProfileModel sessionProfile, String actionId)
	{
		return hasPermission(TYPE_ROLE_ACTION, actionId, sessionProfile.getPermissions());
	}
	
	public static boolean hasPermission(EUserPermissionModel permission, List<EUserPermissionModel> permissions)
	{
		if(permissions == null) return false;
		
		for (EUserPermissionModel actualPerm : permissions)
			if(actualPerm.getPermissionType().equals(permission.getPermissionType()) && 
					actualPerm.getPermissionValue().equals(permission.getPermissionValue()))
				return true;
		
		return false;
	}
	
	public static boolean hasPermission(String permissionType, String permissionValue, List<EUserPermissionModel> permissions)
	{
		if(permissions == null) return false;
		
		for (EUserPermissionModel actualPerm : permissions)
			if(actualPerm.getPermissionType().equals(permissionType) && actualPerm.getPermissionValue().equals(permissionValue))
				return true;
			
		return false;
	}
	
	/**
	 * Note the argument order: the value comes first, then the type.
	 */
	public static EUserPermissionModel createPermission(String permissionValue, String permType)
	{
		EUserPermissionModel model = new EUserPermissionModel();
		model.setActive(true);
		model.setCanGrant(true);
		model.setPermissionType(permType);
		model.setPermissionValue(permissionValue);
		return model;
	}
	
	/** Each entry has the form "label;module1,module2;action1,action2". */
	public static Map<String, List<EUserPermissionModel>> readGroupLabelsPermissions(Map<String, String> settings)
	{
		Map<String, List<EUserPermissionModel>> result = new HashMap<String, List<EUserPermissionModel>>();
		// Entries are read from the settings under the key groupLbsPerm.
		List<String> groupLabelPermissions = ESettingModel.getListValues("groupLbsPerm", settings);
		for (String oneGroupLabelPermissions : groupLabelPermissions)
		{
			// Skips entries with no semicolon or starting with one, since a label must come before
			// it.
			if(oneGroupLabelPermissions.indexOf(";") <= 0) continue;
			
			String[] split = oneGroupLabelPermissions.split(";");
			// String.split drops trailing empty parts, so "Sales;" yields one part and is skipped
			// as well.
			if(split.length <= 1) continue;
			
			List<EUserPermissionModel> labelPermissions = new LinkedList<EUserPermissionModel>();
			String label = split[0];
			// For "Sales;m1,m2;a1" the label is Sales, with modules m1 and m2 and action a1; the
			// third part is optional.
			List<String> modulesId = Utils.createList(split[1].split(","));
			List<String> actionIds = split.length > 2 ? Utils.createList(split[2].split(",")) : new LinkedList<String>();
			
			for (String modId : modulesId) 
				labelPermissions.add( createPermission(modId, TYPE_MODULE) );
			for (String actId : actionIds) 
				labelPermissions.add( createPermission(actId, TYPE_ROLE_ACTION) );
			
			// A label that appears twice keeps only the permissions of its last entry.
			result.put(label, labelPermissions);
		}
		
		return result;
	}
	
	

}
