/*
 * Receives EndpointServiceLoader's single outcome: all services loaded, or some failed.
 */
package ro.alvatra.androidlib.endpoints;

public interface ServicesLoadedCallback {

	void onFullServicesLoaded();

	void onServicesLoadingFail();
}
