/*
 * Adds no members; it only makes EObjectModel IsSerializable.
 */
package biz.talrenor.platform.generic.shared.entities;

import com.google.gwt.user.client.rpc.IsSerializable;

public class EBaseDocumentModel extends EObjectModel implements IsSerializable {
}
