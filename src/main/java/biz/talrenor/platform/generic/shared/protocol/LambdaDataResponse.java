/*
 * Reply that holds string parameters, a response code and message, and an untyped result list. The
 * success factory sets code 1 with OK, and the error factory stores the given code and message.
 * Neither factory sets results, so they stay null until setResults is called.
 */
package biz.talrenor.platform.generic.shared.protocol;

import java.util.LinkedList;
import java.util.Map;

public class LambdaDataResponse {

    private Map<String, String> params;
    /**
     * An Integer rather than an int, so a response built without a factory has a null code.
     */
    private Integer responseCode;
    private String responseMessage;
    /**
     * Raw LinkedList with no element type, so callers cast the elements themselves.
     */
    private LinkedList results =null;

    public Map<String, String> getParams() {
        return params;
    }
    public void setParams(Map<String, String> params) {
        this.params = params;
    }
    public Integer getResponseCode() {
        return responseCode;
    }
    public LinkedList getResults() {
        return results;
    }
    public void setResults(LinkedList results) {
        this.results = results;
    }
    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }
    public String getResponseMessage() {
        return responseMessage;
    }
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public static LambdaDataResponse createSuccessResponse(Map<String, String> params){
        LambdaDataResponse response = new LambdaDataResponse();
        response.setParams(params);
        response.setResponseCode(1);
        response.setResponseMessage("OK");
        return response;
    }

    public static LambdaDataResponse createErrorResponse(int responseCode, String responseMessage, Map<String, String> params){
        LambdaDataResponse response = new LambdaDataResponse();
        response.setParams(params);
        response.setResponseCode(responseCode);
        response.setResponseMessage(responseMessage);
        return response;
    }

    /**
     * Leaves results out of the text.
     */
    @Override
    public String toString() {
        return "LambdaDataResponse [params=" + params + ", responseCode="
                + responseCode + ", responseMessage=" + responseMessage + "]";
    }

}
