/*
 * Converts a list of objects to an ETupleList and back through an IsTupleSerializable. That
 * interface turns one object into one string row, rebuilds an object from a row and gives the row
 * width used to size the new list.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ETupleList;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Serializes a list of pojos into a tuple list
 * 
 * @param <O>
 */
public class ETupleListSerializer<O> {

	private IsTupleSerializable<O> serializable;
	
	public ETupleListSerializer(IsTupleSerializable<O> serializable) {
		this.serializable = serializable;
	}

	public ETupleList update(List<O> objects) {
		// A null or empty input gives null rather than an empty tuple list; objects whose row
		// comes back null are skipped.
		if (objects == null || objects.size() == 0) {
			return null;
		}
		ETupleList tupleList = new ETupleList(serializable.getTupleSize());
		for (O object : objects) {
			String[] strings = serializable.asTuple(object);
			if (strings == null) {
				continue;
			}
			tupleList.addTuple(strings);
		}
		return tupleList;
	}

	public List<O> read(ETupleList list) {
		if (list == null) {
			return null;
		}
		List<O> objectList = new LinkedList<O>();
		for (int i = 0; i < list.getListSize(); i++) {
			String[] tuple = list.getTuple(i);
			// Null or zero-length rows are skipped; whatever createObject returns, null included,
			// is added to the result.
			if (tuple == null || tuple.length <= 0) {
				continue;
			}
			objectList.add(serializable.createObject(tuple));
		}
		return objectList;
	}
	
	/**
	 * 
	 * Serializable object to tuple
	 *
	 * @param <O>
	 */
	public interface IsTupleSerializable<O> {
		
		public String[] asTuple(O object);
		
		public O createObject(String[] tuple);
		
		public int getTupleSize();
		
	}
	
}
