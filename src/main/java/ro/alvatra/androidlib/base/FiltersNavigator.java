package ro.alvatra.androidlib.base;

import android.widget.AdapterView;

import biz.talrenor.platform.generic.shared.FilterModel;

import java.util.List;

/**
 * Shows a list's filters outside the list (e.g. in the nav drawer): the list hands over its
 * filters and the listener to call when one is picked, and asks for a filter to be selected.
 */
public abstract class FiltersNavigator {

    private List<FilterModel> filters;
    private AdapterView.OnItemClickListener filterClickListener;

    public abstract void onSelectFilter(int filterIndex);

    /**
     * Called once the filters and the listener are set.
     */
    public abstract void notifySetupComplete();

    public List<FilterModel> getFilters() {
        return filters;
    }

    public void setFilters(List<FilterModel> filters) {
        this.filters = filters;
    }

    public AdapterView.OnItemClickListener getFilterClickListener() {
        return filterClickListener;
    }

    public void setFilterClickListener(AdapterView.OnItemClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }
}
