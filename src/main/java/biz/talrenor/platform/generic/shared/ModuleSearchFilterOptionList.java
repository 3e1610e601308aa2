/*
 * Holds a list of per-module filter option sets behind its interface. The list is stored and
 * returned as the same reference, so changes made through either side show in both. It stays null
 * until set.
 */
package biz.talrenor.platform.generic.shared;

import java.util.List;

public class ModuleSearchFilterOptionList implements IModuleSearchFilterOptionList {

    private List<IModuleSearchFilterOptions> moduleSearchFilterOptions;

    @Override
    public List<IModuleSearchFilterOptions> getModuleSearchFilterOptions() {
        return moduleSearchFilterOptions;
    }

    @Override
    public void setModuleSearchFilterOptions(
            List<IModuleSearchFilterOptions> moduleSearchFilterOptions) {
        this.moduleSearchFilterOptions = moduleSearchFilterOptions;
    }

    @Override
    public String toString() {
        return "ModuleSearchFilterOptionList [moduleSearchFilterOptions="
                + moduleSearchFilterOptions + "]";
    }
}
