/*
 * Row view that renders an ESuggestionModel as a bold title, an optional subtitle and an icon.
 * updateView reads the bound object and picks the icon source from its thumbnail-or-image string:
 * none, a remote http URL, or a resource name looked up as a mipmap and then as a drawable.
 */
package ro.alvatra.androidlib.views;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseObjectRelativeView;

public class CustomSuggestionView extends EBaseObjectRelativeView<ESuggestionModel> {
    private ImageView iconView;
    private TextView  titleView;
    private TextView  subtitleView;

    public CustomSuggestionView(Activity activity, ESuggestionModel object) {
        super(activity, object);
        init();
    }

    public CustomSuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }

    @Override
    public void updateView() {
        // The title is wrapped in a bold tag and parsed as HTML, so any markup inside the title is
        // interpreted as well.
        titleView.setText(Html.fromHtml("<b>" + getObject().getTitle() + "</b>"));
        // An empty subtitle hides the view; the text is set either way.
        if(Utils.isEmpty(getObject().getSubtitle())){
            subtitleView.setVisibility(GONE);
        }
        else{
            subtitleView.setVisibility(VISIBLE);
        }
        subtitleView.setText(getObject().getSubtitle());
        String url = getObject().getThumbnailOrImage();
        // Visibility is reset first because an earlier bind may have hidden the icon.
        iconView.setVisibility(VISIBLE);
        if (url == null) {
            // Without a URL, imageData is parsed as a resource id; with no imageData, resource 0
            // clears the image.
            if(getObject().getImageData()==null){
                iconView.setImageResource(0);
            }
            else{
                iconView.setImageResource(ParserUtils.toInt(getObject().getImageData()));
            }
        }
        else {
            if (url.startsWith("http")) {

                EImageUtils.loadImage(getContext(), iconView, url);
            }
            else {
                // A name such as ic_star is tried as a mipmap first and then as a drawable; an id
                // of 0 or less means it was not found in that type.
                int resourceId = EAndroidUtils.getResourceId(getContext(), url, "mipmap");
                if (resourceId <= 0) {
                    resourceId = EAndroidUtils.getResourceId(getContext(), url, "drawable");
                }

                if (resourceId > 0) {
                    iconView.setImageResource(resourceId);
                }
                else {
                    // Neither lookup found the name, so the icon is hidden.
                    iconView.setVisibility(GONE);
                }
            }
        }

    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.custom_suggestion_view;
    }
}
