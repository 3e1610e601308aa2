/*
 * Holds an order record whose fields are mapped one by one onto generic columns such as string1,
 * key1, integer1, float1, date1 and boolean1 through persistence annotations, plus named constants
 * for order types, subscription types, a canceled status and several column names. Three working
 * values carry no persistence annotation: a structured address, a list of product quantities and a
 * map of replacement values. The address lives in two forms, and updateAddressString and
 * updateAddressFromStringFormat copy one into the other, so edits to the structured form reach the
 * persisted text only after updateAddressString runs. addProduct and removeProduct maintain the
 * product list keyed by product key, while the sort, version and visual-id overrides plug the
 * order into behaviour inherited from EObjectModel.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.BigDecimalOperations;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasPublicKeywords;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

@FatTableEntityName(name = "Order")
@HasPublicKeywords(withPublicKeywords = false)
public class EOrderModel extends EObjectModel implements IsSerializable {

	/**
	 * Fixed text values for the order type, the subscription type and a canceled status, kept as
	 * plain strings so they fit the string columns such as the one behind subscriptionType.
	 */
	public final static String TYPE_MEMBERSHIP = "Membership";
	public final static String TYPE_PRODUCT = "Product";
	public final static String SUBSCRIPTION_COMPLETE = "Complete";
	public final static String SUBSCRIPTION_JURIDIC = "Juridic";
	public final static String STATUS_CANCELED = "Canceled";

	/**
	 * Key names for reserved data entries about the order, its contract, invoices, discount,
	 * duration, payment frequency, counts, subscription type, value, key and name; this class only
	 * declares them and reads none of them itself.
	 */
	public static final String RESERVED_DATA_FIELD_ORDER = "order";
	public static final String RESERVED_DATA_FIELD_CONTRACT_CREATED = "contractCreated";
	public static final String RESERVED_DATA_FIELD_UPCOMING_INVOICES = "upcomingInvoices";
	public static final String RESERVED_DATA_FIELD_CONTRACT_SENT = "contractSent";
	public static final String RESERVED_DATA_FIELD_INVOICE_CREATED = "invoiceCreated";
	public static final String RESERVED_DATA_FIELD_INVOICE_SENT = "invoiceSent";
	public static final String RESERVED_DATA_FIELD_ORDER_CONTRACT_NUMBER = "contractNumber";
	public static final String RESERVED_DATA_FIELD_DISCOUNT = "discount";
	public static final String RESERVED_DATA_FIELD_ORDER_DURATION_ID = "orderDurationId";
	public static final String RESERVED_DATA_FIELD_ORDER_PAY_FREQUENCY_ID = "orderPayFreqId";
	public static final String RESERVED_DATA_FIELD_ORDER_NO_PAYMENTS = "orderNoPayments";
	public static final String RESERVED_DATA_FIELD_ORDER_NO_ACCOUNTS = "orderNoAccounts";
	public static final String RESERVED_DATA_FIELD_ORDER_SUBSCRIPTION_TYPE = "orderSubscType";
	public static final String RESERVED_DATA_FIELD_ORDER_VALUE = "orderValue";
	public static final String RESERVED_DATA_FIELD_ORDER_KEY = "orderKey";
	public static final String RESERVED_DATA_FIELD_ORDER_NAME = "orderName";

	/**
	 * Each of these repeats the column name given to a field below: key1 for contactKey, string17
	 * for name, string18 for subscriptionType, string19 for currency, string20 for bonus and
	 * boolean3 for withModerator. Changing a column in an annotation without changing the matching
	 * constant makes the two disagree, except for withModerator, whose annotation uses the
	 * constant directly.
	 */
	public static final String FIELD_CONTACT_KEY = "key1";
	public static final String FIELD_SUBSCIPTION_TYPE = "string18";
	public static final String FIELD_NAME = "string17";
	public static final String FIELD_CURRENCY = "string19";
	public static final String FIELD_BONUS = "string20";
	public static final String FIELD_WITHMODERATOR = "boolean3";

	/**
	 * Many string fields start as an empty string, so a fresh order returns "" from their getters,
	 * while contactKey, productKey, name, subscriptionType, currency, bonus and the price fields
	 * start as null.
	 */
	@Persistent
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String clientId = "";

	@Persistent
	@PersistenceName(columnName = "key1")
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 3)
	private String contactKey;

	@Persistent
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String represFullName = "";

	@Persistent
	@PersistenceName(columnName = "string3")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String clientFullName = "";

	@Persistent
	@PersistenceName(columnName = "string4")
	@PersistenceType(columnType = "string")
	private String address = "";

	@Persistent
	@PersistenceName(columnName = "string8")
	@PersistenceType(columnType = "string")
	private String addressOld = "";

	@Persistent
	@PersistenceName(columnName = "string5")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String phone = "";

	@Persistent
	@PersistenceName(columnName = "string6")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String mobilePhone = "";

	/**
	 * The column type is integer but the model holds the count as text, starting at "0".
	 */
	@Persistent
	@PersistenceName(columnName = "integer1")
	@PersistenceType(columnType = "integer")
	@ToKeyWordsList(inclusionType = 2)
	private String nrAccounts = "0";

	@Persistent
	@PersistenceName(columnName = "string7")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String agentId = "0";

	/**
	 * Also text held against an integer column, starting empty, so a fresh order has no payment
	 * mode value.
	 */
	@Persistent
	@PersistenceName(columnName = "integer3")
	@PersistenceType(columnType = "integer")
	@ToKeyWordsList(inclusionType = 3)
	private String paymentMode = "";

	@Persistent
	@PersistenceName(columnName = "integer4")
	@PersistenceType(columnType = "integer")
	@ToKeyWordsList(inclusionType = 0)
	private String nrPayments = "";

	@Persistent
	@PersistenceName(columnName = "key2")
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 3)
	private String productKey = null;

	@Persistent
	@PersistenceName(columnName = "date1")
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 2)
	private Date endDate;

	/**
	 * Price and invoice amounts are kept as text against float columns and start as null.
	 */
	@Persistent
	@PersistenceName(columnName = "float1")
	@PersistenceType(columnType = "float")
	@ToKeyWordsList(inclusionType = 0)
	private String pricePerUnit;

	@Persistent
	@PersistenceName(columnName = "float2")
	@PersistenceType(columnType = "float")
	@ToKeyWordsList(inclusionType = 0)
	private String invoiceValue;

	@Persistent
	@PersistenceName(columnName = "string10")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String accountsList = "";

	@Persistent
	@PersistenceName(columnName = "string11")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String duration = "";

	/**
	 * The five adesy text fields start as null and are grouped with the withAdesy flag further
	 * down.
	 */
	@Persistent
	@PersistenceName(columnName = "string12")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String adesyTitleText = null;
	@Persistent
	@PersistenceName(columnName = "string13")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String adesyTitleHref = null;
	@Persistent
	@PersistenceName(columnName = "string14")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String adesyText = null;
	@Persistent
	@PersistenceName(columnName = "string15")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String adesyUrl = null;
	@Persistent
	@PersistenceName(columnName = "string16")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String adesyPlaceholder = null;

	@Persistent
	@PersistenceName(columnName = "string17")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String name;

	@Persistent
	@PersistenceName(columnName = "string18")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String subscriptionType;

	@Persistent
	@PersistenceName(columnName = "string19")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String currency;

	@Persistent
	@PersistenceName(columnName = "string20")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String bonus;

	/**
	 * Primitive flags, so they default to false and can never be null.
	 */
	@Persistent
	@PersistenceName(columnName = "boolean1")
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 3)
	private boolean withContract = false;

	@Persistent
	@PersistenceName(columnName = "boolean2")
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 3)
	private boolean withAdesy = false;

	/**
	 * Boxed so the value can be null; isWithModerator reads null as true, matching the initial
	 * value here.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_WITHMODERATOR)
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 3)
	private Boolean withModerator = true;

	/**
	 * Primitive double, so a fresh order has a VAT value of 0.0.
	 */
	@Persistent
	@PersistenceName(columnName = "float3")
	@PersistenceType(columnType = "float")
	@ToKeyWordsList(inclusionType = 2)
	private double vatValue;

	/**
	 * Not annotated as persistent; starts as an empty map, and the setter stores the reference it
	 * receives, so later changes to the caller's map show up here.
	 */
	private HashMap<String, String> replaceValues = new HashMap<String, String>();

	private static final String PRODUCT_SPLITTER = "=>";

	/**
	 * Not annotated as persistent and null until addProduct or setProducts provides a list, so
	 * getProducts can return null.
	 */
	private LinkedList<EProductQuantityModel> products;

	public LinkedList<EProductQuantityModel> getProducts() {
		return products;
	}

	public void setProducts(LinkedList<EProductQuantityModel> products) {
		this.products = products;
	}

	/**
	 * Structured form of the address; only the text field address is persisted, so this must be
	 * rebuilt from it after loading.
	 */
	private EAddressModel addressEntry;

	public HashMap<String, String> getReplaceValues() {
		return replaceValues;
	}

	public void setReplaceValues(HashMap<String, String> replaceValues) {
		this.replaceValues = replaceValues;
	}

	public double getVatValue() {
		return vatValue;
	}

	public void setVatValue(double vatValue) {
		this.vatValue = vatValue;
	}

	/**
	 * Getter for withContract, named after the field rather than with a get or is prefix.
	 */
	public boolean withContract() {
		return withContract;
	}

	public void setWithContract(boolean withContract) {
		this.withContract = withContract;
	}

	public String getBonus() {
		return bonus;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public String getPricePerUnit() {
		return pricePerUnit;
	}

	public void setPricePerUnit(String pricePerUnit) {
		this.pricePerUnit = pricePerUnit;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	/**
	 * Overwrites the persisted address text with the text form of the structured address; does
	 * nothing when no structured address is set, leaving the old text in place.
	 */
	public void updateAddressString() {
		if (this.addressEntry == null) {
			return;
		}
		this.address = this.addressEntry.getStringFormat();
	}

	/**
	 * Builds a new structured address by passing the text to the EAddressModel constructor,
	 * discarding any previous one; only null skips this, so an empty string still reaches the
	 * constructor.
	 */
	public void updateAddressFromStringFormat() {
		if (this.address == null) {
			return;
		}
		this.addressEntry = new EAddressModel(this.address);
	}

	public EAddressModel getAddressEntry() {
		return addressEntry;
	}

	public void setAddressEntry(EAddressModel addressEntry) {
		this.addressEntry = addressEntry;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getRepresFullName() {
		return represFullName;
	}

	public void setRepresFullName(String represFullName) {
		this.represFullName = represFullName;
	}

	public String getClientFullName() {
		return clientFullName;
	}

	public void setClientFullName(String clientFullName) {
		this.clientFullName = clientFullName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getNrAccounts() {
		return nrAccounts;
	}

	public void setNrAccounts(String nrAccounts) {
		this.nrAccounts = nrAccounts;
	}

	public String getAgentId() {
		return agentId;
	}

	public void setAgentId(String agentId) {
		this.agentId = agentId;
	}

	public String getPaymentMode() {
		return paymentMode;
	}

	public void setPaymentMode(String paymentMode) {
		this.paymentMode = paymentMode;
	}

	public String getProductKey() {
		return productKey;
	}

	public void setProductKey(String productKey) {
		this.productKey = productKey;
	}

	public String getAccountsList() {
		return accountsList;
	}

	public void setAccountsList(String accountsList) {
		this.accountsList = accountsList;
	}

	public String getContactKey() {
		return contactKey;
	}

	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}

	public String getNrPayments() {
		return nrPayments;
	}

	public void setNrPayments(String nrPayments) {
		this.nrPayments = nrPayments;
	}

	public EOrderModel() {
	}

	/**
	 * A null sort falls back to the parent's default sort; any other value, including an empty
	 * string, goes to the parent's own generation.
	 */
	@Override
	public void generateSort(String sort) {
		if (sort == null) {
			super.setDefaultSort();
		} else {
			super.generateSort(sort);
		}
	}

	/**
	 * The private sort value is derived only from the creation time, through the inherited default
	 * sort generator.
	 */
	@Override
	public String getPrivateSort() {
		return generateDefaultSort(getCreationTime());
	}

	/**
	 * productKey is printed under the label period, and the fields after accountsList are left out
	 * of the text.
	 */
	@Override
	public String toString() {
		return "Order [clientId=" + clientId + ", contactKey=" + contactKey
				+ ", represFullName=" + represFullName + ", clientFullName="
				+ clientFullName + ", address=" + address + ", phone=" + phone
				+ ", mobilePhone=" + mobilePhone + ", nrAccounts=" + nrAccounts
				+ ", agentId=" + agentId + ", paymentMode=" + paymentMode
				+ ", period=" + productKey + ", accountsList="
				+ accountsList + "]";
	}

	/**
	 * A null flag counts as moderated, so orders that never had the value set behave as if it were
	 * true.
	 */
	public boolean isWithModerator() {

		if(this.withModerator == null) return true;
		return this.withModerator;
	}

	public void setWithModerator(boolean withModerator) {
		this.withModerator = withModerator;
	}

	public String getInvoiceValue() {
		return invoiceValue;
	}

	public void setInvoiceValue(String invoiceValue) {
		this.invoiceValue = invoiceValue;
	}

	public boolean isWithAdesy() {
		return withAdesy;
	}

	public void setWithAdesy(boolean withAdesy) {
		this.withAdesy = withAdesy;
	}

	public String getAdesyTitleText() {
		return adesyTitleText;
	}

	public void setAdesyTitleText(String adesyTitleText) {
		this.adesyTitleText = adesyTitleText;
	}

	public String getAdesyTitleHref() {
		return adesyTitleHref;
	}

	public void setAdesyTitleHref(String adesyTitleHref) {
		this.adesyTitleHref = adesyTitleHref;
	}

	public String getAdesyText() {
		return adesyText;
	}

	public void setAdesyText(String adesyText) {
		this.adesyText = adesyText;
	}

	public String getAdesyUrl() {
		return adesyUrl;
	}

	public void setAdesyUrl(String adesyUrl) {
		this.adesyUrl = adesyUrl;
	}

	public String getAdesyPlaceholder() {
		return adesyPlaceholder;
	}

	public void setAdesyPlaceholder(String adesyPlaceholder) {
		this.adesyPlaceholder = adesyPlaceholder;
	}

	public String getSubscriptionType() {
		return subscriptionType;
	}

	public void setSubscriptionType(String subscriptionType) {
		this.subscriptionType = subscriptionType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * Adds a quantity of a product to the order, merging it into an existing entry with the same
	 * product key instead of adding a second entry.
	 */
	public void addProduct(EProductModel product, double quantity,
			String currency) {
		// A null product or a quantity of zero or less is ignored without error; the incoming
		// product must have a non-null key, since equals is called on it.
		if ((product != null) && (quantity > 0)) {
			if (this.products == null) {
				this.products = new LinkedList<EProductQuantityModel>();
			}

			// test if order contains product and add quantity
			for (EProductQuantityModel tmp : this.products) {
				EProductModel tmpProduct = tmp.getProduct();
				if (tmpProduct != null) {
					if (product.getKey().equals(tmpProduct.getKey())) {
						// The stored quantity and the new one are added through
						// BigDecimalOperations; for example 2 already present plus 1.5 gives 3.5
						// on the same entry.
						tmp.setQuantity(BigDecimalOperations.sum(
								tmp.getQuantity(), quantity));
						// Returning here stops the loop, so only one matching entry is updated and
						// no new entry is created.
						return;
					}
				}
			}

			// create a new quantity model and add to order
			EProductQuantityModel pq = new EProductQuantityModel();
			pq.setProduct(product);
			pq.setQuantity((float) quantity);
			pq.setCurrency(currency);
			this.products.add(pq);
		}
	}

	/**
	 * Removes the first entry whose product key equals the given key; a null list or null key
	 * returns with no change. Every entry in the list must have a product, since its key is read
	 * without a null check.
	 */
	public void removeProduct(String productKey) {
		if (this.products == null || productKey == null) {
			return;
		}

		for (EProductQuantityModel tmp : this.products) {
			if (productKey.equals(tmp.getProduct().getKey())) {
				this.products.remove(tmp);
				// Leaving the for-each loop right after the removal avoids continuing the
				// iteration over a list that has just been modified, which would throw
				// ConcurrentModificationException.
				break;
			}
		}
	}

	/**
	 * Only delegates to the parent, so version handling is the same as in EObjectModel.
	 */
	@Override
	public void updateAtVersion(String version) {
		super.updateAtVersion(version);
	}

	/**
	 * The client's full name is used as the order's visual identifier, so two orders of the same
	 * client show the same value.
	 */
	@Override
	public String getVisualId() {
		return getClientFullName();
	}
}
