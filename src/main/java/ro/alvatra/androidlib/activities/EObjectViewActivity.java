/*
 * Shows one or more data entities in a swipeable pager, one fragment per entity, each holding a
 * view that the subclass builds in getMainView. onCreate reads the intent extras, then
 * setupUIViews picks a path: fetch one entity by key, fetch one by filter parameter and method,
 * page through the passed objects, or show a not-found message. A fetched entity goes through
 * showSingleObject, which builds a one-item list and the pager. The object field tracks the page
 * on screen and drives the title; matching entity updates refresh its view in place. The adapter
 * caches fragments by entity key, which is how getCurrentView finds the view for the current
 * object.
 */
package ro.alvatra.androidlib.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.R;
import ro.alvatra.androidlib.base.EBaseActionActivity;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EBaseLinearView;
import ro.alvatra.androidlib.base.EBaseObjectLinearView;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.EListView;
import ro.alvatra.androidlib.views.SimpleLinearView;

/**
 * Activity for viewing single object pages.
 */

public abstract class EObjectViewActivity<O extends ObjectModel, V extends View> extends EBaseActionActivity {

	/**
	 * Serialized object to show; its key also chooses the starting page in the pager.
	 */
	public static final String ENTITY_VIEW_EXTRA = "ENTITY_VIEW_EXTRA";

	public static final String REQUEST_ENTITY_NAME_EXTRA = "REQUEST_ENTITY_NAME_EXTRA";

	public static final String SEARCHED_TEXT_EXTRA = "SEARCHED_TEXT_EXTRA";

	/**
	 * Serialized list backing the pager; when it is absent or empty, the single ENTITY_VIEW_EXTRA
	 * object becomes the whole list.
	 */
	public static final String ENTITY_DATA_MODEL_LIST_EXTRA = "ENTITY_DATA_MODEL_LIST_EXTRA";

	public static final String REQUEST_ENTITY_KEY_LIST_EXTRA = "REQUEST_ENTITY_KEY_LIST_EXTRA";
	/**
	 * Key of an entity to fetch from the data service; when present it wins over the filter extras
	 * in setupUIViews.
	 */
	public static final String REQUEST_ENTITY_KEY_EXTRA = "REQUEST_ENTITY_KEY_EXTRA";

	/**
	 * Class name sent to the endpoint in place of getModelClass().getName().
	 */
	public static final String REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA = "REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA";

	/**
	 * Filter parameter and method are used only as a pair; the parameter is passed in the key
	 * position of getEntityObject.
	 */
	public static final String REQUEST_ENTITY_FILTER_PARAMETER = "REQUEST_ENTITY_FILTER_PARAMETER";
	public static final String REQUEST_ENTITY_FILTER_METHOD = "REQUEST_ENTITY_FILTER_METHOD";

	public static final String REQUEST_REFERENCE_TYPE = "REQUEST_REFERENCE_TYPE";
	public static final String VALUE_REFERENCE_TYPE_URL = "URL";

	/**
	 * Object on screen; replaced when a page is selected, an entity is fetched, or a matching
	 * update arrives.
	 */
	private O object;

	private String requestObjectKey;

	private String requestObjectOverrideClassName;

	private String requestObjectFilterParameter;
	private String requestObjectFilterMethod;

	/**
	 * The same list instance is handed to the adapter, so pager positions index straight into it.
	 */
	private List<O> currentDataModel;

	private ViewPager listPager;
	private PagerTitleStrip pagerStrip;

	private DataPagerAdapter pageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (getBaseActionBar()!=null)
			getBaseActionBar().setDisplayHomeAsUpEnabled(true);

		// Every extra is read before setupUIViews, because that method branches on these fields.
		object = (O) getIntent().getSerializableExtra(ENTITY_VIEW_EXTRA);

		currentDataModel = (List<O>) getIntent().getSerializableExtra(ENTITY_DATA_MODEL_LIST_EXTRA);

		requestObjectKey = getIntent().getStringExtra(REQUEST_ENTITY_KEY_EXTRA);

		requestObjectOverrideClassName = getIntent().getStringExtra(REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA);

		requestObjectFilterMethod = getIntent().getStringExtra(REQUEST_ENTITY_FILTER_METHOD);
		requestObjectFilterParameter = getIntent().getStringExtra(REQUEST_ENTITY_FILTER_PARAMETER);

		// A lone object is wrapped so the pager has one page: a null list with object A becomes
		// [A].
		if (Utils.isListEmpty(currentDataModel) && object != null)
			currentDataModel = new LinkedList<O>(Utils.createList(object));

		setupUIViews(savedInstanceState);

	}

	/**
	 * Implement this if you if you want to define how the Main View is created
	 * when the pager is present or no
	 * 
	 * @param pagerEnabled
	 * @return the new Main View for the pager
	 */
	public abstract V getMainView(O object, boolean pagerEnabled);

	/**
	 * Implement this to return the entity class
	 * 
	 * @return the class for the viewed entity
	 */
	public abstract Class<? extends ObjectModel> getModelClass();

	/**
	 * Override to add a custom title for the viewed object.
	 */
	protected String getViewTitle(O object) {
		return object.getVisualId();
	}

	/**
	 * Override for custom behavior when an object is selected (sets the title
	 * and hides the title strip when there is at most one object)
	 */
	public void onObjectSelected(int positionRaw, O object) {
		setTitle(getViewTitle(object));

		// Height 0 collapses the strip without removing it; a list of one gives 0, a list of two
		// gives WRAP_CONTENT, and a null list also takes the WRAP_CONTENT branch.
		if (pagerStrip != null)
			if (getCurrentDataModel() != null && getCurrentDataModel().size() <= 1)
				pagerStrip.getLayoutParams().height = 0;
			else
				pagerStrip.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
	}

	/**
	 * Override for implementing custom options on page scrolled.
	 */
	public void onOjectScrolled(int positionRaw, float positionOffset, int positionOffsetPixels) {

	}

	public void onObjectScrollStateChanged(int state) {

	}

	public O getCurrentObject() {
		return object;
	}

	public List<O> getCurrentDataModel() {
		return currentDataModel;
	}

	@SuppressWarnings("unchecked")
	public V getCurrentView() {
		// Looks the fragment up by the current object's key; it is null until the adapter has
		// created a fragment for that key.
		if (pageAdapter == null || pageAdapter.fragmentsMap == null)
			return null;
		PagerSectionFragment<O, V> fragment = (PagerSectionFragment<O, V>) pageAdapter.fragmentsMap.get(object.getKey());
		if (fragment == null)
			return null;
		return fragment.contentView;
	}

	/**
	 * Hides the pager when a main view is loaded.
	 */
	@Override
	protected void loadMainView(View mainView) {
		super.loadMainView(mainView);
		if (listPager != null)
			listPager.setVisibility(View.GONE);
	}

	protected void loadViewPager() {
		// Calls the parent version directly to skip the override above, which would hide the
		// pager, then makes the pager visible again.
		super.loadMainView(null);
		if (listPager != null)
			listPager.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void setupUIPager() {

		// The layout must contain basic_pager, with basic_pager_title inside it.
		listPager = (ViewPager) findViewById(R.id.basic_pager);
		pagerStrip = (PagerTitleStrip) listPager.findViewById(R.id.basic_pager_title);

		listPager.setVisibility(View.VISIBLE);

		pageAdapter = new DataPagerAdapter<O>(getSupportFragmentManager(), currentDataModel);

		listPager.setAdapter(pageAdapter);

		// Starts on the page whose key matches object: key "b" in [a, b, c] gives page 1, and no
		// match gives 0.
		listPager.setCurrentItem(getModelIndex(object, currentDataModel));

		listPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int positionRaw) {
				// positionRaw is safe to index with because the adapter counts this same list.
				object = currentDataModel.get(positionRaw);

				onObjectSelected(positionRaw, object);
			}

			@Override
			public void onPageScrolled(int positionRaw, float positionOffset, int positionOffsetPixels) {

				onOjectScrolled(positionRaw, positionOffset, positionOffsetPixels);

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				onObjectScrollStateChanged(state);
			}
		});

		// -1 marks the first call, not made by a page event, so the title and strip are set for
		// the starting object.
		onObjectSelected(-1, object);

	}

	/**
	 * Drops any list that came from the intent, so the pager shows only this object.
	 */
	private void setupUISingleView() {

		currentDataModel = new LinkedList<O>();
		currentDataModel.add(object);

		setupUIPager();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void requestEntity(String requestObjectKey) {
		requestEntity(requestObjectKey, null);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected void requestEntity(String requestObjectKey, String filterMethod) {
		// The override class name, when given, wins over the subclass's model class.
		String className = requestObjectOverrideClassName != null ? requestObjectOverrideClassName : getModelClass()
				.getName();
		EBaseAppContext.getDSEndpoint(this).getEntityObject(className, requestObjectKey, filterMethod,
				new NAsyncCallback<O>() {
					@Override
					public void onSuccess(O result, String attributes) {

						// A null result means not found; invalidateOptionsMenu runs in both cases
						// so the menu is rebuilt for the new state.
						if (result == null) {
							showNotFoundMessage();
						} else {
							showSingleObject(result);
						}

						invalidateOptionsMenu();

					}

				});
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	protected void onEntityUpdateReceived(ObjectModel entity) {
		super.onEntityUpdateReceived(entity);
		// Updates for other entities are ignored; only the object on screen is refreshed. A list
		// main view shows the object in its first header (an event's detail above its posts).
		if (getCurrentObject() != null && entity.getKey().equals(getCurrentObject().getKey())) {
			View mainView = getCurrentView();
			if (mainView instanceof EListView && !((EListView) mainView).getDataAdapter().getHeaders().isEmpty())
				mainView = (View) ((EListView) mainView).getDataAdapter().getHeaders().get(0);
			// Only EBaseObjectLinearView instances can be refreshed in place; for any other view
			// the update leaves object and screen unchanged.
			if (mainView != null && mainView instanceof EBaseObjectLinearView) {

				object = (O) entity;

				EBaseObjectLinearView ebv = (EBaseObjectLinearView) mainView;

				// Checks the key of the view's own object too, since the header may hold an entity
				// other than the one updated.
				if (ebv.getObject() != null && ebv.getObject() instanceof ObjectModel
						&& ebv.getObject().getKey().equals(object.getKey())) {
					ebv.setObject(entity);
					ebv.updateView();

					this.setTitle(getViewTitle((O) entity));

				}
			}
		}
	}

	protected String getNotFoundMessage() {
		return Ei18n.CONSTANTS.objectNotFoundMsg();
	}

	protected void showSingleObject(O object) {
		this.object = object;
		setupUISingleView();
	}

	protected void showNotFoundMessage() {
		super.showNotFoundMessage(getNotFoundMessage());
	}

	protected void setupUIViews(Bundle savedInstanceState) {
		if (requestObjectKey != null) {
			requestEntity(requestObjectKey);
		} else if (requestObjectFilterParameter != null && requestObjectFilterMethod != null) {
			requestEntity(requestObjectFilterParameter, requestObjectFilterMethod);
		} else {

			if (object != null) {
				setupUIPager();
			} else
				showNotFoundMessage();

		}
	}

	protected ViewPager getListPager() {
		return listPager;
	}

	protected DataPagerAdapter getPageAdapter() {
		return pageAdapter;
	}

	/**
	 * Linear search by key that skips entries whose key is null and falls back to the first page.
	 */
	private int getModelIndex(O model, List<O> data) {

		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getKey() != null && data.get(i).getKey().equals(model.getKey()))
				return i;
		}

		return 0;
	}

	/**
	 * Fragments are cached in fragmentsMap by entity key, so getItem returns the same fragment
	 * each time for a given key, and entities that share a key share a fragment.
	 */
	static class DataPagerAdapter<O extends ObjectModel> extends FragmentStatePagerAdapter {

		FragmentManager fm;

		List<O> dataPagerModel;

		public Map<String, PagerSectionFragment> fragmentsMap;

		public DataPagerAdapter(FragmentManager fm, List<O> entityList) {
			super(fm);

			this.fm = fm;

			this.dataPagerModel = entityList;

			this.fragmentsMap = new HashMap<String, EObjectViewActivity.PagerSectionFragment>();

		}

		@Override
		public Fragment getItem(int position) {

			// Checks the cache first, so a fragment is created and given its arguments only once
			// per key.
			PagerSectionFragment fragment = fragmentsMap.get(dataPagerModel.get(position).getKey());

			if (fragment == null) {

				fragment = new PagerSectionFragment();
				Bundle args = new Bundle();

				args.putSerializable(PagerSectionFragment.ARG_OBJECT, dataPagerModel.get(position));

				fragment.setArguments(args);

				fragmentsMap.put(dataPagerModel.get(position).getKey(), fragment);

			}

			return fragment;
		}

		@Override
		public int getCount() {
			return dataPagerModel.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Page titles are cut to at most 25 characters by Utils.sliceAtMaxChars.
			return Utils.sliceAtMaxChars(dataPagerModel.get(position).getVisualId(), 25);
		}

	}

	/**
	 * Reads its entity from the arguments, asks the hosting activity for the view with
	 * pagerEnabled true and wraps it in a vertical LinearLayout; the host must be an
	 * EObjectViewActivity because getActivity is cast to it.
	 */
	@SuppressWarnings("rawtypes")
	public static class PagerSectionFragment<O extends ObjectModel, V extends View> extends Fragment {

		static final String ARG_OBJECT = "obj";

		O pagerObject;

		LinearLayout layout;

		EObjectViewActivity<O, V> activity;

		V contentView;

		@Override
		@SuppressWarnings("unchecked")
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

			Bundle args = getArguments();

			pagerObject = (O) args.getSerializable(ARG_OBJECT);

			layout = new LinearLayout(getActivity());

			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setLayoutParams(LayoutParamsUtils.createMatchParentParams());

			activity = (EObjectViewActivity<O, V>) getActivity();

			// contentView is kept so getCurrentView can return it and onDestroy can release it.
			contentView = activity.getMainView(pagerObject, true);

			layout.addView(contentView);

			return layout;

		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			// EBaseLinearView content gets destroyView when the fragment is destroyed, so its
			// resources go with it.
			if (contentView instanceof EBaseLinearView)
				((EBaseLinearView) contentView).destroyView();

		}

		/**
		 * Replaces the layout's children with the given view; the contentView field is not
		 * changed, so getCurrentView still returns the earlier view.
		 */
		public void updateView(SimpleLinearView view) {
			layout.removeAllViews();
			layout.addView(view);
		}

	}

}
