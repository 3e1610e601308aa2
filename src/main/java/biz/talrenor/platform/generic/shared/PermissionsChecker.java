/*
 * Answers whether a permission list holds an entry matching a type and value, optionally also an
 * application id, and whether that entry may be granted on. Each check scans the list in order,
 * and a null list always yields false. The profile-based helpers take the list from the session
 * profile and reduce to the module or action checks using the type constants below.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EUserPermissionModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import java.util.List;

public class PermissionsChecker
{

  /**
   * Type strings compared with EUserPermissionModel.getPermissionType; PermissionsUtils repeats
   * the same values.
   */
  public final static String TYPE_MODULE = "MODULE";
  public final static String TYPE_NOTIFICATION = "NOTIFICATION";
  public final static String TYPE_ROLE_ACTION = "ACTION";

  public static boolean hasPermission(EUserPermissionModel permission, List<EUserPermissionModel> permissions)
  {
    if(permissions == null) return false;
    
    // Returns on the first entry whose type and value both equal those of the given permission;
    // other fields such as the app id are not compared.
    for (EUserPermissionModel actualPerm : permissions)
      if(actualPerm.getPermissionType().equals(permission.getPermissionType()) && 
          actualPerm.getPermissionValue().equals(permission.getPermissionValue()))
        return true;
    
    return false;
  }
  
  public static boolean hasPermission(String permissionType, String permissionValue, List<EUserPermissionModel> permissions)
  {
    if(permissions == null) return false;
    
    for (EUserPermissionModel permission : permissions)
      if(permission.getPermissionType().equals(permissionType) && permission.getPermissionValue().equals(permissionValue)) return true;
    
    return false;
  }
  
  public static boolean hasPermission(String applicationId, String permissionType, String permissionValue, List<EUserPermissionModel> permissions){
    if(permissions == null) return false;
    // Type, value and app id must all match on the same entry.
    for (EUserPermissionModel permission : permissions)
      if( permission.getPermissionType().equals(permissionType) && 
          permission.getPermissionValue().equals(permissionValue) &&
          permission.getAppId().equals(applicationId)) return true;
    
    return false;
  }
  
  /** The application id is ignored. */
  @Deprecated
  public static boolean hasModulePermission(String applicationId, String moduleId, List<EUserPermissionModel> permissions)
  {
    if(permissions == null) return false;
    
    boolean hasPermission = false;
    
    // Matches only entries of type MODULE whose value equals the module id.
    for (EUserPermissionModel permission : permissions)
      if(permission.getPermissionType().equals(TYPE_MODULE) && permission.getPermissionValue().equals(moduleId)) 
        { hasPermission = true; break; }
    
    return hasPermission;
  }

  public static boolean userHasPermissionForModule(String moduleId, EUserProfileModel sessionProfile)
  {
    // Passes a null application id, which hasModulePermission does not read.
    return hasModulePermission(null, moduleId, sessionProfile.getPermissions());
  }

  public static boolean userHasPermissionForAction(String actionId, EUserProfileModel sessionProfile)
  {
    // Action permissions are stored under the ACTION type, so the action id is compared as the
    // permission value.
    return hasPermission(TYPE_ROLE_ACTION ,actionId, sessionProfile.getPermissions());
  }

  public static boolean canGrantPermission(String permType, String permValue, List<EUserPermissionModel> permissions)
  {
    if(permissions == null) return false;
    
    // Only the first entry matching type and value decides: if it cannot grant, a later matching
    // entry that can is never consulted; no match gives false.
    for (EUserPermissionModel permission : permissions)
      if(permission.getPermissionType().equals(permType) && permission.getPermissionValue().equals(permValue)) 
        return permission.canGrant();
    
    return false;
  }
}
