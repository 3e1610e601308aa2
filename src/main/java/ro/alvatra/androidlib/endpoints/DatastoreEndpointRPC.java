/*
 * Reaches the datastore through an RPC proxy of EvtDatastoreService, built by createRPCService
 * from the parent's cookie manager proxy. Each operation calls createRequest on the calling
 * thread, captures the RequestInfo in an NTaskOperation, and lets runInBackground run the proxy
 * call and report through NAsyncCallback. It offers fewer calls than the REST and Lambda
 * endpoints. Entities are addressed by Class objects for reads and by key for starring.
 */
package ro.alvatra.androidlib.endpoints;

import android.content.Context;
import android.util.Log;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.RequestInfo;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.platform.generic.shared.interfaces.EvtDatastoreService;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;
import ro.alvatra.androidlib.WebkitCookieManagerProxy;

public class DatastoreEndpointRPC extends EAbstractRPCServiceEndpoint<EvtDatastoreService>  {

  
    public DatastoreEndpointRPC(Context context, String domainBec, String serviceUrl, String endpointName) {
        super(context, domainBec, serviceUrl, endpointName);
    }


    /**
     * Builds the proxy for EvtDatastoreService from cookieManagerProxy, with "EvtDatastoreService"
     * as the name passed to newProxyInstante.
     */
    @Override
    protected EvtDatastoreService createRPCService(WebkitCookieManagerProxy cookieManagerProxy) {
        return newProxyInstante(cookieManagerProxy, EvtDatastoreService.class,"EvtDatastoreService");
    }

    /**
     * Passes null as methodName, so the default lookup method is used.
     */
    public <O extends ObjectModel> void getEntityObject(Class<O> entityClass, String key, final NAsyncCallback<O> callback) {
        getEntityObject(entityClass,key,null,callback);
    }

    /**
     * The entity class is sent by Class.getName(), the fully qualified name, so the server must
     * resolve that form. The rest of the filter matches the other endpoints: label "0", key as
     * parameter, size 1, and "EFTSDataSource<>getEObjectByKey" when methodName is null.
     */
    public <O extends ObjectModel> void getEntityObject(Class<O> entityClass, String key, String methodName, final NAsyncCallback<O> callback) {
        FilterModel fm = new FilterModel();
        fm.setFilterLabelID("0");
        fm.setEntityClassName(entityClass.getName());
        if (methodName == null)
            methodName = "EFTSDataSource<>getEObjectByKey";
        fm.setFilterMethodName(methodName);
        fm.setFilterParameter(key);
        fm.setSize(1);
        getEntities(fm, new NAsyncCallback<ObjectModelList>() {

            @Override
            public void onSuccess(ObjectModelList result, String operation) {
                Log.i(TAG, "Get entity object results: " + (result != null ? result.getEntities() : null));
                // A null or empty result reaches the caller as onSuccess with null.
                if (result == null || result.getEntities() == null || result.getEntities().size() == 0) {
                    callback.onSuccess(null, "get entity object");
                    return;
                }

                // Only the first entity is passed on. An exception here or inside the caller's
                // onSuccess is only logged.
                try {
                    O results = (O) result.getEntities().get(0);
                    callback.onSuccess(results, "get entity object");
                } catch (Exception e) {
                    Log.e(TAG, "get entity object", e);
                }
            }

            @Override
            public void onFailure(Throwable ex, String operation) {
                callback.onFailure(ex, operation);
            }
        });

    }

    public void getEntities(final FilterModel requestModel, NAsyncCallback<ObjectModelList> resultsCallback) {
        // The request is created once on the calling thread before queuing, and the task uses that
        // same value when it runs.
        final RequestInfo req = createRequest();
        runInBackground(new NTaskOperation<ObjectModelList>("getEntities " + requestModel.getEntityClassName()) {
            @Override
            public ObjectModelList executeOperation() {
                return getService().getEntities(req, requestModel);
            }
        }, resultsCallback);
    }




    /**
     * Uses runInBackground without a progress type, as do getEntities and updateEntity.
     */
    public void insertEntity(final ObjectModel entity, NAsyncCallback<ResponseInfo> resultCallback) {
        final RequestInfo req = createRequest();
        runInBackground(new NTaskOperation<ResponseInfo>("insertEntity") {
            @Override
            public ResponseInfo executeOperation() {
                return getService().insertEntity(req, entity);
            }
        }, resultCallback);
    }

    public void updateEntity(final ObjectModel entity, NAsyncCallback<ResponseInfo> resultCallback) {
        final RequestInfo req = createRequest();
        runInBackground(new NTaskOperation<ResponseInfo>("updateEntity") {
            @Override
            public ResponseInfo executeOperation() {
                return getService().updateEntity(req, entity);
            }
        }, resultCallback);

    }

    /**
     * Identifies the entity by key rather than by object and always runs with
     * LoadingProgressType.NONE.
     */
    public void setStarred(final String entityName, final String entityKey, final boolean starred, NAsyncCallback<ResponseInfo> resultCallback) {
        final RequestInfo req = createRequest();
        runInBackground(new NTaskOperation<ResponseInfo>("setStarred") {
            @Override
            public ResponseInfo executeOperation() {
                return getService().setStarred(req, entityName, entityKey, starred);
            }
        }, resultCallback, LoadingProgressType.NONE);
    }

    /**
     * Contact preference saves always run with MODAL_PROGRESS.
     */
    public void saveUserContactPreferences(final EContactModel contact, NAsyncCallback<ResponseInfo> resultCallback) {
        final RequestInfo req = createRequest();
        runInBackground(new NTaskOperation<ResponseInfo>("saveUserContactPreferences") {
            @Override
            public ResponseInfo executeOperation() {
                return getService().saveUserContactPreferences(req, contact);
            }
        }, resultCallback, LoadingProgressType.MODAL_PROGRESS);
    }

    private RequestInfo createRequest() {
        return null;
    }


}
