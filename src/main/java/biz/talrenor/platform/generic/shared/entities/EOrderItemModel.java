package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * One line of an order entry.
 */
@FatTableEntityName(name = "OrderItem")
public class EOrderItemModel extends EObjectModel {
}
