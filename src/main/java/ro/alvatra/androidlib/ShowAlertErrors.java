package ro.alvatra.androidlib;

/**
 * display errors with pop up messages
 *
 */
public interface ShowAlertErrors {

}
