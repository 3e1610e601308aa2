/*
 * Serves an in-memory list through the AbstractClientDatasource callback instead of fetching data.
 * retrieveObjects wraps the list in an ObjectModelList whose ListInfo reports the list size as its
 * maximum count. The whole list comes back as the first page, and any request with a positive
 * offset gets an empty page, so paging ends after one request.
 */
package ro.alvatra.androidlib;

import android.content.Context;

import biz.talrenor.platform.generic.shared.ListInfo;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * represents a static client datasource
 *
 */
public class StaticClientDatasource<O extends ObjectModel> extends AbstractClientDatasource {
	
	private List<O> entities = new ArrayList<O>();
	
	public StaticClientDatasource(Context activityContext) {
		super(null, activityContext);
	}
	
	/**
	 * rewrite/ replace entire data
	 * @param entities
	 */
	public void setEntities(List<O> entities) {
		// The list is kept by reference, so later changes the caller makes to it appear in the
		// next retrieveObjects.
		this.entities = entities;
	}
	
	public List<O> getEntities() {
		return entities;
	}

	@Override
	public void retrieveObjects(ClientDatasourceCallback callback) {
		ObjectModelList entityModelList = new ObjectModelList();
		
		ListInfo li = new ListInfo();
		li.setMaxCount(entities.size());
		
		entityModelList.setDocFilter(null);
		entityModelList.setListInfo(li);
		
		// Example: with 30 entities and a filter offset of 20, the result is empty with offset 20
		// and max count 30; with no filter or offset 0, all 30 come back at offset 0.
		if (getFilterModel() != null && getFilterModel().getOffset() > 0) {
			entityModelList.setEntities(new LinkedList<ObjectModel>());  // all data is returned with the first page
			li.setOffset(getFilterModel().getOffset());
		} else {
			// The raw cast hands the typed list over as a list of ObjectModel without copying it.
			entityModelList.setEntities((List) entities);
			li.setOffset(0);
		}
		
		callback.onDataRetrieved(entityModelList);
	}
}
