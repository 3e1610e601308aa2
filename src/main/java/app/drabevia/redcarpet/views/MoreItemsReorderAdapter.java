/*
 * Backs the reorderable list of more-menu entries. Each row shows a grey-tinted icon, a name, an
 * optional image, and a tip marker when the tips store reports an unread tip for the item's key.
 * Tapping a row opens the item's activity, routed through an onboarding screen when a tip is
 * unread, and logs a click event. Rows with unread tips register their ripple view in rippleViews,
 * and a self-reposting Handler runnable presses each of them every 2000 ms so the yellow ripple
 * replays. Moving an item schedules a save of the new key order into the user's preferences;
 * destroyAdapter cancels that timer and stops the pulse loop.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCTipsSync;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;

import biz.talrenor.platform.generic.shared.ResponseInfo;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.base.onboarding.OnboardingViewActivity;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class MoreItemsReorderAdapter extends EntityListViewAdapter<RCMoreMenuItem> {

    /**
     * Used by onItemMove to delay saving the order by 2000 ms after a move.
     */
    private SelfResetTimer saveTimer;
    private SelfResetTimer animationTimer;
    /**
     * Maps an item key to the ripple view of the row currently bound to that item. Only rows with
     * an unread tip and a RippleDrawable background are present, and the pulse loop walks this
     * map.
     */
    private Map<String, View> rippleViews = new HashMap<>();
    private Handler handler;

    public MoreItemsReorderAdapter(Context context) {
        super(context);
        // Click handling reads tip state from this captured instance, while updateHolder looks it
        // up again from the context on every bind.
        final RCTipsSync tipsSync = RedCarpetContext.get(getContext()).getTipsSync();
        saveTimer = new SelfResetTimer();
        animationTimer = new SelfResetTimer();
        setRowListener(new EListViewRowListener<RCMoreMenuItem>() {

            @Override
            public void onObjectSelected(RCMoreMenuItem menutItem, int pos, View view) {
                boolean hasTip = tipsSync.referenceHasUnreadTip(menutItem.getKey());
                Intent intent = new Intent(getContext(), menutItem.activityClass);
                if (menutItem.extras != null) {
                    intent.putExtras(menutItem.extras);
                }
                // The built intent is handed to the onboarding activity instead of being started
                // here.
                if (hasTip) {
                    OnboardingViewActivity.startOnboardingByRefsActivity(getContext(),
                            menutItem.getKey(), intent, null, tipsSync);
                } else {
                    getContext().startActivity(intent);
                }
                // Logged for every click, whether or not the onboarding path was taken.
                EUIEventsTrackManager.getInstance().track(
                        "moreMenuItemClick", "itemName", menutItem.getKey());
            }
        });
        // The handler binds to the looper of the constructing thread. The runnable reposts itself
        // every 2000 ms until destroyAdapter removes it.
        handler = new Handler();
        // periodically replays the ripple on items that have unread tips
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Each registered view gets its ripple color reset to yellow and is then pressed
                // briefly, which plays the ripple from the hotspot.
                for (Iterator<Map.Entry<String, View>> it = rippleViews.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry<String, View> el = it.next();
                    final View rippleView = el.getValue();
                    Drawable backg = rippleView.getBackground();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (backg instanceof RippleDrawable) {
                            int StartColor = ContextCompat.getColor(getContext(), R.color.accentYellow);
                            int EndColor = StartColor;
                            int[][] states = new int[][]{
                                    new int[]{android.R.attr.state_enabled}
                            };
                            int[] colors = new int[]{
                                    EndColor,
                            };
                            ColorStateList myList = new ColorStateList(states, colors);
                            ((RippleDrawable) backg).setColor(myList);
                            ((RippleDrawable) backg).setHotspot(rippleView.getWidth(), 0);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                float x = rippleView.getWidth() / 2.0f;
                                float y = rippleView.getHeight() / 2.0f;
                                ((RippleDrawable) backg).setHotspotBounds(rippleView.getWidth() * 2, 0, 0, 0);
                            }
                            // Pressing the view starts the ripple; the delayed runnable below
                            // releases it 300 ms later.
                            rippleView.setPressed(true);
                            Runnable run = new Runnable() {

                                    @Override
                                    public void run() {
                                        rippleView.setPressed(false);
                                    }
                                };
                            // Posted on a separate Handler, so these 300 ms releases are not
                            // removed by destroyAdapter and still run after it.
                            Handler hr = new Handler();
                            hr.postDelayed(run, 300);
                        }
                    }
                }
                // Reposting at the end keeps the loop alive; removeCallbacksAndMessages(null) in
                // destroyAdapter is what stops it.
                handler.postDelayed(this, 2000);
            }
        });
    }

    /**
     * Delegates unchanged to the base class.
     */
    public void setEntities(List<RCMoreMenuItem> entities) {
        super.setEntities(entities);
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View rowView) {
        MoreItemHolder holder = new MoreItemHolder(rowView);
        holder.name = (TextView) rowView.findViewById(R.id.name);
        holder.icon = (ImageView) rowView.findViewById(R.id.icon);
        holder.image = (ImageView) rowView.findViewById(R.id.image);
        holder.handle = (ImageView) rowView.findViewById(R.id.handle);
        holder.tipIcon = (ImageView) rowView.findViewById(R.id.tipIcon);
        // May be null when the row layout has no ripple view; updateHolder checks for that before
        // registering.
        holder.rippleView = rowView.findViewById(R.id.ripple);
        return holder;
    }

    /**
     * Must be called when the owning view is torn down, otherwise the pulse loop keeps reposting
     * and keeps holding the views in rippleViews.
     */
    public void destroyAdapter() {
        saveTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        rippleViews.clear();
    }

    @Override
    public void updateHolder(EntityRowViewHolder<RCMoreMenuItem> holder, RCMoreMenuItem moreItem) {
        MoreItemHolder h = (MoreItemHolder) holder;
        if (h.image != null) {
            // Without a path, the image is set from the resource id imageRes through an empty URL.
            if (moreItem.imagePath == null) {
                UrlImageViewHelper.setUrlDrawable(h.image, "", moreItem.imageRes);
            } else {
                UrlImageViewHelper.setUrlDrawable(h.image, moreItem.imagePath);
            }
        }
        h.icon.setImageResource(moreItem.iconRes);
        h.icon.setColorFilter(getContext().getResources().getColor(R.color.grey));
        h.name.setText(moreItem.name);
        h.tipIcon.setVisibility(View.GONE);
        boolean tips = RedCarpetContext.get(getContext()).getTipsSync().referenceHasUnreadTip(moreItem.getKey());
        if (tips) {
            h.tipIcon.setVisibility(View.VISIBLE);
        } else {
            h.tipIcon.setVisibility(View.GONE);
        }
        // Both removals keep the map one-to-one. The item's old view is dropped, and so is any
        // entry for another item whose row view has been recycled into this holder. The pair is
        // re-added below only if this item still qualifies.
        rippleViews.remove(moreItem.getKey());
        rippleViews.values().remove(h.rippleView);
        if (tips && h.rippleView != null) {
            Drawable backg = h.rippleView.getBackground();
            // Registration happens only on Lollipop and later with a RippleDrawable background, so
            // rows on older API levels never pulse.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (backg instanceof RippleDrawable) {
                    int StartColor = ContextCompat.getColor(getContext(), R.color.accentYellow);
                    int EndColor = StartColor;
                    int[][] states = new int[][]{
                            new int[]{android.R.attr.state_enabled}
                    };
                    int[] colors = new int[]{
                            EndColor,
                    };
                    ColorStateList myList = new ColorStateList(states, colors);
                    ((RippleDrawable) backg).setColor(myList);
                    rippleViews.put(moreItem.getKey(), h.rippleView);
                }
            }
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        super.onItemMove(fromPosition, toPosition);
        // The save is deferred through saveTimer by 2000 ms rather than run on each move step.
        saveTimer.run(new Runnable() {
            @Override
            public void run() {
                saveOrderPreferences();
            }
        }, 2000);
    }

    private void saveOrderPreferences() {
        // Nothing is saved when the shared menu list has never been built.
        if (RCUtils.moreMenuItems == null) {
            return;
        }
        // Replaces the shared static list with the adapter's current order, so later readers see
        // the reordered items.
        RCUtils.moreMenuItems = getEntities();
        Map<String, String> prefs = SessionManager.getUserProfile().getCustomDataMap();
        // Example: keys a, b and c produce "a;b;c;", including a trailing separator.
        String orders = "";
        for (RCMoreMenuItem item : RCUtils.moreMenuItems) {
            orders += item.getKey() + ";";
        }
        // Writes into the profile's custom data map as returned, then sends the whole map to be
        // saved; the response goes to the generic handler.
        prefs.put("pref_moreMenuOrder", orders);
        RCUtils.saveUserPreferences(prefs, getContext(), new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String message) {
                EAndroidUtils.handleResponseInfo(getContext(), result);
            }
        });
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.more_menu_reordable_item;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    private static class MoreItemHolder extends EntityRowViewHolder<RCMoreMenuItem> {
        public TextView name;
        public ImageView icon;
        public ImageView image;
        public ImageView handle;
        public ImageView tipIcon;
        public View rippleView;

        public MoreItemHolder(View rowView) {
            super(rowView);
        }
    }

}
