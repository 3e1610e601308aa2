package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer's track selection policy; the player stand-in has no tracks.
 */
public abstract class TrackSelector {
}
