/*
 * Abstract holder for an application's configuration: code name, ID, module IDs, links, documents
 * folder, logo, footer HTML and two display flags, each with a plain getter and setter.
 * getApplicationWebObjects and loadAdditionalCSS have default bodies that return null and do
 * nothing. They are not final, so subclasses can override them.
 */
package biz.talrenor.platform.generic.shared;

import java.util.List;

public abstract class ApplicationBase {
    private String appCodeName;
    /**
     * By default the loading slider is shown and desktop override is off, until a setter changes
     * them.
     */
    private boolean showLoadingSlider = true;
    private boolean overrideDesktop = false;
    private String documentsFolder;
    private String logoPath, logoLink, footerHtmlText;
    private List<String> modulesIDs;
    private List<String> links;
    private String appID;

    /**
     * Leaves modulesIDs, links, appID and every string field null.
     */
    public ApplicationBase() {
    }

    /**
     * The lists are stored by reference, so later changes the caller makes to them show through
     * the getters.
     */
    public ApplicationBase(List<String> modulesIDs, List<String> links, String appID) {
	this.modulesIDs = modulesIDs;
	this.links = links;
	this.appID = appID;
    }

    public boolean isOverrideDesktop() {
	return overrideDesktop;
    }

    public void setOverrideDesktop(boolean overrideDesktop) {
	this.overrideDesktop = overrideDesktop;
    }

    public String getAppCodeName() {
	return appCodeName;
    }

    public void setAppCodeName(String appCodeName) {
	this.appCodeName = appCodeName;
    }

    public String getDocumentsFolder() {
	return documentsFolder;
    }

    public void setDocumentsFolder(String documentsFolder) {
	this.documentsFolder = documentsFolder;
    }

    public String getLogoPath() {
	return logoPath;
    }

    public void setLogoPath(String logoPath) {
	this.logoPath = logoPath;
    }

    public String getLogoLink() {
	return logoLink;
    }

    public void setLogoLink(String logoLink) {
	this.logoLink = logoLink;
    }

    public String getFooterHtmlText() {
	return footerHtmlText;
    }

    public void setFooterHtmlText(String footerHtmlText) {
	this.footerHtmlText = footerHtmlText;
    }

    public List<String> getModulesIDs() {
	return modulesIDs;
    }

    public void setModulesIDs(List<String> modulesIDs) {
	this.modulesIDs = modulesIDs;
    }

    public List<String> getLinks() {
	return links;
    }

    public void setLinks(List<String> links) {
	this.links = links;
    }

    public String getAppID() {
	return appID;
    }

    public void setAppID(String appID) {
	this.appID = appID;
    }

    public boolean isShowLoadingSlider() {
	return showLoadingSlider;
    }

    public void setShowLoadingSlider(boolean showLoadingSlider) {
	this.showLoadingSlider = showLoadingSlider;
    }

    /**
     * The base version returns null, so callers get no FilterModel unless a subclass overrides it.
     */
    public FilterModel getApplicationWebObjects() {
	return null;
    }

    public void loadAdditionalCSS() {
    };
}
