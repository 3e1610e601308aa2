/*
 * Holds an ordered list of string-array tuples and converts it to and from delimited text, so it
 * can be stored as one string and sent over GWT RPC. transformToString writes each element
 * followed by the tuple delimiter, and each tuple followed by the list delimiter.
 * updateToupleListFromString splits that text back into tuples. The static datastore helpers wrap
 * the text with a size prefix and a "<tuple>" separator.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.Utils;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ETupleList implements IsSerializable, Serializable {

	private int size;
	private List<String[]> list;

	public static final String DEFAULT_TUPLE_DELIM = "<T>";
	public static final String DEFAULT_LIST_DELIM = "<L>";

	public ETupleList(int size) {
		super();
		this.size = size;
	}

	public ETupleList() {
		this(5);
	}

	public int getSize() {
		return size;
	}

	/**
	 * A null list is ignored, whereas addTuple(String...) stores a null entry. Otherwise the
	 * elements are copied into a new array, so later changes to the caller's list do not reach the
	 * stored tuple.
	 */
	public void addTuple(List<String> tupleStrList) {
		if (tupleStrList == null) {
			return;
		}
		String result[] = new String[tupleStrList.size()];

		for (int i = 0; i < tupleStrList.size(); i++) {
			result[i] = tupleStrList.get(i);
		}
		addTuple(result);
	}

	public void addTuple(String... tuple) {
		if (list == null) {
			list = new LinkedList<String[]>();
		}
		if (tuple == null) {
			list.add(null);
			return;
		}
		list.add(tuple);
	}

	public void removeTuples(String key) {
		if (list == null) {
			return;
		}
		List<String[]> newList = new LinkedList<String[]>();
		for (String[] el : list) {
			if (!el[0].equals(key)) {
				newList.add(el);
			}
		}
		list = newList;
	}

	/**
	 * Compares contents with Arrays.equals, so every tuple equal element by element is removed,
	 * not only the same array instance.
	 */
	public void removeTuple(String[] strings) {
		if (list == null) {
			return;
		}
		// remove through the iterator so the list is not modified while iterating
		Iterator<String[]> it = list.iterator();
		while (it.hasNext()) {
			if (Arrays.equals(it.next(), strings)) {
				it.remove();
			}
		}
	}

	public void removeTuple(int index) {

		if (list == null) {
			throw new NullPointerException("Tuple list is null!");
		}
		if (list.size() < index) {
			throw new NullPointerException("This list has only " + list.size()
					+ " elements < " + index + "!");
		}
		list.remove(index);
	}

	public String[] getTuple(int index) {
		if (list == null) {
			throw new NullPointerException("Tuple list is null!");
		}
		if (list.size() < index) {
			throw new NullPointerException("This list has only " + list.size()
					+ " elements < " + index + "!");
		}
		return list.get(index);
	}

	public List<String> getTupleAsList(int i) {

		String[] v = getTuple(i);
		List<String> rList = new LinkedList<String>();
		for (String str : v) {
			rList.add(str);
		}
		return rList;
	}

	/**
	 * Appends the delimiter after every element, the last one included: {"a","b"} with "<T>" gives
	 * "a<T>b<T>".
	 */
	public String getTupleAsString(int i, String delim) {
		String[] v = getTuple(i);
		String rStr = "";
		int size = v.length;
		for (int j = 0; j < size; j++) {
			rStr += v[j] + delim;
		}
		return rStr;
	}

	public void addTupleWithDelim(String tuple, String delim) {
		if (tuple == null) {
			list.add(null);
			return;
		}
		addTuple(tuple.split(delim));
	}

	/**
	 * A call with a single String picks this overload over the varargs one, so addTuple("a<T>b")
	 * stores the two-element tuple {"a","b"}.
	 */
	public void addTuple(String tuple) {
		if (tuple == null) {
			list.add(null);
			return;
		}
		addTuple(tuple.split(DEFAULT_TUPLE_DELIM));
	}

	public String getTupleAsString(int i) {
		return getTupleAsString(i, DEFAULT_TUPLE_DELIM);
	}

	public String transformToString(String tupleDelim, String listDelim) {
		if (list == null) {
			return null;
		}
		String res = "";
		for (int i = 0; i < list.size(); i++) {
			res += getTupleAsString(i, tupleDelim) + listDelim;
		}
		return res;
	}

	public String transformToString() {
		if (list == null) {
			return null;
		}
		String res = "";
		for (int i = 0; i < list.size(); i++) {
			res += getTupleAsString(i) + DEFAULT_LIST_DELIM;
		}
		return res;
	}

	public void updateToupleListFromString(String str) {
		updateToupleListFromString(str, DEFAULT_TUPLE_DELIM, DEFAULT_LIST_DELIM);

	}

	/**
	 * Appends the parsed tuples to whatever the list already holds rather than replacing it.
	 * Splitting "a<T>b<T><L>c<T><L>" by "<L>" yields "a<T>b<T>" and "c<T>", and each of those
	 * becomes one tuple. Any NullPointerException raised here sets the list to null before it is
	 * rethrown; this includes the one from a null str.
	 */
	public void updateToupleListFromString(String str, String tupleDelim,
			String listDelim) {

		if (str == null) {
			list = null;
		}

		try {
			String[] tupls = str.split(listDelim);
			for (String tupl : tupls) {
				addTupleWithDelim(tupl, tupleDelim);
			}
		} catch (NullPointerException e) {
			list = null;
			throw e;
		}
	}

	@Override
	public String toString() {
		String res = "Size: " + getListSize() + "\n";
		
		if(list == null) {
			res += " Null";
			return res;
		}
		
		for (String[] tup : list) {
			for (String el : tup) {
				res += ", " + el;
			}
			res += "\n";
		}

		return res;
	}

	/**
	 * Matches on the first element only. Returns null, not an empty list, when key is null, the
	 * list is null, or nothing matches.
	 */
	public List<String[]> getbyKey(String key) {

		if (key == null) {
			return null;
		}
		if (list == null) {
			return null;
		}

		List<String[]> resList = new LinkedList<String[]>();
		for (String[] v : list) {

			if (key.equals(v[0])) {
				resList.add(v);
			}
		}
		if (resList.size() > 0) {
			return resList;
		}

		return null;

	}

	public int getListSize() {
		if(list == null) {
			return 0;
		}
		return list.size();
	}

	/**
	 * Expects "size<tuple>body", for example "5<tuple>a<T>b<T><L>", where arr[0] becomes the size
	 * and arr[1] is parsed as tuple text. Fewer than two parts throws, and a non-numeric prefix
	 * makes Integer.parseInt throw.
	 */
	public static ETupleList obtainTupleListFromDSString(String str) {
		if (str == null) {
			return null;
		}
		String[] arr = str.split("<tuple>");
		if (arr.length < 2) {
			throw new RuntimeException("Incorrect tuple in datastore!");

		}

		int size = Integer.parseInt(arr[0]);

		ETupleList list = new ETupleList(size);
		list.updateToupleListFromString(arr[1]);
		return list;
	}

	/**
	 * Inverse of obtainTupleListFromDSString: a null list or null list contents give null, and a
	 * serialization that Utils.isEmpty flags throws instead of being saved.
	 */
	public static String obtainDSStringFromTupleList(ETupleList dstuple) {
		if (dstuple == null) {
			return null;
		}
		String tupleStr = dstuple.transformToString();

		if (tupleStr == null) {
			return null;
		} else if (Utils.isEmpty(tupleStr)) {
			throw new RuntimeException("Incorrect tuple to save in DS");
		}
		return dstuple.getSize() + "<tuple>" + tupleStr;
	}

	public List<String[]> getList() {
		return list;
	}

	public void setList(List<String[]> list) {
		this.list = list;
	}

	public void setSize(int size) {
		this.size = size;
	}

}
