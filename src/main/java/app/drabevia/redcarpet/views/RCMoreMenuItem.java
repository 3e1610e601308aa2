/*
 * Builds entries for a "more" menu, either deriving the preview image path from the key or passing
 * every value straight to the base MoreMenuItem.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.os.Bundle;

import app.drabevia.redcarpet.RCUtils;

import ro.alvatra.androidlib.utils.MoreMenuItem;

public class RCMoreMenuItem extends MoreMenuItem {
    public RCMoreMenuItem(String key, Context context, Class activityClass, String name, int iconId, Bundle args) {
        setKey(key);
        this.activityClass = activityClass;
        this.name = name;
        // For a key of "Style Tips" the name becomes "more_preview_style_tips", so the image read
        // is "more_preview_style_tips.jpg"; a null key would fail here.
        String name2 = "more_preview_" + key.toLowerCase().replace(" ", "_");
        this.imagePath = RCUtils.readImageVersionURL(name2 + ".jpg");
        this.iconRes = iconId;
        this.extras = args;
    }
    public RCMoreMenuItem(String key, Context context, Class activityClass, String name, String imagePath, int iconRes, Bundle extras) {
        super(key, context, activityClass, name, imagePath, iconRes, extras);
    }
}
