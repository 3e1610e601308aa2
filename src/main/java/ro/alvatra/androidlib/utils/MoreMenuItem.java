package ro.alvatra.androidlib.utils;

import android.content.Context;
import android.os.Bundle;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

/**
 * An entry of the "more" menu, keyed by its name key: the screen it opens with its extras, its
 * name, icon and preview image.
 */
public class MoreMenuItem extends ObjectModel {

    public Class activityClass;
    public String name;
    public String imagePath;
    public int iconRes;
    public int imageRes;
    public Bundle extras;

    public MoreMenuItem() {
    }

    public MoreMenuItem(String key, Context context, Class activityClass, String name, String imagePath, int iconRes, Bundle extras) {
        setKey(key);
        this.activityClass = activityClass;
        this.name = name;
        this.imagePath = imagePath;
        this.iconRes = iconRes;
        this.extras = extras;
    }
}
