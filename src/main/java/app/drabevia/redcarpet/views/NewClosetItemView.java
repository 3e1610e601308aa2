/*
 * A form for creating or editing a photo item model. The constructor finds the widgets and fills
 * the category, brand and currency adapters. It also maps the brand-only field ids to model
 * properties through a FormDtoBuilder. updateView copies the model into the form and shows either
 * the brand layout or the user layout, depending on forBrands. validate checks the input, and
 * getObject copies the form back into the same model. The chosen image is remembered as the
 * ImageView tag, which getImagePathOrUrl reads back.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.redcarpet.shared.RedCarpetBaseConstants;

import java.util.List;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.FormDtoBuilder;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.InputValidator;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.ESearchableSpinner;
import ro.alvatra.androidlib.views.ETipInfoView;
import ro.alvatra.androidlib.views.SearchableListDialog;

public class NewClosetItemView extends RCBaseObjectLinearView<EPhotoItemModel> {

	private static String BUTTON_SWITCH_CUSTOM_TEXT = "CUSTOM";
	private static String BUTTON_SWITCH_CHOOSE_TEXT = "CHOOSE";

	private EEditText closetItemName;
	private AutoCompleteTextView closetItemBrandText;
	private ImageView imageView;

	private ETipInfoView tipInfoView;

	private ESearchableSpinner articleCategorySpinner;
	private SimpleItemAdapter categoryAdapter;

	private FormDtoBuilder formBuilder;
	private SimpleItemAdapter brandAdapter;
	/**
	 * Starts from the current user's role, but updateView overwrites it with the item's own type
	 * whenever a model is present.
	 */
	private boolean forBrands = RCUtils.isCurrentUserBrandOrReseller();
	private Spinner currencySpinner;
	private ArrayAdapter<String> currencyAdapter;

	public NewClosetItemView(Activity activity, EPhotoItemModel object) {
		super(activity, object);
		// The builder is pointed at a model again with setObject before every putAll or packAll,
		// so the object passed here only seeds it.
		formBuilder = new FormDtoBuilder(this, object);
		closetItemName = (EEditText) findViewById(R.id.closetItemName);
		closetItemName.getTextInputLayout().setHint(RCi18n.CONSTANTS.customTags());
		imageView = (ImageView) findViewById(R.id.closetItemImage);
		tipInfoView = (ETipInfoView) findViewById(R.id.closetItemTipInfo);
		closetItemName.setValidator(new InputValidator(null, false));
		articleCategorySpinner = (ESearchableSpinner) findViewById(R.id.closetItemCategory);
		closetItemBrandText = (AutoCompleteTextView) findViewById(R.id.closetItemBrand);
		closetItemBrandText.setHint(RCi18n.CONSTANTS.selectBrand());

		String[] strings = RedCarpetBaseConstants.CATEGORY_NAMES;
		// validate rejects spinner position 0 as "no category", so the entry added here must stay
		// first in the list.
		strings = Utils.appendSelectText(RCi18n.CONSTANTS.selectCategory(), strings);
		categoryAdapter = new SimpleItemAdapter(getContext(), R.layout.simple_text,
				strings);
		articleCategorySpinner.setAdapter(categoryAdapter);
		// Search dialog entries are shown exactly as stored, with no formatting.
		articleCategorySpinner
				.setDialogItemsTextFormatter(new SearchableListDialog.DialogItemsTextFormatter<String>() {
					@Override
					public String getText(String data) {
						return data;
					}
				});

		// The brand suggestions start empty; for non-brand users the adapter is replaced once
		// joinAllBrands delivers the full list in updateView.
		strings = Utils.appendTexts(new String[] {});
		brandAdapter = new SimpleItemAdapter(getContext(), R.layout.simple_text,
				strings);
		closetItemBrandText.setAdapter(brandAdapter);
		// Suggestions appear after the first typed character.
		closetItemBrandText.setThreshold(1);

		String[] currencies = { "EUR", "USD" };
		currencyAdapter = new ArrayAdapter<String>(getContext(), R.layout.simple_text,
				currencies);

		currencySpinner = (Spinner) findViewById(R.id.currency);
		currencySpinner.setAdapter(currencyAdapter);

		// Each registered id is bound to a model property: putAll copies model values into these
		// views, packAll copies them back, and validate checks them.
		formBuilder.addPropery(R.id.name, "name");
		formBuilder.addPropery(R.id.description, "description");
		formBuilder.addPropery(R.id.inStock, "inStock");
		formBuilder.addPropery(R.id.price, "price");
		formBuilder.addPropery(R.id.uniqueCode, "uniqueCode");
		formBuilder.addPropery(R.id.currency, "priceCurrency");
		formBuilder.addPropery(R.id.shippingPrice, "shippingPrice");
		formBuilder.addPropery(R.id.sizes, "sizes");
		formBuilder.addPropery(R.id.colors, "colors");
		formBuilder.addPropery(R.id.shippingCountries, "shippingCountries");

		((EEditText) findViewById(R.id.description)).setTextInputLayoutHint(Ei18n.CONSTANTS
				.description());
		((EEditText) findViewById(R.id.name)).setTextInputLayoutHint(Ei18n.CONSTANTS.name());
		((EEditText) findViewById(R.id.uniqueCode)).setTextInputLayoutHint(RCi18n.CONSTANTS
				.productCode());
		((EEditText) findViewById(R.id.price)).setTextInputLayoutHint(Ei18n.CONSTANTS.price());
		((TextView) findViewById(R.id.currencyLabel)).setText(Ei18n.CONSTANTS.currency());
		((CheckBox) findViewById(R.id.inStock)).setText(RCi18n.CONSTANTS.inStock());
		((EEditText) findViewById(R.id.shippingPrice)).setTextInputLayoutHint(RCi18n.CONSTANTS
				.shippingPrice());
		((EEditText) findViewById(R.id.sizes)).setTextInputLayoutHint(RCi18n.CONSTANTS
				.sizesCommaSeparated());
		((EEditText) findViewById(R.id.colors)).setTextInputLayoutHint(RCi18n.CONSTANTS
				.colorsCommaSeparated());
		((EEditText) findViewById(R.id.shippingCountries))
				.setTextInputLayoutHint(RCi18n.CONSTANTS.shippingCountryCodesCommaSeparated());

	}

	private int width;
	private int quality;

	public void setImgWidth(int width) {
		this.width = width;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public int getImgWidth() {
		return width;
	}

	public int getQuality() {
		return quality;
	}

	@Override
	public void updateView() {
		// Calls the base getter, not the override below, because the override packs the current
		// field values into the model and would overwrite it before it is shown.
		EPhotoItemModel object = super.getObject();

		if (object != null) {
			// A negative position means the category is not among the adapter entries, so the
			// spinner keeps its current selection.
			int i = categoryAdapter.getPosition(object.getCategory());
			if (i >= 0) {
				articleCategorySpinner.setSelection(i);
			}
			// With a null model, the role-based value from construction stays in force.
			forBrands = object.isTypeBrand();
		} else {
			// A blank model gives putAll and the getters below something to read.
			object = new EPhotoItemModel();
		}
		formBuilder.setObject(object);
		formBuilder.putAll();

		if (forBrands) {

			tipInfoView.setVisibility(View.GONE);

			findViewById(R.id.userItemTypeLayout).setVisibility(View.GONE);
			findViewById(R.id.brandItemTypeLayout).setVisibility(View.VISIBLE);

			EImageUtils.loadImage(getContext(), imageView, object.getImageLink());

		} else {

			EImageUtils.loadImage(getContext(), imageView, object.getImageLink());

			// Name and brand are not registered in formBuilder, so the user layout fills them by
			// hand.
			closetItemName.setText(object.getName());

			String brand = object.getBrand();
			closetItemBrandText.setText(brand);

			// Asynchronous: until onSuccess runs, the autocomplete uses the empty adapter from the
			// constructor.
			RCUtils.joinAllBrands(getContext(), new NAsyncCallback<List<String>>() {
				@Override
				public void onSuccess(List<String> result, String message) {
					ArrayAdapter<String> mBrands = new ArrayAdapter<String>(getContext(),
							android.R.layout.select_dialog_item, result.toArray(new String[result
									.size()]));
					closetItemBrandText.setAdapter(mBrands);
				}
			});

			String infoMsg = RCi18n.CONSTANTS.closetItemInfoMsg();
			// An empty translation hides the tip instead of showing a blank box.
			if (Utils.isEmpty(infoMsg)) {
				tipInfoView.setVisibility(View.GONE);
			} else {
				tipInfoView.setInfoTextMessage(infoMsg);
				tipInfoView.setVisibility(View.VISIBLE);
			}
			findViewById(R.id.userItemTypeLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.brandItemTypeLayout).setVisibility(View.GONE);
		}
	}

	public void setImageUrl(String s) {
		// The tag is what getImagePathOrUrl returns, so it must be set alongside the image.
		imageView.setTag(s);
		EImageUtils.loadImage(getContext(), imageView, s);
	}

	public void setImageFilePath(String s) {
		Log.i("Test", "Setting url at: " + imageView + " / " + s);

		// The file is decoded at full resolution on the calling thread.
		Bitmap bm = BitmapFactory.decodeFile(s);
		imageView.setImageBitmap(bm);
		imageView.setTag(s);
	}

	/**
	 * Category is checked first, then either the registered brand fields or a brand text that is
	 * not empty after trimming, so whitespace alone fails.
	 */
	public boolean validate() {
		if (articleCategorySpinner.getSelectedItemPosition() == 0) {
			EDialogUtils.showAlert(getContext(), "Warning", "Please select a category!");
			return false;
		}

		if (forBrands) {
			if (!formBuilder.validate()) {
				return false;
			}
		} else {
			if (closetItemBrandText.getText().toString().trim().length() == 0) {
				EDialogUtils.showAlert(getContext(), "Warning", "Please select a brand!");
				return false;
			}
		}

		return true;
	}

	@Override
	public EPhotoItemModel getObject() {
		// Every call writes the current form values into the held model (or into a new one if none
		// is held), so callers get the same mutated instance each time.
		EPhotoItemModel object = super.getObject();
		if (object == null) {
			object = new EPhotoItemModel();
		}
		formBuilder.setObject(object);
		formBuilder.packAll();

		if (forBrands) {
			// Brand users always get their own name as the brand, whatever the form contains.
			object.setBrand(RedCarpetContext.getCurrentUser().readName());
		} else {
			object.setName(closetItemName.getText().toString());
			object.setBrand(closetItemBrandText.getText().toString().trim());
		}

		// Stores the selected text as is, so without a prior validate the prompt entry at position
		// 0 can end up as the category.
		object.setCategory(articleCategorySpinner.getSelectedItem().toString());

		return object;
	}

	/**
	 * Returns what setImageUrl or setImageFilePath last stored, a URL or a local file path;
	 * callers must tell the two apart.
	 */
	public String getImagePathOrUrl() {
		return (String) imageView.getTag();
	}

	@Override
	public int getLayoutInflationId() {
		return R.layout.rc_new_closet_item_view;
	}

}
