/*
 * Base callback for named asynchronous operations: executeSuccess logs the operation name and then
 * hands the result to the subclass's onSuccess, while the default onFailure logs the throwable's
 * class name, the operation and the stack trace.
 */
package ro.alvatra.androidlib;

import android.util.Log;

import com.google.gwt.user.client.rpc.InvocationException;

public abstract class NAsyncCallback<T> {
	
	public static final String TAG = NAsyncCallback.class.getSimpleName();

	public abstract void onSuccess(T value, String operation);

	public void onFailure(Throwable throwable, String operation) {
		if (throwable instanceof InvocationException) {
			InvocationException gwtRpcEx = (InvocationException)throwable;
		}
		
		Log.e(TAG, throwable.getClass().getSimpleName() + " - Operation error: " + operation, throwable);
	}
	
	public void executeSuccess(T result, String operation) {
		Log.i(TAG, "Success: " + operation);
		onSuccess(result, operation);
	}
}
