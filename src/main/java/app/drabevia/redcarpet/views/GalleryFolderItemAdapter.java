/*
 * Fills grid cells for photo posts. Each cell shows the image returned by getThumbnailOrImage,
 * plus a play icon when the post's custom data holds a non-empty videoUrl. createDefaultHolder
 * finds the two image views once per cell. updateHolder refreshes them whenever the cell is bound
 * to another post.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.drabevia.redcarpet.R;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class GalleryFolderItemAdapter extends EntityListViewAdapter<EPostPhotoModel> {

    public GalleryFolderItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getDefaultRowLayoutId() {
        return R.layout.rc_gallery_simple_item;
    }

    @Override
    public int getCheckBoxId() {
        return -1;
    }

    @Override
    public int getStarId() {
        return -1;
    }

    @Override
    public EntityRowViewHolder createDefaultHolder(View convertView) {
        PostHolder h = new PostHolder(convertView);
        h.image = (ImageView) convertView.findViewById(R.id.image);
        h.iconPlay = (ImageView) convertView.findViewById(R.id.videoPlay);

        return h;
    }

    @Override
    public void updateHolder(EntityRowViewHolder holder, final EPostPhotoModel post) {
        final PostHolder h = (PostHolder) holder;

        // The link comes from getThumbnailOrImage, so the cell uses whichever of the thumbnail or
        // the full image that method returns.
        String imageLink = post.getThumbnailOrImage();

        EImageUtils.loadImage(getContext(), h.image, imageLink);

        String url = post.getCustomDataMap().get("videoUrl");
        // Both branches set the visibility because cells are reused. Without the else, a reused
        // cell could keep the play icon from a previous video post.
        if (!Utils.isEmpty(url)) {
            h.iconPlay.setVisibility(View.VISIBLE);
        } else {
            h.iconPlay.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the cell's image view and play icon view between bindings.
     */
    private static class PostHolder extends EntityRowViewHolder {

        public PostHolder(View convertView) {
            super(convertView);
        }

        ImageView image;
        ImageView iconPlay;

    }

}
