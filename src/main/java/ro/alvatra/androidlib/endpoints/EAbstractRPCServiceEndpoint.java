package ro.alvatra.androidlib.endpoints;

import android.content.Context;
import android.os.AsyncTask;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.WebkitCookieManagerProxy;

public abstract class EAbstractRPCServiceEndpoint<I> extends EBaseServiceEndpoint {
	private I service;
	private String hostUrl;

	protected Class<I> serviceClass;

	protected final String TAG = getClass().getSimpleName();

	public EAbstractRPCServiceEndpoint(Context context, String baseUrl, String servicePath, String domainBec) {
		super(context, baseUrl, servicePath, domainBec);
	}

	@Override
	public void initService() {
		this.service = createRPCService(getCoreCookieManager());
	}

	/**
	 * Records the requested service class, which getServiceName reads, and then throws
	 * UnsupportedOperationException. Any subclass that calls it from createRPCService therefore
	 * fails inside initService, and loadService reports that failure.
	 */
	protected I newProxyInstante(WebkitCookieManagerProxy manager, Class<I> serviceClass, String serviceUiBaseUrl) {
		this.serviceClass = serviceClass;
		throw new UnsupportedOperationException("RPC proxy no longer supported");
	}

	protected abstract I createRPCService(WebkitCookieManagerProxy coreCookieManager);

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
				// The null service is checked first and reported as a new NullPointerException
				// failure. The captured throwable is passed on only when a service object already
				// exists.
				if (service == null) {
					callback.onFailure(new NullPointerException("Could not create proxy service!"), "Init service");
					return;
				}
				// doInBackground returns null, so se is null here and the outcome depends on ex
				// alone.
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

	protected I getService() {
		return service;
	}

	@Override
	public String getServiceName() {
		return serviceClass.getSimpleName();
	}

	protected String getHostUrl() {
		return hostUrl;
	}

	@Override
	public Object getServiceObject() {
		return service;
	}
}
