/*
 * Stores one placeable web fragment: its name and id, HTML and script text, the page, cell and
 * container it belongs to, its language, visibility settings and display order. Each persisted
 * field is tied by annotations to a generic column named by type and number (string1 to string11,
 * text1 and text2, boolean1 to boolean3, integer1, list1), so a new field needs an unused column
 * of its type. Fields carry a keyword inclusion type, 3 for most and 0 for the two text columns.
 * The name is the visual id, and toString prints only name and id.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.List;

@FatTableEntityName(name = "WebObject")
public class EWebObjectModel extends EObjectModel {

	/**
	 * Also returned by getVisualId.
	 */
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@Persistent
	private String name;

	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@Persistent
	private String webObjectId;

	/**
	 * Kept in a text column, as are scripts, with keyword inclusion type 0 instead of the 3 used
	 * by the string and boolean fields.
	 */
	@ToKeyWordsList(inclusionType = 0)
	@PersistenceName(columnName = "text1")
	@PersistenceType(columnType = "text")
	@Persistent
	private String html;

	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string3")
	@PersistenceType(columnType = "string")
	@Persistent
	private String positionCellID;

	/**
	 * Defaults to true, so a new object is visible until turned off.
	 */
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "boolean1")
	@PersistenceType(columnType = "boolean")
	@Persistent
	private boolean visible = true;

	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "boolean2")
	@PersistenceType(columnType = "boolean")
	@Persistent
	private boolean forUnregistered = false;// if allowed to unauthenticated users
	
	/**
	 * Uses column string7, out of step with the field order, so column numbers cannot be inferred
	 * from position.
	 */
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string7")
	@PersistenceType(columnType = "string")
	@Persistent
	private String excludePageId;
	
	@ToKeyWordsList(inclusionType = 0)
	@PersistenceName(columnName = "text2")
	@PersistenceType(columnType = "text")
	@Persistent
	private String scripts;

	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string4")
	@PersistenceType(columnType = "string")
	@Persistent
	private String contentLink;
	
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string5")
	@PersistenceType(columnType = "string")
	@Persistent
	private String pageId;

	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string6")
	@PersistenceType(columnType = "string")
	@Persistent
	private String language;

	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string8")
	@PersistenceType(columnType = "string")
	@Persistent
	private String visibilityType;
	
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string9")
	@PersistenceType(columnType = "string")
	@Persistent
	private String objectContainerId;

	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string10")
	@PersistenceType(columnType = "string")
	@Persistent
	private String objectContainerClass;
	
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string11")
	@PersistenceType(columnType = "string")
	@Persistent
	private String registeredVisibilityType;
	
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "boolean3")
	@PersistenceType(columnType = "boolean")
	@Persistent
	private boolean forVIP = false;
	
	/**
	 * Boxed and defaulting to 0; the setter also accepts null.
	 */
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "integer1")
	@PersistenceType(columnType = "integer")
	@Persistent
	private Integer orderNumber = 0;
	
	/**
	 * Has a column name but no keyword or column-type annotation, and stays null until set.
	 */
	@PersistenceName(columnName = "list1")
	@Persistent
	private List<String> nextLevelLinks = null;
	
	public String getExcludePageId() {
		return excludePageId;
	}

	public void setExcludePageId(String excludePageId) {
		this.excludePageId = excludePageId;
	}

	public String getContentLink() {
		return contentLink;
	}

	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}

	public Integer getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWebObjectId() {
		return webObjectId;
	}

	public void setWebObjectId(String webObjectId) {
		this.webObjectId = webObjectId;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getPositionCellID() {
		return positionCellID;
	}

	public void setPositionCellID(String positionCellID) {
		this.positionCellID = positionCellID;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getScripts() {
		return scripts;
	}

	public void setScripts(String scripts) {
		this.scripts = scripts;
	}

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getVisibilityType() {
		return visibilityType;
	}

	public void setVisibilityType(String visibilityType) {
		this.visibilityType = visibilityType;
	}

	@Override
	public String getVisualId() {
		return getName();
	}

	public String getObjectContainerId() {
		return objectContainerId;
	}

	public void setObjectContainerId(String objectContainerId) {
		this.objectContainerId = objectContainerId;
	}

	public String getObjectContainerClass() {
		return objectContainerClass;
	}

	public void setObjectContainerClass(String objectContainerClass) {
		this.objectContainerClass = objectContainerClass;
	}

	public boolean isForUnregistered() {
		return forUnregistered;
	}

	public void setForUnregistered(boolean forUnregistered) {
		this.forUnregistered = forUnregistered;
	}

	public String getRegisteredVisibilityType() {
		return registeredVisibilityType;
	}

	public void setRegisteredVisibilityType(String registeredVisibilityType) {
		this.registeredVisibilityType = registeredVisibilityType;
	}

	public boolean isForVIP() {
		return forVIP;
	}

	public void setForVIP(boolean forVIP) {
		this.forVIP = forVIP;
	}

	public List<String> getNextLevelLinks() {
		return nextLevelLinks;
	}

	public void setNextLevelLinks(List<String> nextLevelLinks) {
		this.nextLevelLinks = nextLevelLinks;
	}

	@Override
	public String toString() {
		// Ends with a line break, so several objects printed together appear one per line.
		return "EWebObjectModel [name=" + name + ", webObjectId=" + webObjectId + "]\n";

	}
	
	
}
