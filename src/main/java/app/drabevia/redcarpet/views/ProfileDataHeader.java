/*
 * Builds a user's profile header from native fields plus a WebView "cover" made by filling an HTML
 * template's ${...} placeholders. updateView drives a refresh: it sizes and hides the WebView,
 * works out whether a private profile may be shown, fills the fields, and picks a cover template
 * from a 12-hour preference cache, the server or a bundled asset. It then starts two async
 * fetches, closet items and user stats. Each fetch and each template load ends in
 * checkAndUpdateCoverData, which renders only once both ready flags are set and a template exists.
 * The share and more menus, follow handling and account removal work on the same displayed user.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetApplication;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.activities.NewPostActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActivityResultConstants;
import app.drabevia.redcarpet.model.RCRoleData;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.EGeoPointModel;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.Star;

@Deprecated
public class ProfileDataHeader extends RCBaseObjectLinearView<RCUser> {

	
	/**
	 * Offered only on the viewer's own profile, when no verified role is set, at least one role is
	 * configured and the applyForRoleEnabled setting is true.
	 */
	private TextView applyFor;
	/**
	 * These three verified-role views are shown together only when the user's verifiedAsRole value
	 * is a key of userRoles.
	 */
	private ImageView verifiedAsIcon;
	private TextView verifiedAsRole;
	private View verifiedAsLayout;


	/**
	 * Holds the rendered cover. JavaScript is on and JsInterface is exposed to the page as
	 * "Android".
	 */
	private WebView webView;
	/**
	 * Bundled template read by loadDefaultTemplate when the server returns no template or the
	 * request fails.
	 */
	public static final String TEMPLATE_ASSET_FILENAME = "profileTemplate.html";
	/**
	 * HTML with ${...} placeholders. It is null until a template is loaded, and while it is null
	 * checkAndUpdateCoverData renders nothing.
	 */
	private String profileTemplate;
	private static final String mime = "text/html";
	private static final String encoding = "utf-8";
	/**
	 * At most five closet items from refreshCoverPhotoClosetItems, fed into ${closetImage1},
	 * ${closetImage2} and so on. A failed fetch leaves the previous list in place.
	 */
	private List<EPhotoItemModel> userItems;
	/**
	 * Shown in place of the WebView from the start of updateView(true) until markReady swaps them
	 * back.
	 */
	private View loadingLayout;
	private View followButton;
	private ImageView followButtonImage;
	private TextView followButtonText;
	private View fullDataLayout;
	private TextView profilePrivacyMessage;
	private View isFollowerLayout;
	private ImageView accountTypeIcon;
	private TextView profileAccountType;
	private TextView starsNumber;
	private TextView commentsNumber;
	private ImageView comments;
	private Star star;

	private ImageView profileAvatar;
	private LikesBarView likesBarView;
	private TextView removeFollower;
	/**
	 * Starts as an empty model and is replaced when refreshUserStats finds stats. An empty result
	 * keeps the previous value.
	 */
	private EUserStatsModel userStats;
	/**
	 * Both flags are cleared when their fetch starts and set on success or failure alike. The
	 * cover is built once both requests have finished, whatever their outcome.
	 */
	private boolean isStatsReady;
	private boolean isItemsReady;
	/**
	 * Screen width in pixels, used to give the WebView and loader a fixed height before content
	 * arrives.
	 */
	private int swidth = 0;
	/**
	 * Read from settings with an empty default. It goes into ${signatureLogoUrl} without HTML
	 * encoding.
	 */
	private String signatureLogoUrl;
	/**
	 * Role name to role data. Keys are matched against the verifiedAsRole value and against the
	 * names picked in the apply-for dialog.
	 */
	private Map<String, RCRoleData> userRoles;

	/**
	 * Each cover ID gets two preference keys, "<prefix>content-<id>" for the HTML and
	 * "<prefix>time-<id>" for the write time in milliseconds.
	 */
	private static final String PREF_COVER_PREFIX = "prefCoverTemplateHtml-";
	/**
	 * False only for another user's private profile that the viewer does not follow. It gates the
	 * closet and contact-list taps, the stats widgets and the privacy message.
	 */
	private boolean shouldShowData = true;

	/**
	 * When non-null, this cover ID replaces the user's own coverID and bypasses both reading and
	 * writing the template cache.
	 */
	private String previewCoverID = null;
	

	public ProfileDataHeader(Activity context, RCUser user) {
		super(context, user);

		// Measures the display width once. Rotation after construction does not update swidth.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		swidth = displaymetrics.widthPixels;

	
	
		userStats = new EUserStatsModel();
		signatureLogoUrl = ApplicationContext.getSettingValue("signatureLogoUrl", "");
		userRoles = RCUtils.readRolesFromAppSettings();

	
		applyFor = (TextView) findViewById(R.id.applyFor);

		verifiedAsIcon = (ImageView) findViewById(R.id.verifiedAsIcon);
		verifiedAsRole = (TextView) findViewById(R.id.verifiedAsRole);
		verifiedAsLayout = findViewById(R.id.verifiedAsLayout);

		// JavaScript must be enabled for the template's scripts to call Android.click, which opens
		// the closet.
		webView = (WebView) findViewById(R.id.profileWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JsInterface(context), "Android");

		// Software rendering while the cover is loading. markReady switches to a hardware layer
		// once content is shown.
		webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webView.setBackgroundColor(Color.parseColor("#f1f1f1"));
		// Loads a blank page so the view holds no earlier content before the template is rendered.
		webView.loadDataWithBaseURL(null, "", mime, encoding, null);

		loadingLayout = findViewById(R.id.loadingLayout);
		profileAvatar = (ImageView) findViewById(R.id.profileAvatar);
		followButton = findViewById(R.id.buttonFollowProfile);
		followButtonImage = (ImageView) findViewById(R.id.followButtonImage);
		followButtonText = (TextView) findViewById(R.id.followButtonText);
		fullDataLayout = findViewById(R.id.fullDataLayout);
		profilePrivacyMessage = (TextView) findViewById(R.id.profilePrivacyMessage);
		removeFollower = (TextView) findViewById(R.id.removeFollower);
		isFollowerLayout = findViewById(R.id.isFollowerLayout);
		accountTypeIcon = (ImageView) findViewById(R.id.accountTypeIcon);
		profileAccountType = (TextView) findViewById(R.id.profileAccountType);

		starsNumber = (TextView) findViewById(R.id.starsNumber);
		commentsNumber = (TextView) findViewById(R.id.commentsNumber);
		comments = (ImageView) findViewById(R.id.wallComments);

		star = (Star)findViewById(R.id.star_widget);
		star.setDrawableStates(R.mipmap.ic_post_star_active, R.mipmap.ic_post_star_not_active);
		// Adjusts the shown count locally by one without refetching; for example "12" becomes "13"
		// on star and "11" on unstar.
		star.setStarListener(new Star.StarListener() {


			@Override
			public void onStar(boolean isStarred) {
				
				int numberInt = ParserUtils.toInt(starsNumber.getText().toString());
				starsNumber.setText("" + (numberInt + (isStarred ? 1 : -1)));
			}
		});
		comments.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RCUtils.startCommentsActivity(getContext(), getObject(), getUser().readName(), RCi18n.CONSTANTS.comments());
			}
		});


		likesBarView = (LikesBarView) findViewById(R.id.likesBarView);



		// Contact lists open only when shouldShowData is true, so a private, unfollowed profile
		// does not expose them.
		findViewById(R.id.followingLine).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (shouldShowData)
					RCUtils.startContactsViewActivity(getContext(), getUser().readName(), RCi18n.CONSTANTS.following(), 
							"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getFollowedByUser", getUser().getKey());

			}
		});

		findViewById(R.id.followersLine).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (shouldShowData)
					RCUtils.startContactsViewActivity(getContext(), getUser().readName(), RCi18n.CONSTANTS.followers(), 
							"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowers", getUser().getKey());

			}
		});
		// This tap is not gated by shouldShowData. It opens the brand by the user's favoriteBrand
		// text.
		findViewById(R.id.favouriteBrandLayout).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RCUtils.startBrandActivityByName(getContext(), getUser().favoriteBrand);
			}
		});
	}

	/**
	 * setUser can swap the object underneath, so callers always get the currently displayed user.
	 */
	public RCUser getUser() {
		return getObject();
	}

	/**
	 * Reads followStatus from the contact's reserved data. "notFollowed", "requested" and
	 * "followed" each set their own text; "requested" and "followed" also get their own icons. Any
	 * other value leaves the text unchanged and shows the plain follow icon.
	 */
	public void updateFollowState() {
		String followStatus = getUser().contactModel.getReservedDataMap().get("followStatus");
		int followIcon = R.mipmap.ic_follow;
		if ("notFollowed".equals(followStatus)) {
			followButtonText.setText(RCi18n.CONSTANTS.follow());
		} else if ("requested".equals(followStatus)) {
			followButtonText.setText(RCi18n.CONSTANTS.cancelRequest());
			followIcon = R.mipmap.ic_follow_color;
		} else if ("followed".equals(followStatus)) {
			followButtonText.setText(RCi18n.CONSTANTS.unfollow());
			followIcon = R.mipmap.ic_following_white;
		}
		followButtonImage.setImageResource(followIcon);

	}

	/**
	 * Compares keys, not objects. The more menu uses it to decide whether to offer account
	 * removal.
	 */
	private boolean isCurrentUser() {
		return RedCarpetContext.get(getContext()).CurrentUser.getKey().equals(getUser().getKey());
	}

	/**
	 * A full refresh: passing true also resizes and hides the WebView until the cover is ready.
	 */
	@Override
	public void updateView() {
		updateView(true);
	}

	/**
	 * Refreshes the fields and re-renders the cover from the already loaded template and items,
	 * with no new requests. checkAndUpdateCoverData still waits on the ready flags, so the cover
	 * may not render yet. The stats widgets are updated only if the user object already carries
	 * stats.
	 */
	public void updateUserDataOnly() {
		updateUserFields();
		checkAndUpdateCoverData();
		if (getUser().userStats != null) {
			userStats = getUser().userStats;
			likesBarView.setObject(getUser());
			likesBarView.updateView();
			commentsNumber.setText("" + userStats.getNoComments());
			starsNumber.setText("" + userStats.getNoLikes());
			star.setEntityData(getUser().contactModel, userStats.isLikedBy(RedCarpetContext.get(getContext()).CurrentUser.contactModel.getKey()));
		}
	}

	/**
	 * Recomputes shouldShowData and the visible fields. On the viewer's own profile, it swaps the
	 * displayed user for the session's current user. Another user's profile is hidden only when it
	 * is private and not followed; a followed private or any public profile stays visible.
	 */
	private void updateUserFields() {
		boolean isFollowed = false, isPrivate = false;
		boolean isOwnProfile = false;
		RCUser currentUserData = RedCarpetContext.get(getContext()).CurrentUser;
		shouldShowData = true;
		if (currentUserData.getKey().equals(getUser().getKey())) {
			isOwnProfile = true;
			// The stats are copied onto the session user before the swap so the displayed user
			// keeps the stats already fetched for it.
			currentUserData.userStats = getUser().userStats;
			setUser(currentUserData);
			shouldShowData = true;
		} else {
			// see this is not your profile so check if they follow or not
			isFollowed = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), getUser().contactModel) == RCSharedUtils.FollowStatus.FOLLOWED;
			isPrivate = getUser().isPrivate();
			if (!isFollowed && isPrivate) {
				shouldShowData = false;
			}
		}
		String verifiedAsRoleText = getUser().getReservedDataMap().get("verifiedAsRole");

		// Any non-empty role text hides the apply-for link. The verified row shows only when that
		// role exists in userRoles, so an unknown role name shows neither.
		if (!Utils.isEmpty(verifiedAsRoleText)) {
			RCRoleData roleData = userRoles.get(verifiedAsRoleText);
			if (roleData != null) {
				verifiedAsRole.setText(verifiedAsRoleText);
				EImageUtils.loadImage(getContext(), verifiedAsIcon, roleData.readIconPath());
				verifiedAsLayout.setVisibility(View.VISIBLE);
			} else {
				verifiedAsLayout.setVisibility(View.GONE);
			}
			applyFor.setVisibility(View.GONE);
		} else {
			verifiedAsLayout.setVisibility(View.GONE);
			// Defaults to false, so the apply-for link stays hidden when the setting is missing.
			boolean applyForRoleEnabled = ApplicationContext.getSettingValue("applyForRoleEnabled", false);
			if (isOwnProfile && !Utils.isListEmpty(userRoles.values()) && applyForRoleEnabled) {
				// own profile and there are roles to apply for
				applyFor.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showApplyForDialogOptions();
					}
				});
				applyFor.setVisibility(View.VISIBLE);
			} else {
				applyFor.setVisibility(View.GONE);
			}
		}

		// run the rest of the processing
		EImageUtils.loadImage(getContext(), profileAvatar, getUser().getThumbnailOrImage(), R.mipmap.missing_user, null);
		((TextView) findViewById(R.id.profileDataName)).setText(getUser().readName());
		((TextView) findViewById(R.id.profileDataSubtitle)).setText(Utils.isEmpty(getUser().occupation) ? getUser().country : getUser().occupation);
		((TextView) findViewById(R.id.profileDataLocation)).setText(getUser().location);
		((TextView) findViewById(R.id.profileDataOccupation)).setText(getUser().occupation);
		((TextView) findViewById(R.id.profileDataFavBrand)).setText(getUser().favoriteBrand);
		((TextView) findViewById(R.id.profileFollowedBy)).setText("...");
		((TextView) findViewById(R.id.profileFollowing)).setText("...");
		((TextView) findViewById(R.id.profileDataNickname)).setText((CharSequence)getUser().getCustomDataMap().get("nickName"));
		// Optional rows are hidden when their value is empty, so no blank label lines appear.
		findViewById(R.id.locationLayout).setVisibility(Utils.isEmpty(getUser().location) ? View.GONE : View.VISIBLE);
		findViewById(R.id.occupationLayout).setVisibility(Utils.isEmpty(getUser().occupation) ? View.GONE : View.VISIBLE);
		findViewById(R.id.favouriteBrandLayout).setVisibility(Utils.isEmpty(getUser().favoriteBrand) ? View.GONE : View.VISIBLE);
		// These labels are fixed English strings, not taken from RCi18n.
		if (getUser().isPrivate()) {
			profileAccountType.setText("Private");
			accountTypeIcon.setImageResource(R.mipmap.ic_private_account);
		} else {
			profileAccountType.setText("Public");
			accountTypeIcon.setImageResource(R.mipmap.ic_public_account);
		}
	
	}

	/**
	 * Refreshes the whole header: fields, template, closet button, follow controls, follower
	 * badge, both async fetches and the privacy layout. When hasNewData is false, the WebView
	 * keeps its size and visibility.
	 */
	public void updateView(boolean hasNewData) {
		if (hasNewData) {
			// load cover
			double imageRatio = getUser().getThumbImageLink() == null ? 1.0 : 1.25;
			ViewGroup.LayoutParams params = webView.getLayoutParams();
			params.height = (int) (imageRatio * swidth);
			ViewGroup.LayoutParams params2 = loadingLayout.getLayoutParams();
			params2.height = (int) (imageRatio * swidth);
			// The loader stays up until markReady runs.
			webView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		// The own-profile swap here runs before updateUserFields, which computes shouldShowData
		// again on the swapped user.
		boolean isFollowed = false, isPrivate = false;
		boolean isOwnProfile = false;
		RCUser currentUserData = RedCarpetContext.get(getContext()).CurrentUser;
		shouldShowData = true;
		if (currentUserData.getKey().equals(getUser().getKey())) {
			isOwnProfile = true;
			setUser(currentUserData);
			shouldShowData = true;
		} else {
			// see this is not your profile so check if they follow or not
			isFollowed = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), getUser().contactModel) == RCSharedUtils.FollowStatus.FOLLOWED;
			isPrivate = getUser().isPrivate();
			if (!isFollowed && isPrivate) {
				shouldShowData = false;
			}
		}

		// run the rest of the processing
		updateUserFields();
		
		// This may set profileTemplate at once from the cache or later from the server. On a cache
		// hit, rendering waits for the two fetches below.
		loadCoverTemplateById();
		

		View closetButton = findViewById(R.id.buttonClosetProfile);
		closetButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				RCUtils.startClosetActivity(getContext(), getUser(), getUser().readName(), "Closet");
			}
		});

		// The button is hidden on the viewer's own profile. For a BANNED status its visibility and
		// listener are left as they were.
		if (isOwnProfile) {
			followButton.setVisibility(View.GONE);
		} else if (RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), getUser().contactModel) != RCSharedUtils.FollowStatus.BANNED) {
			updateFollowState();

			// The status is read when the button is tapped, not when this listener is built, so
			// the action follows the latest state after earlier taps. NOTFOLLOWED maps to
			// "follow", REQUESTED to "cancel", FOLLOWED to "unfollow", and anything else to
			// "follow".
			final OnClickListener followClickListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					RCSharedUtils.FollowStatus followStatus = RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), getUser().contactModel);
					String followAction = "follow";
					int followIcon = R.mipmap.ic_follow;
					if (followStatus == RCSharedUtils.FollowStatus.NOTFOLLOWED) {
						// follow
						followIcon = R.mipmap.ic_follow_color;
						followAction = "follow";
					} else if (followStatus == RCSharedUtils.FollowStatus.REQUESTED) {
						// cancel follow req
						followAction = "cancel";
						followIcon = R.mipmap.ic_follow;
					} else if (followStatus == RCSharedUtils.FollowStatus.FOLLOWED) {
						// unfollow
						followAction = "unfollow";
					}
					// Unfollowing needs confirmation. The plain follow icon is applied only when
					// the user confirms.
					if ("unfollow".equals(followAction)) {
						final String newAction = followAction;
						final int drawableRes = followIcon;
						EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.unfollow(), RCi18n.CONSTANTS.unfollowConfirmationMsg(), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								followButtonImage.setImageResource(drawableRes);
								RCUtils.followUnfollow(getContext(), newAction, getUser().contactModel, followButton);
							}
						});

					} else {
						// follow or cancel
						followButtonImage.setImageResource(followIcon);
						RCUtils.followUnfollow(getContext(), followAction, getUser().contactModel, followButton);
					}
				}
			};
			followButton.setVisibility(View.VISIBLE);
			followButton.setOnClickListener(followClickListener);
		}

		// The "follows you" badge only makes sense for other users.
		if (!isOwnProfile) {
			refreshFollowerState();
		}

		// Both requests run in parallel, and their order does not matter because each completion
		// calls checkAndUpdateCoverData.
		refreshCoverPhotoClosetItems();
		refreshUserStats();

		if (shouldShowData) {
			closetButton.setVisibility(View.VISIBLE);
			profilePrivacyMessage.setVisibility(View.GONE);
			fullDataLayout.setVisibility(View.VISIBLE);
		} else {
			closetButton.setVisibility(View.GONE);
			profilePrivacyMessage.setVisibility(View.VISIBLE);
			fullDataLayout.setVisibility(View.GONE);
		}

	
	}

	/**
	 * Lists role names in the map's iteration order. The pick is looked up by name, so each
	 * userRoles key must equal its role's getName().
	 */
	private void showApplyForDialogOptions() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
		builder.setTitle("Apply for");
		final String[] roleNames = new String[userRoles.size()];
		int k = 0;
		for (RCRoleData roleData : userRoles.values()) {
			roleNames[k++] = roleData.getName();
		}
		builder.setItems(roleNames, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				RCRoleData thisUser = userRoles.get(roleNames[which]);
				String applyForUrl = thisUser.getFormLink();
				// Opens the role's form link with any app that handles ACTION_VIEW, then hides the
				// link for this view.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(applyForUrl));
				getContext().startActivity(intent);
				dialog.dismiss();
				applyFor.setVisibility(View.GONE);
			}
		});
		builder.show();
	}

	/**
	 * Item positions match the switch cases. When the "profile" type is not shareable, only the
	 * first two items exist, so cases 2 to 4 cannot be picked.
	 */
	public void showShareMenu() {
		final CharSequence items[] = RCUtils.isTypeShareable("profile") ? new CharSequence[] { "Share cover on my wall", "Share cover on external app", "Share link on chat", "Share link on external app", "Copy link" }
				: new CharSequence[] { "Share cover on my wall", "Share cover on external app" };
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
		alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0:
					// share cover on my wall
					shareCoverOnWall();
					break;
				case 1:
					// share cover external
					shareCoverExternal();
					break;
				case 2:
					// share link on chat
					shareProfileOnChat();
					break;
				case 3:
					// share link external
					shareProfile();
					break;
				case 4:
					// copy link
					RCUtils.copyLinkToClipboard(getContext(), getObject(), "profile");
					break;
				}

			}
		});
		alertDialogBuilder.show();
	}

	public void showMoreMenu() {
		// "Remove account" is the third item and is offered only on the viewer's own profile,
		// matching case 2 below.
		final CharSequence items[] = isCurrentUser() ? new CharSequence[] { "Followers", "Following", "Remove account" } : new CharSequence[] { "Followers", "Following" };
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);
		alertDialogBuilder.setTitle(Ei18n.CONSTANTS.More());
		alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0:
					// followers
					RCUtils.startContactsViewActivity(getContext(), getUser().readName(), RCi18n.CONSTANTS.followers(),
							"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowers", getUser().getKey());
					break;
				case 1:
					// following
					RCUtils.startContactsViewActivity(getContext(), getUser().readName(), RCi18n.CONSTANTS.following(),
							"biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getFollowedByUser", getUser().getKey());
					break;
				case 2:
					// remove account
					showRemoveAccountOption();
					break;
				}

			}
		});
		alertDialogBuilder.show();
	}

	private void shareProfileOnChat() {
		// Compares against the session contact's key to choose between "my profile" and "<name>'s
		// profile" wording. Both include the same share link.
		String link = getUser().getKey().equals(SessionManager.getUserContact().getKey())
				? "View my profile: " + RCUtils.createViewShareLinkByKey("profile", getUser())
				: "View " + getUser().readName() + "'s profile: " + RCUtils.createViewShareLinkByKey("profile", getUser());
		RCUtils.startChatRoomsWithShareActivity(getContext(), link);
	}

	private void shareProfile() {
		RCUtils.shareViewByKey(getContext(), getUser().readName(), "profile", getUser());

	}

	/**
	 * The message comes from the removeAccClientMsg setting and defaults to "n/a".
	 */
	private void showRemoveAccountOption() {
		String message = ApplicationContext.getSettingValue("removeAccClientMsg", "n/a");
		EDialogUtils.showConfirmationDialog(getContext(), "Remove account", message, "Confirm", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Sends the displayed user's contact key. Logout happens only when
				// handleActionResponse returns true.
				ActionRequest actionRequest = new ActionRequest("suspendAccount");
				actionRequest.addParam("keyParam", getUser().contactModel.getKey());

				EBaseAppContext.getDSEndpoint(getContext()).executeAction(actionRequest, new NAsyncCallback<ActionResponse>() {

					@Override
					public void onSuccess(ActionResponse defaultResponse, String data) {
						if (EAndroidUtils.handleActionResponse(getContext(), defaultResponse)) {
							// logout
							RedCarpetApplication.get(getContext()).logout(getContext());
						}
					}
				});
			}

		});
	}

	/**
	 * Must be set before updateView to take effect. Setting null goes back to the user's own cover
	 * and re-enables the cache.
	 */
	public void setPreviewCoverID(String theCoverID) {
		previewCoverID = theCoverID;
	}
	
	public String getPreviewCoverID() {
		return previewCoverID;
	}

	/**
	 * The cover ID comes from previewCoverID, then the user's coverID, then the default ID. A
	 * cached copy younger than 12 hours is used without a request; for example, one written 5
	 * hours ago is reused, and one written 13 hours ago is fetched again.
	 */
	private void loadCoverTemplateById() {
		String coverID = previewCoverID != null ? previewCoverID :getUser().getCustomDataMap().get("coverID");
		
		if (Utils.isEmpty(coverID)) {
			coverID = "cover;rc_default_cover";
		}
		
		final String html = RedCarpetContext.get(getContext()).Prefs.getStringValue(PREF_COVER_PREFIX + "content-" + coverID);
		final long time = RedCarpetContext.get(getContext()).Prefs.getLongValue(PREF_COVER_PREFIX + "time-" + coverID, 0);
		// cached template is used only when not previewing a cover
		if (previewCoverID == null && html != null && new Date().getTime() - time < Utils.TIME_1_HOUR * 12L) {
			profileTemplate = html;
			return;
		}
		final String docID = coverID;
		RedCarpetContext.getDSEndpoint(getContext()).getEntityObject(ECoverTemplateModel.class.getName(), docID, null, new NAsyncCallback<ObjectModel>() {

			@Override
			public void onSuccess(ObjectModel defaultResponse, String data) {
				ECoverTemplateModel theTemplateData = (ECoverTemplateModel) defaultResponse;
				// A null response falls back to the bundled asset. The cast above does not fail on
				// null.
				if (defaultResponse == null) {
					loadDefaultTemplate();
					checkAndUpdateCoverData();
				} else {
					profileTemplate = theTemplateData.getHtml();
					// Templates marked as testing, and previews, are never cached, so they cannot
					// replace a user's normal cover.
					if (!theTemplateData.isTesting() && previewCoverID == null) {
						RedCarpetContext.get(getContext()).Prefs.writeString(PREF_COVER_PREFIX + "content-" + docID,  profileTemplate);
						RedCarpetContext.get(getContext()).Prefs.writeLong(PREF_COVER_PREFIX + "time-" + docID,  new Date().getTime());
					}
					checkAndUpdateCoverData();
				}

			}
			
			@Override
			public void onFailure(Throwable caught, String data) {
				super.onFailure(caught, data);
				loadDefaultTemplate();
				checkAndUpdateCoverData();
			}
		});
	}

	/**
	 * Joins the asset's lines without line separators. On IOException, profileTemplate keeps its
	 * previous value, and if that is null the cover is not rendered.
	 */
	private void loadDefaultTemplate() {
		// template not received, use the bundled one
		try (InputStream input = getContext().getAssets().open(TEMPLATE_ASSET_FILENAME)) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
			String line;
			StringBuilder builder = new StringBuilder();
			while ((line = reader.readLine()) != null) {
				builder.append(line);
			}
			profileTemplate = builder.toString();

		} catch (IOException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Snapshots the WebView at its current size. It needs a laid-out view, because
	 * Bitmap.createBitmap throws on a zero width or height.
	 */
	private void shareCoverExternal() {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("image/*");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, getUser().readName() + "'s cover");

		// get the webview as a bitmap
		WebView wV = webView;
		Bitmap b = Bitmap.createBitmap(wV.getWidth(), wV.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		wV.draw(canvas);

		sendIntent.putExtra(Intent.EXTRA_STREAM, EAndroidUtils.getLocalBitmapUri(getContext(), b));
		getContext().startActivity(Intent.createChooser(sendIntent, Ei18n.CONSTANTS.share()));

	}

	/**
	 * Snapshots the cover, writes it as a full-quality JPEG to a fixed file that each call
	 * overwrites, resizes it, and uploads it. A successful upload opens a new post carrying the
	 * image.
	 */
	private void shareCoverOnWall() {
		WebView wV = webView;
		Bitmap b = Bitmap.createBitmap(wV.getWidth(), wV.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(b);
		wV.draw(canvas);

		int maxWidth = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
		int quality = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);
		String compressedFileCacheName = null;


		try {
			File tempFile = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_991.jpg");
			FileOutputStream fOut = new FileOutputStream(tempFile);
			b.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.close();
			
			long srcSize = EImageUtils.getBitmapFileSize(getContext(), tempFile.getAbsolutePath());
			// Integer division: a srcSize of 150000 gives 146, below 200, so quality is raised to
			// 100 to avoid recompressing an already small file.
			if (srcSize / 1024 < 200) {
				// if file is already small
				quality = 100;
			}

			// Resizes to at most maxWidth and returns the cached file name passed to the upload
			// below.
			compressedFileCacheName = EImageUtils.resizeBitmapToFile(getContext(), maxWidth, quality, tempFile.getAbsolutePath(), "tmppostpic");

		} catch (IOException e) {
			e.printStackTrace();
			EAndroidUtils.showErrorDialogByRole(getContext(), "Cannot write temporary file for upload: " + e.getMessage(), null);
			return;
		}

		String imageUploadUrl = getContext().getString(R.string.hostUrl) + getContext().getString(R.string.imageUploadPath) + "?category=" + "cover" + "&size=" + maxWidth + "&quality=" + quality
				+ "&";

		Params vP = new Params("thumbWidth", "500");
		// The response is parsed as a SimpleMessage. "error_uploading" or no params shows an
		// error. Param 0 is the image link and the optional param 1 is the thumbnail.
		NAsyncCallback<String> myCB = new NAsyncCallback<String>() {

			@Override
			public void onSuccess(String response, String data) {
				Log.i(TAG, "Image upload response: " + response);
				Utils.SimpleMessage sM = new Utils.SimpleMessage(response);
				if (sM.getMessageCode().equals("error_uploading")) {
					EAndroidUtils.showErrorDialogByRole(getContext(), "There was a problem uploading picture: " + response, null);
				} else {
					if (sM.getParams().size() == 0) {
						EAndroidUtils.showErrorDialogByRole(getContext(), "Image upload 0 params! ", null);
					} else {
						String thumbName = null;
						if (sM.getParams().size() > 1) {
							thumbName = sM.getParams().get(1);

						}
						// all is OK
						EPostPhotoModel postPhotoModel = new EPostPhotoModel();
						// The title wording depends on whether the cover is the viewer's own.
						if (getUser().getKey().equals(RedCarpetContext.get(
								getContext()).CurrentUser.getKey())) {
							postPhotoModel.setTitle("Check out my new cover photo!");
						} else {
							postPhotoModel.setTitle("Check out " + getUser().readName() + "'s cover photo!");
						}
						postPhotoModel.setImageLink(sM.getParams().get(0));
						postPhotoModel.setThumbImageLink(thumbName);
						// go to create post
						Intent createPostIntent = new Intent(getContext(), NewPostActivity.class);
						createPostIntent.putExtra("app.drabevia.redcarpet.PostPictureType", "n/a");
						createPostIntent.putExtra("ENTITY_VIEW_EXTRA", postPhotoModel);
						((Activity) getContext()).startActivityForResult(createPostIntent, RCActivityResultConstants.NEW_ENTITY);

					}
				}

			}

		};
		vP.put("category", "cover");
		vP.put("size", "" + maxWidth);
		vP.put("quality", "" + quality);
		String uploadServiceUrl = getContext().getString(R.string.lambdaImageUrl);
		// Uploads to lambdaImageUrl with the category, size and quality params.
		EAndroidUtils.uploadImageDataWithAlert(getContext(), uploadServiceUrl, vP, compressedFileCacheName, myCB);
	}

	/**
	 * Replaces the displayed user; later getUser calls return this object.
	 */
	public void setUser(RCUser currentUserData) {
		setObject(currentUserData);
	}

	/**
	 * Hides the badge first so a stale result is not shown. If the first follow-data entry lists
	 * this profile's user as a follower, it shows the badge and wires removal.
	 */
	private void refreshFollowerState() {
		// set not visible
		isFollowerLayout.setVisibility(View.GONE);
		FilterModel followDataFilter = new FilterModel(EFollowDataModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserFollowData", "Get follower data", "0");
		RedCarpetContext.getDSEndpoint(getContext()).getEntities(followDataFilter, new NAsyncCallback<ObjectModelList>() {

			@Override
			public void onSuccess(ObjectModelList defaultResponse, String data) {
				Utils.ObjectListExtractor<EFollowDataModel> oLE = new Utils.ObjectListExtractor<EFollowDataModel>();
				List<EFollowDataModel> followData = oLE.extract(defaultResponse);
				if (followData != null && followData.size() > 0) {
					EFollowDataModel currentUserFollowData = followData.get(0);
					
					if (currentUserFollowData.hasFollower(getUser().getKey())) {
						isFollowerLayout.setVisibility(View.VISIBLE);
						removeFollower.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								RCUtils.removeFollower(ProfileDataHeader.this.getActivity(), ProfileDataHeader.this.getUser(), new NAsyncCallback() {

									@Override
									public void onSuccess(Object defaultResponse, String data) {
										// Re-running after removal hides the badge again once the
										// server no longer lists the follower.
										refreshFollowerState();
									}
								});
							}
						});
					}
				}

			}
		});
	}

	/**
	 * Fetches at most five closet items for this user. The ready flag is set on success or
	 * failure, and each case retries the cover build.
	 */
	private void refreshCoverPhotoClosetItems() {
		isItemsReady = false;
		FilterModel closetFilter = new FilterModel(EPhotoItemModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserClosedUsed", "All items", "0");
		closetFilter.setFilterParameter(getUser().getKey());
		closetFilter.setSize(5);
		EBaseAppContext.getDSEndpoint(getContext()).getEntities(closetFilter, new NAsyncCallback<ObjectModelList>() {

			@Override
			public void onSuccess(ObjectModelList defaultResponse, String data) {
				Utils.ObjectListExtractor<EPhotoItemModel> oLE = new Utils.ObjectListExtractor<EPhotoItemModel>();
				List<EPhotoItemModel> photoItems = oLE.extract(defaultResponse);
				isItemsReady = true;
				userItems = photoItems;
				// A null list from the extractor would throw here, before isItemsReady's render
				// call.
				int total = photoItems.size();
				checkAndUpdateCoverData();
			}
			
			@Override
			public void onFailure(Throwable caught, String data) {
				super.onFailure(caught, data);
				isItemsReady = true;
				checkAndUpdateCoverData();
			}
		});
	}

	/**
	 * Clears and hides the stats widgets until data arrives. Found stats are also stored on the
	 * user so updateUserDataOnly can reuse them.
	 */
	private void refreshUserStats() {
		isStatsReady = false;
		commentsNumber.setText("");
		starsNumber.setText("");
		likesBarView.setVisibility(View.GONE);
		star.setVisibility(View.GONE);
		comments.setVisibility(View.GONE);
		
		
		
		FilterModel userStatsFilter = new FilterModel(EUserStatsModel.class.getName(), "biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getUserStats", "Get user stats", "0");
		userStatsFilter.setSize(1);
		userStatsFilter.setFilterParameter(getUser().getKey());
		userStatsFilter.setDocFilter(new DocFilter());
		EBaseAppContext.getDSEndpoint(getContext()).getEntities(userStatsFilter, new NAsyncCallback<ObjectModelList>() {

			@Override
			public void onSuccess(ObjectModelList defaultResponse, String data) {
				Utils.ObjectListExtractor<EUserStatsModel> oLE = new Utils.ObjectListExtractor<EUserStatsModel>();
				List<EUserStatsModel> foundStats = oLE.extract(defaultResponse);
				if (foundStats.size() > 0) {
					EUserStatsModel theStats = foundStats.get(0);
					userStats = theStats;	// associate with current object
					updateStaticMap(userStats.getLastLocationKey(), userStats.getLocations());
					getUser().userStats = userStats;
					
					// For a hidden private profile the stats are still stored and used in the
					// cover, but the native widgets stay hidden.
					if(shouldShowData){
						star.setVisibility(View.VISIBLE);
						comments.setVisibility(View.VISIBLE);
						likesBarView.setVisibility(View.VISIBLE);
						likesBarView.setObject(getUser());
						likesBarView.updateView();
						commentsNumber.setText("" + userStats.getNoComments());
						starsNumber.setText("" + userStats.getNoLikes());
						star.setEntityData(getUser().contactModel, theStats.isLikedBy(RedCarpetContext.get(getContext()).CurrentUser.contactModel.getKey()));
						
					}
				
				}
				isStatsReady = true;
				checkAndUpdateCoverData();
			}
			
			@Override
			public void onFailure(Throwable caught, String data) {
				super.onFailure(caught, data);
				isStatsReady = true;
				checkAndUpdateCoverData();
			}
		});


	}
	
	

	
	

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

	}
	
	/**
	 * Swaps the loader for the WebView and switches to a hardware layer. After 100 ms it releases
	 * the fixed heights set by updateView to WRAP_CONTENT. In the code here it is called only for
	 * hidden profiles.
	 */
	public void markReady() {
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				webView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				loadingLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				loadingLayout.invalidate();
				loadingLayout.requestLayout();
			}
		}, 100);
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.setVisibility(View.VISIBLE);	 
		loadingLayout.setVisibility(View.GONE);
	}

	/**
	 * Renders only when items, stats and template are all present. String.replace replaces every
	 * occurrence of each placeholder, and user text is HTML-encoded through htmlText.
	 */
	private void checkAndUpdateCoverData() {
		if (isItemsReady && isStatsReady && profileTemplate != null) {
			// do replacements and display in webview
			// load data
			RCUser userData = getUser();
			String data = profileTemplate.replace("${imageLink}", Utils.createNotNullString(userData.getImageLink()));
			data = data.replace("${name}", htmlText(userData.readName()));
			data = data.replace("${favbrand}", htmlText(userData.favoriteBrand));
			data = data.replace("${occupation}", htmlText(userData.occupation));
			data = data.replace("${occupationDisplay}", Utils.isEmpty(userData.occupation) ? "none" : "block");
			data = data.replace("${location}", htmlText(userData.location));
			data = data.replace("${headline}", htmlText(Utils.createNotNullString(userData.headline)));
			data = data.replace("${moto}", htmlText(Utils.createNotNullString(userData.moto)));
			data = data.replace("${weblink}", htmlText(Utils.createNotNullString(userData.weblink)));
			data = data.replace("${signatureLogoUrl}", signatureLogoUrl);
			if (!Utils.isListEmpty(userItems)) {
				data = data.replace("${closetDisplay}", "flex");
			} else {
				data = data.replace("${closetDisplay}", "none");
			}
			if (!Utils.isEmpty(userData.favoriteBrand)) {
				data = data.replace("${favbrandDisplay}", "block");
			} else {
				data = data.replace("${favbrandDisplay}", "none");
			}

			// Closet placeholders are numbered from 1 in list order. An item with no image still
			// takes its number, so that placeholder stays in the HTML unreplaced.
			int k = 1;
			if (userItems != null) {
				for (EPhotoItemModel itemModel : userItems) {
					String imageName = itemModel.getThumbImageLink() == null ? itemModel.getImageLink() : itemModel.getThumbImageLink();
					if (imageName != null) {
						data = data.replace("${closetImage" + k + "}", imageName);
					}
					k++;
				}
			}

			if (userStats != null) {
				String followersString = Utils.createNotNullString(Long.valueOf(userStats.getFollowed()));
				data = data.replace("${flrs}", followersString);
				// The rating is rounded and 0 is shown as 5. For example, 3.6 becomes "4.0", so
				// ratingCheck1 to 4 get "checked" and ratingCheck5 gets an empty string.
				long rating = Math.round(userStats.getRating());
				if (rating == 0) {
					rating = 5;
				}
				data = data.replace("${rating}", "" + rating + ".0");

				// star rating
				for (int i = 1; i <= 5; i++) {
					if (i <= rating) {
						data = data.replace("${ratingCheck" + i + "}", "checked");
					} else {
						data = data.replace("${ratingCheck" + i + "}", "");
					}
				}
				((TextView) findViewById(R.id.profileFollowedBy)).setText("" + userStats.getFollowed());
				((TextView) findViewById(R.id.profileFollowing)).setText("" + userStats.getFollowing());
			}

			// A null base URL loads the filled HTML as an inline document. Images are referenced
			// by the URLs put into the placeholders.
			webView.loadDataWithBaseURL(null, data, mime, encoding, null);
			if (!shouldShowData)
				markReady();
			
		}
	}
	
	
	
	/**
	 * The page calls click from a WebView thread, not the UI thread. The id argument is ignored,
	 * and the closet opens only when shouldShowData is true.
	 */
	class JsInterface {
		Context mContext;

		/** Instantiate the interface and set the context */
		public JsInterface(Context c) {
			mContext = c;
		}

		@JavascriptInterface
		public void click(String id){
			if (shouldShowData) {
				RCUtils.startClosetActivity(getContext(), getUser(), getUser().readName(), "Closet");
			}
		}

	}
	
	private void updateStaticMap(String lastLocationKey, Map<String, EGeoPointModel> map) {
	}

	/**
	 * Null becomes "", and anything else is entity-encoded so user text cannot add markup to the
	 * template; for example "A&B" becomes "A&amp;B".
	 */
	private static String htmlText(String value) {
		return value == null ? "" : TextUtils.htmlEncode(value);
	}

	/**
	 * The constructor's findViewById calls rely on the ids in this layout.
	 */
	@Override
	public int getLayoutInflationId() {
		return R.layout.rc_profile_data_header;
	}


}
