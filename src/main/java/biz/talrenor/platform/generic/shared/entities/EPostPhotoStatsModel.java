/*
 * Tracks one photo's likes, comments, hides, reports and ratings, and uses photoKey as the
 * object's unique id. The like methods and the comment methods change their lists and counters
 * together: addLike and removeLike reset noLikes to the size of likes, while addComment and
 * removeComment step noComments by one. Ratings live in five parallel lists, where index i in
 * ratedBy, qualityRatings, categoryRatings, userQualityRatings and frequencyRatings all belong to
 * the same rater. addRating appends to all five and removeRatingFrom removes the same index from
 * all five, so the per-list setters must be given lists of equal length.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.BigDecimalOperations;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;
import biz.talrenor.platform.generic.shared.annotations.HasBEC;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@FatTableEntityName(name = "PhotoStats")
@HasBEC(withBEC= false)
public class EPostPhotoStatsModel extends EObjectModel
{
	private String photoKey;
	/**
	 * User keys of likers, newest first when filled through addLike, which skips keys already
	 * present.
	 */
	private List<String> likes;
	/**
	 * Owner values passed to addLike, newest first and without repeats; removeLike drops the owner
	 * it is given.
	 */
	private List<String> lastLikes;
	/**
	 * addLike, removeLike and updateLikes keep this equal to likes.size(), but setNoLikes can set
	 * any value.
	 */
	private int noLikes;
	/**
	 * Moves by one per addComment or removeComment call and is not derived from any list;
	 * removeComment decrements it with no lower bound.
	 */
	private int noComments;
	/**
	 * Distinct comment owners, in the order of each owner's first comment.
	 */
	private List<String> commentators;
	private List<String> hiddenBy;
	private ENotificationModel lastComment;

	/**
	 * Parallel to the four rating lists below: the rater at index i gave the ratings at index i in
	 * each of them.
	 */
	private List<String> ratedBy;
	private List<Double> qualityRatings;
	private List<Double> categoryRatings;
	private List<Double> userQualityRatings;
	private List<Double> frequencyRatings;
	private HashMap<String, String> reportedBy;

	
	public HashMap<String, String> getReportedBy()
	{
		return reportedBy;
	}

	public void setReportedBy(HashMap<String, String> reportedBys)
	{
		this.reportedBy = reportedBys;
	}

	/**
	 * Only entries above zero count toward both the sum and the divisor, so [4, 0, 5] is averaged
	 * over 2 ratings, not 3. Returns 0 when the list is null, empty or holds no rating above zero.
	 */
	public double getAverageQualityRating()
	{
		if (Utils.isListEmpty(qualityRatings))
			return 0;
		
		double total = 0;
		int realNoRatings = 0;
		for (double d : qualityRatings)
		{
			if (d > 0)
			{
				realNoRatings++;
				total += d;
			}
		}
		// Math.max keeps the divisor at 1 when no entry is above zero, so [0, 0] gives 0 / 1 = 0
		// instead of a division by zero.
		return BigDecimalOperations.divide(2, total, (double) Math.max(realNoRatings, 1));
	}

	/**
	 * Uses the same above-zero filter and divisor as getAverageQualityRating, applied to
	 * categoryRatings.
	 */
	public double getAverageCategoryRating()
	{
		if (Utils.isListEmpty(categoryRatings))
			return 0;
		
		double total = 0;
		int realNoRatings = 0;
		for (double d : categoryRatings)
		{
			if (d > 0)
			{
				realNoRatings++;
				total += d;
			}
		}
		return BigDecimalOperations.divide(2, total, (double) Math.max(realNoRatings, 1));
	}

	/**
	 * Same above-zero average as the two methods above, applied to userQualityRatings.
	 */
	public double getAverageUsersRating()
	{
		if (Utils.isListEmpty(userQualityRatings))
			return 0;
		
		double total = 0;
		int realNoRatings = 0;

		for (double d : userQualityRatings)
		{
			if (d > 0)
			{
				realNoRatings++;
				total += d;
			}
		}
		return BigDecimalOperations.divide(2, total, (double) Math.max(realNoRatings, 1));
	}

	/**
	 * Adds the stored rating values across all four value lists and truncates the sum to int, so
	 * one rater giving 4, 3, 5 and 2 yields 14. Only qualityRatings is checked for null or empty,
	 * so the other three lists must exist whenever it has entries, as addRating ensures.
	 */
	public int getTotalRatingCount()
	{
		if (Utils.isListEmpty(qualityRatings))
			return 0;
		
		double d = 0;
		for (double aux : qualityRatings)
			d = BigDecimalOperations.sum(d, aux);
		for (double aux : categoryRatings)
			d = BigDecimalOperations.sum(d, aux);
		for (double aux : userQualityRatings)
			d = BigDecimalOperations.sum(d, aux);
		for (double aux : frequencyRatings)
			d = BigDecimalOperations.sum(d, aux);
		return (int) d;
	}

	/**
	 * Creates all five lists together when qualityRatings is null, then appends one entry to each.
	 * A repeat call for the same rater adds a second row, and the per-rater getters and
	 * removeRatingFrom act only on the first row. Returns getTotalRatingCount after the append.
	 */
	public double addRating(String rater, double averageQualityRating, double averageCategoryRating, double averageUsersRating, double frequencyRating)
	{
		if (qualityRatings == null)
		{
			qualityRatings = new LinkedList<Double>();
			categoryRatings = new LinkedList<Double>();
			userQualityRatings = new LinkedList<Double>();
			frequencyRatings = new LinkedList<Double>();
			ratedBy = new LinkedList<String>();
		}
		ratedBy.add(rater);
		qualityRatings.add(averageQualityRating);
		categoryRatings.add(averageCategoryRating);
		userQualityRatings.add(averageUsersRating);
		frequencyRatings.add(frequencyRating);
		
		return getTotalRatingCount();
	}

	/**
	 * Finds the rater's index in ratedBy by a linear scan and returns the value at that index in
	 * qualityRatings. Returns 0 when ratedBy is null or the rater is absent, which reads the same
	 * as a stored 0.
	 */
	public double getPhotoQualityRating(String ratedBy)
	{
		if (this.ratedBy == null)
			return 0;
		
		for (int i = 0; i < this.ratedBy.size(); i++)
		{
			String s = this.ratedBy.get(i);
			if (ratedBy.equals(s))
				return qualityRatings.get(i);
		}
		return 0;
	}

	/**
	 * Same index lookup as getPhotoQualityRating, reading categoryRatings.
	 */
	public double getPhotoCategoryRating(String ratedBy)
	{
		if (this.ratedBy == null)
			return 0;
		
		for (int i = 0; i < this.ratedBy.size(); i++)
		{
			String s = this.ratedBy.get(i);
			if (ratedBy.equals(s))
				return categoryRatings.get(i);
		}
		return 0;
	}

	/**
	 * Same index lookup, reading userQualityRatings.
	 */
	public double getUserQualityRating(String ratedBy)
	{
		if (this.ratedBy == null)
			return 0;
		
		for (int i = 0; i < this.ratedBy.size(); i++)
		{
			String s = this.ratedBy.get(i);
			if (ratedBy.equals(s))
				return userQualityRatings.get(i);
		}
		return 0;
	}

	/**
	 * Same index lookup, reading frequencyRatings.
	 */
	public double getFrequancyRating(String ratedBy)
	{
		if (this.ratedBy == null)
			return 0;
		
		for (int i = 0; i < this.ratedBy.size(); i++)
		{
			String s = this.ratedBy.get(i);
			if (ratedBy.equals(s))
				return frequencyRatings.get(i);
		}
		return 0;
	}
	
	
	
	
	
	public List<String> getRatedBy()
	{
		return ratedBy;
	}

	public void setRatedBy(List<String> ratedBy)
	{
		this.ratedBy = ratedBy;
	}

	public List<Double> getQualityRatings()
	{
		return qualityRatings;
	}

	public void setQualityRatings(List<Double> qualityRatings)
	{
		this.qualityRatings = qualityRatings;
	}

	public List<Double> getCategoryRatings()
	{
		return categoryRatings;
	}

	public void setCategoryRatings(List<Double> categoryRatings)
	{
		this.categoryRatings = categoryRatings;
	}

	public List<Double> getUserQualityRatings()
	{
		return userQualityRatings;
	}

	public void setUserQualityRatings(List<Double> userQualityRatings)
	{
		this.userQualityRatings = userQualityRatings;
	}

	public List<Double> getFrequencyRatings()
	{
		return frequencyRatings;
	}

	public void setFrequencyRatings(List<Double> frequencyRatings)
	{
		this.frequencyRatings = frequencyRatings;
	}

	public List<String> getHiddenBy()
	{
		return hiddenBy;
	}

	public void setHiddenBy(List<String> hiddenBy)
	{
		this.hiddenBy = hiddenBy;
	}

	@Override
	public String generateUnicId()
	{
		return photoKey;
	}

	public List<String> getLastLikes()
	{
		return lastLikes;
	}

	public void setLastLikes(List<String> lastLikes)
	{
		this.lastLikes = lastLikes;
	}

	public String getPhotoKey()
	{
		return photoKey;
	}

	public void setPhotoKey(String photoKey)
	{
		this.photoKey = photoKey;
	}

	public List<String> getLikes()
	{
		return likes;
	}

	public void setLikes(List<String> likes)
	{
		this.likes = likes;
	}

	public List<String> getCommentators()
	{
		return commentators;
	}

	public void setCommentators(List<String> commentators)
	{
		this.commentators = commentators;
	}

	public int getNoLikes()
	{
		return noLikes;
	}

	public void setNoLikes(int noLikes)
	{
		this.noLikes = noLikes;
	}

	public int getNoComments()
	{
		return noComments;
	}

	public void setNoComments(int noComments)
	{
		this.noComments = noComments;
	}

	public ENotificationModel getLastComment()
	{
		return lastComment;
	}

	public void setLastComment(ENotificationModel lastComment)
	{
		this.lastComment = lastComment;
	}

	public boolean hasLikeFrom(String userKey)
	{
		if (likes == null)
			return false;

		return likes.contains(userKey);
	}

	/**
	 * A null user key is ignored. The key goes to the front of likes only if absent, so a repeat
	 * like leaves the count unchanged. The owner is added to lastLikes whether or not the key was
	 * new.
	 */
	public void addLike(String userKey, String owner)
	{
		if (userKey == null)
			return;

		if (likes == null)
			likes = new LinkedList<String>();

		if (!likes.contains(userKey))
			likes.add(0, userKey);
		noLikes = likes.size();

		if (lastLikes == null)
			lastLikes = new LinkedList<>();
		if (!lastLikes.contains(owner))
			lastLikes.add(0, owner);
	}

	/**
	 * When likes is null it creates an empty list instead of returning, so noLikes becomes 0.
	 * List.remove drops only the first match of the key.
	 */
	public void removeLike(String userKey, String owner)
	{
		if (userKey == null)
			return;

		if (likes == null)
			likes = new LinkedList<String>();

		likes.remove(userKey);
		noLikes = likes.size();
		
		if (lastLikes != null)
			lastLikes.remove(owner);
	}

	/**
	 * Every call counts toward noComments, even a second comment by the same owner, but that owner
	 * joins commentators only once. The argument must be non-null because its owner is read.
	 */
	public void addComment(ENotificationModel not)
	{
		lastComment = not;
		noComments++;

		if (commentators == null)
			commentators = new LinkedList<String>();

		String owner = not.getOwner();
		if (!commentators.contains(owner))
			commentators.add(owner);
	}

	/**
	 * The caller supplies the new last comment because no comment history is kept here. When adhoc
	 * is true, commentators is left as it is. Otherwise the deleted comment's owner is removed,
	 * even if that owner still has other comments counted.
	 */
	public void removeComment(ENotificationModel deletedNt, ENotificationModel last0, boolean adhoc)
	{
		lastComment = last0;
		noComments--;

		if (!adhoc && commentators != null)
		{
			String ownr = deletedNt.getOwner();
			commentators.remove(ownr);
		}
	}

	@Override
	public String toString()
	{
		return "EPostPhotoStatsModel [photoKey=" + photoKey + ", likes=" + likes + ", noLikes=" + noLikes + "]";
	}

	/**
	 * Removes only the first null entry per call and then resyncs noLikes. For [a, null, b, null],
	 * one call leaves [a, b, null] with noLikes 3.
	 */
	public void updateLikes()
	{
		if (likes == null)
			return;

		for (int i = 0; i < likes.size(); i++)
			if (likes.get(i) == null)
			{
				likes.remove(i);
				break;
			}
		setNoLikes(likes.size());
	}

	public boolean isHiddenBy(String userKey)
	{
		if (hiddenBy == null)
			return false;
		
		return hiddenBy.contains(userKey);
	}

	public boolean hasRatingFrom(String userKey)
	{
		if (ratedBy == null)
			return false;
		
		if (ratedBy.contains(userKey))
			return true;
		
		return false;
	}

	/**
	 * Removes the first matching index from all five lists in one pass, which keeps them aligned;
	 * if a rater has duplicate rows, the later rows remain.
	 */
	public void removeRatingFrom(String userKey)
	{
		if (!hasRatingFrom(userKey))
			return;
		
		if (ratedBy == null)
			return;
		
		for (int i = 0; i < ratedBy.size(); i++)
		{
			String rater = ratedBy.get(i);
			if (!userKey.equals(rater))
				continue;
			
			ratedBy.remove(i);
			qualityRatings.remove(i);
			categoryRatings.remove(i);
			frequencyRatings.remove(i);
			userQualityRatings.remove(i);
			break;
		}
	}

	@Override
	public Map<String, Object> createIndexedData() 
	{
		return null;
	}
}
