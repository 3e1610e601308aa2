/*
 * Carries a list of ObjectModel entities together with the DocFilter and ListInfo that go with it,
 * as one object that GWT RPC and Java serialization can move. The three fields are independent and
 * any of them may be null, and cloneInstance and toString both allow for that.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.ListInfo;
import biz.talrenor.platform.generic.shared.obfuscation.Obfuscated;
import biz.talrenor.platform.generic.shared.obfuscation.ObfuscatorUtils;

import com.google.gwt.user.client.rpc.IsSerializable;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class ObjectModelList implements IsSerializable, Serializable, Obfuscated {

	private static final long serialVersionUID = -2432170778258933519L;
	
	
	private DocFilter docFilter;
	private List<ObjectModel> entities;
	private ListInfo listInfo;
	
	/**
	 * Copies the filter and list info through their own cloneInstance. The entities list is a new
	 * LinkedList holding the same ObjectModel objects, so reordering the clone's list leaves the
	 * original alone, while edits to an entity show in both.
	 */
	public ObjectModelList cloneInstance() {
		ObjectModelList result = new ObjectModelList();
		result.setDocFilter(this.docFilter == null ? null : this.docFilter.cloneInstance());
		result.setEntities(this.entities == null ? null : new LinkedList<ObjectModel>(this.entities));
		result.setListInfo(this.listInfo != null ? this.listInfo.cloneInstance() : null);
		return result;
	}

	public DocFilter getDocFilter() {
		return docFilter;
	}

	public void setDocFilter(DocFilter docFilter) {
		this.docFilter = docFilter;
	}

	public List<ObjectModel> getEntities() {
		return entities;
	}

	public void setEntities(List<ObjectModel> entities) {
		this.entities = entities;
	}

	public ListInfo getListInfo() {
		return listInfo;
	}

	public void setListInfo(ListInfo listInfo) {
		this.listInfo = listInfo;
	}

	@Override
	public String toString() {
		return "ObjectModelList [entities=" + entities + ", listInfo="
				+ listInfo + ", docFilter=" + docFilter + "]";
	}

	@Override
	public void obfuscateFields() {
		ObfuscatorUtils.obfuscateList(this.entities);		
	}

	@Override
	public void illuminateFields() {
		ObfuscatorUtils.illuminateList(this.entities);		
	}
	
	

}
