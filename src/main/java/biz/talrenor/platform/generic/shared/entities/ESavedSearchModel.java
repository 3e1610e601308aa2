/*
 * Stores a saved search: its name and text, whether words must match in exact order, alert
 * settings, the module and entity class it targets, the filter method, label and parameter, the
 * last result list, and a labels map. Every value sits in a generic string, boolean or list
 * column, and the FIELD constants give those column names for use elsewhere. The labels map has no
 * field of its own; getLabelsMap and setLabelsMap convert between it and the encoded
 * labelsMapString through Utils.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.List;
import java.util.Map;

@FatTableEntityName(name="SavedSearch")
public class ESavedSearchModel extends EObjectModel implements IsSerializable {

	/**
	 * Also serves as the visual id through getVisualId.
	 */
	@PersistenceName(columnName="string1")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String name;
	
	@PersistenceName(columnName="boolean1")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private boolean alert;

	/**
	 * Column numbers do not follow declaration order: alertSubjectName uses string10 and moduleId
	 * uses string11, while later fields use string3 to string9.
	 */
	@PersistenceName(columnName="string10")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String alertSubjectName;
	
	/**
	 * Has neither PersistenceType nor ToKeyWordsList, unlike the other fields. The getter and
	 * setter pass the list reference through without copying, so a caller that changes the list
	 * changes this entity.
	 */
	@PersistenceName(columnName="list1")
	@Persistent
	private List<String> lastResults;
	
	@PersistenceName(columnName="string2")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String module;
	
	@PersistenceName(columnName="string11")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String moduleId;
	
	@PersistenceName(columnName="boolean3")
	@PersistenceType(columnType="boolean")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private boolean separatedNotificationViaEmail;

	@PersistenceName(columnName="string3")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String entityClassName;
	
	@PersistenceName(columnName="string4")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String filterMethodName;
	
	@PersistenceName(columnName="string5")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String filterLabelName;
	
	@PersistenceName(columnName="string6")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String filterLabelID;
	
	@PersistenceName(columnName="string7")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String filterParameter;
	
	@PersistenceName(columnName="boolean4")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private boolean filter;
	
	/**
	 * Reached only through getLabelsMap and setLabelsMap. Because it is a String, edits to a map
	 * returned by getLabelsMap reach it only when that map is passed back to setLabelsMap.
	 */
	@PersistenceName(columnName="string8")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String labelsMapString;
	
	@PersistenceName(columnName="string9")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private String searchText;
	
	/**
	 * Starts true for new instances, while the other booleans start false by Java default.
	 */
	@PersistenceName(columnName="boolean2")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType=2)
	private boolean wordsExactOrder = true;
	
	/**
	 * Column names matching the PersistenceName values above; a column change has to be made in
	 * both places.
	 */
	public final static String FIELD_NAME = "string1";
	public final static String FIELD_ALERT = "boolean1";
	public final static String FIELD_SEARCH_TEXT = "string9";
	public final static String FIELD_ALERT_SUBJECT_NAME = "string10";
	public final static String FIELD_LAST_RESULTS = "list1";
	public final static String FIELD_MODULE = "string2";
	public final static String FIELD_MODULE_ID = "string11";
	public final static String FIELD_NOTIFY_VIA_EMAIL = "boolean3";
	public final static String FIELD_ENTITYCLASSNAME = "string3";
	public final static String FIELD_FILTER_METHOD = "string4";
	public final static String FIELD_FILTER_LABEL_NAME = "string5";
	public final static String FIELD_FILTER_LABEL_ID = "string6";
	public final static String FIELD_FILTER_PARAMETER = "string7";
	public final static String FIELD_FILTER = "boolean4";
	public final static String FIELD_LABELS = "string8";
	public final static String FIELD_WORDS_EXACT_ORDER = "boolean2";
	/**
	 * These two hold the Java field names filter and moduleId, not column names like the FIELD
	 * constants above.
	 */
	public final static String FIELDNAME_FILTER = "filter";
	public final static String FIELDNAME_MODULE_ID = "moduleId";

	/**
	 * Prints the bec value next to the name, alert flag and search text, and leaves out the filter
	 * and module settings.
	 */
	@Override
	public String toString() {
		return "ESavedSearchModel [name=" + name + ", alert=" + alert
				+ ", searchText=" + searchText + ", getBec()=" + getBec() + "]";
	}

	public boolean isFilter() {
		return filter;
	}

	public void setFilter(boolean filter) {
		this.filter = filter;
	}

	public String getSearchText() {
		return searchText;
	}

	public void setSearchText(String searchText) {
		this.searchText = searchText;
	}

	public boolean isWordsExactOrder() {
		return wordsExactOrder;
	}

	public void setWordsExactOrder(boolean wordsExactOrder) {
		this.wordsExactOrder = wordsExactOrder;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isAlert() {
		return alert;
	}

	public void setAlert(boolean alert) {
		this.alert = alert;
	}
	
	public String getAlertSubjectName() {
		return alertSubjectName;
	}

	public void setAlertSubjectName(String alertSubjectName) {
		this.alertSubjectName = alertSubjectName;
	}

	public List<String> getLastResults() {
		return lastResults;
	}

	public void setLastResults(List<String> lastResults) {
		this.lastResults = lastResults;
	}
	
	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}
	
	public String getModuleId() {
		return moduleId;
	}
	
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	
	public boolean isSeparatedNotificationViaEmail() {
		return separatedNotificationViaEmail;
	}
	
	public void setSeparatedNotificationViaEmail(
			boolean separatedNotificationViaEmail) {
		this.separatedNotificationViaEmail = separatedNotificationViaEmail;
	}
	
	public String getEntityClassName() {
		return entityClassName;
	}

	public void setEntityClassName(String entityClassName) {
		this.entityClassName = entityClassName;
	}
	
	public String getFilterMethodName() {
		return filterMethodName;
	}
	
	public void setFilterMethodName(String filterMethodName) {
		this.filterMethodName = filterMethodName;
	}
	
	public String getFilterLabelName() {
		return filterLabelName;
	}
	
	public void setFilterLabelName(String filterLabelName) {
		this.filterLabelName = filterLabelName;
	}
	
	public String getFilterLabelID() {
		return filterLabelID;
	}
	
	public void setFilterLabelID(String filterLabelID) {
		this.filterLabelID = filterLabelID;
	}
	
	public String getFilterParameter() {
		return filterParameter;
	}
	
	public void setFilterParameter(String filterParameter) {
		this.filterParameter = filterParameter;
	}
	
	/**
	 * Decodes labelsMapString on every call, passing "=>" and "&&" as the separators to
	 * Utils.decodeStringParams, so each call works from the currently stored text.
	 */
	public Map<String, String> getLabelsMap() {
		return Utils.decodeStringParams(labelsMapString, "=>", "&&");
	}

	/**
	 * Replaces labelsMapString with the map encoded by Utils.encodeStringParams. It uses the same
	 * two separators as getLabelsMap, and the two must stay identical or stored labels will not
	 * decode back.
	 */
	public void setLabelsMap(Map<String, String> map) {
		this.labelsMapString = Utils.encodeStringParams(map, "=>", "&&", true);
	}

	@Override
	public String getVisualId() {
		return this.getName();
	}
}
