/*
 * Wraps a String-to-String map from label id to label text in a serializable object whose
 * accessors delegate straight to that map. getLabelsMap, getLabelsAsSet and, for a non-empty map,
 * getKeys return the map itself or its live views, so changes made through them reach this object.
 * equals and hashCode look only at the map.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Labels implements IsSerializable, Serializable {

	private Map<String, String> labelsMap;
	
	public Labels() {
		labelsMap = new HashMap<String, String>();
	}
	
	public Labels(Labels labels) {
		// Copies the source's entries into a new HashMap, so later puts or removes on either
		// object do not reach the other.
		this.labelsMap = new HashMap<String, String>(labels.getLabelsMap());
	}
	
	public void put(String labelId, String labelText) {
		labelsMap.put(labelId, labelText);
	}
	
	public String get(String labelId) {
		return labelsMap.get(labelId);
	}
	
	public boolean contains(String labelId) {
		return labelsMap.containsKey(labelId);
	}

	public Map<String, String> getLabelsMap() {
		return labelsMap;
	}

	/**
	 * Keeps the given map by reference, null included; with null, getKeys returns an empty set
	 * while put, get and the other delegates throw.
	 */
	public void setLabelsMap(Map<String, String> labelsMap) {
		this.labelsMap = labelsMap;
	}

	public void remove(String labelId) {
		labelsMap.remove(labelId);
	}

	public void putAll(Labels additional) {
		labelsMap.putAll(additional.getLabelsMap());
	}
	
	public boolean isEmpty() {
		return labelsMap.isEmpty();
	}

	public Set<String> getKeys() {
		if (labelsMap == null) {
			return new HashSet<String>();
		}
		if (labelsMap.size() == 0) {
			return new HashSet<String>();
		}
		return labelsMap.keySet();
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((labelsMap == null) ? 0 : labelsMap.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Labels other = (Labels) obj;
		if (labelsMap == null) {
			if (other.labelsMap != null)
				return false;
		} else if (!labelsMap.equals(other.labelsMap))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "Labels [labelsMap=" + labelsMap + "]";
	}

	public Set<Map.Entry<String, String>> getLabelsAsSet() {
		return labelsMap.entrySet();
	}
}
