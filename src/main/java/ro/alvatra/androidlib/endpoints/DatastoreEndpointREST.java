/*
 * Offers the same datastore operations as the Lambda endpoint, but over the REST service provided
 * by EAbstractRestServiceEndpoint. Each method wraps one getService() call in an NTaskOperation
 * and passes it to runInBackground with the caller's NAsyncCallback, and optionally a
 * LoadingProgressType. None of these calls pass a session ID. The device ID is forwarded on update
 * and setStarred, and delete clears the entity cache when the response status is 1.
 */
package ro.alvatra.androidlib.endpoints;

import android.content.Context;
import android.util.Log;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.io.IOException;
import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;

public class DatastoreEndpointREST extends EAbstractRestServiceEndpoint implements IDatastoreEndpoint {


    public DatastoreEndpointREST(Context context, String domainBec, String serviceUrl, String endpointName) {
        super(context, domainBec, serviceUrl, endpointName);
    }

    /**
     * userProfile is dereferenced for its user name inside the task, so a null profile fails when
     * the task runs rather than at this call.
     */
    @Override
    public void saveUserPreferences(final EUserProfileModel userProfile, boolean syncData, NAsyncCallback<ResponseInfo> resultCallback) {
        runInBackground(new NTaskOperation<ResponseInfo>("saveUserPreferences") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                return getService().saveUserPreferences(userProfile, userProfile.getUserName());
            }
        }, resultCallback);
    }

    @Override
    public void readAppInitData(NAsyncCallback<AppInitData> resultCallback) {
        // No tracking or null checks are done here: whatever the service returns, including null,
        // becomes the task result.
        runInBackground(new NTaskOperation<AppInitData>("readAppInitData") {
            @Override
            public AppInitData executeOperation() throws IOException {
                return getService().readAppInitData();
            }
        }, resultCallback);
    }

    /**
     * Delegates with null filterOptions.
     */
    @Override
    public <O extends ObjectModel> void getEntityObject(String entityClassName, String key, String methodName, NAsyncCallback<O> callback) {
        getEntityObject(entityClassName, key, methodName, null, callback);
    }

    /**
     * Builds a one-result FilterModel with label "0", the class name, the key as parameter and
     * size 1, then resolves it through getEntities. A null methodName becomes
     * "EFTSDataSource<>getEObjectByKey".
     */
    public <O extends ObjectModel> void getEntityObject(String entityClassName, String key, String methodName, String filterOptions, final NAsyncCallback<O> callback) {
        FilterModel fm = new FilterModel();
        fm.setFilterLabelID("0");
        fm.setEntityClassName(entityClassName);
        if (methodName == null)
            methodName = "EFTSDataSource<>getEObjectByKey";
        fm.setFilterMethodName(methodName);
        fm.setFilterParameter(key);
        fm.setSize(1);
        getEntities(fm, new NAsyncCallback<ObjectModelList>() {

            @Override
            public void onSuccess(ObjectModelList result, String operation) {
                Log.i(TAG, "Get entity object results: " + (result != null ? result.getEntities() : null));
                // No match, or a null list, is delivered as onSuccess with null, not as a failure.
                if (result == null || result.getEntities() == null || result.getEntities().size() == 0) {
                    callback.onSuccess(null, "get entity object");
                    return;
                }

                // Only the first entity is handed on through an unchecked cast. An exception here
                // or inside the caller's onSuccess is logged and not sent to onFailure.
                try {
                    O results = (O) result.getEntities().get(0);
                    callback.onSuccess(results, "get entity object");
                } catch (Exception e) {
                    Log.e(TAG, "get entity object", e);
                }
            }

            // Errors from getEntities reach the caller unchanged.
            @Override
            public void onFailure(Throwable ex, String operation) {
                callback.onFailure(ex, operation);
            }

        });

    }


    @Override
    public void getEntities(final FilterModel requestModel, NAsyncCallback<ObjectModelList> resultsCallback) {
        // The operation name is "getEntities " plus the class name, with a space. requestModel
        // must be non-null because it is read before queuing, and the second service argument is
        // always null.
        runInBackground(new NTaskOperation<ObjectModelList>("getEntities " + requestModel.getEntityClassName()) {
            @Override
            public ObjectModelList executeOperation() throws IOException {
                return getService().getEntities(requestModel, null);
            }
        }, resultsCallback);
    }

    @Override
    public void getEntities(final List<String> eObjectKeys, final String entityClassName, NAsyncCallback<ObjectModelList> resultsCallback) {
        // Uses the same operation name format as the filter form, so both lookups carry the same
        // label for a given class.
        runInBackground(new NTaskOperation<ObjectModelList>("getEntities " + entityClassName) {
            @Override
            public ObjectModelList executeOperation() throws IOException {
                return getService().getEntities(eObjectKeys, entityClassName);
            }
        }, resultsCallback);
    }

    /**
     * Defaults to LoadingProgressType.LOADING.
     */
    @Override
    public void insertEntity(final ObjectModel entity, NAsyncCallback<ResponseInfo> resultCallback) {
        insertEntity(entity, LoadingProgressType.LOADING, resultCallback);
    }

    @Override
    public void insertEntity(final ObjectModel entity, LoadingProgressType loadingType, NAsyncCallback<ResponseInfo> resultCallback) {
        runInBackground(new NTaskOperation<ResponseInfo>("insertEntity") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                return getService().insert(entity);
            }
        }, resultCallback, loadingType);
    }

    @Override
    public void updateEntity(final ObjectModel entity, String deviceId, NAsyncCallback<ResponseInfo> resultCallback) {
        // Defaults to LOADING, whereas the Lambda endpoint defaults updates to MODAL_PROGRESS.
        updateEntity(entity, deviceId, LoadingProgressType.LOADING, resultCallback);
    }

    @Override
    public void updateEntity(final ObjectModel entity, final String deviceId, LoadingProgressType loadingType, NAsyncCallback<ResponseInfo> resultCallback) {
        runInBackground(new NTaskOperation<ResponseInfo>("updateEntity") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                // The device ID is sent with the entity.
                return getService().update(entity, deviceId);
            }
        }, resultCallback, loadingType);
    }

    @Override
    public void setStarred(final String entityName, final ObjectModel eObject, final boolean starred, final String deviceId, NAsyncCallback<ResponseInfo> resultCallback) {
        // Always runs with LoadingProgressType.NONE; the device ID travels with the entity name,
        // object and flag.
        runInBackground(new NTaskOperation<ResponseInfo>("setStarred") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                return getService().setStarred(entityName, eObject, starred, deviceId);
            }
        }, resultCallback, LoadingProgressType.NONE);
    }

    @Override
    public void delete(final List<String> keyList, final String entityName, NAsyncCallback<ResponseInfo> resultCallback) {
        delete(keyList, entityName, LoadingProgressType.LOADING, resultCallback);
    }

    @Override
    public void delete(final List<String> keyList, final String entityName, LoadingProgressType loadingType, NAsyncCallback<ResponseInfo> resultCallback) {
        runInBackground(new NTaskOperation<ResponseInfo>("delete") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                // Calling keyList.toString() makes a null keyList throw here, inside the task,
                // before any request is sent.
                Log.i(TAG_LOG, "Delete: " + keyList.toString());
                ResponseInfo responseInfo = getService().deleteList(keyList, entityName, null);
                // The cache is cleared only for status 1, before the response is returned, so the
                // callback runs after the cache is cleared.
                if (responseInfo != null && responseInfo.getStatus() == 1)
                    EDatasource.clearCache(entityName);
                return responseInfo;
            }
        }, resultCallback, loadingType);
    }

    @Override
    public void executeAction(ActionRequest actionRequest, NAsyncCallback<ActionResponse> resultCallback) {
        executeAction(actionRequest, LoadingProgressType.LOADING, resultCallback);
    }

    @Override
    public void executeAction(final ActionRequest actionRequest, LoadingProgressType loadingType, NAsyncCallback<ActionResponse> resultCallback) {
        runInBackground(new NTaskOperation<ActionResponse>("executeAction") {
            @Override
            public ActionResponse executeOperation() throws IOException {
                // The first and third arguments to the service's executeAction are passed as null.
                return getService().executeAction(null, actionRequest, null);
            }
        }, resultCallback, loadingType);
    }

    @Override
    public String getServiceName() {
        return "EvtDatastoreEndpointRest";
    }
}
