package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/**
 * Stand-in for ChatKit's image loading hook: the app loads each avatar URL into its view.
 */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url);
}
