/*
 * Summarizes one search taken from an ENotificationModel: who searched (email and IP), the cleaned
 * search text, when, and on which class. It extends ObjectModel rather than EObjectModel and
 * carries no persistence annotations.
 */
package biz.talrenor.platform.generic.shared.entities;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.Date;

public class ESearchInfoModel extends ObjectModel implements IsSerializable, Serializable{
	
	private String email;
	private String ip;
	private String text;
	private Date lastSearchDate;
	private String className;
		
	public ESearchInfoModel(){}
	
	/**
	 * The IP comes from the reserved data map's "IP" entry. The text is the lowercased message
	 * with four status words stripped. not_payer and not_registered are removed before payer and
	 * registered; otherwise a leftover "not_" would remain. For example, "Gold NOT_PAYER" becomes
	 * "gold ". A null message throws NullPointerException.
	 */
	public ESearchInfoModel(ENotificationModel notification){
		this.setKey(notification.getKey());
		this.email = notification.getOwner();
		this.ip = notification.getReservedDataMap().get("IP");
		this.text = 
			notification.getMessage().toLowerCase().
				replace("not_payer", "").replace("payer", "").replace("not_registered", "").replace("registered", "");
		this.lastSearchDate = notification.getDate();
		this.className = notification.getMasterEntityType();
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public Date getLastSearchDate() {
		return lastSearchDate;
	}

	public void setLastSearchDate(Date lastSearchDate) {
		this.lastSearchDate = lastSearchDate;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}
	
}
