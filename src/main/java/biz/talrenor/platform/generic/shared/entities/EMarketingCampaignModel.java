/*
 * Holds one marketing campaign as a persistent entity stored under the entity name
 * MarketingCampaign. Annotations bind each annotated field to a generic numbered column such as
 * string1, date1 or key2, with a column type and an inclusionType for keyword lists. The start and
 * end date setters also record each date as epoch milliseconds in a separate long field.
 * getVisualId identifies the campaign by its title.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.Date;
import java.util.List;

@FatTableEntityName(name="MarketingCampaign")
public class EMarketingCampaignModel extends EObjectModel {

	/**
	 * Column slots for the fields below; each name is bound to one field only. A new field
	 * therefore needs a name not yet taken for its type, and changing a name moves the field to
	 * another column.
	 */
	private static final String FIELD_TITLE   				 	= "string1";
	private static final String FIELD_DESCRIPTION				= "string2";
	private static final String FIELD_START_DATE				= "date1";
	public final static String FIELD_TYPE						= "string8";
	public final static String FIELD_SAVED_SEARCHES				= "list1";
	private static final String FIELD_HAS_CUSTOM_LANDINGPAGE	= "boolean1";
	private static final String FIELD_IB_NAME					= "string3";
	private static final String FIELD_END_DATE					= "date2";
	private static final String FIELD_IB_KEY					= "key1";
	public final static String FIELD_TOPIC_KEY					= "key2";
	public final static String FIELD_MANDATORY					= "boolean2";
	public final static String FIELD_WITH_FEEDBACK				= "boolean3";
	
	public final static String FIELD_EMAIL_SUBJECT				= "string4";
	public final static String FIELD_EMAIL_CONTENT				= "string5";
	public final static String FIELD_EMAIL_ATTACHMENT			= "string6";

	public final static String FIELD_CAMPAIGN_TARGET_LINK		= "string7";
	public final static String FIELD_CAMPAIGN_TARGET_REDIRECT   = "string9";
	public final static String FIELD_SURVEY_MAX_SNOOZES			= "integer1";
	public final static String FIELD_SURVEY_SNOOZE_TIME			= "integer2";


	public final static String CUSTOM_DATA_FIELD_FROM			= "from";

	
	/**
	 * Status values as plain text; no field in this class holds a status.
	 */
	public final static String STATUS_TESTING 					= "Testing";
	public final static String STATUS_ENABLED 					= "Enabled";
	public final static String STATUS_DISABLED 					= "Disabled";

	/**
	 * Values meant for type. setType stores any text without checking it against these.
	 */
	public final static String TYPE_NEWS 						= "News";
	public final static String TYPE_BASIC 						= "Basic";
	public final static String TYPE_SURVEY 						= "Survey";
	
	/**
	 * Values for channel. setChannel stores any text, so nothing here limits channel to these
	 * three.
	 */
	public final static String CHANNEL_EMAIL 					= "Email";	
	public final static String CHANNEL_PUSH_NOTIFICATION		= "Push";
	public final static String CHANNEL_PINNED_NOTIFICATION		= "Pinned";
	
	/**
	 * Most fields use inclusionType 3; the email fields, topicKey and savedSearches use 2, and
	 * IBKey uses 0.
	 */
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_TITLE)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private String title;
	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_DESCRIPTION)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private String description;
	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_START_DATE)
	@PersistenceType(columnType="date")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private Date startDate;

	/**
	 * Epoch milliseconds of startDate, or 0 when it is null, kept in step only by setStartDate. It
	 * has no persistence annotation, and setStartDateLong changes it without touching startDate.
	 */
	private long startDateLong;

	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_END_DATE)
	@PersistenceType(columnType="date")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private Date endDate;

	/**
	 * Follows the same rule as startDateLong, for endDate and setEndDate.
	 */
	private long endDateLong;

	/*
	 * Email details
	 */
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_EMAIL_SUBJECT)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=2)
	@Persistent
	private String emailSubject;
	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_EMAIL_CONTENT)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=2)
	@Persistent
	private String emailContent;
	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_EMAIL_ATTACHMENT)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=2)
	@Persistent
	private String emailAttachment;
	
	
	/**
	 * Stored in a key-type column rather than a string one, as topicKey is.
	 */
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_IB_KEY)
	@PersistenceType(columnType="key")
	@ToKeyWordsList(inclusionType=0)
	@Persistent
	private String IBKey;
	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_IB_NAME)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private String IBName;
	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_TOPIC_KEY)
	@PersistenceType(columnType="key")
	@ToKeyWordsList(inclusionType=2)
	@Persistent
	private String topicKey;

	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_TYPE)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private String type;

	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_CAMPAIGN_TARGET_LINK)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private String campaignTargetLink;

	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_CAMPAIGN_TARGET_REDIRECT)
	@PersistenceType(columnType="string")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private String campaignTargetRedirectUrl;


	/**
	 * Primitive ints read as 0 until they are set, so a stored 0 cannot be told apart from a value
	 * that was never set.
	 */
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_SURVEY_MAX_SNOOZES)
	@PersistenceType(columnType="integer")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private int surveyMaxSnoozes;


	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_SURVEY_SNOOZE_TIME)
	@PersistenceType(columnType="integer")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private int surveySnoozeTime;

	
	/*
	 * The channel of the campaign (see the CHANNEL_ constants)
	 */
	@Persistent
	private String channel;
	
	/**
	 * Primitive booleans read as false until they are set.
	 */
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_MANDATORY)
	@PersistenceType(columnType="boolean")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private boolean mandatory;
	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_WITH_FEEDBACK)
	@PersistenceType(columnType="boolean")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private boolean withFeedback;
	
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_HAS_CUSTOM_LANDINGPAGE)
	@PersistenceType(columnType="boolean")
	@ToKeyWordsList(inclusionType=3)
	@Persistent
	private boolean hasCustomLandingPage;
	
	/**
	 * Unlike the other annotated fields, this list column has no PersistenceType annotation.
	 */
	@PersistenceName(columnName=EMarketingCampaignModel.FIELD_SAVED_SEARCHES)
	@ToKeyWordsList(inclusionType=2)
	@Persistent
	private List<String> savedSearches; 


	public String getChannel() {
		return channel;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}
	
	public long getStartDateLong() {
		return startDateLong;
	}
	
	public void setStartDateLong(long startDateLong) {
		this.startDateLong = startDateLong;
	}
	
	public long getEndDateLong() {
		return endDateLong;
	}
	
	public void setEndDateLong(long endDateLong) {
		this.endDateLong = endDateLong;
	}
	
	public String getCampaignTargetRedirectUrl() {
		return campaignTargetRedirectUrl;
	}
	
	public void setCampaignTargetRedirectUrl(String campaignTargetRedirectUrl) {
		this.campaignTargetRedirectUrl = campaignTargetRedirectUrl;
	}
	
	public int getSurveyMaxSnoozes() {
		return surveyMaxSnoozes;
	}
	
	public void setSurveyMaxSnoozes(int surveyMaxSnoozes) {
		this.surveyMaxSnoozes = surveyMaxSnoozes;
	}

	public int getSurveySnoozeTime() {
		return surveySnoozeTime;
	}

	public void setSurveySnoozeTime(int surveySnoozeTime) {
		this.surveySnoozeTime = surveySnoozeTime;
	}
	public String getCampaignTargetLink() {
		return campaignTargetLink;
	}
	
	public void setCampaignTargetLink(String campaignTargetLink) {
		this.campaignTargetLink = campaignTargetLink;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public void setMandatory(boolean mandatory) {
		this.mandatory = mandatory;
	}

	public boolean isWithFeedback() {
		return withFeedback;
	}

	public void setWithFeedback(boolean withFeedback) {
		this.withFeedback = withFeedback;
	}

	/**
	 * Returns the stored list itself, so changes made through it change this model.
	 */
	public List<String> getSavedSearches() {
		return savedSearches;
	}

	public void setSavedSearches(List<String> savedSearches) {
		this.savedSearches = savedSearches;
	}

	public boolean hasCustomLandingPage() {
		return hasCustomLandingPage;
	}

	public void setHasCustomLandingPage(boolean hasCustomLandingPage) {
		this.hasCustomLandingPage = hasCustomLandingPage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Date getStartDate() {
		return startDate;
	}

	/**
	 * Keeps startDateLong in step: new Date(1000) gives 1000, and null gives 0. The Date is stored
	 * as passed, so later changes to that object are not reflected in startDateLong.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
		if(startDate != null){
			this.startDateLong = startDate.getTime();
		}else{
			this.startDateLong = 0;
		}
	}

	public Date getEndDate() {
		return endDate;
	}

	/**
	 * Pairs endDate with endDateLong in the same way setStartDate pairs the start fields.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
		if(endDate != null){
			this.endDateLong = endDate.getTime();
		}else{
			this.endDateLong = 0;
		}
	}

	public String getIBKey() {
		return IBKey;
	}

	/**
	 * The parameter differs from the field only in case, so the plain assignment needs no this.
	 */
	public void setIBKey(String iBKey) {
		IBKey = iBKey;
	}

	public String getIBName() {
		return IBName;
	}

	public void setIBName(String iBName) {
		IBName = iBName;
	}
	
	public String getTopicKey() {
		return topicKey;
	}

	public void setTopicKey(String topicKey) {
		this.topicKey = topicKey;
	}
	
	public String getEmailSubject() {
		return emailSubject;
	}
	
	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}
	
	public String getEmailContent() {
		return emailContent;
	}
	
	public void setEmailContent(String emailContent) {
		this.emailContent = emailContent;
	}
	
	public String getEmailAttachment() {
		return emailAttachment;
	}
	
	public void setEmailAttachment(String emailAttachment) {
		this.emailAttachment = emailAttachment;
	}
	
	/**
	 * Returns the title, or null when no title is set.
	 */
	@Override
	public String getVisualId() {
		return getTitle();
	}

	
}
