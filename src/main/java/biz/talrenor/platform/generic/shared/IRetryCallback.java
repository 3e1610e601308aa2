/*
 * Contract for a remote-call callback typed by its result R: it classifies a failure as unknown or
 * a lost connection, reacts to privilege, session, session-limit and service-compatibility
 * failures, delivers the result or error, schedules a timer by a delay in milliseconds, and logs.
 */
package biz.talrenor.platform.generic.shared;

public interface IRetryCallback<R> {

	public abstract boolean isUnkownError(Throwable t);
	public abstract boolean isConnectionLost(Throwable t);
	public abstract void handlePrivillagesExeption();
	public abstract void handleSessionExpired();
	public abstract void handleMaxSessionsExceeded();
	public abstract void handleIncompatibleService();
	public abstract void notifyResponse(String message);
	public abstract void onSuccess(R result);
	public abstract void onFailure(Throwable t);
	public abstract void onConnectionLost();
	public abstract String getGenericFailureMessage();
	public abstract void scheduleTimer(int delayMillis);
	public abstract void logException(Throwable t, String message);
	public abstract void logEventByEmail(Throwable t, String message);
	
}
