/*
 * Unchecked exception with an optional message; being IsSerializable lets GWT RPC carry it across
 * to a client.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class MaxSessionsExceededException extends RuntimeException implements Serializable, IsSerializable {

    public MaxSessionsExceededException() {
        super();
    }

    public MaxSessionsExceededException(String message) {
        super(message);
    }
}
