/*
 * Holds a name, merchant ID and merchant key with plain accessors, and asList packs the three
 * values into a list in that order.
 */
package biz.talrenor.platform.generic.shared.entities;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.LinkedList;
import java.util.List;

public class EPSPModel extends EObjectModel implements IsSerializable {

	private String name;
	private String merchantID;
	private String merchantKey;

	public EPSPModel() {
	}

	public EPSPModel(String name, String merchantID, String merchantKey) {
		this.name = name;
		this.merchantID = merchantID;
		this.merchantKey = merchantKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMerchantID() {
		return merchantID;
	}

	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}

	public String getMerchantKey() {
		return merchantKey;
	}

	public void setMerchantKey(String merchantKey) {
		this.merchantKey = merchantKey;
	}

	/**
	 * Returns null rather than a partial list when name or merchantID is null; merchantKey is
	 * added as it is, so for name "A", ID "1" and no key the result is [A, 1, null].
	 */
	public List<String> asList() {
		List<String> list = new LinkedList<>();
		if (this.name == null) {
			return null;
		}
		if (this.merchantID == null) {
			return null;
		}
		list.add(this.name);
		list.add(this.merchantID);
		list.add(this.merchantKey);

		return list;
	}

	@Override
	public String toString() {
		return "EPSPModel [name=" + name + ", merchantID=" + merchantID + ", merchantKey=" + merchantKey + "]";
	}
}
