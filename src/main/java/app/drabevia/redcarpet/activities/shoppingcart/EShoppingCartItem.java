/*
 * Wraps one photo item model as an ObjectModel, holding it in the public product field.
 */
package app.drabevia.redcarpet.activities.shoppingcart;

import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

public class EShoppingCartItem extends ObjectModel {
 public EPhotoItemModel product;
}
