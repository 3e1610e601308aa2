package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

/**
 * A closet item (a product): its data, its price and stock when a brand sells it, the users who
 * saved it, and its tag position when it is tagged on a post photo. A tagged copy points back at
 * the closet item through closetItemKey.
 */
@FatTableEntityName(name = "PhotoItem")
public class EPhotoItemModel extends EObjectModel {

	public static final String TYPE_USER = "user";
	public static final String TYPE_BRAND = "brand";

	private String name;
	private String description;
	private String category;
	private String brand;
	private String brandImageLink;
	private String uniqueCode;
	/**
	 * Who owns the item: TYPE_USER for a personal closet, TYPE_BRAND for a brand's product.
	 */
	private String itemType;
	private String contactKey;
	private String closetItemKey;
	private double price;
	/**
	 * Bound by name in the product form (NewClosetItemView).
	 */
	private double shippingPrice;
	private String priceCurrency;
	private int quantity;
	private boolean inStock;
	/**
	 * Set when the owner has used the item in a post.
	 */
	private boolean used;
	private List<String> colors;
	private List<String> sizes;
	private String selectedColor;
	private String selectedSize;
	/**
	 * Country codes the product ships to; "*" ships everywhere.
	 */
	private List<String> shippingCountries;
	private List<String> otherImages;
	private List<String> savedBy;
	private EClosetItemStatsModel stats;
	/**
	 * Tag position on a post photo, in pixels and as a fraction of the photo size.
	 */
	private float x;
	private float y;
	private float xPercent;
	private float yPercent;

	/**
	 * A null savedBy list counts as not saved.
	 */
	public boolean isSaved(String contactKey) {
		return savedBy != null && savedBy.contains(contactKey);
	}

	public boolean isTypeBrand() {
		return TYPE_BRAND.equals(itemType);
	}

	public boolean isTypeUser() {
		return TYPE_USER.equals(itemType);
	}

	public String getName() {
		return name;
	}

	/**
	 * A closet item is shown by its name, e.g. as the title of its screen.
	 */
	@Override
	public String getVisualId() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public String getBrandImageLink() {
		return brandImageLink;
	}

	public String getUniqueCode() {
		return uniqueCode;
	}

	public String getItemType() {
		return itemType;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public String getContactKey() {
		return contactKey;
	}

	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}

	public String getClosetItemKey() {
		return closetItemKey;
	}

	public void setClosetItemKey(String closetItemKey) {
		this.closetItemKey = closetItemKey;
	}

	public double getPrice() {
		return price;
	}

	public String getPriceCurrency() {
		return priceCurrency;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public boolean isInStock() {
		return inStock;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public List<String> getColors() {
		return colors;
	}

	public List<String> getSizes() {
		return sizes;
	}

	public String getSelectedColor() {
		return selectedColor;
	}

	public void setSelectedColor(String selectedColor) {
		this.selectedColor = selectedColor;
	}

	public String getSelectedSize() {
		return selectedSize;
	}

	public void setSelectedSize(String selectedSize) {
		this.selectedSize = selectedSize;
	}

	public List<String> getShippingCountries() {
		return shippingCountries;
	}

	public List<String> getOtherImages() {
		return otherImages;
	}

	public List<String> getSavedBy() {
		return savedBy;
	}

	public void setSavedBy(List<String> savedBy) {
		this.savedBy = savedBy;
	}

	public EClosetItemStatsModel getStats() {
		return stats;
	}

	public void setStats(EClosetItemStatsModel stats) {
		this.stats = stats;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public float getXPercent() {
		return xPercent;
	}

	public void setXPercent(float xPercent) {
		this.xPercent = xPercent;
	}

	public float getYPercent() {
		return yPercent;
	}

	public void setYPercent(float yPercent) {
		this.yPercent = yPercent;
	}
}
