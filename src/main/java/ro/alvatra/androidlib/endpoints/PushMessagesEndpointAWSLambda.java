/*
 * Push-message endpoint built on the AWS Lambda service base. Each operation runs through
 * runInBackground without a loading indicator and passes the session id read for the endpoint's
 * context along with the params.
 */
package ro.alvatra.androidlib.endpoints;

import android.content.Context;

import biz.talrenor.platform.generic.shared.ResponseInfo;

import java.io.IOException;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.NTaskOperation;

public class PushMessagesEndpointAWSLambda extends EAbstractAWSLambdaServiceEndpoint implements IPushMessageEndpoint {

    private static final String TAG = "PushEndLambda";

    public PushMessagesEndpointAWSLambda(Context context, String serviceUrl, String serviceApp, String domainBec) {
        super(context, serviceUrl, serviceApp, domainBec);
    }


    @Override
    public void executePushMessagesOperation(final biz.talrenor.platform.generic.shared.Params params, NAsyncCallback<ResponseInfo> callback) {
        runInBackground(new NTaskOperation<ResponseInfo>("executePushMessagesOperation") {
            public ResponseInfo executeOperation() throws IOException {
                // The session id is read when the background task runs, not when the call is made.
                return getService().executePushMessagesOperation(AuthenticationEndpointAWSLambda.getSessionID(getContext()), params);
            }
        }, callback, LoadingProgressType.NONE);
    }

    @Override
    public String getServiceName() {
        // Fixed name that EndpointServiceLoader lists when this endpoint fails to load.
        return "PushMessagesEndpointLambda";
    }
}
