/*
 * Lets the user edit a place in two steps, main information and then logo and highlight images,
 * and saves it through the data-service endpoint. Each image button sets the inherited crop
 * settings (aspect ratio, title and an extra tag) before starting a pick. The crop result comes
 * back through onImagePickFinished, which shows the file in the view and uploads it, keeping the
 * returned URLs in newImagesUrl under the same tag. saveLocation copies those URLs onto the model,
 * sends the update and, on success, mirrors the name, nickname and images onto the session's user
 * contact. The options menu shows Next or Save depending on the view's step and is rebuilt
 * whenever the step changes.
 */
package app.drabevia.redcarpet.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.views.EditLocationView;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

public class EditLocationActivity extends RedCarpetBaseActivity {

    private EditLocationView locationView;
    private ELocationModel location;

    /**
     * Keys are the crop tags "cover", "logo" and "highlight1" to "highlight3", plus
     * "<tag>_thumbnail" when an upload returned a second value. Entries are never removed, so
     * every later save applies them again.
     */
    private Map<String, String> newImagesUrl = new HashMap<String, String>();

    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {

        getBaseActionBar().setDisplayHomeAsUpEnabled(true);

        setTitle(RCi18n.CONSTANTS.editPlace());

        location = (ELocationModel) getObjectFromIntent();

        locationView = new EditLocationView(getContext(), location);
        locationView.setChangeCoverPhotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The logo and highlight buttons overwrite the shared crop settings, so without
                // this reset a cover pick made after a logo pick would crop 1:1 and be tagged
                // "logo".
                resetToCropCoverParams();

                startChooseCrop();
            }
        });
        locationView.setChangeLogoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startChooseLogo();
            }
        });
        locationView.setChangeHighlight1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startChooseHighlight(1);
            }
        });
        locationView.setChangeHighlight2ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startChooseHighlight(2);
            }
        });
        locationView.setChangeHighlight3ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startChooseHighlight(3);
            }
        });

        loadMainView(locationView);

        locationView.updateView();
    }

    private void setFirstStep() {

        locationView.setFirstStep();

        invalidateOptionsMenu();

        getBaseActionBar().setSubtitle(Ei18n.CONSTANTS.mainInformation());
    }

    private void setLastStep() {

        // An invalid form keeps the user on the first step.
        if (!locationView.validate()) {
            return;
        }

        // Turned off once the image step begins; onImagePickFinished also turns it off after every
        // non-cover pick.
        setFinishOnCropCancel(false);

        locationView.setLastStep();

        invalidateOptionsMenu();

        getBaseActionBar().setSubtitle("Logo & Highlights");
    }

    @Override
    protected void prepare(Bundle savedInstanceState) {

        // Makes the cover the default crop target before any button has been pressed.
        resetToCropCoverParams();
    }

    private void resetToCropCoverParams() {

        setCropActivityAspectRatioX(3);
        setCropActivityAspectRatioY(2);
        // Title and subtitle travel as one string separated by ';'.
        setCropActivityTitleSubtitle(RCi18n.CONSTANTS.editPlace() + ";" + RCi18n.CONSTANTS.cropPhoto());
        setCropActivityExtra("cover");
    }

    private void startChooseLogo() {

        setCropActivityAspectRatioX(1);
        setCropActivityAspectRatioY(1);
        setCropActivityTitleSubtitle(RCi18n.CONSTANTS.editPlace() + ";" + RCi18n.CONSTANTS.cropLogo());
        setCropActivityExtra("logo");

        startChooseCrop(null);
    }

    private void startChooseHighlight(int i) {

        setCropActivityAspectRatioX(1);
        setCropActivityAspectRatioY(1);
        setCropActivityTitleSubtitle(RCi18n.CONSTANTS.editPlace() + ";" + RCi18n.CONSTANTS.cropHighlight());
        // For i from 1 to 3 this yields the tags matched in onImagePickFinished and read in
        // saveLocation; any other i matches neither.
        setCropActivityExtra("highlight" + i);

        startChooseCrop(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // 14: result of the map location picker
        if (requestCode == RCActivityResultConstants.PICK) {

            if (resultCode == RESULT_OK) {
                // Missing extras read as 0, so a result without them would move the point to 0,0.
                double latitude = intent.getDoubleExtra("lat", 0);
                double longitude = intent.getDoubleExtra("lng", 0);

                locationView.getObject().setLatitude(latitude);
                locationView.getObject().setLongitude(longitude);

                locationView.updateStaticMapLink();
            }
        }
        else {
            // Every other request code goes to the inherited crop handling.
            onCropActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onImagePickFinished(String imageFilePath, int width, int height, String extra) {

        // Only a cover pick sets this, which makes a successful upload save the place at once
        // through saveLocation(false), leaving the activity open.
        boolean closeView = false;

        if ("cover".equals(extra)) {

            locationView.setCoverImageFilePath(imageFilePath);
            closeView = true;
        }
        else if ("logo".equals(extra)) {

            locationView.setLogoImageFilePath(imageFilePath);
        }
        else if ("highlight1".equals(extra)) {

            locationView.setHighlight1ImageFilePath(imageFilePath);
        }
        else if ("highlight2".equals(extra)) {

            locationView.setHighlight2ImageFilePath(imageFilePath);
        }
        else if ("highlight3".equals(extra)) {

            locationView.setHighlight3ImageFilePath(imageFilePath);
        }

        if (!closeView) {

            setFinishOnCropCancel(false);
        }

        // An unrecognised tag is still uploaded, but its URL lands under a key saveLocation never
        // reads.
        uploadImage(extra, imageFilePath, height, width, closeView);
    }

    private void uploadImage(final String extra, String imagePath, int height, int width, final boolean closeView) {

        Params params = new Params("thumbWidth", "500");

        NAsyncCallback<String> callback = new NAsyncCallback<String>() {
            @Override
            public void onSuccess(String responseStr, String cookie) {
                Log.i(TAG, "Image upload response: " + responseStr);

                Utils.SimpleMessage resp = new Utils.SimpleMessage(responseStr);

                // Continues only when the shared handler accepts the response.
                if (EAndroidUtils.handleUploadResponse(getContext(), resp, true)) {

                    // A response with no params carries no URL, so it is reported as a failed
                    // upload.
                    if (resp.getParams().size() == 0) {

                        EAndroidUtils.showErrorDialogByRole(getContext(), "Error uploading image: 0 params", "Could not upload image! Please check your internet connection and try again.");
                    }
                    else {

                        // The first param is the image URL and an optional second one is its
                        // thumbnail. A cover upload returning two params stores "cover" and
                        // "cover_thumbnail", and the latter becomes the thumb link on save;
                        // thumbnails stored for other tags are never read.
                        if (resp.getParams().size() > 1) {

                            String thumbnailUrl = resp.getParams().get(1);

                            newImagesUrl.put(extra + "_thumbnail", thumbnailUrl);
                        }

                        newImagesUrl.put(extra, resp.getParams().get(0));

                        if (closeView) {
                            saveLocation(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable e, String cookie) {
                super.onFailure(e, cookie);

                EAndroidUtils.showErrorDialogByRole(getContext(), "Error uploading image: " + e.getMessage(), "Could not upload image! Please check your internet connection and try again.");
            }
        };

        params.put("category", "cover");
        params.put("size", "" + height);
        params.put("quality", "" + width);

        EAndroidUtils.uploadImageDataWithAlert(this, getString(R.string.lambdaImageUrl), params, imagePath, callback);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Which button appears depends on the view's step; setFirstStep and setLastStep call
        // invalidateOptionsMenu so this runs again after each switch.
        if (locationView.isFirstStep()) {

            addMenuOptionButton(26, Ei18n.CONSTANTS.next_short(), menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    setLastStep();
                }
            });
        }
        else {

            addMenuOptionButton(25, Ei18n.CONSTANTS.Save(), menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    saveLocation(true);
                }
            });
        }

        return true;
    }

    /**
     * Called with true from the Save button and with false after a cover upload. Validation runs
     * first, so an invalid form makes the automatic cover save do nothing.
     */
    private void saveLocation(final boolean closeOnFinish) {

        if (!locationView.validate()) {
            return;
        }

        // Edits are applied to the view's model, not to the object read from the intent.
        final ELocationModel location = locationView.getLocation();

        String cover = newImagesUrl.get("cover");
        String coverThumb = newImagesUrl.get("cover_thumbnail");
        String logo = newImagesUrl.get("logo");
        String highlight1 = newImagesUrl.get("highlight1");
        String highlight2 = newImagesUrl.get("highlight2");
        String highlight3= newImagesUrl.get("highlight3");

        if (cover != null) {
            location.setImageLink(cover);
        }
        if (coverThumb != null) {
            location.setThumbImageLink(coverThumb);
        }
        if (logo != null) {
            location.setLogo(logo);
        }

        // Highlights live in the model's description images, and the list is created if the model
        // has none.
        List<String> highlights = location.getDescriptionImages();
        if (highlights == null) {

            highlights = new LinkedList<String>();

            location.setDescriptionImages(highlights);
        }

        // Each highlight replaces its slot when the list is long enough and is appended otherwise.
        // With an empty list and only highlight2 uploaded, the URL is appended at index 0, not 1.
        if (highlight1 != null) {

            if (highlights.size() > 0) {
                highlights.set(0, highlight1);
            }
            else {
                highlights.add(highlight1);
            }
        }
        if (highlight2 != null) {

            if (highlights.size() > 1) {
                highlights.set(1, highlight2);
            }
            else {
                highlights.add(highlight2);
            }
        }
        if (highlight3 != null) {

            if (highlights.size() > 2) {
                highlights.set(2, highlight3);
            }
            else {
                highlights.add(highlight3);
            }
        }

        NAsyncCallback<ResponseInfo> callback = new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo result, String extra) {

                if (EAndroidUtils.handleResponseInfo(getContext(), result)) {

                    EAndroidUtils.toast(getContext(), "Place successfully updated");

                    EAndroidUtils.sendEntityUpdateEvent(getContext(), location);

                    // The logo becomes the contact's thumbnail and the cover becomes its main
                    // image.
                    SessionManager.getUserContact().setCompanyName(location.getName());
                    SessionManager.getUserContact().updateNickName(location.readNickname());
                    SessionManager.getUserContact().setThumbImageLink(location.getLogo());
                    SessionManager.getUserContact().setImageLink(location.getImageLink());

                    // The current user gets the same contact object, and an update event is then
                    // sent for it.
                    RedCarpetContext.getCurrentUser().contactModel = SessionManager.getUserContact();

                    EAndroidUtils.sendEntityUpdateEvent(getContext(), SessionManager.getUserContact());

                    // False for the automatic cover save, so the user stays on the form.
                    if (closeOnFinish) {

                        finish();
                    }
                }
            }
        };

        // The callback overrides only onSuccess, so a failed request gets the library's default
        // onFailure handling.
        RedCarpetContext.getDSEndpoint(getContext()).updateEntity(location, null, LoadingProgressType.MODAL_PROGRESS, callback);
    }

    @Override
    public void onBackPressed() {

        // On the first step, back restores the cover crop settings and leaves the screen. On the
        // image step it returns to the first step instead.
        if (locationView.isFirstStep()) {

            resetToCropCoverParams();

            super.onBackPressed();
        }
        else {

            setFirstStep();
        }
    }
}
