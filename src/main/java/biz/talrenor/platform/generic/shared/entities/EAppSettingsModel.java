/*
 * Stores one application's settings record under the entity name AppSettings, mapping each Java
 * field onto a generic column named by the FIELD_ constants (string1 to string6, list1, text1,
 * text2, tuple1) through the persistence annotations. Most members are plain accessors; the logic
 * sits in the id methods and in readModules and updateModules, which convert between the stored
 * ETupleList and a list of EChapterModuleMapModel. An empty module list is stored as null, so
 * readModules then returns null rather than an empty list.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

@FatTableEntityName(name = "AppSettings")
public class EAppSettingsModel extends EObjectModel implements IsSerializable, Serializable {

	/**
	 * The annotations below refer to these constants, so changing a value moves the field to
	 * another stored column.
	 */
	public static final String FIELD_LOGO_LINK = "string1";
	public static final String FIELD_MOBILE_LOGO_LINK = "string2";
	public static final String FIELD_ORDER_LINK = "string3";
	public static final String FIELD_CALENDAR_USER_EMAIL = "string4";
	public static final String FIELD_CALENDAR_USER_PASSW = "string5";
	public static final String FIELD_CLIENT_SUPPORT_PROPS = "string6";

	public static final String FIELD_JOB_SUGGESTIONS = "list1";

	public static final String FIELD_WELCOMEHTMLMIDDLELEFT = "text1";
	public static final String FIELD_WELCOMEHTMLMIDDLERIGHT = "text2";

	public static final String FIELD_MODULE_LIST = "tuple1";

	@Persistent
	@PersistenceName(columnName = FIELD_LOGO_LINK)
	@PersistenceType(columnType = "string")
	private String logoLink;

	@Persistent
	@PersistenceName(columnName = FIELD_MOBILE_LOGO_LINK)
	@PersistenceType(columnType = "string")
	private String mobileLogoLink;

	@Persistent
	@PersistenceName(columnName = FIELD_ORDER_LINK)
	@PersistenceType(columnType = "string")
	private String orderLink;

	@Persistent
	@PersistenceName(columnName = FIELD_CALENDAR_USER_EMAIL)
	@PersistenceType(columnType = "string")
	private String calendarUserEmail;

	@Persistent
	@PersistenceName(columnName = FIELD_CALENDAR_USER_PASSW)
	@PersistenceType(columnType = "string")
	private String calendarUserPassword;

	@Persistent
	@PersistenceName(columnName = FIELD_CLIENT_SUPPORT_PROPS)
	@PersistenceType(columnType = "string")
	private String clientSupportProperties;

	/**
	 * Unlike the other persistent fields, this one has no PersistenceType annotation.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_JOB_SUGGESTIONS)
	private List<String> jobsSuggestions;

	@Persistent
	@PersistenceName(columnName = FIELD_WELCOMEHTMLMIDDLELEFT)
	@PersistenceType(columnType = "text")
	private String welcomeHtmlMiddleLeft;

	@Persistent
	@PersistenceName(columnName = FIELD_WELCOMEHTMLMIDDLERIGHT)
	@PersistenceType(columnType = "text")
	private String welcomeHtmlMiddleRight;

	/**
	 * Each tuple in this list is one module mapping, and readModules uses only its first two
	 * entries.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_MODULE_LIST)
	@PersistenceType(columnType = "tupleList")
	private ETupleList modules;

	public List<String> getJobsSuggestions() {
		return this.jobsSuggestions;
	}

	public void setJobsSuggestions(final List<String> jobsSuggestions) {
		this.jobsSuggestions = jobsSuggestions;
	}

	public String getWelcomeHtmlMiddleLeft() {
		return this.welcomeHtmlMiddleLeft;
	}

	public void setWelcomeHtmlMiddleLeft(String welcomeHtmlMiddleLeft) {
		this.welcomeHtmlMiddleLeft = welcomeHtmlMiddleLeft;
	}

	public String getWelcomeHtmlMiddleRight() {
		return this.welcomeHtmlMiddleRight;
	}

	public void setWelcomeHtmlMiddleRight(String welcomeHtmlMiddleRight) {
		this.welcomeHtmlMiddleRight = welcomeHtmlMiddleRight;
	}

	public String getLogoLink() {
		return this.logoLink;
	}

	public void setLogoLink(String logoLink) {
		this.logoLink = logoLink;
	}

	public String getMobileLogoLink() {
		return this.mobileLogoLink;
	}

	public void setMobileLogoLink(String mobileLogoLink) {
		this.mobileLogoLink = mobileLogoLink;
	}

	public String getOrderLink() {
		return this.orderLink;
	}

	public void setOrderLink(String orderLink) {
		this.orderLink = orderLink;
	}

	public String getCalendarUserEmail() {
		return this.calendarUserEmail;
	}

	public void setCalendarUserEmail(String calendarUserEmail) {
		this.calendarUserEmail = calendarUserEmail;
	}

	public String getCalendarUserPassword() {
		return this.calendarUserPassword;
	}

	public void setCalendarUserPassword(String calendarUserPassword) {
		this.calendarUserPassword = calendarUserPassword;
	}

	public String getClientSupportProperties() { return this.clientSupportProperties; }

	public void setClientSupportProperties(String clientSupportProperties) {
		this.clientSupportProperties = clientSupportProperties;
	}

	/**
	 * Builds the id from the app id alone, so there is one settings id per app: app id "demo"
	 * gives "AppSettingsdemo".
	 */
	@Override
	public String generateUnicId() {
		return "AppSettings" + getAppId();
	}

	/**
	 * Shown as the app id, which is also the suffix of generateUnicId.
	 */
	@Override
	public String getVisualId() {
		return getAppId();
	}

	/**
	 * Returns the same raw tuple list as getModules; neither converts it.
	 */
	public ETupleList getChapterModules() {
		return this.modules;
	}

	public void setModules(ETupleList modules) {
		this.modules = modules;
	}

	public ETupleList getModules() {
		return this.modules;
	}

	/**
	 * Converts the stored tuples to mapping objects, passing a tuple's first entry as the first
	 * constructor argument and its second as the second. Returns null, not an empty list, when
	 * nothing is stored. Null tuples and tuples with fewer than two entries are skipped, and
	 * entries past the second are ignored: tuples [a,b], null, [c] and [d,e,f] give two mappings,
	 * (a,b) and (d,e).
	 */
	public List<EChapterModuleMapModel> readModules() {
		if (this.modules == null)
			return null;

		List<EChapterModuleMapModel> newModulesList = new LinkedList<EChapterModuleMapModel>();
		for (int i = 0; i < this.modules.getListSize(); i++) {
			if (this.modules.getTupleAsList(i) == null)
				continue;
			List<String> nexTuple = this.modules.getTupleAsList(i);
			if (nexTuple.size() >= 2)
				newModulesList.add(new EChapterModuleMapModel(nexTuple.get(0), nexTuple.get(1)));
		}
		return newModulesList;
	}

	/**
	 * Replaces the stored tuples with one tuple per mapping, built by toList, in the list's order.
	 * A null or empty list clears the field to null instead of storing an empty ETupleList, so
	 * readModules later returns null.
	 */
	public void updateModules(List<EChapterModuleMapModel> modulesList) {
		ETupleList newModulesList = new ETupleList();

		if (modulesList == null || modulesList.size() == 0) {
			this.modules = null;
			return;
		}

		for (EChapterModuleMapModel nextModule : modulesList)
			newModulesList.addTuple(nextModule.toList());

		this.modules = newModulesList;
	}

}
