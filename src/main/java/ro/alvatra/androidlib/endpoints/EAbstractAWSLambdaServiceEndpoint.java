/*
 * Supplies the AWSLambdaServiceCommunication used by Lambda-based endpoints. initService builds it
 * from the context, domain and service URL held by EBaseServiceEndpoint. loadService runs
 * initService on an AsyncTask and reports the outcome to a callback in onPostExecute. getService
 * returns null until an initService call has succeeded.
 */
package ro.alvatra.androidlib.endpoints;

import android.content.Context;
import android.os.AsyncTask;

import app.drabevia.platform.generic.server.core.advanced.api.gson.AWSLambdaServiceCommunication;

import ro.alvatra.androidlib.NAsyncCallback;

public abstract class EAbstractAWSLambdaServiceEndpoint extends EBaseServiceEndpoint {

    private AWSLambdaServiceCommunication service;

    private String domainBec;
    private String serviceUrl;

    public EAbstractAWSLambdaServiceEndpoint(Context context, String domainBec, String serviceUrl, String baseInstanceUrl) {
        super(context, domainBec, serviceUrl, baseInstanceUrl);
    }

    @Override
    public void initService() {
        service = new AWSLambdaServiceCommunication(getContext(),
                getDomainBec(), getServiceUrl());
    }

    protected AWSLambdaServiceCommunication getService() {
        return service;
    }

    @Override
    public Object getServiceObject() {
        return service;
    }

    @Override
    public void loadService(final NAsyncCallback<Void> callback) {
        final AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {

            // Holds any throwable from initService so that onPostExecute, which runs after
            // doInBackground, can report it.
            Throwable ex;

            @Override
            protected Void doInBackground(Void... params) {
                try {
                    initService();
                } catch (Throwable e) {
                    ex = e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // doInBackground always returns null, so the outcome depends on service and ex. A
                // null service is reported as a NullPointerException failure even when initService
                // threw. Otherwise a stored ex becomes onFailure, and with no error executeSuccess
                // is called with null.
                if (service == null) {
                    callback.onFailure(new NullPointerException("Could not create proxy service!"), "Init service");
                } else {

                    if (result != null || ex != null) {
                        if (result != null)
                            callback.executeSuccess(result, "Init service");
                        else
                            callback.onFailure(ex, "Init service");

                        return;
                    }

                    callback.executeSuccess(result, "Init service");
                }
            }
        };
        task.execute();
    }


}
