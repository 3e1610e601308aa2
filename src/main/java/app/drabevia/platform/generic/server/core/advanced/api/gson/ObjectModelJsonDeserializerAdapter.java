/*
 * Counterpart of ObjectModelJsonSerializerAdapter: reads the class names that serializer adds to
 * the JSON, loads them, and builds the entity as that concrete class. The master object of a
 * notification is then re-read with the second class, so it also keeps its concrete type. Class
 * lookup goes through resolveEntityClass, which rejects any name that is not an ObjectModel
 * subtype before Gson is asked to build it.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 *
 * Deserializes an ObjectModel using the class names stored in the JSON ("mainEntityClassName"),
 * and ENotificationModel.masterObject using "secondEntityClassName".
 *
 */
public class ObjectModelJsonDeserializerAdapter implements JsonDeserializer<ObjectModel> {

    private Gson gson;

    public ObjectModelJsonDeserializerAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public ObjectModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {

            // The cast requires a JSON object; anything else throws ClassCastException, which the
            // catch below rethrows.
            JsonObject jo = (JsonObject) json;

            JsonElement je = jo.get("mainEntityClassName");
            Class mainEntityClass = resolveEntityClass(je);

            je = jo.get("secondEntityClassName");
            // A missing "secondEntityClassName" leaves this null, so the master object keeps what
            // the first pass built.
            Class secondEntityClass = resolveEntityClass(je);

            ObjectModel om = (ObjectModel)gson.fromJson(json, mainEntityClass);
            //handle master object for notifications
            if (om instanceof ENotificationModel && secondEntityClass != null) {
                ENotificationModel nm = (ENotificationModel)om;
                JsonElement masterObjectJsonElement = json.getAsJsonObject().get("masterObject");
                if (masterObjectJsonElement != null) {
                    ObjectModel mom = (ObjectModel)gson.fromJson(masterObjectJsonElement, secondEntityClass);
                    nm.setMasterObject(mom);
                    return (ObjectModel)nm;
                }
            }
            return om;
        }
        catch(Exception exc) {
            throw new RuntimeException("Invalid JSON data - " + exc.getMessage());
        }
    }

    /**
     * Loads the named class without running its static initializers; a missing member gives null,
     * an unknown name ClassNotFoundException, and a non-ObjectModel class a JsonParseException.
     */
    private static Class resolveEntityClass(JsonElement je) throws ClassNotFoundException {
        if (je == null) {
            return null;
        }
        Class c = Class.forName(je.getAsString(), false, ObjectModelJsonDeserializerAdapter.class.getClassLoader());
        if (!ObjectModel.class.isAssignableFrom(c)) {
            throw new JsonParseException("Unexpected entity class: " + c.getName());
        }
        return c;
    }

}
