/*
 * Reuses the contacts list screen and adds a header with star statistics for the post passed in
 * the "ENTITY_VIEW_EXTRA" intent extra. The header is built and attached after the base setup has
 * run.
 */
package app.drabevia.redcarpet.activities;

import android.os.Bundle;

import app.drabevia.redcarpet.views.PostStarsStatsView;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

/**
 * Displays the list of users who rated a post.
 */
public class ViewRatedbyActivity extends ContactsActivity {
    @Override
    protected void onRedCarpetCreate(Bundle savedInstanceState) {
        super.onRedCarpetCreate(savedInstanceState);

        EPostPhotoModel post = (EPostPhotoModel) getIntent().getSerializableExtra("ENTITY_VIEW_EXTRA");

        PostStarsStatsView view = new PostStarsStatsView(this, post);
        view.updateView();
        getListComponent().setHeader(view);
    }
}
