package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IncompatibleRemoteServiceException;
import com.google.gwt.user.client.rpc.StatusCodeException;

public abstract class AbstractRetry<T> implements IRetryCallback<T>{

	private static final int waitTime = 1000; //in milleseconds

	private ClientRetryExecutor retryExecutor;

	public AbstractRetry(ClientRetryExecutor retryExecutor) {
		this.retryExecutor = retryExecutor;
	}


	public void onFailure(Throwable e) {
		//consume all those excepetions which are common to entire application 
		if (handleExactFailure(e)) {
			permanentFail(e, false);
			return;
		}

		//else we reached maximum number of retries
		if (retryExecutor.retriesCompleted()) {
			//do it according to the the first exact error and do nothing with rest of the errors

			if (isConnectionLost(e)) {
				// The original error is logged if the connection-lost handling throws.
				try {//don't throw anything
					onConnectionLost();
					permanentFail(e, true);
				} catch (Exception ex) {
					logException(e, "on connection permanently lost");
				}
				return;
			}

			permanentFail(e, true);
			return;
		}

		//else retry
		retry(e);
	}

	protected void permanentFail(Throwable e, boolean logEvent) {
		//retries failed, if log is allowed
		if (logEvent) {
			logEventByEmail(e, retryExecutor.getOperationName());
		}
		if (isUnkownError(e)) {
			notifyResponse(getGenericFailureMessage());
		}
		onPermanentFailure(e);
	}

	protected void executeOperation() {
		try {
			retryExecutor.markRetry();// just to log number of retries
			retryExecutor.getRetryCallback().onOperationExec();
		} catch (Exception e) {
			logException(e, "on client retry");
		}

	}


	protected void retry(Throwable e) {
		//show the user to not to worry about failure
		//but this is final time, try to send email 
		if (retryExecutor.getCurrentRetry() == retryExecutor.getMaxRetryCount() - 1 || retryExecutor.isLogAllRetries()) {
			logEventByEmail(e, retryExecutor.getOperationName() + " - retry "
					+ retryExecutor.getCurrentRetry());
		}
		//schedule a time after every double wait of time
		scheduleTimer((int) Math.pow(2, retryExecutor.getCurrentRetry())* waitTime);
	}

	protected boolean handleExactFailure(Throwable e) {
		if (e instanceof SessionExpiredException) {
			handleSessionExpired();
			return true;
		}

		if (e instanceof MaxSessionsExceededException) {
			handleMaxSessionsExceeded();
			return true;
		}

		if (e instanceof PrivillagesException) {
			handlePrivillagesExeption();
			return true;
		}

		if (e instanceof IncompatibleRemoteServiceException) {
			handleIncompatibleService();
			return true;
		}
		
		
		if (e instanceof StatusCodeException) {
			return handleStatusCodeException(e);
		}


		return false;
	}

	public boolean handleStatusCodeException(Throwable e) {
		// Status 0 counts as handled only when retry-on-connection-lost is off; otherwise it falls
		// through to handleCustomStatusCode.
		if (((StatusCodeException) e).getStatusCode() == 0) {
			if (shouldShowConnectionMsg()) {
				onConnectionLost();
				return true;
			}
		}
		return handleCustomStatusCode(e);
	}

	protected int getStatusCode(Throwable e) {
		if (e instanceof StatusCodeException) {
			return ((StatusCodeException) e).getStatusCode();
		}

		// -1 marks an error that carries no HTTP status.
		return -1;
	}

	private boolean shouldShowConnectionMsg() {
		return !retryExecutor.isRetryOnConnectionLost();
	}

	protected boolean handleCustomStatusCode(Throwable e) {
		// Default false leaves other status codes to the retry path.
		return false;
	}


	public abstract void onPermanentFailure(Throwable e);

}
