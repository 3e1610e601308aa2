/*
 * Shows a vertical menu of action rows built from a list of EDialogUtils.ActionItem, with an image
 * view that can be set from a URL, a resource or a tint. Each call to setActions rebuilds the rows
 * through updateView. A null entry or a splitter item becomes a thin divider. Each other item
 * becomes an IconText row. Tapping an enabled row first runs the item's own click, then tells the
 * registered ActionClickListener.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.Utils;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

public class EActionMenuView extends EBaseLinearView {

    /**
     * Container whose children are thrown away and rebuilt on every updateView call.
     */
    private LinearLayout actionViewLayout;
    private ImageView imageView;
    /**
     * Kept by reference, so later edits to the caller's list only appear after updateView is
     * called again.
     */
    private List<EDialogUtils.ActionItem> actions;

    public void setActionClickListener(ActionClickListener actionClickListener) {
        this.actionClickListener = actionClickListener;
    }

    private ActionClickListener actionClickListener;

    public EActionMenuView(Context context) {
        super(context);
        init();
    }

    public EActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Relies on the children with these ids already existing once the super constructor returns;
     * both fields are null otherwise.
     */
    private void init() {
        actionViewLayout = (LinearLayout) findViewById(R.id.actionViewLayout);
        imageView = (ImageView) findViewById(R.id.image);
    }

    public ActionClickListener getActionClickListener() {
        return actionClickListener;
    }

    public void setActions(List<EDialogUtils.ActionItem> actions) {
        this.actions = actions;
        updateView();
    }

    public void setImageUrl(String url) {
        EImageUtils.loadImage(getContext(), imageView, url);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

    public void setImageTint(int color) {
        imageView.setColorFilter(color);
    }

    public List<EDialogUtils.ActionItem> getActions() {
        return actions;
    }

    /**
     * Removes all children before the null check, so a null list leaves an empty menu, and
     * repeated calls never duplicate rows.
     */
    public void updateView() {
        actionViewLayout.removeAllViews();
        if (actions == null) {
            return;
        }
        for (final EDialogUtils.ActionItem a : actions) {
            // Null entries are tolerated and drawn the same as splitters: a 1-pixel-high view with
            // the light divider colour.
            if (a == null || a.isSplitter) {
                TextView divider = new TextView(getContext());
                divider.setLayoutParams(LayoutParamsUtils.createBasicParams());
                divider.getLayoutParams().height = 1;
                divider.setBackgroundResource(R.color.dividerLight);

                actionViewLayout.addView(divider);
                continue;
            }
            IconText row = new IconText(getContext());
            row.setLayoutParams(LayoutParamsUtils.createBasicParams());
            row.setMinimumHeight((int) EAndroidUtils.convertDpToPixel(42, getContext()));
            row.setText(a.name);
            // The icon URL takes precedence over iconRes. With no URL and an iconRes of 0 or less,
            // the icon view is hidden entirely.
            if (!Utils.isEmpty(a.icon)) {
                row.setIconURL(a.icon);
            } else {
                if (a.iconRes > 0) {
                    row.setIconResId(a.iconRes);
                } else {
                    row.getIconView().setVisibility(View.GONE);
                }
            }

            // The item's own filter is applied first, so a disabled item can override it with grey
            // further down.
            row.getIconView().setColorFilter(a.iconColorFilter);
            row.getIconView().getLayoutParams().width = (int) EAndroidUtils.convertDpToPixel(40, getContext());
            row.getIconView().getLayoutParams().height = (int) EAndroidUtils.convertDpToPixel(40, getContext());
            // A single 10dp value drives both the icon padding and the row padding. For example,
            // if 10dp converts to 30 px, the icon gets 30 px on every side and the row gets 30 px
            // left and right and 15 px top and bottom.
            int p = (int) EAndroidUtils.convertDpToPixel(10, getContext());
            row.getIconView().setPadding(p, p, p, p);

            int colorText = a.enabled ? Color.parseColor("#5a5a5a") : Color.parseColor("#afafaf");
            if (!a.enabled) {
                row.getIconView().setColorFilter(colorText);
            }
            row.getTextView().setTextColor(colorText);
            row.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(p, p / 2, p, p / 2);
            row.setBackgroundResource(R.drawable.transparent_clickable_back); //set clikable state

            actionViewLayout.addView(row);
            // Disabled rows get no click listener, so neither the item's action nor
            // actionClickListener fires for them.
            if (a.enabled) {
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An exception from the item's own action is printed rather than thrown,
                        // so the menu-level listener below still runs.
                        try {
                            a.click(v);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (actionClickListener != null) {
                            actionClickListener.onActionClick(v, a);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.dialog_action_menu_view;
    }

    /**
     * Notified after the item's own click handler has run, with the tapped row view and its item.
     */
    public interface ActionClickListener {
        void onActionClick(View v, EDialogUtils.ActionItem action);
    }


}
