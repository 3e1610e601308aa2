/*
 * Shows a two-step edit form for an ELocationModel, with cover, logo and three highlight images,
 * country and category pickers, text fields and a static map preview. The constructor wires
 * labels, spinner data and listeners and starts on the first step; updateView then loads the
 * model's images and values into the views and creates the form builder. validate and getLocation
 * use that builder, so updateView must run before either. The host activity supplies the
 * image-change listeners and pushes picked files back through the set...ImageFilePath methods.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.CountryConstants;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.FormDtoBuilder;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.InputValidator;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.ESearchableNameValueSpinner;

public class EditLocationView extends RCBaseObjectLinearView<ELocationModel> {

    /**
     * Tracks which of the two step layouts is shown; only setFirstStep and setLastStep change it.
     */
    private boolean firstStep = true;
    /**
     * Stays null until updateView runs, and each updateView call replaces it.
     */
    private FormDtoBuilder formBuilder;

    /**
     * Field initializers run after super(activity, object) returns, so these lookups happen only
     * once the superclass constructor has finished.
     */
    private NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollView);

    private ImageView coverImageView = (ImageView) findViewById(R.id.image);
    private Button changeCoverPhoto = (Button) findViewById(R.id.changeCoverPhoto);

    private ImageView logoView = (ImageView) findViewById(R.id.logo);
    private Button changeLogo = (Button) findViewById(R.id.changeLogo);

    private ImageView highlight1View;
    private Button changeHighlight1;

    private ImageView highlight2View;
    private Button changeHighlight2;

    private ImageView highlight3View;
    private Button changeHighlight3;

    private ESearchableNameValueSpinner countrySpinner;
    private ESearchableNameValueSpinner categorySpinner;

    private ImageView inlineStaticMapImage;

    private View moreLayout;
    private Button moreButton;

    public EditLocationView(Activity activity, ELocationModel object) {
        super(activity, object);

        changeLogo.setText(RCi18n.CONSTANTS.changeLogo());

        highlight1View = (ImageView) findViewById(R.id.highlights1);
        changeHighlight1 = (Button) findViewById(R.id.changeHighlights1);
        changeHighlight1.setText(RCi18n.CONSTANTS.changeHighlight());

        highlight2View = (ImageView) findViewById(R.id.highlights2);
        changeHighlight2 = (Button) findViewById(R.id.changeHighlights2);
        changeHighlight2.setText(RCi18n.CONSTANTS.changeHighlight());

        highlight3View = (ImageView) findViewById(R.id.highlights3);
        changeHighlight3 = (Button) findViewById(R.id.changeHighlights3);
        changeHighlight3.setText(RCi18n.CONSTANTS.changeHighlight());

        // The same array is passed as both names and values, so the value stored on the model is
        // the shown country name.
        String[] countries = CountryConstants.CountryDefaultNamesArray;
        countrySpinner = (ESearchableNameValueSpinner) findViewById(R.id.country);
        countrySpinner.setData(countries, countries);

        // Categories come from the "placesCategories" setting list and, like countries, serve as
        // both label and value.
        String[] categories = ApplicationContext.getSettingList("placesCategories").toArray(new String[] {});
        categorySpinner = (ESearchableNameValueSpinner) findViewById(R.id.category);
        categorySpinner.setData(categories, categories);

        inlineStaticMapImage = (ImageView) findViewById(R.id.inlineStaticMap);
        inlineStaticMapImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the current model to the map-picking activity; updateStaticMapLink can
                // reload the preview from the model's coordinates afterwards.
                RCUtils.startChooseOnMapActivity(getActivity(), getObject());
            }
        });

        moreLayout = findViewById(R.id.moreLayout);
        // The extra fields start hidden, matching the More label set just below.
        moreLayout.setVisibility(GONE);

        moreButton = (Button) findViewById(R.id.buttonMore);
        moreButton.setText(Ei18n.CONSTANTS.More());
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // f is true when the extra section is currently hidden, so one tap shows it and
                // relabels the button Less. A second tap hides it again and restores More.
                boolean f = !(moreLayout.getVisibility() == VISIBLE);
                moreButton.setText(f ? Ei18n.CONSTANTS.Less() : Ei18n.CONSTANTS.More());
                moreLayout.setVisibility(f ? VISIBLE : GONE);
                if(f) {
                    // scroll down to the more button once the extra fields are shown
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the button's top 400 ms after the visibility change rather
                            // than at the moment of the click.
                            scrollView.smoothScrollTo(0, moreButton.getTop());
                        }
                    }, 400);
                }
            }
        });

        EEditText radiusView = (EEditText) findViewById(R.id.radius);
        radiusView.setTextInputLayoutHint(RCi18n.CONSTANTS.radiusSizeOfLocation());
        TextView mapPositionMsgLabel = (TextView) findViewById(R.id.mapPositionMsgLabel);
        mapPositionMsgLabel.setText(RCi18n.CONSTANTS.mapPositionClickMsg());

        // A new view always opens on the first step, whatever the step state of an earlier view.
        setFirstStep();
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.edit_location_view;
    }

    /**
     * Runs the field validators first and stops at the first failure. It then treats spinner
     * position 0 as no country chosen and shows a toast instead of passing.
     */
    public boolean validate() {
        if(!formBuilder.validate()) {
            return false;
        }
        // check if a country is selected
        int countrySelectedPosition = countrySpinner.getSelectedItemPosition();
        if(countrySelectedPosition == 0) {
            EAndroidUtils.toast(getActivity(), "Please select a country");
            return false;
        }
        return true;
    }
    /**
     * Shows firstLayout and hides secondLayout; setLastStep does the reverse, and isFirstStep
     * reports which one was last set.
     */
    public void setFirstStep() {
        firstStep = true;
        findViewById(R.id.firstLayout).setVisibility(VISIBLE);
        findViewById(R.id.secondLayout).setVisibility(GONE);
    }

    public void setLastStep() {
        firstStep = false;
        findViewById(R.id.firstLayout).setVisibility(GONE);
        findViewById(R.id.secondLayout).setVisibility(VISIBLE);
    }

    public boolean isFirstStep() {
        return firstStep;
    }

    /**
     * Binds the builder to the current model and copies field values back into it with packAll. It
     * then sets country and category from the spinners, so the spinner choices overwrite whatever
     * packAll left in those two properties. The model is changed in place and returned.
     */
    public ELocationModel getLocation() {
        ELocationModel locationModel = getObject();
        formBuilder.setObject(locationModel);
        formBuilder.packAll();
        locationModel.setCountry(countrySpinner.getSelectedValue());
        locationModel.setCategory(categorySpinner.getSelectedValue());
        return locationModel;
    }

    /**
     * Rebuilds the preview from the model's current latitude and longitude without touching the
     * form fields.
     */
    public void updateStaticMapLink() {
        ELocationModel location = getObject();
        String link = RCUtils.generateStaticMapUrl(getContext(), location.getLatitude(), location.getLongitude());
        EImageUtils.loadImage(getContext(), inlineStaticMapImage, link);
    }

    @Override
    public void updateView() {
        ELocationModel locationModel = getObject();

        // Missing or failed cover and logo links fall back to the missing_event image.
        EImageUtils.loadImage(getContext(), coverImageView, locationModel.getImageLink(), R.mipmap.missing_event);
        EImageUtils.loadImage(getContext(), logoView, locationModel.getLogo(), R.mipmap.missing_event);

        // Fills highlight slots in list order, up to three. A list of two fills slots 1 and 2 and
        // leaves slot 3 as it was, while a null list leaves all three unchanged.
        List<String> images = locationModel.getDescriptionImages();
        if(images != null) {
            if(images.size() > 0) {
                EImageUtils.loadImage(getContext(), highlight1View, images.get(0), R.mipmap.missing_event);
            }
            if(images.size() > 1) {
                EImageUtils.loadImage(getContext(), highlight2View, images.get(1), R.mipmap.missing_event);
            }
            if(images.size() > 2) {
                EImageUtils.loadImage(getContext(), highlight3View, images.get(2), R.mipmap.missing_event);
            }
        }
        // Maps each view id to a model property name. putAll then copies the model values into
        // those fields, which getLocation later reverses with packAll.
        formBuilder = new FormDtoBuilder(this, locationModel);
        formBuilder.addPropery(R.id.name, "name", new InputValidator(null, false));
        formBuilder.addPropery(R.id.description, "description");
        formBuilder.addPropery(R.id.city, "city", new InputValidator(null, false));
        formBuilder.addPropery(R.id.phone, "phone", new InputValidator(null, false));
        formBuilder.addPropery(R.id.website, "site", new InputValidator(null, true));
        formBuilder.addPropery(R.id.radius, "radius", new InputValidator(null, true));

        formBuilder.putAll();

        // Selects the spinner entries matching the model's stored country and category strings.
        countrySpinner.setSelectedValue(locationModel.getCountry());
        categorySpinner.setSelectedValue(locationModel.getCategory());

        // setup inline map
        EImageUtils.loadImage(getContext(), inlineStaticMapImage, RCUtils.generateStaticMapUrl(getContext(), locationModel.getLatitude(), locationModel.getLongitude()));
    }

    /**
     * Decodes the picked file into the view and keeps the file path as the view's tag alongside
     * the bitmap.
     */
    private void setImageFilePath(ImageView imageView, String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        imageView.setImageBitmap(bitmap);
        imageView.setTag(filePath);
    }

    public void setCoverImageFilePath(String filePath) {
        setImageFilePath(coverImageView, filePath);
    }

    public void setLogoImageFilePath(String filePath) {
        setImageFilePath(logoView, filePath);
    }

    public void setHighlight1ImageFilePath(String filePath) {
        setImageFilePath(highlight1View, filePath);
    }
    public void setHighlight2ImageFilePath(String filePath) {
        setImageFilePath(highlight2View, filePath);
    }
    public void setHighlight3ImageFilePath(String filePath) {
        setImageFilePath(highlight3View, filePath);
    }

    /**
     * The same listener goes on both the button and the image, so tapping either one starts the
     * same change action; the logo and highlight setters below follow this pattern.
     */
    public void setChangeCoverPhotoClickListener(View.OnClickListener listener) {
        changeCoverPhoto.setOnClickListener(listener);
        coverImageView.setOnClickListener(listener);
    }
    public void setChangeLogoClickListener(View.OnClickListener listener) {
        changeLogo.setOnClickListener(listener);
        logoView.setOnClickListener(listener);
    }
    public void setChangeHighlight1ClickListener(View.OnClickListener listener) {
        changeHighlight1.setOnClickListener(listener);
        highlight1View.setOnClickListener(listener);
    }
    public void setChangeHighlight2ClickListener(View.OnClickListener listener) {
        changeHighlight2.setOnClickListener(listener);
        highlight2View.setOnClickListener(listener);
    }
    public void setChangeHighlight3ClickListener(View.OnClickListener listener) {
        changeHighlight3.setOnClickListener(listener);
        highlight3View.setOnClickListener(listener);
    }
}
