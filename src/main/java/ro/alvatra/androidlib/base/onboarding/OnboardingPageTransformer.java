/*
 * Animates each page's inner views while the onboarding pager scrolls, driven by position, where 0
 * is centered and -1 or 1 is one full page away. Views shift by different fractions of the page
 * width to give a parallax effect, and any view missing from a page's layout is skipped.
 */
package ro.alvatra.androidlib.base.onboarding;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import ro.alvatra.androidlib.R;

public class OnboardingPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View view, float position) {
        final float width = view.getWidth();
        // Example: on a 1000 px page at position 0.5 this is 500, so the description moves 250 px
        // and the media 700 px.
        final float translationxFactor = width * position;
        final float alphaFactor = Math.abs(position);

        // Off-screen pages keep whatever values they already have.
        if (position <= -1f || position >= 1f) return;
        final View tv_title = view.findViewById(R.id.tv_title);
        if (tv_title != null) {
            // Fades twice as fast as the swipe: at position 0.25 alpha is 0.5, and it reaches 0 at
            // half a page.
            tv_title.setAlpha(1-alphaFactor * 2);
        }
        final View tv_description= view.findViewById(R.id.tv_description);
        if (tv_description != null) {
            tv_description.setTranslationX(translationxFactor * .5f);
            tv_description.setAlpha(1-alphaFactor * 2);
        }
        final View iv_image_preview= view.findViewById(R.id.iv_image_preview);
        if (iv_image_preview != null) {
            iv_image_preview.setTranslationX(translationxFactor * 1.4f);
        }
        final View previewContainer= view.findViewById(R.id.previewContainer);
        if (previewContainer != null) {
            previewContainer.setTranslationX(translationxFactor * 1.4f);
        }

        final View ll_profile_bg = view.findViewById(R.id.ll_profile_bg);
        if (ll_profile_bg != null) {
            ll_profile_bg.setTranslationX(translationxFactor * 0.7f);
        }
        if (ll_profile_bg != null) {
            // The int cast makes the factor 0 or 1: below |position| of 2/3 the background keeps
            // full scale and alpha, and from 2/3 on it snaps to scale 0 and alpha 0.
            ll_profile_bg.setScaleX(1 - ((int)(alphaFactor * 1.5)));
            ll_profile_bg.setScaleY(1 - ((int)(alphaFactor * 1.5)));
            ll_profile_bg.setAlpha(1 -((int)(alphaFactor * 1.5)));
        }
    }
}
