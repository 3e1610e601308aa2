/*
 * Flags an expired session as a PrivillagesException subtype that GWT RPC can serialize through
 * IsSerializable, using the no-argument constructor.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SessionExpiredException extends PrivillagesException implements IsSerializable {
	public SessionExpiredException() {
	}

	public SessionExpiredException(String msg) {
		super(msg);
	}

}
