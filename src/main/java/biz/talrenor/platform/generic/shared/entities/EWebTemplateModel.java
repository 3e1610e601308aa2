/*
 * Web object subtype stored under the WebTemplate entity name, adding no fields.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

@FatTableEntityName(name = "WebTemplate")
public class EWebTemplateModel extends EWebObjectModel {

}
