/*
 * Unchecked exception for privilege failures, with an optional message.
 */
package biz.talrenor.platform.generic.shared;

import java.io.Serializable;

public class PrivillagesException extends RuntimeException implements Serializable{
	public PrivillagesException(){} public PrivillagesException(String msg){ super(msg); }
}
