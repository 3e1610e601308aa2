/*
 * Outfit entity, stored under the entity name "Outfit", that groups photo items with stats, a
 * name, a size and the keys of contacts who saved it; it supplies the name as its visual id and
 * adds the owner to its unique id.
 */
package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.entities.EClosetItemStatsModel;
import biz.talrenor.platform.generic.shared.entities.EObjectModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;

import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "Outfit")
public class EOutfitModel extends EObjectModel {

	private String contactKey;
	private List<EPhotoItemModel> items;
	private EClosetItemStatsModel stats;
	private List<String> savedBy;
	private String name;
	/**
	 * Both sizes start at -1 instead of Java's default 0, so a size of 0 set by a caller stays
	 * distinguishable from one never set.
	 */
	private int width=-1;
	private int height=-1;

	public EOutfitModel() {

	}

	public String getContactKey() {
		return contactKey;
	}

	public void setContactKey(String contactKey) {
		this.contactKey = contactKey;
	}

	public List<EPhotoItemModel> getItems() {
		return items;
	}

	public void setItems(List<EPhotoItemModel> items) {
		this.items = items;
	}

	public EClosetItemStatsModel getStats() {
		return stats;
	}

	public void setStats(EClosetItemStatsModel stats) {
		this.stats = stats;
	}

	public List<String> getSavedBy() {
		return savedBy;
	}

	public void setSavedBy(List<String> savedBy) {
		this.savedBy = savedBy;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	/**
	 * A null list counts as not saved, which avoids a NullPointerException; otherwise the list's
	 * contains decides.
	 */
	public boolean isSaved(String contactKey){
		if(savedBy==null)
			return false;
		return savedBy.contains(contactKey);
	}

	@Override
	public String getVisualId(){
		// An outfit with no name has a null visual id.
		return	getName();
	}


	@Override
	public String generateUnicId(){
		// Joins the parent's id and the owner with ";", e.g. "X" and owner "u1" give "X;u1";
		// string concatenation turns a null owner into "X;null".
		return super.generateUnicId()+";"+getOwner();
	}


	@Override
	public Map<String, Object> createIndexedData() {
		return null;
	}
}
