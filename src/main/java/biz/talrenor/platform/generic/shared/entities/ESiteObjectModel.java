/*
 * Describes one object placed on a site, whose kind is held as text in objectType and is meant to
 * match one of the TYPE constants. One class carries the fields for every kind: shared ones such
 * as name, position cell, order and visibility, article fields, a widget name, page layout
 * switches, HTML and script bodies, and a menu item list. Each field is tied by annotations to a
 * generic column, and the kind-specific column names carry the kind, as in stringArticle1 to 3,
 * stringWidget1, booleanPage1 to 6 and listMenu1. Besides plain accessors, only getVisualId and
 * toString hold logic.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.List;

@FatTableEntityName(name = "SiteObject")
public class ESiteObjectModel extends EObjectModel {

	/**
	 * Type names as stored text; objectType is a plain String, so nothing in this class checks
	 * that it holds one of these values.
	 */
	public static final String TYPE_ARTICLE = "Article";
	public static final String TYPE_TEMPLATE = "Template";
	public static final String TYPE_WEBPAGE = "Webpage";
	public static final String TYPE_GENERIC_OBJECT = "Object";
	public static final String TYPE_WIDGET = "Widget";
	public static final String TYPE_MENU = "Menu";

	/**
	 * Lists all six type names, with the generic object first and the webpage last; code that
	 * iterates it sees them in this order.
	 */
	public static final String[] OBJECT_TYPES = new String[] { TYPE_GENERIC_OBJECT, TYPE_ARTICLE, TYPE_MENU, TYPE_WIDGET, TYPE_TEMPLATE, TYPE_WEBPAGE };

	/**
	 * Shared string fields use the numbered columns string1 to string11, while kind-specific ones
	 * use columns with the kind in their name, such as stringWidget1 below.
	 */
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String name;

	/**
	 * Held in string2 as its own stored string; toString prints it under the label webObjectId.
	 */
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String objectId;

	@PersistenceName(columnName = "stringWidget1")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String widgetName;

	@PersistenceName(columnName = "stringArticle1")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String author;

	@PersistenceName(columnName = "stringArticle2")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String title;

	@PersistenceName(columnName = "stringArticle3")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String subtitle;

	@PersistenceName(columnName = "string3")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String positionCellID;

	/**
	 * Boxed Integer starting at 0, so it is not null on a new object, though the setter accepts
	 * null.
	 */
	@PersistenceName(columnName = "integer1")
	@PersistenceType(columnType = "integer")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private Integer orderNumber = 0;

	/**
	 * Starts true, so a new object is visible until set otherwise.
	 */
	@PersistenceName(columnName = "boolean1")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private boolean visible = true;

	/**
	 * The two text-column fields, html and scripts, are the only ones here with inclusionType 0.
	 */
	@PersistenceName(columnName = "text1")
	@PersistenceType(columnType = "text")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String html;

	@PersistenceName(columnName = "text2")
	@PersistenceType(columnType = "text")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String scripts;

	@PersistenceName(columnName = "string4")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String contentLink;

	@PersistenceName(columnName = "string5")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String pageId;

	@PersistenceName(columnName = "string6")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String language;

	@PersistenceName(columnName = "string7")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String excludePageId;

	@PersistenceName(columnName = "string8")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String visibilityType;

	@PersistenceName(columnName = "string9")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String objectContainerId;

	@PersistenceName(columnName = "string10")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String objectContainerClass;

	@PersistenceName(columnName = "string11")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String objectType;

	/**
	 * The six page layout switches use booleanPage1 to booleanPage6, all default to true and are
	 * the only fields with inclusionType 2, unlike the 3 used by most other fields.
	 */
	@PersistenceName(columnName = "booleanPage1")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean footer = true;

	@PersistenceName(columnName = "booleanPage2")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean header = true;

	@PersistenceName(columnName = "booleanPage3")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean mainmenu = true;

	@PersistenceName(columnName = "booleanPage4")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean leftSide = true;

	@PersistenceName(columnName = "booleanPage5")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean rightSide = true;

	@PersistenceName(columnName = "booleanPage6")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean middleContent = true;

	/**
	 * The only field with no ToKeyWordsList annotation; it is declared with columnType list.
	 */
	@PersistenceName(columnName = "listMenu1")
	@PersistenceType(columnType = "list")
	@Persistent
	private List<String> menuItemsList;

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

	/**
	 * Returns the boxed value, so a caller unboxing it to int gets a NullPointerException if null
	 * was set.
	 */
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

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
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

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public List<String> getMenuItemsList() {
		return menuItemsList;
	}

	/**
	 * Keeps the caller's list itself, not a copy.
	 */
	public void setMenuItemsList(List<String> menuItemsList) {
		this.menuItemsList = menuItemsList;
	}

	public boolean isFooter() {
		return footer;
	}

	public void setFooter(boolean footer) {
		this.footer = footer;
	}

	public boolean isHeader() {
		return header;
	}

	public void setHeader(boolean header) {
		this.header = header;
	}

	public boolean isMainmenu() {
		return mainmenu;
	}

	public void setMainmenu(boolean mainmenu) {
		this.mainmenu = mainmenu;
	}

	public boolean isLeftSide() {
		return leftSide;
	}

	public void setLeftSide(boolean leftSide) {
		this.leftSide = leftSide;
	}

	public boolean isRightSide() {
		return rightSide;
	}

	public void setRightSide(boolean rightSide) {
		this.rightSide = rightSide;
	}

	public boolean isMiddleContent() {
		return middleContent;
	}

	public void setMiddleContent(boolean middleContent) {
		this.middleContent = middleContent;
	}

	public String getWidgetName() {
		return widgetName;
	}

	public void setWidgetName(String widgetName) {
		this.widgetName = widgetName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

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

	/**
	 * Identifies the object by its name alone, so two objects with the same name share a visual
	 * id, and a null name gives null.
	 */
	@Override
	public String getVisualId() {
		return getName();
	}

	/**
	 * Shows only name and objectId, each written as null when unset, followed by a newline.
	 */
	@Override
	public String toString() {
		return "EWebObjectModel [name=" + name + ", webObjectId=" + objectId + "]" + "\n";
	}
}
