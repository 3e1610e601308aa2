/*
 * Keeps one user's running statistics: events and locations seen, saved keys grouped per entry,
 * categories with thumbnails, covers and manifests (owned, bought, recently used), likes and
 * comments, follow and post counters, blocks and feed hiding, and level progress. Mutators create
 * each collection lazily on first use, so every list or map stays null until a mutator or setter
 * fills it. Mutators also keep the derived counters eventsNo, locationsNo and noLikes equal to the
 * size of the collection each one summarizes. Plain setters replace a collection without touching
 * its counter. The record's id is its contact key, via generateUnicId.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.EGeoPointModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "UserStats")
@HasBEC(withBEC = false)
public class EUserStatsModel extends EObjectModel {

	private String userName;
	private String contactKey;
	/**
	 * Event key to value; addEvent stores a null value as -1.0, and eventsNo follows this map's
	 * size.
	 */
	private HashMap<String, Double> events;
	/**
	 * Location key to point; addLocation replaces an existing key, so locationsNo counts distinct
	 * keys.
	 */
	private HashMap<String, EGeoPointModel> locations;
	/**
	 * Groups keys under a saved-key name; addSavedKey keeps each group free of duplicates.
	 */
	private HashMap<String, List<String>> savedKeys;
	/**
	 * Refreshed only by addEvent; setEvents leaves it as it was.
	 */
	private int eventsNo;
	private int locationsNo;
	private EGeoPointModel lastLocation;
	private String lastLocationKey;

	/**
	 * Category keys in insertion order; addThumbnail adds each category once, and removeCategory
	 * also drops its thumbnails.
	 */
	private List<String> categories;
	private HashMap<String, List<String>> categoriesThumbnails; // categoryKey
																// =>
																// thumbnails
																// list

	private List<String> boughtCovers;
	private List<String> covers;
	private List<String> payedCovers;
	/**
	 * Most recent first, capped at ten entries by addUsedCover.
	 */
	private List<String> recentlyUsedCovers;
	private List<String> boughtManifests;
	/**
	 * Most recent first, capped at ten entries by addUsedManifest.
	 */
	private List<String> recentlyUsedManifests;
	private List<String> reachedLevels;
	private List<String> blockedBy;
	private List<String> blockedUsers;
	private List<String> hideFeedFrom;
	/**
	 * Owners who liked, newest first and without duplicates when filled by addLike; noLikes
	 * follows its size.
	 */
	private List<String> likes;
	/**
	 * Notification keys of likes, newest first; unlike recentlyUsedCovers it has no size cap.
	 */
	private List<String> lastLikes;
	private List<String> commentators;
	private int noLikes;
	/**
	 * Counts comment events through addComment and removeComment, independent of how many distinct
	 * commentators there are.
	 */
	private int noComments;
	private ENotificationModel lastComment;

	private double rating;
	/**
	 * Together with following, decreased by methods that clamp at zero, so neither goes negative
	 * through them.
	 */
	private long followed;
	private long following;
	private long posts;
	private Date lastNotificationRead;
	private Date levelChangedDate;
	private ELevelStatsModel currentLevelStats;
	private ELevelStatsModel nextLevelStats;
	/**
	 * Read by getUserQualityRating and readLevelProgress.
	 */
	private int currentLevel;
	private int eligibleLevel;

	public HashMap<String, List<String>> getSavedKeys() {
		return savedKeys;
	}

	/**
	 * Null arguments are ignored; a second call with the same pair changes nothing, e.g.
	 * addSavedKey("fav","a") twice leaves ["a"].
	 */
	public void addSavedKey(String savedKey, String key) {
		if (null == savedKey || null == key) {
			return;
		}
		if (null == savedKeys) {
			savedKeys = new HashMap<>();
		}
		List<String> list = savedKeys.get(savedKey);
		if (null == list) {
			list = new LinkedList<>();
		}
		if (!list.contains(key)) {
			list.add(key);
		}
		// Needed when the list was just created; for an existing list it re-puts the same object.
		savedKeys.put(savedKey, list);
	}

	/**
	 * Removes one occurrence; an emptied list stays in the map under its saved key.
	 */
	public void removeSavedKey(String savedKey, String key) {
		if (null == savedKey || null == key || null == savedKeys) {
			return;
		}
		List<String> list = savedKeys.get(savedKey);
		if (null == list) {
			return;
		}
		list.remove(key);
	}

	public int getUserQualityRating() {
		// Shifts the zero-based level by one, so level 0 rates 1 and level 3 rates 4.
		return currentLevel + 1;
	}

	public void setSavedKeys(HashMap<String, List<String>> savedKeys) {
		this.savedKeys = savedKeys;
	}

	/**
	 * Combines level and in-level progress into one number, e.g. currentLevel 2 with progress 35
	 * gives 235; without currentLevelStats it returns 0 whatever the level is.
	 */
	public int readLevelProgress() {
		if (null == currentLevelStats) {
			return 0;
		}
		return currentLevel * 100 + currentLevelStats.getProgress();
	}

	public int getEligibleLevel() {
		return eligibleLevel;
	}

	public void setEligibleLevel(int eligibleLevel) {
		this.eligibleLevel = eligibleLevel;
	}

	public ELevelStatsModel getCurrentLevelStats() {
		return currentLevelStats;
	}

	public void setCurrentLevelStats(ELevelStatsModel currentLevelStats) {
		this.currentLevelStats = currentLevelStats;
	}

	public int getCurrentLevel() {
		return currentLevel;
	}

	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}

	public List<String> getReachedLevels() {
		return reachedLevels;
	}

	public void setReachedLevels(List<String> reachedLevels) {
		this.reachedLevels = reachedLevels;
	}

	public ELevelStatsModel getNextLevelStats() {
		return nextLevelStats;
	}

	public void setNextLevelStats(ELevelStatsModel nextLevelStats) {
		this.nextLevelStats = nextLevelStats;
	}

	public Date getLevelChangedDate() {
		return levelChangedDate;
	}

	public void setLevelChangedDate(Date levelChangedDate) {
		this.levelChangedDate = levelChangedDate;
	}

	public List<String> getBlockedBy() {
		return blockedBy;
	}

	public void setBlockedBy(List<String> blockedBy) {
		this.blockedBy = blockedBy;
	}

	public List<String> getBlockedUsers() {
		return blockedUsers;
	}

	public void setBlockedUsers(List<String> blockedUsers) {
		this.blockedUsers = blockedUsers;
	}

	public List<String> getHideFeedFrom() {
		return hideFeedFrom;
	}

	public void setHideFeedFrom(List<String> hideFeedFrom) {
		this.hideFeedFrom = hideFeedFrom;
	}

	public List<String> getBoughtCovers() {
		return boughtCovers;
	}

	public void setBoughtCovers(List<String> boughtCovers) {
		this.boughtCovers = boughtCovers;
	}

	public List<String> getRecentlyUsedCovers() {
		return recentlyUsedCovers;
	}

	public void setRecentlyUsedCovers(List<String> recentlyUsedCovers) {
		this.recentlyUsedCovers = recentlyUsedCovers;
	}

	public List<String> getBoughtManifests() {
		return boughtManifests;
	}

	public void setBoughtManifests(List<String> boughtManifests) {
		this.boughtManifests = boughtManifests;
	}

	public List<String> getRecentlyUsedManifests() {
		return recentlyUsedManifests;
	}

	public void setRecentlyUsedManifests(List<String> recentlyUsedManifests) {
		this.recentlyUsedManifests = recentlyUsedManifests;
	}

	public void setLastLocationKey(String lastLocationKey) {
		this.lastLocationKey = lastLocationKey;
	}

	public String getLastLocationKey() {
		return lastLocationKey;
	}

	public Date getLastNotificationRead() {
		return lastNotificationRead;
	}

	public void setLastNotificationRead(Date lastNotificationRead) {
		this.lastNotificationRead = lastNotificationRead;
	}

	public List<String> getCategories() {
		return categories;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	/**
	 * Returns the stored map itself, so changes through it alter this record.
	 */
	public Map<String, List<String>> getCategoriesThumbnails() {
		return categoriesThumbnails;
	}

	public void setCategoriesThumbnails(
			HashMap<String, List<String>> hashMap) {
		this.categoriesThumbnails = hashMap;
	}

	public EGeoPointModel getLastLocation() {
		return lastLocation;
	}

	public void setLastLocation(EGeoPointModel lastLocation) {
		this.lastLocation = lastLocation;
	}

	public int getEventsNo() {
		return eventsNo;
	}

	public void setEventsNo(int eventsNo) {
		this.eventsNo = eventsNo;
	}

	public int getLocationsNo() {
		return locationsNo;
	}

	public void setLocationsNo(int locationsNo) {
		this.locationsNo = locationsNo;
	}

	public Map<String, Double> getEvents() {
		return events;
	}

	/**
	 * Does not recompute eventsNo; set it separately when replacing the map.
	 */
	public void setEvents(HashMap<String, Double> events) {
		this.events = events;
	}

	public Map<String, EGeoPointModel> getLocations() {
		return locations;
	}

	/**
	 * Does not recompute locationsNo; set it separately when replacing the map.
	 */
	public void setLocations(HashMap<String, EGeoPointModel> locations) {
		this.locations = locations;
	}

	public double getRating() {
		return rating;
	}

	public void setRating(double rating) {
		this.rating = rating;
	}

	public long getFollowed() {
		return followed;
	}

	public void setFollowed(long followed) {
		this.followed = followed;
	}

	public long getFollowing() {
		return following;
	}

	public void setFollowing(long following) {
		this.following = following;
	}

	public long getPosts() {
		return posts;
	}

	public void setPosts(long posts) {
		this.posts = posts;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getContactKey() {
		return contactKey;
	}

	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}

	@Override
	public Map<String, Object> createIndexedData() {
		// This entity supplies no indexed data.
		return null;
	}

	@Override
	public String generateUnicId() {
		// The id is the contact key, so it is null until setContactKey is called.
		return getContactKey();
	}

	/**
	 * Makes the new point the last location and stores it under the key; adding "home" twice
	 * leaves locationsNo at 1, holding the later point.
	 */
	public void addLocation(String key, double lat, double lng) {
		if (null == locations) {
			locations = new HashMap<>();
		}
		lastLocation = new EGeoPointModel(lat, lng);
		lastLocationKey = key;
		locations.remove(key);
		locations.put(key, lastLocation);
		locationsNo = locations.size();
	}

	public void addEvent(String key, Double value) {

		if (null == events) {
			events = new HashMap<>();
		}
		// The value is unboxed to double; a null value gives -1.0 without being unboxed, since
		// only the other branch is taken.
		Double d = null == value ? -1 : value;
		events.put(key, d);
		// A repeated key overwrites its value, so the count stays equal to the number of distinct
		// keys.
		eventsNo = events.size();
	}

	public void incrementPosts() {
		posts++;
	}

	public void incrementFollowing() {
		following++;
	}

	public void incrementFollowed() {
		followed++;
	}

	public void decreaseFollowing() {
		// Clamps at zero: following 0 becomes -1 and then 0 again.
		following--;
		if (following < 0) {
			following = 0;
		}
	}

	public void decreaseFollowed() {
		followed--;
		if (followed < 0) {
			followed = 0;
		}
	}

	public boolean containsEvent(String key) {
		if (null == events) {
			return false;
		}
		return events.containsKey(key);
	}

	/**
	 * A new category is appended and gets a one-item thumbnail list; for a known category the
	 * thumbnail goes to the front, so "t1" then "t2" gives ["t2","t1"], and repeats are kept.
	 */
	public void addThumbnail(String categoryKey, String thumbnailKey) {
		if (null == categories) {
			categories = new LinkedList<>();
		}
		if (null == categoriesThumbnails) {
			categoriesThumbnails = new HashMap<>();
		}
		if (!categories.contains(categoryKey)) {
			categories.add(categoryKey);
			if (null != thumbnailKey) {
				categoriesThumbnails.put(categoryKey,
						Utils.createList(thumbnailKey));
			}
		} else if (null != thumbnailKey) {
			// Null when the category was first added with a null thumbnail, so no list was stored
			// then.
			List<String> val = categoriesThumbnails
					.get(categoryKey);
			if (null == val) {
				val = new LinkedList<>();
			}
			val.add(0, thumbnailKey);
			categoriesThumbnails.put(categoryKey, val);
		}
	}

	@Override
	public String toString() {
		return "EUserStatsModel [userName=" + userName + ", contactKey="
				+ contactKey + ", eventsNo=" + eventsNo + ", locationsNo="
				+ locationsNo + ", categories=" + categories + ", rating="
				+ rating + ", followed=" + followed + ", following="
				+ following + ", posts=" + posts + ", lastLocation="
				+ lastLocation + "]";
	}

	public void removeCategory(String categoryKey) {
		if (null != categories) {
			categories.remove(categoryKey);
		}
		if (null != categoriesThumbnails) {
			categoriesThumbnails.remove(categoryKey);
		}
	}

	public List<String> getCovers() {
		return covers;
	}

	public void setCovers(List<String> covers) {
		this.covers = covers;
	}

	public List<String> getPayedCovers() {
		return payedCovers;
	}

	public void setPayedCovers(List<String> payedCovers) {
		this.payedCovers = payedCovers;
	}

	public boolean hasCover(String key) {
		if (null == covers) {
			return false;
		} else {
			return covers.contains(key);
		}
	}

	/**
	 * Returns true only when the key was present and one occurrence was removed.
	 */
	public boolean removeCover(String key) {
		if (!hasCover(key)) {
			return false;
		} else {
			covers.remove(key);
		}
		return true;
	}

	/**
	 * Returns false for a key already held, which keeps covers free of duplicates.
	 */
	public boolean addCover(String key) {
		if (hasCover(key)) {
			return false;
		}
		if (null == covers) {
			covers = new LinkedList<>();
		}
		covers.add(key);
		return true;
	}

	public List<String> getLastLikes() {
		return lastLikes;
	}

	public void setLastLikes(List<String> lastLikes) {
		this.lastLikes = lastLikes;
	}

	public List<String> getLikes() {
		return likes;
	}

	public void setLikes(List<String> likes) {
		this.likes = likes;
	}

	public List<String> getCommentators() {
		return commentators;
	}

	public void setCommentators(List<String> commentators) {
		this.commentators = commentators;
	}

	public int getNoLikes() {
		return noLikes;
	}

	public void setNoLikes(int noLikes) {
		this.noLikes = noLikes;
	}

	public int getNoComments() {
		return noComments;
	}

	public void setNoComments(int noComments) {
		this.noComments = noComments;
	}

	public ENotificationModel getLastComment() {
		return lastComment;
	}

	public void setLastComment(ENotificationModel lastComment) {
		this.lastComment = lastComment;
	}

	public boolean hasLikeFrom(String key) {
		if (null == likes) {
			return false;
		} else return likes.contains(key);
	}

	/**
	 * A null owner is ignored; the owner goes to the front once, and ntKey is added to lastLikes
	 * if it is not already there, even when the owner had liked before.
	 */
	public void addLike(String owner, String ntKey) {
		if (null == owner) {
			return;
		}

		if (null == likes) {
			likes = new LinkedList<>();
		}
		if (!likes.contains(owner)) {
			likes.add(0, owner);
		}
		noLikes = likes.size();
		if (null == lastLikes) {
			lastLikes = new LinkedList<>();
		}
		if (!lastLikes.contains(ntKey)) {
			lastLikes.add(0, ntKey);
		}
	}

	public void removeLike(String owner, String ntKey) {
		if (null == owner) {
			return;
		}

		// Creates an empty list when none exists, so noLikes ends at 0 in that case.
		if (null == likes) {
			likes = new LinkedList<>();
		}
		likes.remove(owner);
		noLikes = likes.size();
		if (null != lastLikes) {
			lastLikes.remove(ntKey);
		}
	}

	public void updateRating() {
	}

	/**
	 * nt must be non-null: lastComment and noComments are already changed before nt.getOwner() is
	 * called.
	 */
	public void addComment(ENotificationModel nt) {
		lastComment = nt;
		noComments++;
		if (null == commentators) {
			commentators = new LinkedList<>();
		}
		String user = nt.getOwner();
		if (!commentators.contains(user)) {
			commentators.add(user);
		}
	}

	/**
	 * The caller supplies the comment that becomes last; with isClosed true the owner stays among
	 * commentators, and noComments is decreased without a lower bound.
	 */
	public void removeComment(ENotificationModel nt, ENotificationModel last,
			boolean isClosed) {
		lastComment = last;
		noComments--;
		if (!isClosed && null != commentators) {
			String user = nt.getOwner();
			commentators.remove(user);

		}
	}

	/**
	 * Removes only the first null entry per call and then refreshes noLikes, e.g. [a,null,b,null]
	 * becomes [a,b,null] with noLikes 3.
	 */
	public void updateLikes() {
		if (null != likes) {
			for (int i = 0; i < likes.size(); i++) {
				if (null == likes.get(i)) {
					likes.remove(i);
					break;
				}
			}
			setNoLikes(likes.size());
		}
	}

	/**
	 * Same as hasLikeFrom, except that a null key returns false without searching.
	 */
	public boolean isLikedBy(String key) {
		if (null != key && null != likes) {
			return likes.contains(key);
		} else return false;
	}

	public boolean containsBoughtCover(String coverKey) {
		if (null == boughtCovers) {
			return false;
		} else if (boughtCovers.contains(coverKey)) {
			return true;
		} else return false;
	}

	/**
	 * Appends without a duplicate check; containsBoughtCover can be consulted first.
	 */
	public void addBoughtCover(String coverKey) {
		if (null == boughtCovers) {
			boughtCovers = new LinkedList<>();
		}
		boughtCovers.add(coverKey);
	}

	/**
	 * Moves the key to the front; an 11th entry trims the list to its first ten, dropping the
	 * oldest. The field then holds a new list, so lists fetched earlier stop reflecting updates.
	 */
	public void addUsedCover(String coverKey) {
		if (null == recentlyUsedCovers) {
			recentlyUsedCovers = new LinkedList<>();
		}
		recentlyUsedCovers.remove(coverKey);
		recentlyUsedCovers.add(0, coverKey);
		if (recentlyUsedCovers.size() > 10) {
			recentlyUsedCovers = new LinkedList<>(recentlyUsedCovers.subList(0, 10));
		}

	}

	public boolean containsBoughtManifest(String mKey) {
		if (null == boughtManifests) {
			return false;
		} else if (boughtManifests.contains(mKey)) {
			return true;
		} else return false;
	}

	/**
	 * Appends without a duplicate check; containsBoughtManifest can be consulted first.
	 */
	public void addBoughtManifest(String mKey) {
		if (null == boughtManifests) {
			boughtManifests = new LinkedList<>();
		}
		boughtManifests.add(mKey);
	}

	/**
	 * Same front-insert and ten-entry cap as addUsedCover, applied to manifests.
	 */
	public void addUsedManifest(String mKey) {
		if (null == recentlyUsedManifests) {
			recentlyUsedManifests = new LinkedList<>();
		}
		recentlyUsedManifests.remove(mKey);
		recentlyUsedManifests.add(0, mKey);
		if (recentlyUsedManifests.size() > 10) {
			recentlyUsedManifests = new LinkedList<>(recentlyUsedManifests.subList(0, 10));
		}

	}

	/**
	 * @param userToCheck
	 *            - has the feed from it been disabled?
	 */
	public boolean isHiddingFeedFrom(String userToCheck) {
		if (null == hideFeedFrom) {
			return false;
		}
		return hideFeedFrom.contains(userToCheck);
	}

	/**
	 * @param candidate
	 *            - candidate for blocking
	 */
	public boolean isBlockedBy(String candidate) {
		// A null candidate or a missing list both give false.
		if (null == blockedBy || null == candidate) {
			return false;
		} else return blockedBy.contains(candidate);
	}

	public boolean isBlocking(String user) {
		if (null == blockedUsers || null == user) {
			return false;
		} else return blockedUsers.contains(user);
	}

	/**
	 * Null when no map exists or no group has this key; otherwise the stored list itself.
	 */
	public List<String> getSavedKeysForEntry(String key) {
		if (null == savedKeys) {
			return null;
		} else return savedKeys.get(key);

	}

}
