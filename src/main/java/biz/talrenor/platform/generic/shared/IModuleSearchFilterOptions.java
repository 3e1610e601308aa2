/*
 * Contract pairing one module identifier with the list of search filter options that apply to it,
 * both exposed as getters and setters.
 */
package biz.talrenor.platform.generic.shared;

import java.util.List;

public interface IModuleSearchFilterOptions {

	public abstract String getModuleId();

	public abstract void setModuleId(String moduleId);

	public abstract List<ISearchFilterOption> getFilterOptions();

	public abstract void setFilterOptions(
			List<ISearchFilterOption> filterOptions);

}
