/*
 * Contract for one search filter option: the entity class name and field id it filters on, the
 * accepted string values, a list of filter method names, an integer type, and translation ids for
 * its name and its description.
 */
package biz.talrenor.platform.generic.shared;

import java.util.List;

public interface ISearchFilterOption {

	public abstract void setEntityClassName(String entityClassName);

	public abstract void setFieldId(String fieldId);

	public abstract void setValues(List<String> values);

	public abstract String getEntityClassName();

	public abstract String getFieldId();

	public abstract List<String> getValues();

	public abstract void setNameTranslateId(String nameTranslateId);

	public abstract String getNameTranslateId();

	public abstract List<String> getFilterMethodNames();

	public abstract void setFilterMethodNames(List<String> filterMethodNames);

	public abstract void setType(int type);

	public abstract int getType();

	public abstract void setDescriptionTranslateId(String descriptionTranslateId);

	public abstract String getDescriptionTranslateId();

}
