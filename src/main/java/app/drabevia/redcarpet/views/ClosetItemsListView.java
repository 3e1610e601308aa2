/*
 * Lists a contact's entities in a two-column grid whose row clicks open the matching detail
 * screen. The constructor keeps one adapter per entity type and a single photo-item filter built
 * from its method and parameter. After each data update the listener switches grid mode and
 * adapter to match the selected filter's entity class.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.view.View;

import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.model.RCActivityResultConstants;

import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import java.util.List;

import ro.alvatra.androidlib.base.DataUpdateListener;
import ro.alvatra.androidlib.base.EListViewRowListener;
import ro.alvatra.androidlib.views.EListView;

public class ClosetItemsListView extends EListView {

	private final String filterMethod;
	private final String filterParameter;
	private ClosetItemListAdapter closetItemListAdapter;
	private OutfitAdapter outfitAdapter;
	private PostsAdapter postsAdapter;


	/**
	 * The three adapters are created once and reused on every switch. The posts adapter shows tags
	 * on its post views.
	 */
	public ClosetItemsListView(final Activity context, String filterParameter, String filterMethod) {
		super(context, null, true, 2);
		this.filterMethod = filterMethod;
		this.filterParameter = filterParameter;
		this.closetItemListAdapter = new ClosetItemListAdapter(context);
		this.outfitAdapter = new OutfitAdapter(getContext());
		this.postsAdapter = new PostsAdapter(getContext());
		postsAdapter.setDisplayTagsOnPostView(true);

		setDataAdapter(closetItemListAdapter);
		setFilters(createFilters(), null);

		setRowListener(new EListViewRowListener<ObjectModel>() {
			@Override
			public void onObjectSelected(ObjectModel object, int position, View itemView) {
				// Photo items open the item screen and outfits open the outfit screen with the
				// current list data, both expecting DELETE_ENTITY back. Any other type is ignored.
				if(object instanceof EPhotoItemModel){
					RCUtils.startClosetItemViewActivity(context,
							false, RCActivityResultConstants.DELETE_ENTITY, (EPhotoItemModel)object, null);
				} else if(object instanceof EOutfitModel){
					RCUtils.startOutfitViewActivity(context,
							RCActivityResultConstants.DELETE_ENTITY, (EOutfitModel)object,
							getData());
				}

			}
		});
		// switch layout and adapter to match the entity type of the selected filter
		addDataUpdateListener(new DataUpdateListener() {
			@Override
			public void onDataUpdate(List<ObjectModel> data) {
				// Photo items use the two-column grid; outfits and posts use single-column rows.
				if(getSelectedFilter().getEntityClassName().equals(EPhotoItemModel.class.getName())){
					setGridMode(true, 2);
					setDataAdapter(closetItemListAdapter);
				} else if(getSelectedFilter().getEntityClassName().equals(EOutfitModel.class.getName())){
					setGridMode(false, 1);
					setDataAdapter(outfitAdapter);
				} else if(getSelectedFilter().getEntityClassName().equals(EPostPhotoModel.class.getName())){
					setGridMode(false, 1);
					setDataAdapter(postsAdapter);
				}
			}
		});
	}

	/**
	 * Builds the only filter, labelled "Closet items", for photo items, using the method and
	 * parameter passed to the constructor.
	 */
	private List<FilterModel> createFilters() {
		FilterModel filter = new FilterModel(EPhotoItemModel.class.getName(), filterMethod, "Closet items", "0");
		filter.setFilterParameter(filterParameter);


		return Utils.createList(filter);
	}

}
