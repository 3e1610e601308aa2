/*
 * Writes an ObjectModel through the supplied Gson and tags the result with its runtime class name
 * in "mainEntityClassName", plus "secondEntityClassName" for a notification's master object, so
 * the matching deserializer can rebuild the concrete types.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ObjectModelJsonSerializerAdapter implements JsonSerializer<ObjectModel> {
    
    private Gson gson;
    
    public ObjectModelJsonSerializerAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public JsonElement serialize(ObjectModel src, Type typeOfSrc, JsonSerializationContext context) {
        // Serializing before the null check is harmless because Gson turns null into JsonNull,
        // which is returned as is.
        JsonElement json = gson.toJsonTree(src);
        
        if (src == null) {
            return json;
        }
        
        json.getAsJsonObject().addProperty("mainEntityClassName",src.getClass().getName());        

        if (src instanceof ENotificationModel) {
            ENotificationModel nm = (ENotificationModel)src;
            if (nm.getMasterObject() != null) {
               // Added only when a master object is present; without it the deserializer skips its
               // second pass.
               json.getAsJsonObject().addProperty("secondEntityClassName", nm.getMasterObject().getClass().getName());
            }
        }
        
        return json;
    }
    
}
