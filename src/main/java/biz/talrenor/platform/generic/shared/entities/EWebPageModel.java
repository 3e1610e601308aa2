package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

/**
 * Stored under the entity name WebPage. The six layout flags map to the generic columns booleanA1
 * to booleanA6, so changing a column name changes which stored value a flag reads.
 */
@FatTableEntityName(name = "WebPage")
public class EWebPageModel extends EWebObjectModel {

	/**
	 * Every layout flag starts as true. A page that never sets them keeps the footer, header, main
	 * menu, both sides and middle content switched on.
	 */
	@PersistenceName(columnName = "booleanA1")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean footer = true;

	@PersistenceName(columnName = "booleanA2")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean header = true;

	@PersistenceName(columnName = "booleanA3")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean mainmenu = true;

	@PersistenceName(columnName = "booleanA4")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean leftSide = true;

	@PersistenceName(columnName = "booleanA5")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean rightSide = true;

	@PersistenceName(columnName = "booleanA6")
	@PersistenceType(columnType = "boolean")
	@Persistent
	@ToKeyWordsList(inclusionType = 2)
	private boolean middleContent = true;

	/**
	 * Gets the footer
	 *
	 * @return the footer
	 */
	public boolean isFooter() {
		return footer;
	}

	/**
	 * Sets the footer
	 *
	 * @param footer
	 *            the footer to set
	 */
	public void setFooter(boolean footer) {
		this.footer = footer;
	}

	/**
	 * Gets the header
	 *
	 * @return the header
	 */
	public boolean isHeader() {
		return header;
	}

	/**
	 * Sets the header
	 *
	 * @param header
	 *            the header to set
	 */
	public void setHeader(boolean header) {
		this.header = header;
	}

	/**
	 * Gets the mainmenu
	 *
	 * @return the mainmenu
	 */
	public boolean isMainmenu() {
		return mainmenu;
	}

	/**
	 * Sets the mainmenu
	 *
	 * @param mainmenu
	 *            the mainmenu to set
	 */
	public void setMainmenu(boolean mainmenu) {
		this.mainmenu = mainmenu;
	}

	/**
	 * Gets the leftSide
	 *
	 * @return the leftSide
	 */
	public boolean isLeftSide() {
		return leftSide;
	}

	/**
	 * Sets the leftSide
	 *
	 * @param leftSide
	 *            the leftSide to set
	 */
	public void setLeftSide(boolean leftSide) {
		this.leftSide = leftSide;
	}

	/**
	 * Gets the rightSide
	 *
	 * @return the rightSide
	 */
	public boolean isRightSide() {
		return rightSide;
	}

	/**
	 * Sets the rightSide
	 *
	 * @param rightSide
	 *            the rightSide to set
	 */
	public void setRightSide(boolean rightSide) {
		this.rightSide = rightSide;
	}

	/**
	 * Gets the middleContent
	 *
	 * @return the middleContent
	 */
	public boolean isMiddleContent() {
		return middleContent;
	}

	/**
	 * Sets the middleContent
	 *
	 * @param middleContent
	 *            the middleContent to set
	 */
	public void setMiddleContent(boolean middleContent) {
		this.middleContent = middleContent;
	}

	/**
	 * A page's visual id is its web object id, so it changes whenever that id changes.
	 */
	@Override
	public String getVisualId() {
		return getWebObjectId();
	}
}
