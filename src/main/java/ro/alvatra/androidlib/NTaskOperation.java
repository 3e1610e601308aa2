/*
 * Pairs an operation name with an abstract unit of work that returns a result of type O and may
 * throw IOException.
 */
package ro.alvatra.androidlib;

import java.io.IOException;

public abstract class NTaskOperation<O> {

	private String operationName;

	public NTaskOperation(String operationName) {
		this.operationName = operationName;
	}

	public String getOperationName() {
		return operationName;
	}

	public abstract O executeOperation() throws IOException;

}
