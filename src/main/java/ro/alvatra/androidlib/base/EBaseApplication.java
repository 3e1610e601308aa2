package ro.alvatra.androidlib.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;

import ro.alvatra.androidlib.GoogleAccountLogin;
import ro.alvatra.androidlib.ServiceStartup;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.gcm.EGcmService;
import ro.alvatra.androidlib.utils.EBitmapUtils;

/**
 * Base Application. C is the app's context type, and AppContext is set by one of the initContext
 * methods.
 */
public abstract class EBaseApplication<C extends EBaseAppContext> extends Application {

    protected final String TAG = this.getClass().getName();

    public C AppContext;

    public static EBitmapUtils BitmapUtils;

    private GoogleAccountLogin googleAccountLogin;

    /**
     * Initializes the application context together with the server domain and servic paths
     *
     * @param serverUrl     - Server root path
     * @param dsServicePath - Datastore service
     * @param authPath      - Auth path
     */
    public void initContext(C context, String serverUrl, String dsServicePath, String authPath, String pushMessagesServicePath, String DomainBEC, String dbId) {
        // dbId is not used; this only forwards to the six-argument overload.
        this.initContext(context, serverUrl, dsServicePath, authPath, pushMessagesServicePath, DomainBEC);
    }

    /**
     * Initializes the application context together with the server domain and servic paths
     *
     * @param serverUrl     - Server root path
     * @param dsServicePath - Datastore service
     * @param authPath      - Auth path
     */
    protected void initContext(C context, String serverUrl, String dsServicePath, String authPath, String pushMessagesServicePath, String DomainBEC) {
        // Set first, because init() below reads AppContext.
        this.AppContext = context;

        try {
            URI serverUri = (new URI(serverUrl));
            String serverHost = serverUri.getHost();
            if (serverHost.startsWith("www.")) {
                serverHost = serverHost.substring(4);
            }
            context.ServerDomain = serverHost;
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

        context.ServerUrl = serverUrl;
        context.AuthServicePath = authPath;
        context.DsServicePath = dsServicePath;
        context.PushMessagesServicePath = pushMessagesServicePath;
        context.DomainBEC = DomainBEC;

        this.init();
    }

    /**
     * Sets no ServerUrl or ServerDomain, so any null Lambda URL makes its getter fall back to REST
     * with a null ServerUrl.
     */
    protected void initContextWithLambda(C context, String authURL, String datastoreURL, String pushMessagesURL,
                                         String dsServicePath, String authPath, String pushMessagesServicePath, String DomainBEC) {
        this.AppContext = context;
        context.AWSLambdaAuthURL = authURL;
        context.AWSLambdaDatastoreURL = datastoreURL;
        context.AWSLambdaPushMessagesURL = pushMessagesURL;

        context.AuthServicePath = authPath;
        context.DsServicePath = dsServicePath;
        context.PushMessagesServicePath = pushMessagesServicePath;
        context.DomainBEC = DomainBEC;

        this.init();
    }

    private void init(){
        // The context is initialized first, then the session. BitmapUtils is a static field
        // replaced on each init.
        this.AppContext.init(this.getApplicationContext());
        SessionManager.initContext(this.getApplicationContext());

        BitmapUtils = new EBitmapUtils(this.getApplicationContext());
    }

    public void initGoogleAccountLogin(Activity context, String clientID) {
        this.googleAccountLogin = new GoogleAccountLogin(context, clientID);
    }

    public GoogleAccountLogin getGoogleAccountLogin() {
        return googleAccountLogin;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "on create app");
    }

    /**
     * Hook with no default action.
     */
    public void onSignalLogout() {

	 }

    private ServiceStartup<? extends EGcmService> gcmServiceStarter;

    /**
     * Request for start the message listening service continuously listening
     * for push messages from the server
     *
     * @param cls - the service listening for push messages
     */
    public <S extends EGcmService> void startMessageListening(Class<S> cls) {
        // The starter is created once, with the first class passed; later calls with another class
        // reuse it.
        if (gcmServiceStarter == null) {
            gcmServiceStarter = new ServiceStartup<>(this.getApplicationContext(), cls);
        }
        if (!this.gcmServiceStarter.isBound()) {
            this.gcmServiceStarter.startAndBind();
        }
    }

    /**
     * Stops and unbinds the message listening service, if it was started
     */
    public void stopMessageListening() {
        // Does nothing if listening was never started.
        if (gcmServiceStarter != null) {
            gcmServiceStarter.stopAndUnbindService();
        }
    }

    /**
     * Throws ClassCastException unless the application is an EBaseApplication.
     */
    public static EBaseApplication getBaseApplication(Context ctx) {
        return (EBaseApplication) ctx.getApplicationContext();
    }

}
