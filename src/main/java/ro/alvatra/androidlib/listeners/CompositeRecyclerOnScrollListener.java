/*
 * Relays RecyclerView scroll events to a list of registered scroll listeners in registration
 * order. RecyclerView.OnScrollListener is an abstract class, so this extends it directly and keeps
 * its own list instead of using the generic composite base.
 */
package ro.alvatra.androidlib.listeners;

import android.support.v7.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public class CompositeRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    protected List<RecyclerView.OnScrollListener> registeredListeners = new LinkedList<>();

    public void registerListener(RecyclerView.OnScrollListener listener) {
        registeredListeners.add(listener);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The base class callback runs first, then each registered listener gets the same recycler
        // view and state.
        super.onScrollStateChanged(recyclerView, newState);
        for (RecyclerView.OnScrollListener listener : registeredListeners) {
            listener.onScrollStateChanged(recyclerView, newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        for (RecyclerView.OnScrollListener listener : registeredListeners) {
            listener.onScrolled(recyclerView, dx, dy);
        }
    }
}
