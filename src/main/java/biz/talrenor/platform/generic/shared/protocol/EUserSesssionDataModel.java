/*
 * Session record that pairs a session ID with the user's profile, as an EObjectModel whose unique
 * ID is the session ID itself.
 */
package biz.talrenor.platform.generic.shared.protocol;

import biz.talrenor.platform.generic.shared.entities.EObjectModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

public class EUserSesssionDataModel extends EObjectModel{

    private String sessionID;
    private EUserProfileModel userProfile;

    public String getSessionID() {
        return sessionID;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
    public EUserProfileModel getUserProfile() {
        return userProfile;
    }
    public void setUserProfile(EUserProfileModel userProfile) {
        this.userProfile = userProfile;
    }


    /**
     * Returns sessionID directly, so records with the same session get the same ID, and a null
     * session gives a null ID.
     */
    @Override
    public String generateUnicId(){
        return sessionID;
    }

    @Override
    public String toString() {
        return "EUserSesssionDataModel [sessionID=" + sessionID
                + ", userProfile=" + userProfile + "]";
    }
}
