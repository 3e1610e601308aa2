/*
 * Starts a service of the given class and binds to it through the context inherited from
 * ContextComponent. It keeps a flag recording that a bind was requested, so stopAndUnbindService
 * unbinds at most once before stopping the service. The connection callbacks only log events.
 */
package ro.alvatra.androidlib;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

public class ServiceStartup<S extends Service> extends ContextComponent {
	
	private boolean mIsBound = false;
	private Class<S> serviceClass;
	private S service;

	public ServiceStartup(Context cntx, Class<S> serviceClass) {
		super(cntx);
		this.serviceClass = serviceClass;
	}

	public void startAndBind() {
		Intent serviceIntent = new Intent(getContext(), serviceClass);
		// Starting before binding keeps the service running after an unbind until stopService is
		// called, and BIND_AUTO_CREATE creates it if it is not yet running.
		getContext().startService(serviceIntent);
		getContext().bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
		Log.i(TAG, "Start and bind service " + serviceClass.getSimpleName());
		// The flag is set as soon as the bind is requested, not when onServiceConnected arrives.
		mIsBound = true;
	}
	
	public boolean isBound() {
		return mIsBound;
	}

	public void stopAndUnbindService() {
		Intent serviceIntent = new Intent(getContext(), serviceClass);
		// Checking the flag avoids unbinding a connection that is not registered, which Android
		// rejects with an exception.
		if (mIsBound) {
			getContext().unbindService(mConnection);
			mIsBound = false;
		}
		// stopService runs even when nothing was bound, so this also stops a service that was only
		// started.
		getContext().stopService(serviceIntent);
		Log.i(TAG, "Stop and unbind service " + serviceClass.getSimpleName());
	}

	/**
	 * Connection callbacks of the bound service; only logged.
	 */
	private ServiceConnection mConnection = new ServiceConnection() {
	    @Override
	    public void onServiceConnected(ComponentName className, IBinder service) {
	        Log.i(TAG, "Service connected: " + className);
	    }

	    @Override
	    public void onServiceDisconnected(ComponentName className) {
	        Log.i(TAG, "Service disconnected");
	    }
	};
}
