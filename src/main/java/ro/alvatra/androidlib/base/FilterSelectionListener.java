/*
 * Callback for a chosen filter; the layout id lets one listener tell apart several filter views.
 */
package ro.alvatra.androidlib.base;

import biz.talrenor.platform.generic.shared.FilterModel;

public interface FilterSelectionListener {

    public void onFilterSelected (int layoutId, FilterModel f);

}
