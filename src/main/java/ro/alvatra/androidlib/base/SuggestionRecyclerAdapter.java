/*
 * Binds suggestion models to rows of a filterable recycler list, where each row shows a title, an
 * optional subtitle and an icon. Filtering checks a constraint against the title and subtitle with
 * diacritics removed. createDefaultHolder looks the row views up once, and updateHolder fills them
 * for each item. An optional handler then receives the row to fill any extra views. The row
 * layout, the item key and the tokenizer regex are supplied to the base adapter through the
 * overridden hooks.
 */
package ro.alvatra.androidlib.base;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;

import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;

/**
 * Generic suggestion adapter for easier use
 */
public class SuggestionRecyclerAdapter extends EFilterableRecyclerAdapter<ESuggestionModel, SuggestionRecyclerAdapter.SuggestionHolder> {

    /**
     * Optional; when null, updateHolder skips the extra-view step, and it can be replaced after
     * construction through the setter.
     */
    private SuggestionViewUpdateHandler suggestionViewUpdateHandler;

    /**
     * Creates a suggestion adapter
     *
     * @param context                    Current context
     * @param items                      A list of items to be displayed in this suggestion adapter
     * @param suggestionViewUpdateHandler An implementation of an SuggestionViewUpdateHandler that will handle the update of the view components
     */
    public SuggestionRecyclerAdapter(Context context, List<ESuggestionModel> items, SuggestionViewUpdateHandler suggestionViewUpdateHandler) {
        super(context, items);

        this.suggestionViewUpdateHandler = suggestionViewUpdateHandler;
    }


    public void setSuggestionViewUpdateHandler(SuggestionViewUpdateHandler suggestionViewUpdateHandler) {
        this.suggestionViewUpdateHandler = suggestionViewUpdateHandler;
    }

    /**
     * Decides whether an item should be included in the filtered results
     *
     * @override
     */
    @Override
    protected boolean shouldIndexValue(ESuggestionModel value, String constraint, String objectSearchString) {
        // Plain substring test on the searchable string, so a constraint "ana" matches an item
        // whose title is "Banana".
        return objectSearchString.contains(constraint);
    }

    @Override
    protected String getSearchableString(ESuggestionModel value) {
        // Title and subtitle are joined with one space so that a constraint can match text in
        // either part.
        return EAndroidUtils.removeDiacritics(Utils.createNotNullString(value.getTitle())) + " " + EAndroidUtils.removeDiacritics(Utils.createNotNullString(value.getSubtitle()));
    }

    /**
     * Creates an empty holder that will hold references for the layout components
     *
     * @override
     */
    @Override
    public SuggestionHolder createDefaultHolder(View v) {
        return new SuggestionHolder(v);
    }

    @Override
    public void updateHolder(SuggestionHolder holder, ESuggestionModel suggestion) {
        String text = Utils.createNotNullString(suggestion.getTitle());

        // A missing or unparsable "emphase" entry counts as false; true wraps the title in bold
        // tags that Html.fromHtml then renders.
        if (ParserUtils.toBoolean(suggestion.getCustomDataMap().get("emphase"), false)) {
            text = "<b>" + text + "</b>";
        }
        holder.title.setText(Html.fromHtml(text));

        holder.subtitle.setText(Utils.createNotNullString(suggestion.getSubtitle()));
        // Visibility is set in both branches because holders are recycled, and a reused row would
        // otherwise keep the previous item's state.
        if (Utils.isEmpty(suggestion.getSubtitle())) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
        }

        // The card visibility, drawable and color filter are reset first, because a recycled
        // holder may still carry the previous row's hidden card, image or gray tint.
        holder.iconCard.setVisibility(View.VISIBLE);
        holder.icon.setImageDrawable(null);
        String imageLink = suggestion.getThumbnailOrImage();
        String imageResource = suggestion.getImageData();
        holder.icon.setImageResource(R.drawable.ic_hashtag);
        holder.icon.setColorFilter(0);
        // With neither an image link nor image data, object suggestions hide the card, text
        // suggestions keep the hashtag icon, and any other type falls through to resource 0, which
        // clears the icon.
        if (imageLink == null && imageResource == null && ESuggestionModel.TYPE_OBJECT.equals(suggestion.getSuggestionType())) {
            holder.iconCard.setVisibility(View.GONE);
        } else if (imageLink == null && imageResource == null && ESuggestionModel.TYPE_TEXT.equals(suggestion.getSuggestionType())) {
            holder.icon.setImageResource(R.drawable.ic_hashtag);
        } else if (imageLink == null) {
            if (imageResource == null) {
                holder.icon.setImageResource(0);
            } else {
                // The image data is used as a drawable resource name, and the result is tinted
                // gray.
                holder.icon.setImageResource(EAndroidUtils.getResourceId(getContext(), imageResource, "drawable"));
                holder.icon.setColorFilter(Color.GRAY);
            }
        } else {

            // Links starting with "http" are loaded remotely; any other value is treated as a
            // local resource name.
            if (imageLink.startsWith("http")) {
                EImageUtils.loadImage(getContext(), holder.icon, imageLink);
            } else {
                // Look the image up as a mipmap first, then as a drawable
                int resourceId = EAndroidUtils.getResourceId(getContext(), imageLink, "mipmap");
                if (resourceId <= 0) {
                    resourceId = EAndroidUtils.getResourceId(getContext(), imageLink, "drawable");
                }
                if (resourceId > 0) {
                    holder.icon.setImageResource(resourceId);
                    holder.icon.setColorFilter(Color.GRAY);
                } else {
                    // When neither lookup gives a positive id, the card is hidden instead of
                    // showing the hashtag default.
                    holder.iconCard.setVisibility(View.GONE);
                }
            }
        }

        // Runs last, so the handler can override any view set above.
        if (suggestionViewUpdateHandler != null) {
            suggestionViewUpdateHandler.updateAdditionalData(holder.itemView, suggestion);
        }
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.custom_suggestion_view;
    }

    @Override
    public String getKey(ESuggestionModel item) {
        return item.getKey();
    }

    /**
     * Class that holds the references for the views with unique key
     */
    public class SuggestionHolder extends EBaseViewHolder<ESuggestionModel> {

        TextView title;
        TextView subtitle;
        ImageView icon;
        CardView iconCard;

        /**
         * Constructor in which we instantiate the fields with ids
         *
         * @param itemView The layout after inflate
         */
        public SuggestionHolder(View itemView) {
            super(itemView);

            // Views are resolved once per holder, and every later bind reuses these references.
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.subtitle = (TextView) itemView.findViewById(R.id.subtitle);
            this.icon = (ImageView) itemView.findViewById(R.id.icon);
            this.iconCard = (CardView) itemView.findViewById(R.id.iconCard);
        }
    }

    @Override
    protected String getFilterTokenizerRegex() {
        // Splits on runs of whitespace or on any single character other than an ASCII letter or
        // digit, so "foo-bar baz" gives foo, bar and baz.
        return "[\\s]+|[^a-zA-Z0-9]";
    }
}
