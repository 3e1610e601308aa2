/*
 * Holds the rules for reaching one level, the reward amounts tied to that level, and flags for
 * which rules the user has met. Each requirement field pairs with an achieved field of the same
 * suffix. hasRequirementsFulfilled walks these pairs in a fixed order and returns false at the
 * first requirement that is switched on but not achieved. Boolean requirements are on when true,
 * while count and interval requirements are on only when above zero. Level, name, progress and
 * next level come from the parent class and appear only in toString here.
 */
package biz.talrenor.platform.generic.shared.entities;

import biz.talrenor.platform.generic.shared.annotations.FatTableEntityName;

/**
 * Stored under the entity name "LevelStats", which differs from the class name.
 */
@FatTableEntityName(name = "LevelStats")
public class UserLevelStatsModel extends ELevelStatsModel {

	/**
	 * Profile items the level may demand; each true value is checked against the matching achieved
	 * flag, and false values are ignored.
	 */
	private boolean requirementName;
	private boolean requirementPhoto;
	private boolean requirementVerifiedEmail;
	private boolean requirementVerifiedPhone;
	private boolean requirementBirthDate;

	/**
	 * How many posts should user make in an interval?
	 */
	private int requirementPostCount;

	/**
	 * Interval in which user can make n posts
	 */
	private int requirementPostCountInterval;

	/**
	 * How many checkins?
	 */
	private int requirementCheckinCount;
	/**
	 * Neither this nor requirementPostCountInterval is read by hasRequirementsFulfilled or printed
	 * by toString, so the count checks rely only on the achieved flags set from outside.
	 */
	private int requirementCheckinCountInterval;

	/**
	 * Interval in which user has to make all requirements.
	 */
	private int requirementInterval;

	/**
	 * Reward amounts are only stored and printed here; no logic in this class reads them.
	 */
	private double rewardLevelReached;
	private double rewardPost;
	private double rewardCheckin;
	private double rewardTagGeneratedPurchase;

	/**
	 * Discount for any purchase or special ones?
	 */
	private double rewardPurchaseDiscount;

	/**
	 * These flags are set by callers, and each one matters only when its matching requirement is
	 * on, so a true flag with its requirement off changes nothing.
	 */
	private boolean achievedName;
	private boolean achievedPhoto;
	private boolean achievedVerifiedEmail;
	private boolean achievedVerifiedPhone;
	private boolean achievedBirthDate;

	/**
	 * Has user made enough posts per interval?
	 */
	private boolean achievedPostCount;
	/**
	 * Has user made enough checkins per interval?
	 */
	private boolean achievedCheckinCount;

	/**
	 * Is the User within the last specific interval of reaching next level?
	 */
	private boolean achievedInterval;


	public boolean isRequirementPhoto() {
		return requirementPhoto;
	}

	public void setRequirementPhoto(boolean requirementPhoto) {
		this.requirementPhoto = requirementPhoto;
	}

	public boolean isRequirementVerifiedEmail() {
		return requirementVerifiedEmail;
	}

	public void setRequirementVerifiedEmail(boolean requirementVerifiedEmail) {
		this.requirementVerifiedEmail = requirementVerifiedEmail;
	}

	public boolean isRequirementVerifiedPhone() {
		return requirementVerifiedPhone;
	}

	public void setRequirementVerifiedPhone(boolean requirementVerifiedPhone) {
		this.requirementVerifiedPhone = requirementVerifiedPhone;
	}

	public boolean isRequirementBirthDate() {
		return requirementBirthDate;
	}

	public void setRequirementBirthDate(boolean requirementBirthDate) {
		this.requirementBirthDate = requirementBirthDate;
	}

	public double getRewardLevelReached() {
		return rewardLevelReached;
	}

	public void setRewardLevelReached(double rewardLevelReached) {
		this.rewardLevelReached = rewardLevelReached;
	}

	public double getRewardPost() {
		return rewardPost;
	}

	public void setRewardPost(double rewardPost) {
		this.rewardPost = rewardPost;
	}

	public double getRewardCheckin() {
		return rewardCheckin;
	}

	public void setRewardCheckin(double rewardCheckin) {
		this.rewardCheckin = rewardCheckin;
	}

	public double getRewardPurchaseDiscount() {
		return rewardPurchaseDiscount;
	}

	public void setRewardPurchaseDiscount(double rewardPurchaseDiscount) {
		this.rewardPurchaseDiscount = rewardPurchaseDiscount;
	}

	public double getRewardTagGeneratedPurchase() {
		return rewardTagGeneratedPurchase;
	}

	public void setRewardTagGeneratedPurchase(double rewardTagGeneratedPurchase) {
		this.rewardTagGeneratedPurchase = rewardTagGeneratedPurchase;
	}

	public boolean isRequirementName() {
		return requirementName;
	}

	public void setRequirementName(boolean requirementName) {
		this.requirementName = requirementName;
	}

	public int getRequirementPostCount() {
		return requirementPostCount;
	}

	public void setRequirementPostCount(int requirementPostCount) {
		this.requirementPostCount = requirementPostCount;
	}

	public int getRequirementPostCountInterval() {
		return requirementPostCountInterval;
	}

	public void setRequirementPostCountInterval(int requirementPostCountInterval) {
		this.requirementPostCountInterval = requirementPostCountInterval;
	}

	public int getRequirementCheckinCount() {
		return requirementCheckinCount;
	}

	public void setRequirementCheckinCount(int requirementCheckinCount) {
		this.requirementCheckinCount = requirementCheckinCount;
	}

	public int getRequirementCheckinCountInterval() {
		return requirementCheckinCountInterval;
	}

	public void setRequirementCheckinCountInterval(
			int requirementCheckinCountInterval) {
		this.requirementCheckinCountInterval = requirementCheckinCountInterval;
	}

	public int getRequirementInterval() {
		return requirementInterval;
	}

	public void setRequirementInterval(int requirementInterval) {
		this.requirementInterval = requirementInterval;
	}

	public boolean isAchievedName() {
		return achievedName;
	}

	public void setAchievedName(boolean achievedName) {
		this.achievedName = achievedName;
	}

	public boolean isAchievedPhoto() {
		return achievedPhoto;
	}

	public void setAchievedPhoto(boolean achievedPhoto) {
		this.achievedPhoto = achievedPhoto;
	}

	public boolean isAchievedVerifiedEmail() {
		return achievedVerifiedEmail;
	}

	public void setAchievedVerifiedEmail(boolean achievedVerifiedEmail) {
		this.achievedVerifiedEmail = achievedVerifiedEmail;
	}

	public boolean isAchievedVerifiedPhone() {
		return achievedVerifiedPhone;
	}

	public void setAchievedVerifiedPhone(boolean achievedVerifiedPhone) {
		this.achievedVerifiedPhone = achievedVerifiedPhone;
	}

	public boolean isAchievedBirthDate() {
		return achievedBirthDate;
	}

	public void setAchievedBirthDate(boolean achievedBirthDate) {
		this.achievedBirthDate = achievedBirthDate;
	}

	public boolean isAchievedPostCount() {
		return achievedPostCount;
	}

	public void setAchievedPostCount(boolean achievedPostCount) {
		this.achievedPostCount = achievedPostCount;
	}

	public boolean isAchievedCheckinCount() {
		return achievedCheckinCount;
	}

	public void setAchievedCheckinCount(boolean achievedCheckinCount) {
		this.achievedCheckinCount = achievedCheckinCount;
	}

	public boolean isAchievedInterval() {
		return achievedInterval;
	}

	public void setAchievedInterval(boolean achievedInterval) {
		this.achievedInterval = achievedInterval;
	}

	@Override
	public String toString() {
		// The label starts with "RCLevelStatsModel" rather than this class name. The trailing
		// newline puts each model on its own line when several are printed together.
		return "RCLevelStatsModel [requirementName="
				+ requirementName + ", requirementPhoto="
				+ requirementPhoto + ", requirementVerifiedEmail="
				+ requirementVerifiedEmail + ", requirementVerifiedPhone="
				+ requirementVerifiedPhone + ", requirementBirthDate="
				+ requirementBirthDate + ", requirementPostCount="
				+ requirementPostCount + ", requirementCheckinCount="
				+ requirementCheckinCount + ", requirementInterval="
				+ requirementInterval + ", rewardLevelReached="
				+ rewardLevelReached + ", rewardTagGeneratedPurchase="
				+ rewardTagGeneratedPurchase + ", rewardPost=" + rewardPost
				+ ", rewardCheckin=" + rewardCheckin
				+ ", rewardPurchaseDiscount=" + rewardPurchaseDiscount
				+ ", achievedName="
				+ achievedName + ", achievedPhoto=" + achievedPhoto
				+ ", achievedVerifiedEmail=" + achievedVerifiedEmail
				+ ", achievedVerifiedPhone=" + achievedVerifiedPhone
				+ ", achievedBirthDate=" + achievedBirthDate
				+ ", achievedPostCount=" + achievedPostCount
				+ ", achievedCheckinCount=" + achievedCheckinCount
				+ ", achievedInterval=" + achievedInterval + ", getLevel()="
				+ getLevel() + ", getName()=" + getName() + ", getProgress()="
				+ getProgress() + ", getNextLevel()=" + getNextLevel() + "]\n";
	}

	/**
	 * For example, with requirementPhoto true and achievedPhoto false, the method returns false
	 * without looking at the counts. With every boolean requirement false and every count zero, it
	 * returns true whatever the achieved flags hold.
	 */
	public boolean hasRequirementsFulfilled() {
		// Never reassigned, so getting past all the checks always returns true.
		boolean requirementsFulfilled = true;
		if (this.requirementName && !this.achievedName)
			return false;
		if (this.requirementPhoto && !this.achievedPhoto)
			return false;
		if (this.requirementVerifiedEmail && !this.achievedVerifiedEmail)
			return false;
		if (this.requirementVerifiedPhone && !this.achievedVerifiedPhone)
			return false;
		if (this.requirementBirthDate && !this.achievedBirthDate)
			return false;

		// A count of zero or less turns these checks off. For example, requirementPostCount 0 with
		// achievedPostCount false still passes, while requirementPostCount 3 with
		// achievedPostCount false returns false.
		if (this.requirementPostCount > 0 && !this.achievedPostCount)
			return false;
		if (this.requirementCheckinCount > 0 && !this.achievedCheckinCount)
			return false;
		// The overall interval uses the same greater-than-zero gate as the counts.
		if (this.requirementInterval > 0 && !this.achievedInterval)
			return false;

		return requirementsFulfilled;
	}

}
