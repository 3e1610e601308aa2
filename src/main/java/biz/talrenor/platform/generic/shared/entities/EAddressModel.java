/*
 * Holds one contact entry (a postal address, phone, web page or email) as a type, a display value,
 * a name and a free-form details string, and moves it to and from a flat text form.
 * getStringFormat joins details, type, value and name with '&', and the String constructor splits
 * such text back through createAddress, so the static list converters pair up to send lists of
 * entries as strings. For most entries, details carries comma-terminated marker constants that
 * addDetail adds and containsDetail tests. For postal entries it holds ';'-separated key=value
 * pairs that setPostalAddress writes and getPostalAddress reads back. The static helpers filter,
 * search and build lists of entries by type, marker or value.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.PostalAddress;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.obfuscation.ObfuscatorUtils;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EAddressModel extends ObjectModel implements IsSerializable
{
    
    /**
     * Values for type; the static filters compare with equals, so type must hold exactly one of
     * these strings for an entry to be found.
     */
    public static String TYPE_POSTAL                           = "postal";
    public static String TYPE_PHONE                            = "phone";
    public static String TYPE_WEBPAGE                          = "webpage";
    public static String TYPE_EMAIL                            = "email";
    
    /**
     * Marker strings kept in details. containsDetail finds them by substring search,
     * readFirstEmail prefers entries marked primary, and getAddressesValues shows primary as P and
     * the login marker as L.
     */
    public static String DETAIL_UNIQUE_PRIMARY                 = "detail_unique_primary";
    public static String DETAIL_UNIQUE_EMAIL_EBASLOGIN         = "detail_unique_email_ebaslogin";
    public static String DETAIL_VALIDATED                      = "detail_validated";
    
    public static String DETAIL_POSTAL_RESIDENCE_ADDRESS       = "detail_postal_residence_address";
    public static String DETAIL_POSTAL_MAILING                 = "detail_postal_mailing";
    public static String DETAIL_POSTAL_DELIVERY                = "detail_postal_delivery";
    public static String DETAIL_POSTAL_BILLING                 = "detail_postal_billing";
    public static String DETAIL_POSTAL_PERSONAL                = "detail_postal_postal";
    
    public static String DETAIL_PHONE_MOBILE                   = "detail_phone_mobile";
    public static String DETAIL_PHONE_FAX_WORK                 = "detail_phone_fax_work";
    public static String DETAIL_PHONE_FAX_HOME                 = "detail_phone_fax_home";
    public static String DETAIL_PHONE_VOIP                     = "detail_phone_voip";
    public static String DETAIL_PHONE_REPRESENTATIVE           = "detail_phone_representative";
    
    public static String DETAIL_WEBPAGE_PROFILE                = "detail_webpage_profile";
    public static String DETAIL_WEBPAGE_HOMEPAGE               = "detail_webpage_homepage";
    public static String DETAIL_WEBPAGE_BLOG                   = "detail_webpage_blog";
    public static String DETAIL_WEBPAGE_TWITTER                = "detail_webpage_twitter";
    public static String DETAIL_WEBPAGE_LINKEDIN               = "detail_webpage_linkedin";
    public static String DETAIL_WEBPAGE_FACEBOOK               = "detail_webpage_facebook";
    
    public static String DETAIL_HOME                           = "detail_home";
    public static String DETAIL_WORK                           = "detail_work";
    
    /**
     * Carried as the fourth '&' part of the string form. setPostalAddress leaves it unchanged and
     * writes the postal name into details instead.
     */
    private String         name;
    private String         details = "";                                         // related
                                                                                  // values
                                                                                  // after
                                                                                  // split
                                                                                  // by
                                                                                  // ','
    private String         type;
    private String         value;
    
    public EAddressModel()
    {
        
    }
    
    /**
     * paddress must not be null, because setPostalAddress reads from it at once.
     */
    public EAddressModel(PostalAddress paddress)
    {
        this.setPostalAddress(paddress);
    }
    
    /**
     * Parses the '&'-joined form that getStringFormat produces.
     */
    public EAddressModel(String addrSource)
    {
        createAddress(addrSource);
    }
    
    /**
     * Stores detail both as value and inside details as type=detail, e.g. ("phone", "+49 1") gives
     * details "phone=+49 1".
     */
    public EAddressModel(String type, String detail)
    {
        this.type = type;
        value = detail;
        setDetails(type + "=" + detail);
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    public String getName()
    {
        return name;
    }
    
    public void setPostalAddress(PostalAddress paddress)
    {
        type = TYPE_POSTAL;
        // '&' becomes "<pr>" in value and details because '&' separates the parts of
        // getStringFormat; getPostalAddress turns "<pr>" back into '&' before parsing.
        value = paddress.formatToString().replace("&", "<pr>");
        // Each component is written as key=value followed by ';', e.g.
        // "city=Berlin;district=...;". A null getter result is written as the text "null".
        String address = "";
        address += "city=" + paddress.getCity() + ";";
        address += "district=" + paddress.getDistrict() + ";";
        address += "street=" + paddress.getStreet() + ";";
        address += "number=" + paddress.getStrNo() + ";";
        address += "postalcode=" + paddress.getPostalCode() + ";";
        address += "mapLink=" + paddress.getMapLink() + ";";
        address += "detail=" + paddress.getDetail() + ";";
        address += "country=" + paddress.getCountry() + ";";
        address += "name=" + paddress.getName() + ";";
        address += "pid=" + paddress.getPid() + ";";
        address += "countryCode=" + paddress.getCountryCode() + ";";
        address += "addressID=" + paddress.getID() + ";";
        address += "taxID=" + paddress.getTaxID() + ";";
        setDetails(address.replace("&", "<pr>"));
    }
    
    /**
     * Returns an empty PostalAddress when type is unset and null for any non-postal type.
     * Otherwise it decodes details with '=' between key and value and ';' between pairs, using the
     * keys setPostalAddress writes. A key absent from details gives null from the map, and that
     * null goes through Utils.createNotNullString before trimming.
     */
    public PostalAddress getPostalAddress()
    {
        PostalAddress result = new PostalAddress();
        if (type == null) return result;
        if (!type.equals(TYPE_POSTAL)) return null;
        Map<String,String> params = Utils.decodeStringParams(details.replace("<pr>", "&"), "=", ";");
        result.setCity(Utils.createNotNullString(params.get("city")).trim());
        result.setDistrict(Utils.createNotNullString(params.get("district")).trim());
        result.setStreet(Utils.createNotNullString(params.get("street")).trim());
        result.setStrNo(Utils.createNotNullString(params.get("number")).trim());
        result.setPostalCode(Utils.createNotNullString(params.get("postalcode")));
        result.setMapLink(Utils.createNotNullString(params.get("mapLink")).trim());
        result.setDetail(Utils.createNotNullString(params.get("detail")).trim());
        result.setCountry(Utils.createNotNullString(params.get("country")).trim());
        result.setName(Utils.createNotNullString(params.get("name")).trim());
        result.setPid(Utils.createNotNullString(params.get("pid")).trim());
        result.setCountryCode(Utils.createNotNullString(params.get("countryCode")).trim());
        result.setID(Utils.createNotNullString(params.get("addressID")).trim());
        result.setTaxID(Utils.createNotNullString(params.get("taxID")).trim());
        return result;
    }
    
    public String getType()
    {
        return type;
    }
    
    public void setType(String type)
    {
        this.type = type;
    }
    
    public String getValue()
    {
        return value;
    }
    
    public void setValue(String value)
    {
        this.value = value;
    }
    
    public String getDetails()
    {
        return details;
    }
    
    /**
     * Returns the text before the first comma. "detail_home,detail_validated," gives
     * "detail_home", an empty details gives "", and "," gives null because split drops trailing
     * empty strings and leaves no element.
     */
    public String getMainDetail()
    {
        if (details == null) return null;
        final String[] result = details.split(",");
        return (result.length > 0) ? result[0] : null;
    }
    
    public void setDetails(String details)
    {
        this.details = details;
    }
    
    @Override
    public String toString()
    {
        return "Address [key=" + getKey() + ", details=" + details + ", type=" + type + ", value=" + value + "] <br/>";
    }
    
    /**
     * Returns the value of the first email marked DETAIL_UNIQUE_PRIMARY, else the value of the
     * first email in list order, else null when the list is null or has no email.
     */
    public static String readFirstEmail(List<EAddressModel> emails)
    {
        String result = null;
        List<EAddressModel> emailsList = getAddressByType(emails, TYPE_EMAIL);
        if (emailsList != null && emailsList.size() > 0)
        {
            List<EAddressModel> primaryEmails = getAddressByDetail(emailsList, DETAIL_UNIQUE_PRIMARY);
            if (primaryEmails != null && primaryEmails.size() > 0)
                return primaryEmails.get(0).getValue();
            else
                return emailsList.get(0).getValue();
        }
        return result;
    }
    
    /**
     * Never returns null: a null list gives an empty list, entries that are null or have a null
     * type are skipped, and list order is kept.
     */
    public static List<EAddressModel> getAddressByType(List<EAddressModel> addresses, String type)
    {
        List<EAddressModel> result = new LinkedList<EAddressModel>();
        if (addresses == null) return result;
        for (int i = 0; i < addresses.size(); i++) 
            if (addresses.get(i) != null && addresses.get(i).getType() != null && addresses.get(i).getType().equals(type))
                result.add(addresses.get(i));
        return result;
    }
    
    /**
     * Matches through containsDetail, so entries with null details are skipped and a marker found
     * as a substring of a longer one counts as a match.
     */
    public static List<EAddressModel> getAddressByDetail(List<EAddressModel> addresses, String detail)
    {
        List<EAddressModel> result = new LinkedList<EAddressModel>();
        if (addresses == null) return result;
        for (int i = 0; i < addresses.size(); i++)
        {
            if (addresses.get(i) == null) continue;
            if (addresses.get(i).containsDetail(detail))
                result.add(addresses.get(i));
        }
        return result;
    }
    
    /**
     * Appends detail plus a comma unless containsDetail already finds it, so repeats are not
     * added. Starting from "", adding "detail_home" then "detail_work" gives
     * "detail_home,detail_work,". Details that are null or begin with "null" are cleared first.
     */
    public void addDetail(String detail)
    {
        if (containsDetail(detail)) return;
        if (details == null || details.startsWith("null"))
            details = "";
        details += detail + ",";
    }
    
    /**
     * This is a plain substring test on the whole string, not a match on comma-separated tokens;
     * null details contain nothing.
     */
    public boolean containsDetail(String detail)
    {
        if (details == null) return false;
        return details.contains(detail);
    }
    
    public String getStringFormat()
    {
        // Null details, value and name go through Utils.createNotNullString, while a null type is
        // concatenated as it is.
        return Utils.createNotNullString(details) + "&" + type + "&" + Utils.createNotNullString(value) + "&" + Utils.createNotNullString(name);
    }
    
    private void createAddress(String addressString)
    {
        // When Utils.isEmpty reports the source empty, details stays "" from its initializer and
        // the other fields stay null.
        if (Utils.isEmpty(addressString)) return;
        // String.split drops trailing empty parts, so "d&email&&" yields only two parts. Each
        // missing index throws ArrayIndexOutOfBoundsException, which is caught and replaced by a
        // default: type null, value "", name "".
        String[] propsArr = addressString.split("&");
        this.details = propsArr[0];
        try
        {
            this.type = propsArr[1];
        }
        catch (Exception exc)
        {
            this.type = null;
        }
        try
        {
            this.value = propsArr[2];
        }
        catch (Exception exc)
        {
            this.value = "";
        }
        try
        {
            this.name = propsArr[3];
        }
        catch (Exception exc)
        {
            this.name = "";
        }
    }
    
    /**
     * Expects a non-null list with non-null entries, since neither is checked.
     */
    public static List<String> convertToStringList(List<EAddressModel> addresses)
    {
        List<String> result = new LinkedList<String>();
        for (int i = 0; i < addresses.size(); i++)
            result.add(addresses.get(i).getStringFormat());
        return result;
    }
    
    /**
     * A null list is treated as empty and null strings are skipped, so the result can be shorter
     * than the input.
     */
    public static List<EAddressModel> convertToAddressList(List<String> addresses)
    {
        if (addresses == null) addresses = new LinkedList<String>();
        List<EAddressModel> result = new LinkedList<EAddressModel>();
        for (int i = 0; i < addresses.size(); i++ )
        {
            if (addresses.get(i) == null) continue;
            result.add(new EAddressModel(addresses.get(i)));
        }
        return result;
    }
    
    /**
     * Returns a new model rebuilt from the matching entry's parsed PostalAddress, not the list
     * entry itself, so value and details are regenerated and name is not carried over. Non-postal
     * entries give null from getPostalAddress and are skipped. The first ID match wins, and no
     * match gives null.
     */
    public static EAddressModel getAddressById(List<EAddressModel> addresses, String addressID)
    {
        for (EAddressModel address : addresses)
        {
            PostalAddress pAddress = address.getPostalAddress();
            if (pAddress != null && pAddress.getID().equals(addressID))
                return new EAddressModel(pAddress);
        }
        return null;
    }
    
    /**
     * Gives the same output as convertToStringList, except that a null list gives an empty list.
     */
    public static List<String> getAddressesStringList(List<EAddressModel> addresses)
    {
        List<String> result = new LinkedList<String>();
        if (addresses == null) return new LinkedList<String>();
        for (EAddressModel address : addresses)
            result.add(address.getStringFormat());
        return result;
    }
    
    /**
     * Unlike convertToAddressList, null strings are not skipped; each string goes to the parsing
     * constructor.
     */
    public static List<EAddressModel> getAddressObjectsList(List<String> addressesStrings)
    {
        List<EAddressModel> result = new LinkedList<EAddressModel>();
        if (addressesStrings == null) return new LinkedList<EAddressModel>();
        for (String addressString : addressesStrings)
            result.add(new EAddressModel(addressString));
        return result;
    }
    
    public static List<String> getAddressesValues(List<EAddressModel> addresses)
    {
        return getAddressesValues(addresses, false);
    }
    
    /**
     * Each result is value, a space, and Utils.createParanthesisString applied to the marks. With
     * inclusiveMarks, the marks are "P" for primary and "L" for the login marker, joined by
     * Utils.createSplitterString with ", "; otherwise an empty marks string is passed. Entries
     * must not be null.
     */
    public static List<String> getAddressesValues(List<EAddressModel> addresses, boolean inclusiveMarks)
    {
        List<String> result = new LinkedList<String>();
        if (addresses == null) return result;
        for (int i = 0; i < addresses.size(); i++)
        {
            String marks = "";
            if (inclusiveMarks)
            {
                String marks1 = (addresses.get(i).containsDetail(DETAIL_UNIQUE_PRIMARY)) ? "P" : "";
                String marks2 = (addresses.get(i).containsDetail(DETAIL_UNIQUE_EMAIL_EBASLOGIN)) ? "L" : "";
                marks = Utils.createSplitterString(", ", marks1, marks2);
            }
            result.add(addresses.get(i).getValue() + " " + Utils.createParanthesisString(marks));
        }
        return result;
    }
    
    /**
     * A null number gives "", and a number without a leading '+' is returned trimmed. Otherwise
     * every occurrence of codeNumber is removed and the rest goes through
     * Utils.formatPhoneCharacters and trim, e.g. "+49 301234" with code "+49" becomes " 301234"
     * before formatting.
     */
    public static String extractMainNumer(String codeNumber, String number)
    {
        if (number == null) return "";
        number = number.trim();
        if (!number.startsWith("+")) return number;
        String noCodePart = number.replace(codeNumber, "");
        noCodePart = Utils.formatPhoneCharacters(noCodePart);
        return noCodePart.trim();
    }
    
    /**
     * Returns the text before the first space, e.g. "+49 301234" gives "+49"; null, blank or
     * space-free input gives "". The input is not trimmed first, so a leading space also gives "".
     */
    public static String extractCodeNumer(String number)
    {
        String result = "";
        if (number == null || number.trim().length() == 0) return result;
        if (number.indexOf(" ") < 0) return result;
        return number.substring(0, number.indexOf(" "));
    }
    
    /**
     * Creates one entry per value, all of the given type, with details left at "" and name null; a
     * null value is kept as a null value.
     */
    public static List<EAddressModel> createAddresses(String type, String... values)
    {
        List<EAddressModel> result = new LinkedList<EAddressModel>();
        for (int i = 0; i < values.length; i++)
        {
            EAddressModel address = new EAddressModel();
            address.setType(type);
            address.setValue(values[i]);
            result.add(address);
        }
        return result;
    }
    
    /**
     * Works on email and phone entries only. For each one, it copies the whole details string of
     * the first entry in overridingDetailsList with the same type and value, replacing the current
     * markers. The list is changed in place, and entries without a match, or all entries when the
     * overriding list is null, stay as they were.
     */
    public static void overrideAddressesDetails(List<EAddressModel> currAddres, List<EAddressModel> overridingDetailsList)
    {
        if (currAddres == null) return;
        for (EAddressModel eAddressModel : currAddres)
            if (EAddressModel.TYPE_EMAIL.equals(eAddressModel.getType()) || EAddressModel.TYPE_PHONE.equals(eAddressModel.getType()))
            {
                EAddressModel foundAddress = EAddressModel.readAddressByValue(overridingDetailsList, eAddressModel.getValue(), eAddressModel.getType());
                if (foundAddress != null)
                    eAddressModel.setDetails(foundAddress.getDetails());
            }
    }
    
    /**
     * Returns the first entry whose type and value both equal the arguments; a null list or no
     * match gives null.
     */
    public final static EAddressModel readAddressByValue(List<EAddressModel> addresses, String value, String type)
    {
        if (addresses == null) return null;
        for (EAddressModel address : addresses)
            if (address.getType() != null && address.getType().equals(type) && address.getValue() != null && address.getValue().equals(value)) return address;
        return null;
    }
    
    public boolean isValidated()
    {
        return containsDetail(DETAIL_VALIDATED);
    }
    
    @Override
    public void obfuscateFields()
    {
        super.obfuscateFields();
        value = ObfuscatorUtils.obfuscate(value);
    }
    
    @Override
    public void illuminateFields()
    {
        super.illuminateFields();
        value = ObfuscatorUtils.illuminate(value);
    }
    
    /**
     * Treats each argument as a type, not a value: it creates one entry per non-null type with
     * value and name null, e.g. ("email", null, "phone") gives two entries.
     */
    public static List<EAddressModel> createEmptyAddresses(String... values)
    {
        List<EAddressModel> result = new LinkedList<EAddressModel>();
        for (int i = 0; i < values.length; i++)
        {
            if (values[i] != null)
            {
                EAddressModel address = new EAddressModel();
                address.setType(values[i]);
                result.add(address);
            }
        }
        return result;
    }
    
    /**
     * Uses the same four fields as equals, so equal entries hash alike; ObjectModel fields such as
     * the key take no part in either method.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((details == null) ? 0 : details.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        EAddressModel other = (EAddressModel) obj;
        if (details == null)
        {
            if (other.details != null) return false;
        }
        else if (!details.equals(other.details)) return false;
        if (name == null)
        {
            if (other.name != null) return false;
        }
        else if (!name.equals(other.name)) return false;
        if (type == null)
        {
            if (other.type != null) return false;
        }
        else if (!type.equals(other.type)) return false;
        if (value == null)
        {
            if (other.value != null) return false;
        }
        else if (!value.equals(other.value)) return false;
        return true;
    }
    
}
