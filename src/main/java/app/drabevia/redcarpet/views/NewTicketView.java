/*
 * Collects a support ticket from a form: a title, a description, a category from a spinner and any
 * number of attached images. The add button opens a system file chooser for images, and
 * addImageWrap adds a picked file path as a small preview that also stores the path and upload
 * settings. getObject builds a fresh ETaskModel from the form plus device and app details.
 * uploadImages then posts every attached image against a given entity key. The counters
 * currentCount and failures are shared by all upload callbacks so that one combined result is
 * reported when the last upload ends.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.GUID;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ETaskModel;

import com.google.android.flexbox.FlexboxLayout;

import java.io.IOException;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;

public class NewTicketView extends RCBaseObjectLinearView<ETaskModel> {
    /**
     * Receives one combined outcome for a batch of uploads; success is true only if no upload in
     * the batch failed. This view passes null for uploadUrls in every call.
     */
    public interface OnUploadsComplete {
        void onUploadsComplete(boolean success, List<String> uploadUrls);
    }

    private EditText ticketTitle;
    private EditText ticketDescription;
    private Button addImageButton;
    private FlexboxLayout imagesLayout;
    /**
     * Number of uploads started but not yet answered. While it is non-zero a new uploadImages call
     * is refused, and reaching zero triggers the final report.
     */
    private int currentCount = 0;
    /**
     * Count of failed uploads in the current batch, reset to zero when each batch starts.
     */
    private int failures = 0;
    private Spinner ticketCategory;

    public NewTicketView(Activity activity, ETaskModel object) {
        super(activity, object);
        ticketTitle = (EditText) findViewById(R.id.ticketTitle);
        ticketDescription = (EditText) findViewById(R.id.ticketDescription);
        addImageButton = (Button) findViewById(R.id.addImageButton);
        imagesLayout = (FlexboxLayout) findViewById(R.id.ticketImagesLayout);
        ticketCategory = (Spinner) findViewById(R.id.ticketCategory);

        addImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for any openable image content. The chosen result goes to the host
                // activity's onActivityResult with request code 5, not to this view.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");

                Intent chooser = Intent.createChooser(intent, "Choose a file");
                getActivity().startActivityForResult(chooser, 5);
            }
        });
    }

    @Override
    public ETaskModel getObject() {
        // Builds a new model on every call instead of editing the bound object, so two calls give
        // different custom ids. The fixed status, priority, starred flag and type mark it as a new
        // ticket.
        ETaskModel obj = new ETaskModel();
        obj.setTaskStatus("New");
        obj.setPriority("Someday");
        obj.setStarred(true);
        obj.setType("ticket");

        // The model's app version field holds a constant; the real version name is appended to the
        // description instead.
        obj.setAppVersion("noversion");
        obj.setTaskName(ticketTitle.getText().toString());
        obj.setCustomId(GUID.get(3).toUpperCase() + "-" + GUID.get(3).toUpperCase());
        // getSelectedItem returns null when the spinner has no items, so the category spinner must
        // be populated before this is called.
        obj.setCategory(ticketCategory.getSelectedItem().toString());

        String version = "";
        try {
            // Looks up this app's own package. If the lookup fails, the version stays an empty
            // string and the ticket is still built.
            PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        String app_ver = version;
        String os_ver = Build.VERSION.SDK_INT + "";
        String os_name = Build.VERSION.RELEASE;

        // Html.toHtml keeps the description's formatting as HTML, so the device details are
        // appended with br tags to stay on separate lines in the same markup.
        String description = Html.toHtml(ticketDescription.getText());
        description += "<br><br>App version: " + app_ver;
        description += "<br>Manufacturer: " + manufacturer;
        description += "<br>Model: " + model;
        description += "<br>OS SDK Level: " + os_ver;
        description += "<br>Build Release : " + os_name;
        obj.setDescription(description);

        return obj;
    }

    @Override
    public void updateView() {

    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_new_ticket_view;
    }

    /**
     * Shows a picked image as a preview and stores what uploadImages needs later. The preview
     * bitmap goes through rotateIfNeeded and resizeBitmap with 1000, while size and quality are
     * kept only as upload query values. If reading the file throws IOException, nothing is added
     * to the layout.
     */
    public void addImageWrap(String fullPath, int size, int quality) throws IOException {
        Bitmap b = EImageUtils.rotateIfNeeded(getActivity(), fullPath);
        b = EImageUtils.resizeBitmap(b, 1000);

        ImageWrapper w = new ImageWrapper(getContext());
        // The preview size comes from the smallImageWidth and smallImageHeight dimensions,
        // independent of the bitmap's size.
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams((int) getResources().getDimension(R.dimen.smallImageWidth), (int) getResources().getDimension(R.dimen.smallImageHeight));
        w.setLayoutParams(p);
        w.filePath = fullPath;
        w.width = size;
        w.quality = quality;
        imagesLayout.addView(w);

        w.setImageBitmap(b);
    }

    /**
     * Each child of the images layout is one attachment, so the child count is the number of
     * attached images.
     */
    public int getImagesCount() {
        return imagesLayout.getChildCount();
    }

    /**
     * Image view that carries its own upload data. The layout's children therefore are the
     * attachment list, and no separate list has to be kept in step with them.
     */
    private class ImageWrapper extends AppCompatImageView {
        private String filePath;
        private int width;
        private int quality;

        public ImageWrapper(Context context) {
            super(context);
        }
    }

    /**
     * Uploads every attached image against the entity with the given key and calls the listener
     * once. With no images it reports success at once. While a batch is still running it shows a
     * warning and returns without calling the listener.
     */
    public void uploadImages(final String key, final NewTicketView.OnUploadsComplete onUploadsComelete) {
        if (currentCount > 0) {
            EDialogUtils.showAlert(getActivity(), "Warning", "Uploads are already in progress, please wait");
            return;
        }
        else {
            if (imagesLayout.getChildCount() == 0) {
                onUploadsComelete.onUploadsComplete(true, null);
            }
            else {
                failures = 0;
                for (int i = 0; i <= imagesLayout.getChildCount(); i++) {
                    final ImageWrapper w = (ImageWrapper) imagesLayout.getChildAt(i);
                    if (w != null) {
                        // Incremented once per started upload; each callback decrements it once.
                        ++currentCount;

                        // The query for each image carries that image's stored width and quality.
                        // For example, size 800 and quality 70 give
                        // "...?category=ticket&size=800&quality=70&".
                        String url = getActivity().getString(R.string.hostUrl)
                                + getActivity().getString(R.string.uploadFilePath)
                                + "?category=ticket&size=" + w.width + "&quality=" + w.quality + "&";
                        Log.i(TAG_LOG, "uploading image to: " + url);

                        // The entity key and the model's class name tell the server which object
                        // the file belongs to.
                        Params p = new Params();
                        p.put("entityKey", key);
                        p.put("entityName", ETaskModel.class.getName());
                        NAsyncCallback<String> callback = new NAsyncCallback<String>() {
                            @Override
                            public void onSuccess(String result, String error) {
                                Log.i(TAG_LOG, "Response: " + result);
                                --currentCount;
                                Utils.SimpleMessage msg = new Utils.SimpleMessage(result);
                                // A reply counts as success only when its message code is
                                // file_upload_ok. Any other code adds a failure but still ends
                                // this upload.
                                if (!msg.getMessageCode().equals("file_upload_ok")) {
                                    ++failures;
                                }
                                // success reflects failures across the whole batch, not just this
                                // reply. With three uploads where one failed, the last callback
                                // reports false.
                                boolean success = failures == 0;
                                // report once every pending upload has finished
                                if (currentCount == 0) {
                                    onUploadsComelete.onUploadsComplete(success, null);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t, String error) {
                                // Runs the base failure handling first, then counts this upload as
                                // both finished and failed, so the batch report will be false.
                                super.onFailure(t, error);
                                --currentCount;
                                ++failures;
                                boolean success = failures == 0;
                                // report once every pending upload has finished
                                if (currentCount == 0) {
                                    onUploadsComelete.onUploadsComplete(success, null);
                                }
                            }
                        };

                        // Each upload gets its own callback; the shared counters are what tie the
                        // callbacks together.
                        EAndroidUtils.uploadFileWithAlert(getActivity(), w.filePath, url, p, callback);
                    }
                }
            }
        }
    }
}
