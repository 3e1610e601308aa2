/*
 * Singleton that loads every registered endpoint in parallel and reports one overall result.
 * loadRegisteredServices records the registry size as total and starts each endpoint's
 * loadService. Every callback bumps success or failed and calls checkLoadedServices, which fires
 * the ServicesLoadedCallback once their sum reaches total. The counters and lists are reset only
 * by clearRegistryLoader.
 */
package ro.alvatra.androidlib.endpoints;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.NAsyncCallback;

public class EndpointServiceLoader {
	protected static EndpointServiceLoader instance;
	private final String TAG = getClass().getSimpleName();

	public static final String SERVICE_LOADED_SUCCESS_EXTRA = "evt.expert.androidlib.SERVICE_LOADED";
	public static final String SERVICE_LOADED_FAILURE_EXTRA = "evt.expert.androidlib.SERVICE_FAILURE";

	private List<EBaseServiceEndpoint> registry = new LinkedList<EBaseServiceEndpoint>();
	private ServicesLoadedCallback loadCallback;
	private List<String> failedServices = new LinkedList<String>();

	/**
	 * Updated from the endpoint callbacks; total is set in loadRegisteredServices.
	 */
	int failed = 0;
	int success = 0;
	int total = 0;

	protected EndpointServiceLoader() {
	}

	public void clearRegistryLoader() {
		registry = new LinkedList<EBaseServiceEndpoint>();
		failedServices = new LinkedList<String>();

		failed = 0;
		success = 0;
		total = 0;
	}

	public void registerService(EBaseServiceEndpoint service) {
		registry.add(service);
	}

	public void loadRegisteredServices(ServicesLoadedCallback callback) {
		loadCallback = callback;
		// Total is set before any endpoint starts, so a callback that answers early still compares
		// against the full count.
		total = registry.size();
		Log.i(TAG, "Loading registered services...");
		// With an empty registry no endpoint answers, so checkLoadedServices is called directly.
		for (int i = 0; i < registry.size(); i++) {
			loadService(registry.get(i));
		}
		if (total == 0) {
			checkLoadedServices();
		}
	}

	private void loadService(final EBaseServiceEndpoint se) {
		se.loadService(new NAsyncCallback<Void>() {
			public void onSuccess(Void result, String resultMessage) {
				success++;

				checkLoadedServices();
			}

			public void onFailure(Throwable caught, String actionCompletedName) {
				// Keeps the base callback's failure handling before counting the failure.
				super.onFailure(caught, actionCompletedName);
				failed++;
				// Collected names are logged when loading ends with a failure.
				failedServices.add(se.getServiceName());

				checkLoadedServices();
			}
		});
	}

	public boolean isLoadingSuccess() {
		// Before any load both values are 0, so this returns true.
		return total == success;
	}

	public boolean isLoadingPending() {
		return (success + failed) < total;
	}

	protected void checkLoadedServices() {
		// With total 3, the first two answers return here. On the third, three successes give
		// onFullServicesLoaded and any failure gives onServicesLoadingFail. loadCallback is set by
		// loadRegisteredServices, which must run first.
		if ((success + failed) < total) {
			return;
		}

		if (success == total) {
			Log.i(TAG, "All " + total + " endpoint services loaded!");
			loadCallback.onFullServicesLoaded();
		} else {
			Log.i(TAG, "Endpoint services loading failure for: " + failedServices.toString());
			loadCallback.onServicesLoadingFail();
		}
	}

	public static EndpointServiceLoader getInstance() {
		if (instance == null) {
			instance = new EndpointServiceLoader();
		}
		return instance;
	}
}
