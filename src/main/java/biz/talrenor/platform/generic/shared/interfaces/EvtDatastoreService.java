package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.MaxSessionsExceededException;
import biz.talrenor.platform.generic.shared.PrivillagesException;
import biz.talrenor.platform.generic.shared.RequestInfo;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.List;

/**
 * Represents data storage
 */
@RemoteServiceRelativePath("EvtDatastoreService")
public interface EvtDatastoreService extends RemoteService {

	/**
	 * Insert specified entity into System
	 * 
	 * @param requestInfo
	 * @param entity
	 *            entity for inserting
	 * @return Response information about the result of this operation
	 * 
	 * @throws PrivillagesException
	 * @throws MaxSessionsExceededException
	 */
	ResponseInfo insertEntity(RequestInfo requestInfo, ObjectModel entity) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Insert specified entity into System
	 * 
	 * @param entity
	 *            entity for inserting
	 * @return Response information about the result of this operation
	 * 
	 * @throws PrivillagesException
	 * @throws MaxSessionsExceededException
	 * 
	 */
	ResponseInfo insertEntity(ObjectModel entity) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Update specified entity in System
	 * 
	 * @param requestInfo
	 * @param entity
	 *            entity to be updated
	 * @return Response information about the result of this operation
	 * 
	 * @throws PrivillagesException
	 * @throws MaxSessionsExceededException
	 * 
	 */

	ResponseInfo updateEntity(RequestInfo requestInfo, ObjectModel entity) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Update specified entity in System
	 * 
	 * @param entity
	 *            entity to be updated
	 * @return Response information about the result of this operation
	 * 
	 * @throws PrivillagesException
	 * @throws MaxSessionsExceededException
	 */

	ResponseInfo updateEntity(ObjectModel entity) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Delete specified entities from System
	 * 
	 * @param requestInfo
	 *            Service call information
	 * @param ids
	 *            list to be deleted
	 * @param domainId
	 *            Domain id, for which this objects to be deleted
	 * @return Response information about the result of this operation
	 * 
	 */
	ResponseInfo deleteEntities(RequestInfo requestInfo, List<String> ids, String domainId) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Delete specified entities from System
	 * 
	 * @param ids
	 *            list to be deleted
	 * @param domainId
	 *            Domain id, for which this objects to be deleted
	 * @return Response information about the result of this operation
	 * 
	 */
	ResponseInfo deleteEntities(List<String> ids, String domainId) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Retrieves data from datastore
	 * 
	 * @param requestInfo
	 *            Service call information
	 * @param filter
	 *            Data Select filter
	 * @return Returns data selected by filter
	 */
	ObjectModelList getEntities(RequestInfo requestInfo, FilterModel filter) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Retrieves data from datastore
	 * 
	 * @param filter
	 *            Data Select filter
	 * @return Returns data selected by filter
	 */
	ObjectModelList getEntities(FilterModel filter) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Get single entity by ID
	 * 
	 * @param requestInfo
	 *            Service call information
	 * @param id
	 *            Entity ID
	 * @param domainId
	 *            Domain ID
	 * @return Requested Object by its ID's
	 */
	ObjectModel getEntity(RequestInfo requestInfo, String id, String domainId) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Get single entity by ID
	 * 
	 * @param id
	 *            Entity ID
	 * @param domainId
	 *            Domain ID
	 * @return Requested Object by its ID's
	 */
	ObjectModel getEntity(String id, String domainId) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Retrieves data from datastore
	 * 
	 * @param requestInfo
	 *            Service call information
	 * @param entityIds
	 *            List of entity ID's
	 * @param domainId
	 *            Domain ID
	 * @return Return list of entities
	 */
	ObjectModelList getEntities(RequestInfo requestInfo, List<String> entityIds, String domainId) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Retrieves data from datastore
	 * 
	 * @param entityIds
	 *            List of entity ID's
	 * @param domainId
	 *            Domain ID
	 * @return Return list of entities
	 */
	ObjectModelList getEntities(List<String> entityIds, String domainId) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Associate specified related records with entity by its ID and relation
	 * 
	 * @param entityId
	 *            ID of entity item
	 * @param relationId
	 *            Management relation ID
	 * @param relatedEntityIds
	 *            Set of ID's that should be associated with document
	 * @return Returns remote operation result
	 */
	@Deprecated
	ResponseInfo associateEntities(String entityId, String relationId, List<String> relatedEntityIds);

	/**
	 * Change owner of the specified entities
	 * 
	 * @param entityIds
	 *            Array of entities to be changed
	 * @param ownerId
	 *            New ownerId Id
	 * @param domainId
	 *            Domain which this entity belongs
	 * @return Operation result
	 */
	@Deprecated
	ResponseInfo changeOwner(List<String> entityIds, String ownerId, String domainId);

	/**
	 * Generate report from the specified set of objects
	 * 
	 * @param requestInfo
	 * @param filterModel
	 *            Filter model include entity template, domainId, etc
	 * @param outputDocumentName
	 *            Name of the output document
	 * @return Generated report including its output document in byte[] format
	 * 
	 * @throws PrivillagesException
	 * @throws MaxSessionsExceededException
	 */
	ResponseInfo generateSearchReport(RequestInfo requestInfo, FilterModel filterModel, String outputDocumentName) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Extract the specified google expressions from base64 encoded byte array and returns in the same base64 byte array form see {@link https
	 * ://developers.google.com/appengine/docs/java/blobstore/#Java_Uploading_a_blob}
	 * 
	 * @param documentIds
	 *            ID's of documents
	 * @return Returns base64 encoded document
	 */
	@Deprecated
	ResponseInfo downloadDocuments(List<String> documentIds);

	/**
	 * Extract the specified google expressions from base64 encoded byte array and returns in the same base64 byte array form see {@link https
	 * ://developers.google.com/appengine/docs/java/blobstore/#Java_Uploading_a_blob}
	 * 
	 * @param requestInfo
	 *            Service call information
	 * @param documentIds
	 *            ID's of documents
	 * @return Returns base64 encoded document
	 */
	@Deprecated
	ResponseInfo downloadDocuments(RequestInfo requestInfo, List<String> documentIds);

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
	 * @return Returns ResponseInfo with status of operation. 1 - success. 0 - errors
	 */
	@Deprecated
	ResponseInfo sendEmail(List<String> emails, String subject, String body, String attachmentsId);

	/**
	 * Sould be used for datastore objects printing
	 * 
	 * @param object
	 *            Datastore object you want to print
	 * @return ID of print jo. It can be used to check print job status
	 */
	@Deprecated
	ResponseInfo print(ObjectModel object) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Should be used for datastore objects printing
	 * 
	 * @param requestInfo
	 *            Service call information
	 * @param object
	 *            Datastore object you want to print
	 * @return ID of print job. It can be used to check print job status
	 */
	@Deprecated
	ResponseInfo print(RequestInfo requestInfo, ObjectModel object) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Save user preferences
	 * 
	 * @param profile
	 *            User profile entity
	 * @return
	 */
	ResponseInfo saveUserPreferences(EUserProfileModel profile);

	/**
	 * Save user preferences
	 * 
	 * @param profile
	 *            User profile entity
	 * @return
	 */
	ResponseInfo saveUserPreferences(RequestInfo requestInfo, EUserProfileModel profile) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * Save user preferences
	 * 
	 * @param contact
	 *            User contact preferences entity
	 * @return
	 */
	ResponseInfo saveUserContactPreferences(RequestInfo requestInfo, EContactModel contact) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * @param spreadsheetId
	 * @param sheetName
	 * @param domainId
	 * @param dataEntityName
	 * @param headerAvailable
	 * @param samplesSheetName
	 * @return
	 */
	ResponseInfo importFromSpreadsheet(RequestInfo requestInfo, String spreadsheetId, String sheetName, String domainId, String dataEntityName, boolean headerAvailable,
			String samplesSheetName) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * @param requestInfo
	 * @param revisionId
	 * @param entityId
	 * @return
	 */
	ObjectModelList getRevisions(RequestInfo requestInfo, Long revisionId, String entityId) throws PrivillagesException, MaxSessionsExceededException;

	/**
	 * @param revisionId
	 * @param entityId
	 * @return
	 */
	ObjectModelList getRevisions(Long revisionId, String entityId);

	/**
	 * @param requestInfo
	 * @param targetEntityId
	 * @param revisionId
	 * @return
	 */
	ObjectModel restoreRevision(RequestInfo requestInfo, String targetEntityId, String revisionId);

	/**
	 * @param targetEntityId
	 * @param revisionId
	 * @return
	 */
	ObjectModel restoreRevision(String targetEntityId, String revisionId);

	/**
	 * @param requestInfo
	 * @param entityId
	 * @param targetRecordId
	 * @return
	 */
	boolean getStarred(RequestInfo requestInfo, String entityId, String targetRecordId);

	/**
	 * @param requestInfo
	 * @param entityId
	 * @param targetRecordId
	 * @param starred
	 * @return
	 */
	ResponseInfo setStarred(RequestInfo requestInfo, String entityId, String targetRecordId, boolean starred);

	/**
	 * @param entityId
	 * @param targetRecordId
	 * @return
	 */
	boolean getStarred(String entityId, String targetRecordId);

	/**
	 * @param entityId
	 * @param targetRecordId
	 * @param starred
	 * @return
	 */
	ResponseInfo setStarred(String entityId, String targetRecordId, boolean starred);

	/**
	 * @param requestInfo
	 * @param actionRequest
	 * @return
	 */
	ActionResponse executeAction(RequestInfo requestInfo, ActionRequest actionRequest) throws PrivillagesException, MaxSessionsExceededException;

}
