/*
 * Represents an invoice as an EObjectModel whose three String fields map to the generic columns
 * string1 to string3 through annotations. It implements GWT's IsSerializable and keeps a public
 * no-argument constructor, which GWT RPC needs to rebuild the object after transfer.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

@FatTableEntityName(name = "Invoice")
public class EInvoiceModel extends EObjectModel implements IsSerializable{
	
    public EInvoiceModel() {
    }

	@ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceName(columnName = "string1")
    @PersistenceType(columnType = "string")
    private String invoiceName;
    
    @Persistent
    @PersistenceName(columnName = "string2")
    @PersistenceType(columnType = "string")
    private String invoiceLink;
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceName(columnName = "string3")
    @PersistenceType(columnType = "string")
    private String clientName;
    public String getInvoiceName() {
		return invoiceName;
	}
	public void setInvoiceName(String invoiceName) {
		this.invoiceName = invoiceName;
	}
	public String getInvoiceLink() {
		return invoiceLink;
	}
	public void setInvoiceLink(String invoiceLink) {
		this.invoiceLink = invoiceLink;
	}
	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	/**
	 * The client name, not the invoice name, serves as the visible identifier, and it is null
	 * until setClientName runs.
	 */
	@Override
	public String getVisualId() {		 
		return getClientName();
	}
    
}
