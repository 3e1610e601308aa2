package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

/**
 * A named group of contacts, kept by the keys of its members.
 */
@FatTableEntityName(name = "ContactGroup")
public class EContactGroupModel extends EObjectModel {

	private String name;
	private String description;
	private List<String> contactKeys;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<String> getContactKeys() {
		return contactKeys;
	}

	public void setContactKeys(List<String> contactKeys) {
		this.contactKeys = contactKeys;
	}
}
