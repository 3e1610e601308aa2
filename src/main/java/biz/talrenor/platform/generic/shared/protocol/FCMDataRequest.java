package biz.talrenor.platform.generic.shared.protocol;

import biz.talrenor.platform.generic.shared.Params;

/**
 * Request to the push messages endpoint; the "operation" param names what to do.
 */
public class FCMDataRequest {
    private String sessionID;
    private Params params;

    public String getSessionID() {
        return sessionID;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
    public Params getParams() {
        return params;
    }
    public void setParams(Params params) {
        this.params = params;
    }
}
