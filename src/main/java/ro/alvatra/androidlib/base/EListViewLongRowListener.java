/*
 * Callback that receives an item and its position on a long press.
 */
package ro.alvatra.androidlib.base;

public interface EListViewLongRowListener<O>{
    public void onLongPress(O object, int position);
}
