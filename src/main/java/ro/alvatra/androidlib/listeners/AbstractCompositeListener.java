/*
 * Base for fan-out listeners: subclasses implement a listener interface and forward each callback
 * to every listener held in the shared list.
 */
package ro.alvatra.androidlib.listeners;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractCompositeListener<I> {
    /**
     * LinkedList keeps registration order; a listener added twice is called twice, and remove
     * drops only the first equal entry.
     */
    protected List<I> registeredListeners = new LinkedList<>();

    public void registerListener(I listener) {
        registeredListeners.add(listener);
    }

    public void removeListener(I listener) {
        registeredListeners.remove(listener);
    }
}
