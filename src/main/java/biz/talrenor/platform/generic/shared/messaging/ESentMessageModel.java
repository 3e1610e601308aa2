/*
 * Adds no fields to the inherited message fields and is persisted under the entity name
 * SentMessage.
 */
package biz.talrenor.platform.generic.shared.messaging;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

@FatTableEntityName(name = "SentMessage")
public class ESentMessageModel  extends EBaseMessageModel {
	
}
