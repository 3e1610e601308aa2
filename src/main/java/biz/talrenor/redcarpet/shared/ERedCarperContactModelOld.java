/*
 * Converts a generic contact into a contact entity stored under the entity name "RedCarpetUser" by
 * copying the source's fields one setter at a time, and adds no fields of its own.
 */
package biz.talrenor.redcarpet.shared;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.entities.EContactModel;

import java.util.Map;

@FatTableEntityName(name = "RedCarpetUser")
public class ERedCarperContactModelOld extends EContactModel {


	/**
	 * Returns null for null input. The result starts from the no-argument constructor, so any
	 * EContactModel field without a setter call below keeps that constructor's default; a field
	 * added to the parent needs a matching line here to survive the conversion.
	 */
	public static ERedCarperContactModelOld toRedCarpetUser(EContactModel contactModel) {
		if(contactModel == null) return null;
		ERedCarperContactModelOld user = new ERedCarperContactModelOld();
		// The data maps and lists are passed on as the getters return them; nothing here builds
		// new ones.
		user.setCustomDataMap(contactModel.getCustomDataMap());
		user.setReservedDataMap(contactModel.getReservedDataMap());

		user.setPassword(contactModel.getPassword());
		user.setStarredBy(contactModel.getStarredBy());
		user.setImageLink(contactModel.getImageLink());
		user.setFirstName(contactModel.getFirstName());
		user.setLastName(contactModel.getLastName());
		user.setCompanyName(contactModel.getCompanyName());
		user.setCustomId(contactModel.getCustomId());
		user.setAddressList(contactModel.getAddressList());
		user.setSex(contactModel.getSex());
		user.setAdresses(contactModel.getAdresses());
		user.setBec(contactModel.getBec());
		// Key and owner are copied, so the result keeps the source's identity rather than
		// receiving a new one.
		user.setKey(contactModel.getKey());
		user.setOwner(contactModel.getOwner());
		user.setUpdater(contactModel.getUpdater());
		user.setCreationTime(contactModel.getCreationTime());
		user.setUpdateTime(contactModel.getUpdateTime());
		user.setSharedType(contactModel.getSharedType());
		user.setExtra(contactModel.getExtra());
		user.setExtraParams(contactModel.getExtraParams());
		user.setKeyWordsList(contactModel.getKeyWordsList());
		user.setStatuses(contactModel.getStatuses());
		user.setContactStatus(contactModel.getContactStatus());
		user.setAgent(contactModel.getAgent());
		user.setThumbImageLink(contactModel.getThumbImageLink());
		user.setBirthDate(contactModel.getBirthDate());
		user.setBirthYear(contactModel.getBirthYear());
		user.setLatitude(contactModel.getLatitude());
		user.setLongitude(contactModel.getLongitude());

		user.setGroupBec(contactModel.getGroupBec());
		user.setGroupName(contactModel.getGroupName());
		user.setGroupKey(contactModel.getGroupKey());

		user.setKeywordsText(contactModel.getKeywordsText());
		user.setTags(contactModel.getTags());
		user.setDomain(contactModel.getDomain());
		// Must run after the sharedType copy above: a value that Utils.isEmpty rejects is replaced
		// with "public", while a non-empty one such as "private" is kept.
		if(Utils.isEmpty(contactModel.getSharedType())){
			user.setSharedType("public");
		}
		user.setContactCategorization(contactModel.getContactCategorization());
		return user;
	}
	
	@Override
	public Map<String, Object> createIndexedData() {
		return null;
	}


}
