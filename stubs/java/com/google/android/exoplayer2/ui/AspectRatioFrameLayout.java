package com.google.android.exoplayer2.ui;

/**
 * Stand-in for ExoPlayer's resize modes: only the one the app asks PlayerView for.
 */
public final class AspectRatioFrameLayout {

    /**
     * The width is kept and the height follows the video's aspect ratio.
     */
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;

    private AspectRatioFrameLayout() {
    }
}
