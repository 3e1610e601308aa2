package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.Date;
import java.util.List;

/**
 * An event held at a place between two dates. going and interested hold the ids (emails) of
 * the users who answered.
 */
@FatTableEntityName(name = "LocationEvent")
public class ELocationEventModel extends EObjectModel {

	private String name;
	private String description;
	private String category;
	private String city;
	private String country;
	private String locationKey;
	private String locationName;
	private String logo;
	private String staticMapLink;
	private double latitude;
	private double longitude;
	private double radius;
	private double rating;
	private Date startDate;
	private Date endDate;
	private List<String> going;
	private List<String> interested;
	private List<String> descriptionImages;

	public boolean isUserGoing(String userId) {
		return going != null && going.contains(userId);
	}

	public boolean isUserInterested(String userId) {
		return interested != null && interested.contains(userId);
	}

	public String getName() {
		return name;
	}

	/**
	 * An event is shown by its name, e.g. as the title of its screen.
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

	public String getLocationKey() {
		return locationKey;
	}

	public void setLocationKey(String locationKey) {
		this.locationKey = locationKey;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getStaticMapLink() {
		return staticMapLink;
	}

	public void setStaticMapLink(String staticMapLink) {
		this.staticMapLink = staticMapLink;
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

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public List<String> getGoing() {
		return going;
	}

	public void setGoing(List<String> going) {
		this.going = going;
	}

	public List<String> getInterested() {
		return interested;
	}

	public void setInterested(List<String> interested) {
		this.interested = interested;
	}

	public List<String> getDescriptionImages() {
		return descriptionImages;
	}

	public void setDescriptionImages(List<String> descriptionImages) {
		this.descriptionImages = descriptionImages;
	}
}
