/*
 * Reads an ActionRequest with the held Gson, then replaces its data list with one rebuilt entry by
 * entry, each read as the entity class fixed at construction. Notification entries also get their
 * masterObject read as the second class. Any failure is rethrown as a RuntimeException whose
 * message is prefixed with "Invalid json data".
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
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;

public class ActionRequestJsonAdapter implements JsonDeserializer<ActionRequest>{
	private Gson gson;
	/**
	 * Class each element of the json data array is read as; the second class is used only for the
	 * masterObject of notification entries, and null turns that step off.
	 */
	private Class mainEntityClass;
	private Class secondEntityClass;
	
	public ActionRequestJsonAdapter(Gson gson, Class mainEntityClass, Class secondEntityClass) {
		super();
		this.gson = gson;
		this.mainEntityClass = mainEntityClass;
		this.secondEntityClass = secondEntityClass;
	}

	@Override
	public ActionRequest deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		try {
			ActionRequest ar = gson.fromJson(json, ActionRequest.class);
			List<ObjectModel> list = new LinkedList<ObjectModel>();
			// A non-null "data" value that is not a json array fails this cast and is reported
			// through the catch.
			JsonElement dataElement = json.getAsJsonObject().get("data");
			JsonArray jsonData = (dataElement == null || dataElement.isJsonNull()) ? null : (JsonArray) dataElement;
			if(jsonData != null) {
				for(int a = 0; a < jsonData.size(); a ++) {
					ObjectModel m = (ObjectModel) gson.fromJson(jsonData.get(a), mainEntityClass);
					// With secondEntityClass null, notifications go to the else branch and are
					// kept without a master object.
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
				// An absent or json-null data member gives null data instead, while an empty array
				// reaches here and gives an empty list.
				ar.setData(list);
			}
			else ar.setData(null);
				
			return ar;
		}
		catch(Exception e){
			throw new RuntimeException("Invalid json data - "+e.getMessage());
		}
	}
}
