/*
 * Result of a cache operation: a status flag and a string value.
 */
package biz.talrenor.platform.generic.shared.protocol;

public class MemcacheOperationDataResponse {

	private boolean status;
	private String value;
	public boolean isStatus() {
		return status;
	}
	public void setStatus(boolean status) {
		this.status = status;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	
	/**
	 * Leaves status at its default of false, so only the value carries what the error was.
	 */
	public static MemcacheOperationDataResponse createErrorResponse(String value){
		MemcacheOperationDataResponse response = new MemcacheOperationDataResponse();
		response.setValue(value);
		return response;
	}
	
	/**
	 * Sets status to true along with the value.
	 */
	public static MemcacheOperationDataResponse createSuccesResponse(String value){
		MemcacheOperationDataResponse response = new MemcacheOperationDataResponse();
		response.setValue(value);
		response.setStatus(true);
		return response;
	}
	
	
	@Override
	public String toString() {
		return "MemcacheOperationDataResponse [status=" + status + ", value="
				+ value + "]";
	}
	
	
	
}
