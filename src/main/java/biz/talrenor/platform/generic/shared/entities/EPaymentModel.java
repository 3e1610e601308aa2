/*
 * Holds a payment record whose fields map to generic long and string columns, each with a
 * comma-separated list of search names, together with the text values used for the payment status.
 * The amount and credit points are kept as text, and getVisualId joins the order id, contact and
 * amount with currency into one readable identifier.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

@FatTableEntityName(name="Payment")
public class EPaymentModel extends EObjectModel {

	/**
	 * Status values stored as text in the status field.
	 */
	public static final String STATUS_PLACED = "placed";
	public static final String STATUS_PENDING = "pending";
	public static final String STATUS_SUCCESS = "success";
	public static final String STATUS_ERROR = "error";
	public static final String STATUS_CANCELED = "canceled";
	public static final String STATUS_FAILURE = "failure";
	
	/**
	 * searchName lists several names for the same column, so this value can be looked up as
	 * orderId, transactionId or order.
	 */
	@Persistent
	@PersistenceName(columnName = "long1", searchName = "orderId, transactionId, order")
	@ToKeyWordsList(inclusionType = 3)
	private Long orderId;
	
	@Persistent
	@PersistenceName(columnName = "long2", searchName = "entityBec, for")
	@ToKeyWordsList(inclusionType = 3)
	private Long contactBec;
	
	/**
	 * Amount and currency are kept as text, so arithmetic on them needs parsing first.
	 */
	@Persistent
	@PersistenceName(columnName = "string1", searchName = "amount, value")
	@ToKeyWordsList(inclusionType = 2)
	private String amount;
	
	@Persistent
	@PersistenceName(columnName = "string2", searchName = "currency")
	@ToKeyWordsList(inclusionType = 2)
	private String currency;
	
	@Persistent
	@PersistenceName(columnName = "string3", searchName = "status")
	@ToKeyWordsList(inclusionType = 3)
	private String status;
	

	/**
	 * Credit points and the order description sit in columns string5 and string4; their order in
	 * the class does not follow the column numbering.
	 */
	@Persistent
	@PersistenceName(columnName = "string5", searchName = "creditPoints")
	@PersistenceType( columnType = "string" )
	@ToKeyWordsList(inclusionType = 2)
	private String creditPoints;
	
	@Persistent
	@PersistenceName(columnName = "string4", searchName = "orderDesc")
	@PersistenceType( columnType = "string" )
	@ToKeyWordsList(inclusionType = 3)
	private String orderDesc;
	

	public Long getOrderId() {
		return orderId;
	}

	public void setOrderId(Long orderId) {
		this.orderId = orderId;
	}

	public Long getContactBec() {
		return contactBec;
	}

	public void setContactBec(Long contactBec) {
		this.contactBec = contactBec;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Overrides the inherited setter so the status is kept in this class's own field, persisted in
	 * column string3.
	 */
	@Override
	public void setStatus(String status) {
		this.status = status;
	}
	
	public String getCreditPoints() {
		return creditPoints;
	}

	public void setCreditPoints(String creditPoints) {
		this.creditPoints = creditPoints;
	}

	public String getOrderDesc() {
		return orderDesc;
	}

	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	/**
	 * Joins order id, contact, amount and currency, for example "orderId = 42, contactBec = 7, 10
	 * EUR"; contactBec is concatenated without createNotNullString, so a null prints as "null",
	 * and trim removes spaces left at either end.
	 */
	@Override
	public String getVisualId() {
		return ("orderId = " + Utils.createNotNullString(this.getOrderId())
				+ ", contactBec = "
				+ this.getContactBec()
				+ ", "
				+ Utils.createNotNullString(this.getAmount())
				+ " "
				+ Utils.createNotNullString(this.getCurrency())).trim();
	}
}
