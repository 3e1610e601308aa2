package app.drabevia.platform.generic.server.core.advanced.api.gson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The JSON protocol that every screen's server call goes through: what AWSLambdaServiceCommunication
 * packs must come back with its classes and fields.
 */
public class ApiProtocolManagerTest {

    private static <O> O roundTrip(O object, Class<O> type) {
        ApiProtocolManager<O> manager = new ApiProtocolManager<O>(ApiProtocolManager.TYPE_JSON);
        return manager.unpack(manager.pack(object, type), type);
    }

    @Test
    public void actionRequestKeepsParamsAndEntities() {
        EContactModel contact = new EContactModel();
        contact.setKey("c1");
        contact.setFirstName("Ana");
        ActionRequest request = new ActionRequest("updateProfileData");
        request.addParam("keyParam", "c1");
        request.setData(Utils.createList(new EContactModel[]{contact}));

        ActionRequest back = roundTrip(request, ActionRequest.class);

        assertEquals("updateProfileData", back.getAction());
        assertEquals("c1", back.getParams().get("keyParam"));
        EContactModel c = (EContactModel) back.getData().get(0);
        assertEquals("Ana", c.getFirstName());
        assertEquals("c1", c.getKey());
    }

    @Test
    public void filterKeepsItsMethodAndPage() {
        FilterModel filter = new FilterModel(ELocationEventModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getNextEvents", "Next", "0");
        filter.setOffset(25);

        FilterModel back = roundTrip(filter, FilterModel.class);

        assertEquals(filter.getFilterMethodName(), back.getFilterMethodName());
        assertEquals(ELocationEventModel.class.getName(), back.getEntityClassName());
        assertEquals(25, back.getOffset());
    }

    @Test
    public void listKeepsEntityAndMasterObjectClassesAndDates() {
        Date start = new Date(1700000000123L);
        ELocationEventModel event = new ELocationEventModel();
        event.setStartDate(start);
        EPostPhotoModel post = new EPostPhotoModel();
        post.setKey("p1");
        post.setEvent(event);
        ENotificationModel notification = new ENotificationModel();
        notification.setKey("n1");
        notification.setMasterObject(post);
        ObjectModelList list = new ObjectModelList();
        list.setEntities(Arrays.<ObjectModel>asList(notification));

        ObjectModelList back = roundTrip(list, ObjectModelList.class);

        ENotificationModel n = (ENotificationModel) back.getEntities().get(0);
        EPostPhotoModel p = (EPostPhotoModel) n.getMasterObject();
        assertEquals("p1", p.getKey());
        assertEquals(start, p.getEvent().getStartDate());
    }

    @Test
    public void listOfOneClassReadsEveryEntryAsTheFirstsClass() {
        ELocationEventModel first = new ELocationEventModel();
        first.setName("Gala");
        ELocationEventModel second = new ELocationEventModel();
        second.setName("Show");
        ObjectModelList list = new ObjectModelList();
        list.setEntities(Arrays.<ObjectModel>asList(first, second));

        List<ObjectModel> back = roundTrip(list, ObjectModelList.class).getEntities();

        assertEquals("Show", ((ELocationEventModel) back.get(1)).getName());
    }

    @Test
    public void unknownEntityClassGivesAnErrorList() {
        String packed = "*<<>>*<<>>{\"mainEntityClassName\":\"no.such.Model\",\"entities\":[{}]}";

        ObjectModelList back = new ApiProtocolManager<ObjectModelList>(ApiProtocolManager.TYPE_JSON)
                .unpack(packed, ObjectModelList.class);

        assertEquals("Invalid json data!", back.getListInfo().getMessage());
    }

    @Test
    public void obfuscatedFieldSurvivesTheTripHidden() {
        EAddressModel address = new EAddressModel();
        address.setValue("ana@example.com");
        address.obfuscateFields();

        ApiProtocolManager<EAddressModel> manager = new ApiProtocolManager<EAddressModel>(ApiProtocolManager.TYPE_JSON);
        String packed = manager.pack(address, EAddressModel.class);
        EAddressModel back = manager.unpack(packed, EAddressModel.class);
        back.illuminateFields();

        assertFalse(packed.contains("ana@example.com"));
        assertEquals("ana@example.com", back.getValue());
    }

    @Test
    public void emptyRequestCarriesNoEntityClass() {
        ActionRequest request = new ActionRequest("readSettings");

        String packed = new ApiProtocolManager<ActionRequest>(ApiProtocolManager.TYPE_JSON).pack(request, ActionRequest.class);
        ActionRequest back = roundTrip(request, ActionRequest.class);

        assertTrue(packed.startsWith("*<<>>*<<>>"));
        assertNull(back.getData());
    }
}
