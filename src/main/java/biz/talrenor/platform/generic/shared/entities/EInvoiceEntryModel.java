/*
 * Describes one invoice entry as an EObjectModel whose persistent fields are stored in generic
 * table columns. The FIELD_ constants name those columns and the field annotations refer to them,
 * so string1 holds the title, double1 the total, double2 the paid amount, and so on. Seven fields
 * are marked @Persistent and @ToKeyWordsList. The linked contact, order and transaction list carry
 * no such annotations here. getVisualId presents the invoice number as the entry's visible
 * identifier.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.List;

@FatTableEntityName(name = "InvoiceEntry")
public class EInvoiceEntryModel extends EObjectModel {
	
	// field = string1
	public static final String FIELD_TITLE = "string1";
	
	// field = double1
	public static final String FIELD_TOTAL = "double1";
	
	// field = double2
	public static final String FIELD_PAID_AMOUNT = "double2";
	
	// field = string2
	public static final String FIELD_ATTACHEDDOC = "string2";
	
	// field = string3
	public static final String FIELD_CURRENCY = "string3";
	
	// field = string4
	public static final String FIELD_INVOICE_NO = "string4";
	
	// field = string5
	public static final String FIELD_CLIENT_NAME = "string5";

    /**
     * The annotation uses the FIELD_ constant rather than a literal, so changing the constant
     * changes both this column mapping and every other place that uses the constant.
     */
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceName(columnName = FIELD_INVOICE_NO)
    @PersistenceType(columnType = "string")
    private String invoiceNo;

    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceName(columnName = FIELD_TITLE)
    @PersistenceType(columnType = "string")
    private String title;

    @ToKeyWordsList(inclusionType=2)
    @Persistent
    @PersistenceName(columnName = FIELD_TOTAL)
    private Double totalValue;

    @ToKeyWordsList(inclusionType=2)
    @Persistent
    @PersistenceName(columnName = FIELD_PAID_AMOUNT)
    private Double paidValue;

    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceName(columnName = FIELD_ATTACHEDDOC)
    @PersistenceType(columnType = "string")
    private String attachedDocument;
    
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceName(columnName = FIELD_CURRENCY)
    @PersistenceType(columnType = "string")
    private String currency;
    
    @ToKeyWordsList(inclusionType=3)
    @Persistent
    @PersistenceName(columnName = FIELD_CLIENT_NAME)
    @PersistenceType(columnType = "string")
    private String clientName;
    
    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Double getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(Double totalValue) {
        this.totalValue = totalValue;
    }

    public Double getPaidValue() {
        return paidValue;
    }

    public void setPaidValue(Double paidValue) {
        this.paidValue = paidValue;
    }

    public String getAttachedDocument() {
        return attachedDocument;
    }

    public void setAttachedDocument(String attachedDocument) {
        this.attachedDocument = attachedDocument;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * attachedContact, attachedOrder and transactions have no persistence or keyword annotations,
     * so they are not tied to any column here, and they stay null until their setters run.
     */
    private EContactModel attachedContact;

    public EContactModel getAttachedContact() {
        return attachedContact;
    }

    public void setAttachedContact(EContactModel attachedContact) {
        this.attachedContact = attachedContact;
    }

    private EOrderEntryModel attachedOrder;

    public EOrderEntryModel getAttachedOrder() {
        return attachedOrder;
    }

    public void setAttachedOrder(EOrderEntryModel attachedOrder) {
        this.attachedOrder = attachedOrder;
    }

    private List<ETransactionModel> transactions;

    public List<ETransactionModel> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<ETransactionModel> transactions) {
        this.transactions = transactions;
    }

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	/**
	 * Returns the invoice number, which is null until setInvoiceNo is called.
	 */
	@Override
	public String getVisualId() {		
		return getInvoiceNo();
	}
	
}
