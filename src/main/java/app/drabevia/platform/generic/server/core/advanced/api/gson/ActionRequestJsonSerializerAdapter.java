/*
 * Writes an ActionRequest with the held Gson and adds the class names needed to read its data
 * back: mainEntityClassName from the first data entry, and secondEntityClassName when that entry
 * is a notification with a master object.
 */
package app.drabevia.platform.generic.server.core.advanced.api.gson;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/** Serializes an action request and records the class names of its data entities in the json. **/ 
public class ActionRequestJsonSerializerAdapter implements JsonSerializer<ActionRequest> {
	private Gson gson;
	
	public ActionRequestJsonSerializerAdapter(Gson gson) {
		super();
		this.gson = gson;
	}

	@Override
	public JsonElement serialize(ActionRequest ar, Type typeOfSrc,JsonSerializationContext context) {
		// The held Gson is a separate instance without this adapter, so this call does not recurse
		// into serialize.
		JsonElement jsonTree = gson.toJsonTree(ar);
		if(!Utils.isListEmpty(ar.getData())) {
			jsonTree.getAsJsonObject().addProperty("mainEntityClassName", ar.getData().get(0).getClass().getName());
			
			// Only the first entry is inspected, so later entries of other classes are not
			// recorded.
			if(ar.getData().get(0) instanceof ENotificationModel) {
				ENotificationModel en = (ENotificationModel) ar.getData().get(0);
				if(en.getMasterObject() != null)
					jsonTree.getAsJsonObject().addProperty("secondEntityClassName", en.getMasterObject().getClass().getName());
			}
		}
		return jsonTree;
	}
}
