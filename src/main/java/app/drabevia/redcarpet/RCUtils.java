/*
 * Central static helper for the app's screens and shared actions. Most methods build an Intent
 * with a common set of extra keys and start the matching screen, sometimes for a result. The
 * extras carry either a model object or its key, a server filter method with its parameter, and an
 * initial action bar title. Other methods run server actions through the datasource endpoint and
 * report back through NAsyncCallback; they also build share links and map or place URLs from app
 * settings, and assemble the More menu. Three static fields hold state: allBrands caches brand
 * names, moreMenuItems caches the built menu, and showingLocationWarning keeps one location dialog
 * at a time. Launchers that open a swipeable viewer pass a window of neighbouring items from
 * substringAround rather than the whole list.
 */
package app.drabevia.redcarpet;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.drabevia.platform.generic.server.core.advanced.api.gson.StringResponse;
import app.drabevia.redcarpet.activities.BrandViewActivity;
import app.drabevia.redcarpet.activities.BrandsListActivity;
import app.drabevia.redcarpet.activities.ChatActivity;
import app.drabevia.redcarpet.activities.ChatRoomsActivity;
import app.drabevia.redcarpet.activities.ChooseTagItemActivity;
import app.drabevia.redcarpet.activities.ClosetActivity;
import app.drabevia.redcarpet.activities.ClosetItemViewActivity;
import app.drabevia.redcarpet.activities.CommentsActivity;
import app.drabevia.redcarpet.activities.ContactGroupViewActivity;
import app.drabevia.redcarpet.activities.ContactsActivity;
import app.drabevia.redcarpet.activities.CoverItemViewActivity;
import app.drabevia.redcarpet.activities.CoverPreviewActivity;
import app.drabevia.redcarpet.activities.EditBrandActivity;
import app.drabevia.redcarpet.activities.EditContactGroupActivity;
import app.drabevia.redcarpet.activities.EditLocationActivity;
import app.drabevia.redcarpet.activities.EditProfileActivity;
import app.drabevia.redcarpet.activities.EventChatStatusActivity;
import app.drabevia.redcarpet.activities.EventListActivity;
import app.drabevia.redcarpet.activities.EventViewActivity;
import app.drabevia.redcarpet.activities.GalleryFolderActivity;
import app.drabevia.redcarpet.activities.GiveFeedbackPostActivity;
import app.drabevia.redcarpet.activities.HelpActivity;
import app.drabevia.redcarpet.activities.LocationMapActivity;
import app.drabevia.redcarpet.activities.LocationViewActivity;
import app.drabevia.redcarpet.activities.LocationsListActivity;
import app.drabevia.redcarpet.activities.ManifestItemViewActivity;
import app.drabevia.redcarpet.activities.MoreItemsReorderActivity;
import app.drabevia.redcarpet.activities.NewEventActivity;
import app.drabevia.redcarpet.activities.NewPostActivity;
import app.drabevia.redcarpet.activities.NewTicketActivity;
import app.drabevia.redcarpet.activities.OutfitViewActivity;
import app.drabevia.redcarpet.activities.PostViewActivity;
import app.drabevia.redcarpet.activities.ProfileViewActivity;
import app.drabevia.redcarpet.activities.ProfilesActivity;
import app.drabevia.redcarpet.activities.RCCreditsActivity;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.activities.RCSearchSuggestionsActivity;
import app.drabevia.redcarpet.activities.RCSettingsActivity;
import app.drabevia.redcarpet.activities.RCSimpleWebViewActivity;
import app.drabevia.redcarpet.activities.RCUserLevelActivity;
import app.drabevia.redcarpet.activities.RatingsActivity;
import app.drabevia.redcarpet.activities.RedCarpetBaseViewActivity;
import app.drabevia.redcarpet.activities.SendRCCToUserActivity;
import app.drabevia.redcarpet.activities.ShareGoingToActivity;
import app.drabevia.redcarpet.activities.SponsorsActivity;
import app.drabevia.redcarpet.activities.StarPostActivity;
import app.drabevia.redcarpet.activities.StoreActivity;
import app.drabevia.redcarpet.activities.TipsActivity;
import app.drabevia.redcarpet.activities.UserGalleryActivity;
import app.drabevia.redcarpet.activities.ViewImageFullActivity;
import app.drabevia.redcarpet.activities.ViewRatedbyActivity;
import app.drabevia.redcarpet.activities.ViewVideoActivity;
import app.drabevia.redcarpet.activities.WallActivity;
import app.drabevia.redcarpet.activities.shoppingcart.ShoppingCartActivity;
import app.drabevia.redcarpet.activities.walkthrough.RCDiscoverFriendsActivity;
import app.drabevia.redcarpet.activities.walkthrough.RCInviteFriendsActivity;
import app.drabevia.redcarpet.activities.walkthrough.RCWalkthroughActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActionItem;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCRoleData;
import app.drabevia.redcarpet.model.RCUser;
import app.drabevia.redcarpet.views.RCMoreMenuItem;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.BrowserHistoryUtils;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.datasource.MobileDatasourceConstants;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ro.alvatra.androidlib.Dimension;
import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.ERapidFloatingActionButton;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.base.PhoneSmsVerificationActivity;
import ro.alvatra.androidlib.base.SuggestionStore;
import ro.alvatra.androidlib.base.onboarding.OnboardingViewActivity;
import ro.alvatra.androidlib.i18n.Ei18n;

/**
 * Every member is static and no instance is created here, so the fields below hold process-wide
 * state that lasts as long as the app process.
 */
public class RCUtils {

    public static final String SHOW_RATE_APP_TIME = "showRateAppTime13";
    /**
     * Sorted, de-duplicated brand names filled by joinAllBrands. It stays null until the first
     * update with suggestions, and once set every later joinAllBrands call answers from it without
     * asking the suggestion store again.
     */
    private static LinkedList<String> allBrands;
    /**
     * Cache filled by createMoreMenuItemsList on its first build and returned by it afterwards.
     * createMoreMenuPreferenceList replaces it with a reordered list. Its contents reflect the
     * user who was current at the first build until something sets this field back to null.
     */
    public static List<RCMoreMenuItem> moreMenuItems;
    private static boolean didShowLocationWarning;
    /**
     * True while the dialog from checkLocationEnabled is on screen. Either of its buttons clears
     * it, and since the dialog is not cancelable nothing else does. Repeated checks skip showing a
     * second dialog while it is set.
     */
    public static boolean showingLocationWarning;

    /**
     * Adds key at most once and returns the list it used. When list is null a new LinkedList is
     * created, so callers passing null must keep the return value. Examples: (k, null) gives [k];
     * ("a", [a]) returns [a] unchanged.
     */
    public static List<String> addToListIfNeeded(String key, List<String> list) {
        if (list == null) {
            list = new LinkedList<String>();
        }

        // contains compares with equals, so an equal string already present is not added again; a
        // null key can be added once.
        if (!list.contains(key)) {
            list.add(key);
        }

        return list;
    }

    /**
     * Null-safe; List.remove(Object) drops only the first equal element, which is the only one for
     * lists built through addToListIfNeeded.
     */
    public static void removeFromList(String key, List<String> list) {
        if (list != null) {
            list.remove(key);
        }
    }

    /**
     * Compares the current user's key with the given user's key by equals. Both users must be
     * non-null and the current user's key must be set, or this throws.
     */
    public static boolean isCurrentUser(Context context, RCUser user) {
        return RedCarpetContext.get(context).CurrentUser.getKey().equals(user.getKey());
    }

    /**
     * Looks up a mipmap by the name from getClosetTagImageString. Android resource lookups give 0
     * when no such resource exists; in that case the generic other-clothes tag icon is used, so
     * the result is never 0 as long as that icon exists.
     */
    public static int getClosetTagImageRes(Context context, String tagName) {
        int resId = EAndroidUtils.getResourceId(context, RCUtils.getClosetTagImageString(tagName), "mipmap");

        if (resId == 0) {
            resId = EAndroidUtils.getResourceId(context, "ic_tag_clothes_other_white", "mipmap");
        }

        return resId;
    }

    /**
     * Builds a resource-style name: null becomes empty, outer spaces are trimmed, dashes and inner
     * spaces become underscores, then everything is lower-cased. For example " T-Shirt Blue "
     * gives "ic_tag_t_shirt_blue", and null gives just "ic_tag_".
     */
    public static String getClosetTagImageString(String tagName) {
        return "ic_tag_" + (tagName == null ? "" : tagName).trim().replaceAll("-", "_").replaceAll(" ", "_").toLowerCase();
    }

    /**
     * Static map image URL centred on the point at zoom 13 and 900x300 size, with one blue marker
     * labelled E on the same point. %7C is the percent-encoded pipe that separates marker options.
     * The key comes from the staticMapsApiKey setting and is empty when unset. context is not
     * read.
     */
    public static String generateStaticMapUrl(Context context, double lat, double lng) {
        return "https://maps.googleapis.com/maps/api/staticmap?center=" + lat + "," + lng + "&zoom=13&size=900x300&maptype=roadmap&markers=color:blue%7Clabel:E%7C" + lat + "," + lng + "&key=" + ApplicationContext.getSettingValue("staticMapsApiKey", "");
    }

    /**
     * Multi-marker variant at zoom 12. The base ends with "&" and each marker appends its own
     * "markers=" part ending in "&", so the URL always ends with "&". An empty list gives a map
     * with no markers; a null list throws when iterated.
     */
    public static String generateStaticMapUrl(Context context, double lat, double lng, List<StaticMapMarker> markers) {
        String url = "https://maps.googleapis.com/maps/api/staticmap?center=" + lat + ",%20" + lng + "&zoom=12" + "&size=900x300&maptype=roadmap&key=" + ApplicationContext.getSettingValue("staticMapsApiKey", "") + "&";
        for (StaticMapMarker marker : markers) {
            url += "markers=color:" + marker.color + "%7Clabel:" + marker.label + "%7C" + marker.lat + ",%20" + marker.lng + "&";
        }

        return url;
    }

    /**
     * Plain holder read by the multi-marker generateStaticMapUrl. color and label are concatenated
     * into the URL without encoding, so they must already be URL-safe.
     */
    public static class StaticMapMarker {

        public String color, label, key;
        public double lat, lng;

    }

    /**
     * Opens the own profile with no cover preview, no initial title, and no automatic start of
     * profile editing.
     */
    public static void startMyProfileActivity(Activity context) {
        startMyProfileActivity(context, null, null, false);
    }

    /**
     * Accounts with a clientKey open their place page or their brand page instead of a profile. In
     * that branch previewCoverKey, initialTitle and startEditProfile are not passed on. Users
     * without a clientKey open ProfileViewActivity by their own key with all three extras.
     */
    public static void startMyProfileActivity(Activity context, String previewCoverKey, String initialTitle, boolean startEditProfile) {
        RCUser User = RedCarpetContext.get(context).CurrentUser;

        if (!Utils.isEmpty(User.clientKey)) {
            if (RCUser.isLocation(User.contactModel)) {
                RCUtils.startLocationViewActivity(context, User.clientKey);
            } else {
                RCUtils.startBrandViewActivity(context, User.clientKey);
            }
        } else {
            Intent intent = new Intent(context, ProfileViewActivity.class);
            intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", RedCarpetContext.getCurrentUser().getKey());
            intent.putExtra("EXTRA_PREVIEW_COVER_KEY", previewCoverKey);
            intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialTitle);
            intent.putExtra("startEditProfile", startEditProfile);
            context.startActivity(intent);
        }
    }

    /**
     * Passes the whole entity under ENTITY_VIEW_EXTRA. The other overload passes only keys, so the
     * comments screen must load the item itself.
     */
    public static void startCommentsActivity(Context context, ObjectModel entity, String initialTitle, String initialSubtitle) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", entity);
        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialTitle);
        intent.putExtra("biz.talrenor.eps.InitialActionBarSubtitle", initialSubtitle);
        context.startActivity(intent);
    }

    /**
     * classOverride names the model class the key belongs to, since a bare key carries no type.
     * parentCommentKey is sent alongside so the screen can target one comment's replies.
     */
    public static void startCommentsActivity(Context context, String commentItemKey, String parentCommentKey, String classOverride) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", commentItemKey);
        intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", classOverride);
        intent.putExtra("REQUEST_EXTRA_PARENT_COMMENT_KEY", parentCommentKey);
        context.startActivity(intent);
    }

    /**
     * Sends the tapped photo plus at most 15 neighbours on each side of it, taken by
     * substringAround. The Intent therefore carries a bounded list even when the feed is long.
     */
    public static void startFullImageView(Context context, EPostPhotoModel item, List<EPostPhotoModel> others) {
        Intent intent = new Intent(context, ViewImageFullActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", substringAround(item, others, 15));
        context.startActivity(intent);
    }

    /**
     * Wraps a bare image link in a temporary photo model whose key and image are both the link.
     * The full-screen viewer then gets the same two extras as for a real post, with a one-element
     * list.
     */
    public static void startFullImageView(Context context, String imageLink) {
        EPostPhotoModel item = new EPostPhotoModel();
        item.setImageLink(imageLink);
        item.setKey(imageLink);
        item.setTitle("");

        Intent intent = new Intent(context, ViewImageFullActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", new LinkedList(Utils.createList(item)));
        context.startActivity(intent);
    }

    /**
     * The list screen receives a server query as a filter method name plus a parameter string. The
     * locations, contacts and gallery launchers below use the same pair of extras.
     */
    public static void startEventListActivity(Context context, String filterMethod, String filterParameter, String initialTitle, String initialSubtitle) {
        Intent intent = new Intent(context, EventListActivity.class);
        intent.putExtra("REQUEST_ENTITY_FILTER_METHOD", filterMethod);
        intent.putExtra("REQUEST_ENTITY_FILTER_PARAMETER", filterParameter);

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialTitle);
        intent.putExtra("biz.talrenor.eps.InitialActionBarSubtitle", initialSubtitle);

        context.startActivity(intent);
    }

    public static void startEventListActivity(Context context) {
        Intent intent = new Intent(context, EventListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same extra layout as the filtered startEventListActivity, sent to the locations list
     * instead.
     */
    public static void startLocationsListActivity(Context context, String filterMethod, String filterParameter, String initialTitle, String initialSubtitle) {
        Intent intent = new Intent(context, LocationsListActivity.class);
        intent.putExtra("REQUEST_ENTITY_FILTER_METHOD", filterMethod);
        intent.putExtra("REQUEST_ENTITY_FILTER_PARAMETER", filterParameter);

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialTitle);
        intent.putExtra("biz.talrenor.eps.InitialActionBarSubtitle", initialSubtitle);

        context.startActivity(intent);
    }

    /**
     * Sends the event under ENTITY_VIEW_EXTRA so the chat status screen has the event at hand.
     */
    public static void startEventChatStatusActivity(Context context, ELocationEventModel item) {
        Intent intent = new Intent(context, EventChatStatusActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        context.startActivity(intent);
    }

    /**
     * Map launched for one event; the overloads below do the same for a place, with extra options.
     */
    public static void startMapActivity(Context context, ELocationEventModel event) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", event);
        context.startActivity(intent);
    }

    /**
     * Post editing and outfit editing both open NewPostActivity with the model under the same
     * ENTITY_VIEW_EXTRA key. The screen receives no other hint of which kind it was given.
     */
    public static void startEditPostActivity(Activity context, EPostPhotoModel item) {
        Intent intent = new Intent(context, NewPostActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        context.startActivity(intent);
    }

    public static void startEditOutfitActivity(Context context, EOutfitModel item) {
        Intent intent = new Intent(context, NewPostActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        context.startActivity(intent);
    }

    /**
     * RatingsActivity accepts either an event or a place under the same extra key; the overload is
     * chosen by the static type of the argument.
     */
    public static void startRatingsActivity(Context context, ELocationEventModel event) {
        Intent intent = new Intent(context, RatingsActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", event);
        context.startActivity(intent);
    }

    public static void startRatingsActivity(Context context, ELocationModel event) {
        Intent intent = new Intent(context, RatingsActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", event);
        context.startActivity(intent);
    }

    public static void startClosetActivity(Context context, RCUser forUser, String initialTitle, String initialSubtitle) {
        Intent intent = new Intent(context, ClosetActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", forUser);

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialTitle);
        intent.putExtra("biz.talrenor.eps.InitialActionBarSubtitle", initialSubtitle);

        context.startActivity(intent);
    }

    /**
     * Same as the four-argument closet launcher, plus an initial search text.
     */
    public static void startClosetActivity(Context context, RCUser forUser, String initialTitle, String initialSubtitle, String initialSearchText) {
        Intent intent = new Intent(context, ClosetActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", forUser);

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialTitle);
        intent.putExtra("biz.talrenor.eps.InitialActionBarSubtitle", initialSubtitle);
        intent.putExtra("biz.talrenor.eps.InitialSearchText", initialSearchText);

        context.startActivity(intent);
    }

    /**
     * A brand's closet passes the EBrandModel under the same extra key that user closets use for
     * an RCUser.
     */
    public static void startClosetActivity(Context context, EBrandModel forBrand) {
        Intent intent = new Intent(context, ClosetActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", forBrand);

        context.startActivity(intent);
    }

    public static void startStarPostActivity(Context context, EPostPhotoModel post) {
        Intent intent = new Intent(context, StarPostActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", post);

        context.startActivity(intent);
    }

    public static void startMapActivity(Context context, ELocationModel location) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", location);
        context.startActivity(intent);
    }

    /**
     * Opens the map in pick mode with CHOOSE_ON_MAP_EXTRA set to true. The chosen result returns
     * to the caller's onActivityResult under RCActivityResultConstants.PICK.
     */
    public static void startChooseOnMapActivity(Activity context, ELocationModel location) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", location);
        intent.putExtra("CHOOSE_ON_MAP_EXTRA", true);
        context.startActivityForResult(intent, RCActivityResultConstants.PICK);
    }

    /**
     * The collection is copied into a LinkedList so it can travel as a Serializable extra. A null
     * collection makes the LinkedList constructor throw.
     */
    public static void startMapActivity(Context context, ELocationModel location, Collection<String> image_return) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", location);
        intent.putExtra("REQUEST_ENTITY_KEY_LIST_EXTRA", new LinkedList(image_return));

        context.startActivity(intent);
    }

    public static void startMapActivity(Context context, ELocationModel location, String filterMethod) {
        Intent intent = new Intent(context, LocationMapActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", location);
        intent.putExtra("REQUEST_ENTITY_FILTER_METHOD", filterMethod);

        context.startActivity(intent);
    }

    public static void startNewTicketActivity(Context context) {
        Intent intent = new Intent(context, NewTicketActivity.class);
        context.startActivity(intent);
    }

    public static void startChatRoomsActivity(Context context) {
        Intent intent = new Intent(context, ChatRoomsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The text goes under SHARE_TEXT_EXTRA, the same key that startChatActivity uses for a message
     * draft.
     */
    public static void startChatRoomsWithShareActivity(Context context, String shareText) {
        Intent intent = new Intent(context, ChatRoomsActivity.class);
        intent.putExtra("SHARE_TEXT_EXTRA", shareText);
        context.startActivity(intent);
    }

    /**
     * Uses the key of the contact who shared the post when set, otherwise the author's key; when
     * both are null nothing happens. If the calling profile screen already shows that user it
     * returns early. Otherwise it fetches the contact asynchronously and opens the profile only
     * from the success callback.
     */
    public static void startUserProfileActivity(final Activity context, EPostPhotoModel item) {
        String userKey = item.getSharedByContactKey();

        if (userKey == null) {
            userKey = item.getContactKey();
        }

        if (userKey != null) {

            // Compares with the user the calling ProfileViewActivity already shows, so tapping
            // that user does not stack the same profile on top of itself.
            if (context instanceof ProfileViewActivity && userKey.equals(((ProfileViewActivity) context).getUser_2().contactModel.getKey())) {
                return;
            }

            // No onFailure override is given, so a failed fetch opens no screen here; only the
            // default NAsyncCallback failure handling runs.
            EBaseAppContext.getDSEndpoint(context).getEntityObject(EContactModel.class.getName(), userKey, null, new NAsyncCallback<EContactModel>() {
                @Override
                public void onSuccess(EContactModel contact, String _requestKey) {
                    RCUser user = new RCUser(contact);
                    Intent intent = new Intent(context, ProfileViewActivity.class);
                    intent.putExtra("ENTITY_VIEW_EXTRA", user);
                    context.startActivity(intent);
                }
            });

        }
    }

    /**
     * Contacts whose custom data holds a clientIdentifier open the place or brand page for that
     * identifier. All others go to the user profile. The user branch casts context to Activity, so
     * callers must pass an Activity whenever the identifier is empty.
     */
    public static void startProfileActivity(Context context, EContactModel item) {
        String clientIdentifier = item.getCustomDataMap().get("clientIdentifier");

        if (Utils.isEmpty(clientIdentifier)) {
            // item is an EContactModel, so overload resolution picks the (Context, EContactModel)
            // variant below. The cast only narrows the context type and does not change which
            // method runs.
            startUserProfileActivity((Activity) context, item);
        } else {
            if (RCUser.isLocation(item)) {
                RCUtils.startLocationViewActivity(context, clientIdentifier);
            } else {
                RCUtils.startBrandViewActivity(context, clientIdentifier);
            }
        }
    }

    /**
     * Wraps the contact in an RCUser and passes it whole, so the profile screen needs no fetch. It
     * has the same early return as the other profile launchers when that contact is already shown.
     * user must be non-null.
     */
    public static void startUserProfileActivity(Context context, EContactModel user) {

        if (context instanceof ProfileViewActivity && user.getKey().equals(((ProfileViewActivity) context).getUser_2().contactModel.getKey())) {
            return;
        }

        RCUser item = new RCUser(user);
        Intent intent = new Intent(context, ProfileViewActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        context.startActivity(intent);
    }

    /**
     * userKey is dereferenced only when context is a ProfileViewActivity. From any other context a
     * null key opens the profile screen without a key extra.
     */
    public static void startUserProfileActivity(Context context, String userKey) {
        if (context instanceof ProfileViewActivity && userKey.equals(((ProfileViewActivity) context).getUser_2().contactModel.getKey())) {
            return;
        }

        Intent intent = new Intent(context, ProfileViewActivity.class);

        if (userKey != null) {
            intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", userKey);
        }

        context.startActivity(intent);
    }

    /**
     * The contact is sent both alone and as a one-element list, together with its class name as
     * the class override. A forResult below zero starts a plain activity; zero or more is used as
     * the request code.
     */
    public static void startChatActivity(Activity context, EContactModel user, EChatRoomModel chatRoom, String chatMessageDraft, int forResult) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", user);
        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", new LinkedList(Utils.createList(user)));
        intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", user.getClass().getName());
        intent.putExtra("CHAT_ROOM_EXTRA", chatRoom);
        intent.putExtra("SHARE_TEXT_EXTRA", chatMessageDraft);

        if (forResult < 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, forResult);
        }
    }

    /**
     * Event group chat uses the same extras with the event in place of a contact. It always starts
     * without a result code.
     */
    public static void startChatActivity(Context context, ELocationEventModel group, EChatRoomModel chatRoom, String chatMessageDraft) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", group);
        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", new LinkedList(Utils.createList(group)));
        intent.putExtra("REQUEST_ENTITY_CLASS_OVERRIDE_EXTRA", group.getClass().getName());
        intent.putExtra("CHAT_ROOM_EXTRA", chatRoom);
        intent.putExtra("SHARE_TEXT_EXTRA", chatMessageDraft);

        context.startActivity(intent);
    }

    /**
     * Key-only variant: the chat screen must resolve the key itself. Unlike the model-based
     * overloads, no class override is sent.
     */
    public static void startChatActivity(Activity context, String key, EChatRoomModel chatRoom, String chatMessageDraft, int forResult) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", key);

        intent.putExtra("CHAT_ROOM_EXTRA", chatRoom);
        intent.putExtra("SHARE_TEXT_EXTRA", chatMessageDraft);

        if (forResult < 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, forResult);
        }
    }

    /**
     * Sends a full copy of others rather than a window. It always starts for a result under
     * RCActivityResultConstants.DELETE_ENTITY.
     */
    public static void startEventViewActivity(Activity context, ELocationEventModel item, List<ELocationEventModel> others) {
        Intent intent = new Intent(context, EventViewActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", new LinkedList(others));
        context.startActivityForResult(intent, RCActivityResultConstants.DELETE_ENTITY);
    }

    /**
     * Sends a window of up to 25 items on each side of item. As in startChatActivity, only a
     * negative forResult means no result is expected.
     */
    public static void startPostViewActivity(Activity context, EPostPhotoModel item, List<EPostPhotoModel> others, int forResult) {
        Intent intent = new Intent(context, PostViewActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", substringAround(item, others, 25));

        if (forResult < 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, forResult);
        }
    }

    /**
     * Opens the post screen by key; startPostItemViewActivity below builds the identical Intent.
     */
    public static void startPostViewActivity(Context context, String key) {
        Intent intent = new Intent(context, PostViewActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", key);
        context.startActivity(intent);
    }

    public static void startPostItemViewActivity(Context context, String key) {
        Intent intent = new Intent(context, PostViewActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", key);
        context.startActivity(intent);
    }

    /**
     * Packs the keys into a StringResponse string tagged with the contact class name. That string
     * becomes the filter parameter for the server's getAllByKeys method, so the contacts screen
     * lists exactly those contacts.
     */
    public static void startContactsViewActivity(Context context, String title, final List<String> contactKeys) {
        Intent intent = new Intent(context, ContactsActivity.class);

        String keys = StringResponse.toStringResponse(contactKeys, EContactModel.class.getName()).string;

        intent.putExtra("REQUEST_ENTITY_FILTER_PARAMETER", keys);
        intent.putExtra("REQUEST_ENTITY_FILTER_METHOD", "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getAllByKeys");

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", title);
        context.startActivity(intent);
    }

    public static void startContactsViewActivity(Context context, String title, String subtitle, String filterMethod, String filterParameter) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("REQUEST_ENTITY_FILTER_PARAMETER", filterParameter);
        intent.putExtra("REQUEST_ENTITY_FILTER_METHOD", filterMethod);

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", title);
        intent.putExtra("biz.talrenor.eps.InitialActionBarSubtitle", subtitle);
        context.startActivity(intent);
    }

    /**
     * The rated-by list is filtered by the post's key through
     * MobileDatasourceConstants.POST_RATED_BY. The post itself is also sent, and the title is the
     * translated stars label.
     */
    public static void startPostRatedByActivity(Context context, EPostPhotoModel post) {
        Intent intent = new Intent(context, ViewRatedbyActivity.class);
        intent.putExtra("REQUEST_ENTITY_FILTER_PARAMETER", post.getKey());
        intent.putExtra("REQUEST_ENTITY_FILTER_METHOD", MobileDatasourceConstants.POST_RATED_BY);

        intent.putExtra("ENTITY_VIEW_EXTRA", post);
        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", RCi18n.CONSTANTS.stars());
        context.startActivity(intent);
    }

    /**
     * REQUEST_SELECT_CONTACT_FOR_ACTION is both put as the requestCode extra and used as the
     * actual request code, so the selection returns under it. The title and the preselected keys
     * are added only when they are non-null.
     */
    public static void startSelectContactActivity(Activity context, boolean onlyFollowedContacts, String initialActionBarTitle, LinkedList<String> initialSelectedKeys) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("requestCode", RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION);
        intent.putExtra("followersOnly", onlyFollowedContacts);

        if (initialActionBarTitle != null) {
            intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialActionBarTitle);
        }

        if (initialSelectedKeys != null) {
            intent.putExtra("FROM_SELECTED_KEYS_EXTRA", initialSelectedKeys);
        }

        context.startActivityForResult(intent, RCActivityResultConstants.REQUEST_SELECT_CONTACT_FOR_ACTION);
    }

    /**
     * Group variant of the selector, using REQUEST_SELECT_GROUP_FOR_ACTION in both places and a
     * fixed add-group title.
     */
    public static void startSelectGroupActivity(Activity context, LinkedList<String> initialSelectedKeys) {
        Intent intent = new Intent(context, ContactsActivity.class);
        intent.putExtra("requestCode", RCActivityResultConstants.REQUEST_SELECT_GROUP_FOR_ACTION);

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", RCi18n.CONSTANTS.addGroup());

        if (initialSelectedKeys != null) {
            intent.putExtra("FROM_SELECTED_KEYS_EXTRA", initialSelectedKeys);
        }

        context.startActivityForResult(intent, RCActivityResultConstants.REQUEST_SELECT_GROUP_FOR_ACTION);
    }

    /**
     * An item that has a key is sent by key only; the object itself is sent only when the key is
     * null. Here a forResult of zero or less starts without a result, while the chat and post
     * launchers treat only negative values that way.
     */
    public static void startClosetItemViewActivity(Activity context, boolean showClosetButtonVisible, int forResult, EPhotoItemModel item, List<EPhotoItemModel> others) {
        Intent intent = new Intent(context, ClosetItemViewActivity.class);

        if (item.getKey() != null) {
            intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", item.getKey());
        } else {
            intent.putExtra("ENTITY_VIEW_EXTRA", item);
        }

        intent.putExtra("SHOW_CLOSET_BUTTON", showClosetButtonVisible);
        if (forResult <= 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, forResult);
        }
    }

    public static void startClosetItemViewActivity(Context context, String key) {
        Intent intent = new Intent(context, ClosetItemViewActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", key);
        context.startActivity(intent);
    }

    /**
     * Makes the same key-or-object choice as the Activity overload, but never asks for a result.
     */
    public static void startClosetItemViewActivity(Context context, EPhotoItemModel item) {
        if (item.getKey() != null) {
            startClosetItemViewActivity(context, item.getKey());
        } else {
            Intent intent = new Intent(context, ClosetItemViewActivity.class);
            intent.putExtra("ENTITY_VIEW_EXTRA", item);
            context.startActivity(intent);
        }
    }

    /**
     * Returns early when the calling EventViewActivity already shows the event with this key; item
     * must be non-null for that comparison. Otherwise it waits for a DELETE_ENTITY result.
     */
    public static void startEventViewActivity(Activity context, String item) {
        if (context instanceof EventViewActivity && item.equals(((EventViewActivity) context).getCurrentObject().getKey())) {
            return;
        }
        Intent intent = new Intent(context, EventViewActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", item);
        context.startActivityForResult(intent, RCActivityResultConstants.DELETE_ENTITY);
    }

    /**
     * Applies the same already-shown guard for places. startBrandViewActivity below, which opens
     * brand pages by key, has no such guard.
     */
    public static void startLocationViewActivity(Context context, String locationKey) {
        if (context instanceof LocationViewActivity && locationKey.equals(((LocationViewActivity) context).getCurrentObject().getKey())) {
            return;
        }

        Intent intent = new Intent(context, LocationViewActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", locationKey);
        context.startActivity(intent);
    }

    public static void startBrandViewActivity(Context context, String brandKey) {
        Intent intent = new Intent(context, BrandViewActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", brandKey);
        context.startActivity(intent);
    }

    /**
     * Sends the place plus up to 25 neighbours on each side; substringAround already returns a
     * LinkedList, which is copied again here.
     */
    public static void startLocationViewActivity(Context context, ELocationModel item, List<ELocationModel> model_library) {
        Log.d("test", "clicking location view...");
        Intent intent = new Intent(context, LocationViewActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);

        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", new LinkedList(substringAround(item, model_library, 25)));

        context.startActivity(intent);
    }

    public static void startHelpActivity(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    /**
     * Builds a keyless brand holding only a name and the missing-brand cover image.
     * startBrandActivityByName falls back to it when the name lookup finds nothing.
     */
    public static EBrandModel createVirtualBrand(String name) {
        EBrandModel virtualBrand = new EBrandModel();
        virtualBrand.setName(name);
        virtualBrand.setImageLink(readImageVersionURL("missing_brand_cover.jpg"));

        return virtualBrand;
    }

    /**
     * Within a brand page, the same brand is not reopened. A null brandModels_library sends no
     * list extra at all, whereas an empty list sends an empty window.
     */
    public static void startBrandViewAcivity(final Context context, EBrandModel brand, List<EBrandModel> brandModels_library) {
        if (context instanceof BrandViewActivity) {
            BrandViewActivity bva = (BrandViewActivity) context;

            // virtual brands have no key
            if (brand != null && brand.getKey() != null && brand.getKey().equals(bva.getCurrentObject().getKey())) {
                return;
            }
        }

        Intent intent = new Intent(context, BrandViewActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", brand);
        if (brandModels_library != null)
            intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", substringAround(brand, brandModels_library, 25));

        context.startActivity(intent);
    }

    /**
     * Returns early when the calling brand page already has this name. Otherwise it asks the
     * server for brands matching the name. A match opens the first one with an empty neighbour
     * list, and no match opens a virtual brand of that name.
     */
    public static void startBrandActivityByName(final Context context, final String name) {

        if (context instanceof BrandViewActivity) {
            BrandViewActivity bva = (BrandViewActivity) context;

            if (name != null && name.equals(bva.getCurrentObject().getName())) {
                return;
            }
        }

        FilterModel filter = new FilterModel(EBrandModel.class.getName(),
                "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getBrandByName", "Get brand by name", "0");
        filter.setFilterParameter(name);
        // Size 1 is requested because only the first match is used.
        filter.setSize(1);

        RedCarpetContext.getDSEndpoint(context).getEntities(filter, new NAsyncCallback<ObjectModelList>() {
            @Override
            public void onSuccess(ObjectModelList response, String requestKey) {
                List<EBrandModel> list = new Utils.ObjectListExtractor<EBrandModel>().extract(response);
                if (list != null && list.size() > 0) {
                    EBrandModel brand = list.get(0);
                    RCUtils.startBrandViewAcivity(context, brand, new LinkedList<EBrandModel>());
                } else {
                    RCUtils.startBrandViewAcivity(context, createVirtualBrand(name), null);
                }
            }

        });
    }

    /**
     * The event, place and brand editors all start for a result under request code 6 and receive
     * "gallery" as the picture type.
     */
    public static void startEventEditActivity(Activity context, ELocationModel location, ELocationEventModel event) {
        Intent intent = new Intent(context, NewEventActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
        intent.putExtra("LOCATION_EXTRA", location);
        intent.putExtra("ENTITY_VIEW_EXTRA", event);

        context.startActivityForResult(intent, 6);
    }

    public static void startLocationEditActivity(Activity context, ELocationModel location) {
        Intent intent = new Intent(context, EditLocationActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
        intent.putExtra("ENTITY_VIEW_EXTRA", location);

        context.startActivityForResult(intent, 6);
    }

    public static void startBrandEditActivity(Activity context, EBrandModel brand) {
        Intent intent = new Intent(context, EditBrandActivity.class);
        intent.putExtra("app.drabevia.redcarpet.PostPictureType", "gallery");
        intent.putExtra("ENTITY_VIEW_EXTRA", brand);

        context.startActivityForResult(intent, 6);
    }

    /**
     * The contact is wrapped in an RCUser and sent whole to the gallery screen.
     */
    public static void startUserGalleryViewActivity(Context context, EContactModel item) {
        RCUser User = new RCUser(item);

        Intent intent = new Intent(context, UserGalleryActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", User);
        context.startActivity(intent);
    }

    /**
     * Sends the user wrapped as an RCUser together with a category string under the categoryExtra
     * key.
     */
    public static void startGalleryFolderActivity(Context context, EContactModel item, String category) {
        RCUser User = new RCUser(item);

        Intent intent = new Intent(context, GalleryFolderActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", User);
        intent.putExtra("app.drabevia.redcarpet.categoryExtra", category);
        context.startActivity(intent);
    }

    /**
     * Query-driven gallery that sends a filter method and an initial search text instead of a
     * user.
     */
    public static void startGalleryFolderActivity(Context context, String filterMethod, String initialSearchText, String initialTitle) {
        Intent intent = new Intent(context, GalleryFolderActivity.class);
        intent.putExtra("REQUEST_ENTITY_FILTER_METHOD", filterMethod);

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialTitle);

        intent.putExtra("biz.talrenor.eps.InitialSearchText", initialSearchText);
        context.startActivity(intent);
    }

    public static void startVideoViewActivity(Context context, String videoUrl) {
        Intent intent = new Intent(context, ViewVideoActivity.class);
        intent.putExtra("VIDEO_URL_EXTRA", videoUrl);
        context.startActivity(intent);
    }

    public static void startGiveFeedbackOnPostActivity(Context context, EPostPhotoModel post) {
        Intent intent = new Intent(context, GiveFeedbackPostActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", post);
        context.startActivity(intent);
    }

    /**
     * The filter model travels as the currentFilter extra. forResult goes straight to
     * startActivityForResult, with no plain-start branch as the other launchers have.
     */
    public static void startPublicWallActivity(Activity context, EPostPhotoModel item, FilterModel filter, String initialTitle, int forResult) {
        Intent intent = new Intent(context, WallActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);

        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", initialTitle);

        intent.putExtra("currentFilter", filter);
        context.startActivityForResult(intent, forResult);
    }

    public static void startShareGoingToActivity(Activity context, ObjectModel item) {
        Intent intent = new Intent(context, ShareGoingToActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        context.startActivity(intent);
    }

    public static void startGroupViewActivity(Activity context, final EContactGroupModel group) {
        Intent intent = new Intent(context, ContactGroupViewActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", group);
        context.startActivityForResult(intent, RCActivityResultConstants.DELETE_ENTITY);
    }

    public static void startGroupEditActivity(final Activity context, final EContactGroupModel group) {
        Intent intent = new Intent(context, EditContactGroupActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", group);
        context.startActivity(intent);
    }

    /**
     * The given key is stored under USER_NICKNAME_EXTRA, the name the receiving screen reads it
     * by.
     */
    public static void startSendRCCtActivity(Activity context, String userKey, int resultForCode) {
        Intent intent = new Intent(context, SendRCCToUserActivity.class);
        intent.putExtra("USER_NICKNAME_EXTRA", userKey);
        context.startActivityForResult(intent, resultForCode);
    }

    /**
     * Shows supplied content; the overload below loads a URL and uses that URL as the initial
     * title.
     */
    public static void startWebViewActivity(Activity context, String title, String content) {
        Intent intent = new Intent(context, RCSimpleWebViewActivity.class);
        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    public static void startWebViewActivity(Activity context, String url) {
        Intent intent = new Intent(context, RCSimpleWebViewActivity.class);
        intent.putExtra("biz.talrenor.eps.InitialActionBarTitle", url);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Picks the viewer by model type; ECoverTemplateModel and RCManifestModel are the two types
     * handled. When others is null, the list holds just the item.
     */
    public static void startStoreItemViewActivity(Activity context, ObjectModel item, List<ObjectModel> others) {
        Class activityClass = null;

        if (item instanceof ECoverTemplateModel) {
            activityClass = CoverItemViewActivity.class;
        }

        if (item instanceof RCManifestModel) {
            activityClass = ManifestItemViewActivity.class;
        }

        Intent intent = new Intent(context, activityClass);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", others != null ? new LinkedList<>(others) : new LinkedList(Utils.createList(item)));

        context.startActivity(intent);
    }

    /**
     * Uses the same list default as startStoreItemViewActivity. previewMode is passed as
     * EXTRA_PREVIEW_MODE.
     */
    public static void startCoverPreviewViewActivity(Activity context, String previewMode, ECoverTemplateModel item, List<ECoverTemplateModel> others) {
        Intent intent = new Intent(context, CoverPreviewActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", others != null ? new LinkedList<ECoverTemplateModel>(others) : new LinkedList<ECoverTemplateModel>(Utils.createList(item)));

        intent.putExtra("EXTRA_PREVIEW_MODE", previewMode);

        context.startActivity(intent);
    }

    /**
     * Previews by contact key with the user model attached, and returns under
     * PREVIEW_USER_FOR_EDIT.
     */
    public static void startCoverPreviewViewActivity(Activity context, String previewMode, String previewContactKey, RCUser user) {
        Intent intent = new Intent(context, CoverPreviewActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", previewContactKey);

        intent.putExtra("EXTRA_PREVIEW_MODE", previewMode);
        intent.putExtra("USER_PREVIEW_EXTRA", user);

        context.startActivityForResult(intent, RCActivityResultConstants.PREVIEW_USER_FOR_EDIT);
    }

    /**
     * Opens the store on its covers tab. The Covers entry of the More menu uses the same
     * tabPosition extra.
     */
    public static void startCoversActivity(Context context) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("tabPosition", StoreActivity.INDEX_TAB_COVERS);
        context.startActivity(intent);
    }

    /**
     * Opens the store on its manifests tab, matching the Manifests entry of the More menu.
     */
    public static void startManifestsActivity(Context context) {
        Intent intent = new Intent(context, StoreActivity.class);
        intent.putExtra("tabPosition", StoreActivity.INDEX_TAB_MANIFESTS);
        context.startActivity(intent);
    }

    public static void startReorderMoreMenuActivity(Context context) {
        Intent intent = new Intent(context, MoreItemsReorderActivity.class);
        context.startActivity(intent);
    }

    public static void startWalkthroughActivity(Context context) {
        Intent intent = new Intent(context, RCWalkthroughActivity.class);
        context.startActivity(intent);
    }

    /**
     * All three editor overloads return under EDIT_ENTITY. They differ only in the
     * triggerChangePhoto and SHOW_AS_SUMMARY_DATA flags they add.
     */
    public static void startEditProfileActivity(Activity context) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        context.startActivityForResult(intent, RCActivityResultConstants.EDIT_ENTITY);
    }

    public static void startEditProfileActivity(Activity context, boolean fabImageSelectButtonPressed) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("triggerChangePhoto", fabImageSelectButtonPressed);
        context.startActivityForResult(intent, RCActivityResultConstants.EDIT_ENTITY);
    }

    public static void startEditProfileActivity(Activity context, boolean fabImageSelectButtonPressed, boolean showAsSummaryData) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        intent.putExtra("triggerChangePhoto", fabImageSelectButtonPressed);
        intent.putExtra("SHOW_AS_SUMMARY_DATA", showAsSummaryData);
        context.startActivityForResult(intent, RCActivityResultConstants.EDIT_ENTITY);
    }

    public static void startTipsActivity(Context context) {
        Intent intent = new Intent(context, TipsActivity.class);
        context.startActivity(intent);
    }

    public static void startRCCreditsActivity(Context context) {
        Intent intent = new Intent(context, RCCreditsActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null library becomes a one-element list of the outfit; otherwise it is copied. A window of
     * 25 on each side is then taken. A forResult of zero or less starts without a result.
     */
    public static void startOutfitViewActivity(Activity context, int forResult, EOutfitModel item_entry, List<ObjectModel> model_library) {
        Intent intent = new Intent(context, OutfitViewActivity.class);
        intent.putExtra("ENTITY_VIEW_EXTRA", item_entry);

        if (model_library != null)
            model_library = new LinkedList(model_library);
        else
            model_library = new LinkedList(Utils.createList(item_entry));

        intent.putExtra("ENTITY_DATA_MODEL_LIST_EXTRA", substringAround(item_entry, model_library, 25));

        if (forResult <= 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, forResult);
        }
    }

    /**
     * The contact key goes under REQUEST_ENTITY_KEY_EXTRA, and the viewer resolves it itself.
     */
    public static void startOutfitViewActivity(Activity context, int forResult, String contactKey) {
        Intent intent = new Intent(context, OutfitViewActivity.class);
        intent.putExtra("REQUEST_ENTITY_KEY_EXTRA", contactKey);

        if (forResult <= 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, forResult);
        }
    }

    public static void startShoppingCartActivity(Context context) {
        Intent intent = new Intent(context, ShoppingCartActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the stats model and the contact as two separate extras.
     */
    public static void startUserLevelStatsActivity(Context context, EUserStatsModel stats, EContactModel item) {
        Intent intent = new Intent(context, RCUserLevelActivity.class);
        intent.putExtra("stats", stats);
        intent.putExtra("ENTITY_VIEW_EXTRA", item);
        context.startActivity(intent);
    }

    /**
     * editEnabled is passed as phoneEditEnabled. The verification result returns under
     * REQUEST_PHONE_VERIF.
     */
    public static void startPhoneNumberVerificationActivity(Activity context, boolean editEnabled) {
        Intent intent = new Intent(context, PhoneSmsVerificationActivity.class);
        intent.putExtra("phoneEditEnabled", editEnabled);
        context.startActivityForResult(intent, RCActivityResultConstants.REQUEST_PHONE_VERIF);
    }

    public static void startSponsorsActivity(Context context) {
        Intent intent = new Intent(context, SponsorsActivity.class);
        context.startActivity(intent);
    }

    /**
     * An ArrayList is taken because it can be put directly as a Serializable extra. The initial
     * filter index and the result code START_SUGGESTIONS go along.
     */
    public static void startSearchSuggestions(Activity context, ArrayList<String> filterModels, int initialFilter) {
        Intent intent = new Intent(context, RCSearchSuggestionsActivity.class);
        intent.putExtra("INITIAL_FILTER_INDEX", initialFilter);
        intent.putExtra("FILTERS_ITEMS_LIST", filterModels);
        context.startActivityForResult(intent, RCActivityResultConstants.START_SUGGESTIONS);
    }

    /**
     * The two rotation values are sent under the plain keys "x" and "y".
     */
    public static void startChooseTagItemActivity(Activity context, int rotationAlpha, int rotationBeta, int forResult) {
        Intent intent = new Intent(context, ChooseTagItemActivity.class);
        intent.putExtra("x", rotationAlpha);
        intent.putExtra("y", rotationBeta);
        context.startActivityForResult(intent, forResult);
    }

    /**
     * Always returns true. When tipRef has an unread tip, the listener is told first and then the
     * onboarding screen starts with the home Intent passed to it. Without an unread tip, a
     * listener takes precedence: the home Intent is started only when there is no listener.
     */
    public static boolean checkAndShowBottomNavTip(final Context context,
                                                   final String tipRef,
                                                   final Intent rcHomeActivityIntent,
                                                   final NAsyncCallback<Void> tipsClosedListener) {
        RCTipsSync tipsSync = RedCarpetContext.get(context).getTipsSync();
        if (tipsSync.referenceHasUnreadTip(tipRef)) {
            if (tipsClosedListener != null) {
                // The listener is notified before onboarding starts, so callers get the same
                // signal whether or not a tip is shown.
                tipsClosedListener.onSuccess(null, null);
            }

            OnboardingViewActivity.startOnboardingByRefsActivity(context,
                    tipRef, rcHomeActivityIntent, null,
                    tipsSync);
        } else {
            if (tipsClosedListener != null) {
                tipsClosedListener.onSuccess(null, null);
            } else if (rcHomeActivityIntent != null) {
                context.startActivity(rcHomeActivityIntent);
            }
        }

        return true;
    }

    public static boolean checkAndShowBottomNavTip(final Context context,
                                                   final String tipRef,
                                                   final Intent rcHomeActivityIntent) {
        return checkAndShowBottomNavTip(context, tipRef, rcHomeActivityIntent, null);
    }

    /**
     * Levels 0 to 4 map to fixed colours parsed from hex strings. The map is rebuilt on every call
     * and holds no entry for any other level.
     */
    public static int getProfileLevelColor(int level) {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, Color.parseColor("#dfdfdf"));
        map.put(1, Color.parseColor("#f9f9f9"));
        map.put(2, Color.parseColor("#74b9ff"));
        map.put(3, Color.parseColor("#fbc531"));
        map.put(4, Color.parseColor("#e17055"));

        return map.get(level);
    }

    /**
     * The level number picks an English word that becomes a message key; for example level 3 gives
     * "level_Great", which Ei18n translates.
     */
    public static String getProfileLevelName(int level) {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "Basic");
        map.put(1, "Fair");
        map.put(2, "Good");
        map.put(3, "Great");
        map.put(4, "Awesome");

        return Ei18n.getLookupMessage("level_" + map.get(level));
    }

    /**
     * Subject and body are the first two entries of the inviteFriends setting list. With fewer
     * than two entries, built-in texts are used. The message goes out through the system share
     * chooser.
     */
    public static void showInviteFriends(Context context) {
        List<String> inviteFriendsSubjectAndText = ApplicationContext.getSettingList("inviteFriends");

        String subject;
        String text;

        if (inviteFriendsSubjectAndText != null && inviteFriendsSubjectAndText.size() >= 2) {
            subject = inviteFriendsSubjectAndText.get(0);
            text = inviteFriendsSubjectAndText.get(1);
        } else {
            subject = "Join me on app.example ";
            text = "Go to https://app.example and install the app.";
        }

        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sendIntent, RCi18n.CONSTANTS.inviteFriends()));
    }

    /**
     * Returns true only when a session contact and profile exist and the walkthrough flag is still
     * true in both places. One is a per-user preference and one is the profile's custom data, and
     * both default to true. Then isFirstStep must be set, or the user must have no thumbnail.
     * Example: flags true, isFirstStep false, thumbnail present gives false.
     */
    public static boolean shouldDisplayFirstStep(Context context, boolean isFirstStep) {
        if (SessionManager.getUserContact() == null || SessionManager.getUserProfile() == null) {
            return false;
        }

        // The preference key includes the username, so each account on a device keeps its own
        // flag.
        String prefKey = "firstTimeShowWalkthrough" + "-" + SessionManager.readUserName();
        boolean showGlobalWalkthrough = ParserUtils.toBoolean(SessionManager.getUserProfile().getCustomDataMap().get("firstTimeShowWalkthrough"), true);
        boolean show = EBaseAppContext.get(context).Prefs.getBooleanValue(prefKey, true);
        show = show && showGlobalWalkthrough;

        String profilePic = SessionManager.getUserContact().getThumbImageLink();

        if (isFirstStep && show) {
            return true;
        }

        if (show && Utils.isEmpty(profilePic)) {
            return true;
        }

        return false;
    }

    /**
     * Looks the key up in the cached More menu and starts the first matching entry's screen with
     * its extras. An unknown key starts nothing.
     */
    public static void startFromMoreMenu(Context context, String key) {
        List<RCMoreMenuItem> list = createMoreMenuItemsList(context);
        for (RCMoreMenuItem item : list) {
            if (item.getKey().equals(key)) {
                Intent intent = new Intent(context, item.activityClass);
                if (item.extras != null)
                    intent.putExtras(item.extras);
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Returns a copy of the part of fromList around entity: from index minus dimension up to but
     * not including index plus dimension, clipped to the list bounds. With 40 items, the entity at
     * 30 and dimension 25, the window is 5 to 40, which is 35 items. With the entity at 0 it is
     * items 0 to 24. A dimension of -1 copies the whole list, and a null list gives an empty one.
     */
    public static <T extends ObjectModel> LinkedList<T> substringAround(T entity, List<T> fromList, int dimension) {
        int targetEntityIndex = -1;

        if (fromList == null)
            return new LinkedList();

        if (dimension == -1) {
            return new LinkedList(fromList);
        }

        // Stops at the first element with an equal non-null key. If none matches, the counter ends
        // at the last index, so the window is taken around the list's end. An empty list leaves
        // the counter at -1 and yields an empty result.
        for (ObjectModel other : fromList) {
            targetEntityIndex++;

            if (other.getKey() != null && other.getKey().equals(entity.getKey())) {
                break;
            }

        }

        int startIndex = Math.max(0, targetEntityIndex - dimension);
        // subList's end is exclusive, and endIndex always exceeds the entity's index when
        // dimension is at least 1. The entity itself is therefore always inside the window.
        int endIndex = Math.min(fromList.size(), targetEntityIndex + dimension);

        return new LinkedList<>(fromList.subList(startIndex, endIndex));
    }

    /**
     * Measures an object by writing it with Java serialization into memory and counting the bytes.
     * A non-serializable object raises NotSerializableException, which is an IOException, so the
     * trace is printed and -1 is returned.
     */
    public static int sizeof(Object obj) {

        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);

            objectOutputStream.writeObject(obj);
            objectOutputStream.flush();
            objectOutputStream.close();

            return byteArrayOutputStream.toByteArray().length;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * Each of these five role checks answers false when RedCarpetContext has no current user.
     * Otherwise it asks RCUser about that user's contact model.
     */
    public static boolean isCurrentAppUser() {
        if (RedCarpetContext.getCurrentUser() == null) {
            return false;
        }

        return RCUser.isAppUser(RedCarpetContext.getCurrentUser().contactModel);
    }

    public static boolean isCurrentUserBrandOrReseller() {
        if (RedCarpetContext.getCurrentUser() == null) {
            return false;
        }

        return RCUser.isBrandOrReseller(RedCarpetContext.getCurrentUser().contactModel);
    }

    public static boolean isCurrentUserBrand() {
        if (RedCarpetContext.getCurrentUser() == null) {
            return false;
        }

        return RCUser.isBrand(RedCarpetContext.getCurrentUser().contactModel);
    }

    public static boolean isCurrentUserReseller() {
        if (RedCarpetContext.getCurrentUser() == null) {
            return false;
        }

        return RCUser.isReseller(RedCarpetContext.getCurrentUser().contactModel);
    }

    public static boolean isCurrentUserLocation() {
        if (RedCarpetContext.getCurrentUser() == null) {
            return false;
        }

        return RCUser.isLocation(RedCarpetContext.getCurrentUser().contactModel);
    }

    /**
     * Passes the device SDK level and a fixed value to the shared update dialog.
     */
    public static void showUpdateVersionDialog(Activity context) {
        int sdk = Build.VERSION.SDK_INT;
        EAndroidUtils.showUpdateVersionDialog(context, sdk, 366);
    }

    /**
     * Follow toggle for value "follow", "cancel" or "unfollow"; value must be non-null. A TextView
     * button is relabelled at once and an analytics event is logged before the followUser action
     * is sent. The button stays unclickable until an answer arrives. An accepted response writes
     * the new followStatus into the contact's reserved data. A rejected response or a failure
     * restores the status and label from before the call.
     */
    public static void followUnfollow(final Context context, String value, final EContactModel user, final View followButton) {
        // Snapshot taken before any change, so the rejected and failed paths can both restore it.
        final String currentFollowStatus = user.getReservedDataMap().get("followStatus");

        if (followButton != null && followButton instanceof TextView) {
            if (value.equals("follow")) {
                // Public accounts are followed at once, so the button offers Unfollow. Others get
                // a pending request, so it offers Cancel request.
                if ("public".equals(user.getSharedType())) {
                    ((TextView) followButton).setText(RCi18n.CONSTANTS.unfollow());
                } else {
                    ((TextView) followButton).setText(RCi18n.CONSTANTS.cancelRequest());
                }
                EUIEventsTrackManager.getInstance().track("follow",
                        new String[]{"owner", "key"},
                        new String[]{user.readUsername(), user.getKey()});
            } else if (value.equals("cancel")) {
                ((TextView) followButton).setText(RCi18n.CONSTANTS.follow());
                EUIEventsTrackManager.getInstance().track("cancelFollowRequest",
                        new String[]{"owner", "key"},
                        new String[]{user.readUsername(), user.getKey()});
            } else if (value.equals("unfollow")) {
                ((TextView) followButton).setText(RCi18n.CONSTANTS.follow());
                EUIEventsTrackManager.getInstance().track("unfollow",
                        new String[]{"owner", "key"},
                        new String[]{user.readUsername(), user.getKey()});
            }
        }

        final String followValue = value;

        ActionRequest request = new ActionRequest("followUser");
        request.addParam("contactkey", user.getKey());
        request.addParam("value", value);

        // Blocking clicks stops a second tap from sending another request while one is in flight;
        // both callbacks re-enable the button.
        if (followButton != null) {
            followButton.setClickable(false);
        }

        EBaseAppContext.getDSEndpoint(context).executeAction(request, new NAsyncCallback<ActionResponse>() {
            @Override
            public void onSuccess(ActionResponse response, String key) {
                if (followButton != null) {
                    followButton.setClickable(true);
                }

                // handleResponseInfo returning true means the server accepted the action, and only
                // then is the new status written. Example: following a public account stores
                // "followed" and shows a toast.
                if (EAndroidUtils.handleResponseInfo(context, response.getResponseInfo())) {
                    if (followValue.equals("follow")) {
                        if ("public".equals(user.getSharedType())) {
                            user.addToReservedMap("followStatus", "followed");
                            EAndroidUtils.toast(context, "You are now following " + user.readNickname());
                        } else {
                            user.addToReservedMap("followStatus", "requested");
                        }
                    } else if (followValue.equals("cancel")) {
                        user.addToReservedMap("followStatus", "notFollowed");
                    } else if (followValue.equals("unfollow")) {
                        user.addToReservedMap("followStatus", "notFollowed");
                    }
                } else {
                    // Rejected by the server: the earlier status is put back and the label is
                    // matched to it. An unknown or null earlier status leaves the label as
                    // changed.
                    user.addToReservedMap("followStatus", currentFollowStatus);
                    if (followButton != null && followButton instanceof TextView) {
                        if ("followed".equals(currentFollowStatus)) {
                            ((TextView) followButton).setText(RCi18n.CONSTANTS.unfollow());
                        } else if ("notFollowed".equals(currentFollowStatus)) {
                            ((TextView) followButton).setText(RCi18n.CONSTANTS.follow());
                        } else if ("requested".equals(currentFollowStatus)) {
                            ((TextView) followButton).setText(RCi18n.CONSTANTS.cancelRequest());
                        }
                    }
                }

                // Runs for both accepted and rejected responses so other screens showing this
                // contact can refresh. onFailure does not send it.
                EAndroidUtils.sendEntityUpdateEvent(context, user);
            }

            @Override
            public void onFailure(Throwable caught, String key) {
                // Default failure handling runs first; then the button and state are restored as
                // on a rejected response.
                super.onFailure(caught, key);

                if (followButton != null) {
                    followButton.setClickable(true);
                }

                user.addToReservedMap("followStatus", currentFollowStatus);

                if (followButton != null && followButton instanceof TextView) {
                    if ("followed".equals(currentFollowStatus)) {
                        ((TextView) followButton).setText(RCi18n.CONSTANTS.unfollow());
                    } else if ("notFollowed".equals(currentFollowStatus)) {
                        ((TextView) followButton).setText(RCi18n.CONSTANTS.follow());
                    } else if ("requested".equals(currentFollowStatus)) {
                        ((TextView) followButton).setText(RCi18n.CONSTANTS.cancelRequest());
                    }
                }
            }
        });
    }

    /**
     * Returns true when either the GPS or the network provider is enabled; an exception from
     * isProviderEnabled counts that provider as disabled. When both are off, it shows a
     * non-cancelable dialog unless one is already up, and returns false at once without waiting
     * for the user.
     */
    public static boolean checkLocationEnabled(final Activity context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        try {
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
        }

        try {
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }

        if (!gps_enabled && !network_enabled) {
            // notify user
            if (!showingLocationWarning) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
                dialog.setMessage("Your location is not enabled. Please enable network or GPS location on your device to continue.");
                dialog.setCancelable(false);

                dialog.setPositiveButton("Open location settings", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opening settings also finishes the calling activity; the flag is cleared
                        // first so a later check can show the dialog again.
                        showingLocationWarning = false;
                        Intent myIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                        context.startActivity(myIntent);
                        context.finish();
                    }
                });

                dialog.setNegativeButton(context.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        showingLocationWarning = false;
                    }
                });

                // The flag is set before show so a check made while this dialog is open does not
                // build a second one.
                showingLocationWarning = true;
                dialog.show();
            }

            return false;
        }

        return true;
    }

    /**
     * Offers a share text holding the link from createViewShareLinkByKey through the system
     * chooser. Sharing the session user's own entity uses the title "my profile"; otherwise the
     * title is referenceType and customType joined by a space. A session contact must exist.
     */
    public static void shareViewByKey(Context context, String referenceType, String customType, ObjectModel entity) {
        String title;

        if (entity.getKey().equals(SessionManager.getUserContact().getKey())) {
            title = "my profile";
        } else {
            title = referenceType + " " + customType;
        }

        String subject = "View " + title + " @ app.example";
        String text = title + " @ app.example: " + createViewShareLinkByKey(customType, entity);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(sendIntent, "Share " + customType));
    }

    /**
     * Copies the same link that shareViewByKey sends, using the link itself as the clip label,
     * then confirms with a toast.
     */
    public static void copyLinkToClipboard(Context context, ObjectModel entity, String customType) {
        String url = createViewShareLinkByKey(customType, entity);
        String subject = url;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(subject, url));

        EAndroidUtils.toast(context, Ei18n.CONSTANTS.linkCopiedToClipboard());
    }

    /**
     * The link is the shareUrlPrefix setting (or its default), then "/" and customType, then "/"
     * and the URL-encoded id. The id is the nickname for profiles, the name for brands, and
     * getBec() as text for events, places and posts. Example: brand "Red Dress" ends in
     * "/brand/Red+Dress". Unknown types return null, and an encoding failure returns "n/a".
     */
    public static String createViewShareLinkByKey(String customType, ObjectModel entity) {
        try {
            String keyOrId = null;
            if ("profile".equals(customType)) {
                if (entity instanceof EContactModel) {
                    keyOrId = ((EContactModel) entity).readNickname();
                } else if (entity instanceof RCUser) {
                    keyOrId = ((RCUser) entity).nickname;
                }
            } else if ("brand".equals(customType)) {
                // "brand" requires an EBrandModel entity; any other type fails this cast.
                keyOrId = ((EBrandModel) entity).getName();
            } else if ("event".equals(customType)) {
                keyOrId = entity.getBec() + "";
            } else if ("place".equals(customType)) {
                keyOrId = entity.getBec() + "";
            } else if ("post".equals(customType)) {
                keyOrId = entity.getBec() + "";
            } else {
                return null;
            }

            return ApplicationContext.getSettingValue("shareUrlPrefix", "https://account.app.example/share") + "/" + customType + "/" + URLEncoder.encode(keyOrId, "utf-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "n/a";
        }
    }

    /**
     * A brand counts as verified only when it has a linked contact whose status is "client".
     */
    public static boolean isVerifiedBrand(EBrandModel _brand) {
        return _brand.getContact() != null && "client".equals(_brand.getContact().getContactStatus());
    }

    /**
     * Always a fixed 4 by 5 ratio; context is not read.
     */
    public static Dimension getPostSizeRatio(Context context) {
        Dimension sizeRatio = new Dimension(4f, 5f);
        return sizeRatio;
    }

    /**
     * Answers from the allBrands cache when it is set. Otherwise it asks the default suggestion
     * store to update. For each update that has suggestions, it keeps the titles of "Brand"
     * suggestions, skipping nulls and duplicates, sorts them, caches them and calls back. An
     * update with a null list produces no callback.
     */
    public static void joinAllBrands(final Context context, final NAsyncCallback<List<String>> callback) {
        if (allBrands != null) {
            callback.onSuccess(allBrands, "join brands");
            return;
        }

        FilterModel filter = new FilterModel(ESuggestionModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getSuggestions", "brands suggestions", "0");
        filter.setFilterParameter(EPostPhotoModel.class.getName());

        RCSuggestionStoreManager.getDefaultStore(context).updateCache(new SuggestionStore.DataUpdateCallback() {
            @Override
            public void onUpdate(List<ESuggestionModel> allSuggestions, boolean loadingFirstPage) {
                LinkedList<String> destList = new LinkedList<>();

                if (allSuggestions != null) {
                    for (ESuggestionModel suggest : allSuggestions) {
                        if ("Brand".equals(suggest.getReferenceType())) {
                            if (!destList.contains(suggest.getTitle()) && suggest.getTitle() != null)
                                destList.add(suggest.getTitle());
                        }
                    }

                    // Natural String order, which is case-sensitive: "Zeta" sorts before "alpha".
                    // Titles are already non-null here.
                    Collections.sort(destList, new Comparator<String>() {

                        public int compare(final String object1, final String object2) {
                            if (object1 != null) {
                                return object1.compareTo(object2);
                            } else {
                                return 0;
                            }
                        }

                    });

                    // Cached before the callback, so a callback that calls joinAllBrands again
                    // gets the cache.
                    allBrands = destList;
                    callback.onSuccess(destList, "all brands");
                }
            }
        });
    }

    /**
     * White normal colour, light grey pressed colour, and the add-photo icon set both as a
     * drawable and as a resource id on the button.
     */
    public static void setupAddPostIconForFAB(ERapidFloatingActionButton rfab, Activity parent) {
        rfab.setNormalColor(parent.getResources().getColor(R.color.white));
        rfab.setPressedColor(parent.getResources().getColor(R.color.lightGrey3));

        rfab.setButtonDrawable(parent.getResources().getDrawable(R.mipmap.ic_add_photo_simple));
        rfab.setButtonResId(R.mipmap.ic_add_photo_simple);
    }

    /**
     * Parses the verifiedAsRolesV2 setting. Each entry is split on ";" and its first four fields
     * build an RCRoleData. An entry with fewer fields throws ArrayIndexOutOfBoundsException, and
     * the setting list must be non-null. Roles are keyed by name, so a later entry with the same
     * name replaces an earlier one.
     */
    public static Map<String, RCRoleData> readRolesFromAppSettings() {
        Map<String, RCRoleData> roles = new HashMap<>();
        List<String> roleConfigList = ApplicationContext.getSettingList("verifiedAsRolesV2");

        for (String roleConfigString : roleConfigList) {
            String[] configArray = roleConfigString.split(";");

            RCRoleData data = new RCRoleData(configArray[0], configArray[1], configArray[2], configArray[3]);
            roles.put(data.getName(), data);
        }

        return roles;
    }

    /**
     * Re-reads and parses the setting on every call; a null role always answers false.
     */
    public static boolean roleExists(String role) {
        Map<String, RCRoleData> rolesMap = readRolesFromAppSettings();
        for (RCRoleData roleData : rolesMap.values()) {
            if (role != null && role.equals(roleData.getName())) {
                return true;
            }
        }

        return false;
    }

    /**
     * The first imagesResUrlPrefix entry is the base, and a second entry adds a version query.
     * With ["P/", "7"] and "x.jpg" the result is "P/x.jpg?ver=7"; with only ["P/"] it is
     * "P/x.jpg". The list must have at least one entry.
     */
    public static String readImageVersionURL(String imageName) {
        List<String> imageVersionSettingValue = ApplicationContext.getSettingList("imagesResUrlPrefix");

        return imageVersionSettingValue.get(0) + imageName + (imageVersionSettingValue.size() > 1 ? "?ver=" + imageVersionSettingValue.get(1) : "");
    }

    /**
     * Orders the More menu in two passes. When moreMenuItemsDefaultOrder is not empty, it keeps
     * only the items it names, in its order. Then, if a saved user order exists, items missing
     * from it come first in their current order, followed by the saved keys in saved order.
     * Example: items A, B, C, D, default order [C, A, B, D] and saved order [B, X] give C, A, D,
     * B; X matches nothing.
     */
    public static List<RCMoreMenuItem> createMoreMenuPreferenceList(Context context) {
        List<RCMoreMenuItem> menuItemsList = createMoreMenuItemsList(context);

        {
            List<String> defaultOrder = ApplicationContext.getSettingList("moreMenuItemsDefaultOrder");

            if (!defaultOrder.isEmpty()) {
                List<RCMoreMenuItem> newMenuItemList = new LinkedList<>();

                for (String key : defaultOrder) {
                    for (RCMoreMenuItem menuItem : menuItemsList) {
                        if (menuItem.getKey().equals(key)) {
                            newMenuItemList.add(menuItem);
                        }
                    }
                }

                menuItemsList = newMenuItemList;
            }
        }

        // When there is no saved order, the list is returned as is and moreMenuItems is left
        // unchanged.
        List<String> keyList = RCClientPreferences.readMoreMenuOrder();

        if (keyList == null) {
            return menuItemsList;
        } else {
            List<RCMoreMenuItem> actualList = new ArrayList<>();

            for (RCMoreMenuItem menuItem : menuItemsList) {
                if (!keyList.contains(menuItem.getKey())) {
                    actualList.add(menuItem);
                }
            }

            for (String key : keyList) {
                RCMoreMenuItem menuItem = getItem(key, menuItemsList);
                if (menuItem != null) {
                    actualList.add(menuItem);
                }
            }

            // Storing the result in the cache means later createMoreMenuItemsList and
            // startFromMoreMenu calls see this order.
            moreMenuItems = actualList;

            return actualList;
        }
    }

    /**
     * Linear search by key. It returns null when nothing matches or the list is null, and the
     * caller skips nulls.
     */
    private static RCMoreMenuItem getItem(String key, List<RCMoreMenuItem> tempList) {
        if (tempList == null) {
            return null;
        }

        for (RCMoreMenuItem menuItem : tempList) {
            if (menuItem.getKey().equals(key)) {
                return menuItem;
            }
        }

        return null;
    }

    /**
     * Builds the More menu once and caches it; later calls return the cache regardless of context
     * or user. Some entries depend on the account. Closet appears only for accounts without a
     * clientKey or for brand and reseller accounts, labelled Shop for the latter. Profile appears
     * for app users and for accounts with a clientKey. Chat appears only without a clientKey.
     */
    public static List<RCMoreMenuItem> createMoreMenuItemsList(Context context) {
        if (moreMenuItems != null) {
            return moreMenuItems;
        }

        RCUser CurrentUser = RedCarpetContext.get(context).CurrentUser;

        List<RCMoreMenuItem> menuItems = new ArrayList<>();
        Bundle extras;

        {
            extras = new Bundle();
            // The closet entry opens the current user's closet with the fixed my-closet title.
            extras.putSerializable("ENTITY_VIEW_EXTRA", CurrentUser);
            extras.putString("biz.talrenor.eps.InitialActionBarTitle", RCi18n.CONSTANTS.myCloset());
            if (Utils.isEmpty(CurrentUser.clientKey) || RCUser.isBrandOrReseller(CurrentUser.contactModel)) {
                menuItems.add(new RCMoreMenuItem("Closet", context, ClosetActivity.class, RCUser.isBrandOrReseller(CurrentUser.contactModel) ? RCi18n.CONSTANTS.shop() : RCi18n.CONSTANTS.Closet(), R.mipmap.ic_closet_white, extras));
            }
        }

        {
            extras = new Bundle();
            menuItems.add(new RCMoreMenuItem("People", context, ProfilesActivity.class, RCi18n.CONSTANTS.Profiles(), R.mipmap.ic_people_white, extras));
        }

        {
            // Entries built with null extras are started with no extras by startFromMoreMenu.
            menuItems.add(new RCMoreMenuItem("Map", context, LocationMapActivity.class, RCi18n.CONSTANTS.Map(), R.mipmap.ic_map_white, null));
        }

        {
            extras = new Bundle();
            extras.putInt("tabPosition", StoreActivity.INDEX_TAB_COVERS);
            menuItems.add(new RCMoreMenuItem("Covers", context, StoreActivity.class, RCi18n.CONSTANTS.Covers(), R.mipmap.ic_covers_white, extras));
        }

        {
            extras = new Bundle();
            extras.putInt("tabPosition", StoreActivity.INDEX_TAB_MANIFESTS);
            menuItems.add(new RCMoreMenuItem("Manifests", context, StoreActivity.class, RCi18n.CONSTANTS.Manifests(), R.mipmap.ic_manifests_white, extras));
        }

        {
            extras = new Bundle();
            menuItems.add(new RCMoreMenuItem("Sponsors", context, SponsorsActivity.class, RCi18n.CONSTANTS.Sponsors(), R.drawable.ic_sponsored_white, extras));
        }

        {
            Class activityClass;
            String userImage = null;

            extras = new Bundle();


            // Chooses screen and key by the same rule as startMyProfileActivity: the user profile
            // by the own key, or the place or brand page by clientKey.
            if (Utils.isEmpty(CurrentUser.clientKey)) {
                extras.putString("REQUEST_ENTITY_KEY_EXTRA", CurrentUser.getKey());
                activityClass = ProfileViewActivity.class;
            } else {
                if (RCUser.isLocation(CurrentUser.contactModel)) {
                    extras.putString("REQUEST_ENTITY_KEY_EXTRA", CurrentUser.clientKey);
                    activityClass = LocationViewActivity.class;
                } else {
                    extras.putString("REQUEST_ENTITY_KEY_EXTRA", CurrentUser.clientKey);
                    activityClass = BrandViewActivity.class;
                }
            }

            // The profile item is added for app users and for place and brand accounts, showing
            // their picture or the placeholder.
            if (isCurrentAppUser() || !Utils.isEmpty(CurrentUser.clientKey)) {
                // The image is the session user's thumbnail, or the placeholder when there is
                // none; see getUserImageOrPlaceholder.
                userImage = RCUtils.getUserImageOrPlaceholder(SessionManager.getUserContact(), true);
                menuItems.add(new RCMoreMenuItem("Profile", context, activityClass,
                        RCi18n.CONSTANTS.Profile(), userImage, R.mipmap.ic_view_my_profile_white, extras));
            }
        }

        {
            menuItems.add(new RCMoreMenuItem("Brands", context, BrandsListActivity.class, RCi18n.CONSTANTS.Brands(), R.mipmap.ic_shopping_brands_white, null));
        }

        {
            // Notifications and Chat both open the home screen on its inbox item; they differ only
            // in tabPosition, 0 and 1.
            extras = new Bundle();
            extras.putInt("menuItemPosition", RCHomeActivity.TAB_INBOX);//notifications
            extras.putInt("tabPosition", 0);
            menuItems.add(new RCMoreMenuItem("Notifications", context, RCHomeActivity.class, Ei18n.CONSTANTS.notifications(), R.drawable.ic_notifications_white, extras));
        }

        {
            extras = new Bundle();
            extras.putInt("menuItemPosition", RCHomeActivity.TAB_INBOX);
            extras.putInt("tabPosition", 1);//chat
            if (Utils.isEmpty(CurrentUser.clientKey)) {
                menuItems.add(new RCMoreMenuItem("Chat", context, RCHomeActivity.class, RCi18n.CONSTANTS.Chat(), R.mipmap.ic_chats_white, extras));
            }
        }


        {
            extras = null;
            menuItems.add(new RCMoreMenuItem("InviteFriends", context, RCInviteFriendsActivity.class, RCi18n.CONSTANTS.inviteFriends(), R.mipmap.ic_invite_white, extras));
        }

        {
            extras = null;
            menuItems.add(new RCMoreMenuItem("RCCredits", context, RCCreditsActivity.class, RCi18n.CONSTANTS.RCCredits(), R.mipmap.ic_rc_credits_white, extras));
        }

        {
            extras = null;
            menuItems.add(new RCMoreMenuItem("Tips", context, TipsActivity.class, RCi18n.CONSTANTS.Help(), R.mipmap.ic_info_white, extras));
        }

        {
            extras = null;
            menuItems.add(new RCMoreMenuItem("Settings", context, RCSettingsActivity.class, Ei18n.CONSTANTS.Settings(), R.drawable.ic_settings_white, extras));
        }

        {
            extras = null;
            menuItems.add(new RCMoreMenuItem("About", context, HelpActivity.class, "About", R.mipmap.ic_info_white, extras));
        }

        // Cached so every later call returns this same list object.
        RCUtils.moreMenuItems = menuItems;
        return menuItems;
    }

    /**
     * Asks for confirmation first, then sends removeFollower with the user's key. callback
     * receives the response only when the server accepts it. A rejection does not reach callback,
     * and a failure gets only the default NAsyncCallback handling.
     */
    public static void removeFollower(final Activity context, final RCUser user, final NAsyncCallback callback) {
        EDialogUtils.showConfirmationDialog(context, RCi18n.CONSTANTS.removeFollower(),
                RCi18n.CONSTANTS.removeFollowerConfirmationMsg(user.readName()),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActionRequest request = new ActionRequest("removeFollower");
                        request.addParam("contactkey", user.getKey());
                        RedCarpetContext.getDSEndpoint(context).executeAction(request, new NAsyncCallback<ActionResponse>() {
                            @Override
                            public void onSuccess(ActionResponse response, String key) {
                                if (EAndroidUtils.handleResponseInfo(context, response.getResponseInfo())) {
                                    callback.onSuccess(response, key);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Returns null when there is no session contact or key. The session user's own contact with no
     * thumbnail gets the placeholder image URL. Any other case returns the thumbnail-or-image
     * link, or the full image link, passed through createNotNullString.
     */
    public static String getUserImageOrPlaceholder(EContactModel contact, boolean useThumb) {
        if (SessionManager.getUserContact() == null || SessionManager.getUserContact().getKey() == null) {
            return null;
        }

        if (contact.getThumbImageLink() == null && SessionManager.getUserContact().getKey().equals(contact.getKey())) {
            return RCUtils.readImageVersionURL("image_cover_placeholder.jpg");
        } else {
            if (useThumb) {
                return Utils.createNotNullString(contact.getThumbnailOrImage());
            } else {
                return Utils.createNotNullString(contact.getImageLink());
            }
        }
    }

    /**
     * Returns an empty list without a current user. Otherwise Edit profile, which opens the place
     * editor, comes first, followed by the shared business actions.
     */
    public static List<EDialogUtils.ActionItem> createLocationAccountActions(final RedCarpetBaseViewActivity context, final ELocationModel accountData) {
        List<EDialogUtils.ActionItem> actions = new ArrayList<>();

        if (RedCarpetContext.getCurrentUser() == null) {
            return actions;
        }

        actions.add(new RCActionItem("Edit profile", Ei18n.CONSTANTS.editProfile(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startLocationEditActivity(context, accountData);
            }
        }));

        actions.addAll(createBusinessAccountActions(context));

        return actions;
    }

    /**
     * Same layout as createLocationAccountActions, with Edit profile opening the brand editor.
     */
    public static List<EDialogUtils.ActionItem> createBrandAccountActions(final RedCarpetBaseViewActivity context, final EBrandModel accountData) {
        List<EDialogUtils.ActionItem> actions = new ArrayList<>();

        if (RedCarpetContext.getCurrentUser() == null) {
            return actions;
        }

        actions.add(new RCActionItem("Edit profile", Ei18n.CONSTANTS.editProfile(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startBrandEditActivity(context, accountData);
            }
        }));

        actions.addAll(createBusinessAccountActions(context));

        return actions;
    }

    /**
     * Returns an empty list without a current user. Otherwise it returns four actions in fixed
     * order: invite friends, discover friends, settings, and logout, the last two calling back
     * into the given activity.
     */
    public static List<EDialogUtils.ActionItem> createBusinessAccountActions(final RedCarpetBaseViewActivity context) {
        List<EDialogUtils.ActionItem> actions = new ArrayList<>();

        if (RedCarpetContext.getCurrentUser() == null) {
            return actions;
        }

        actions.add(new RCActionItem("Invite friends", RCi18n.CONSTANTS.inviteFriends(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RCInviteFriendsActivity.class);
                context.startActivity(intent);
            }
        }));

        actions.add(new RCActionItem("Discover friends", RCi18n.CONSTANTS.discoverFriends(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RCDiscoverFriendsActivity.class);
                context.startActivity(intent);
            }
        }));

        actions.add(new RCActionItem("Settings", Ei18n.CONSTANTS.Settings(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.openSettings();
            }
        }));

        actions.add(new RCActionItem("Logout", Ei18n.CONSTANTS.logout(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.logout();
            }
        }));

        return actions;
    }

    /**
     * Does nothing, not even calling callback, when there is no user profile. Otherwise it sets
     * customData on the session profile before saving, so the local profile holds the new values
     * even if the save fails. A rejected response shows an error dialog yet still reaches
     * callback.onSuccess. A failure calls callback.onFailure first and then shows the dialog.
     */
    public static final void saveUserPreferences(final Map<String, String> customData, final Context context, final NAsyncCallback<ResponseInfo> callback) {
        if (SessionManager.getUserProfile() == null) {
            return;
        }

        SessionManager.getUserProfile().setCustomDataMap(customData);

        RedCarpetContext.getDSEndpoint(context).saveUserPreferences(SessionManager.getUserProfile(), true, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(final ResponseInfo responseInfo, String key) {
                if (!EAndroidUtils.handleResponseInfo(context, responseInfo)) {
                    EAndroidUtils.showErrorDialogByRole(context, "Error saving preferences: " + responseInfo.getMessage(),
                            "Could not save preferences. Please check your network connection and try again.");
                }

                callback.onSuccess(responseInfo, key);
            }

            @Override
            public void onFailure(Throwable caught, String key) {
                callback.onFailure(caught, key);

                EAndroidUtils.showErrorDialogByRole(context, "Error saving preferences: " + caught.getMessage(),
                        "Could not save preferences. Please check your network connection and try again.");
            }
        });
    }

    /**
     * A null referenceType answers false before the list is read. The shareableObjects setting
     * list must be non-null.
     */
    public static boolean isTypeShareable(String referenceType) {
        List<String> shareableObjects = ApplicationContext.getSettingList("shareableObjects");
        if (referenceType == null)
            return false;
        return shareableObjects.contains(referenceType);
    }

    /**
     * Takes everything after the first "#goto/" and decodes it with a pass-through coder, so
     * members stay exactly as written. A null input, a missing marker, or a marker at index 0
     * gives an empty map.
     */
    public static Map<String, String> parseViewURLCustomParams(String intentData) {
        if (intentData == null) {
            return new HashMap<>();
        }

        int beginIndex = intentData.indexOf("#goto/");

        if (beginIndex > 0) {
            // 6 is the length of "#goto/", so the substring starts right after the marker.
            beginIndex += 6;
            String gotoParams = intentData.substring(beginIndex);

            return BrowserHistoryUtils.decodeCustomParams(gotoParams, new BrowserHistoryUtils.UrlCoder() {
                @Override
                public String decode(final String urlMember) {
                    return urlMember;
                }

                @Override
                public String encode(final String urlMember) {
                    return urlMember;
                }
            });
        }

        return new HashMap<>();
    }

    /**
     * Builds an autocomplete request from the placesApiKey and placesAutocompleteUrl settings, the
     * encoded query, the centre point and the radius. The request also carries strictbounds and
     * types=establishment. It runs through EAndroidUtils.executeHttpRequest and parses the
     * predictions into PlaceSuggestion objects. JSON errors and request failures both reach
     * callback.onFailure.
     */
    public static void findPlaces(final Context context, double lat, double lng, String locationQuery, long radius, final NAsyncCallback<List<PlaceSuggestion>> callback) {
        String key = ApplicationContext.getSettingValue("placesApiKey", "");
        final String query = locationQuery;

        String inputKey = null;

        try {
            inputKey = "input=" + URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String locationKey = "location=" + lat + "," + lng;
        String radiusKey = "radius=" + radius;
        String keyKey = "key=" + key;
        String url = ApplicationContext.getSettingValue("placesAutocompleteUrl", "https://maps.googleapis.com/maps/api/place/autocomplete/json") + "?" + inputKey + "&" + locationKey + "&" + radiusKey + "&" + keyKey + "&strictbounds&types=establishment";

        EAndroidUtils.executeHttpRequest(context, url, false, true, null, null, new NAsyncCallback<String>() {
            @Override
            public void onSuccess(String response, String key) {
                try {
                    List<PlaceSuggestion> result = new LinkedList<>();
                    JSONObject jsonResponse = new JSONObject(response);
                    JSONArray predictionsArray = jsonResponse.getJSONArray("predictions");
                    for (int i = 0; i < predictionsArray.length(); i++) {
                        // Predictions with an empty description are skipped. name is the first
                        // term, and address is the description with every "name, " removed.
                        // Example: "Cafe Uno, Main St, Town" with first term "Cafe Uno" gives the
                        // address "Main St, Town".
                        String description = predictionsArray.getJSONObject(i).getString("description");
                        if (!Utils.isEmpty(description)) {
                            JSONArray terms = predictionsArray.getJSONObject(i).getJSONArray("terms");
                            String name = terms.getJSONObject(0).getString("value");
                            PlaceSuggestion suggestion = new PlaceSuggestion();
                            suggestion.name = name;
                            suggestion.address = description.replace(suggestion.name + ", ", "");
                            result.add(suggestion);
                        }
                    }

                    callback.onSuccess(result, "getPlaces");
                } catch (JSONException e) {
                    callback.onFailure(e, "getPlaces");
                }
            }

            @Override
            public void onFailure(Throwable caught, String requestKey) {
                callback.onFailure(caught, requestKey);
            }
        });
    }

    /**
     * Result row of findPlaces. toString returns only the name, so anything that displays rows
     * through toString shows the name.
     */
    public static class PlaceSuggestion {
        public String name;
        public String address;
        public float distance;

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Reads the itemBought flag from reserved data, with false passed as the default when the
     * value is missing.
     */
    public static boolean isStoreItemBought(ObjectModel storeItem) {
        return ParserUtils.toBoolean(storeItem.getReservedDataMap().get("itemBought"), false);
    }

    /**
     * Counts an item as available when it is bought, or when it is a cover template or manifest
     * priced at 0. Any other model type that is not bought answers false.
     */
    public static boolean isStoreItemBoughtOrFree(ObjectModel storeItem) {
        boolean isBought = isStoreItemBought(storeItem);

        if (isBought) {
            return true;
        }

        if (storeItem instanceof ECoverTemplateModel) {
            return ((ECoverTemplateModel) storeItem).getPrice() == 0;
        }

        if (storeItem instanceof RCManifestModel) {
            return ((RCManifestModel) storeItem).getPrice() == 0;
        }

        return false;
    }

    /**
     * Builds the category-to-kind map from the current settings on every call and delegates the
     * lookup to RCSharedUtils.
     */
    public static String readKindForCategory(String closetTag) {
        return RCSharedUtils.readKindForCategory(closetTag, RCSharedUtils.readBrandItemCategoryKindMap(ApplicationContext.Settings));
    }

    /**
     * Allowed only for developer users, as reported by PermissionsLoader.
     */
    public static boolean allowRestar() {
        return PermissionsLoader.isCurrentUserDev();
    }

}
