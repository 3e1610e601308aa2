package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Android Image Cropper's crop screen, built in code: the image in a CropImageView and
 * a button bar (turn and mirror when allowed, and the crop button). Without a source image it
 * first asks the system picker for one. A crop is saved as a JPEG in the cache folder and answered
 * with RESULT_OK and its file Uri; a failure with CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE
 * and the error; back gives RESULT_CANCELED. The start Intent's other extras come back in the
 * result Intent.
 */
public class CropImageActivity extends Activity {

    private static final int PICK_IMAGE_REQUEST_CODE = 200;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle options = getIntent().getBundleExtra(CropImage.EXTRA_OPTIONS);
        if (options == null) {
            options = new Bundle();
        }
        if (options.getCharSequence(CropImage.OPTION_TITLE) != null) {
            setTitle(options.getCharSequence(CropImage.OPTION_TITLE));
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFF000000);
        cropImageView = new CropImageView(this);
        String guidelines = options.getString(CropImage.OPTION_GUIDELINES);
        cropImageView.setCropWindow(options.getInt(CropImage.OPTION_ASPECT_X), options.getInt(CropImage.OPTION_ASPECT_Y),
                options.getFloat(CropImage.OPTION_PADDING_RATIO),
                guidelines == null ? null : CropImageView.Guidelines.valueOf(guidelines));
        layout.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (options.getBoolean(CropImage.OPTION_ALLOW_ROTATION)) {
            addButton(buttons, "Rotate", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cropImageView.rotateClockwise();
                }
            });
        }
        if (options.getBoolean(CropImage.OPTION_ALLOW_FLIPPING)) {
            addButton(buttons, "Flip", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cropImageView.flipHorizontally();
                }
            });
        }
        CharSequence cropTitle = options.getCharSequence(CropImage.OPTION_CROP_BUTTON_TITLE);
        addButton(buttons, cropTitle != null ? cropTitle : "Crop", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);

        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        if (source != null) {
            load(source);
        } else if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
        }
    }

    private void addButton(LinearLayout bar, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                load(data.getData());
            } else {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void load(Uri source) {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not an image: " + source);
            }
            cropImageView.setBitmap(bitmap);
        } catch (IOException | SecurityException e) {
            finishWithResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
    }

    private void crop() {
        Bitmap cropped = cropImageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        File file = new File(getCacheDir(), "cropped-" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            finishWithResult(RESULT_OK, Uri.fromFile(file), null);
        } catch (IOException e) {
            finishWithResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
    }

    private void finishWithResult(int resultCode, Uri uri, Exception error) {
        Intent result = new Intent();
        if (getIntent().getExtras() != null) {
            result.putExtras(getIntent().getExtras());
        }
        result.removeExtra(CropImage.EXTRA_SOURCE);
        result.removeExtra(CropImage.EXTRA_OPTIONS);
        result.putExtra(CropImage.EXTRA_RESULT_URI, uri);
        result.putExtra(CropImage.EXTRA_ERROR, error);
        setResult(resultCode, result);
        finish();
    }
}
