/*
 * Renders one photo or video post as a feed card: init binds the child views once and wires their
 * listeners, and updateView binds whatever post getObject() currently returns. updateView sizes
 * the image, loads the thumbnail and then the full image, fills the header, location and rating
 * rows, and for video posts builds a fresh PlayerView. When the image arrives, onPostImageLoaded
 * may lay product tags over the frame through displayArticles, which steps through showingArticles
 * and perBrandTagsStep on each tap. playVideo, setSound and destroyPlayer share the player and
 * isPlaying fields, and playVideo needs updateView to have created playerView first. The two menus
 * send ActionRequests to the data endpoint and react only to handled responses.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCClientPreferences;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCActionItem;
import app.drabevia.redcarpet.model.RCRoleData;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoStatsModel;
import biz.talrenor.redcarpet.shared.RCSharedUtils;

import com.ablanco.zoomy.LongPressListener;
import com.ablanco.zoomy.TapListener;
import com.ablanco.zoomy.Zoomy;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EDialogUtils.ActionItem;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DateTextView;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.utils.LayoutParamsUtils;

/**
 * Relies on PostBaseView for the bound post (object and getObject()), swidth, TAG_LOG,
 * getActivity(), getUserRoles() and deleteEntity.
 */
public class PostDefaultView extends PostBaseView {

	/**
	 * Static so it can be called with any activity and frame to capture. The photo entry is always
	 * added. The three link entries are added only when RCUtils.isTypeShareable("post") is true.
	 * The dialog title is the empty string.
	 */
	public static void showShareMenu(final Activity context, final EPostPhotoModel post, final View postFrameLayout) {
		List<ActionItem> actionItems = new LinkedList<EDialogUtils.ActionItem>();

		actionItems.add(new RCActionItem("Share photo on external app", RCi18n.CONSTANTS.sharePostPhotoExternal(), new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("image/*");
				// The subject is the post's visual id, or a fixed text when Utils.isEmpty reports
				// the id empty.
				sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.isEmpty(post.getVisualId()) ? "Sent via Snapwall.example" : post.getVisualId());
				View contentView = postFrameLayout;
				// Captures the frame as it is laid out now, so tags and overlays drawn on it are
				// part of the shared image. The frame must have a non-zero width and height,
				// because Bitmap.createBitmap rejects sizes of zero.
				Bitmap bitmap = Bitmap.createBitmap(contentView.getWidth(), contentView.getHeight(), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmap);
				contentView.draw(canvas);
				// The watermarked bitmap is turned into a local uri by
				// EAndroidUtils.getLocalBitmapUri, and that uri is attached as EXTRA_STREAM for
				// the chooser.
				bitmap = EImageUtils.putWatermark(bitmap, "www.snapwall.example", context);
				Uri uri = EAndroidUtils.getLocalBitmapUri(context, bitmap);
				sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
				context.startActivity(Intent.createChooser(sharingIntent, Ei18n.CONSTANTS.share()));
			}
		}));

		if (RCUtils.isTypeShareable("post")) {
			actionItems.add(new RCActionItem("Send link to chat", RCi18n.CONSTANTS.sendLinkToChat(), new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends the same "View post: " line as the shareWith button in init, passed to
					// the chat room picker.
					String link = RCUtils.createViewShareLinkByKey("post", post);
					String html = "View post: " + link;
					RCUtils.startChatRoomsWithShareActivity(context, html);
				}
			}));

			actionItems.add(new RCActionItem("Share link on external app", RCi18n.CONSTANTS.shareLinkExternal(), new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Plain-text share: the link goes in EXTRA_TEXT, and the subject uses the same
					// visual-id fallback as the photo share.
					Intent sharingIntent = new Intent(Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Utils.isEmpty(post.getVisualId()) ? "Sent via Snapwall.example" : post.getVisualId());
					String link = RCUtils.createViewShareLinkByKey("post", post);
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, link);
					context.startActivity(Intent.createChooser(sharingIntent, Ei18n.CONSTANTS.share()));
				}
			}));

			actionItems.add(new RCActionItem("Copy link", RCi18n.CONSTANTS.copyLink(), new OnClickListener() {
				@Override
				public void onClick(View v) {
					RCUtils.copyLinkToClipboard(context, post, "post");
				}
			}));
		}

		EDialogUtils.showActionsDialog(context, actionItems, "");
	}

	/**
	 * Constructor for code that creates the view: the post is passed on to both the base
	 * constructor and init.
	 */
	public PostDefaultView(Activity context, EPostPhotoModel post) {
		super(context, post);
		init(context, post);
	}

	/**
	 * Constructor used for inflation from XML. No post is known yet, so init receives null and the
	 * post is bound later through updateView.
	 */
	public PostDefaultView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, null);
	}

	@Override
	protected void init(final Context context, final EPostPhotoModel post) {
		super.init(context, post);
		final PostDefaultView postView = this;

		// The default factory does the network reads. The CacheDataSourceFactory wrapped around it
		// serves and fills the cache from RedCarpetContext. Both playVideo and the preview player
		// in updateView build their media sources from this factory.
		dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "rcapp"));
		dataSourceFactory = new CacheDataSourceFactory(RedCarpetContext.getExoPlayerCache(getContext()), dataSourceFactory);

		postImage = (ImageView) findViewById(R.id.postImage);
		// The zoom builder gets both listeners below and is registered only after they are set.
		Zoomy.Builder builder = new Zoomy.Builder(getActivity()).target(postImage);
		title = (TextView) findViewById(R.id.postTitle);
		date = (DateTextView) findViewById(R.id.postDate);
		follow = (TextView) findViewById(R.id.postFollow);
		follow.setText(RCi18n.CONSTANTS.follow());
		username = (TextView) findViewById(R.id.postUsername);
		profileImage = (ImageView) findViewById(R.id.profileIcon);
		attending = (TextView) findViewById(R.id.postAttending);
		attendingLayout = findViewById(R.id.locationEventTag);
		attendingTagIcon = (ImageView) findViewById(R.id.locationEventTagIcon);
		postFrameLayout = (FrameLayout) findViewById(R.id.postFrameLayout);
		noTagsMessage = (TextView) findViewById(R.id.noTagsMessage);
		wallCommentsButton = findViewById(R.id.wallComments);
		
		starButton = findViewById(R.id.starButton);
		((TextView) findViewById(R.id.starText)).setText(RCi18n.CONSTANTS.star());
		((TextView) findViewById(R.id.commentText)).setText(RCi18n.CONSTANTS.comment());
		((TextView) findViewById(R.id.sendText)).setText(RCi18n.CONSTANTS.send());
		
		ratingsText = (TextView) findViewById(R.id.ratingsText);
		rightIcon = (ImageView) findViewById(R.id.rightIcon);
		starIcon = (ImageView) findViewById(R.id.starIcon);
		// Opens the star screen. updateView disables this button for the post's owner unless the
		// user is a developer.
		starButton.setOnClickListener((v) -> {
			RCUtils.startStarPostActivity(getContext(), getObject());
		});

		builder.longPressListener(new LongPressListener() {
			@Override
			public void onLongPress(View view) {
				// a video post plays full screen
				String videoUrl = getObject().getCustomDataMap().get("videoUrl");
				if (!Utils.isEmpty(videoUrl)) {
					RCUtils.startVideoViewActivity(getContext(), videoUrl);
				} else {
					RCUtils.startFullImageView(getContext(), getObject(), null);
				}
			}
		});
		builder.tapListener(new TapListener() {
			@Override
			public void onTap(View view) {
				// A tap toggles two things: the inappropriate-content notice and the tag overlay.
				// A visible notice is hidden. Otherwise the notice is shown only when the session
				// email equals the owner, the post is shared as "public", and the post is not
				// marked appropriate for the public wall. inapprMessage is assigned after
				// register(), which works because it is read only when a tap arrives.
				if (inapprMessage.getVisibility() == View.VISIBLE) {
					inapprMessage.setVisibility(View.GONE);
				} else if (getObject().getOwner().equals(SessionManager.getUserProfile().getEmail()) && "public".equals(getObject().getSharedType()) && !getObject().isAppropriateForPublicWall()) {
					inapprMessage.setVisibility(View.VISIBLE);
				} else {
					inapprMessage.setVisibility(View.GONE);
				}

				// Passing !showingArticles drives the step cycle in displayArticles, where a set
				// brandName adds an intermediate brand-only step.
				displayArticles(!showingArticles, getObject().getPhotoItems(), postView);
			}
		});
		// Attaches the zoom handling to postImage, so taps and long presses on the image arrive
		// through these listeners.
		builder.register();

		inapprMessage = (TextView) findViewById(R.id.inapprMessage);
		inapprMessage.setText(RCi18n.CONSTANTS.inapprForPublicMsg());

		roleIcon = (ImageView) findViewById(R.id.roleIcon);
		tagsStepIcon = (ImageView) findViewById(R.id.tagsStepIcon);
		postSharedFrom = (TextView) findViewById(R.id.postSharedFrom);
		goingWhen = (TextView) findViewById(R.id.goingWhen);
		videoPlay = (ImageView) findViewById(R.id.videoPlay);
		toggleSound = (ImageView) findViewById(R.id.toggleSound);
		more = (ImageView) findViewById(R.id.more);

		shareWithButton = findViewById(R.id.shareWith);
		// Posts "View post: " plus the share link to the chat room picker, the same text as the
		// chat entry in showShareMenu.
		shareWithButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String link = RCUtils.createViewShareLinkByKey("post", getObject());
				String html = "View post: " + link;
				RCUtils.startChatRoomsWithShareActivity(context, html);
			}
		});

		toggleSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inverts the global sound flag. setSound applies it to the current player and
				// stores it for later videos.
				setSound(!RedCarpetContext.videoSoundOn);
			}
		});

		// The name and the avatar both open the profile found by the post's contact key. The
		// avatar gets a fade animation on click.
		View.OnClickListener profileLinkListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RCUtils.startUserProfileActivity(getContext(), getObject().getContactKey());
				EAndroidUtils.animteClickFade(profileImage);
			}
		};

		username.setOnClickListener(profileLinkListener);
		profileImage.setOnClickListener(profileLinkListener);

		// The "shared from" line opens the original author's profile (getContact()), while the
		// name opens the profile for the contact key.
		postSharedFrom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RCUtils.startUserProfileActivity(getContext(), getObject().getContact());
			}
		});

		attending.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An event key takes priority over a location key. A post with only a free-text
				// location name does nothing here.
				if (getObject().getEventKey() != null) {
					RCUtils.startEventViewActivity((Activity) context, getObject().getEventKey());
				} else if (getObject().getLocationKey() != null) {
					RCUtils.startLocationViewActivity((Activity) context, getObject().getLocationKey());
				}
			}
		});

		wallCommentsButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RCUtils.startCommentsActivity(getContext(), postView.getObject(), null, null);
			}
		});
		
		// Opens the rated-by list only when at least one rating exists. updateView also disables
		// this bar when the count is 0.
		findViewById(R.id.starsBar).setOnClickListener((v) -> {
			if (getObject().getStats().getTotalRatingCount() > 0) {
				RCUtils.startPostRatedByActivity(getContext(), getObject());
			}
		});
		
		
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 999 lines stands for the expanded state: a tap switches between 999 and a
				// two-line limit, comparing getMaxLines() with 999 to tell which state is current.
				if (postView.title.getMaxLines() == 999) {
					postView.title.setMaxLines(2);
				} else {
					postView.title.setMaxLines(999);
				}
			}
		});

		follow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label is hidden before the request, and followUnfollow receives the label
				// view along with the contact.
				follow.setVisibility(View.GONE);
				RCUtils.followUnfollow(getContext(), "follow", getObject().getContact(), follow);
			}
		});

		more.setOnClickListener(v -> {
			showMoreMenu();
		});

		outfitItemsListView = (OutfitItemsListView) findViewById(R.id.outfitClosetItemsView);
	}

	/**
	 * Builds the overflow menu in a fixed order: share, feedback, then edit and delete, feed
	 * hiding, tag removal and a developer entry. It also recomputes the follow label's visibility,
	 * so opening the menu can change that label.
	 */
	private void showMoreMenu() {
		List<ActionItem> actionItems = new LinkedList<EDialogUtils.ActionItem>();

		actionItems.add(new RCActionItem("Share", Ei18n.CONSTANTS.share(), new OnClickListener() {

			@Override
			public void onClick(View v) {
				showShareMenu(getActivity(), getObject(), postFrameLayout);
			}
		}));
		actionItems.add(new RCActionItem("Give feedback on this post", RCi18n.CONSTANTS.giveFeedbackOnPostTitle(), new OnClickListener() {

			@Override
			public void onClick(View v) {
				RCUtils.startGiveFeedbackOnPostActivity(getContext(), getObject());
			}
		}));

		ActionItem delete = new RCActionItem("Delete", RCi18n.CONSTANTS.Delete(), new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteEntity(getObject(), true);
			}
		});
		ActionItem edit = new RCActionItem("EditPost", RCi18n.CONSTANTS.Edit(), new OnClickListener() {

			@Override
			public void onClick(View v) {
				RCUtils.startEditPostActivity(getActivity(), getObject());
			}
		});

		Context context = getContext();
		EPostPhotoModel post = getObject();
		EContactModel contact = post.getContact();
		// The owner entries depend on whether the current user is the post's contact. If not, only
		// delete is offered, and only when the current user is the one who shared the post. If so,
		// nothing is offered when the post was shared by someone and the owner differs from the
		// session email. Otherwise edit is offered unless the custom data holds "goingTo", and
		// delete is always added.
		if (contact != null) {
			if (!RedCarpetContext.get(context).CurrentUser.getKey().equals(post.getContact().getKey())) {
				if (RedCarpetContext.get(context).CurrentUser.getKey().equals(post.getSharedByContactKey())) {
					actionItems.add(delete);
				}
			} else {
				if (post.getSharedByContactKey() != null && !post.getOwner().equals(SessionManager.getUserProfile().getEmail())) {
					// shared by someone else: no edit or delete
				} else {
					if (post.getCustomDataMap().get("goingTo") == null) {
						actionItems.add(edit);
					}
					actionItems.add(delete);
				}
			}

			// Same follow rule as updateView: shown only for another user's contact whose status
			// is NOTFOLLOWED.
			follow.setVisibility(View.GONE);
			if (!RedCarpetContext.get(context).CurrentUser.getKey().equals(contact.getKey()) && RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), contact) == RCSharedUtils.FollowStatus.NOTFOLLOWED) {
				follow.setVisibility(View.VISIBLE);
			}
		}

		// The feed-hiding entries appear only for a logged-in user looking at someone else's post,
		// judged by comparing readUserName() with the owner.
		if (SessionManager.readUserName() != null && !SessionManager.readUserName().equals(getObject().getOwner())) {
			ActionItem hidePost = new RCActionItem("HidePost", RCi18n.CONSTANTS.hidePost(), new OnClickListener() {

				@Override
				public void onClick(View v) {
					hidePost(getObject(), true);
				}
			});
			ActionItem hidePostsFromUser = new RCActionItem("HidePostFromUser", RCi18n.CONSTANTS.hidePostsFromUser(), new OnClickListener() {

				@Override
				public void onClick(View v) {
					hidePostsFromUser(getObject(), true);
				}
			});
			ActionItem unhidePost = new RCActionItem("UnhidePost", RCi18n.CONSTANTS.unhidePost(), new OnClickListener() {

				@Override
				public void onClick(View v) {
					hidePost(getObject(), false);
				}
			});
			ActionItem unhidePostsFromUser = new RCActionItem("UnhidePostFromUser", RCi18n.CONSTANTS.unhidePostsFromUser(), new OnClickListener() {

				@Override
				public void onClick(View v) {
					hidePostsFromUser(getObject(), false);
				}
			});

			// hiddenFromFeedLevel picks the entries. Null or "0" offers hiding this post and
			// hiding the user's posts. "1" offers only unhiding the user's posts. "2" offers
			// unhiding this post and hiding the user's posts. Any other value adds none.
			String level = getObject().getReservedDataMap().get("hiddenFromFeedLevel");
			if (level == null || level.equals("0")) {
				actionItems.add(hidePost);
				actionItems.add(hidePostsFromUser);
			} else if (level.equals("1")) {
				actionItems.add(unhidePostsFromUser);
			} else if (level.equals("2")) {
				actionItems.add(unhidePost);
				actionItems.add(hidePostsFromUser);
			}
		}

		// Offered when the current user's contact key is one of the values in the tagged-profiles
		// map.
		Map<String, String> taggedProfilesKeys = post.getTaggedProfilesKeys();
		String currentUserKey = SessionManager.getUserContact().getKey();
		if (taggedProfilesKeys != null && taggedProfilesKeys.containsValue(currentUserKey)) {
			actionItems.add(new RCActionItem("RemoveTagFromPhoto", RCi18n.CONSTANTS.removeTagFromPhoto(), new OnClickListener() {
				@Override
				public void onClick(View v) {
					removeTagFromPhoto();
				}
			}));
		}

		// Developer accounts get an extra entry that opens the appropriate-status picker from
		// PostBaseView.
		if (PermissionsLoader.isCurrentUserDev()) {
			actionItems.add(new RCActionItem("Set appropriate status", "Set appropriate status (DEV)", new OnClickListener() {
				@Override
				public void onClick(View v) {
					PostBaseView.showMarkAppropriateStatus(getContext(), getObject());
				}
			}));
		}

		// Unlike showShareMenu, this dialog is given a null title.
		EDialogUtils.showActionsDialog(getActivity(), actionItems, null);
	}

	/**
	 * Sends a sharePost action with the post key. The success toast appears only when
	 * handleResponseInfo accepts the response info.
	 */
	private static void sharePostOnWall(Context context, EPostPhotoModel post) {
		ActionRequest request = new ActionRequest("sharePost");
		request.addParam("keyParam", post.getKey());

		RedCarpetContext.getDSEndpoint(context).executeAction(request, new NAsyncCallback<ActionResponse>() {
			@Override
			public void onSuccess(ActionResponse response, String warnMessage) {
				if (EAndroidUtils.handleResponseInfo(context, response.getResponseInfo())) {
					EAndroidUtils.toast(context, RCi18n.CONSTANTS.shareSuccessfulMsg());
				}
			}
		});
	}

	/**
	 * Sends a removeTag action carrying only the post key. After a handled response it shows a
	 * toast and refreshes this post from the server, so the view reflects the server's copy.
	 */
	private void removeTagFromPhoto() {
		ActionRequest request = new ActionRequest("removeTag");
		request.addParam("keyParam", this.object.getKey());
		RedCarpetContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
			@Override
			public void onSuccess(ActionResponse response, String warnMessage) {
				if (EAndroidUtils.handleResponseInfo(getContext(), response.getResponseInfo())) {
					EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.actionSuccessful());
					EAndroidUtils.refreshFromServer(getContext(), PostDefaultView.this.object, false, null);
				}
			}
		});
	}

	/**
	 * Hides or unhides a single post. value is sent as the text "true" or "false".
	 */
	private void hidePost(final EPostPhotoModel post, final boolean value) {
		ActionRequest request = new ActionRequest("hidePost");
		request.addParam("keyParam", post.getKey());
		request.addParam("value", "" + value);
		EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
			@Override
			public void onSuccess(ActionResponse response, String actionMessage) {
				if (EAndroidUtils.handleActionResponse(getContext(), response)) {
					if (value) {
						EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.hiddenPostMsg());
						// Hiding also sends an entity-deleted event for the post, so listeners of
						// that event can drop it. Unhiding only shows a toast.
						EAndroidUtils.sendEntityDeletedEvent(getContext(), post);
					} else {
						EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.unhiddenPostMsg());
					}
				}
			}
		});
	}

	/**
	 * Works on the author's contact key, not the post key, so the action covers every post from
	 * that user.
	 */
	private void hidePostsFromUser(final EPostPhotoModel post, final boolean value) {
		ActionRequest request = new ActionRequest("hidePosts");
		request.addParam("contactkey", post.getContactKey());
		request.addParam("value", "" + value);
		EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
			@Override
			public void onSuccess(ActionResponse response, String actionMessage) {
				if (EAndroidUtils.handleActionResponse(getContext(), response)) {
					if (value) {
						EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.hiddenPostsFromUserMsg());
						// Hiding sends a refresh event naming the post's class, so lists of that
						// type can reload. Unhiding only shows a toast.
						EAndroidUtils.sendRefreshEntitiesEvent(getContext(), post.getClass().getName());
					} else {
						EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.unhiddenPostsFromUserMsg());
					}
				}
			}
		});
	}

	/**
	 * Set as soon as playback is scheduled. It is reset when there is no video URL, on
	 * STATE_ENDED, in destroyPlayer and in updateView, and it keeps checkAndPlayVideo from
	 * scheduling a second start.
	 */
	private boolean isPlaying = false;

	/**
	 * Whether the tag overlay counts as shown. Taps pass its negation to displayArticles.
	 */
	private boolean showingArticles = false;
	/**
	 * Tag display step: 0 means none or all shown, 1 means only brandName's tags, 2 means all tags
	 * after the brand step.
	 */
	private int perBrandTagsStep = 0;
	/**
	 * When set through setBrandName, the first tap shows only tags of this brand before all tags
	 * are shown.
	 */
	private String brandName;
	/**
	 * Tag positions and limits shrink by this factor when the post has closet items. For example,
	 * 720 becomes 633.6.
	 */
	private float outfitRoomRatio = 0.88f;

	/**
	 * Draws or removes clickable tag views for the post's items. With brandName set, tapping
	 * cycles: step 0 to 1 shows matching tags with the step-1 icon; step 1 to 2 removes them and
	 * shows all tags with the step-2 icon; the next tap returns to 0 and removes all tags. Without
	 * brandName, one tap shows all tags with the step-2 icon and the next tap removes them.
	 */
	private void displayArticles(boolean visible, List<EPhotoItemModel> articles, final PostDefaultView postView) {
		tagsStepIcon.setVisibility(View.GONE);
		// For a null list or a "sharedEvent" post nothing is drawn, and showingArticles is left
		// unchanged. The step icon has already been hidden.
		if (articles == null || "sharedEvent".equals(postView.object.getType())) {
			return;
		}

		postView.showingArticles = visible;
		// Step 1 enters this branch even when visible is false, because the second tap in the
		// brand cycle must show all tags, not hide them.
		if (visible || postView.perBrandTagsStep == 1) {
			String targetBrandName = null;
			// First brand step: only tags whose brand matches brandName are added below.
			// showingArticles is forced to true so the next tap passes false.
			if (postView.perBrandTagsStep == 0 && brandName != null) {
				postView.perBrandTagsStep = 1;
				postView.showingArticles = true;
				postView.tagsStepIcon.setVisibility(View.VISIBLE);
				postView.tagsStepIcon.setImageResource(R.mipmap.ic_tag_steps1);
				targetBrandName = brandName;
			} else if (postView.perBrandTagsStep == 1) {
				postView.perBrandTagsStep = 2;
				// Walks backwards so that removeViewAt does not shift the indices still to be
				// visited. targetBrandName stays null, so every item gets a tag.
				for (int i = postView.postFrameLayout.getChildCount() - 1; i >= 0; i--) {
					if ("article".equals(postView.postFrameLayout.getChildAt(i).getTag())) {
						postView.postFrameLayout.removeViewAt(i);
					}
				}
				postView.showingArticles = true;
				postView.tagsStepIcon.setVisibility(View.VISIBLE);
				postView.tagsStepIcon.setImageResource(R.mipmap.ic_tag_steps2);
			} else if (brandName == null) {
				postView.tagsStepIcon.setVisibility(View.VISIBLE);
				postView.tagsStepIcon.setImageResource(R.mipmap.ic_tag_steps2);
			} else {
				postView.tagsStepIcon.setVisibility(View.GONE);
			}

			// Margins set below come from the item positions alone, before the tags have a size.
			// This listener runs after the next layout pass, when each ClosetTagView has been
			// measured, and pulls any tag that would overflow back inside the image area. It
			// unregisters itself before adjusting, so it runs only once.
			postView.postFrameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The limits use the same scale as the placement. With a known width, width /
					// ratioW equals swidth, and height / ratioW equals height * swidth / width.
					// For example, 1080x1350 at swidth 720 gives 720 by 900, or 633.6 by 792 after
					// the closet shrink.
					double width = postView.object.getWidth() > 0 ? postView.object.getWidth() : postView.postFrameLayout.getWidth();
					double height = postView.object.getHeight() > 0 ? postView.object.getHeight() : postView.postFrameLayout.getHeight();
					if (!Utils.isListEmpty(getObject().getClosetPhotoItems())) {
						width *= outfitRoomRatio;
						height *= outfitRoomRatio;
					}
					double ratioW = 1d;
					if (postView.object.getWidth() > 0) {
						ratioW = postView.object.getWidth() * 1d / swidth;
					}

					postView.postFrameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					// keep the tags inside the visible image area
					for (int i=0; i<postView.postFrameLayout.getChildCount(); i++) {
						View childAt = postView.postFrameLayout.getChildAt(i);
						if (childAt instanceof ClosetTagView) {
							ClosetTagView closetTagView = (ClosetTagView) childAt;
							int w = closetTagView.getWidth();
							int h = closetTagView.getHeight();
							
							// Example: a tag 200 wide at leftMargin 600 against a limit of 720
							// reaches 800, so it moves to 720 - 200 - 3 = 517.
							if ((closetTagView.leftMargin + w) >= (width / ratioW)) {
								closetTagView.leftMargin = (int) ((width / ratioW) - w * 1d) - (int) (w * 0.015);
							}
							
							// Example: a tag 60 high at topMargin 870 against a limit of 900
							// reaches 930, so it moves to 900 - 60 - 1 = 839.
							if ((closetTagView.topMargin + h) >= (height / ratioW)) {
								closetTagView.topMargin = (int) ((height / ratioW) - h * 1d - 1d);
							}
							
							// A tag wider or taller than the area would get a negative margin from
							// the step above. It is pinned to the top-left corner instead.
							if (closetTagView.leftMargin < 0) {
								closetTagView.leftMargin = 0;
							}
							if (closetTagView.topMargin < 0) {
								closetTagView.topMargin = 0;
							}
							
							((FrameLayout.LayoutParams) closetTagView.getLayoutParams()).setMargins(closetTagView.leftMargin, closetTagView.topMargin, 0, 0);
							closetTagView.requestLayout();
						}
					}
				}
			});
			for (final EPhotoItemModel article : articles) {
				final ClosetTagView closetTagView = new ClosetTagView(getContext(), false);
				closetTagView.setItemCategory(article.getCategory() == null ? "" : article.getCategory().trim());
				closetTagView.setBrand(article.getBrand() == null ? "" : article.getBrand().trim());
				String articleBrandName = EAndroidUtils.removeDiacritics(article.getBrand());
				String postFrameLayoutBrandName = EAndroidUtils.removeDiacritics(targetBrandName);

				// With a target brand, only items whose brand matches it after diacritic removal,
				// trimming and lowercasing get a tag. A null target adds every item. Views created
				// for non-matching items are never attached.
				if (postFrameLayoutBrandName == null || Utils.createNotNullString(articleBrandName).toLowerCase().trim().equals(postFrameLayoutBrandName.toLowerCase().trim())) {
					// The "article" tag is the marker that every removal loop in this class looks
					// for.
					closetTagView.setTag("article");

					// Items that have a key are treated as closet items. On click they open the
					// closet item instead of the brand page.
					if (article.getKey() != null) {
						closetTagView.setFromCloset(true);
					} else {
						closetTagView.setFromCloset(false);
					}

					// isOrderLtr defaults to true when missing. A false value reverses the tag's
					// layout.
					boolean isOrderLtr = ParserUtils.toBoolean(article.getCustomDataMap().get("isOrderLtr"), true);
					if (!isOrderLtr) {
						closetTagView.reverse();
					}

					closetTagView.setLayoutParams(LayoutParamsUtils.createWrapParams());
					postView.postFrameLayout.addView(closetTagView);

					double targetWidth = postView.object.getWidth() > 0 ? postView.object.getWidth() : postView.postFrameLayout.getWidth();
					double targetHeight = postView.object.getHeight() > 0 ? postView.object.getHeight() : postView.postFrameLayout.getHeight();
					if (!Utils.isListEmpty(getObject().getClosetPhotoItems())) {
						targetWidth *= outfitRoomRatio;
						targetHeight *= outfitRoomRatio;
					}
					double widthRatio2 = 1d;
					if (postView.object.getWidth() > 0) {
						widthRatio2 = postView.object.getWidth() * 1d / swidth;
					}

					// Example: a 1080x1350 post at swidth 720 has widthRatio2 1.5, so an x value
					// of 0.5 gives 720 * 0.5 = 360 and a y value of 0.2 gives 900 * 0.2 = 180.
					int leftMargin = (int) ((targetWidth / widthRatio2) * article.getXPercent());
					int topMargin = (int) ((targetHeight / widthRatio2) * article.getYPercent());
					if (leftMargin < 0) {
						leftMargin = 0;
					}
					if (topMargin < 0) {
						topMargin = 0;
					}
					closetTagView.topMargin = topMargin;
					closetTagView.leftMargin = leftMargin;
					((FrameLayout.LayoutParams) closetTagView.getLayoutParams()).setMargins(leftMargin, topMargin, 0, 0);
					closetTagView.requestLayout();
					closetTagView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Every tag click is tracked with the item key, brand, category and
							// post key before navigating.
							EUIEventsTrackManager.getInstance().track("photoTagClick", new String[]{"key", "brandName", "category", "postKey"}, new String[]{article.getKey(), article.getBrand(), article.getCategory(), getObject().getKey()});
							if (article.getKey() != null) {
								RCUtils.startClosetItemViewActivity(getContext(), article.getKey());
							} else {
								RCUtils.startBrandActivityByName(getContext(), article.getBrand());
							}
						}
					});
				}
			}
		} else {
			// Hiding resets the step to 0 so the next reveal starts the cycle over.
			postView.perBrandTagsStep = 0;
			// Matching views are collected first and removed afterwards, because removing during
			// the index loop would skip the next child.
			List<View> toRemove = new LinkedList<View>();
			for (int i=0; i<postView.postFrameLayout.getChildCount(); i++) {
				View childAt = postView.postFrameLayout.getChildAt(i);
				if ("article".equals(childAt.getTag())) {
					toRemove.add(childAt);
				}
			}
			for (View view : toRemove) {
				postView.postFrameLayout.removeView(view);
			}
		}
	}

	/**
	 * Built in init as a cache-backed factory for every media source created here.
	 */
	private DataSource.Factory dataSourceFactory;
	/**
	 * The player that playVideo started, and the only one that destroyPlayer and setSound act on.
	 * The preview player built in updateView is never stored here.
	 */
	public SimpleExoPlayer player;
	/**
	 * One track selector is shared by every player this view creates.
	 */
	private TrackSelector trackSelector = new DefaultTrackSelector();

	/**
	 * When true, tags are drawn automatically after the image loads and after a video ends.
	 */
	private boolean displayTagsOnPostView;

	/**
	 * Marks playback as started before the 100 ms delay, so repeated calls within that window
	 * schedule only one playVideo.
	 */
	public void checkAndPlayVideo() {
		if (!isPlaying) {
			isPlaying = true;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					playVideo(getObject());
				}
			}, 100);
		}
	}

	/**
	 * Needs playerView, which updateView creates only for posts that have a video URL. Without a
	 * URL it just clears isPlaying.
	 */
	private void playVideo(final EPostPhotoModel post) {
		String videoUrl = post.getCustomDataMap().get("videoUrl");
		if (Utils.isEmpty(videoUrl)) {
			isPlaying = false;
			return;
		}

		Uri uri = Uri.parse(videoUrl);
		// Small buffers for quick starts in a feed: 1100 ms minimum, 2000 ms maximum, and 1000 ms
		// needed before playback and after a rebuffer.
		DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(1100, 2000, 1000, 1000).createDefaultLoadControl();
		playerView.setUseController(false);
		playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);

		ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
		final SimpleExoPlayer simplePlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);
		playerView.setPlayer(simplePlayer);
		simplePlayer.addListener(new Player.EventListener() {
			@Override
			public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
				// When the video ends, the still image and the play button come back, the player
				// is released, and tags return if displayTagsOnPostView is set.
				if (playbackState == Player.STATE_ENDED) {
					videoPlay.setVisibility(View.VISIBLE);
					toggleSound.setVisibility(View.GONE);
					postImage.setVisibility(View.VISIBLE);
					simplePlayer.setPlayWhenReady(false);
					if (simplePlayer != null) {
						simplePlayer.release();
					}
					isPlaying = false;
					
					if (displayTagsOnPostView) {
						displayArticles(true, post.getPhotoItems(), PostDefaultView.this);
					}
					
				} else if (playbackState == Player.STATE_READY) {
					// The still image is hidden 10 ms after the player reports ready, so it covers
					// the player until then.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							postImage.setVisibility(View.GONE);
						}
					}, 10);
				}
			}
		});

		// The sound flag is read first, any earlier player is released, and the new one is stored
		// before setSound runs, because setSound changes only the volume of the stored player.
		boolean soundOn = RedCarpetContext.videoSoundOn;
		if (player != null) {
			player.release();
		}
		player = simplePlayer;
		setSound(soundOn);
		simplePlayer.prepare(mediaSource);

		videoPlay.setVisibility(View.GONE);
		toggleSound.setVisibility(View.VISIBLE);
		playerView.setVisibility(View.VISIBLE);

		simplePlayer.setPlayWhenReady(true);

		// Tags are removed while the video plays and return only on STATE_ENDED or after the image
		// loads.
		displayArticles(false, post.getPhotoItems(), PostDefaultView.this);
	}

	/**
	 * The volume is either full (1) or muted (0). The flag is stored in RedCarpetContext, so the
	 * next video on any post starts with the same setting.
	 */
	private void setSound(boolean soundOn) {
		if (player != null) {
			player.setVolume(soundOn ? 1f : 0f);
		}
		toggleSound.setImageResource(soundOn ? R.mipmap.ic_sound_white : R.mipmap.ic_mute_white);
		// Stored even when no player exists, so a later playVideo picks it up.
		RedCarpetContext.videoSoundOn = soundOn;
	}

	/**
	 * Runs after delayMs on the main looper. It resets the tag cycle, may show tags, and limits
	 * how tall the frame can be.
	 */
	private void onPostImageLoaded(final PostDefaultView postView, final EPostPhotoModel post, int delayMs) {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				postView.showingArticles = false;
				postView.perBrandTagsStep = 0;

				if (PostDefaultView.this.displayTagsOnPostView) {
					displayArticles(true, post.getPhotoItems(), postView);
				}

				BitmapDrawable image = null;
				if (postView.postImage.getDrawable() instanceof BitmapDrawable) {
					image = (BitmapDrawable) postView.postImage.getDrawable();
				}
				if (image != null) {
					Bitmap bitmap = image.getBitmap();

					// limit images taller than 4:5
					if (bitmap.getHeight() > bitmap.getWidth() * 1.25f) {
						// Only photo posts are limited. For example, a 1000x1500 bitmap exceeds
						// 1000 * 1.25 = 1250, so with swidth 720 the frame becomes 720 by 900.
						String videoUrl = post.getCustomDataMap().get("videoUrl");
						if (Utils.isEmpty(videoUrl)) {
							postView.postFrameLayout.getLayoutParams().width = (int) (swidth * getAdjustConstant());
							postView.postFrameLayout.getLayoutParams().height = (int) (swidth * 1.25f * getAdjustConstant());
							reAdjustSizesForOutfit();
						}
					}
				}

			}
		}, delayMs);

	}

	/**
	 * Releases the player when the view leaves the window, as a recycled feed item does.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		destroyPlayer();
	}

	@Override
	public void destroyView() {
		destroyPlayer();
	}

	/**
	 * Restores the play button and the still image, clears isPlaying, and releases the player. It
	 * does nothing when no player is stored.
	 */
	private void destroyPlayer() {
		if (player != null) {
			Log.i(TAG_LOG, "Detaching view: releasing player...");
			videoPlay.setVisibility(View.VISIBLE);
			toggleSound.setVisibility(View.GONE);
			postImage.setVisibility(View.VISIBLE);
			isPlaying = false;
			player.release();
			player = null;
		}
	}

	@Override
	public void updateView() {
		final EPostPhotoModel post = getObject();

		Context context = getContext();
		String videoUrl = post.getCustomDataMap().get("videoUrl");

		float adjustConstant = getAdjustConstant();

		// Known sizes no taller than 4:5 are scaled to swidth. For example, 1080x1350 at swidth
		// 720 gives ratioW 1.5 and an image of 720 by 900. 1080x1620 fails the test because 1620 >
		// 1350.
		if (object.getWidth() > 0 && object.getHeight() > 0 && object.getHeight() <= object.getWidth() * 1.25f) {
			double ratioW = 1d;
			if (object.getWidth() > 0) {
				ratioW = object.getWidth() * 1d / swidth;
			}

			postImage.getLayoutParams().width = (int) ((object.getWidth() * 1d / ratioW) * adjustConstant);
			postImage.getLayoutParams().height = (int) ((object.getHeight() * 1d / ratioW) * adjustConstant);
		} else {
			// Unknown or taller sizes get a fixed 720 by 900 slot at swidth 720 for photos. Video
			// posts keep the previous image size here.
			if (Utils.isEmpty(videoUrl)) {
				postImage.getLayoutParams().width = (int) (swidth * adjustConstant);
				postImage.getLayoutParams().height = (int) (swidth * 1.25f * adjustConstant);
			}
		}

		reAdjustSizesForOutfit();

		// With a cached thumbnail, that bitmap is the placeholder while the full image loads. The
		// post-load step is scheduled 400 ms from now without waiting for the full image.
		Bitmap cacheBitmap = UrlImageViewHelper.getCachedBitmap(post.getThumbImageLink());
		BitmapDrawable defaultDrawable = new BitmapDrawable(context.getResources(), cacheBitmap);
		if (cacheBitmap != null) {
			onPostImageLoaded(this, post, 400);

			UrlImageViewHelper.setUrlDrawable(postImage, post.getImageLink(), defaultDrawable, new UrlImageViewCallback() {
				@Override
				public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {

				}
			});

		} else {
			// This loads the thumbnail first, then the full image, and the post-load step runs
			// only after the full image arrives. When there is no thumbnail link, the first load
			// is already the full image and the callback runs the post-load step directly.
			String imageLink = post.getThumbImageLink() == null ? post.getImageLink() : post.getThumbImageLink();
			UrlImageViewHelper.setUrlDrawable(postImage, imageLink, null, new UrlImageViewCallback() {
				@Override
				public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
					if (post.getThumbImageLink() != null) {
						UrlImageViewHelper.setUrlDrawable(postImage, post.getImageLink(), null, new UrlImageViewCallback() {
							@Override
							public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
								onPostImageLoaded(PostDefaultView.this, post, 400);
							}
						});
					} else {
						onPostImageLoaded(PostDefaultView.this, post, 400);
					}
				}
			});
		}

		String outfitName = post.getCustomDataMap().get("outfitName");
		if (!Utils.isEmpty(outfitName)) {
			// With an outfit name, the title is the bold name joined to the post title by " - "
			// and rendered as HTML.
			title.setText(Html.fromHtml(Utils.createSplitterString(" - ", new String[] { "<b>" + outfitName + "</b>", post.getTitle() })));
		} else {
			title.setText(Utils.createNotNullString(post.getTitle()));
		}

		// A title that is empty after trimming takes up no space.
		if (Utils.isEmpty(title.getText().toString().trim())) {
			title.setVisibility(View.GONE);
		} else {
			title.setVisibility(View.VISIBLE);
		}
		// A shared post shows the date it was shared, not the date it was created.
		date.setDate((post.getSharedByDate() == null ? post.getCreationTime() : post.getSharedByDate()));

		final String EMPTY_STRING = "";
		// The header shows the sharer when the post is shared, otherwise the author. userName and
		// sharedByUserName both come from this same contact.
		EContactModel contact = post.getSharedByContact() == null ? post.getContact() : post.getSharedByContact();
		String image = null;
		String userName = null;
		String sharedByUserName = EMPTY_STRING;
		if (contact != null) {
			image = RCUtils.getUserImageOrPlaceholder(contact, true);
			userName = RCUser.readName(contact);
			sharedByUserName = RCUser.readName(contact);

			follow.setVisibility(View.GONE);
			// Follow is offered only for another user whose status is NOTFOLLOWED.
			if (!RedCarpetContext.get(context).CurrentUser.getKey().equals(contact.getKey()) && RCSharedUtils.getUserFollowingStatus(SessionManager.getUserProfile(), contact) == RCSharedUtils.FollowStatus.NOTFOLLOWED) {
				follow.setVisibility(View.VISIBLE);
			}
		}

		EImageUtils.loadImage(getContext(), profileImage, image, R.mipmap.missing_user);

		goingWhen.setVisibility(View.GONE);

		// Unshared posts show the bold name, followed by a note when the reserved flags mark a
		// profile photo change. The photo flag wins over the frame flag.
		if (post.getSharedByContact() == null) {
			postSharedFrom.setVisibility(View.GONE);
			goingWhen.setVisibility(View.GONE);

			boolean changedPhoto = ParserUtils.toBoolean(post.getReservedDataMap().get("changedProfilePhotoFlag"));
			boolean changedFrame = ParserUtils.toBoolean(post.getReservedDataMap().get("changedProfileFrameFlag"));

			if (changedPhoto) {
				username.setText(Html.fromHtml("<b>" + userName + "</b>" + " " + RCi18n.CONSTANTS.changedProfilePhoto()));
			} else if (changedFrame) {
				username.setText(Html.fromHtml("<b>" + userName + "</b>" + " " + RCi18n.CONSTANTS.changedCoverFrame()));
			} else {
				username.setText(Html.fromHtml("<b>" + userName + "</b>"));
			}

		} else {
			// Shared posts name both the sharer and the original author, and the line below
			// repeats the original author.
			username.setText(Html.fromHtml(RCi18n.CONSTANTS.userHasSharedPostMsg("<b>" + sharedByUserName + "</b>", RCUser.readName(post.getContact()))));
			postSharedFrom.setVisibility(View.VISIBLE);
			postSharedFrom.setText(Html.fromHtml(RCi18n.CONSTANTS.postShareFromMsg("<b>" + RCUser.readName(post.getContact()) + "</b>")));
		}

		// Hidden on every bind. Only a tap on the image shows the notice.
		inapprMessage.setVisibility(View.GONE);

		// An event comes first, then a location key, then a free-text location name. The click
		// handler in init navigates only for the first two.
		if (post.getEventKey() != null) {
			attending.setVisibility(View.VISIBLE);
			attendingTagIcon.setVisibility(View.VISIBLE);
			attendingLayout.setVisibility(View.VISIBLE);
			attendingTagIcon.setImageResource(R.mipmap.ic_events);
			attending.setText(Html.fromHtml(post.getEventName()));
		} else if (post.getLocationKey() != null) {
			attending.setVisibility(View.VISIBLE);
			attendingTagIcon.setVisibility(View.VISIBLE);
			attendingLayout.setVisibility(View.VISIBLE);
			attendingTagIcon.setImageResource(R.mipmap.ic_places_locations);
			attending.setText(Html.fromHtml(post.getLocationName()));
		} else if (!Utils.isEmpty(post.getLocationName())) {
			attending.setVisibility(View.VISIBLE);
			attendingTagIcon.setVisibility(View.VISIBLE);
			attendingLayout.setVisibility(View.VISIBLE);
			attendingTagIcon.setImageResource(R.mipmap.ic_places_locations);
			attending.setText(Html.fromHtml(post.getLocationName()));
		} else {
			attending.setVisibility(View.GONE);
			attendingTagIcon.setVisibility(View.GONE);
			attendingLayout.setVisibility(View.GONE);
		}

		// A post without stats shows 0 everywhere below and a no-stars message.
		EPostPhotoStatsModel stats = post.getStats();
		String likesCountString = stats != null ? "" + stats.getNoLikes() : "0";
		String comCountString = stats != null ? "" + stats.getNoComments() : "0";

		// Comments are on unless the custom data says otherwise.
		boolean commentsEnabled = ParserUtils.toBoolean(post.getCustomDataMap().get("commentsEnabled"), true);
		EAndroidUtils.setEffectEnableView(wallCommentsButton, commentsEnabled);
		
		// Owners cannot star their own post, except developers.
		boolean starEnabled = !(SessionManager.readUserName().equals(post.getOwner()))
				|| PermissionsLoader.isCurrentUserDev();
		EAndroidUtils.setEffectEnableView(starButton, starEnabled);

		// The active star icon shows that the current user has already rated this post.
		if (stats != null && stats.hasRatingFrom(SessionManager.readUserName())) {
			starIcon.setImageResource(R.mipmap.ic_post_star_active);
		} else {
			starIcon.setImageResource(R.mipmap.ic_post_star_not_active);
		}
		
		String formatNumberAvg = EAndroidUtils.formatNumber(stats != null ? stats.getAverageQualityRating() : 0, 1);
		String formatNumberPrice = EAndroidUtils.formatNumber(stats != null ? stats.getAverageCategoryRating() : 0, 1);
		
		int totalRatingCount = stats != null ? stats.getTotalRatingCount() : 0;
		
		// With 0 ratings the bar is disabled and the arrow hidden, which matches the guard in the
		// starsBar listener.
		if (totalRatingCount == 0) {
			ratingsText.setText(RCi18n.CONSTANTS.noStarsMsg());
			rightIcon.setVisibility(View.GONE);
			findViewById(R.id.starsBar).setEnabled(false);
		} else {
			ratingsText.setText(totalRatingCount + " " + RCi18n.CONSTANTS.stars().toLowerCase());
			rightIcon.setVisibility(View.VISIBLE);
			findViewById(R.id.starsBar).setEnabled(true);
			
		}
		
		// Icons
		roleIcon.setVisibility(View.GONE);
		// The role icon appears only when the contact's "verifiedAsRole" key is found in
		// getUserRoles().
		if (contact != null) {
			String roleKey = contact.getReservedDataMap().get("verifiedAsRole");
			if (!Utils.isEmpty(roleKey)) {
				RCRoleData rolesData = getUserRoles().get(roleKey);
				if (rolesData != null) {
					EImageUtils.loadImage(getContext(), roleIcon, rolesData.readIconPath());
					roleIcon.setVisibility(View.VISIBLE);
				}
			}
		}

		noTagsMessage.setVisibility(View.GONE);
		postImage.setVisibility(View.VISIBLE);
		tagsStepIcon.setVisibility(View.GONE);

		// A fresh PlayerView replaces any earlier one, because the view may be bound again. It is
		// added at index 0 so that the other children draw on top of it.
		if (!Utils.isEmpty(videoUrl)) {
			if (playerView != null) {
				postFrameLayout.removeView(playerView);
			}

			isPlaying = false;
			playerView = new PlayerView(getContext());

			playerView.setVisibility(View.GONE);
			postFrameLayout.addView(playerView, 0);

			// Video frames are square at swidth. For example, 720 by 720.
			postFrameLayout.getLayoutParams().width = (int) (swidth * getAdjustConstant());
			postFrameLayout.getLayoutParams().height = (int) ((swidth / 1f) * getAdjustConstant());

			playerView.getLayoutParams().width = (int) (swidth * getAdjustConstant());
			playerView.getLayoutParams().height = (int) ((swidth / 1f) * getAdjustConstant());
			((FrameLayout.LayoutParams) playerView.getLayoutParams()).gravity = Gravity.CENTER;
			reAdjustSizesForOutfit();

			// Any earlier player is released, but the field keeps pointing to it until playVideo
			// or destroyPlayer replaces it.
			if (player != null) {
				player.release();
			}

			final Uri uri = Uri.parse(videoUrl);
			videoPlay.setVisibility(View.VISIBLE);
			toggleSound.setVisibility(View.GONE);
			// Without auto-play, a separate player loads the video for 1500 ms and is then
			// released by the posted runnable. It is never stored in player, so only that runnable
			// releases it.
			if (!RCClientPreferences.autoPlayVideos()) {
				DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setBufferDurationsMs(1100, 2000, 1000, 1000).createDefaultLoadControl();
				playerView.setUseController(false);
				playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
				ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
				final SimpleExoPlayer simplePlayer = ExoPlayerFactory.newSimpleInstance(getContext(), trackSelector, loadControl);
				simplePlayer.prepare(mediaSource);
				playerView.setPlayer(simplePlayer);

				// releasing the player after the video preview
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						simplePlayer.setPlayWhenReady(false);
						simplePlayer.release();
					}
				}, 1500);
			}

			// Playback starts only when the play button is clicked. Auto-play goes through
			// checkAndPlayVideo.
			videoPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					playVideo(post);
				}
			});
		} else {
			videoPlay.setVisibility(View.GONE);
			toggleSound.setVisibility(View.GONE);

			// Photo posts let the frame match the parent width and wrap the image height.
			postFrameLayout.getLayoutParams().width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			postFrameLayout.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
			reAdjustSizesForOutfit();
		}

		FrameLayout.LayoutParams tagsStepIconParams = (FrameLayout.LayoutParams) tagsStepIcon.getLayoutParams();
		FrameLayout.LayoutParams frameLayoutToggleSound = (FrameLayout.LayoutParams) toggleSound.getLayoutParams();
		FrameLayout.LayoutParams frameLayoutVideoPlay = (FrameLayout.LayoutParams) videoPlay.getLayoutParams();

		// Pixel sizes of 12, 4 and 24 dp for the current screen density.
		int add12dp = (int) EAndroidUtils.convertDpToPixel(12, getContext());
		int add4dp = (int) EAndroidUtils.convertDpToPixel(4, getContext());
		int extraAddition = (int) EAndroidUtils.convertDpToPixel(24, getContext());

		List<? extends EPhotoItemModel> closetPhotoItems = (post.getClosetPhotoItems());
		List<EContactModel> tagProfileList = null;
		Map<String, EContactModel> taggedProfiles = (post.getTaggedProfiles());
		// Each tagged contact gets its type stored under "temp_tagProfileType", looked up from
		// taggedProfilesKeys by the contact's key, before it joins the list.
		if (taggedProfiles != null) {
			tagProfileList = new ArrayList<>();
			for (Map.Entry<String, EContactModel> entry : taggedProfiles.entrySet()) {
				EContactModel contactM = entry.getValue();
				String taggedProfileType = Utils.getKey(post.getTaggedProfilesKeys(), contactM.getKey());
				contactM.addToCustomMap("temp_tagProfileType", taggedProfileType);
				tagProfileList.add(contactM);
			}
		}
		
		// Tagged profiles come first, then the closet items, in a single list for the outfit
		// strip.
		List outfitItems = new ArrayList<>();
		if (tagProfileList != null) {
			outfitItems.addAll(tagProfileList);
		}
		if (closetPhotoItems != null) {
			outfitItems.addAll(closetPhotoItems);
		}
		
		// While the strip is shown, the step icon, sound toggle and play button gain 24 dp of
		// bottom margin so they stay above it.
		if (!Utils.isListEmpty(outfitItems)) {
			outfitItemsListView.setVisibility(View.VISIBLE);
			outfitItemsListView.setData(outfitItems);
			
			// add additional margins - as cloth items are added
			tagsStepIconParams.setMargins(add4dp, add4dp, add4dp, add4dp + extraAddition);
			frameLayoutToggleSound.setMargins(add12dp, add12dp, add12dp, extraAddition);
			frameLayoutVideoPlay.setMargins(add12dp, add12dp, add12dp, extraAddition);
		} else {
			if (outfitItemsListView != null) {
				outfitItemsListView.setVisibility(View.GONE);
			}
		}

		
		// Removes tags left over from an earlier bind. They return only through onPostImageLoaded
		// or the tap cycle.
		List<View> toRemove = new LinkedList<View>();
		for (int i=0; i<postFrameLayout.getChildCount(); i++) {
			View childAt = postFrameLayout.getChildAt(i);
			if ("article".equals(childAt.getTag())) {
				toRemove.add(childAt);
			}
		}
		for (View view : toRemove) {
			postFrameLayout.removeView(view);
		}
		
		
	}

	@Override
	public int getLayoutInflationId() {
		// Layout that holds every id looked up in init.
		return R.layout.rc_post_default_view;
	}

	/**
	 * Child views bound in init and updated in updateView and in the click handlers.
	 */
	public TextView attending;
	public View attendingLayout;
	public ImageView attendingTagIcon;
	public DateTextView date;
	public TextView follow;
	public TextView inapprMessage;
	public View shareWithButton;
	public TextView goingWhen;
	public PlayerView playerView;
	public ImageView videoPlay;
	public TextView noTagsMessage;
	public ImageView toggleSound;
	private OutfitItemsListView outfitItemsListView;
	public ImageView more;
	public FrameLayout postFrameLayout;
	public ImageView postImage;
	public TextView postSharedFrom;
	public ImageView profileImage;
	public TextView ratingsText;
	public ImageView rightIcon;
	public ImageView roleIcon;
	public View starButton;
	public ImageView starIcon;
	public ImageView tagsStepIcon;
	public TextView title;
	public TextView username;
	public View wallCommentsButton;

	/**
	 * Takes effect at the next image load or video end.
	 */
	public void setDisplayTagsOnPostView(boolean displayTagsOnPostView) {
		this.displayTagsOnPostView = displayTagsOnPostView;
	}

	/**
	 * A non-null name turns on the brand-only first step of displayArticles. Null makes the first
	 * tap show all tags.
	 */
	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	/**
	 * Returns 1.00, so every size multiplied by it stays as computed. For example, swidth 720
	 * stays 720.
	 */
	private float getAdjustConstant() {
		return 1.00f;
	}

	private void reAdjustSizesForOutfit() {
	}

}
