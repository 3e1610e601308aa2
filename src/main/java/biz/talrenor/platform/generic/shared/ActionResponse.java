/*
 * Carries the result of a server action through GWT RPC: a ResponseInfo with status and message,
 * an optional list of ObjectModel rows and a string parameter map. The two factory methods wrap a
 * ResponseInfo built by that class's own factories and leave data and params null until they are
 * set.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.List;
import java.util.Map;

public class ActionResponse implements IsSerializable {
    private ResponseInfo responseInfo;
    private List<ObjectModel> data;
    private Map<String, String> params;

    public void setParams(Map<String, String> params) {
	this.params = params;
    }

    public Map<String, String> getParams() {
	return params;
    }

    public ResponseInfo getResponseInfo() {
	return responseInfo;
    }

    public void setResponseInfo(ResponseInfo responseInfo) {
	this.responseInfo = responseInfo;
    }

    public List<ObjectModel> getData() {
	return data;
    }

    public void setData(List<ObjectModel> data) {
	this.data = data;
    }

    public static ActionResponse createErrorResponse(String message) {
	ResponseInfo responseInfo = ResponseInfo.createErrorResponse(message);
	ActionResponse actionResponse = new ActionResponse();
	actionResponse.setResponseInfo(responseInfo);

	return actionResponse;
    }

    public static ActionResponse createSuccessResponse() {
	ResponseInfo responseInfo = ResponseInfo.createSuccessResponse();
	ActionResponse actionResponse = new ActionResponse();
	actionResponse.setResponseInfo(responseInfo);

	return actionResponse;
    }

    /**
     * Returns -1 when no ResponseInfo is set, so a bare new ActionResponse reports status -1.
     */
    public int getStatus() {
	if (responseInfo != null) {
	    return responseInfo.getStatus();
	} else {
	    return -1;
	}
    }

    /**
     * Falls back to genericError as the message when no ResponseInfo is set.
     */
    public String getResponse() {
	if (responseInfo != null) {
	    return responseInfo.getMessage();
	} else {
	    return "genericError";
	}
    }

    // status 2 marks an error response
    public static boolean isStatusOK(ActionResponse response) {
	// Only a null response or status 2 fails; a response without ResponseInfo reports -1 and so
	// counts as OK.
	if ((response == null) || (response.getStatus() == 2)) {
	    return false;
	}

	return true;
    }

    @Override
    public String toString() {
	return "ActionResponse [responseInfo=" + responseInfo + ", data=" + data + ", params=" + params + "]";
    }

}
