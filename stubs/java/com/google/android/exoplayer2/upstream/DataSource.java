package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer's media data reader; the player stand-in reads no data.
 */
public interface DataSource {

    /**
     * Stand-in for the maker of readers that a media source is given.
     */
    interface Factory {
    }
}
