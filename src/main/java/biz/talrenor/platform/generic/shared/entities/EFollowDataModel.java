/*
 * Tracks one contact's follow relationships as lists of contact keys: followers, followed
 * contacts, sent and received requests, and the contacts that declined this one. Lists are created
 * lazily on first add, and the query and remove methods treat a null list as empty. The add
 * methods skip duplicates and the contact's own key. Some of them also update related lists:
 * following a contact cancels the request sent to it, adding a follower drops its received
 * request, and a ban cancels both a pending request and following. contactKey must be set before
 * any add method is called, because each one calls equals on it.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "FollowData")
@HasBEC(withBEC = false)
public class EFollowDataModel extends EObjectModel {
	/**
	 * Key of the contact this record belongs to; the add methods refuse it as a target.
	 */
	private String contactKey;
	private List<String> followers;
	private List<String> following;
	private List<String> sentRequests;
	private List<String> receivedRequests;
	private List<String> declinedBy;
	
	public String getContactKey() {
		return contactKey;
	}

	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}
	
	public List<String> getFollowers() {
		return followers;
	}

	public void setFollowers(List<String> followers) {
		this.followers = followers;
	}

	public List<String> getFollowing() {
		return following;
	}

	public void setFollowing(List<String> following) {
		this.following = following;
	}

	public List<String> getSentRequests() {
		return sentRequests;
	}

	public void setSentRequests(List<String> requested) {
		this.sentRequests = requested;
	}

	public List<String> getReceivedRequests() {
		return receivedRequests;
	}

	public void setReceivedRequests(List<String> receivedRequests) {
		this.receivedRequests = receivedRequests;
	}
	

	public List<String> getDeclinedBy() {
		return declinedBy;
	}

	
	public void setDeclinedBy(List<String> declinedBy) {
		this.declinedBy = declinedBy;
	}
	
	/**
	 * The remove methods do nothing when their list was never created, and each removes only the
	 * first matching entry.
	 */
	public void cancelRequest(String contact) {
		if (sentRequests == null) {
			return;
		}
		sentRequests.remove(contact);
	}
	
	public void declineRequest(String contact) {
		if (receivedRequests == null) {
			return;
		}
		receivedRequests.remove(contact);
	}
	
	public void unfollow(String contact) {
		if (following == null) {
			return;
		}
		following.remove(contact);
	}
	
	public void removeFollower(String contact) {
		if (followers == null) {
			return;
		}
		followers.remove(contact);
	}
	
	public void removeBan(String contact) {
		if (declinedBy == null) {
			return;
		}
		declinedBy.remove(contact);
	}
	
	/**
	 * Records that the contact declined this one, then withdraws this contact's request to it and
	 * stops following it.
	 */
	public void receiveBan(String contact) {
		if (contactKey.equals(contact)) {
			return;
		}
		
		if (declinedBy == null) {
			declinedBy = new LinkedList<String>();
		}
		if (!declinedBy.contains(contact)) {
			declinedBy.add(contact);
		}
		
		if (isRequesting(contact)) {
			cancelRequest(contact);
		}
		if (follows(contact)) {
			unfollow(contact);
		}
	}
	
	public void addRequest(String contact) {
		if (contactKey.equals(contact)) {
			return;
		}
		if (receivedRequests == null) {
			receivedRequests = new LinkedList<String>();
		}
		if (!receivedRequests.contains(contact)) {
			receivedRequests.add(contact);
		}
	}
	
	public void sendRequest(String contact) {
		if (contactKey.equals(contact)) {
			return;
		}
		if (sentRequests == null) {
			sentRequests = new LinkedList<String>();
		}
		if (!sentRequests.contains(contact)) {
			sentRequests.add(contact);
		}
	}
	
	/**
	 * After this call the contact is in following and no longer in sentRequests.
	 */
	public void follow(String contact) {
		if (contactKey.equals(contact)) {
			return;
		}
		if (following == null) {
			following = new LinkedList<String>();
		}
		if (!following.contains(contact)) {
			following.add(contact);
		}
		
		cancelRequest(contact);
	}
	
	/**
	 * Adding a follower also removes that contact from receivedRequests.
	 */
	public void addFollower(String contact) {
		if (contactKey.equals(contact)) {
			return;
		}
		if (followers == null) {
			followers = new LinkedList<String>();
		}
		if (!followers.contains(contact)) {
			followers.add(contact);
		}
		
		declineRequest(contact);
	}
	
	public boolean hasFollower(String contact) {
		if (followers == null) {
			return false;
		}
		return followers.contains(contact);
	}
	
	public boolean follows(String contact) {
		if (following == null) {
			return false;
		}
		return following.contains(contact);
	}
	
	public boolean isRequesting(String contact) {
		if (sentRequests == null) {
			return false;
		}
		return sentRequests.contains(contact);
	}
	
	public boolean hasRequestFrom(String contact) {
		if (receivedRequests == null) {
			return false;
		}
		return receivedRequests.contains(contact);
	}
	
	public boolean bannedBy(String contact) {
		if (declinedBy == null) {
			return false;
		}
		return declinedBy.contains(contact);
	}
	
	/**
	 * The contact key is used as the id, so two records for the same contact share one id.
	 */
	@Override
	public String generateUnicId() {
		return getContactKey();
	}

	/**
	 * A list that was never created counts as zero.
	 */
	public long getFollowersNumber() {
		if (followers == null) {
			return 0;
		}
		return followers.size();
	}
	
	public long getFollowingNumber() {
		if (following == null) {
			return 0;
		}
		return following.size();
	}
	
	/**
	 * Checks in a fixed order: declined, then followed, then requested. A contact that is both
	 * followed and in declinedBy reports "declined".
	 */
	public String readFollowStatus(String actor) {
		if (bannedBy(actor)) {
			return "declined";
		}
		else if (follows(actor)) {
			return "followed";
		}
		else if (isRequesting(actor)) {
			return "requested";
		}
		else {
			return "notFollowed";
		}
	}
	

	@Override
	public String toString() {
		return "EFollowDataModel [contactKey=" + contactKey + ", followers=" + followers + ", following=" + following + 
				", getOwner()=" + getOwner() + 
				"]";
	}

	@Override
	public Map<String, Object> createIndexedData() {
		return null;
	}

}
