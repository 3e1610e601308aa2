/*
 * Form for editing a contact group's name, description and avatar. The constructor fills every
 * field from the model and connects the avatar picker, which opens a square crop activity with
 * request code 7. The crop result comes back through setImageFilePath, and getObject writes the
 * edited text back into the model before returning it. Width and quality are only stored here for
 * a caller to read.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.activities.ECropImageActivity;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EEditText;

public class EditContactGroupView extends RCBaseObjectLinearView<EContactGroupModel>
{
    private TextView name;
    private EEditText description;
    private Button setAvatarButton;
    private ImageView avatar;

    private int width;
    private int quality;

    /**
     * Empty because the constructor already fills the fields.
     */
    @Override
    public void updateView() {}

    @Override
    public int getLayoutInflationId()
    {
        return R.layout.group_edit;
    }

    public EditContactGroupView(Activity activity, EContactGroupModel object)
    {
        super(activity, object);

        name = (TextView) findViewById(R.id.name);
        name.setText(Ei18n.CONSTANTS.groupName());
        description = (EEditText) findViewById(R.id.description);
        description.setTextInputLayoutHint(Ei18n.CONSTANTS.description());
        avatar = (ImageView) findViewById(R.id.avatar);
        setAvatarButton = (Button) findViewById(R.id.setAvatarButton);

        name.setText(object.getName());
        description.setText(object.getDescription());

        // The "set avatar" button shows only when the group has no image data.
        setAvatarButton.setVisibility((Utils.isEmpty(object.getImageData())) ? View.VISIBLE: View.GONE);

        View.OnClickListener l = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A square crop with guidelines, no flipping and a crop window inset by 5% on each
                // side.
                CropImage.ActivityBuilder builder = CropImage.activity(null)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1)
                        .setActivityTitle("Crop image")
                        .setAllowFlipping(false)
                        .setInitialCropWindowPaddingRatio(0.05f);

                // Request code 7 is how the activity's result handler tells this crop result apart
                // from others.
                ECropImageActivity.startImageCrop(getActivity(),
                        false, true, false, false, false,
                        builder, Integer.valueOf(7));
            }
        };

        setAvatarButton.setOnClickListener(l);

        // The avatar is loaded and made tappable only when the group has an image link.
        if (!Utils.isEmpty(object.getImageLink()))
        {
            EImageUtils.loadImage(getContext(), avatar, object.getThumbnailOrImage());
            avatar.setOnClickListener(l);
        }
    }

    /**
     * After a local image is chosen, the avatar itself stays the only way to pick again.
     */
    public void setImageFilePath(String path)
    {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        this.avatar.setImageBitmap(bitmap);
        this.avatar.setTag(path);
        setAvatarButton.setVisibility(View.GONE);
    }

    /**
     * Returns the avatar's tag, which setImageFilePath sets to the local file path.
     */
    public String getImagePathOrUrl()
    {
        return (String) avatar.getTag();
    }

    public void setImgWidth(int width)
    {
        this.width = width;
    }

    public void setQuality(int quality)
    {
        this.quality = quality;
    }

    public int getImgWidth()
    {
        return width;
    }

    public int getQuality()
    {
        return quality;
    }

    /**
     * Each call copies the current name and description into the model, so the returned object
     * reflects unsaved edits.
     */
    @Override
    public EContactGroupModel getObject()
    {
        EContactGroupModel object = super.getObject();
        object.setName(name.getText().toString());
        object.setDescription(description.getText().toString());
        return object;
    }
}
