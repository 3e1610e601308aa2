/*
 * Stores a catalogue product with revisions enabled. Its searchable fields map onto generic
 * columns, and the rest are plain persistent fields. Prices per currency live in one encoded
 * string: setPrices writes the map with => between key and value and && between entries, getPrices
 * decodes it, and setPrice reads, updates and re-encodes it. The unique id joins the domain value
 * and the serial number, and the visual id joins the name and the serial number.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.Map;

@FatTableEntityName(name = "Product")
@HasRevisions(withRevisions = true)
public class EProductModel extends EObjectModel implements IsSerializable
{
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string1")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String productName;
	
	// is a map of currAbrev<>priceAsString
	@PersistenceName(columnName = "string2")
	@Persistent
	String prices;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string4")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String measureUnit;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string5")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String serialNumber;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string6")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private String quantity;
	
	@PersistenceType(columnType = "string")
	@PersistenceName(columnName = "string7")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String description;
		
	@PersistenceType(columnType = "date")
	@PersistenceName(columnName = "date1")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private Date valabilityDate;
	
	@PersistenceType(columnType = "boolean")
	@PersistenceName(columnName = "boolean1")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean inStock;
	
	@Persistent
	private String category;
	@Persistent
	private String subcategory;
	
	/**
	 * Label constants whose text equals the category and subcategory field names.
	 */
	public static final String LABEL_CATEGORY = "category";
	public static final String LABEL_SUBCATEGORY = "subcategory";
	@Persistent
	private String section;
	@Persistent
	private String barCode;
	/**
	 * unitPrice is separate from the per-currency prices string, and no method here keeps the two
	 * in step.
	 */
	@Persistent
	private double unitPrice;
	@Persistent
	private double vat;
	@Persistent
	private String mainCurrency;
	@Persistent
	private int umSize;
	@Persistent
	private boolean promotion;
	@Persistent
	private double promotionDiscount;

	public String getBarCode()
	{
		return barCode;
	}

	public void setBarCode(String barCode)
	{
		this.barCode = barCode;
	}

	public String getSection()
	{
		return section;
	}

	public void setSection(String section)
	{
		this.section = section;
	}

	public double getUnitPrice()
	{
		return unitPrice;
	}

	public void setUnitPrice(double unitPrice)
	{
		this.unitPrice = unitPrice;
	}

	public double getVat()
	{
		return vat;
	}

	public void setVat(double vat)
	{
		this.vat = vat;
	}

	public String getMainCurrency()
	{
		return mainCurrency;
	}

	public void setMainCurrency(String mainCurrency)
	{
		this.mainCurrency = mainCurrency;
	}

	public int getUmSize()
	{
		return umSize;
	}

	public void setUmSize(int umSize)
	{
		this.umSize = umSize;
	}

	public boolean isPromotion()
	{
		return promotion;
	}

	public void setPromotion(boolean promotion)
	{
		this.promotion = promotion;
	}

	public double getPromotionDiscount()
	{
		return promotionDiscount;
	}

	public void setPromotionDiscount(double promotionDiscount)
	{
		this.promotionDiscount = promotionDiscount;
	}

	public String getCategory()
	{
		return category;
	}

	public String getSubcategory()
	{
		return subcategory;
	}

	public void setCategory(String category)
	{
		this.category = category;
	}

	public void setSubcategory(String subcategory)
	{
		this.subcategory = subcategory;
	}

	/**
	 * Replaces all stored prices with the encoded form of the given map.
	 */
	public void setPrices(Map<String, String> prices)
	{
		this.prices = Utils.encodeStringParams(prices, "=>", "&&");
	}
	
	public Map<String, String> getPrices()
	{
		return Utils.decodeStringParams(prices, "=>", "&&");
	}
	
	public String getProductName()
	{
		return productName;
	}

	
	public void setProductName(String productName)
	{
		this.productName = productName;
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

	public double getPrice(String currAbrev)
	{
		if (currAbrev == null)
			return 0;
		String sPrice = getPrices().get(currAbrev);
		return ParserUtils.toDouble(sPrice);
	}
	
	/**
	 * Read-modify-write: it decodes every price, sets one, then re-encodes them all. The price is
	 * stored as Java's default double text, so 12.5 stays 12.5 and 10 becomes 10.0.
	 */
	public void setPrice(String currAb, double price)
	{
		Map<String, String> ps = getPrices();
		ps.put(currAb, "" + price);
		setPrices(ps);
	}

	
	public String getMeasureUnit()
	{
		return measureUnit;
	}

	
	public void setMeasureUnit(String measureUnit)
	{
		this.measureUnit = measureUnit;
	}

	
	public String getDescription()
	{
		return description;
	}

	
	public void setDescription(String description)
	{
		this.description = description;
	}

	
	public boolean isInStock()
	{
		return inStock;
	}

	
	public void setInStock(boolean inStock)
	{
		this.inStock = inStock;
	}

	@Override
	public String toString()
	{
		return "EProductModel [productName=" + productName + ", prices="
				+ prices + ", measureUnit=" + measureUnit + ", serialNumber="
				+ serialNumber + ", quantity=" + quantity + ", description="
				+ description + ", valabilityDate=" + valabilityDate
				+ ", inStock=" + inStock + ", category=" + category
				+ ", subcategory=" + subcategory + "]";
	}

	@Override
	public String getVisualId() 
	{
		// Joins the name and serial number with a hyphen through Utils.createSplitterString and
		// trims the result.
		return Utils.createSplitterString("-", new String[]{getProductName(), getSerialNumber()}).trim();
	}

	@Override
	public String generateUnicId() 
	{
		// String concatenation turns a null serial number into the text null. Two products with
		// the same domain value and serial number get the same id; for example, D1 and SN7 give
		// D1-SN7.
		return getDomainBec() + "-" + getSerialNumber();
	}
	
}
