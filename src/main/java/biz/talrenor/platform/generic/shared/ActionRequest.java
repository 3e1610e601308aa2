package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A named server action with string parameters and an optional list of entities. The entities
 * of one request are all of one class (see ActionRequestJsonSerializerAdapter).
 */
public class ActionRequest implements IsSerializable {
    private String action;
    private Map<String, String> params;
    private List<ObjectModel> data;

    public ActionRequest() {
    }

    public ActionRequest(String action) {
	this.action = action;
    }

    public String getAction() {
	return action;
    }

    public Map<String, String> getParams() {
	return params;
    }

    /**
     * Creates the map on first use. Putting an existing key replaces its value.
     */
    public void addParam(String key, String value) {
	if (params == null) {
	    params = new HashMap<String, String>();
	}
	params.put(key, value);
    }

    public List<ObjectModel> getData() {
	return data;
    }

    /**
     * Takes a list of any one entity class. The field is declared with ObjectModel elements so
     * that gson writes each entity by its own class.
     */
    @SuppressWarnings("unchecked")
    public void setData(List<? extends ObjectModel> data) {
	this.data = (List<ObjectModel>) data;
    }

    @Override
    public String toString() {
	return "ActionRequest [action=" + action + ", params=" + params + ", data=" + data + "]";
    }
}
