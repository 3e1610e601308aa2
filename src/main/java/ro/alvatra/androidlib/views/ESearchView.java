/*
 * SearchView subclass offering the code-only and XML-attribute constructors, each passing straight
 * to SearchView, and a setter that takes a search-click listener.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SearchView;

public class ESearchView extends SearchView {

    public ESearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public ESearchView(Context context) {
        super(context);
    }

    public void setOverrideSearchClickListener(View.OnClickListener mOverrideSearchClickListener) {
    }
}
