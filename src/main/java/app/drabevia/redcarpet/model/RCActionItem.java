package app.drabevia.redcarpet.model;

import android.view.View;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;

/**
 * Action item whose click runs the base handling and then records a moreActionEntryClick tracking
 * event with the item's id field as itemName; each constructor only passes its arguments to the
 * base class.
 */
public class RCActionItem extends EDialogUtils.ActionItem {
    public RCActionItem(){}

    public RCActionItem(String tag, String title, View.OnClickListener onClickListener) {
        super(tag, title, onClickListener);
    }

    public RCActionItem(String tag, String title, String subtitle, View.OnClickListener onClickListener) {
        super(tag, title, subtitle, onClickListener);
    }

    public RCActionItem(String tag, String title, int iconId, View.OnClickListener onClickListener) {
        super(tag, title, iconId, onClickListener);
    }

    /**
     * Tracking runs after super.click, so it is skipped if the base handler throws.
     */
    public void click(View view){
        super.click(view);
        EUIEventsTrackManager.getInstance().track("moreActionEntryClick",
                new String[]{"itemName"}, new String[]{this.id});
    }
}
