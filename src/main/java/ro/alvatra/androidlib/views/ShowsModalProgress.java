package ro.alvatra.androidlib.views;

/**
 * Implementations are called with true before background work starts and with false from the UI
 * thread once it ends, so each true should be matched by a false.
 */
public interface ShowsModalProgress {
    /**
     * Basically, any immediate activity should: <p>
     * <ul>
     *     <li>disable the current standard view's components
     *     <li>do some prep work on a separate thread to still preserve responsiveness
     *     <li>enable back the current standard view's components
     * </ul>
     * Usage:
     * <pre>
     {@code
     protected void onStartData() {
             Thread thread = new Thread(new Runnable() {
             public void run() {

             //----------------------LENGHTY ACTION - AVOID ALTERING UI ITEMS DIRECTLY HERE
             // this is a background thread

             runOnUiThread(new Runnable() {
             public void run() {
            onShowProgress(false);
             //------ REVERT FROM PROGRESS - also here consider poping-up a dialog if needed
             }
             });
             }
             });
             onShowProgress(true);
             //--------------- DISABLE COMPONENTS HERE (before starting thread)
             thread.start();
             }
     }
     </pre>
     */
    public void onShowProgress(boolean pushDialog);
}
