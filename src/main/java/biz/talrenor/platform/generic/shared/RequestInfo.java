/*
 * GWT-serializable request wrapper carrying the caller's session profile; the public no-argument
 * constructor lets GWT RPC create it during deserialization.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import com.google.gwt.user.client.rpc.IsSerializable;

public class RequestInfo implements IsSerializable{
  
  private EUserProfileModel sessionProfile;
  
  public RequestInfo(){}

  public EUserProfileModel getSessionProfile() {
    return sessionProfile;
  }

  public void setSessionProfile(EUserProfileModel sessionProfile) {
    this.sessionProfile = sessionProfile;
  }
}
