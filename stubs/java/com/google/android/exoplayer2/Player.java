package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's player interface: the playback states and the state listener.
 */
public interface Player {

    int STATE_IDLE = 1;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    interface EventListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }
}
