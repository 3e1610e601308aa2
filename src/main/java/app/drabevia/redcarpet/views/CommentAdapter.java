/*
 * Binds comment notifications to list rows, where each row is either a top-level comment or an
 * indented reply; a non-null slave key marks a reply. The host supplies the commented object
 * through setObject, the key of the comment whose replies are open, and listeners for the reply,
 * load-previous and view/hide actions. Edit and delete go straight to the hosting
 * CommentsActivity. Each bind resets the visibilities, labels and listeners on the recycled
 * holder. Whether a row's replies are open is stored in the tag of its view/hide control.
 */
package app.drabevia.redcarpet.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.activities.CommentsActivity;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.model.RCUser;

import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.i18n.Ei18n;
import ro.alvatra.androidlib.views.EntityListViewAdapter;
import ro.alvatra.androidlib.views.EntityRowViewHolder;

public class CommentAdapter extends EntityListViewAdapter<ENotificationModel> {

	/**
	 * Holds a post, an RCUser built from a contact, or any other object model; it is read when
	 * deciding who may delete a comment.
	 */
	private ObjectModel object;
	private CommentsList commentsList;
	
	private ReplyListener replyListener;
	private LoadPreviousRepliesListener loadPreviousRepliesListener;
	private ViewHideRepliesListener viewHideRepliesListener;
	/**
	 * When true, top-level rows show the load-previous-replies control.
	 */
	private boolean showLoadPreviousToParent;
	/**
	 * Key of the comment whose replies are currently shown; the row with this key starts with the
	 * hide label.
	 */
	private String repliesOfCommentKey;
	public interface LoadPreviousRepliesListener
	{
		public void onLoadPreviousRepliesRequest();
	}
	
	public interface ReplyListener
	{
		public void onReply(ENotificationModel notif, View v);
	}
	
	public interface ViewHideRepliesListener
	{
		/**
		 * 
		 * @param notif The parent comment that is referenced by the list with replies
		 * @param showReplies
		 * @param v
		 */
		public void onViewHideReplies(ENotificationModel notif, boolean showReplies, View v);
	}
	
	public CommentAdapter(Context context)
	{
		super(context);
	}
	
	public void setShowLoadPreviousToParent(boolean showLoadPreviousToParent) {
		this.showLoadPreviousToParent = showLoadPreviousToParent;
	}
	
	public void setLoadPreviousRepliesListener(
			LoadPreviousRepliesListener loadPreviousRepliesListener) {
		this.loadPreviousRepliesListener = loadPreviousRepliesListener;
	}
	
	public void setReplyListener(ReplyListener replyListener) {
		this.replyListener = replyListener;
	}
	
	public void setViewHideRepliesListener(ViewHideRepliesListener viewHideRepliesListener) {
		this.viewHideRepliesListener = viewHideRepliesListener;
	}
	
	public void setRepliesOfCommentKey(String repliesOfCommentKey)
	{
		this.repliesOfCommentKey = repliesOfCommentKey;
	}
	
	public void setCommentsList(CommentsList commentsFragment) {
		this.commentsList = commentsFragment;
	}

	/**
	 * Wrapping a contact in RCUser lets getUser recognise it, so a user whose username equals the
	 * signed-in email counts as the owner of the commented object.
	 */
	public void setObject(ObjectModel object)
	{
		if (object instanceof EContactModel)
		{
			this.object = new RCUser((EContactModel)object);
		}
		else 
			this.object = object;
	}
	
	public ObjectModel getObject()
	{
		return object;
	}
	private RCUser getUser()
	{
		return getObject() instanceof RCUser?(RCUser)getObject():null;
	}
	
	private EPostPhotoModel getPost()
	{
		return getObject() instanceof EPostPhotoModel?(EPostPhotoModel)getObject():null;
	}
	
	/**
	 * Views are found once per holder and the fixed labels are set here; the view/hide label is
	 * set again on every bind.
	 */
	@Override
	public EntityRowViewHolder createDefaultHolder(
			View view) {
		CommentHolder holder = new CommentHolder(view);
		
		holder.commentText = (TextView) view.findViewById(R.id.commentText);
		holder.profileIcon = (ImageView) view.findViewById(R.id.profileIcon);
		holder.profileName = (TextView) view.findViewById(R.id.profileName);
		holder.dateText = (TextView) view.findViewById(R.id.date);
		holder.viewHideReplies = view.findViewById(R.id.viewHideReplies);
		
		holder.reply = (TextView) view.findViewById(R.id.reply);
		holder.reply.setText(RCi18n.CONSTANTS.reply_verb());
		holder.delete = (TextView) view.findViewById(R.id.delete);
		holder.delete.setText(Ei18n.CONSTANTS.Delete());
		holder.edit = (TextView) view.findViewById(R.id.edit);
		holder.edit.setText(Ei18n.CONSTANTS.Edit());
		holder.intentStub = (TextView)view.findViewById(R.id.indentStub);
		holder.textViewHideReplies = (TextView)view.findViewById(R.id.textViewHideReplies);
		holder.textViewHideReplies.setText(RCi18n.CONSTANTS.viewReplies());
		holder.loadPreviousReplies = view.findViewById(R.id.loadPreviousReplies);
		TextView btnLoadPreviousReplies = (TextView) view.findViewById(R.id.loadPreviousButton);
		btnLoadPreviousReplies.setText(RCi18n.CONSTANTS.loadPreviousReplies());
		
		return holder;
	}
	
	/**
	 * Returns null when the adapter runs in another context, and then edit and delete clicks do
	 * nothing.
	 */
	public CommentsActivity getCommentsActiviy()
	{
		if (getContext() instanceof CommentsActivity)
			return (CommentsActivity)getContext();
		return null;
	}

	@Override
	public int getDefaultRowLayoutId() {
		return R.layout.comment_row;
	}

	@Override
	public int getCheckBoxId() {
		return -1;
	}

	@Override
	public int getStarId() {
		return -1;
	}

	/**
	 * Keeps the row's subviews so that binding does not search the view tree again.
	 */
	private static class CommentHolder extends EntityRowViewHolder<ENotificationModel>
	{
		public CommentHolder(View view) {
			super(view);
			
		}
		TextView commentText;
		ImageView profileIcon;
		TextView profileName;
		TextView dateText;
		View loadPreviousReplies;
		TextView reply;
		TextView delete;
		TextView edit;
		TextView intentStub;
		View viewHideReplies;
		TextView textViewHideReplies;
		
	}
	
	@Override
	public void updateHolder(EntityRowViewHolder holderAbs,final ENotificationModel notif) {
		setListItemBackgroundResource(android.R.color.transparent);
		final CommentHolder h = (CommentHolder)holderAbs;
		h.commentText.setText(notif.getMessage());
		// The author name, profile image and profile key all come from the notification's reserved
		// data map. The name value is cast to CharSequence, so it must be stored as text or null.
		h.profileName.setText((CharSequence)notif.getReservedDataMap().get("fromFullName"));
		EImageUtils.loadImage(getContext(), h.profileIcon,notif.getReservedDataMap().get("frImLink"));
		h.profileIcon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				RCUtils.startUserProfileActivity(getContext(), notif.getReservedDataMap().get("frCKey"));		
			}
		});
		h.dateText.setText(EAndroidUtils.getStringDate(notif.getCreationTime()));
		
		// The comment's author sees edit and delete. Anyone else gets delete only if they own the
		// commented object, or if the object is a user whose username is their email, so setObject
		// must be called before rows are bound. Example: with author a@x, object owner b@x and
		// viewer b@x, the viewer sees delete but not edit.
		if (SessionManager.getUserProfile().getEmail().equals(notif.getOwner()))
		{
			h.edit.setVisibility(View.VISIBLE);
			h.delete.setVisibility(View.VISIBLE);
		}
		else
		{
			h.edit.setVisibility(View.GONE);
			boolean objectOwnerIsCurrentUser = getUser() != null && SessionManager.getUserProfile().getEmail().equals(getUser().username);
			if (!SessionManager.getUserProfile().getEmail().equals(getObject().getOwner()) && !objectOwnerIsCurrentUser )
				h.delete.setVisibility(View.GONE);
			else 
				h.delete.setVisibility(View.VISIBLE);
		}
		
		
		h.edit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getCommentsActiviy()!=null)
					getCommentsActiviy().showEditCommentDialog(notif);
				
			}
		});
		
		h.delete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (getCommentsActiviy()!=null)
					getCommentsActiviy().deleteComment(notif, getObject());
				
			}
		});
		
		h.loadPreviousReplies.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Called without a null check, so the listener must be set before this control can
				// be shown and tapped.
				loadPreviousRepliesListener.onLoadPreviousRepliesRequest();
				
			}
		});
		//if our comment is a reply of a comment do not parse replies
		if (notif.getSlaveKey()!=null)
		{
			// Replies show the indent stub and never offer their own view/hide or load-previous
			// controls.
			h.intentStub.setVisibility(View.VISIBLE);
			h.viewHideReplies.setVisibility(View.GONE);
			h.loadPreviousReplies.setVisibility(View.GONE);
		}
		else
		{
			// On a top-level row, load-previous follows the adapter flag, and view/hide appears
			// only when the comment carries the HasReply status.
			h.loadPreviousReplies.setVisibility(showLoadPreviousToParent?View.VISIBLE:View.GONE);
			
			h.intentStub.setVisibility(View.GONE);
			if (notif.hasStatus("HasReply"))
				h.viewHideReplies.setVisibility(View.VISIBLE);
			else
			{
				h.viewHideReplies.setVisibility(View.GONE);
			}
		}
		
		h.reply.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (replyListener!=null)
					replyListener.onReply(notif, v);
				
			}
		});
		
		// The tag is reset on every bind because holders are recycled; otherwise a reused row
		// could keep another comment's open state. Example: with repliesOfCommentKey k1, row k1
		// gets the hide label and tag true, and every other row gets the view label and tag false.
		if (repliesOfCommentKey!=null && notif.getKey().equals(repliesOfCommentKey))
		{
			h.textViewHideReplies.setText(RCi18n.CONSTANTS.hideReplies());
			h.viewHideReplies.setTag(true);
		}
		else
		{
			h.textViewHideReplies.setText(RCi18n.CONSTANTS.viewReplies());
			h.viewHideReplies.setTag(false);
		}
		
		h.viewHideReplies.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				{
					// A missing tag counts as closed. The click flips the label and tag and
					// reports the new state to the listener. It does not change
					// repliesOfCommentKey, so unless the host updates that field, the next bind
					// shows the state the field gives.
					Boolean state = (Boolean)h.viewHideReplies.getTag();
					if (state!=null&&state)
					{
						h.textViewHideReplies.setText(RCi18n.CONSTANTS.viewReplies());
						h.viewHideReplies.setTag(false);
					
						if (viewHideRepliesListener!=null)
						{
							viewHideRepliesListener.onViewHideReplies(notif, false, v);
						}
					}
					else
					{
						h.textViewHideReplies.setText(RCi18n.CONSTANTS.hideReplies());
						h.viewHideReplies.setTag(true);
					
						if (viewHideRepliesListener!=null)
						{
							viewHideRepliesListener.onViewHideReplies(notif, true, v);
						}
					}
				}
				
			}
		});
	}

}
