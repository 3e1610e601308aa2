/*
 * Holds one product or service line item as a persistent ProductItem entity whose fields are
 * mapped by annotations onto the generic columns string1 to string8, date1 and boolean1. The class
 * has no logic beyond getters, setters and toString, so the annotations and the column-name
 * constants carry the whole storage layout.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.Date;

@FatTableEntityName(name = "ProductItem")
public class EProductItemModel extends EObjectModel
{

	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string1")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String productName;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string2")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String currency;
	
	/**
	 * Held as text although its declared column type is float; this class does no parsing or
	 * checking of the number.
	 */
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "float")
	@PersistenceName(columnName = "string3")
	private String value;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string4")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String unityMeasurement;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string5")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String serialNumber;
	
	/**
	 * Quantity and credit points are also kept as text, so any arithmetic on them needs parsing by
	 * the caller.
	 */
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string6")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String quantity;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string7")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String type;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string8")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String creditPoints;
		
	@PersistenceType(columnType = "date")
	@PersistenceName(columnName = "date1")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private Date valabilityDate;
	
	/**
	 * Stored in boolean1; toString leaves it out.
	 */
	@PersistenceType(columnType = "boolean")
	@PersistenceName(columnName = "boolean1")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean active;
	
	/**
	 * These equal the column names given to productName and serialNumber, so a change to either
	 * PersistenceName annotation means changing the matching constant.
	 */
	public static final String FIELD_NAME = "string1";
	public static final String FIELD_SERIAL_NUMBER = "string5";
	/**
	 * Named values for type; nothing in this class checks type against them.
	 */
	public static final String TYPE_PRODUCT = "Product";
	public static final String TYPE_SERVICE = "Service";
	
	public boolean isActive()
	{
		return active;
	}

	public void setActive(boolean active)
	{
		this.active = active;
	}

	public String getProductName()
	{
		return productName;
	}

	public void setProductName(String productName)
	{
		this.productName = productName;
	}

	public String getCurrency()
	{
		return currency;
	}

	public void setCurrency(String currency)
	{
		this.currency = currency;
	}

	public String getCreditPoints()
	{
		return creditPoints;
	}

	public void setCreditPoints(String creditPoints)
	{
		this.creditPoints = creditPoints;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}

	public String getUnityMeasurement()
	{
		return unityMeasurement;
	}

	public void setUnityMeasurement(String unityMeasurement)
	{
		this.unityMeasurement = unityMeasurement;
	}

	public String getSerialNumber()
	{
		return serialNumber;
	}

	public void setSerialNumber(String serialNumber)
	{
		this.serialNumber = serialNumber;
	}

	public String getQuantity()
	{
		return quantity;
	}

	public void setQuantity(String quantity)
	{
		this.quantity = quantity;
	}

	public Date getValabilityDate()
	{
		return valabilityDate;
	}

	public void setValabilityDate(Date valabilityDate)
	{
		this.valabilityDate = valabilityDate;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	@Override
	public String toString()
	{
		// Ends with a newline, so concatenated items print one per line; active is not included.
		return "EProductItemModel [productName=" + productName
				+ ", currency=" + currency + ", value=" + value
				+ ", unityMeasurement=" + unityMeasurement + ", serialNumber="
				+ serialNumber + ", quantity=" + quantity + ", type=" + type
				+ ", creditPoints=" + creditPoints + ", valabilityDate="
				+ valabilityDate + "]\n";
	}
	
}
