package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

/**
 * A brand, optionally run by a contact (its account), with its logo, site and highlight images.
 */
@FatTableEntityName(name = "Brand")
public class EBrandModel extends EObjectModel {

	private String name;
	private String description;
	private String logo;
	private String phone;
	private String site;
	private EContactModel contact;
	private List<String> highlights;
	private String motto;
	private String email;

	public String getName() {
		return name;
	}

	/**
	 * A brand is shown by its name, e.g. as the title of its screen.
	 */
	@Override
	public String getVisualId() {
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

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public EContactModel getContact() {
		return contact;
	}

	public void setContact(EContactModel contact) {
		this.contact = contact;
	}

	public List<String> getHighlights() {
		return highlights;
	}

	public void setHighlights(List<String> highlights) {
		this.highlights = highlights;
	}

	public String getMotto() {
		return motto;
	}

	public void setMotto(String motto) {
		this.motto = motto;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
