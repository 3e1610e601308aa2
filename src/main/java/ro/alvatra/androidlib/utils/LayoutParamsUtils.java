package ro.alvatra.androidlib.utils;

import android.view.ViewGroup;

/**
 * Layout params for views built in code; a parent converts them to its own kind when the view is
 * added.
 */
public class LayoutParamsUtils {

    /**
     * Full width, own height.
     */
    public static ViewGroup.LayoutParams createBasicParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static ViewGroup.LayoutParams createMatchParentParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static ViewGroup.LayoutParams createWrapParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
