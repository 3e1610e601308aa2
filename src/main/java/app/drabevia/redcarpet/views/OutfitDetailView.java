/*
 * Shows one outfit: its image, its name, save and like controls with counts, and a tag view over
 * the image for each article in the outfit. Tapping the image toggles those tags on and off. Tags
 * are placed by scaling each article's percentage coordinates to the screen width stored in
 * swidth. A one-time layout listener then pulls any tag that runs past the image edge back inside,
 * once the tags have real sizes. Every tag carries the view tag "article" so it can be removed
 * without touching the image.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import java.util.LinkedList;
import java.util.List;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseObjectLinearView;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.Star;

public class OutfitDetailView extends EBaseObjectLinearView<EOutfitModel> {
    TextView name;
    ImageView image;
    ImageView share;
    SaveItemView save;
    FrameLayout imageLayout;

    private ImageView comments;
    private TextView commentsNumber;
    private TextView starsNumber;
    private Star star;
    private boolean showingArticles;
    /**
     * Screen width in pixels, read once in the constructor. When the outfit's width is known, tag
     * positions scale that width down to this value.
     */
    protected int swidth;

    public OutfitDetailView(Activity activity, EOutfitModel entityModel) {
        super(activity, entityModel);

        name = (TextView) findViewById(R.id.name);
        imageLayout = (FrameLayout) findViewById(R.id.imageLayout);

        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the tags using the outfit's current items; showingArticles holds the
                // current state.
                displayArticles(!showingArticles, getObject().getItems());
            }
        });

        share = (ImageView) findViewById(R.id.share);
        save = (SaveItemView) findViewById(R.id.save);
        starsNumber = (TextView) findViewById(R.id.starsNumber);
        commentsNumber = (TextView) findViewById(R.id.commentsNumber);
        comments = (ImageView) findViewById(R.id.wallComments);
        star = (Star) findViewById(R.id.star);

        star.setStarListener(new Star.StarListener() {
            @Override
            public void onStar(boolean starred) {
                // Updates the count at once, adding or subtracting one from the displayed number.
                // When stats exist, updateUserStats then overwrites it with the stats' own like
                // count.
                int value = ParserUtils.toInt(starsNumber.getText().toString());
                int nrStars = value +  (starred ? 1 : -1);
                starsNumber.setText("" + nrStars);

                if (getObject().getStats() != null) {
                    if (starred)
                        getObject().getStats().addLike(SessionManager.getUserContact().getKey(), SessionManager.getUserContact().getName());
                    else
                        getObject().getStats().removeLike(SessionManager.getUserContact().getKey(), SessionManager.getUserContact().getName());
                    updateUserStats();
                }
            }
        });

        comments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startCommentsActivity(getContext(), getObject(), getObject().getName(), RCi18n.CONSTANTS.comments());
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        swidth = metrics.widthPixels;
    }

    private void updateUserStats() {
        if (getObject().getStats() != null) {
            commentsNumber.setText("" + getObject().getStats().getNoComments());
            starsNumber.setText("" + getObject().getStats().getNoLikes());
            // The star's state comes from whether the current user's contact key is among the
            // likes, so it stays in line after a like is added or removed.
            star.setEntityData(getObject(), getObject().getStats().isLikedBy(RedCarpetContext.get(getContext()).CurrentUser.contactModel.getKey()));
        }
    }

    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_outfit_view;
    }

    @Override
    public void updateView() {
        EOutfitModel outfit = getObject();
        EImageUtils.loadImage(getContext(), image, outfit.getImageLink());
        name.setText(outfit.getName());

        save.setEntityData(outfit, outfit.isSaved(SessionManager.getUserProfile().getEmail()));

        if (SessionManager.getUserProfile().getEmail().equals(outfit.getOwner())) {
            save.setVisibility(GONE);
        } else {
            save.setVisibility(VISIBLE);
        }

        updateUserStats();

        // Tags are shown by default every time the view is refreshed.
        displayArticles(true, outfit.getItems());
    }

    /**
     * Rebuilds the tag overlay from scratch; existing tags are removed first so repeated calls do
     * not stack duplicates. Null items leave the tags removed and showingArticles unchanged.
     */
    private void displayArticles(boolean show, List<EPhotoItemModel> items) {
        removeAllTags();
        if (items == null)
            return;

        showingArticles = show;

        final EOutfitModel outfit = getObject();

        if (show) {
            // Tags have zero size until they are laid out, so edge clamping waits for the next
            // layout pass. The listener removes itself, so it runs once per call.
            imageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // When the outfit's width is known, originalWidth / ratio equals swidth.
                    // Otherwise ratio is 1 and the frame's own size is used.
                    double originalWidth = outfit.getWidth() > 0 ? outfit.getWidth() : imageLayout.getWidth();
                    double originalHeight = outfit.getHeight() > 0 ? outfit.getHeight() : imageLayout.getHeight();

                    double ratio = 1;
                    if (outfit.getWidth() > 0)
                        ratio = outfit.getWidth() * 1.0 / swidth;

                    imageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // keep every tag inside the visible image area
                    for (int i = 0; i < imageLayout.getChildCount(); ++i) {
                        View view = imageLayout.getChildAt(i);

                        if (view instanceof ClosetTagView) {

                            ClosetTagView tag = (ClosetTagView) view;
                            int width = tag.getWidth();
                            int height = tag.getHeight();

                            // Example: with swidth 1000, a tag 200 wide at leftMargin 900 runs
                            // past the edge, so leftMargin becomes 1000 - 200 - 3 = 797, where 3
                            // is 1.5% of the tag width. The height clamp leaves a 1 pixel gap
                            // instead.
                            if (tag.leftMargin + width >= originalWidth / ratio)
                                tag.leftMargin = (int) ((originalWidth / ratio) - width) - (int)(0.015 * width);
                            if (tag.topMargin + height >= originalHeight / ratio)
                                tag.topMargin = (int) ((originalHeight / ratio) - height - 1.0);
                            // These clamps run after the right and bottom clamps, so a tag larger
                            // than the image starts at the top-left edge.
                            if (tag.leftMargin < 0)
                                tag.leftMargin = 0;
                            if (tag.topMargin < 0)
                                tag.topMargin = 0;

                            ((FrameLayout.LayoutParams)tag.getLayoutParams()).setMargins(tag.leftMargin, tag.topMargin, 0, 0);
                            tag.requestLayout();
                        }
                    }
                }
            });
            for (final EPhotoItemModel article : items) {
                ClosetTagView tag = new ClosetTagView(getContext(), false);

                tag.setItemCategory(article.getCategory() == null ? "" : article.getCategory().trim());
                tag.setBrand(article.getBrand() == null ? "" : article.getBrand().trim());
                // This marker is what removeAllTags looks for.
                tag.setTag("article");
                // Articles with a key came from the closet.
                if (article.getKey() != null)
                    tag.setFromCloset(true);
                else
                    tag.setFromCloset(false);

                // reverse tag for items not ordered left-to-right
                boolean isLtr = ParserUtils.toBoolean(article.getCustomDataMap().get("isOrderLtr"), true);
                if (!isLtr) {
                    tag.reverse();
                }
                tag.setLayoutParams(LayoutParamsUtils.createWrapParams());
                imageLayout.addView(tag);

                // Uses the same scaling as the layout listener. An outfit 2000 by 3000 on a 1000
                // px screen gives ratio 2 and a 1000 by 1500 area, so an xPercent of 0.25 and a
                // yPercent of 0.5 place the tag at 250, 750.
                double originalWidth = outfit.getWidth() > 0 ? outfit.getWidth() : imageLayout.getWidth();
                double originalHeight = outfit.getHeight() > 0 ? outfit.getHeight() : imageLayout.getHeight();

                double ratio = 1;
                if (outfit.getWidth() > 0)
                    ratio = outfit.getWidth() * 1.0 / swidth;

                int x = (int)(originalWidth/ratio * article.getXPercent());
                int y = (int)(originalHeight/ratio * article.getYPercent());
                // Negative positions are clamped to the top and left edges.
                if (x < 0)
                    x = 0;
                if (y < 0)
                    y = 0;

                // The margins are also kept on the tag itself, so the layout listener can clamp
                // from them.
                tag.topMargin = y;
                tag.leftMargin = x;
                ((FrameLayout.LayoutParams)tag.getLayoutParams()).setMargins(x, y, 0, 0);
                tag.requestLayout();

                if (article.getKey() != null) {
                    tag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RCUtils.startClosetItemViewActivity(getContext(), article.getKey());
                        }
                    });
                } else {
                    tag.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RCUtils.startClosetItemViewActivity(getContext(), article.getKey());
                        }
                    });
                }
            }
        }
        else {
            removeAllTags();
        }
    }

    /**
     * Collects the matching children first and removes them afterwards, because removing while
     * walking the child indices would shift them and skip views.
     */
    private void removeAllTags() {
        List<View> tags = new LinkedList<>();
        for (int i = 0; i < imageLayout.getChildCount(); ++i) {
            View view = imageLayout.getChildAt(i);
            if ("article".equals(view.getTag()))
                tags.add(view);
        }
        for (View view : tags)
            imageLayout.removeView(view);
    }
}
