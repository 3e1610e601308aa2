/*
 * Holds one order entry mapped onto the generic OrderEntry fat table, where each persisted field
 * goes into a numbered, typed column named by its PersistenceName annotation. The FIELD_ constants
 * repeat those column names as public strings. The annotations use the constants for some fields
 * and the same text as literals for others, so a column rename must touch both places. Every
 * persisted field also carries a ToKeyWordsList inclusion type. The linked contact and order items
 * are plain in-memory fields without persistence annotations, set and read through simple
 * accessors.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.List;

@FatTableEntityName(name = "OrderEntry")
public class EOrderEntryModel extends EObjectModel {
    /**
     * No field in this class is mapped to key1; the constant only names that column.
     */
    public static final String FIELD_CONTACT_KEY = "key1";
    public static final String FIELD_INVOICECURRENCY = "string1";
    public static final String FIELD_CLIENT_NAME = "string2";
    public static final String FIELD_AGENT = "string3";
    public static final String FIELD_NUMBEROFINVOICES = "integer1";
    public static final String FIELD_NUMBEROFACCOUNTS = "integer2";
    public static final String FIELD_MONTHINTERVAL = "integer3";
    public static final String FIELD_INVOICEVALUE = "double1";
    public static final String FIELD_WITHCONTRACT = "boolean1";
    public static final String FIELD_WITHADESY = "boolean2";
    public static final String FIELD_WITHMODERATOR = "boolean3";
    /**
     * Takes its column from FIELD_INVOICECURRENCY, as clientName does, while the fields from agent
     * on write their column names as literals.
     */
    @PersistenceName(columnName = FIELD_INVOICECURRENCY)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String invoiceCurrency;
    @PersistenceName(columnName = FIELD_CLIENT_NAME)
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String clientName;
    @PersistenceName(columnName = "string3")
    @PersistenceType(columnType = "string")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String agent;
    /**
     * Unlike the other persisted fields, this one has only a column name and no PersistenceType
     * annotation.
     */
    @PersistenceName(columnName = "double1")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private Double invoiceValue;
    /**
     * Declared as a String although its column type is integer, and its accessors read and write
     * it as a String.
     */
    @PersistenceName(columnName = "integer3")
    @PersistenceType(columnType = "integer")
    @ToKeyWordsList(inclusionType = 3)
    @Persistent
    private String monthInterval;
    @PersistenceName(columnName = "integer2")
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private Integer numberOfAccounts;
    @PersistenceName(columnName = "integer1")
    @PersistenceType(columnType = "integer")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private Integer numberOfInvoices;
    /**
     * The three flags are primitives initialised to false, so unlike the boxed numeric fields they
     * can never hold null.
     */
    @PersistenceName(columnName = "boolean1")
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private boolean withContract = false;
    /**
     * Mapped to boolean3, while withAdesy below takes boolean2, matching FIELD_WITHMODERATOR and
     * FIELD_WITHADESY rather than the order in which the fields are declared.
     */
    @PersistenceName(columnName = "boolean3")
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private boolean withModerator = false;
    @PersistenceName(columnName = "boolean2")
    @PersistenceType(columnType = "boolean")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private boolean withAdesy = false;
    /**
     * The five adesy string fields fill columns string16 down to string12, the reverse of their
     * declaration order, and no FIELD_ constants name these columns.
     */
    @PersistenceName(columnName = "string16")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String adesyPlaceholder;
    @PersistenceName(columnName = "string15")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String adesyUrl;
    @PersistenceName(columnName = "string14")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String adesyText;
    @PersistenceName(columnName = "string13")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String adesyTitleHref;
    @PersistenceName(columnName = "string12")
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String adesyTitleText;

    /**
     * Carries no Persistent or column annotation, unlike the fields above, and stays null until
     * setContact is called.
     */
    private EContactModel contact = null;

    /**
     * Also has no persistence annotations and is null until setOrderItems is called.
     */
    private List<EOrderItemModel> orderItems;

    public EContactModel getContact() {
        return contact;
    }

    public void setContact(EContactModel contact) {
        this.contact = contact;
    }

    /**
     * Returns the held list itself, so any change the caller makes to it shows up in this entity.
     */
    public List<EOrderItemModel> getOrderItems() {
        return orderItems;
    }

    /**
     * Stores the given list reference as it is, not a copy.
     */
    public void setOrderItems(List<EOrderItemModel> orderItems) {
        this.orderItems = orderItems;
    }

    public Integer getNumberOfInvoices() {
        return numberOfInvoices;
    }

    public void setNumberOfInvoices(Integer numberOfInvoices) {
        this.numberOfInvoices = numberOfInvoices;
    }

    public Integer getNumberOfAccounts() {
        return numberOfAccounts;
    }

    public void setNumberOfAccounts(Integer numberOfAccounts) {
        this.numberOfAccounts = numberOfAccounts;
    }

    public Double getInvoiceValue() {
        return invoiceValue;
    }

    public void setInvoiceValue(Double invoiceValue) {
        this.invoiceValue = invoiceValue;
    }

    public String getInvoiceCurrency() {
        return invoiceCurrency;
    }

    public void setInvoiceCurrency(String invoiceCurrency) {
        this.invoiceCurrency = invoiceCurrency;
    }

    /**
     * Returns the String held for the integer3 column, not a number.
     */
    public String getMonthInterval() {
        return monthInterval;
    }

    public void setMonthInterval(String monthInterval) {
        this.monthInterval = monthInterval;
    }

    public boolean isWithContract() {
        return withContract;
    }

    public void setWithContract(boolean withContract) {
        this.withContract = withContract;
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

    public boolean isWithModerator() {
        return withModerator;
    }

    public void setWithModerator(boolean withModerator) {
        this.withModerator = withModerator;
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

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }
}
