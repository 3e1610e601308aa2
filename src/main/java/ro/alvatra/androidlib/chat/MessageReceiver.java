/*
 * Base receiver that logs each delivered intent's action and extras, then hands only the extras to
 * the subclass's `onMessageReceived`.
 */
package ro.alvatra.androidlib.chat;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ro.alvatra.androidlib.base.EBaseReceiver;

public abstract class MessageReceiver extends EBaseReceiver {
	public static final String INCOMING_MESSAGE = "app.drabevia.redcarpet.IncomingMessage";

	@Override
	public void onPostReceive(Intent intent) {
		Log.i(TAG, "Message Received: " + intent.getAction() + " / " + intent.getExtras());
		onMessageReceived(intent.getExtras());
	}

	public abstract void onMessageReceived(Bundle extras);

}
