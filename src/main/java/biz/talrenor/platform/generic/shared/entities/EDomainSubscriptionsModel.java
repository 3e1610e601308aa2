/*
 * Records the notification subscriptions of one domain, identified by its domain key.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

@FatTableEntityName(name = "DomainSubscriptions")
public class EDomainSubscriptionsModel extends EObjectModel {

	private String domainKey;
	
	private List<ENotificationSubscriptionModel> notifications;

	public String getDomainKey() {
		return domainKey;
	}

	public void setDomainKey(String domainKey) {
		this.domainKey = domainKey;
	}
	
	public List<ENotificationSubscriptionModel> getNotifications() {
		return notifications;
	}

	public void setNotifications(List<ENotificationSubscriptionModel> notifications) {
		this.notifications = notifications;
	}

	/**
	 * The id is the prefix plus the key, so key "abc" gives "domainsubscription-abc" and an unset
	 * key gives "domainsubscription-null".
	 */
	@Override
	public String generateUnicId() {
		return "domainsubscription-" + domainKey;
	}

}
