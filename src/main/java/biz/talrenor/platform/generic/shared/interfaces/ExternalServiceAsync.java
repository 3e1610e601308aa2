package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EOrderModel;
import biz.talrenor.platform.generic.shared.entities.EPublicationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.gwt.user.client.rpc.AsyncCallback;

import java.util.Date;
import java.util.List;

/**
 * Represents data provider interface
 * 
 * @deprecated
 */
@Deprecated
public interface ExternalServiceAsync {

	/**
	 * Get documents by type from datastore using GAE datastore filter
	 * 
	 * @param filter
	 *            Select filter
	 * @param docFilter
	 *            Document filter
	 * @param callback
	 *            Receives data selected by filter
	 */
	@Deprecated
	void getDocuments(FilterModel filter, DocFilter docFilter, AsyncCallback<ObjectModelList> callback);

	/**
	 * Get document by id
	 * 
	 * @param documentId
	 *            Id of document
	 * @param callback
	 *            Receives requested document
	 */
	@Deprecated
	void getDocument(String documentId, AsyncCallback<EPublicationModel> callback);

	/**
	 * Create invoice for the specified order
	 * 
	 * @param order
	 *            Order to create invoice for
	 * @param callback
	 * 
	 * @deprecated
	 */
	@Deprecated
	void createInvoice(EOrderModel order, AsyncCallback<ResponseInfo> callback);

	/**
	 * Get all documents that are availble. See start and end parameters
	 * 
	 * @param docType
	 *            Document type
	 * @param start
	 *            Start date
	 * @param end
	 *            End date
	 * @param callback
	 * 
	 * @deprecated
	 */
	@Deprecated
	void getDocuments(String docType, Date start, Date end, AsyncCallback<List<EPublicationModel>> callback);
}
