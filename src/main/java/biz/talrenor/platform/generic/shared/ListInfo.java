/*
 * Carries paging parameters for a list request, an offset and a maximum count, along with a query
 * id, the session's user profile, a message string and a map of extra string values that is
 * created on first write.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class ListInfo implements IsSerializable, Serializable {
	public int QueryID;
	
	public EUserProfileModel SessionProfile = null;
	
	private int maxCount = 0;
	private int offset = 0;
	private String message = "";

	// additional key/value data passed along with the list request
	private Map<String, String> additionalData = null;
	
	public int getMaxCount() {
		return maxCount;
	}
	public int getOffset() {
		return offset;
	}
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * Copies every field except additionalData, which stays null in the clone; SessionProfile is
	 * the same object reference, not a copy.
	 */
	public ListInfo cloneInstance() {
		ListInfo ret = new ListInfo();
		ret.setMaxCount(this.maxCount);
		ret.setMessage(this.message);
		ret.setOffset(this.offset);
		ret.QueryID = this.QueryID;
		ret.SessionProfile = this.SessionProfile;
		return ret;
	}
	
	public Map<String, String> getAdditionalData() {
		return additionalData;
	}

	public void addAdditionalData(String key, String value) {
		if (this.additionalData == null) {
			this.additionalData = new HashMap<String, String>();
		}
		this.additionalData.put(key, value);
	}
	public void addNanosecondsAdditionalData(String key, long value) {
		if (this.additionalData == null) {
			this.additionalData = new HashMap<String, String>();
		}
		// Integer division by 1000 twice turns nanoseconds into whole milliseconds, truncating:
		// 2,500,999 is stored as "2".
		this.additionalData.put(key, "" + value / 1000 / 1000);
	}
}
