/*
 * Wraps a string array as a model object whose key is the array's identity hash code followed by
 * "r", so the key depends on the array instance, not its contents.
 */
package biz.talrenor.platform.generic.shared.entities;

import java.util.Arrays;

public class ETupleModel extends EObjectModel {

	public ETupleModel() {
		super();
	}

	public String tuple[];

	public ETupleModel(String[] tuple) {
		super();
		setKey(tuple.hashCode() + "r");
		this.tuple = tuple;
	}

	@Override
	public String toString() {
		return "ETupleModel [tuple=" + Arrays.toString(tuple) + "]";
	}

}
