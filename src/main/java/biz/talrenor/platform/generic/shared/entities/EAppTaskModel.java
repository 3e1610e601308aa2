/*
 * Describes one scheduled task stored under the entity name Task: the class to run, its run date,
 * state, retry count, name and parameters. Parameters exist in two forms, the persisted params
 * list of "key=value" strings and paramsMap, which carries no Persistent annotation.
 * generateListParams rebuilds the list from the map and generateMapParams rebuilds the map from
 * the list, so after one form changes, the matching method must run before the other form reflects
 * it.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceName;
import biz.talrenor.platform.generic.shared.annotations.PersistenceType;
import biz.talrenor.platform.generic.shared.annotations.Persistent;
import biz.talrenor.platform.generic.shared.annotations.ToKeyWordsList;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "Task")
public class EAppTaskModel extends EObjectModel implements IsSerializable {

	private static final long serialVersionUID = -4259906754836926233L;

	/**
	 * Values the state field takes; the completed state is stored as "success".
	 */
	public static final String STATE_COMPLETED = "success";
	public static final String STATE_RUNNING = "running";
	public static final String STATE_WAITING = "waiting";
	public static final String STATE_PAUSED = "paused";
	public static final String STATE_ERROR = "error";
	
	public static final String FIELD_TASKCLASSNAME = "string1";
	public static final String FIELD_RUNDATE = "date1";
	public static final String FIELD_STATE = "string2";
	public static final String FIELD_NAME = "string3";
	public static final String FIELD_NORETRIES = "integer1";	
	public static final String FIELD_PARAMS = "list1";
	public static final String FIELD_NOSECONDSINCEREM = "long1";
	
	@Persistent
	@PersistenceName(columnName = FIELD_TASKCLASSNAME)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String taskClassName;

	@Persistent
	@PersistenceName(columnName = FIELD_RUNDATE)
	@PersistenceType(columnType = "date")
	@ToKeyWordsList(inclusionType = 3)
	private Date runDate;

	@Persistent
	@PersistenceName(columnName = FIELD_STATE)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String state;

	@Persistent
	@PersistenceName(columnName = FIELD_PARAMS)
	private List<String> params;
	
	/**
	 * Held as a String even though the column type is integer; a new task starts at "0".
	 */
	@Persistent
	@PersistenceName(columnName = FIELD_NORETRIES)
	@PersistenceType(columnType = "integer")
	@ToKeyWordsList(inclusionType = 3)
	private String noRetries ="0";
	
	@Persistent
	@PersistenceName(columnName = FIELD_NAME)
	@PersistenceType(columnType = "string")
	@ToKeyWordsList(inclusionType = 3)
	private String name;
	
	/**
	 * withMail and paramsMap carry no Persistent annotation, unlike the fields above.
	 */
	private boolean withMail = false;
	
	private Map<String, String> paramsMap;
	
	
	public EAppTaskModel() {
		
	}
	
	public String getTaskClassName() {
		return this.taskClassName;
	}
	
	public void setTaskClassName(String taskClassName) {
		this.taskClassName = taskClassName;
	}
	
	public Date getRunDate() {
		return this.runDate;
	}
	
	public void setRunDate(Date runDate) {
		this.runDate = runDate;
	}
	
	public String getState() {
		return this.state;
	}
	
	public void setState(String state) {
		this.state = state;
	}
	
	public List<String> getParams() {
		return this.params;
	}
	
	public void setParams(List<String> params) {
		this.params = params;
	}
	
	public String getNoRetries() {
		return this.noRetries;
	}
	
	public void setNoRetries(String noRetries) {
		this.noRetries = noRetries;
	}
	
	public boolean isWithMail() {
		return this.withMail;
	}
	
	public void setWithMail(boolean withMail) {
		this.withMail = withMail;
	}
	
	public Map<String, String> getParamsMap() {
		return this.paramsMap;
	}
	
	public void setParamsMap(Map<String, String> taskParams) {
		this.paramsMap = taskParams;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Rebuilds params from paramsMap as "key=value" strings in the map's key iteration order,
	 * replacing any earlier list. A null map is first replaced by an empty HashMap, leaving
	 * paramsMap non-null and params empty. A null value is written as "key=null" by string
	 * concatenation; for example {"a":"1"} gives ["a=1"].
	 */
	public void generateListParams() {
		List<String> listParams = new LinkedList<String>();;
		if (this.paramsMap == null)
			this.paramsMap = new HashMap<String, String>();
		for(String nextKey: this.paramsMap.keySet()) {
			String newParam = nextKey + "=" + this.paramsMap.get(nextKey);
			if (!listParams.contains(newParam)) {
				listParams.add(newParam); 
			}
		}
		this.params = listParams;
	}


	/**
	 * Rebuilds paramsMap from params, replacing the previous map; a null params is first replaced
	 * by an empty list. When a key appears twice the later entry wins, so ["a=1","a=2"] gives
	 * {"a":"2"}.
	 */
	public void generateMapParams() {
		Map<String, String> newParamsMap = new HashMap<String, String>(); 
		if (this.params == null)
			this.params = new LinkedList<String>();
		for(String nextParam: this.params) {
			// split only at the first '=' so values may be empty or contain '='
			String[] nextSplitParam = nextParam.split("=", 2);
			// An entry without '=' maps to an empty value, so "flag" gives {"flag":""}, while
			// "url=x=y" keeps "x=y" as its value.
			newParamsMap.put(nextSplitParam[0], nextSplitParam.length > 1 ? nextSplitParam[1] : "");
		}
		this.paramsMap =  newParamsMap;
	}
	
	/**
	 * The task name serves as the visual id; it is null until setName is called.
	 */
	@Override
	public String getVisualId() {
		return getName();
	}
	
	

	@Override
	public String toString() {
		return "EAppTaskModel [withMail=" + withMail + ", taskClassName=" + taskClassName + ", name=" + name
				+ ", runDate=" + runDate + ", state=" + state + ", params=" + params + ", noRetries=" + noRetries
				+ ", paramsMap=" + paramsMap + "]\n";
	}
	
	
	
}
