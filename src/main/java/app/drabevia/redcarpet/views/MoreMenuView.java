/*
 * Hosts the vertical more-menu list. init gives the inflated RecyclerView a linear layout, a
 * MoreItemsReorderAdapter, divider lines and drag-and-drop reordering. updateView rebinds the list
 * from the preference-ordered entries built by RCUtils, and destroyView also stops the adapter's
 * pulse loop and save timer. The nested MoreMenuAdapterItem wraps a menu entry with row and column
 * spans for an asymmetric grid, and DefaultListAdapter renders such items into cells, enlarging
 * and recoloring the round icon background when the entry has an unread tip.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;

import com.felipecsl.asymmetricgridview.library.model.AsymmetricItem;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.base.EBaseLinearView;

public class MoreMenuView extends EBaseLinearView {

    private RecyclerView recyclerView;
    private MoreItemsReorderAdapter adapter;

    public MoreMenuView(Context context) {
        super(context);
        init();
    }

    public MoreMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Runs from both constructors; the adapter is created here, so its pulse loop starts as soon
     * as this view is built.
     */
    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MoreItemsReorderAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // The divider follows the layout manager's orientation, which is vertical by default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                layoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Order changes made by dragging are persisted through the adapter's onItemMove override.
        adapter.setDragDropReorderEnable(true, recyclerView);
    }

    /**
     * Stops the adapter's repeating ripple runnable and cancels its save timer; without this call
     * the Handler keeps reposting after the view is gone.
     */
    public void destroyView() {
        super.destroyView();
        if(adapter != null) {
            adapter.destroyAdapter();
        }
    }

    public void updateView() {
        List<RCMoreMenuItem> moreMenuPreferenceList = RCUtils.createMoreMenuPreferenceList(getContext());
        updateView(moreMenuPreferenceList);
    }

    /**
     * Replaces all entries and redraws every row, which also re-evaluates each item's tip state.
     */
    private void updateView(List<RCMoreMenuItem> items) {
        adapter.setEntities(items);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutInflationId() {
        return R.layout.more_menu_view;
    }

    /**
     * Only the spans and the position are written to and read from a parcel; the wrapped item is
     * not, so an instance rebuilt from a parcel carries a null item.
     */
    public static class MoreMenuAdapterItem implements AsymmetricItem {
        private int columnSpan;
        private int rowSpan;
        private int position;
        private RCMoreMenuItem item;

        /**
         * Defaults to a 1x1 cell at position 0 with no menu entry.
         */
        public MoreMenuAdapterItem() {
            this(1, 1, 0, null);
        }

        public MoreMenuAdapterItem(int columnSpan, int rowSpan, int position, RCMoreMenuItem item) {
            this.columnSpan = columnSpan;
            this.rowSpan = rowSpan;
            this.position = position;
            this.item = item;
        }

        public MoreMenuAdapterItem(Parcel in) {
            readFromParcel(in);
        }

        @Override
        public int getColumnSpan() {
            return columnSpan;
        }

        @Override
        public int getRowSpan() {
            return rowSpan;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public String toString() {
            // Example: position 3 with rowSpan 2 and columnSpan 1 prints "3: 2x1".
            return String.format("%s: %sx%s", position, rowSpan, columnSpan);
        }

        /**
         * The read order must match writeToParcel exactly: columnSpan, then rowSpan, then
         * position.
         */
        private void readFromParcel(Parcel in) {
            columnSpan = in.readInt();
            rowSpan = in.readInt();
            position = in.readInt();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(columnSpan);
            dest.writeInt(rowSpan);
            dest.writeInt(position);
        }

        public static final Parcelable.Creator<MoreMenuAdapterItem> CREATOR = new Parcelable.Creator<MoreMenuAdapterItem>() {
            public MoreMenuAdapterItem createFromParcel(Parcel source) {
                return new MoreMenuAdapterItem(source);
            }

            public MoreMenuAdapterItem[] newArray(int size) {
                return new MoreMenuAdapterItem[size];
            }
        };
    }

    /**
     * A non-static inner class, so each instance holds a reference to the enclosing MoreMenuView.
     */
    class DefaultListAdapter extends ArrayAdapter<MoreMenuAdapterItem> implements ListAdapter {
        private final LayoutInflater layoutInflater;
        /**
         * The same list handed to ArrayAdapter, kept here so getItems can return it.
         */
        private List<MoreMenuAdapterItem> items;

        public DefaultListAdapter(Context context, List<MoreMenuAdapterItem> items) {
            super(context, 0, items);
            this.layoutInflater = LayoutInflater.from(context);
            this.items = items;
        }

        public List<MoreMenuAdapterItem> getItems() {
            return items;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            MoreMenuAdapterItem item = getItem(position);
            // Inflates only when no recycled view is supplied; every child is still rebound below
            // because a recycled view carries the previous item's state.
            if (view == null) {
                view = layoutInflater.inflate(R.layout.more_menu_asymmetric_item, parent, false);
            }
            ImageView image = (ImageView) view.findViewById(R.id.image);
            // Without a path, the image comes from the resource id imageRes through an empty URL.
            if (item.item.imagePath == null) {
                UrlImageViewHelper.setUrlDrawable(image, "", item.item.imageRes);
            } else {
                UrlImageViewHelper.setUrlDrawable(image, item.item.imagePath);
            }
            ImageView icon = (ImageView) view.findViewById(R.id.icon);
            icon.setImageResource(item.item.iconRes);
            TextView name = (TextView) view.findViewById(R.id.name);
            name.setText(item.item.name);

            View iconRoundBack = view.findViewById(R.id.iconRoundBack);

            // Tip state is read on each getView call, so a cell reflects a change only when the
            // adapter redraws it.
            boolean hasTips = RedCarpetContext.get(getContext())
                    .getTipsSync().referenceHasUnreadTip(item.item.getKey());
            float size;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iconRoundBack.getLayoutParams();
            if(hasTips) {
                name.setTextColor(ContextCompat.getColor(getContext(), R.color.accentYellow));
                iconRoundBack.setBackgroundResource(R.drawable.more_has_tips_background);
                // Example: a tipped entry gets 95 dp and other entries get 80 dp, each converted
                // to pixels and truncated to int below.
                size = EAndroidUtils.convertDpToPixel(95, getContext());

            } else {
                name.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                iconRoundBack.setBackgroundResource(R.drawable.play_icon_background);
                size = EAndroidUtils.convertDpToPixel(80, getContext());
            }
            params.width = (int) size;
            params.height = (int) size;
            // Negative top-side margins of half the size shift the round background up and to the
            // right by half its width; for example, a size of 80 px gives margins (0, -40, -40,
            // 0).
            params.setMargins(0, -params.width / 2, -params.width / 2, 0);
            return view;
        }
    }
}
