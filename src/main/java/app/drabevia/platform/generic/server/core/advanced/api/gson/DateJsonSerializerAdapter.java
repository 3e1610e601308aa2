/*
 * Writes a Date as its millisecond epoch value, so a Date 1.5 seconds after the epoch becomes the
 * JSON number 1500, matching what the deserializer reads back.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

public class DateJsonSerializerAdapter implements JsonSerializer<Date> {
    
    private Gson gson;
    
    public DateJsonSerializerAdapter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        if (src == null) {
            // A null Date is handed to the supplied Gson, which yields JsonNull.
            return gson.toJsonTree(src);
        }
        return gson.toJsonTree(new Long(src.getTime()));
    }
    
}
