/*
 * Holds one module's search options for GWT RPC transfer; the options field is null until
 * setSearchOptions is called.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

public class ModuleSettings implements IsSerializable {
    
    private AbstractModuleSearchOptions searchOptions;

    public AbstractModuleSearchOptions getSearchOptions() {
        return searchOptions;
    }

    public void setSearchOptions(AbstractModuleSearchOptions searchOptions) {
        this.searchOptions = searchOptions;
    }
}
