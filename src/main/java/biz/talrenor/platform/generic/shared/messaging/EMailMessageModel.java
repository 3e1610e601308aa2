package biz.talrenor.platform.generic.shared.messaging;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * 
 * Mail message for approval by ornanization.
 */
@FatTableEntityName(name="MailMessage")
public class EMailMessageModel extends EBaseMessageModel {

	
}
