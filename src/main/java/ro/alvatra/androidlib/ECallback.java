package ro.alvatra.androidlib;

/**
 * Define the callback functions for asynchronous requests.
 */
public abstract class ECallback<T> {

	public abstract void onSuccess(T object);

	public abstract void onFailure(Throwable t);
}
