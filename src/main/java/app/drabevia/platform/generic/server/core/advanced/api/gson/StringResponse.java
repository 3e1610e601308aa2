/*
 * Wraps one string field and converts lists to and from it: toStringResponse copies the list, puts
 * callerId first and joins with "<s>", and toList splits on "<s>". Both return null for null
 * input.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.Utils;

import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class StringResponse {

	public static final String OK = "ROK";
	
	public String string;
	
	public StringResponse() {
	}
	
	public StringResponse(String string) {
		this.string = string;
	}
	
	public static StringResponse toStringResponse(List<String> l, String callerId) {
		if(l == null) {
			return null;
		}
		// Copying keeps the caller's list unchanged when callerId is inserted.
		List<String> strList = new LinkedList<String>(l);
		strList.add(0, callerId);
		StringResponse sResponse = new StringResponse();
		sResponse.string = Utils.convertStringListToString(strList, "<s>");
		return sResponse;
	}
	
	public static List<String> toList(StringResponse sResponse) {
		if(sResponse == null) {
			return null;
		}
		return Utils.convertStringToStringList(sResponse.string, "<s>");
	}
}
