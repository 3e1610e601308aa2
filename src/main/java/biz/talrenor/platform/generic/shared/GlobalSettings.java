/*
 * A deprecated GWT-serializable holder for application-wide settings: the app settings entity, the
 * domain user group, logo references, news text and link, a broadcast message for guests, a
 * clients offer, and custom parameters. It holds state only, with plain getters and setters, and
 * no code here checks or derives any value.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EAppSettingsModel;
import biz.talrenor.platform.generic.shared.entities.EUserGroupModel;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;

/**
 * Настройки приложения
 */
@Deprecated
public class GlobalSettings implements IsSerializable {

	private EAppSettingsModel appSettings;
	/**
	 * Kept separately from the customParams string below. Nothing here keeps the map and the
	 * string in step, so callers must update both.
	 */
	private HashMap<String, String> customParamsMap;
	private String clientsOffer;
	private String appLogoSmall;
	private String appLogo;
	private String newsText;
	private String newsLink;
	private String guestsBroadcastMessage;
	private EUserGroupModel domain;
	private String customParams;

	public String getGuestsBroadcastMessage() {
		return guestsBroadcastMessage;
	}
	public void setGuestsBroadcastMessage(String guestsBroadcastMessage) {
		this.guestsBroadcastMessage = guestsBroadcastMessage;
	}
	public String getNewsText() {
		return newsText;
	}
	public String getNewsLink() {
		return newsLink;
	}
	public void setNewsText(String newsText) {
		this.newsText = newsText;
	}
	public void setNewsLink(String newsLink) {
		this.newsLink = newsLink;
	}
	public String getAppLogo() {
		return appLogo;
	}
	public void setAppLogo(String appLogo) {
		this.appLogo = appLogo;
	}
	public String getAppLogoSmall() {
		return appLogoSmall;
	}
	public void setAppLogoSmall(String appLogoSmall) {
		this.appLogoSmall = appLogoSmall;
	}
	public String getClientsOffer() {
		return clientsOffer;
	}
	public void setClientsOffer(String clientsOffer) {
		this.clientsOffer = clientsOffer;
	}

	public EAppSettingsModel getAppSettings() {
		return appSettings;
	}

	public void setAppSettings(EAppSettingsModel appSettings) {
		this.appSettings = appSettings;
	}

	public EUserGroupModel getDomain() {
		return domain;
	}

	public void setDomain(EUserGroupModel domain) {
		this.domain = domain;
	}

	public String getCustomParams() {
		return customParams;
	}

	public void setCustomParams(String customParams) {
		this.customParams = customParams;
	}

	/**
	 * Returns the stored map itself, so changes made by the caller show up in this settings
	 * object.
	 */
	public HashMap<String, String> getCustomParamsMap() {
		return customParamsMap;
	}
	
	public void setCustomParamsMap(HashMap<String, String> customParamsMap) {
		this.customParamsMap = customParamsMap;
	}
	
}
