/*
 * Entity for a photo post. It carries the photo's content and tagged items, links to a location,
 * an event and a contact, details about sharing, and a list of string flags that controls
 * moderation and visibility. The flag methods all read and change the same flags list.
 * isAppropriateForPublicWall looks only at the not-appropriate flag.
 * updatePublicAppropriateStatus, markAsAppropriate and markAsInappropriate set the not-appropriate
 * flag or its opposite. addFlag and removeFlag give general access to the list. generateUnicId
 * builds the post id from the share date, or else the creation time, plus the owner.
 * createIndexedData adds this post's search fields to the map built by the parent class.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name ="PhostPhoto")
public class EPostPhotoModel extends EObjectModel {
	public static final String TYPE_SHARED_POST="sharedPost";
	public static final String TYPE_SHARED_EVENT="sharedEvent";
	/**
	 * Flag values kept in the flags list and tested with hasFlag.
	 */
	public static final String FLAG_SPOTLIGHT="spotlight";
	public static final String FLAG_NOT_SPOTLIGHT="notSpotlight";
	public static final String FLAG_APPROPRIATE_FOR_PUBLIC="appropriateForPublic";
	public static final String FLAG_APPROPRIATE_FOR_CLIENTS="appropriateForClients";
	public static final String FLAG_PENDING_VERIFICATION ="pendingVerif";
	public static final String FLAG_NOT_APPROPRIATE_FOR_PUBLIC="notAppropriateForPublic";
	public static final String FLAG_NOT_APPROPRIATE_FOR_CLIENTS="notAppropriateForClients";
	public static final String FLAG_HARRASSMENT="harrassment";
	public static final String FLAG_SPAM="spam";
	public static final String FLAG_RASIST="rasist";
	public static final String FLAG_HATE_SPEACH="hateSpeach";
	public static final String FLAG_INVASION_OF_PRIVACY="invasionOfPrivacy";
	public static final String FLAG_IMPERSONATION="impersonation";
	public static final String FLAG_NO_TAGS="noTags";
	public static final String FLAG_NO_PEOPLE="noPeople";
	public static final String FLAG_ADVERTISING="advertising";
	public static final String FLAG_OTHER_INAPPROPRIATE="otherInappr";
	public static final String FLAG_ADULT_CONTENT="adultContent";
	public static final String FLAG_INAPPROPRIATE_OTHER="inappropriateOther";
	/**
	 * Keys for the reserved data map. The hidden-from-feed level takes one of the three
	 * RESERVED_DATA_VALUE strings below.
	 */
	public static final String RESERVED_DATA_FIELD_FLAG_HIDDEN_FROM_FEED_LEVEL="hiddenFromFeedLevel";
	public static final String RESERVED_DATA_FIELD_FLAG_PROFILE_PHOTO_CHANGED ="changedProfilePhotoFlag";
	public static final String RESERVED_DATA_FIELD_FLAG_PROFILE_FRAME_CHANGED="changedProfileFrameFlag";
	public static final String RESERVED_DATA_FIELD_OUTFIT_KEY ="otfitKey";
	public static final String RESERVED_DATA_VALUE_HIDDEN_USER ="1";
	public static final String RESERVED_DATA_VALUE_HIDDEN_POST ="2";
	public static final String RESERVED_DATA_VALUE_NOT_HIDDEN="0";

	public static final String TYPE_HIGHLIGHT ="highlight";
	public static final String TYPE_GOING_TO ="goingTo";
	public static final String TYPE_PLACE ="place";
	public static final String TYPE_WALL ="wall";
	public static final String TYPE_NEWS ="news";
	public static final String TYPE_OFFER ="offer";
	public static final String TYPE_EVENT ="event";
	public static final String TYPE_REQUEST="request";
	/// custom data fields
	public static final String CUSTOM_DATA_FIELD_SHARED_IMAGE_LINK="sharedImageLink";
	public static final String CUSTOM_DATA_FIELD_SHARED_ENTITY_NAME="sharedEntityName";
	public static final String CUSTOM_DATA_FIELD_GENERAL_URL="generalUrl";
	public static final String CUSTOM_DATA_FIELD_OUTFIT="outfit";
	public static final String CUSTOM_DATA_FIELD_OUTFIT_NAME="outfitName";
	public static final String CUSTOM_DATA_FIELD_GOING_TO="goingTo";
	public static final String CUSTOM_DATA_FIELD_COMMENTS_ENABLED="commentsEnabled";
	public static final String CUSTOM_DATA_FIELD_VIDEO_URL="videoUrl";
	public static final String CUSTOM_DATA_FIELD_IN_PROXIMITY="inProximity";
	public static final String CUSTOM_DATA_FIELD_MANIFEST_KEY="manifestKey";
	public static final String CUSTOM_DATA_FIELD_NOTIFY_PEOPLE="notifyPeople";
	
	private List<String> brands;	
	private List<String> followers;
	private List<String> sharedWithContactKeys;

	private String contactKey;
	private String locationKey;
	private String eventKey;
	private String eventName;
	private String locationName;
	
	private String title;

	private ELocationEventModel event;
	private List<String> flags;

	private EContactModel contact;
	private List<EPhotoItemModel> photoItems;

	/**
	 * A new post counts as in event proximity until this is set to false.
	 */
	private boolean inEventProximity =true;
	private EImageScanDataModel scanData;
	/**
	 * -1 means the dimension is not known yet, which keeps it apart from a real value of 0.
	 */
	private int width=-1;
	private int height=-1;
	private EPostPhotoStatsModel stats;
	//info about shared post/event
	private EContactModel sharedByContact;
	private String sharedByContactKey;
	private Date sharedByDate;
	private String type;
	private String category;
	private String videoUrl;
	/**
	 * Stored as HashMap, but the getters return the Map interface.
	 */
	private HashMap<String, EContactModel> taggedProfiles;
	private HashMap<String, String> taggedProfilesKeys;
	/**
	 * A null rating means not rated. A null report count is read as 0 through getReportCount.
	 */
	private Double rating =null;
	private Date goingToDate;
	
	private Double latitude;
	private Double longitude;
	
	private String description;
	
	private Integer reportCount =null;
	
	public Map<String, String> getTaggedProfilesKeys() {
		return taggedProfilesKeys;
	}
	public void setTaggedProfilesKeys(HashMap<String, String> taggedProfilesKeys) {
		this.taggedProfilesKeys = taggedProfilesKeys;
	}

	
	public Map<String, EContactModel> getTaggedProfiles() {
		return taggedProfiles;
	}
	public void setTaggedProfiles(HashMap<String, EContactModel> taggedProfiles) {
		this.taggedProfiles = taggedProfiles;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;

	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public ELocationEventModel getEvent() {
		return event;
	}
	public void setEvent(ELocationEventModel event) {
		this.event = event;
	}
	public void setSharedWithContactKeys(List<String> sharedWithContactKeys) {
		this.sharedWithContactKeys= sharedWithContactKeys;

	}
	public List<String> getSharedWithContactKeys() {
		return sharedWithContactKeys;
	}
	public Date getGoingToDate() {
		return goingToDate;
	}
	public void setGoingToDate(Date goingToDate) {
		this.goingToDate = goingToDate;
	}

	public List<String> getFlags() {
		return flags;
	}
	public void setFlags(List<String> flags) {
		this.flags = flags;
	}
	public EContactModel getSharedByContact() {
		return sharedByContact;
	}
	public void setSharedByContact(EContactModel sharedByContact) {
		this.sharedByContact = sharedByContact;
	}
	public String getSharedByContactKey() {
		return sharedByContactKey;
	}
	public void setSharedByContactKey(String sharedByContactKey) {
		this.sharedByContactKey = sharedByContactKey;
	}
	public Date getSharedByDate() {
		return sharedByDate;
	}
	public void setSharedByDate(Date sharedByDate) {
		this.sharedByDate = sharedByDate;
	}
	public List<String> getBrands() {
		return brands;
	}
	public void setBrands(List<String> brands) {
		this.brands = brands;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public Double getRating() {
		return rating;
	}
	public void setRating(Double rating) {
		this.rating = rating;
	}
	/**
	 * With no flags list, every flag counts as absent.
	 */
	public boolean hasFlag(String flag) {
		if(flags == null) {
			return false;
		}
		return flags.contains(flag);
	}

	@Override
	public List<String> getKeyWordsList() {
		return super.getKeyWordsList();
	}
	@Override
	public void setKeyWordsList(List<String> keyWordsList) {
		super.setKeyWordsList(keyWordsList);
	}

	public List<EPhotoItemModel> getPhotoItems() {
		return photoItems;
	}	
	public void setPhotoItems(List<EPhotoItemModel> photoItems) {
		this.photoItems = photoItems;
	}	
	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public List<String> getFollowers() {
		return followers;
	}
	public void setFollowers(List<String> followers) {
		this.followers = followers;
	}

	/**
	 * Turns an unset count into 0, so callers can compare the value without checking for null.
	 */
	public Integer getReportCount() {
		if(reportCount==null) {
			return 0;
		}
		return reportCount;
	}
	public void setReportCount(Integer reportCount) {
		this.reportCount = reportCount;
	}

	public EImageScanDataModel getScanData() {
		return scanData;
	}
	public void setScanData(EImageScanDataModel scanData) {
		this.scanData = scanData;
	}

	public EContactModel getContact() {
		return contact;
	}
	public void setContact(EContactModel contact) {
		this.contact = contact;
	}
	public String getContactKey() {
		return contactKey;
	}
	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getLocationKey() {
		return locationKey;
	}
	public void setLocationKey(String locationKey) {
		this.locationKey = locationKey;
	}
	public String getEventKey() {
		return eventKey;
	}
	public void setEventKey(String eventKey) {
		this.eventKey = eventKey;
	}	
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	public String getEventName() {
		return eventName;
	}
	public void setEventName(String eventName) {
		this.eventName = eventName;
	}
	public boolean isInEventProximity() {
		return inEventProximity;
	}
	public void setInEventProximity(boolean inEventProximity) {
		this.inEventProximity = inEventProximity;
	}
	public int getWidth() {
		return width;
	}
	public void setWidth(int width) {
		this.width = width;
	}
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public EPostPhotoStatsModel getStats() {
		return stats;
	}

	public void setStats(EPostPhotoStatsModel stats) {
		this.stats = stats;
	}
	public void setDescription(String description) {
		this.description =description;
	}
	public String getDescription() {
		return description;
	}

	@Override
	public Map<String, Object> createIndexedData() {
		// Adds four fields to the parent's map under lowercased keys: sharedtype, keywordslist,
		// followers and imagelink. Followers are joined with commas.
		Map<String, Object> fields = super.createIndexedData();
		fields.put("sharedType".toLowerCase(), this.getSharedType());
		fields.put("keyWordsList".toLowerCase(), this.getKeywordsText());
		fields.put("followers".toLowerCase(), Utils.createSplitterString(",", this.getFollowers()));
		fields.put("imageLink".toLowerCase(), this.getImageLink());		
		return fields;
	}

	@Override
	public String toString() {
		return "EPostPhotoModel [key=" + this.getKey() + "; stats = " + stats + "]";
	}
	/**
	 * Only FLAG_NOT_APPROPRIATE_FOR_PUBLIC decides the result. Other negative flags, such as
	 * noTags or spam, do not hide a post from the public wall here.
	 */
	public boolean isAppropriateForPublicWall() {
		if(Utils.isListEmpty(this.flags)) {
			return true;
		}
		if(this.flags.contains(EPostPhotoModel.FLAG_NOT_APPROPRIATE_FOR_PUBLIC)) {
			return false;
		}
		return true;
	}
	/**
	 * Each failed check adds its own flag once and makes the result false. An explicit
	 * appropriateForPublic flag overrides every check, and if the result stays false the
	 * not-appropriate flag is added once. Example: with empty flags and hasTags false, the list
	 * ends as [noTags, notAppropriateForPublic]. Flags from earlier calls are never removed when a
	 * check later passes, and a true result does not clear an existing notAppropriateForPublic
	 * flag.
	 */
	public void updatePublicAppropriateStatus(boolean hasTags, boolean hasPeople, boolean hasAdvertising,
			boolean hasOtherInappr) {
		if(flags == null) {
			flags = new LinkedList<String>();
		}
		boolean result = true;
		if(!hasTags) {
			if(!flags.contains(EPostPhotoModel.FLAG_NO_TAGS)) {
				flags.add(EPostPhotoModel.FLAG_NO_TAGS);
			}
			result = false;
		}
		if(!hasPeople) {
			if(!flags.contains(EPostPhotoModel.FLAG_NO_PEOPLE)) {
				flags.add(EPostPhotoModel.FLAG_NO_PEOPLE);
			}
			result = false;
		}
		if(hasAdvertising) {
			if(!flags.contains(EPostPhotoModel.FLAG_ADVERTISING)) {
				flags.add(EPostPhotoModel.FLAG_ADVERTISING);
			}
			result = false;
		}

		if(hasOtherInappr) {
			if(!flags.contains(EPostPhotoModel.FLAG_INAPPROPRIATE_OTHER)) {
				flags.add(EPostPhotoModel.FLAG_INAPPROPRIATE_OTHER);
			}
			result = false;
		}
		if(flags.contains(EPostPhotoModel.FLAG_APPROPRIATE_FOR_PUBLIC)) {
			// List.remove(Object) removes only the first copy, so duplicates added by
			// markAsInappropriate can remain.
			flags.remove(EPostPhotoModel.FLAG_NOT_APPROPRIATE_FOR_PUBLIC);
			result = true;
		}
		if(result == false && !flags.contains(EPostPhotoModel.FLAG_NOT_APPROPRIATE_FOR_PUBLIC)) {
			flags.add(EPostPhotoModel.FLAG_NOT_APPROPRIATE_FOR_PUBLIC);
		}
	}
	/**
	 * Each call appends the negative flag, even if it is already there, and removes every copy of
	 * the opposite flag.
	 */
	public void markAsInappropriate() {
		if(flags == null) {
			flags = new LinkedList<String>();
		}
		while(flags.contains(EPostPhotoModel.FLAG_APPROPRIATE_FOR_PUBLIC)) {
			flags.remove(EPostPhotoModel.FLAG_APPROPRIATE_FOR_PUBLIC);
		}
		flags.add(EPostPhotoModel.FLAG_NOT_APPROPRIATE_FOR_PUBLIC);
	}

	/**
	 * Does the reverse of markAsInappropriate. It removes every copy of the not-appropriate flag
	 * and appends the appropriate flag on each call, even if that flag is already present.
	 */
	public void markAsAppropriate() {
		if(flags == null) {
			flags = new LinkedList<String>();
		}
		while(flags.contains(EPostPhotoModel.FLAG_NOT_APPROPRIATE_FOR_PUBLIC)) {
			flags.remove(EPostPhotoModel.FLAG_NOT_APPROPRIATE_FOR_PUBLIC);
		}
		flags.add(EPostPhotoModel.FLAG_APPROPRIATE_FOR_PUBLIC);	
	}
	/**
	 * If the creation time is unset, it is set to now, so calling this method changes the model. A
	 * share date takes priority over the creation time. Example: a share date of 5000 ms and owner
	 * u1 give "5000;u1". A null owner appears as the text null.
	 */
	@Override
	public String generateUnicId() {
		if(this.getCreationTime() == null) {
			this.setCreationTime(new Date());
		}
		long creatationTime = this.getCreationTime().getTime();
		if(this.getSharedByDate() != null) {
			creatationTime = this.getSharedByDate().getTime();
		}		
		return creatationTime + ";" + this.getOwner();
	}
	@Override
	public String getVisualId() {
		if(!Utils.isEmpty(this.getTitle())) {
			return this.getTitle();
		}
		if(this.getEventName() != null) {
			return this.getEventName();
		}
		if(this.getContact() != null) {
			return this.getContact().getName();
		}
		return Utils.createNotNullString(this.getLocationName());
	}

	/**
	 * Keeps the followers list free of duplicates. The list is created on first use.
	 */
	public void addFollower(String contactKey) {
		if(this.followers == null) {
			this.followers = new LinkedList<String>();
		}
		if(!this.followers.contains(contactKey)) {
			this.followers.add(contactKey);
		}		
	}
	public boolean hasTags() {
		return !Utils.isListEmpty(this.getPhotoItems());
	}
	/**
	 * Unlike addFlag, both spotlight methods use getFlags() directly, so the flags list must
	 * already exist or a NullPointerException is thrown. add does not check for duplicates, and
	 * remove deletes only one copy.
	 */
	public void markAsNotSpotlight() {
		this.getFlags().add(FLAG_NOT_SPOTLIGHT);
		this.getFlags().remove(FLAG_SPOTLIGHT);

	}
	public void markAsSpotlight() {
		this.getFlags().remove(FLAG_NOT_SPOTLIGHT);
		this.getFlags().add(FLAG_SPOTLIGHT);

	}
	/**
	 * Creates the list if needed and adds the flag only when it is absent.
	 */
	public void addFlag(String appropriateFlag) {
		if(flags == null) {
			flags = new LinkedList<String>();
		}
		if(!flags.contains(appropriateFlag)) {
			flags.add(appropriateFlag);
		}

	}
	/**
	 * Removes only the first copy of the flag. A null list is left null.
	 */
	public void removeFlag(String appropriateFlag) {
		if(this.flags == null) {
			return;
		}
		this.flags.remove(appropriateFlag);

	}
	/**
	 * Reads the outfit entry from the custom data map and converts it with ParserUtils.toBoolean.
	 */
	public boolean checkIfOutfit() {
		return ParserUtils.toBoolean(this.getCustomDataMap().get(EPostPhotoModel.CUSTOM_DATA_FIELD_OUTFIT));		
	}
	/**
	 * Returns a new list with only the items that have both a key and a thumbnail or image. A null
	 * photoItems list gives an empty list.
	 */
	public List<? extends EPhotoItemModel> getClosetPhotoItems() {
		List<EPhotoItemModel> photoItemsFiltered = new LinkedList<EPhotoItemModel>();
		if(this.getPhotoItems() == null) {
			return photoItemsFiltered;
		}
		for(EPhotoItemModel pim: this.getPhotoItems()) {
			if(pim.getKey() != null && pim.getThumbnailOrImage() != null)
				photoItemsFiltered.add(pim);
		}	
		return photoItemsFiltered;
	}

}
