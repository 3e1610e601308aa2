package ro.alvatra.androidlib.endpoints;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.List;

import ro.alvatra.androidlib.NAsyncCallback;

/**
 * Data operations on named entities. Every result or failure arrives through the given
 * NAsyncCallback.
 */
public interface IDatastoreEndpoint extends IAbstractServiceEndpoint {

    /**
     * Gets the entities.
     *
     * @param labels the labels
     * @param entityName the entity name
     * @param callback receives the entities
     */
    void getEntities(List<String> labels, String entityName, NAsyncCallback<ObjectModelList> callback);

    /**
     * Gets the entities.
     *
     * @param filter the filter
     * @param callback receives the entities
     */
    void getEntities(FilterModel filter, NAsyncCallback<ObjectModelList> callback);

    /**
     * Delete.
     *
     * @param labels the labels
     * @param entityName the entity name
     * @param callback receives the response info
     */
    void delete(List<String> labels, String entityName, NAsyncCallback<ResponseInfo> callback);
    /**
     * The LoadingProgressType overloads pick the indicator: NONE shows nothing, MODAL_PROGRESS
     * shows the progress bar, and LOADING shows the loading image.
     */
    void delete(List<String> labels, String entityName, LoadingProgressType loadingProgressType, NAsyncCallback<ResponseInfo> callback);

    /**
     * Insert entity.
     *
     * @param object the object
     * @param callback receives the response info
     */
    void insertEntity(ObjectModel object, NAsyncCallback<ResponseInfo> callback);
    /**
     * Same LoadingProgressType choice as delete, applied to inserting an entity.
     */
    void insertEntity(ObjectModel object, LoadingProgressType loadingProgressType, NAsyncCallback<ResponseInfo> callback);

    /**
     * Update entity.
     *
     * @param object the object
     * @param note the note
     * @param callback receives the response info
     */
    void updateEntity(ObjectModel object, String note, NAsyncCallback<ResponseInfo> callback);
    /**
     * Same LoadingProgressType choice as delete, applied to updating an entity with a note.
     */
    void updateEntity(ObjectModel object, String note, LoadingProgressType loadingProgressType, NAsyncCallback<ResponseInfo> callback);

    void saveUserPreferences(EUserProfileModel eUserProfileModel, boolean start, NAsyncCallback<ResponseInfo> callback);

    /**
     * Sets the starred.
     *
     * @param documentKey the document key
     * @param object the object
     * @param value the value
     * @param entityName the entity name
     * @param callback receives the response info
     */
    void setStarred(String documentKey, ObjectModel object, boolean value, String entityName, NAsyncCallback<ResponseInfo> callback);

    <O extends ObjectModel> void getEntityObject(String entityName, String entityKey, String note, NAsyncCallback<O> callback);

    /**
     * Reads the data the app needs at start, delivered as AppInitData.
     */
    void readAppInitData(NAsyncCallback<AppInitData> callback);

    /**
     * Execute action.
     *
     * @param actionRequest the request
     * @param callback receives the action response
     */
    void executeAction(ActionRequest actionRequest, NAsyncCallback<ActionResponse> callback);
    /**
     * Same LoadingProgressType choice as delete. buildGet below is required so GetBuilder can run
     * getEntities through this endpoint.
     */
    void executeAction(ActionRequest actionRequest, LoadingProgressType loadingProgressType, NAsyncCallback<ActionResponse> callback);

    <E> EBaseServiceEndpoint.GetBuilder buildGet(Class<E> aClass, String keyId);
}
