/*
 * Adapter for suggestion lists. Each row shows a title, bold when the custom data "emphase" is
 * true, plus an optional subtitle and thumbnail. Items whose title starts with "HEADER" use a
 * separate header layout once a header resource is set. An optional handler can adjust every row
 * after binding, and each row's tag holds its item. Search matches on text with diacritics
 * removed.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;

public class SuggestionArrayAdapter extends EArrayAdapter<ESuggestionModel> {

    private LayoutInflater inflater;
    private SuggestionViewUpdateHandler suggestionViewUpdateHandler;
    /**
     * -1 turns header rows off; any positive layout id turns them on.
     */
    private int headersResId = -1;

    public SuggestionArrayAdapter (Context context, int resource, List<ESuggestionModel> data, SuggestionViewUpdateHandler suggestionViewUpdateHandler) {
        super(context, resource, data);
        inflater = LayoutInflater.from(context);
        this.suggestionViewUpdateHandler = suggestionViewUpdateHandler;
    }

    public void setHeadersResId (int headersResId) {
        this.headersResId = headersResId;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        ESuggestionModel s = getItem(position);

        if (headersResId > 0 && s.getTitle() != null && s.getTitle().startsWith("HEADER")) {
            // Header rows are always inflated fresh and get no title, subtitle or image binding
            // here.
            convertView = inflater.inflate(headersResId, parent, false);
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_suggestion_view, parent, false);
            } else {
                // A recycled view without a title view is a header row, so a normal row is
                // inflated instead.
                TextView child = (TextView) convertView.findViewById(R.id.title);
                if (child == null) {
                    convertView = inflater.inflate(R.layout.custom_suggestion_view, parent, false);
                }
            }

            TextView title = (TextView) convertView.findViewById(R.id.title);
            TextView subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
            CardView iconCard = (CardView) convertView.findViewById(R.id.iconCard);

            String t = Utils.createNotNullString(s.getTitle());
            // A missing or unparsable "emphase" value counts as false.
            boolean e = ParserUtils.toBoolean(s.getCustomDataMap().get("emphase"), false);
            if (e) {
                t = "<b>" + t + "</b>";
            }
            // The title is rendered as HTML, which is how the <b> wrapper makes it bold.
            title.setText(Html.fromHtml(t));
            subtitle.setText(Utils.createNotNullString(s.getSubtitle()));
            // Visibility is set in both branches because recycled rows may still carry the
            // previous item's state.
            if (Utils.isEmpty(s.getSubtitle())) {
                subtitle.setVisibility(View.GONE);
            } else {
                subtitle.setVisibility(View.VISIBLE);
            }

            String img = s.getThumbnailOrImage();
            // Same for the icon card, which is hidden when there is no thumbnail or image.
            if (Utils.isEmpty(s.getThumbnailOrImage())) {
                iconCard.setVisibility(View.GONE);
            } else {
                iconCard.setVisibility(View.VISIBLE);
                EImageUtils.loadImage(getContext(), icon, img);
            }
        }

        if (suggestionViewUpdateHandler != null) {
            suggestionViewUpdateHandler.updateAdditionalData(convertView, s);
        }

        convertView.setTag(s);
        return convertView;
    }

    @Override
    protected boolean shouldIndexValue (ESuggestionModel collectionItem, String filter, String value) {
        // An item matches when the searchable text contains the filter; nothing is lowercased
        // here, so the match is case sensitive.
        return value.contains(filter);
    }

    @Override
    protected String getSearchableString (ESuggestionModel collectionItem) {
        // Removing diacritics from the base searchable text lets filter text typed without accents
        // match accented values.
        return EAndroidUtils.removeDiacritics(super.getSearchableString(collectionItem));
    }

}
