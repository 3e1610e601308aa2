package ro.alvatra.androidlib;

import android.os.AsyncTask;

/**
 * 
 * Fire and forget task without parameters or result.
 *
 */
public abstract class VoidAsyncTask extends AsyncTask<Void, Void, Void> {

	public VoidAsyncTask() {
		super();
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Runs on a background thread.
		onTask();
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		// onFinish runs on the main thread after onTask completes.
		onFinish();
	}

	protected abstract void onTask();
	
	protected void onFinish() {
	}

	/**
	 * execute the task without parameters
	 */
	public void execute() {
		// Lets callers start the task without passing varargs.
		super.execute();
	}
}
