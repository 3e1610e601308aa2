/*
 * A GWT-serializable result of a server call. It holds a status code, a message, an optional login
 * URL, an entity key, a session profile and a string map of extra parameters that is created
 * lazily. The create factories set only OK or NOT_OK plus a message, so other codes must be set
 * through setStatus.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;
import java.util.Map;

public class ResponseInfo implements IsSerializable
{
  private Map<String, String> params;
  
  public void addParam(String key, String value){
    // The map is created on the first addParam, so a response with no params carries null.
    if(params == null) params = new HashMap<>(); params.put(key, value); }
  public String readParam(String key){
    // Returns null both when no param was ever added and when the key is absent.
    return params == null ? null : params.get(key); }
  
  public static final int  NOT_LOGGED_IN = 0; // the session is expired
  public static final int             OK = 1;
  public static final int          NOT_OK = 2;
  public static final int   SERVER_ERROR = 3;
  
  /**
   * -1 matches none of the status constants, so a response whose status was never set can be told
   * apart.
   */
  private int status = -1;       // not yet set
  private String message;
  private String loginUrl;
  private String  entityKey;     // Used as unique id for the entity that was deleted/updated/added
  
  public  int getStatus(){ return status; }
  public void setStatus(int responseStatus){ this.status = responseStatus;  }
  
  public String getMessage() { return message; }
  public void setMessage(String message) { this.message = message; }
  
  public String getLoginUrl() { return loginUrl; }
  public void setLoginUrl(String url) { 
    this.loginUrl = url; }
  
  /** Used as unique id for the entity that was deleted/updated/added */
  public String getEntityKey() { return entityKey; }
  public void setEntityKey(String entityKey) { this.entityKey = entityKey; }
  
  public String toString(){
    return getStatus() + " -> " + getMessage();
  }
  
  /**
   * Public field with no accessor; nothing in this class assigns it.
   */
  public EUserProfileModel SessionProfile = null;
  
  public static ResponseInfo createSuccessResponse(){
    // Gives status OK with the message "OK".
    return create(true, "OK");
  }
  
  public static ResponseInfo createErrorResponse(String errorMsg){
    return create(false, errorMsg);
  }
  
  public static ResponseInfo create(boolean isSuccess){
    // Leaves the message null, which toStringMessage reports as "null message".
    return create(isSuccess, null);
  }
  
  public static ResponseInfo create(boolean isSuccess, String msg){
    ResponseInfo resp = new ResponseInfo();
            resp.setStatus(isSuccess ? ResponseInfo.OK : ResponseInfo.NOT_OK);
            resp.setMessage(msg);
    return resp;
  }
  
  public static String toStringMessage(ResponseInfo resp){
    return resp == null ? "null response" : resp.getMessage() == null ? "null message" : resp.getMessage();
  }
  
  public static String DELETE_SUCCESSFUL = "Delete successful";
  public static String DELETE_NOT_SUCCESSFUL = "Delete not successful";
  
  public static String UPDATE_SUCCESSFUL = "Update successful";
  public static String UPDATE_NOT_SUCCESSFUL = "Update not successful";
  
  public static String INSERT_SUCCESSFUL = "Insert successful";
  public static String INSERT_NOT_SUCCESSFUL = "Insert not successful";
}
