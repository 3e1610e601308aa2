/*
 * Shows one photo item, either a brand product or a user's closet piece, with its images, brand,
 * price details, like and save controls, owner avatar and a grid of other items from the same
 * contact. The constructor binds widgets and wires listeners once, and updateView fills them from
 * the current object each time it runs. updateView ends with refreshUserAvatarData, which fetches
 * the owner contact. That callback stores userContact and only then calls loadBrand, which queries
 * the brand and stores it in the brand field. Click handlers read brand when clicked, so until
 * that query returns they fall back to name-based or contact-key-based navigation.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.NewPostActivity;
import app.drabevia.redcarpet.activities.shoppingcart.ShoppingCart;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.PostalAddress;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EClosetItemStatsModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;

import com.ablanco.zoomy.LongPressListener;
import com.ablanco.zoomy.Zoomy;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DataUpdateFinalizedListener;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.IconText;
import ro.alvatra.androidlib.views.MoreLessView;
import ro.alvatra.androidlib.views.Star;

public class ClosetItemView extends RCBaseObjectLinearView<EPhotoItemModel> {

	private Star star;
	private TextView starsNumber;
	private SaveItemView save;

	private ImageView closetImage ;
	private IconText closetBrand;
	private TextView closetName;
	private TextView closetCategory;
	private MoreLessView moreLessView;
	private ImageView isUsedIcon;
	private TextView taggedLabel;
	private TextView productCodeText;
	private TextView productCodeLabel;
	private TextView priceText;
	private TextView priceLabel;
	private TextView inStockLabel;
	private TextView inStockText;
	private TextView sizesLabel;
	private TextView sizesText;
	private TextView colorsLabel;
	private TextView colorsText;
	private ClosetItemListAdapter closetAdapter;
	private EListView similarListView;
	private TextView voucherMessageLabel;
	private View voucherMessageContainer;
	private ImageView viewBrand;
	private View usernameLayout;
	private TextView usernameText;
	private ImageView profileIcon;
	private LikesBarView likesBarView;
	private Button goToProductButton;
	private HorizontalPicturesView horizontalPicturesView;
	/**
	 * Stays null until loadBrand's query returns at least one result. Click handlers check it at
	 * click time.
	 */
	private EBrandModel brand;
	/**
	 * Set only in the contact callback of refreshUserAvatarData. loadBrand dereferences it, so
	 * loadBrand must not run before it is assigned.
	 */
	private EContactModel userContact;


	/**
	 * Binds widgets and sets the fixed localized labels. The only object data it reads is type,
	 * key and closetItemKey, because updateView fills the rest.
	 */
	public ClosetItemView(Activity context, EPhotoItemModel object) {
		super(context, object);
		horizontalPicturesView = (HorizontalPicturesView) findViewById(R.id.horizontalPicturesView);
		likesBarView = (LikesBarView) findViewById(R.id.likesBarView);
		closetImage = (ImageView) findViewById(R.id.closetItemIcon);
		closetName = (TextView)findViewById(R.id.closetItemName);
		closetCategory = (TextView)findViewById(R.id.closetItemCategory);
		closetBrand  = (IconText)findViewById(R.id.closetItemBrand);
		isUsedIcon = (ImageView) findViewById(R.id.isUsedIcon);
		viewBrand  = (ImageView)findViewById(R.id.viewBrand);
		goToProductButton = (Button)findViewById(R.id.goToProduct);


		productCodeLabel = (TextView)findViewById(R.id.productCodeLabel);
		productCodeLabel.setText(RCi18n.CONSTANTS.productCode());
		productCodeText = (TextView) findViewById(R.id.productCodeText);
		priceLabel = (TextView)findViewById(R.id.priceLabel);
		priceLabel.setText(Ei18n.CONSTANTS.price());
		priceText = (TextView) findViewById(R.id.priceText);


		inStockLabel = (TextView)findViewById(R.id.inStockLabel);
		inStockLabel.setText(RCi18n.CONSTANTS.inStock());
		inStockText = (TextView) findViewById(R.id.inStockText);
		sizesLabel = (TextView)findViewById(R.id.sizesLabel);
		sizesLabel.setText(RCi18n.CONSTANTS.sizes());
		sizesText = (TextView)findViewById(R.id.sizesText);

		colorsLabel = (TextView)findViewById(R.id.colorsLabel);
		colorsLabel.setText(RCi18n.CONSTANTS.colors());
		colorsText = (TextView)findViewById(R.id.colorsText);

		voucherMessageLabel = (TextView)findViewById(R.id.voucherMessageLabel);
		voucherMessageContainer = findViewById(R.id.voucherMessageContainer);

		usernameLayout = findViewById(R.id.usernameLayout);
		profileIcon = (ImageView)findViewById(R.id.profileIcon);
		usernameText = (TextView)findViewById(R.id.username);
		usernameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guests get no navigation from the avatar row.
				if(SessionManager.isGuest()){
					return;
				}
				// A loaded brand with a contact opens that contact's profile. Otherwise the
				// profile is opened by the item's own contact key.
				if(brand != null && brand.getContact() != null){
					RCUtils.startProfileActivity(ClosetItemView.this.getContext(), brand.getContact());
				} else {
					RCUtils.startUserProfileActivity(ClosetItemView.this.getContext(), getObject().getContactKey());
				}
			}
		});

		closetAdapter = new ClosetItemListAdapter(getContext());
		similarListView = (EListView)findViewById(R.id.listView);
		similarListView.setGridMode(true, 2);
		similarListView.setDataAdapter(closetAdapter);
		similarListView.setRowListener(new EListViewRowListener<EPhotoItemModel>() {
			@Override
			public void onObjectSelected(EPhotoItemModel supplier, int position, View component) {
				EUIEventsTrackManager.getInstance().track("recommendedProductClick",
						new String[]{"key", "brandName", "sourceKey"},
						new String[]{supplier.getKey(), supplier.getBrand(), ClosetItemView.this.getObject().getKey()});

				RCUtils.startClosetItemViewActivity(ClosetItemView.this.getContext(), supplier);
			}
		});
		// After each load, the similar-products section is hidden when the adapter holds no
		// entities and shown otherwise.
		similarListView.addDataUpdateFinalizedListener(new DataUpdateFinalizedListener() {
			@Override
			public void onDataUpdateFinalized(List<ObjectModel> data) {
				View layout = findViewById(R.id.simmilarProductsLayout);
				if(Utils.isListEmpty(closetAdapter.getEntities())){
					layout.setVisibility(GONE);
				} else {
					layout.setVisibility(VISIBLE);
				}
			}
		});
		// Called after the adapter and both listeners are attached, so the first load already
		// reports to them.
		similarListView.init();

		// Provisional heading; refreshUserAvatarData replaces it with a localized, name-bearing
		// text once the contact arrives.
		if(getObject().isTypeBrand()){
			TextView moreItemsLabel = (TextView)findViewById(R.id.moreItemsLabel);
			moreItemsLabel.setText(getObject().getBrand()+ "'s promotions");
		} else if(getObject().isTypeUser()){
			TextView moreItemsLabel = (TextView)findViewById(R.id.moreItemsLabel);
			moreItemsLabel.setText(RCi18n.CONSTANTS.Closet());
		}

		moreLessView = (MoreLessView)findViewById(R.id.moreLess);
		taggedLabel = (TextView)findViewById(R.id.taggedLabel);
		taggedLabel.setText(RCi18n.CONSTANTS.tagged());
		viewBrand.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				viewBrand();
			}
		});

		// Registers Zoomy zoom on the main image. A long press opens the full-size image instead.
		final Zoomy.Builder builder = new Zoomy.Builder(getActivity()).target(closetImage);
		builder.longPressListener(new LongPressListener() {
			@Override
			public void onLongPress(View view) {
				RCUtils.startFullImageView(getContext(), getObject().getImageLink());
			}
		});
		builder.register();
		star = (Star) findViewById(R.id.star);
		star.setStarListener(new Star.StarListener() {
			@Override
			public void onStar(boolean isStarred) {
				// The new count is derived from the number currently displayed, which updateView
				// sets: "4" becomes 5 on star and 3 on unstar.
				int count = ParserUtils.toInt(starsNumber.getText().toString()) + (isStarred?1:-1);
				starsNumber.setText(count + "");
				// Items without stats get an empty stats object so the new like count has
				// somewhere to be stored.
				if(getObject().getStats() == null){
					getObject().setStats(new EClosetItemStatsModel());
				}
				getObject().getStats().setNoLikes(count);
				// Broadcasts the changed entity so other screens showing it can refresh.
				EAndroidUtils.sendEntityUpdateEvent(getContext(), getObject());
			}
		});

		save = (SaveItemView) findViewById(R.id.save);
		save.setStarListener(new Star.StarListener() {
			@Override
			public void onStar(boolean isSaved) {

				EAndroidUtils.sendEntityUpdateEvent(getContext(), getObject());
			}
		});

		// Disabled here, but updateView sets swipe refresh again from whether the object has a
		// key.
		if(object.getClosetItemKey() != null){
			setSwipeRefreshEnabled(false);
		}
	}


	/**
	 * Does nothing for guests. With a loaded brand it opens that brand by key; before or without
	 * one, it opens a virtual brand built from the item's brand name.
	 */
	private void viewBrand() {
		if(SessionManager.isGuest()){
			return;
		}
		if(brand != null) {
			RCUtils.startBrandViewActivity(getContext(), brand.getKey());
		} else {
			RCUtils.startBrandViewAcivity(getContext(), RCUtils.createVirtualBrand(getObject().getBrand()), null);
		}
	}

	/**
	 * When the contact is not a brand or reseller, the brand is looked up by the item's brand
	 * name. Otherwise it is looked up by key, using the contact's "clientIdentifier" custom data.
	 * Only one result is requested.
	 */
	private void loadBrand() {

		String clientIdentifier = userContact.getCustomDataMap().get("clientIdentifier");

		FilterModel filter = null;
		if (!RCUser.isBrandOrReseller(userContact)) {
			filter = new FilterModel(EBrandModel.class.getName(),
					"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getBrandByName", "Get brand by name", "0");
			filter.setFilterParameter(getObject().getBrand());
		} else {
			filter = new FilterModel(EBrandModel.class.getName(),
					"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey", "Get brand by key", "0");
			filter.setFilterParameter(clientIdentifier);
		}

		filter.setSize(1);
		RedCarpetContext.getDSEndpoint(getContext()).getEntities(filter, new NAsyncCallback<ObjectModelList>() {

			@Override
			public void onSuccess(ObjectModelList result, String data) {
				List<EBrandModel> list = new Utils.ObjectListExtractor<EBrandModel>().extract(result);
				// Only the first result is used. When the object has no key, the main image
				// becomes the brand logo if useBrandLogoImage allows it, or else the missing-brand
				// placeholder. Items with a key keep the image updateView loaded.
				if(list != null && list.size() > 0){
					brand = list.get(0);

					if(getObject().getKey() == null && useBrandLogoImage()){
						EImageUtils.loadImage(getContext(), closetImage, brand.getImageLink());
					} else if(getObject().getKey() == null){
						closetImage.setImageResource(R.mipmap.missing_brand);
					}
				} else {
					if(getObject().getKey() == null) {
						closetImage.setImageResource(R.mipmap.missing_brand);
					}
				}
				// The brand label becomes clickable only after the brand query has answered,
				// whether or not a brand was found.
				closetBrand.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						viewBrand();
					}
				});
			}
		});
	}

	/**
	 * A true "brandImageLogoActiveView" setting shows the logo for every brand; otherwise only
	 * verified brands qualify.
	 */
	private boolean useBrandLogoImage() {
		if(ApplicationContext.getSettingValue("brandImageLogoActiveView", false)){
			return true;
		}
		return RCUtils.isVerifiedBrand(brand);
	}
	/**
	 * Fetches the item's contact by key. A null result shows an alert. Otherwise the closet screen
	 * opens, titled "Closet" for app users and "shop" for all other contacts.
	 */
	public void viewUserCloset(){

		RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(), getObject().getContactKey(), (String) null, new NAsyncCallback<ObjectModel>() {

			@Override
			public void onSuccess(ObjectModel result, String data) {
				if(result == null){
					EDialogUtils.showAlert(getContext(), "Warning", "User does not exist!");
				} else {
					RCUser user = new RCUser((EContactModel)result);
					String kind = RCUser.isAppUser(user.contactModel) ? RCi18n.CONSTANTS.Closet(): RCi18n.CONSTANTS.shop();
					RCUtils.startClosetActivity(getContext(), user, user.readName(), kind);
				}
			}
		});
	}


	@Override
	public void updateView() {
		EPhotoItemModel cloth = getObject();
		// With no extra images only the single image view is shown. Otherwise the horizontal strip
		// shows the main image followed by the others.
		if(Utils.isListEmpty(cloth.getOtherImages())){
			EImageUtils.loadImage(getContext(), closetImage, cloth.getImageLink());
			findViewById(R.id.closetItemIconLayout).setVisibility(VISIBLE);
			horizontalPicturesView.setVisibility(GONE);
		} else {
			findViewById(R.id.closetItemIconLayout).setVisibility(GONE);
			horizontalPicturesView.setVisibility(VISIBLE);
			horizontalPicturesView.setImageURLs(cloth.getImageLink(), cloth.getOtherImages());
		}
		closetName.setText(cloth.getName());
		starsNumber = (TextView)findViewById(R.id.starsNumber);
		String category = RCUtils.readKindForCategory(cloth.getCategory());
		closetCategory.setText(cloth.getCategory() + " " + Utils.createParanthesisString(category));
		closetBrand.setText(cloth.getBrand());
		closetBrand.setIconResId(R.mipmap.ic_shopping_brands);
		// Discount values come as strings from reserved data. Missing or unparsable ones become
		// 0.0, which keeps the voucher message hidden.
		String rccDiscAm = cloth.getReservedDataMap().get("rccDiscAm");
		String rccDiscVal = cloth.getReservedDataMap().get("rccDiscVal");
		double  discountAmount = ParserUtils.toDouble(rccDiscAm, 0.0d);
		double discountValue = ParserUtils.toDouble(rccDiscVal, 0.0d);

		// Hidden by default; only the brand, in-stock, positive-discount path below shows it.
		voucherMessageContainer.setVisibility(GONE);

		if(cloth.isTypeBrand()){
			isUsedIcon.setVisibility(GONE);
			taggedLabel.setVisibility(GONE);
		} else {
			isUsedIcon.setVisibility(GONE);
			taggedLabel.setVisibility(GONE);
		}


		// Items without stats show 0 likes.
		int likes = cloth.getStats() == null? 0 : cloth.getStats().getNoLikes();
		starsNumber.setText(likes + "");
		// Saved state is per user, checked against the signed-in profile's email.
		save.setEntityData(cloth, cloth.isSaved(SessionManager.getUserProfile().getEmail()));
		star.setEntityData(cloth, cloth.isStarred());

		// Objects without a key get no like/save controls and no swipe refresh.
		if(getObject().getKey() == null){
			findViewById(R.id.inputControlsLayout).setVisibility(GONE);
			setSwipeRefreshEnabled(false);
		} else {
			findViewById(R.id.inputControlsLayout).setVisibility(VISIBLE);
			setSwipeRefreshEnabled(true);
		}

		goToProductButton.setText(RCi18n.CONSTANTS.goToProduct());
		goToProductButton.setVisibility(getObject().isTypeBrand() ? VISIBLE : GONE);
		goToProductButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The item's brand image link is tried first, then the loaded brand's site. With
				// neither, an alert is shown instead.
				String url = getObject().getBrandImageLink();
				if(Utils.isEmpty(url)){
					url = brand == null ? null : brand.getSite();
				}

				if(Utils.isEmpty(url)){
					EDialogUtils.showAlert(getContext(), "Weblink", RCi18n.CONSTANTS.productDetailsNotAvailableMsg());
				} else {
					if(!(url.startsWith("http://") || url.startsWith("https://"))){
						url = "http://" + url;
					}
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					getContext().startActivity(intent);
				}
			}
		});

		if(cloth.isTypeBrand()) {
			inStockText.setText(cloth.isInStock() ? Ei18n.CONSTANTS.yesAdv() : Ei18n.CONSTANTS.noAdv());
			// The voucher applies only to signed-in app users whose country check passes, for
			// in-stock items with a positive discount amount.
			if(SessionManager.isGuest() || !RCUser.isAppUser(SessionManager.getUserContact())){
			} else {
				boolean sameCountry = ShoppingCart.checkIfCountryAvailable(getContext(), cloth, false);
				if(!sameCountry) {
					PostalAddress deliverAddress = RedCarpetContext.getCurrentUser().deliveryAddress;
				} else {
					if(cloth.isInStock()) {
						if(discountAmount > 0) {
							voucherMessageContainer.setVisibility(View.VISIBLE);
							// The RCC amount is shown as the raw reserved string, while the
							// discount value is formatted to two decimals and followed by the
							// item's currency.
							voucherMessageLabel.setText(RCi18n.CONSTANTS.productRccVoucherMsg(rccDiscAm + " " + "RCC", EAndroidUtils.formatNumber(discountValue, 2) + " " + cloth.getPriceCurrency()));
						}
					}
				}
			}
		} else {
			// For non-brand items the name is visible only to the owner, matched by email.
			if(SessionManager.getUserProfile().getEmail().equals(cloth.getOwner())){
				closetName.setVisibility(VISIBLE);
			} else {
				closetName.setVisibility(GONE);
			}
		}

		productCodeText.setText(cloth.getUniqueCode());

		// A price of zero or less hides the whole product block: price, description, colors and
		// sizes.
		if(cloth.getPrice() > 0){
			priceText.setText(cloth.getPrice() +" "+cloth.getPriceCurrency());
			moreLessView.setDescription(cloth.getDescription());
			colorsText.setText(Utils.createCommaString(cloth.getColors()));
			sizesText.setText(Utils.createCommaString(cloth.getSizes()));
			findViewById(R.id.brandProductLayout).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.brandProductLayout).setVisibility(View.GONE);
		}

		likesBarView.setObject(getObject());
		likesBarView.updateView();

		// The "more items" grid lists items of the same contact, using the item's contact key as
		// parameter. selectFilter(0) starts the load.
		FilterModel similarFilter = new FilterModel(EPhotoItemModel.class.getName(),
				"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedAll", RCi18n.CONSTANTS.usersCloset(""), "0");

		similarFilter.setFilterParameter(getObject().getContactKey());
		similarFilter.setLabels(new Labels());
		similarListView.setFilter(similarFilter);
		similarListView.setNoResultsMessage(RCi18n.CONSTANTS.noSuggestionsForItemMsg());
		similarListView.selectFilter(0);

		refreshUserAvatarData();

	}

	/**
	 * Prefills a new post with a "Check out the <brand> <category>" title and the item's image
	 * links. It then opens the post editor for a NEW_ENTITY result, so the context must be an
	 * Activity.
	 */
	public void shareItem() {
		EPostPhotoModel post = new EPostPhotoModel();
		EPhotoItemModel item = getObject();
		post.setTitle("Check out the " + item.getBrand() + " " + item.getCategory());
		post.setImageLink(item.getImageLink());
		post.setThumbImageLink(item.getThumbImageLink());

		Intent intent = new Intent(getContext(), NewPostActivity.class);
		intent.putExtra("app.drabevia.redcarpet.PostPictureType", "n/a");
		intent.putExtra("ENTITY_VIEW_EXTRA", post);
		((Activity)getContext()).startActivityForResult(intent, RCActivityResultConstants.NEW_ENTITY);
	}

	/**
	 * Without a contact key the avatar row is removed. Otherwise it stays INVISIBLE, keeping its
	 * space, until the contact arrives, and stays that way if the lookup returns null.
	 */
	private void refreshUserAvatarData() {
		if(getObject().getContactKey() == null){
			usernameLayout.setVisibility(GONE);
		} else {
			usernameLayout.setVisibility(View.INVISIBLE);
			RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(EContactModel.class.getName(), getObject().getContactKey(),
				"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getByKey",
				new NAsyncCallback<ObjectModel>() {
					@Override
					public void onSuccess(ObjectModel result, String data) {
						if(result != null){
							final EContactModel userContact = (EContactModel) result;
							// Stored before loadBrand, which reads this field.
							ClosetItemView.this.userContact = userContact;
							loadBrand();

							usernameLayout.setVisibility(View.VISIBLE);
							usernameText.setText(RCUser.readName(userContact));

							EImageUtils.loadImage(getContext(), profileIcon, userContact.getThumbnailOrImage());
							// Rebuilds the options menu so it can use the contact now available
							// through getUserContact.
							getActivity().invalidateOptionsMenu();

							if(getObject().isTypeBrand()){
								TextView moreItemsLabel = (TextView)findViewById(R.id.moreItemsLabel);
								moreItemsLabel.setText(RCi18n.CONSTANTS.brandsPromotions(getObject().getBrand()));
							} else if(getObject().isTypeUser()){
								TextView moreItemsLabel = (TextView)findViewById(R.id.moreItemsLabel);
								moreItemsLabel.setText(RCi18n.CONSTANTS.usersCloset(RCUser.readName(getUserContact())));
							}
						}
					}
				});
		}
	}

	@Override
	public int getLayoutInflationId() {
		return R.layout.rc_closet_item_view;
	}

	public EContactModel getUserContact() {
		return userContact;
	}
}
