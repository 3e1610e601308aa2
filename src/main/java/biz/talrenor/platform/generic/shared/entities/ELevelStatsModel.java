/*
 * Describes one level of a scoring scheme and the standing reached at it: the level number, name,
 * progress and scores, a free-form statsMap, requirement settings, reward amounts and achieved
 * flags. Requirements and achieved flags come in matching pairs (name, photo, verified email,
 * verified phone, birth date, post count, checkin count and interval). hasRequirementsFulfilled
 * compares each pair to tell whether every enabled requirement has been met. The class computes
 * nothing else: callers fill in scores, progress and the achieved flags through the setters, so
 * the flags must be set before hasRequirementsFulfilled gives a meaningful answer.
 */
package biz.talrenor.platform.generic.shared.entities;

import java.util.HashMap;

public class ELevelStatsModel extends EObjectModel{

	public static final String STATS_POSTS_COUNT = "posts";
	public static final String STATS_DAYS_COUNT = "days";
	public static final String STATS_STARS_COUNT = "stars";
	
    private int level;
    private String name;
    /**
     * progress is an int set by callers; nothing here bounds it or derives it from the score
     * fields.
     */
    private int progress;
    private double currentScore; // the score achieved
    private double highestScore;
    /**
     * Starts at -1 rather than 0, so an unset next level differs from level 0.
     */
    private int nextLevel = -1;

    /**
     * statsMap is null until set, and it maps String keys to String values, so any number stored
     * in it is text that readers must parse.
     */
    private HashMap<String, String> statsMap;
    
    public HashMap<String, String> getStatsMap() {
		return statsMap;
	}
    public void setStatsMap(HashMap<String, String> statsMap) {
		this.statsMap = statsMap;
	}
    
    private double startLevelScore; //the score needed to reach this level
    /**
     * nextLevelScore, like startLevelScore, is only stored; no method here compares currentScore
     * with either of them.
     */
    private double nextLevelScore;

    public double getStartLevelScore() {
		return startLevelScore;
	}
    public void setStartLevelScore(double startLevelScore) {
		this.startLevelScore = startLevelScore;
	}
    public double getNextLevelScore() {
		return nextLevelScore;
	}
    public void setNextLevelScore(double nextLevelScore) {
		this.nextLevelScore = nextLevelScore;
	}

	public int getLevel() {
        return level;
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getProgress() {
        return progress;
    }
    public void setProgress(int progress) {
        this.progress = progress;
    }
    public double getCurrentScore() {
        return currentScore;
    }
    public void setCurrentScore(double currentScore) {
        this.currentScore = currentScore;
    }
    public double getHighestScore() {
        return highestScore;
    }
    public void setHighestScore(double highestScore) {
        this.highestScore = highestScore;
    }
    public int getNextLevel() {
        return nextLevel;
    }
    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    /**
     * Each boolean requirement, when true, makes hasRequirementsFulfilled check its matching
     * achieved flag; when false, that check is skipped.
     */
    private boolean requirementPhoto; //avatar (photo)
    private boolean requirementVerifiedEmail; //verified email
    private boolean requirementVerifiedPhone; //verified phone
    private boolean requirementBirthDate; //birthdate completed
    private boolean requirementName;

    // 0 means not relevant
    private int requirementPostCount;
    /**
     * The two count interval fields are stored and returned, but hasRequirementsFulfilled does not
     * read them; it tests only requirementPostCount, requirementCheckinCount and
     * requirementInterval.
     */
    private int requirementPostCountInterval;
    private int requirementCheckinCount;
    private int requirementCheckinCountInterval;
    private int requirementInterval;

    //reward only at level reached
    private double rewardLevelReached;

    //reward every time something performed
    private double rewardPost;
    /**
     * The reward amounts are plain doubles that default to 0 and play no part in
     * hasRequirementsFulfilled.
     */
    private double rewardCheckin;
    private double rewardPurchaseDiscount;
    private double rewardTagGeneratedPurchase;
    
    public double getRewardTagGeneratedPurchase() {
        return rewardTagGeneratedPurchase;
    }
    /**
     * The parameter is named rewardTagGenerate, but it sets rewardTagGeneratedPurchase.
     */
    public void setRewardTagGeneratedPurchase(double rewardTagGenerate) {
        this.rewardTagGeneratedPurchase = rewardTagGenerate;
    }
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
    public void setRequirementCheckinCountInterval(int requirementCheckinCountInterval) {
        this.requirementCheckinCountInterval = requirementCheckinCountInterval;
    }
    public int getRequirementInterval() {
        return requirementInterval;
    }
    public void setRequirementInterval(int requirementInterval) {
        this.requirementInterval = requirementInterval;
    }

    /**
     * Each achieved flag is the counterpart of a requirement above and defaults to false, so an
     * enabled requirement fails until a caller sets its flag.
     */
    private boolean achievedName;
    private boolean achievedPhoto; //avatar (photo)
    private boolean achievedVerifiedEmail; //verified email
    private boolean achievedVerifiedPhone; //verified phone
    private boolean achievedBirthDate; //birthdate completed

    /**
     * These three are flags, not counts: whoever sets them decides whether the count or interval
     * target was reached.
     */
    private boolean achievedPostCount;
    private boolean achievedCheckinCount;
    private boolean achievedInterval;
    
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

    /**
     * The text starts with the label RCLevelStatsModel and ends in a newline. It leaves out the
     * four score fields, statsMap and the two count interval fields.
     */
    @Override
    public String toString() {
        return "RCLevelStatsModel ["
        		+ "requirementName=" + requirementName 
        		+ ", requirementPhoto=" + requirementPhoto 
        		+ ", requirementVerifiedEmail=" + requirementVerifiedEmail 
        		+ ", requirementVerifiedPhone=" + requirementVerifiedPhone 
				+ ", requirementBirthDate=" + requirementBirthDate 
				+ ", requirementPostCount=" + requirementPostCount 
				+ ", requirementCheckinCount=" + requirementCheckinCount
				+ ", requirementInterval=" + requirementInterval 
				+ ", rewardLevelReached=" + rewardLevelReached
				+ ", rewardTagGeneratedPurchase=" + rewardTagGeneratedPurchase
        		+ ", rewardPost=" + rewardPost 
        		+ ", rewardCheckin=" + rewardCheckin 
        		+ ", rewardPurchaseDiscount="+ rewardPurchaseDiscount
				+ ", achievedName=" + achievedName 
				+ ", achievedPhoto=" + achievedPhoto 
				+ ", achievedVerifiedEmail=" + achievedVerifiedEmail + ", achievedVerifiedPhone=" + achievedVerifiedPhone 
				+ ", achievedBirthDate=" + achievedBirthDate + ", achievedPostCount=" + achievedPostCount
				+ ", achievedCheckinCount=" + achievedCheckinCount + ", achievedInterval=" + achievedInterval
				+ ", getLevel()=" + getLevel() + ", getName()=" + getName() + ", getProgress()=" + getProgress()
				+ ", getNextLevel()=" + getNextLevel() + "]\n";
    }

    /**
     * Returns false at the first enabled requirement whose achieved flag is false, and true
     * otherwise; with no requirement enabled it returns true. A boolean requirement is enabled
     * when true and a count when above 0, so a negative count is skipped just like 0. For example,
     * requirementPhoto true with achievedPhoto false gives false at once. requirementPostCount 5
     * with achievedPostCount true, and every other requirement off, gives true.
     */
    public boolean hasRequirementsFulfilled() {

    	if (requirementName && !achievedName ) {
            return false;
        }
    	if (requirementPhoto && !achievedPhoto) {
            return false;
        }
        if (requirementVerifiedEmail && !achievedVerifiedEmail) {
            return false;
        }
        if (requirementVerifiedPhone && !achievedVerifiedPhone) {
            return false;
        }
        if (requirementBirthDate && !achievedBirthDate) {
            return false;
        }
        // The size of requirementPostCount is never compared with a real post count here; any
        // value above 0 only makes achievedPostCount mandatory.
        if (requirementPostCount > 0 && !achievedPostCount) {
            return false;
        }
        if (requirementCheckinCount > 0 && !achievedCheckinCount) {
            return false;
        }
        if (requirementInterval > 0 && !achievedInterval) {
            return false;
        }
        return true;

    }

}
