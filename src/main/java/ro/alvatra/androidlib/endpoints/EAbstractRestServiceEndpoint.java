/*
 * Base for REST endpoints. initService builds a RestServiceCommunication from the domain value and
 * the concatenated service URL. loadService runs that init on an AsyncTask background thread and
 * reports to the callback on the UI thread. Subclasses reach the object through getService, which
 * is null until init has run.
 */
package ro.alvatra.androidlib.endpoints;

import android.content.Context;
import android.os.AsyncTask;

import app.drabevia.platform.generic.server.core.advanced.api.gson.RestServiceCommunication;

import ro.alvatra.androidlib.NAsyncCallback;

public abstract class EAbstractRestServiceEndpoint extends EBaseServiceEndpoint {
	private RestServiceCommunication service;

	public EAbstractRestServiceEndpoint(Context context, String baseUrl, String servicePath, String domainBec) {
		super(context, baseUrl, servicePath, domainBec);
	}

	@Override
	public void initService() {
		// Each call replaces the previous object, so a repeated load rebuilds the client.
		service = new RestServiceCommunication(getDomainBec(), getServiceUrl());
	}

	protected RestServiceCommunication getService() {
		return service;
	}

	@Override
	public Object getServiceObject() {
		return service;
	}

	@Override
	public void loadService(final NAsyncCallback<Void> callback) {
		new AsyncTask<Void, Void, Void>() {
			Throwable ex;

			protected Void doInBackground(Void... params) {
				try {
					initService();
				} catch (Throwable throwable) {
					ex = throwable;
				}

				return null;
			}

			@SuppressWarnings("incomplete-switch")
			protected void onPostExecute(Void se) {
				// The null check runs before the throwable check. A failed first init is therefore
				// reported as a NullPointerException, while a failed re-init with an older service
				// still set is reported with the real throwable.
				if (service == null) {
					callback.onFailure(new NullPointerException("Could not create proxy service!"), "Init service");
					return;
				}
				if (se == null && ex == null) {
					callback.executeSuccess(se, "Init service");
					return;
				}
				if(se!=null){
					callback.executeSuccess(se, "Init service");
				} else {
					callback.onFailure(ex, "Init service");
				}

			}
		}.execute(new Void[0]);
	}
}
