/*
 * Builds the shared row layout for store lists, whose rows show an image, name, category icon,
 * price and a heart-style save star. createDefaultHolder caches the row's widgets in a
 * StoreItemHolder so subclasses can fill them without new lookups. The two static
 * updateCategoryIcon overloads apply one icon rule to cover templates and manifests, and
 * StoreItemView uses them too.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;
import ro.alvatra.androidlib.views.Star;

/**
 * Abstract, so each concrete store list supplies its own row binding for T.
 */
public abstract class StoreItemAdapter<T extends ObjectModel> extends EntityListViewAdapter<T> {
  public StoreItemAdapter(Context context) {
    super(context);
  }

  @Override
  public int getDefaultRowLayoutId() {
    return R.layout.store_item_row;
  }

  @Override
  public EntityRowViewHolder createDefaultHolder(View view) {
    StoreItemHolder holder= new StoreItemHolder(view);
    holder.image= (ImageView) view.findViewById(R.id.image);
    holder.name= (TextView) view.findViewById(R.id.name);
    holder.categoryIcon= (ImageView) view.findViewById(R.id.categoryIcon);
    holder.price= (TextView) view.findViewById(R.id.price);
    holder.save= (Star) view.findViewById(R.id.save);
    // Sets the heart icons used for the star's two states, which must happen before any row binds
    // data to it.
    holder.save.setDrawableStates(R.mipmap.ic_heart_red, R.mipmap.ic_heart_grey);

    return holder;
  }

  /**
   * A non-empty category becomes a versioned remote icon name; "Evening Wear" gives
   * "ic_evening_wear.png". An empty category uses the bundled fallback icon, and a null template
   * throws.
   */
  public static void updateCategoryIcon(Context context, ImageView categoryIcon, ECoverTemplateModel template) {
    if (!Utils.isEmpty(template.getCategory())) {
      EImageUtils.loadImage(context, categoryIcon, RCUtils.readImageVersionURL("ic_" + template.getCategory().toLowerCase().replace(" ", "_") + ".png"));
    } else {
      categoryIcon.setImageResource(R.mipmap.ic_roles_free);
    }
  }

  /**
   * Follows the same naming rule and fallback as the template overload, reading the manifest's
   * category instead.
   */
  public static void updateCategoryIcon(Context context, ImageView categoryIcon, RCManifestModel manifest) {
    if (!Utils.isEmpty(manifest.getCategory())) {
      EImageUtils.loadImage(context, categoryIcon, RCUtils.readImageVersionURL("ic_" + manifest.getCategory().toLowerCase().replace(" ", "_") + ".png"));
    } else {
      categoryIcon.setImageResource(R.mipmap.ic_roles_free);
    }
  }

  public static class StoreItemHolder extends EntityRowViewHolder  {
    ImageView image;
    TextView name;
    ImageView categoryIcon;
    TextView price;
    Star save;

    public StoreItemHolder(View view) {
      super(view);
    }
  }

  /**
   * Both ids are -1, which names no resource, so the base adapter is given no star or checkbox
   * view id.
   */
  @Override
  public int getStarId() {
    return -1;
  }

  @Override
  public int getCheckBoxId() {
    return -1;
  }
}
