/*
 * Shows the cart as a list above an order summary and keeps a server-side order in step with the
 * cart's contents. Every cart change calls finalizeOrder: the ShoppingCart listener, a row removal
 * in the adapter, an entity update event and each resume. finalizeOrder sends the items, billing
 * address and current order key to the server. It stores the returned order key and fills the
 * summary from the returned params plus a locally computed total. A request counter drops replies
 * that a newer request has overtaken. The checkout button needs a complete profile and then opens
 * payment with the order key and params.
 */
package app.drabevia.redcarpet.activities.shoppingcart;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.RCPaymentActivity;
import app.drabevia.redcarpet.activities.RedCarpetBaseActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.ShoppingCartSummaryView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.PostalAddress;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.BarButtonConnect;
import ro.alvatra.androidlib.base.DataRemovedListener;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.CustomMidWithTopBottomView;

public class ShoppingCartActivity extends RedCarpetBaseActivity {
	private ShoppingCartListView listView;
	/**
	 * Order key returned by the server, sent with each later finalizeOrder request and cleared
	 * when a reply is rejected.
	 */
	private String orderKey;
	private ShoppingCartSummaryView summaryView;
	private CustomMidWithTopBottomView mainView;
	/**
	 * Raised on each finalizeOrder call; a reply whose captured id no longer matches it is
	 * ignored.
	 */
	private int orderRequestId;

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		setTitle(RCi18n.CONSTANTS.shoppingCart());
		
		listView = new ShoppingCartListView(getContext());
		// Cleared in onDestroy so the singleton cart does not keep calling into this activity
		// after it is gone.
		ShoppingCart.get().setDataUpdateListener(new DataUpdateListener() {
			@Override
			public void onDataUpdate(List<ObjectModel> data) {
				runOnUiThread(new Runnable(){
					public void run() {
						listView.refresh();
						finalizeOrder();
					}
				});
			}
		});
		
		listView.getDataAdapter().addDataRemoveListener(new DataRemovedListener() {
			@Override
			public void onDataRemoved(List<ObjectModel> list) {
				runOnUiThread(new Runnable(){
					public void run() {
						// The adapter's remaining entities become the cart's list object, so after
						// this the cart and the adapter share one list.
						ShoppingCart.get().setItems(listView.getDataAdapter().getEntities());
						finalizeOrder();
					}
				});
			}
		});
		
		summaryView = new ShoppingCartSummaryView(getContext());
		summaryView.setLayoutParams(LayoutParamsUtils.createBasicParams());
		
		
		mainView = new CustomMidWithTopBottomView(getContext());
		mainView.setBackgroundColor(Color.WHITE);
		mainView.setMainView(listView);
		mainView.setBottomView(summaryView);
		loadMainView(mainView);
		
		listView.init();

		// Hidden until finalizeOrder either finds the cart empty or gets a reply, so a half-filled
		// summary is never shown.
		mainView.setVisibility(View.GONE);
		
		setActivityBackground(R.color.rcBackgroundLigthGrey);
	}

	private void finalizeOrder() {
		// Example: two quick changes get ids 1 and 2, and if the reply for 1 arrives after the
		// counter reached 2 it is dropped.
		final int requestId = ++orderRequestId;
		// The live cart list is captured here; the total is computed from it when the reply
		// arrives.
		final List items = ShoppingCart.get().getItems();
		
		// An empty cart sends no request. The summary and checkout button are hidden, and the
		// list's no-items message shows instead.
		if (items.size() == 0){
			listView.selectFilter(0);
			summaryView.setVisibility(View.GONE);
			mainView.setVisibility(View.VISIBLE);
			listView.setHeaderVisible(false);
			setBarButtonsConnectors(null);
			return;
		}
		
		ActionRequest request = new ActionRequest("finalizeOrder");
		request.setData((List) ShoppingCart.get().getItems());
		PostalAddress billingAddress = RedCarpetContext.get(getContext()).CurrentUser.billingAddress;
		// Without a billing address yet (checkout then asks for it) the order has no address.
		request.addParam("address", billingAddress == null ? null : new EAddressModel(billingAddress).getStringFormat());
		request.addParam("order", orderKey);

		RedCarpetContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
			public void onSuccess(ActionResponse response, String rawResponse) {
				if (requestId != orderRequestId) {
					return;
				}
				if (EAndroidUtils.handleActionResponse(getContext(), response)) {
					double totalAmount = 0;
					for (Object obj: items){
						totalAmount += ((EPhotoItemModel)obj).getPrice() * ((EPhotoItemModel)obj).getQuantity();
					}

					orderKey = response.getParams().get("order");
					summaryView.setOrderParams(new Params(response.getParams()));
					// The total is the sum of price times quantity. For example, 2 × 10.5 plus 1 ×
					// 4 gives the string "25.0".
					summaryView.getOrderParams().put("amount", "" + (totalAmount));
					summaryView.updateView();
					summaryView.setVisibility(View.VISIBLE);
					listView.setHeaderVisible(true);
					listView.selectFilter(0);
					mainView.setVisibility(View.VISIBLE);
				} else {
					// The summary keeps whatever it last showed; only the order key is dropped, so
					// the next request starts without one.
					orderKey = null;
					mainView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShoppingCart.get().setDataUpdateListener(null);
	}

	@Override
	protected void onEntityUpdateReceived(ObjectModel entity) {
		super.onEntityUpdateReceived(entity);
		
		if (entity instanceof EPhotoItemModel) {
			finalizeOrder();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The checkout button is set only here for a non-empty cart; finalizeOrder's empty branch
		// can remove it but never adds it.
		if (ShoppingCart.get().getItems().size() > 0) {
			setBarButtonsConnectors(createBarButtonsConnect());
		} else {
			setBarButtonsConnectors(null);
		}
		
		finalizeOrder();
	}
	
	private BarButtonConnect[] createBarButtonsConnect() {
		return new BarButtonConnect[] {
				new BarButtonConnect(RCi18n.CONSTANTS.checkout(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Checkout needs billing and delivery addresses, an email and a phone
						// number. If any is missing, a confirmation dialog offers to open the
						// profile editor.
						if (getCurrentUser().billingAddress == null || getCurrentUser().deliveryAddress == null ||
								Utils.isEmpty(getCurrentUser().email) || Utils.isEmpty(getCurrentUser().phone)) {
							EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.missingInfo(),
									RCi18n.CONSTANTS.paymentProfileDataNeededMsg(), new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											RCUtils.startEditProfileActivity(getContext());
										}
									});
						} else {
							// Payment opens only if the summary view accepts its inputs, and it
							// receives the current order key and params.
							if (summaryView.validate()) {
								Intent intent = new Intent(getContext(), RCPaymentActivity.class);
								intent.putExtra("orderKey", orderKey);
								intent.putExtra("orderParams", summaryView.getOrderParams());
								startActivity(intent);
							}
						}
					}
				})
		};
	}
}
