/*
 * Groups a list of EContactModel entries under one contact key for the UserPrivateContacts entity,
 * and generateUnicId returns that key as the entity id, so the id stays null until setContactKey
 * is called.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

@FatTableEntityName(name = "UserPrivateContacts")
public class EUserPrivateContactsModel extends EObjectModel {

	private String contactKey;

	private List<EContactModel> privateContacts;

	@Override
	public String generateUnicId() {
		return contactKey;
	}

	public String getContactKey() {
		return contactKey;
	}

	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}

	public List<EContactModel> getPrivateContacts() {
		return privateContacts;
	}

	public void setPrivateContacts(List<EContactModel> privateContacts) {
		this.privateContacts = privateContacts;
	}

}
