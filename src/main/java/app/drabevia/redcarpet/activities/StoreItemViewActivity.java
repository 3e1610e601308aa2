/*
 * Shows a single store cover or manifest and picks its bar buttons, preview and buy for covers and
 * buy for manifests. The buttons are rebuilt on resume, on object selection and when a cover
 * update arrives. The static executeBuy methods send the purchase. On success they mark the item
 * bought locally and broadcast an entity update, which for covers feeds back into
 * updateBarButtons.
 */
package app.drabevia.redcarpet.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.views.StoreItemView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.BarButtonConnect;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;

public class StoreItemViewActivity extends RedCarpetBaseViewActivity<ObjectModel, StoreItemView> {

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState) {
	}

	@Override
	protected void prepare(Bundle savedInstanceState) {
		super.prepare(savedInstanceState);
		setWithShare(false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateBarButtons();
	}

	/**
	 * Objects of any other type leave the current bar buttons unchanged.
	 */
	private void updateBarButtons() {
		if (getCurrentObject() instanceof ECoverTemplateModel) {
			setBarButtonsConnectors(createCoverBarButtons());
		} else if (getCurrentObject() instanceof RCManifestModel) {
			setBarButtonsConnectors(createManifestBarButtons());
		}
	}

	/**
	 * Compares the item key with the coverID entry of the user's custom data; a missing entry
	 * never matches, as equals(null) is false.
	 */
	private boolean isCoverUsed() {
		String coverID = getCurrentUser().getCustomDataMap().get("coverID");
		if (getCurrentObject().getKey().equals(coverID)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null, meaning no buttons, for guests and for the cover the user already uses. An
	 * unbought cover with nonzero price gets preview and buy; a bought or free one gets preview
	 * only.
	 */
	private BarButtonConnect[] createCoverBarButtons() {

		if (SessionManager.isGuest()) {
			return null;
		}

		if (!isCoverUsed()) {
			final ECoverTemplateModel cover = (ECoverTemplateModel) getCurrentObject();
			if (!RCUtils.isStoreItemBought(getCurrentObject()) && cover.getPrice() != 0) {
			return new BarButtonConnect[]{
					new BarButtonConnect(RCi18n.CONSTANTS.preview(), new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ECoverTemplateModel cover2 = getCurrentView().getCover();
							RCUtils.startCoverPreviewViewActivity(getContext(), null, cover2, null);
						}
					}),
					new BarButtonConnect(RCi18n.CONSTANTS.buy(), new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							// The cover is read from the view at click time, and the buy request
							// runs only from the confirmation dialog's listener.
							final ECoverTemplateModel cover = getCurrentView().getCover();
							EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.buyCover(), RCi18n.CONSTANTS.buyCoverConfirmMsg(cover.getId(), cover.getPrice() + ""), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									executeBuyCover(getContext(), cover);
								}
							});
						}
					})};
		}else
			return new BarButtonConnect[]{
					new BarButtonConnect(RCi18n.CONSTANTS.preview(), new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							ECoverTemplateModel cover = getCurrentView().getCover();
							if (cover != null) {
								RCUtils.startCoverPreviewViewActivity(getContext(), null, cover, null);
							}
						}
					})};
		}
		return null;
	}

	/**
	 * Only an unbought manifest with nonzero price gets a buy button, otherwise null; unlike
	 * covers, guests are not excluded here.
	 */
	private BarButtonConnect[] createManifestBarButtons() {
		final RCManifestModel manifest = (RCManifestModel) getCurrentObject();
		if (!RCUtils.isStoreItemBought(getCurrentObject()) && manifest.getPrice() != 0) {
			return new BarButtonConnect[] {
				new BarButtonConnect(RCi18n.CONSTANTS.buy(), new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						final RCManifestModel manifest = getCurrentView().getManifest();
						EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.buyManifest(), RCi18n.CONSTANTS.buyManifestConfirmMsg(manifest.getId(), manifest.getPrice() + ""), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								executeBuyManifest(getContext(), manifest, null);
							}
						});
					}
				})
			};
		}

		return null;
	}

	/**
	 * Sends buyCover with the cover key. An insufficientFunds response shows an alert. Otherwise,
	 * if handleResponseInfo accepts the response info, the purchase is tracked and toasted, then
	 * recorded as itemBought=true in the reserved map and broadcast as an entity update. A null
	 * response does nothing.
	 */
	public static void executeBuyCover(final Context context, final ECoverTemplateModel cover) {
		ActionRequest request = new ActionRequest("buyCover");
		request.addParam("keyParam", cover.getKey());
		RedCarpetContext.getDSEndpoint(context).executeAction(request, new NAsyncCallback<ActionResponse>() {
			@Override
			public void onSuccess(ActionResponse actionResponse, String intentId) {
				if (actionResponse!= null && "insufficientFunds".equals(actionResponse.getResponse())) {
					EDialogUtils.showAlert(context, RCi18n.CONSTANTS.purchase(), RCi18n.CONSTANTS.notSufficientFundsMsg());
				} else if (actionResponse != null && EAndroidUtils.handleResponseInfo(context, actionResponse.getResponseInfo())) {
					EUIEventsTrackManager.getInstance().track("coverBought", new String[]{"key"},
							new String[]{cover.getKey()});
					EAndroidUtils.toast(context, RCi18n.CONSTANTS.coverSuccessBoughtMsg());
					cover.addToReservedMap("itemBought", "true");
					EAndroidUtils.sendEntityUpdateEvent(context, cover);
				}
			}
		});
	}

	/**
	 * Same flow as executeBuyCover for manifests, without event tracking; the optional callback
	 * gets the response info only on success.
	 */
	public static void executeBuyManifest(final Context context, final RCManifestModel manifest, final NAsyncCallback<ResponseInfo> callback) {
		ActionRequest request = new ActionRequest("buyManifest");
		request.addParam("keyParam", manifest.getKey());
		RedCarpetContext.getDSEndpoint(context).executeAction(request, new NAsyncCallback<ActionResponse>() {
			@Override
			public void onSuccess(ActionResponse actionResponse, String intentId) {
				if (actionResponse!= null && "insufficientFunds".equals(actionResponse.getResponse())) {
					EDialogUtils.showAlert(context, RCi18n.CONSTANTS.purchase(), RCi18n.CONSTANTS.notSufficientFundsMsg());
				} else if (actionResponse != null && EAndroidUtils.handleResponseInfo(context, actionResponse.getResponseInfo())) {
					EAndroidUtils.toast(context, RCi18n.CONSTANTS.manifestSuccessBoughtMsg());
					manifest.addToReservedMap("itemBought", "true");
					EAndroidUtils.sendEntityUpdateEvent(context, manifest);
					if (callback != null) {
						callback.onSuccess(actionResponse.getResponseInfo(), intentId);
					}
				}
			}
		});
	}

	@Override
	protected void onEntityUpdateReceived(ObjectModel obj) {
		super.onEntityUpdateReceived(obj);
		if (obj instanceof ECoverTemplateModel) {
			updateBarButtons();
		}
	}

	@Override
	public Class<? extends ObjectModel> getModelClass() {
		return ObjectModel.class;
	}

	@Override
	public StoreItemView getMainView(ObjectModel obj, boolean forUpdate) {
		StoreItemView mainView = new StoreItemView(StoreItemViewActivity.this, obj);
		// forUpdate makes the new view refresh its contents before it is returned.
		if (forUpdate) {
			mainView.updateView();
		}
		return mainView;
	}

	@Override
	public void onObjectSelected(int pos, ObjectModel obj) {
		super.onObjectSelected(pos, obj);
		updateBarButtons();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
