/*
 * Keeps retry state for a named client operation. executeOperation stores the callback, records
 * the start time and runs the callback at once. Same-package code advances the counter through
 * markRetry and asks retriesCompleted whether to stop.
 */
package biz.talrenor.platform.generic.shared;

import java.util.Date;

/**
 * The counter is never reset here, so a reused instance keeps counting from earlier runs.
 */
public class ClientRetryExecutor {
	private boolean retryOnConnectionLost = true;
	private ClientRetryExecutor.OperationExecCallback retryCallback;
	private String operationName;
	private int maxRetryCount;
	private int currentRetry = 0;
	private Date startDate;
	private boolean logAllRetries = false;

	public interface OperationExecCallback {
		public void onOperationExec();
	}

	/**
	 * The default limit is 5 retries.
	 */
	public ClientRetryExecutor(String operationName) {
		this.operationName = operationName;
		this.maxRetryCount = 5;
	}

	public ClientRetryExecutor(String operationName, int maxRetryCount) {
		this.operationName = operationName;
		this.maxRetryCount = maxRetryCount;
	}

	public void executeOperation(ClientRetryExecutor.OperationExecCallback retryCallback) {
		this.retryCallback = retryCallback;
		this.startDate = new Date();
		retryCallback.onOperationExec();
	}

	public boolean isRetryOnConnectionLost() {
		return retryOnConnectionLost;
	}

	public void setRetryOnConnectionLost(boolean retryOnConnectionLost) {
		this.retryOnConnectionLost = retryOnConnectionLost;
	}

	public ClientRetryExecutor.OperationExecCallback getRetryCallback() {
		return retryCallback;
	}

	public String getOperationName() {
		return operationName;
	}

	public int getMaxRetryCount() {
		return maxRetryCount;
	}

	public void setMaxRetryCount(int maxRetryCount) {
		this.maxRetryCount = maxRetryCount;
	}
	
	int getCurrentRetry() {
		return currentRetry;
	}
	
	/**
	 * Package-private, so only code in this package can move the count forward.
	 */
	void markRetry() {
		this.currentRetry++;
	}
	
	/**
	 * True once the count reaches the limit. With a limit of 5, it turns true after the fifth
	 * markRetry. A limit of 0 makes it true from the start.
	 */
	public boolean retriesCompleted() {
		return currentRetry >= maxRetryCount;
	}

	public boolean isLogAllRetries() {
		return logAllRetries;
	}

	public void setLogAllRetries(boolean logAllRetries) {
		this.logAllRetries = logAllRetries;
	}
}
