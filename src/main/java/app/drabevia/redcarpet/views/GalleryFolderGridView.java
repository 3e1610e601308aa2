/*
 * A grid of photo posts, loaded thirty per page from an EDatasource and drawn by
 * GalleryFolderItemAdapter. Tapping an item opens the post view activity with that post and the
 * posts loaded so far.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.drabevia.redcarpet.RCUtils;

import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import ro.alvatra.androidlib.EDatasource;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class GalleryFolderGridView extends EListView<EPostPhotoModel> {

	private GalleryFolderItemAdapter adapter;

	public GalleryFolderGridView(final Context context) {
		super(context, true);
		adapter = new GalleryFolderItemAdapter(context);
		setDataAdapter(adapter);

		EDatasource dsEndpoint = new EDatasource(context);
		setDatasource(dsEndpoint);

		setPageSize(30);

		setRowListener(new EListViewRowListener<EPostPhotoModel>() {

			@Override
			public void onObjectSelected(EPostPhotoModel object, int offsetInAdapter, View itemView) {
				// The view's context is cast to Activity, so this grid must be created with an
				// Activity context, or a tap throws ClassCastException.
				RCUtils.startPostViewActivity((Activity) getContext(), object, getData(),
						8);
			}
		});
	}
}
