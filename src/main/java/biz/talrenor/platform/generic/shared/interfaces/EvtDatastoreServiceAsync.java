package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.RequestInfo;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.List;

/**
 * Represents data storage
 */
public interface EvtDatastoreServiceAsync {

	/**
	 * Insert specified entity into System
	 * 
	 * @param requestInfo
	 * @param entity
	 *            entity for inserting
	 * @param callback
	 *            Receives response information about the result of this operation
	 */
	void insertEntity(RequestInfo requestInfo, ObjectModel entity, AsyncCallback<ResponseInfo> callback);

	/**
	 * Insert specified entity into System
	 * 
	 * @param entity
	 *            entity for inserting
	 * @param callback
	 *            Receives response information about the result of this operation
	 * 
	 */
	@Deprecated
	void insertEntity(ObjectModel entity, AsyncCallback<ResponseInfo> callback);

	/**
	 * Update specified Objects in System
	 * 
	 * @param requestInfo
	 * @param entity
	 *            entity to be updated
	 * @param callback
	 *            Receives response information about the result of this operation
	 * 
	 */
	void updateEntity(RequestInfo requestInfo, ObjectModel entity, AsyncCallback<ResponseInfo> callback);

	/**
	 * Update specified Objects in System
	 * 
	 * @param entity
	 *            entity to be updated
	 * @param callback
	 *            Receives response information about the result of this operation
	 */
	@Deprecated
	void updateEntity(ObjectModel entity, AsyncCallback<ResponseInfo> callback);

	/**
	 * Delete specified entities from System
	 * 
	 * @param requestInfo
	 * @param ids
	 *            list to be deleted
	 * @param domainId
	 * @param callback
	 *            Receives response information about the result of this operation
	 * 
	 */
	void deleteEntities(RequestInfo requestInfo, List<String> ids, String domainId, AsyncCallback<ResponseInfo> callback);

	/**
	 * Delete specified entities from System
	 * 
	 * @param ids
	 *            list to be deleted
	 * @param domainId
	 * @param callback
	 *            Receives response information about the result of this operation
	 * 
	 */
	@Deprecated
	void deleteEntities(List<String> ids, String domainId, AsyncCallback<ResponseInfo> callback);

	/**
	 * Retrieves data from datastore
	 * 
	 * @param requestInfo
	 * @param filter
	 *            Data Select filter
	 * @param callback
	 *            Receives data selected by filter
	 */
	void getEntities(RequestInfo requestInfo, FilterModel filter, AsyncCallback<ObjectModelList> callback);

	/**
	 * Retrieves data from datastore
	 * 
	 * @param filter
	 *            Data Select filter
	 * @param callback
	 *            Receives data selected by filter
	 */
	@Deprecated
	void getEntities(FilterModel filter, AsyncCallback<ObjectModelList> callback);

	/**
	 * Retrieves data from datastore
	 * 
	 * @param requestInfo
	 * @param entityIds
	 *            List of entity ID's
	 * @param domainId
	 *            Domain ID
	 * @param callback
	 */
	void getEntities(RequestInfo requestInfo, List<String> entityIds, String domainId, AsyncCallback<ObjectModelList> callback);

	/**
	 * Retrieves data from datastore
	 * 
	 * @param entityIds
	 *            List of entity ID's
	 * @param domainId
	 *            Domain ID
	 * @param callback
	 */
	@Deprecated
	void getEntities(List<String> entityIds, String domainId, AsyncCallback<ObjectModelList> callback);

	/**
	 * Get single entity by ID
	 * 
	 * @param requestInfo
	 * @param id
	 *            Entity ID
	 * @param domainId
	 *            Domain ID
	 * @param callback
	 *            Receives requested entity by its ID's
	 */
	@Deprecated
	void getEntity(RequestInfo requestInfo, String id, String domainId, AsyncCallback<ObjectModel> callback);

	/**
	 * Get single entity by ID
	 * 
	 * @param id
	 *            Entity ID
	 * @param domainId
	 *            Domain ID
	 * @param callback
	 *            Receives requested entity by its ID's
	 */
	@Deprecated
	void getEntity(String id, String domainId, AsyncCallback<ObjectModel> callback);

	/**
	 * Associate specified related records with entity by its ID and relation
	 * 
	 * @param entityId
	 *            ID of entity item
	 * @param relationId
	 *            Management relation ID
	 * @param relatedEntityIds
	 *            Set of ID's that should be associated with document
	 * @param callback
	 *            Receives remote operation result
	 */
	@Deprecated
	void associateEntities(String entityId, String relationId, List<String> relatedEntityIds, AsyncCallback<ResponseInfo> callback);

	/**
	 * Change owner of the specified entities
	 * 
	 * @param entityIds
	 *            Array of entities to be changed
	 * @param newOwnerId
	 *            New ownerId Id
	 * @param domainId
	 *            Domain which this entity belongs
	 * @param callback
	 *            Receives operation result
	 */
	@Deprecated
	void changeOwner(List<String> entityIds, String newOwnerId, String domainId, AsyncCallback<ResponseInfo> callback);

	/**
	 * Run boolean value intpretation of the specified objects, find serialized template, build report and return it
	 * 
	 * @param requestInfo
	 * @param filterModel
	 *            Filter model include entity template, domainId, etc
	 * @param outputDocumentName
	 *            Name of the output document
	 * @param callback
	 *            Receives found report including its output document in byte[] format
	 */
	void generateSearchReport(RequestInfo requestInfo, FilterModel filterModel, String outputDocumentName, AsyncCallback<ResponseInfo> callback);

	/**
	 * Send email to the set of users with specified subject and body, using the platform email server
	 * 
	 * @param emails
	 *            Users emails
	 * @param subject
	 *            Subject of message
	 * @param body
	 *            Body of message
	 * @param attachmentsId
	 * @param callback
	 *            Receives ResponseInfo with status of operation. 1 - success. 0 - errors
	 */
	@Deprecated
	void sendEmail(List<String> emails, String subject, String body, String attachmentsId, AsyncCallback<ResponseInfo> callback);

	/**
	 * Extract the specified google expressions from base64 encoded byte array and returns in the same base64 byte array form see {@link
	 * https://developers.google.com/appengine/docs/java/blobstore/#Java_Uploading_a_blob}
	 * 
	 * 
	 * @param documentIds
	 *            Id's of documents
	 * @param callback
	 *            Receives base64 encoded document
	 */
	@Deprecated
	void downloadDocuments(List<String> documentIds, AsyncCallback<ResponseInfo> callback);

	/**
	 * Extract the specified google expressions from base64 encoded byte array and returns in the same base64 byte array form see {@link
	 * https://developers.google.com/appengine/docs/java/blobstore/#Java_Uploading_a_blob}
	 * 
	 * 
	 * @param requestInfo
	 * @param documentIds
	 *            Id's of documents
	 * @param callback
	 *            Receives base64 encoded document
	 */
	void downloadDocuments(RequestInfo requestInfo, List<String> documentIds, AsyncCallback<ResponseInfo> callback);

	/**
	 * Should be used for datastore objects printing
	 * 
	 * @param object
	 *            Datastore object you want to print
	 * @param callback
	 *            Receives ID of print job. It can be used to check print job status
	 */
	@Deprecated
	void print(ObjectModel object, AsyncCallback<ResponseInfo> callback);

	/**
	 * Should be used for datastore objects printing
	 * 
	 * @param requestInfo
	 * @param object
	 *            Datastore object you want to print
	 * @param callback
	 *            Receives ID of print job. It can be used to check print job status
	 */
	@Deprecated
	void print(RequestInfo requestInfo, ObjectModel object, AsyncCallback<ResponseInfo> callback);

	/**
	 * Save user preferences
	 * 
	 * @param profile
	 *            User profile
	 * @param callback
	 */
	void saveUserPreferences(EUserProfileModel profile, AsyncCallback<ResponseInfo> callback);

	/**
	 * Save user preferences
	 * 
	 * @param requestInfo
	 * @param profile
	 *            User profile
	 * @param callback
	 */
	void saveUserPreferences(RequestInfo requestInfo, EUserProfileModel profile, AsyncCallback<ResponseInfo> callback);

	/**
	 * Save user contact preferencies
	 * 
	 * @param requestInfo
	 * @param contact
	 *            Contact whose preferencies will be saved
	 * @param callback
	 */
	void saveUserContactPreferences(RequestInfo requestInfo, EContactModel contact, AsyncCallback<ResponseInfo> callback);

	/**
	 * @param requestInfo
	 * @param spreadsheetId
	 * @param sheetName
	 * @param domainId
	 * @param dataEntityName
	 * @param headerAvailable
	 * @param samplesSheetName
	 * @param callback
	 */
	void importFromSpreadsheet(RequestInfo requestInfo, String spreadsheetId, String sheetName, String domainId, String dataEntityName,
			boolean headerAvailable, String samplesSheetName, AsyncCallback<ResponseInfo> callback);

	/**
	 * @param requestInfo
	 * @param revisionId
	 * @param entityId
	 * @param callback
	 */
	void getRevisions(RequestInfo requestInfo, Long revisionId, String entityId, AsyncCallback<ObjectModelList> callback);

	/**
	 * @param revisionId
	 * @param entityId
	 * @param callback
	 */
	void getRevisions(Long revisionId, String entityId, AsyncCallback<ObjectModelList> callback);

	/**
	 * @param requestInfo
	 * @param targetEntityId
	 * @param revisionId
	 * @param callback
	 */
	void restoreRevision(RequestInfo requestInfo, String targetEntityId, String revisionId, AsyncCallback<ObjectModel> callback);

	/**
	 * @param targetEntityId
	 * @param revisionId
	 * @param callback
	 */
	void restoreRevision(String targetEntityId, String revisionId, AsyncCallback<ObjectModel> callback);

	/**
	 * @param requestInfo
	 * @param entityId
	 * @param targetRecordId
	 * @param callback
	 */
	void getStarred(RequestInfo requestInfo, String entityId, String targetRecordId, AsyncCallback<Boolean> callback);

	/**
	 * 
	 * @param requestInfo
	 * @param entityId
	 * @param targetRecordId
	 * @param starred
	 * @param callback
	 */
	void setStarred(RequestInfo requestInfo, String entityId, String targetRecordId, boolean starred, AsyncCallback<ResponseInfo> callback);

	/**
	 * @param entityId
	 * @param targetRecordId
	 * @param callback
	 */
	void getStarred(String entityId, String targetRecordId, AsyncCallback<Boolean> callback);

	/**
	 * @param entityId
	 * @param targetRecordId
	 * @param starred
	 * @param callback
	 */
	void setStarred(String entityId, String targetRecordId, boolean starred, AsyncCallback<ResponseInfo> callback);

	/**
	 * @param requestInfo
	 * @param actionRequest
	 * @param callback
	 */
	void executeAction(RequestInfo requestInfo, ActionRequest actionRequest, AsyncCallback<ActionResponse> callback);

}
