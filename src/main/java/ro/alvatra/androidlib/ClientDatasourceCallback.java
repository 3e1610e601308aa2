/*
 * Receives a data source result: the object list on success, or the error on failure.
 */
package ro.alvatra.androidlib;

import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

public interface ClientDatasourceCallback {

    public void onDataRetrieved(ObjectModelList data);
    public void onDataRetrieveError(Throwable error);
}
