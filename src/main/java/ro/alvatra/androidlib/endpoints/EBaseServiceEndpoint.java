/*
 * Shared base of service endpoints. It stores the context, the service URL (base URL plus path)
 * and the domain value, and all endpoints share one static cookie manager. runInBackground moves
 * operations off the UI thread: it lazily initializes the service, toggles the loading or modal
 * progress shower around the call, and on failure routes session expiry to a static handler or
 * shows an error message before passing the error to the caller's callback. Endpoints that are
 * datastore endpoints can also build filtered entity queries through buildGet and GetBuilder.
 */
package ro.alvatra.androidlib.endpoints;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.webkit.CookieSyncManager;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.SessionExpiredException;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;
import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.ShowsLoading;
import ro.alvatra.androidlib.WebkitCookieManagerProxy;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.ShowsModalProgress;

public abstract class EBaseServiceEndpoint implements IAbstractServiceEndpoint {
    protected final String TAG_LOG = getClass().getSimpleName();

    /**
     * Shared by all endpoint instances and created once by getCoreCookieManager.
     */
    private static WebkitCookieManagerProxy coreCookieManager;

    /**
     * Written as the "status" string in trackUIEvent.
     */
    protected static final int EVENT_STATUS_FAILURE = 1;
    protected static final int EVENT_STATUS_OK = 0;
    private Context context;
    private String serviceUrl;
    /**
     * Optional Activity used for error dialogs; when null, failures skip the generic message (see
     * handleFailueWithAlert).
     */
    private Activity uiContext;
    private String domainBec;
    /**
     * When false, runInBackground shows no error message on failure but still calls the caller's
     * callback.
     */
    private boolean messageDispatchEnabled = true;
    private ShowsLoading loadingShower;
    private ShowsModalProgress progressShower;
    /**
     * Static, so one handler serves every endpoint; when set, it takes over session-expiry
     * failures.
     */
    private static SessionExpiredHandler sessionExpiredHandler;

    public EBaseServiceEndpoint(Context context, String baseUrl, String servicePath, String domainBec) {
        setContext(context);
        // Plain concatenation with no separator handling: baseUrl "a/" and path "b" give "a/b", so
        // one of the two parts must carry the slash.
        serviceUrl = (baseUrl + servicePath);
        this.domainBec = domainBec;
    }

    public static WebkitCookieManagerProxy getCoreCookieManager() {
        // The first call creates the webkit CookieSyncManager for the app's last context and
        // installs the proxy as the JVM-wide default CookieHandler, so java.net connections share
        // its cookies. Later calls return the same object.
        if (coreCookieManager == null) {
            CookieSyncManager.createInstance(EBaseAppContext.getLastContext());
            coreCookieManager = new WebkitCookieManagerProxy();
            CookieHandler.setDefault(coreCookieManager);
        }
        return coreCookieManager;
    }

    /**
     * Shorthand that uses the default loading indicator.
     */
    protected <T> void runInBackground(final NTaskOperation<T> operation, final NAsyncCallback<T> callback) {
        runInBackground(operation, callback, LoadingProgressType.LOADING);
    }

    protected <T> void runInBackground(final NTaskOperation<T> operation, final NAsyncCallback<T> callback, final LoadingProgressType loadingProgressType) {
        Log.i(TAG_LOG, "Executing DS " + operation.getOperationName() + "; show loading: " + loadingProgressType);
        // Wraps the operation so that, on the background thread, a missing service object is first
        // created by initService. This lets calls work before loadService has finished.
        NTaskOperation<T> task = new NTaskOperation<T>(operation.getOperationName()) {
            @Override
            public T executeOperation() throws IOException {
                if (getServiceObject() == null) {
                    initService();
                }
                return operation.executeOperation();
            }
        };
        // The indicator is shown before the task starts and hidden in both onSuccess and onFailure
        // for the same type; NONE shows nothing. Null showers are ignored by showLoading and
        // showProgress.
        if (loadingProgressType == LoadingProgressType.LOADING) {
            showLoading(true, getLoadingShower());
        } else if (loadingProgressType == LoadingProgressType.MODAL_PROGRESS) {
            showProgress(true, getProgressShower());
        }
        EAndroidUtils.runInBackground(task, new NAsyncCallback<T>() {
            @Override
            public void onSuccess(T result, String resultMessage) {
                if (loadingProgressType == LoadingProgressType.LOADING) {
                    showLoading(false, getLoadingShower());
                    Log.i(TAG, "onSuccess showing on action: loading false");
                } else if (loadingProgressType == LoadingProgressType.MODAL_PROGRESS) {
                    showProgress(false, getProgressShower());
                    Log.i(TAG, "onSuccess showing on action: progress false");
                }
                Log.i(TAG, "onSuccess " + resultMessage);

                if (callback != null) {
                    callback.onSuccess(result, resultMessage);
                }
            }

            @Override
            public void onFailure(Throwable caught, String actionCompletedName) {
                if (loadingProgressType == LoadingProgressType.LOADING) {
                    showLoading(false, getLoadingShower());
                } else if (loadingProgressType == LoadingProgressType.MODAL_PROGRESS) {
                    showProgress(false, getProgressShower());
                }
                Log.i(TAG, "onFailure: " + actionCompletedName + " / handle ui: " + messageDispatchEnabled + " / " + uiContext);
                // When a handler is registered, session expiry goes only to that handler and the
                // caller's callback receives no onFailure, so callers must not wait on it.
                if (caught instanceof SessionExpiredException && sessionExpiredHandler != null) {
                    sessionExpiredHandler.onSessionExpired();
                } else {
                    // A generic message appears only when dispatch is enabled and
                    // handleFailueWithAlert returns false. With no uiContext it returns true, so
                    // nothing is shown.
                    if (messageDispatchEnabled && !handleFailueWithAlert(caught, false)) {
                        // Users flagged as tester or developer see the exception class name
                        // instead of the localized text.
                        if (SessionManager.getUserProfile() != null && (SessionManager.getUserProfile().isTester() || PermissionsLoader.isCurrentUserDev())) {
                            // testers and developers see the raw error type, no ui message is available
                            String summary = "Unknown server dispatched error: " + caught.getClass().getName();
                            if (uiContext != null) {
                                EDialogUtils.showErrorDialog(uiContext, summary);
                            } else {
                                EAndroidUtils.toast(getContext(), summary);
                            }
                        } else {
                            String summary = Ei18n.CONSTANTS.genericRequestErrorMessage();
                            if (uiContext != null) {
                                EDialogUtils.showErrorDialog(uiContext, summary);
                            } else {
                                EAndroidUtils.toast(getContext(), summary);
                            }
                        }
                    }
                    // Reached for every failure except session expiry with a registered handler,
                    // whether or not a message was shown.
                    if (callback != null) {
                        callback.onFailure(caught, actionCompletedName);
                    }
                }
            }
        });
    }

    public static void setSessionExpiredHandler(SessionExpiredHandler sessionExpiredHandler) {
        EBaseServiceEndpoint.sessionExpiredHandler = sessionExpiredHandler;
    }

    public static SessionExpiredHandler getSessionExpiredHandler() {
        return sessionExpiredHandler;
    }

    /**
     * Tracks a user action event with the current user details and status.
     *
     * @param userActionName the tracked action name
     * @param successStatus whether the action succeeded
     * @param extraLogParams extra event parameters
     */
    protected void trackUIEvent(String userActionName, boolean successStatus, String... extraLogParams) {
        EUIEventsTrackManager eventsTracker = EUIEventsTrackManager.getInstance();
        if (eventsTracker != null) {
            Params params = new Params(extraLogParams);
            // Username and nickname are added only when the session holds a profile or contact.
            if (SessionManager.getUserProfile() != null) {
                params.put("username", SessionManager.getUserProfile().getEmail());
            }
            if (SessionManager.getUserContact() != null) {
                params.put("nickname", SessionManager.getUserContact().readNickname());
            }
            // Successful actions get status "0" and failed ones "1"; for example, successStatus
            // false stores "status"="1".
            params.put("status", "" + (successStatus ? EVENT_STATUS_OK : EVENT_STATUS_FAILURE));
            eventsTracker.track(userActionName, params);
        }
    }

    public abstract void initService();

    public abstract void loadService(NAsyncCallback<Void> callback);

    public abstract String getServiceName();

    public ShowsLoading getLoadingShower() {
        return loadingShower;
    }

    public void setLoadingShower(ShowsLoading loadingShower) {
        this.loadingShower = loadingShower;
    }

    public void setProgressShower(ShowsModalProgress progressShower) {
        this.progressShower = progressShower;
    }

    public ShowsModalProgress getProgressShower() {
        return progressShower;
    }

    public abstract Object getServiceObject();

    /**
     * Returns true when there is no uiContext, which runInBackground treats as handled. Otherwise
     * it defers to EAndroidUtils.handleDefaultExceptions with the Activity.
     */
    protected boolean handleFailueWithAlert(Throwable exception, boolean doClose) {
        if (uiContext != null) {
            return EAndroidUtils.handleDefaultExceptions(uiContext, exception, doClose);
        } else {
            return true;
        }
    }

    /**
     * Fluent query builder bound to a datastore endpoint by buildGet, which sets both endpoint and
     * filter. An instance made directly leaves both fields null.
     */
    public static class GetBuilder<E> {

		private IDatastoreEndpoint endpoint;
		public FilterModel filter;
		
		/**
		 * Pairs params[i] with labels[i] by index over params.length, so labels needs at least as
		 * many entries. For example, params {"a","b"} with labels {"x","y"} gives a→x and b→y.
		 */
		public GetBuilder setLabels(String[] params, String[] labels){
			Labels lab = new Labels();
			for (int i=0; i<params.length; i++){
				lab.put(params[i], labels[i]);
			}
			filter.setLabels(lab);
			return this;
		}

		public GetBuilder setLabels(Labels l){
			filter.setLabels(l);
			return this;
		}
		
		/**
		 * Unlike the other setters this returns nothing, so it cannot be chained.
		 */
		public void setSize(int i){
			filter.setSize(i);
		}
		
		public GetBuilder setFilterParam(String name){
			filter.setFilterParameter(name);
			return this;
		}
		
		/**
		 * Runs the endpoint's filtered getEntities and converts the returned ObjectModelList into
		 * a List<E> with Utils.ObjectListExtractor before handing it to the callback. Failures
		 * pass through unchanged.
		 */
		public void execute(final NAsyncCallback<List<E>> callback){
			endpoint.getEntities(filter, new NAsyncCallback<ObjectModelList>(){
				@Override
				public void onSuccess(ObjectModelList result, String resultMessage) {
					callback.onSuccess(new Utils.ObjectListExtractor<E>().extract(result), resultMessage);
				}
				
				@Override
				public void onFailure(Throwable caught, String actionCompletedName) {
					callback.onFailure(caught, actionCompletedName);
				}
			});
		}
		
	}

	public Context getContext() {
		return context;
	}

	public Activity getUiContext() {
		return uiContext;
	}

	public void setUiContext(Activity uiContext) {
		this.uiContext = uiContext;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean isMessageDispatchEnabled() {
		return messageDispatchEnabled;
	}

	public void setMessageDispatchEnabled(boolean messageDispatchEnabled) {
		this.messageDispatchEnabled = messageDispatchEnabled;
	}

    protected void showLoading(boolean show, ShowsLoading loadingShower) {
        Log.i(TAG_LOG, "Showing loader: " + show + " to " + getLoadingShower());
        // A null shower is ignored, so endpoints without a UI can still run operations.
        if (loadingShower != null) {
            loadingShower.onShowLoading(show);
        }
    }

    protected void showProgress(boolean show, ShowsModalProgress progressShower) {
        if (progressShower != null) {
            progressShower.onShowProgress(show);
        }
    }

    public String getServiceUrl() {
		return serviceUrl;
	}

	public String getDomainBec() {
		return domainBec;
	}

	public interface SessionExpiredHandler {
        void onSessionExpired();
    }

    /**
     * Builds a FilterModel from the entity class's full name and the given filter name, with an
     * empty DocFilter. The filter is created first and the endpoint type is checked afterwards, so
     * a non-datastore endpoint throws IllegalArgumentException. For example, buildGet(Foo.class,
     * "byKey") on a datastore endpoint returns a builder whose filter carries Foo's class name and
     * "byKey".
     */
    public <E> GetBuilder buildGet(Class<E> entityClass, String filterName){
        FilterModel filter = new FilterModel(entityClass.getName(), filterName, "get", "0");
        filter.setDocFilter(new DocFilter());
        GetBuilder getBuilder = new GetBuilder();
        getBuilder.filter = filter;
        if ( !(this instanceof IDatastoreEndpoint)){
            throw new IllegalArgumentException("Class endpoint is not usable for get build: "+getClass().getName());
        }
        getBuilder.endpoint = (IDatastoreEndpoint) this;
        return getBuilder;
    }
}
