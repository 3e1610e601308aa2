/*
 * Drives a multi-step post editor screen. The host moves between image tagging, the outfit check
 * and the place or event step by calling showImageSelection, showMarkAsOutfit and
 * showLocationEventSelection, which mostly swap which panels are visible. Tags placed on the image
 * live in textList as TagViewModel entries, and getPost or getOutfit read them back, with relative
 * positions, into the model being built. Place and event suggestions come from two nearby-search
 * requests in updateLists plus an external place search, merged into shared adapters by
 * searchAndUpdateResults. Contributor and closet pickers run as separate activities, so their
 * results come back through onActivityResult and putTagFromCloset.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.ClosetActivity;
import app.drabevia.redcarpet.activities.RCSearchSuggestionsActivity;
import app.drabevia.redcarpet.activities.RedCarpetBaseActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.location.EClientLocationManager;
import app.drabevia.redcarpet.location.RCLocationRegisterUtils;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.EOutfitModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.SelfResetTimer;
import ro.alvatra.androidlib.base.SuggestionArrayAdapter;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.InputValidator;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;
import ro.alvatra.androidlib.views.CustomSuggestionView;
import ro.alvatra.androidlib.views.DraggableView;
import ro.alvatra.androidlib.views.EEditText;
import ro.alvatra.androidlib.views.ESearchableSpinner;
import ro.alvatra.androidlib.views.IconText;
import ro.alvatra.androidlib.views.SearchableListDialog;

/**
 * Arguments must be set before onCreate. An optional serializable under ENTITY_VIEW_EXTRA chooses
 * between editing a post and editing an outfit, and the presence of BUSINESS_CLIENT_KEY turns on
 * business mode. setFixedSelectedEvent has to run before onCreateView for the event to stay
 * locked, because the view setup reads the fixed flag once.
 */
public class NewPostFragment extends Fragment {

    private static final String BUTTON_SWITCH_CUSTOM_TEXT = "CUSTOM";
    private static final String BUTTON_SWITCH_CHOOSE_TEXT = "CHOOSE";
    /**
     * The manifest overlay currently placed on the image, or null when none is chosen. Every path
     * that takes the overlay off the image goes through removeManifestAndClear, which keeps this
     * field, the layout children and the selector's mark in step.
     */
    private DraggableView<RCManifestModel> currentManiffest;
    private List<ESuggestionModel> currentEventsSuggestions;
    /**
     * App places from the last nearby-places reply. It stays null until the first reply arrives,
     * and every rebuild of the locations adapter starts from this list before adding the
     * placeholder or external results.
     */
    private List<ESuggestionModel> currentLocationsSuggestions;
    /**
     * Set from the arguments when an existing or prefilled post is edited. getPost creates an
     * empty one on first call, so after that call it is never null.
     */
    private EPostPhotoModel post;
    private EOutfitModel outfit;
    private TextView attending;
    private ImageView attendingTagIcon;
    private ImageView imageView;
    private EEditText postTitle;

    private IconText tagAnItemButton;

    /**
     * One entry per tag view on the image. onCreateView recreates the list, addArticleOnImage
     * appends only after a tag has been measured and placed, and the item dialog's remove action
     * takes entries out. getPost and getOutfit rebuild their item lists from it in insertion
     * order.
     */
    private List<TagViewModel> textList = new LinkedList<>();

    /**
     * Coordinates of the latest finger-down on the image, in the image view's own coordinates. The
     * click listener reads them because a click event carries no position.
     */
    private float[] lastTouchDownXY = new float[2];

    private ELocationEventModel selectedEvent;
    private ELocationModel selectedLocation;
    private CustomSuggestionView selectedEventSuggestionView;
    private CustomSuggestionView selectedPhotographerSuggestionView;
    private CustomSuggestionView selectedHairstylistSuggestionView;
    private CustomSuggestionView selectedMakeupArtistSuggestionView;
    private CustomSuggestionView selectedLocationSuggestionView;

    private View selectedEventLayout;
    private View selectedLocationLayout;

    private EEditText searchText;
    /**
     * Becomes true once setFixedSelectedEvent receives a non-null event. onCreateView reads it
     * while wiring the event row and choosing the starting search tab, so setting it later has no
     * effect on an already built view.
     */
    private boolean fixed = false;

    private SuggestionArrayAdapter eventsAdapter;
    private boolean forBusiness = false;
    private SuggestionArrayAdapter locationsAdapter;
    private boolean isDarkImage;

    /**
     * Index of the size option preselected in the manifest size dialog: 0 for "Very big" through 3
     * for "Small". Every manifest selection resets it to 1, so a new overlay starts at "Big" in
     * the dialog.
     */
    private int checkedManifest = 1;
    private LinearLayout lastStepLayout, eventSelctionLayout, locationSelctionLayout;

    /**
     * A single reused row that turns the current search text into a selectable custom place. The
     * text watcher rewrites it on every change, and its key "customPlace" is how selectLocation
     * tells it apart from external results.
     */
    private ESuggestionModel customSearchLocationPlaceholder = new ESuggestionModel();
    private View searchLayout;
    private ListView eventsList, locationsList;
    private TextView noEventsMessage;
    /**
     * True while the place and event search panel is open, false after a place or event is picked
     * or selection mode is closed. isLocationEventSelectMode exposes it to the host.
     */
    private boolean locationEventSelectMode = false;

    /**
     * Array adapter over closet items that shows each item's name in black. Count and items come
     * straight from the array it was built with, and item ids are just positions.
     */
    public static class PostClosetItemAdapter extends ArrayAdapter<EPhotoItemModel> {
        private Context context;
        private EPhotoItemModel[] values;

        public PostClosetItemAdapter(Context context, int textViewResourceId, EPhotoItemModel[] values) {
            super(context, textViewResourceId, values);
            this.context = context;
            this.values = values;
        }

        public int getCount() {
            return values.length;
        }

        public EPhotoItemModel getItem(int position) {
            return values[position];
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Reuses the base TextView row and replaces its text with the item name. The 20 px
            // padding on each side applies only to the closed row, not to the drop-down rows.
            TextView view = (TextView) super.getView(pos, convertView, parent);
            view.setTextColor(Color.BLACK);
            view.setText(values[pos].getName());
            view.setPadding(20, 20, 20, 20);
            return view;
        }

        @Override
        public View getDropDownView(int position, View convertView,
                                    ViewGroup parent) {
            TextView view = (TextView) super.getDropDownView(position, convertView, parent);
            view.setTextColor(Color.BLACK);
            view.setText(values[position].getName());
            return view;
        }
    }

    public static final String BUSINESS_CLIENT_KEY = "BUSINESS_CLIENT_KEY";
    private String locationKey = null;
    private Uri videoUri=null;
    private int width;
    private int quality=90;

    private LinearLayout editOthersLayout;

    private View setMakeupArtistButton, setHairstylistButton, setPhotographerButton;
    private FrameLayout newPostImageLayout;

    /**
     * Pairs a tag view with its article and records where the tag sits as a fraction of its
     * parent's size. For example, a tag at 270 px in a 1080 px wide layout has xRelative 0.25.
     * Equality covers all five fields, and equals checks identity first, so textList.remove finds
     * the exact entry the dialog was opened for.
     */
    private static class TagViewModel {
        public ClosetTagView view;
        public FrameLayout viewParent;
        public EPhotoItemModel article;
        public float xRelative;
        public float yRelative;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TagViewModel that = (TagViewModel) o;

            if (Float.compare(that.xRelative, xRelative) != 0) return false;
            if (Float.compare(that.yRelative, yRelative) != 0) return false;
            if (viewParent != null ? !viewParent.equals(that.viewParent) : that.viewParent != null)
                return false;
            if (view != null ? !view.equals(that.view) : that.view != null) return false;
            return article != null ? article.equals(that.article) : that.article == null;

        }

        @Override
        public int hashCode() {
            int result = viewParent != null ? viewParent.hashCode() : 0;
            result = 31 * result + (view != null ? view.hashCode() : 0);
            // Both zero signs hash to 0 because -0.0f != +0.0f is false. Objects equal under
            // Float.compare have identical bits, so equal objects still hash alike.
            result = 31 * result + (xRelative != +0.0f ? Float.floatToIntBits(xRelative) : 0);
            result = 31 * result + (yRelative != +0.0f ? Float.floatToIntBits(yRelative) : 0);
            result = 31 * result + (article != null ? article.hashCode() : 0);
            return result;
        }
    }

    private EEditText postUpdateTitle;
    private View imageLayout;
    private int swidth;
    private CheckBox markAsOutfitCheck;
    private TextView outfitMessage;
    private View itemsNotInClosetLayout;
    private View itemsFromClosetLayout;
    private TextView itemsNotInClosetText;
    private TextView itemsFromClosetText;
    private EEditText outfitNameText;
    private View addLocationOrEventButton;
    private View markAsOutfitDetailsLayout;
    private ImageView outfitImage;
    private TabLayout switchEventPlaceTabPanel;
    private View markAsOutfitLayout;
    private View enableCommentsLayout;
    private SwitchCompat enableComments;
    private ManifestSelectorView manifestSelectorView;
    private TextInputLayout postUpdateTitleLayout;

    /**
     * Height in dp of a band kept clear at the top and bottom of the image. Tags that are placed
     * or dragged are pushed out of this band.
     */
    private static final int LOCATION_EVENT_Y_SPACE_DP = 32;
    private View attendingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        swidth = displaymetrics.widthPixels;

        // getArguments() is used without a null check, so the fragment must be created with
        // arguments. An entity of any other type, or none at all, leaves both post and outfit
        // null, which updateView handles as a brand new post.
        Serializable entity = getArguments().getSerializable("ENTITY_VIEW_EXTRA");
        if (entity instanceof EPostPhotoModel) {
            post = (EPostPhotoModel) entity;
        } else if (entity instanceof EOutfitModel) {
            outfit = (EOutfitModel) entity;
        }
        // Business mode is defined by a non-null key alone. getPost later writes this key into the
        // post as its location key when the current user is a location.
        locationKey = getArguments().getString(BUSINESS_CLIENT_KEY);
        forBusiness = locationKey != null;
    }

    public void showImageSelection() {
        imageLayout.setVisibility(View.VISIBLE);
        markAsOutfitLayout.setVisibility(View.GONE);
        postTitle.setVisibility(View.GONE);
        lastStepLayout.setVisibility(View.GONE);
    }

    public void showMarkAsOutfit() {
        // Eligibility is recomputed before the step is shown, so it always reflects the tags as
        // they are now.
        updateOutfitStepMarks();
        imageLayout.setVisibility(View.GONE);
        markAsOutfitLayout.setVisibility(View.VISIBLE);
        postTitle.setVisibility(View.GONE);
        lastStepLayout.setVisibility(View.GONE);
    }

    public void showLocationEventSelection() {
        imageLayout.setVisibility(View.GONE);
        markAsOutfitLayout.setVisibility(View.GONE);
        postTitle.setVisibility(View.VISIBLE);
        lastStepLayout.setVisibility(View.VISIBLE);
        // Without a saved position the nearby lists stay empty. The user is warned and asked for
        // location permission, and a grant reloads the lists through onRequestPermissionsResult.
        Location lastSavedLocation = RedCarpetContext.getLocationManager(getContext()).getLastSavedLocation();
        if (lastSavedLocation == null) {
            EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.unableToDetectLocationWarnMsg_android());
            EClientLocationManager.checkLocationsPermissions(getActivity(), true);
        }
    }

    /**
     * Only a ticked outfit box needs a name. Validation is delegated to the InputValidator set on
     * the field in handleMarkAsOutfitView.
     */
    public boolean validateOutfitStep() {
        if (markAsOutfitCheck.isChecked()) {
            return outfitNameText.validate();
        } else {
            return true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the location permission request is handled here. A grant reloads the nearby lists;
        // the tracked status is "0" for granted and "1" for refused.
        switch (requestCode) {
            case EClientLocationManager.PERMISSION_REQUEST_CODE:
                if (EAndroidUtils.checkPermissions(grantResults)) {
                    updateLists();
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"}, new String[]{"Location", "0"});
                } else {
                    EUIEventsTrackManager.getInstance().track("permissionGive", new String[]{"itemName", "status"}, new String[]{"Location", "1"});
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results carry the chosen suggestion under SELECTED_SUGGESTION_EXTRA. The codes match the
        // contributor buttons: 21 for makeup artist, 23 for photographer and 22 for hairstylist.
        // The search is started with the activity's startActivityForResult, so this method sees
        // the result only when the host activity passes it on.
        if (resultCode == Activity.RESULT_OK) {
            ESuggestionModel item = (ESuggestionModel) data.getSerializableExtra("SELECTED_SUGGESTION_EXTRA");
            if (item != null) {
                switch (requestCode) {
                    case 21:
                        selectMakeupArtist(item);
                        break;
                    case 23:
                        selectPhotographer(item);
                        break;
                    case 22:
                        selectHairstylist(item);
                        break;
                }
            }
        }
    }

    /**
     * Unticks the outfit box each time the step is shown, so an earlier choice never survives
     * edits to the tags. The main image is copied into the outfit preview only when the drawable
     * differs.
     */
    private void updateOutfitStepMarks() {
        if (outfitImage.getDrawable() != imageView.getDrawable()) {
            outfitImage.setImageDrawable(imageView.getDrawable());
        }
        this.markAsOutfitCheck.setChecked(false);
        EPostPhotoModel postItem = this.getPost();
        List<String> inClosetItemsArt = new LinkedList<>();
        List<String> notInClosetItemsArt = new LinkedList<>();
        List<EPhotoItemModel> items = postItem.getPhotoItems();

        int notInClosetItems = 0;
        int inClosetItems = 0;
        // Items without a closet key count as not in the closet and are listed by brand and
        // category. A keyed item adds one and then subtracts one for every other entry with the
        // same key. For keys A, B and null the counts are 1 outside and 2 inside; for keys A, A, B
        // each A nets zero, so the inside count ends at 1.
        for (EPhotoItemModel photoItem : items) {
            if (photoItem.getKey() == null) {
                notInClosetItems++;
                notInClosetItemsArt.add(photoItem.getBrand() + " " + photoItem.getCategory());
            } else {
                inClosetItems++;
                for (EPhotoItemModel secondEntryItem : items) {
                    if (photoItem.getKey().equals(secondEntryItem.getKey()) && photoItem != secondEntryItem) {
                        inClosetItems--;
                    }
                }
                inClosetItemsArt.add(photoItem.getBrand() + " " + photoItem.getCategory());
            }
        }

        String message;
        boolean eligible;
        // minOutfitItems defaults to 2. Any item outside the closet makes the post ineligible
        // whatever the inside count; otherwise at least minItems closet items are needed. For
        // example, a single closet item with the default gives the second warning.
        int minItems = ApplicationContext.getSettingValue("minOutfitItems", 2);
        if (notInClosetItems > 0) {
            eligible = false;
            message = RCi18n.CONSTANTS.outfitNotEligibleMsgWarn1(minItems, notInClosetItems);
            this.itemsNotInClosetLayout.setVisibility(View.VISIBLE);
            this.itemsNotInClosetText.setText(Utils.createCommaString(notInClosetItemsArt));
        } else {
            this.itemsNotInClosetLayout.setVisibility(View.GONE);
            this.itemsNotInClosetLayout.setVisibility(View.GONE);
            if (inClosetItems >= minItems) {
                eligible = true;
                message = RCi18n.CONSTANTS.outfitEligible();
            } else {
                eligible = false;
                message = RCi18n.CONSTANTS.outfitNotEligibleMsgWarn2(minItems);
            }
        }
        this.outfitMessage.setText(message);
        if (inClosetItems == 0) {
            this.itemsFromClosetText.setText(RCi18n.CONSTANTS.noItemsAddedFromCloset());
        } else {
            this.itemsFromClosetText.setText(Utils.createCommaString(inClosetItemsArt));
        }
        // The box can be ticked only when eligible, and the name field stays hidden until it is
        // ticked.
        this.markAsOutfitCheck.setEnabled(eligible);
        outfitNameText.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.rc_new_post_fragment, container, false);
        // The list is recreated with the view, so tags from an earlier view are dropped and
        // updateView re-adds them from the model.
        textList = new LinkedList<>();

        eventsAdapter = new SuggestionArrayAdapter(getContext(), R.layout.custom_suggestion_view, new LinkedList<ESuggestionModel>(), null);
        locationsAdapter = new SuggestionArrayAdapter(getContext(), R.layout.custom_suggestion_view, new LinkedList<ESuggestionModel>(), null);
        locationsAdapter.setHeadersResId(R.layout.powered_by_google_suggestion_header);

        editOthersLayout = (LinearLayout) view.findViewById(R.id.editOtherLayout);

        noEventsMessage = (TextView) view.findViewById(R.id.noEventsMessage);
        noEventsMessage.setVisibility(View.GONE);

        this.switchEventPlaceTabPanel = (TabLayout) view.findViewById(R.id.switchEventPlaceTabPanel);
        this.attending = (TextView) view.findViewById(R.id.postAttending);
        this.attendingLayout = view.findViewById(R.id.locationEventTag);
        this.attendingTagIcon = (ImageView) view.findViewById(R.id.locationEventTagIcon);
        imageLayout = view.findViewById(R.id.imageLayout);
        newPostImageLayout = (FrameLayout) view.findViewById(R.id.newPostImageLayout);
        postTitle = (EEditText) view.findViewById(R.id.postTitle);
        postTitle.getTextInputLayout().setHint(RCi18n.CONSTANTS.enterMessage());

        imageView = (ImageView) view.findViewById(R.id.newPostImage);

        this.lastStepLayout = ((LinearLayout) view.findViewById(R.id.lastStepLayout));
        this.eventSelctionLayout = ((LinearLayout) view.findViewById(R.id.eventSelctionLayout));
        this.locationSelctionLayout = ((LinearLayout) view.findViewById(R.id.locationSelctionLayout));

        postUpdateTitle = (EEditText) view.findViewById(R.id.postUpdateTitle);
        postUpdateTitle.getTextInputLayout().setHint(RCi18n.CONSTANTS.enterMessage());
        postUpdateTitleLayout = (TextInputLayout) view.findViewById(R.id.postUpdateTitleLayout);

        enableCommentsLayout = view.findViewById(R.id.enableCommentsLayout);
        enableComments = (SwitchCompat) view.findViewById(R.id.enableComments);
        enableComments.setText(RCi18n.CONSTANTS.enableCommentsForPostMsg());
        // Toggling only records a tracking event. getPost reads the switch state as
        // commentsEnabled. The switch starts on, and updateView may overwrite that from an
        // existing post.
        enableComments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                String trackName = b ? "newPostEnableCommentsON" : "newPostEnableCommentsOFF";
                EUIEventsTrackManager.getInstance().track(trackName);
            }
        });
        enableComments.setChecked(true);

        addLocationOrEventButton = view.findViewById(R.id.addLocationOrEventButton);
        TextView addLocationOrEventButtonText = (TextView) view.findViewById(R.id.addLocationOrEventButtonText);
        addLocationOrEventButtonText.setText(RCi18n.CONSTANTS.addLocation());
        // Opens place and event search. Selection mode hides the contributor buttons, comments
        // switch and message field until something is picked.
        addLocationOrEventButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EUIEventsTrackManager.getInstance().track("newPostAddLocationEventButtonClick");
                setLocationEventSelectionMode(true);
            }
        });

        // Each contributor button opens the suggestion search as a picker with its own request
        // code, and onActivityResult maps that code back to the role.
        setMakeupArtistButton = view.findViewById(R.id.setMakeupArtistButton);
        ((TextView) view.findViewById(R.id.setMakeupArtistText)).setText(RCi18n.CONSTANTS.addMakeupArtist());
        setMakeupArtistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startContactSearchSelector(21);
            }
        });

        setPhotographerButton = view.findViewById(R.id.setPhotographerButton);
        ((TextView) view.findViewById(R.id.setPhotographerText)).setText(RCi18n.CONSTANTS.addPhotographer());
        setPhotographerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startContactSearchSelector(23);
            }
        });

        setHairstylistButton = view.findViewById(R.id.setHairstylistButton);
        ((TextView) view.findViewById(R.id.setHairstylistText)).setText(RCi18n.CONSTANTS.addHairstylist());
        setHairstylistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startContactSearchSelector(22);
            }
        });

        // Returning false leaves the touch unconsumed, so the click listener below still fires.
        // Only the down position is stored.
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    lastTouchDownXY[0] = event.getX();
                    lastTouchDownXY[1] = event.getY();
                }
                return false;
            }
        });

        // Loads a bundled preview image. setImageUrl, setImageFilePath or updateView replace it
        // with the real picture.
        EImageUtils.loadImage(getContext(), imageView, RCUtils.readImageVersionURL("more_preview_about.jpg"));
        // A tap on the image starts adding a tag at the last finger-down point, in the image
        // view's coordinates.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float x = lastTouchDownXY[0];
                float y = lastTouchDownXY[1];
                startAddItem(x, y);
            }
        });

        this.selectedEventSuggestionView = (CustomSuggestionView) view.findViewById(R.id.newPostSelectedEventView);
        this.selectedEventLayout = view.findViewById(R.id.newPostSelectedEvent);
        selectedEventLayout.setVisibility(View.GONE);
        // The click that reopens the event picker is attached only when no fixed event was set
        // before this view was built.
        if (!fixed) {
            selectedEventLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reselectEvent();
                }
            });
        }
        this.eventsList = (ListView) view.findViewById(R.id.newPostEventsList);
        this.eventsList.setDivider(null);
        this.eventsList.setAdapter(eventsAdapter);
        // Event rows are built in updateLists with an ELocationEventModel as reference object, so
        // the cast holds for them. The keyboard is hidden and focus cleared so the selected row is
        // not covered.
        this.eventsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ESuggestionModel sugg = eventsAdapter.getItem(position);
                selectEvent((ELocationEventModel) sugg.getReferenceObject());
                EAndroidUtils.hideSoftKeyboard(getContext(), searchText);
                searchText.clearFocus();
            }
        });


        this.selectedLocationSuggestionView = (CustomSuggestionView) view.findViewById(R.id.newPostSelectedLocationView);
        this.selectedLocationLayout = view.findViewById(R.id.newPostSelectedLocation);
        selectedLocationLayout.setVisibility(View.GONE);
        selectedLocationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reselectLocation();
            }
        });
        this.selectedPhotographerSuggestionView = (CustomSuggestionView) view.findViewById(R.id.newPostSelectedPhotographerView);
        this.selectedPhotographerLayout = view.findViewById(R.id.newPostSelectedPhotographer);
        selectedPhotographerLayout.setVisibility(View.GONE);
        selectedPhotographerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reselectPhotographer();
            }
        });

        this.selectedMakeupArtistSuggestionView = (CustomSuggestionView) view.findViewById(R.id.newPostSelectedMakeupArtistView);
        this.selectedMakeupArtistLayout = view.findViewById(R.id.newPostSelectedMakeupArtist);
        selectedMakeupArtistLayout.setVisibility(View.GONE);
        selectedMakeupArtistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reselectMakeupArtist();
            }
        });

        this.selectedHairstylistSuggestionView = (CustomSuggestionView) view.findViewById(R.id.newPostSelectedHairstylistView);
        this.selectedHairstylistLayout = view.findViewById(R.id.newPostSelectedHairstylist);
        selectedHairstylistLayout.setVisibility(View.GONE);
        selectedHairstylistLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reselectHairstylist();
            }
        });

        this.locationsList = (ListView) view.findViewById(R.id.newPostLocationsList);
        this.locationsList.setDivider(null);
        this.locationsList.setAdapter(locationsAdapter);
        // Rows holding a reference object are app places. Rows without one are the custom
        // placeholder or external results and are selected as plain suggestions. Their title is
        // copied into the search box, which getPost uses as the location name when no place or
        // event object is chosen.
        this.locationsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                ESuggestionModel sugg = locationsAdapter.getItem(position);
                if (sugg.getReferenceObject() != null) {
                    selectLocation((ELocationModel) sugg.getReferenceObject());
                } else {
                    selectLocation(sugg);
                    searchText.setText(sugg.getTitle());
                }
                EAndroidUtils.hideSoftKeyboard(getContext(), searchText);
                searchText.clearFocus();
            }
        });

        // Tab 0 is places and tab 1 is events. searchAndUpdateResults and
        // setLocationEventSelectionMode rely on this order.
        switchEventPlaceTabPanel.removeAllTabs();
        TabLayout.Tab placesTab = switchEventPlaceTabPanel.newTab().setText(RCi18n.CONSTANTS.Places());
        TabLayout.Tab eventTab = switchEventPlaceTabPanel.newTab().setText(RCi18n.CONSTANTS.Events());
        switchEventPlaceTabPanel.addTab(placesTab);
        switchEventPlaceTabPanel.addTab(eventTab);

        switchEventPlaceTabPanel.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clearing the text fires the text watcher, which schedules its own delayed
                // search. The switch then drops the other kind of selection, and a search runs at
                // once on the now empty text.
                searchText.setText("");
                if (tab.getPosition() == 0) {
                    switchToLocationSelect();
                } else {
                    switchToEventSelect();
                }
                searchAndUpdateResults(searchText.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        searchLayout = view.findViewById(R.id.searchLayout);
        searchText = (EEditText) view.findViewById(R.id.search);
        searchText.setTextInputLayoutHint(Ei18n.CONSTANTS.Search());
        searchText.addTextChangedListener(new TextWatcher() {

            private SelfResetTimer resetTimer = new SelfResetTimer();

            @Override
            public void onTextChanged(final CharSequence c, int start, int before, int count) {
                // The placeholder row is updated right away with the typed text, so any later
                // rebuild shows the current query. The emphasis flag is added again on every
                // change.
                customSearchLocationPlaceholder.setTitle(c.toString());
                customSearchLocationPlaceholder.setSubtitle(RCi18n.CONSTANTS.tapToSetAsCustomLocation());
                customSearchLocationPlaceholder.setKey("customPlace");
                customSearchLocationPlaceholder.setImageLink("https://images.example/ic_place_location_orange.png");
                customSearchLocationPlaceholder.addToCustomMap("emphase", "true");

                //time delay is required to search only after the user finished its input
                resetTimer.run(new Runnable() {
                    @Override
                    public void run() {
                        // With empty text the places list goes back to app places only, before the
                        // search adds anything.
                        if (c.length() == 0) {
                            locationsAdapter.clear();
                            if (currentLocationsSuggestions != null) {
                                locationsAdapter.addAll(currentLocationsSuggestions);
                            }
                        }
                        searchAndUpdateResults(c.toString());
                    }
                }, 600);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        manifestSelectorView = (ManifestSelectorView) view.findViewById(R.id.manifestSelectorView);
        manifestSelectorView.setManifestSelectedListener(new ManifestSelectorView.ManifestSelectedListener() {
            @Override
            public void onManifestSelected(RCManifestModel manifest, ImageView manifestView) {
                // Three cases. A first selection adds a draggable overlay; choosing the shown
                // manifest again removes it; choosing another swaps the image and object in place.
                // A null manifest means deselect and removes the overlay. The size index returns
                // to 1 on every call.
                checkedManifest = 1;
                if (currentManiffest == null && manifest != null) {
                    currentManiffest = new DraggableView<>(getContext(), manifestView, newPostImageLayout);
                    // Added at index 1, so it is drawn above the layout's first child and below
                    // the children that follow it.
                    newPostImageLayout.addView(currentManiffest, 1);
                    currentManiffest.setObject(manifest);
                    currentManiffest.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs after layout, when heights are known, and aligns the overlay to
                            // the bottom edge. For example, a 1080 px high layout with a 200 px
                            // overlay puts it at y 880.
                            int y = newPostImageLayout.getHeight() - currentManiffest.getHeight();
                            currentManiffest.setY(y);
                            currentManiffest.invalidate();
                            currentManiffest.requestLayout();
                        }
                    });
                    EUIEventsTrackManager.getInstance().track("manifestPreviewOnPhoto", new String[]{"key"}, new String[]{manifest.getKey()});
                } else {
                    if (manifest != null) {
                        // Comparison is by key, so a different model instance of the same manifest
                        // still counts as a repeat and removes the overlay.
                        if (currentManiffest.getObject().getKey().equals(manifest.getKey())) {
                            removeManifestAndClear();
                        } else {
                            currentManiffest.setView(manifestView);
                            currentManiffest.setObject(manifest);
                        }
                        EUIEventsTrackManager.getInstance().track("newPostManifestSelect", new String[]{"key"}, new String[]{manifest.getKey()});
                    } else {
                        RCManifestModel unselectedManifest = currentManiffest != null ? currentManiffest.getObject() : null;
                        removeManifestAndClear();
                        if (unselectedManifest != null) {
                            EUIEventsTrackManager.getInstance().track("newPostManifestUnselect", new String[]{"key"}, new String[]{unselectedManifest.getKey()});
                        }
                    }
                }
            }
        });

        handleMarkAsOutfitView(view);

        // updateView fills the fields from the post or outfit. A preset event is then passed
        // through selectEvent, which stores it and fills the event row.
        updateView();
        if (selectedEvent != null) {
            selectEvent(selectedEvent);
        }

        // The "defaultNewPostWhereType" setting "event", or a fixed event, starts in event search,
        // and anything else starts in place search. Each switch also clears the other kind of
        // selection and sets the search hint. The panels below are then hidden until the user
        // asks to add a place.
        String defaultWhereType = ApplicationContext.getSettingValue("defaultNewPostWhereType", null);
        if ("event".equals(defaultWhereType) || fixed) {
            switchToEventSelect();
        } else {
            switchToLocationSelect();
        }
        selectedEventLayout.setVisibility(View.GONE);
        selectedLocationLayout.setVisibility(View.GONE);
        locationSelctionLayout.setVisibility(View.GONE);
        eventSelctionLayout.setVisibility(View.GONE);
        searchLayout.setVisibility(View.GONE);
        switchEventPlaceTabPanel.setVisibility(View.GONE);

        // The editor starts on the image step, whatever state the post is in.
        showImageSelection();
        return view;
    }

    /**
     * Clears the chosen hairstylist and shows the add button again. getPost then leaves this role
     * out of the tagged profiles. The two methods below do the same for makeup artist and
     * photographer.
     */
    private void reselectHairstylist() {
        selectedHairstylistLayout.setVisibility(View.GONE);
        selectedHairstylistSuggestionView.setObject(null);
        setHairstylistButton.setVisibility(View.VISIBLE);
    }

    private void reselectMakeupArtist() {
        selectedMakeupArtistLayout.setVisibility(View.GONE);
        selectedMakeupArtistSuggestionView.setObject(null);
        setMakeupArtistButton.setVisibility(View.VISIBLE);
    }

    private void reselectPhotographer() {
        selectedPhotographerLayout.setVisibility(View.GONE);
        selectedPhotographerSuggestionView.setObject(null);
        setPhotographerButton.setVisibility(View.VISIBLE);
    }

    /**
     * Changes the incoming suggestion in place. The name must arrive in its subtitle; it is moved
     * to the title, and the role label becomes the subtitle. Passing the same model twice would
     * therefore make the label the title.
     */
    private void selectHairstylist(ESuggestionModel model) {
        String hairstyleName = model.getSubtitle();
        String roleLabel = RCi18n.CONSTANTS.hairstylist();
        model.setTitle(hairstyleName);
        model.setSubtitle(roleLabel);
        selectedHairstylistLayout.setVisibility(View.VISIBLE);
        selectedHairstylistSuggestionView.setObject(model);
        selectedHairstylistSuggestionView.updateView();
        setHairstylistButton.setVisibility(View.GONE);
    }

    /**
     * Builds a suggestion from a stored contact in the same shape a search result arrives, with
     * the name in the subtitle, so the shared select path applies. A null contact clears the role
     * instead. The key is a fixed marker, and the contact key travels in the reference key that
     * getPost sends.
     */
    private void selectHairstylist(EContactModel contact) {
        if (contact == null) {
            reselectHairstylist();
            return;
        }
        ESuggestionModel model = new ESuggestionModel();
        String hairstyleName = contact.getName();
        RCi18n.CONSTANTS.hairstylist();
        model.setSubtitle(hairstyleName);
        model.setKey("n/a hairstylist");

        model.setReferenceKey(contact.getKey());
        model.setImageLink(contact.getImageLink());
        model.setThumbImageLink(contact.getThumbImageLink());
        selectHairstylist(model);
    }

    private void selectMakeupArtist(ESuggestionModel model) {
        String makeupartistName = model.getSubtitle();
        String roleLabel = RCi18n.CONSTANTS.makeupArtist();
        model.setTitle(makeupartistName);
        model.setSubtitle(roleLabel);
        selectedMakeupArtistLayout.setVisibility(View.VISIBLE);
        selectedMakeupArtistSuggestionView.setObject(model);
        selectedMakeupArtistSuggestionView.updateView();
        setMakeupArtistButton.setVisibility(View.GONE);
    }

    /**
     * Same conversion as the hairstylist case, for the makeup artist role; a null contact clears
     * the role.
     */
    private void selectMakeupArtist(EContactModel contact) {
        if (contact == null) {
            reselectMakeupArtist();
            return;
        }
        ESuggestionModel model = new ESuggestionModel();
        String makeupartistName = contact.getName();
        RCi18n.CONSTANTS.makeupArtist();
        model.setSubtitle(makeupartistName);
        model.setKey("n/a makeupartist");

        model.setReferenceKey(contact.getKey());
        model.setImageLink(contact.getImageLink());
        model.setThumbImageLink(contact.getThumbImageLink());
        selectMakeupArtist(model);
    }

    private void selectPhotographer(ESuggestionModel model) {
        String photographerName = model.getSubtitle();
        String roleLabel = RCi18n.CONSTANTS.photographer();
        model.setTitle(photographerName);
        model.setSubtitle(roleLabel);
        selectedPhotographerLayout.setVisibility(View.VISIBLE);
        selectedPhotographerSuggestionView.setObject(model);
        selectedPhotographerSuggestionView.updateView();
        setPhotographerButton.setVisibility(View.GONE);
    }

    /**
     * Same conversion for the photographer role; a null contact clears the role.
     */
    private void selectPhotographer(EContactModel contact) {
        if (contact == null) {
            reselectPhotographer();
            return;
        }
        ESuggestionModel model = new ESuggestionModel();
        String photographerName = contact.getName();
        model.setSubtitle(photographerName);
        model.setKey("n/a photographer");

        model.setReferenceKey(contact.getKey());
        model.setImageLink(contact.getImageLink());
        model.setThumbImageLink(contact.getThumbImageLink());
        selectPhotographer(model);
    }

    /**
     * Starts the suggestions search in picker mode from the host activity, using the caller's
     * request code.
     */
    private void startContactSearchSelector(int requestCode) {
        Intent searchIntent = new Intent(getContext(), RCSearchSuggestionsActivity.class);
        searchIntent.putExtra("USE_AS_SELECTOR_EXTRA", true);
        getActivity().startActivityForResult(searchIntent, requestCode);
    }

    /**
     * Clears the selection mark in the selector, removes the overlay from the image layout and
     * forgets it. The field is read for removeView before it is nulled.
     */
    private void removeManifestAndClear() {
        manifestSelectorView.markSelected(null);
        newPostImageLayout.removeView(currentManiffest);
        currentManiffest = null;
    }

    private void showManifestsOptions(final DraggableView<RCManifestModel> manifestView) {
        AlertDialog.Builder ab = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
        ab.setTitle("Edit manifest");
        String[] options = new String[]{"Very big", "Big", "Medium", "Small"};
        DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                checkedManifest = i;
                // The option index maps to a size factor: 0 gives 1, 1 gives 0.75, 2 gives 0.5 and
                // anything else gives 0.3. The factor applies to the layout height for a landscape
                // bitmap and to the layout width otherwise. For example, a layout 810 px high with
                // a landscape photo and "Medium" gives a width of 405.
                double checkedSize = i==0?1 : (i == 1 ? 0.75 : (i == 2 ? 0.5 : 0.3));
                // The image view must hold a BitmapDrawable, as ImageView.setImageBitmap in
                // setImageFilePath provides, or this cast fails.
                BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                int minDimension;
                if(bitmap.getWidth() > bitmap.getHeight()){
                    minDimension = newPostImageLayout.getHeight();
                }else{
                    minDimension = newPostImageLayout.getWidth();
                }

                manifestView.getView().getLayoutParams().width = (int) (minDimension * checkedSize);
                manifestView.getView().requestLayout();
            }
        };
        // The preselected choice is the stored checkedManifest index.
        ab.setSingleChoiceItems(options, checkedManifest, dialogOnClickListener);
        ab.setItems(options, dialogOnClickListener);
        ab.setNeutralButton("Remove manifest", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                removeManifestAndClear();
            }
        });
        ab.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }

        });


        ab.show();
    }

    private void searchAndUpdateResults(final String searchFor) {
        // Only the places tab does any work here; the events list is filled directly by
        // updateLists. The list is rebuilt as app places, then the placeholder when there is text,
        // and then filtered by the query.
        if (switchEventPlaceTabPanel.getSelectedTabPosition() == 0) {
            locationsAdapter.clear();
            if (currentLocationsSuggestions != null) {
                locationsAdapter.addAll(currentLocationsSuggestions);
            }
            if (searchFor.length() > 0) {
                locationsAdapter.add(customSearchLocationPlaceholder);
            }
            Filter.FilterListener listener = new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    int locationSize = 0;
                    // Counts rows that hold an app place object; the placeholder and external rows
                    // have none. For example, 4 nearby places and the text "cafe" give 4, which is
                    // below 10, so external results are requested.
                    for (Object object : locationsAdapter.getObjects()) {
                        ESuggestionModel sugg = (ESuggestionModel) object;
                        if (sugg.getReferenceObject() != null) {
                            locationSize++;
                        }
                    }
                    if (locationSize < 10) {
                        fillWithGooglePlaces(searchFor);
                    }
                }
            };
            locationsAdapter.getFilter().filter(searchFor, listener);
        } else if (switchEventPlaceTabPanel.getSelectedTabPosition() == 1) {

        }
    }

    private void fillWithGooglePlaces(final String searchFor) {
        // Skips empty text and an unknown position. placesAutocompleteRadius defaults to 10000; it
        // is read as a long here and as a string in updateLists.
        if (Utils.isEmpty(searchFor)) {
            return;
        }
        Location lastSavedLocation = RedCarpetContext.getLocationManager(getContext()).getLastSavedLocation();
        if (lastSavedLocation == null) {
            return;
        }
        long radius = (long) ApplicationContext.getSettingValue("placesAutocompleteRadius", 10000);
        RCUtils.findPlaces(getContext(), lastSavedLocation.getLatitude(), lastSavedLocation.getLongitude(), searchFor, radius, new NAsyncCallback<List<RCUtils.PlaceSuggestion>>() {
            @Override
            public void onSuccess(List<RCUtils.PlaceSuggestion> value, String resultMessage) {
                // An empty reply leaves the list unchanged. Otherwise the list is rebuilt in this
                // order: app places, the custom placeholder, a header row titled "HEADER: " plus
                // the query, then external results not already among the app places. The whole
                // list is then filtered by the query again.
                if (Utils.isListEmpty(value)) {
                    return;
                }
                List<ESuggestionModel> suggestions = new LinkedList<>();
                for (RCUtils.PlaceSuggestion asset : value) {
                    ESuggestionModel model = new ESuggestionModel();
                    model.setTitle(asset.name);
                    model.setSubtitle(asset.address);
                    model.setImageLink(RCUtils.readImageVersionURL("ic_places_locations.png"));
                    if (!isAlready(model, currentLocationsSuggestions)) {
                        suggestions.add(model);
                    }
                }
                locationsAdapter.clear();
                if (currentLocationsSuggestions != null) {
                    locationsAdapter.addAll(currentLocationsSuggestions);
                }
                locationsAdapter.add(customSearchLocationPlaceholder);
                ESuggestionModel header = new ESuggestionModel();
                header.setTitle("HEADER: " + searchFor);
                locationsAdapter.add(header);
                locationsAdapter.addAll(suggestions);
                locationsAdapter.getFilter().filter(searchFor);
            }

            // Titles match when they are equal after dropping "&" and lowercasing, so "A&B Cafe"
            // matches "ab cafe". A null list matches nothing.
            private boolean isAlready(final ESuggestionModel asset, List<ESuggestionModel> current) {
                if (current == null) {
                    return false;
                }
                for (ESuggestionModel sugg : current) {
                    if (sugg.getTitle().replaceAll("&", "").toLowerCase().equals(asset.getTitle().toLowerCase().replaceAll("&", ""))) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void setImgWidth(int width) {
        this.width = width;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public int getImgWidth() {
        return width;
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Opens the place picker, drops any chosen event and sets the places search hint. Together
     * with switchToEventSelect, this means switching tabs never keeps a selection of the other
     * kind.
     */
    private void switchToLocationSelect() {
        this.locationSelctionLayout.setVisibility(View.VISIBLE);
        this.eventSelctionLayout.setVisibility(View.GONE);
        this.eventsList.setVisibility(View.VISIBLE);
        selectedEventLayout.setVisibility(View.GONE);
        selectedEvent = null;
        searchLayout.setVisibility(View.VISIBLE);
        switchEventPlaceTabPanel.setVisibility(View.VISIBLE);
        searchText.setTextInputLayoutHint(RCi18n.CONSTANTS.searchPlaces());
    }

    /**
     * Counterpart of switchToLocationSelect: drops any chosen place and sets the events search
     * hint.
     */
    private void switchToEventSelect() {
        this.locationSelctionLayout.setVisibility(View.GONE);
        this.eventSelctionLayout.setVisibility(View.VISIBLE);
        this.locationsList.setVisibility(View.VISIBLE);
        selectedLocationLayout.setVisibility(View.GONE);
        selectedLocation = null;
        searchLayout.setVisibility(View.VISIBLE);
        switchEventPlaceTabPanel.setVisibility(View.VISIBLE);
        searchText.setTextInputLayoutHint(RCi18n.CONSTANTS.searchEvents());
    }

    private void showTargetOrTagItemIfNeededWithDelayNow() {
        // Returns early once the fragment is detached, since getContext() is then null.
        if (getContext() == null) {
            return;
        }
        // The hint shows while the "showNewPostHints2" preference is true, which is the default.
        // Tapping the target starts adding a tag at the target's position and stores false with a
        // synchronous commit, so the hint does not return.
        if (RedCarpetContext.getAppPrefs(getActivity()).getBoolean("showNewPostHints2", true)) {
            final View target = getActivity().findViewById(R.id.newPostTapTarget);
            target.setVisibility(View.VISIBLE);
            Drawable handIcon = getContext().getResources().getDrawable(R.mipmap.ic_point_hand);
            String description = RCi18n.CONSTANTS.tagYourItemsTapTargetMsg();
            TapTargetView.showFor(getActivity(),
                    TapTarget.forView(target, RCi18n.CONSTANTS.tagYourItems(), description)
                            .outerCircleColor(R.color.colorPrimaryDark)
                            .outerCircleAlpha(0.91f)
                            .targetCircleColor(R.color.white)
                            .titleTextSize(20)
                            .titleTextColor(R.color.white)
                            .descriptionTextSize(16)
                            .descriptionTextColor(R.color.white)
                            .textColor(R.color.white)
                            .textTypeface(Typeface.SANS_SERIF)
                            .dimColor(R.color.black)
                            .drawShadow(true)
                            .cancelable(false)
                            .tintTarget(true)
                            .transparentTarget(false)
                            .icon(handIcon)
                            .targetRadius(50),
                    new TapTargetView.Listener() {
                        @Override
                        public void onTargetClick(TapTargetView view) {
                            super.onTargetClick(view);
                            startAddItem(target.getX(), target.getY());
                            SharedPreferences.Editor editor = RedCarpetContext.getAppPrefs(getActivity()).edit();
                            editor.putBoolean("showNewPostHints2", false);
                            editor.commit();
                        }
                    });
        }
    }

    /**
     * Wires the outfit step's views. The name field is shown only while the checkbox is ticked.
     */
    private void handleMarkAsOutfitView(View view) {
        this.markAsOutfitLayout = view.findViewById(R.id.markAsOutfitLayout);
        this.outfitImage = (ImageView) view.findViewById(R.id.outfitImage);
        this.markAsOutfitDetailsLayout = view.findViewById(R.id.markAsOutfitDetailsLayout);

        markAsOutfitCheck = (CheckBox) view.findViewById(R.id.markAsOutfitCheck);
        markAsOutfitCheck.setText(RCi18n.CONSTANTS.markAsOutfit());
        markAsOutfitCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    outfitNameText.setVisibility(View.VISIBLE);
                } else {
                    outfitNameText.setVisibility(View.GONE);
                }
            }
        });
        outfitMessage = (TextView) view.findViewById(R.id.outfitMessage);

        itemsNotInClosetLayout = view.findViewById(R.id.itemsNotInClosetLayout);
        itemsNotInClosetText = (TextView) view.findViewById(R.id.itemsNotInClosetText);
        ((TextView) view.findViewById(R.id.itemsNotInClosetLabel)).setText(RCi18n.CONSTANTS.itemsNotInCloset());

        itemsFromClosetLayout = view.findViewById(R.id.itemsFromClosetLayout);
        itemsFromClosetText = (TextView) view.findViewById(R.id.itemsFromClosetText);
        ((TextView) view.findViewById(R.id.itemsFromClosetLabel)).setText(RCi18n.CONSTANTS.itemsFromCloset());

        outfitNameText = (EEditText) view.findViewById(R.id.outfitNameText);
        outfitNameText.setValidator(new InputValidator());
        outfitNameText.setTextInputLayoutHint(RCi18n.CONSTANTS.outfitName());
    }

    public void updateView() {
        // Handles three states: an outfit being edited, an existing post or any business post, and
        // a new post arriving with items. In each, tags are restored after the first layout plus
        // 200 ms so the layout has its final size. Positions are rebuilt as x = width × xPercent,
        // for example 1080 × 0.25 = 270.
        if (outfit != null) {
            manifestSelectorView.setVisibility(View.GONE);
            postUpdateTitleLayout.setVisibility(View.VISIBLE);
            final List<EPhotoItemModel> photoItems = outfit.getItems();
            if (photoItems != null) {
                newPostImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself, so the restore runs once.
                        newPostImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                for (EPhotoItemModel article : photoItems) {
                                    // A null entry ends the loop, so items after it are not shown.
                                    if (article == null) {
                                        return;
                                    }
                                    int x = (int) ((double) newPostImageLayout.getWidth() * article.getXPercent());
                                    int y = (int) ((double) newPostImageLayout.getHeight() * article.getYPercent());
                                    article.setX(x);
                                    article.setY(y);
                                    addArticleOnImage(article, false);
                                }
                            }
                        }, 200);
                    }
                });
            }
            EImageUtils.loadImage(getContext(), imageView, outfit.getImageLink());
            postUpdateTitle.setText(outfit.getName());
            attending.setVisibility(View.GONE);
            attendingTagIcon.setVisibility(View.GONE);
            attendingLayout.setVisibility(View.GONE);
        } else {
            // updateLists makes the selector visible. It is hidden right after and shown again
            // only when no post was given, either outside business mode or for a brand or reseller
            // in business mode.
            this.updateLists();
            this.manifestSelectorView.setVisibility(View.GONE);
            if (forBusiness && RCUser.isBrandOrReseller(RedCarpetContext.getCurrentUser().contactModel)) {
                if (post == null) {
                    this.manifestSelectorView.setVisibility(View.VISIBLE);
                }
            } else if (!forBusiness) {
                if (post == null) {
                    this.manifestSelectorView.setVisibility(View.VISIBLE);
                }
            }
            // An existing post or any business post shows the title edit field and the comments
            // switch. The rest of this branch runs only when a post was actually given.
            if ((post != null && post.getKey() != null) || forBusiness) {
                postUpdateTitleLayout.setVisibility(View.VISIBLE);
                enableCommentsLayout.setVisibility(View.VISIBLE);
                if (post != null) {
                    // Moves the contributor buttons, their selected rows and the comments switch
                    // from the last step into the edit panel, in photographer, makeup artist,
                    // hairstylist order. Each view is removed first because a view can have only
                    // one parent.
                    lastStepLayout.removeView(enableCommentsLayout);
                    lastStepLayout.removeView(setHairstylistButton);
                    lastStepLayout.removeView(setMakeupArtistButton);
                    lastStepLayout.removeView(setPhotographerButton);
                    lastStepLayout.removeView(selectedHairstylistLayout);
                    lastStepLayout.removeView(selectedMakeupArtistLayout);
                    lastStepLayout.removeView(selectedPhotographerLayout);

                    editOthersLayout.addView(setPhotographerButton);
                    editOthersLayout.addView(selectedPhotographerLayout);
                    editOthersLayout.addView(setMakeupArtistButton);
                    editOthersLayout.addView(selectedMakeupArtistLayout);
                    editOthersLayout.addView(setHairstylistButton);
                    editOthersLayout.addView(selectedHairstylistLayout);
                    editOthersLayout.addView(enableCommentsLayout);

                    // Tagged profiles are keyed "photographer", "makeupartist" and "hairstylist".
                    // A missing key gives null, which leaves that role empty with its add button
                    // shown.
                    Map<String, EContactModel> crlProfiles = this.post.getTaggedProfiles();
                    if(crlProfiles != null) {
                        EContactModel photographer = crlProfiles.get("photographer");
                        EContactModel makeupartist = crlProfiles.get("makeupartist");
                        EContactModel hairstylist = crlProfiles.get("hairstylist");

                        selectPhotographer(photographer);
                        selectMakeupArtist(makeupartist);
                        selectHairstylist(hairstylist);
                    }

                    final List<EPhotoItemModel> photoItems = post.getPhotoItems();
                    if (photoItems != null) {
                        newPostImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                newPostImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (EPhotoItemModel article : photoItems) {
                                            if (article == null) {
                                                return;
                                            }
                                            int x = (int) ((double) newPostImageLayout.getWidth() * article.getXPercent());
                                            int y = (int) ((double) newPostImageLayout.getHeight() * article.getYPercent());
                                            article.setX(x);
                                            article.setY(y);
                                            addArticleOnImage(article, false);
                                        }
                                    }
                                }, 200);
                            }
                        });
                    }
                    EImageUtils.loadImage(getContext(), imageView, post.getImageLink());
                    postUpdateTitle.setText(post.getTitle());

                    String commentsEnabledText = post.getCustomDataMap().get("commentsEnabled");
                    // A missing commentsEnabled value falls back to the default true passed in.
                    enableComments.setChecked(ParserUtils.toBoolean(commentsEnabledText, true));

                    // Label priority: the event name when an event key exists, then the location
                    // name when a location key exists, then a free-text location name; with none
                    // of these the label is hidden.
                    if (post.getEventKey() != null) {
                        this.attending.setVisibility(View.VISIBLE);
                        this.attendingTagIcon.setVisibility(View.VISIBLE);
                        this.attendingLayout.setVisibility(View.VISIBLE);
                        this.attendingTagIcon.setImageResource(R.mipmap.ic_events);
                        attending.setText(Html.fromHtml(post.getEventName()));
                    } else if (post.getLocationKey() != null) {
                        this.attending.setVisibility(View.VISIBLE);
                        this.attendingTagIcon.setVisibility(View.VISIBLE);
                        this.attendingLayout.setVisibility(View.VISIBLE);
                        this.attendingTagIcon.setImageResource(R.mipmap.ic_places_locations);
                        String locationNameEsc = post.getLocationName();

                        attending.setText(Html.fromHtml(locationNameEsc));
                    } else if (!Utils.isEmpty(post.getLocationName())) {
                        this.attending.setVisibility(View.VISIBLE);
                        this.attendingTagIcon.setVisibility(View.VISIBLE);
                        this.attendingLayout.setVisibility(View.VISIBLE);
                        this.attendingTagIcon.setImageResource(R.mipmap.ic_places_locations);
                        String locationNameEsc = post.getLocationName();

                        attending.setText(Html.fromHtml(locationNameEsc));
                        attending.setOnClickListener(null);
                    } else {
                        this.attending.setVisibility(View.GONE);
                        this.attendingTagIcon.setVisibility(View.GONE);
                        this.attendingLayout.setVisibility(View.GONE);
                    }
                }
            } else if (post != null && post.getKey() == null) {
                // A new post that already carries items gets the same deferred restore, then its
                // image URL and message title.
                final List<EPhotoItemModel> photoItems = post.getPhotoItems();
                if (photoItems != null) {
                    newPostImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            newPostImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    for (EPhotoItemModel article : photoItems) {
                                        int x = (int) ((double) newPostImageLayout.getWidth() * article.getXPercent());
                                        int y = (int) ((double) newPostImageLayout.getHeight() * article.getYPercent());
                                        article.setX(x);
                                        article.setY(y);
                                        addArticleOnImage(article, false);
                                    }
                                }
                            }, 200);
                        }
                    });
                }
                // setImageUrl also stores the URL as the image view's tag, which getImagePathOrUrl
                // and getPost read.
                setImageUrl(post.getImageLink());
                postTitle.setText(post.getTitle());
            }
        }
    }

    /**
     * Sends the nearby query (around the last saved location, a 6-hour window) through the
     * proximity filters of places and events, which fill the place suggestions and the events
     * tab, and makes the manifest selector visible and refreshes it. Callers hide it afterwards
     * when needed.
     */
    private void updateLists() {
        Location lastSavedLocation = RedCarpetContext.getLocationManager(getContext()).getLastSavedLocation();
        Labels labels = new Labels();
        // Without a saved position, both filters are sent with empty labels.
        if (lastSavedLocation != null) {
            final String radius = ApplicationContext.getSettingValue("placesAutocompleteRadius", "10000");
            labels.put("lat", "" + lastSavedLocation.getLatitude());
            labels.put("long", "" + lastSavedLocation.getLongitude());
            // The window runs from six hours before now to six hours after, so a query at 14:00
            // spans 08:00 to 20:00. Times are sent as millisecond counts.
            labels.put("startDate", "" + (new Date().getTime() - Utils.TIME_1_HOUR * 6L));
            labels.put("endDate", "" + (new Date().getTime() + Utils.TIME_1_HOUR * 6L));
            labels.put("radius", radius);
        }
        FilterModel places = new FilterModel(ELocationModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProximityPlaces", "Nearby places", "0");
        places.setLabels(labels);
        EBaseAppContext.getDSEndpoint(getContext()).getEntities(places, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList value, String resultMessage) {
                // Replaced whole on each reply, then the search reruns with the current text so
                // open results include the new places.
                currentLocationsSuggestions = new LinkedList<>();
                for (ELocationModel place : new Utils.ObjectListExtractor<ELocationModel>().extract(value)) {
                    currentLocationsSuggestions.add(suggestion(place.getName(), place.getDescription(), place.getLogo(), place));
                }
                searchAndUpdateResults(searchText.getText().toString());
            }
        });
        FilterModel events = new FilterModel(ELocationEventModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProximityEvents", "Nearby events", "0");
        events.setLabels(labels);
        EBaseAppContext.getDSEndpoint(getContext()).getEntities(events, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList value, String resultMessage) {
                // Events go straight into the adapter, since no search runs on that tab.
                eventsAdapter.clear();
                for (ELocationEventModel event : new Utils.ObjectListExtractor<ELocationEventModel>().extract(value)) {
                    eventsAdapter.add(suggestion(event.getName(), event.getLocationName(), event.getLogo(), event));
                }
            }
        });
        manifestSelectorView.setVisibility(View.VISIBLE);
        manifestSelectorView.updateView();
    }

    /**
     * A row for an app place or event, which holds the object itself.
     */
    private static ESuggestionModel suggestion(String title, String subtitle, String imageLink, ObjectModel object) {
        ESuggestionModel suggestion = new ESuggestionModel();
        suggestion.setTitle(title);
        suggestion.setSubtitle(subtitle);
        suggestion.setImageLink(imageLink);
        suggestion.setReferenceObject(object);
        return suggestion;
    }

    /**
     * A null event still clears selectedEvent but leaves fixed as it was.
     */
    public void setFixedSelectedEvent(ELocationEventModel event) {
        this.selectedEvent = event;
        if (this.selectedEvent != null) {
            fixed = true;
        }
    }

    public ELocationEventModel getSelectedEvent() {
        return this.selectedEvent;
    }

    /**
     * Null when nothing is chosen, or when an event, a free-text place or an external place is
     * chosen.
     */
    public ELocationModel getSelectedLocation() {
        return this.selectedLocation;
    }

    private View selectedMakeupArtistLayout;

    private View selectedHairstylistLayout;

    private View selectedPhotographerLayout;

    /**
     * Shows the chosen app place and hides the pickers. Each contributor role is restored to its
     * add button or its chosen row, the comments switch and message field return, and selection
     * mode ends. The selection is tracked with type "appPlace".
     */
    public void selectLocation(ELocationModel location) {
        this.selectedLocation = location;
        searchLayout.setVisibility(View.GONE);
        this.locationsList.setVisibility(View.GONE);
        selectedLocationSuggestionView.setObject(suggestion(location.getName(), location.getDescription(), location.getLogo(), location));
        selectedLocationSuggestionView.updateView();
        switchEventPlaceTabPanel.setVisibility(View.GONE);
        this.locationSelctionLayout.setVisibility(View.GONE);
        this.eventSelctionLayout.setVisibility(View.GONE);
        selectedLocationLayout.setVisibility(View.VISIBLE);
        addLocationOrEventButton.setVisibility(View.GONE);

        setMakeupArtistButton.setVisibility(selectedMakeupArtistSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);
        setHairstylistButton.setVisibility(selectedHairstylistSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);
        setPhotographerButton.setVisibility(selectedPhotographerSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);

        selectedMakeupArtistLayout.setVisibility(selectedMakeupArtistSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
        selectedHairstylistLayout.setVisibility(selectedHairstylistSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
        selectedPhotographerLayout.setVisibility(selectedPhotographerSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);

        enableCommentsLayout.setVisibility(View.VISIBLE);
        postTitle.setVisibility(View.VISIBLE);

        locationEventSelectMode = false;
        EUIEventsTrackManager.getInstance().track("newPostLocationSelected", new String[]{"key", "name", "type"}, new String[]{location.getKey(), location.getName(), "appPlace"});

    }

    /**
     * No app place object is stored for a plain suggestion. The custom placeholder loses its
     * subtitle before display and is tracked as "customPlace"; any other row is tracked with the
     * external place type. The placeholder instance is shared, and the watcher rewrites its
     * subtitle on the next keystroke.
     */
    public void selectLocation(ESuggestionModel suggestion) {
        this.selectedLocation = null;
        searchLayout.setVisibility(View.GONE);
        String type = "googlePlace";
        if ("customPlace".equals(suggestion.getKey())) {
            suggestion.setSubtitle("");
            type = "customPlace";
        }

        this.locationsList.setVisibility(View.GONE);
        this.selectedLocationSuggestionView.setObject(suggestion);
        this.selectedLocationSuggestionView.updateView();
        switchEventPlaceTabPanel.setVisibility(View.GONE);
        this.locationSelctionLayout.setVisibility(View.GONE);
        this.eventSelctionLayout.setVisibility(View.GONE);
        this.selectedLocationLayout.setVisibility(View.VISIBLE);
        addLocationOrEventButton.setVisibility(View.GONE);
        setMakeupArtistButton.setVisibility(selectedMakeupArtistSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);
        setHairstylistButton.setVisibility(selectedHairstylistSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);
        setPhotographerButton.setVisibility(selectedPhotographerSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);

        selectedMakeupArtistLayout.setVisibility(selectedMakeupArtistSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
        selectedHairstylistLayout.setVisibility(selectedHairstylistSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
        selectedPhotographerLayout.setVisibility(selectedPhotographerSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);

        enableCommentsLayout.setVisibility(View.VISIBLE);
        postTitle.setVisibility(View.VISIBLE);

        locationEventSelectMode = false;
        EUIEventsTrackManager.getInstance().track("newPostLocationSelected", new String[]{"name", "type"}, new String[]{suggestion.getTitle(), type});
    }

    /**
     * Follows the same display steps as selectLocation. When the host is a RedCarpetBaseActivity,
     * it then checks the user's distance to the event using the event's radius and coordinates:
     * inside the area the in-app message is cleared, outside it a warning is shown.
     */
    public void selectEvent(ELocationEventModel event) {
        this.selectedEvent = event;
        searchLayout.setVisibility(View.GONE);
        this.eventsList.setVisibility(View.GONE);
        selectedEventSuggestionView.setObject(suggestion(event.getName(), event.getLocationName(), event.getLogo(), event));
        selectedEventSuggestionView.updateView();
        switchEventPlaceTabPanel.setVisibility(View.GONE);
        this.locationSelctionLayout.setVisibility(View.GONE);
        this.eventSelctionLayout.setVisibility(View.GONE);
        selectedEventLayout.setVisibility(View.VISIBLE);
        addLocationOrEventButton.setVisibility(View.GONE);
        setMakeupArtistButton.setVisibility(selectedMakeupArtistSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);
        setHairstylistButton.setVisibility(selectedHairstylistSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);
        setPhotographerButton.setVisibility(selectedPhotographerSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);

        selectedMakeupArtistLayout.setVisibility(selectedMakeupArtistSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
        selectedHairstylistLayout.setVisibility(selectedHairstylistSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
        selectedPhotographerLayout.setVisibility(selectedPhotographerSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);

        enableCommentsLayout.setVisibility(View.VISIBLE);
        postTitle.setVisibility(View.VISIBLE);

        locationEventSelectMode = false;
        EUIEventsTrackManager.getInstance().track("newPostEventSelected", new String[]{"key", "name"}, new String[]{event.getKey(), event.getName()});
        if (getActivity() instanceof RedCarpetBaseActivity) {
            if (RCLocationRegisterUtils.checkUserLocationProximity(getActivity(), this.selectedEvent.getRadius(), this.selectedEvent.getLatitude(), this.selectedEvent.getLongitude())) {
                ((RedCarpetBaseActivity) getActivity()).displayInAppMessage(null);
            } else {
                ((RedCarpetBaseActivity) getActivity()).displayInAppMessage(RCi18n.CONSTANTS.notInEventProximityMsg());
            }
        }
    }

    /**
     * Shows the event list again and clears the chosen event. The closing call to
     * setLocationEventSelectionMode(false) then hides the picker panels and selected rows and
     * brings back the add button and contributor rows.
     */
    private void reselectEvent() {
        this.eventsList.setVisibility(View.VISIBLE);
        selectedEventLayout.setVisibility(View.GONE);
        selectedEvent = null;
        searchLayout.setVisibility(View.VISIBLE);
        switchEventPlaceTabPanel.setVisibility(View.VISIBLE);
        this.locationSelctionLayout.setVisibility(View.GONE);
        this.eventSelctionLayout.setVisibility(View.VISIBLE);
        setLocationEventSelectionMode(false);
    }

    /**
     * Same as reselectEvent for places. It also empties the search text, which schedules a fresh
     * search through the watcher.
     */
    private void reselectLocation() {
        this.locationsList.setVisibility(View.VISIBLE);
        selectedLocationLayout.setVisibility(View.GONE);
        selectedLocation = null;
        searchLayout.setVisibility(View.VISIBLE);
        this.eventSelctionLayout.setVisibility(View.GONE);
        this.locationSelctionLayout.setVisibility(View.VISIBLE);
        setLocationEventSelectionMode(false);
        searchText.setText("");
    }

    public void setLocationEventSelectionMode(boolean enabled) {
        // When enabled, shows search on the places tab and hides the contributors, comments switch
        // and message field. When disabled, hides all pickers and selected rows and restores each
        // contributor from its chosen state. Selecting tab 0 fires onTabSelected only when the
        // events tab was current.
        locationEventSelectMode = enabled;
        searchLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        switchEventPlaceTabPanel.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (enabled) {
            switchEventPlaceTabPanel.getTabAt(0).select();
        }
        this.locationSelctionLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.eventSelctionLayout.setVisibility(View.GONE);
        this.selectedLocationLayout.setVisibility(View.GONE);
        this.selectedEventLayout.setVisibility(View.GONE);
        addLocationOrEventButton.setVisibility(enabled ? View.GONE : View.VISIBLE);
        if (enabled) {
            setMakeupArtistButton.setVisibility(View.GONE);
            setHairstylistButton.setVisibility(View.GONE);
            setPhotographerButton.setVisibility(View.GONE);

            selectedMakeupArtistLayout.setVisibility(View.GONE);
            selectedHairstylistLayout.setVisibility(View.GONE);
            selectedPhotographerLayout.setVisibility(View.GONE);

        } else {
            setMakeupArtistButton.setVisibility(selectedMakeupArtistSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);
            setHairstylistButton.setVisibility(selectedHairstylistSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);
            setPhotographerButton.setVisibility(selectedPhotographerSuggestionView.getObject() == null ? View.VISIBLE : View.GONE);

            selectedMakeupArtistLayout.setVisibility(selectedMakeupArtistSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
            selectedHairstylistLayout.setVisibility(selectedHairstylistSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
            selectedPhotographerLayout.setVisibility(selectedPhotographerSuggestionView.getObject() == null ? View.GONE : View.VISIBLE);
        }
        enableCommentsLayout.setVisibility(enabled ? View.GONE : View.VISIBLE);
        postTitle.setVisibility(enabled ? View.GONE : View.VISIBLE);
    }

    public boolean isLocationEventSelectMode() {
        return this.locationEventSelectMode;
    }

    /**
     * Places a tag in two layout passes. The view is added invisible with far negative margins so
     * it is measured off screen; then a one-shot layout listener reads its size, clamps the
     * position, makes it visible and registers it in textList. An item whose closet key is already
     * tagged is refused with a toast; keyless items may repeat.
     */
    private void addArticleOnImage(final EPhotoItemModel article, final boolean useDimensionMiddle) {
        if (article.getKey() != null) {
            for (TagViewModel tvm : textList) {
                if (article.getKey().equals(tvm.article.getKey())) {
                    EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.articleAlreadyAddedMsg());
                    return;
                }
            }
        }

        final ClosetTagView view = new ClosetTagView(getContext(), true);
        view.setItemCategory(article.getCategory().trim());
        view.setBrand(article.getBrand().trim());
        if (article.getKey() != null) {
            view.setFromCloset(true);
        } else {
            view.setFromCloset(false);
        }
        // Label order defaults to left to right. A stored "false" reverses it, and getPost writes
        // the current order back.
        boolean ltr = ParserUtils.toBoolean(article.getCustomDataMap().get("isOrderLtr"), true);
        if (!ltr) {
            view.reverse();
        }
        view.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams lp = LayoutParamsUtils.createWrapParams();
        newPostImageLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private boolean isDragging = false;

            @Override
            public void onGlobalLayout() {

                newPostImageLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int tvWidth = view.getWidth();
                int tvHeight = view.getHeight();
                final float x = article.getX();
                final float y = article.getY();
                // With useDimensionMiddle the point becomes the tag's centre; without it, the
                // point is the top-left corner.
                int finalY = (int) y - (useDimensionMiddle ? tvHeight / 2 : 0);
                int finalX = (int) x - (useDimensionMiddle ? tvWidth / 2 : 0);
                // Clamping keeps the tag at least 1 px from the left, inside the right edge, and
                // out of the reserved band at top and bottom. For example, a 1080 px wide layout,
                // a 300 px tag and a centred x of 1000 give 850; since 850 + 300 ≥ 1080, x becomes
                // 779.
                if (finalX < 1) {
                    finalX = 1;
                }
                float space04 = EAndroidUtils.convertDpToPixel(LOCATION_EVENT_Y_SPACE_DP, getContext());
                if (finalY < space04) {
                    finalY = (int) space04;
                }
                if (finalX + tvWidth >= newPostImageLayout.getWidth()) {
                    finalX = newPostImageLayout.getWidth() - tvWidth - 1;
                }
                if (finalY + tvHeight >= newPostImageLayout.getHeight() - space04) {
                    finalY = newPostImageLayout.getHeight() - tvHeight - (int) space04;
                }

                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
                lp.setMargins(finalX, finalY, 0, 0);

                view.requestLayout();

                view.setVisibility(View.VISIBLE);

                final TagViewModel tvm = new TagViewModel();
                tvm.view = view;
                tvm.article = article;
                tvm.viewParent = newPostImageLayout;
                // Positions are stored as fractions of the layout size in both the tag record and
                // the article, which is what updateView multiplies back. For example, 779 / 1080
                // is about 0.721.
                tvm.xRelative = (float) (finalX * 1.0 / (newPostImageLayout.getWidth()));
                tvm.yRelative = (float) (finalY * 1.0 / (newPostImageLayout.getHeight()));
                article.setXPercent(tvm.xRelative);
                article.setYPercent(tvm.yRelative);

                textList.add(tvm);

                view.setTag(tvm);

                view.setOnTouchListener(new View.OnTouchListener() {

                    // dX and dY hold the offset from the finger to the view's corner in screen
                    // coordinates, so the grab point stays under the finger while moving.
                    float dX, dY, lastDownX, lastDownY;

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {

                            case MotionEvent.ACTION_DOWN:
                                dX = v.getX() - event.getRawX();
                                dY = v.getY() - event.getRawY();

                                lastDownX = event.getRawX() + dX;
                                lastDownY = event.getRawY() + dY;
                                isDragging = false;
                                view.setEnableOrderReverse(false);
                                break;

                            case MotionEvent.ACTION_MOVE:
                                // Stops the parent from taking over the gesture while a tag is
                                // moved.
                                newPostImageLayout.requestDisallowInterceptTouchEvent(true);
                                float finalX = event.getRawX() + dX;
                                float finalY = event.getRawY() + dY;
                                // Moves under 10 px on both axes from the down point are not a
                                // drag. Returning false there lets the click open the item dialog,
                                // and the tag's order-reverse option is enabled only during such
                                // still touches.
                                if (Math.abs(finalX - lastDownX) < 10 && Math.abs(finalY - lastDownY) < 10) {
                                    isDragging = false;
                                    view.setEnableOrderReverse(true);
                                    return false;
                                }
                                view.setEnableOrderReverse(false);
                                isDragging = true;

                                int tvWidth = view.getWidth();
                                int tvHeight = view.getHeight();
                                if (finalX < 1) {
                                    finalX = 1;
                                }
                                float space = EAndroidUtils.convertDpToPixel(LOCATION_EVENT_Y_SPACE_DP, getContext());
                                if (finalY < space) {
                                    finalY = space;
                                }
                                if (finalX + tvWidth >= newPostImageLayout.getWidth()) {
                                    finalX = newPostImageLayout.getWidth() - tvWidth - 1;
                                }
                                if (finalY + tvHeight >= newPostImageLayout.getHeight() - space) {
                                    finalY = newPostImageLayout.getHeight() - tvHeight - space;
                                }

                                // A zero-length animation jumps the view to the clamped spot. The
                                // fractions are updated on every move, so getPost reads the latest
                                // position.
                                v.animate()
                                        .x(finalX)
                                        .y(finalY)
                                        .setDuration(0)
                                        .start();
                                tvm.xRelative = (float) (finalX * 1.0 / (newPostImageLayout.getWidth()));
                                tvm.yRelative = (float) (finalY * 1.0 / (newPostImageLayout.getHeight()));
                                article.setXPercent(tvm.xRelative);
                                article.setYPercent(tvm.yRelative);
                                return true;
                            default:
                                return false;
                        }
                        return false;
                    }
                });
                // A click right after a drag is ignored. The dialog receives the coordinates
                // captured when the tag was first placed.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isDragging) {
                            showArticleDialog(getActivity(), x, y, tvm);
                        }
                    }
                });
            }
        });

        view.setLayoutParams(lp);
        newPostImageLayout.addView(view);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Pushes the newly added view off screen until the layout listener places it.
        layoutParams.setMargins(-999, -999, 0, 0);
        view.requestLayout();

        int tvWidth = view.getWidth();
        int tvHeight = view.getHeight();


        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams2.setMargins(-999, -999, 0, 0);
        view.requestLayout();
    }

    /**
     * The URL doubles as the image view's tag, which getImagePathOrUrl reads back.
     */
    public void setImageUrl(String imgUrl) {
        this.imageView.setTag(imgUrl);
        EImageUtils.loadImage(getContext(), imageView, imgUrl);
    }

    public void setVideoUri(Uri uri) {
        this.videoUri=uri;
    }

    public Uri getVideoUri(){
        return videoUri;
    }

    public void setImageFilePath(String imgUrl) {
        // Shows a local file and keeps its path as the tag. 100 ms later it sets the manifest
        // width to 75% of the layout width, for example 1080 to 810. Any overlay and tag-an-item
        // button from the previous image are removed, and isDarkImage picks the button colours in
        // showTagAnItemButton.
        final Bitmap bitmap = BitmapFactory.decodeFile(imgUrl);
        this.imageView.setImageBitmap(bitmap);
        this.imageView.setTag(imgUrl);
        this.imageView.postDelayed(new Runnable() {
            @Override
            public void run() {
                manifestSelectorView.setManifestWidth((int) (newPostImageLayout.getWidth() * 0.75));
            }
        }, 100);
        if (this.currentManiffest != null) {
            this.removeManifestAndClear();
        }
        if (this.tagAnItemButton != null) {
            if (this.tagAnItemButton.getParent() != null) {
                ((ViewGroup) this.tagAnItemButton.getParent()).removeView(this.tagAnItemButton);
            }
        }
        isDarkImage = EImageUtils.checkBitmapIfDark(getContext(), bitmap, 0.55f);
    }

    public ImageView getImageView() {
        return this.imageView;
    }


    public Bitmap getImageWithManifest() {
        // Returns null when no manifest is placed. For the draw, only image views and the manifest
        // overlay stay visible. Afterwards only tag views are shown again, and the image layout's
        // visibility is restored.
        if (this.currentManiffest == null) {
            return null;
        }
        this.currentManiffest.setResizeEnabled(false);
        int vis = imageLayout.getVisibility();
        // hide everything except the image and the manifest while drawing
        for (int i = 0; i < newPostImageLayout.getChildCount(); i++) {
            View view1 = newPostImageLayout.getChildAt(i);
            boolean isManiffest = view1 instanceof DraggableView && ((DraggableView) view1).getObject() != null && ((DraggableView) view1).getObject() instanceof RCManifestModel;
            boolean isImage = view1 instanceof ImageView;
            view1.setVisibility(isManiffest || isImage ? View.VISIBLE : View.GONE);
        }

        imageLayout.setVisibility(View.VISIBLE);
        View content = newPostImageLayout;
        // The bitmap matches the layout size. For example, 1080 × 1080 in ARGB_8888 takes 1080 ×
        // 1080 × 4 bytes, about 4.7 MB.
        Bitmap b = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(b));

        for (int i = 0; i < newPostImageLayout.getChildCount(); i++) {
            View view1 = newPostImageLayout.getChildAt(i);
            if (view1 instanceof ClosetTagView) {
                view1.setVisibility(View.VISIBLE);
            }
        }
        imageLayout.setVisibility(vis);
        this.currentManiffest.setResizeEnabled(true);
        return b;
    }

    public String getImagePathOrUrl() {
        return (String) this.imageView.getTag();
    }

    public boolean isOutfit() {
        return outfit != null;
    }

    /**
     * Rebuilds the outfit's items from the tags in the order they were added, writing each tag's
     * label order into its article. The name comes from the edit field. An outfit must be set, as
     * isOutfit reports.
     */
    public EOutfitModel getOutfit() {
        List<EPhotoItemModel> articles = new LinkedList<>();
        for (TagViewModel tvm : textList) {
            tvm.article.addToCustomMap("isOrderLtr", "" + tvm.view.isOrderLtr());
            articles.add(tvm.article);
        }
        outfit.setItems(articles);
        outfit.setName(postUpdateTitle.getText().toString());
        return outfit;
    }

    public EPostPhotoModel getPost() {
        // Creates the post on first call, then always replaces its items with the current tags. A
        // post without a key takes the image path, place or event keys and names, the title and
        // the outfit flags. A post with a key only updates its title from the edit field.
        if (this.post == null) {
            this.post = new EPostPhotoModel();
        }
        List<EPhotoItemModel> articles = new LinkedList<>();
        for (TagViewModel tvm : textList) {
            tvm.article.addToCustomMap("isOrderLtr", "" + tvm.view.isOrderLtr());
            articles.add(tvm.article);
        }
        post.setPhotoItems(articles);

        if (this.post.getKey() == null) {
            post.setImageLink(this.getImagePathOrUrl());
            post.setEventKey(this.selectedEvent == null ? null : this.selectedEvent.getKey());
            post.setLocationKey(this.selectedLocation == null ? null : this.selectedLocation.getKey());
            String locationQuery = searchText.getText().toString();
            // Free search text becomes the location name only when neither a place nor an event is
            // chosen; a chosen place overrides it just below.
            if (!Utils.isEmpty(locationQuery) && this.selectedEvent == null && this.selectedLocation == null) {
                post.setLocationName(locationQuery);
            }
            post.setTitle(postTitle.getText().toString());

            if (this.selectedLocation != null) {
                post.setLocationName(this.selectedLocation.getName());
            }
            if (this.selectedEvent != null) {
                post.setEventName(this.selectedEvent.getName());
            }

            // Business posts take the title from the edit field instead of the message field.
            if (forBusiness) {
                post.setTitle(postUpdateTitle.getText().toString());
            }

            int minItems = ApplicationContext.getSettingValue("minOutfitItems", 2);
            int inClosetItems = 0;
            boolean allAdded = true;
            for (EPhotoItemModel photo : articles) {
                if (photo.getKey() != null) {
                    inClosetItems++;
                } else {
                    allAdded = false;
                }
            }
            // A post counts as an outfit on its own when every item comes from the closet and at
            // least minItems do. With the default of 2, three closet items give true, while three
            // closet items plus one free item give false. A ticked box also marks it, and the
            // outfit name is stored only when marked.
            boolean outfitEligible = inClosetItems >= minItems ? allAdded : false;
            boolean isOutfit = markAsOutfitCheck.isChecked() || outfitEligible;
            if (isOutfit) {
                post.addToCustomMap("outfitName", outfitNameText.getText().toString());
            }
            post.addToCustomMap("outfit", isOutfit + "");
        } else {
            post.setTitle(postUpdateTitle.getText().toString());
        }

        // Each chosen contributor yields both its key and a basic contact. Roles with no pick are
        // absent from both maps, which replace whatever the post held before.
        HashMap<String, String> taggedProfilesKeys = new HashMap<>();
        HashMap<String, EContactModel> taggedProfiles = new HashMap<>();
        ESuggestionModel hairstylist = selectedHairstylistSuggestionView.getObject();
        if (hairstylist != null) {
            taggedProfilesKeys.put("hairstylist", hairstylist.getReferenceKey());
            taggedProfiles.put("hairstylist", createBasicContactFromSuggestion(hairstylist));
        }
        ESuggestionModel makeupartist = selectedMakeupArtistSuggestionView.getObject();
        if (makeupartist != null) {
            taggedProfilesKeys.put("makeupartist", makeupartist.getReferenceKey());
            taggedProfiles.put("makeupartist", createBasicContactFromSuggestion(makeupartist));
        }
        ESuggestionModel photographer = selectedPhotographerSuggestionView.getObject();
        if (photographer != null) {
            taggedProfilesKeys.put("photographer", photographer.getReferenceKey());
            taggedProfiles.put("photographer", createBasicContactFromSuggestion(photographer));
        }

        post.setTaggedProfilesKeys(taggedProfilesKeys);
        post.setTaggedProfiles(taggedProfiles);
        post.addToCustomMap("commentsEnabled", ""+enableComments.isChecked());

        // In business mode a location user always gets the business key as location key,
        // overriding any chosen place, and the type is set to "news".
        if (forBusiness) {
            EContactModel contactModel = RedCarpetContext.get(getContext()).CurrentUser.contactModel;
            if (RCUser.isLocation(contactModel)) {
                post.setLocationKey(locationKey);
            }
            post.setType("news");
        }
        ELocationModel lm = selectedLocation;
        // inProximity is set only when a chosen app place lies within its radius of the user;
        // otherwise the entry is left untouched.
        if (lm != null && RCLocationRegisterUtils.checkUserLocationProximity(getActivity(), lm.getRadius(), lm.getLatitude(), lm.getLongitude())) {
            post.addToCustomMap("inProximity", "true");
        }

        if (currentManiffest != null) {
            post.addToCustomMap("manifestKey", currentManiffest.getObject().getKey());
        }

        return post;
    }

    /**
     * Builds a minimal contact from a picked suggestion. The key comes from the reference key, the
     * images are copied, and the shown name, which the select methods placed in the title, becomes
     * the company name.
     */
    private EContactModel createBasicContactFromSuggestion(ESuggestionModel suggestion) {
        EContactModel photographer = new EContactModel();
        photographer.setKey(suggestion.getReferenceKey());
        photographer.setImageLink(suggestion.getImageLink());
        photographer.setThumbImageLink(suggestion.getThumbImageLink());
        photographer.setCompanyName(suggestion.getTitle());
        return photographer;
    }

    private void loadCloset(final ESearchableSpinner spinnerClothes) {
        // Asks for up to 500 closet items and installs them in the given spinner. The callback
        // stops if the fragment lost its context while the request was pending.
        FilterModel closetFilter = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedAll", "Get user items", "0");
        closetFilter.setSize(500);
        EBaseAppContext.getDSEndpoint(getContext()).getEntities(closetFilter, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList value, String resultMessage) {
                if (getContext() == null) {
                    return;
                }
                List<EPhotoItemModel> extract = new Utils.ObjectListExtractor<EPhotoItemModel>().extract(value);
                EPhotoItemModel prompt = new EPhotoItemModel();
                prompt.setName("- Or select from closet - ");
                PostClosetItemAdapter customAdapter = new PostClosetItemAdapter(getContext(), R.layout.simple_text, extract.toArray(new EPhotoItemModel[]{}));
                spinnerClothes.setAdapter(customAdapter);
                spinnerClothes.setDialogItemsTextFormatter(new SearchableListDialog.DialogItemsTextFormatter() {
                    @Override
                    public String getText(Object item) {
                        // Dialog rows show the item name, and other objects fall back to toString.
                        return item instanceof EPhotoItemModel ? ((EPhotoItemModel) item).getName() : item.toString();
                    }
                });
            }
        });

    }

    private void showTagAnItemButton(final float x, final float y) {
        // Builds the floating "tag an item" button once and reuses it. A tap removes it and starts
        // adding a tag at the same point.
        if (tagAnItemButton == null) {
            tagAnItemButton = new IconText(getContext());
            tagAnItemButton.setLayoutParams(LayoutParamsUtils.createWrapParams());
            tagAnItemButton.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tagAnItemButton.getIconView().setImageResource(R.mipmap.ic_closet);
            tagAnItemButton.getIconView().setRotation(12);
            tagAnItemButton.setText(RCi18n.CONSTANTS.tagAnItem());
        }
        tagAnItemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tagAnItemButton.getLayoutParams();
                layoutParams.setMargins(-999, -999, 0, 0);
                if (tagAnItemButton.getParent() != null) {
                    ((ViewGroup) tagAnItemButton.getParent()).removeView(tagAnItemButton);
                }
                startAddItem(x, y);
            }
        });
        if (isDarkImage) {
            tagAnItemButton.setBackgroundResource(R.drawable.light_transparent_rounded_back);
            tagAnItemButton.getTextView().setTextColor(Color.parseColor("#292929"));
            tagAnItemButton.getIconView().setColorFilter(Color.parseColor("#292929"));
        } else {
            tagAnItemButton.setBackgroundResource(R.drawable.dark_grey_transparent_rounded_back);
            tagAnItemButton.getIconView().setColorFilter(Color.parseColor("#e2ffffff"));
            tagAnItemButton.getTextView().setTextColor(Color.WHITE);
        }
        int padding = (int) EAndroidUtils.convertDpToPixel(5, getContext());
        tagAnItemButton.setPadding(padding * 2, padding, padding * 2, padding);
        // When the button is already attached, it is only removed. Otherwise it is added hidden
        // and off screen and placed after its first layout, so consecutive calls alternate between
        // showing and removing it.
        if (tagAnItemButton.getParent() != null) {
            ((ViewGroup) tagAnItemButton.getParent()).removeView(tagAnItemButton);
        } else {
            tagAnItemButton.setVisibility(View.GONE);
            tagAnItemButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    tagAnItemButton.setVisibility(View.VISIBLE);
                    tagAnItemButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int tvWidth = tagAnItemButton.getWidth();
                    int tvHeight = tagAnItemButton.getHeight();
                    // Centres the button on the point and clamps it inside the layout. For
                    // example, a 200 × 60 button at (50, 500) starts at x -50, which is clamped to
                    // 1, and y 470.
                    int finalY = (int) (y - tvHeight / 2);
                    int finalX = (int) (x - tvWidth / 2);
                    if (finalY <= 0) {
                        finalY = 1;
                    }
                    if (finalX <= 0) {
                        finalX = 1;
                    }
                    if (finalX > newPostImageLayout.getWidth() - tvWidth) {
                        finalX = newPostImageLayout.getWidth() - tvWidth - 1;
                    }
                    if (finalY > newPostImageLayout.getHeight() - tvHeight) {
                        finalY = newPostImageLayout.getHeight() - tvHeight - 1;
                    }

                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tagAnItemButton.getLayoutParams();
                    lp.setMargins(finalX, finalY, 0, 0);

                    tagAnItemButton.requestLayout();
                }
            });
            tagAnItemButton.setVisibility(View.GONE);
            newPostImageLayout.addView(tagAnItemButton);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tagAnItemButton.getLayoutParams();
            layoutParams.setMargins(-999, -999, 0, 0);
        }
    }

    private void showArticleDialog(final Activity context, final float x, final float y, final TagViewModel tvm) {
        final EPhotoItemModel article;
        // A tag entry with an article means an existing tag; otherwise a fresh article is used.
        if ((tvm != null && tvm.article != null)) {
            article = tvm.article;
        } else {
            article = new EPhotoItemModel();
        }
        boolean isArticleTagged = tvm != null && tvm.article != null;


        // An untagged tap on an outfit, or by a business brand or reseller, goes straight to the
        // closet picker. Other business users get nothing, and everyone else gets the item form.
        if (!isArticleTagged && (outfit != null || (forBusiness && RCUser.isBrandOrReseller(RedCarpetContext.get(getContext()).CurrentUser.contactModel)))) {
            selectArticleFromCloset(x, y);
            return;
        } else if (!isArticleTagged && forBusiness) {
            return;
        }

        final View view = context.getLayoutInflater().inflate(R.layout.rc_article_form, null);

        View newItemView = view.findViewById(R.id.newItem);
        View fromClosetView = view.findViewById(R.id.fromCloset);
        TextView closetTextView = (TextView) view.findViewById(R.id.fromClosetLabel);
        closetTextView.setText(RCi18n.CONSTANTS.fromCloset());
        TextView newTextView = (TextView) view.findViewById(R.id.newLabel);
        newTextView.setText(Ei18n.CONSTANTS.New());
        TextView tagAnItemTitle = (TextView) view.findViewById(R.id.tagAnItemTitle);
        tagAnItemTitle.setText(RCi18n.CONSTANTS.itemDetails());

        final TextView categoryText = (TextView) view.findViewById(R.id.categoryText);
        final TextView brandText = (TextView) view.findViewById(R.id.brandText);
        final View inClosetLayout = view.findViewById(R.id.inClosetLayout);

        brandText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startBrandActivityByName(getContext(), article.getBrand());
            }
        });
        categoryText.setText(article.getCategory());
        brandText.setText(article.getBrand());
        // The closet row shows only for items with a closet key. The tap point is written to the
        // article now, so a new tag lands there.
        inClosetLayout.setVisibility(article.getKey() != null ? View.VISIBLE : View.GONE);
        article.setX(x);
        article.setY(y);
        final View itemTypeSelectionLayout = view.findViewById(R.id.itemTypeSelectionLayout);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setView(view)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        // For an existing tag, the negative button becomes a remove action that takes the view off
        // its parent and drops it from textList.
        if (isArticleTagged) {
            builder.setNegativeButton(RCi18n.CONSTANTS.removeItem(), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    tvm.viewParent.removeView(tvm.view);
                    textList.remove(tvm);
                }
            });
        }
        final AlertDialog alertDialog = builder.show();
        Button button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        button.setTextColor(this.getContext().getResources().getColor(R.color.grey));
        TextView title = (TextView) alertDialog.findViewById(android.R.id.title);
        if (title != null) {
            title.setGravity(Gravity.CENTER);
        }
        TextView alertTitle = (TextView) alertDialog.findViewById(R.id.alertTitle);
        if (alertTitle != null) {
            alertTitle.setGravity(Gravity.CENTER);
        }
        final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        final Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Both buttons start hidden. They appear when an existing tag is edited or when the user
        // picks a new item, and the type chooser is hidden at that point.
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        // Replacing the button's click listener also stops the automatic dismiss, so the dialog
        // closes only through the explicit dismiss below. On an existing tag it refreshes the
        // labels; on a new item it tracks the tag and places it centred on the tap point.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvm != null && tvm.article != null) {
                    tvm.view.setItemCategory(article.getCategory().trim());
                    tvm.view.setBrand(article.getBrand().trim());
                } else {
                    String postKey = post == null ? null : post.getKey();
                    EUIEventsTrackManager.getInstance().track("newPostTagAdded", new String[]{"brandName", "category", "postKey", "key"}, new String[]{article.getBrand(), article.getCategory(), postKey, article.getKey()});
                    addArticleOnImage(article, true);
                }
                alertDialog.dismiss();
            }
        });

        if (isArticleTagged) {
            if (article.getKey() != null) {
                itemTypeSelectionLayout.setVisibility(View.GONE);
                positiveButton.setVisibility(View.VISIBLE);
                negativeButton.setVisibility(View.VISIBLE);

                alertDialog.setTitle(article.getBrand() + " " + article.getCategory() + " " + Utils.createParanthesisString(article.getName()));
            } else {
                itemTypeSelectionLayout.setVisibility(View.GONE);
                positiveButton.setVisibility(View.VISIBLE);
                negativeButton.setVisibility(View.VISIBLE);
            }
        }

        newItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemTypeSelectionLayout.setVisibility(View.GONE);
                positiveButton.setVisibility(View.VISIBLE);
                negativeButton.setVisibility(View.VISIBLE);
            }
        });

        fromClosetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the closet opens.
                alertDialog.dismiss();
                selectArticleFromCloset(x, y);
            }
        });
    }

    public void selectArticleFromCloset(final float x, final float y) {
        // Opens the closet as a picker, passing the tap point as X and Y along with the current
        // user. The result reaches the host activity under REQUEST_SELECT_FROM_CLOSET, and
        // putTagFromCloset is the entry point for placing the chosen item.
        Intent intent = new Intent(getContext(), ClosetActivity.class);
        intent.putExtra("ClosetActivity.useAsSelector", true);
        intent.putExtra("X", x);
        intent.putExtra("Y", y);
        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", RCi18n.CONSTANTS.tagAnItem());
        intent.putExtra("ENTITY_VIEW_EXTRA", RedCarpetContext.get(getContext()).CurrentUser);
        getActivity().startActivityForResult(intent, RCActivityResultConstants.REQUEST_SELECT_FROM_CLOSET);
    }

    public void startAddItem(float x, float y) {
        // Coordinates are truncated to whole pixels before being passed on.
        RCUtils.startChooseTagItemActivity(getActivity(), (int) x, (int) y, 9);
    }

    public void putTagFromCloset(EPhotoItemModel item){
        // Tracks the new tag with the post key when one exists, then places it with the item's own
        // x and y as its top-left corner.
        EPostPhotoModel post = this.post;
        String postKey = post == null?null:post.getKey();
        EUIEventsTrackManager.getInstance().track("newPostTagAdded", new String[]{"brandName", "category", "postKey", "key"}, new String[]{item.getBrand(), item.getCategory(), postKey, item.getKey()});
        addArticleOnImage(item, false);
    }
}
