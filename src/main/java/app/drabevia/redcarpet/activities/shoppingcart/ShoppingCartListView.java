/*
 * Lists the ShoppingCart singleton's items through ShoppingCartAdapter rows under a single filter.
 * Its client-side data source serves the whole cart as one page. Tapping a row opens the cart's
 * edit dialog for that item, and ShoppingCartActivity turns the header on or off depending on
 * whether an order summary is shown.
 */
package app.drabevia.redcarpet.activities.shoppingcart;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.ShoppingCartAdapter;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ListInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.AbstractClientDatasource;
import ro.alvatra.androidlib.ClientDatasourceCallback;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class ShoppingCartListView extends EListView{
	private ShoppingCartAdapter shoppingCartAdapter;
	private TextView totalTextView;

	public ShoppingCartListView(Activity context) {
		super(context);
		this.shoppingCartAdapter = new ShoppingCartAdapter(context);
		setShowNoResultsMessageWithHeaders(true);
		setDataAdapter(shoppingCartAdapter);
		setFilters(createFilters(), null);
		setNoResultsMessage(RCi18n.CONSTANTS.noItemsInShoppingCartMsg());
		// The data source is bound to the only filter that createFilters builds.
		setDatasource(new AbstractClientDatasource((FilterModel) getFilters().get(0), getContext()) {
			@Override
			public void retrieveObjects(ClientDatasourceCallback callback) {
				// The live cart list is handed over as the page's entities.
				List objects = ShoppingCart.get().getItems();
				
				// All items are delivered in the first page
				if (getFilterModel().getOffset() > 0) {
					objects = new LinkedList();
				}
				
				ObjectModelList list = new ObjectModelList();
				list.setDocFilter(null);
				ListInfo info = new ListInfo();
				// The max count equals the page size at offset 0, which tells the list there is
				// exactly one page.
				info.setMaxCount(objects.size());
				info.setOffset(0);
				list.setListInfo(info);
				list.setEntities(objects);
				callback.onDataRetrieved(list);
			}
		});

		setRowListener(new EListViewRowListener() {
            @Override
            public void onObjectSelected(Object entity, int position, View view) {
            	// Every row holds a cart item, so the entity is cast to EPhotoItemModel.
            	ShoppingCart.get().showEdit(getActivity(),(EPhotoItemModel)entity);
            }
		});
		
		addDataUpdateListener(new DataUpdateListener() {
			public void onDataUpdate(List<ObjectModel> entities) {
            }
		});
	}

	/**
	 * The activity shows the header only when an order summary is shown and removes it for an
	 * empty cart.
	 */
	public void setHeaderVisible(boolean visible) {
		if (visible) {
			shoppingCartAdapter.setHeader(R.layout.shopping_cart_header);
		} else {
			shoppingCartAdapter.clearHeaders();
		}
	}

	private List<FilterModel> createFilters() {
		return Utils.createList(new FilterModel[] {
				new FilterModel(EPhotoItemModel.class.getName(), "", "Closet items", "0"),
		});
	}
}
