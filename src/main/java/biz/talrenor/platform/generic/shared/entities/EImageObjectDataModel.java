package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * One object found by an image scan.
 */
@FatTableEntityName(name = "ImageObjectData")
public class EImageObjectDataModel extends EObjectModel {
}
