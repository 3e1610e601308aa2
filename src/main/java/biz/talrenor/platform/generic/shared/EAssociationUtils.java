/*
 * Keeps typed links on an object model as rows of its ETupleList, where column 0 holds the
 * association type and later columns hold keys. The update and add methods take the object's
 * current list, can drop rows of one type, append new rows and return the list. The read methods
 * collect the non-type columns of matching rows, and the remove methods strip rows. Domain and
 * parent lookups read the user group keys of an EObjectModel instead.
 */
package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.EObjectModel;
import biz.talrenor.platform.generic.shared.entities.ETupleList;
import biz.talrenor.platform.generic.shared.entities.EUserGroupModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class EAssociationUtils {
	
	public static final String TYPE_GROUP = "parentGroups";
	public static final String TYPE_OWNER = "owner";
	public static final String TYPE_OWNER_EMAIL = "ownerEmail";
	public static final String TYPE_DOMAIN = "domain";
	public static final String TYPE_DOMAIN_PROFILE = "domainProfie";
	public static final String TYPE_MESSAGE_OWNER = "messageOwner";
	public static final String TYPE_STATS_COUNTER = "counterForObject";
	/**
	 * TYPE_GROUP_PARENT and TYPE_DIRECT_PARENT hold the same string, so rows written under either
	 * name are read back by both.
	 */
	public static final String TYPE_GROUP_PARENT = "directParent";
	public static final String TYPE_ACCESS_TO_EOBJECT = "hasAccess";
	public static final String TYPE_EMAIL_ACCESS_TO_EOBJECT = "hasEmailAccess";
	public static final String TYPE_ATTACHED_CONTACT = "attachedContact";
	public static final String TYPE_ATTACHED_PRODUCT = "attachedProduct";
	public static final String TYPE_DIRECT_PARENT = "directParent";
	public static final String TYPE_ROOT_PARENT = "rootParent";
	
	public static ETupleList updateGroupsAssociation(ObjectModel eobject, List<ObjectModel> list) {
		return null;
	}
	
	public static ETupleList updateGroupsAssociation(ObjectModel eobject,
			ObjectModel group) {
		if (group == null) {
			return null;
		}
		List<ObjectModel> list = new LinkedList<ObjectModel>();
		list.add(group);
		return updateGroupsAssociation(eobject, list);
	}

	/**
	 * Passes clearExisting as true, so rows of this type are removed before the new ones are
	 * added.
	 */
	public static ETupleList updateAssociation(ObjectModel eobject, List<ObjectModel> list, String type) {
		return updateAssociation(eobject, list, type, true);
	}
	
	/**
	 * Each key becomes a bare ObjectModel with only its key set, so it has no associations and
	 * always yields a plain [type, key] row. A null key list returns the object's current
	 * associations unchanged, which may be null.
	 */
	public static ETupleList updateAssociation(ObjectModel eobject, LinkedList<String> list, String type, boolean clearExisting) {
		if (list == null) {
			return eobject.getAssociations();
		}
		LinkedList<ObjectModel> emodels = new LinkedList<ObjectModel>();
		for (String s : list) {
			ObjectModel eModel = new ObjectModel();
			eModel.setKey(s);
			emodels.add(eModel);
		}
		return updateAssociation(eobject, emodels, type, clearExisting);
	}
	
	/**
	 * Returns null for a null object; the list must not be null, since the loop iterates it
	 * directly.
	 */
	public static ETupleList updateAssociation(ObjectModel eobject, List<ObjectModel> list, String type, boolean clearExisting) {
		
		if (eobject == null) {
			return null;
		}
		
		ETupleList t = eobject.getAssociations();
		// When the object already has a list, that list is changed in place; a fresh list made
		// here is only returned, not set on eobject, so the caller must store it.
		if (t == null) {
			t = new ETupleList(10);
		}
		if (clearExisting) {
			t.removeTuples(type);
		}
		// Null entries are skipped; a duplicate entry adds a duplicate row.
		for (ObjectModel e : list) {
			if (e == null) {
				continue;
			}
			if (e.getAssociations() == null) {
				List<String> curTuple = new LinkedList<String>();
				curTuple.add(type);
				curTuple.add(e.getKey());
				t.addTuple(curTuple);
				continue;
			}
			// When the linked object already has rows of this type, each is copied with that
			// object's key appended, so chains grow: a row [parentGroups, g1] on an object keyed
			// k2 becomes [parentGroups, g1, k2] here.
			List<String[]> existingValues = e.getAssociations().getbyKey(type);
			if (existingValues == null) {
				List<String> curTuple = new LinkedList<String>();
				curTuple.add(type);
				curTuple.add(e.getKey());
				t.addTuple(curTuple);
				continue;
			}
			for (int i = 0; i < existingValues.size(); i++) {
				List<String> curTuple = new LinkedList<String>();
				for (int j = 0; j < existingValues.get(i).length; j++) {
					curTuple.add(existingValues.get(i)[j]);
				}
				curTuple.add(e.getKey());
				t.addTuple(curTuple);
			}
		}
		return t;
	}
	
	/**
	 * Unlike updateAssociation, it never copies the linked object's own rows and skips keys
	 * already present.
	 */
	public static ETupleList addAssociation(ObjectModel eobject, List<ObjectModel> list, String type, boolean clearExisting) {
		
		if (eobject == null) {
			return null;
		}
		
		ETupleList t = eobject.getAssociations();
		if (t == null) {
			t = new ETupleList(10);
		}
		if (clearExisting) {
			t.removeTuples(type);
		}
		// Every column of existing rows of this type, the type name included, goes into
		// alreadyExisting; with a row [owner, u1], adding u1 and u2 adds only [owner, u2].
		List<String[]> existingValues = t.getbyKey(type);
		List<String> alreadyExisting = new LinkedList<String>();
		if (existingValues != null){
			for (String[] st : existingValues) {
				if (st == null || st.length < 1) {
					continue;
				}
				alreadyExisting.addAll(Arrays.asList(st));
			}
		}
		
		
		for (ObjectModel e : list) {
			if (e == null || e.getKey() == null) {
				continue;
			}
			// alreadyExisting is not updated inside the loop, so a key repeated in list is added
			// once per repeat.
			if (alreadyExisting.contains(e.getKey())) {
				continue;
			}
			List<String> curTuple = new LinkedList<String>();
			curTuple.add(type);
			curTuple.add(e.getKey());
			t.addTuple(curTuple);
		}
		return t;
	}

	/**
	 * The domain is the first user group key, and a user group with no parent is its own domain.
	 */
	public static final String readEObjectDomainKey(ObjectModel eobject) {
		if (eobject == null) {
			return null;
		}
		List<String> list = readEObjectDomainsKeys(eobject);
		if (list == null || list.size() == 0) {
        	if (eobject instanceof EUserGroupModel) {
        		EUserGroupModel eobjectNew = (EUserGroupModel) eobject;
        		if (eobjectNew.getParentGroupKey() == null) {
        			return eobjectNew.getKey();
        		}
        		else {
        			return null;
        		}
        	}
        	else {
        		return null;
        	}
        }
        else {
        	return list.get(0);
        }
	}
	
	/**
	 * Casts to EObjectModel, so other ObjectModel subtypes throw ClassCastException. Returns a
	 * list holding only the first group key, or null when Utils.isListEmpty reports the group keys
	 * empty.
	 */
	public static final List<String> readEObjectDomainsKeys(ObjectModel eobject) {
		if (eobject == null) {
			return null;
		}
		List<String> domainsKeys = new LinkedList<String>();
    	EObjectModel eobjectNew = (EObjectModel) eobject;
    	if (Utils.isListEmpty(eobjectNew.getUserGroupKeys())) {
    		return null;
    	}
    	domainsKeys.add(eobjectNew.getUserGroupKeys().get(0));
    	return domainsKeys;
	}
	
	public static final String readAssociationValue(ObjectModel eobject, String associationType) {
		List<String> list = readAssociationValues(eobject, associationType);
		if (list == null || list.size() == 0) {
			return null;
		}
		else {
			return list.get(0);
		}
	}
	
	public static final List<String> readAssociationValues(ObjectModel eobject, String associationType) {
		return readAssociationValues(eobject.getAssociations(), associationType);
	}

	/**
	 * Returns null for a null or empty list or when no rows have the type. Column 0 is skipped as
	 * the type, and values are deduplicated in first-seen order: rows [owner, u1] and [owner, u1,
	 * u2] give [u1, u2]. If every row holds only the type column, the result is an empty list, not
	 * null.
	 */
	public static final List<String> readAssociationValues(ETupleList t, String associationType) {
		if (t == null) {
			return null;
		}
		if (t.getListSize() == 0) {
			return null;
		}
		List<String> values = new LinkedList<String>();
		List<String[]> l = t.getbyKey(associationType);
		if (l == null) {
			return null;
		}
		if (l.size() == 0) {
			return null;
		}
		for (String[] row : l) {
			if (row.length <= 1) {
				continue;
			}
			for (int i = 1; i < row.length; i++) {
				if (!values.contains(row[i])) {
					values.add(row[i]);
				}
			}
		}
		return values;
	}
	
	public static final String readEObjectParentKey(ObjectModel eobject) {
		List<String> list = readEObjectParentKeys(eobject);
		if (list == null || list.size() == 0) {
			return null;
		}
		else {
			return list.get(0);
		}
	}
	
	public static final List<String> readEObjectGroupsKeys(ObjectModel eobject) {
		return ((EObjectModel)eobject).getUserGroupKeys();
	}

	/**
	 * Returns the same group key list as readEObjectGroupsKeys, so parent and group lookups cannot
	 * differ.
	 */
	public static final List<String> readEObjectParentKeys(ObjectModel eobject) {
		return ((EObjectModel)eobject).getUserGroupKeys();
	}

	public static void removeAssociation(ObjectModel object, String associationType) {
		if (object.getAssociations() == null) {
			return;
		}
		object.getAssociations().removeTuples(associationType);
	}

	public static void removeAssociation(ObjectModel object, ObjectModel toObject, String associationType) {
		removeAssociation(object, toObject.getKey(), associationType);
	}
	
	/**
	 * The rows are read before every row of the type is removed, then only rows with no column
	 * equal to the key are added back. Rows of length one or less are dropped too. Rows [g, a] and
	 * [g, b] with key a leave only [g, b].
	 */
	public static void removeAssociation(ObjectModel object, String key, String associationType) {
		if (object.getAssociations() == null) {
			return;
		}
		if (key == null) {
			return;
		}
		List<String[]> existingRows = object.getAssociations().getbyKey(associationType);
		if (existingRows == null) {
			return;
		}
		object.getAssociations().removeTuples(associationType);
		for (String[] row : existingRows) {
			if (row == null || row.length <= 1) {
				continue;
			}
			boolean addToList = true;
			List<String> newRow = new LinkedList<String>();
			for (String value : row) {
				newRow.add(value);
				if (key.equals(value)) {
					addToList = false;
				}
			}
			if (addToList) {
				object.getAssociations().addTuple(newRow);
			}
		}
		
	}


}
