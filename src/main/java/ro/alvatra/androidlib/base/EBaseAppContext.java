/*
 * Holds the app's service settings (server URL and host, service paths, DomainBEC and optional
 * Lambda URLs) and builds datastore, push-message and authentication endpoints from them. Each
 * factory picks a Lambda-backed endpoint when the matching Lambda URL is non-null and a REST
 * endpoint on ServerUrl otherwise. Each factory first calls get, which fetches the single instance
 * held by the EBaseApplication and points the registered UI-triggering endpoints at the caller's
 * loading, progress and activity hooks. get then records the caller as the current and last
 * context. A process-wide ExoPlayer cache is also kept here.
 */
package ro.alvatra.androidlib.base;

import android.app.Activity;
import android.content.Context;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.AppBasePrefs;
import ro.alvatra.androidlib.HasBaseTheme;
import ro.alvatra.androidlib.ShowsLoading;
import ro.alvatra.androidlib.endpoints.AuthenticationEndpointAWSLambda;
import ro.alvatra.androidlib.endpoints.AuthenticationEndpointREST;
import ro.alvatra.androidlib.endpoints.DatastoreEndpointAWSLambda;
import ro.alvatra.androidlib.endpoints.DatastoreEndpointREST;
import ro.alvatra.androidlib.endpoints.EAbstractRestServiceEndpoint;
import ro.alvatra.androidlib.endpoints.EBaseServiceEndpoint;
import ro.alvatra.androidlib.endpoints.IAbstractServiceEndpoint;
import ro.alvatra.androidlib.endpoints.IAuthEndpoint;
import ro.alvatra.androidlib.endpoints.IDatastoreEndpoint;
import ro.alvatra.androidlib.endpoints.IPushMessageEndpoint;
import ro.alvatra.androidlib.endpoints.PushMessagesEndpointAWSLambda;
import ro.alvatra.androidlib.endpoints.PushMessagesEndpointREST;
import ro.alvatra.androidlib.views.ShowsModalProgress;

public class EBaseAppContext {

    public String ServerDomain = null;

    public String ServerUrl = null;

    public String DsServicePath = null;

    public String AuthServicePath = null;

    public String PushMessagesServicePath = null;

    /**
     * Passed unchanged as the last argument to every endpoint constructor below.
     */
    public String DomainBEC = null;

    // Lambda
    public String AWSLambdaAuthURL;
    /**
     * When non-null, the matching factory builds the Lambda endpoint; initContext leaves these
     * null, so the REST endpoints are used instead.
     */
    public String AWSLambdaDatastoreURL;
    public String AWSLambdaPushMessagesURL;

    /**
     * Static, so it is shared by all instances; both get and init overwrite it, and getLastContext
     * returns it.
     */
    protected static Context lastContext = null;
    protected Context currentContext = null;


    /**
     * Created on the first getExoPlayerCache call and returned by every later call.
     */
    private static SimpleCache sDownloadCache;

    /**
     * Preferences are stored under the fixed name "APP_CONTEXT_PREFS".
     */
    public static class ContextPrefs extends AppBasePrefs {
        public ContextPrefs(Context ctx) {
            super(ctx, "APP_CONTEXT_PREFS");
        }
    }

    /**
     * Stays null until init runs.
     */
    public ContextPrefs Prefs;
    public HasBaseTheme HasTheme;

    public EBaseAppContext() {
    }

    /**
     * Throws ClassCastException unless the application object is an EBaseApplication. For each UI
     * endpoint, each of the three hooks is set to ctx when ctx implements it and to null
     * otherwise, so hooks left by an earlier screen are cleared; a plain Service context sets all
     * three to null.
     */
    public static EBaseAppContext get(Context ctx) {
        EBaseAppContext appContext = ((EBaseApplication) ctx.getApplicationContext()).AppContext;
        // The cast through the raw List only changes the element type seen by the loop, which
        // calls methods declared on EAbstractRestServiceEndpoint; the cast is unchecked.
        List<EAbstractRestServiceEndpoint> uiEndpoints =
                (List<EAbstractRestServiceEndpoint>) (List) appContext.getUITriggeringEndoints(appContext);
        for (EAbstractRestServiceEndpoint endpoint : uiEndpoints) {
            if (ctx instanceof ShowsLoading) {
                endpoint.setLoadingShower((ShowsLoading) ctx);
            } else {
                endpoint.setLoadingShower(null);
            }
            if (ctx instanceof ShowsModalProgress) {
                endpoint.setProgressShower((ShowsModalProgress) ctx);
            } else {
                endpoint.setProgressShower(null);
            }

            if (ctx instanceof Activity) {
                endpoint.setUiContext((Activity) ctx);
            } else {
                endpoint.setUiContext(null);
            }
        }
        appContext.currentContext = ctx;
        lastContext = ctx;
        return appContext;
    }

    /**
     * Applies the same ctx-or-null rule as get to one newly built endpoint; every endpoint passed
     * in must extend EBaseServiceEndpoint, or the cast throws.
     */
    private static void updateUIAspects(Context ctx, IAbstractServiceEndpoint endpoint) {
        EBaseServiceEndpoint restPoint = (EBaseServiceEndpoint) endpoint;
        if (ctx instanceof ShowsLoading) {
            restPoint.setLoadingShower((ShowsLoading) ctx);
        } else {
            restPoint.setLoadingShower(null);
        }
        if (ctx instanceof ShowsModalProgress) {
            restPoint.setProgressShower((ShowsModalProgress) ctx);
        } else {
            restPoint.setProgressShower(null);
        }
        if (ctx instanceof Activity) {
            restPoint.setUiContext((Activity) ctx);
        } else {
            restPoint.setUiContext(null);
        }
    }

    /**
     * Builds a new endpoint on every call; it is not cached and not added to the UI-triggering
     * list.
     */
    public static IDatastoreEndpoint getDSEndpoint(Context ctx) {
        IDatastoreEndpoint dsEndpoint = null;
        EBaseAppContext appContext = EBaseAppContext.get(ctx);
        String lambdaUrl = appContext.AWSLambdaDatastoreURL;
        // After initContextWithLambda with a datastore URL, this takes the Lambda branch; after
        // initContext the URL is null and ServerUrl is used.
        if (lambdaUrl != null) {
            // Use Lambda endpoint
            dsEndpoint = new DatastoreEndpointAWSLambda(ctx, lambdaUrl,
                    appContext.DsServicePath, appContext.DomainBEC);
        } else {
            // Use REST endpoint
            dsEndpoint = new DatastoreEndpointREST(ctx, appContext.ServerUrl,
                    appContext.DsServicePath, appContext.DomainBEC);
        }
        updateUIAspects(ctx, dsEndpoint);
        return dsEndpoint;
    }

    /**
     * Same selection as getDSEndpoint, using AWSLambdaPushMessagesURL and PushMessagesServicePath.
     */
    public static IPushMessageEndpoint getPushMessages(Context ctx) {
        IPushMessageEndpoint pmEndpoint = null;
        EBaseAppContext appContext = EBaseAppContext.get(ctx);
        String lambdaUrl = appContext.AWSLambdaPushMessagesURL;
        if (lambdaUrl != null) {
            pmEndpoint = new PushMessagesEndpointAWSLambda(ctx, lambdaUrl,
                    appContext.PushMessagesServicePath, appContext.DomainBEC);
        } else {
            pmEndpoint = new PushMessagesEndpointREST(ctx, appContext.ServerUrl,
                    appContext.PushMessagesServicePath, appContext.DomainBEC);
        }
        updateUIAspects(ctx, pmEndpoint);
        return pmEndpoint;
    }


    /**
     * Same selection as getDSEndpoint, using AWSLambdaAuthURL and AuthServicePath.
     */
    public static IAuthEndpoint getAuthEndpoint(Context ctx) {
        IAuthEndpoint authEndpoint = null;
        EBaseAppContext appContext = EBaseAppContext.get(ctx);
        String lambdaUrl = appContext.AWSLambdaAuthURL;
        if (lambdaUrl != null) {
            // Use Lambda endpoint
            authEndpoint = new AuthenticationEndpointAWSLambda(ctx, lambdaUrl,
                    appContext.AuthServicePath, appContext.DomainBEC);
        } else {
            // Use REST endpoint
            authEndpoint = new AuthenticationEndpointREST(ctx, appContext.ServerUrl,
                    appContext.AuthServicePath, appContext.DomainBEC);
        }
        updateUIAspects(ctx, authEndpoint);
        return authEndpoint;
    }

    /**
     * Static and created empty on first use by the default getUITriggeringEndoints.
     */
    private static List<EBaseServiceEndpoint> defaultEndpoints = null;

    protected static List<EBaseServiceEndpoint> additionalEndpoints = null;

    /**
     * Provides an extra(or less) method for registering UI endpoints for disabling the loading or
     * to show a modal progress
     *
     * @param appContext - the current application context.
     * @return a list of endpoints triggering UI actions in the app
     */
    protected List<? extends EBaseServiceEndpoint> getUITriggeringEndoints(EBaseAppContext appContext) {
        if (defaultEndpoints == null) {
            defaultEndpoints = new LinkedList<>();
        }
        return defaultEndpoints;
    }

    /**
     * EBaseApplication calls this with the application context, so until the first get both
     * context fields hold the application context.
     */
    public void init(Context ctx) {
        this.Prefs = new ContextPrefs(ctx);
        this.currentContext = ctx;
        lastContext = ctx;
    }

    /**
     * Created once per process and reused, so only the first caller's context decides the folder,
     * a dedicated subfolder of the cache directory.
     * Least recently used entries are evicted past 100 * 1024 * 1024 = 104,857,600 bytes (100
     * MiB).
     */
    public static SimpleCache getExoPlayerCache(Context context) {
        if (sDownloadCache == null) {
            sDownloadCache = new SimpleCache(new File(context.getCacheDir(), "exoplayer"), new LeastRecentlyUsedCacheEvictor(100 * 1024 * 1024));
        }
        return sDownloadCache;
    }

    /**
     * Returns the context from the most recent get or init call, or null if neither has run.
     */
    public static Context getLastContext() {
        return lastContext;
    }
}
