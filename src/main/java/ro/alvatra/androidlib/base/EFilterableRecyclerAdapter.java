/*
 * Recycler adapter that adds text filtering on top of EBaseListViewAdapter, using two lists. Until
 * the first filter pass, every mutator edits the displayed entities directly. That pass copies
 * them into mOriginalValues, and from then on mutators edit only that master list, while the
 * displayed entities hold the last filter result. RFilter's performFiltering builds the matching
 * subset from a copy of the master list, and publishResults installs that subset and notifies.
 * Subclasses tune matching through the protected hooks.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ro.alvatra.androidlib.views.EBaseListViewAdapter;

public abstract class EFilterableRecyclerAdapter<T, H extends EBaseViewHolder<T>> extends EBaseListViewAdapter<T, H> implements Filterable {

    /**
     * Held by the mutators and by performFiltering while they copy or change a list; setEntity,
     * hasEntity and publishResults do not take it.
     */
    private final Object mLock = new Object();
    /**
     * When false, mutators skip notifyDataSetChanged so that several changes can be batched;
     * notifyAllDataChanged sets it back to true.
     */
    private boolean mNotifyOnChange = true;
    /**
     * Null until the first filter pass; once set it is never reset to null, so every later
     * mutation targets it.
     */
    private ArrayList<T> mOriginalValues;
    private EFilterableRecyclerAdapter<T, H>.RFilter mFilter;

    public EFilterableRecyclerAdapter(Context context, List<T> objects) {
        super(context, objects);
    }
    public EFilterableRecyclerAdapter(Context context) {
        super(context);
    }

    /**
     * Once filtering has started, this replaces the master list in place and leaves the shown
     * subset as it is until the filter runs again. Before that, it swaps the displayed entities
     * through the superclass.
     */
    public void setAllEntities(List<T> objects) {
        synchronized (mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.clear();
                this.mOriginalValues.addAll(objects);
            } else {
                super.setEntities(objects);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }



    /**
     * After filtering has started, the new item goes only into the master list, so it appears on
     * screen only after the next filter pass, even though notifyDataSetChanged fires now.
     */
    public void add(T object) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.add(object);
            } else {
                this.getEntities().add(object);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    public void add(int index, T object) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.add(index, object);
            } else {
                this.getEntities().add(index, object);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    /**
     * Replaces the first element whose getKey equals newO's key, skipping elements with a null
     * key. It searches the master list if filtering has started and the displayed entities
     * otherwise. Returns false when no key matches, and never notifies, so the caller must refresh
     * the view.
     */
    @Override
    public boolean setEntity(T newO) {
        List list = mOriginalValues;
        if (mOriginalValues == null) {
            list = getEntities();
        }
        int index = 0;
        for (Object o : list) {
            String key = getKey((T) o);
            if (key != null && key.equals(getKey(newO))) {
                list.set(index, newO);
                return true;
            }
            index++;
        }
        return false;
    }

    @Override
    public boolean hasEntity(T newO) {
        Collection list = this.mOriginalValues;
        if (this.mOriginalValues == null) {
            list = this.getEntities();
        }
        for (Object o : list) {
            if (getKey((T) o).equals(getKey(newO))) {
                return true;
            }
        }
        return false;
    }

    public void addAll(Collection<? extends T> collection) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.addAll(collection);
            } else {
                this.getEntities().addAll(collection);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    public void addAll(T... items) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                Collections.addAll(this.mOriginalValues, items);
            } else {
                Collections.addAll(this.getEntities(), items);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    /**
     * Same effect as add(index, object), with the arguments in the opposite order.
     */
    public void insert(T object, int index) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.add(index, object);
            } else {
                this.getEntities().add(index, object);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    public void remove(T object) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.remove(object);
            } else {
                this.getEntities().remove(object);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }
    public void remove(int index) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.remove(index);
            } else {
                this.getEntities().remove(index);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    public void clear() {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                this.mOriginalValues.clear();
            } else {
                this.getEntities().clear();
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    /**
     * Once filtering has started, only the master list is reordered; the shown subset keeps its
     * order until the next filter pass rebuilds it from the sorted list.
     */
    public void sort(Comparator<? super T> comparator) {
        synchronized (this.mLock) {
            if (this.mOriginalValues != null) {
                Collections.sort(this.mOriginalValues, comparator);
            } else {
                Collections.sort(this.getEntities(), comparator);
            }
        }

        if (this.mNotifyOnChange) {
            this.notifyDataSetChanged();
        }

    }

    /**
     * Notifies unconditionally and turns automatic notification back on, ending a batch begun with
     * setNotifyOnChange(false).
     */
    public void notifyAllDataChanged() {
        super.notifyDataSetChanged();
        this.mNotifyOnChange = true;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.mNotifyOnChange = notifyOnChange;
    }

    @Override
    public Filter getFilter() {
        if (this.mFilter == null) {
            this.mFilter = new EFilterableRecyclerAdapter.RFilter();
        }

        return this.mFilter;
    }

    /**
     * Text each item is matched against; performFiltering lowercases it, so overrides need not.
     */
    protected String getSearchableString(T item) {
        return item.toString();
    }

    /**
     * Regular expression passed to String.split for both the item text and the query; with a
     * single space, runs of spaces yield empty words, which the any-order pass skips.
     */
    protected String getFilterTokenizerRegex() {
        return " ";
    }

    /**
     * The id equals the position, so an id follows the slot rather than the item when the list
     * changes.
     */
    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    /**
     * When true, an item that failed the prefix checks still matches if every query word occurs
     * inside one of its words.
     */
    protected boolean isFilteringWordsAnyOrder() {
        return true;
    }

    protected String overridePrefix(String prefix) {
        return prefix;
    }

    /**
     * Returning true keeps the item regardless of the word checks; it receives the lowercased,
     * overridden query and the lowercased item text.
     */
    protected boolean shouldIndexValue(T item, String prefix, String valueStringLowerCase) {
        return false;
    }

    private class RFilter extends Filter {
        private RFilter() {
        }

        /**
         * Runs on the Filter's worker thread. The first call copies the displayed entities into
         * the master list. Each call then scans a fresh copy of that list taken under the lock, so
         * concurrent mutators do not disturb the scan. A null or empty query returns a copy of the
         * whole master list, which restores the unfiltered view.
         */
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            if (EFilterableRecyclerAdapter.this.mOriginalValues == null) {
                synchronized (EFilterableRecyclerAdapter.this.mLock) {
                    EFilterableRecyclerAdapter.this.mOriginalValues =
                            new ArrayList(EFilterableRecyclerAdapter.this.getEntities());
                }
            }

            if (prefix != null && prefix.length() != 0) {
                String values2 = prefix.toString().toLowerCase();
                values2 = EFilterableRecyclerAdapter.this.overridePrefix(values2);
                Object values;
                synchronized (EFilterableRecyclerAdapter.this.mLock) {
                    values = new ArrayList(EFilterableRecyclerAdapter.this.mOriginalValues);
                }

                int count = ((ArrayList) values).size();
                ArrayList newValues = new ArrayList();

                for (int i = 0; i < count; ++i) {
                    Object value = ((ArrayList) values).get(i);
                    String valueText = EFilterableRecyclerAdapter.this.getSearchableString((T) value).toLowerCase();
                    // An item is kept at once if its whole text starts with the query or
                    // shouldIndexValue accepts it; otherwise it is kept if any single word starts
                    // with the whole query. Example: for the text "red apple pie" and the query
                    // "app", the first test fails and the word "apple" passes.
                    if (!valueText.startsWith(values2) && !EFilterableRecyclerAdapter.this.shouldIndexValue((T) value, values2, valueText)) {
                        String[] words = valueText.split(EFilterableRecyclerAdapter.this.getFilterTokenizerRegex());
                        boolean added = false;
                        int orderCount = words.length;

                        int stringParseIndex;
                        String prefixToken;
                        for (stringParseIndex = 0; stringParseIndex < orderCount; ++stringParseIndex) {
                            prefixToken = words[stringParseIndex];
                            if (prefixToken.startsWith(values2)) {
                                newValues.add(value);
                                added = true;
                                break;
                            }
                        }

                        // every prefix word must be contained in some word of the value
                        if (!added && EFilterableRecyclerAdapter.this.isFilteringWordsAnyOrder()) {
                            // stringParseIndex is reused as a match flag: it becomes 1 when a
                            // query word is found, and 0 on a miss, which stops the scan. Example:
                            // for the text "red apple pie" and the query "pie ap", "pie" is found
                            // in "pie" and "ap" in "apple", so the item is kept; with the query
                            // "pie x", "x" is found nowhere and the item is dropped.
                            stringParseIndex = 0;
                            String[] prefixTokens = values2.split(EFilterableRecyclerAdapter.this.getFilterTokenizerRegex());

                            for (String f : prefixTokens) {
                                if (!f.trim().isEmpty()) {
                                    prefixToken = f;
                                    String[] words2 = words;
                                    int wordCount = words.length;

                                    for (int wordIndex = 0; wordIndex < wordCount; ++wordIndex) {
                                        String f2 = words2[wordIndex];
                                        if (!f2.trim().isEmpty()) {
                                            if (f2.contains(prefixToken)) {
                                                stringParseIndex = 1;
                                                break;
                                            }

                                            stringParseIndex = 0;
                                        }
                                    }

                                    if (stringParseIndex == 0) {
                                        break;
                                    }
                                }
                            }

                            if (stringParseIndex != 0) {
                                newValues.add(value);
                            }
                        }
                    } else {
                        newValues.add(value);
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            } else {
                Object values;
                synchronized (EFilterableRecyclerAdapter.this.mLock) {
                    values = new ArrayList(EFilterableRecyclerAdapter.this.mOriginalValues);
                }

                results.values = values;
                results.count = ((ArrayList) values).size();
            }

            return results;
        }

        /**
         * Runs on the UI thread; it installs the result list as the displayed entities and
         * notifies through notifyAllDataChanged, which also turns automatic notification back on.
         */
        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            setEntities((List<T>) results.values);
            notifyAllDataChanged();
        }
    }
}
