package ro.alvatra.androidlib;

/**
 * 
 * interface to be implemented by activities which display loading info (progress bar, loading screen, etc)
 */
public interface ShowsLoading {
	
	/**
	 * true shows the loading indicator, false hides it.
	 */
	void onShowLoading(boolean showLoading);

}
