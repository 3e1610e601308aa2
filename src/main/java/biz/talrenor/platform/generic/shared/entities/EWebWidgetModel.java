/*
 * Web object subtype that adds one persisted string, the widget name, stored in column string1A
 * and fed into keyword lists with inclusion type 3.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

public class EWebWidgetModel extends EWebObjectModel {
	@PersistenceName(columnName = "string1A")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private String widgetName;

	/**
	 * Gets the widgetName
	 * 
	 * @return the widgetName
	 */
	public String getWidgetName() {
		return widgetName;
	}

	/**
	 * Sets the widgetName
	 * 
	 * @param widgetName
	 *            the widgetName to set
	 */
	public void setWidgetName(String widgetName) {
		// Stores the value as given, null included, with no trimming or checks.
		this.widgetName = widgetName;
	}

}
