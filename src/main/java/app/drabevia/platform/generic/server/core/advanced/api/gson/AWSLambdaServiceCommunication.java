/*
 * Sends login, datastore, push-message and template calls to a single HTTP endpoint, each as a
 * request object POSTed as JSON. Every public method fills a request and passes it to the private
 * request method, then unpacks the returned string with ApiProtocolManager into its response type.
 * The datastore calls add an action name and domainBec, and most calls also add the app version,
 * OS and device params; many also put a JSON body packed from a model. request serializes the
 * whole object with Gson and applies the headers set on AbstractServiceCommunication. When an
 * error body arrives, parseAndThrowException rebuilds the server exception by its class name and
 * throws it.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.util.Log;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.EUserRelationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.platform.generic.shared.login.LoginInfo;
import biz.talrenor.platform.generic.shared.protocol.DatastoreDataRequest;
import biz.talrenor.platform.generic.shared.protocol.FCMDataRequest;
import biz.talrenor.platform.generic.shared.protocol.LambdaDataRequest;
import biz.talrenor.platform.generic.shared.protocol.LambdaDataResponse;
import biz.talrenor.platform.generic.shared.protocol.LoginDataRequest;

import com.google.gson.Gson;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import ro.alvatra.androidlib.EAndroidUtils;

public class AWSLambdaServiceCommunication extends AbstractServiceCommunication {

    private static String METHOD = "POST";
    private static final String TAG_LOG = "AWSLambdaServiceComm";

    /**
     * Read on every call to request, so assigning a new value redirects all later calls made
     * through this instance.
     */
    public String serviceUrl = null;
    private String domainBec;

    /**
     * Passed to every ApiProtocolManager created here, for both packing and unpacking.
     */
    private String format = "json";

    private String osType = "Android";
    private String appVersion;
    private String deviceBuildData;
    private Context context;


    /**
     * Reads the app's versionName once at construction; if the package lookup fails, the version
     * stays "-". The device string is built from the manufacturer, the model and the SDK level as
     * text. These values, together with osType, are the per-device params that most calls attach.
     */
    public AWSLambdaServiceCommunication(Context context, String domainBec,
                                         String serviceUrl) {
        this.serviceUrl = serviceUrl;
        this.domainBec = domainBec;
        this.context = context;
        String appVersionText = "-";
        try {
            appVersionText = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = appVersionText;
        deviceBuildData = Utils.createCommaString(Build.MANUFACTURER,Build.MODEL,"" + Build.VERSION.SDK_INT);
    }

    /**
     * Signs in with email and password, opening the session the caller names. The answer is
     * "OK;email;session", or "not_ok<>" and the failure's code.
     */
    public LoginInfo login(String sessionID, String email,
                           String password) throws IOException {
        LoginDataRequest loginData = new LoginDataRequest();
        loginData.setSessionID(sessionID);
        loginData.setEmail(email);
        loginData.setPassword(password);
        Params params = new Params();
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);
        loginData.setParams(params);

        // Java's split on ';' drops trailing empty parts, so a reply such as "OK;a@b;" yields two
        // parts and counts as a failure.
        String[] result = request(loginData).split(";");
        LoginInfo info = new LoginInfo();
        // Authentication is decided only by the reply having exactly three parts; the email and
        // session parts are not kept in LoginInfo. On failure the message is the first part with
        // "not_ok<>" removed, for example "not_ok<>E1" gives "E1", and any text after a further
        // ';' is lost.
        info.isAuthenticated = result.length == 3;
        info.message = info.isAuthenticated ? result[0] : result[0].replace("not_ok<>", "");
        return info;
    }

    public LoginResponse loginWithToken(String authToken, String loginProvider) throws IOException {

        LoginDataRequest loginData = new LoginDataRequest();
        loginData.setAuthToken(authToken);
        loginData.setLoginProvider(loginProvider);
        Params params = new Params();

        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        loginData.setParams(params);

        String result = request(loginData);
        // expected format: message;userEmail;sessionId
        String[] splitResult = result.split(";");
        LoginResponse response = new LoginResponse();
        // With anything other than three parts, userEmail and sessionId stay unset and message
        // holds the whole raw reply, not just its first part.
        if (splitResult.length == 3) {
            response.message = splitResult[0];
            response.userEmail = splitResult[1];
            response.sessionId = splitResult[2];
        } else {
            Log.i(TAG_LOG, "Error logging in: " + result);
            response.message = result;
        }
        return response;
    }

    public ResponseInfo logout(String sessionID) throws IOException {

        LoginDataRequest loginData = new LoginDataRequest();
        // The same LoginDataRequest type used for login becomes a logout request by clearing this
        // flag; the session to end is the only other data besides the device params.
        loginData.setLogin(false);
        loginData.setSessionID(sessionID);

        Params params = new Params();
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);
        loginData.setParams(params);

        String result = request(loginData);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(format);
        return manager.unpack(result, ResponseInfo.class);
    }

    public AppInitData readAppInitData(String sessionID) throws IOException {
        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "readAppInitData");
        params.put("domainBec", domainBec);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setSessionID(sessionID);
        ddr.setParams(params);

        String result = request(ddr);

        ApiProtocolManager<AppInitData> manager = new ApiProtocolManager<AppInitData>(
                format);
        return manager.unpack(result, AppInitData.class, LoginInfo.class,
                EUserProfileModel.class);
    }

    /**
     * Sends the filter as the JSON body under the action getEntities and decodes the reply as an
     * ObjectModelList whose entities use the class named in the filter.
     */
    public ObjectModelList getEntities(String sessionID, FilterModel filter,
                                       String entityClassName) throws IOException {

        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "getEntities");
        params.put("domainBec", domainBec);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setSessionID(sessionID);
        ddr.setParams(params);

        ApiProtocolManager<FilterModel> manager1 = new ApiProtocolManager<FilterModel>(
                format);
        String filterJson = manager1.pack(filter, FilterModel.class);
        ddr.setJson(filterJson);


        String result = request(ddr);

        // The entity class is taken from the filter's own class name. If that class cannot be
        // loaded, the failure is only logged and null is still handed on to unpack.
        Class<?> entityClss = null;
        try {
            entityClss = Class.forName(filter.getEntityClassName());
        } catch (ClassNotFoundException e) {
            Log.e(TAG_LOG, "Class missing: " + filter.getEntityClassName(), e);
        }

        ApiProtocolManager<ObjectModelList> manager = new ApiProtocolManager<ObjectModelList>(
                format);
        ObjectModelList objectModelList = manager.unpack(result,
                ObjectModelList.class, EObjectModel.class, ObjectModel.class,
                entityClss, EUserRelationModel.class);

        // A reply whose message is "OK" but which carries no entity list means an empty result. An
        // empty list is set so callers can iterate without a null check; any other message keeps
        // the null list.
        if (objectModelList != null
                && objectModelList.getEntities() == null
                && "OK"
                .equals(objectModelList.getListInfo().getMessage())) {
            objectModelList.setEntities(new LinkedList());
        }

        // A reply that could not be decoded becomes an error list, so this method does not return
        // null.
        if (objectModelList == null) {
            Log.e(TAG_LOG, "Object model list is null");
            objectModelList = Utils.generateErrorObjectModelList("Problems with proxy interogation!");
        }

        return objectModelList;
    }

    /**
     * Fetches entities by key: the keys and the class name travel together in a StringResponse
     * body under the action getEntitiesByKeys. The reply gets the same empty-list and
     * null-to-error handling as the filter variant, but without EUserRelationModel as a decode
     * type and without the error log.
     */
    public ObjectModelList getEntities(String sessionID,
                                       List<String> entityKeys, String entityClassName)
            throws IOException {
        DatastoreDataRequest ddr = new DatastoreDataRequest();

        Params params = new Params();

        params.put("action", "getEntitiesByKeys");
        params.put("domainBec", domainBec);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setSessionID(sessionID);
        ddr.setParams(params);


        ApiProtocolManager<StringResponse> manager1 = new ApiProtocolManager<StringResponse>(
                format);
        StringResponse entityClassNamesResponse = StringResponse
                .toStringResponse(entityKeys, entityClassName);
        String stringResponseData = manager1.pack(entityClassNamesResponse,
                StringResponse.class);
        ddr.setJson(stringResponseData);


        String result = request(ddr);
        Class<?> entityClss = null;
        try {
            entityClss = Class.forName(entityClassName);
        } catch (ClassNotFoundException e) {
            Log.e(TAG_LOG, "Class missing: " + entityClassName, e);
        }

        ApiProtocolManager<ObjectModelList> manager = new ApiProtocolManager<ObjectModelList>(
                format);
        ObjectModelList objectModelList = manager.unpack(result,
                ObjectModelList.class, EObjectModel.class, ObjectModel.class,
                entityClss);

        if (objectModelList != null
                && objectModelList.getEntities() == null
                && "OK"
                .equals(objectModelList.getListInfo().getMessage())) {
            objectModelList.setEntities(new LinkedList());
        }

        if (objectModelList == null) {
            objectModelList = Utils.generateErrorObjectModelList("Problems with proxy interogation!");
        }

        return objectModelList;
    }

    /**
     * Writes sourceOS, appVersion and deviceBuildData into the custom map of the caller's own
     * object before packing, so the passed object is changed by this call even if the request
     * fails.
     */
    public <T extends ObjectModel> ResponseInfo insert(String sessionID,
                                                       T objectModel) throws MalformedURLException, IOException {

        objectModel.addToCustomMap("sourceOS", "Android");
        objectModel.addToCustomMap("appVersion", appVersion);
        objectModel.addToCustomMap("deviceBuildData", deviceBuildData);

        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "insert");
        params.put("domainBec", domainBec);
        // payloadClass carries the runtime subclass name, which is the same class used to pack the
        // body below.
        params.put("payloadClass", objectModel.getClass().getName());
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setSessionID(sessionID);
        ddr.setParams(params);

        ApiProtocolManager<T> manager1 = new ApiProtocolManager<T>(format);
        String jsonData = manager1.pack(objectModel, objectModel.getClass());
        ddr.setJson(jsonData);


        String result = request(ddr);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(
                format);
        ResponseInfo res = manager.unpack(result, ResponseInfo.class,
                EUserProfileModel.class);

        // Only replies whose status is not 1 are logged; the response is returned in either case.
        if (res.getStatus() != 1) {
            Log.i(TAG_LOG, "Insert proxy response: " + res);
        }
        return res;
    }

    /**
     * Sends a fresh ObjectModel holding only the key and the starred flag, so no other field of
     * the passed model is transmitted. The entity type is therefore carried separately as
     * payloadClass, because the body's own class is the base ObjectModel.
     */
    public ResponseInfo setStarred(String sessionID, String entityClassName, ObjectModel objectModel,
                                   boolean starred) throws MalformedURLException, IOException {

        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "setStarred");
        params.put("domainBec", domainBec);
        params.put("payloadClass", entityClassName);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setSessionID(sessionID);
        ddr.setParams(params);

        ObjectModel starredObjectModel = new ObjectModel();
        starredObjectModel.setKey(objectModel.getKey());
        starredObjectModel.setStarred(starred);

        ApiProtocolManager<ObjectModel> manager1 = new ApiProtocolManager<ObjectModel>(format);
        String jsonData = manager1.pack(starredObjectModel, starredObjectModel.getClass());
        ddr.setJson(jsonData);

        String result = request(ddr);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(
                format);
        ResponseInfo res = manager.unpack(result, ResponseInfo.class,
                EUserProfileModel.class);

        Log.i(TAG_LOG, "Set starred proxy response: " + res);
        return res;
    }

    /**
     * Packs the whole profile with its runtime class under the action saveUserPrefs; the reply's
     * status and message are logged on every call.
     */
    public <T extends EUserProfileModel> ResponseInfo saveUserPreferences(String sessionID,
                                                                          T user, String changeType) throws IOException {
        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "saveUserPrefs");
        params.put("domainBec", domainBec);
        params.put("payloadClass", user.getClass().getName());
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setSessionID(sessionID);
        ddr.setParams(params);

        ApiProtocolManager<T> manager1 = new ApiProtocolManager<T>(format);
        String jsonData = manager1.pack(user, user.getClass());
        ddr.setJson(jsonData);

        String result = request(ddr);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(format);
        ResponseInfo res = manager.unpack(result, ResponseInfo.class, EUserProfileModel.class);

        Log.i(TAG_LOG, "Save user preferences response: " + res.getStatus() + " / " + res.getMessage());
        return res;

    }

    /**
     * Has the same request shape as insert under the action update, except that the object's
     * custom map is not stamped with OS, version and device data.
     */
    public <T extends ObjectModel> ResponseInfo update(String sessionID,
                                                       T objectModel) throws IOException {

        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "update");
        params.put("domainBec", domainBec);
        params.put("payloadClass", objectModel.getClass().getName());
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setSessionID(sessionID);
        ddr.setParams(params);

        ApiProtocolManager<T> manager1 = new ApiProtocolManager<T>(format);
        String jsonData = manager1.pack(objectModel, objectModel.getClass());
        ddr.setJson(jsonData);

        String result = request(ddr);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(
                format);
        ResponseInfo res = manager.unpack(result, ResponseInfo.class,
                EUserProfileModel.class);

        return res;
    }

    /**
     * Keys and class name go as a StringResponse body, as in getEntitiesByKeys; the class name is
     * also sent as payloadClass.
     */
    public ResponseInfo deleteList(String sessionID, List<String> entityKeys,
                                   String entityClassName) throws IOException {

        DatastoreDataRequest ddr = new DatastoreDataRequest();

        Params params = new Params();
        params.put("action", "deleteList");
        params.put("domainBec", domainBec);
        params.put("payloadClass", entityClassName);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setSessionID(sessionID);
        ddr.setParams(params);

        ApiProtocolManager<StringResponse> manager1 = new ApiProtocolManager<StringResponse>(
                format);
        StringResponse entityClassNamesResponse = StringResponse
                .toStringResponse(entityKeys, entityClassName);
        String jsonData = manager1.pack(entityClassNamesResponse,
                StringResponse.class);
        ddr.setJson(jsonData);

        String result = request(ddr);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(
                format);
        ResponseInfo res = manager.unpack(result, ResponseInfo.class,
                EUserProfileModel.class);

        return res;
    }

    /**
     * Sent without a session ID, with the account fields packed as an EContactModel body; the
     * reply is decoded as LoginInfo rather than ResponseInfo.
     */
    public LoginInfo createAccount(EContactModel accountFields)
            throws IOException {

        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "createAccount");
        params.put("domainBec", domainBec);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setParams(params);

        ApiProtocolManager<EContactModel> manager1 = new ApiProtocolManager<EContactModel>(
                format);
        String jsonData = manager1.pack(accountFields, EContactModel.class);
        ddr.setJson(jsonData);


        String result = request(ddr);
        ApiProtocolManager<LoginInfo> manager = new ApiProtocolManager<LoginInfo>(
                format);
        return manager.unpack(result, LoginInfo.class);
    }

    /**
     * The email travels only as the userName param, with no session and no JSON body.
     */
    public ResponseInfo forgetPassword(String lostPasswordEmail)
            throws MalformedURLException, IOException {

        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "forgotPassword");
        params.put("userName", lostPasswordEmail);
        params.put("domainBec", domainBec);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setParams(params);

        String result = request(ddr);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(
                format);
        return manager.unpack(result, ResponseInfo.class);
    }

    public ResponseInfo changeAccountPassword(String sessionID,
                                              String loggedInUserEmail, String oldPassword, String newPassword)
            throws MalformedURLException, IOException {

        oldPassword = Utils.createNotNullString(oldPassword);
        newPassword = Utils.createNotNullString(newPassword);


        // Unlike the other datastore calls, the credentials travel as plain params rather than in
        // a JSON body, with the session ID set as well.
        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "changePassword");
        params.put("userName", loggedInUserEmail);
        params.put("password",oldPassword);
        params.put("newPassword", newPassword);

        params.put("domainBec", domainBec);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);


        ddr.setParams(params);
        ddr.setSessionID(sessionID);


        String result = request(ddr);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(
                format);
        return manager.unpack(result, ResponseInfo.class);
    }

    public ActionResponse executeAction(String sessionID, ActionRequest request, String objectClassName) throws IOException {

        if (objectClassName == null) {
            // calls without action entity
            objectClassName = EUserProfileModel.class.getName();
        }

        DatastoreDataRequest ddr = new DatastoreDataRequest();
        Params params = new Params();

        params.put("action", "executeAction");
        params.put("domainBec", domainBec);
        params.put("payloadClass", objectClassName);
        params.put("appVersionParam", appVersion);
        params.put("osParam", osType);
        params.put("deviceBuildDataParam", deviceBuildData);

        ddr.setParams(params);
        ddr.setSessionID(sessionID);

        // The class resolved here is used both to pack the request and to decode the
        // ActionResponse, so the two always agree.
        Class<?> responseObjectClss = null;
        try {
            responseObjectClss = Class.forName(objectClassName);
        } catch (ClassNotFoundException e) {
            Log.e(TAG_LOG, "Class missing: " + objectClassName, e);
        }

        // A class name that cannot be loaded falls back to EContactModel, so packing and unpacking
        // always get a non-null class.
        if (responseObjectClss == null) {
            responseObjectClss = EContactModel.class;
        }

        ApiProtocolManager<ActionRequest> manager1 = new ApiProtocolManager<ActionRequest>(
                format);
        String jsonData = manager1.pack(request, request.getClass(),
                responseObjectClss);

        ddr.setJson(jsonData);


        String result = request(ddr);
        ApiProtocolManager<ActionResponse> manager = new ApiProtocolManager<ActionResponse>(
                format);
        return manager.unpack(result, ActionResponse.class, responseObjectClss);
    }

    /**
     * Sends the caller's params unchanged inside an FCMDataRequest; unlike the datastore calls, no
     * action, domainBec, version, OS or device params are added here.
     */
    public ResponseInfo executePushMessagesOperation(String sessionID, Params params) throws IOException {
        FCMDataRequest request = new FCMDataRequest();
        request.setSessionID(sessionID);
        request.setParams(params);


        String result = request(request);
        ApiProtocolManager<ResponseInfo> manager = new ApiProtocolManager<ResponseInfo>(
                format);
        return manager.unpack(result, ResponseInfo.class);
    }

    /**
     * Builds a LambdaDataRequest with only the key and export params and no session ID, then
     * decodes the reply as LambdaDataResponse.
     */
    public LambdaDataResponse getDriveTemplateContent(String keyRecreate, String exportParam) throws IOException {
        LambdaDataRequest request = new LambdaDataRequest();

        request.addParam("key", keyRecreate);
        request.addParam("export", exportParam);

        String result = request(request);
        ApiProtocolManager<LambdaDataResponse> manager = new ApiProtocolManager<>(format);
        return manager.unpack(result, LambdaDataResponse.class);
    }

    /**
     * Performs one blocking POST to serviceUrl and returns the reply body decoded from its JSON
     * string form; each caller unpacks that string itself. Failures surface as the server
     * exception rebuilt by parseAndThrowException, or as an IOException from the connection.
     */
    private String request(Object requestObject) throws IOException {

        HttpURLConnection conn = null;

        // nextInt(9999) gives a tag from 0 to 9998 that marks the log lines of this one call so
        // interleaved calls can be told apart; the tag is not sent.
        int rndRspCode = new Random().nextInt(9999);


        Log.i(TAG_LOG, "Connecting to aws lambda url: " + serviceUrl);



        URL uRL = new URL(serviceUrl);


        conn = (HttpURLConnection) uRL.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);

        conn.setRequestMethod(METHOD);


        conn.setRequestProperty("Connection", "Keep-Alive");
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");


        // 60 * 1000 = 60000 ms, used for both the connect timeout and the read timeout.
        int connectTimeOut = 60 * 1000;

        conn.setConnectTimeout(connectTimeOut);
        conn.setReadTimeout(connectTimeOut);

        // Applied after the fixed headers, so a global header with the same name, such as
        // Content-Type, replaces the value set above.
        applyGlobalRequestHeaders(conn);

        Gson gson = ApiProtocolManager.initSimpleGsonInstance();
        // The whole request object is serialized here, including its params and any body already
        // packed as a string by ApiProtocolManager, so that body travels as a string field inside
        // this outer JSON.
        String jsonData = gson.toJson(requestObject);


        Log.i(TAG_LOG, "Request payload length (" + rndRspCode + "): " + jsonData.length());

        DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
        wr.write(jsonData.getBytes("UTF-8"));
        wr.flush();
        wr.close();


        // Asking for the response code after the body is written is what completes the exchange
        // and waits for the server's answer.
        Log.i(TAG_LOG, "RSPCODE (" + rndRspCode + "): " + conn.getResponseCode());
        Log.i(TAG_LOG, "MSG: " +  conn.getResponseMessage());


        // getErrorStream returns a stream only when the server answered with an error status and
        // sent a body; that body is checked for a server exception first.
        InputStream errorStream = conn.getErrorStream();
        if (errorStream != null) {
            String errorString = EAndroidUtils.inputStramToStringUTF8(errorStream);
            parseAndThrowException(errorString);
        }

        // If parseAndThrowException returned because no "Caused by:" was found, a status of 400 or
        // above still makes getInputStream throw an IOException here.
        InputStream is = conn.getInputStream();
        String result = EAndroidUtils.inputStramToStringUTF8(is);

        Log.i(TAG_LOG, "Got response length: " + result.length());


        // the response body is a JSON-encoded string
        result  = gson.fromJson(result, String.class);
        Log.i(TAG_LOG, "Finished data request... ");

        return result;
    }

    /**
     * Rebuilds a server-side exception from an error page. The HTML is turned into text, the part
     * after the last "Caused by:" is cut before the first "at " and trimmed, and the text before
     * the first ':' is taken as a class name. For "...Caused by: java.io.FileNotFoundException: x
     * at a.B" this yields java.io.FileNotFoundException, which is created with its no-argument
     * constructor and thrown, so the server's message is not carried over.
     */
    public static void parseAndThrowException(String errorString) throws IOException {
        Log.d(TAG_LOG, errorString);

        errorString = Html.fromHtml(errorString).toString();

        int i = errorString.lastIndexOf("Caused by:");
        if (i < 0) {
            // Without a "Caused by:" marker nothing is thrown and the caller carries on.
            return;
        }

        errorString = errorString.substring(i + "Caused by:".length());

        i = errorString.indexOf("at ");
        if (i < 0) {
            // With no "at " in the remainder, the whole remainder is kept.
            i = errorString.length();
        }

        errorString = errorString.substring(0, i);
        errorString = errorString.trim();

        Log.i(TAG_LOG, "Found server exception and message: " + errorString);

        i = errorString.indexOf(":");
        // The check i > 0 leaves the text unchanged when it has no ':' or starts with one.
        if (i > 0) {
            errorString = errorString.substring(0, i);
        }

        Object exception = null;
        Exception exc = null;


        try {
            exception = Class.forName(errorString).newInstance();
        } catch (InstantiationException e) {
            exc = e;
        } catch (IllegalAccessException e) {
            exc = e;
        } catch (ClassNotFoundException e) {
            exc = e;
        }

        // A class that is missing, abstract or not publicly constructible ends in an
        // IllegalStateException naming it.
        if (exc != null || exception == null) {
            Log.i(TAG_LOG, "Exception not present on client: " + errorString);
            exc.printStackTrace();
            throw new IllegalStateException("Unknown server error: " + errorString);
        }


        // RuntimeException and IOException subclasses are thrown as they are. Other checked
        // exceptions are wrapped in a RuntimeException, because the method declares only
        // IOException. A loaded class that is not an Exception is created and the method returns
        // without throwing.
        if (exception instanceof RuntimeException) {
            throw (RuntimeException) exception;
        }

        if (exception instanceof IOException) {
            throw (IOException) exception;
        }

        if (exception instanceof Exception) {
            throw new RuntimeException((Exception) exception);
        }
    }

}
