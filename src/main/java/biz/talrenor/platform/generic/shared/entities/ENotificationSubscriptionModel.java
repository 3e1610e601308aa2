package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * A domain's subscription to one kind of notification.
 */
@FatTableEntityName(name = "NotificationSubscription")
public class ENotificationSubscriptionModel extends EObjectModel {
}
