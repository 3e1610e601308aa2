/*
 * Tab layout built from an Activity with an empty filter list, holding its own EListView that is
 * initialised at construction.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;

import java.util.LinkedList;

import ro.alvatra.androidlib.views.EListView;

public class RCListTabLayout extends RCViewTabLayout {
    private Activity activity;
    private EListView listView;


    public RCListTabLayout(Activity act) {
        super(act, new LinkedList());
        this.activity = act;

        listView = new EListView(activity);
        listView.init();

        }

}
