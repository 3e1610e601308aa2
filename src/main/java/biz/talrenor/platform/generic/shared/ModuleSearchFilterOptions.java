/*
 * Pairs a module identifier with the filter options for that module, exposed through its
 * interface.
 */
package biz.talrenor.platform.generic.shared;

import java.util.List;

public class ModuleSearchFilterOptions implements
        IModuleSearchFilterOptions {
    private String moduleId;
    private List<ISearchFilterOption> filterOptions;

    public ModuleSearchFilterOptions() {
        super();
    }

    /**
     * Sets only the identifier; the filter list stays null until setFilterOptions is called, so
     * callers must check it before iterating.
     */
    public ModuleSearchFilterOptions(String moduleId) {
        super();
        this.moduleId = moduleId;
    }

    @Override
    public String getModuleId() {
        return moduleId;
    }

    @Override
    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public List<ISearchFilterOption> getFilterOptions() {
        return filterOptions;
    }

    @Override
    public void setFilterOptions(List<ISearchFilterOption> filterOptions) {
        this.filterOptions = filterOptions;
    }

    @Override
    public String toString() {
        return "ModuleSearchFilterOptions [moduleId=" + moduleId
                + ", filterOptions=" + filterOptions + "]";
    }
}
