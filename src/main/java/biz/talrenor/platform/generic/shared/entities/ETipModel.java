package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

/**
 * A help tip: a title, a description and optional image, video and web page. referenceID ties it
 * to a screen or menu item, and allowedUserTypes limits who sees it (null for everyone).
 */
@FatTableEntityName(name = "Tip")
public class ETipModel extends EObjectModel {

	private String title;
	private String description;
	private String category;
	private String referenceID;
	private String videoUrl;
	private String webpageUrl;
	private List<String> allowedUserTypes;
	/**
	 * Shown when the app starts.
	 */
	private boolean atStart;
	/**
	 * Shown only to admins and test users.
	 */
	private boolean testing;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getCategory() {
		return category;
	}

	public String getReferenceID() {
		return referenceID;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public String getWebpageUrl() {
		return webpageUrl;
	}

	public List<String> getAllowedUserTypes() {
		return allowedUserTypes;
	}

	public boolean isAtStart() {
		return atStart;
	}

	public boolean isTesting() {
		return testing;
	}
}
