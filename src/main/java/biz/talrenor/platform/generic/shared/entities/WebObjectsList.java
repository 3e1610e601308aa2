/*
 * Bundles five separate lists of web content models into one object so they can travel together
 * over GWT RPC or Java serialization. Every field starts null, setters store the list they are
 * given, and getters return that same list.
 */
package biz.talrenor.platform.generic.shared.entities;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.List;

/**
 * Implements both marker interfaces, so the object can be sent through GWT RPC and through
 * standard Java serialization.
 */
public class WebObjectsList implements IsSerializable, Serializable{
	private List<EWebObjectModel> webObjects;
	private List<EWebArticleModel> webArticles;
	private List<EWebPageModel> webPages;
	private List<EWebWidgetModel> webWidgets;
	private List<EWebMenuModel> webMenus;

	public List<EWebObjectModel> getWebObjects() {
		return webObjects;
	}

	public void setWebObjects(List<EWebObjectModel> webObjects) {
		this.webObjects = webObjects;
	}

	public List<EWebArticleModel> getWebArticles() {
		return webArticles;
	}

	public void setWebArticles(List<EWebArticleModel> webArticles) {
		this.webArticles = webArticles;
	}

	public List<EWebPageModel> getWebPages() {
		return webPages;
	}

	public void setWebPages(List<EWebPageModel> webPages) {
		this.webPages = webPages;
	}

	public List<EWebWidgetModel> getWebWidgets() {
		return webWidgets;
	}

	public void setWebWidgets(List<EWebWidgetModel> webWidgets) {
		this.webWidgets = webWidgets;
	}

	public List<EWebMenuModel> getWebMenus() {
		return webMenus;
	}

	public void setWebMenus(List<EWebMenuModel> webMenus) {
		this.webMenus = webMenus;
	}
}
