package ro.alvatra.androidlib.endpoints;

/**
 * Chooses which indicator runInBackground shows while an operation runs.
 */
public enum LoadingProgressType {
    // no loading shown
    NONE,
    // the modal progress bar
    MODAL_PROGRESS,
    // the default loading image
    LOADING
}
