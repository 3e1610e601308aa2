/*
 * Keeps one process-wide cart of photo item models in a singleton, and a shared daemon timer
 * removes each added item one hour after it was added. The add/edit dialog first checks stock,
 * shipping country, colors and sizes. In add mode it asks the server whether the product is
 * available and then adds a deep copy under a unique key. In edit mode it updates the quantity of
 * the cart item with the same key or removes it. Removing an item cancels its pending expiry task.
 * Expiry, clear and the dialog's remove button tell the one registered listener about the current
 * list.
 */
package app.drabevia.redcarpet.activities.shoppingcart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.ENameValueSpinner;

public class ShoppingCart {
	/**
	 * Created eagerly and returned by get(); the private constructor keeps it the only instance.
	 */
	private static ShoppingCart instance = new ShoppingCart();
	/**
	 * setItems swaps in the caller's list, so later adds and removals act on that list object.
	 */
	private List<EPhotoItemModel> items = new LinkedList<EPhotoItemModel>();
	private DataUpdateListener dataUpdateListener;
	/**
	 * The true argument makes the timer thread a daemon, so it does not keep the process alive.
	 */
	private final Timer expiryTimer = new Timer(true);
	/**
	 * Maps each item key to its pending expiry task, so removeItem and clear can cancel the task
	 * before it fires.
	 */
	private final Map<String, TimerTask> expiryTasks = new HashMap<String, TimerTask>();

	private ShoppingCart() {
    }

	/**
	 * Only one listener is held at a time, and it may be null; ShoppingCartActivity sets it on
	 * create and clears it on destroy.
	 */
	public void setDataUpdateListener(DataUpdateListener dataUpdateListener) {
		this.dataUpdateListener = dataUpdateListener;
	}

	/**
	 * Added items share one Timer thread that removes each of them one hour later. The removal and
	 * the listener call then run through the main looper, because the timer runs off the UI thread.
	 */
	public void addItem(final EPhotoItemModel item) {
		items.add(item);

		// Items expire from the cart after one hour
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Handler mainHandler = new Handler(Looper.getMainLooper());

				mainHandler.post(new Runnable() {
				    @Override
				    public void run() {
						removeItem(item);
						if (dataUpdateListener!=null){
							 // The raw List cast lets a List<EPhotoItemModel> pass where the
							 // listener expects List<ObjectModel>.
							 dataUpdateListener.onDataUpdate((List)getItems());
						}
				    }
				});
			}
		};
		// The map holds one task per key, so a later add with the same key replaces the map entry.
		expiryTasks.put(item.getKey(), task);
		expiryTimer.schedule(task, Utils.TIME_1_HOUR);
	}

	/**
	 * Matches by key rather than by object identity, so a deep copy of a cart item also removes
	 * it. Every item with that key is removed, but the listener is not notified here; callers that
	 * need a refresh call it themselves.
	 */
	public void removeItem(EPhotoItemModel itemToRemove) {
		for (Iterator<EPhotoItemModel> iterator = items.iterator(); iterator.hasNext(); ) {
			EPhotoItemModel item = iterator.next();
			// Items are removed through the iterator because removing through the list while the
			// for loop runs would throw ConcurrentModificationException.
			if (item.getKey().equals(itemToRemove.getKey())) {
				// Remove the current element from the iterator and the list.
				iterator.remove();
				// Only the first matching item finds a task in the map. Items that came in through
				// setItems may have none, hence the null check.
				TimerTask task = expiryTasks.remove(item.getKey());
				if (task != null) {
					task.cancel();
				}
			}
		}
    }

	/**
	 * No expiry tasks are scheduled or cancelled for the new list, and the listener is not
	 * notified.
	 */
	public void setItems(List<EPhotoItemModel> items) {
		this.items = items;
	}

	/**
	 * Returns the live list, not a copy, so callers see and make changes directly.
	 */
	public List<EPhotoItemModel> getItems() { return items;	}

	/**
	 * Linear scan by key. The key must not be null because equals is called on it.
	 */
	private boolean hasKey(String key) {
		for (EPhotoItemModel item : items) {
			if (key.equals(item.getKey())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Empties the list, cancels every pending expiry task, empties the task map, and then notifies
	 * the listener with the now empty list.
	 */
	public void clear() { items.clear();
	   for (TimerTask task : expiryTasks.values()) {
	      task.cancel();
	   }
	   expiryTasks.clear();
	   if (dataUpdateListener != null) {
	      dataUpdateListener.onDataUpdate((List)getItems());
	   }

	}

	public static ShoppingCart get() { return instance; }

	/**
	 * Rules: an empty country list fails; "*" allows any country; otherwise a billing address is
	 * required, and the billing country and any delivery country must both be listed. For example,
	 * with countries ["FR","DE"] and billing DE, delivery FR passes but delivery US fails. A toast
	 * is shown only when showMsg is true.
	 */
	public static boolean checkIfCountryAvailable(Context context, EPhotoItemModel model, boolean showMsg) {
		if (Utils.isListEmpty(model.getShippingCountries())) {
			if (showMsg) {
				EAndroidUtils.toast(context, "This item is not available in your country");
			}
			return false;
		}

		if (!model.getShippingCountries().contains("*")) {
			// Assumes a current user exists; its fields are read without a null check on the user.
			RCUser user = RedCarpetContext.getCurrentUser();
			if (user.billingAddress == null) {
				if (showMsg) {
					EAndroidUtils.toast(context, "Please edit your profile and set a billing address!");
				}
				return false;
			}

			if (user.deliveryAddress != null) {
				if (!model.getShippingCountries().contains(user.deliveryAddress.getCountryCode())) {
					if (showMsg) {
							EAndroidUtils.toast(context, "This item is not available in your country");
					}
					return false;
				}
			}

			if (!model.getShippingCountries().contains(user.billingAddress.getCountryCode())) {
				if (showMsg) {
					EAndroidUtils.toast(context, "This item is not available in your country");
				}
				return false;
			}
		}

		return true;
	}

	/**
	 * Opens the same dialog as adding, but in edit mode.
	 */
	public void showEdit(final Activity activity, EPhotoItemModel model) {
		showAddToCart(activity, model, true);
	}

	/**
	 * Checks run in order: stock, shipping country, colors, then sizes. The first failure shows a
	 * toast and returns, so no dialog is shown.
	 */
	public void showAddToCart(final Activity activity,final EPhotoItemModel model, boolean isEdit) {
		LayoutInflater factory = activity.getLayoutInflater();
		View view = factory.inflate(R.layout.add_to_cart_form, null);
		if (!model.isInStock()){
			EAndroidUtils.toast(activity, RCi18n.CONSTANTS.productOutOfStockMsg());
			return;
		}
		if (!checkIfCountryAvailable(activity, model, true)){
			return;
		}

		if (Utils.isListEmpty(model.getColors())) {
			EAndroidUtils.toast(activity, RCi18n.CONSTANTS.noColorsAvailable());
			return;
		}

		if (Utils.isListEmpty(model.getSizes())) {
			EAndroidUtils.toast(activity, RCi18n.CONSTANTS.noSizesAvailable());
			return;
		}

		TextView info = (TextView) view.findViewById(R.id.addToCartInfo);
		info.setText(RCi18n.CONSTANTS.selectColorAndSizeMsg());
		
		TextView color = (TextView) view.findViewById(R.id.colorLabel);
		color.setText(RCi18n.CONSTANTS.color());
		
		TextView size = (TextView) view.findViewById(R.id.sizeLabel);
		size.setText(RCi18n.CONSTANTS.size());

		final ENameValueSpinner colorsSpinner = (ENameValueSpinner) view.findViewById(R.id.colors);
		// The same list supplies both the names and the values, so the selected value is the shown
		// color or size text.
		colorsSpinner.setData(model.getColors(), model.getColors());

		final ENameValueSpinner sizesSpinner = (ENameValueSpinner) view.findViewById(R.id.sizes);
		sizesSpinner.setData(model.getSizes(), model.getSizes());

		final EEditText quantity = (EEditText) view.findViewById(R.id.quantity);
		quantity.getTextInputLayout().setHint(Ei18n.CONSTANTS.quantity());
		// In edit mode the field is filled with the item's current quantity; in add mode it starts
		// at 1.
		quantity.setText(isEdit ? "" + model.getQuantity() : "1");
		
		// When editing, only the quantity can change, because the color and size of a cart item
		// were fixed when it was added.
		if (isEdit) {
			info.setVisibility(View.GONE);
			color.setVisibility(View.GONE);
			size.setVisibility(View.GONE);
			colorsSpinner.setVisibility(View.GONE);
			sizesSpinner.setVisibility(View.GONE);
		}

		// The builder's click listeners do nothing. The real handlers are set on the buttons after
		// show(), because the buttons exist only then. A listener set directly on a button also
		// stops the automatic dismiss.
		final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.AlertDialogTheme).setView(view)
				.setPositiveButton(isEdit ? Ei18n.CONSTANTS.Save() : RCi18n.CONSTANTS.addToCart(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).setNeutralButton(RCi18n.CONSTANTS.viewItem(), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) { }
				}).show();

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.grey));
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setTextColor(activity.getResources().getColor(R.color.rcDarkGrey));
		Button neutralButton = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
		// Opens the product the cart item was copied from, using the closet item key set in
		// addToCart. The dialog stays open.
		neutralButton.setOnClickListener(v -> RCUtils.startClosetItemViewActivity(activity, model.getClosetItemKey()));

		if (isEdit){
			dialog.setTitle(Ei18n.CONSTANTS.Edit());
			// In edit mode the negative button becomes Remove: it dismisses the dialog, removes
			// the item by key and notifies the listener so the cart screen refreshes. In add mode
			// it keeps the builder's cancel behavior.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(Ei18n.CONSTANTS.remove());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v-> {
				dialog.dismiss();
				removeItem(model);
				dataUpdateListener.onDataUpdate((List)getItems());
			});
		}

		neutralButton.setVisibility(isEdit ? View.VISIBLE : View.GONE);
		// The dialog is dismissed right after the request is sent, before the availability reply
		// arrives. addToCart therefore gets a dialog that is already closed. In edit mode the
		// quantity is saved synchronously.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v-> {
			if (!isEdit){
				ActionRequest req = new ActionRequest("checkProductAvailability");
				req.addParam("keyParam", model.getKey());

				RedCarpetContext.getDSEndpoint(activity).executeAction(req, new NAsyncCallback<ActionResponse>() {
					@Override
					public void onSuccess(ActionResponse actionResponse, String rawResponse) {
						// Status 2 means the product is out of stock
						if (actionResponse !=null && (actionResponse.getStatus() == 2)){
							EAndroidUtils.toast(activity, RCi18n.CONSTANTS.productOutOfStockMsg());
						}
						else{
							// The item is added only if handleActionResponse accepts the reply.
							if (EAndroidUtils.handleActionResponse(activity, actionResponse)){
								addToCart(model, colorsSpinner, sizesSpinner, quantity, activity, dialog);
							}
						}
					}
				});
			}
			else{
				saveItem(activity, model, quantity);
			}
			dialog.dismiss();
		});
	}

	/**
	 * Sets the parsed quantity on every cart item with the same key. An entity update event is
	 * sent for each one, and ShoppingCartActivity reacts by sending the order again.
	 */
	private void saveItem(Context context, EPhotoItemModel model, EEditText quantity) {
		for (EPhotoItemModel item: items){
			if (item.getKey().equals(model.getKey())){
				item.setQuantity(ParserUtils.toInt(quantity.getText().toString()));
				EAndroidUtils.sendEntityUpdateEvent(context, item);
			}
		}
	}

	/**
	 * The deep copy keeps the selected color, size and quantity off the model shown elsewhere. The
	 * closet item key keeps the original product key for the View Item button.
	 */
	public void addToCart(EPhotoItemModel model, ENameValueSpinner colorsSpinner, ENameValueSpinner sizesSpinner, EEditText quantity, Activity activity, AlertDialog dialog) {
		try {
			EPhotoItemModel addedModel= EAndroidUtils.deepClone(model);
			addedModel.setSelectedColor(colorsSpinner.getSelectedValue());
			addedModel.setSelectedSize(sizesSpinner.getSelectedValue());
			addedModel.setQuantity(ParserUtils.toInt(quantity.getText().toString()));
			addedModel.setClosetItemKey(model.getKey());
			// The cart key is the product key plus the current cart size, raised until no cart
			// item has that key. For example, key "abc" with two items already in the cart
			// becomes "abc_index2".
			int index = getItems().size();
			// Starting at the cart size can still hit a used suffix after removals. For example,
			// with "abc_index1" and "abc_index2" in the cart, the size 2 is taken, so the loop
			// moves on to "abc_index3".
			while (hasKey(model.getKey() + "_index" + index)) {
				index++;
			}
			addedModel.setKey(model.getKey()+"_index" + index);
			addItem(addedModel);
			// Rebuilds the activity's options menu so it reflects the changed cart.
			activity.invalidateOptionsMenu();
					
			EAndroidUtils.toast(activity, RCi18n.CONSTANTS.itemAddedToCart());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}
}
