package biz.talrenor.platform.generic.shared.entities;

import java.util.List;

/**
 * Interface which should be implemented by all real time value models
 */
public interface IRealTimeValueModel {

	/**
	 * Sets value key
	 * 
	 * @param key
	 *            as string
	 */
	void setValueKey(String key);

	/**
	 * Gets value key
	 * 
	 * @return valueKey string
	 */
	String getValueKey();
	
	/**
	 * Sets list of real time values
	 * 
	 * @param list
	 *            of values as strings
	 */
	void setValueList(List<String> list);

	/**
	 * Gets list of real time values
	 * 
	 * @return list of values as strings
	 */
	List<String> getValueList();
	
	/**
	 * Sets list of names of real time values
	 * 
	 * @param list
	 *            of value names as strings
	 */
	void setValueNames(List<String> list);
	
	/**
	 * Gets list of names of real time values
	 * 
	 * @return list of value names as strings
	 */
	List<String> getValueNames();	
}
