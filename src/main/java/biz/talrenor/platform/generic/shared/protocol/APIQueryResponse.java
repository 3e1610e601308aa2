/*
 * Carries the outcome of an entity query back to the caller: the echoed request fields (entity
 * name, query and offset), the matched objects, an optional total count, and a response code with
 * a message. createErrorResponse gives null results and a null count, and createSuccessResponse
 * sets code 1 and OK and takes size from the results list. All fields are plain mutable
 * properties, so later setter calls can make size disagree with results.
 */
package biz.talrenor.platform.generic.shared.protocol;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.LinkedList;
import java.util.List;

public class APIQueryResponse {

    private int offset = 0;
    /**
     * A Long rather than a long, so null can mean that no count was supplied, as in error
     * responses.
     */
    private Long count = null;
    private String entityName;
    private String query;


    /**
     * Starts as an empty list, but both factories replace it; the error factory sets it to null.
     */
    private List<ObjectModel> results = new LinkedList<ObjectModel>();





    /**
     * Number of entries in results; the success factory takes it from results.size(), or uses 0
     * when results is null.
     */
    private int size = 0;

    /**
     * createSuccessResponse sets 1; error codes are whatever the caller passes, such as the values
     * in ApiErrorConstants.
     */
    private int responseCode;
    private String responseMessage;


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



    public String getEntityName() {
        return entityName;
    }
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public String getQuery() {
        return query;
    }
    public void setQuery(String query) {
        this.query = query;
    }

    public int getOffset() {
        return offset;
    }
    public void setOffset(int offset) {
        this.offset = offset;
    }


    public Long getCount() {
        return count;
    }
    public void setCount(Long count) {
        this.count = count;
    }


    public List<ObjectModel> getResults() {
        return results;
    }
    public void setResults(List<ObjectModel> results) {
        this.results = results;
    }


    public int getSize() {
        return size;
    }
    public void setSize(int size) {
        this.size = size;
    }


    /**
     * Prints the size of results instead of the objects, and N.A. when results is null.
     */
    @Override
    public String toString() {
        String resultsSize = results!=null ? results.size()+"": "N.A.";
        return "APIQueryResponse [entityName=" + entityName + ", query=" + query + ", offset="
                + offset + ", count=" + count + ", results=" +resultsSize
                + ", size=" + size + ", responseCode=" + responseCode + ", responseMessage="
                + responseMessage + "]";
    }



    /**
     * Echoes offset, query and entity name from the request, so request must not be null because
     * its getters are called directly.
     */
    public static APIQueryResponse createErrorResponse(APIQueryRequest request, int responseCode, String responseMessage){
        APIQueryResponse response = new APIQueryResponse();
        response.setCount(null);
        response.setResponseCode(responseCode);
        response.setResponseMessage(responseMessage);
        response.setOffset(request.getOffset());
        response.setSize(0);
        response.setQuery(request.getQuery());
        response.setResults(null);
        response.setEntityName(request.getEntityName());
        return response;
    }


    /**
     * For example, 25 results with a count of 120 give size 25 and count 120, while a null list
     * gives size 0 and null results.
     */
    public static APIQueryResponse createSuccessResponse(APIQueryRequest request, Long count, List<ObjectModel> results){
        APIQueryResponse response = new APIQueryResponse();
        response.setCount(count);
        response.setResponseCode(1);
        response.setResponseMessage("OK");
        response.setOffset(request.getOffset());
        if(results!=null) {
            response.setSize(results.size());
        } else {
            response.setSize(0);
        }
        response.setQuery(request.getQuery());
        response.setResults(results);
        response.setEntityName(request.getEntityName());
        return response;
    }



}
