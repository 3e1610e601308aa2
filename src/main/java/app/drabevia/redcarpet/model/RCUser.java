/*
 * Client-side view of a user built from an EContactModel. fromContact copies the contact's key,
 * names, addresses, email, phone, extra profile fields and share type into public fields, and
 * toContact writes these fields back into a given contact. The mailing address carries location,
 * country and countryCode, while billing and delivery addresses are kept as whole PostalAddress
 * objects. The wrapped contactModel is kept so that the map-adding methods update it too and
 * readName can read its name. Static helpers sort a contact by its categorization string.
 */
package app.drabevia.redcarpet.model;

import app.drabevia.redcarpet.RCClientPreferences;

import biz.talrenor.platform.generic.shared.PostalAddress;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class RCUser extends EObjectModel {

    /**
     * Values for accountShareType; the contact itself stores lowercase public or private, and
     * toContact and fromContact map between the two.
     */
    public static final String PRIVATE = "Private";
    public static final String PUBLIC = "Public";

    public String name;
    public String nickname;
    public String country;
    public String countryCode;
    public String clientKey;


    public EUserStatsModel userStats;

    //contact
    public String username;
    public String email;
    public String weblink;

    //address
    public String location;
    public PostalAddress billingAddress;
    public PostalAddress deliveryAddress;
    public static final String FIELD_deliveryAddress = "deliveryAddress";
    public static final String FIELD_deliveryCountry = "deliveryCountry";
    public static final String FIELD_deliveryCountryCode = "deliveryCountryCode";
    public Date birthdate;

    //phone
    public String phone;

    //gender
    public String sex;

    //reserved
    public static final String FIELD_weblink = "weblink";
    public static final String FIELD_occupation = "occupation";
    public static final String FIELD_hobbies = "hobbies";
    public static final String FIELD_favouriteBand = "favouriteBand";
    public static final String FIELD_moto = "moto";
    public static final String FIELD_headline = "headline";

    public String occupation;
    public String hobbies;
    public String favoriteBrand;
    public String moto;
    public String headline;

    /**
     * Holds PRIVATE or PUBLIC after fromContact; toContact treats null or empty as public.
     */
    public String accountShareType;

    /**
     * Set only by fromContact, so it is null when the constructor gets a null contact, and then
     * readName and the map-adding overrides throw.
     */
    public EContactModel contactModel;


    /**
     * With a null contact every field keeps its default, including the key.
     */
    public RCUser(EContactModel contactModel) {
        if (contactModel != null) {
            fromContact(contactModel);
        }
    }

    /**
     * Writes this user into the given contact, changing it and returning the same object. A
     * missing mailing address is created and added. Billing and delivery entries are added or
     * replaced only when the matching field is non-null, so a null field never removes one.
     */
    public EContactModel toContact(EContactModel contactModel) {
        contactModel.setKey(getKey());

        contactModel.setCompanyName(name);

        contactModel.setImageLink(getImageLink());
        contactModel.setThumbImageLink(getThumbImageLink());

        //check if address exists
        List<EAddressModel> mailingAddresses = EAddressModel.getAddressByDetail(contactModel.getAddressList(),
                EAddressModel.DETAIL_POSTAL_MAILING);

        PostalAddress postalAddress;
        EAddressModel addressModel;
        if (Utils.isListEmpty(mailingAddresses)) {
            postalAddress = new PostalAddress();
            postalAddress.setDetail(EAddressModel.DETAIL_POSTAL_MAILING);

            addressModel = new EAddressModel(postalAddress);

            contactModel.getAddressList().add(addressModel);
        } else {
            // Only the first mailing address is updated; any others are left as they are.
            postalAddress = mailingAddresses.get(0).getPostalAddress();
            addressModel = mailingAddresses.get(0);
        }

        List<EAddressModel> billingAddresses = EAddressModel.getAddressByDetail(contactModel.getAddressList(),
                EAddressModel.DETAIL_POSTAL_BILLING);
        if (Utils.isListEmpty(billingAddresses)) {
            if (billingAddress != null) {
                contactModel.getAddressList().add(new EAddressModel(billingAddress));
            }
        } else {
            if (billingAddress != null) {
                billingAddresses.get(0).setPostalAddress(billingAddress);
            }
        }

        List<EAddressModel> deliveryAddresses = EAddressModel.getAddressByDetail(contactModel.getAddressList(),
                EAddressModel.DETAIL_POSTAL_DELIVERY);
        if (Utils.isListEmpty(deliveryAddresses)) {
            if (deliveryAddress != null) {
                contactModel.getAddressList().add(new EAddressModel(deliveryAddress));
            }
        } else {
            if (deliveryAddress != null) {
                deliveryAddresses.get(0).setPostalAddress(deliveryAddress);
            }
        }

        // The mailing address, new or existing, is filled here and set back on its EAddressModel,
        // so a newly created entry also gets these values.
        postalAddress.setCity(location);
        postalAddress.setCountry(country);
        postalAddress.setCountryCode(countryCode);
        addressModel.setPostalAddress(postalAddress);

        contactModel.updateEmail(email);
        contactModel.updatePhoneNumber(phone);

        contactModel.setSex(sex);

        // Values go into the extra params map, which is then set back on the contact; a null field
        // is put as a null value rather than its key being removed.
        Map<String, String> reservedParams = contactModel.getExtraParamsMap();

        reservedParams.put(FIELD_favouriteBand, favoriteBrand);
        reservedParams.put(FIELD_hobbies, hobbies);
        reservedParams.put(FIELD_occupation, occupation);
        reservedParams.put(FIELD_moto, moto);
        reservedParams.put(FIELD_headline, headline);
        reservedParams.put(FIELD_weblink, weblink);

        contactModel.setExtraParamsMap(reservedParams);

        // Null or empty counts as public; e.g. null gives public, while Private or any other
        // unknown value gives private.
        contactModel.setSharedType(PUBLIC.equals(accountShareType) || Utils.isEmpty(accountShareType) ? "public" : "private");

        contactModel.updateNickName(nickname);

        contactModel.setCustomDataMap(getCustomDataMap());

        contactModel.setBirthDate(birthdate);

        return contactModel;
    }

    public boolean isPrivate() {
        return PRIVATE.equals(accountShareType);
    }

    /**
     * Copies every field from contactModel and keeps a reference to it; a contact with no key gets
     * the key guest.
     */
    private void fromContact(EContactModel contactModel) {
        this.contactModel = contactModel;

        //object model
        if (contactModel.getKey() == null) {
            setKey("guest");
        } else {
            setKey(contactModel.getKey());
        }

        setCreationTime(contactModel.getCreationTime());
        username = contactModel.readUsername();

        setStarredBy(contactModel.getStarredBy());
        setStarred(contactModel.isStarred());

        setImageLink(contactModel.getImageLink());
        setThumbImageLink(contactModel.getThumbImageLink());

        //contact model
        name = contactModel.getName();

        sex = contactModel.getSex();

        // nickname is read from the custom data map here, but toContact writes it back through
        // updateNickName.
        nickname = contactModel.getCustomDataMap().get("nickName");

        //getting the addresses
        contactModel.addressStringToObject();
        List<EAddressModel> addressList = EAddressModel.getAddressByDetail(contactModel.getAddressList(),
                EAddressModel.DETAIL_POSTAL_MAILING);
        // Without a mailing address, location, country and countryCode stay null.
        if (addressList != null && addressList.size() > 0) {
            PostalAddress address = addressList.get(0).getPostalAddress();

            location = address.getCity();
            country = address.getCountry();
            countryCode = address.getCountryCode();
        }

        List<EAddressModel> billingAddressess = EAddressModel.getAddressByDetail(contactModel.getAddressList(),
                EAddressModel.DETAIL_POSTAL_BILLING);
        if (!Utils.isListEmpty(billingAddressess)) {
            this.billingAddress = billingAddressess.get(0).getPostalAddress();
        }

        List<EAddressModel> deliveryAddressess = EAddressModel.getAddressByDetail(contactModel.getAddressList(),
                EAddressModel.DETAIL_POSTAL_DELIVERY);
        if (!Utils.isListEmpty(deliveryAddressess)) {
            this.deliveryAddress = deliveryAddressess.get(0).getPostalAddress();
        }

        email = contactModel.readEmail();

        //phone
        phone = contactModel.readPhone();

        setAssociations(contactModel.getAssociations());

        //reserved model
        Map<String, String> reservedMap = contactModel.getExtraParamsMap();

        favoriteBrand = reservedMap.get(FIELD_favouriteBand);
        hobbies = reservedMap.get(FIELD_hobbies);
        occupation = reservedMap.get(FIELD_occupation);
        weblink = reservedMap.get(FIELD_weblink);
        moto = reservedMap.get(FIELD_moto);
        headline = reservedMap.get(FIELD_headline);

        // Only the exact lowercase public, or a null or empty type, maps to PUBLIC; e.g. both
        // Public and private give PRIVATE.
        accountShareType = !"public".equals(contactModel.getSharedType()) && !Utils.isEmpty(contactModel.getSharedType()) ? PRIVATE : PUBLIC;

        clientKey = contactModel.getCustomDataMap().get("clientIdentifier");

        birthdate = contactModel.getBirthDate();

        setCustomDataMap(contactModel.getCustomDataMap());
        setReservedDataMap(contactModel.getReservedDataMap());
    }

    @Override
    public String toString() {
        return "RCUser{" +
                "name='" + name + '\'' +
                ", email='" + email + '\'' +
                ", location='" + location + '\'' +
                ", occupation='" + occupation + '\'' +
                ", hobbies='" + hobbies + '\'' +
                ", favoriteBrand='" + favoriteBrand + '\'' +
                ", key='" + getKey() + '\'' +
                '}';
    }

    /**
     * Returns name without surrounding whitespace; throws when name is null.
     */
    public String getVisualId() {
        return name.trim();
    }

    /**
     * Brands and resellers always get the contact's name. Other contacts get that name only when
     * it is non-empty and the nickname preference is off, and otherwise the nickname field passed
     * through Utils.createNotNullString.
     */
    public String readName() {
        String name = contactModel.getName();

        if (isBrandOrReseller(contactModel) || !Utils.isEmpty(name) && !RCClientPreferences.useNickname(contactModel)) {
            return name;
        } else {
            return Utils.createNotNullString(nickname);
        }
    }

    /**
     * Unlike readName, this reads the name field and has no brand check: it returns the trimmed
     * name unless that name is empty or the nickname preference is on.
     */
    public String readFirstName() {
        if (Utils.isEmpty(name) || RCClientPreferences.useNickname(contactModel)) {
            return Utils.createNotNullString(nickname);
        }

        return Utils.createNotNullString(name).trim();
    }

    /**
     * Static form for a bare contact: it trims before the emptiness check, so getName must not
     * return null, and it takes the nickname from readNickname.
     */
    public static String readName(EContactModel contactModel) {
        String name = contactModel.getName().trim();

        if (isBrandOrReseller(contactModel) || !Utils.isEmpty(name) && !RCClientPreferences.useNickname(contactModel)) {
            return name;
        } else {
            return Utils.createNotNullString(contactModel.readNickname());
        }
    }

    /**
     * Each map-adding override updates the user's own map first and then the wrapped contact,
     * which keeps both in step.
     */
    public void addToCustomMap(String key, String value) {
        super.addToCustomMap(key, value);

        contactModel.addToCustomMap(key, value);
    }

    public void addToReservedMap(Map<String, String> reservedMap) {
        super.addToReservedMap(reservedMap);

        contactModel.addToReservedMap(reservedMap);
    }

    public void addToReservedMap(String key, String value) {
        super.addToReservedMap(key, value);

        contactModel.addToReservedMap(key, value);
    }

    public void addToReservedMap(String key, String[][] listParam) {
        super.addToReservedMap(key, listParam);

        contactModel.addToReservedMap(key, listParam);
    }

    /**
     * Each categorization check compares an exact lowercase string and returns false for a null
     * contact.
     */
    public static boolean isLocation(EContactModel contactModel) {
        if (contactModel == null) {
            return false;
        }
        return "place".equals(contactModel.getContactCategorization());
    }

    public static boolean isBrandOrReseller(EContactModel contactModel) {
        if (contactModel == null) {
            return false;
        }
        return "brand".equals(contactModel.getContactCategorization()) ||
                "reseller".equals(contactModel.getContactCategorization());
    }

    public static boolean isBrand(EContactModel contactModel) {
        if (contactModel == null) {
            return false;
        }
        return "brand".equals(contactModel.getContactCategorization());
    }

    public static boolean isReseller(EContactModel contactModel) {
        if (contactModel == null) {
            return false;
        }
        return "reseller".equals(contactModel.getContactCategorization());
    }

    public static boolean isAppUser(EContactModel contactModel) {
        if (contactModel == null) {
            return false;
        }
        //contacts without a categorization count as app users
        return "user".equals(contactModel.getContactCategorization()) ||
                contactModel.getContactCategorization() == null;
    }
}
