package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The likes/comments numbers and their creators for a closet item.
 */
@FatTableEntityName(name="ClosetItemStats")
@HasBEC(withBEC=false)
@SuppressWarnings("hiding")
public class EClosetItemStatsModel extends EObjectModel {

    /**
     * The item key is also the unicId of these stats.
     */
    private String itemKey;
    
    private List<String> likes;


    private List<String> lastLikes;
    public List<String> getLastLikes() {
        return lastLikes;
    }

    public void setLastLikes(final List<String> lastLikes) {
        this.lastLikes = lastLikes;
    }

    private List<String> commentators;
    /**
     * noLikes is a stored copy of likes.size() that addLike, removeLike and updateLikes keep in
     * step. noComments counts every comment, while commentators holds each owner only once.
     */
    private int noLikes;
    private int noComments;
    private ENotificationModel lastComment;
    
    
    /**
     * This method generates unicId for the objects of this
     * type.
     */
    @Override
    public String generateUnicId() {
        return itemKey;
    }


    public String getItemKey() {
        return itemKey;
    }


    public void setItemKey(final String itemKey) {
        this.itemKey = itemKey;
    }


    public List<String> getLikes() {
        return likes;
    }


    /**
     * @param likes the likes list to set
     */
    public void setLikes(final List<String> likes) {
        this.likes = likes;
    }



    public List<String> getCommentators() {
        return commentators;
    }


    /**
     * @param commentators the commentators list to set
     */
    public void setCommentators(final List<String> commentators) {
        this.commentators = commentators;
    }


    public int getNoLikes() {
        return noLikes;
    }

    
    public void setNoLikes(final int noLikes) {
        this.noLikes = noLikes;
    }

    public int getNoComments() {
        return noComments;
    }


    public void setNoComments(final int noComments) {
        this.noComments = noComments;
    }


    public ENotificationModel getLastComment() {
        return lastComment;
    }


    public void setLastComment(final ENotificationModel lastComment) {
        this.lastComment = lastComment;
    }

    
    /**
     * @param liker the userName to search.
     * @return true if this user userName exists in the likes list.
     */
    public boolean isLikedBy(final String liker) {
        // A null liker gives false here. hasLikeFrom passes null on to contains instead.
        if (liker != null) {
            if (likes != null) {
                return likes.contains(liker);
            }
        }
        
        return false;
    }
        

    /**
     * @param liker the liker to search for
     * @return true if the liker is found in the likes list, false otherwise
     */
    public boolean hasLikeFrom(final String liker) {
        if (likes == null) {
            return false;
        }
        
        return likes.contains(liker);
    }


    /**
     * Adds the liker to the likes and the last liker to the last likes.
     * @param liker the userName of the liker.
     * @param lastLiker the entry to add to the last likes.
     */
    public void addLike(final String liker, final String lastLiker) {
        // A null liker changes nothing, including lastLikes.
        if (liker == null) {
            return;
        }
        
        if (likes == null) {
            likes = new LinkedList<String>();
        }

        if (!likes.contains(liker)) {
            // The newest liker goes first. A repeated like keeps its old position, and the count
            // does not change.
            likes.add(0, liker); // Put the new liker on the top of the list.
        }
        
        noLikes = likes.size(); // Save this number for future direct access.
        

        if (lastLikes == null) {
            lastLikes = new LinkedList<String>();
        }
        
        // lastLiker is checked on its own, so it is added even when liker was already in the list.
        if (!lastLikes.contains(lastLiker)) {
            lastLikes.add(0, lastLiker);
        }
    }

    
    /**
     * @param liker the userName of the liker to be removed.
     * @param lastLiker the entry to remove from the last likes.
     */
    public void removeLike(final String liker, final String lastLiker) {
        if (liker == null) {
            return;
        }
        
        // An absent list becomes empty, so noLikes ends at 0.
        if (likes == null) {
            likes = new LinkedList<String>();
        }

        likes.remove(liker);
        noLikes = likes.size(); // Save this number for future direct access.
        
        if (lastLikes != null) {
            lastLikes.remove(lastLiker);
        }
    }

    
    /**
     * @param lastComment the new lastComment of this closet item.
     */
    public void addComment(final ENotificationModel lastComment) {
        this.lastComment = lastComment;
        // The count rises for every comment, including repeats by the same owner. lastComment must
        // not be null, since its owner is read below.
        noComments++;
        
        if (commentators == null) {
            commentators = new LinkedList<String>();
        }

        final String uName = lastComment.getOwner();
        
        if (!commentators.contains(uName)) {
            commentators.add(uName);
        }
    }

    
    /**
     * @param comment the notification to be removed.
     * @param lastComment the new comment that must remain after this removal.
     * @param stillExists if true, the commentator is kept in the commentators list.
     */
    public void removeComment(final ENotificationModel comment,
                              final ENotificationModel lastComment,
                              final boolean stillExists) {
        this.lastComment = lastComment;
        // The counter drops before any other check. Nothing here keeps it from going below zero.
        noComments--;
        // stillExists means the owner has other comments left, so the owner stays in commentators.
        if (stillExists) {
            return;
        }
        
        if (commentators == null) {
            return;
        }

        final String commentatorName = comment.getOwner();
        commentators.remove(commentatorName);
    }

    
    /**
     * Default toString() implementation; returns pretty printed information about this object.
     *
     * @return information about this object.
     */
    @Override
    public String toString() {
        return "EClosetItemStatsModel [itemKey=" + itemKey + ", likes=" +
               likes + ", noLikes=" + noLikes + "]";
    }


    /**
     * Removes the first null element from the likes list
     * and sets noLikes to the size of the list.
     */
    public void updateLikes() {
        if (likes != null) {
            // Stops after the first null, so the index shift caused by remove never matters. For
            // example, [a, null, b, null] becomes [a, b, null] and noLikes becomes 3.
            for (int i = 0; i < likes.size(); i++) {
                if (likes.get(i) == null) {
                    likes.remove(i);
                    break;
                }
            }
            
            setNoLikes(likes.size());
        }
    }


    /**
     * Closet item stats have no indexed data.
     * @return null
     */
    @Override
    public Map<String, Object> createIndexedData() {
        return null;
    }

    
}
