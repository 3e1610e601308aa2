package app.drabevia.redcarpet.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.drabevia.platform.generic.server.core.advanced.api.gson.ApiProtocolManager;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.platform.generic.shared.login.LoginInfo;
import biz.talrenor.platform.generic.shared.protocol.DatastoreDataRequest;
import biz.talrenor.platform.generic.shared.protocol.LoginDataRequest;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;

import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The backend replacement at the protocol level: each request is built and posted the way
 * AWSLambdaServiceCommunication builds and posts it, and each answer unpacked the way it does.
 */
public class RedCarpetBackendTest {
    private static final Gson GSON = ApiProtocolManager.initSimpleGsonInstance();
    private static final String DS = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>";
    private static RedCarpetBackend backend;

    @BeforeClass
    public static void start() {
        backend = RedCarpetBackend.start(RedCarpetBackend.DEFAULT_PORT);
    }

    @AfterClass
    public static void stop() {
        backend.stop();
    }

    /** POSTs the request as JSON and decodes the JSON-encoded string answer; an error status throws. */
    private static String post(String path, Object request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(GSON.toJson(request).getBytes(StandardCharsets.UTF_8));
        }
        c.getResponseCode();
        if (c.getErrorStream() != null) {
            throw new IOException(new String(c.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
        }
        return GSON.fromJson(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8), String.class);
    }

    private static String datastore(String session, String action, String payloadClass, String json) throws IOException {
        DatastoreDataRequest r = new DatastoreDataRequest();
        Params p = new Params("action", action);
        if (payloadClass != null) {
            p.put("payloadClass", payloadClass);
        }
        r.setParams(p);
        r.setSessionID(session);
        r.setJson(json);
        return post("/datastore", r);
    }

    private static ObjectModelList list(String session, String entityClass, String method, String parameter) throws IOException {
        FilterModel f = new FilterModel(entityClass, DS + method, "test", "0");
        f.setFilterParameter(parameter);
        String json = new ApiProtocolManager<FilterModel>("json").pack(f, FilterModel.class);
        return new ApiProtocolManager<ObjectModelList>("json").unpack(datastore(session, "getEntities", null, json), ObjectModelList.class);
    }

    private static ActionResponse action(String session, ActionRequest request) throws IOException {
        String json = new ApiProtocolManager<ActionRequest>("json").pack(request, ActionRequest.class, EUserProfileModel.class);
        String answer = datastore(session, "executeAction", EUserProfileModel.class.getName(), json);
        return new ApiProtocolManager<ActionResponse>("json").unpack(answer, ActionResponse.class);
    }

    private static String[] signIn(String token) throws IOException {
        LoginDataRequest r = new LoginDataRequest();
        r.setAuthToken(token);
        r.setLoginProvider(LoginInfo.Google);
        return post("/auth", r).split(";");
    }

    private static AppInitData initData(String session) throws IOException {
        return new ApiProtocolManager<AppInitData>("json").unpack(datastore(session, "readAppInitData", null, null), AppInitData.class);
    }

    @Test
    public void signInCreatesTheUserAndOpensASession() throws IOException {
        String[] answer = signIn("google-stub-token:ana@example.com");
        assertEquals("OK", answer[0]);
        assertEquals("ana@example.com", answer[1]);
        AppInitData data = initData(answer[2]);
        assertEquals("ana@example.com", data.getLoginData().userProfile.getEmail());
        assertEquals("ana@example.com", data.getLoginData().userContact.readEmail());
        assertEquals("false", data.getSettings().get("guestAccessEnabled"));
        assertTrue(signIn("made-up-token")[0].startsWith("not_ok"));
    }

    @Test
    public void nextEventsAreTheComingOnesSoonestFirst() throws IOException {
        String session = signIn("google-stub-token:bo@example.com")[2];
        List<ObjectModel> events = list(session, ELocationEventModel.class.getName(), "getNextEvents", null).getEntities();
        assertEquals(2, events.size());
        assertEquals("Spring Fashion Show", ((ELocationEventModel) events.get(0)).getName());
        assertEquals("Denim Night", ((ELocationEventModel) events.get(1)).getName());
    }

    @Test
    public void anInsertedClosetItemIsInTheOwnersCloset() throws IOException {
        String session = signIn("google-stub-token:cy@example.com")[2];
        EPhotoItemModel item = new EPhotoItemModel();
        item.setName("Blue blazer");
        String json = new ApiProtocolManager<EPhotoItemModel>("json").pack(item, EPhotoItemModel.class);
        ResponseInfo r = new ApiProtocolManager<ResponseInfo>("json").unpack(
                datastore(session, "insert", EPhotoItemModel.class.getName(), json), ResponseInfo.class);
        assertEquals(ResponseInfo.OK, r.getStatus());
        List<ObjectModel> closet = list(session, EPhotoItemModel.class.getName(), "getUserClosedAll", null).getEntities();
        assertEquals(1, closet.size());
        assertEquals(r.getEntityKey(), closet.get(0).getKey());
        assertEquals("Blue blazer", ((EPhotoItemModel) closet.get(0)).getName());
    }

    @Test
    public void followingAPublicUserMakesYouTheirFollower() throws IOException {
        String fan = signIn("google-stub-token:dee@example.com")[2];
        String star = signIn("google-stub-token:eve@example.com")[2];
        String starKey = initData(star).getLoginData().userContact.getKey();
        ActionRequest follow = new ActionRequest("followUser");
        follow.addParam("contactkey", starKey);
        follow.addParam("value", "follow");
        assertEquals(ResponseInfo.OK, action(fan, follow).getStatus());
        List<ObjectModel> followers = list(star, EContactModel.class.getName(), "getUserFollowers", starKey).getEntities();
        assertEquals(1, followers.size());
        assertEquals("dee@example.com", ((EContactModel) followers.get(0)).readEmail());
    }

    @Test
    public void aCoverIsNotSoldWithoutCredits() throws IOException {
        String session = signIn("google-stub-token:fay@example.com")[2];
        ActionRequest buy = new ActionRequest("buyCover");
        buy.addParam("keyParam", "cover;gold_frame");
        ActionResponse r = action(session, buy);
        assertEquals("insufficientFunds", r.getResponse());
        List<ObjectModel> bought = list(session, ECoverTemplateModel.class.getName(), "getCoversBought", null).getEntities();
        assertTrue(bought.isEmpty());
    }

    @Test
    public void anUnknownSessionIsReportedAsExpired() {
        try {
            list("no-such-session", ELocationEventModel.class.getName(), "getNextEvents", null);
            throw new AssertionError("answered without a session");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Caused by: biz.talrenor.platform.generic.shared.SessionExpiredException:"));
        }
    }
}
