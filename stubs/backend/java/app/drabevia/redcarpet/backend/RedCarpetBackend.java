/*
 * Stand-in for the app's AWS Lambda backend: a small working server on localhost that speaks the
 * protocol of AWSLambdaServiceCommunication and EAndroidUtils' uploads, with users, sessions and
 * objects kept in memory and seeded from backend-seed.json.
 */
package app.drabevia.redcarpet.backend;

import app.drabevia.platform.generic.server.core.advanced.api.gson.ApiProtocolManager;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.login.LoginInfo;
import biz.talrenor.platform.generic.shared.protocol.DatastoreDataRequest;
import biz.talrenor.platform.generic.shared.protocol.FCMDataRequest;
import biz.talrenor.platform.generic.shared.protocol.ImageUploadDataRequest;
import biz.talrenor.platform.generic.shared.protocol.LambdaDataRequest;
import biz.talrenor.platform.generic.shared.protocol.LambdaDataResponse;
import biz.talrenor.platform.generic.shared.protocol.LoginDataRequest;
import biz.talrenor.platform.generic.shared.protocol.LoginDataResponse;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Entry point of the stand-in backend. URLs, relative to {@link #baseUrl()}: {@code /auth}
 * (LoginDataRequest), {@code /datastore} (DatastoreDataRequest), {@code /fcm} (FCMDataRequest),
 * {@code /api} (LambdaDataRequest, drive templates), {@code /upload/image} and
 * {@code /upload/video} (ImageUploadDataRequest), {@code /upload/file} (a multipart form) and
 * {@code /files/<name>} (GET, uploaded files and the seed's pages). Each POST answers a
 * JSON-encoded string, as the app's client reads it (the file form plain text); a failure
 * answers HTTP 500 with "Caused by: &lt;exception class&gt;: message", which the client turns
 * back into that exception.
 */
public final class RedCarpetBackend {
    public static final int DEFAULT_PORT = 18089;

    /** Receives the pushes meant for a registered device (the app side's Firebase stand-in). */
    public interface PushListener {
        void onPush(String deviceToken, Map<String, String> data);
    }

    private static RedCarpetBackend running;

    private final HttpServer server;
    private final String baseUrl;
    final BackendStore store;
    private final BackendDatastore datastore;
    private final BackendActions actions;
    private volatile PushListener pushListener;

    private RedCarpetBackend(int port) throws IOException {
        baseUrl = "http://localhost:" + port;
        store = new BackendStore(baseUrl);
        datastore = new BackendDatastore(store);
        datastore.push = this::sendPush;
        actions = new BackendActions(store, datastore);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        PaymentProvider.register(server, () -> store.settings.get("pspRedirectLink"));
        server.start();
    }

    /** Starts the server once per JVM; a later call returns the running instance. */
    public static synchronized RedCarpetBackend start(int port) {
        if (running == null) {
            try {
                running = new RedCarpetBackend(port);
            } catch (IOException e) {
                throw new IllegalStateException("Cannot start the backend on port " + port, e);
            }
        }
        return running;
    }

    /** Starts the server on the port given as first argument (default 18089) and keeps it running. */
    public static void main(String[] args) {
        RedCarpetBackend b = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("RedCarpet backend listening on " + b.baseUrl());
    }

    public void stop() {
        synchronized (RedCarpetBackend.class) {
            server.stop(0);
            running = null;
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void setPushListener(PushListener listener) {
        pushListener = listener;
    }

    /** Delivers data to every device the user registered; returns how many got it. */
    public int sendPush(String email, Map<String, String> data) {
        List<String> devices;
        synchronized (store) {
            BackendStore.User u = store.user(email);
            devices = u == null ? List.of() : List.copyOf(u.devices);
        }
        PushListener l = pushListener;
        if (l != null) {
            devices.forEach(d -> l.onPush(d, data));
        }
        return l == null ? 0 : devices.size();
    }

    /** Changes a setting the app reads, e.g. guestAccessEnabled. */
    public void setSetting(String name, String value) {
        store.settings.put(name, value);
    }

    public void expireSession(String sessionId) {
        synchronized (store) {
            store.sessions.remove(sessionId);
        }
    }

    public void expireAllSessions() {
        synchronized (store) {
            store.sessions.clear();
        }
    }

    /** Copies of the stored objects of exactly the given class. */
    public <T extends ObjectModel> List<T> stored(Class<T> type) {
        synchronized (store) {
            return store.all(type).stream().map(BackendStore::copy).collect(Collectors.toList());
        }
    }

    /** The RC credits balance of a user, 0 for an unknown email. */
    public double balance(String email) {
        synchronized (store) {
            BackendStore.User u = store.user(email);
            return u == null ? 0 : u.balance;
        }
    }

    /** Gives a user RC credits, recorded as an income transaction, as the backend's bonuses do. */
    public void credit(String email, double amount, String title) {
        synchronized (store) {
            datastore.credit(store.user(email), amount, title);
        }
    }

    /** The registered push device tokens of a user. */
    public List<String> devices(String email) {
        synchronized (store) {
            BackendStore.User u = store.user(email);
            return u == null ? List.of() : List.copyOf(u.devices);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                BackendStore.StoredFile f;
                synchronized (store) {
                    f = store.files.get(path.substring("/files/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.mimeType, f.data);
                }
                return;
            }
            // GET: the Places web service's autocomplete (RCUtils.findPlaces), over the stored places
            if (path.equals("/maps/api/place/autocomplete/json")) {
                String json;
                synchronized (store) {
                    json = datastore.placePredictions(query(ex.getRequestURI().getRawQuery()));
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            // a file form (EAndroidUtils.uploadFileOnThread), answered in plain text
            if (path.equals("/upload/file")) {
                String answer;
                synchronized (store) {
                    answer = uploadFile(query(ex.getRequestURI().getRawQuery()), ex.getRequestBody().readAllBytes(),
                            ex.getRequestHeaders().getFirst("Content-Type"));
                }
                send(ex, 200, "text/plain; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String answer;
            synchronized (store) {
                switch (path) {
                    case "/auth": answer = auth(BackendStore.GSON.fromJson(body, JsonObject.class)); break;
                    case "/datastore": answer = datastore(BackendStore.GSON.fromJson(body, DatastoreDataRequest.class)); break;
                    case "/fcm": answer = push(BackendStore.GSON.fromJson(body, FCMDataRequest.class)); break;
                    case "/api": answer = lambda(BackendStore.GSON.fromJson(body, LambdaDataRequest.class)); break;
                    case "/upload/image":
                    case "/upload/video": answer = upload(BackendStore.GSON.fromJson(body, ImageUploadDataRequest.class)); break;
                    default: throw new IllegalArgumentException("No such endpoint: " + path);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", BackendStore.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            if (!(e instanceof biz.talrenor.platform.generic.shared.SessionExpiredException)) {
                e.printStackTrace();
            }
            String msg = e.getMessage() == null ? "" : e.getMessage().replace("\n", " ");
            send(ex, 500, "text/plain; charset=utf-8",
                    ("Server error\nCaused by: " + e.getClass().getName() + ": " + msg + "\n").getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The parameters of a URL query; a name without "=" gets an empty value. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new java.util.HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nv = pair.split("=", 2);
            q.put(java.net.URLDecoder.decode(nv[0], StandardCharsets.UTF_8), nv.length < 2 ? "" : java.net.URLDecoder.decode(nv[1], StandardCharsets.UTF_8));
        }
        return q;
    }

    static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    /** Packs an answer as the client unpacks it: ApiProtocolManager's JSON form of its class. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static String pack(Object o) {
        return new ApiProtocolManager("json").pack(o, o.getClass());
    }

    static <T> T unpack(String json, Class<T> type) {
        return new ApiProtocolManager<T>("json").unpack(json, type);
    }

    // ---------------------------------------------------------------- auth

    /**
     * Token sign-in (Google "google-stub-token:EMAIL", Facebook "facebook-stub-token:EMAIL"),
     * email and password sign-in or sign-up (param createAccount=true), and logout (login=false).
     * A sign-in answers LoginDataResponse.toStringFormat(): "OK;email;sessionId", or
     * "not_ok&lt;&gt;message" where the password codes are "1" (wrong user or password) and "5"
     * (user exists). A DatastoreDataRequest with action createAccount (the client's present
     * createAccount) gets a LoginInfo.
     */
    private String auth(JsonObject json) {
        if (json.has("json")) {
            DatastoreDataRequest r = BackendStore.GSON.fromJson(json, DatastoreDataRequest.class);
            EContactModel c = unpack(r.getJson(), EContactModel.class);
            String email = c.readEmail();
            LoginInfo info = new LoginInfo();
            if (Utils.isEmpty(email) || Utils.isEmpty(c.getPassword())) {
                info.message = "2";
            } else if (store.user(email) != null) {
                info.message = "5";
            } else {
                BackendStore.User u = store.createUser(email, c.getPassword(), c);
                info.message = "OK";
                info.isAuthenticated = true;
                info.userProfile = BackendStore.copy(store.profile(u));
                info.userContact = datastore.view(u, store.contact(u));
            }
            return pack(info);
        }
        LoginDataRequest r = BackendStore.GSON.fromJson(json, LoginDataRequest.class);
        if (!r.isLogin()) {
            // Ending a session the server no longer knows is no failure: the client is logging out.
            store.sessions.remove(r.getSessionID());
            return pack(ResponseInfo.createSuccessResponse());
        }
        BackendStore.User u;
        if (r.getAuthToken() != null) {
            String email = tokenEmail(r.getAuthToken(), r.getLoginProvider());
            if (email == null) {
                return LoginDataResponse.createFailureResponse("Sign-in refused: the token is not valid").toStringFormat();
            }
            u = store.user(email) != null ? store.user(email) : store.createUser(email, null, null);
        } else {
            String email = r.getEmail();
            if (Utils.isEmpty(email) || Utils.isEmpty(r.getPassword())) {
                return LoginDataResponse.createFailureResponse("1").toStringFormat();
            }
            u = store.user(email);
            if (r.getParams() != null && "true".equals(r.getParams().get("createAccount"))) {
                if (u != null) {
                    return LoginDataResponse.createFailureResponse("5").toStringFormat();
                }
                u = store.createUser(email, r.getPassword(), null);
            } else if (u == null || u.passwordHash == null
                    || !u.passwordHash.equals(BackendStore.hash(u.email, r.getPassword()))) {
                return LoginDataResponse.createFailureResponse("1").toStringFormat();
            }
        }
        // Signing in again reactivates a suspended account.
        store.contact(u).addToReservedMap(EContactModel.RESERVED_DATA_FIELD_SUSPENDED, "false");
        // An email sign-in names the session it opens (AWSLambdaServiceCommunication.login).
        String session = store.openSession(u, r.getAuthToken() == null ? r.getSessionID() : null);
        return LoginDataResponse.createSuccessfulResponse(session, u.email).toStringFormat();
    }

    /** The email a sign-in stand-in's token was issued for, or null for any other token. */
    private static String tokenEmail(String token, String provider) {
        String[][] kinds = {{"google-stub-token:", LoginInfo.Google}, {"facebook-stub-token:", LoginInfo.Facebook}};
        for (String[] k : kinds) {
            if (token.startsWith(k[0]) && (provider == null || provider.equals(k[1]))) {
                String email = token.substring(k[0].length()).trim();
                return email.contains("@") ? email : null;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- datastore

    private String datastore(DatastoreDataRequest r) {
        Params p = r.getParams() == null ? new Params() : r.getParams();
        String action = Utils.createNotNullString(p.get("action"));
        // without a session, guests (when let in) act as the guest user; others only read settings
        BackendStore.User me = r.getSessionID() == null && Boolean.parseBoolean(store.settings.get("guestAccessEnabled"))
                ? store.session(null) : store.user(store.sessions.get(r.getSessionID()));
        switch (action) {
            case "executeAction":
                return pack(actions.execute(me, unpack(r.getJson(), biz.talrenor.platform.generic.shared.ActionRequest.class)));
            case "readAppInitData":
                return pack(datastore.appInitData(store.session(r.getSessionID())));
            case "getEntities":
                return pack(datastore.entities(store.session(r.getSessionID()),
                        unpack(r.getJson(), biz.talrenor.platform.generic.shared.FilterModel.class)));
            case "getEntitiesByKeys":
                return pack(datastore.byKeys(store.session(r.getSessionID()), keys(r.getJson())));
            case "insert":
                return pack(datastore.insert(store.session(r.getSessionID()), unpack(r.getJson(), BackendStore.classOf(p.get("payloadClass")))));
            case "update":
                return pack(datastore.update(store.session(r.getSessionID()), unpack(r.getJson(), BackendStore.classOf(p.get("payloadClass")))));
            case "deleteList":
                return pack(datastore.delete(store.session(r.getSessionID()), keys(r.getJson())));
            case "setStarred":
                return pack(datastore.setStarred(store.session(r.getSessionID()), unpack(r.getJson(), ObjectModel.class)));
            case "saveUserPrefs":
                return pack(datastore.saveUserPrefs(store.session(r.getSessionID()),
                        unpack(r.getJson(), biz.talrenor.platform.generic.shared.entities.EUserProfileModel.class)));
            default:
                throw new IllegalArgumentException("Unknown datastore action: " + action);
        }
    }

    /** The entity class name and keys of a StringResponse "class&lt;s&gt;key1&lt;s&gt;key2...". */
    private static List<String> keys(String json) {
        List<String> l = app.drabevia.platform.generic.server.core.advanced.api.gson.StringResponse.toList(
                unpack(json, app.drabevia.platform.generic.server.core.advanced.api.gson.StringResponse.class));
        return l == null ? List.of() : l;
    }

    // ---------------------------------------------------------------- push, drive templates, uploads

    /**
     * operation=register binds the device token (regId) to the session's user and to no one
     * else; operation=unregister frees the token whoever held it, so it needs no live session.
     */
    private String push(FCMDataRequest r) {
        Params p = r.getParams() == null ? new Params() : r.getParams();
        String token = p.get("regId");
        if ("register".equals(p.get("operation"))) {
            BackendStore.User me = store.session(r.getSessionID());
            if (Utils.isEmpty(token)) {
                return pack(ResponseInfo.createErrorResponse("missingToken"));
            }
            store.users.values().forEach(u -> u.devices.remove(token));
            me.devices.add(token);
        } else if ("unregister".equals(p.get("operation"))) {
            store.users.values().forEach(u -> u.devices.remove(token));
        } else {
            throw new IllegalArgumentException("Unknown push operation: " + p.get("operation"));
        }
        return pack(ResponseInfo.createSuccessResponse());
    }

    /** A drive template's content in param "value", looked up by param "key". */
    private String lambda(LambdaDataRequest r) {
        Map<String, String> p = r.getParams() == null ? Map.of() : r.getParams();
        String html = store.templates.get(p.get("key"));
        return pack(html == null
                ? LambdaDataResponse.createErrorResponse(2, "templateNotFound", p)
                : LambdaDataResponse.createSuccessResponse(new Params("value", html)));
    }

    /**
     * Stores the one file of a multipart form as an attachment of the entity that the query's
     * entityKey names (its last attachment link, date and, from the query's category, title), and
     * answers Utils.SimpleMessage "file_upload_ok&lt;m&gt;link", or "error_uploading&lt;m&gt;reason".
     */
    private String uploadFile(Map<String, String> q, byte[] body, String contentType) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int start = text.indexOf("\r\n\r\n") + 4;
        int end = contentType == null ? -1 : text.lastIndexOf("\r\n--" + contentType.substring(contentType.indexOf("boundary=") + 9));
        ObjectModel entity = store.get(q.get("entityKey"));
        if (entity == null || start < 4 || end <= start) {
            return new Utils.SimpleMessage("error_uploading", entity == null ? "objectNotFoundMsg" : "emptyFileMsg").getStringFormat();
        }
        String type = text.substring(0, start).replaceFirst("(?s).*Content-Type: ([^\r\n]*).*", "$1").trim();
        String name = UUID.randomUUID() + "." + type.substring(type.indexOf('/') + 1);
        store.files.put(name, new BackendStore.StoredFile(Arrays.copyOfRange(body, start, end), type));
        entity.setLastAttachmentLink(baseUrl + "/files/" + name);
        entity.setLastAttachmentTitle(q.get("category"));
        entity.setLastAttachmentDate(new java.util.Date());
        return new Utils.SimpleMessage("file_upload_ok", entity.getLastAttachmentLink()).getStringFormat();
    }

    /**
     * Stores the base64 file and answers Utils.SimpleMessage "OK&lt;m&gt;link&lt;&gt;thumbLink&lt;&gt;"
     * (the thumbnail, param thumbWidth or 300 pixels wide, only for images the JDK can read), or
     * "error_uploading&lt;m&gt;reason".
     */
    private String upload(ImageUploadDataRequest r) throws IOException {
        byte[] data = r.getImageBase64() == null ? new byte[0] : Base64.getMimeDecoder().decode(r.getImageBase64());
        String type = r.getMimeType() == null ? "application/octet-stream" : r.getMimeType();
        if (data.length == 0) {
            return new Utils.SimpleMessage("error_uploading", "emptyFileMsg").getStringFormat();
        }
        String name = UUID.randomUUID() + "." + type.substring(type.indexOf('/') + 1);
        store.files.put(name, new BackendStore.StoredFile(data, type));
        String link = baseUrl + "/files/" + name;
        BufferedImage img = type.startsWith("image/") ? ImageIO.read(new ByteArrayInputStream(data)) : null;
        if (img == null) {
            return new Utils.SimpleMessage("OK", link).getStringFormat();
        }
        Map<String, String> p = r.getParams() == null ? Map.of() : r.getParams();
        int w = Math.min(img.getWidth(), Math.max(1, (int) biz.talrenor.platform.generic.shared.ParserUtils.toDouble(p.get("thumbWidth"), 300)));
        int h = Math.max(1, img.getHeight() * w / img.getWidth());
        BufferedImage thumb = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        thumb.getGraphics().drawImage(img.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(thumb, "jpg", out);
        String thumbName = "thumb-" + name.replaceFirst("\\.[^.]*$", ".jpg");
        store.files.put(thumbName, new BackendStore.StoredFile(out.toByteArray(), "image/jpeg"));
        return new Utils.SimpleMessage("OK", Arrays.asList(link, baseUrl + "/files/" + thumbName)).getStringFormat();
    }
}
