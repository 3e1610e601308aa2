/*
 * Turns a JSON number into a java.util.Date by reading it as milliseconds since the epoch, the
 * inverse of the serializer adapter in this package; a JSON value of 1500 becomes a Date 1.5
 * seconds after the epoch.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

public class DateJsonDeserializerAdapter implements JsonDeserializer<Date> {
    private Gson gson;
    
    public DateJsonDeserializerAdapter(Gson gson) {
        this.gson = gson;
    }
    
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null) {
            return null;
        }
        try {
            long timestamp = json.getAsLong();
            return new Date(timestamp);
        } catch (Exception ex) {
            // Any failure, such as a non-numeric string, reaches the caller as an unchecked
            // RuntimeException holding only the original message, not as a JsonParseException.
            throw new RuntimeException("Invalid JSON data - " + ex.getMessage());
        }
    }

}
