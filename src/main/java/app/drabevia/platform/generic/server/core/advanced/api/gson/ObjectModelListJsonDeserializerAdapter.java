/*
 * Counterpart of ObjectModelListJsonSerializerAdapter: reads the class names that serializer
 * stores beside the list, loads them through resolveEntityClass, and rebuilds every entity as the
 * main class, re-reading each notification's master object as the second class. The list is first
 * read by the supplied Gson as a plain ObjectModelList, then its entities are replaced by the
 * rebuilt ones. Since the serializer takes the names from the first entity only, every entity is
 * read as that entity's class.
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * Deserializes the entities of an ObjectModelList using the class names stored in the JSON
 * ("mainEntityClassName"), and ENotificationModel.masterObject using "secondEntityClassName".
 *
 */
public class ObjectModelListJsonDeserializerAdapter implements JsonDeserializer<ObjectModelList> {

    private Gson gson;

    public ObjectModelListJsonDeserializerAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public ObjectModelList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {

            JsonObject jo = (JsonObject)json;
            JsonElement je = jo.get("mainEntityClassName");
            Class mainEntityClass = resolveEntityClass(je);

            je = jo.get("secondEntityClassName");
            // Both names are resolved before any entity is read, so one bad name fails the whole
            // list.
            Class secondEntityClass = resolveEntityClass(je);

            ObjectModelList oml = gson.fromJson(json, ObjectModelList.class);

            List<ObjectModel> entities = new LinkedList<ObjectModel>();

            je = json.getAsJsonObject().get("entities");

            // An empty list is written without class names, so both classes are null here, yet the
            // loop below runs zero times and never uses them; the result is an empty entities
            // list.
            if (je != null) {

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
                // An absent "entities" member yields null entities rather than an empty list.
                oml.setEntities(null);
            }

            return oml;
        }
        catch(Exception exc) {
            // Any failure, including an unknown or non-ObjectModel class name, returns the list
            // from Utils.generateErrorObjectModelList instead of throwing.
            return Utils.generateErrorObjectModelList("Invalid json data!");
        }
    }

    /**
     * Loads the class without initializing it and accepts only ObjectModel subtypes; a missing
     * member gives null.
     */
    private static Class resolveEntityClass(JsonElement je) throws ClassNotFoundException {
        if (je == null) {
            return null;
        }
        Class c = Class.forName(je.getAsString(), false, ObjectModelListJsonDeserializerAdapter.class.getClassLoader());
        if (!ObjectModel.class.isAssignableFrom(c)) {
            throw new JsonParseException("Unexpected entity class: " + c.getName());
        }
        return c;
    }

}
