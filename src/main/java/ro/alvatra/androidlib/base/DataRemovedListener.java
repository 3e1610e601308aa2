/*
 * Callback receiving the list of ObjectModel items that were removed.
 */
package ro.alvatra.androidlib.base;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

public interface DataRemovedListener {

	void onDataRemoved(List<ObjectModel> dataList);

}
