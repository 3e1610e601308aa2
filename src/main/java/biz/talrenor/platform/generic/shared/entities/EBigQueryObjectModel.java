/*
 * Holds one row as parallel arrays, where columns[i] names data[i]. toMap pairs them into a map,
 * which updateDefaultFields reads to fill the owner and creation time, and getVisualId shows the
 * first value.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.ParserUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class EBigQueryObjectModel extends ObjectModel {

	private String[] columns;
	private String[] data;

	public EBigQueryObjectModel() {

	}

	public String[] getColumns() {
		return this.columns;
	}

	public void setColumns(String[] columns) {
		this.columns = columns;
	}

	public String[] getData() {
		return this.data;
	}

	public void setData(String[] data) {
		this.data = data;
	}

	@Override
	public String toString() {
		String logString = "EBigQueryObjectModel: ";
		if (this.data != null) {
			logString += "[";
			for (int i = 0; i < this.data.length; i++)
				logString += this.columns[i] + " = " + this.data[i] + ";";
			logString += "]";
		} else {
			logString += "[]";
		}
		return logString + "\n";
	}
	
	/**
	 * Requires data and columns to be set; the userName column becomes the owner, and the
	 * creationTime column goes through ParserUtils.toLong, with 0L as its second argument, to a
	 * Date read as epoch milliseconds.
	 */
	public void updateDefaultFields() {
		Map<String, String> modMap = toMap(this);
		setOwner(modMap.get("userName"));
		setCreationTime(new Date(ParserUtils.toLong(modMap.get("creationTime"), 0L)));
	}
	
	/**
	 * Pairs columns[i] with data[i] for each data index, so columns must be at least as long as
	 * data; a repeated column name keeps its last value.
	 */
	public static Map<String, String> toMap(EBigQueryObjectModel logModel) {
		Map<String, String> dataMap = new HashMap<String, String>();
		
		for(int i = 0; i < logModel.getData().length; i++) {
			dataMap.put(logModel.getColumns()[i], logModel.getData()[i]);
		}
		return dataMap;
	}

	@Override
	public String getVisualId() {
		if ((this.data != null) && this.data.length > 0)
			return this.data[0];
		return "";
	}

}
