package biz.talrenor.platform.generic.shared;

import biz.talrenor.platform.generic.shared.entities.ObjectModel;

/**
 * Each answer depends on the given object, so instances of one type may differ.
 */
public interface ObjectRetrieveOverride<O extends ObjectModel> {

    /**
     * @return the name of the entity to save (and retrieve) as
     */
    public String getOverrideEntityName(O o);

    /**
     * @return the custom method name
     */
    public String getOverrideMethodName(O o);

    public String getOverrideParameter(O o);
}
