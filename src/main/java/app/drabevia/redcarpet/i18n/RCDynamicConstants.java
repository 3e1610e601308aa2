/*
 * Maps fixed lookup keys to user-facing texts for the app's screens, notifications, settings, shop
 * and tier features, with one public method per text. Almost every method calls the inherited get
 * with a key string and an English text. The rest call getWithParameters with a key, a template
 * and the values for that template. The templates number their slots ${0}, ${1} and so on, in the
 * order of the arguments that follow. The methods hold no state of their own and depend on no call
 * order, so any screen can call any of them at any time.
 */
package app.drabevia.redcarpet.i18n;

import ro.alvatra.androidlib.i18n.BaseDynamicConstants;

public class RCDynamicConstants extends BaseDynamicConstants {

    /**
     * The English text contains an HTML anchor with an inline white colour and a "#" target. A
     * widget that shows it as plain text would print the tags literally instead of a link, so
     * callers must render this string as HTML.
     */
    public String loginTermsCheckMessage() {
        return get("loginTermsCheckMessage", "I acknowledge that I have read, understand, and accept the <a style='color:white' href='#'>RedCarpet.app End User License Agreement</a> containing the Terms of Service, Personal Data Policy, and Community Rules");
    }
    /**
     * The capitalised names (Spotlight, Wall, Explore and, further down, Places, Events, Brands,
     * Closet, Map and others) use their English label as the key as well, so each key string and
     * its text are identical.
     */
    public String Spotlight() {
        return get("Spotlight", "Spotlight");
    }

    public String Wall() {
        return get("Wall", "Wall");
    }

    public String Explore() {
        return get("Explore", "Explore");
    }

    /**
     * Every plain accessor follows this shape: the literal key names the entry given to get, and
     * the second literal is the English wording. Renaming the Java method leaves the lookup
     * unchanged. Editing the key string changes which entry get is asked for.
     */
    public String addTicket() {
        return get("addTicket", "Add ticket");
    }

    public String inviteFriends() {
        return get("inviteFriends", "Invite Friends");
    }

    /**
     * The _action suffix here, and in imGoing_action, cantGo_action and stillThere_action below,
     * pairs with a _msg sibling where one exists. Each keeps the short button label under a
     * separate key from any longer chat sentence.
     */
    public String goingTo_action() {
        return get("goingTo_action", "Going to");
    }

    /**
     * Although its key sounds like an action name, it is fetched through get like any label, with
     * no parameters.
     */
    public String quickChat() {
        return get("quickChat", "Quick chat");
    }

    /**
     * Three variants cover the "starred by" line. Msg1 names two people, Msg2 names one person
     * plus a count of others, and Msg3 names a single person. Picking the variant from the number
     * of people is left to the caller.
     */
    @Override
    public String starredByMsg1(String firstName, String secondName) {
        return getWithParameters("starredByMsg1", "${0} and ${1} starred this", firstName, secondName);
    }

    /**
     * The count arrives as an int but reaches the template as text. With name "Sam" and count 12,
     * the English text reads "Sam and 12 others starred this".
     */
    @Override
    public String starredByMsg2(String name, int count) {
        // "" + count turns the int into its decimal string, for example 12 becomes "12", before it
        // is handed to getWithParameters with the name.
        return getWithParameters("starredByMsg2", "${0} and ${1} others starred this", name, "" + count);
    }

    /**
     * With a single argument, only slot ${0} is filled, so the result is "<name> starred this".
     */
    @Override
    public String starredByMsg3(String name) {
        return getWithParameters("starredByMsg3", "${0} starred this", name);
    }

    @Override
    public String starredByTitle() {
        return get("starredByTitle", "Starred by");
    }

    @Override
    public String noStarsMsg() {
        return get("noStarsMsg", "No stars yet");
    }

    /**
     * The first argument fills ${0} as the sharer and the second fills ${1} as the owner, followed
     * by "'s". Swapping them at a call site would credit the wrong person.
     */
    @Override
    public String userHasSharedPostMsg(String userName, String postOwnerName) {
        return getWithParameters("userHasSharedPostMsg", "${0} has shared ${1}'s post", userName, postOwnerName);
    }

    @Override
    public String postShareFromMsg(String name) {
        return getWithParameters("postShareFromMsg", "Post shared from ${0}", name);
    }

    /**
     * Profiles overrides a supertype method, while the neighbouring Groups, Places and Events
     * labels are declared only in this class.
     */
    @Override
    public String Profiles() {
        return get("Profiles", "Profiles");
    }

    public String Groups() {
        return get("Groups", "Groups");
    }

    public String favouriteBrand() {
        return get("favouriteBrand", "Favourite brand");
    }

    public String noFavouriteBrand() {
        return get("noFavouriteBrand", "No favourite brand");
    }

    public String noPosts() {
        return get("noPosts", "No posts");
    }

    public String noMembers() {
        return get("noMembers", "No members");
    }

    /**
     * The text is lowercase, unlike most labels, so it can follow a number inside a sentence such
     * as "3 members".
     */
    public String members() {
        return get("members", "members");
    }

    public String Places() {
        return get("Places", "Places");
    }

    public String Events() {
        return get("Events", "Events");
    }

    /**
     * Written on one line, but it behaves exactly like the multi-line accessors around it.
     */
    public String Brands() { return get("Brands", "Brands");}

    @Override
    public String Chat() {
        return get("Chat", "Chat");
    }

    /**
     * This title goes with the two confirmation bodies that follow: one for notifications and one
     * for chat conversations. The same title can therefore head either dialog.
     */
    @Override
    public String markAllAsReadTitle() {
        return get("markAllAsReadTitle", "Confirm mark as read");
    }

    @Override
    public String markAllNotifsAsReadMsg() {
        return get("markAllNotifsAsReadMsg", "Are you sure you want to mark all Notifications as read?");
    }

    @Override
    public String markAllChatsAsReadMsg() {
        return get("markAllChatsAsReadMsg", "Are you sure you want to mark all chat conversations as read?");
    }

    /**
     * The outfit name fills ${0}, and the user's name goes in ${0} and the outfit name in ${1}.
     * For "Sam" and "Red Gala" the English text is "Sam liked your outfit: Red Gala".
     */
    public String userLikedYourOutfit(String userName, String outfitName) {
        return getWithParameters("userLikedYourOutfit", "${0} liked your outfit: ${1}", userName, outfitName);
    }
    @Override
    public String starredYourProfileMsg() {
        return get("starredYourProfileMsg", "starred your profile");
    }

    /**
     * Starts in lowercase with no subject, so it reads as a continuation after a name the caller
     * prints first. The Msg2 variant continues after a name with "and N others".
     */
    @Override
    public String starredYourPostMsg1() {
        return get("starredYourPostMsg1", "starred your post");
    }

    /**
     * Unlike starredByMsg2, the count is already a String here, so no conversion happens in this
     * class.
     */
    @Override
    public String starredYourPostMsg2(String count) {
        return getWithParameters("starredYourPostMsg2", "and ${0} others starred your post", count);
    }

    /**
     * The item name is wrapped in single quotes inside the template, so the caller passes the bare
     * name without quotes.
     */
    public String starredYourClosetItemMsg1(String itemName) {
        return getWithParameters("starredYourClosetItemMsg1", "starred your closet item '${0}'", itemName);
    }

    /**
     * The count fills ${0} and the item name fills ${1}. With "4" and "Black Boots" the text is
     * "and 4 others starred your closet item 'Black Boots'".
     */
    public String starredYourClosetItemMsg2(String count, String itemName) {
        return getWithParameters("starredYourClosetItemMsg2", "and ${0} others starred your closet item '${1}'", count, itemName);
    }

    /**
     * The four follow-related templates below each take one user name in ${0} and end with an
     * exclamation mark in English.
     */
    @Override
    public String userIsFollowingYouMsg(String userName) {
        return getWithParameters("userIsFollowingYouMsg", "${0} is following you!", userName);
    }

    @Override
    public String userAcceptedFollowRequestMsg(String userName) {
        return getWithParameters("userAcceptedFollowRequestMsg", "${0} accepted your follow request!", userName);
    }

    @Override
    public String userDeclinedFollowRequestMsg(String userName) {
        return getWithParameters("userDeclinedFollowRequestMsg", "${0} declined your follow request!", userName);
    }

    @Override
    public String userRequestedToFollowMsg(String userName) {
        return getWithParameters("userRequestedToFollowMsg", "${0} requested to follow you!", userName);
    }

    @Override
    public String requestApproved() {
        return get("requestApproved", "Request Approved");
    }

    @Override
    public String requestDeclined() {
        return get("requestDeclined", "Request Declined");
    }

    /**
     * Fills ${0} with a user name followed by "'s". The sibling hasCommentedYourProfile, further
     * down, needs no name because it addresses the reader.
     */
    @Override
    public String hasCommentedUsersProfile(String userName) {
        return getWithParameters("hasCommentedUsersProfile", "Has commented ${0}'s profile", userName);
    }

    @Override
    public String hasCommentedToYourPost() {
        return get("hasCommentedToYourPost", "Has commented to your post");
    }

    @Override
    public String hasCommentedToPostInterestedInMsg() {
        return get("hasCommentedToPostInterestedInMsg", "Has commented to a post you are interested in");
    }

    /**
     * The template puts a literal "@" before ${0}. A name passed with its own leading "@" would
     * therefore show two of them.
     */
    @Override
    public String hasCommentedGoingToPost(String userName) {
        return getWithParameters("hasCommentedGoingToPost", "Has commented @${0}", userName);
    }

    public String accountRestoredMsg() {
        return get("accountRestoredMsg", "Account restored!");
    }

    public String unreadNotifications() {
        return get("unreadNotifications", "Unread");
    }

    public String followRequests() {
        return get("followRequests", "Follow requests");
    }

    /**
     * Used as an instruction text; it carries no list of filters itself.
     */
    public String chooseOneFilterFromListMsg() {
        return get("chooseOneFilterFromListMsg", "Choose one filter from the list");
    }

    /**
     * Overrides the supertype's version, so any base-library code that labels the current user
     * receives this key's text.
     */
    @Override
    public String you() {
        return get("you", "You");
    }

    @Override
    public String chatDetailsNewConversation() {
        return get("chatDetailsNewConversation", "New conversation");
    }

    /**
     * Both one-line accessors use their English label as the key.
     */
    public String Manifests() { return get("Manifests", "Manifests"); }

    public String Closet() { return get("Closet", "Closet"); }

    public String People() {
        return get("People", "People");
    }

    public String Map() {
        return get("Map", "Map");
    }

    public String Covers() {
        return get("Covers", "Covers");
    }

    public String Profile() {
        return get("Profile", "Profile");
    }

    @Override
    public String Tips() {
        return get("Tips", "Tips");
    }

    @Override
    public String enableCommentsForPostMsg() {
        return get("enableCommentsForPostMsg", "Enable comments for this post");
    }

    @Override
    public String deletePostConfirmationMsg() {
        return get("deletePostConfirmationMsg", "Are you sure you want to delete this post?");
    }

    @Override
    public String publishPostOnWall() {
        return get("publishPostOnWall", "Publish post on my wall");
    }

    @Override
    public String sharePostPhotoExternal() {
        return get("sharePostPhotoExternal", "Share photo on external app");
    }

    @Override
    public String shareLinkExternal() {
        return get("shareLinkExternal", "Share link on external app");
    }

    @Override
    public String sendLinkToChat() {
        return get("sendLinkToChat", "Send link to chat");
    }

    @Override
    public String copyLink() {
        return get("copyLink", "Copy link");
    }

    /**
     * This title, checkFeedbackEntriesHelpMsg, the six category labels from adultOrIllegalContent
     * to impersonation, and the received and noFeedbackEntryChecked messages together cover one
     * feedback dialog, but each is fetched on its own.
     */
    @Override
    public String giveFeedbackOnPostTitle() {
        return get("giveFeedbackOnPostTitle", "Give feedback on this post");
    }

    @Override
    public String checkFeedbackEntriesHelpMsg() {
        return get("checkFeedbackEntriesHelpMsg", "Please check below the entries that apply");
    }

    /**
     * Each report category has its own key, so a translation can change one category without
     * touching the others.
     */
    @Override
    public String adultOrIllegalContent() {
        return get("adultOrIllegalContent", "Adult or Illegal content");
    }

    @Override
    public String invasionOfPrivacy() {
        return get("invasionOfPrivacy", "Invasion of Privacy");
    }

    @Override
    public String harassmentBullying() {
        return get("harassmentBullying", "Harassment & Bullying");
    }

    @Override
    public String hateSpeech() {
        return get("hateSpeech", "Hate speech");
    }

    @Override
    public String spam() {
        return get("spam", "Spam");
    }

    @Override
    public String impersonation() {
        return get("impersonation", "Impersonation");
    }

    @Override
    public String additionalDetails() {
        return get("additionalDetails", "Additional feedback details");
    }

    @Override
    public String feedbackReceived() {
        return get("feedbackReceived", "Feedback received");
    }

    @Override
    public String feedbackInfoReceivedMsg() {
        return get("feedbackInfoReceivedMsg", "Your feedback was registered!");
    }

    @Override
    public String noFeedbackEntryCheckedMsg() {
        return get("noFeedbackEntryCheckedMsg", "Please check at least one entry from the check list!");
    }

    /**
     * Success and error messages for saving an image are separate keys, so each outcome needs its
     * own translation entry.
     */
    @Override
    public String imageDownloadMsg() {
        return get("imageDownloadMsg", "Image was saved in your gallery");
    }

    @Override
    public String imageDownloadErrMsg() {
        return get("imageDownloadErrMsg", "Image could not be saved. Please try again.");
    }

    /**
     * Shares the English text "Reply" with reply_verb but uses a different key. A language that
     * separates the noun from the verb can therefore translate them differently.
     */
    public String reply_nown() {
        return get("reply_nown", "Reply");
    }

    /**
     * The verb form overrides a supertype method, while reply_nown is declared only here.
     */
    @Override
    public String reply_verb() {
        return get("reply_verb", "Reply");
    }

    @Override
    public String writeComment() {
        return get("writeComment", "Write a comment");
    }

    @Override
    public String comments() {
        return get("comments", "Comments");
    }

    @Override
    public String noComments() {
        return get("noComments", "No comments");
    }

    /**
     * The cover texts below belong to the profile-cover flow and take no parameters.
     * coverPreview(String), further down, is the parameterised variant.
     */
    public String chooseCoverTemplate() {
        return get("chooseCoverTemplate", "Choose cover template");
    }

    public String publishCoverOnWall() {
        return get("publishCoverOnWall", "Publish cover photo on my wall");
    }

    public String shareCoverPhotoExternal() {
        return get("shareCoverPhotoExternal", "Share cover photo on external app");
    }

    public String shareProfileLinkExternal() {
        return get("shareProfileLinkExternal", "Share profile link on external app");
    }

    /**
     * The text "Verified as" has no slot, so whatever follows it is printed by the caller next to
     * this label.
     */
    public String verifiedAsString() {
        return get("verifiedAsString", "Verified as");
    }

    public String futureEvents() {
        return get("futureEvents", "Future events");
    }

    @Override
    public String livesIn() {
        return get("livesIn", "Lives in");
    }

    @Override
    public String worksAs() {
        return get("worksAs", "Works as");
    }

    @Override
    public String posts() {
        return get("posts", "Posts");
    }

    @Override
    public String changePhoto() {
        return get("changePhoto", "Change photo");
    }

    public String choosePhotoFromMsg() {
        return get("choosePhotoFromMsg", "Choose photo from your camera or from your photo library");
    }

    public String headline() {
        return get("headline", "Headline");
    }

    public String motto() {
        return get("motto", "Motto");
    }

    /**
     * Checking the country against the suggestion list is not done in this class; only the wording
     * lives here.
     */
    public String invalidCountrySuggestionMsg() {
        return get("invalidCountrySuggestionMsg", "Please specify a country that is in the suggestion list");
    }

    /**
     * The limits of 3 and 40 characters appear only in this wording. If the validation elsewhere
     * changes, this text has to change with it, because nothing here reads those numbers.
     */
    public String invalidFirstNameMsg() {
        return get("invalidFirstNameMsg", "First name cannot be less than 3 and more than 40 characters");
    }

    /**
     * The nickname rule of 5 to 25 characters, limited to latin letters, digits, "." and "_", is
     * stated only in the English text. It is not enforced here.
     */
    @Override
    public String invalidNicknameMsg() {
        return get("invalidNicknameMsg", "Nickname is not valid! Must contain 5 up to 25 latin characters, numbers, periods (.) or underscores (_)");
    }

    /**
     * The closet filter labels that follow (closetAll, saved, starred, used, closetNotUsed,
     * tagged) each have their own key. Two of them carry a "closet" prefix in the key while the
     * others do not.
     */
    public String myCloset() {
        return get("myCloset", "My Closet");
    }

    public String closetAll() {
        return get("closetAll", "All items");
    }

    public String saved() {
        return get("saved", "Saved");
    }

    public String starred() {
        return get("starred", "Starred");
    }

    public String used() {
        return get("used", "Used");
    }

    public String closetNotUsed() {
        return get("closetNotUsed", "Not used");
    }

    public String tagged() {
        return get("tagged", "Tagged");
    }

    public String brandMissingMsg() {
        return get("brandMissingMsg", "Brand missing. This brand has no description in our app.");
    }

    public String selectCategory() {
        return get("selectCategory", "Select category");
    }

    public String selectBrand() {
        return get("selectBrand", "Select brand");
    }

    /**
     * The example tags and the note that only the owner sees them are part of the English text
     * itself, so translators must carry both over.
     */
    public String customTags() {
        return get("customTags", "Custom tags: e.g. brown, summer, cool (only you can see this)");
    }

    public String noCategorySelected() {
        return get("noCategorySelected", "No category selected");
    }

    public String wrongCategorySelected() {
        return get("wrongCategorySelected", "Wrong category selected");
    }

    public String noBrandSelected() {
        return get("noBrandSelected", "No brand selected");
    }

    public String attendedEvents() {
        return get("attendedEvents", "Attended events");
    }

    public String visitedPlaces() {
        return get("visitedPlaces", "Visited places");
    }

    public String nextEvents() {
        return get("nextEvents", "Next events");
    }

    @Override
    public String chatWith() {
        return get("chatWith", "Chat with");
    }

    @Override
    public String noMessages() {
        return get("noMessages", "No messages");
    }

    @Override
    public String enterMessage() {
        return get("enterMessage", "Write a message");
    }

    /**
     * The rating, follow and time-of-day labels (now, morning, afternoon, evening, night) are
     * plain keys with no parameters.
     */
    public String noRating() {
        return get("noRating", "No rating");
    }

    public String followedBy() {
        return get("followedBy", "Followed by");
    }

    /**
     * The key "now" holds the English word "Now" for a time choice. It is not a timestamp or a
     * clock value.
     */
    public String now() {
        return get("now", "Now");
    }

    public String morning() {
        return get("morning", "Morning");
    }

    public String afternoon() {
        return get("afternoon", "Afternoon");
    }

    public String evening() {
        return get("evening", "Evening");
    }

    public String night() {
        return get("night", "Night");
    }

    /**
     * Overrides the supertype's share label. The notify and add-people texts after it exist only
     * in this class.
     */
    @Override
    public String shareTo() {
        return get("shareTo", "Share to");
    }

    public String alsoNotifyPeople() {
        return get("alsoNotifyPeople", "Also notify people");
    }

    public String message() {
        return get("message", "Message");
    }

    public String addPeople() {
        return get("addPeople", "Add people");
    }

    @Override
    public String addGroup() {
        return get("addGroup", "Add group");
    }

    @Override
    public String cancelRequest() {
        return get("cancelRequest", "Cancel request");
    }

    @Override
    public String follow() {
        return get("follow", "Follow");
    }

    @Override
    public String unfollow() {
        return get("unfollow", "Unfollow");
    }

    /**
     * This warning and the two "already added" messages give distinct texts for the empty case and
     * for the duplicate-person and duplicate-group cases. Which one applies is decided by the
     * caller.
     */
    public String addPersonOrGroupWarnMsg() {
        return get("addPersonOrGroupWarnMsg", "Please add at least one person or group");
    }

    public String alreadyAddedPerson() {
        return get("alreadyAddedPerson", "You already added this person!");
    }

    public String alreadyAddedGroup() {
        return get("alreadyAddedGroup", "You already added this group!");
    }

    @Override
    public String shareSuccessfulMsg() {
        return get("shareSuccessfulMsg", "Share successful!");
    }

    public String notifiedPeopleMsg() {
        return get("notifiedPeopleMsg", "Notified people will receive a message on their chat");
    }

    public String shareEvent() {
        return get("shareEvent", "Share event");
    }

    public String interested() {
        return get("interested", "Interested");
    }

    public String going() {
        return get("going", "Going");
    }

    public String trademarksMsg() {
        return get("trademarksMsg", "Trademarks are owned by their respective owners.");
    }

    /**
     * Each setting comes as a Title and Summary pair under two keys. A preference row needs both,
     * and they are fetched separately.
     */
    public String notifyPeopleAtGoingToSettingTitle() {
        return get("notifyPeopleAtGoingToSettingTitle", "Notify people at Share going to a place");
    }

    public String notifyPeopleAtGoingToSettingSummary() {
        return get("notifyPeopleAtGoingToSettingSummary", "Set to notify people by default when sharing that you are going to a place");
    }

    public String profileCommentsSettingTitle() {
        return get("profileCommentsSettingTitle", "Profile comments");
    }

    public String profileCommentsSettingSummary() {
        return get("profileCommentsSettingSummary", "Toggle to enable or disable profile comments");
    }

    public String autoplayVideosSettingTitle() {
        return get("autoplayVideosSettingTitle", "Auto play videos");
    }

    public String autoplayVideosSettingSummary() {
        return get("autoplayVideosSettingSummary", "Toggle on to start videos in posts by default");
    }

    /**
     * The nickname setting pair overrides the supertype, while the surrounding setting pairs are
     * local to this class.
     */
    @Override
    public String useNicknameSettingTitle() {
        return get("useNicknameSettingTitle", "Use nickname");
    }

    @Override
    public String useNicknameSettingSummary() {
        return get("useNicknameSettingSummary", "People will see your nickname instead of name");
    }

    public String displayTagsSettingTitle() {
        return get("displayTagsSettingTitle", "Displaying tags on post view");
    }

    public String displayTagsSettingSummary() {
        return get("displayTagsSettingSummary", "Toggle where to show tags by default when opening a post");
    }

    /**
     * The suspend-account title and summary override supertype methods. removeAccClientMsg,
     * further down, gives the full explanation.
     */
    @Override
    public String suspendAccountSettingTitle() {
        return get("suspendAccountSettingTitle", "Suspend Account");
    }

    @Override
    public String suspendAccountSettingSummary() {
        return get("suspendAccountSettingSummary", "Remove your account from the app");
    }

    /**
     * These purchase and cover-status labels are single words under matching keys.
     */
    public String bought() {
        return get("bought", "Bought");
    }

    public String all() {
        return get("all", "All");
    }

    public String preview() {
        return get("preview", "Preview");
    }

    public String useCover() {
        return get("useCover", "Use cover");
    }

    public String useCoverMsg() {
        return get("useCoverMsg", "Are you sure you want to use this cover on your profile?");
    }

    /**
     * Overrides the supertype's "Free" label, which is shared with any base code that shows
     * prices.
     */
    @Override
    public String free() {
        return get("free", "Free");
    }

    @Override
    public String cropPhoto() {
        return get("cropPhoto", "Crop photo");
    }

    @Override
    public String newPost() {
        return get("newPost", "New Post");
    }

    public String tagAnItem() {
        return get("tagAnItem", "Tag an item");
    }

    public String tagYourItems() {
        return get("tagYourItems", "Tag your items");
    }

    public String removeItem() {
        return get("removeItem", "Remove item");
    }

    public String fromCloset() {
        return get("fromCloset", "From closet");
    }

    public String selectEventOrPlace() {
        return get("selectEventOrPlace", "Select an event or a place");
    }

    public String searchPlaces() {
        return get("searchPlaces", "Search places");
    }

    public String searchEvents() {
        return get("searchEvents", "Search events");
    }

    public String otherSuggestions() {
        return get("otherSuggestions", "Other suggestions");
    }

    public String tapToSetAsCustomLocation() {
        return get("tapToSetAsCustomLocation", "Tap to set as custom location");
    }

    @Override
    public String postUploadInBgMsg() {
        return get("postUploadInBgMsg", "Your post will be uploaded in background");
    }

    @Override
    public String postUploadedMsg() {
        return get("postUploadedMsg", "Post uploaded in RedCarpet.app");
    }

    public String notInEventProximityMsg() {
        return get("notInEventProximityMsg", "You are not in event proximity to upload new post!");
    }

    public String noEventsInProximityMsg() {
        return get("noEventsInProximityMsg", "No events are taking place in your proximity based on your search");
    }

    /**
     * A long instruction text. It names the tap, drag and long-press gestures, so it must be
     * reworded if those gestures change.
     */
    public String tagYourItemsTapTargetMsg() {
        return get("tagYourItemsTapTargetMsg", "Tap anywhere on the image to add a tag and drag it to reposition. Long press on a tag to switch the side (left, right) of the icon.");
    }

    public String Outfits() {
        return get("Outfits", "Outfits");
    }

    public String markAsOutfit() {
        return get("markAsOutfit", "Mark as outfit");
    }

    public String outfitName() {
        return get("outfitName", "Outfit name");
    }

    public String itemsNotInCloset() {
        return get("itemsNotInCloset", "Items not in closet");
    }

    public String itemsFromCloset() {
        return get("itemsFromCloset", "Items from closet");
    }

    /**
     * Both ints are handed straight to getWithParameters without the "" + conversion used in
     * starredByMsg2. minItems fills ${0} and notInClosetItems fills ${1}.
     */
    public String outfitNotEligibleMsgWarn1(int minItems, int notInClosetItems) {
        // With minItems 3 and notInClosetItems 2, the English text states "at least 3" and then
        // "contains 2 items that are not in your Closet".
        return getWithParameters("outfitNotEligibleMsgWarn1", "Your post is not eligible for outfit. An Outfit must contain only items from your Closet (at least ${0}). Your post contains ${1} items that are not in your Closet", minItems, notInClosetItems);
    }
    public String outfitEligible() {
        return get("outfitEligible", "Your post is eligible for outfit.");
    }

    /**
     * Covers the other ineligible case, with too few distinct closet items, and takes only the
     * minimum in ${0}. outfitEligible is the matching success text.
     */
    public String outfitNotEligibleMsgWarn2(int minItems) {
        return getWithParameters("outfitNotEligibleMsgWarn2", "Your post is not eligible for outfit. An Outfit must contain at least ${0} distinct items from your Closet", minItems);
    }

    public String noItemsAddedFromCloset() {
        return get("noItemsAddedFromCloset", "No items added from your closet");
    }

    public String cropProfileCover() {
        return get("cropProfileCover", "Crop profile cover");
    }

    public String cropProfileAvatar() {
        return get("cropProfileAvatar", "Crop profile avatar");
    }

    @Override
    public String followers() {
        return get("followers", "Followers");
    }

    @Override
    public String following() {
        return get("following", "Following");
    }

    public String recordVideo() {
        return get("recordVideo", "Record video");
    }

    public String videoPreview() {
        return get("videoPreview", "Video preview");
    }

    public String touchAndHoldToRecord() {
        return get("touchAndHoldToRecord", "Touch and hold the red button to record");
    }

    /**
     * The Android and iOS names for camera and microphone access are not split here. One text
     * serves both, unlike the two location warnings further down.
     */
    public String noPermissionForVideoMsg() {
        return get("noPermissionForVideoMsg", "Your camera and microphone are not enabled. Please allow camera and microphone access to continue");
    }

    public String maxRecordingTimeReachedMsg() {
        return get("maxRecordingTimeReachedMsg", "Maximum recording time was reached.");
    }

    @Override
    public String openSettings() {
        return get("openSettings", "Open Settings");
    }

    @Override
    public String unfollowConfirmationMsg() {
        return get("unfollowConfirmationMsg", "Are you sure you want to unfollow this user?");
    }

    /**
     * The activity phrases (sharedAnEvent through isGoingToPlace) start in lowercase and have no
     * subject, so they read after a user name the caller shows.
     */
    public String sharedAnEvent() {
        return get("sharedAnEvent", "shared an event");
    }

    public String sharedHisEvent() {
        return get("sharedHisEvent", "shared his event");
    }

    public String isGoingToAnEvent() {
        return get("isGoingToAnEvent", "is going to an event");
    }

    public String isInterestedInAnEvent() {
        return get("isInterestedInAnEvent", "is interested in an event");
    }

    public String wentToAnEvent() {
        return get("wentToAnEvent", "went to an event");
    }

    public String wentToPlace() {
        return get("wentToPlace", "went to this place");
    }

    public String isGoingToPlace() {
        return get("isGoingToPlace", "is going to this place");
    }

    public String tonight() {
        return get("tonight", "Tonight");
    }

    public String noTagsPostMsg() {
        return get("noTagsPostMsg", "Please note that the picture below has no tags. Please edit the post and add some tags or have in mind that this post may not appear on the wall after a while.");
    }

    /**
     * imGoing, cantGo and stillThere each come as an _action and _msg pair: a short button label
     * and a fuller sentence under separate keys.
     */
    public String imGoing_action() {
        return get("imGoing_action", "I'm going");
    }

    public String imGoing_msg() {
        return get("imGoing_msg", "I'll be there");
    }

    public String cantGo_action() {
        return get("cantGo_action", "Can't go");
    }

    public String cantGo_msg() {
        return get("cantGo_msg", "Sorry, can't go");
    }

    public String stillThere_action() {
        return get("stillThere_action", "Still there?");
    }

    public String stillThere_msg() {
        return get("stillThere_msg", "Are you still there?");
    }

    public String inapprForPublicMsg() {
        return get("inapprForPublicMsg", "Inappropriate for public wall (no human faces, no tagged clothes, advertising, unclear, etc..)");
    }

    /**
     * The _android and _ios variants are separate keys with differently worded advice. Which one
     * is used depends on the caller, not on this class.
     */
    public String unableToDetectLocationWarnMsg_android() {
        return get("unableToDetectLocationWarnMsg_android", "Unable to detect your actual location. Please make sure you have enabled your GPS or High Accuracy and allowed location permissions in Settings");
    }

    public String unableToDetectLocationWarnMsg_ios() {
        return get("unableToDetectLocationWarnMsg_ios", "Unable to detect your current location. Please enable Location Services or allow location access in Settings and try again");
    }

    public String noUpcomingEvents() {
        return get("noUpcomingEvents", "No upcoming events");
    }

    public String noTaggedPostsAtPlace() {
        return get("noTaggedPostsAtPlace", "Nobody posted yet at this place");
    }

    public String newEvent() {
        return get("newEvent", "New Event");
    }

    @Override
    public String addEvent() {
        return get("addEvent", "Add event");
    }

    public String changeLogo() {
        return get("changeLogo", "Change logo");
    }

    public String cropLogo() {
        return get("cropLogo", "Crop logo");
    }

    public String changeHighlight() {
        return get("changeHighlight", "Change highlight");
    }

    public String cropHighlight() {
        return get("cropHighlight", "Crop highlight image");
    }

    public String logoAndHighlights() {
        return get("logoAndHighlights", "Logo & Highlights");
    }

    public String eventUploadedMsg() {
        return get("eventUploadedMsg", "Event uploaded in RedCarpet");
    }

    public String eventUploadingInBackgroundMsg() {
        return get("eventUploadingInBackgroundMsg", "Your event will be uploaded in background");
    }

    /**
     * The event form has one text per missing or invalid field: start date, end date, end before
     * start, name, start time and end time. A new validation rule needs a new key.
     */
    public String setStartDateErrMsg() {
        return get("setStartDateErrMsg", "Please set the start date");
    }

    public String setEndDateErrMsg() {
        return get("setEndDateErrMsg", "Please set the end date");
    }

    public String setEndDateAfterStartDateErrMsg() {
        return get("setEndDateAfterStartDateErrMsg", "Please set the end date after start date");
    }

    public String setNameErrMsg() {
        return get("setNameErrMsg", "Please set the name");
    }

    /**
     * The label names the unit, meters, so the number field it titles is read in meters.
     */
    public String radiusSizeOfLocation() {
        return get("radiusSizeOfLocation", "Radius / Size of location (in meters)");
    }

    public String mapPositionClickMsg() {
        return get("mapPositionClickMsg", "Map position (tap to select on map)");
    }

    public String looksGoodCoverPreview() {
        return get("looksGoodCoverPreview", "Looks Good!");
    }

    @Override
    public String postRemovedByUser() {
        return get("postRemovedByUser", "This post was removed by user.");
    }

    public String yourProfileHasNewLikes() {
        return get("yourProfileHasNewLikes", "Your profile has new stars");
    }

    @Override
    public String commentsDisabledForProfile() {
        return get("commentsDisabledForProfile", "Comments are disabled for this profile!");
    }

    @Override
    public String commentsDisabledForPost() {
        return get("commentsDisabledForPost", "Comments are disabled for this post!");
    }

    @Override
    public String shareConfirmationMsg() {
        return get("shareConfirmationMsg", "Are you sure you want to share this on your wall?");
    }

    /**
     * A long help text that also states the group is private to its owner. That privacy rule is
     * only described here, not enforced.
     */
    public String noMembersMsg() {
        return get("noMembersMsg", "No members. Click the plus button to add a new member from your followers list. Note, this is a personal group, only you can see it and others won't know you've added them.");
    }

    public String RCCredits() {
        return get("RCCredits", "RC Credits");
    }

    @Override
    public String allNotifsMarkedAsReadConfirmationMsg() {
        return get("allNotifsMarkedAsReadConfirmationMsg", "All Notifications were marked as read");
    }

    /**
     * The count is passed as a String and continues after a name printed first, as in
     * starredYourPostMsg2.
     */
    @Override
    public String starredYourProfileMsg2(String count) {
        return getWithParameters("starredYourProfileMsg2", "and ${0} others starred your profile", count);
    }

    @Override
    public String hasCommentedYourProfile() {
        return get("hasCommentedYourProfile", "Has commented your profile");
    }

    @Override
    public String hasRemovedYouFromFollowers() {
        return get("hasRemovedYouFromFollowers", "has removed you from his followers!");
    }

    public String allPlaces() {
        return get("allPlaces", "All places");
    }

    /**
     * The name fills ${0} and is followed by "'s". brandXCloset, next, joins the brand name
     * without a possessive.
     */
    public String userXCloset(String userName) { return getWithParameters("userXCloset", "${0}'s Closet", userName); }

    /**
     * For brand "Acme" the English text is "Acme Closet", with no apostrophe, unlike userXCloset.
     */
    public String brandXCloset(String brandName) { return getWithParameters("brandXCloset", "${0} Closet", brandName);}

    @Override
    public String profilePrivacyMsg() {
        return get("profilePrivacyMsg", "This account is private. To view all information you need to be accepted as follower.");
    }

    public String applyFor() {
        return get("applyFor", "Apply for");
    }

    /**
     * This overload looks up "xCoverPreview", while coverPreview() with no argument uses
     * "coverPreview". The two share a method name but read separate entries.
     */
    public String coverPreview(String name) {
        return getWithParameters("xCoverPreview", "${0} cover preview", name);
    }

    public String sharedWith() {
        return get("sharedWith", "Share with");
    }

    public String invalidCropPhoto() {
        return get("invalidCropPhoto", "Invalid crop");
    }

    public String invalidCropPhotoMsg() {
        return get("invalidCropPhotoMsg", "Invalid image crop. Please crop the image again.");
    }

    public String resetCropPhoto() {
        return get("resetCropPhoto", "Reset crop");
    }

    public String emptyOutfitNameMsg() {
        return get("emptyOutfitNameMsg", "Outfit name cannot be empty");
    }

    public String editEvent() {
        return get("editEvent", "Edit event");
    }

    public String editPlace() {
        return get("editPlace", "Edit place");
    }

    public String eventSuccessfullyAdded() {
        return get("eventSuccessfullyAdded", "Event successfully added!");
    }

    public String eventSuccessfullyUpdated() {
        return get("eventSuccessfullyUpdated", "Event successfully updated!");
    }

    public String setStartTimeErrMsg() {
        return get("setStartTimeErrMsg", "Please set the start time");
    }

    public String setEndTimeErrMsg() {
        return get("setEndTimeErrMsg", "Please set the end time");
    }

    @Override
    public String hideReplies() {
        return get("hideReplies", "Hide replies");
    }

    @Override
    public String viewReplies() {
        return get("viewReplies", "View replies");
    }

    /**
     * Overrides a supertype method; its text is used as the title for a new comment on a post.
     */
    @Override
    public String newPostComment() {
        return get("newPostComment", "New post commnent");
    }

    /**
     * The user name fills ${0} and the message body fills ${1}, giving "<name> says: <message>".
     * The message is inserted as given.
     */
    public String userSaysMessage(String userName, String message) {
        return getWithParameters("userSaysMessage", "${0} says: ${1}", userName, message);
    }

    public String deleteCommentConfirmationMsg() {
        return get("deleteCommentConfirmationMsg", "Are you sure you want to delete this comment?");
    }

    public String newCommentForYourProfile() {
        return get("newCommentForYourProfile", "New comment for your profile");
    }

    public String newCommentForUsersProfile(String userName) {
        return getWithParameters("newCommentForUsersProfile", "New comment for ${0}'s profile", userName);
    }

    @Override
    public String newMessage() {
        return get("newMessage", "New message");
    }

    @Override
    public String newPostStarsMsg() {
        return get("newPostStarsMsg", "Your post has new stars");
    }

    /**
     * The item name is not quoted here, unlike the closet-item star templates above.
     */
    public  String yourItemHasNewStars(String itemName) {
        return getWithParameters("yourItemHasNewStars", "Your item ${0} has new stars", itemName);
    }

    @Override
    public String tapToSeeRequest() {
        return get("tapToSeeRequest", "tap to see request");
    }

    public String chooseLocation() {
        return get("chooseLocation", "Choose location");
    }

    public String dragMapOnChooseLocation() {
        return get("dragMapOnChooseLocation", "Drag map to position and tap 'OK'");
    }

    @Override
    public String removeFollower() {
        return get("removeFollower", "Remove follower");
    }

    @Override
    public String removeFollowerConfirmationMsg(String userName) {
        return getWithParameters("removeFollowerConfirmationMsg", "Are you sure you want to stop ${0} from following you?", userName);
    }

    public String sharingInBackground() {
        return get("sharingInBackground", "Sharing in background");
    }

    public String coverUpdatedMsg() {
        return get("coverUpdatedMsg", "Your profile cover has been updated!");
    }

    public String deleteEventConfirmationMsg() {
        return get("deleteEventConfirmationMsg", "Are you sure you want to delete this event?");
    }

    public String unfollowPlaceConfirmationMsg() {
        return get("unfollowPlaceConfirmationMsg", "Are you sure you want to unfollow this location?");
    }

    @Override
    public String closedAccountMsg() {
        return get("closedAccountMsg", "This user has closed his account.");
    }

    public String nearbyEvents() {
        return get("nearbyEvents", "Nearby events");
    }

    public String myEvents() {
        return get("myEvents", "My events");
    }

    /**
     * The event name fills ${0}. eventChatRoom, next, is the fallback label when no name is used.
     */
    public String eventXchatRoom(String name) {
        return getWithParameters("eventXchatRoom", "${0} chat room", name);
    }

    public String eventChatRoom() {
        return get("eventChatRoom", "Event chat room");
    }

    public String chatStatusString() {
        return get("chatStatusString", "Chat status");
    }

    public String buyAndUseCover() {
        return get("buyAndUseCover", "Buy & use cover");
    }

    /**
     * The price fills ${1} as a String and is followed by the literal "RCC". The caller passes
     * only the amount, for example "50", which gives "...for 50 RCC and use it?".
     */
    public String buyCoverConfirmMsg(String coverName, String price) {
        return getWithParameters("buyCoverConfirmMsg", "Are you sure you want to buy the ${0} cover for ${1} RCC and use it?", coverName, price);
    }

    public String purchase() {
        return get("purchase", "Purchase");
    }

    public String notSufficientFundsMsg() {
        return get("notSufficientFundsMsg", "You do not have sufficient funds for this purchase!");
    }

    public String coverSuccessBoughtMsg() {
        return get("coverSuccessBoughtMsg", "Cover successfully bought!");
    }

    public String myCoverPreview() {
        return get("myCoverPreview", "My cover preview");
    }

    public String noEventsNearYouMsg() {
        return get("noEventsNearYouMsg", "No events found near you.");
    }

    /**
     * "In" and "Out" are transaction-direction labels under their own keys. Their short English
     * text means they need context in translation.
     */
    public String transactionsIn() {
        return get("transactionsIn", "In");
    }

    public String transactionsOut() {
        return get("transactionsOut", "Out");
    }

    public String buy() {
        return get("buy", "Buy");
    }

    public String buyCover() {
        return get("buyCover", "Buy cover");
    }

    public String buyManifest() {
        return get("buyManifest", "Buy manifest");
    }

    /**
     * Same pattern as buyCoverConfirmMsg: the manifest name goes in ${0} and the RCC amount, as
     * text, in ${1}.
     */
    public String buyManifestConfirmMsg(String manifestName, String price) {
        return getWithParameters("buyManifestConfirmMsg", "Are you sure you want to buy the ${0} manifest for ${1} RCC and use it?", manifestName, price);
    }

    public String manifestSuccessBoughtMsg() {
        return get("manifestSuccessBoughtMsg", "Manifest successfully bought!");
    }

    @Override
    public String accept() {
        return get("accept", "Accept");
    }

    @Override
    public String decline() {
        return get("decline", "Decline");
    }

    public String groupNameEmptyMsg() {
        return get("groupNameEmptyMsg", "Group name cannot be empty!");
    }

    @Override
    public String noReplies() {
        return get("noReplies", "No replies");
    }

    public String chooseWhereDefaultTagsMsg() {
        return get("chooseWhereDefaultTagsMsg", "Choose where to show tags by default when viewing a post");
    }

    public String placeDoesNotExist() {
        return get("placeDoesNotExist", "This place does not exist");
    }

    public String brandDoesNotExist() {
        return get("brandDoesNotExist", "This brand does not exist");
    }

    public String eventDoesNotExist() {
        return get("eventDoesNotExist", "This event does not exist");
    }

    public String itemRemovedByUser() {
        return get("itemRemovedByUser", "This item was removed by user");
    }

    public String deleteGroupConfirmationMsg() {
        return get("deleteGroupConfirmationMsg", "Are you sure you want to delete this group?");
    }

    public String deleteClosetItemConfirmationMsg() {
        return get("deleteClosetItemConfirmationMsg", "Are you sure you want to delete this item?");
    }

    public String addFollowerToGroup() {
        return get("addFollowerToGroup", "Add follower to group");
    }

    public String noTransactions() {
        return get("noTransactions", "No transactions yet");
    }

    @Override
    public String loadPreviousReplies() {
        return get("loadPreviousReplies", "Load previous replies");
    }

    public String closetItemInfoMsg() {
        return get("closetItemInfoMsg", "Closet is only for clothes photos. Please do not use Closet with photos with yourself!");
    }

    public String noItemsClosetMessage() {
        return get("noItemsClosetMessage", "There are no items in the closet. Press the red button below to add one. Tagging an existing item from your closet on your posts will allow the users to see it in your closet. So, in order for others to see your closet items you have to tag them at least once on your posts.");
    }

    public String shareGoingToInfoMsg() {
        return get("shareGoingToInfoMsg", "Tell your friends that you are going to go to a specific place. Next, you can choose when and whom you want to meet there.");
    }

    public String searchAPlaceToGo() {
        return get("searchAPlaceToGo", "Search a place to go");
    }

    public String newClosetItem() {
        return get("newClosetItem", "New closet item");
    }

    @Override
    public String removeAccClientMsg() {
        return get("removeAccClientMsg", "This action will suspend your account. Other people will not be able to see your profile or find you when searching. If you choose to login again, your account will be automatically activated.");
    }

    @Override
    public String changeProfilePhoto() {
        return get("changeProfilePhoto", "Change profile photo");
    }

    @Override
    public String cropCoverPhoto() {
        return get("cropCoverPhoto", "Crop cover photo");
    }

    @Override
    public String cropAvatarPhoto() {
        return get("cropAvatarPhoto", "Crop avatar photo");
    }

    /**
     * The three incentive methods share the same English sentence but use separate keys. Each can
     * diverge in translation or remote text without affecting the others.
     */
    public String starPostIncentiveMessage() {
        return get("starPostIncentiveMessage", "Visit our location for promotional offers!");
    }

    public String starProfileIncentiveMessage() {
        return get("starProfileIncentiveMessage", "Visit our location for promotional offers!");
    }

    public String taggedLocationIncentiveMessage() {
        return get("taggedLocationIncentiveMessage", "Visit our location for promotional offers!");
    }

    public String coverPreview() {
        return get("coverPreview", "Cover preview");
    }

    public String rcCreditReceivedFrom() {
        return get("rcCreditReceivedFrom", "RC Credit received from");
    }

    public String tapToHideTagsMessage() {
        return get("tapToHideTagsMessage", "Tap anywhere on the picture to hide or show the existing tags on the photo.");
    }

    public String cannotShareCoverMsg() {
        return get("cannotShareCoverMsg", "User has not set his cover. You cannot share default covers photos!");
    }

    @Override
    public String invite() {
        return get("invite", "Invite");
    }

    /**
     * The walkthrough texts come as Title and Msg pairs for each onboarding step, fetched
     * separately.
     */
    public String walkthroughChangeUserDataTitle() {
        return get("walkthroughChangeUserDataTitle", "Change profile data");
    }

    public String walkthroughChangeUserDataMsg() {
        return get("walkthroughChangeUserDataMsg", "Setup your profile information");
    }

    public String walkthroughChangePhotoTitle() {
        return get("walkthroughChangePhotoTitle", "Change your photo");
    }

    public String walkthroughChangePhotoMsg() {
        return get("walkthroughChangePhotoMsg", "Set your cover photo and avatar");
    }

    public String walkthroughRequestContactsPermTitle() {
        return get("walkthroughRequestContactsPermTitle", "People and friends");
    }

    public String walkthroughRequestContactsPermMsg() {
        return get("walkthroughRequestContactsPermMsg", "Allow app permissions to ensure easy sign up and connect with others");
    }

    public String walkthroughPeopleFollowTitle() {
        return get("walkthroughPeopleFollowTitle", "People you might know");
    }

    public String walkthroughPeopleFollowMsg() {
        return get("walkthroughPeopleFollowMsg", "Follow the persons of intereset to you");
    }

    public String walkthroughPeopleInviteTitle() {
        return get("walkthroughPeopleInviteTitle", "Invite friends");
    }

    public String walkthroughPeopleInviteMsg() {
        return get("walkthroughPeopleInviteMsg", "Send invitations to your friends and build a fashion community");
    }

    public String proceedWithPermissions() {
        return get("proceedWithPermissions", "Proceed with permissions");
    }

    public String rcCreditsTransaction() {
        return get("rcCreditsTransaction", "RC Credits Transaction");
    }

    @Override
    public String invitationSentMsg() {
        return get("invitationSentMsg", "Sent");
    }

    public String cannotFindFriendsToInviteMsg() {
        return get("cannotFindFriendsToInviteMsg", "Without permissions to your address book we could not find any friends suggestions for you. You can still invite others using an external app");
    }

    public String articleAlreadyAddedMsg() {
        return get("articleAlreadyAddedMsg", "You have already added this article!");
    }

    @Override
    public String inviteWithExternalApps() {
        return get("inviteWithExternalApps", "Invite with external apps");
    }

    @Override
    public String sendingInvite() {
        return get("sendingInvite", "Sending invitation");
    }

    /**
     * The count is a long and is passed without conversion. For 1200, the English text is
     * "Followed by 1200 people".
     */
    @Override
    public String followedByXPeople(long count) {
        return getWithParameters("followedByXPeople", "Followed by ${0} people", count);
    }

    public String productCode() {
        return get("productCode", "Product code");
    }

    public String inStock() {
        return get("inStock", "In stock");
    }

    public String allManifests() {
        return get("allManifests", "All manifests");
    }

    public String notInCloset() {
        return get("notInCloset", "Not in closet");
    }

    public String editBrand() {
        return get("editBrand", "Edit brand");
    }

    public String unfollowBrandConfirmationMsg() {
        return get("unfollowBrandConfirmationMsg", "Are you sure you want to unfollow this brand?");
    }

    public String resellers() {
        return get("resellers", "Resellers");
    }

    public String shop() {
        return get("shop", "Shop");
    }

    /**
     * The key for the shop setting title differs from shop(), although both have the English text
     * "Shop". This lets the setting row be translated separately from the navigation label.
     */
    public String showShopSettingTitle() {
        return get("showShopSettingTitle", "Shop");
    }

    public String showShopSettingSummary() {
        return get("showShopSettingSummary", "Enable or disable your shop");
    }

    public String sizes() {
        return get("sizes", "Sizes");
    }

    public String colors() {
        return get("colors", "Colors");
    }

    public String shoppingCart() {
        return get("shoppingCart", "Shopping cart");
    }

    public String redcarpetappPayment() {
        return get("redcarpetappPayment", "RedCarpet.app Payment");
    }

    public String checkout() {
        return get("checkout", "Checkout");
    }

    public String missingInfo() {
        return get("missingInfo", "Missing information");
    }

    /**
     * The list of required payment fields is stated only in this text. It does not check which
     * fields are filled.
     */
    public String paymentProfileDataNeededMsg() {
        return get("paymentProfileDataNeededMsg", "In order to make the payment you must fill out your name, phone number, email, billing and delivery addresses!");
    }

    public String netAmount() {
        return get("netAmount", "Net amount");
    }

    public String shippingAndTaxes() {
        return get("shippingAndTaxes", "Shipping and Taxes");
    }

    public String grossAmount() {
        return get("grossAmount", "Gross amount");
    }

    public String noSuggestionsForItemMsg() {
        return get("noSuggestionsForItemMsg", "No suggestions available for this item!");
    }

    public String similarProductsTitle() {
        return get("similarProductsTitle", "Similar products");
    }

    public String removeFromCart() {
        return get("removeFromCart", "Remove from cart");
    }

    public String shoppingCartItemRemoveMsg() {
        return get("shoppingCartItemRemoveMsg", "Are you sure you want to remove this item from your shopping cart?");
    }

    public String rateEvent() {
        return get("rateEvent", "Rate event");
    }

    public String eventProximityChatDisabledMsg() {
        return get("eventProximityChatDisabledMsg", "You are not in event proximity. Chat disabled!");
    }

    public String finalizingRecording() {
        return get("finalizingRecording", "Finalizing recording...");
    }

    public String outOfStock() {
        return get("outOfStock", "Out of stock");
    }

    public String productOutOfStockMsg() {
        return get("productOutOfStockMsg", "This product is out of stock!");
    }

    public String noColorsAvailable() {
        return get("noColorsAvailable", "No colors available!");
    }

    public String noSizesAvailable() {
        return get("noSizesAvailable", "No sizes available!");
    }

    public String addToCart() {
        return get("addToCart", "Add to cart");
    }

    public String itemAddedToCart() {
        return get("itemAddedToCart", "Item added to shopping cart!");
    }

    public String noItemsInShoppingCartMsg() {
        return get("noItemsInShoppingCartMsg", "There are no items in your shopping cart. You can browse and select some items from our brands!");
    }

    public String shippingPrice() {
        return get("shippingPrice", "Shipping price");
    }

    /**
     * The comma-separated hint is just label text. Splitting the entered value on commas happens
     * outside this class.
     */
    public String sizesCommaSeparated() {
        return get("sizesCommaSeparated", "Sizes (comma separated)");
    }

    public String colorsCommaSeparated() {
        return get("colorsCommaSeparated", "Colors (comma separated)");
    }

    public String shippingCountryCodesCommaSeparated() {
        return get("shippingCountryCodesCommaSeparated", "Shipping country codes (comma separated)");
    }

    public String color() {
        return get("color", "Color");
    }

    @Override
    public String size() {
        return get("size", "Size");
    }

    public String viewCurrencySettingTitle() {
        return get("viewCurrencySettingTitle", "View product price currency in");
    }

    public String cardData() {
        return get("cardData", "Card data");
    }

    /**
     * The one-hour removal of cart items is stated only in the wording. Changing the actual
     * timeout would leave this text stale.
     */
    public String selectColorAndSizeMsg() {
        return get("selectColorAndSizeMsg", "Select the preferred color and size. Please note that items will be removed automatically after 1 hour");
    }

    public String Sponsors() {
        return get("Sponsors", "Sponsors");
    }

    /**
     * The amount is a String and fills ${0} directly before "RCC".
     */
    public String inviteFriendsRccReceiveEligibleMsg(String amount) {
        return getWithParameters("inviteFriendsRccReceiveEligibleMsg", "You are eligible to receive ${0} RCC for each account registered by your invitation link", amount);
    }

    public String inviteFriendsOrByEmailMsg() {
        return get("inviteFriendsOrByEmailMsg", "Or by email, from your agenda below");
    }

    @Override
    public String discoverFriends() {
        return get("discoverFriends", "Discover friends");
    }

    @Override
    public String markAllAsRead() {
        return get("markAllAsRead", "Mark all as read");
    }

    public String sendRCC() {
        return get("sendRCC", "Send RCC");
    }

    public String sendRCCToOtherUser() {
        return get("sendRCCToOtherUser", "Send RCC to other user");
    }

    /**
     * Despite the name, this method takes no argument and its template has no slot, so any user
     * name has to be shown by the caller next to it.
     */
    public String sendRCCtoUserX() {
        return get("sendRCCtoUserX", "Send RCC to");
    }

    @Override
    public String post() {
        return get("post", "Post");
    }

    /**
     * The amount fills ${0} and the user name fills ${1}. Passing them in reverse order would put
     * the name where the RCC amount belongs.
     */
    public String confirmSendRCCMsg(String amount, String userName) {
        return getWithParameters("confirmSendRCCMsg", "Are you sure you want to send ${0} RCC to ${1}", amount, userName);
    }

    public String viewCloset() {
        return get("viewCloset", "View closet");
    }

    public String Spot() {
        return get("Spot", "Spot");
    }

    public String wallWelcomeTitle() {
        return get("wallWelcomeTitle", "Welcome to RedCarpet.app");
    }

    public String wallWelcomeMessage() {
        return get("wallWelcomeMessage", "Follow people to start seeing the photos they share");
    }

    public String addItem() {
        return get("addItem", "Add item");
    }

    public String itemDetails() {
        return get("itemDetails", "Item details");
    }

    public String setupFinalDetails() {
        return get("setupFinalDetails", "Setup final details");
    }

    @Override
    public String changedProfilePhoto() {
        return get("changedProfilePhoto", "changed the profile photo");
    }

    @Override
    public String changedCoverFrame() {
        return get("changedCoverFrame", "changed the cover frame");
    }

    public String changeCoverFrame() {
        return get("changeCoverFrame", "Change cover frame");
    }

    public String autoPostCoverFrameChangeSettingTitle() {
        return get("autoPostCoverFrameChangeSettingTitle", "Auto post cover frame change");
    }

    public String autoPostCoverFrameChangeSettingSummary() {
        return get("autoPostCoverFrameChangeSettingSummary", "Toggle on to automatically post on your wall when you change your cover frame");
    }
    @Override
    public String autoPostProfilePhotoChangeSettingTitle() {
        return get("autoPostProfilePhotoChangeSettingTitle", "Auto post profile photo change");
    }

    @Override
    public String autoPostProfilePhotoChangeSettingSummary() {
        return get("autoPostProfilePhotoChangeSettingSummary", "Toggle on to automatically post on your wall when you change your profile photo");
    }

    public String rateAppRedCarpet() {
        return get("rateAppRedCarpet", "Rate RedCarpet.app");
    }

    @Override
    public String remindMeLater() {
        return get("remindMeLater", "Remind me later");
    }

    public String noThanks() {
        return get("noThanks", "No, thanks!");
    }

    public String rateAppDescriptionMsg() {
        return get("rateAppDescriptionMsg", "If you enjoy using RedCarpet.app, please take a moment to rate it! It won't take more than a minute. Thanks for you support!");
    }

    public String rateAppTitle() {
        return get("rateAppTitle", "Rate RedCarpet.app");
    }

    /**
     * Both values are already formatted Strings. maxAmount fills ${0} and value fills ${1}, so any
     * currency symbol or unit must already be part of them.
     */
    public String productRccVoucherMsg(String maxAmount, String value) {
        return getWithParameters("productRccVoucherMsg", "You can use up to ${0} with value of ${1} as voucher", maxAmount, value);
    }

    public String shoppingCartRCCVoucherMsg(String maxAmount, String value) {
        return getWithParameters("shoppingCartRCCVoucherMsg", "Amount of RCC used as Voucher (Up to ${0} with value of ${1})", maxAmount, value);
    }

    /**
     * Fills ${0} inside a parenthesis after "RCC", so it is suited to follow an RCC number the
     * caller prints first.
     */
    public String rccValueSuffixMsg(String value) {
        return getWithParameters("rccValueSuffixMsg", "RCC (with value of ${0})", value);
    }

    public String itemsSubtotal() {
        return get("itemsSubtotal", "Item(s) Subtotal");
    }

    public String itemsTotal() {
        return get("itemsTotal", "Item(s) Total");
    }

    public String grandTotal() {
        return get("grandTotal", "Grand Total");
    }

    public String rcCreditsUsed() {
        return get("rcCreditsUsed", "RC Credits Used");
    }

    /**
     * These three hints guide the item-tag chooser through pressing DONE, selecting a category and
     * selecting a brand. chooseItemOrClosetWarnMsg covers the case where none is chosen.
     */
    public String chooseItemPressDoneMsg() {
        return get("chooseItemPressDoneMsg", "You can nou press DONE and add a new item tag");
    }

    public String chooseItemSelectCategoryMsg() {
        return get("chooseItemSelectCategoryMsg", "Press select category in order to see suggestions here");
    }

    public String chooseItemSelectBrandMsg() {
        return get("chooseItemSelectBrandMsg", "Press select brand in order to see brands suggestions here");
    }

    public String addLocationOrEvent() {
        return get("addLocationOrEvent", "Add location or event");
    }

    public String addLocation() {
        return get("addLocation", "Add location");
    }

    public String selectUserToTransfer() {
        return get("selectUserToTransfer", "Select user to transfer to");
    }

    public String chooseItemOrClosetWarnMsg() {
        return get("chooseItemOrClosetWarnMsg", "Please select a category and a brand or choose an item from your closet in order to continue");
    }

    public String orChooseFromCloset() {
        return get("orChooseFromCloset", "Or choose from closet");
    }

    public String noItemsMatchSelectedMsg() {
        return get("noItemsMatchSelectedMsg", "No items in your closet match the selected category and brand");
    }

    public String viewItem() {
        return get("viewItem", "View item");
    }

    public String notAvailableInYourCountry() {
        return get("notAvailableInYourCountry", "Not available in your country");
    }

    public String productItemGuestMsg() {
        return get("productItemGuestMsg", "You need to login in order to buy or save your favorite products");
    }

    public String loginInfoMessage() {
        return get("loginInfoMessage", "Please login to see your Wall and get full access to the app");
    }

    /**
     * The hide and unhide texts come as four actions plus four result messages, split by single
     * post versus all posts from a user, and all override the supertype.
     */
    @Override
    public String hidePost() {
        return get("hidePost", "Hide post");
    }

    @Override
    public String hidePostsFromUser() {
        return get("hidePostsFromUser", "Hide posts from user");
    }

    @Override
    public String unhidePost() {
        return get("unhidePost", "Unhide post");
    }

    @Override
    public String unhidePostsFromUser() {
        return get("unhidePostsFromUser", "Unhide posts from user");
    }

    @Override
    public String hiddenPostMsg() {
        return get("hiddenPostMsg", "You will no longer see this post in your wall or public walls");
    }

    @Override
    public String hiddenPostsFromUserMsg() {
        return get("hiddenPostsFromUserMsg", "You will no longer see posts from this user in your wall or public walls");
    }

    @Override
    public String unhiddenPostMsg() {
        return get("unhiddenPostMsg", "You will now see this post");
    }

    @Override
    public String unhiddenPostsFromUserMsg() {
        return get("unhiddenPostsFromUserMsg", "You will now see posts from this user");
    }

    @Override
    public String blockedPeople() {
        return get("blockedPeople", "Blocked people");
    }

    @Override
    public String blockUser() {
        return get("blockUser", "Block user");
    }

    @Override
    public String unblockUser() {
        return get("unblockUser", "Unblock user");
    }

    /**
     * The confirmation text lists what blocking prevents: seeing the profile, seeing posts and
     * chatting. Those effects are enforced elsewhere, not here.
     */
    @Override
    public String blockUserConfirmMsg() {
        return get("blockUserConfirmMsg", "Are you sure you want to block this user? He will not be able to see your profile, your posts or contact you on the chat.");
    }

    @Override
    public String unblockUserConfirmMsg() {
        return get("unblockUserConfirmMsg", "Are you sure you want to unblock this user?");
    }

    public String tapHereForAddressSetup() {
        return get("tapHereForAddressSetup", "Tap here to set your address");
    }

    public String deliveryAddressNotSetMsg() {
        return get("deliveryAddressNotSetMsg", "You have not set your delivery address");
    }

    /**
     * Each of the four tier templates here takes the tier as a String in ${0}. The info_ methods
     * further down reuse the same English text under separate keys.
     */
    public String accountUpgradedToTear(String tier) {
        return getWithParameters("accountUpgradedToTear", "Account upgraded to Tier ${0}", tier);
    }

    public String accountDemotedToTear(String tier) {
        return getWithParameters("accountDemotedToTear", "Account demoted to Tier ${0}", tier);
    }

    public String requirementsToReachTier(String tier) {
        return getWithParameters("requirementsToReachTier", "Requirements needed to reach Tier ${0}", tier);
    }

    public String requirementFulfilled(String requirement) {
        return getWithParameters("requirementFulfilled", "${0} Requirement fulfilled", requirement);
    }

    public String accountDemoted() {
        return get("accountDemoted", "Account Demoted");
    }

    public String accountPromoted() {
        return get("accountPromoted", "Account Promoted");
    }

    public String requirementMet() {
        return get("requirementMet", "Requirement Met");
    }

    public String requirementsNeeded() {
        return get("requirementsNeeded", "Requirements Needed");
    }

    /**
     * Five level names are provided, from level_Basic to level_Awesome, each under its own key
     * with no parameters.
     */
    public String level_Basic() {
        return get("level_Basic", "Basic");
    }

    public String level_Fair() {
        return get("level_Fair", "Fair");
    }

    public String level_Good() {
        return get("level_Good", "Good");
    }

    public String level_Great() {
        return get("level_Great", "Great");
    }

    public String level_Awesome() {
        return get("level_Awesome", "Awesome");
    }

    public String currentLevelStandings() {
        return get("currentLevelStandings", "Current level standings");
    }

    public String nextLevelRequirements(String tier) {
        return getWithParameters("nextLevelRequirements", "Requirements to achieve ${0} tier", tier);
    }

    public String currentRewards() {
        return get("currentRewards", "Current Rewards");
    }

    public String nextLevelRewards(String tier) {
        return getWithParameters("nextLevelRewards", "${0} Profile Rewards", tier);
    }

    public String levelReached() {
        return get("levelReached", "Level reached");
    }

    public String purchaseByYourTags() {
        return get("purchaseByYourTags", "Purchase through your tags");
    }

    public String postUpload() {
        return get("postUpload", "Post upload");
    }

    public String checkin() {
        return get("checkin", "Check-in");
    }

    public String purchaseDiscount() {
        return get("purchaseDiscount", "Purchase discount");
    }

    public String fullNameSet() {
        return get("fullNameSet", "Full name set");
    }

    public String goodPhotoOfYou() {
        return get("goodPhotoOfYou", "Good photo of you");
    }

    @Override
    public String emailValidation() {
        return get("emailValidation", "Email validation");
    }

    @Override
    public String phoneValidation() {
        return get("phoneValidation", "Phone validation");
    }

    public String birthdaySet() {
        return get("birthdaySet", "Birthday set");
    }

    public String numberOfPosts() {
        return get("numberOfPosts", "Number of posts");
    }

    /**
     * Both ints are turned into text with "" + before substitution. count 3 and weeks 2 give "3
     * per 2 weeks".
     */
    public String noCountPerWeek(int count, int weeks) {
        return getWithParameters("noCountPerWeek", "${0} per ${1} weeks", "" + count, "" + weeks);
    }

    public String checkins() {
        return get("checkins", "Check-ins");
    }

    public String levelStats() {
        return get("levelStats", "Level stats");
    }

    /**
     * Same English text as accountUpgradedToTear, but under the info_ key. A translation can word
     * the info variant differently.
     */
    public String info_accountUpgradedToTear(String tier) {
        return getWithParameters("info_accountUpgradedToTear", "Account upgraded to Tier ${0}", tier);
    }

    public String info_accountDemotedToTear(String tier) {
        return getWithParameters("info_accountDemotedToTear", "Account demoted to Tier ${0}", tier);
    }

    public String info_requirementsToReachTier(String tier) {
        return getWithParameters("info_requirementsToReachTier", "Requirements needed to reach Tier ${0}", tier);
    }

    public String info_requirementFulfilled(String requirement) {
        return getWithParameters("info_requirementFulfilled", "${0} Requirement fulfilled", requirement);
    }

    public String tierProfile(String tier) {
        return getWithParameters("tierProfile", "${0} Profile", tier);
    }

    public String Help() {
        return get("Help", "Help");
    }

    public String usersCloset(String userName) {
        return getWithParameters("usersCloset", "${0}'s closet", userName);
    }

    public String sellersShop() {
        return get("sellersShop", "Seller's shop");
    }

    public String goToProduct() {
        return get("goToProduct", "Go to product");
    }

    public String productDetailsNotAvailableMsg() {
        return get("productDetailsNotAvailableMsg", "The product description link is not available at the moment.");
    }

    public String promotions() {
        return get("promotions", "Promotions");
    }

    public String makeupArtist() {
        return get("makeupArtist", "Makeup Artist");
    }

    public String photographer() {
        return get("photographer", "Photographer");
    }

    public String hairstylist() {
        return get("hairstylist", "Hairstylist");
    }

    public String yourCurrentScore() {
        return get("yourCurrentScore", "Your current score");
    }

    public String highestScoreToReach() {
        return get("highestScoreToReach", "Highest score to reach");
    }

    public String requiredToReachNextTier() {
        return get("requiredToReachNextTier", "Required to reach next tier");
    }

    /**
     * All four values are Strings filled in order: score, postCount, days and stars. Passing "82",
     * "10", "30", "47" gives "...calculated at 82 based on your last 10 posts from the last 30
     * days on which you received 47 stars".
     */
    public String levelStatsViewInfoMsg(String score, String postCount, String days, String stars) {
        return getWithParameters("levelStatsViewInfoMsg", "Your score was calculated at ${0} based on your last ${1} posts from the last ${2} days on which you received ${3} stars", score, postCount, days, stars);
    }

    public String starPost() {
        return get("starPost", "Star post");
    }

    /**
     * The lookup key is "photoQualityRating", not the method name, so a translation entry must use
     * that key. The template places ${1} (category) before ${0} (rating), and maxStars is turned
     * into text.
     */
    public String postRatingsTotalMsg(String rating, String category, int maxStars) {
        // For rating "4", category "Outfit" and maxStars 5, the English text becomes "Rated Outfit
        // | 4 from 5 stars", because the slots are numbered by argument position, not by where
        // they appear.
        return getWithParameters("photoQualityRating", "Rated ${1} | ${0} from ${2} stars", rating, category, "" + maxStars);
    }

    public String postTotalRatingsMsg(String stars) {
        return getWithParameters("postTotalRatingsMsg", "You have ${0} stars for this post", stars);
    }

    public String starsForOutfit() {
        return get("starsForOutfit", "Stars for outfit");
    }

    public String starsForPictureQuality() {
        return get("starsForPictureQuality", "Stars for picture quality");
    }

    public String qualityOfAccount() {
        return get("qualityOfAccount", "Quality of your account (not editable)");
    }

    public String starPostChangeWarnMsg() {
        return get("starPostChangeWarnMsg", "Once a rating was sent, you will not be able to change or remove it.");
    }

    public String stars() {
        return get("stars", "Stars");
    }

    public String addPhotographer() {
        return get("addPhotographer", "Add photographer");
    }

    public String addHairstylist() {
        return get("addHairstylist", "Add hairstylist");
    }

    public String addMakeupArtist() {
        return get("addMakeupArtist", "Add makeup artist");
    }

    public String stores() {
        return get("stores", "Stores");
    }

    public String brandSuggestions() {
        return get("brandSuggestions", "Brand suggestions");
    }

    public String closetSuggestions() {
        return get("closetSuggestions", "Closet suggestions");
    }

    public String star() {
        return get("star", "Star");
    }

    public String brandsPromotions(String brandName) {
        return getWithParameters("brandsPromotions", "${0}'s promotions", brandName);
    }

    /**
     * The only method declared to return CharSequence. Callers that need a String must convert the
     * result.
     */
    public CharSequence qualityAvg() {
        return get("qualityAvg", "Quality Avg.");
    }

    public String outfitAvg() {
        return get("outfitAvg", "Outfit Avg.");
    }

    /**
     * A plain message with no tier argument, shown when no further tier exists.
     */
    public String alreadyAtLastTier() {
        return get("alreadyAtLastTier", "You are already at last tier");
    }

    public String notEnoughBrandsRatingActivityMsg() {
        return get("notEnoughBrandsRatingActivityMsg", "There is not enough rating activity in order to show the rating score. Please rate below to increase the activity.");
    }

    public String reviews() {
        return get("reviews", "Reviews");
    }

    public String rating() {
        return get("rating", "Rating");
    }

    public String editCoverData() {
        return get("editCoverData", "Edit cover data");
    }

    /**
     * The tagger's name fills ${0} and the tag role fills ${1}, for example "photographer", giving
     * "... tagged you as photographer in his photo".
     */
    public String userTaggedYouInPhotoMsg(String userName, String tagName) {
        return getWithParameters("userTaggedYouInPhotoMsg", "${0} tagged you as ${1} in his photo", userName, tagName);
    }

    public String removeTagFromPhoto() {
        return get("removeTagFromPhoto", "Remove tag from photo");
    }

    /**
     * The last accessor follows the same get pattern; new texts are added as further methods of
     * this shape.
     */
    public String aboutTheRating() {
        return get("aboutTheRating", "About the rating");
    }
}
