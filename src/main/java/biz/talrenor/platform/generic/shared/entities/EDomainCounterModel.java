package biz.talrenor.platform.generic.shared.entities;

import java.util.Arrays;
import java.util.List;

/**
 * A named counter of a domain, stored as the tuple (name, value).
 */
public class EDomainCounterModel extends EObjectModel {

	private String name;
	private long value;

	public EDomainCounterModel(String name, long value) {
		this.name = name;
		this.value = value;
	}

	public List<String> asList() {
		return Arrays.asList(name, "" + value);
	}
}
