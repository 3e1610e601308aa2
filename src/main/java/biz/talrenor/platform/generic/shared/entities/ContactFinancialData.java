package biz.talrenor.platform.generic.shared.entities;

import java.util.List;

/**
 * A contact's financial values, as stored on the contact.
 */
public class ContactFinancialData {

	private List<String> values;

	public ContactFinancialData(List<String> values) {
		this.values = values;
	}
}
