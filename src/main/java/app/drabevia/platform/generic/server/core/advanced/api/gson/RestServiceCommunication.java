/*
 * Client for a form-encoded HTTP POST protocol: each public method builds a parameter string with
 * an action name, optional user and domain fields and the format, and for calls that carry data
 * also adds a model packed by ApiProtocolManager as a URL-encoded payload parameter.
 * createConnection opens a fresh connection to serviceUrl and writes that body before returning,
 * so callers only read the reply as UTF-8 text and unpack it into a typed result with the same
 * format. The instance holds serviceUrl, domainBec and format, and each request uses them without
 * changing them.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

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

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;

/**
 * Servicii sincrone: login, logout, search, insert, update, delete
 */
public class RestServiceCommunication extends AbstractServiceCommunication {

	/**
	 * Log tag shared by every message this class writes through android.util.Log.
	 */
	private static final String TAG_LOG = "ProxyServerComm";

	/**
	 * Endpoint that createConnection posts to on every call; it is package-private and not final.
	 */
	String serviceUrl = null;

	/**
	 * Sent as the format parameter and passed to each ApiProtocolManager, so the packed request
	 * and the unpacked reply use the same encoding.
	 */
	private String format = "json";

	/**
	 * Domain value that most requests append; logout sends it under the key domainName instead.
	 */
	private String domainBec = null;

	/**
	 * Request method applied in createConnection; it is static and not final, so one value is
	 * shared by every instance.
	 */
	static String METHOD = "POST";

	public RestServiceCommunication(String domainBec, String serviceUrl) {
		super();
		this.serviceUrl = serviceUrl;
		this.domainBec = domainBec;
	}
	
	/**
	 * Returns a connection whose request is already sent: headers are set, the body is written and
	 * the output stream is closed, so callers move straight to reading the response.
	 */
	private HttpURLConnection createConnection(String urlParameters) throws IOException, MalformedURLException, ProtocolException {
		Log.i(TAG_LOG, "Connecting to: " + serviceUrl);
		// Encoding once keeps Content-Length and the body in step, because the header counts
		// bytes, not characters: "n=é" is 3 characters but 4 UTF-8 bytes, so it sends
		// Content-Length 4.
		byte[] payloadBytes = urlParameters.getBytes("UTF-8");
		int payloadLength = payloadBytes.length;
		URL url = new URL(serviceUrl);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod(METHOD);
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type",
		"application/x-www-form-urlencoded");
		connection.setRequestProperty("charset", "utf-8");
		connection.setUseCaches(false);
		connection.setRequestProperty( "Content-Length", Integer.toString( payloadLength ));
		// The connect phase and reading the response are each bounded, to 60000 ms (60 s).
		connection.setConnectTimeout(60000);
		connection.setReadTimeout(60000);
		
		// Extra headers are added here, before getOutputStream connects, because HttpURLConnection
		// rejects new request properties once it is connected.
		AbstractServiceCommunication.applyGlobalRequestHeaders(connection);
		
		try {
			// getOutputStream makes the actual connection, so connect failures and timeouts
			// surface here as IOException.
			DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
			try {
				wr.write(payloadBytes);
			} finally {
				// Closing in finally releases the stream even when write throws.
				wr.close();
			}
		} catch (IOException e) {
			// The connection is dropped before the exception goes on, so a failed send leaves no
			// open socket behind for the caller to manage.
			connection.disconnect();
			throw e;
		}
		return connection;
	}
	
	/**
	 * Sends the given params form-encoded and unpacks the server's ResponseInfo.
	 */
	public ResponseInfo executePushMessagesOperation(Params params) throws IOException {
		// Params are turned into the form body by Utils with "=" between key and value and "&"
		// between pairs; the response is parsed as a ResponseInfo.
		String urlParameters = Utils.encodeStringParams(params, "=", "&", true);
		HttpURLConnection connection = createConnection(urlParameters);
		// readResponse closes the stream and disconnects, so the connection is not used after this
		// line.
		String stringResponse = readResponse(connection);
		
		ApiProtocolManager<ResponseInfo> x = new ApiProtocolManager<ResponseInfo>(format);
		ResponseInfo response = x.unpack(stringResponse, ResponseInfo.class);
		return response;
	}
	
	/**
	 * Login with a token from the credentials validation provider.
	 * The response is expected as "message;userEmail".
	 */
	public LoginResponse loginWithToken(String token, String provider) throws MalformedURLException, IOException {
		String cat = token;
		String oper = "login";
		
		// The token goes in the cat parameter and oper is fixed to login; cat and provider are
		// URL-encoded, oper is a constant.
		String urlParameters = "cat=" + encodeParam(cat) + "&oper=" + oper + "&provider=" + encodeParam(provider);
		HttpURLConnection connection = createConnection(urlParameters);
		String txtResponse = readResponse(connection);
		
		// The reply is split on ";": "OK;u1" gives message "OK" and userEmail "u1"; "Denied" or
		// "a;b;c" give another part count, so the whole text becomes the message and userEmail
		// stays unset. Trailing empty parts are dropped by split, so "OK;" also counts as one
		// part.
		String[] parts = txtResponse.split(";");
		LoginResponse loginResponse = new LoginResponse();
		if(parts.length == 2) {
			loginResponse.message = parts[0];
			loginResponse.userEmail = parts[1];
		} else {
			Log.i(TAG_LOG, "Error logging in with token: " + txtResponse);
			loginResponse.message = txtResponse;
		}
		
		return loginResponse;
	}
	
	/**
	 * Login using manual credentials (via create account and selecting user/password)
	 *  
	 */
	public LoginInfo login(String userName, String userPassword, String code) throws MalformedURLException, IOException {
		// The code parameter is added only when code is not null; user name, password and code are
		// URL-encoded before they go into the body.
		String urlParameters = "action=login&userName=" + encodeParam(userName) + "&password=" + encodeParam(userPassword) + "&" 
			+ (code == null ? "" : "code=" + encodeParam(code));
		urlParameters += "&domainBec=" + domainBec;
		urlParameters += "&format=" + format;
		HttpURLConnection conn = createConnection(urlParameters);
		String stringResponse = readResponse(conn);
		ApiProtocolManager<LoginInfo> x = new ApiProtocolManager<LoginInfo>(format);
		LoginInfo result = x.unpack(stringResponse, LoginInfo.class);
		return result;
	}
	
	
	public ResponseInfo logout(String userName) throws MalformedURLException, ProtocolException, IOException {
		String urlParameters = "action=logout&userName=" + encodeParam(userName);
		// The domain is added only when it is not null.
		urlParameters += domainBec != null ? "&domainName=" + domainBec : "";
		urlParameters += "&format=" + format;
		HttpURLConnection conn = createConnection(urlParameters);
		// The stream is read directly here, so this method does not go through readResponse.
		InputStream is = conn.getInputStream();
		String stringResponse = inputToString(is);
		ApiProtocolManager<LoginInfo> x = new ApiProtocolManager<LoginInfo>(format); 
		LoginInfo result = x.unpack(stringResponse, LoginInfo.class);
		// Callers get a success ResponseInfo created here; the unpacked LoginInfo does not change
		// what is returned.
		return ResponseInfo.createSuccessResponse();
	}
	
	public AppInitData readAppInitData() throws IOException {
		
		String urlParameters = "action=readAppInitData&domainBec=" + domainBec;
		urlParameters += "&format=" + format;
		HttpURLConnection conn = createConnection(urlParameters);
		InputStream is = conn.getInputStream();
		String stringResponse = inputToString(is);
		ApiProtocolManager<AppInitData> x = new ApiProtocolManager<AppInitData>(format); 
		// The root type and the extra classes LoginInfo and EUserProfileModel are all handed to
		// the unpacker for this reply.
		AppInitData initData = x.unpack(stringResponse, AppInitData.class, LoginInfo.class, EUserProfileModel.class);
		return initData;
	}
	
	/**
	 * Sends the filter as the payload and returns the matching entities; the entity class named in
	 * the filter is resolved so the unpacker can build the list items, and the result is turned
	 * into an empty list or an error list in the cases below.
	 */
	public ObjectModelList getEntities(FilterModel filterModel, String userName) throws IOException {
		
		String urlParameters = "action=getEntities";
		// The userName parameter is left out when the name is empty.
		urlParameters += Utils.isEmpty(userName) ? "" : ("&userName=" + encodeParam(Utils.createNotNullString(userName)));
		urlParameters += domainBec != null ? "&domainBec=" + domainBec : "";
		urlParameters += "&format=" + format;
		
		ApiProtocolManager<FilterModel> apiProtocol = new ApiProtocolManager<FilterModel>(format);
		String payload = apiProtocol.pack(filterModel, FilterModel.class);
	
		// The packed filter is URL-encoded because it travels as one value inside the form body;
		// characters such as "&" or "=" in it would otherwise split it.
		urlParameters += "&payload=" + URLEncoder.encode(payload, "UTF-8");
		HttpURLConnection conn = createConnection(urlParameters);
		String stringResponse = readResponse(conn);
		
		Class entityClass = null;
		try {
			// When the class cannot be found, the error is logged and entityClass stays null, yet
			// it is still passed to unpack.
			entityClass = Class.forName(filterModel.getEntityClassName());
		} catch (ClassNotFoundException cnDe) {
			Log.e(TAG_LOG, "Class missing: " + filterModel.getEntityClassName(), cnDe);
		}

		ApiProtocolManager<ObjectModelList> apiProtocolOM = new ApiProtocolManager<ObjectModelList>(format); 
		ObjectModelList objList = apiProtocolOM.unpack(stringResponse, ObjectModelList.class, EObjectModel.class, ObjectModel.class, 
				entityClass, EUserRelationModel.class);
		// A reply with message "OK" but no entity list gets an empty LinkedList, so callers can
		// iterate without a null check.
		if (objList != null && objList.getEntities() == null && "OK".equals(objList.getListInfo().getMessage())) {
			// no counter lists support yet
			objList.setEntities(new LinkedList<ObjectModel>());
		}
		// A null unpack result is replaced by an error list built by Utils, so this method returns
		// that list instead of null.
		if(objList == null) {
			Log.e(TAG_LOG, "Object model list is null");
			objList = Utils.generateErrorObjectModelList("Problems with proxy interogation!");
		}
		return objList;
	}
	
	/**
	 * Fetches entities by key: the keys and className are joined into one string by
	 * StringResponse.toStringResponse with the class name first, and the reply is handled the same
	 * way as in the filter overload.
	 */
	public ObjectModelList getEntities(List<String> keys, String className) throws IOException {
		String urlParameters = "action=getEntitiesByKeys&className=" + className + "&domainBec=" + domainBec;
		urlParameters += "&format=" + format;
		ApiProtocolManager<StringResponse> apiProtocol = new ApiProtocolManager<StringResponse>(format);
		StringResponse strPayload = StringResponse.toStringResponse(keys, className);
		String payload = apiProtocol.pack(strPayload, StringResponse.class, new Class[0]);

		urlParameters += "&payload=" + URLEncoder.encode(payload, "UTF-8");
		HttpURLConnection conn = createConnection(urlParameters);
		InputStream is = conn.getInputStream();
		String stringResponse = inputToString(is);
		Class entityClass = null;
		try {
			entityClass = Class.forName(className);
		} catch (ClassNotFoundException cnDe) {
			Log.e(TAG_LOG, "Class missing: " + className, cnDe);
		}

		ApiProtocolManager<ObjectModelList> apiProtocolOM = new ApiProtocolManager<ObjectModelList>(format); 
		// Unlike the filter overload, EUserRelationModel is not among the classes given to the
		// unpacker here.
		ObjectModelList objList = apiProtocolOM.unpack(stringResponse, ObjectModelList.class, EObjectModel.class, ObjectModel.class, entityClass);
		if (objList != null && objList.getEntities() == null && "OK".equals(objList.getListInfo().getMessage())) {
			// no counter lists support yet
			objList.setEntities(new LinkedList<ObjectModel>());
		}
		if(objList == null) {
			objList = Utils.generateErrorObjectModelList("Problems with proxy interogation!");
		}
		return objList;
	}
	
	public ResponseInfo insert(ObjectModel objectModel) throws MalformedURLException, IOException {
		// The marker is added to the caller's object before packing, so it stays on that object
		// after the call and is part of the payload.
		objectModel.addToCustomMap("sourceOS", "Android");
		// payloadClass carries the runtime class name, so the server is told the concrete subtype
		// that was packed.
		String urlParameters = "action=insert&payloadClass=" + objectModel.getClass().getName()
				+ "&domainBec=" + domainBec;
		urlParameters += "&format=" + format;
		ApiProtocolManager<ObjectModel> apiProtocol = new ApiProtocolManager<ObjectModel>(format);
		String payload = apiProtocol.pack(objectModel, objectModel.getClass(), new Class[] {});
		urlParameters += "&payload=" + URLEncoder.encode(payload, "UTF-8");

		HttpURLConnection conn = createConnection(urlParameters);
		String txtResponse = readResponse(conn);
		
		ApiProtocolManager<ResponseInfo> x = new ApiProtocolManager<ResponseInfo>(format);
		ResponseInfo result = x.unpack(txtResponse, ResponseInfo.class, EUserProfileModel.class);
		// Any status other than 1 is only logged; the result goes back to the caller either way.
		if(result.getStatus() != 1) {
			Log.i(TAG_LOG, "Insert proxy response: " + result);
		}
		return result;
	}
	
		public ResponseInfo setStarred(String entityClassName, ObjectModel objectModel, boolean starred, String userName) throws MalformedURLException, IOException {
		// starred is sent as "true" or "false"; the payloadClass parameter comes from
		// entityClassName, while packing uses the object's runtime class.
		String urlParameters = "action=setStarred&userName=" + encodeParam(userName) + "&payloadClass=" + entityClassName + "&starred=" + starred;
		ApiProtocolManager<ObjectModel> apiProtocol = new ApiProtocolManager<ObjectModel>(format);
		String payload = apiProtocol.pack(objectModel, objectModel.getClass(), new Class[] {});
		urlParameters += "&payload=" + URLEncoder.encode(payload, "UTF-8");
		
		urlParameters += "&format=" + format;

		Log.i(TAG_LOG, "Set starred URL: " + urlParameters);
		
		HttpURLConnection conn = createConnection(urlParameters); 
		InputStream is = conn.getInputStream();
		String txtResponse = inputToString(is);
		
		ApiProtocolManager<ResponseInfo> x = new ApiProtocolManager<ResponseInfo>(format);
		ResponseInfo result = x.unpack(txtResponse, ResponseInfo.class, EUserProfileModel.class);
		Log.i(TAG_LOG, "Set starred proxy response: " + result);
		return result;
	}
	
	/**
	 * Packs the profile and posts it under action saveUserPrefs; the payloadClass parameter is the
	 * runtime class of entity.
	 */
	public ResponseInfo saveUserPreferences(EUserProfileModel entity, String userName) throws IOException {
		String urlParameters = "action=saveUserPrefs&userName=" + encodeParam(userName) + "&payloadClass=" + entity.getClass().getName();
		urlParameters += "&format=" + format;

		Log.i(TAG_LOG, "Save user preferences URL: " + urlParameters);
		
		ApiProtocolManager<EUserProfileModel> apiProtocol = new ApiProtocolManager<EUserProfileModel>(format);
		String payload = apiProtocol.pack(entity, entity.getClass(), new Class[] {});
		urlParameters += "&payload=" + URLEncoder.encode(payload, "UTF-8");

		HttpURLConnection conn = createConnection(urlParameters);
		InputStream is = conn.getInputStream();
		String txtResponse = inputToString(is);
		
		ApiProtocolManager<ResponseInfo> x = new ApiProtocolManager<ResponseInfo>(format);
		ResponseInfo result = x.unpack(txtResponse, ResponseInfo.class, EUserProfileModel.class);
		Log.i(TAG_LOG, "Save user preferences response: " + result.getStatus() + " / " + result.getMessage());
		
		is.close();
		
		return result;
	}
	
	public ResponseInfo update(ObjectModel objModel, String userName) throws MalformedURLException, ProtocolException, IOException {

		// The payloadClass parameter is the runtime class name of objModel, the same class used to
		// pack it.
		String urlParameters = "action=update&userName=" + encodeParam(userName) + "&payloadClass=" + objModel.getClass().getName();
		urlParameters += "&format=" + format;

		Log.i(TAG_LOG, "UpdateEntity URL: " + urlParameters);
		
		ApiProtocolManager<ObjectModel> apiProtocol = new ApiProtocolManager<ObjectModel>(format);
		String payload = apiProtocol.pack(objModel, objModel.getClass(), new Class[] {});
		// The payload is URL-encoded before being logged, so the log shows the encoded form.
		payload = URLEncoder.encode(payload, "UTF-8");
		urlParameters += "&payload=" + payload;
		Log.i(TAG_LOG, "JSON payload: " + payload.toString());

		HttpURLConnection conn = createConnection(urlParameters);
		String txtResponse = readResponse(conn);
		
		ApiProtocolManager<ResponseInfo> x = new ApiProtocolManager<ResponseInfo>(format);
		ResponseInfo result = x.unpack(txtResponse, ResponseInfo.class, EUserProfileModel.class);
		return result;
	}
	
	/**
	 * The keys and entityClassName are packed into one StringResponse, class name first, and the
	 * whole delete is sent as a single request.
	 */
	public ResponseInfo deleteList(List<String> keysList, String entityClassName, String userName) throws IOException {
		String urlParameters = "action=deleteList&userName=" + encodeParam(userName) + "&payloadClass=" + entityClassName;
		urlParameters += "&format=" + format;

		Log.i(TAG_LOG, "DeleteEntities URL: " + urlParameters);
		
		ApiProtocolManager<StringResponse> apiProtocol = new ApiProtocolManager<StringResponse>(format);
		StringResponse strList = StringResponse.toStringResponse(keysList, entityClassName);
		String payload = apiProtocol.pack(strList, StringResponse.class, new Class[] {});
		payload = URLEncoder.encode(payload, "UTF-8");
		urlParameters += "&payload=" + payload;
		Log.i(TAG_LOG, "DeleteEntities URL: " + urlParameters);
		
		HttpURLConnection conn = createConnection(urlParameters);
		InputStream is = conn.getInputStream();
		String txtResponse = inputToString(is);
		
		ApiProtocolManager<ResponseInfo> x = new ApiProtocolManager<ResponseInfo>(format);
		ResponseInfo result = x.unpack(txtResponse, ResponseInfo.class, EUserProfileModel.class);
		return result;
	}
	
	/**
	 * The account data goes as a packed EContactModel payload, and the reply is read as a
	 * LoginInfo.
	 */
	public LoginInfo createAccount(EContactModel accountInfo) throws IOException {
		
		String urlParameters = "action=createAccount" + "&domainBec=" + domainBec;
		urlParameters += "&format=" + format;
		Log.i(TAG_LOG, "Create account URL: " + urlParameters);
		
		ApiProtocolManager<EContactModel> apiProtocol = new ApiProtocolManager<EContactModel>(format);
		String payload = apiProtocol.pack(accountInfo, EContactModel.class);
		urlParameters += "&payload=" + URLEncoder.encode(payload, "UTF-8");
		HttpURLConnection conn = createConnection(urlParameters);
		InputStream is = conn.getInputStream();
		String txtResponse = inputToString(is);
		
		ApiProtocolManager<LoginInfo> x = new ApiProtocolManager<LoginInfo>(format);
		LoginInfo result = x.unpack(txtResponse, LoginInfo.class);
		return result;
	}
	
	public ResponseInfo forgetPassword(String userName) throws MalformedURLException, IOException {
		// The action sent is forgotPassword, while the method is named forgetPassword.
		String urlParameters = "action=forgotPassword&userName=" + encodeParam(userName)
				+ "&domainBec=" + domainBec;
		urlParameters += "&format=" + format;
		HttpURLConnection conn = createConnection(urlParameters);
		InputStream is = conn.getInputStream();
		String stringResponse = inputToString(is);
		ApiProtocolManager<ResponseInfo> x = new ApiProtocolManager<ResponseInfo>(
				format);
		ResponseInfo rez = x.unpack(stringResponse, ResponseInfo.class);
		is.close();
		return rez;
	}
	
	public ResponseInfo changeAccountPassword(String userName, String oldPassword, String newPassword) throws MalformedURLException, IOException {
		// createNotNullString is applied to both passwords before encoding, so a null password is
		// not sent as the text "null".
		String urlParameters = "action=changePassword" + "&userName=" + encodeParam(userName)
				+ "&password=" + encodeParam(Utils.createNotNullString(oldPassword))
				+ "&newPassword=" + encodeParam(Utils.createNotNullString(newPassword)); 
		urlParameters += "&format=" + format;
		HttpURLConnection conn = createConnection(urlParameters);
		InputStream is = conn.getInputStream();
		String stringResponse = inputToString(is);
		ApiProtocolManager<ResponseInfo> x = new ApiProtocolManager<ResponseInfo>(
				format);
		ResponseInfo rez = x.unpack(stringResponse, ResponseInfo.class);
		is.close();
		return rez;
	}
	
	/**
	 * A null payloadClassName becomes the EUserProfileModel class name; the class it names is then
	 * used both to pack the request and to unpack the reply.
	 */
	public ActionResponse executeAction(String userName, ActionRequest request, String payloadClassName) throws MalformedURLException, ProtocolException, IOException {
		if(payloadClassName == null) {
			payloadClassName = EUserProfileModel.class.getName();
		}
		String urlParameters = "action=executeAction"
				+ "&userName=" + encodeParam(Utils.createNotNullString(userName))
				+ "&domainBec=" + domainBec + "&";

		// An empty but non-null name sends no payloadClass parameter, and Class.forName on it
		// fails, so the contact model fallback below is used.
		if (!Utils.isEmpty(payloadClassName)) {
			urlParameters += "payloadClass=" + payloadClassName;
		}

		urlParameters += "&format=" + format;
		ApiProtocolManager<ActionRequest> apiProtocol = new ApiProtocolManager<ActionRequest>(format);
		
		Class payloadClass = null;
		if(payloadClassName != null) {
			try {
				payloadClass = Class.forName(payloadClassName);
			} catch (ClassNotFoundException cnDe) {
				Log.e(TAG_LOG, "Class missing: " + payloadClassName, cnDe);
			}
		}
		
		// fall back to the contact model when the payload class cannot be resolved
		payloadClass = payloadClass == null ? EContactModel.class : payloadClass;
		// The resolved class is passed as the one extra class, so the packer can handle the
		// request's payload of that type.
		String payload = apiProtocol.pack(request, request.getClass(), new Class[] {payloadClass});
		urlParameters += "&payload=" + URLEncoder.encode(payload, "UTF-8");
		HttpURLConnection conn = createConnection(urlParameters);
		String txtResponse = readResponse(conn);
		
		ApiProtocolManager<ActionResponse> x = new ApiProtocolManager<ActionResponse>(format);
		// The same class is used to read the reply, so request and response agree on the payload
		// type.
		ActionResponse result = x.unpack(txtResponse, ActionResponse.class, payloadClass);
		
		return result;
	}
	
	/**
	 * String.valueOf turns null into the text "null" before encoding; "a b&c" becomes "a+b%26c".
	 */
	private static String encodeParam(Object value) throws UnsupportedEncodingException {
		return URLEncoder.encode(String.valueOf(value), "UTF-8");
	}
	
	/**
	 * Reads the whole body, then closes the stream and disconnects in finally blocks, so the
	 * connection is released even if reading throws.
	 */
	private String readResponse(HttpURLConnection connection) throws IOException {
		try {
			InputStream is = connection.getInputStream();
			try {
				return inputToString(is);
			} finally {
				is.close();
			}
		} finally {
			connection.disconnect();
		}
	}
	
	/**
	 * Collects every byte until read returns -1 and decodes once at the end, so a multi-byte UTF-8
	 * character cut across buffer reads still decodes correctly; the stream is not closed here.
	 */
	public String inputToString(InputStream is) throws IOException {
		BufferedInputStream bis = new BufferedInputStream(is);

		ByteArrayOutputStream buf = new ByteArrayOutputStream();

		int ch;
		while ((ch = bis.read()) != -1) {
			buf.write((byte) ch);
		}
		return buf.toString("UTF-8");
	}
	
	/**
	 * Packs a sample contact with the xml format, URL-encodes it and hands that encoded text to
	 * unpack; the result is neither printed nor returned.
	 */
	public static void main(String[] args) throws UnsupportedEncodingException {
		
		EContactModel c = new EContactModel();
		c.setFirstName("Test name x1"); c.setLastName("last");
		
		ApiProtocolManager<EContactModel> apiProtocol = new ApiProtocolManager<EContactModel>("xml");
		String payload = apiProtocol.pack(c, c.getClass(), new Class[] {});
		payload = URLEncoder.encode(payload, "UTF-8");
		
		ApiProtocolManager<EContactModel> apiProtocolApp2 = new ApiProtocolManager<EContactModel>("xml");
		EContactModel c2 = apiProtocolApp2.unpack(payload, EContactModel.class, c.getClass());
	}
}
