/*
 * Renders the navigation drawer's list of NavItem rows through NavAdapter, which draws normal,
 * small, list-filter, splitter and hidden rows. Item clicks go through one
 * CompositeOnItemClickListener installed at construction, and callers add listeners to it. Styling
 * values such as divider height, filter background and icon spacing live on the adapter, so the
 * adapter must be set before they are read or changed. An optional text header is inflated the
 * first time header text is set.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.Utils;

import java.util.ArrayList;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.listeners.CompositeOnItemClickListener;

/**
 * The ENavListView class represents the list that will be rendered within the drawer
 *
 */
public class ENavListView extends ListView {

    private NavAdapter adapter;
    private TextView                    header;

    /**
     * Fans one ListView click out to every listener registered through addOnItemClickListener.
     */
    private CompositeOnItemClickListener listeners = new CompositeOnItemClickListener();

    public ENavListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ENavListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ENavListView(Context context) {
        this(context, null);
    }

    /**
     * The header is inflated and added only on the first call; later calls just change its text.
     * As a ListView header it also counts as position 0 in click callbacks, which shifts item
     * positions by one.
     */
    public void setHeaderText(String text) {
        if(header == null) {
            LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            header = (TextView)inflater.inflate(R.layout.nav_header, null);
            addHeaderView(header);
        }
        header.setText(text);

    }

    private void init() {
        // Replacing this listener through setOnItemClickListener would detach every listener added
        // through addOnItemClickListener.
        this.setOnItemClickListener(listeners);
    }

    /**
     * This and the other style accessors below write straight to the adapter. They need a
     * NavAdapter to be set first, and they take effect the next time rows are drawn.
     */
    public void setFilterItemBackground(Drawable background) {
        adapter.filterItemBackground = background;
    }

    public Drawable getFilterItemBackground() {
        return adapter.filterItemBackground;
    }

    public void setItemIconTextSpacing(int spacing) {
        adapter.itemIconTextSpacing = spacing;
    }

    public int getItemIconTextSpacing() {
        return adapter.itemIconTextSpacing;
    }

    /**
     * Does not call super, so the ListView's own divider is unchanged. The value only sets the
     * height of SPLITTER rows, and it is dropped while no NavAdapter is set.
     */
    @Override
    public void setDividerHeight(int dividerHeight) {
        if(adapter != null) {
            adapter.dividerHeight = dividerHeight;
        }
    }

    @Override
    public int getDividerHeight() {
        return adapter.dividerHeight;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only a NavAdapter replaces the typed reference. Any other adapter still reaches the
        // ListView, but the previous NavAdapter stays in the field.
        if(adapter instanceof NavAdapter) {
            this.adapter = (NavAdapter)adapter;
        }
    }

    @Override
    public NavAdapter getAdapter() {
        return adapter;
    }

    public static class NavItem {
        /**
         * Shared counter across all items that hands out negative ids to splitters, so they do not
         * clash with ordinary non-negative ids.
         */
        public static int splitid = -1;

        public Types                      type;
        public boolean showBadge;
        public String badgeText;
        public int              visibility = View.VISIBLE;
        public int               id;
        public String            name;
        public int         iconResId = -1;

        public NavItem(int id, String name) {
            this.id = id;
            this.name = name;
            this.type = Types.NORMAL;
        }

        public NavItem(int id, String name, int iconResId) {
            this.id = id;
            this.name = name;
            this.type = Types.NORMAL;
            this.iconResId = iconResId;
        }

        public static NavItem createSplitter() {
            // The post-decrement gives the id the old counter value and the name the new one. On
            // the first call the id is -1, the name is "-2", and splitid ends at -2.
            NavItem item = new NavItem(splitid--, "" + splitid);
            item.type = Types.SPLITTER;
            return item;
        }

        @Override
        public String toString() {
            return "NavItem{" + "visibility=" + visibility + ", id=" + id + ", name='" + name + '\'' + ", iconResId="
                    + iconResId + ", type=" + type + '}';
        }

        @Override
        public boolean equals(Object o) {
            if(this == o)
                return true;
            if(o == null || getClass() != o.getClass())
                return false;

            NavItem navItem = (NavItem)o;

            if(visibility != navItem.visibility)
                return false;
            if(id != navItem.id)
                return false;
            if(iconResId != navItem.iconResId)
                return false;
            if(name != null ? !name.equals(navItem.name) : navItem.name != null)
                return false;
            return type == navItem.type;

        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, combined with the usual multiply-by-31 scheme, so
            // equal items hash alike.
            int result = visibility;
            result = 31 * result + id;
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + iconResId;
            result = 31 * result + (type != null ? type.hashCode() : 0);
            return result;
        }

        public enum Types {
            NORMAL, LIST_FILTER, SMALL, SPLITTER
        }
    }

    public static class NavAdapter extends ArrayAdapter<NavItem> {
        /**
         * Default background for LIST_FILTER rows. The divider height and icon spacing below are
         * in dp and are converted to pixels when rows are styled.
         */
        private Drawable filterItemBackground = new ColorDrawable(0x45000000);
        private int dividerHeight = 1;
        private int itemIconTextSpacing = 16;


        private LayoutInflater inflater;
        private List<NavItem>  items;

        public NavAdapter(Context context, int resource, List<NavItem> objects) {
            super(context, resource, objects);
            inflater = LayoutInflater.from(context);
            // Keeps its own copy of the list for getItems and getItemByName. Items added later
            // through ArrayAdapter methods are therefore not seen by those two methods.
            items = objects == null ? null : new ArrayList<>(objects);
        }

        public List<NavItem> getItems() {
            return items;
        }

        /**
         * Returns the first item whose name equals the given one, or null if none matches.
         */
        public NavItem getItemByName(String name) {
            for(NavItem item : items) {
                if(item != null && item.name.equals(name)) {
                    return item;
                }
            }
            return null;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            if(view == null) {
                view = inflater.inflate(R.layout.nav_drawer_list_item, parent, false);
            }

            // hidden items are collapsed to a height of 1
            NavItem item = getItem(position);
            // Recycled rows may carry any earlier height, so it is set on every call. For hidden
            // rows, updateStyles leaves the height of 1 in place.
            if(item.visibility == View.GONE) {
                view.getLayoutParams().height = 1;
            } else {
                view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            updateStyles(view, item);

            return view;
        }

        /**
         * Every branch resets text, drawables, visibility or background, because a recycled view
         * may still show another row's style. The three branches cover hidden rows, SPLITTER rows,
         * and all other types.
         */
        private void updateStyles(View view, NavItem item) {
            view.setBackgroundColor(Color.TRANSPARENT);
            if(item.visibility == View.GONE) {
                TextView tv = (TextView)view.findViewById(R.id.navDrawerItemText);
                tv.setText("");
                tv.setCompoundDrawables(null, null, null, null);
            } else if(item.type == NavItem.Types.SPLITTER) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Splitter height is dividerHeight dp in pixels, which overrides the WRAP_CONTENT
                // set in getView.
                layoutParams.height = (int)EAndroidUtils.convertDpToPixel(dividerHeight, getContext());
                view.setLayoutParams(layoutParams);
                view.setBackgroundColor(getContext().getResources().getColor(R.color.navDivider));
                if(view instanceof LinearLayout) {
                    TextView tv = (TextView)view.findViewById(R.id.navDrawerItemText);
                    tv.setText("");
                    tv.setVisibility(View.GONE);
                    tv.setCompoundDrawables(null, null, null, null);
                    TextView tBadge = (TextView)view.findViewById(R.id.badge);
                    if(tBadge != null) {
                        tBadge.setVisibility(View.GONE);
                    }
                }
            } else {
                if(view instanceof LinearLayout) {
                    TextView tv = (TextView)view.findViewById(R.id.navDrawerItemText);
                    // An iconResId of -1 means no icon. 0 gives a transparent 24dp placeholder
                    // that keeps the text aligned with rows that have icons. A positive id loads
                    // the drawable and tints it white.
                    if(item.iconResId > -1) {
                        Drawable icon;
                        if(item.iconResId > 0) {
                            icon = getContext().getResources().getDrawable(item.iconResId);
                            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
                        } else {
                            icon = new ColorDrawable(Color.TRANSPARENT);
                        }
                        int rightLeftSpacingPX = (int) EAndroidUtils.convertDpToPixel(24, getContext());
                        // setCompoundDrawables draws nothing unless bounds are set, so the icon
                        // gets an explicit square of 24dp.
                        icon.setBounds(0, 0,
                                rightLeftSpacingPX,
                                rightLeftSpacingPX);
                        tv.setCompoundDrawables(icon, null, null, null);
                        tv.setCompoundDrawablePadding(
                                (int) EAndroidUtils.convertDpToPixel(itemIconTextSpacing, getContext()));
                    } else {
                        tv.setCompoundDrawables(null, null, null, null);
                    }
                    if(NavItem.Types.SMALL.equals(item.type)) {
                        tv.setTextSize(15);
                        tv.setPadding(20, 15, 14, 15);
                    }
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(item.name);
                    TextView tBadge = (TextView)view.findViewById(R.id.badge);
                    if(item.showBadge) {
                        tBadge.setVisibility(View.VISIBLE);
                        tBadge.setText(Utils.isEmpty(item.badgeText) ? "" : item.badgeText);
                    } else {
                        tBadge.setVisibility(View.GONE);
                    }

                }
                // Only LIST_FILTER rows get filterItemBackground. Every other visible row gets a
                // fresh ColorDrawable, and its height is reset to WRAP_CONTENT.
                if(NavItem.Types.LIST_FILTER.equals(item.type)) {
                    view.setBackgroundDrawable(filterItemBackground);
                } else {
                    view.setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(layoutParams);
            }
        }

        @Override
        public NavItem getItem(int position) {
            // A null entry is replaced by a NavItem with id -1 and a null name, so getView and
            // updateStyles always get a non-null item.
            NavItem item = super.getItem(position);
            return item == null ? new NavItem(-1, null) : item;
        }
    }

    /**
     * Adds one more listener to the composite, so clicks also reach every listener registered
     * earlier.
     */
    public void addOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listeners.registerListener(listener);
    }
}
