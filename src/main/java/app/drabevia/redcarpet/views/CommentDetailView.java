/*
 * Renders the header shown above a comment list for the commented object, which is a post, an
 * outfit or a user. setObject wraps a contact into RCUser so the three cases can be told apart by
 * type, and updateView fills the views for the current case. Click handlers call the type getters
 * when tapped, so they act on whatever object is set at that moment. Posts get an owner line, a
 * place line and a star count; outfits get an image, name and date; users get an image, name and
 * occupation or country.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.RedCarpetContext;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EClosetItemStatsModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;

import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.base.DateTextView;

public class CommentDetailView extends RCBaseObjectLinearView
{
	private ImageView postImage =null;
	private TextView title=null;
	private DateTextView date =null;
	private TextView username =null;
	private ImageView profileImage =null;
	private TextView attending =null;
	private View ownerHeader;
	public TextView ratingsText =null;
	public ImageView rightIcon =null;
	
	/**
	 * Views are looked up once here; their contents are filled only by updateView.
	 */
	public CommentDetailView(Activity activ,ObjectModel object) {
		super(activ,object);
		postImage = (ImageView) findViewById(R.id.postImage);
		title = (TextView) findViewById(R.id.postTitle);
		date = (DateTextView) findViewById(R.id.postDate);
		username = (TextView) findViewById(R.id.postUsername);
		profileImage = (ImageView) findViewById(R.id.profileIcon);
		attending = (TextView) findViewById(R.id.postAttending);
		ownerHeader = findViewById(R.id.ownerHeader);


		ratingsText = (TextView) findViewById(R.id.ratingsText);
		rightIcon = (ImageView)findViewById(R.id.rightIcon);

		postImage.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// A long press opens the full image of whatever object is set, whatever its type.
				RCUtils.startFullImageView(getContext(), getObject().getImageLink());
				return true;
			}
		});
		
		// A user with no clientKey opens a contact profile. Otherwise a location or brand page
		// opens, and which one depends on whether the shown user's contact is a location.
		postImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Post, outfit and user are checked in that order, and when none of them matches
				// the tap does nothing.
				if (getPost()!=null)
				{
					RCUtils.startPostViewActivity((Activity)getContext(), getPost(), Utils.createList(getPost()), 8);
				}
				else if (getOutfit()!=null)	
				{
					RCUtils.startOutfitViewActivity((Activity)getContext(), 8, getOutfit(), null);
				}
				else if (getUser()!=null)	
				{
					if (Utils.isEmpty(getUser().clientKey))
						RCUtils.startUserProfileActivity(getContext(), getUser().contactModel);
					else
					{
						if (RCUser.isLocation(getUser().contactModel))
							RCUtils.startLocationViewActivity(getContext(), getUser().clientKey);
						else
							RCUtils.startBrandViewActivity(getContext(), getUser().clientKey);
							
					}
				}	
		
				
			}
		});
	}
	
	private RCUser getUser()
	{
		return getObject() instanceof RCUser?(RCUser)getObject():null;
	}
	
	
	@Override
	public void setObject(ObjectModel object) {
		if (object instanceof EContactModel)
		{
			super.setObject(new RCUser((EContactModel) object));
			
		}
		else
			super.setObject(object);
		
		}
	
	
	private EPostPhotoModel getPost()
	{
		return getObject() instanceof EPostPhotoModel?(EPostPhotoModel)getObject():null;
	}
	
	private EOutfitModel getOutfit()
	{
		return getObject() instanceof EOutfitModel?(EOutfitModel)getObject():null;
	}

	@Override
	public void updateView() 
	{
		
		final Context context =getContext(); //we need final for on click
		
		// The listener checks for a post only when tapped; with an outfit set it does nothing,
		// because getPost then returns null.
		OnClickListener o = new OnClickListener() {

			@Override
			public void onClick(View arg0) 
			{

				if (getPost()!=null)
				{
					RCUtils.startUserProfileActivity((Activity)context, getPost());
				} 
			}
		};
		
		// Only posts have an owner header.
		ownerHeader.setVisibility(getPost()==null?View.GONE:View.VISIBLE);
		if (getPost()!=null)
		{
			final EPostPhotoModel post = getPost();
			
			EImageUtils.loadImage(getContext(), postImage, post.getImageLink(),android.R.color.transparent);
			
			title.setText(Utils.createNotNullString(post.getTitle()));
			// An empty title falls back to the owner's name followed by 's post, or to an empty
			// string when the post has no contact.
			if (Utils.isEmpty(post.getTitle()))
				title.setText((post.getContact()==null?"":(RCUser.readName(post.getContact()) + "'s post")));
			
			// A shared post shows the date it was shared; otherwise its creation date is shown.
			date.setDate(post.getSharedByDate()==null?post.getCreationTime():post.getSharedByDate());
			
			EContactModel sharedContact= null;
			
			// For a shared post the sharer's image and name head the view; otherwise the owner's
			// do.
			if (post.getSharedByContact()==null)
			{
				sharedContact = post.getContact();
			}
			else
				sharedContact = post.getSharedByContact();

			String imageLink = null;
			String fromName = null;
			
			if (sharedContact!=null)
			{
				imageLink = sharedContact.getImageLink();
				fromName = RCUser.readName(sharedContact);
			}
			
			EImageUtils.loadImage(getContext(), profileImage,imageLink,android.R.color.transparent);
			if (post.getSharedByContact()==null)
			{
				username.setText(Html.fromHtml("<b>" +fromName +"</b>"));
			}
			else
			{
				// For a shared post the message names the sharer in bold and the owner in plain
				// text.
				username.setText(Html.fromHtml(RCi18n.CONSTANTS.
						userHasSharedPostMsg("<b>" +fromName +"</b>", RCUser.readName(post.getContact()))));				
			}
			username.setOnClickListener(o);
			profileImage.setOnClickListener(o);

			// The place line depends on what the post has: an event key gives a tappable event
			// line, a location key gives a tappable location line, a bare location name gives
			// plain text, and with none of these the line is hidden.
			if(post.getEventKey()!=null)
			{
				attending.setVisibility(View.VISIBLE);
				attending.setText(Html.fromHtml("Attending <b>"+post.getEventName()+"</b> at <b>"+post.getLocationName()+"</b>"));
				attending.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						RCUtils.startEventViewActivity(getActivity(), post.getEventKey());
						
					}
				});
			}
			else if(post.getLocationKey()!=null)
			{
				attending.setVisibility(View.VISIBLE);
				attending.setText(Html.fromHtml("At <b>"+post.getLocationName()+"</b>"));
				attending.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View view) {
						RCUtils.startLocationViewActivity(getActivity(), post.getLocationKey());
						
					}
				});
			}
			else if (!Utils.isEmpty(post.getLocationName())) {
				attending.setVisibility(View.VISIBLE);
				attending.setText(Html.fromHtml("At <b>"+post.getLocationName()+"</b>"));				
			}
			else
			{
				attending.setVisibility(View.GONE);
			}

			String likesText=null;
			{
				EPostPhotoStatsModel stats = post.getStats();
				if (stats!=null)
					likesText = (stats.getNoLikes()+"");

			}
			
			// Example: a total rating count of 5 shows 5 followed by the stars label and enables
			// the bar, and tapping it opens the rated-by list for the post set at tap time. Null
			// stats or a count of 0 show the no-stars message and disable the bar.
			if (post.getStats()==null || post.getStats().getTotalRatingCount()==0)
			{
				ratingsText.setText(RCi18n.CONSTANTS.noStarsMsg());
				rightIcon.setVisibility(View.GONE);
				findViewById(R.id.starsBar).setEnabled(false);
			}
			else
			{
				ratingsText.setText(post.getStats().getTotalRatingCount()+ " " +RCi18n.CONSTANTS.stars());
				rightIcon.setVisibility(View.VISIBLE);
				findViewById(R.id.starsBar).setEnabled(true);
				findViewById(R.id.starsBar).setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View arg0) {
						RCUtils.startPostRatedByActivity(getContext(), getPost());
						
					}
				});
			}
		}
		else if (getOutfit()!=null)
		{
			EOutfitModel outfit = getOutfit();
			
			EImageUtils.loadImage(getContext(), postImage, outfit.getImageLink(),android.R.color.transparent);
			
			title.setText(Utils.createNotNullString(outfit.getName()));
			
			date.setDate(outfit.getCreationTime());
			username.setOnClickListener(o);
			profileImage.setOnClickListener(o);

			
			// Outfits have no place line; the owner header is already hidden because getPost
			// returns null.
			attending.setVisibility(View.GONE);
			

			String likesText=null;
			{
				EClosetItemStatsModel stats = outfit.getStats();
				if (stats!=null)
					likesText = (stats.getNoLikes()+"");

			}
	
		}
		else
		{
			// This branch assumes the object is an RCUser; for any other object getUser returns
			// null and loading its image would throw.
			RCUser user = getUser();
	
			EImageUtils.loadImage(getContext(), postImage, user.getImageLink(),android.R.color.transparent);

			title.setText(Utils.createNotNullString(getUser().readName()));

			// The occupation is used when it is not empty, otherwise the country. A value that is
			// the literal text null is shown as empty. Example: an empty occupation with country
			// null gives an empty line.
			String text = Utils.isEmpty(getUser().occupation)?getUser().country:getUser().occupation;
			if (!"null".equals(text))
				attending.setText(Utils.createNotNullString(text));
			else
				attending.setText("");


			// Users have no ratings, so the stars bar is hidden.
			findViewById(R.id.starsBar).setVisibility(View.GONE);
		}



	}





	@Override
	public int getLayoutInflationId() {
		return R.layout.comment_post_detail_view;
	
	}
	
	

}
