/*
 * A base relative view holding one object of any type, which subclasses render in updateView.
 */
package ro.alvatra.androidlib.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

/**
 * A generic view for objects
 */
public abstract class EBaseObjectRelativeView<O> extends EBaseRelativeView {
    private O object;


    public EBaseObjectRelativeView(Activity activity, O object) {
        super(activity);
        setObject(object);
    }

    public EBaseObjectRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void updateView();

    public O getObject() {
        return object;
    }

    public void setObject(O object) {
        this.object = object;
    }

    /**
     * The cast requires the view's context to be the hosting Activity.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }
}
