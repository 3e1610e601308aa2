/*
 * Empty abstract base marking search options as GWT-RPC serializable.
 */
package biz.talrenor.platform.generic.shared;

import com.google.gwt.user.client.rpc.IsSerializable;

public abstract class AbstractModuleSearchOptions implements IsSerializable {
	
	
}
