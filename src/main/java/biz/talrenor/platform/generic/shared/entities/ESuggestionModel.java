package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.List;

/**
 * A search suggestion: either a plain text (TYPE_TEXT) or a reference to an object (TYPE_OBJECT),
 * named by its reference key and type (see EObjectSuggestionConvertor).
 */
@FatTableEntityName(name = "Suggestion")
public class ESuggestionModel extends EObjectModel {

	public static final String TYPE_OBJECT = "object";
	public static final String TYPE_TEXT = "text";

	private String title;
	private String subtitle;
	private String suggestionType;
	private String suggestionEntityName;
	private String referenceKey;
	private String referenceType;
	/**
	 * The referenced object itself, when it is at hand.
	 */
	private ObjectModel referenceObject;
	/**
	 * Datasources (filter method names) this suggestion was found in.
	 */
	private List<String> datasources;
	/**
	 * Marks a suggestion kept in the local store rather than just received.
	 */
	private boolean cached;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSuggestionType() {
		return suggestionType;
	}

	public void setSuggestionType(String suggestionType) {
		this.suggestionType = suggestionType;
	}

	public String getSuggestionEntityName() {
		return suggestionEntityName;
	}

	public void setSuggestionEntityName(String suggestionEntityName) {
		this.suggestionEntityName = suggestionEntityName;
	}

	public String getReferenceKey() {
		return referenceKey;
	}

	public void setReferenceKey(String referenceKey) {
		this.referenceKey = referenceKey;
	}

	public String getReferenceType() {
		return referenceType;
	}

	public void setReferenceType(String referenceType) {
		this.referenceType = referenceType;
	}

	public ObjectModel getReferenceObject() {
		return referenceObject;
	}

	public void setReferenceObject(ObjectModel referenceObject) {
		this.referenceObject = referenceObject;
	}

	public List<String> getDatasources() {
		return datasources;
	}

	public void setDatasources(List<String> datasources) {
		this.datasources = datasources;
	}

	public void setCached(boolean cached) {
		this.cached = cached;
	}
}
