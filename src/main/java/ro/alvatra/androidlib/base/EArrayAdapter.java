package ro.alvatra.androidlib.base;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * An ArrayAdapter whose filter subclasses can tune: an item matches when its searchable text
 * (lower case) starts with the typed text, when shouldIndexValue accepts it, or when one of its
 * words starts with the typed text.
 */
public class EArrayAdapter<T> extends ArrayAdapter<T> {

    private final Object lock = new Object();
    private final List<T> objects;
    /**
     * The unfiltered items, kept from the first filtering until the items are cleared.
     */
    private List<T> originalValues;
    private Filter filter;

    public EArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
        this.objects = objects;
    }

    /**
     * The items shown now.
     */
    public List<T> getObjects() {
        return objects;
    }

    /**
     * Shows the given items instead of the current ones.
     */
    public void setObjects(List<T> items) {
        clear();
        addAll(items);
    }

    /**
     * The text an item is found by: a suggestion's title, subtitle and keywords, as the suggestion
     * lists find it, or else the item's text.
     */
    protected String getSearchableString(T item) {
        if (item instanceof ESuggestionModel) {
            ESuggestionModel suggestion = (ESuggestionModel) item;
            return Utils.createNotNullString(suggestion.getTitle()) + " " + Utils.createNotNullString(suggestion.getSubtitle())
                    + " " + Utils.createNotNullString(suggestion.getKeywordsText());
        }
        return String.valueOf(item);
    }

    protected boolean shouldIndexValue(T item, String filter, String value) {
        return false;
    }

    @Override
    public void clear() {
        synchronized (lock) {
            originalValues = null;
        }
        super.clear();
    }

    @Override
    public void add(T object) {
        synchronized (lock) {
            if (originalValues != null) {
                originalValues.add(object);
            }
        }
        super.add(object);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence prefix) {
                    List<T> source;
                    synchronized (lock) {
                        if (originalValues == null) {
                            originalValues = new ArrayList<T>(objects);
                        }
                        source = new ArrayList<T>(originalValues);
                    }
                    List<T> matches = source;
                    if (prefix != null && prefix.length() > 0) {
                        String p = prefix.toString().toLowerCase();
                        matches = new ArrayList<T>();
                        for (T item : source) {
                            String value = getSearchableString(item).toLowerCase();
                            if (value.startsWith(p) || shouldIndexValue(item, p, value)) {
                                matches.add(item);
                            } else {
                                for (String word : value.split(" ")) {
                                    if (word.startsWith(p)) {
                                        matches.add(item);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    objects.clear();
                    objects.addAll((List<T>) results.values);
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
