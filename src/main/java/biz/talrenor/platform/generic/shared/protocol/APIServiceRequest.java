package biz.talrenor.platform.generic.shared.protocol;

import java.util.Map;

/**
 * Generic service call: a session and free-form parameters.
 */
public class APIServiceRequest {
    private String sessionID;
    private Map<String, String> params;

    public String getSessionID() {
        return sessionID;
    }
    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
    public Map<String, String> getParams() {
        return params;
    }
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
