/*
 * Previews a cover template for a user and applies it, either from a store-style browse flow or
 * from profile editing. When a page's view is first built, two independent requests (the template
 * HTML and up to five of the current user's items) fill one shared loading capsule, and the cover
 * web view renders only once both have arrived. In store mode a bar button asks for confirmation,
 * buys the cover first when it has a nonzero price and is not bought, then draws the web view to a
 * bitmap, uploads it and sends a use-cover action with the returned image links. In profile-edit
 * mode a Done menu item instead saves the rendered cover through ProfileViewActivity and returns
 * the image links to the caller as the activity result.
 */
package app.drabevia.redcarpet.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.CoverPreview;
import app.drabevia.redcarpet.views.CoverWebView;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;

import java.io.IOException;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.BarButtonConnect;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * Displays a cover
 */
public class CoverPreviewActivity extends RedCarpetBaseViewActivity<ECoverTemplateModel, CoverPreview> {

    /**
     * Intent extra keys. Only PREVIEW_EDIT_PROFILE is compared against the mode, so any other
     * value, including a missing extra, takes the store path.
     */
    public static final String EXTRA_PREVIEW_MODE = "EXTRA_PREVIEW_MODE";
    public static final String USER_PREVIEW_EXTRA = "USER_PREVIEW_EXTRA";
    /**
     * These two keys are used both as the names of the params read from the save response and as
     * the result extras handed back to the caller.
     */
    public static final String COVER_PHOTO_LINK = "COVER_PHOTO_LINK";
    public static final String COVER_PHOTO_THUMB_LINK = "COVER_PHOTO_THUMB_LINK";

    public static final String PREVIEW_COVER_PHOTO = "coverPhoto";
    public static final String PREVIEW_EDIT_PROFILE = "editProfile";
    private String previewMode;
    private RCUser userPreview;
    /**
     * Set at creation and read by finishEditModePreview to ignore early Done taps.
     */
    private Long startTime = 0l;

    @Override
    protected void onRedCarpetCreate(Bundle savedInstance) {
        // The preview user comes from the intent when present, otherwise the logged-in user. It is
        // passed to every CoverPreview built in getMainView.
        previewMode = getIntent().getStringExtra(EXTRA_PREVIEW_MODE);
        userPreview = (RCUser) getIntent().getSerializableExtra(USER_PREVIEW_EXTRA);
        if (userPreview == null) {
            userPreview = RedCarpetContext.get(getContext()).CurrentUser;
        }
        // Starts the 3-second window measured in finishEditModePreview.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void prepare(Bundle savedInstance) {
        super.prepare(savedInstance);
        // The base preparation runs first; share is then switched off for this screen.
        setWithShare(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Edit-profile mode has no bar buttons because it uses the Done menu item. Otherwise the
     * buttons are rebuilt from the cover's current bought state, which is why entity updates call
     * this again.
     */
    private void updateBarButtons() {
        if (PREVIEW_EDIT_PROFILE.equals(previewMode)) {
            setBarButtonsConnectors(null);
        } else {
            setBarButtonsConnectors(createCoverPhotoPreviewBarButtonsConnect());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Done item exists only in edit-profile mode. Returning true lets the menu show in
        // both modes.
        if (PREVIEW_EDIT_PROFILE.equals(previewMode)) {
            addMenuOptionButton(25, Ei18n.CONSTANTS.done(), menu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishEditModePreview();
                }
            });
        }

        return true;
    }

    public void finishEditModePreview() {

        // ignore clicks during the first 3 seconds after creation
        if (System.currentTimeMillis() - startTime < Utils.TIME_1_SEC * 3) {
            return;
        }

        // The loader is hidden in both callbacks. If the response is null or its status is not 1,
        // the loader goes away but the activity stays open.
        showModalLoader(true);

        // The share choice is read from the view at the moment Done is tapped, not when the view
        // was built.
        boolean shareToWall = getCurrentView().shareToWall();

        final RCUser currentUser = getCurrentUser();
        ProfileViewActivity.uploadAndSaveCoverPhoto(getContext(), getCurrentView().getCoverWebView(), currentUser, shareToWall, new NAsyncCallback<ResponseInfo>() {

            @Override
            public void onSuccess(ResponseInfo responseInfo, String tag) {

                showModalLoader(false);
                // Status 1 counts as success. The user update is broadcast, the two links are
                // returned with RESULT_OK, and the activity closes.
                if (responseInfo != null && responseInfo.getStatus() == 1) {
                    EAndroidUtils.sendEntityUpdateEvent(getContext(), currentUser);
                    Intent intent = new Intent();
                    intent.putExtra(COVER_PHOTO_LINK, responseInfo.readParam(COVER_PHOTO_LINK));
                    intent.putExtra(COVER_PHOTO_THUMB_LINK, responseInfo.readParam(COVER_PHOTO_THUMB_LINK));
                    setResult(RESULT_OK, intent);
                    finish();

                }
            }

            @Override
            public void onFailure(Throwable ex, String tag) {
                super.onFailure(ex, tag);
                showModalLoader(false);
            }
        });
    }

    /**
     * Picks one of two buttons. For example, a cover with price 50 that is not bought gets "buy
     * and use", whose confirmation shows its id and price. A cover with price 0, or a bought one,
     * gets "use", which goes straight to the upload on confirm.
     */
    private BarButtonConnect[] createCoverPhotoPreviewBarButtonsConnect() {
        final ECoverTemplateModel cover = getCurrentObject();
        // getCurrentObject must be set here; onObjectSelected calls this only after
        // super.onObjectSelected.
        if (cover.getPrice() != 0 && !RCUtils.isStoreItemBought(cover)) {
            return new BarButtonConnect[] { new BarButtonConnect(RCi18n.CONSTANTS.buyAndUseCover(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.buyAndUseCover(), RCi18n.CONSTANTS.buyCoverConfirmMsg(cover.getId(), cover.getPrice() + ""), new
                            DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                    executeUseCover(cover);
                                }
                            });
                }
            }) };
        } else {

            return new BarButtonConnect[] { new BarButtonConnect(RCi18n.CONSTANTS.useCover(), new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.useCover(), RCi18n.CONSTANTS.useCoverMsg(), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            uploadCoverAction();
                        }
                    });
                }
            }) };
        }
    }

    /**
     * Buys the cover, then applies it. An "insufficientFunds" response shows an alert and stops
     * with no upload. Only a response that handleResponseInfo accepts continues to the purchase
     * bookkeeping and upload.
     */
    private void executeUseCover(final ECoverTemplateModel cover) {
        ActionRequest request = new ActionRequest("buyCover");
        request.addParam("keyParam", cover.getKey());

        RedCarpetContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {

            @Override
            public void onSuccess(ActionResponse responseInfo, String tag) {
                if (responseInfo != null && "insufficientFunds".equals(responseInfo.getResponse())) {
                    EDialogUtils.showAlert(getContext(), RCi18n.CONSTANTS.purchase(), RCi18n.CONSTANTS.notSufficientFundsMsg());
                } else if (responseInfo != null && EAndroidUtils.handleResponseInfo(getContext(), responseInfo.getResponseInfo())) {
                    EUIEventsTrackManager.getInstance().track("coverBought", new String[] { "key" }, new String[] { cover.getKey() });
                    EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.coverSuccessBoughtMsg());
                    // Marks the cover as bought on the local model and broadcasts it.
                    // onEntityUpdateReceived then rebuilds the bar buttons for this key, so the
                    // buy button turns into the use button.
                    cover.addToReservedMap("itemBought", "true");
                    EAndroidUtils.sendEntityUpdateEvent(getContext(), cover);
                    uploadCoverAction();
                }
            }
        });

    }

    /**
     * Renders the cover web view to a bitmap, uploads it and applies the cover with the uploaded image links
     */
    private void uploadCoverAction() {

        // get the cover bitmap
        View v2 = getCurrentView().getCoverWebView().getWebView();
        // The bitmap takes the web view's current width and height, so the view must already be
        // laid out when this runs.
        Bitmap b = Bitmap.createBitmap(v2.getWidth(), v2.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v2.draw(c);

        try {
            // Settings default to a 1000 px maximum width and quality 90. If the encoded bitmap is
            // under 200 KB, quality is raised to 100. For example, 204,799 bytes / 1024 = 199
            // gives quality 100, while 300 KB stays at 90.
            int coverPhotoMaxWidth = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
            int quality = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);
            if (EImageUtils.getBitmapFileSize(this, b) / 1024 < 200) {
                quality = 100;
            }
            // The bitmap is scaled down to the maximum width and written to a fixed temp file
            // name, which each upload reuses.
            final String filePath = EImageUtils.resizeBitmapToFile(getContext(), coverPhotoMaxWidth, quality, b, "rc_temp_cover.jpg");

            NAsyncCallback<String> imageUploadAsyncCallback = new NAsyncCallback<String>() {
                @Override
                public void onSuccess(String result, String tag) {
                    Log.i(TAG_LOG, "Image upload response: " + result);
                    Utils.SimpleMessage sm = new Utils.SimpleMessage(result);
                    // The response text is parsed into a SimpleMessage. Its first param is passed
                    // as the image link and the second as the thumb link to
                    // executeUseCover(String, String), in that order. Zero params shows an error
                    // dialog and applies nothing.
                    if (EAndroidUtils.handleUploadResponse(getContext(), sm, true)) {
                        if (sm.getParams().size() == 0) {
                            EAndroidUtils.showErrorDialogByRole(getContext(), "Image upload error: 0 params ", null);
                        } else {
                            executeUseCover(sm.getParams().get(0), sm.getParams().get(1));
                        }
                    }
                }

                @Override
                public void onFailure(Throwable th, String tag) {
                    super.onFailure(th, tag);
                }
            };

            // The server is asked for the image at the chosen maximum width, a 500-wide thumbnail,
            // and the quality picked above.
            String imageSize = coverPhotoMaxWidth + "";
            Params inputParams = new Params("thumbWidth", "500");
            inputParams.put("size", imageSize);
            inputParams.put("quality", quality + "");

            // The upload URL comes from the lambdaImageUrl string resource.
            EAndroidUtils.uploadImageDataWithAlert(CoverPreviewActivity.this, getString(R.string.lambdaImageUrl), inputParams, filePath, imageUploadAsyncCallback);

        } catch (IOException e1) {
            // An IOException while writing the resized file ends the action with a toast, and
            // nothing is uploaded.
            EAndroidUtils.toast(getContext(), "Could not process cover image for upload. Please try again...");
            e1.printStackTrace();
        }

    }

    /**
     * Sends useCover with the cover key, both uploaded links and the share flag as "true" or
     * "false". On an accepted response it records coverID on both the current user and the session
     * contact, then saves the rendered cover through ProfileViewActivity.
     */
    private void executeUseCover(final String coverPhotoImageLink, final String coverPhotoThumbLink) {
        ActionRequest request = new ActionRequest("useCover");

        final ECoverTemplateModel cover = getCurrentObject();
        request.addParam("keyParam", cover.getKey());
        request.addParam("coverPhotoThumbLink", coverPhotoThumbLink);
        request.addParam("coverPhotoImageLink", coverPhotoImageLink);
        request.addParam("share", getCurrentView().shareToWall() + "");

        RedCarpetContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {

            @Override
            public void onSuccess(ActionResponse responseInfo, String tag) {
                if (EAndroidUtils.handleActionResponse(getContext(), responseInfo)) {
                    EUIEventsTrackManager.getInstance().track("coverUsed", new String[] { "key" }, new String[] { cover.getKey() });
                    EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.coverUpdatedMsg());
                    getCurrentUser().addToCustomMap("coverID", cover.getKey());
                    SessionManager.getUserContact().addToCustomMap("coverID", cover.getKey());
                    final RCUser user = getCurrentUser();
                    // Share is passed as false here because the share choice already went with the
                    // useCover request.
                    ProfileViewActivity.uploadAndSaveCoverPhoto(getContext(), getCurrentView().getCoverWebView(), user, false, new NAsyncCallback<ResponseInfo>() {

                        @Override
                        public void onSuccess(ResponseInfo responseInfo, String tag) {
                            EAndroidUtils.sendEntityUpdateEvent(getContext(), user);

                        }
                    });
                    // finish runs as soon as the save starts, without waiting for it. The user
                    // update event is sent later from the save callback.
                    finish();
                }
            }
        });
    }

    @Override
    public Class<ECoverTemplateModel> getModelClass() {
        return ECoverTemplateModel.class;
    }

    @Override
    public void onObjectSelected(int position, ECoverTemplateModel cover) {
        super.onObjectSelected(position, cover);
        if (PREVIEW_EDIT_PROFILE.equals(previewMode)) {
            getBaseActionBar().setTitle(RCi18n.CONSTANTS.changeProfilePhoto());
            getBaseActionBar().setSubtitle(RCi18n.CONSTANTS.coverPreview());
        } else {
            setTitle(RCi18n.CONSTANTS.coverPreview(cover.getId()));
        }
        updateBarButtons();
    }

    @Override
    protected void onEntityUpdateReceived(ObjectModel updatedEntity) {
        super.onEntityUpdateReceived(updatedEntity);
        // Only updates whose key matches the shown cover rebuild the buttons, such as the
        // broadcast sent after a purchase.
        if (updatedEntity.getKey().equals(getCurrentObject().getKey())) {
            updateBarButtons();
        }
    }

    @Override
    public CoverPreview getMainView(ECoverTemplateModel cover, boolean firstTime) {
        CoverPreview coverPreview = new CoverPreview(CoverPreviewActivity.this, userPreview);
        if (firstTime) {
            requestDataAndUpdate(coverPreview.getCoverWebView(), cover);
        }

        // Determine if to share cover frame changes, or profile photo changes
        boolean share = RCClientPreferences.autoPostCoverFrameChange();
        boolean sharePP = RCClientPreferences.autoPostProfilePhotoChange();
        // Edit-profile mode takes its default from the profile-photo preference; every other mode
        // uses the cover-frame preference.
        if (PREVIEW_EDIT_PROFILE.equals(previewMode)) {
            share = sharePP;
        }

        coverPreview.setShareOnWall(share);
        EUIEventsTrackManager.getInstance().track("coverPreview", new String[] { "key" }, new String[] { cover.getKey() });
        return coverPreview;
    }

    /**
     * Requests the template and the user items, using a capsule to synchronize both loads
     */
    private void requestDataAndUpdate(final CoverWebView coverWebView, final ECoverTemplateModel cover) {

        // Each call makes a fresh capsule, so only these two loads share it. They can finish in
        // either order because the render waits for both.
        coverWebView.showLoadingData();
        final CoverWebView.LoadingCapsule loadingCapsule = new CoverWebView.LoadingCapsule();
        loadCoverTemplateById(cover.getKey(), coverWebView, loadingCapsule);
        refreshCoverPhotoClosetItems(coverWebView, loadingCapsule);

    }

    /**
     * Loads the user's closet items and marks them ready in the capsule, also on failure, then tries to refresh the cover
     */
    private void refreshCoverPhotoClosetItems(final CoverWebView coverWebView, final CoverWebView.LoadingCapsule loadingCapsule) {
        // The items flag is cleared before the request, so the render cannot run until this load
        // reports back.
        loadingCapsule.isItemsReady = false;
        final FilterModel fm = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedUsed", "All items", "0");
        // The query is filtered by the current user's key, not the preview user's, and is limited
        // to 5 items.
        fm.setFilterParameter(getCurrentUser().getKey());
        fm.setSize(5);
        EBaseAppContext.getDSEndpoint(getContext()).getEntities(fm, new NAsyncCallback<ObjectModelList>() {

            @Override
            public void onSuccess(ObjectModelList result, String tag) {

                List<EPhotoItemModel> userItems = new Utils.ObjectListExtractor<EPhotoItemModel>().extract(result);
                loadingCapsule.isItemsReady = true;
                loadingCapsule.userItems = userItems;
                checkAndUpdateCoverData(coverWebView, loadingCapsule);

            }

            @Override
            public void onFailure(Throwable ex, String tag) {
                super.onFailure(ex, tag);
                // A failed items load still counts as ready, with userItems left unset, so the
                // cover renders without items rather than staying on the loading state.
                loadingCapsule.isItemsReady = true;
                checkAndUpdateCoverData(coverWebView, loadingCapsule);
            }
        });
    }

    private void loadCoverTemplateById(String selectedCoverKey, final CoverWebView coverWebView, final CoverWebView.LoadingCapsule loadingCapsule) {

        RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(ECoverTemplateModel.class.getName(), selectedCoverKey, null, new NAsyncCallback<ObjectModel>() {
            @Override
            public void onSuccess(ObjectModel result, String tag) {
                ECoverTemplateModel cover = (ECoverTemplateModel) result;
                // With no template, the capsule's profileTemplate stays null. The render check
                // then never passes, and the view keeps showing its loading state, as it also does
                // after onFailure.
                if (result == null) {
                    EAndroidUtils.toast(getContext(), "Could not request template cover. Please try again...");
                    return;
                } else {
                    loadingCapsule.profileTemplate = cover.getHtml();
                    checkAndUpdateCoverData(coverWebView, loadingCapsule);
                }
            }

            @Override
            public void onFailure(Throwable th, String tag) {
                super.onFailure(th, tag);
                EAndroidUtils.toast(getContext(), "Could not request template cover. Please try again...");
            }
        });
    }

    /**
     * Does the update action if the http requests to load data (template, user items) synchronized on both operations
     */
    private void checkAndUpdateCoverData(final CoverWebView coverWebView, final CoverWebView.LoadingCapsule loadingCapsule) {
        // Whichever callback arrives second triggers the render. For example, if items arrive
        // first, the template is still null and nothing happens. When the template then arrives,
        // both conditions hold and the view updates once.
        if (loadingCapsule.isItemsReady && loadingCapsule.profileTemplate != null) {
            coverWebView.setProfileTemplate(loadingCapsule.profileTemplate);
            coverWebView.setUserItems(loadingCapsule.userItems);
            coverWebView.updateView();
        }

    }

}
