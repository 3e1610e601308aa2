/*
 * Lists store items in a data-source-backed list whose adapter changes with the selected filter.
 * Cover templates use a CoverAdapter and manifests use a ManifestAdapter. Both adapters are built
 * once in the constructor, and after each data update the filter's entity class name picks one.
 * Tapping a row opens the store item screen for that cover or manifest, passing along the current
 * list data.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.view.View;

import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import java.util.List;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class StoreListView extends EListView {
  private ManifestAdapter manifestAdapter;
  private CoverAdapter coverAdapter;

  public StoreListView(final Activity context) {
    super(context, null, true, 2);
    coverAdapter = new CoverAdapter(context);
    manifestAdapter= new ManifestAdapter(getContext());
    setDatasource(new EDatasource(context));
    setRowClickEnabled(true);
    setRowListener(new EListViewRowListener() {
      @Override
      public void onObjectSelected(Object object, int position, View view) {
        // Only covers and manifests open the item screen, and rows of any other type do nothing.
        if(object instanceof ECoverTemplateModel) {
          ECoverTemplateModel template = (ECoverTemplateModel) object;
          RCUtils.startStoreItemViewActivity(context, template, getData());
        }
        if(object instanceof RCManifestModel) {
          RCManifestModel manifest = (RCManifestModel) object;
          RCUtils.startStoreItemViewActivity(context, manifest, getData());
        }
      }
    });

    addDataUpdateListener(new DataUpdateListener() {
      @Override
      public void onDataUpdate(List<ObjectModel> data) {
        // The adapter switch happens after data arrives. A filter for any other entity class keeps
        // the adapter that was set before.
        if (getSelectedFilter().getEntityClassName().equals(ECoverTemplateModel.class.getName())) {
          setDataAdapter(coverAdapter);
        } else if(getSelectedFilter().getEntityClassName().equals(RCManifestModel.class.getName())){
          setDataAdapter(manifestAdapter);
        }
      }
    });
  }

  /**
   * Returns an empty filter list.
   */
  private List<FilterModel> createFilters(){
    return Utils.createList(new FilterModel[0]);

  }
}
