/*
 * Wraps another loading indicator and counts overlapping show and hide requests, so the wrapped
 * indicator is switched on only when the count first reaches one and off only when it falls back
 * to zero.
 */
package ro.alvatra.androidlib;

public class MultirequestLoadingShower implements ShowsLoading {
	
	private int requestCount = 0;
	private boolean currentShowStatus = false;
	private ShowsLoading loadingShower;	

	public MultirequestLoadingShower(ShowsLoading loadingShower) {
		super();
		this.loadingShower = loadingShower;
	}	
	
	@Override
	public void onShowLoading(boolean show) {
		// Without a wrapped indicator the request is dropped and the count is left unchanged.
		if (loadingShower == null) {
			return;
		}
		
		int countStatus = updateCountStatus(show);
		boolean hasUpdate = false;
		
		// changed status from off to on
		if (!currentShowStatus && countStatus >= 1) {
			currentShowStatus = show;
			hasUpdate = true;
		}
		// changed status from on to off
		if (currentShowStatus && countStatus <= 0) {
			currentShowStatus = show;
			hasUpdate = true;
		}
		
		if (hasUpdate) {
			loadingShower.onShowLoading(show);
		}
		
	}
	
	private synchronized int updateCountStatus(boolean show) {
		int v = show ? 1 : -1;
		requestCount += v;
		return requestCount;
	}

}
