/*
 * Contract for an object carrying a list of per-module search filter option sets, which is read
 * and replaced as a whole.
 */
package biz.talrenor.platform.generic.shared;

import java.util.List;

public interface IModuleSearchFilterOptionList {

	public abstract List<IModuleSearchFilterOptions> getModuleSearchFilterOptions();

	public abstract void setModuleSearchFilterOptions(
			List<IModuleSearchFilterOptions> moduleSearchFilterOptions);

}
