package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

/**
 * A place: a venue or shop with its position, contact data, description images and rating.
 */
@FatTableEntityName(name = "Location")
public class ELocationModel extends EObjectModel {

	private String name;
	private String description;
	private String category;
	private String city;
	private String country;
	private String phone;
	private String site;
	private String logo;
	private double latitude;
	private double longitude;
	/**
	 * Radius of the place in meters, around its position.
	 */
	private double radius;
	private double rating;
	private List<String> descriptionImages;

	public String getName() {
		return name;
	}

	/**
	 * A place is shown by its name, e.g. as the title of a suggestion made from it.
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

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public double getRating() {
		return rating;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public List<String> getDescriptionImages() {
		return descriptionImages;
	}

	public void setDescriptionImages(List<String> descriptionImages) {
		this.descriptionImages = descriptionImages;
	}
}
