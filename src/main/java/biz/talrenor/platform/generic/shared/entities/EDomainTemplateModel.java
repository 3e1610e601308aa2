package biz.talrenor.platform.generic.shared.entities;

import java.util.Arrays;
import java.util.List;

/**
 * A template file of a domain, stored as the tuple (name, path).
 */
public class EDomainTemplateModel extends EObjectModel {

	private String name;
	private String path;

	public EDomainTemplateModel(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public List<String> asList() {
		return Arrays.asList(name, path);
	}
}
