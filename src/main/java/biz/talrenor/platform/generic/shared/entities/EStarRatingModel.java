package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * One user's star rating of an object (an event, a place or a brand), attached by its key.
 */
@FatTableEntityName(name = "StarRating")
public class EStarRatingModel extends EObjectModel {

	/**
	 * The kind of the rated object, e.g. "Brand".
	 */
	private String type;
	private String attachedKey;
	private String userName;
	private double value;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAttachedKey() {
		return attachedKey;
	}

	public void setAttachedKey(String attachedKey) {
		this.attachedKey = attachedKey;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}
}
