/*
 * Static helpers that turn maps and lists into delimited strings and back, build and parse URLs
 * and links, normalise phone numbers, fill date patterns, shift weekly hour intervals between time
 * zones, and wrap results in ObjectModelList responses. Encoders and decoders work in pairs on the
 * same separators. For example, encodeStringParams writes "k=>v&&" and decodeStringParams reads it
 * back, so changing one side means changing the other. The only shared state is the public static
 * fields, several of them not final, plus the subscription list and district array that the static
 * initialiser fills once. The nested SimpleMessage and SimpleEntry types carry small serialisable
 * values.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EProfileLevelModel;
import biz.talrenor.platform.generic.shared.entities.ESettingModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Utils {	

	public static final String PUBLIC_DOCUMENT = "currentdoc";
	public static final String PRIVATE_DOCUMENT = "privatedoc";
	public static final String DOCUMENT_TYPE_TRASHED = "trashed";
	public static final String DOCUMENT_TYPE_ATTACHMENT = "attchm";
	public static final String DOCUMENT_TYPE_MOCKUP = "template";

	/**
	 * Unlike the final TYPE_ constants around them, these fields can be reassigned at run time.
	 * getDocumentInfoType reads their current values on every call.
	 */
	public static String TYPE_JSP  = "jsp";
	public static String TYPE_STT  = "stt-";
	public static String TYPE_CB   = "cb-";
	public static final String TYPE_CEDO = "echr";
	public static final String TYPE_PJR  = "newpjr";
	public static final String TYPE_ICCJ = "newscj";
	public static String TYPE_OJIPRO  = "ojip";
	public static String TYPE_BPI  = "bpi";
	public static String TYPE_OJRORO  = "oj-ro-ro-na";
	public static String TYPE_OJMDRO  = "oj-md-ro";
	public static String TYPE_OJEURO  = "oj-eu-ro-na";
	public static String TYPE_OJTED  = "ojted";

	public static int MAX_RESULTS = 100;

	/**
	 * Durations in milliseconds, each built from the one before: TIME_1_MIN = 1000 * 60 = 60000
	 * and TIME_1_DAY = 86400000. They are not final, so the chain is evaluated once at class
	 * initialisation. Reassigning TIME_1_SEC later does not update the others.
	 */
	public static long TIME_1_SEC = 1000;
	public static long TIME_1_MIN = TIME_1_SEC * 60; 
	public static long TIME_1_HOUR = TIME_1_MIN * 60;
	public static long TIME_1_DAY = TIME_1_HOUR * 24;
	public static long TIME_1_YEAR_IN_SECONDS = 31556926L;

	public static final String SERVER_KEY_SEPARATOR = "<s>"; 

	/**
	 * Lists the decimal char codes of the string, each prefixed by ';'. For example, "AB" gives
	 * ";65;66". An empty string gives "" and null gives null.
	 */
	public static String convertTOCharList(String str){
		if(str == null)
			return null;
		String res = "";
		for(int i=0; i< str.length(); i++)
			res += ";" + (int) str.charAt(i);
		return res;

	}


	/**
	 * Query parameter names used when links are built and read. createContactLink writes
	 * URL_PARAM_EBAS_ID and URL_PARAM_REDIRECT, and templateVar(URL_PARAM_REFERRAL) is the
	 * placeholder that createInviteLink fills.
	 */
	public static final String URL_PARAM_LANGUAGE = "lang";
	public static final String URL_PARAM_DOMAIN = "dmn";
	public static final String URL_PARAM_DOMAIN_URL = "dmnurl";
	public static final String URL_PARAM_AGENT = "ag";
	public static final String URL_PARAM_CONTACT_ID = "ctid";
	public static final String URL_PARAM_EBAS_ID = "ebid";
	public static final String URL_PARAM_EBAS_NOTIFICATION_ID = "ebidn";
	public static final String URL_PARAM_REDIRECT = "redirect";
	public static final String URL_PARAM_TEMPLATE = "template";
	public static final String URL_NEEDS_LOGIN = "nlg";
	public static final String URL_NEEDS_LOGIN_ = null;
	public static final String URL_PARAM_EXPORT = "export";
	public static final String URL_PARAM_ACCOUNT_SUBTYPE = "accst";
	public static final String URL_PARAM_CUSTOM_PREFIX = "cst-";
	public static final String URL_PARAM_REFERRAL = "refId";
	public static final String URL_PARAM_REFERRAL_TYPE = "refType";
	public static final String URL_PARAM_LEAD_SOURCE = "leadSource";	
	public static final String URL_PARAM_UI_TYPE = "uiType";


	public static final int REFERRAL_TYPE_CONTACT = 0;
	public static final int REFERRAL_TYPE_DOMAIN = 1;
	public static final int REFERRAL_TYPE_IB = 2;
	public static final int REFERRAL_TYPE_GROUP = 3;
	public static final int REFERRAL_TYPE_PROMO_CODE = 4;


	public static final String DRIVE_TEMPLATE_SERVLET_PATH = "ebas/DriveTemplateServlet";

	public static final String SEARCH_SINTAX_SEPARATOR = ",";
	public static final String SEARCH_FIELD_SEPARATOR = "=";

	//separates a field from its config in the fields config list
	public static final String FIELDS_CONFIG_SPLITTER = ":";

	/** application dynamic setup entity name */
	public static String APPSETUP_DYNAMIC_NAME = "AppSetupD";

	/** application internatization static setup entity name */
	public static String I18N_DYNAMIC_NAME = "I18nD";


	public static final String TIMEZONE_UTC_VALUE = "UTC";
	public static final String TIMEZONE_LOCAL_VALUE = "local";
	public static final String TIMEZONE_SERVER_VALUE = "ServerTime";

	/**
	 * Filled once by the static block below during class initialisation. The list is public and
	 * mutable, so every caller shares this one instance and sees any change made to it.
	 */
	public static List<String> notifsSubscriptionsList = new LinkedList<String>();
	public static String[] RO_DISTRICTS;

	static {
		// The element format comes from ENotificationModel.createNotifSubscriptionElement. The
		// LinkedList keeps this insertion order for callers that iterate it.
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Prospect", "Client"));
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Transaction", "Income"));
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Transaction", "Bonus"));
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Transaction", "Correction"));
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Transaction", "Widthdrawal"));
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Transaction", "Credit"));
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Activity", "Compliance"));
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Document", "Attachment"));
		notifsSubscriptionsList.add(ENotificationModel.createNotifSubscriptionElement("Document", "Validate"));
		RO_DISTRICTS = new String[]{"Alba", "Arad", "Arges", "Bacau", "Bihor", "Bistrita-Nasaud", "Botosani", "Braila",
				"Brasov", "Bucuresti", "Buzau", "Calarasi", "Caras Severin", "Cluj", "Constanta", "Covasna", "Dambovita",
				"Dolj", "Galati", "Giurgiu", "Gorj", "Harghita", "Hunedoara", "Ialomita", "Iasi", "Ilfov", "Maramures",
				"Mehedinti", "Mures", "Neamt", "Olt", "Prahova", "Salaj", "Satu Mare", "Sibiu", "Suceava", "Teleorman",
				"Timis", "Tulcea", "Valcea", "Vaslui", "Vrancea"};
	}


	public static String createContactLink(String url, String ctId, String domainName, String redirect){
		String link = null;

		//test for frament and extract it;
		String fragment = "";
		int split = url.indexOf("#");
		// A '#' at index 0 is not treated as a fragment start, so such a URL is kept whole.
		if(split > 0){
			fragment = url.substring(split+1);
			url = url.substring(0, split);
		}	

		// String.replace rewrites each '?' in the URL and puts the new parameters right after it,
		// so the existing parameters follow them.
		if(url.contains("?"))
			link = url.replace("?", "?" + URL_PARAM_EBAS_ID +"="+ctId+ "." + domainName + "&" + URL_PARAM_REDIRECT + "=" + redirect + "&");		
		else
			link = url + "?" + URL_PARAM_EBAS_ID +"="+ctId+ "." + domainName + "&" + URL_PARAM_REDIRECT + "=" + redirect + "&";

		if(!Utils.isEmpty(fragment))
			link += "#"+fragment;

		return link;
	}


	/**
	 * Parses the "countryVatMap" list setting, whose entries look like "CODE:value", into a map
	 * and looks up countryCode with an exact, case-sensitive match. Each entry must contain ':',
	 * or elements[1] throws ArrayIndexOutOfBoundsException. The map is rebuilt on every call. A
	 * null countryCode, or a code missing from the setting, gives 0.
	 */
	public static double readVatValue(String countryCode, Map<String, String> settings){
		Map<String, Double> vatMap = new HashMap<String, Double>();
		List<String> vatValues = ESettingModel.getListValues("countryVatMap", settings);
		for(String val: vatValues){
			String elements[] = val.split(":");
			vatMap.put(elements[0], ParserUtils.toDouble(elements[1]));
		}
		
		if(countryCode == null)
			return 0;
		Double vatVal = vatMap.get(countryCode);
		if(vatVal != null)
			return vatVal;
		return 0;
	}

	/**
	 * Turns "yyyy-MM-dd" into one number: year*365, plus year/4, plus the month's value from the
	 * table, plus the day, minus 1 for January and February of years divisible by 4. Example
	 * "2024-03-01": 738760 + 506 + 59 + 1 + 0 = 739326. The month must be 1 to 12, otherwise
	 * noDays.get returns null and unboxing throws. Non-numeric parts throw NumberFormatException.
	 */
	public static Integer readNoDays(String dateStr){
		Map<Integer, Integer> noDays = new HashMap<Integer, Integer>();
		noDays.put(1, 0);
		noDays.put(2, 31);
		noDays.put(3, 59);
		noDays.put(4, 90);
		noDays.put(5, 120);
		noDays.put(6, 151);
		noDays.put(7, 181);
		noDays.put(8, 212);
		noDays.put(9, 243);
		noDays.put(10, 273);
		noDays.put(11, 304);
		noDays.put(12, 334);

		String data[] = dateStr.split("-");
		Integer year = Integer.parseInt(data[0]);
		Integer month = Integer.parseInt(data[1]);
		Integer day = Integer.parseInt(data[2]);

		return (year*365+year/4+0 + noDays.get(month) + (day) + (((year%4 == 0)? ((month >= 3) ?0:-1):0)));
	}

	/**
	 * Returns a URL's query parameters as an ordered map. The text after the first '?', up to any
	 * '#', is split on '&', and each piece is split at its first '='. Values are not URL-decoded,
	 * and a name given twice keeps the later value. A string without '?' gives an empty map, and
	 * null throws NullPointerException.
	 */
	public static Map<String, String> readRequestURIParamsMap(String reqStr){

		if(!reqStr.contains("?"))
			return new HashMap<String, String>();
		Map<String, String> paramsMap;
		String httpGetParams = reqStr.substring(reqStr.indexOf("?")+1);
		if(httpGetParams.contains("#"))
			httpGetParams = httpGetParams.substring(0, httpGetParams.indexOf("#"));

		paramsMap = decodeStringParams(httpGetParams, "=", "&");

		return paramsMap;
	}

	/**
	 * Returns null when the parameter is absent or the URL has no query.
	 */
	public static String readRequestURIParam(String url, String param){
		Map<String, String> paramsMap = readRequestURIParamsMap(url);		

		return paramsMap.get(param);
	}

	/**
	 * Builds a new list in the original order. Phone-type addresses go through formatPhoneAddress
	 * and other types pass unchanged. A phone address whose number formats to null is left out.
	 * The phone EAddressModel objects are changed in place, so the input list's items change too.
	 */
	public static List<EAddressModel> formatPhoneAddresses(List<EAddressModel> addresses, String ctCountry){
		if(addresses == null)
			return null;
		List<EAddressModel> adds =  new LinkedList<EAddressModel>();
		for(EAddressModel address: addresses){
			if(EAddressModel.TYPE_PHONE.equals(address.getType())){
				EAddressModel formatedAddress =  formatPhoneAddress(address, ctCountry);
				if(formatedAddress != null)
					adds.add(formatedAddress);
			}else
				adds.add(address);
		}
		return adds;

	}

	/**
	 * Rewrites the address value through formatPhone and returns the same instance. If the address
	 * or its formatted number is null, it returns null and leaves the value untouched.
	 */
	public static EAddressModel formatPhoneAddress(EAddressModel address, String ctCountry){
		if(address == null)
			return null;
		String prefix = formatPhone(address.getValue(), ctCountry);
		if(prefix == null)
			return null;
		address.setValue(prefix);
		return address;
	}


	public static String formatPhoneCharacters(String phone){
		// remove unused special characters
		phone = replaceChars(phone, " &-.,;*/\\", "");
		// remove first zeros
		while (phone.startsWith("0")) {
			// replaceFirst takes a regex, but "0" has no special meaning, so each pass removes
			// exactly one leading zero.
			phone = phone.replaceFirst("0", "");
		}
		return phone;
	}

	/**
	 * Produces "<prefix> <digits>". With prefix "+40", "0040 721-123" becomes "+40 721-123", the
	 * prefix is stripped to leave "721-123", and the result is "+40 721123". "0721 123" has no
	 * international prefix and also gives "+40 721123". A number that already starts with the
	 * prefix is returned unchanged. Null or blank input gives null.
	 */
	public static String formatPhoneByPrefix(String phone, String prefix) {
		//check for null and empty values;
		if (phone == null) 
			return null;
		else if (phone.trim().length() == 0) 
			return null;

		// With a null or empty prefix, every non-blank phone starts with "", so the next check
		// returns it as it is.
		if(prefix == null)
			prefix = "";

		// check if phone is already formatted
		if (phone.length() > 0) 
			if (phone.startsWith(prefix))
				return phone;

		// if phone starts with "00" then change it
		if (phone.startsWith("00"))
			phone = phone.replaceFirst("00", "+");

		//check for + if there is no ro prefix
		if(!phone.startsWith(prefix) && phone.startsWith("+")){
			//search for country prefix by + sign
			boolean countryCodeFound = false;
			// Only numbers starting with '+' and not with the given prefix get here. The first
			// value in CountryConstants.Codes, in iteration order, that the number starts with
			// becomes the prefix. If none matches, the first two characters ("+" and one digit)
			// are used.
			Iterator<String> countrys = CountryConstants.Codes.keySet().iterator();
			while(countrys.hasNext()){
				String ct = countrys.next();
				if(phone.startsWith(CountryConstants.Codes.get(ct))){
					prefix = CountryConstants.Codes.get(ct);
					countryCodeFound = true;
					break;
				}
			}

			if(!countryCodeFound)
				//get country code from next two digits;
				prefix = phone.substring(0, 2);			
		}

		// if phone starts with the prefix then strip it
		if (phone.startsWith(prefix)) {
			// String.replace removes each occurrence of the prefix text in the number; one space
			// left at the front is then dropped.
			phone = phone.replace(prefix, "");
			if (phone.startsWith(" ")) {
				phone = phone.replaceFirst(" ", "");
			}
		}

		// A number that was only the prefix, such as "+40", is empty after stripping and gives
		// null rather than a bare prefix.
		if(phone == null || phone.trim().length() == 0 )
			return null; 

		// remove unused special characters
		return prefix + " " + formatPhoneCharacters(phone);
	}
	
	/**
	 * Unlike formatPhoneByPrefix, a blank value comes back as given instead of null. Values
	 * starting with "sip:" pass through unchanged.
	 */
	public static String formatPhone(String phone, String ctCountry) {
		//check for null and empty values;
		if(phone == null)
			return null;
		else if(phone.trim().length() == 0) 
			return phone;
		else if(phone.startsWith("sip:"))
			return phone;
		
		// An unknown country makes this null. formatPhoneByPrefix treats null as no prefix, so the
		// number comes back unchanged.
		String prefix = readCountryPrefixCode(ctCountry);
		
		return formatPhoneByPrefix(phone, prefix);	
		
		
	}

	/**
	 * Null or blank falls back to the "RO" entry. The code is upper-cased, so "ro" and "RO" find
	 * the same entry; an unknown code gives null.
	 */
	private static String readCountryPrefixCode(String ctCountry) {
		if(ctCountry == null) 
			return CountryConstants.Codes.get("RO");
		else if(ctCountry.trim().length() == 0) 
			return CountryConstants.Codes.get("RO");
		else 
			return CountryConstants.Codes.get(ctCountry.toUpperCase());
	}	

	/**
	 * Decodes "a<>1&&b<>2" into {a=1, b=2}. Pieces without "<>" are skipped. "a<>" with no value
	 * throws ArrayIndexOutOfBoundsException, because split drops the empty part. A non-numeric
	 * value throws NumberFormatException. Null gives null.
	 */
	public static Map<String, Integer> stringToStringIntegerMap(String ts) {
		String str = ts;
		if (str == null) {
			return null;
		}
		Map<String, Integer> map = new HashMap<String, Integer>();

		String[] specs = str.split("&&");
		for (String spec : specs) {
			if (spec.contains("<>")) {
				String[] sp = spec.split("<>");
				map.put(sp[0], new Integer(sp[1]));
			}
		}
		return map;
	}

	/**
	 * Inverse of stringToStringIntegerMap. Entries are joined in the map's iteration order with no
	 * trailing separator, e.g. {a=1, b=2} gives "a<>1&&b<>2". An empty map gives null, just like a
	 * null map, because str is only set inside the loop.
	 */
	public static String stringIntegerMapToString(Map<String, Integer> map) {
		String str = null;
		if (map == null) {
			return null;
		}
		for (String key : map.keySet()) {
			if (str == null) {
				str = key + "<>" + String.valueOf(map.get(key));
			} else {
				str += "&&" + key + "<>" + String.valueOf(map.get(key));
			}
		}
		return str;
	}


	public static ResponseInfo generateResponseInfo(int status, String message){		
		ResponseInfo ri = new ResponseInfo();
		ri.setStatus(status);
		ri.setMessage(message);
		return ri;
	}

	/**
	 * Error lists carry the message and null entities. The empty list from
	 * generateEmptyObjectModelList carries "OK" and an empty list, so null entities mark the error
	 * case.
	 */
	public static ObjectModelList generateErrorObjectModelList(String message){
		ObjectModelList olm = new ObjectModelList();
		ListInfo lInfo = new ListInfo();
		lInfo.setMessage(message);
		olm.setListInfo(lInfo);
		olm.setEntities(null);
		return olm;
	}

	public static ObjectModelList generateEmptyObjectModelList(){
		ObjectModelList olm = new ObjectModelList();
		ListInfo lInfo = new ListInfo();
		lInfo.setMessage("OK");
		olm.setListInfo(lInfo);
		olm.setEntities(new LinkedList<ObjectModel>());
		return olm;
	}



	/**
	 * Puts the separator only between items, e.g. ["a","b"] with ";" gives "a;b". Null items
	 * become the text "null". Null or empty input gives "".
	 */
	public static String convertStringListToString(List<String> strings, String spliter){
		if(strings == null)
			return "";
		if(strings.size() == 0)
			return "";

		String str = "";
		for(int i=0; i< strings.size(); i++){
			str += strings.get(i) + spliter;	
		}
		if(str.endsWith(spliter))
			return str.substring(0, str.length()-spliter.length());
		else return str;
	}

	/**
	 * Uses "<>" so that convertStringToStringList(String) can split the result back.
	 */
	public static String convertStringListToString(List<String> strings){
		return convertStringListToString(strings, "<>");
	}

	/**
	 * Splits with String.split, so the separator is a regex and trailing empty pieces are always
	 * dropped. Inner empty pieces are kept as "" with keepEmptySplits and skipped without it:
	 * "a<><>b" gives ["a","","b"] or ["a","b"]. Null or empty input gives an empty list.
	 */
	public static List<String> convertStringToStringList(String str, String spliter, boolean keepEmptySplits){
		List<String> strings = new LinkedList<String>();
		if(str == null)
			return strings;
		if(str.length() == 0)
			return strings;

		String[] splits = str.split(spliter);

		for(String aStr: splits){
			if(keepEmptySplits)
				strings.add(createNotNullString(aStr));
			else if(aStr == null)
				continue;
			else if(aStr.length() == 0) 
				continue;
			else 
				strings.add(aStr);
		}
		return strings;
	}

	public static List<String> convertStringToStringList(String str, String spliter){
		return convertStringToStringList(str, spliter, false);
	}

	public static List<String> convertStringToStringList(String str, boolean keepEmptySplits){
		return convertStringToStringList(str, "<>", keepEmptySplits);
	}

	public static List<String> convertStringToStringList(String str){
		return convertStringToStringList(str, "<>");
	}

	/**
	 * Names the current month in Romanian from Date.getMonth, where 0 is January, in the default
	 * time zone. convertIntMonth maps these names back to "01" to "12".
	 */
	public static String getCurrentMonth(){
		Date d = new Date();
		int m = d.getMonth();
		String month= "curenta";
		if(m == 0) month = "ianuarie";
		else if(m == 1) month = "februarie";
		else if(m == 2) month = "martie";
		else if(m == 3) month = "aprilie";
		else if(m == 4) month = "mai";
		else if(m == 5) month = "iunie";
		else if(m == 6) month = "iulie";
		else if(m == 7) month = "august";
		else if(m == 8) month = "septembrie";
		else if(m == 9) month = "octombrie";
		else if(m == 10) month = "noiembrie";
		else if(m == 11) month = "decembrie";

		return month;
	}

	/**
	 * Fills a pattern by plain text replacement in the order yyyy, yy, MM, dd, hh, mm, ss. yyyy
	 * must come before yy, or "yyyy" would become the two-digit year twice. "hh" receives the 0 to
	 * 23 hour, and other letters such as "HH" stay in the output. Example: 5 March 2024 07:08:09
	 * with "yyyy-MM-dd hh:mm:ss" gives "2024-03-05 07:08:09".
	 */
	public static String getFormatedDate22(Date date, String pattern){
		int y = date.getYear() + 1900;
		int M = date.getMonth() + 1;
		int d = date.getDate();
		int H = date.getHours();
		int m = date.getMinutes();
		int s = date.getSeconds();

		String form = pattern.replace("yyyy", y+"");
		// Two-digit year with padding, so 2005 gives "05".
		String y2 = (y%100)+"";

		if(y2.length() == 1) y2 = "0" + y2;
		form = form.replace("yy", y2);

		if(M <10) form = form.replace("MM", 0+""+M);
		else form = form.replace("MM", M+"");

		if(d<10) form = form.replace("dd", 0+""+d);
		else form = form.replace("dd", d+"");

		if(H<10) form = form.replace("hh", 0+""+H);
		else form = form.replace("hh", H+"");

		if(m<10) form = form.replace("mm", 0+""+m);
		else form = form.replace("mm", m+"");

		if(s<10) form = form.replace("ss", 0+""+s);
		else form = form.replace("ss", s+"");



		return form;
	}

	private final static String EMAIL_VALIDATION_REGEX = "[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[A-Za-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?\\.)+[A-Za-z0-9](?:[A-Za-z0-9-]*[A-Za-z0-9])?";


	/**
	 * String.matches needs the whole string to fit the regex, so leading or trailing spaces fail.
	 * The email must not be null.
	 */
	public static boolean validateEmail(String email) {
		if(email.matches(EMAIL_VALIDATION_REGEX))
			return true;
		return false;
	}

	public static String stripHtml(String html){
		return stripHtml(html, " ");
	}

	/**
	 * The non-greedy regex replaces each tag, from '<' to the nearest '>', with the replacement.
	 * For example, "<b>hi</b>" with " " gives " hi ". Null gives "", and entities such as &amp;
	 * are kept.
	 */
	public static String stripHtml(String html, String replacement){
		if(html == null)
			return "";
		return html.replaceAll("\\<.*?\\>", replacement);
	}
	
	public static void printToConsole(String message){
		System.out.println("CONSOLE> " + message);
	}


	/**
	 * Cuts to maxSize characters, trims the cut part and can append "...". For example, "Hello
	 * world" at 6 gives "Hello...". Text no longer than maxSize is returned unchanged. A negative
	 * maxSize returns the input, and null gives "".
	 */
	public static String sliceAtMaxChars(String input, int maxSize, boolean appendDots){
		if(maxSize < 0 || input == null )
			return Utils.createNotNullString(input);
		if(input.length() > maxSize)
			return input.substring(0, maxSize).trim() + (appendDots ? "...": "");
		return input;

	}

	public static String sliceAtMaxChars(String input, int maxSize){
		return sliceAtMaxChars(input, maxSize, true);
	}

	/**
	 * Splits text on splitter, which is a regex. It drops each part that contains any toRemove
	 * word, ignoring case, and rejoins the rest with splitter plus a space. Example: "Str. A,Bl.
	 * 3,Sector 1" with ["bl"] and "," gives "Str. A, Sector 1". A blank toRemove entry matches
	 * every part, because contains("") is true. Null arguments return text unchanged.
	 */
	public static String getTrunkatedText(String text, List<String> toRemove, String splitter) {
		if(text == null)
			return text;
		if(toRemove == null)
			return text;
		if(splitter == null)
			return text;

		String[] parts = text.split(splitter);
		String filterdStr = "";
		for (int i = 0; i < parts.length; i++) {
			boolean found = false;
			for (int j = 0; j < toRemove.size(); j++) {
				if (parts[i].toLowerCase().contains(toRemove.get(j).trim().toLowerCase())) {
					found = true;
					break;
				}
			}
			if (!found)
				filterdStr = filterdStr + ((filterdStr.trim().length() == 0 ? "" : splitter+ " ") + parts[i].trim());
		}
		return filterdStr;
	}

	public static String getCurrentYear(){
		Date d = new Date();
		int y = d.getYear() + 1900;
		return y + "";
	}
	
	//--------------------------------------------------------------
	/*
	 * DATES
	 */
	public static final String DATE_FULL_SECONDS_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_MONTH_DAY_PATTERN = "MMM dd";
	public static final String DATE_FULL_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
	public static final String DATE_FULL_MILLISECONDS_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS"; 

	
	public static final String AFTER_DATE_PARAM = "after"; 
	public static final String AFTER_DATE_FORMAT = "dd-MM-yyyy"; 
	public static final String REVERSE_DATE_FORMAT = "yyyy-MM-dd"; 
	

	private static String replaceAll(String src, char[] match, char replacement){
		for(int i=0; i< match.length; i++)
		{
			src = src.replace(match[i], replacement);
		}
		return src;
	}

	/**
	 * Folds the listed accented letters to ASCII: "Ştefan" gives "Stefan" and "țară" gives "tara".
	 * Letters not listed, such as "Â", are kept. Null throws NullPointerException.
	 */
	public static String unicodeToASCII(String str){
		str =  replaceAll(str, "ÉË".toCharArray(), 'E');
		str =  replaceAll(str, "Ç".toCharArray(), 'C');
		str =  replaceAll(str, "ÚÜ".toCharArray(), 'U');
		str =  replaceAll(str, "ß".toCharArray(), 'B');

		str =  replaceAll(str, "àáâäă".toCharArray(), 'a');
		str =  replaceAll(str, "éë".toCharArray(), 'e');
		str =  replaceAll(str, "î".toCharArray(), 'i');
		str =  replaceAll(str, "óöő".toCharArray(), 'o');
		str =  replaceAll(str, "ü".toCharArray(), 'u');
		str =  replaceAll(str, "þ".toCharArray(), 'b');

		str =  replaceAll(str, "ŚŞ".toCharArray(), 'S');
		str =  replaceAll(str, "şș".toCharArray(), 's');
		str =  replaceAll(str, "ŢȚ".toCharArray(), 'T');
		str =  replaceAll(str, "ţț".toCharArray(), 't');
		str =  replaceAll(str, "Ű".toCharArray(), 'U');
		str =  replaceAll(str, "Ž".toCharArray(), 'Z');

		return str;
	}

	/**
	 * The default format writes "key=>value&&" for each entry, and decodeDefaultStringParams reads
	 * it back.
	 */
	public static String encodeDefaultStringParams(Map<String, String> paramsMap){

		return encodeStringParams(paramsMap, "=>", "&&");
	}

	public static Map<String, String> decodeDefaultStringParams(String paramsMap){
		return decodeStringParams(paramsMap, "=>", "&&");
	}

	public static String encodeIntNumberParams(Map<String, Integer> paramsMap){
		return encodeIntNumberParams(paramsMap, "=>", "&&");
	}

	public static String encodeNumberParams(Map<String, Double> paramsMap){
		return encodeNumberParams(paramsMap, "=>", "&&");
	}




	public static Map<String, Double> decodeNumberParams(String str){
		return decodeNumberParams(str, "=>", "&&");
	}

	public static Map<String, Integer> decodeIntNumberParams(String str){
		return decodeIntNumberParams(str, "=>", "&&");
	}

	/**
	 * Pieces whose trimmed length is at most 1 are skipped, as are pieces where the label
	 * separator is missing or at index 0. Keys are trimmed and values are not. Unlike the int and
	 * string decoders, this returns a HashMap, so the input order is lost.
	 */
	public static HashMap<String, Double> decodeNumberParams(String str, String sepLab, String sepEls){
		if(str == null)
			return new HashMap<String, Double>();
		HashMap<String, Double> paramsMap = new HashMap<String, Double>();
		String[] pairs = str.split(sepEls);
		for(int i = 0; i < pairs.length; i++){
			String aRow = pairs[i];
			if(aRow.trim().length() <= 1)
				continue;
			int index = aRow.indexOf(sepLab);
			if(index < 1)
				continue;
			String key = aRow.substring(0, index);
			String val = aRow.substring(index+sepLab.length());
			paramsMap.put(key.trim(), ParserUtils.toDouble(val));	
		}
		return paramsMap;
	}

	/**
	 * Same parsing as decodeNumberParams, but it keeps the input order in a LinkedHashMap and
	 * converts values with ParserUtils.toInt.
	 */
	public static LinkedHashMap<String, Integer> decodeIntNumberParams(String str, String sepLab, String sepEls){
		if(str == null)
			return new LinkedHashMap<String, Integer>();
		LinkedHashMap<String, Integer> paramsMap = new LinkedHashMap<String, Integer>();
		String[] pairs = str.split(sepEls);
		for(int i = 0; i < pairs.length; i++){
			String aRow = pairs[i];
			if(aRow.trim().length() <= 1)
				continue;
			int index = aRow.indexOf(sepLab);
			if(index < 1)
				continue;
			String key = aRow.substring(0, index);
			String val = aRow.substring(index+sepLab.length());
			paramsMap.put(key.trim(), ParserUtils.toInt(val));

		}
		return paramsMap;
	}


	/**
	 * Writes each entry followed by sepEls, so {a=1.5} gives "a=>1.5&&". The decoders ignore that
	 * trailing separator because String.split drops the empty last piece. Entry order follows the
	 * source map, and null values are written as empty text.
	 */
	public static String encodeNumberParams(Map<String, Double> map, String sepLab, String sepEls ){
		String str = "";
		if(map == null)
			return "";
		LinkedHashMap<String, Double> sMap = new LinkedHashMap<String, Double>(map);
		Iterator<Map.Entry<String, Double>> it = sMap.entrySet().iterator();
		while(it.hasNext() ){
			Map.Entry<String, Double> entry = it.next();
			str += entry.getKey() + sepLab + createNotNullString(entry.getValue()) + sepEls;
		}
		return str;
	}

	public static String encodeIntNumberParams(Map<String, Integer> map, String sepLab, String sepEls ){
		String str = "";
		if(map == null)
			return "";
		LinkedHashMap<String, Integer> sMap = new LinkedHashMap<String, Integer>(map);
		Iterator<Map.Entry<String, Integer>> it = sMap.entrySet().iterator();
		while(it.hasNext() ){
			Map.Entry<String, Integer> entry = it.next();
			str += entry.getKey() + sepLab + createNotNullString(entry.getValue()) +  sepEls;
		}
		return str;
	}



	/**
	 * sepEls is a regex, while sepLab is matched literally at its first occurrence, so values may
	 * contain sepLab: "a=>b=>c" gives a mapped to "b=>c". A later duplicate key replaces the value
	 * but keeps its first position in the order.
	 */
	public static LinkedHashMap<String, String> decodeStringParams(String str, String sepLab, String sepEls){
		if(str == null)
			return new LinkedHashMap<String, String>();
		LinkedHashMap<String, String> paramsMap = new LinkedHashMap<String, String>();
		String[] pairs = str.split(sepEls);
		for(int i = 0; i < pairs.length; i++){
			String aRow = pairs[i];
			if(aRow.trim().length() <= 1)
				continue;
			int index = aRow.indexOf(sepLab);
			if(index < 1)
				continue;
			String key = aRow.substring(0, index);
			String val = aRow.substring(index + sepLab.length());
			paramsMap.put(key.trim(), val);
		}
		return paramsMap;
	}
	
	/**
	 * Works like decodeStringParams, but each value is also split on the regex sepElsVect.
	 * "k=>x|y" with "\\|" gives k mapped to ["x","y"], and an empty value gives [""].
	 */
	public static LinkedHashMap<String, String[]> decodeStringArraysParams(String str, String sepLab, String sepEls, String sepElsVect){
		if(str == null)
			return new LinkedHashMap<String, String[]>();
		LinkedHashMap<String, String[]> paramsMap = new LinkedHashMap<String, String[]>();
		String[] pairs = str.split(sepEls);
		for(int i = 0; i < pairs.length; i++){
			String aRow = pairs[i];
			if(aRow.trim().length() <= 1)
				continue;
			int index = aRow.indexOf(sepLab);
			if(index < 1)
				continue;
			String key = aRow.substring(0, index);
			String val = aRow.substring(index + sepLab.length());
			String[] vals = val.split(sepElsVect);
			paramsMap.put(key.trim(), vals);
		}
		return paramsMap;
	}

	public static String encodeStringParams(Map<String, String> map, String sepLab, String sepEls ){
		return encodeStringParams(map, sepLab, sepEls, false);
	}

	/**
	 * Array elements are joined by createSplitterString, which drops null, blank and "null"
	 * elements. So ["x","","y"] decodes back without the empty element. A null array is written as
	 * an empty value unless noNullArrays skips the entry.
	 */
	public static String encodeStringArraysParams(Map<String, String[]> map, String sepLab, String sepEls, String sepElsVect, boolean noNullArrays){
		String str = "";
		if(map == null)
			return "";
		LinkedHashMap<String, String[]> sMap = new LinkedHashMap<String, String[]>(map);
		Iterator<Map.Entry<String, String[]>> it = sMap.entrySet().iterator();
		while(it.hasNext() ){
			Map.Entry<String, String[]> entry = it.next();
			if(noNullArrays && entry.getValue() == null)
				continue;
			str += entry.getKey() + sepLab + Utils.createSplitterString(sepElsVect, entry.getValue()) +  sepEls;
		}
		return str;
	}
	/**
	 * With noNull, entries with null values are left out. Without it they are written as "key=>"
	 * and decode back as "".
	 */
	public static String encodeStringParams(Map<String, String> map, String sepLab, String sepEls, boolean noNull){
		String str = "";
		if(map == null)
			return "";
		LinkedHashMap<String, String> sMap = new LinkedHashMap<String, String>(map);
		Iterator<Map.Entry<String, String>> it = sMap.entrySet().iterator();
		while(it.hasNext() ){
			Map.Entry<String, String> entry = it.next();
			if(noNull && entry.getValue() == null)
				continue;
			str += entry.getKey() + sepLab + createNotNullString(entry.getValue()) + sepEls;
		}
		return str;
	}

	/**
	 * The first TYPE_ key in this array's order that appears anywhere in the URI wins. Otherwise
	 * the fourth '-'-separated piece is returned lower-cased, so "a-b-c-XYZ-d" gives "xyz". Fewer
	 * than four pieces gives "", and null or empty input gives null.
	 */
	public static String getDocumentInfoType(String uri){
		String[] keys = new String[]{Utils.TYPE_BPI,Utils.TYPE_CB, Utils.TYPE_OJEURO, Utils.TYPE_OJMDRO, Utils.TYPE_OJRORO, Utils.TYPE_OJTED, Utils.TYPE_STT, Utils.TYPE_OJIPRO, Utils.TYPE_PJR, Utils.TYPE_ICCJ,Utils.TYPE_CEDO};

		if(uri == null)
			return null;
		if(uri.length() == 0)
			return null;

		String pieces[] = uri.split("-");

		for(String key: keys)
			if(uri.contains(key))
				return key;

		if(pieces.length >= 4)
			return pieces[3].toLowerCase().trim();

		return "";

	}

	/**
	 * Returns the eleventh space-separated token, or "" when there are fewer. Null throws
	 * NullPointerException.
	 */
	public static String getBrowserName(String uAgent){
		String[] str = uAgent.split(" ");
		if(str.length > 10)
			return str[10];
		return "";
	}

	/**
	 * Keeps the text after the last '.', so nested classes keep the "Outer$Inner" form and names
	 * without a package come back whole.
	 */
	public static String getSimpleClassName(Object obj){
		String cls = obj.getClass().getName();
		return cls.substring(cls.lastIndexOf(".") +1, cls.length());
	}

	public static String getSimpleEntityName(String entityName){
		if(entityName ==  null )
			return null;
		return entityName.substring(entityName.lastIndexOf(".") +1, entityName.length());
	}

	public static String getSimpleClassName(Class cls){
		String name = cls.getName();
		return name.substring(name.lastIndexOf(".")+1, name.length());
	}

	public static List<FilterEntry> generateSearchParams(String quickFilterStr){
		List<FilterEntry> filters = new LinkedList<FilterEntry>();
		if(quickFilterStr == null)
			return filters;

		String searchInputs[] = quickFilterStr.split(";");
		for(int i=0; i< searchInputs.length; i++){
			searchInputs[i] = searchInputs[i].trim();

			//Create equality filters
			if(searchInputs[i].contains("==")){
				String parts[] = searchInputs[i].split("==");
				if(parts.length < 2 || parts[1].trim().length() == 0)
					continue;
				String field = parts[0].trim();
				String value = parts[1].trim();
				filters.add(new FilterEntry(field, value, "="));
				continue;
			}

			//Create less than filters
			if(searchInputs[i].contains("<")){
				String parts[] = searchInputs[i].split("<");
				if(parts.length < 2 || parts[1].trim().length() == 0)
					continue;
				String field = parts[0].trim();
				String value = parts[1].trim();
				filters.add(new FilterEntry(field, value, "<"));
				continue;
			}

			//Create greater than filters
			if(searchInputs[i].contains(">")){
				String parts[] = searchInputs[i].split(">");
				if(parts.length < 2 || parts[1].trim().length() == 0)
					continue;
				String field = parts[0].trim();
				String value = parts[1].trim();
				filters.add(new FilterEntry(field, value, ">"));
				continue;
			}


			//Create keyWord filters
			if(searchInputs[i].contains("=")){
				String parts[] = searchInputs[i].split("=");
				if(parts.length < 2)
					continue;
				String field = parts[0].trim();
				String values[] = parts[1].trim().split(" ");
				for(int j=0; j< values.length; j++){
					if(values[j].trim().length() == 0)
						continue;
					String value = field + "=" + values[j].trim();
					filters.add(new FilterEntry("keyWordsList", value, "="));
				}
			}else{

				//if search parameters are split by space then search in all parameters 
				String values[] = searchInputs[i].split(" ");
				for(int j=0; j< values.length; j++){
					if(values[j].trim().length() == 0)
						continue;
					String value = values[j].trim();
					filters.add(new FilterEntry("keyWordsList", value.toLowerCase(), "="));
				}

			}
		}
		return filters;
	}

	/**
	 * Names containing '<' or '>' are returned whole, so "java.util.List<a.B>" is not cut at the
	 * '.' inside the brackets. Null gives "".
	 */
	public static String getSimpleName(String str){
		if(str == null)
			return "";
		if(!str.contains("."))
			return str;
		if(!str.contains("<") && !str.contains(">"))
			return str.substring(str.lastIndexOf(".") + 1);
		else
			return str;
	}

	/**
	 * Drops the last two package segments and appends ".server.Db" plus the simple name:
	 * "a.b.shared.entities.EFoo" gives "a.b.shared.server.DbEFoo". The name needs at least two
	 * dots, or substring throws StringIndexOutOfBoundsException.
	 */
	public static String getDbEntityName(String objectModelFullName){
		String dbObject = objectModelFullName.substring(0, objectModelFullName.lastIndexOf("."));

		dbObject = dbObject.substring(0, dbObject.lastIndexOf(".")) +".server.Db"+Utils.getSimpleName(objectModelFullName);
		return dbObject;
	}

	/**
	 * Matches the first three letters of a Romanian month name, case-sensitively, and returns "01"
	 * to "12". Anything else gives null, and null input throws NullPointerException.
	 */
	public static String convertIntMonth(String strMonth){
		String res = null;
		if(strMonth.startsWith("ian"))
			res = "01";
		else if(strMonth.startsWith("feb"))
			res = "02";
		else if(strMonth.startsWith("mar"))
			res = "03";
		else if(strMonth.startsWith("apr"))
			res = "04";
		else if(strMonth.startsWith("mai"))
			res = "05";
		else if(strMonth.startsWith("iun"))
			res = "06";
		else if(strMonth.startsWith("iul"))
			res = "07";
		else if(strMonth.startsWith("aug"))
			res = "08";
		else if(strMonth.startsWith("sep"))
			res = "09";
		else if(strMonth.startsWith("oct"))
			res = "10";
		else if(strMonth.startsWith("noi"))
			res = "11";
		else if(strMonth.startsWith("dec"))
			res = "12";

		return res;
	}

	/**
	 * Each search restarts one character past the last hit, so overlapping matches count: "aaa"
	 * holds "aa" twice. An empty needle matches at every position, giving length + 1.
	 */
	public static int countOccurrences(String haystack, String needle){
		int lastIndex = 0;
		int count = 0;
		while((lastIndex = haystack.indexOf(needle, lastIndex)) != -1){
			lastIndex++;
			count++;
		}
		return count;
	}

	/**
	 * A null string or an empty fragment list gives false. A null fragment throws
	 * NullPointerException.
	 */
	public static boolean checkContainsByOr(String searchedInStr, String... searchedStrs){
		for(int i=0; i< searchedStrs.length; i++){
			if(searchedInStr != null &&  searchedInStr.contains(searchedStrs[i]))
				return true;

		}
		return false;
	}

	/**
	 * A null string gives false. An empty fragment list gives true.
	 */
	public static boolean checkContainsByAnd(String searchedInStr, String... searchedStrs){
		if(searchedInStr == null)
			return false;
		for(int i=0; i< searchedStrs.length; i++){
			if(searchedInStr != null && !searchedInStr.contains(searchedStrs[i]))
				return false;

		}
		return true;
	}

	/**
	 * Compares with equals, and a null one matches a null element. The others array must not be
	 * null.
	 */
	public static boolean contains(String one, String[] others){
		for(int i=0; i < others.length; i++){
			if(one == null){
				if(others[i] == null) return true;
			}
			else if (one.equals(others[i])) return true;	
		}
		return false;
	}

	public static boolean contains(int one, int[] others){
		for(int i=0; i < others.length; i++){
			if(one == others[i])
				return true;	
		}
		return false;
	}

	public static String createNotNullString(Object obj){
		if(obj == null)
			return "";
		return obj.toString();
	}

	/**
	 * A non-null list is returned as the same instance, so changes to the result reach the
	 * caller's list.
	 */
	public static List createNotNullList(List list){
		if(list == null)
			return new LinkedList();
		return list;
	}

	/**
	 * Unlike createNotNullString, null stays null instead of becoming "".
	 */
	public static String toString(Object obj){
		if(obj == null)
			return null;
		return obj.toString();
	}

	public static boolean isListEmpty(Collection lst ){
		if(lst == null) return true;
		if(lst.size() != 0) return false;
		return true;
	}

	public static boolean isEmpty(Map lst ){
		if(lst == null) return true;
		if(lst.size() != 0) return false;
		return true;
	}

	/**
	 * A whitespace-only string counts as empty, the same as null.
	 */
	public static boolean isEmpty(String str){
		return str == null || str.trim().length() == 0;	


	}

	public static boolean isValidEmailAddress(String email) {
		if(!email.contains("@"))
			return false;
		if(!email.substring(email.indexOf("@"), email.length()-1).contains("."))
			return false;
		if(email.substring(email.indexOf("@")+1, email.length()-1).contains("@"))
			return false;
		if(email.trim().contains(" "))
			return false;
		return true;
	}

	/**
	 * Blank text, or the word "null" in any case, gives "" so that no empty "()" appears.
	 */
	public static String createParanthesisString(String str){
		if(Utils.isEmpty(str))
			return "";
		if(str.toLowerCase().equals("null"))
			return "";
		return "(" + str + ")";
	}

	public static String createParanthesisString(Object str){
		if(str == null)
			return "";
		return createParanthesisString(str.toString());
	}

	/**
	 * Trims the text, then upper-cases only the first character, so "  john doe " gives "John
	 * doe".
	 */
	public static String toFirstLetterUpperCase(String str){
		if(str == null || str.trim().length() == 0)
			return "";
		str = str.trim();
		String first = str.toCharArray()[0] + "";
		return first.toUpperCase() + str.substring(1, str.length());
	}

	/**
	 * The splitter is a regex, so "." or "|" must be escaped. Blank input gives an empty list, and
	 * String.split drops trailing empty pieces.
	 */
	public static List<String> createListFromString(String splitter,String str){
		List<String> lst = new LinkedList<String>();
		if(isEmpty(str))
			return lst;
		String[] splits = str.split(splitter);
		for(String sp: splits)
			lst.add(sp);

		return lst;
	}
	/**
	 * With trimEls, the splitter is trimmed before splitting and each piece is trimmed. For
	 * example, ", " splits "a, b ,c" into ["a","b","c"].
	 */
	public static List<String> createListFromString(String splitter,String str, boolean trimEls){
		List<String> lst = new LinkedList<String>();
		if(isEmpty(str))
			return lst;
		String[] splits = str.split(trimEls?splitter.trim():splitter);
		for(String sp: splits) {
			if(trimEls)
				sp = sp.trim();
			lst.add(sp);
		}	

		return lst;
	}

	/**
	 * List items must be Strings, because toArray into a String[] throws ArrayStoreException for
	 * other types.
	 */
	public static String createSplitterString(String splitter,List list){
		if(list ==null || list.size()== 0)
			return "";
		return createSplitterString(splitter,(String[])list.toArray(new String[0]) );
	}

	public static String createCommaString(List list){
		return createSplitterString(", ",list);
	}

	public static String createCommaString(Object... values){
		return createSplitterString(", ",values);
	}

	/**
	 * Converts each value with toString, with nulls becoming "". It then uses the String overload,
	 * which skips blank and "null" values.
	 */
	public static String createSplitterString(String splitter,Object... values){
		String[] svals = new String[values.length];
		for(int i=0; i< svals.length; i++)
			svals[i] = (values[i] == null) ? "":values[i].toString();

		return createSplitterString(splitter,svals);

	}

	/**
	 * Unlike createSplitterString, this puts the splitter after every value, including the last,
	 * and keeps nulls as empty text: "," with ("a", null) gives "a,,".
	 */
	public static String createDelimitedString(String splitter,String... values){
		String conc = "";
		if(values == null)
			return conc;
		for(int i = 0; i< values.length; i++){
			conc += Utils.createNotNullString(values[i]) + splitter;
		}
		return conc;
	}

	/** This method creates a string splitted by "splitter" string. i.e. row \n i.e. tab or non breaking space */ 
	public static String createSplitterString(String splitter,String... values){
		String conc = "";
		if(values != null && values.length > 0){
			String b = "";
			for(int i = 0; i< values.length; i++){
				if(values[i] == null || values[i].trim().equals("null") || values[i].trim().length() == 0 )
					continue;	
				//The splitter of the last element is excluded
				String sep = (i == values.length -1 )? "" : splitter;
				String val = createNotNullString(values[i]);
				if(val.trim().length() == 0)
					sep = "";
				b += val + sep;
			}
			conc = b.trim();
			// The separator is left off only for the value at the last array index, so skipped
			// values at the end leave one trailing separator, which this step cuts. Trace with ",
			// " and ("a", null, "b", ""): "a, b, " is trimmed to "a, b,", its last ',' is the
			// final character, and the result is "a, b". For whitespace splitters such as "\n",
			// trim has already removed the separator, and the empty trimmed splitter cuts nothing
			// more.
			if( conc.lastIndexOf(splitter.trim()) == conc.length() - 1 && conc.length()> 0)
				conc = conc.substring(0,conc.length()-1);
		}

		return conc;

	}

	/**
	 * Integer.parseInt rejects values outside the int range, decimals and surrounding spaces. A
	 * leading '+' or '-' is accepted.
	 */
	public static boolean isInteger(String str){
		if(str == null)
			return false;
		try{
			int val = Integer.parseInt(str);
		}catch(NumberFormatException e){
			return false;
		}
		return true;
	}


	/**
	 * Returns the key of the first entry, in iteration order, whose value equals the given value,
	 * or null if none does. Map values must not be null, because equals is called on them.
	 */
	public static <K,V> K getKey(Map<K,V> map, V value) {
		for (Map.Entry<K,V> e : map.entrySet()) {
			if (e.getValue().equals(value)) {
				return e.getKey();
			}
		}
		return null;
	}
	/**
	 * Builds a new map on every call, so callers may change the result freely.
	 */
	public static Map<String, String> getCAMap(){

		Map<String, String> caMap = new HashMap<String, String>();				
		caMap.put("idc57", "Alba Iulia" );				
		caMap.put("idc46", "Pitesti" );		
		caMap.put("idc32", "Bacau" );
		caMap.put("idc35", "Oradea" );
		caMap.put("idc59", "Timisoara" );
		caMap.put("idc39", "Suceava" );		
		caMap.put("idc42", "Ploiesti" );
		caMap.put("idc43", "Targu Mures" );
		caMap.put("idc45", "Iasi" );
		caMap.put("idc44", "Galati" );
		caMap.put("idc64", "Brasov" );	
		caMap.put("idc2", "Bucuresti" );	
		caMap.put("idc33", "Cluj" );
		caMap.put("idc36", "Constanţa" );
		caMap.put("idc54", "Craiova" );
		return caMap;
	}

	/**
	 * Returns the part before the first '@', or the whole string if there is no '@', and null for
	 * null.
	 */
	public static String extractUserNameFromEmail(String email){
		if(email != null && email.contains("@"))	
			email = email.substring(0, email.indexOf("@"));
		else
			if(email == null)
				return null;
		return email;
	}

	/**
	 * Returns a new array with selectText at index 0 followed by values. values must not be null.
	 */
	public static String[] appendSelectText(String selectText , String[] values){

		ArrayList<String> lst = new ArrayList<String>(Arrays.asList(values));

		lst.add(0, selectText);
		return lst.toArray(new String[0]);
	}


	/**
	 * Each text goes to index i, so the texts land at the front in their given order: ["x"] with
	 * "a","b" gives ["a","b","x"].
	 */
	public static String[] appendTexts(String[] strs, String... txts){

		ArrayList<String> lst = new ArrayList<String>(Arrays.asList(strs));

		for(int i=0; i< txts.length; i++)
			lst.add(i,  txts[i]);

		return lst.toArray(new String[0]);
	}

	/**
	 * Each character found in forbbiden is replaced by replacer. With "" as the replacer the
	 * characters are deleted, which is how formatPhoneCharacters uses it.
	 */
	public static String replaceChars(String str, String forbbiden, String replacer){
		String cleared = "";
		for(int i=0; i< str.length(); i++){
			if(!forbbiden.contains(str.charAt(i)+""))
				cleared += str.charAt(i);
			else
				cleared += replacer;

		}
		return cleared;
	}

	/**
	 * Turns blank strings into null, the reverse of createNotNullString.
	 */
	public static String createNonEmptyString(String str){
		if(str == null)
			return null;
		if(str.trim().length() == 0)
			return null;

		return str;

	}
	public static String createNonEmptyString(Object obj){
		if(obj == null)
			return null;

		return obj.toString();

	}

	/**
	 * Delegates to createList(boolean, E...), which copies els into a new ArrayList. A null array
	 * gives null.
	 */
	public static <E> List<E> createList(E... els) {
		return createList(true, els);
	}
	
	/**
	 * Copies the non-null elements in order. A null array gives null, not an empty list.
	 */
	public static <E> List<E> createListNoNull(E... els) {
		if(els == null)
			return null;
		ArrayList<E> list = new ArrayList<E>();
		for(int i=0;i<els.length;i++)
			if(els[i] != null) {
				list.add(els[i]);
			}
	
		
		return list;
	}

	public static <E>  List<E> removeIndices(List<E> list, List<Integer> indices){
		return removeIndices(list, indices, true);
	}
	
	
	/**
	 * Removes, in place, the elements that stood at the given positions before any removal; the
	 * snapshot keeps those positions fixed while the list shrinks. Matching is by identity, so
	 * [a,b,c] with [0,2] gives [b], and an object stored twice is removed at both places. With
	 * checkBnds, out-of-range indices are ignored. Without it they throw
	 * IndexOutOfBoundsException. Returns the same list.
	 */
	public static <E>  List<E> removeIndices(List<E> list, List<Integer> indices, boolean checkBnds){

		final List<E> snapshot = new ArrayList<E>(list);
		list.removeIf(el -> {
			for (Integer index : indices) {
				if(checkBnds)
					if(index >= snapshot.size() || index < 0)
						continue;

				if(snapshot.get(index) == el){
					return true;
				}
			}
			return false;
		});

		return list;
	}

	/**
	 * Copying into an ArrayList gives callers a list they can add to and remove from, which the
	 * fixed-size Arrays.asList view does not allow.
	 */
	public static <E> List<E> createList(boolean size0, E... els) {
		if(els == null) return null;		

		return new ArrayList<E>(Arrays.asList(els));
	}

	/**
	 * Returns a new list of the elements not in toRemove, keeping order and duplicates. When
	 * toRemove is null, the input list itself is returned.
	 */
	public static List<String> subtractList(List<String> list, List<String> toRemove){
		if(list == null)
			return new LinkedList<String>();
		if(toRemove == null)
			return list;
		List<String> res = new LinkedList<String>();
		for(String el: list){
			if(!toRemove.contains(el))
				res.add(el);
		}
		return res;
	}

	/**
	 * Splits each entry at its first ':' only, so "name:required:50" maps name to "required:50".
	 * Entries without ':' are ignored, and a later duplicate field replaces an earlier one.
	 */
	public static Map<String, String> getFieldsConfigMap(String fieldsConfig){
		if(fieldsConfig == null)
			return null;
		List<String> fields = ESettingModel.readValueAsList(fieldsConfig);
		Map<String, String> configMap = new HashMap<String, String>();
		for(String field: fields){
			if(field.contains(FIELDS_CONFIG_SPLITTER)){
				int index = field.indexOf(FIELDS_CONFIG_SPLITTER);
				configMap.put(field.substring(0, index), field.substring(index + 1));
			}
		}
		return configMap;
	}

	/** creates a regex matching any of the words of the text with up to maxChars characters around it, paired with the ';' separated words */
	public static final SimpleEntry<String, String> getSnippetCreatorRegex(String text, int maxChars){
		if(text == null)
			return null;
		// Splitting on \W leaves only word characters in each word, so no word needs regex
		// escaping.
		String[] words = text.split("\\W");
		String wordsRegex = "";
		String wordsList = "";
		for(int i = 0; i < words.length; i++){
			String word = words[i].trim();
			if(word.length() == 0)
				continue;
			wordsRegex += "(\\W)" + word + "(\\W)|";
			wordsList += word + ";";
		}
		if(wordsRegex.length() == 0)
			return null;
		// Example: "foo bar" with maxChars 10 gives
		// "([\S]*.{0,10}(?i)((\W)foo(\W)|(\W)bar(\W)).{0,10}\S)" and the list "foo;bar;". (?i)
		// makes the rest of the pattern ignore case. Each word must have a non-word character on
		// both sides.
		String regex = "([\\S]*.{0," + maxChars + "}(?i)(" + wordsRegex.substring(0, wordsRegex.length() - 1) + ").{0," + maxChars + "}\\S)";
		return new SimpleEntry<String, String>(regex, wordsList);
	}

	public static class ObjectListExtractor<O> { 

		/**
		 * The cast to List<O> is unchecked, so a wrong O fails only when an element is used. A
		 * null list or null entities give null; otherwise the result is a new copy.
		 */
		public List<O> extract(ObjectModelList olList ){

			if(olList == null)
				return null;
			if(olList.getEntities() == null)
				return null;

			return  new LinkedList<O>((List<O>)olList.getEntities());
		}
	}


	

	/**
	 * Stores a message code and its parameters in one string, "code<m>p1<>p2<>". getStringFormat
	 * writes this form and the String constructor reads it back.
	 */
	public static class SimpleMessage implements Serializable{
		private static final String splitter = "<m>";
		private static final String paramSplitter = "<>";
		
		private String messageCode;
		private List<String> params;
		/**
		 * Null input leaves both fields null. String.split drops trailing empty pieces, so the
		 * final "<>" adds no parameter, while an empty parameter in the middle is kept as "".
		 */
		public SimpleMessage(String stringFormat){
			if(stringFormat == null) return;
			
			String[] splits = stringFormat.split(splitter);
			params = new LinkedList<String>();
			if(splits.length  > 0){
				messageCode = splits[0];
			}
			if(splits.length  > 1){
				String[] ps = splits[1].split(paramSplitter);
				for(int i=0; i< ps.length; i++)
					if(ps[i] != null)
						params.add(ps[i]);
			}
		}
		
		public SimpleMessage(String messageCode, String param){
			this.messageCode = messageCode;
			this.params = new LinkedList<String>();
			if(param != null)
				this.params.add(param);
		}
		/**
		 * Keeps the given list itself, so later changes by the caller show up here.
		 */
		public SimpleMessage(String messageCode, List<String> params){
			this.messageCode = messageCode;
			this.params = params;
			
		}
		public String getMessageCode() {
			return messageCode;
		}
		public void setMessageCode(String messageCode) {
			this.messageCode = messageCode;
		}

		public List<String> getParams() {
			return params;
		}
		public void setParams(List<String> params) {
			this.params = params;
		}
		
		/**
		 * Code "E1" with ["x","y"] gives "E1<m>x<>y<>". Null params give "E1<m>".
		 */
		public String getStringFormat(){
			String str = messageCode + splitter;
			if(params != null)
				for(int i=0; i< params.size(); i++){
					str += params.get(i) + paramSplitter;
				}
			return str;
		}

	}


	
	private static final String TMPL_PREFIX = "${";
	private static final String TMPL_SUFIX = "}";
	
	
	/**
	 * Replaces each literal occurrence of each key, in map iteration order, so a value that
	 * contains a later key gets replaced again. Keys and values must not be null.
	 */
	public static String replaceValues(String templateStr, Map<String, String> paramsMap){
		Iterator<String> it = paramsMap.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			String value = paramsMap.get(key);
			templateStr = templateStr.replace(key, value);
		}
		return templateStr;
	}
	
	/**
	 * Looks each key up as a "${key}" placeholder: "Hi ${name}" with name mapped to "Ann" gives
	 * "Hi Ann".
	 */
	public static String replaceTemplateValues(String templateStr, Map<String, String> paramsMap){
		Iterator<String> it = paramsMap.keySet().iterator();
		while(it.hasNext()){
			String key = it.next();
			String value = paramsMap.get(key);
			templateStr = templateStr.replace(templateVar(key), value);
		}
		return templateStr;
	}

	/**
	 * 7 gives "07" and 12 stays "12".
	 */
	public static String formatWith0(int key){
		return (key < 10 ? "0": "")+ key;
	}

	/**
	 * Replaces keys.get(i) with values.get(i) in list order. values must be at least as long as
	 * keys.
	 */
	public static String replaceValues(String str, List<String> keys, List<String> values){
		for(int i = 0; i< keys.size(); i++){
			str = str.replace(keys.get(i), values.get(i));
		}
		return str;
	}
	
	/**
	 * Fills the "registrationInviteUrl" setting, replacing "${refId}" with refId and "${ctid}"
	 * with ctName (null becomes ""). A missing setting gives null. refId must not be null, because
	 * String.replace rejects a null replacement.
	 */
	public static String createInviteLink(Map<String, String> settings, String refId, String ctName) {
		String urlTempl = ESettingModel.getSettingValue("registrationInviteUrl", settings, null);
		if(urlTempl == null)
			return null;
		
		return urlTempl.replace(templateVar(URL_PARAM_REFERRAL), refId).replace(templateVar(URL_PARAM_CONTACT_ID), createNotNullString(ctName));
	}
	/**
	 * refId "abc" gives "?refId=abc#m=Login/crtac".
	 */
	public static String createRelativeInviteLink(String refId) {
		return "?"+URL_PARAM_REFERRAL+"="+refId+"#m=Login/crtac";
	}

	public static String templateVar(String var){
		return TMPL_PREFIX + var + TMPL_SUFIX;
	}
	
	/**
	 * Shifts weekly intervals of the form "HHmm-HHmm:d", with d from 1 to 7, by timeDifference
	 * minutes. Only whole hours move, since timeDifference/60 truncates, and the minutes stay as
	 * written. Each interval either stays in its day, moves whole to the previous or next day with
	 * d wrapping between 1 and 7, or splits in two at midnight. The results then go through
	 * mergeDayIntervals. Example with +120: "2200-2300:7" becomes "0000-0100:1".
	 */
	private static List<String> convertDayIntervalsToOtherTimestamp(List<String> dayIntervals, int timeDifference){
		if(dayIntervals == null)
			return null;
		//Difference of 0 (UTC = local) should return the wanted result 
		if(timeDifference == 0)
			return dayIntervals;
		
		//fromTime-toTime:dayOfWeek
		
		//prepare the shifted interval
		List<String> newIntervals = new LinkedList<String>();
		int timeShift = timeDifference/60;
		
		//shift each interval by the time difference
		for(String interv: dayIntervals){
			// The fixed positions assume that exact layout. In "0930-1715:3" the hours are at 0–1
			// and 5–6, the minutes at 2–3 and 7–8, and the day starts at index 10.
			int fromHour = ParserUtils.toInt(interv.substring(0, 2));
			String fromMin = interv.substring(2, 4);
			int toHour = ParserUtils.toInt(interv.substring(5, 7));
			// An end of "00" is read as 24, so an interval ending at midnight stays after its
			// start for the day checks below.
			if(toHour == 0)
				toHour = 24;
			String toMin = interv.substring(7, 9);
			int dayOfWeek = ParserUtils.toInt(interv.substring(10));
			
			fromHour += timeShift;
			toHour +=timeShift;
			
			List<String> shifted = new LinkedList<String>();
			
			// Trace with a shift of -3: "0100-0500:1" gives from -2 and to 2, so it splits into
			// "2200-0000:7" and "0000-0200:1".
			if(fromHour < 0){
				if(toHour <= 0){
					//the interval is all out of the current day
					fromHour = fromHour + 24;
					toHour = toHour + 24;
					//decrease the day of week if possible
					dayOfWeek--;
					//if it is below 1 after decrement the day of week wraps to 7
					if(dayOfWeek < 1) dayOfWeek = 7;
					
					String shiftedInterval = formatInt(fromHour)+fromMin+"-"+formatInt(toHour)+toMin+":"+dayOfWeek;
					
					shifted.add(shiftedInterval);					
				}else{
					//the interval has a part int the last day and part in the present day
					//first shift the from hour in this
					fromHour = fromHour + 24;
					//Now create the first day interval that goes from the shifted day to midnight
					//first decrement the day of the week
					int prevDay = dayOfWeek - 1;
					//if new day value is below 1 it must be 7 (week boundary)
					if(prevDay < 1) prevDay = 7;
					//create the interval of the day
					String prevDayInterval = formatInt(fromHour)+fromMin+"-0000:"+prevDay;
					
					//Now create the next day interval from midnight to the remaining hours
					String nextDayInterval = "0000-"+formatInt(toHour)+toMin+":"+dayOfWeek;
					
					shifted.add(prevDayInterval);
					shifted.add(nextDayInterval);
				}	
			}else if(fromHour >= 24){
				//the interval is all out of the current day
				fromHour = fromHour - 24;
				toHour = toHour - 24;
				//increase the day of week if possible
				dayOfWeek++;
				//if it is greater than 7 the new day is 1
				if(dayOfWeek > 7) dayOfWeek = 1;
				
				String shiftedInterval = formatInt(fromHour)+fromMin+"-"+formatInt(toHour)+toMin+":"+dayOfWeek;
				
				shifted.add(shiftedInterval);
			}else if(toHour > 24){
				//the interval has a part int the last day and part in the next day;
				//first shift the to hour in this
				toHour = toHour - 24;
				//Now create the first day interval that goes from the shifted day to midnight
				//first incr the day of the week
				int nextDay = dayOfWeek + 1;
				//if new day value is greater than 7 it wraps to 1 (week boundary)
				if(nextDay > 7) nextDay = 1;
				//create the interval of the day
				String prevDayInterval = formatInt(fromHour)+fromMin+"-0000:"+dayOfWeek;
				
				//Now create the next day interval from midnight to the remaining hours
				String nextDayInterval = "0000-"+formatInt(toHour)+toMin+":"+nextDay;
				
				// Trace with a shift of +3: "2000-2300:2" gives from 23 and to 26, so it splits
				// into "2300-0000:2" and "0000-0200:3".
				shifted.add(prevDayInterval);
				shifted.add(nextDayInterval);
			}else{
				//the day interval got only is shifted
				String shiftedInterval = formatInt(fromHour)+fromMin+"-"+formatInt(toHour)+toMin+":"+dayOfWeek;
				
				shifted.add(shiftedInterval);
			}
			
			newIntervals.addAll(shifted);
		}
		
		//merge intervals delta time
		return mergeDayIntervals(newIntervals);
	}
	
	/**
	 * Joins intervals on the same week day that touch end to start, and keeps doing so until none
	 * touch, then drops exact duplicates. "0800-1200:1" and "1200-1600:1" give "0800-1600:1". The
	 * list passed in is modified, because merged intervals replace its entries. md holds indices
	 * already used.
	 */
	private static List<String> mergeDayIntervals(List<String> dayIntervals){
		//map of the distinct intervals (not used further)
		Map<String, String> distinctIntervals = new HashMap<String, String>();
		for(String interval: dayIntervals)
			distinctIntervals.put(interval, interval);
		
		
		List<String> merged = new LinkedList<String>();
		List<Integer> md =  new LinkedList<Integer>();
		//for each of the interval in the list try to merge it with all other intervals with the same week day 
		//that is continuous or intersects with it and create a new interval between first chained hours
		for(int i=0; i< dayIntervals.size(); i++){
			if(md.contains(i)) continue;
			//extract a part of the intrval for comparsion
			String fromHour1 = dayIntervals.get(i).substring(0,4);
			String toHour1 = dayIntervals.get(i).substring(5,9);
			String dayOfWeek1 = dayIntervals.get(i).substring(10);
			boolean merge = false;
			//search for days with intervals that can merge with it
			for(int j=0; j< dayIntervals.size(); j++){
				if(md.contains(j)) continue;
				//comparsion variables
				String fromHour2 = dayIntervals.get(j).substring(0,4);
				String toHour2 = dayIntervals.get(j).substring(5,9);
				String mergedDayInterval = "";
				if(i == j) continue;
				if(dayIntervals.get(j).substring(10).equals(dayOfWeek1) ){
					//check for intersection or continuity
					if(toHour1.equals(fromHour2) ){
						//an hour intersection interval
						mergedDayInterval = fromHour1 + "-" + toHour2 + ":" + dayOfWeek1;
						merge = true;
						
					}else if(fromHour1.equals(toHour2) && !toHour2.equals("0000")){
						//a midnight continuous hour interval (0000-1200;1200-0000)
						mergedDayInterval = fromHour2 + "-" + toHour1 + ":" + dayOfWeek1;
						merge = true;
					}else //the intervals are not intersecting or continuous
						merge = false;
					
					//if the intervals are intersecting or continuous replace the current interval with the merged one and get out
					if(merge){
						//add the intersecting interval index to be skipped later;
						md.add(j);
						//replace the origin interval with the merged one
						dayIntervals.remove(i);
						dayIntervals.add(i, mergedDayInterval);
						//decrements the index to recheck the merged interval;
						i--;
						//get out of the search for continuity to recalculate the new interval this context;
						break;
					}	
				}
			}
			if(!merge){
				//if current interval has no merge options it is kept once in the merged list
				if(!merged.contains(dayIntervals.get(i)))
					merged.add(dayIntervals.get(i));
				md.add(i);
			}
		}
		
		
		return merged;
		
	}
	
	/**
	 * 24 prints as "00", like 0, so an interval ending at hour 24 is written with "0000".
	 */
	private static String formatInt(int no){
		if(no == 0 || no == 24)
			return "00";
		return no < 10 ? "0" + no : no + "" ;
	}
	
	
	/**
	 * Shifts by the negated difference, while convertTimezoneDayIntervalsToUTC shifts by it as
	 * given. A difference of 120 here moves hours back by 2.
	 */
	public static List<String> convertUTCDayIntervalsToTimezone(List<String> dayIntervals, int timeDifference){
		return convertDayIntervalsToOtherTimestamp(dayIntervals, timeDifference * (-1));
	}
	
	public static List<String> convertTimezoneDayIntervalsToUTC(List<String> dayIntervals, int timeDifference){
		return convertDayIntervalsToOtherTimestamp(dayIntervals, timeDifference);
	}


	/**
	 * this method takes a string of characters and returns the index of one of these characters that is the closest to start (index) of the search
	 * @param base - the given string base tro search in
	 * @param anyOf - the chars sequence to search the first char of int the base
	 * @param index - the start of search index in case that is greater than 0 to search for a closest repeatable, split etc.
	 * @return the index of the first matching character or -1 if none is found
	 */
	public static int firstIndexOfAny(String base, final String anyOf, int index) {
	    // A negative index makes charAt throw StringIndexOutOfBoundsException, and an index at or
	    // past the end returns -1. Example: base "a,b;c" with anyOf ";," from index 2 gives 3.
	    while (index < base.length()) {
	        if (anyOf.indexOf(base.charAt(index)) >= 0) {
	            return index;
	        }
	        index++;
	    }
	    return -1;
	}


	public static String createModuleLink(String appUrl, String domain, String module, int timeFrame, String id, String servlet){
		String link = appUrl;

		if(!appUrl.contains("?")){
			if(!appUrl.endsWith("/"))
				link += "/";
			if(servlet != null)
				link += servlet + "?";
			else
				link += "?";
		}
		else
			link += "&";

		if(domain != null)
			link += "dmn="+domain+"&locale=en";

		link += "#m=" + module;

		link += "/ft=" + timeFrame;

		if(id != null)
			link += "/id=" + id;

		return link;
	}

	
	/**
	 * Builds the appspot.com address of the EObjectProxy servlet for the given App Engine
	 * application id.
	 */
	public static String createProxyLink(String appId) {
		return "https://" + appId + ".appspot.com/ebas/EObjectProxy";

	}
	
	/**
	 * Wraps one model in a one-element list with offset 0, maxCount 1 and "OK". Null gives the
	 * error list with "No response!".
	 */
	public static ObjectModelList generateObjectModelList(ObjectModel model){
		ObjectModelList oems = new ObjectModelList();
		if(model == null)
			return generateErrorObjectModelList("No response!");
		oems.setEntities(createList(model));
		//set the response info
		ListInfo info = new ListInfo();
		info.setOffset(0);
		info.setMaxCount(1);
		info.setMessage("OK");
		oems.setListInfo(info);	
		return oems;
	}

	/**
	 * Uses the given list directly as the entities, without copying it, and sets maxCount to its
	 * size.
	 */
	public static ObjectModelList generateObjectModelList(List<ObjectModel> models){
		ObjectModelList oems = new ObjectModelList();
		if(models == null)
			return generateErrorObjectModelList("No response!");
		oems.setEntities(models);
		//set the response info
		ListInfo info = new ListInfo();
		info.setOffset(0);
		info.setMaxCount(models.size());
		info.setMessage("OK");
		oems.setListInfo(info);	
		return oems;
	}
	
	public static int sizeOf(Map map) {
		return map == null ? 0 : map.size();
	}
	
	public static int sizeOf(Collection collection) {
		return collection == null ? 0 : collection.size();
	}
	
	/**
	 * True when every key in keyValues maps to an equal value in map. A null expected value is a
	 * wildcard that also matches a missing key: expected {a=1, b=null} matches map {a=1} but not
	 * map {a=2}.
	 */
	public static boolean mapContainsKeyValues(Map<String, String> map, Map<String, String> keyValues) {
		String actual;
		for(Map.Entry<String, String> kv: keyValues.entrySet()) {
			actual  = map.get(kv.getKey());
			if(actual == null && kv.getValue() == null)
				continue;
			if(kv.getValue() == null)
				continue;
			
			if(kv.getValue().equals(actual))
				continue;
			
			return false;
		}
		
		return true;
	}
	/**  gets all profile levels and create a list with them or a list with default one*/
	public static List<String> readApplicationProfiles(Map<String, String> settingsMap) {
		// Entries that EProfileLevelModel.stringToObject turns into null are skipped, so the
		// result can be empty even when the setting is not. Only a missing or empty setting gives
		// ["default"].
		List<String> profileLevels = ESettingModel.getListValues("profileLevels", settingsMap);
		if(isListEmpty(profileLevels)) {
			return createList("default");
		}else {
			List<String> prfs = new LinkedList<String>();
			for(String value: profileLevels) {
				EProfileLevelModel model = EProfileLevelModel.stringToObject(value);
				if(model != null)
					prfs .add(model.getId());		
			}
			return prfs;
		}	
		
		
	}
	
	/**
	 * The cast is unchecked and nothing is compared with cl, so a wrong type is not caught here. A
	 * ClassCastException appears only where the result is used as O.
	 */
	public static <O extends ObjectModel> O cast(ObjectModel obj, Class<O> cl) {
		return (O)obj;
	}

	public static <O> O cast(Object obj, Class<O> cl) {
		return (O)obj;
	}
	
	public static String createNotNullString(String string) {
		if(string == null)
			return "";
		return string;
	}
	
	/**
	 * Returns the varargs array itself, so createArray("a","b") yields a new array holding those
	 * two values.
	 */
	public static <O> O[] createArray(O... array) {
		return array;
	}

	public static String getSomeIllegalCharacters() {
		return ",/\\%'`^&*=" ;
	}

	/**
	 * A Map.Entry that GWT RPC can carry through IsSerializable. The empty constructor lets GWT
	 * create it during deserialisation.
	 */
	public static class SimpleEntry<K, V> implements Map.Entry<K, V>, IsSerializable{
		private K key;
		private V value;

		public SimpleEntry(){

		}

		public SimpleEntry(K key, V value){
			this.key = key;
			this.value = value;
		}
		public K getKey() {
			return key;
		}

		public V getValue() {
			return value;
		}

		public void setKey(K key) {
			this.key = key;
		}

		public V setValue(V value) {
			this.value = value;
			return value;
		}

		/**
		 * Combines the key and value hashes with multiplier 31, so entries that are equal by
		 * equals below get equal hashes.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((key == null) ? 0 : key.hashCode());
			result = prime * result + ((value == null) ? 0 : value.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Because getClass is compared, an entry only equals another SimpleEntry, never a
			// different Map.Entry class with the same key and value.
			if (getClass() != obj.getClass())
				return false;
			@SuppressWarnings("rawtypes")
			SimpleEntry other = (SimpleEntry) obj;
			if (key == null) {
				if (other.key != null)
					return false;
			} 
			else if (!key.equals(other.key))
				return false;
			if (value == null) {
				if (other.value != null)
					return false;
			} else if (!value.equals(other.value))
				return false;
			return true;
		}

		@Override
		public String toString() {
			return "SimpleEntry [key=" + key + ", value=" + value + "]";
		}

	}


	/**
	 * a=2, wA=1, b=4, wB=3 gives (2 + 12) / 4 = 3.5. Weights that sum to zero give NaN or an
	 * infinity, as double division does.
	 */
	public static final double ponderateAverage(double a, double wA, double b, double wB) {	
		return (a * wA + b * wB) / ( wA + wB);
	}


}
