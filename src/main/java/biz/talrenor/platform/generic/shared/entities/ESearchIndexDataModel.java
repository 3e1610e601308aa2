package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.EGeoPointModel;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

import java.util.Date;

/**
 * The search index entry of an object: its free-text keywords (field terms stay in
 * keyWordsList), an optional position and a date to search by.
 */
@FatTableEntityName(name = "SearchIndexData")
public class ESearchIndexDataModel extends EObjectModel {

	private String keywords;
	private EGeoPointModel location;
	private Date date1;

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public EGeoPointModel getLocation() {
		return location;
	}

	public void setLocation(EGeoPointModel location) {
		this.location = location;
	}

	public Date getDate1() {
		return date1;
	}

	public void setDate1(Date date1) {
		this.date1 = date1;
	}
}
