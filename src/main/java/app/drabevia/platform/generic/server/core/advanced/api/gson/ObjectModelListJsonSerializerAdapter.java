/*
 * Writes an ObjectModelList through the supplied Gson and tags it with the class name of its first
 * entity, plus that entity's master object class when it is a notification with one; the list
 * deserializer uses these names to rebuild every entity.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ObjectModelListJsonSerializerAdapter implements JsonSerializer<ObjectModelList> {
    
    private Gson gson;
    
    public ObjectModelListJsonSerializerAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public JsonElement serialize(ObjectModelList src, Type typeOfSrc, JsonSerializationContext context) {
        JsonElement json = gson.toJsonTree(src);
        
        // With no entities, no class names are written.
        if (!Utils.isListEmpty(src.getEntities())) {
            json.getAsJsonObject().addProperty("mainEntityClassName",src.getEntities().get(0).getClass().getName());

            // Only the first entity is inspected, so a master object class on a later notification
            // is not recorded.
            if (src.getEntities().get(0) instanceof ENotificationModel) {
                ENotificationModel nm = (ENotificationModel)src.getEntities().get(0);
                if (nm.getMasterObject() != null) {
                   json.getAsJsonObject().addProperty("secondEntityClassName", nm.getMasterObject().getClass().getName());
                }
            }
            
        }
        
        return json;
    }
    
}
