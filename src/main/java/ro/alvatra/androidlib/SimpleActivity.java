/*
 * Requests the action-bar and no-title window features before the base onCreate runs, because
 * window features must be requested before any content is set.
 */
package ro.alvatra.androidlib;

import android.os.Bundle;
import android.view.Window;

import ro.alvatra.androidlib.base.EBaseActivity;

/**
 * 
 * class for easy extend Activities
 *
 */
public abstract class SimpleActivity extends EBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		
		super.onCreate(savedInstanceState);
	}
	
}
