/*
 * Deserializes an ObjectModelList whose entities are all read as one class given at construction.
 * The list is first read by the supplied Gson as a plain ObjectModelList; its "entities" array is
 * then read again element by element as mainEntityClass, with notification master objects re-read
 * as secondEntityClass. The rebuilt list replaces the one from the first pass.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class ObjectModelListJsonAdapter implements JsonDeserializer<ObjectModelList> {

    private Gson gson;

    private Class mainEntityClass;

    private Class secondEntityClass;

    public ObjectModelListJsonAdapter(Gson gson, Class mainEntityClass, Class secondEntityClass) {
        this.gson = gson;
        this.mainEntityClass = mainEntityClass;
        this.secondEntityClass = secondEntityClass;
    }

    @Override
    public ObjectModelList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {

            // Supplies the list's other fields; its entities are overwritten below.
            ObjectModelList oml = gson.fromJson(json, ObjectModelList.class);

            List<ObjectModel> entities = new LinkedList<ObjectModel>();

            // Requires json to be an object; a non-object throws and ends in the catch below.
            JsonElement je = json.getAsJsonObject().get("entities");

            if (je != null) {

                // A non-array "entities" member throws ClassCastException here and falls into the
                // catch.
                JsonArray entitiesJsonArray = (JsonArray) je;

                for (int i = 0; i < entitiesJsonArray.size(); i++) {
                    je = entitiesJsonArray.get(i);
                    ObjectModel om = (ObjectModel)gson.fromJson(je, mainEntityClass);
                    //handle master object for notifications
                    if (om instanceof ENotificationModel && secondEntityClass != null) {
                        ENotificationModel nm = (ENotificationModel)om;
                        JsonElement masterObjectJsonElement = je.getAsJsonObject().get("masterObject");
                        if (masterObjectJsonElement != null) {
                            ObjectModel mom = (ObjectModel)gson.fromJson(masterObjectJsonElement, secondEntityClass);
                            nm.setMasterObject(mom);
                            entities.add((ObjectModel)nm);
                        }
                        else {
                            // A notification without a "masterObject" member is kept as the first
                            // pass built it.
                            entities.add(om);
                        }
                    }
                    else {
                        entities.add(om);
                    }
                }
                oml.setEntities(entities);
            }
            else {
                // An absent "entities" member gives null entities, while an empty array gives an
                // empty list.
                oml.setEntities(null);
            }

            return oml;
        }
        catch(Exception exc) {
            // Unlike the single-object adapters, errors are not thrown; the caller gets the list
            // from Utils.generateErrorObjectModelList instead of an exception.
            return Utils.generateErrorObjectModelList("Invalid json data!");
        }
    }

}
