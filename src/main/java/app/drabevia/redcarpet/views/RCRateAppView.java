package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import java.util.Arrays;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.views.EActionMenuView;

/**
 * Asks the user to rate the app: rate it in the store, be reminded later, or never be asked
 * again. The answer is kept in the preference RCUtils.SHOW_RATE_APP_TIME, the earliest time the
 * prompt may show again.
 */
public class RCRateAppView extends EActionMenuView {

    /**
     * The prompt waits until the user's profile shows this many posts.
     */
    private static final int MIN_POSTS = 3;
    private static final long REMIND_LATER_MILLIS = 7L * 24 * 60 * 60 * 1000;

    public RCRateAppView(final Activity activity) {
        super(activity);
        TextView message = new TextView(activity);
        message.setText(RCi18n.CONSTANTS.rateAppTitle() + "\n" + RCi18n.CONSTANTS.rateAppDescriptionMsg());
        addView(message, 0);
        setActions(Arrays.asList(
                new EDialogUtils.ActionItem("rate", RCi18n.CONSTANTS.rateAppRedCarpet(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAgainAfter(activity, Long.MAX_VALUE);
                        try {
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            // No app on this device can open the store link.
                        }
                    }
                }),
                new EDialogUtils.ActionItem("later", RCi18n.CONSTANTS.remindMeLater(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAgainAfter(activity, System.currentTimeMillis() + REMIND_LATER_MILLIS);
                    }
                }),
                new EDialogUtils.ActionItem("never", RCi18n.CONSTANTS.noThanks(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAgainAfter(activity, Long.MAX_VALUE);
                    }
                })));
    }

    private static void showAgainAfter(Context context, long time) {
        RedCarpetContext.get(context).Prefs.writeLong(RCUtils.SHOW_RATE_APP_TIME, time);
    }

    /**
     * True once the user has enough posts and the time the last answer set has passed.
     */
    public static boolean checkShouldShowRateApp(int postsCount, Context context) {
        long showAfter = RedCarpetContext.get(context).Prefs.getLongValue(RCUtils.SHOW_RATE_APP_TIME);
        return postsCount >= MIN_POSTS && showAfter <= System.currentTimeMillis();
    }
}
