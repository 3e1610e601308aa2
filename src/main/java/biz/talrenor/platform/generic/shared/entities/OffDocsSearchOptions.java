/*
 * Keeps search options per document type: each type maps to an EPublicationsTypeInfoModel holding
 * a two-value years interval and a list of parts. Entries are added through addOptions and read
 * back by type, on top of the module search options this class extends.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.AbstractModuleSearchOptions;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OffDocsSearchOptions extends AbstractModuleSearchOptions implements IsSerializable, Serializable {

	private Map<String, EPublicationsTypeInfoModel> docsOptions;

	public OffDocsSearchOptions() {
		super();
		docsOptions = new HashMap<String, EPublicationsTypeInfoModel>();
	}
	/**
	 * Throws for a null array or one without exactly two years before touching the map. A second
	 * call for the same docsType replaces the earlier entry, and incProtIdIds is stored as given.
	 */
	public void addOptions(String docsType, String[] yearsValues,
			List<String> incProtIdIds) {
		if (yearsValues == null) {
			throw new NullPointerException("yearsInterval cannot be null !");
		}
		if (yearsValues.length != 2) {
			throw new IllegalArgumentException("yearsInterval must have exactly 2 elements !");
		}
		EPublicationsTypeInfoModel model = new EPublicationsTypeInfoModel();
		model.setStringParts(incProtIdIds);
		model.setYears(yearsValues);
		docsOptions.put(docsType, model);
	}

	/**
	 * A null type returns null, but a type never passed to addOptions makes docsOptions.get return
	 * null, and the call then throws NullPointerException.
	 */
	public String[] getYearsForDocType(String whatDocType) {
		if (whatDocType == null) {
			return null;
		}
		return docsOptions.get(whatDocType).generateVecYears();
	}

	/**
	 * Follows the same lookup rule as getYearsForDocType, including the exception for an unknown
	 * type.
	 */
	public List<String> getPartsForDocType(String whatDocType) {
		if (whatDocType == null) {
			return null;
		}
		return docsOptions.get(whatDocType).generateListParts();
	}

}
