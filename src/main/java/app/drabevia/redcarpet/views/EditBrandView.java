/*
 * Two-step form for editing a brand: a first layout and a second layout, switched by setFirstStep
 * and setLastStep. updateView loads the cover, logo and highlight images and binds the text fields
 * to the model through a FormDtoBuilder that it creates, so it must run before validate or
 * getBrand, which use that builder. Image picking happens outside this view: the caller registers
 * click listeners, then passes the chosen file path back through the matching set...ImageFilePath
 * method. A collapsible "more" section is toggled by its own button.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;

import java.util.List;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.FormDtoBuilder;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.InputValidator;

public class EditBrandView extends RCBaseObjectLinearView<EBrandModel>
{
    private NestedScrollView scrollView;
    private Button changeCoverPhoto;
    private ImageView coverImageView;

    private Button changeLogo;
    private ImageView logoView;

    private Button changeHighlight1;
    private ImageView highlight1View;

    private Button changeHighlight2;
    private ImageView highlight2View;

    private Button changeHighlight3;
    private ImageView highlight3View;

    private Button changeHighlight4;
    private ImageView highlight4View;

    private View hgContainer;

    private Button moreButton;
    private View moreLayout;

    private EditText nicknameText;

    private FormDtoBuilder formBuilder;
    /**
     * Mirrors which layout setFirstStep or setLastStep last showed; the constructor starts on the
     * first step.
     */
    private boolean firstStep = true;

    @Override
    public int getLayoutInflationId()
    {
        return R.layout.edit_brand_view;
    }

    public EditBrandView(Activity activity, EBrandModel object)
    {
        super(activity, object);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);

        coverImageView = (ImageView) findViewById(R.id.image);
        changeCoverPhoto = (Button) findViewById(R.id.changeCoverPhoto);

        logoView = (ImageView) findViewById(R.id.logo);
        changeLogo = (Button) findViewById(R.id.changeLogo);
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

        highlight4View = (ImageView) findViewById(R.id.highlights4);
        changeHighlight4 = (Button) findViewById(R.id.changeHighlights4);
        changeHighlight4.setText(RCi18n.CONSTANTS.changeHighlight());

        hgContainer = findViewById(R.id.hgContainer);

        nicknameText = (EditText) findViewById(R.id.nickname);

        moreLayout = findViewById(R.id.moreLayout);
        moreLayout.setVisibility(View.GONE);

        moreButton = (Button) findViewById(R.id.buttonMore);
        moreButton.setText(Ei18n.CONSTANTS.More());
        moreButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The section's current visibility decides the toggle, so no separate flag is
                // kept.
                boolean expand = moreLayout.getVisibility() != View.VISIBLE;

                moreButton.setText(expand ? Ei18n.CONSTANTS.Less() : Ei18n.CONSTANTS.More());
                moreLayout.setVisibility(expand ? View.VISIBLE : View.GONE);

                if (expand)
                {
                    // The 400 ms delay lets the newly shown section lay out before scrolling
                    // brings the button to the top.
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            scrollView.smoothScrollTo(0, moreButton.getTop());
                        }
                    }, 400);
                }
            }
        });

        setFirstStep();
    }

    public boolean validate()
    {
        // Form fields are checked first; the nickname is checked only if they pass, and only one
        // alert is shown.
        if (!formBuilder.validate())
        {
            return false;
        }

        EditText usernameText = (EditText) findViewById(R.id.nickname);

        if (!EditProfileFragment.validateNickname(usernameText.getText().toString()))
        {
            EDialogUtils.showAlert(getContext(), "Nickname", RCi18n.CONSTANTS.invalidNicknameMsg());
            return false;
        }

        return true;
    }

    public void setFirstStep()
    {
        firstStep = true;
        findViewById(R.id.firstLayout).setVisibility(View.VISIBLE);
        findViewById(R.id.secondLayout).setVisibility(View.GONE);
    }

    public void setLastStep()
    {
        firstStep = false;
        findViewById(R.id.firstLayout).setVisibility(View.GONE);
        findViewById(R.id.secondLayout).setVisibility(View.VISIBLE);
    }

    public boolean isFirstStep()
    {
        return firstStep;
    }

    /**
     * Packs the form values into the same model object that getObject returns and sets its
     * nickname, then returns that object.
     */
    public EBrandModel getBrand()
    {
        EBrandModel brandModel = getObject();
        formBuilder.setObject(brandModel);
        formBuilder.packAll();
        brandModel.updateNickName(nicknameText.getText().toString());

        return brandModel;
    }

    @Override
    public void updateView()
    {
        EBrandModel brandModel = getObject();
        EImageUtils.loadImage(getContext(), coverImageView, brandModel.getImageLink(), R.mipmap.missing_brand);
        EImageUtils.loadImage(getContext(), logoView, brandModel.getLogo(), R.mipmap.missing_brand);

        // Up to four highlights fill the four slots in order; extra entries are ignored. A list of
        // two loads slots 1 and 2 and leaves slots 3 and 4 as they were.
        List<String> hl = brandModel.getHighlights();

        if (hl != null)
        {
            if (hl.size() > 0)
            {
                EImageUtils.loadImage(getContext(), highlight1View, hl.get(0), R.mipmap.missing_brand);
            }

            if (hl.size() > 1)
            {
                EImageUtils.loadImage(getContext(), highlight2View, hl.get(1), R.mipmap.missing_brand);
            }

            if (hl.size() > 2)
            {
                EImageUtils.loadImage(getContext(), highlight3View, hl.get(2), R.mipmap.missing_brand);
            }

            if (hl.size() > 3)
            {
                EImageUtils.loadImage(getContext(), highlight4View, hl.get(3), R.mipmap.missing_brand);
            }
        }

        // A new builder is made on every updateView, so validate and getBrand always use the
        // fields bound to the current model. putAll copies the model's values into the fields.
        formBuilder = new FormDtoBuilder(this, brandModel);
        formBuilder.addPropery(R.id.name, "name", new InputValidator(null, false));
        formBuilder.addPropery(R.id.description, "description");
        formBuilder.addPropery(R.id.phone, "phone", new InputValidator(null, false));
        formBuilder.addPropery(R.id.website, "site", null);
        formBuilder.addPropery(R.id.motto, "motto", null);
        formBuilder.addPropery(R.id.email, "email", null);
        formBuilder.putAll();

        nicknameText.setText(getObject().readNickname());

        // Highlights are hidden unless the "showBrandHighlights" setting is on; the default is
        // false.
        boolean showHighlights = ApplicationContext.getSettingValue("showBrandHighlights", false);

        hgContainer.setVisibility(showHighlights ? View.VISIBLE : View.GONE);
    }

    /**
     * The path stays in the view's tag after the bitmap is set. BitmapFactory.decodeFile returns
     * null for a file it cannot decode, which clears the image.
     */
    private void setImageFilePath(ImageView imageView, String path)
    {
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        imageView.setTag(path);
    }

    public void setCoverImageFilePath(String path)
    {
        setImageFilePath(coverImageView, path);
    }

    public void setLogoImageFilePath(String path)
    {
        setImageFilePath(logoView, path);
    }

    public void setHighlight1ImageFilePath(String path)
    {
        setImageFilePath(highlight1View, path);
    }

    public void setHighlight2ImageFilePath(String path)
    {
        setImageFilePath(highlight2View, path);
    }

    public void setHighlight3ImageFilePath(String path)
    {
        setImageFilePath(highlight3View, path);
    }

    public void setHighlight4ImageFilePath(String path)
    {
        setImageFilePath(highlight4View, path);
    }

    /**
     * The same listener goes on the button and on the image, so tapping either one starts the
     * change.
     */
    public void setChangeCoverPhotoClickListener(View.OnClickListener l)
    {
        changeCoverPhoto.setOnClickListener(l);
        coverImageView.setOnClickListener(l);
    }

    public void setChangeLogoClickListener(View.OnClickListener l)
    {
        changeLogo.setOnClickListener(l);
        logoView.setOnClickListener(l);
    }

    public void setChangeHighlight1ClickListener(View.OnClickListener l)
    {
        changeHighlight1.setOnClickListener(l);
        highlight1View.setOnClickListener(l);
    }

    public void setChangeHighlight2ClickListener(View.OnClickListener l)
    {
        changeHighlight2.setOnClickListener(l);
        highlight2View.setOnClickListener(l);
    }

    public void setChangeHighlight3ClickListener(View.OnClickListener l)
    {
        changeHighlight3.setOnClickListener(l);
        highlight3View.setOnClickListener(l);
    }

    public void setChangeHighlight4ClickListener(View.OnClickListener l)
    {
        changeHighlight4.setOnClickListener(l);
        highlight4View.setOnClickListener(l);
    }
}
