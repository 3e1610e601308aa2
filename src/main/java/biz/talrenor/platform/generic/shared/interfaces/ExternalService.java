package biz.talrenor.platform.generic.shared.interfaces;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EOrderModel;
import biz.talrenor.platform.generic.shared.entities.EPublicationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

import java.util.Date;
import java.util.List;

/**
 * Represents data provider interface
 * 
 * @deprecated
 */
@RemoteServiceRelativePath("ExternalService")
@Deprecated
public interface ExternalService extends RemoteService {

	/**
	 * Get documents by type from datastore using GAE datastore filter
	 * 
	 * @param filter
	 *            Select filter
	 * @param docFilter
	 *            Document filter
	 * @return Returns data selected by filter
	 */
	@Deprecated
	ObjectModelList getDocuments(FilterModel filter, DocFilter docFilter);

	/**
	 * Get document by id
	 * 
	 * @param documentId
	 *            Id of document
	 * @return Requested document
	 */
	@Deprecated
	EPublicationModel getDocument(String documentId);

	/**
	 * Create invoice for the specified order
	 * 
	 * @param order
	 *            Order to create invoice for
	 * 
	 * @deprecated
	 */
	@Deprecated
	ResponseInfo createInvoice(EOrderModel order);

	/**
	 * Get all documents that are availble. See start and end parameters
	 * 
	 * @param docType
	 *            Document type
	 * @param start
	 *            Start date
	 * @param end
	 *            End date
	 * @return
	 * 
	 * @deprecated
	 */
	@Deprecated
	List<EPublicationModel> getDocuments(String docType, Date start, Date end);
}
