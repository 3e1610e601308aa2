/*
 * Shows a user's profile cover as HTML in a WebView, built from a cover template and a few of the
 * user's photo items. loadCover starts two server requests at once, one for the template whose id
 * is read from the user's "coverID" custom data, one for the items, and switches to the loading
 * layout. Both callbacks write into one shared LoadingCapsule and call checkAndUpdateCoverData,
 * which renders only once both results are in, whichever arrives first. createCoverBitmap can then
 * snapshot the rendered page, and markReady restores the natural heights.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseObjectLinearView;

public class CoverWebView extends EBaseObjectLinearView<RCUser>
{
    /**
     * Read from application settings in init; an empty string when the setting is absent. Passed
     * into the HTML builder.
     */
    private String signatureLogoUrl;
    private WebView webView;
    private View loadingLayout;

    /**
     * Template HTML and items last copied in from a LoadingCapsule; updateView renders from these
     * fields.
     */
    private String profileTemplate;
    private List<EPhotoItemModel> userItems;

    private static final String mime = "text/html";

    /**
     * Refreshed by setObject on every new user; stays null for a view built from XML until
     * setObject is called.
     */
    private String coverKey;
    private static final String encoding = "utf-8";

    @Override
    public int getLayoutInflationId()
    {
        return R.layout.cover_photo_view;
    }

    public CoverWebView(Activity activity, RCUser object)
    {
        super(activity, object);
        init();
        setObject(object);
    }

    public CoverWebView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * Runs before setObject in the Activity constructor, so the views exist before any object is
     * set. JavaScript is enabled so that scripts in the template HTML can run.
     */
    private void init()
    {
        signatureLogoUrl = ApplicationContext.getSettingValue("signatureLogoUrl", "");
        webView = (WebView) findViewById(R.id.profileWebView);
        loadingLayout = findViewById(R.id.loadingLayout);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webView.setBackgroundColor(Color.parseColor("#f1f1f1"));
    }

    public void ensureCoverWebViewVisible()
    {
        webView.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * Draws the WebView at its current size. Returns null before layout, while either side is 0.
     * ARGB_8888 uses 4 bytes per pixel, so a 1080×1350 view gives 1,458,000 pixels, about 5.8 MB.
     */
    public Bitmap createCoverBitmap()
    {
        WebView coverWebView = getWebView();

        if (coverWebView.getWidth() == 0 || coverWebView.getHeight() == 0)
        {
            return null;
        }

        Bitmap bmp = Bitmap.createBitmap(coverWebView.getWidth(), coverWebView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bmp);
        coverWebView.draw(bigCanvas);

        return bmp;
    }

    /**
     * The WebView is made visible right away; the height reset to WRAP_CONTENT runs 500 ms later
     * on this thread's Handler.
     */
    public void markReady()
    {
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                webView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                loadingLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                loadingLayout.invalidate();
                loadingLayout.requestLayout();
            }
        }, 500);

        ensureCoverWebViewVisible();
    }

    /**
     * Reserves a box 1.25 times the screen width for both views, so a 1080 px wide screen gives a
     * height of 1350 px.
     */
    public void showLoadingData()
    {
        ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
        layoutParams.height = (int) (getScreenWidth() * 1.25);

        ViewGroup.LayoutParams layoutParams2 = loadingLayout.getLayoutParams();
        layoutParams2.height = (int) (getScreenWidth() * 1.25);

        webView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateView()
    {
        ensureCoverWebViewVisible();

        // The base URL is null, so relative references in the template have nothing to resolve
        // against.
        String html = ProfileDataView.createProfileCoverHtml(getObject(), profileTemplate, userItems, signatureLogoUrl);
        webView.loadDataWithBaseURL(null, html, mime, encoding, null);
    }

    public void setProfileTemplate(String profileTemplate)
    {
        this.profileTemplate = profileTemplate;
    }

    public void setUserItems(List<EPhotoItemModel> userItems)
    {
        this.userItems = userItems;
    }

    public WebView getWebView()
    {
        return webView;
    }

    /**
     * Both requests share one new capsule, so results from an earlier loadCover call cannot
     * satisfy this one. Needs an object set, since the items request reads its key.
     */
    public void loadCover()
    {
        final CoverWebView coverView = this;
        final LoadingCapsule loadingCapsule = new LoadingCapsule();
        loadCoverTemplateById(coverKey, coverView, loadingCapsule);
        refreshCoverPhotoClosetItems(coverView, loadingCapsule);
        showLoadingData();
    }

    public String getCoverKey()
    {
        return coverKey;
    }

    private String extractCoverKey()
    {
        if (getObject() == null)
        {
            return null;
        }

        // Returns null when the custom data map has no "coverID" entry; loadCover passes that
        // value on unchanged.
        return getObject().getCustomDataMap().get("coverID");
    }

    private void refreshCoverPhotoClosetItems(final CoverWebView coverWebView, final LoadingCapsule loadingCapsule)
    {
        // Cleared before the request starts, so checkAndUpdateCoverData waits for this callback.
        loadingCapsule.isItemsReady = false;
        FilterModel filterModel = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedUsed", "All items", "0");
        filterModel.setFilterParameter(getObject().getKey());
        // Requests items for this user's key with a size of 5.
        filterModel.setSize(5);
        EBaseAppContext.getDSEndpoint(getContext()).getEntities(filterModel, new NAsyncCallback<ObjectModelList>()
        {
            @Override
            public void onSuccess(ObjectModelList objectModelList, String tag)
            {
                List<EPhotoItemModel> userItems = new Utils.ObjectListExtractor<EPhotoItemModel>().extract(objectModelList);

                loadingCapsule.isItemsReady = true;
                loadingCapsule.userItems = userItems;

                checkAndUpdateCoverData(coverWebView, loadingCapsule);
            }

            @Override
            public void onFailure(Throwable caught, String tag)
            {
                super.onFailure(caught, tag);
                // A failure still marks the items as ready, with userItems left unset, so the
                // cover can render from the template alone.
                loadingCapsule.isItemsReady = true;
                checkAndUpdateCoverData(coverWebView, loadingCapsule);
            }
        });
    }

    private void loadCoverTemplateById(String id, final CoverWebView coverWebView, final LoadingCapsule loadingCapsule)
    {
        RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(ECoverTemplateModel.class.getName(), id, null, new NAsyncCallback<ObjectModel>()
        {
            @Override
            public void onSuccess(ObjectModel objectModel, String tag)
            {
                ECoverTemplateModel model = (ECoverTemplateModel) objectModel;

                if (objectModel == null)
                {
                    EAndroidUtils.toast(getContext(), "Could not request template cover. Please try again...");
                }
                else
                {
                    // The template is the second condition checked by checkAndUpdateCoverData.
                    loadingCapsule.profileTemplate = model.getHtml();
                    checkAndUpdateCoverData(coverWebView, loadingCapsule);
                }
            }

            @Override
            public void onFailure(Throwable caught, String tag)
            {
                super.onFailure(caught, tag);
                // Only a toast here; profileTemplate stays null, so this load never renders.
                EAndroidUtils.toast(getContext(), "Could not request template cover. Please try again...");
            }
        });
    }

    /**
     * Renders only when both results are in. showLoadingData resets the 1.25× heights, then
     * updateView makes the WebView visible again and loads the HTML.
     */
    private void checkAndUpdateCoverData(CoverWebView coverWebView, LoadingCapsule loadingCapsule)
    {
        if (!loadingCapsule.isItemsReady || loadingCapsule.profileTemplate == null)
        {
            return;
        }

        coverWebView.setProfileTemplate(loadingCapsule.profileTemplate);
        coverWebView.setUserItems(loadingCapsule.userItems);
        showLoadingData();
        coverWebView.updateView();
    }

    @Override
    public void setObject(RCUser object)
    {
        super.setObject(object);
        coverKey = extractCoverKey();
    }

    /**
     * Per-load holder written by both request callbacks.
     */
    public static class LoadingCapsule
    {
        public String profileTemplate;
        public List<EPhotoItemModel> userItems;
        public boolean isItemsReady;
    }
}
