/*
 * Carries the outcome of a service call: a response code and message, the result objects and a map
 * of string parameters. Both factories take the request but never read it. Error responses get
 * null results, and success responses get code 1 with OK.
 */
package biz.talrenor.platform.generic.shared.protocol;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class APIServiceResponse {


    public int getResponseCode() {
        return responseCode;
    }
    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
    public String getResponseMessage() {
        return responseMessage;
    }
    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
    public List<ObjectModel> getResults() {
        return results;
    }
    public void setResults(List<ObjectModel> results) {
        this.results = results;
    }
    private int responseCode;
    private String responseMessage;
    /**
     * The empty default is replaced by both factories; the error factory sets it to null.
     */
    private List<ObjectModel> results = new LinkedList<ObjectModel>();
    private Map<String, String> params;

    public Map<String, String> getParams() {
        return params;
    }
    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    /**
     * request is not read here, so null is accepted; results become null, and toString then shows
     * null.
     */
    public static APIServiceResponse createErrorResponse(APIServiceRequest request, int responseCode, String responseMessage, Map<String, String> params){
        APIServiceResponse response = new APIServiceResponse();
        response.setResponseCode(responseCode);
        response.setResponseMessage(responseMessage);
        response.setResults(null);
        response.setParams(params);
        return response;
    }


    /**
     * Code 1 and OK mark success; results and params are stored as given.
     */
    public static APIServiceResponse createSuccessResponse(APIServiceRequest request, List<ObjectModel> results, Map<String, String> params){
        APIServiceResponse response = new APIServiceResponse();
        response.setParams(params);
        response.setResponseCode(1);
        response.setResponseMessage("OK");
        response.setResults(results);
        return response;
    }



    /**
     * Shows the number of results instead of the objects, and the text null when results is null.
     */
    @Override
    public String toString() {
        String resultCount = "null";
        if(results!=null) {
            resultCount = String.valueOf(results.size());
        }
        return "APIServiceResponse [results=" +resultCount
                + ", responseCode=" + responseCode + ", responseMessage="
                + responseMessage + ", params=" + params + "]";
    }







}
