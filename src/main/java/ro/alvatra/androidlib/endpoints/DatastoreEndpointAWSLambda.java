/*
 * Sends datastore operations to an AWS Lambda backend through the AWSLambdaServiceCommunication
 * held by the parent endpoint. These cover user preferences, start-up data, entity reads, inserts,
 * updates, starring, deletes and actions. Each method wraps one service call in an NTaskOperation
 * and hands it to runInBackground with the caller's NAsyncCallback, so the call runs off the
 * calling thread and its result or exception goes to that callback. All calls except
 * getDriveTemplateContent read the session ID from AuthenticationEndpointAWSLambda inside the
 * task. getService() must already hold a service, set up through initService or loadService, or
 * the call fails with a NullPointerException inside the task.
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
import biz.talrenor.platform.generic.shared.protocol.LambdaDataResponse;

import java.io.IOException;
import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;

public class DatastoreEndpointAWSLambda extends EAbstractAWSLambdaServiceEndpoint implements IDatastoreEndpoint {
    private static final String TAG = "DatastoreEndLambda";

    public DatastoreEndpointAWSLambda(Context context, String domain, String serviceUrl, String endpointName) {
        super(context, domain, serviceUrl, endpointName);
    }

    @Override
    public void saveUserPreferences(final EUserProfileModel userProfile, boolean syncData, NAsyncCallback<ResponseInfo> resultCallback) {
        // The session ID is looked up inside executeOperation, so it reflects the session when the
        // background task runs, not when saveUserPreferences was called. userProfile.getUserName()
        // is sent as a separate argument, so a null userProfile throws inside the task.
        runInBackground(new NTaskOperation<ResponseInfo>("saveUserPreferences") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                try {

                    return getService().saveUserPreferences(AuthenticationEndpointAWSLambda.getSessionID(getContext()), userProfile, userProfile.getUserName());
                } catch (Exception npe) {
                    throw npe;
                }


            }
        }, resultCallback);
    }

    @Override
    public void readAppInitData(NAsyncCallback<AppInitData> resultCallback) {
        runInBackground(new NTaskOperation<AppInitData>("readAppInitData") {
            @Override
            public AppInitData executeOperation() throws IOException {

                try {

                    AppInitData appInitData = getService().readAppInitData(AuthenticationEndpointAWSLambda.getSessionID(getContext()));

                    // Email and nickname stay "n.a." unless the whole chain of appInitData, login
                    // data and userProfile or userContact is non-null. For example, a response
                    // with login data but no userContact is tracked with the real email and
                    // nickname "n.a.".
                    String userName = "n.a.";
                    if (appInitData != null && appInitData.getLoginData() != null && appInitData.getLoginData().userProfile != null) {
                        userName = appInitData.getLoginData().userProfile.getEmail();
                    }
                    String nickName = "n.a.";
                    if (appInitData != null && appInitData.getLoginData() != null && appInitData.getLoginData().userContact != null) {
                        nickName = appInitData.getLoginData().userContact.readNickname();
                    }


                    // Tracking is skipped when no EUIEventsTrackManager instance exists. The event
                    // name is this task's operation name, "readAppInitData", and status "0" marks
                    // a call that returned.
                    if (EUIEventsTrackManager.getInstance() != null)
                        EUIEventsTrackManager.getInstance().track(getOperationName(), new
                                String[]{"username", "nickname", "status"}, new String[]{userName, nickName, "0"});
                    return appInitData;
                } catch (Exception e) {
                    // Any failure, including a null service from getService(), is tracked with
                    // "n/a" values and status "1" and then rethrown, so the error still reaches
                    // the caller's callback.
                    if (EUIEventsTrackManager.getInstance() != null)
                        EUIEventsTrackManager.getInstance().track(getOperationName(), new
                                String[]{"username", "nickname", "status"}, new String[]{"n/a", "n/a", "1"});
                    throw e;
                }
            }
        }, resultCallback);
    }

    /**
     * Fetches one entity by key by building a FilterModel with label "0", size 1 and the key as
     * filter parameter, then delegating to getEntities. A null methodName falls back to
     * "EFTSDataSource<>getEObjectByKey". The list result is narrowed to a single object in the
     * nested callback.
     */
    @Override
    public <O extends ObjectModel> void getEntityObject(String entityClassName, String key, String methodName, final NAsyncCallback<O> callback) {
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
                // A null result, a null list or an empty list is reported as a success with null
                // rather than as a failure, so callers must test the value they receive.
                if (result == null || result.getEntities() == null || result.getEntities().size() == 0) {
                    callback.onSuccess(null, "get entity object");
                    return;
                }

                // Only the first entity is passed on; if the server returns three matches, the
                // other two are dropped. The cast is unchecked. An exception thrown here or inside
                // the caller's onSuccess is only logged under TAG and never sent to onFailure.
                try {
                    O results = (O) result.getEntities().get(0);
                    callback.onSuccess(results, "get entity object");
                } catch (Exception e) {
                    Log.e(TAG, "get entity object", e);
                }
            }

            // Errors from getEntities pass straight through with their original operation name.
            @Override
            public void onFailure(Throwable ex, String operation) {
                callback.onFailure(ex, operation);
            }
        });

    }


    /**
     * The operation name appends the entity class name with no separator, so a class name "Task"
     * gives "getEntitiesTask". requestModel must be non-null because its class name is read on the
     * calling thread before the task is queued.
     */
    @Override
    public void getEntities(final FilterModel requestModel, NAsyncCallback<ObjectModelList> resultsCallback) {
        runInBackground(new NTaskOperation<ObjectModelList>("getEntities" + requestModel.getEntityClassName()) {
            @Override
            public ObjectModelList executeOperation() throws IOException {
                try {
                    return getService().getEntities(AuthenticationEndpointAWSLambda.getSessionID(getContext()), requestModel, null);
                } catch (Exception npe) {
                    throw npe;
                }
            }
        }, resultsCallback);
    }

    /**
     * Looks entities up by an explicit key list instead of a filter. The keys and class name are
     * handed to the service unchanged, and the operation name is prefixed "getEntitiesByKeys".
     */
    @Override
    public void getEntities(final List<String> eObjectKeys, final String entityClassName, NAsyncCallback<ObjectModelList> resultsCallback) {
        runInBackground(new NTaskOperation<ObjectModelList>("getEntitiesByKeys" + entityClassName) {
            @Override
            public ObjectModelList executeOperation() throws IOException {
                try {
                    return getService().getEntities(AuthenticationEndpointAWSLambda.getSessionID(getContext()), eObjectKeys, entityClassName);
                } catch (Exception npe) {
                    throw npe;
                }
            }
        }, resultsCallback);
    }

    /**
     * Defaults to LoadingProgressType.LOADING.
     */
    @Override
    public void insertEntity(final ObjectModel entity, final NAsyncCallback<ResponseInfo> resultCallback) {
        insertEntity(entity, LoadingProgressType.LOADING, resultCallback);
    }

    /**
     * The loading type chosen by the caller is passed to runInBackground as its third argument.
     */
    @Override
    public void insertEntity(final ObjectModel entity, LoadingProgressType loadingType, final NAsyncCallback<ResponseInfo> resultCallback) {
        runInBackground(new NTaskOperation<ResponseInfo>("insertEntity") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                try {
                    return getService().insert(AuthenticationEndpointAWSLambda.getSessionID(getContext()), entity);
                } catch (Exception npe) {
                    throw npe;
                }
            }
        }, resultCallback, loadingType);
    }

    /**
     * The default progress type for updates here is MODAL_PROGRESS, while inserts and deletes
     * default to LOADING.
     */
    @Override
    public void updateEntity(final ObjectModel entity, String deviceId, NAsyncCallback<ResponseInfo> resultCallback) {
        updateEntity(entity, deviceId, LoadingProgressType.MODAL_PROGRESS, resultCallback);
    }

    @Override
    public void updateEntity(final ObjectModel entity, final String deviceId, LoadingProgressType loadingType, NAsyncCallback<ResponseInfo> resultCallback) {
        runInBackground(new NTaskOperation<ResponseInfo>("updateEntity") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                try {
                    return getService().update(AuthenticationEndpointAWSLambda.getSessionID(getContext()), entity);
                } catch (Exception npe) {
                    throw npe;
                }
            }
        }, resultCallback, loadingType);
    }

    /**
     * Always runs with LoadingProgressType.NONE, whatever the caller wants. The whole eObject is
     * sent along with the entity name and the starred flag.
     */
    @Override
    public void setStarred(final String entityName, final ObjectModel eObject, final boolean starred, String deviceId, NAsyncCallback<ResponseInfo> resultCallback) {
        runInBackground(new NTaskOperation<ResponseInfo>("setStarred") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                try {
                    return getService().setStarred(AuthenticationEndpointAWSLambda.getSessionID(getContext()), entityName, eObject, starred);
                } catch (Exception npe) {
                    throw npe;
                }
            }
        }, resultCallback, LoadingProgressType.NONE);
    }

    /**
     * Defaults to LoadingProgressType.LOADING.
     */
    @Override
    public void delete(final List<String> keyList, final String entityName, NAsyncCallback<ResponseInfo> resultCallback) {
        delete(keyList, entityName, LoadingProgressType.LOADING, resultCallback);
    }

    @Override
    public void delete(final List<String> keyList, final String entityName, LoadingProgressType loadingType, NAsyncCallback<ResponseInfo> resultCallback) {
        runInBackground(new NTaskOperation<ResponseInfo>("delete") {
            @Override
            public ResponseInfo executeOperation() throws IOException {
                try {
                    ResponseInfo responseInfo = getService().deleteList(AuthenticationEndpointAWSLambda.getSessionID(getContext()), keyList, entityName);
                    // The cache for entityName is cleared only when the response status equals 1.
                    // This happens inside the background task before the response is returned, so
                    // the callback runs after the cache is cleared. A null response or any other
                    // status leaves the cache as it was.
                    if (responseInfo != null && responseInfo.getStatus() == 1) {
                        EDatasource.clearCache(entityName);
                    }
                    return responseInfo;
                } catch (Exception npe) {
                    throw npe;
                }
            }
        }, resultCallback, loadingType);
    }

    /**
     * Defaults to LoadingProgressType.LOADING.
     */
    @Override
    public void executeAction(ActionRequest actionRequest, NAsyncCallback<ActionResponse> resultCallback) {
        executeAction(actionRequest, LoadingProgressType.LOADING, resultCallback);
    }

    @Override
    public void executeAction(final ActionRequest actionRequest, LoadingProgressType loadingType, NAsyncCallback<ActionResponse> resultCallback) {
        runInBackground(new NTaskOperation<ActionResponse>("executeAction") {
            @Override
            public ActionResponse executeOperation() throws IOException {
                try {
                    // The third argument to the service's executeAction is always null here.
                    return getService().executeAction(AuthenticationEndpointAWSLambda.getSessionID(getContext()), actionRequest, null);
                } catch (Exception npe) {
                    throw npe;
                }
            }
        }, resultCallback, loadingType);
    }

    /**
     * Unlike the other calls, this sends no session ID, only the document name and content type,
     * and any exception leaves executeOperation without being caught here.
     */
    public void getDriveTemplateContent(final String docName, final String contentType, NAsyncCallback<LambdaDataResponse> resultCallback) {
        runInBackground(new NTaskOperation<LambdaDataResponse>("Get drive template content") {
            @Override
            public LambdaDataResponse executeOperation() throws IOException {
                Log.i(TAG, "Get drive template content");
                return getService().getDriveTemplateContent(docName, contentType);
            }
        }, resultCallback);

    }

    @Override
    public String getServiceName() {
        return "DatastoreEndpointLambda";
    }
}
