/*
 * Shows one onboarding page: a localized title and description plus one kind of media chosen from
 * the item. A webpage URL wins and is loaded in a WebView with JavaScript on; otherwise a video
 * URL starts an ExoPlayer that reads through a shared cache; otherwise the image URL is loaded
 * into a preview. The item travels as a serialized argument set by newInstance and read back in
 * onCreate, which runs before onCreateView needs it. The player is kept in a field so onDestroy,
 * or a later view creation, can release it.
 */
package ro.alvatra.androidlib.base.onboarding;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;

public class OnboardingFragment extends Fragment {

    /**
     * Argument key for an optional background color; when it is absent, onCreate stores -1, which
     * onViewCreated treats as no color.
     */
    private static final String BACKGROUND_COLOR = "background_color";
    private static final String PAGE_ITEM = "pageitem";

    private int backgroundColor = 0;
    private OnboardingItem item;

    private SimpleExoPlayer simplePlayer;
    private DataSource.Factory dataSourceFactory;
    /**
     * Created once per fragment and handed to every player this fragment builds.
     */
    private TrackSelector trackSelector = new DefaultTrackSelector();


    /**
     * Wraps the item in the arguments Bundle so the FragmentManager can recreate the page with the
     * same item; the item must be Serializable, as OnboardingItem is.
     */
    public static OnboardingFragment newInstance(OnboardingItem item) {
        OnboardingFragment frag = new OnboardingFragment();
        Bundle b = new Bundle();
        b.putSerializable(PAGE_ITEM, item);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing key yields -1, the value onViewCreated reads as "no color given".
        backgroundColor = getArguments().getInt(BACKGROUND_COLOR, -1);
        item = (OnboardingItem)getArguments().getSerializable(PAGE_ITEM);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with attachToRoot false because the pager adds the returned view to the
        // container itself.
        View rootView =
                getActivity().getLayoutInflater().inflate(
                        R.layout.onboard_fragment_layout, container, false);
        final PlayerView playerView = rootView.findViewById(R.id.video);
        final View previewContainer = rootView.findViewById(R.id.previewContainer);
        final ImageView imagePreview = rootView.findViewById(R.id.iv_image_preview);
        final TextView titleText = rootView.findViewById(R.id.tv_title);
        final TextView descriptionText = rootView.findViewById(R.id.tv_description);
        // Title and description are passed through Ei18n.getLookupMessage before display rather
        // than shown as stored.
        titleText.setText(Ei18n.getLookupMessage(item.getTitle()));
        descriptionText.setText(Ei18n.getLookupMessage(item.getDescription()));

        WebView wv = rootView.findViewById(R.id.webview);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setBackgroundColor(Color.parseColor("#f1f1f1"));
        View normalTip = rootView.findViewById(R.id.normalTip);
        // Exactly one branch runs: a non-null webpage URL takes priority over a video URL, and
        // only when both are null is the image shown. An empty string is not null, so it still
        // selects its branch.
        if (item.getWebpageUrl() != null) {
            wv.setVisibility(View.VISIBLE);
            // The web page replaces the normal tip layout entirely, so title, description and
            // media are hidden with it.
            normalTip.setVisibility(View.GONE);
            wv.loadUrl(item.getWebpageUrl());
        }
        else
          if (item.getVideoUrl() != null) {
            previewContainer.setVisibility(View.VISIBLE);
            imagePreview.setVisibility(View.GONE);

            // Initialize the player.
            dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                    Util.getUserAgent(getContext(), "ebaslib"));
            // Produces DataSource instances through which media data is loaded.
            dataSourceFactory = new CacheDataSourceFactory(
                    EBaseAppContext.getExoPlayerCache(getContext()),
                    dataSourceFactory);

            // The URL is played as a single progressive file through ExtractorMediaSource, which
            // reads containers such as MP4 rather than adaptive streams.
            Uri mp4VideoUri = Uri.parse(item.getVideoUrl());
            DefaultLoadControl loadControl = new DefaultLoadControl
                    .Builder()
                    .createDefaultLoadControl();

            ExtractorMediaSource videoSource = new ExtractorMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(mp4VideoUri);
            // Releases a player left over from an earlier onCreateView, as when the pager drops
            // and rebuilds this page's view, so at most one player per fragment holds decoders.
            if (simplePlayer != null) {
                simplePlayer.release();
            }
            simplePlayer =
                    ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);

            playerView.setPlayer(simplePlayer);
            // Hides the playback controls when the video ends, and 1.5 seconds after it becomes
            // ready, so they show only briefly at the start.
            simplePlayer.addListener(new Player.EventListener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    if (playbackState == Player.STATE_ENDED) {
                        playerView.hideController();
                    } else if (playbackState == Player.STATE_READY) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                playerView.hideController();
                            }
                        }, 1500);
                    }
                }
            });
            // Preparing and then setting playWhenReady starts playback on its own as soon as
            // enough data is buffered.
            simplePlayer.prepare(videoSource);
            simplePlayer.setPlayWhenReady(true);
        }
        else {
            previewContainer.setVisibility(View.GONE);
            imagePreview.setVisibility(View.VISIBLE);

            // Image branch; reached only when both the webpage and video URLs are null.
            EImageUtils.loadImage(getContext(), imagePreview, item.getImageUrl());
        }
        return rootView;
    }

    /**
     * The player is released only when the fragment itself is destroyed, not when its view is; a
     * rebuilt view releases the old player first.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        if (simplePlayer != null) {
            simplePlayer.release();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View bg= view.findViewById(R.id.onboarding_fragment_bg);
        // The color is applied only when non-negative, so the -1 default from onCreate leaves the
        // layout's own background in place.
        if (backgroundColor >= 0) {
            bg.setBackgroundColor(backgroundColor);
        }
    }

}
