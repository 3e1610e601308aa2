/*
 * Carries one detailed log entry: request context, app, user, request id, source location, URL and
 * query, user agent, client IP, message, level, component, server info and creation time. It is a
 * plain bean outside the EObjectModel hierarchy. Two static methods describe it as a table row:
 * toMapFields turns an entry into a map of column values and toSchemaFields gives the column
 * types, both using the same fourteen keys. toPrettyString gives a short text form and toString a
 * longer one.
 */
package biz.talrenor.platform.generic.shared.entities;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EBigQueryDetailedObjectModel {

	private String context;
	private String appId;
	private String userName;
	private String requestId;
	private String classLocation;
	private String requestURL;
	private String requestQuery;
	private String userAgent;
	private String ip;
	private String message;
	private String logLevel;
	private String component;
	private String serverInfo;
	
	private Date creationTime;
	
	public EBigQueryDetailedObjectModel() {
		
	}

	public String getServerInfo() {
		return this.serverInfo;
	}
	
	public void setServerInfo(String serverInfo) {
		this.serverInfo = serverInfo;
	}
	
	public String getContext() {
		return this.context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getAppId() {
		return this.appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRequestId() {
		return this.requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getClassLocation() {
		return this.classLocation;
	}

	public void setClassLocation(String classLocation) {
		this.classLocation = classLocation;
	}

	public String getRequestURL() {
		return this.requestURL;
	}

	public void setRequestURL(String requestURL) {
		this.requestURL = requestURL;
	}

	public String getUserAgent() {
		return this.userAgent;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	public String getIp() {
		return this.ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMessage() {
		return this.message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLogLevel() {
		return this.logLevel;
	}

	public void setLogLevel(String logLevel) {
		this.logLevel = logLevel;
	}
	
	public String getRequestQuery() {
		return this.requestQuery;
	}
	
	public void setRequestQuery(String requestQuery) {
		this.requestQuery = requestQuery;
	}
	
	public String getComponent() {
		return this.component;
	}
	
	public void setComponent(String component) {
		this.component = component;
	}
	
	public Date getCreationTime() {
		return this.creationTime;
	}
	
	public void setCreationTime(Date creationTime) {
		this.creationTime = creationTime;
	} 
	
	/**
	 * Builds a summary of level, app id, IP, context, user name and request id separated by "; ",
	 * then puts the message on a new line after a tab. A null field is appended as the text "null"
	 * by StringBuilder.
	 */
	public String toPrettyString() {
		StringBuilder messageBuilder = new StringBuilder();
		messageBuilder.append(this.logLevel).append("; ")
			.append(this.appId).append("; ")
			.append(this.ip).append("; ")
			.append(this.context).append("; ")
			.append(this.userName).append("; ")
			.append(this.requestId).append("\n\t")
			.append(this.message);
		return messageBuilder.toString();
	}

	@Override
	public String toString() {
		return "EBigQueryObjectModel [context=" + this.context + ", appId=" + this.appId + ", userName=" + this.userName 
				+ ", requestId=" + this.requestId + ", classLocation=" + this.classLocation + ", requestURL=" + this.requestURL
				+ ", requestQuery=" + this.requestQuery + ", userAgent=" + this.userAgent + ", ip=" + this.ip 
				+ ", message=" + this.message + ", logLevel=" + this.logLevel + "]\n";
	}
	
	/**
	 * Maps an entry to column values. The keys "requestID" and "loglevel" differ in case from the
	 * field names and must match those in toSchemaFields; values are taken as they are, nulls
	 * included, and creationTime stays a Date. A null log argument throws NullPointerException at
	 * the first getter.
	 */
	public static Map<String, Object> toMapFields(EBigQueryDetailedObjectModel log) {
		Map<String, Object> logMap = new HashMap<String, Object>();
		
		logMap.put("context", log.getContext());
		logMap.put("appId", log.getAppId());
		logMap.put("userName", log.getUserName());
		logMap.put("requestID", log.getRequestId());
		logMap.put("classLocation", log.getClassLocation());
		logMap.put("requestURL", log.getRequestURL());
		logMap.put("requestQuery", log.getRequestQuery());
		logMap.put("userAgent", log.getUserAgent());
		logMap.put("ip", log.getIp());
		logMap.put("message", log.getMessage());
		logMap.put("loglevel", log.getLogLevel());
		logMap.put("creationTime", log.getCreationTime());
		logMap.put("component", log.getComponent());
		logMap.put("serverInfo", log.getServerInfo());
		return logMap;
	}
	
	/**
	 * Declares every column as "STRING"; its key set equals that of toMapFields, so a new field
	 * has to be added to both maps.
	 */
	public static Map<String, String> toSchemaFields() {
		Map<String, String> fieldsMap = new HashMap<String, String>();

		fieldsMap.put("context", "STRING");
		fieldsMap.put("appId", "STRING");
		fieldsMap.put("userName", "STRING");
		fieldsMap.put("requestID", "STRING");
		fieldsMap.put("classLocation", "STRING");
		fieldsMap.put("requestURL", "STRING");
		fieldsMap.put("requestQuery", "STRING");
		fieldsMap.put("userAgent", "STRING");
		fieldsMap.put("ip", "STRING");
		fieldsMap.put("message", "STRING");
		fieldsMap.put("loglevel", "STRING");
		fieldsMap.put("creationTime", "STRING");
		fieldsMap.put("component", "STRING");
		fieldsMap.put("serverInfo", "STRING");

		return fieldsMap;
	}
	
}
