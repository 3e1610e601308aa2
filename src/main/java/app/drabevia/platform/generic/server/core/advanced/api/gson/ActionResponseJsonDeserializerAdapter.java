/*
 * Reads an ActionResponse from json that names its entity classes in mainEntityClassName and
 * secondEntityClassName, as ActionResponseJsonSerializerAdapter writes them. Both names are
 * resolved before the response is read. The data list is then rebuilt with every entry read as the
 * main class and a notification's masterObject as the second class. Any exception, including an
 * unknown or non-ObjectModel class name, becomes an error response instead of being thrown.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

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

public class ActionResponseJsonDeserializerAdapter implements JsonDeserializer<ActionResponse> {
	/**
	 * Must be a Gson without this adapter registered, since it reads ActionResponse.class and
	 * would otherwise call this method again.
	 */
	private Gson gson;
	
	public ActionResponseJsonDeserializerAdapter(Gson gson) {
		super();
		this.gson = gson;
	}

	@Override
	public ActionResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			JsonObject jsonObj = (JsonObject) json;
			JsonElement mainEntityClassName = jsonObj.get("mainEntityClassName");
			Class mainEntityClass = resolveEntityClass(mainEntityClassName);
			
			JsonElement secondEntityClassName = jsonObj.get("secondEntityClassName");
			Class secondEntityClass = resolveEntityClass(secondEntityClassName);
			ActionResponse ar = gson.fromJson(json, ActionResponse.class);
			List<ObjectModel> list = new LinkedList<ObjectModel>();
			JsonArray jsonData = (JsonArray) json.getAsJsonObject().get("data");
			if(jsonData != null) {
				for(int a = 0; a < jsonData.size(); a ++) {
					ObjectModel m = (ObjectModel) gson.fromJson(jsonData.get(a), mainEntityClass);
					if(m instanceof ENotificationModel && secondEntityClass != null) {
						ENotificationModel en = (ENotificationModel)m;
						JsonElement je =  jsonData.get(a).getAsJsonObject().get("masterObject");
						// notifications are only kept when their master object is present
						if(je != null) {
							en.setMasterObject((ObjectModel)gson.fromJson(je, secondEntityClass));
							list.add(en);
						}
					}
					else {
						list.add(m);
					}
					
				}			

				ar.setData(list);				
			}
			else ar.setData(null);
			return ar;
		}
		catch(Exception e){
			// Callers receive an ActionResponse either way, so a failed read shows up as an error
			// response, not as an exception.
			return ActionResponse.createErrorResponse("Invalid json data - "+e.getMessage());
		}
	}
	
	/**
	 * An absent name yields null, which leaves notifications without a master object; a present
	 * name is loaded uninitialized through this adapter's loader and must be an ObjectModel
	 * subtype.
	 */
	private static Class resolveEntityClass(JsonElement className) throws ClassNotFoundException {
		if(className == null)
			return null;
		Class c = Class.forName(className.getAsString(), false, ActionResponseJsonDeserializerAdapter.class.getClassLoader());
		if(!ObjectModel.class.isAssignableFrom(c))
			throw new JsonParseException("Not an object model class: " + c.getName());
		return c;
	}
	
}
