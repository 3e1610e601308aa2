/*
 * Records a link to another object by its BEC string, name and key, under the entity name
 * ObjectBec with BEC handling switched off by annotation. None of its three fields carries
 * @Persistent.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;

@FatTableEntityName(name="ObjectBec")
@HasBEC(withBEC=false)
public class EObjectBecModel extends EObjectModel {

	private String attachedBec;
	private String attachedName;
	private String attachedKey;
	
	public String getAttachedBec() {
		return attachedBec;
	}

	public void setAttachedBec(String attachedBec) {
		this.attachedBec = attachedBec;
	}

	public String getAttachedKey() {
		return attachedKey;
	}

	public void setAttachedKey(String attachedKey) {
		this.attachedKey = attachedKey;
	}

	public String getAttachedName() {
		return attachedName;
	}

	public void setAttachedName(String attachedName) {
		this.attachedName = attachedName;
	}

	/**
	 * The unique id is the attached BEC itself, so it is null while attachedBec is unset.
	 */
	@Override
	public String generateUnicId() {
		return getAttachedBec();
	}

	@Override
	public String toString() {
		return "EObjectBecModel [attachedBec=" + attachedBec
				+ ", attachedName=" + attachedName + ", attachedKey="
				+ attachedKey + "]";
	}
	
	
}
