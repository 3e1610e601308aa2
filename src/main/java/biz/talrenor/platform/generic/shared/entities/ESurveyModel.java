/*
 * Records one survey tied to a campaign and a contact, keeping their keys, names and bec values, a
 * type and an i18n prefix. Responses and scoring are held as encoded strings: the map accessors
 * decode on every read and re-encode on every write through Utils, so a map returned by a getter
 * is detached and its edits only count once passed back to the setter. Scoring map keys come from
 * createFieldKey, plus a default entry read and written by the default scoring methods.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "Survey")
public class ESurveyModel extends EObjectModel {

    /**
     * Column names stay private here; only the scoring default key and the reserved notif field
     * name are public.
     */
    private static final String FIELD_CAMPAIGN_KEY = "key1";
    private static final String FIELD_CONTACT_KEY = "key2";
    private static final String FIELD_CAMPAIGN_BEC = "string1";
    private static final String FIELD_CAMPAIGN_NAME = "string2";
    private static final String FIELD_CONTACT_BEC = "string3";
    private static final String FIELD_CONTACT_NAME = "string4";
    private static final String FIELD_TYPE = "string5";
    private static final String FIELD_I18N_PREFIX = "string6";
    private static final String FIELD_RESPONSES_MAP = "text1";
    private static final String FIELD_SCORING_MAP = "text2";
    private static final String FIELD_LIST_RESPONSES_KEYS = "list1";
    public static final String SCORING_DEFAULT_KEY = "default";
    public static final String RESERVED_DATA_FIELD_NOTIF_BEC = "notifBec";

    @PersistenceName(columnName = FIELD_CAMPAIGN_KEY)
    @PersistenceType(columnType = "key")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String campaignKey;

    @PersistenceName(columnName = FIELD_I18N_PREFIX)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String i18nPrefix;

    @PersistenceName(columnName = FIELD_CAMPAIGN_NAME)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String campaignName;

    @PersistenceName(columnName = FIELD_CAMPAIGN_BEC)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String campaignBec;

    @PersistenceName(columnName = FIELD_CONTACT_KEY)
    @PersistenceType(columnType = "key")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String contactKey;

    @PersistenceName(columnName = FIELD_CONTACT_NAME)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String contactName;

    @PersistenceName(columnName = FIELD_CONTACT_BEC)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 3)
    private String contactBec;

    @PersistenceName(columnName = FIELD_TYPE)
    @PersistenceType(columnType = "string")
    @Persistent
    @ToKeyWordsList(inclusionType = 2)
    private String type;

    /**
     * Kept as a single text column; getResponsesMap and setResponsesMap convert between this
     * string and a map.
     */
    @PersistenceName(columnName = FIELD_RESPONSES_MAP)
    @PersistenceType(columnType = "text")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private String responsesMap; // in encoded string format

    @PersistenceName(columnName = FIELD_SCORING_MAP)
    @PersistenceType(columnType = "text")
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private String scoringMap; // in encoded string format

    /**
     * Stored apart from the encoded responses map, and nothing in this class keeps the two in
     * step.
     */
    @PersistenceName(columnName = FIELD_LIST_RESPONSES_KEYS)
    @Persistent
    @ToKeyWordsList(inclusionType = 0)
    private List<String> responsesKeys;

    /**
     * Has no persistence annotations, so unlike the other fields it has no column mapping here;
     * the accessors only hold the reference.
     */
    private EContactModel contact;

    public EContactModel getContact() {
        return contact;
    }

    public void setContact(EContactModel contact) {
        this.contact = contact;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getResponsesKeys() {
        return responsesKeys;
    }

    public void setResponsesKeys(List<String> responsesKeys) {
        this.responsesKeys = responsesKeys;
    }

    public String getCampaignKey() {
        return campaignKey;
    }

    public void setCampaignKey(String campaignKey) {
        this.campaignKey = campaignKey;
    }

    public String getCampaignBec() {
        return campaignBec;
    }

    public void setCampaignBec(String campaignBec) {
        this.campaignBec = campaignBec;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public String getContactKey() {
        return contactKey;
    }

    public void setContactKey(String contactKey) {
        this.contactKey = contactKey;
    }

    public String getContactBec() {
        return contactBec;
    }

    public void setContactBec(String contactBec) {
        this.contactBec = contactBec;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    /**
     * Decodes the stored string on each call; since the field is an immutable String, changing the
     * returned map alters nothing stored until it is passed to setResponsesMap.
     */
    public Map<String, String> getResponsesMap() {
        return Utils.decodeDefaultStringParams(responsesMap);
    }

    public void setResponsesMap(Map<String, String> map) {
        responsesMap = Utils.encodeDefaultStringParams(map);
    }

    // scoring map keys are field keys as built by createFieldKey, plus the SCORING_DEFAULT_KEY entry
    public Map<String, Double> getScoringMap() {
        return Utils.decodeNumberParams(scoringMap);
    }

    /**
     * Replaces the whole encoded string, so entries left out of the given map are dropped.
     */
    public void setScoringMap(Map<String, Double> map) {
        scoringMap = Utils.encodeNumberParams(map);
    }

    // stored in the scoring map under SCORING_DEFAULT_KEY
    public void setDefaultScoring(double scoring) {
        // Reads, changes and writes back the whole map, since put on the decoded map alone would
        // change nothing stored; the local name scoringMap hides the String field of the same name
        // inside this method.
        Map<String, Double> scoringMap = getScoringMap();
        scoringMap.put(SCORING_DEFAULT_KEY, scoring);
        setScoringMap(scoringMap);
    }

    public double getDefaultScoring() {
        return ParserUtils.toDouble("" + getScoringMap().get(SCORING_DEFAULT_KEY));
    }

    public String getI18nPrefix() {
        return i18nPrefix;
    }

    public void setI18nPrefix(String i18nPrefix) {
        this.i18nPrefix = i18nPrefix;
    }

    @Override
    public String getVisualId() { // contact name and campaign name
        // A null contact name is written as the text null by string concatenation.
        return getContactName() + " " + Utils.createParanthesisString(getCampaignName());
    }

    // joins two segments into one map key, separated by "<s>"
    public static String createFieldKey(String questionKey, String answerKey) {
        return Utils.createSplitterString("<s>", new String[] { questionKey, answerKey });
    }

    // splits a key built by createFieldKey back into its segments
    public static String[] getFieldKeyTokens(String key) {
        // String.split reads <s> as a regex, which here matches only the literal text; q1<s>a2
        // gives [q1, a2], a trailing empty segment is dropped, and a question key that itself
        // holds <s> yields more than two tokens.
        return key == null ? null : key.split("<s>");
    }

}
