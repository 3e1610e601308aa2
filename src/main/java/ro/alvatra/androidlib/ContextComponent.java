package ro.alvatra.androidlib;

import android.content.Context;

/**
 * Base of the helpers that work on behalf of a context (notifier, location, service startup).
 */
public abstract class ContextComponent {

    protected static final String TAG = "ContextComponent";

    private final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
