package ro.alvatra.androidlib.views;

/**
 * Row holders implement this to change their look while being touched.
 */
public interface ItemTouchHelperViewHolder {

    /*
     * Called when an item has been selected (dragged or swiped)
     */
    void onItemSelected();


    /*
     * Called when an item has been deselected
     */
    void onItemClear();
}
