package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;

/**
 * An order of several products.
 */
@FatTableEntityName(name = "MultipleProductOrder")
public class EMultipleProductOrderModel extends EObjectModel {
}
