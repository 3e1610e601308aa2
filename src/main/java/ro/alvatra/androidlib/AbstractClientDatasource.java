package ro.alvatra.androidlib;

import android.content.Context;

import biz.talrenor.platform.generic.shared.FilterModel;

public abstract class AbstractClientDatasource {
    private FilterModel filterModel;
    private Context context;

    public AbstractClientDatasource(FilterModel filterModel, Context context) {
        this.filterModel = filterModel;
        this.context = context;
    }

    abstract public void retrieveObjects(ClientDatasourceCallback clientDatasourceCallback);

    public FilterModel getFilterModel() {
        return filterModel;
    }

    public void setFilterModel(FilterModel filterModel) {
        this.filterModel = filterModel;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
