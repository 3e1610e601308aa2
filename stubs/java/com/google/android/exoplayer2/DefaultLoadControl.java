package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's buffering policy: the player stand-in loads and buffers nothing, so
 * there is no policy to keep.
 */
public class DefaultLoadControl {

    private DefaultLoadControl() {
    }

    public static final class Builder {

        public Builder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
                                            int bufferForPlaybackAfterRebufferMs) {
            return this;
        }

        public DefaultLoadControl createDefaultLoadControl() {
            return new DefaultLoadControl();
        }
    }
}
