/*
 * Represents one payment transaction stored in the "Transaction" table. Each persisted field is
 * mapped by annotations onto a generic column slot: strings, a key, a key list, a date and two
 * doubles. Status and type constants give the values written into the status and type fields, and
 * getVisualId joins the id, description and amount into a label.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.Date;

/**
 * This is the object for the transactions stored in the data base.
 *
 */

@FatTableEntityName(name = "Transaction")
public class ETransactionModel extends EObjectModel {

    /**
     * Status values written into string4. Note that STATUS_FAILED stores "failure", so stored rows
     * and comparisons depend on that string, not on the constant's name.
     */
    public static final String STATUS_PENDING = "pending";
    
    public static final String STATUS_SUCCESS = "success";
    
    public static final String STATUS_ERROR = "error";
    
    public static final String STATUS_FAILED = "failure";
    
    public static final String STATUS_CANCELED = "canceled";
    
    
    
    public static final String TYPE_DEFAULT = "default";
    
    /**
     * Type value for purchases made through Google Play; TYPE_DEFAULT covers all other
     * transactions.
     */
    public static final String TYPE_ANDROID_GOOGLE_PLAY = "android:google_play";
    
	/**
	 * Slots are assigned as follows: string1 type, string2 currency, string3 contact name, string4
	 * status, string5 id, string6 description and string7 status details. The field order in the
	 * class does not follow that numbering.
	 */
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
    private String type;
	
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
    private String currency;
    
	@PersistenceName(columnName = "key1")
	@PersistenceType(columnType = "key")
    @ToKeyWordsList(inclusionType = 2)
	@Persistent
    private String contactKey;
    
	/**
	 * Mapped as a "keylist" column but held in a single String field.
	 */
	@PersistenceName(columnName = "list1")
	@PersistenceType(columnType = "keylist")
    @ToKeyWordsList(inclusionType = 2)
	@Persistent
    private String invoiceKeys;
	
	@PersistenceName(columnName = "date1")
	@PersistenceType(columnType = "date")
    @ToKeyWordsList(inclusionType = 3)
	@Persistent
    private Date paymentDate;
    
    @PersistenceName(columnName = "string3")
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String contactName;
    
    @PersistenceName(columnName = "double1")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Double amount;
    
    @PersistenceName(columnName = "double2")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private Double creditPoints;
        
    /**
     * Backs getStatus and the overriding setStatus below, so the status is written to column
     * string4.
     */
    @PersistenceName(columnName = "string4")
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String status;
    
    /**
     * A separate id column (string5), distinct from the inherited entity key; getVisualId shows
     * this value.
     */
    @PersistenceName(columnName = "string5")
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String id;
    
    @PersistenceName(columnName = "string6")
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String desc;
    
    @PersistenceName(columnName = "string7")
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String statusDetails;
    
    public String getStatus() {
    
    	return status;
    
    }

    @Override
    public void setStatus(String status) {
    
    	this.status = status;
    
    }

    public ETransactionModel() {}

    public String getContactName(){
        return contactName;
    }

    public void setContactName(String contactName){
        this.contactName = contactName;
    }

    public Double getAmount(){
        return amount;
    }

    public void setAmount(Double amount){
        this.amount = amount;
    }
    
    public String getType(){
        return type;
    }

    public void setType(String type){
        this.type = type;
    }
    
    public String getCurrency(){
        return currency;
    }

    public void setCurrency(String currency){
        this.currency = currency;
    }
    
    public String getContactKey(){
        return contactKey;
    }

    public void setContactKey(String contactKey){
        this.contactKey = contactKey;
    }
    
    public String getInvoiceKeys(){
        return invoiceKeys;
    }

    public void setInvoiceKeys(String invoiceKeys){
        this.invoiceKeys = invoiceKeys;
    }
    
    public Date getPaymentDate(){
        return paymentDate;
    }

    public void setPaymentDate(Date paymentDate){
        this.paymentDate = paymentDate;
    }
    
    /**
     * Joins id, description and amount with spaces, and any null prints as "null". For example, id
     * "T1", description "Top-up" and amount 10.0 give "T1 Top-up 10.0".
     */
    @Override
    public String getVisualId() {
    
        return getId() + " " + getDesc() + " " + getAmount();
    
    }
    
    public Double getCreditPoints() {
    
        return creditPoints;
    
    }
    
    public void setCreditPoints(Double creditPoints) {
    
        this.creditPoints = creditPoints;
    
    }
    
    public String getId() {
    
        return id;
    
    }
    
    public void setId(String id) {
    
        this.id = id;
    
    }
    
    public String getDesc() {
    
        return desc;
    
    }
    
    public void setDesc(String desc) {
    
        this.desc = desc;
    
    }
    
    public String getStatusDetails() {
    
        return statusDetails;
    
    }
    
    public void setStatusDetails(String statusDetails) {
    
        this.statusDetails = statusDetails;
    
    }
}
