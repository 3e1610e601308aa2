/*
 * Deserializes one ObjectModel into a concrete class fixed when the adapter is built, rather than
 * one named in the JSON. The whole element is first read as mainEntityClass; if that yields an
 * ENotificationModel and a second class was supplied, the "masterObject" member is read again as
 * secondEntityClass and set on the notification, replacing the master object built in the first
 * pass.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ObjectModelJsonAdapter implements JsonDeserializer<ObjectModel> {

    private Gson gson;

    private Class mainEntityClass;

    private Class secondEntityClass;

    public ObjectModelJsonAdapter(Gson gson, Class mainEntityClass, Class secondEntityClass) {
        this.gson = gson;
        this.mainEntityClass = mainEntityClass;
        this.secondEntityClass = secondEntityClass;
    }

    @Override
    public ObjectModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            ObjectModel om = (ObjectModel)gson.fromJson(json, mainEntityClass);
            //handle master object for notifications
            if (om instanceof ENotificationModel && secondEntityClass != null) {
                ENotificationModel nm = (ENotificationModel)om;
                // Requires json to be a JSON object; an array or primitive throws here and is
                // rethrown below.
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
            // Any failure, including a failed cast to ObjectModel, ends as a RuntimeException
            // carrying only the original message.
            throw new RuntimeException("Invalid JSON data - " + exc.getMessage());
        }
    }

}
