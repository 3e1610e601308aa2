/*
 * Callback that receives the selected item, its position and its view.
 */
package ro.alvatra.androidlib.base;

import android.view.View;

public interface EListViewRowListener<O> {
    public void onObjectSelected(O note, int position, View view);
}
