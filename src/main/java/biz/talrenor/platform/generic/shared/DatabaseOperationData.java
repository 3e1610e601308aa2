/*
 * Carries the parameters of one database or search request as a plain bean. It holds the operation
 * name, a JSON payload with its class names, the table and search endpoint, keys, a filter and
 * indexed data. Nothing here checks that the fields fit the chosen operation. Its toString prints
 * every field except the credentials.
 */
package biz.talrenor.platform.generic.shared;

import java.util.List;
import java.util.Map;

public class DatabaseOperationData {
	/**
	 * The operation constants are static but not final, so any code can reassign them.
	 * setOperation accepts any string and does not check it against these values.
	 */
	public static String OPERATION_INSERT = "insert";
	public static String OPERATION_SEARCH = "search";
	public static String OPERATION_GET_BY_KEY = "getByKey";
	public static String OPERATION_GET_BY_KEYS = "getByKeys";
	
	private String operation;
	private String dataJson;
	private String dataClassName;
	private String dataSecondClassName;
	/**
	 * Getters return the stored list and maps themselves, so changes a caller makes to them show
	 * up in this object.
	 */
	private List<String> awsCredentials;
	private String tableName;
	private String cloudSearchEndpoint;
	private String entityKey;
	private String entityName;
	private String queryFilter;
	private FilterModel filterModel;
	private Map<String, Object> indexedData;
	/**
	 * A list of keys, while entityKey holds a single key.
	 */
	private List<String> entityKeys;
	
	public List<String> getEntityKeys() {
		return entityKeys;
	}
	public void setEntityKeys(List<String> entityKeys) {
		this.entityKeys = entityKeys;
	}
	public void setFilterModel(FilterModel filterModel) {
		this.filterModel = filterModel;
	}
	public FilterModel getFilterModel() {
		return filterModel;
	}
	public String getCloudSearchEndpoint() {
		return cloudSearchEndpoint;
	}
	public void setCloudSearchEndpoint(String cloudSearchEndpoint) {
		this.cloudSearchEndpoint = cloudSearchEndpoint;
	}
	public Map<String, Object> getIndexedData() {
		return indexedData;
	}
	public void setIndexedData(Map<String, Object> indexedData) {
		this.indexedData = indexedData;
	}
	public String getEntityKey() {
		return entityKey;
	}
	public void setEntityKey(String entityKey) {
		this.entityKey = entityKey;
	}
	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}
	public String getEntityName() {
		return entityName;
	}
	public String getTableName() {
		return tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public List<String> getAwsCredentials() {
		return awsCredentials;
	}
	public void setAwsCredentials(List<String> awsCredentials) {
		this.awsCredentials = awsCredentials;
	}
	public String getOperation() {
		return operation;
	}
	public void setOperation(String operation) {
		this.operation = operation;
	}
	public String getDataJson() {
		return dataJson;
	}
	public void setDataJson(String dataJson) {
		this.dataJson = dataJson;
	}
	public String getDataClassName() {
		return dataClassName;
	}
	public void setDataClassName(String dataClassName) {
		this.dataClassName = dataClassName;
	}
	public String getDataSecondClassName() {
		return dataSecondClassName;
	}
	public void setDataSecondClassName(String dataSecondClassName) {
		this.dataSecondClassName = dataSecondClassName;
	}
	public void setQueryFilter(String queryFilter) {
		this.queryFilter = queryFilter;
	}
	public String getQueryFilter() {
		return queryFilter;
	}
	/**
	 * Prints "[hidden]" in place of the credentials when they are set and null when they are not.
	 * dataJson, indexedData and the filter (through its own toString) are printed in full.
	 */
	@Override
	public String toString() {
		return "DatabaseOperationData [operation=" + operation + ", dataJson=" + dataJson + ", dataClassName=" + dataClassName + ", dataSecondClassName="
				+ dataSecondClassName + ", awsCredentials=" + (awsCredentials == null ? null : "[hidden]") + ", tableName=" + tableName + ", cloudSearchEndpoint=" + cloudSearchEndpoint
				+ ", entityKey=" + entityKey + ", entityName=" + entityName + ", queryFilter=" + queryFilter + ", filterModel=" + filterModel + ", indexedData="
				+ indexedData + ", entityKeys=" + entityKeys + "]";
	}
}
