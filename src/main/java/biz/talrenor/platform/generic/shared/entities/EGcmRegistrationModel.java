/*
 * Stores a registration entry with a registration id, a custom id and a channel in the generic
 * string columns string1 to string3, all marked for keyword lists. customId overrides the parent's
 * accessors with a field of its own and also serves as the generated unique id, so two entries
 * with the same custom id produce the same id.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

@FatTableEntityName(name = "GcmRegistration")
public class EGcmRegistrationModel extends EObjectModel implements IsSerializable{

	/**
	 * Only the channel column has a public constant; regId and customId name their columns inline.
	 */
	public final static String FIELD_CHANNEL = "string3";
	
	@Persistent
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String regId;
	
	@Persistent
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String customId;
	
	@Persistent
	@PersistenceName(columnName = EGcmRegistrationModel.FIELD_CHANNEL)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String channel;

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public String getRegId() {
		return regId;
	}
	public void setRegId(String regId) {
		this.regId = regId;
	}

	@Override
	public String getCustomId() {
		return customId;
	}

	@Override
	public void setCustomId(String customId) {
		this.customId = customId;
	}
	
	/**
	 * Returns customId unchanged, which is null when it was never set.
	 */
	@Override
	public String generateUnicId() {
		return customId;
	}

}
