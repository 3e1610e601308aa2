package app.drabevia.redcarpet.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.drabevia.platform.generic.server.core.advanced.api.gson.LoginResponse;
import app.drabevia.redcarpet.AppRun;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.platform.generic.shared.login.LoginInfo;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.endpoints.EBaseServiceEndpoint;

/**
 * The backend replacement, reached through the app's own endpoints as the screens reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class RedCarpetBackendTest {

    @After
    public void settle() {
        AppRun.settle();
        AppRun.BACKEND.setPushListener(null);
    }

    private static final String DS = "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>";
    private final Context app = RuntimeEnvironment.getApplication();


    private List<ObjectModel> list(String entityClass, String method, String parameter) {
        FilterModel filter = new FilterModel(entityClass, DS + method, "test", "0");
        filter.setFilterParameter(parameter);
        ObjectModelList result = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(app).getEntities(filter, cb));
        return result.getEntities();
    }

    private ActionResponse action(ActionRequest request) {
        return AppRun.call(cb -> EBaseAppContext.getDSEndpoint(app).executeAction(request, cb));
    }

    @Test
    public void signInCreatesTheUserAndOpensASession() {
        AppRun.signInToBackend("ana@example.com");
        AppInitData data = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(app).readAppInitData(cb));

        assertEquals("ana@example.com", data.getLoginData().userProfile.getEmail());
        assertEquals("ana@example.com", data.getLoginData().userContact.readEmail());
        LoginResponse refused = AppRun.call(cb -> EBaseAppContext.getAuthEndpoint(app).loginWithToken("made-up-token", LoginInfo.Google, cb));
        assertTrue(refused.message.startsWith("not_ok"));
    }

    @Test
    public void anEmailAccountSignsUpThenSignsInWithItsPasswordOnly() {
        LoginInfo created = AppRun.call(cb -> EBaseAppContext.getAuthEndpoint(app).createAccount("nia@example.com", "s3cret!", null, cb));
        assertEquals("OK", created.message);
        AppInitData data = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(app).readAppInitData(cb));
        assertEquals("nia@example.com", data.getLoginData().userProfile.getEmail());

        LoginInfo refused = AppRun.call(cb -> EBaseAppContext.getAuthEndpoint(app).login("nia@example.com", "wrong", cb));
        LoginInfo signedIn = AppRun.call(cb -> EBaseAppContext.getAuthEndpoint(app).login("nia@example.com", "s3cret!", cb));

        assertEquals("1", refused.message);
        assertEquals("OK", signedIn.message);
    }

    @Test
    public void nextEventsAreTheComingOnesSoonestFirst() {
        AppRun.signInToBackend("bo@example.com");

        List<ObjectModel> events = list(ELocationEventModel.class.getName(), "getNextEvents", null);

        assertTrue(events.stream().noneMatch(e -> "Winter Gala".equals(((ELocationEventModel) e).getName())));
        assertEquals("Spring Fashion Show", ((ELocationEventModel) events.get(0)).getName());
        assertEquals("Denim Night", ((ELocationEventModel) events.get(1)).getName());
    }

    @Test
    public void anInsertedClosetItemIsInTheOwnersCloset() {
        AppRun.signInToBackend("cy@example.com");
        EPhotoItemModel item = new EPhotoItemModel();
        item.setName("Blue blazer");

        ResponseInfo inserted = AppRun.call(cb -> EBaseAppContext.getDSEndpoint(app).insertEntity(item, cb));
        List<ObjectModel> closet = list(EPhotoItemModel.class.getName(), "getUserClosedAll", null);

        assertEquals(1, closet.size());
        assertEquals(inserted.getEntityKey(), closet.get(0).getKey());
        assertEquals("Blue blazer", ((EPhotoItemModel) closet.get(0)).getName());
    }

    @Test
    public void followingAPublicUserMakesYouTheirFollower() {
        String starKey = AppRun.signInToBackend("eve@example.com");
        AppRun.signInToBackend("dee@example.com");
        ActionRequest follow = new ActionRequest("followUser");
        follow.addParam("contactkey", starKey);
        follow.addParam("value", "follow");

        assertEquals(ResponseInfo.OK, action(follow).getStatus());
        List<ObjectModel> followers = list(EContactModel.class.getName(), "getUserFollowers", starKey);

        assertEquals(1, followers.size());
        assertEquals("dee@example.com", ((EContactModel) followers.get(0)).readEmail());
    }

    @Test
    public void aCoverIsNotSoldWithoutCredits() {
        AppRun.signInToBackend("fay@example.com");
        ActionRequest buy = new ActionRequest("buyCover");
        buy.addParam("keyParam", "cover;gold_frame");

        assertEquals("insufficientFunds", action(buy).getResponse());
        assertTrue(list(ECoverTemplateModel.class.getName(), "getCoversBought", null).isEmpty());
    }

    @Test
    public void anUnknownSessionIsReportedAsExpired() {
        AppRun.signInToBackend("gus@example.com");
        AppRun.BACKEND.expireAllSessions();
        AtomicBoolean expired = new AtomicBoolean();
        EBaseServiceEndpoint.setSessionExpiredHandler(() -> expired.set(true));

        EBaseAppContext.getDSEndpoint(app).getEntities(new FilterModel(ELocationEventModel.class.getName(), DS + "getNextEvents", "test", "0"), null);

        AppRun.waitUntil(expired::get);
    }

    @Test
    public void aNotificationIsPushedToItsReceiversDeviceAndMarkedReadByThemOnly() {
        String bobKey = AppRun.signInToBackend("rule-bob@example.com");
        String annKey = AppRun.signInToBackend("rule-ann@example.com");
        Params device = new Params("operation", "register");
        ResponseInfo refused = AppRun.call(cb -> EBaseAppContext.getPushMessages(app).executePushMessagesOperation(device, cb));
        assertEquals("missingToken", refused.getMessage());
        device.put("regId", "rule-ann-device");
        AppRun.<ResponseInfo>call(cb -> EBaseAppContext.getPushMessages(app).executePushMessagesOperation(device, cb));
        List<String> pushed = new CopyOnWriteArrayList<>();
        AppRun.BACKEND.setPushListener((token, data) -> pushed.add(token + " " + data.get("toCKey") + " " + data.get("initiatorCKey") + " " + data.get("entityKey")));

        AppRun.signInToBackend("rule-bob@example.com");
        ActionRequest follow = new ActionRequest("followUser");
        follow.addParam("contactkey", annKey);
        follow.addParam("value", "follow");
        action(follow);
        AppRun.waitUntil(() -> !pushed.isEmpty());
        String[] push = pushed.get(0).split(" ");
        assertEquals(List.of("rule-ann-device", annKey, bobKey), List.of(push[0], push[1], push[2]));
        ActionRequest markRead = new ActionRequest("markNotifAsRead");
        markRead.addParam("keyParam", push[3]);
        assertEquals("objectNotFoundMsg", action(markRead).getResponse());

        AppRun.signInToBackend("rule-ann@example.com");
        assertTrue(list(ENotificationModel.class.getName(), "getUnreadNotifications", null).stream().anyMatch(n -> n.getKey().equals(push[3])));
        assertEquals(ResponseInfo.OK, action(markRead).getStatus());
        assertTrue(list(ENotificationModel.class.getName(), "getUnreadNotifications", null).stream().noneMatch(n -> n.getKey().equals(push[3])));
    }
}
