/*
 * Holds two token strings, one for documents and one for spreadsheets, in a bean that both GWT RPC
 * and Java serialization can carry; each stays null until its setter is called.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;

public class GoogleServicesTokens implements IsSerializable, Serializable {
	
	private String docsToken = null;
	private String spreadsheetToken = null;
	
	public String getDocsToken() {
		return docsToken;
	}
	public void setDocsToken(String docsToken) {
		this.docsToken = docsToken;
	}

	public String getSpreadsheetToken() {
		return spreadsheetToken;
	}
	public void setSpreadsheetToken(String spreadsheetToken) {
		this.spreadsheetToken = spreadsheetToken;
	}
}
