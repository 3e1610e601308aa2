/*
 * Shows the detail view of one store item, which may be either a cover template or a manifest held
 * as a plain ObjectModel. The constructor looks up the widgets and sets the heart icons.
 * updateView then uses getCover and getManifest to decide which branch fills them, and any other
 * object type leaves the view untouched. The two branches set image, name, price, save state,
 * category, description and icon the same way. Only the manifest branch also applies a background
 * colour from its custom data.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.Star;

public class StoreItemView extends RCBaseObjectLinearView<ObjectModel> {

  private ImageView image;
  private TextView name;
  private ImageView categoryIcon;
  private TextView price;
  private Star save;
  private TextView category;
  private TextView description;

  /**
   * The lookups run after the super constructor, so the layout must already be inflated by then.
   * Otherwise save is null and setDrawableStates throws.
   */
  public StoreItemView(Activity activity, ObjectModel item) {
    super(activity, item);
    this.image = (ImageView) findViewById(R.id.image);
    this.name = (TextView) findViewById(R.id.name);
    this.categoryIcon = (ImageView) findViewById(R.id.categoryIcon);
    this.price = (TextView) findViewById(R.id.price);
    this.save = (Star) findViewById(R.id.save);
    this.category = (TextView) findViewById(R.id.category);
    this.description = (TextView) findViewById(R.id.description);
    save.setDrawableStates(R.mipmap.ic_heart_red, R.mipmap.ic_heart_grey);
  }

  @Override
  public int getLayoutInflationId() {
    return R.layout.store_item_view;
  }


  @Override
  public void updateView() {
    RCManifestModel manifest= getManifest();
    ECoverTemplateModel cover= getCover();
    // A cover is checked first, and a manifest is only looked at when the object is not a cover.
    if(cover!= null) {
      String url = cover.getImageLink();
      EImageUtils.loadImage(getContext(), image, url);
      name.setText(cover.getId());
      if (RCUtils.isStoreItemBought(cover)) {
        // A bought item shows the bought label in place of any price.
        price.setText(RCi18n.CONSTANTS.bought());
      } else {
        // A positive price is formatted with two as the digit count, and a price of zero or less
        // shows the free label.
        String priceText = (cover.getPrice() > 0) ? EAndroidUtils.formatNumber(Double.valueOf(cover.getPrice()), 2) : RCi18n.CONSTANTS.free();
        price.setText(priceText);
      }
      save.setEntityData(cover, cover.isStarred());
      // An empty category leaves the category text unchanged instead of clearing it.
      if (!Utils.isEmpty(cover.getCategory())) {
        category.setText(cover.getCategory());
      }
      description.setText(cover.getDescription());
      StoreItemAdapter.updateCategoryIcon(getContext(), categoryIcon, cover);
    }
    else if(manifest!= null){
      String url = manifest.getImageLink();
      EImageUtils.loadImage(getContext(), image, url);
      name.setText(manifest.getId());
      if (RCUtils.isStoreItemBought(manifest)) {
        price.setText(RCi18n.CONSTANTS.bought());
      } else {
        String priceText = (manifest.getPrice() > 0) ? EAndroidUtils.formatNumber(Double.valueOf(manifest.getPrice()), 2) : RCi18n.CONSTANTS.free();
        price.setText(priceText);
      }
      save.setEntityData(manifest, manifest.isStarred());
      if (!Utils.isEmpty(manifest.getCategory())) {
        category.setText(manifest.getCategory());
      }
      description.setText(manifest.getDescription());
      // Color.parseColor accepts values such as "#RRGGBB" and throws IllegalArgumentException on
      // text it cannot parse.
      String s= manifest.getCustomDataMap().get("backgrColor");
      if(!Utils.isEmpty(s)){
        image.setBackgroundColor(Color.parseColor(s));
      }
      StoreItemAdapter.updateCategoryIcon(getContext(), categoryIcon, manifest);
    }
  }

  /**
   * Returns the bound object typed as a cover, or null, and updateView uses that result to pick
   * its branch.
   */
  public ECoverTemplateModel getCover(){
    if(getObject() instanceof ECoverTemplateModel){
      return (ECoverTemplateModel) getObject();
    }
    return null;
  }

   public RCManifestModel getManifest(){
     if(getObject() instanceof RCManifestModel){
       return (RCManifestModel) getObject();
     }
     return null;
   }


}
