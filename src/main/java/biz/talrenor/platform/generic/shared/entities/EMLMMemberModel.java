/*
 * Holds one member's figures for one month as a persistent entity. The persistence annotations map
 * its Java fields onto generic columns such as string1 or double2, and the FIELD_ constants name
 * those columns. Map-valued figures are kept as encoded text: each map setter encodes through
 * Utils and each map getter decodes the stored text again, so edits to a returned map reach the
 * record only once they are passed back to the setter. The add-entry methods follow that read,
 * change and write-back cycle while also keeping a running volume total. createStubMember builds a
 * zeroed record for a contact and month, and generateUnicId identifies records by contact key and
 * month.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.BigDecimalOperations;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@HasBEC(withBEC = false)
@FatTableEntityName(name = "MLMMember")
public class EMLMMemberModel extends EObjectModel {
	/**
	 * These two are keys into the contact's reserved data map, not column names; createStubMember
	 * looks up RESERVED_DATA_ENROLLED there.
	 */
	public static final String RESERVED_DATA_ENROLLED = "enrolledInMLM";
	public static final String RESERVED_DATA_ENROLLED_DATE = "date_enrolledDate";
	
	/**
	 * Each value is used as the columnName of a PersistenceName annotation below, so changing a
	 * value changes which column that field maps to.
	 */
	public static final String FIELD_PERSONAL_VOLUME_MAP = "string1";
	public static final String FIELD_PERSONAL_VOLUME = "double1";
	public static final String FIELD_NODE_VOLUME = "double2";

	public static final String FIELD_CLIENT_VOLUME_MAP = "string6";
	public static final String FIELD_LINE_VOLUME_MAP = "string5";

	public static final String FIELD_CONTACT_KEY = "key1";

	public static final String FIELD_REGISTERED = "date1";
	public static final String FIELD_ENROLLED = "date2";
	
	public static final String FIELD_MLM_MEMBER = "boolean2";

    public static final String FIELD_PROMOTED = "date3";

    public static final String FIELD_NEW_MEMBERS = "integer7";
    public static final String FIELD_NEW_CLIENTS = "integer8";

	/**
	 * Unlike the constants around them, these four do not follow the generic column pattern, and
	 * no field in this class uses them as a column name.
	 */
	public static final String FIELD_FTS_NAME_NICKNAME = "nickName";
	public static final String FIELD_FTS_NAME_MEMBER = "isMember";
	public static final String FIELD_FTS_NAME_GENERATION = "generation";
	public static final String FIELD_FTS_NAME_PERSONAL_GROUP = "personalGroup";

    /**
     * No field in this class maps to this column; createStubMember sets the parent key through the
     * inherited setParentKey instead.
     */
    public static final String FIELD_PARENT_KEY = "key2";

	public static final String FIELD_DOWNLINE_VOLUME = "double3";

	public static final String FIELD_QUALIFIED_LINES_MAP = "string4";

	public static final String FIELD_CAREER_TITLE = "string2";
	public static final String FIELD_PAYMENT_TITLE = "string3";

	public static final String FIELD_MONTH = "string8";

	public static final String FIELD_BONUSES_MAP = "string9";

	public static final String FIELD_CLIENTS_NUMBER = "integer1";
	public static final String FIELD_ACTIVE_CLIENTS_NUMBER = "integer2";

	public static final String FIELD_TOTAL_CLIENTS_NUMBER = "integer13";
	public static final String FIELD_TOTAL_ACTIVE_CLIENTS_NUMBER = "integer14";

	public static final String FIELD_MEMBERS_NUMEBER = "integer5";
	public static final String FIELD_ACTIVE_MEMBERS_NUMBER = "integer6";

	public static final String FIELD_TOTAL_MEMBERS_NUMEBER = "integer9";
	public static final String FIELD_TOTAL_ACTIVE_MEMBERS_NUMBER = "integer10";

	public static final String FIELD_ACTIVE = "boolean1";
	public static final String FIELD_ACTIVE_LINES_NUMBER = "integer3";
	public static final String FIELD_ONE_TIME_BONUSES_MAP = "string7";

	/**
	 * List columns; readLine reads the lineNumbers entries in the form customerKey<>line.
	 */
	public static final String FIELD_LINES_NUMBERS = "list3";
	public static final String FIELD_PERSONAL_GROUP_USERS = "list1";
	public static final String FIELD_GENERATIONS = "list2";

	public static final String FIELD_LEVEL = "integer4";

	public static final String FIELD_LEVELS_VOLUME_MAP = "string10";

	public static final String FIELD_GENERATIONS_VOLUME_MAP = "string12";

	public static final String FIELD_LEVELS_CLIENTS_NUMBER_MAP = "string11";

    public static final String FIELD_TOTAL_NEW_MEMBERS = "integer11";
    public static final String FIELD_TOTAL_NEW_CLIENTS = "integer12";

	public static final String FIELD_INCOME = "double4";

	/**
	 * Key of the contact this record belongs to; together with month it forms the identifier built
	 * by generateUnicId.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_CONTACT_KEY)
	@PersistenceType(columnType = "key")
	@ToKeyWordsList(inclusionType = 2)
	private String contactKey;

	@Persistent
	@PersistenceName(columnName = FIELD_REGISTERED)
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 2)
	private Date registered;

	@Persistent
	@PersistenceName(columnName = FIELD_ENROLLED)
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 2)
	private Date enrolled;
	
	@Persistent
	@PersistenceName(columnName = FIELD_LINES_NUMBERS)
	@ToKeyWordsList(inclusionType = 2)
	private List<String> lineNumbers;
	
	@Persistent
	@PersistenceName(columnName = FIELD_PERSONAL_GROUP_USERS)
	@ToKeyWordsList(inclusionType = 2)
	private List<String> personalGroupUsers;
	
	@Persistent
	@PersistenceName(columnName = FIELD_GENERATIONS)
	@ToKeyWordsList(inclusionType = 2)
	private List<String> generations;
	
	@Persistent
	@PersistenceName(columnName = FIELD_PROMOTED)
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 2)
	private Date promoted;

	/**
	 * Encoded text of a map from entry key to a volume string; only getPersonalVolumeMap and
	 * setPersonalVolumeMap read or write it.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_PERSONAL_VOLUME_MAP)
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "text")
	private String personalVolumeMap;
	
	/**
	 * Running total that addPersonalVolumeEntry raises; setPersonalVolume passes every value
	 * through BigDecimalOperations.format with the argument 2 before storing it.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_PERSONAL_VOLUME)
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "number")
	private double personalVolume;
	
	/**
	 * Running total of the client volume added by addClientVolumeEntry; setNodeVolume normalises
	 * it the same way as personalVolume.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_NODE_VOLUME)
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "number")
	private double nodeVolume;
	
	@Persistent
	@PersistenceName(columnName = FIELD_CAREER_TITLE)
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "string")
	private String careerTitle;

	@Persistent
	@PersistenceName(columnName = FIELD_PAYMENT_TITLE)
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "string")
	private String paymentTitle;

	/**
	 * The count fields start at zero and the increment methods below raise them; an int count
	 * raised past Integer.MAX_VALUE wraps to a negative value.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_CLIENTS_NUMBER)
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "number")
	private int clientsNumber = 0;
	
	@Persistent
	@PersistenceName(columnName = FIELD_ACTIVE_CLIENTS_NUMBER)
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "number")
	private int activeClientsNumber = 0;
	
	@Persistent
	@PersistenceName(columnName = FIELD_ACTIVE)
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 2)
	private boolean active;
	
	/**
	 * Boxed, so it stays null until it is set; toString then prints null for it, while
	 * createStubMember sets it to 0.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_ACTIVE_LINES_NUMBER)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private Integer activeLinesNumber;

	@Persistent
	@PersistenceName(columnName = FIELD_MEMBERS_NUMEBER)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int membersNumber = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_ACTIVE_MEMBERS_NUMBER)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int activeMembersNumber = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_NEW_MEMBERS)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int newMembers = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_NEW_CLIENTS)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int newClients = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_TOTAL_CLIENTS_NUMBER)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int totalClientsNumber = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_TOTAL_ACTIVE_CLIENTS_NUMBER)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int totalActiveClientsNumber = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_TOTAL_MEMBERS_NUMEBER)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int totalMembersNumber = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_TOTAL_ACTIVE_MEMBERS_NUMBER)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int totalActiveMembersNumber = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_TOTAL_NEW_MEMBERS)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int totalNewMembers = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_TOTAL_NEW_CLIENTS)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private int totalNewClients = 0;

	@Persistent
	@PersistenceName(columnName = FIELD_QUALIFIED_LINES_MAP)
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 2)
	private String qualifiedLinesMap;

	@Persistent
	@PersistenceName(columnName = FIELD_BONUSES_MAP)
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 2)
	private String bonusesMap;
	
	@Persistent
	@PersistenceName(columnName = FIELD_LINE_VOLUME_MAP)
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 2)
	private String lineVolumeMap;
	
	/**
	 * Boxed, so it is null until setDownlineVolume is first called; after that call it is never
	 * null, because the setter turns null into 0.0.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_DOWNLINE_VOLUME)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private Double downlineVolume;
	
	@Persistent
	@PersistenceName(columnName = FIELD_CLIENT_VOLUME_MAP)
	@ToKeyWordsList(inclusionType = 2)
	@PersistenceType(columnType = "text")
	private String clientVolumeMap;
	
	@Persistent
	@PersistenceName(columnName = FIELD_ONE_TIME_BONUSES_MAP)
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 2)
	private String oneTimeBonusesMap;

	/**
	 * contact, childLevel and line carry no Persistent annotation, so they are not among the
	 * mapped columns; createStubMember fills contact, and getVisualId reads it.
	 */
	private EContactModel contact;

    private Integer childLevel;
    
    private Integer line;
	
	/**
	 * Boxed, so an unset level reads as null rather than zero.
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_LEVEL)
	@PersistenceType(columnType = "integer")
	@ToKeyWordsList(inclusionType = 2)
	private Integer level;
	
	@Persistent
	@PersistenceName(columnName = FIELD_LEVELS_VOLUME_MAP)
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 2)
	private String levelsVolumeMap;

    @Persistent
    @PersistenceName(columnName = FIELD_LEVELS_CLIENTS_NUMBER_MAP)
    @PersistenceType(columnType = "text")
    @ToKeyWordsList(inclusionType = 2)
    private String levelsClientsNumberMap;

    /**
     * Part of the identifier from generateUnicId; the value is stored as callers pass it, with no
     * format check.
     */
    @Persistent
	@PersistenceName(columnName = FIELD_MONTH)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 2)
	private String month;
	
	@Persistent
	@PersistenceName(columnName = FIELD_MLM_MEMBER)
	@PersistenceType(columnType = "boolean")
	@ToKeyWordsList(inclusionType = 2)
	private boolean member;
	
	@Persistent
	@PersistenceName(columnName = FIELD_GENERATIONS_VOLUME_MAP)
	@PersistenceType(columnType = "text")
	@ToKeyWordsList(inclusionType = 2)
	private String generationsVolumeMap;
	
	@Persistent
	@PersistenceName(columnName = FIELD_INCOME)
	@PersistenceType(columnType = "number")
	@ToKeyWordsList(inclusionType = 2)
	private double income;
	
	public void setChildLevel(Integer childLevel) {
	    this.childLevel = childLevel;
	}
	
	public Integer getChildLevel(){
        return childLevel;
    }

	public EContactModel getContact() {
		return contact;
	}
	
	public void setContact(EContactModel contact) {
		this.contact = contact;
	}
	
	public String getContactKey() {
		return contactKey;
	}
	
	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}
	
	public Date getRegistered() {
		return registered;
	}
	
	public void setRegistered(Date registered) {
		this.registered = registered;
	}
	
	public Date getEnrolled() {
		return enrolled;
	}
	
	public void setEnrolled(Date enrolled) {
		this.enrolled = enrolled;
	}
	
	/**
	 * Returns the stored list itself, so changes made through it change this record's data.
	 */
	public List<String> getLineNumbers() {
		return lineNumbers;
	}

	public void setLineNumbers(List<String> lineNumbers) {
		this.lineNumbers = lineNumbers;
	}
	
	public Date getPromoted() {
		return promoted;
	}

	public void setPromoted(Date promoted) {
		this.promoted = promoted;
	}
	
	public double getPersonalVolume() {
		return personalVolume;
	}
	
	public void setPersonalVolume(double volume) {
        // Going through this setter rather than assigning the field directly keeps the totals
        // built by addPersonalVolumeEntry in the same normalised form.
        personalVolume = BigDecimalOperations.format(2, volume);
	}
	
	public String getCareerTitle() {
		return careerTitle;
	}
	
	public void setCareerTitle(String careerTitle) {
		this.careerTitle = careerTitle;
	}

	public String getPaymentTitle() {
		return paymentTitle;
	}

	public void setPaymentTitle(String paymentTitle) {
		this.paymentTitle = paymentTitle;
	}

	public int getClientsNumber() {
		return clientsNumber;
	}
	
	public void setClientsNumber(int clientsNumber) {
		this.clientsNumber = clientsNumber;
	}
	
	public int getActiveClientsNumber() {
		return activeClientsNumber;
	}
	
	public void setActiveClientsNumber(int activeClientsNumber) {
		this.activeClientsNumber = activeClientsNumber;
	}
	
	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Integer getActiveLinesNumber() {
		return activeLinesNumber;
	}

	public void setActiveLinesNumber(Integer activeLinesNumber) {
		this.activeLinesNumber = activeLinesNumber;
	}

	public double getNodeVolume() {
		return nodeVolume;
	}
	
	public void setNodeVolume(double volume) {
        nodeVolume = BigDecimalOperations.format(2, volume);
	}
	
	public Double getDownlineVolume() {
		return downlineVolume;
	}
	
	public void setDownlineVolume(Double downlineVolume) {
	    // null is stored as 0.0 without passing through format; any other value is normalised like
	    // the other volumes.
	    if(downlineVolume != null){
	        this.downlineVolume = BigDecimalOperations.format(2, downlineVolume);
	    } else {
	        this.downlineVolume = 0.0;
	    }
	}
	
	public void setLineVolumeMap(Map<String, String> param){
		// Only the encoded text of param is kept, so changing param afterwards has no effect on
		// this record.
		this.lineVolumeMap = Utils.encodeDefaultStringParams(param);
	}
	
	public Map<String, String> getLineVolumeMap(){
		// Decodes the stored text on each call; changes to the returned map are lost unless they
		// are handed back to setLineVolumeMap.
		return Utils.decodeDefaultStringParams(lineVolumeMap);
	}
	
	public void setQualifiedLinesMap(Map<String, String> param){
		this.qualifiedLinesMap = Utils.encodeDefaultStringParams(param);
	}
	
	public Map<String, String> getQualifiedLinesMap(){
		return Utils.decodeDefaultStringParams(qualifiedLinesMap);
	}

	public void setBonusesMap(Map<String, Double> param){
		// Number-valued maps use encodeNumberParams and decodeNumberParams, while string-valued
		// maps use the DefaultStringParams pair; each column is written and read with the same
		// pair.
		this.bonusesMap = Utils.encodeNumberParams(param);
	}
	
	public Map<String, Double> getBonusesMap(){
		return Utils.decodeNumberParams(bonusesMap);
	}
	
	public void setOneTimeBonusesMap(Map<String, Double> param) {
		this.oneTimeBonusesMap = Utils.encodeNumberParams(param);
	}
	
	public Map<String, Double> getOneTimeBonusesMap() {
		return Utils.decodeNumberParams(oneTimeBonusesMap);
	}
	
	public void setClientVolumeMap(Map<String, Double> param){
		this.clientVolumeMap = Utils.encodeNumberParams(param);
	}

	public Map<String, Double> getClientVolumeMap(){
		return Utils.decodeNumberParams(clientVolumeMap);
	}

	// adds the volume to the node volume and to the key's entry in the client volume map
	public void addClientVolumeEntry(String key, Double commission){
	    // If either argument is null the call does nothing, leaving both the total and the map
	    // untouched.
	    if(commission!=null && key!=null){
	        // The total is updated through setNodeVolume so that it is normalised; with nodeVolume
	        // at 10.0 and a commission of 2.5 it becomes 12.5.
	        this.setNodeVolume(this.nodeVolume+commission);
	        Map<String, Double> values = getClientVolumeMap();
	        // A null decode result is replaced by an empty map so that the first entry can still
	        // be added.
	        values = values == null ? new HashMap<String, Double>() : values;
	        Double dbl = values.get(key);
	        // Amounts add up per key: starting from {A=5.0}, adding 2.5 for A gives {A=7.5}, and
	        // adding 1.0 for B then adds B=1.0.
	        dbl = dbl==null ? 0.0 : dbl;
	        values.put(key, dbl + commission);
	        // The write-back is needed because the stored column is immutable text, and the
	        // decoded map only reaches it through this setter.
	        this.setClientVolumeMap(values);
	    }
	}

	public void setPersonalVolumeMap(Map<String, String> param){
		this.personalVolumeMap = Utils.encodeDefaultStringParams(param);
	}

	public Map<String, String>  getPersonalVolumeMap(){
		return Utils.decodeDefaultStringParams(personalVolumeMap);
	}
	
	public void addPersonalVolumeEntry(String key, Double volume){
	    // volume must not be null, because it is unboxed in this addition; the total goes through
	    // setPersonalVolume and is normalised there.
	    this.setPersonalVolume(this.personalVolume+volume);
        Map<String, String> values = getPersonalVolumeMap();
        // The entry for key is replaced, not summed: adding 3.0 for A twice raises personalVolume
        // by 6.0, but the map then holds A="3.0".
        values.put(key, "" + volume);
        this.setPersonalVolumeMap(values);
	}
	
	public void setMonth(String month){
		this.month = month;
	}
	
	public String getMonth(){
		return month;
	}
	
	@Override
	public String generateUnicId(){
		// Contact key K7 and month M3 give K7<>M3; string concatenation renders a null part as the
		// text null.
		return this.getContactKey() + "<>" + this.getMonth();
	}
	
	/**
	 * Each increment method raises its counter by exactly one and leaves the matching total fields
	 * unchanged.
	 */
	public void incrementClientsNumber(){
		this.clientsNumber++;
	}
	
	public void incrementMembersNumber(){
		this.membersNumber++;
	}

	public void incrementNewMembers(){
		this.newMembers++;
	}

	public void incrementNewClients(){
		this.newClients++;
	}

	public void incrementActiveClientsNumber(){
		this.activeClientsNumber++;
	}
	
	public void incrementActiveMembersNumber(){
		this.activeMembersNumber++;
	}
	
	@Override
	public String toString(){		
		// Diagnostic summary; every call decodes the encoded maps again, and the list fields are
		// printed through their own toString.
		String ret = "MemberValue: " + getContactKey();
		ret += "; cn: " + getClientsNumber() + "; acn: " + getActiveClientsNumber() + "; ln:"
				+ getActiveLinesNumber() + "; CT: " + getCareerTitle() + "; PT: " + getPaymentTitle()
				+ "; m: " + getMonth() + "; DV = " + getDownlineVolume() + "; PV: " + getPersonalVolume() + "; CCV: " + getNodeVolume()
				+ "; Bonuses: " + getBonusesMap() + "; LVM: " + getLineVolumeMap()
				+ "; PGU: " + personalGroupUsers + "; Generations: " + generations + "; LineNr: "+lineNumbers
				+ "; Line volume PhoneCodesMap: " + getLineVolumeMap() + "; Qualified lines: " + getQualifiedLinesMap();
		return ret;	
	}
	
	public Integer getLevel(){
		return level;
	}
	
	public void setLevel(Integer level){
		this.level = level;
	}
	
	public Integer getLine(){
		return line;
	}
	
	public void setLine(Integer line){
		this.line = line;
	}
	
	public void setLevelsVolumeMap(Map<String, Double> levelsVolumeMap){
		this.levelsVolumeMap = Utils.encodeNumberParams(levelsVolumeMap);
	}
	
	public Map<String, Double> getLevelsVolumeMap(){
		return Utils.decodeNumberParams(levelsVolumeMap);
	}
	
	public void setGenerationsVolumeMap(Map<String, Double> generationsVolumeMap){
		this.generationsVolumeMap = Utils.encodeNumberParams(generationsVolumeMap);
	}
	
	public Map<String, Double> getGenerationsVolumeMap(){
		return Utils.decodeNumberParams(generationsVolumeMap);
	}

    public void setLevelsClientsNumberMap(Map<String, Double> levelsCMap){
        this.levelsClientsNumberMap = Utils.encodeNumberParams(levelsCMap);
    }

    public Map<String, Double> getLevelsClientsNumberMap(){
        return Utils.decodeNumberParams(levelsClientsNumberMap);
    }

	public boolean isMember(){
		return member;
	}
	
	public void setMember(boolean mlmMember){
		this.member = mlmMember;
	}

	public void setMembersNumber(int membersNumber) {
		this.membersNumber = membersNumber;
	}

	public int getMembersNumber() {
		return membersNumber;
	}

	public void setActiveMembersNumber(int activeMembersNumber) {
		this.activeMembersNumber = activeMembersNumber;
	}

	public int getActiveMembersNumber() {
		return activeMembersNumber;
	}

	public int getNewClients() {
		return newClients;
	}

	public int getNewMembers() {
		return newMembers;
	}

	public void setNewClients(int newClients) {
		this.newClients = newClients;
	}

	public void setNewMembers(int newMembers) {
			this.newMembers = newMembers;
		}

	public List<String> getPersonalGroupUsers() {
		return personalGroupUsers;
	}

	public void setPersonalGroupUsers(List<String> personalGroupUsers) {
		this.personalGroupUsers = personalGroupUsers;
	}

	public List<String> getGenerations() {
		return generations;
	}

	public void setGenerations(List<String> generations) {
		this.generations = generations;
	}

	public int getTotalClientsNumber() {
		return totalClientsNumber;
	}

	public void setTotalClientsNumber(int totalClientsNumber) {
		this.totalClientsNumber = totalClientsNumber;
	}

	public int getTotalActiveClientsNumber() {
		return totalActiveClientsNumber;
	}

	public void setTotalActiveClientsNumber(int totalActiveClientsNumber) {
		this.totalActiveClientsNumber = totalActiveClientsNumber;
	}

	public int getTotalMembersNumber() {
		return totalMembersNumber;
	}

	public void setTotalMembersNumber(int totalMembers) {
		this.totalMembersNumber = totalMembers;
	}

	public int getTotalActiveMembersNumber() {
		return totalActiveMembersNumber;
	}

	public void setTotalActiveMembersNumber(int totalActiveMembers) {
		this.totalActiveMembersNumber = totalActiveMembers;
	}

	public int getTotalNewMembers() {
		return totalNewMembers;
	}

	public void setTotalNewMembers(int totalNewMembers) {
		this.totalNewMembers = totalNewMembers;
	}

	public int getTotalNewClients() {
		return totalNewClients;
	}

	public void setTotalNewClients(int totalNewClients) {
		this.totalNewClients = totalNewClients;
	}

	/**
	 * contact must not be null, because it is dereferenced on the first line. The result is
	 * inactive, has every counter and volume at zero, holds empty encoded maps, has both titles
	 * set to "QM", and has registered and enrolled both equal to the contact's creation time.
	 */
	public static EMLMMemberModel createStubMember(EContactModel contact, String month){
		// The parent comes from the contact's directTreeParent association, and whatever that
		// returns, null included, is passed unchanged to setParentKey.
		String parentKey = contact.readAssociationValue("directTreeParent");

		EMLMMemberModel ret = new EMLMMemberModel();
		ret.setContactKey(contact.getKey());
		ret.setParentKey(parentKey);
		ret.setMonth(month);
		ret.setActive(false);
		ret.setActiveClientsNumber(0);
		ret.setActiveLinesNumber(0);
		ret.setClientsNumber(0);
		// Encoding empty maps now means each map column starts as stored text for an empty map
		// instead of being unset.
		ret.setClientVolumeMap(new HashMap<String, Double>());
		ret.setBonusesMap(new HashMap<String, Double>());
		// Zero values go through the normalising setters like any other value, so downlineVolume
		// is non-null from the start.
		ret.setDownlineVolume(0.0);
		ret.setLineVolumeMap(new HashMap<String, String>());
		ret.setPersonalVolume(0.0);
		ret.setPersonalVolumeMap(new HashMap<String, String>());
		ret.setOneTimeBonusesMap(new HashMap<String, Double>());
		ret.setQualifiedLinesMap(new HashMap<String, String>());
		ret.setNodeVolume(0.0);
		ret.setContact(contact);
		ret.setPaymentTitle("QM");
		ret.setCareerTitle("QM");

		if(ret.getContact() != null) {
			// Enrollment starts equal to registration, which is the contact's creation time.
			ret.setRegistered(ret.getContact().getCreationTime());
			ret.setEnrolled(ret.getRegistered());
			String resEnrollDate = ret.getContact().getReservedDataMap().get(RESERVED_DATA_ENROLLED);
		}

		return ret;
	}
	
	/**
	 * Entries in lineNumbers are read as "customerKey<>line". The first entry that starts with
	 * customerKey followed by "<>" wins, and the text after the first "<>" is parsed. Example: "K7<>3" gives 3. A
	 * null list, a null key, or no matching entry gives null.
	 */
	public Integer readLine(String customerKey){
		List<String> lineNumbers = getLineNumbers();
		if(lineNumbers != null && customerKey != null){
			for(String line: lineNumbers){
				// Appending "<>" to the key before matching keeps key K7 from matching an entry
				// that belongs to K71.
				if(line != null && line.startsWith(customerKey + "<>")){
					String[] decomposedLine = line.split("<>");
					// split cuts at every "<>", so "K7<>3" gives [K7, 3], and index 1 is the text
					// between the first separator and any second one.
					return ParserUtils.toInt(decomposedLine[1]);
				}
			}
		}
		return null;
	}

	public double getIncome() {
		return income;
	}

	public void setIncome(double income) {
		this.income = income;
	}

	@Override
	public String getVisualId(){
    	// Uses the contact's name when a contact is attached, as it is after createStubMember;
    	// otherwise it falls back to the inherited visual id.
    	return contact == null ? super.getVisualId() : contact.getName();
	}
	
}
