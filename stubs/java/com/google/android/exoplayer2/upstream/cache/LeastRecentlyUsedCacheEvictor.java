package com.google.android.exoplayer2.upstream.cache;

/**
 * Stand-in for ExoPlayer's cache size policy: the most bytes the media cache may hold.
 */
public final class LeastRecentlyUsedCacheEvictor {

    private final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
