/*
 * Describes a scheduled rollover: bid and ask points, name, description, due date, a target, the
 * old and new ids, and a type, each mapped to a generic double, string or date column. Run
 * statistics are not fields; they live in the inherited reserved data map under the
 * RESERVED_DATA_FIELD keys. toEmailString merges those statistics with the fields into an HTML
 * summary. The status constants name the stages pending, running and executed.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.Map;

@FatTableEntityName(name = "Rollover")
public class ERolloverModel extends EObjectModel  implements IsSerializable {

	/**
	 * Status strings; none of them is referenced in this class.
	 */
	public static final String STATUS_PENDING = "pending";
	public static final String STATUS_RUNNING = "running";
	public static final String STATUS_EXECUTED = "executed";
	
	/**
	 * Keys into the reserved data map that toEmailString reads. Each value is cast to String
	 * there, so storing any other type under one of these keys makes that method throw
	 * ClassCastException.
	 */
	public static final String RESERVED_DATA_FIELD_ROLLOVER_DIFFERENCE_PRICE = "rolloverPrice";
	public static final String RESERVED_DATA_FIELD_TOTAL_POSITIONS = "rolloverPositions";
	public static final String RESERVED_DATA_FIELD_TOTAL_ORDERS = "rolloverOrders";
	public static final String RESERVED_DATA_FIELD_TOTAL_AFFECTED_USERS = "rolloverTotalUsers";
	public static final String RESERVED_DATA_FIELD_USERS_LIST = "usersList";
	
	/**
	 * The double columns carry no PersistenceType, unlike the string and date fields.
	 */
	@PersistenceName(columnName="double1")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private double bidPoints;
	
	/**
	 * Following ask points value.
	 */
	@PersistenceName(columnName="double2")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private double askPoints;
	
	@PersistenceName(columnName="string1")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String name;
	
	@PersistenceName(columnName="string5")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String description;
	
	/**
	 * Date when rollover will be started.
	 */
	@PersistenceName(columnName="date1")
	@PersistenceType(columnType="date")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private Date dueDate;
	
	@PersistenceName(columnName="string2")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String targetId;
	
	@PersistenceName(columnName="string3")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String oldId;
	
	@PersistenceName(columnName="string4")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String newId;
	
	@PersistenceName(columnName="string6")
	@PersistenceType(columnType = "string")
	@Persistent
	@ToKeyWordsList(inclusionType=3)
	private String type;
	
	/**
	 * Column names for the fields above. Description uses string5 although it is declared before
	 * targetId, so column numbers do not follow declaration order. Only FIELD_DATE is public, so
	 * it is the only one other classes can use.
	 */
	private static final String FIELD_BID_POINTS = "double1";
	private static final String FIELD_ASK_POINTS = "double2";
	private static final String FIELD_NAME = "string1";
	private static final String FIELD_TARGET_ID = "string2";
	private static final String FIELD_OLD_ID = "string3";
	private static final String FIELD_NEW_ID = "string4";
	private static final String FIELD_DESCRIPTION = "string5";
	private static final String FIELD_TYPE = "string6";
	public static final String FIELD_DATE = "date1";
	
	public double getAskPoints() {
		return askPoints;
	}
	
	public double getBidPoints() {
		return bidPoints;
	}
	
	public void setBidPoints(double bidPoints) {
		this.bidPoints = bidPoints;
	}
	
	public void setAskPoints(double askPoints) {
		this.askPoints = askPoints;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Date getDueDate() {
		return dueDate;
	}
	
	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}
	
	public String getTargetId() {
		return targetId;
	}
	
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}
	
	public String getOldId() {
		return oldId;
	}
	
	public void setOldId(String oldId) {
		this.oldId = oldId;
	}
	
	public String getNewId() {
		return newId;
	}
	
	public void setNewId(String newId) {
		this.newId = newId;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Returns the name, so a rollover without a name has a null visual id.
	 */
	@Override
	public String getVisualId() {
		return  this.getName();
	}

	/**
	 * Builds an HTML fragment: each line ends with <br>, the old and new ids are joined with "; ",
	 * and the due date prints through Date.toString. The five statistics come from the reserved
	 * data map, and each is passed to ParserUtils.toNonEmptyString with "NA" as the fallback. A
	 * null map throws NullPointerException at the first lookup.
	 */
	public String toEmailString() {
		// A raw Map, which is why each lookup below needs a cast to String.
		Map reservedDataMap = this.getReservedDataMap();
		
		return "Rollover name: "+this.getName()+"<br>" +
				"Owner: "+this.getOwner()+"<br>" +
				"Rollover type: "+this.getType()+"<br>" +
				"Rollover target: "+this.getTargetId()+"<br>" +
				"Rollover instrument ids: "+this.getOldId()+"; "+this.getNewId()+"<br>" +
				"Rollover date: "+this.getDueDate()+"<br>" +
				"Quote difference: "+ParserUtils.toNonEmptyString((String) reservedDataMap.get(RESERVED_DATA_FIELD_ROLLOVER_DIFFERENCE_PRICE), "NA")+"<br>" +
				"Total positions: "+ParserUtils.toNonEmptyString((String) reservedDataMap.get(RESERVED_DATA_FIELD_TOTAL_POSITIONS), "NA")+"<br>" +
				"Total orders: "+ParserUtils.toNonEmptyString((String) reservedDataMap.get(RESERVED_DATA_FIELD_TOTAL_ORDERS), "NA")+"<br>" +
				"Total users: "+ParserUtils.toNonEmptyString((String) reservedDataMap.get(RESERVED_DATA_FIELD_TOTAL_AFFECTED_USERS), "NA")+"<br>" +
				"Users list: "+ParserUtils.toNonEmptyString((String) reservedDataMap.get(RESERVED_DATA_FIELD_USERS_LIST), "NA")+"<br>";
	}
	
	/**
	 * Leaves out the bid and ask points and the type.
	 */
	@Override
	public String toString() {
		return "ERolloverModel [creationTime= "+getCreationTime()+", name=" + name + ", dueDate=" + dueDate
				+ ", targetId=" + targetId + ", oldId=" + oldId + ", newId="
				+ newId + ", description=" + description + "]\n";
	}

	
}
