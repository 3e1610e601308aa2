/*
 * Holds the platform-wide settings record: a city list, news text and link, logo links, account
 * credentials and client tokens, a guest broadcast message, the current invoice number, a client
 * offer text, custom parameters and several id lists. Fields marked @Persistent are mapped by
 * their annotations onto generic columns such as list1, string1 to string13, text1, long1 and
 * tuple1, under the entity name MasterSettings with revisions enabled. The two unannotated fields,
 * the search options object and the parsed custom-parameter map, carry no column mapping here. All
 * accessors are plain field reads and writes, and both id methods return a constant.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "MasterSettings")
@HasRevisions(withRevisions = true)
public class EMasterSettingsModel extends EObjectModel implements IsSerializable, Serializable {

	@Persistent
	@PersistenceName(columnName = "list1")
	private List<String> citiesList;

	@Persistent
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	private String newsText;

	@Persistent
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	private String newsLink;

	@Persistent
	@PersistenceName(columnName = "string3")
	@PersistenceType(columnType = "string")
	private String googleAccountName;

	@Persistent
	@PersistenceName(columnName = "string4")
	@PersistenceType(columnType = "string")
	private String googlePassword;

	@Persistent
	@PersistenceName(columnName = "string5")
	@PersistenceType(columnType = "string")
	private String guestsBroadcastMessage;

	@Persistent
	@PersistenceName(columnName = "string6")
	@PersistenceType(columnType = "string")
	private String currentInvoiceNumber;

	@Persistent
	@PersistenceName(columnName = "string7")
	@PersistenceType(columnType = "string")
	private String logoLink;

	@Persistent
	@PersistenceName(columnName = "string8")
	@PersistenceType(columnType = "string")
	private String logoLinkSmall;

	@Persistent
	@PersistenceName(columnName = "string9")
	@PersistenceType(columnType = "string")
	private String googleClientID;

	@Persistent
	@PersistenceName(columnName = "string10")
	@PersistenceType(columnType = "string")
	private String googleClientSecret;

	@Persistent
	@PersistenceName(columnName = "string11")
	@PersistenceType(columnType = "string")
	private String googleClientAuthToken;

	@Persistent
	@PersistenceName(columnName = "string12")
	@PersistenceType(columnType = "string")
	private String googleClientRefreshToken;
	
	private OffDocsSearchOptions offDocsSearchOptions;

	@Persistent
	@PersistenceName(columnName = "text1")
	@PersistenceType(columnType = "text")
	private String clientsOffer;
	
	/**
	 * Raw custom parameter text in column string13, declared with the text column type rather than
	 * string like string1 to string12.
	 */
	@Persistent
	@PersistenceName(columnName = "string13")
	@PersistenceType(columnType = "text")
	private String customParams;
	
	/**
	 * Unannotated companion of customParams; nothing in this class fills it from that string or
	 * writes it back, so the two change independently unless a caller keeps them in step.
	 */
	private Map<String, String> customParamsMap;
	
	/**
	 * Stored in generic column long1 and exposed only through the getBec and setBec overrides
	 * below, which have no other backing field here.
	 */
	@Persistent
	@PersistenceName(columnName = "long1")
	private Long long1;
	
	/**
	 * Stored as a tuple list in column tuple1; this class declares no accessor for it.
	 */
	@Persistent
	@PersistenceName(columnName = "tuple1")
	@PersistenceType(columnType = "tupleList")
	private ETupleList domainsInTests;
	
	@Persistent
	@PersistenceName(columnName = "list2")
	private List<String> cdepErrorIdList;
	
	@Persistent
	@PersistenceName(columnName = "list3")
	private List<String> cdepEmptyPages;
	
	@Persistent
	@PersistenceName(columnName = "list4")
	private List<String> ninjaAdmins;
	
	public List<String> getCitiesList() {
		return citiesList;
	}

	public void setCitiesList(List<String> citiesList) {
		this.citiesList = citiesList;
	}

	public String getNewsText() {
		return newsText;
	}

	public void setNewsText(String newsText) {
		this.newsText = newsText;
	}

	public String getNewsLink() {
		return newsLink;
	}

	public void setNewsLink(String newsLink) {
		this.newsLink = newsLink;
	}

	public String getGoogleAccountName() {
		return googleAccountName;
	}

	public void setGoogleAccountName(String googleAccountName) {
		this.googleAccountName = googleAccountName;
	}

	public String getGooglePassword() {
		return googlePassword;
	}

	public void setGooglePassword(String googlePassword) {
		this.googlePassword = googlePassword;
	}

	public OffDocsSearchOptions getOffDocsSearchOptions() {
		return offDocsSearchOptions;
	}

	public void setOffDocsSearchOptions(OffDocsSearchOptions offDocsSearchOptions) {
		this.offDocsSearchOptions = offDocsSearchOptions;
	}

	public String getCurrentInvoiceNumber() {
		return currentInvoiceNumber;
	}

	public void setCurrentInvoiceNumber(String currentInvoiceNumber) {
		this.currentInvoiceNumber = currentInvoiceNumber;
	}

	public String getLogoLinkSmall() {
		return logoLinkSmall;
	}

	public void setLogoLinkSmall(String logoLinkSmall) {
		this.logoLinkSmall = logoLinkSmall;
	}

	public String getLogoLink() {
		return logoLink;
	}

	public void setLogoLink(String logoLink) {
		this.logoLink = logoLink;
	}

	public String getGuestsBroadcastMessage() {
		return guestsBroadcastMessage;
	}

	public void setGuestsBroadcastMessage(String guestsBroadcastMessage) {
		this.guestsBroadcastMessage = guestsBroadcastMessage;
	}

	public List<String> getCdepErrorIdList() {
		return cdepErrorIdList;
	}

	public void setCdepErrorIdList(List<String> cdepErrorIdList) {
		this.cdepErrorIdList = cdepErrorIdList;
	}

	public List<String> getCdepEmptyPages() {
		return cdepEmptyPages;
	}

	public void setCdepEmptyPages(List<String> cdepEmptyPages) {
		this.cdepEmptyPages = cdepEmptyPages;
	}

	public String getClientsOffer() {
		return clientsOffer;
	}

	public void setClientsOffer(String clientsOffer) {
		this.clientsOffer = clientsOffer;
	}

	public String getCustomParams() {
		return customParams;
	}

	public void setCustomParams(String customParams) {
		this.customParams = customParams;
	}
	
	/**
	 * Overrides the base accessor so the value lives in this class's long1 field and column;
	 * setBec writes the same field.
	 */
	@Override
	public Long getBec() {
		return long1;
	}

	@Override
	public void setBec(Long long1) {
		this.long1 = long1;
	}

	public List<String> getNinjaAdmins() {
		return ninjaAdmins;
	}

	public void setNinjaAdmins(List<String> ninjaAdmins) {
		this.ninjaAdmins = ninjaAdmins;
	}

	public String getGoogleClientID() {
		return googleClientID;
	}

	public void setGoogleClientID(String googleClientID) {
		this.googleClientID = googleClientID;
	}

	public String getGoogleClientSecret() {
		return googleClientSecret;
	}

	public void setGoogleClientSecret(String googleClientSecret) {
		this.googleClientSecret = googleClientSecret;
	}

	public String getGoogleClientAuthToken() {
		return googleClientAuthToken;
	}

	public void setGoogleClientAuthToken(String googleClientAuthToken) {
		this.googleClientAuthToken = googleClientAuthToken;
	}

	public String getGoogleClientRefreshToken() {
		return googleClientRefreshToken;
	}

	public void setGoogleClientRefreshToken(String googleClientRefreshToken) {
		this.googleClientRefreshToken = googleClientRefreshToken;
	}

	public Map<String, String> getCustomParamsMap() {
		return customParamsMap;
	}

	public void setCustomParamsMap(Map<String, String> customParamsMap) {
		this.customParamsMap = customParamsMap;
	}

	/**
	 * Returns the same constant for every instance instead of the base class's creation-time id,
	 * and unlike the base version it never sets a creation time.
	 */
	@Override
	public String generateUnicId() {
		return "MasterSettings";
	}
	
	/**
	 * Display id, equal to the unique id constant.
	 */
	@Override
	public String getVisualId() {
		return "MasterSettings";
	}
}
