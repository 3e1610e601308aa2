package ro.alvatra.androidlib;

import android.content.Context;
import android.util.Log;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.Date;
import java.util.HashMap;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.endpoints.IDatastoreEndpoint;

/**
 * Client side datasource able to connect to a server datastore endpoint.
 */
public class EDatasource extends AbstractClientDatasource {

	private static HashMap<FilterModel, ObjectModelList> cacheMap = new HashMap<FilterModel, ObjectModelList>();
	private static HashMap<FilterModel, Date> cacheExpirationMap = new HashMap<FilterModel, Date>();
	private static long expirationTime = 0; // cache entries expire immediately

	public EDatasource(Context context) {
		this(null, context);
	}

	private EDatasource(FilterModel filterModel, Context context) {
		super(filterModel, context);
	}

	@Override
	public void retrieveObjects(final ClientDatasourceCallback callback) {
		IDatastoreEndpoint dsEndpoint = EBaseAppContext.getDSEndpoint(getContext());
		final FilterModel cloned = getFilterModel().cloneInstance();
		if (isCached(cloned)) {
			ObjectModelList entities = cacheMap.get(cloned);
			if (entities != null) {
				Log.i(EDatasource.class.getSimpleName(), "Entities request from cache: " + cloned.getFilterMethodName() + " / " + cloned.getEntityClassName());
				callback.onDataRetrieved(entities);
				return;
			}
		}
		
		dsEndpoint.getEntities(getFilterModel(), new NAsyncCallback<ObjectModelList>() {

			@Override
			public void onSuccess(ObjectModelList result, String response) {
				ObjectModelList adjusted = adjustResult(result);
				if (result != null && result.getEntities() != null) {
					cacheMap.put(cloned, adjusted);
					cacheExpirationMap.put(cloned, new Date());
				}
				callback.onDataRetrieved(adjusted);
			}

			public void onFailure(Throwable throwable, String response) {
				super.onFailure(throwable, response);
				callback.onDataRetrieveError(throwable);
			};
		});
	}

	/**
	 * If a cache of this class is enabled and an update is done on the server
	 * by other clients (or services), this method will invalidate all cached
	 * filter models related to the provided entity class name. In order to
	 * avoid unnecessary refresh cycle and improve performance, use
	 * <em>clearCache(FilterModel)</em>.
	 */
	public static void clearCache(String entityClass) {
		for (FilterModel key : cacheMap.keySet()) {
			if (key.getEntityClassName().equals(entityClass)) {
				cacheExpirationMap.remove(key);
			}
		}
	}

	public static void clearCache(FilterModel filter) {
		cacheExpirationMap.remove(filter);
		cacheMap.remove(filter);
	}

	private boolean isCached(FilterModel cloned) {
		Date date = cacheExpirationMap.get(cloned);
		if (date != null && System.currentTimeMillis() - date.getTime() < expirationTime) {
			return true;
		}
		return false;
	}

	/**
	 * Override if additional adjustments are needed (i.e. remove header record)
	 */
	protected ObjectModelList adjustResult(ObjectModelList result) {
		return result;
	}

}
