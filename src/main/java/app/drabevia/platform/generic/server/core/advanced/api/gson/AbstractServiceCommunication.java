/*
 * Keeps one process-wide header map, shared by every subclass instance, and copies its entries
 * onto a connection whenever applyGlobalRequestHeaders is called; a null map, the initial value,
 * adds nothing.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import java.net.HttpURLConnection;
import java.util.Map;

public abstract class AbstractServiceCommunication {
	
	/**
	 * Stored by reference, so entries changed after setGlobalRequestHeaders affect every later
	 * connection.
	 */
	private static Map<String,String> globalRequestHeaders = null;
	
	public static void setGlobalRequestHeaders(Map<String,String> globalRequestHeaders) {
		AbstractServiceCommunication.globalRequestHeaders = globalRequestHeaders;
	}
	
	public static void applyGlobalRequestHeaders(HttpURLConnection conn) {
		if (globalRequestHeaders == null)
			return;
		
	    for (Map.Entry<String,String> entry : globalRequestHeaders.entrySet()) {
	    	conn.setRequestProperty(entry.getKey(), entry.getValue());
	    }
	}
}
