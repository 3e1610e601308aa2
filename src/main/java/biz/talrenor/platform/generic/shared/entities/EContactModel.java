/*
 * Holds one contact record, person or company, as a GWT-serializable entity whose annotated fields
 * map to generic storage columns and to keyword and full-text index settings. Addresses exist in
 * two forms: the persisted string list adresses and the object list addressList.
 * addressStringToObject rebuilds the objects from the strings, updateAddressesStringList writes
 * them back, and most read methods rebuild the objects first when the list is empty or null.
 * Several free-form values (extraParams, personalGroupSharingMap, surveysDataMap) are stored as
 * encoded strings and exposed as maps, decoded on each read and re-encoded on each write. The
 * remaining methods derive names, ids, country codes, CSV rows and search data from these fields,
 * and many constants name storage columns and keys of the inherited reserved data map.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.EGeoPointModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.PostalAddress;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.EFTSDocumentPersistenceName;
import biz.talrenor.platform.generic.shared.annotations.EFTSDocumentPersistenceType;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasPublicKeywords;
import biz.talrenor.platform.generic.shared.annotations.HasRevisions;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;
import biz.talrenor.platform.generic.shared.obfuscation.ObfuscatorUtils;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Contact entity built on EObjectModel; the superclass supplies the owner, app id, reserved data
 * map, sort keys and the CSV, search and versioning steps that this class overrides or extends.
 */
@HasRevisions(withRevisions = true)
@HasPublicKeywords(withPublicKeywords = true)
@FatTableEntityName(name = "Contact")

@SuppressWarnings({ "serial", "unused" })
public class EContactModel extends EObjectModel implements IsSerializable {

	// Column string1, which FIELD_FIRSTNAME also names; getName joins this with lastName when
	// companyName is blank.
	@EFTSDocumentPersistenceName(name = "name, firstName")
	@EFTSDocumentPersistenceType(type = "text")
	@PersistenceName(columnName = "string1")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String firstName;

	// Column string2 (FIELD_LASTNAME); getName places it after firstName, separated by one space.
	@EFTSDocumentPersistenceName(name = "name,lastName")
	@EFTSDocumentPersistenceType(type = "text")
	@PersistenceName(columnName = "string2")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String lastName;

	// Starts as true, so a new contact counts as private until setPrivate(false) is called.
	@PersistenceName (columnName = "boolean1")
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 1)
	@Persistent
	private boolean isPrivate = true;

	// Personal id; readPrivateID uses it only when companyName is null or empty.
	@PersistenceName(columnName = "string3")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String pId;

	@PersistenceName(columnName = "string28")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String idType;

	@PersistenceName(columnName = "string4")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String title;

	// Non-whitespace text here makes getName, getVisualId and isLegalPerson treat the contact as a
	// company, while readPrivateID only checks for a non-empty value, so a value of spaces already
	// selects fId there.
	@PersistenceName(columnName = "string5")
	@PersistenceType(columnType = "string")
	@EFTSDocumentPersistenceName(name = "name,company,test")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String companyName;

	// Company id that readPrivateID uses in place of pId whenever companyName has any characters.
	@PersistenceName(columnName = "string6")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String fId;

	@PersistenceName(columnName = "string7")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String regNo;

	@PersistenceName(columnName = "string8")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String companyType;

	@PersistenceName(columnName = "string9")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String tags;

	// Persisted string form of the addresses, one string per EAddressModel built by
	// getStringFormat; it changes only through setAdresses and updateAddressesStringList.
	@PersistenceName(columnName = "list1")
	@Persistent
	private List<String> adresses;
	
	// Unlike the other list fields, notes also carries a ToKeyWordsList annotation.
	@PersistenceName(columnName = "list2")
	@Persistent
	@ToKeyWordsList(inclusionType = 3)
	private List<String> notes;

	@PersistenceName(columnName = "list3")
	@Persistent
	private List<String> financialValues;

	@PersistenceName(columnName = "list4")
	@Persistent
	private List<String> extraInfo;

	@PersistenceName(columnName = "list5")
	@Persistent
	private List<String> mapCoordsQuadrants;

	@PersistenceName(columnName = "list6")
	@Persistent
	private List<String> statusChanges;

	// Object form of the same addresses; it has no persistence annotations, so changes made here
	// reach adresses only through updateAddressesStringList. It starts as an empty list, not null,
	// which matters for the read methods that rebuild only on null.
	private List<EAddressModel> addressList = new LinkedList<EAddressModel>();

	// Encoded map read and written through getExtraParamsMap and setExtraParamsMap; the keys this
	// class uses are "countryCode" and "contractNo".
	@PersistenceName(columnName = "string18")
	@PersistenceType(columnType = "text")
	@Persistent
	@ToKeyWordsList(inclusionType = 0)
	private String extraParams;

	// Stored exactly as set; getBirthDate hands out a shifted copy rather than this value.
	@PersistenceName(columnName = "date1")
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 1)
	@Persistent
	private Date  birthDate;

	@PersistenceName(columnName = "date2")
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 1)
	@Persistent
	private Date dueDate;

	@PersistenceName(columnName = "date3")
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 1)
	@Persistent
	private Date meetingDate;

	@PersistenceName(columnName = "string10")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String representativeName;

	@PersistenceName(columnName = "string11")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String contactStatus;

	// agentHasRights grants access when this value equals the user's email.
	@PersistenceName(columnName = "string12") 
	@PersistenceType(columnType = "string")
	@EFTSDocumentPersistenceName(name = "agent, test, xxx, name")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String agent;
	
	@PersistenceName(columnName = "string15")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String domain;
	
	@PersistenceName(columnName = "string13") 
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 1)
	@Persistent
	private String birthYear;

	@PersistenceName(columnName = "string14") 
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String sex;

	@PersistenceName(columnName = "string16")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String password;

	@PersistenceName(columnName = "string17")
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 0)
	@Persistent
	private String description;

	@PersistenceName(columnName = "string19")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String currency;

	@PersistenceName(columnName = "string20")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String masterCompany;

	@PersistenceName(columnName = "string21")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	@Persistent
	private String accessType;

	@PersistenceName(columnName = "string25")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String contactClassification;

	@PersistenceName(columnName = "string26")
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String contactCategorization;

	// The only field stored in a key-typed column (key1); the others use string, text, boolean,
	// date or list columns.
	@PersistenceName(columnName = "key1")
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	@Persistent
	private String groupKey;

	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string22")
	@PersistenceType(columnType = "string")
	@Persistent
	private String accessLang;

	// Starts as "default" until setPaymentProvider replaces it.
	@ToKeyWordsList(inclusionType = 3)
	@PersistenceName(columnName = "string23")
	@PersistenceType(columnType = "string")
	@Persistent
	private String paymentProvider = "default";

	// Encoded map string, written and read with the same "=>" and "&&" separators as extraParams.
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceName(columnName = "string24")
	@PersistenceType(columnType = "text")
	@Persistent
	private String personalGroupSharingMap;
	
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceName(columnName = "string27")
	@PersistenceType(columnType = "string")
	@Persistent
	private String registeredCards;

	// Plain fields without persistence annotations; createSearchDataModel sets a location only
	// when both are non-null.
	private Double latitude;
	private Double longitude;
	
	@ToKeyWordsList(inclusionType = 0)
	@PersistenceName(columnName = "text1")
	@PersistenceType(columnType = "text")
	@Persistent
	private String activityPointsCountMap;
	

	// Encoded survey map that getSurveysMap and setSurveysMap convert through ContactSurvey on
	// every call.
	@ToKeyWordsList(inclusionType = 0)
	@PersistenceName (columnName = "text2")
	@PersistenceType(columnType = "text")
	@Persistent
	private String surveysDataMap;
		
	public EContactModel() {	}
	
	// Decodes surveysDataMap on each call; because the field is an immutable string, editing the
	// returned map leaves storage as it was until the map goes back through setSurveysMap.
	public Map<String, ContactSurvey> getSurveysMap() {
		return ContactSurvey.toContactSurveyMap(surveysDataMap);
	}

	// Replaces the stored string with the encoding of the whole given map, so surveys missing from
	// it are gone afterwards.
	public void setSurveysMap(Map<String, ContactSurvey> surveysMap) {
		this.surveysDataMap = ContactSurvey.toString(surveysMap);
	}

	// Replaces the whole encoded string, so entries absent from the given map are dropped.
	public void setPersonalGroupSharingMap(Map<String, String> personalGroupSharingMap) {
		this.personalGroupSharingMap = Utils.encodeStringParams(personalGroupSharingMap, "=>", "&&");
	}

	// Decodes a map from the stored string on each call; the string changes only through the
	// setter.
	public Map<String, String> getPersonalGroupSharingMap() {
		return Utils.decodeStringParams(personalGroupSharingMap, "=>", "&&");
	}

	public String getContactStatus() {
		return contactStatus;
	}

	public void setContactStatus(String contactStatus) {
		this.contactStatus = contactStatus;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}
	
	/**
	 * @return the paymentProvider
	 */
	public String getPaymentProvider() {
		return paymentProvider;
	}
	/**
	 * @param paymentProvider the paymentProvider to set
	 */
	public void setPaymentProvider(String paymentProvider) {
		this.paymentProvider = paymentProvider;
	}

	public String getRepresentativeName() {
		return representativeName;
	}

	public void setRepresentativeName(String name) {
		this.representativeName = name;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String name) {
		this.firstName = name;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String surname) {
		this.lastName = surname;
	}

	public boolean isPrivate() {
		return isPrivate;
	}

	public void setPrivate(boolean isPrivate) {
		this.isPrivate = isPrivate;
	}

	public String getpId() {
		return pId;
	}

	public void setpId(String pId) {
		this.pId = pId;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getfId() {
		return fId;
	}

	public void setfId(String fId) {
		this.fId = fId;
	}

	public String getRegNo() {
		return regNo;
	}

	public void setRegNo(String regNo) {
		this.regNo = regNo;
	}

	public String getCompanyType() {
		return companyType;
	}

	public void setCompanyType(String companyType) {
		this.companyType = companyType;
	}

	// Returns the live list, so adding to it changes this contact directly, while adresses stays
	// as it was until updateAddressesStringList runs.
	public List<EAddressModel> getAddressList() {
		return addressList;
	}

	// Accepts null; the read methods that check for null then rebuild the list from adresses.
	public void setAddressList(List<EAddressModel> addressList) {
		this.addressList = addressList;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public List<String> getAdresses() {
		return adresses;
	}

	public void setAdresses(List<String> adresses) {
		this.adresses = adresses;
	}

	public List<String> getNotes() {
		return notes;
	}

	public void setNotes(List<String> notes) {
		this.notes = notes;
	}

	public String getBirthYear() {
		return birthYear;
	}

	public void setBirthYear(String birthYear) {
		this.birthYear = birthYear;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getMeetingDate() {
		return meetingDate;
	}

	public void setMeetingDate(Date meetingDate) {
		this.meetingDate = meetingDate;
	}

	// Returns a copy moved one hour forward and leaves the stored birthDate as is; a stored 00:00
	// comes back as 01:00 on the same day, and null comes back as null. Each call builds a new
	// Date, so changing the result doesn't touch the field.
	public Date getBirthDate() {
		if (birthDate != null) {
			Date shiftedDate = new Date(birthDate.getTime());
			shiftedDate.setHours(shiftedDate.getHours() + 1);
			return shiftedDate;
		}
		return birthDate;
	}

	public void setBirthDate(Date birthDate) {
		this.birthDate = birthDate;
	}

	public String getContactClassification() {
		return contactClassification;
	}

	public void setContactClassification(String contactClassification) {
		this.contactClassification = contactClassification;
	}
	
	public String getContactCategorization() {
		return contactCategorization;
	}

	public void setContactCategorization(String contactCategorization) {
		this.contactCategorization = contactCategorization;
	}

	// True when companyName holds anything besides whitespace: "Acme" gives true, while "  " or
	// null gives false.
	public boolean isLegalPerson() {
		return getCompanyName() != null && ! getCompanyName().trim().equals("");
	}

	@Override
	public String toString() {
		// Short form built from the display name of getName and the inherited reserved data map,
		// ending in a newline.
		return "Contact [" + getName() + " " + getReservedDataMap() + "]\n";
	}
	
	public String toString2() {
		// Longer form that reads the fields directly rather than through getters.
		return "EContactModel [firstName=" + firstName + ", lastName=" + lastName + ", isPrivate=" + isPrivate + ", pId=" + pId + ", title=" + title + ", companyName=" + companyName + ", adresses=" + adresses + ", notes=" + notes + ", financialValues=" + financialValues + ", addressList=" + addressList + "]\n";
	}

	// The visual id is the display name, so a company shows its company name and a person shows
	// first and last name.
	@Override
	public String getVisualId() {
		return getName();
	}

	// Replaces addressList with the list Utils.formatPhoneAddresses returns for the current list
	// and the given phone; adresses isn't updated here.
	public void updatePhoneAddresses(String phone) {
		addressList = Utils.formatPhoneAddresses(this.addressList, phone);
	}

	// Always starts a new adresses list, so with addressList null or empty the stored strings
	// become an empty list; calling this before addressList has been rebuilt from adresses
	// discards the stored addresses. Otherwise each object adds its getStringFormat string, in
	// list order.
	public void updateAddressesStringList() {
		adresses = new LinkedList<String>();
		if (addressList == null || addressList.size() == 0)
			return;

		for (EAddressModel address : addressList) {
			String adressString = address.getStringFormat();
			adresses.add(adressString);
		}
	}

	// Rebuilds addressList from adresses and always replaces the current object list, including
	// objects not yet written back. A null adresses leaves an empty list, never null.
	public void addressStringToObject() {
		addressList = new LinkedList<EAddressModel>();
		if (adresses == null)
			return;

		for (String currentAddressString : adresses) {
			// Skips null or empty entries and entries made only of "&" characters, such as "&&&",
			// which turn empty once the replace removes them.
			if (Utils.isEmpty(currentAddressString) || Utils.isEmpty(currentAddressString.replace("&", "")))
				continue;
			
		   EAddressModel address = new EAddressModel(currentAddressString);
		   addressList.add(address);
		}
	}

	// A null entityID falls back to the superclass default sort instead of being passed on.
	@Override
	public void generateSort(String entityID) {
		if(entityID == null){
			super.setDefaultSort();
		} else {
			super.generateSort(entityID);
		}
	}

	@Override
	public String getPrivateSort() {
		// The private sort key comes from generateDefaultSort applied to the inherited last
		// attachment date.
		return generateDefaultSort(getLastAttachmentDate());
	}

	// Returns the postal-type entries and rebuilds from adresses only when addressList is null;
	// when it is merely empty, as on a fresh instance, nothing is rebuilt and the current empty
	// list is searched.
	public List<EAddressModel> getPostalAddresses(){
		List<EAddressModel> retAddresses = new LinkedList<EAddressModel>();
		if (addressList == null) {
			addressStringToObject();
		}
		
		if (addressList == null)
			return new LinkedList<EAddressModel>();

		return EAddressModel.getAddressByType(addressList, EAddressModel.TYPE_POSTAL);
	}

	// Read-modify-write of extraParams: decodes the map, sets "countryCode" and re-encodes the
	// whole string. readCountryCode then returns this value in upper case before looking at any
	// address.
	public void updateCountryCode(String countryCode) {
		Map<String, String> extraParamsMap = getExtraParamsMap();
		extraParamsMap.put("countryCode", countryCode);
		setExtraParamsMap(extraParamsMap);

	}

	// Sources in order: a stored "countryCode" in extraParams wins, upper-cased; otherwise the
	// country text of the first postal address is matched. Any failure along the way, such as no
	// postal address (get(0) throws) or a null country (toLowerCase throws), is caught and gives
	// null.
	public String readCountryCode(){
		Map<String, String> extraParamsMap = getExtraParamsMap();
		if (extraParamsMap == null) {
			return null;
		}
		
		String cc = extraParamsMap.get("countryCode");
		if (cc != null) {
			return cc.toUpperCase();
		}
		

		// Rebuilds on empty as well as on null so the postal lookup below can see addresses held
		// only as strings.
		if (addressList == null || addressList.size() == 0)
			addressStringToObject();

		try {
			// Lowercasing makes the prefix checks and the English-name match case-insensitive,
			// e.g. "ROMANIA" becomes "romania".
			String country = getPostalAddresses().get(0).getPostalAddress().getCountry().toLowerCase();
			
			//romania
			if (country.startsWith("rom") || country.startsWith("rou")
					|| country.startsWith("ruma") || country.startsWith("raum")
					|| country.startsWith("rao")  || country.startsWith("rom")) {
				// Prefixes include "rou" and "rao", so both "romania" and "roumanie" end here with
				// RO.
				return "RO";
			}
			
			//russia
			if (country.startsWith("ru") || country.startsWith("rf") 
					|| country.startsWith("ros") || country.startsWith("ror")
					|| country.startsWith("россия")) {
				// Reached only when no Romanian prefix matched, so "russia" and "rf" give RU,
				// while "rumania" has already returned RO above despite starting with "ru".
				return "RU";
			}
			
			// Any other country named in English gets its ISO code, so "Germany" gives "DE" and
			// "Austria" gives "AT". Otherwise the first two letters are used, so "de" gives "DE".
			for (String iso : Locale.getISOCountries()) {
				// Compares each ISO code's English display name with the lowered text, ignoring
				// case; the first equal name wins and its code is returned as listed.
				if (new Locale("", iso).getDisplayCountry(Locale.ENGLISH).equalsIgnoreCase(country)) {
					return iso;
				}
			}
			// An empty or one-letter name can't supply two letters, so null is returned rather
			// than letting substring throw.
			if (country.length() < 2) {
				return null;
			}
			return country.substring(0, 2).toUpperCase();
		} catch (Exception e) {

		}

		return null;
	}
	
	// Picks fId for companies (any non-empty companyName) and pId otherwise, then normalizes:
	// lowercase, every "ro" removed, then apostrophes, spaces and hyphens stripped. Example: "RO
	// 123-45" becomes "ro 123-45", then "123-45" after removing "ro" and trimming, then "12345".
	// The result is never null because it comes from String.replace.
	public String readPrivateID() {
		String belId = getpId();
		if (getCompanyName() != null && getCompanyName().length() > 0) {
			belId = getfId();
		}
		
		belId = Utils.createNotNullString(belId).toLowerCase();
		// The contains check only guards the replace, which removes every occurrence anywhere in
		// the text, so "pro1" would become "p1" as well.
		if (belId.contains("ro")) {
			belId = belId.replace("ro", "").trim();
		}
		
		return belId.replace("'", "").replace(" ", "").replace("-", "");
	}
	
	// Joins the code from readCountryCode with the id from readPrivateID, e.g. "RO" and "12345"
	// give "RO12345"; since readPrivateID always returns a string, only a missing country code
	// yields null.
	public String readNIN() {
		String countryCode = readCountryCode();
		String belId = readPrivateID();
		if (countryCode != null && belId != null)
			return countryCode + belId;
		
		return null;
	}
	
	// Looks up "contractNo" in the decoded extraParams map; null when the key was never set.
	public String readContractNumber(){
		Map<String, String> extraParamsMap = getExtraParamsMap();
		return extraParamsMap.get("contractNo");
	}

	// Same read-modify-write as updateCountryCode, under the key "contractNo".
	public void updateContractNumber(String contractNo) {
		Map<String, String> extraParamsMap = getExtraParamsMap();
		extraParamsMap.put("contractNo", contractNo);
		setExtraParamsMap(extraParamsMap);
	}

	// Prepares the contact before the superclass version step: fills a missing app id with "ebas",
	// rebuilds the address objects when empty and passes extraParams through a decode and encode
	// round trip.
	@Override
	public void updateAtVersion(String updateAtVersion) {
		if (getAppId() == null)
			setAppId("ebas");

		// Exceptions from the preparation steps are swallowed so super.updateAtVersion below still
		// runs.
		try {
			if (getAddressList() == null || getAddressList().size() == 0)
				addressStringToObject();

			// Decoding and encoding again rewrites extraParams in the form that setExtraParamsMap
			// produces.
			Map<String, String> extraParamsMap = getExtraParamsMap();
			setExtraParamsMap(extraParamsMap);
		} catch (Exception e) {

		}

		super.updateAtVersion(updateAtVersion);
	}

	// Grants access to super admins, and otherwise only when the profile's email equals the
	// inherited owner or the agent field, compared case-sensitively with equals. The profile must
	// be non-null, and for non-super-admins so must its email.
	public boolean agentHasRights(EUserProfileModel currentUserProfileModel) {

		if (currentUserProfileModel.isSuperAdmin())
			return true;

		if (currentUserProfileModel.getEmail().equals(getOwner()) || currentUserProfileModel.getEmail().equals(getAgent()))
			return true;

		return false;
	}

	// Returns the company name, untrimmed, when it has non-whitespace text; otherwise first and
	// last name, each passed through Utils.createNotNullString, joined by one space. Example:
	// companyName " " with "Ana" and "Pop" gives "Ana Pop".
	public String getName() {
		if (companyName != null && companyName.trim().length() > 0) {
			return companyName;
		}

		return Utils.createNotNullString(firstName) + " " + Utils.createNotNullString(lastName);
	}

	// Appends a new email entry to addressList, creating the list if it is null, and leaves
	// adresses as it is. Calling it twice with the same address adds two entries.
	public void addEmail(String emailAddress) {
		EAddressModel eAddressModel = new EAddressModel();

		eAddressModel.setValue(emailAddress);
		eAddressModel.setType(EAddressModel.TYPE_EMAIL);
		List<EAddressModel> ads = getAddressList(); 
		if (ads == null) {
			ads = new LinkedList<EAddressModel>();
		}
		
		ads.add(eAddressModel);
		setAddressList(ads);
		
	}// end of #addEmail() method

	// Same append pattern as addEmail, with the webpage type.
	public void addWebpage(String webaddress) {
		EAddressModel eAddressModel = new EAddressModel();

		eAddressModel.setValue(webaddress);
		eAddressModel.setType(EAddressModel.TYPE_WEBPAGE);
		List<EAddressModel> ads = getAddressList(); 
		if (ads == null) {
			ads = new LinkedList<EAddressModel>();
		}
		
		ads.add(eAddressModel);
		setAddressList(ads);
		
	}// end of #addWebpage() method
	
	// Same append pattern as addEmail, with the phone type; updatePhoneNumber uses it only when no
	// phone exists yet.
	public void addPhone(String phoneNumber) {
		EAddressModel eAddressModel = new EAddressModel();

		eAddressModel.setValue(phoneNumber);
		eAddressModel.setType(EAddressModel.TYPE_PHONE);
		List<EAddressModel> ads = getAddressList(); 
		if (ads == null) {
			ads = new LinkedList<EAddressModel>();
		}
		
		ads.add(eAddressModel);
		setAddressList(ads);
		
	}// end of #addPhone() method

	// Builds a PostalAddress from the six parts and appends it wrapped in an EAddressModel; like
	// the other add methods it leaves adresses untouched.
	public void addPostal(String country, String district, String city, String street, String strNo, String postalCode) {

		PostalAddress postalAddress = new PostalAddress();

		postalAddress.setCity(city);
		postalAddress.setCountry(country);
		postalAddress.setDistrict(district);
		postalAddress.setPostalCode(postalCode);
		postalAddress.setStreet(street);
		postalAddress.setStrNo(strNo);

		EAddressModel eAddressModel = new EAddressModel(postalAddress);
		
		List<EAddressModel> ads = getAddressList(); 
		if (ads == null) {
			ads = new LinkedList<EAddressModel>();
		}
		
		ads.add(eAddressModel);
		setAddressList(ads);

	}// end of #addPostal() method


	// Returns trimmed email values from addressList without first rebuilding it from adresses.
	// With two or more emails the result narrows to those carrying DETAIL_UNIQUE_PRIMARY, provided
	// at least one does; e.g. three emails with one primary give just that one, while a single
	// email is returned whatever its details.
	public List<String> generateEmails() {
		List<EAddressModel> emmailAddresses = EAddressModel.getAddressByType(addressList, EAddressModel.TYPE_EMAIL);
		if (emmailAddresses != null && emmailAddresses.size() > 1) {
			List<EAddressModel> toUseAddresses = EAddressModel.getAddressByDetail(emmailAddresses, EAddressModel.DETAIL_UNIQUE_PRIMARY);
			if (toUseAddresses != null && toUseAddresses.size() > 0)
				emmailAddresses = toUseAddresses;
		}
		
		List<String> emailsList = new LinkedList<String>();
		if(emmailAddresses != null) {
			for (EAddressModel addressModel : emmailAddresses) {
				// Each email entry needs a non-null value here, since trim is called on it.
				emailsList.add(addressModel.getValue().trim());
			}
		}
		return emailsList;
	}

	// Starts from the superclass list and, for the app ids "ebas", "app01" and "app02", adds the
	// column names of company, first and last name; any other app id gets only the superclass
	// fields. The lookup map is rebuilt on every call.
	@Override
	public List<String> generatePublicFieldList(String appId) {
		List<String> publicFieldList = super.generatePublicFieldList(appId);
		
		Map<String, List<String>> publicFieldsMap = new HashMap<String, List<String>>();
		List<String> listAll = new LinkedList<String>();
		listAll.add(FIELD_COMPANYNAME);
		listAll.add(FIELD_FIRSTNAME);
		listAll.add(FIELD_LASTNAME);
		publicFieldsMap.put("ebas", listAll);
		publicFieldsMap.put("app01", listAll);
		publicFieldsMap.put("app02", listAll);

		List<String> resultList = publicFieldsMap.get(appId);
		if (resultList != null && resultList.size() > 0) {
			publicFieldList.addAll(resultList);
		}

		return publicFieldList;
	}

	public List<String> getFinancialValues() {
		return financialValues;
	}

	public void setFinancialValues(List<String> financialValues) {
		this.financialValues = financialValues;
	}
	
	// Wraps financialValues in a new ContactFinancialData on each call; null when no values are
	// set.
	public ContactFinancialData getFinancialData() {
		if (financialValues == null)
			return null;
		
		return new ContactFinancialData(financialValues);
	}

	public List<String> getExtraInfo() {
		return extraInfo;
	}

	public void setExtraInfo(List<String> extraInfo) {
		this.extraInfo = extraInfo;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public List<String> getMapCoordsQuadrants() {
		return mapCoordsQuadrants;
	}

	public void setMapCoordsQuadrants(List<String> mapCoordsQuadrants) {
		this.mapCoordsQuadrants = mapCoordsQuadrants;
	}
	
	// Builds one semicolon-separated row whose quoted columns follow getCSVHeader: name with bec
	// in parentheses, domain, phones, first email, first postal address. When no addresses exist
	// even after a rebuild, only the first two columns are written. Unlike the header, the row
	// ends without a newline.
	@Override
	public String getCSVFormat() {
		String csvLine = "";
		// Example: name "Acme" and bec "B7" give "\"Acme (B7) \";", with a space before the
		// closing quote.
		String privateInfo = "\"" + Utils.createNotNullString(getName()) + " (" + getBec() + ") " + "\";";
		privateInfo += "\"" + Utils.createNotNullString(getDomain()) + "\";";
		
		if ((getAddressList() == null || getAddressList().size() <= 0)) {
		     addressStringToObject();
		}
		if (getAddressList() != null && getAddressList().size() > 0) {
			String allPhones = "";
			try {
			     // Phones are joined with ", " after every value, so "1" and "2" give "1, 2, "; an
			     // exception keeps whatever text was built before it.
			     List<EAddressModel> phones = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_PHONE);
			     for (EAddressModel address : phones) {
			    	 allPhones = allPhones  + address.getValue() + ", ";
			     }
			} catch (Exception e) {
			}
			privateInfo += "\"" + Utils.createNotNullString(allPhones) + "\";";
			
			String allPhones2 = "";
			try {
				List<EAddressModel> phones = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_EMAIL);
				for (EAddressModel address : phones) {
					allPhones2 = allPhones2 + address.getValue() + ", ";
				}
			     
				// only the first email is exported
				allPhones2 = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_EMAIL).get(0).getValue(); 
			} catch (Exception e) {
			}
			// With no email entries, get(0) throws inside the try and the column is written empty.
			privateInfo += "\"" + Utils.createNotNullString(allPhones2) + "\";";
			
			String postal = "";
			try {
				// Only the first postal entry is formatted; with none, get(0) throws and the
				// column stays empty.
				EAddressModel address = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_POSTAL).get(0);
				PostalAddress pAddress = address.getPostalAddress();
				postal = pAddress.formatToString();
			} catch (Exception e) {
			}
			privateInfo += "\"" + Utils.createNotNullString(postal) + "\";";
		}
		csvLine += privateInfo;
		
		return csvLine;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public List<String> getStatusChanges() {
		return statusChanges;
	}

	public void setStatusChanges(List<String> statusChanges) {
		this.statusChanges = statusChanges;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getExtraParams() {
		return extraParams;
	}

	public void setExtraParams(String extraParams) {
		this.extraParams = extraParams;
	}

	// Replaces the whole string with the encoded map, so the stored entries are exactly those of
	// the given map.
	public void setExtraParamsMap(Map<String, String> extraParamsMap) {
		this.extraParams = Utils.encodeStringParams(extraParamsMap, "=>", "&&");
	}

	// Decodes on each call; changes to the returned map take effect only through setExtraParamsMap
	// or addToExtraParamsMap.
	public Map<String, String> getExtraParamsMap() {
		return Utils.decodeStringParams(extraParams, "=>", "&&");
	}
	
	// Adds one key per call by decoding, putting and re-encoding the whole string; an existing key
	// is overwritten.
	public void addToExtraParamsMap(String key, String value) {
		Map<String, String> extraParamsMap = getExtraParamsMap();
		extraParamsMap.put(key, value);
		setExtraParamsMap(extraParamsMap);
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getMasterCompany() {
		return masterCompany;
	}

	public void setMasterCompany(String masterCompany) {
		this.masterCompany = masterCompany;
	}

	public String getAccessType() {
		return accessType;
	}

	public void setAccessType(String accessType) {
		this.accessType = accessType;
	}

	public String getAccessLang() {
		return accessLang;
	}

	public void setAccessLang(String accessLang) {
		this.accessLang = accessLang;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getRegisteredCards() {
		return registeredCards;
	}

	public void setRegisteredCards(String registeredCards) {
		this.registeredCards = registeredCards;
	}

	public void setActivityPointsCountMap(String activityPointsCountMap) {
		this.activityPointsCountMap = activityPointsCountMap;
	}
	
	public String getActivityPointsCountMap() {
		return activityPointsCountMap;
	}

	// Fixed values for the sex field; setSex itself accepts any string.
	public static final String SEX_FEMALE = "Female";
	public static final String SEX_MALE = "Male";
	public static final String SEX_NOT_SPECIFIED = "Not specified";
	
	public static final String LABEL_PHONE = "phone";
	public static final String LABEL_EMAIL = "email";
	
	public static final String SHARED_GROUP = "group";//shared with group
	public static final String SHARED_PUBLIC = "public";
	public static final String SHARED_PRIVATE = "private";

	// Possible accessType values; setAccessType doesn't check against them.
	public static final String ACCESSTYPE_BVB = "realbvb";
	public static final String ACCESSTYPE_DEMO = "demo";
	public static final String ACCESSTYPE_EMPLOYEE = "employee";
	public static final String ACCESSTYPE_LEAD = "lead";
	public static final String ACCESSTYPE_PROTOCOL = "protocol";
	public static final String ACCESSTYPE_PSP = "psp";
	public static final String ACCESSTYPE_REAL = "real";
	public static final String ACCESSTYPE_TESTER = "tester";
	public static final String ACCESSTYPE_TESTING = "testing";

	// Prefers the first entry of any type carrying DETAIL_UNIQUE_EMAIL_EBASLOGIN. Without one,
	// andEmail true falls back to readEmail, the first email-type entry, and false returns null.
	// The list is rebuilt only when addressList is null.
	public String readLoginEmail(boolean andEmail) {
		if (addressList == null) {
			addressStringToObject();
		}
		
		List<EAddressModel> ebasEmailAddresses = EAddressModel.getAddressByDetail(getAddressList(), EAddressModel.DETAIL_UNIQUE_EMAIL_EBASLOGIN);
		if (ebasEmailAddresses == null || ebasEmailAddresses.size() == 0) {
			if (andEmail)
				return readEmail();
			else
				return null;
		}
		
		return ebasEmailAddresses.get(0).getValue();
	}
	
	
	// Returns the first email entry carrying DETAIL_VALIDATED; null when there are no emails or
	// none is validated, even if unvalidated ones exist.
	public String readValidatedEmail() {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		List<EAddressModel> emailAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_EMAIL);
		if (Utils.isListEmpty(emailAddresses)) {
			return null;
		}
		
		for (EAddressModel addressModel : emailAddresses) {
			if (addressModel != null && addressModel.containsDetail(EAddressModel.DETAIL_VALIDATED)) {
				return addressModel.getValue();
			}
		}
		
		return null;
	}
	
	// Same search as readValidatedEmail, over phone entries.
	public String readValidatedPhone() {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		List<EAddressModel> phoneAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_PHONE);
		if (Utils.isListEmpty(phoneAddresses)) {
			return null;
		}
		
		for (EAddressModel addressModel : phoneAddresses) {
			if (addressModel != null && addressModel.containsDetail(EAddressModel.DETAIL_VALIDATED)) {
				return addressModel.getValue();
			}
		}
		
		return null;
	}

	// First email value in list order, with no check of details; readEmailAddress returns the
	// entry itself.
	public String readEmail() {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		List<EAddressModel> emailAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_EMAIL);
		if (emailAddresses == null || emailAddresses.size() == 0) {
			return null;
		}
		
		return emailAddresses.get(0).getValue();
	}
	
	// Returns the live entry, so setting its value changes addressList but not adresses.
	public EAddressModel readEmailAddress() {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		List<EAddressModel> emailAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_EMAIL);
		if (emailAddresses == null || emailAddresses.size() == 0) {
			return null;
		}
		
		return emailAddresses.get(0);
	}
	
	// Gives the same value as readWeb, but rebuilds when the list is empty, while readWeb rebuilds
	// only when it is null.
	public String readWebpage() {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		List<EAddressModel> emailAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_WEBPAGE);
		if (emailAddresses == null || emailAddresses.size() == 0) {
			return null;
		}
		
		return emailAddresses.get(0).getValue();
	}
	
	// Joins every email value with ", " after each one, e.g. "a" and "b" give "a, b, "; no emails
	// give "" rather than null.
	public String readEmails() {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		String retString = "";
		List<EAddressModel> emailAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_EMAIL);
		if (Utils.isListEmpty(emailAddresses)) {
			return retString;
		}
		
		for (EAddressModel emailModel : emailAddresses) {
			retString = retString + emailModel.getValue() + ", ";
		}
		
		return retString;
	}
	
	// Same joining as readEmails, over phone values.
	public String readPhones() {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		String retString = "";
		List<EAddressModel> phoneAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_PHONE);
		if (Utils.isListEmpty(phoneAddresses)) {
			return retString;
		}
		
		for (EAddressModel emailModel : phoneAddresses) {
			retString = retString + emailModel.getValue() + ", ";
		}
		
		return retString;
	}

	public void updateEmail(String emailAddress) {
		// Keeps the details of the existing email.
		updateEmail(emailAddress, true);
	}
	
	// Overwrites the first email's value, or adds a new email entry when none exists, then
	// rewrites adresses from the objects so the string form carries the change. With
	// keepOtherDetails false the entry's details are cleared first, which also drops marks such as
	// DETAIL_VALIDATED.
	public void updateEmail(String emailAddress, boolean keepOtherDetails) {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		List<EAddressModel> emailAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_EMAIL);
		if (Utils.isListEmpty(emailAddresses)) {
			addEmail(emailAddress);
		} else {
			EAddressModel emailModlel = emailAddresses.get(0);
			if (! keepOtherDetails) {
				emailModlel.setDetails(null);
			}
			emailModlel.setValue(emailAddress);
		}
		updateAddressesStringList();
	}
	
	/**
	 * Overwrites the phone number value (keeps other details) on the phone TYPE
	 * find the first phone
	 * @param phoneNumber
	 */
	public void updatePhoneNumber(String phoneNumber) {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		List<EAddressModel> phoneAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_PHONE);
		if (Utils.isListEmpty(phoneAddresses)) {
			addPhone(phoneNumber);
		} else {
			EAddressModel emailModlel = phoneAddresses.get(0);
			emailModlel.setValue(phoneNumber);
		}
		
		// Rewrites adresses from the changed or added phone entry, the same closing step as
		// updateEmail.
		updateAddressesStringList();
	}

	// First webpage value; rebuilds from adresses only when addressList is null.
	public String readWeb() {
		if (addressList == null) {
			addressStringToObject();
		}
		
		List<EAddressModel> webAdresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_WEBPAGE);
		if (webAdresses == null || webAdresses.size() == 0) {
			return null;
		}
		
		return webAdresses.get(0).getValue();
	}
	
	// Among phone entries, only those carrying DETAIL_PHONE_FAX_HOME count; the first one's value
	// is returned, or null when none has that detail.
	public String readFax() {
		if (addressList == null) {
			addressStringToObject();
		}
		List<EAddressModel> allPhoneAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_PHONE);
		List<EAddressModel> phoneAddresses = EAddressModel.getAddressByDetail(allPhoneAddresses, EAddressModel.DETAIL_PHONE_FAX_HOME);
		if (phoneAddresses == null || phoneAddresses.size() == 0) {
			return null;
		}
		
		return phoneAddresses.get(0).getValue();
	}
	
	// First phone value regardless of details.
	public String readPhone() {
		if (addressList == null) {
			addressStringToObject();
		}
		List<EAddressModel> allPhoneAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_PHONE);
		if (allPhoneAddresses == null || allPhoneAddresses.size() == 0) {
			return null;
		}
		
		return allPhoneAddresses.get(0).getValue();
	}
	
	// Returns the live first phone entry instead of its value.
	public EAddressModel readPhoneAddress() {
		if (addressList == null) {
			addressStringToObject();
		}
		List<EAddressModel> allPhoneAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_PHONE);
		if (allPhoneAddresses == null || allPhoneAddresses.size() == 0) {
			return null;
		}
		
		return allPhoneAddresses.get(0);
	}
	
	// First postal entry's PostalAddress, ignoring billing or delivery details.
	public PostalAddress readPostalAddress() {
		if (addressList == null) {
			addressStringToObject();
		}
		List<EAddressModel> allPostaladdresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_POSTAL);
		if (allPostaladdresses == null || allPostaladdresses.size() == 0) {
			return null;
		}
		
		return allPostaladdresses.get(0).getPostalAddress();
	}
	
	// Searches all entries by DETAIL_POSTAL_PERSONAL without filtering by type first, then takes
	// the first match's PostalAddress.
	public PostalAddress readPersonalPostalAddress() {
		if (addressList == null) {
			addressStringToObject();
		}
		List<EAddressModel> allPostaladdresses = EAddressModel.getAddressByDetail(getAddressList(), EAddressModel.DETAIL_POSTAL_PERSONAL);
		if (allPostaladdresses == null || allPostaladdresses.size() == 0) {
			return null;
		}
		
		return allPostaladdresses.get(0).getPostalAddress();
	}
	
	// The reserved "userName" entry wins; when it is empty, ParserUtils.toNonEmptyString picks
	// from the custom id and the login email, and readLoginEmail(true) itself falls back to the
	// first email.
	public String readUsername() {
		String userName = getReservedDataMap().get(RESERVED_DATA_FIELD_USERNAME);
		if (Utils.isEmpty(userName)) {
			return ParserUtils.toNonEmptyString(getCustomId(), readLoginEmail(true));
		}
		
		return userName;
	}

	// Appends the owner, passed through Utils.createNotNullString, to the superclass id, so
	// contacts that differ only by owner get different ids.
	@Override
	public String generateUnicId() {
		return super.generateUnicId() + Utils.createNotNullString(getOwner());
	}

	
	@Override
	public void obfuscateFields() {
		super.obfuscateFields();
		ObfuscatorUtils.obfuscateList(addressList);
		ObfuscatorUtils.obfuscateList(adresses);
	}

	@Override
	public void illuminateFields() {
		super.illuminateFields();
		ObfuscatorUtils.illuminateList(addressList);
		ObfuscatorUtils.illuminateList(adresses);
	}

	// An explicit "riskLevel" entry wins and is parsed with 0 as the fallback; otherwise
	// "riskAppetiteScore" is parsed with -1 as the fallback; with neither key the result is null.
	// Example: a map holding only riskAppetiteScore "7" gives 7. The map must be non-null.
	public static Integer getRiskLevel(Map<String, String> customDataMap) {
		if (customDataMap.get(CUSTOM_DATA_FIELD_RISK_Level) != null) {
			return ParserUtils.toInt(customDataMap.get(CUSTOM_DATA_FIELD_RISK_Level), 0);
		}
		
		String riskAppetiteScore = customDataMap.get(CUSTOM_DATA_FIELD_RISK_APPETITE_SCORE);
		if (riskAppetiteScore == null) {
			return null;
		}
		
		return ParserUtils.toInt(riskAppetiteScore, -1);
	}

	// Uses the "introduerDepComm" setting, text "0" when unset, as the default and lets the
	// contact's reserved "number_depComm" entry override it, parsed with that default as the
	// fallback. Example: setting "2.5" with no contact entry gives 2.5; a contact entry "3" gives
	// 3.0.
	public static double readContactDepositCommissionPercentage(EContactModel contactModel, Map<String, String> settingsMap) {
		double defaultCommission = ParserUtils.toDouble(ESettingModel.getSettingValue("introduerDepComm", settingsMap, "0"));
		String contactCommission = contactModel.getReservedDataMap().get(RESERVED_DATA_FIELD_DEPOSIT_COMMISSION);
		if (contactCommission != null) {
			return ParserUtils.toDouble(contactCommission, defaultCommission);
		}
		
		return defaultCommission;
	}

	// Rebuilds from adresses when empty, then scans every entry; only email-type entries count,
	// and their details must be non-null before contains is checked.
	public boolean hasValidatedEmail() {
		if (Utils.isListEmpty(getAddressList())) {
			addressStringToObject();
		}
		
		boolean hasValidated = false;
		if (getAddressList() != null) {
			for (EAddressModel addressModel : getAddressList()) {
				if (EAddressModel.TYPE_EMAIL.equals(addressModel.getType())) {
					// any validated email address makes the result true
					hasValidated = hasValidated || (addressModel.getDetails() != null && addressModel.getDetails().contains(EAddressModel.DETAIL_VALIDATED));
				}
			}
		}
		
		return hasValidated;
	}

	// Phone counterpart of hasValidatedEmail, with the same rebuild and scan.
	public boolean hasValidatedPhone() {
		if (Utils.isListEmpty(getAddressList())) {
			addressStringToObject();
		}
		
		boolean hasValidated = false;
		if (getAddressList() != null) {
			for (EAddressModel addressModel : getAddressList()) {
				if (EAddressModel.TYPE_PHONE.equals(addressModel.getType())) {
					// any validated phone address makes the result true
					hasValidated = hasValidated || (addressModel.getDetails() != null && addressModel.getDetails().contains(EAddressModel.DETAIL_VALIDATED));
				}
			}
		}
		
		return hasValidated;
	}

	// Reads the reserved "dormant" entry; a missing entry yields false.
	public boolean isDormant() {
		return ParserUtils.toBoolean(getReservedDataMap().get(RESERVED_DATA_FIELD_DORMANT), false);
	}

	/**
	 * Country code of the billing address, otherwise of the last postal address checked
	 */
	public String readBillingCountryCode() {
		if (addressList == null) {
			addressStringToObject();
		}
		
		// The loop stops at the first billing entry; without one, lastCountryCode ends on the
		// final postal entry. Example: A "DE" and B "FR" with B marked billing give "FR"; with
		// neither marked the result is B's code. Each entry must have a non-null PostalAddress.
		List<EAddressModel> postalAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_POSTAL);
		String billingCountryCode = null;
		String lastCountryCode = null;
		if (postalAddresses != null) {
			for (EAddressModel addressModel : postalAddresses) {
				PostalAddress postalAddress = addressModel.getPostalAddress();
				lastCountryCode = postalAddress.getCountryCode();
				if (addressModel.containsDetail(EAddressModel.DETAIL_POSTAL_BILLING)) {
					billingCountryCode = postalAddress.getCountryCode();
					break;
				}
			}
		}
		
		// A billing entry with an empty code falls through to lastCountryCode, which then holds
		// that same entry's code because the loop stopped there.
		if (!Utils.isEmpty(billingCountryCode)) {
			return billingCountryCode;
		}
		
		return lastCountryCode;
	}

	/**
	 * Billing address, otherwise the first postal address
	 */
	public PostalAddress readBillingAddress() {
		if (addressList == null) {
			addressStringToObject();
		}
		
		// firstAddress keeps the first postal entry while the loop looks for a billing one; e.g.
		// A, B(billing), C gives B, and A, B, C with none marked gives A.
		List<EAddressModel> postalAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_POSTAL);
		PostalAddress billingAddress = null;
		PostalAddress firstAddress = null;
		if (postalAddresses != null) {
			for (EAddressModel addressModel : postalAddresses) {
				PostalAddress postalAddress = addressModel.getPostalAddress();
				if (firstAddress == null) {
					firstAddress = postalAddress;
				}
				if (addressModel.containsDetail(EAddressModel.DETAIL_POSTAL_BILLING)) {
					billingAddress = postalAddress;
					break;
				}
			}
		}
		
		if (billingAddress != null) {
			return billingAddress;
		}
		
		return firstAddress;
	}

	/**
	 * Delivery address, otherwise the last postal address
	 */
	public PostalAddress readDeliveryAddress() {
		if (addressList == null) {
			addressStringToObject();
		}
		
		// Here the fallback is the last entry visited: A, B(delivery), C gives B, and with no
		// delivery entry the loop runs to the end and returns C.
		List<EAddressModel> postalAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_POSTAL);
		PostalAddress deliveryAddress = null;
		PostalAddress lastAddress = null;
		if (postalAddresses != null) {
			for (EAddressModel addressModel : postalAddresses) {
				lastAddress = addressModel.getPostalAddress();
				if (addressModel.containsDetail(EAddressModel.DETAIL_POSTAL_DELIVERY)) {
					deliveryAddress = lastAddress;
					break;
				}
			}
		}
		
		if (deliveryAddress != null) {
			return deliveryAddress;
		}
		
		return lastAddress;
	}

	@Override
	public ESearchIndexDataModel createSearchDataModel() {
		// Adds the entity name "Contact", a geo point only when both coordinates are set, and the
		// due date as date1 to the superclass search model.
		ESearchIndexDataModel searchDataModel = super.createSearchDataModel();
		searchDataModel.setEntityName("Contact");
		if (getLatitude() != null && getLongitude() != null) {
			searchDataModel.setLocation(new EGeoPointModel(getLatitude().doubleValue(), getLongitude().doubleValue()));
		}
		searchDataModel.setDate1(getDueDate());
		return searchDataModel;
	}

	// Overwrites the first webpage or adds one; adresses isn't rewritten here, so the string form
	// reflects the change only after updateAddressesStringList.
	public void updateWebpage(String webaddress) {
		if (Utils.isListEmpty(addressList)) {
			addressStringToObject();
		}
		
		List<EAddressModel> webAddresses = EAddressModel.getAddressByType(getAddressList(), EAddressModel.TYPE_WEBPAGE);
		if (Utils.isListEmpty(webAddresses)) {
			addWebpage(webaddress);
		} else {
			webAddresses.get(0).setValue(webaddress);
		}
	}

	@Override
	public String getCSVHeader() {
		// Five quoted columns ending in a newline, in the order getCSVFormat writes them.
		return "\"Company name\";\"Domain\";\"Phone\";\"Email\";\"Postal address\";\n";
	}

	// Keys of the inherited reserved data map; readUsername, isDormant and
	// readContactDepositCommissionPercentage read the USERNAME, DORMANT and DEPOSIT_COMMISSION
	// keys.
	public static final String RESERVED_DATA_FIELD_GROUP = "group";
	public static final String RESERVED_DATA_FIELD_APPROVED_KYC = "kycApproved";
	public static final String RESERVED_DATA_FIELD_BANNER_CODE = "bannerCode";
	public static final String RESERVED_DATA_FIELD_PROMO_CODE = "promoCode";
	public static final String RESERVED_DATA_FIELD_CAMPAIGN_CODE = "campaignCode";
	public static final String RESERVED_DATA_FIELD_ACCOUNT_TYPE = "accountType";
	public static final String RESERVED_DATA_FIELD_BAN_STATUS = "banned";
	public static final String RESERVED_DATA_FIELD_SUSPENDED = "suspended";
	public static final String RESERVED_DATA_FIELD_TRADE_FACTOR = "tradeFactor";
	public static final String RESERVED_DATA_FIELD_TRADING_LEVEL = "tradingLevel";
	public static final String RESERVED_DATA_FIELD_PROFITABILITY = "profitability";
	public static final String RESERVED_DATA_FIELD_LOGIN = "accountFrom";
	
	public static final String RESERVED_DATA_FIELD_BLOCK_STATUS = "blocked";
	public static final String RESERVED_DATA_FIELD_BTC_DEPOSIT_ADDRESS = "btcDepAddr";
	public static final String RESERVED_DATA_FIELD_USED_BTC_ADDRESSES = "usedBTCAddr";
	
	public static final String RESERVED_DATA_FIELD_USERNAME = "userName";
	public static final String RESERVED_DATA_FIELD_USER_PROFILE = "userProfile";
	
	public static final String RESERVED_DATA_FIELD_BALANCE = "balance";
	public static final String RESERVED_DATA_FIELD_VERIFIED_AS_ROLE = "verifiedAsRole";
	public static final String RESERVED_DATA_FIELD_LEAD_SOURCE = "leadSource";
	public static final String RESERVED_DATA_FIELD_READY_TO_CALL = "readyToCall";
	public static final String RESERVED_DATA_FIELD_READY_TO_GO = "readyToGo";
	public static final String RESERVED_DATA_FIELD_FOLLOW_STATUS = "followStatus";
	public static final String RESERVED_DATA_VALUE_FOLLOW_FOLLOWED = "followed";
	public static final String RESERVED_DATA_VALUE_FOLLOW_REQUESTED = "requested";
	public static final String RESERVED_DATA_VALUE_FOLLOW_BANNED = "declined";
	public static final String RESERVED_DATA_VALUE_FOLLOW_NOTFOLLOWED = "notFollowed";
	
	public static final String RESERVED_DATA_FIELD_PROFILE_PROMOTION = "profilePromotion";
	public static final String RESERVED_DATA_FIELD_PROFILE_PROMOTION_AVAILABLE = "promotionAvailable";
	
	public static final String RESERVED_DATA_FIELD_IMAGE_QUALITY = "imageQuality";
	public static final String RESERVED_DATA_FIELD_SCORE = "score";
	public static final String RESERVED_DATA_FIELD_PROFILE_LEVEL_ID = "levelID";//profile level
	public static final String RESERVED_DATA_FIELD_PROFILE_LEVEL_NAME = "levelName";//profile level
		
	public static final String RESERVED_DATA_FIELD_TRADING_STATUS = "tradingStatus";
	public static final String RESERVED_DATA_VALUE_TRADING_FULL = "fullTrading";
	public static final String RESERVED_DATA_VALUE_TRADING_DISABLED = "disableTrading";
	public static final String RESERVED_DATA_VALUE_TRADING_CLOSE_ONLY = "closeOnly";
	
	public static final String RESERVED_DATA_FIELD_DEPOSIT = "deposit";
	public static final String RESERVED_DATA_VALUE_HAS_DEPOSIT = "hasDeposit";
	public static final String RESERVED_DATA_VALUE_NO_DEPOSIT = "noDeposit";
	
	public static final String RESERVED_DATA_VALUE_MARKER_1 = "second";
	public static final String RESERVED_DATA_VALUE_MARKER_0 = "first";
	public static final String RESERVED_DATA_FIELD_SPECIAL_MARKER1 = "specialMarker1";
	
	public static final String RESERVED_DATA_FIELD_AFFILIATE = "affiliate";
	public static final String RESERVED_DATA_FIELD_BAD_REVIEWS = "number_badReviews";
	public static final String RESERVED_DATA_FIELD_DEPOSIT_COMMISSION = "number_depComm";//deposit commission
	public static final String RESERVED_DATA_FIELD_GOOD_REVIEWS = "numbr_goodRevies";
	public static final String RESERVED_DATA_FIELD_INTRODUCER_BEC = "introducerBec";
	public static final String RESERVED_DATA_FIELD_INTRODUCER = "introducerAgent";
	public static final String RESERVED_DATA_FIELD_NBC_COMMISSION = "nbcComm";
	public static final String RESERVED_DATA_FIELD_RANKING = "number_ranking";
	public static final String RESERVED_DATA_FIELD_RANK_CATEGORY = "rankCategory";
	public static final String RESERVED_DATA_FIELD_NEWS_LEVEL = "number_newslevel";
	public static final String RESERVED_DATA_FIELD_RATING = "number_rating";
	public static final String RESERVED_DATA_FIELD_TRADES_NUMBER = "tradeNo";	
	public static final String RESERVED_DATA_FIELD_STATUS_CHANGE_DATE = "date_statusChangeDate";//status change

	public static final String RESERVED_DATA_VALUE_LEVERAGE_DEFAULT = "default";
	public static final String RESERVED_DATA_VALUE_LEVERAGE_MAX = "maximum";
	
	public static final String RESERVED_DATA_FTS_NAME_NICKNAME = "NICKNAME";
	public static final String RESERVED_DATA_FIELD_LAST_IP_LOCATION = "lastIPLocation";//IP
	public static final String RESERVED_DATA_FIELD_LAST_GEO_LOCATION = "lastGeoLocation";
	public static final String RESERVED_DATA_FIELD_OS_VERSION = "osVersion";	
	public static final String RESERVED_DATA_FIELD_OS_VERSION_NUMBER = "osVersionNumber";
	public static final String RESERVED_DATA_FIELD_APP_VERSION = "appVersion";
	public static final String RESERVED_DATA_FIELD_LEAD_CONTACT_KEY = "leadContactKey";
	public static final String RESERVED_DATA_FIELD_DEMO_CONTACT_KEY = "demoContactKey";
	public static final String RESERVED_DATA_FIELD_EXTERNAL_PLATFORM = "platform";	
	public static final String RESERVED_DATA_FIELD_DEVICE = "device";
	public static final String RESERVED_DATA_FIELD_MERGED_INTO = "mergedInto";
	public static final String RESERVED_DATA_FIELD_PARENT_CKEY = "parentCKey";
	public static final String RESERVED_DATA_FIELD_NETWORK_ROLE = "newtorkRole";
	public static final String RESERVED_DATA_FIELD_DEPOSIT_DISABLED = "depDisabled";
	public static final String RESERVED_DATA_READY_TO_CALL = "readyToCall";
	public static final String RESERVED_DATA_FIELD_LEVERAGE = "leverage";
	public static final String RESERVED_DATA_FIELD_MAX_SAVED_SEARCHES = "maxSavedSearches";	
	public static final String RESERVED_DATA_FIELD_DORMANT = "dormant";
	public static final String RESERVED_DATA_FIELD_MEMBERSHIP_TYPE = "membershipType";
	public static final String RESERVED_DATA_FIELD_PARENT_GROUPS = "parentGroups";
	public static final String RESERVED_DATA_FIELD_ISLAMIC_ACCOUNT = "islamic";
	public static final String RESERVED_DATA_FIELD_CRAZY_FACTOR = "crazyFactor";
	public static final String RESERVED_DATA_FIELD_AML_DEPOSITS_FLAG = "amlDepositsFlag";
	public static final String RESERVED_DATA_VALUE_AML_DEPOSITS_NOTIFIED = "1";
	public static final String RESERVED_DATA_FIELD_AML_DEPOSITS_NOT_NOTIFIED = "2";
	public static final String RESERVED_DATA_FIELD_REGISTERED_URL = "registeredURL";
	public static final String RESERVED_DATA_FIELD_LEVERAGE_PROFILE = "leverageProfile";
	public static final String RESERVED_DATA_FIELD_PARENT_USERNAME = "parentUsername";
	public static final String RESERVED_DATA_FIELD_PARENT_NICKNAME = "parentNickname";
	public static final String RESERVED_DATA_FIELD_LAST_ACTIVITY = "lastActivity";
	public static final String RESERVED_DATA_FIELD_EQUITY_LEVEL = "eqLevel";
	public static final String RESERVED_DATA_FIELD_USERKEY = "userKey";
	
	public static final String RESERVED_DATA_FIELD_NBC_ACTIVE_LINES = "activeLines";
	public static final String RESERVED_DATA_FIELD_NBC_CAREER_TITLE = "careerTitle";	
	
	
	public static final String SECOND_INVOICE = "secondInvoice";
	
	public static final String BRAND = "Brand";
	
	public static final String STATUS_BLACKLIST = "blacklist";//const
	// Fixed lists built once, when the class loads, through Utils.createList.
	public static final List<String> STATUSES_LIST_BLACKLIST = Utils.createList("DND", "Improper attitude", "Storno");
	public static final List<String> STATUSES_LIST_RELEASE = Utils.createList("Low activity", "Unsatisfied", "No Answer", "FormerClient");
	// The release list without "FormerClient".
	public static final List<String> STATUSES_LIST_RELEASE_SHORT = Utils.createList("Low activity", "Unsatisfied", "No Answer");



	public final static String STATUS_RESERVED = "reserved";//const
	public final static String STATUS_CLIENT = "client";//const
	public final static String STATUS_NOT_TAKEN = "nottaken";//const
	public final static String STATUS_TAKEN = "taken";//const
	public final static String STATUS_PROTOCOL_BAROU = "Protocol Barou";//const
	public final static String STATUS_SWITCHED = "Switched";//const
	public final static String STATUS_TESTING = "Tester";//const

	public static final String SECONDARY_STATUS_APPROPIATE = "Appropriate";
	public static final String SECONDARY_STATUS_NOT_APPROPIATE = "Not appropriate";
	public static final String SECONDARY_STATUS_RELEASED = "Released";
	public static final String SECONDARY_STATUS_NO_ANSWER = "NoAnswer";
	public static final String SECONDARY_STATUS_LOCKED = "Locked";
	public static final String SECONDARY_STATUS_MERGED = "Merged";
	public static final String SECONDARY_STATUS_STORNO = "Storno";
	public static final String SECONDARY_STATUS_DUPLICATE = "Duplicate";
	public static final String SECONDARY_STATUS_EXORANGE = "exOrange";
	public static final String SECONDARY_STATUS_EXBLUE = "exBlue";
	// Built from three of the secondary status constants above.
	public static final List<String> STATUSES_LIST_ABANDONED = Utils.createList(SECONDARY_STATUS_RELEASED, SECONDARY_STATUS_EXBLUE, SECONDARY_STATUS_EXORANGE);
	
	public static final String SECONDARY_STATUS_FORMER_CLIENT = "FormerClient";
	
	public static final String PRESALE = "presale";//const
	
	// This key and CUSTOM_DATA_FIELD_RISK_APPETITE_SCORE are the two keys getRiskLevel reads, this
	// one first.
	public static final String CUSTOM_DATA_FIELD_RISK_Level = "riskLevel";
	public static final String CUSTOM_DATA_FIELD_CALCULATED_RISK_Level = "riskLevelCalc";
	public static final String CUSTOM_DATA_FIELD_SOCIAL_RISK_PRFILE_SCORE = "riskProfileScore";
	public static final String CUSTOM_DATA_FIELD_SOCIAL_RISK_PRFILE_SCORE_PERCENT = "riskProfileScorePct";
	public static final String CUSTOM_DATA_FIELD_GREEN_PROFILE = "greenProfile";
	public static final String CUSTOM_DATA_FIELD_REPORTABLE = "reportable";
	public static final String CUSTOM_DATA_FIELD_SENT_GREEN_COMMISSION = "greenCommission";
	public static final String CUSTOM_DATA_FIELD_CHAT_STATUS = "chatStatus";
	public static final String CUSTOM_DATA_FIELD_VIEW_CURRENCY = "viewCurrency";
	public static final String CUSTOM_DATA_FIELD_GENDER = "gender";
	public static final String CUSTOM_DATA_FIELD_EXTERNAL_ID = "externalID";
	public static final String CUSTOM_DATA_FIELD_COVER_ID = "coverID";
	public static final String CUSTOM_DATA_FIELD_BROUGHT_BY = "broughtBy";
	public static final String CUSTOM_DATA_FIELD_FIRST_DEPOSIT = "firstDeposit";
	public static final String CUSTOM_DATA_FIELD_DEAL_TYPE = "dealType";
	public static final String CUSTOM_DATA_FIELD_DEMO_TYPE = "demoType";
	public static final String CUSTOM_DATA_FIELD_NETWORK_PARENTS = "newtorkParents";
	public static final String CUSTOM_DATA_FIELD_LAST_SALES_AGENT = "lastSalesAgent";
	public static final String CUSTOM_DATA_FIELD_LAST_INTRODUCER_AGENT = "lastIntroducerAgent";
	
	public static final String CUSTOM_DATA_FIELD_TOTAL_DEPOSITS = "totalDeposits";
	public static final String CUSTOM_DATA_FIELD_RISK_APPETITE_SCORE_PERCENT = "riskAppetiteScorePct";
	public static final String CUSTOM_DATA_FIELD_RISK_APPETITE_SCORE = "riskAppetiteScore";
	public static final String CUSTOM_DATA_FIELD_ACCOUNT_SUBTYPE = "accountSubtype";
	
	public static final String CUSTOM_DATA_FIELD_MAX_DEPOSIT_PER_PSP_TRANSACTION = "maxDepPerPSPTrans";
	public static final String CUSTOM_DATA_FIELD_MAX_TOTAL_DEPOSITS = "maxTotalDep";
	public static final String CUSTOM_DATA_FIELD_MOTO = "moto";
	
	public static final String CUSTOM_DATA_FIELD_COVER_IMAGE_URL = "coverImageUrl";
	public static final String CUSTOM_DATA_FIELD_SOCIAL_ACCOUNT_HIDDEN = "socialHidden";
	public static final String CUSTOM_DATA_FIELD_SOCIAL_ACCOUNT_ENABLED = "socialEnabled";
	public static final String CUSTOM_DATA_FIELD_ACCEPT_NEWS_FEED = "acceptNewsFeed";
	public static final String CUSTOM_DATA_FIELD_ATTACHED_DOMAIN = "attachedDomain";
	public static final String CUSTOM_DATA_FIELD_CLIENT_IDENTIFIER = "clientIdentifier";
	public static final String CUSTOM_DATA_FIELD_NUMBER_OF_SAVES = "noSaves";
	
	public static final String EXTERNAL_SECONDARY_STATUSES = "secondaryStatuses";
	
	// Column names matching the PersistenceName values of the fields above, e.g. string1 for
	// firstName; generatePublicFieldList uses the first three.
	public static final String FIELD_LASTNAME = "string2";
	public static final String FIELD_FIRSTNAME = "string1";
	public static final String FIELD_COMPANYNAME = "string5";
	public static final String FIELD_FTS_NAME_NICKNAME = "nickName";
	
	public static final String FIELD_EXTRAPARAMS = "string18";
	public static final String FIELD_DESCRIPTION = "string17";
	public static final String FIELD_ACTIVITY_PROFILE = "string15";
	public static final String FIELD_PASSWORD = "string16";
	public static final String FIELD_SEX = "string14";
	public static final String FIELD_BIRTHYEAR = "string13";
	public static final String FIELD_AGENT = "string12";
	public static final String FIELD_CONTACTSTATUS = "string11";
	public static final String FIELD_CURRENCY = "string19";
	public static final String FIELD_MASTERCOMPANY = "string20";
	public static final String FIELD_ACCESSTYPE = "string21";
	public static final String FIELD_ACCESSLANG = "string22";
	public static final String FIELD_PAYMENT_PROVIDER = "string23";
	public static final String FIELD_CONTACT_CATEGORIZATION = "string26";
	public static final String FIELD_CONTACT_CLASSIFICATION = "string25";
	public static final String FIELD_PERSONAL_GROUP_SHARING = "string24";
	public static final String FIELD_REGISTERED_CARDS = "string27";
	public static final String FIELD_ID_TYPE = "string28";
	public static final String FIELD_MAP_COORDS_SECTORS = "list5";
	public static final String FIELD_STATUS_CHANGES = "list6";
	public static final String FIELD_FINANCIAL_VALUES = "list3";
	public static final String FIELD_EXTRA_INFO = "list4";
	
	// Columns of activityPointsCountMap and surveysDataMap.
	public static final String FIELD_ACTIVITY_POINTS_COUNT_MAP = "text1";
	public static final String FIELD_SURVEYS_DATA_MAP = "text2";
	
	// Date columns of dueDate, meetingDate and birthDate; createSearchDataModel also copies
	// dueDate into date1 of the search model.
	public static final String FIELD_DUE_DATE = "date2";
	public static final String FIELD_MEETING_DATE = "date3";

	public static final String FIELD_BIRTHDATE = "date1";

	// Column of groupKey, the only key-typed column.
	public static final String FIELD_GROUP_KEY = "key1";
	
	public static final String RESERVED_DATA_FIELD_MLM_MEMBER = "mlmMember";

}
