package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * A product of an order with its quantity and currency.
 */
@FatTableEntityName(name = "ProductQuantity")
public class EProductQuantityModel extends EObjectModel {

	private EProductModel product;
	private Double quantity;
	private String currency;

	public EProductModel getProduct() {
		return product;
	}

	public void setProduct(EProductModel product) {
		this.product = product;
	}

	public Double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
}
