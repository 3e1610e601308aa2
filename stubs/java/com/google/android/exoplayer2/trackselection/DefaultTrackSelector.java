package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer's default track selection policy; the player stand-in has no tracks.
 */
public class DefaultTrackSelector extends TrackSelector {
}
