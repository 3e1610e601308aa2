/*
 * Combines several list scroll listeners behind the single listener a list view accepts; both
 * scroll-state changes and scroll positions are relayed unchanged to every registered listener in
 * registration order.
 */
package ro.alvatra.androidlib.listeners;

import android.widget.AbsListView;

public class CompositeOnScrollListener extends AbstractCompositeListener<AbsListView.OnScrollListener> implements AbsListView.OnScrollListener {
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener listener : registeredListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        for (AbsListView.OnScrollListener listener : registeredListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
