/*
 * Static helpers that create HashMaps and read or write them while tolerating a null map or a null
 * value; newNotNullMap always returns a new HashMap.
 */
package biz.talrenor.platform.generic.shared;

import java.util.HashMap;
import java.util.Map;

public class MapUtil {
	
	public static <K, V> Map<K, V> newMap(K key, V defaultValue) {
		Map<K, V> ret = new HashMap<K, V>();
		ret.put(key, defaultValue);
		return ret;
	}
	
	public static <K, V> Map<K, V> newMap() {
		Map<K, V> ret = new HashMap<K, V>();
		return ret;
	}
	
	public static <K, V> HashMap<K, V> newNotNullMap(Map<K, V> map) {
		if (map == null) {
			return new HashMap<K, V>();
		}
		return new HashMap<K, V>(map);
	}

	public static <K, V> V getSafe(K key, Map<K, V> source) {
		V ret = (source == null)? null : source.get(key);
		return ret;
	}
	
	/**
	 * A key mapped to null also yields defaultValue, not only a missing key or a null map.
	 */
	public static <K, V> V getSafe(K key, V defaultValue, Map<K, V> source) {
		if (source == null) {
			return defaultValue;
		}
		V ret = source.get(key);
		return ret == null? defaultValue : ret;
	}
	
	/**
	 * Null values are skipped, leaving any existing entry unchanged.
	 */
	public static <K, V> void putIfNotNull(K key, V value, Map<K, V> target) {
		if (value != null) {
			target.put(key, value);
		}
	}

}
