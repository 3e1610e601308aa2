/*
 * Receives list item gestures: moves between positions, dismissals at a position, and a holder's
 * selection and its clearing.
 */
package ro.alvatra.androidlib.views;

import ro.alvatra.androidlib.base.EBaseViewHolder;

public interface AdapterItemTouchListener {
    void onItemMove(int fromPosition, int toPosition);
    void onItemDismiss(int position);
    void onItemSelected(EBaseViewHolder holder);
    void onItemClear(EBaseViewHolder holder);
}
