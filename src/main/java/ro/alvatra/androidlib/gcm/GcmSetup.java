package ro.alvatra.androidlib.gcm;

import android.content.Context;

/**
 * What push registration needs: the context, the user, the channel and the server URL.
 */
public class GcmSetup {

    private Context context;
    private String userId;
    private String channel;
    private String serverUrl;

    public GcmSetup(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
