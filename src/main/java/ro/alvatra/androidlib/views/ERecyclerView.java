/*
 * RecyclerView that lays out its children as a single vertical list as soon as it is built. Each
 * of the three constructors calls init, so views inflated from XML and views created in code both
 * get the same LinearLayoutManager.
 */
package ro.alvatra.androidlib.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ERecyclerView extends RecyclerView {

    public ERecyclerView(Context context) {
        super(context);
        init();
    }

    public ERecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ERecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getContext());

        setLayoutManager(layoutManager);
    }

}
