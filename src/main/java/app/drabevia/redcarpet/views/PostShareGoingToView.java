/*
 * Renders a feed post saying that a user is going to, or is interested in, an event or a place,
 * and lets the viewer react to it. init binds every widget from the layout named by
 * getLayoutInflationId and wires the click handlers, which read the current post through getObject
 * only when tapped. updateView fills those widgets from the post and picks the headline, the time
 * text and which toggle group shows. Event posts get going/interested toggles from
 * updateEventToggleButtons, which send setUserEventInterest actions. Place posts get three toggles
 * from updateLocationToggleButtons, each of which sends a chat message through
 * executeSendPlaceChatMessage. Listeners are detached around programmatic setChecked calls, so
 * only user taps reach the server.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCSuggestionStoreManager;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCRoleData;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EChatMessageModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoStatsModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.Calendar;
import java.util.Date;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.PermissionsLoader;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.DateTextView;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.Star;

public class PostShareGoingToView extends PostBaseView {

	public ImageView profileImage;
	public ImageView postLocationEventImage;
	public TextView username;
	public TextView title;
	public DateTextView date;
	public ImageView delete;
	public ImageView edit;
	public ImageView roleIcon;
	public ImageView giveFeedback;
	public ImageView markInappropriate;

	public Star star;
	public ImageView comments;
	public ImageView share;
	public ImageView sharedWith;
	public TextView commentsNumber;
	public TextView starsNumber;
	public LikesBarView likesBarView;

	public TextView postSharedFrom;
	public TextView goingWhen;
	/**
	 * The two event toggles, shown only for event posts whose going date is in the future and
	 * whose event is loaded.
	 */
	public ToggleButton toggleInterested;
	public ToggleButton toggleGoing ;
	public TextView eventLocationName;
	public ImageView attendingTagIcon;
	
	/**
	 * The three place toggles, shown only for place posts; they act as one group in which at most
	 * one stays checked.
	 */
	public ToggleButton toggleIamGoing;
	public ToggleButton toggleStillThere;
	public ToggleButton toggleCantGo;
	public TextView locationName;
	
	/**
	 * Listeners are kept in fields so that each one can reattach its peers after silently
	 * unchecking them.
	 */
	OnCheckedChangeListener goingListener;
	OnCheckedChangeListener interestedListener;
	OnCheckedChangeListener iamGoingListener;
	OnCheckedChangeListener stillThereListener;
	OnCheckedChangeListener cantGoListener;
	
	/**
	 * Constructor used for inflation from XML; the base class does the setup.
	 */
	public PostShareGoingToView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Constructor taking the activity and the post model that getObject later returns.
	 */
	public PostShareGoingToView(Activity activity, EPostPhotoModel object) {
		super(activity, object);
	}
	
	@Override
	public int getLayoutInflationId() {
		// Every id looked up in init must exist in this layout, or the cast or the later listener
		// calls fail.
		return R.layout.rc_post_going_to_view;
	}
	
	@Override
	protected void init(final Context context, EPostPhotoModel object) {
		super.init(context, object);
		postLocationEventImage = (ImageView) findViewById(R.id.postImage);
		title = (TextView) findViewById(R.id.postTitle);
		date = (DateTextView) findViewById(R.id.postDate);
		username = (TextView)findViewById(R.id.postUsername);
		profileImage = (ImageView)findViewById(R.id.profileIcon);
		delete = (ImageView)findViewById(R.id.deletePost);
		edit = (ImageView)findViewById(R.id.editPpost);
		attendingTagIcon= (ImageView)findViewById(R.id.locationEventTagIcon);
		

		// Anonymous listeners use self to reach this view, because inside them this refers to the
		// listener.
		final PostShareGoingToView self = this;
		share = (ImageView)findViewById(R.id.wallShare);
		
		starsNumber = (TextView)findViewById(R.id.starsNumber);
		commentsNumber = (TextView)findViewById(R.id.commentsNumber);

		comments = (ImageView)findViewById(R.id.wallComments);
		
		star = (Star)findViewById(R.id.star_widget);
		star.setDrawableStates(R.mipmap.ic_post_star_active, R.mipmap.ic_post_star_not_active);
		star.setStarListener(new Star.StarListener() {
			public void onStar(boolean starStatus) {
                // The new count is worked out from the displayed text rather than the model, so
                // each tap moves the shown number by exactly one; for example "4" becomes "5" on
                // star and "3" on unstar.
                int current = ParserUtils.toInt(starsNumber.getText().toString());
                starsNumber.setText("" + (current + (starStatus ? 1 : -1)));
                if (starStatus) {
                	// The like is recorded in the post's local stats under the session contact's
                	// key and name. The updated post is then broadcast so that other screens
                	// holding it can refresh.
                	getObject().getStats().addLike(SessionManager.getUserContact().getKey(), SessionManager.getUserContact().getName());
                } else {
                	getObject().getStats().removeLike(SessionManager.getUserContact().getKey(), SessionManager.getUserContact().getName());
                }
                EAndroidUtils.sendEntityUpdateEvent(getContext(), self.getObject()); 
                
                // Only starring, not unstarring, stores the post's author as a suggestion, and
                // only when the post has a contact.
                if(starStatus&&self.getObject().getContact()!=null){
                	RCSuggestionStoreManager.storeSuggestion(getContext(),  self.getObject().getContact());
                }
                
                EUIEventsTrackManager.getInstance().track("starPost", new String[]{"owner","key","status"},
        				new String[]{self.getObject().getOwner(), self.getObject().getKey(), starStatus?"0":"1" +""});
			}
		});
		
		likesBarView = (LikesBarView) findViewById(R.id.likesBarView);
		
		toggleCantGo = (ToggleButton)findViewById(R.id.toggleCantGo);
		toggleGoing = (ToggleButton)findViewById(R.id.toggleGoing);
		toggleIamGoing = (ToggleButton)findViewById(R.id.toggleIamGoing);
		toggleInterested = (ToggleButton)findViewById(R.id.toggleInterested);
		toggleStillThere = (ToggleButton)findViewById(R.id.toggleStillThere);
		
		// On and off texts are the same, so the label never changes and the checked state shows
		// only through the button's own look.
		toggleInterested.setTextOn(RCi18n.CONSTANTS.interested());
		toggleInterested.setTextOff(RCi18n.CONSTANTS.interested());
		
		toggleGoing.setTextOn(RCi18n.CONSTANTS.going());
		toggleGoing.setTextOff(RCi18n.CONSTANTS.going());
		
		toggleIamGoing.setTextOn(RCi18n.CONSTANTS.imGoing_action());
		toggleIamGoing.setTextOff(RCi18n.CONSTANTS.imGoing_action());
		
		toggleStillThere.setTextOn(RCi18n.CONSTANTS.stillThere_action());
		toggleStillThere.setTextOff(RCi18n.CONSTANTS.stillThere_action());
		
		toggleCantGo.setTextOn(RCi18n.CONSTANTS.cantGo_action());
		toggleCantGo.setTextOff(RCi18n.CONSTANTS.cantGo_action());
		
		giveFeedback = (ImageView)findViewById(R.id.giveFeedback);
		markInappropriate = (ImageView)findViewById(R.id.markAppropiateStatus);
		
		roleIcon = (ImageView)findViewById(R.id.roleIcon);
		
		postSharedFrom = (TextView)findViewById(R.id.postSharedFrom);
		goingWhen = (TextView)findViewById(R.id.goingWhen);
		
		eventLocationName = (TextView)findViewById(R.id.eventLocationName);
		locationName = (TextView)findViewById(R.id.locationName);
		sharedWith = (ImageView)findViewById(R.id.sharedWith);
		
		giveFeedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RCUtils.startGiveFeedbackOnPostActivity(getContext(), self.getObject());
			}
		});
		
		// One listener serves both the name and the avatar. It opens the profile by the post
		// contact's key, and the fade animation always runs on profileImage, even when the name
		// was tapped.
		OnClickListener goToUserProfileListener = new OnClickListener() {
			public void onClick(View v) {
				RCUtils.startUserProfileActivity(getContext(), getObject().getContact().getKey());
				EAndroidUtils.animteClickFade(profileImage);
			}
		};
		username.setOnClickListener(goToUserProfileListener);
		
		profileImage.setOnClickListener(goToUserProfileListener);
		delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteEntity(getObject(), true);
			}
		});
		
		edit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RCUtils.startEditPostActivity((Activity)getContext(), getObject());
			}
		});
		// Opens the original author's profile, because postSharedFrom names getContact and not the
		// sharer.
		postSharedFrom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RCUtils.startUserProfileActivity(getContext(), getObject().getContact());
			}
		});
		
		// An event key wins over a location key, and a post with neither does nothing on tap. The
		// context captured by init is cast to Activity here, so this view must be built with an
		// Activity context.
		View attendingLayout = findViewById(R.id.attendingLayout);
		attendingLayout.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if(getObject().getEventKey()!=null){
					RCUtils.startEventViewActivity(((Activity) context), getObject().getEventKey());
				}else if(getObject().getLocationKey()!=null){
					RCUtils.startLocationViewActivity(((Activity) context), getObject().getLocationKey());
				}
			}
		});
		
		comments.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				RCUtils.startCommentsActivity(getContext(), getObject(), null, null);
			}
		});
		
		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// Toggles the title between two lines and 999 lines. Any value other than 999 counts as
		// collapsed, so the first tap expands it.
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (title.getMaxLines() == 999) {
					title.setMaxLines(2);
				} else {
					title.setMaxLines(999);
				}
			}
		});
	}
	
	/**
	 * Needs post.getEvent() to be non-null, which updateView checks before calling. Listeners are
	 * detached first, then the checked states are set from the current user's email. An email
	 * found in a list checks that toggle; a null list or a missing email leaves it unchecked. New
	 * listeners are built next and attached at the end.
	 */
	private void updateEventToggleButtons(final PostShareGoingToView self,final EPostPhotoModel post){
		final ELocationEventModel event = post.getEvent();
		
		// Without detaching, the setChecked calls below would fire the listeners and send
		// setUserEventInterest requests just for showing the state.
		self.toggleGoing.setOnCheckedChangeListener(null);
		self.toggleInterested.setOnCheckedChangeListener(null);
		
		if(event.getGoing()!=null){
			if(event.getGoing().contains(SessionManager.getUserProfile().getEmail())){
				self.toggleGoing.setChecked(true);
			}else{
				self.toggleGoing.setChecked(false);
			}
		}else{
			self.toggleGoing.setChecked(false);
		}
		
		if(event.getInterested()!=null){
			if(event.getInterested().contains(SessionManager.getUserProfile().getEmail())){
				self.toggleInterested.setChecked(true);
			}else{
				self.toggleInterested.setChecked(false);
			}
		}else{
			self.toggleInterested.setChecked(false);
		}
		
		// Going and interested exclude each other: going is cleared silently, then the server is
		// told "interested" when checked or "not_interested" when unchecked.
		self.interestedListener = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					final boolean isChecked) {
				
				// self.goingListener is assigned further down in this method, but the listener is
				// attached only at the end, so it is set before any tap can reach this code.
				self.toggleGoing.setOnCheckedChangeListener(null);
				self.toggleGoing.setChecked(false);
				self.toggleGoing.setOnCheckedChangeListener(self.goingListener);
				
				ActionRequest setEventInterest = new ActionRequest("setUserEventInterest");
				setEventInterest.addParam("keyParam",event.getKey());
				if(isChecked){
					setEventInterest.addParam("type", "interested");
				}else{
					setEventInterest.addParam("type", "not_interested");
				}
				
				// The local event changes only after a successful response that handleResponseInfo
				// accepts. addToListIfNeeded's result is stored back with setInterested, while
				// removeFromList works on the existing list. The event and then the post are
				// broadcast so that other views pick up the new lists.
				EBaseAppContext.getDSEndpoint(getContext()).executeAction(setEventInterest, new NAsyncCallback<ActionResponse>() {
					public void onSuccess(ActionResponse success,String tag) {
						ResponseInfo respInfo = success.getResponseInfo();
						if(EAndroidUtils.handleResponseInfo(getContext(), respInfo)) {
							if(isChecked){
								event.setInterested(RCUtils.addToListIfNeeded(SessionManager.getUserProfile().getEmail(), event.getInterested()));
								RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(), event.getGoing());
							}else{
								RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(), event.getInterested());
							}
	
							EAndroidUtils.sendEntityUpdateEvent(getContext(), event);
							
							post.setEvent(event);
							
							EAndroidUtils.sendEntityUpdateEvent(getContext(), post);
						}
					};
				});
			}
		};
		
		// Mirror of the interested listener: interested is cleared silently, and the request type
		// is "going" when checked.
		self.goingListener = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					final boolean isChecked) {
				
				self.toggleInterested.setOnCheckedChangeListener(null);
				self.toggleInterested.setChecked(false);
				self.toggleInterested.setOnCheckedChangeListener(self.interestedListener);
				
				ActionRequest setEventInterest = new ActionRequest("setUserEventInterest");
				setEventInterest.addParam("keyParam",event.getKey());
				if(isChecked){
					setEventInterest.addParam("type", "going");
				}else{
					// Unchecking going sends the same "not_interested" type that clearing the
					// interested toggle sends.
					setEventInterest.addParam("type", "not_interested");
				}
				
				EBaseAppContext.getDSEndpoint(getContext()).executeAction(setEventInterest, new NAsyncCallback<ActionResponse>() {
					public void onSuccess(ActionResponse success,String tag) {
						ResponseInfo respInfo = success.getResponseInfo();
						if(EAndroidUtils.handleResponseInfo(getContext(), respInfo)) {
							if(isChecked){
								// A confirmed "going" adds the email to the going list and removes
								// it from interested, matching the server-side switch.
								event.setGoing(RCUtils.addToListIfNeeded(SessionManager.getUserProfile().getEmail(), event.getGoing()));
								RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(), event.getInterested());
							}else{
								RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(), event.getGoing());
							}
							EAndroidUtils.sendEntityUpdateEvent(getContext(), event);
							
							post.setEvent(event);
							
							EAndroidUtils.sendEntityUpdateEvent(getContext(), post);
						}
					};
				});
			}
		};
		
		// updateView passes this as self, so these unqualified fields are the listeners just
		// assigned through self.
		self.toggleGoing.setOnCheckedChangeListener(goingListener);
		self.toggleInterested.setOnCheckedChangeListener(interestedListener);
	}
	
	/**
	 * Called for every place post, even when the toggles are hidden. The choice is not read from
	 * the post, so each refresh starts with all three unchecked and enabled.
	 */
	private void updateLocationToggleButtons(final PostShareGoingToView self,final EPostPhotoModel post){
		
		self.toggleCantGo.setOnCheckedChangeListener(null);
		self.toggleIamGoing.setOnCheckedChangeListener(null);
		self.toggleStillThere.setOnCheckedChangeListener(null);
		
		self.toggleCantGo.setChecked(false);
		self.toggleIamGoing.setChecked(false);
		self.toggleStillThere.setChecked(false);
		
		self.toggleCantGo.setEnabled(true);
		self.toggleIamGoing.setEnabled(true);
		self.toggleStillThere.setEnabled(true);
		
		// Each of the three listeners clears the other two with their listeners detached, then
		// sends one chat message. Every change sends one, unchecking included.
		self.cantGoListener = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					final boolean isChecked) {
				
				self.toggleIamGoing.setOnCheckedChangeListener(null);
				self.toggleIamGoing.setChecked(false);
				self.toggleIamGoing.setOnCheckedChangeListener(self.iamGoingListener);
				self.toggleStillThere.setOnCheckedChangeListener(null);
				self.toggleStillThere.setChecked(false);
				self.toggleStillThere.setOnCheckedChangeListener(self.stillThereListener);
				
				final String message = isChecked?"Sorry, can't go @"+post.getLocationName():"I've changed my mind";
				
				executeSendPlaceChatMessage(post, message);
			}

		};
		
	  self.iamGoingListener = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					final boolean isChecked) {
				
				self.toggleCantGo.setOnCheckedChangeListener(null);
				self.toggleCantGo.setChecked(false);
				self.toggleCantGo.setOnCheckedChangeListener(self.cantGoListener);
				self.toggleStillThere.setOnCheckedChangeListener(null);
				self.toggleStillThere.setChecked(false);
				self.toggleStillThere.setOnCheckedChangeListener(self.stillThereListener);
				
				final String message = isChecked?"I'll be there @"+post.getLocationName():"I've changed my mind";
				
				executeSendPlaceChatMessage(post, message);
				
			}
		};
		
		// The still-there toggle follows the same pattern, with an "Are you still there?  @"
		// message addressed to the poster.
		self.stillThereListener = new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					final boolean isChecked) {
				
				self.toggleCantGo.setOnCheckedChangeListener(null);
				self.toggleCantGo.setChecked(false);
				self.toggleCantGo.setOnCheckedChangeListener(self.cantGoListener);
				self.toggleIamGoing.setOnCheckedChangeListener(null);
				self.toggleIamGoing.setChecked(false);
				self.toggleIamGoing.setOnCheckedChangeListener(self.iamGoingListener);
				
				final String message = isChecked?"Are you still there?  @"+post.getLocationName():"I've changed my mind";
				
				executeSendPlaceChatMessage(post, message);
				
			}
		};
		
		self.toggleCantGo.setOnCheckedChangeListener(cantGoListener);
		self.toggleIamGoing.setOnCheckedChangeListener(iamGoingListener);
		self.toggleStillThere.setOnCheckedChangeListener(stillThereListener);
	}
	
	/**
	 * The recipient is the sharer when the post was shared, otherwise the author. The message
	 * carries only the target contact key and the text. contact is final so that the callback can
	 * use it. When the insert succeeds and handleResponseInfo accepts the response, a
	 * directMessageSent event is tracked and the chat with that contact opens.
	 */
	private void executeSendPlaceChatMessage(final EPostPhotoModel post,
			final String message) {
		EChatMessageModel chatMessage = new EChatMessageModel();
		final EContactModel contact;
		if (post.getSharedByContact() != null){
			contact = post.getSharedByContact();
		} else {
			contact = post.getContact();
		}
		chatMessage.setToContactKey(contact.getKey());
		chatMessage.setMessage(message);
		
		NAsyncCallback<ResponseInfo> callback = new NAsyncCallback<ResponseInfo>() {
			@Override
			public void onSuccess(ResponseInfo responseInfo, String tag) {
				// The status and message of every response are logged before handleResponseInfo
				// decides whether to go on.
				Log.i(TAG, "Message insert response: " + responseInfo.getStatus() + " / " + responseInfo.getMessage());
				if (EAndroidUtils.handleResponseInfo(getContext(), responseInfo)) {
					EUIEventsTrackManager.getInstance().track("directMessageSent", new String[] { "toUsername", "key" },
							new String[] { contact.readUsername(), contact.getKey() });
					RCUtils.startChatActivity(getActivity(), contact, null,null,-1);
				}
			}
		};
		EBaseAppContext.getDSEndpoint(getContext()).insertEntity(chatMessage, null, callback);
	}
	
	/**
	 * Rebuilds all widget state from getObject(). Each branch sets visibility explicitly, so a
	 * reused view carries nothing over from an earlier post.
	 */
	@Override
	public void updateView() {
		final EPostPhotoModel post = getObject();
		final Context context = getContext();
		
		// Only dev users see the mark-appropriate button. Its listener is set again on each update
		// so that it holds the current post.
		if (PermissionsLoader.isCurrentUserDev()) {
			markInappropriate.setVisibility(View.VISIBLE);
			markInappropriate.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					PostBaseView.showMarkAppropriateStatus(getContext(), post);
				}
			});
		} else {
			markInappropriate.setVisibility(View.GONE);
		}
		
		// The image is one third of swidth tall; for example a swidth of 1080 gives 360 px.
		int imageHeight = swidth / 3;
		postLocationEventImage.getLayoutParams().height = imageHeight;
		
		// A cached thumbnail serves as the placeholder while the full image loads. Otherwise the
		// thumbnail, or the full image when there is no thumbnail link, loads first, and its
		// callback then starts the full-image load if a thumbnail link exists. The drawable is
		// built even when bitmap is null, but only the cached branch uses it.
		Bitmap bitmap = UrlImageViewHelper.getCachedBitmap(post.getThumbImageLink());
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		if (bitmap != null) {
			UrlImageViewHelper.setUrlDrawable(postLocationEventImage, post.getImageLink(), drawable, new UrlImageViewCallback() {
				public void onLoaded(ImageView imageView, Bitmap loadedBitmap,
						String url, boolean loadedFromCache) {
				}
			});
		} else {
			String thumbImagelink = post.getThumbImageLink() == null ? post.getImageLink() : post.getThumbImageLink();
			UrlImageViewHelper.setUrlDrawable(postLocationEventImage, thumbImagelink, null, new UrlImageViewCallback() {
				public void onLoaded(ImageView imageView, Bitmap loadedBitmap,
						String url, boolean loadedFromCache) {
					if (post.getThumbImageLink() != null) {
						UrlImageViewHelper.setUrlDrawable(postLocationEventImage, post.getImageLink(), null, new UrlImageViewCallback() {
							public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url,
									boolean loadedFromCache) {
							}
						});
					}
				}
			});
		}
		
		// createNotNullString keeps null out of the TextView, and an empty title hides the view
		// altogether.
		title.setText(Utils.createNotNullString(post.getTitle()));
		if(Utils.isEmpty(post.getTitle())){
			title.setVisibility(View.GONE);
		}else{
			title.setVisibility(View.VISIBLE);
		}
		
		// Shared posts show the date of sharing; others show the creation time.
		date.setDate(post.getSharedByDate() == null ? post.getCreationTime() : post.getSharedByDate());
		star.setEntityData(getObject(), getObject().isStarred());
		
		// The sharer when the post was shared, else the author. This contact drives the avatar,
		// the name, the delete rule and the role icon.
		EContactModel contact;
		if(post.getSharedByContact()==null){
			contact = post.getContact(); 
		}else{
			contact =  post.getSharedByContact();
		}
		
		// Edit is hidden on every update, and nothing in this view shows it again.
		edit.setVisibility(View.GONE);
		
		EUserProfileModel currentUser = SessionManager.getUserProfile();
		String imageUrl = null;
		String userName = null,userFullname="";
		if(contact!=null){
			imageUrl = RCUtils.getUserImageOrPlaceholder(contact, true);
			userName = RCUser.readName(contact);
			userFullname = RCUser.readName(contact);
			
			// When the author exists and is not the current user, delete shows only if the current
			// user shared the post. Otherwise it shows when the post is unshared or its owner
			// email matches the user. Example: A's post shared by B shows delete to B but not to
			// C.
			if(post.getContact()!=null && !RedCarpetContext.get(context).CurrentUser.getKey().equals(post.getContact().getKey()) ){
				if(RedCarpetContext.get(context).CurrentUser.getKey().equals(post.getSharedByContactKey())){
					//the current user shared this post, so he can delete it
					delete.setVisibility(View.VISIBLE);
				}else{
					delete.setVisibility(View.GONE);
				}
			}else if(post.getSharedByContactKey()==null || post.getOwner().equals(currentUser.getEmail()) ){
				post.getCustomDataMap().get("goingTo");
				delete.setVisibility(View.VISIBLE);
				
			}else{
				delete.setVisibility(View.GONE);
			}

		}
		
		// imageUrl stays null when there is no contact. missing_user is passed as the placeholder
		// resource.
		EImageUtils.loadImage(getContext(), profileImage, imageUrl, R.mipmap.missing_user);
		
		// Both views start hidden, and only the unshared branches with a going date turn them back
		// on.
		sharedWith.setVisibility(View.GONE);
		goingWhen.setVisibility(View.GONE);
		
		if(post.getSharedByContact()==null){
			postSharedFrom.setVisibility(View.GONE);
			// A post without a going date is treated as a plain post: the name is shown bold, with
			// no time text, and the share icon is visible.
			if(post.getGoingToDate()==null){
				
				username.setText(Html.fromHtml("<b>"+userName+"</b>"));
				goingWhen.setVisibility(View.GONE);
				share.setVisibility(View.VISIBLE);
			}else{
				share.setVisibility(View.GONE);

				// The shared-with icon appears only when the post lists contact keys. Tapping it
				// opens those contacts under the sharedWith title.
				if(!Utils.isListEmpty(post.getSharedWithContactKeys())){
					sharedWith.setVisibility(View.VISIBLE);
					sharedWith.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							RCUtils.startContactsViewActivity(getContext(), RCi18n.CONSTANTS.sharedWith(), post.getSharedWithContactKeys());
						}
					});
				}
				
				
				String postOwnerUserName = "";
				if(contact == null){
					postOwnerUserName = "";
				}else{
					postOwnerUserName = RCUser.readName(contact);
				}
				
				
				// isGoing and isInterested describe the post owner, not the viewer. If the event's
				// owner posted it, "shared his event" is shown with the full date. Otherwise a
				// going or interested owner gets a phrase chosen by time. Anyone else gets "shared
				// an event".
				if(post.getEventKey()!=null){
					goingWhen.setVisibility(View.VISIBLE);
					String eventName = post.getEventName();
					final Date currentTime = new Date();
					
					boolean isGoing = false;
					boolean isInterested = false;
					if(post.getEvent()!=null){
						isGoing = post.getEvent().isUserGoing(post.getOwner());
						isInterested = post.getEvent().isUserInterested(post.getOwner());
					}
					
					if(post.getEvent()!=null && post.getOwner().equals(post.getEvent().getOwner())){
						username.setText(Html.fromHtml("<b>"+postOwnerUserName + "</b> <span style='color: #292929;'>"+RCi18n.CONSTANTS.sharedHisEvent()+"</span> "));
						
						goingWhen.setText(PostsAdapter.fullDateFormatter.format(post.getGoingToDate()));
					}else if(isInterested||isGoing){
						username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b>"));
						if(currentTime.before(post.getGoingToDate()) ){
							if(isGoing){
								username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.isGoingToAnEvent()));
							}else if(isInterested){
								username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.isInterestedInAnEvent()));
								
							}
							// A future going date shows as "today | time", "tomorrow | time" or,
							// further ahead, the full date.
							if(EAndroidUtils.isSameDay(new Date(), post.getGoingToDate())){
								goingWhen.setText(Ei18n.CONSTANTS.today()+" | "+PostsAdapter.timeDateFormatter.format(post.getGoingToDate()));
							}else if(EAndroidUtils.isTomorrow(post.getGoingToDate())){
								goingWhen.setText(Ei18n.CONSTANTS.tomorrow()+" | "+PostsAdapter.timeDateFormatter.format(post.getGoingToDate()));
							}else{
								goingWhen.setText(PostsAdapter.fullDateFormatter.format(post.getGoingToDate()));
							}
						}else{
							// Elapsed hours are computed as a float. A going date 6h30 ago gives
							// 6.5 > 6, so the past-tense text and goignToFormatter are used. 3
							// hours ago gives 3.0, which keeps the present tense with the full
							// date. Integer division would turn 6h30 into 6 and keep the present
							// tense.
							if( (currentTime.getTime() - post.getGoingToDate().getTime() ) * 1f / Utils.TIME_1_HOUR > 6){
								if(isGoing){
									username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.wentToAnEvent()));
								}else if(isInterested){
									username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.sharedAnEvent()));
								}
								goingWhen.setText(PostsAdapter.goignToFormatter.format(post.getGoingToDate()));
							}else{
								if(isGoing){
									username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.isGoingToAnEvent()));
								}else if(isInterested){
									username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.isInterestedInAnEvent()));
								}
								goingWhen.setText(PostsAdapter.fullDateFormatter.format(post.getGoingToDate()));
							}
						}
						
					}else{
						username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> <span style='color: #292929;'>"+RCi18n.CONSTANTS.sharedAnEvent()+"</span> "));
						goingWhen.setText(PostsAdapter.fullDateFormatter.format(post.getGoingToDate()));
					}
					
				}else if(post.getLocationKey()!=null){
					
					String locationName = post.getLocationName();
					final Date currentTime = new Date();
					
					goingWhen.setVisibility(View.VISIBLE);
					username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b>"));
					// A past going date under 6 hours old still reads as going, with the "now"
					// text. Older dates switch to the went-to-place text and a formatted date.
					if(post.getGoingToDate().before(currentTime)){
						String goingWhenText;
						if( (currentTime.getTime() - post.getGoingToDate().getTime() ) * 1f / Utils.TIME_1_HOUR > 6){
							
							username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.wentToPlace()));
							goingWhenText = "" + PostsAdapter.goignToFormatter.format(post.getGoingToDate());
						}else{
							username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.isGoingToPlace()));
							goingWhenText = RCi18n.CONSTANTS.now();
						}
						goingWhen.setText(goingWhenText);
					}else{
						goingWhen.setVisibility(View.VISIBLE);
						
						// Hours are bucketed by time of day: 21–23 and 0–4 give night, 17–20
						// evening, 12–16 afternoon and 5–11 morning.
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(post.getGoingToDate());
						int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
						String goingWhenText;
						if (hourOfDay >= 21) {
							goingWhenText = RCi18n.CONSTANTS.night();
						} else if (hourOfDay >= 17) {
							goingWhenText = RCi18n.CONSTANTS.evening();
						} else if (hourOfDay >= 12) {
							goingWhenText = RCi18n.CONSTANTS.afternoon();
						} else if (hourOfDay >= 5) {
							goingWhenText = RCi18n.CONSTANTS.morning();
						} else {
							goingWhenText = RCi18n.CONSTANTS.night();
						}
						
						// Today turns night into tonight and leaves other buckets bare. Tomorrow
						// is prefixed, as in "tomorrow afternoon" for 14:00. Later days give
						// "formatted date | bucket".
						if(EAndroidUtils.isSameDay(new Date(), post.getGoingToDate())){
							if (goingWhenText.equals(RCi18n.CONSTANTS.night())) {
								goingWhenText = RCi18n.CONSTANTS.tonight();
							}
						}else if(EAndroidUtils.isTomorrow(post.getGoingToDate())){
							goingWhenText = Ei18n.CONSTANTS.tomorrow()+" "+goingWhenText;
						}else{
							goingWhenText = PostsAdapter.goignToFormatter.format(post.getGoingToDate()) + " | " + goingWhenText;
						}
						
						username.setText(Html.fromHtml("<b>"+postOwnerUserName+"</b> "+RCi18n.CONSTANTS.isGoingToPlace()));
						goingWhen.setText(""+goingWhenText);
					}
				}
			}
			
			
		}else{

			// The headline names the sharer in bold and the original author. postSharedFrom
			// repeats the author so that it can be tapped to open their profile.
			username.setText(Html.fromHtml(RCi18n.CONSTANTS.userHasSharedPostMsg("<b>"+userFullname+"</b>",RCUser.readName(post.getContact()))));
			
			postSharedFrom.setVisibility(View.VISIBLE);
			postSharedFrom.setText(Html.fromHtml(RCi18n.CONSTANTS.postShareFromMsg("<b>"+RCUser.readName(post.getContact())+"</b>")));
		}

		// Event posts show the events icon, the event name and its location, with "-" when the
		// event is not loaded. The place toggles are always hidden on event posts.
		if(post.getEventKey()!=null){
			attendingTagIcon.setVisibility(View.VISIBLE);
			attendingTagIcon.setImageResource(R.mipmap.ic_events);
			
			eventLocationName.setText(Html.fromHtml(post.getEventName()));
			eventLocationName.setVisibility(View.VISIBLE);
			locationName.setVisibility(View.VISIBLE);
			locationName.setText(post.getEvent() == null ? "-" : post.getEvent().getLocationName());
			// Going and interested are offered only for a future going date and a loaded event,
			// and updateEventToggleButtons needs that event.
			if(post.getGoingToDate() != null && post.getGoingToDate().after(new Date()) && post.getEvent() != null){
				toggleInterested.setVisibility(View.VISIBLE);
				toggleGoing.setVisibility(View.VISIBLE);
				updateEventToggleButtons(this,post);
			}else{
				toggleInterested.setVisibility(View.GONE);
				toggleGoing.setVisibility(View.GONE);
			}
			
			toggleStillThere.setVisibility(View.GONE);
			toggleIamGoing.setVisibility(View.GONE);
			toggleCantGo.setVisibility(View.GONE);

		}else if(post.getLocationKey()!=null){
			attendingTagIcon.setVisibility(View.VISIBLE);
			attendingTagIcon.setImageResource(R.mipmap.ic_places_locations);
			eventLocationName.setText(Html.fromHtml(post.getLocationName()));
			eventLocationName.setVisibility(View.VISIBLE);
			locationName.setVisibility(View.GONE);
			
			// The place toggles show while the going date plus 6 hours is still ahead and the
			// viewer is a logged-in user other than the owner; a going time of 18:00 keeps them
			// until 00:00.
			if(post.getGoingToDate().getTime()+Utils.TIME_1_HOUR * 6 > new Date().getTime() && currentUser!=null && !currentUser.getEmail().equals(post.getOwner())){
				toggleStillThere.setVisibility(View.VISIBLE);
				toggleIamGoing.setVisibility(View.VISIBLE);
				toggleCantGo.setVisibility(View.VISIBLE);
				
			}else{
				toggleStillThere.setVisibility(View.GONE);
				toggleIamGoing.setVisibility(View.GONE);
				toggleCantGo.setVisibility(View.GONE);
			}
			toggleInterested.setVisibility(View.GONE);
			toggleGoing.setVisibility(View.GONE);
			
			updateLocationToggleButtons(this, post);
			
		}else{
			eventLocationName.setVisibility(View.GONE);
			attendingTagIcon.setVisibility(View.GONE);
			locationName.setVisibility(View.GONE);
			toggleInterested.setVisibility(View.GONE);
			toggleGoing.setVisibility(View.GONE);

			toggleStillThere.setVisibility(View.GONE);
			toggleIamGoing.setVisibility(View.GONE);
			toggleCantGo.setVisibility(View.GONE);
		}

		// Both counts come from the stats model and stay blank when the post has no stats.
		EPostPhotoStatsModel postStats = post.getStats();
		String stars = postStats != null ? postStats.getNoLikes() + "" : "";
		starsNumber.setText(stars);
		stars = postStats != null ? postStats.getNoComments() + "" : "";
		commentsNumber.setText(stars);

		// A missing commentsEnabled entry defaults to true. When it is false, the comments icon
		// gets the disabled effect and its count is hidden.
		boolean postCommentsEnabled = ParserUtils.toBoolean(post.getCustomDataMap().get("commentsEnabled"), true);
		EAndroidUtils.setEffectEnableView(comments, postCommentsEnabled);
		commentsNumber.setVisibility( postCommentsEnabled ? View.VISIBLE : View.GONE);
		
		likesBarView.setObject(post);
		likesBarView.updateView();
		// The role icon stays hidden unless the contact's verifiedAsRole value maps to a known
		// entry in getUserRoles.
		roleIcon.setVisibility(View.GONE);
		if(contact!=null){
			String role  = contact.getReservedDataMap().get("verifiedAsRole");
			if(!Utils.isEmpty(role)){
				RCRoleData roleData = getUserRoles().get(role);
				if(roleData!=null){
					String roleIconPath =  roleData.readIconPath();
					EImageUtils.loadImage(getContext(), roleIcon, roleIconPath);
					roleIcon.setVisibility(View.VISIBLE);
				}
			}
		}
		postLocationEventImage.setVisibility(View.VISIBLE);
	}
	
}
