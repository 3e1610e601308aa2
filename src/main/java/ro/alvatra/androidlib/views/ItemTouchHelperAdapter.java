/*
 * Callbacks an adapter implements to remove a row or move it to another position.
 */
package ro.alvatra.androidlib.views;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    void onItemMove(int fromPosition, int toPosition);
}
