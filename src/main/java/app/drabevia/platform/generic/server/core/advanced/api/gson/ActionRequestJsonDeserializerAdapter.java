/*
 * Reads an ActionRequest whose json carries the entity class names that
 * ActionRequestJsonSerializerAdapter writes. Each data entry is read as the class in
 * mainEntityClassName, and a notification's masterObject as the class in secondEntityClassName.
 * Both names are resolved first, then the request is read whole and its data replaced by the
 * rebuilt list. Any failure, including an unknown or non-ObjectModel class name, is rethrown as a
 * RuntimeException with a prefixed message.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.ActionRequest;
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

/** Deserializes an action request, resolving the data entity classes from the class names stored in the json. **/ 
public class ActionRequestJsonDeserializerAdapter implements JsonDeserializer<ActionRequest> {
	/**
	 * Must be a Gson without this adapter registered, since it reads ActionRequest.class and would
	 * otherwise call back into this method.
	 */
	private Gson gson;
	
	public ActionRequestJsonDeserializerAdapter(Gson gson) {
		super();
		this.gson = gson;
	}

	@Override
	public ActionRequest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			JsonObject jsonObj = (JsonObject) json;
			JsonElement mainEntityClassName = jsonObj.get("mainEntityClassName");
			Class mainEntityClass = resolveEntityClass(mainEntityClassName);
			
			JsonElement secondEntityClassName = jsonObj.get("secondEntityClassName");
			Class secondEntityClass = resolveEntityClass(secondEntityClassName);
			ActionRequest ar = gson.fromJson(json, ActionRequest.class);
			List<ObjectModel> list = new LinkedList<ObjectModel>();
			JsonArray jsonData = (JsonArray) json.getAsJsonObject().get("data");
			if(jsonData != null) {
				for(int a = 0; a < jsonData.size(); a ++) {
					// Every entry is read as the single recorded class, because the serializer
					// records only the class of the first data entry.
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
			throw new RuntimeException("Invalid json data - "+e.getMessage());
		}
	}
	
	/**
	 * Returns null when the name is absent; otherwise loads the class without running its static
	 * initializers, through this adapter's class loader, and rejects any class that is not an
	 * ObjectModel subtype.
	 */
	private static Class resolveEntityClass(JsonElement className) throws ClassNotFoundException {
		if(className == null)
			return null;
		Class c = Class.forName(className.getAsString(), false, ActionRequestJsonDeserializerAdapter.class.getClassLoader());
		if(!ObjectModel.class.isAssignableFrom(c))
			throw new JsonParseException("Not an object model class: " + c.getName());
		return c;
	}
	
}
