package biz.talrenor.platform.generic.shared.protocol;

import biz.talrenor.platform.generic.shared.Params;

/**
 * Request to the datastore endpoint. The "action" param names the operation, and json carries
 * its packed payload (a filter, an entity or an action request).
 */
public class DatastoreDataRequest {
    private String sessionID;
    private Params params;
    private String json;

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
    public String getJson() {
        return json;
    }
    public void setJson(String json) {
        this.json = json;
    }
}
