package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * A menu of a web site.
 */
@FatTableEntityName(name = "WebMenu")
public class EWebMenuModel extends EObjectModel {
}
