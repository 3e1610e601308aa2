/*
 * Part of the stand-in backend (see RedCarpetBackend): the datastore calls of
 * AWSLambdaServiceCommunication (readAppInitData, getEntities, insert, update, deleteList,
 * setStarred, saveUserPrefs), computed from the stored objects.
 */
package app.drabevia.redcarpet.backend;

import app.drabevia.platform.generic.server.core.advanced.api.gson.StringResponse;

import biz.talrenor.platform.generic.shared.AppInitData;
import biz.talrenor.platform.generic.shared.DocFilter;
import biz.talrenor.platform.generic.shared.EGeoPointModel;
import biz.talrenor.platform.generic.shared.FilterModel;
import biz.talrenor.platform.generic.shared.Labels;
import biz.talrenor.platform.generic.shared.ListInfo;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EBrandModel;
import biz.talrenor.platform.generic.shared.entities.EChatMessageModel;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EClosetItemStatsModel;
import biz.talrenor.platform.generic.shared.entities.EContactGroupModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;
import biz.talrenor.platform.generic.shared.entities.ELevelStatsModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoStatsModel;
import biz.talrenor.platform.generic.shared.entities.EStarRatingModel;
import biz.talrenor.platform.generic.shared.entities.ESuggestionModel;
import biz.talrenor.platform.generic.shared.entities.ETipModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModelList;
import biz.talrenor.platform.generic.shared.login.LoginInfo;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;
import biz.talrenor.redcarpet.shared.RCSuggestionConvertor;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static app.drabevia.redcarpet.backend.BackendStore.list;

/**
 * Queries and writes of the datastore endpoint. Lists are computed from the stored objects and
 * paged by the filter's offset and size (or after the DocFilter link the previous page returned);
 * each object is answered as a copy decorated for the viewer (starred, follow status, bought).
 */
final class BackendDatastore {
    private static final Comparator<ObjectModel> NEWEST =
            Comparator.comparing(ObjectModel::getCreationTime, Comparator.nullsLast(Comparator.reverseOrder()));

    private final BackendStore store;
    /** Sends a push to a user's devices (RedCarpetBackend.sendPush). */
    java.util.function.BiConsumer<String, Map<String, String>> push = (email, data) -> { };

    BackendDatastore(BackendStore store) {
        this.store = store;
    }

    AppInitData appInitData(BackendStore.User me) {
        LoginInfo login = new LoginInfo();
        login.isAuthenticated = true;
        login.message = "OK";
        login.userProfile = BackendStore.copy(store.profile(me));
        login.userContact = view(me, store.contact(me));
        AppInitData data = new AppInitData();
        data.setLoginData(login);
        data.setSettings(new HashMap<>(store.settings));
        data.secure();
        return data;
    }

    // ---------------------------------------------------------------- answers for a viewer

    /** A copy of o as the viewer sees it: starred, follow and block status, bought, balance. */
    ObjectModel viewAny(BackendStore.User me, ObjectModel o) {
        ObjectModel v = BackendStore.copy(o);
        v.setStarred(list(v.getStarredBy()).contains(me.email));
        if (v instanceof EContactModel) {
            EContactModel c = (EContactModel) v;
            c.setPassword(null);
            c.addToReservedMap("followStatus", store.follow(me.contactKey).readFollowStatus(c.getKey()));
            c.addToReservedMap("blocked", "" + list(store.stats(me.contactKey).getBlockedUsers()).contains(c.getKey()));
            if (c.getKey().equals(me.contactKey)) {
                c.addToReservedMap(EContactModel.RESERVED_DATA_FIELD_BALANCE, Utils.createNotNullString("" + me.balance));
            }
        } else if (v instanceof EPostPhotoModel) {
            // 1: the viewer hides all of the author's posts, 2: this post alone (the post menu's hide options)
            EUserStatsModel s = store.stats(me.contactKey);
            v.addToReservedMap("hiddenFromFeedLevel", list(s.getHideFeedFrom()).contains(((EPostPhotoModel) v).getContactKey()) ? "1"
                    : BackendStore.saved(s, "hiddenPosts").contains(v.getKey()) ? "2" : "0");
        } else if (v instanceof EBrandModel) {
            // a brand carries its account's contact and its rating figures
            EBrandModel b = (EBrandModel) v;
            EContactModel account = store.get(b.getCustomDataMap().get("cKey"), EContactModel.class);
            b.setContact(account == null ? null : view(me, account));
            List<EStarRatingModel> ratings = where(EStarRatingModel.class, r -> b.getKey().equals(r.getAttachedKey()));
            b.addToReservedMap("currentRating", "" + ratings.stream().mapToDouble(EStarRatingModel::getValue).average().orElse(0));
            b.addToReservedMap("ratingCount", "" + ratings.size());
            ratings.stream().filter(r -> me.email.equals(r.getOwner())).forEach(r -> b.addToReservedMap("userRating", "" + r.getValue()));
        } else if (v instanceof ECoverTemplateModel || v instanceof RCManifestModel) {
            v.addToReservedMap("itemBought", "" + owns(me, v));
        } else if (v instanceof EChatRoomModel && ((EChatRoomModel) v).getEventKey() == null) {
            EChatRoomModel room = (EChatRoomModel) v;
            String other = list(room.getParticipants()).stream().filter(k -> !k.equals(me.contactKey)).findFirst().orElse(null);
            EContactModel oc = store.get(other, EContactModel.class);
            room.setOtherContact(oc == null ? null : view(me, oc));
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    <T extends ObjectModel> T view(BackendStore.User me, T o) {
        return (T) viewAny(me, o);
    }

    /** Whether the user may use a store item: bought, or free. */
    boolean owns(BackendStore.User me, ObjectModel item) {
        EUserStatsModel s = store.stats(me.contactKey);
        Double price = item instanceof ECoverTemplateModel ? ((ECoverTemplateModel) item).getPrice() : ((RCManifestModel) item).getPrice();
        List<String> bought = item instanceof ECoverTemplateModel ? s.getBoughtCovers() : s.getBoughtManifests();
        return price == null || price <= 0 || list(bought).contains(item.getKey());
    }

    /** The objects of the class named first, then by the keys that follow it. */
    ObjectModelList byKeys(BackendStore.User me, List<String> classAndKeys) {
        FilterModel f = new FilterModel();
        f.setSize(Math.max(1, classAndKeys.size()));
        return page(me, classAndKeys.isEmpty() ? List.of()
                : store.byKeys(classAndKeys.subList(1, classAndKeys.size()), BackendStore.classOf(classAndKeys.get(0))), f);
    }

    /**
     * A page of found: after the object the previous page ended with (the DocFilter's link, as a
     * datastore cursor), so that objects added before it since (a chat's new messages) don't shift
     * the page onto ones already answered; else from the offset or the DocFilter's position. The
     * next link is set only while objects remain, as the app's lists stop paging without one.
     */
    private ObjectModelList page(BackendStore.User me, List<? extends ObjectModel> found, FilterModel f) {
        DocFilter d = f.getDocFilter();
        String cursor = d == null ? null : d.getNextLink() != null ? d.getNextLink() : d.getThisLink();
        int after = cursor == null ? -1 : found.stream().map(ObjectModel::getKey).collect(Collectors.toList()).indexOf(cursor);
        int start = after >= 0 ? after + 1 : Math.max(f.getOffset(), d == null ? 0 : d.getCurrentPosition());
        int size = f.getSize() <= 0 ? 25 : f.getSize();
        List<ObjectModel> entities = found.stream().skip(start).limit(size).map(o -> viewAny(me, o)).collect(Collectors.toList());
        ListInfo info = new ListInfo();
        info.setMessage("OK");
        info.setOffset(start);
        info.setMaxCount(found.size());
        DocFilter next = new DocFilter();
        next.setCurrentPosition(start + entities.size());
        next.setThisLink(entities.isEmpty() ? cursor : entities.get(entities.size() - 1).getKey());
        next.setNextLink(start + entities.size() < found.size() ? next.getThisLink() : null);
        ObjectModelList result = new ObjectModelList();
        result.setEntities(entities);
        result.setListInfo(info);
        result.setDocFilter(next);
        return result;
    }

    // ---------------------------------------------------------------- getEntities

    /** getEntities: the filter's datasource method (the part after "&lt;&gt;") over the stored objects. */
    ObjectModelList entities(BackendStore.User me, FilterModel f) {
        String name = Utils.createNotNullString(f.getFilterMethodName());
        String method = name.contains("<>") ? name.substring(name.indexOf("<>") + 2) : name;
        List<? extends ObjectModel> found = query(me, method, f.getFilterParameter(), f);
        String search = Utils.createNotNullString(f.getSearchText()).trim().toLowerCase(Locale.ROOT);
        // "#recent" (the search screen's entry for the latest posts) matches every post
        if (!search.isEmpty() && !method.endsWith("Suggestions") && !search.equals("#recent")) {
            found = found.stream().filter(o -> matches(o, search)).collect(Collectors.toList());
        }
        return page(me, found, f);
    }

    private List<? extends ObjectModel> query(BackendStore.User me, String method, String p, FilterModel f) {
        Date now = new Date();
        String mine = p == null ? me.contactKey : p;
        switch (method) {
            case "getByKey":
            case "getEObjectByKey": {
                // a user without a cover of their own has the default one
                ObjectModel o = store.get(p == null && ECoverTemplateModel.class.getName().equals(f.getEntityClassName()) ? ECoverTemplateModel.DEFAULT_COVER_KEY : p);
                if (o instanceof EUserStatsModel || o instanceof EFollowDataModel) {
                    return List.of();
                }
                return o == null ? List.of() : List.of(o);
            }
            case "getAllByKeys": {
                List<String> keys = StringResponse.toList(new StringResponse(p));
                return keys == null || keys.isEmpty() ? List.of()
                        : store.byKeys(keys.subList(1, keys.size()), BackendStore.classOf(f.getEntityClassName()));
            }
            case "getAllObjects":
                return store.all(BackendStore.classOf(f.getEntityClassName()));
            case "getMyObjects":
                return where(BackendStore.classOf(f.getEntityClassName()), o -> me.email.equals(o.getOwner()));
            case "getStarredObjects":
            case "getStarredEObjects":
                return where(BackendStore.classOf(f.getEntityClassName()), o -> list(o.getStarredBy()).contains(me.email));
            // places and brands
            case "getSponsoredPlaces":
                return where(ELocationModel.class, BackendDatastore::sponsored);
            case "getSponsoredBrands":
                return where(EBrandModel.class, BackendDatastore::sponsored);
            case "getSponsorsGold":
            case "getSponsorsSilver":
            case "getSponsorsBronze":
                return where(EBrandModel.class, b -> method.substring(11).equalsIgnoreCase(b.getCustomDataMap().get("membershipLevel")));
            case "getBrandByName":
                return where(EBrandModel.class, b -> b.getName() != null && b.getName().equalsIgnoreCase(p));
            case "getBrandResellers":
                return where(EBrandModel.class, b -> p != null && p.equals(b.getCustomDataMap().get("parentBrand")));
            case "getProximityPlaces":
                return near(me, store.all(ELocationModel.class), f, ELocationModel::getLatitude, ELocationModel::getLongitude);
            // events
            case "getProximityEvents": {
                // those not yet ended, or, with a window (labels startDate and endDate, in ms), those taking place in it
                Labels window = f.getLabels() == null ? new Labels() : f.getLabels();
                Date from = window.get("startDate") == null ? now : new Date(Long.parseLong(window.get("startDate")));
                Date to = window.get("endDate") == null ? null : new Date(Long.parseLong(window.get("endDate")));
                return near(me, where(ELocationEventModel.class, e -> end(e).after(from) && (to == null || start(e).before(to))), f,
                        ELocationEventModel::getLatitude, ELocationEventModel::getLongitude);
            }
            case "getNextEvents":
                return events(e -> start(e).after(now), true);
            case "getGoingEvents":
                return events(e -> list(e.getGoing()).contains(me.email), true);
            case "getInterestedEvents":
                return events(e -> list(e.getInterested()).contains(me.email), true);
            case "getLocationNextEvents":
                return events(e -> Objects.equals(p, e.getLocationKey()) && end(e).after(now), true);
            case "getLocationPastEvents":
                return events(e -> Objects.equals(p, e.getLocationKey()) && !end(e).after(now), false);
            case "getEventParticipants": {
                ELocationEventModel e = store.get(p, ELocationEventModel.class);
                List<String> emails = list(e == null ? null : e.getGoing());
                return where(EContactModel.class, c -> appUser(c) && emails.contains(c.getOwner()));
            }
            case "getLocationRatings":
                return placeRatings(p);
            case "getEventRatings":
                return sorted(where(EStarRatingModel.class, r -> Objects.equals(p, r.getAttachedKey())), NEWEST);
            // people
            case "getUserFollowData":
                return List.of(store.follow(mine));
            case "getUserStats":
                return List.of(userStats(mine));
            case "getUserFollowers":
                return store.byKeys(store.follow(mine).getFollowers(), EContactModel.class);
            case "getFollowedByUser":
                return store.byKeys(store.follow(mine).getFollowing(), EContactModel.class);
            case "getBlockedPeople":
                return store.byKeys(store.stats(me.contactKey).getBlockedUsers(), EContactModel.class);
            case "getGroupPeople": {
                EContactGroupModel g = store.get(p, EContactGroupModel.class);
                return g == null ? List.of() : store.byKeys(g.getContactKeys(), EContactModel.class);
            }
            case "getPublicPeople":
                return sorted(where(EContactModel.class, c -> appUser(c) && "public".equals(c.getSharedType()) && !c.getKey().equals(me.contactKey)), NEWEST);
            case "getRankedProfiles":
                return sorted(where(EContactModel.class, c -> appUser(c) && "public".equals(c.getSharedType())),
                        Comparator.comparingLong((EContactModel c) -> store.follow(c.getKey()).getFollowersNumber()).reversed());
            case "getSuggestedPeopleToFollow": {
                EFollowDataModel mf = store.follow(me.contactKey);
                List<String> known = privateContacts(me).stream().map(EContactModel::readEmail).collect(Collectors.toList());
                return sorted(where(EContactModel.class, c -> appUser(c) && !c.getKey().equals(me.contactKey) && !mf.follows(c.getKey())),
                        Comparator.comparing((EContactModel c) -> !known.contains(c.getOwner())));
            }
            case "getSuggestedPeopleToInvite":
                return privateContacts(me).stream().filter(c -> store.user(c.readEmail()) == null
                        && !BackendStore.saved(store.stats(me.contactKey), "invited").contains(c.readEmail())).collect(Collectors.toList());
            case "getPostRatedBy": {
                EPostPhotoModel post = store.get(p, EPostPhotoModel.class);
                List<String> raters = list(post == null || post.getStats() == null ? null : post.getStats().getRatedBy());
                return where(EContactModel.class, c -> raters.contains(c.getOwner()) && appUser(c));
            }
            // closet and shop
            case "getUserClosedAll":
                return sorted(where(EPhotoItemModel.class, i -> mine.equals(i.getContactKey())
                        && labelled(f, "category", i.getCategory()) && labelled(f, "brand", i.getBrand())), NEWEST);
            case "getUserClosedUsed":
                return sorted(where(EPhotoItemModel.class, i -> mine.equals(i.getContactKey()) && i.isUsed()), NEWEST);
            case "getUserClosedNotused":
                return sorted(where(EPhotoItemModel.class, i -> mine.equals(i.getContactKey()) && !i.isUsed()), NEWEST);
            case "getSavedByObjects":
                return where(EPhotoItemModel.class, i -> list(i.getSavedBy()).contains(me.email));
            case "getBrandItems":
                return where(EPhotoItemModel.class, i -> p != null && p.equalsIgnoreCase(i.getBrand()));
            case "getShopItems":
                return sorted(where(EPhotoItemModel.class, i -> i.getPrice() > 0 && i.isInStock()), NEWEST);
            // store
            case "getCoversAll":
                return where(ECoverTemplateModel.class, c -> !c.isTesting() || tester(me));
            case "getCoversBought":
                return store.byKeys(store.stats(me.contactKey).getBoughtCovers(), ECoverTemplateModel.class);
            case "getManifestsAll":
                return store.all(RCManifestModel.class);
            case "getManifestsAvailable":
                return where(RCManifestModel.class, m -> owns(me, m));
            case "getManifestsBought":
                return store.byKeys(store.stats(me.contactKey).getBoughtManifests(), RCManifestModel.class);
            case "getAvailableTips":
                return where(ETipModel.class, t -> !t.isTesting() || tester(me));
            // notifications, comments, credits
            case "getAllMyNotifications":
                return notifications(me, n -> !"Transaction".equals(n.getNotificationType()));
            case "getUnreadNotifications":
                return notifications(me, n -> !"Transaction".equals(n.getNotificationType()) && !n.hasStatus(ENotificationModel.STATUS_READ));
            case "getMyTransactions":
                return notifications(me, n -> "Transaction".equals(n.getNotificationType()));
            case "getIncomeTransactions":
                return notifications(me, n -> "Transaction".equals(n.getNotificationType()) && "Income".equals(n.getNotificationSubtype()));
            case "getOutgoingTransactions":
                return notifications(me, n -> "Transaction".equals(n.getNotificationType()) && "Outgoing".equals(n.getNotificationSubtype()));
            case "getObjectUserActivities": {
                // the user's notifications of the subtype labelled "notifSubtype" (notes) on the object, or on any object
                String subtype = f.getLabels() == null ? null : f.getLabels().get("notifSubtype");
                return sorted(where(ENotificationModel.class, n -> me.email.equals(n.getOwner()) && Objects.equals(subtype, n.getNotificationSubtype())
                        && (p == null || p.equals(n.getMasterKey()))), NEWEST);
            }
            case "getPostComments":
            case "getProfileComments": {
                // newest first: the comments of the object, or the replies to the label "parent"
                String subtype = method.equals("getPostComments") ? "Comment" : "ProfileComment";
                String parent = f.getLabels() == null ? null : f.getLabels().get("parent");
                return sorted(where(ENotificationModel.class, n -> subtype.equals(n.getNotificationSubtype()) && Objects.equals(p, n.getMasterKey())
                        && Objects.equals(parent, n.getSlaveKey())), NEWEST);
            }
            // chat
            case "getChatRooms":
                return sorted(where(EChatRoomModel.class, r -> list(r.getParticipants()).contains(me.contactKey)
                        || list(r.getRegistered()).contains(me.contactKey)), Comparator.comparing(
                        (EChatRoomModel r) -> r.getLastMessage() == null ? r.getCreationTime() : r.getLastMessage().getCreationTime()).reversed());
            case "getEventChatroom":
                return store.get(p, ELocationEventModel.class) == null ? List.of() : List.of(room(me, null, store.get(p, ELocationEventModel.class)));
            case "getPrivateChatroom":
                return store.get(p, EContactModel.class) == null ? List.of() : List.of(room(me, p, null));
            case "getPrivateChatMessages":
                return sorted(where(EChatMessageModel.class, m -> m.getEventKey() == null
                        && (me.contactKey.equals(m.getFromContactKey()) && Objects.equals(p, m.getToContactKey())
                        || me.contactKey.equals(m.getToContactKey()) && Objects.equals(p, m.getFromContactKey()))), NEWEST);
            case "getPublicChatMessages":
                return sorted(where(EChatMessageModel.class, m -> Objects.equals(p, m.getEventKey())), NEWEST);
            // suggestions
            case "getSuggestions":
            case "getAllSuggestions":
                return suggestions(me, p, f.getSearchText());
            // posts
            case "getPublicPostedPhoto": {
                EUserStatsModel s = store.stats(me.contactKey);
                List<String> hidden = BackendStore.saved(s, "hiddenPosts");
                return posts(me, post -> !"private".equals(post.getSharedType()) && post.isAppropriateForPublicWall()
                        && !hidden.contains(post.getKey()) && !list(s.getHideFeedFrom()).contains(post.getContactKey())
                        && !list(s.getBlockedUsers()).contains(post.getContactKey()));
            }
            case "getRCWallPhotos": {
                // the home wall: the user's own posts and those of the people they follow
                EFollowDataModel followed = store.follow(me.contactKey);
                EUserStatsModel s = store.stats(me.contactKey);
                List<String> hidden = BackendStore.saved(s, "hiddenPosts");
                return posts(me, post -> (me.contactKey.equals(post.getContactKey()) || followed.follows(post.getContactKey()))
                        && !hidden.contains(post.getKey()) && !list(s.getHideFeedFrom()).contains(post.getContactKey()));
            }
            case "getContactPostedPhoto":
                return posts(me, post -> Objects.equals(p, post.getContactKey()));
            case "getUserPostedPhoto":
                return posts(me, post -> Objects.equals(p, post.getOwner()) || Objects.equals(p, post.getContactKey()));
            case "getUserGallery":
                // a folder ("category" label) holds the posts with an item of its category tagged
                return posts(me, post -> (Objects.equals(p, post.getOwner()) || Objects.equals(p, post.getContactKey())) && post.getVideoUrl() == null
                        && (labelled(f, "category", null) || post.getPhotoItems() != null && post.getPhotoItems().stream().anyMatch(i -> labelled(f, "category", i.getCategory()))));
            case "getUserOutfits":
                return sorted(where(EOutfitModel.class, o -> mine.equals(o.getContactKey())), NEWEST);
            case "getTaggedPhotos":
                return posts(me, post -> post.getTaggedProfilesKeys() != null && post.getTaggedProfilesKeys().containsValue(p));
            case "getBrandPostedPhoto":
                return posts(me, post -> list(post.getBrands()).stream().anyMatch(b -> b.equalsIgnoreCase(Utils.createNotNullString(p)))
                        || post.getPhotoItems() != null && post.getPhotoItems().stream().anyMatch(i -> p != null && p.equalsIgnoreCase(i.getBrand())));
            case "getLocationPostedPhotos":
                return posts(me, post -> Objects.equals(p, post.getLocationKey()));
            case "getEventPostedPhotos":
                return posts(me, post -> Objects.equals(p, post.getEventKey()));
            case "getMyEventPostedPhoto":
                return posts(me, post -> Objects.equals(p, post.getEventKey()) && me.email.equals(post.getOwner()));
            default:
                throw new IllegalArgumentException("No datasource method " + method);
        }
    }

    private <T extends ObjectModel> List<T> where(Class<T> type, Predicate<T> p) {
        return store.all(type).stream().filter(p).collect(Collectors.toList());
    }

    private static <T> List<T> sorted(List<T> l, Comparator<? super T> c) {
        l.sort(c);
        return l;
    }

    private List<ELocationEventModel> events(Predicate<ELocationEventModel> p, boolean soonestFirst) {
        Comparator<ELocationEventModel> byStart = Comparator.comparing(BackendDatastore::start);
        return sorted(where(ELocationEventModel.class, p), soonestFirst ? byStart : byStart.reversed());
    }

    static Date start(ELocationEventModel e) {
        return e.getStartDate() == null ? new Date(0) : e.getStartDate();
    }

    static Date end(ELocationEventModel e) {
        return e.getEndDate() == null ? start(e) : e.getEndDate();
    }

    /** Posts matching p that the user may see: public ones, their own, and those of people they follow. */
    private List<EPostPhotoModel> posts(BackendStore.User me, Predicate<EPostPhotoModel> p) {
        EFollowDataModel mine = store.follow(me.contactKey);
        return sorted(where(EPostPhotoModel.class, post -> p.test(post) && (!"private".equals(post.getSharedType())
                || me.contactKey.equals(post.getContactKey()) || mine.follows(post.getContactKey()))), NEWEST);
    }

    private List<ENotificationModel> notifications(BackendStore.User me, Predicate<ENotificationModel> p) {
        return sorted(where(ENotificationModel.class, n -> list(n.getReceivers()).contains(me.contactKey) && p.test(n)), NEWEST);
    }

    /** The contacts the user uploaded from the phone (syncUserPrivateContacts). */
    private List<EContactModel> privateContacts(BackendStore.User me) {
        return where(EContactModel.class, c -> me.email.equals(c.getOwner()) && "private".equals(c.getContactCategorization()));
    }

    /**
     * Objects within the radius (meters) around the filter's labels "lat"/"long", else around the
     * position the user last reported, nearest first; all of them when neither is known.
     */
    private <T extends ObjectModel> List<T> near(BackendStore.User me, List<T> l, FilterModel f, java.util.function.ToDoubleFunction<T> lat,
                                                java.util.function.ToDoubleFunction<T> lng) {
        boolean given = f.getLabels() != null && f.getLabels().get("lat") != null;
        EGeoPointModel reported = given ? null : store.stats(me.contactKey).getLastLocation();
        if (!given && reported == null) {
            return l;
        }
        double la = given ? ParserUtils.toDouble(f.getLabels().get("lat")) : reported.getLatitude();
        double lo = given ? ParserUtils.toDouble(f.getLabels().get("long")) : reported.getLongitude();
        double radius = ParserUtils.toDouble(given ? f.getLabels().get("radius") : null, 50000);
        java.util.function.ToDoubleFunction<T> dist = o -> meters(la, lo, lat.applyAsDouble(o), lng.applyAsDouble(o));
        return sorted(l.stream().filter(o -> dist.applyAsDouble(o) <= radius).collect(Collectors.toList()), Comparator.comparingDouble(dist));
    }

    /**
     * The Places autocomplete web service's answer: {"status", "predictions": [{"description",
     * "terms": [{"value"}]}]} for the stored places whose words hold the input, within the radius
     * (metres) around location "lat,lng", nearest first; the terms are name, city and country.
     */
    String placePredictions(java.util.Map<String, String> q) {
        String input = Utils.createNotNullString(q.get("input")).trim().toLowerCase(Locale.ROOT);
        String[] at = Utils.createNotNullString(q.get("location")).split(",");
        FilterModel f = new FilterModel();
        f.setLabels(new biz.talrenor.platform.generic.shared.Labels());
        f.getLabels().put("lat", at[0]);
        f.getLabels().put("long", at.length > 1 ? at[1] : "0");
        f.getLabels().put("radius", q.get("radius"));
        com.google.gson.JsonArray predictions = new com.google.gson.JsonArray();
        for (ELocationModel l : near(null, where(ELocationModel.class, o -> text(o).contains(input)), f, ELocationModel::getLatitude, ELocationModel::getLongitude)) {
            List<String> parts = Stream.of(l.getName(), l.getCity(), l.getCountry()).filter(t -> !Utils.isEmpty(t)).collect(Collectors.toList());
            com.google.gson.JsonArray terms = new com.google.gson.JsonArray();
            for (String t : parts) {
                com.google.gson.JsonObject term = new com.google.gson.JsonObject();
                term.addProperty("value", t);
                terms.add(term);
            }
            com.google.gson.JsonObject p = new com.google.gson.JsonObject();
            p.addProperty("description", String.join(", ", parts));
            p.add("terms", terms);
            predictions.add(p);
        }
        com.google.gson.JsonObject answer = new com.google.gson.JsonObject();
        answer.addProperty("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        answer.add("predictions", predictions);
        return answer.toString();
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** True when the filter's label is unset or names the value, in any case. */
    private static boolean labelled(FilterModel f, String label, String value) {
        String wanted = f.getLabels() == null ? null : f.getLabels().get(label);
        return Utils.isEmpty(wanted) || wanted.equalsIgnoreCase(value);
    }

    private static boolean sponsored(ObjectModel o) {
        String level = o.getCustomDataMap().get("membershipLevel");
        return !Utils.isEmpty(level) && !"None".equals(level);
    }

    /** A user of the app whose account is not suspended: others don't find or list them. */
    private static boolean appUser(EContactModel c) {
        return "user".equals(c.getContactCategorization()) && !"true".equals(c.getReservedDataMap().get(EContactModel.RESERVED_DATA_FIELD_SUSPENDED));
    }

    private boolean tester(BackendStore.User me) {
        EUserProfileModel p = store.profile(me);
        return p.isTester() || p.isAdmin();
    }

    /** The chat room of an event (open to all), or the private room of the user and a contact. */
    EChatRoomModel room(BackendStore.User me, String otherContactKey, ELocationEventModel event) {
        for (EChatRoomModel r : store.all(EChatRoomModel.class)) {
            if (event != null ? event.getKey().equals(r.getEventKey())
                    : r.getEventKey() == null && list(r.getParticipants()).contains(me.contactKey)
                    && list(r.getParticipants()).contains(otherContactKey)) {
                return r;
            }
        }
        EChatRoomModel r = new EChatRoomModel();
        r.setKey(store.newKey(EChatRoomModel.class));
        r.setCreationTime(new Date());
        if (event != null) {
            r.setType("public");
            r.setEventKey(event.getKey());
            r.setEventName(event.getName());
            r.setEventImageLink(event.getImageLink());
            r.setParticipants(new LinkedList<>());
        } else {
            r.setType("private");
            r.setParticipants(new LinkedList<>(List.of(me.contactKey, otherContactKey)));
        }
        store.put(r);
        return r;
    }

    // ---------------------------------------------------------------- search and suggestions

    /** The words an object is found by. */
    static String text(ObjectModel o) {
        Stream<Object> parts;
        if (o instanceof EContactModel) {
            parts = Stream.of(((EContactModel) o).getName(), o.readNickname());
        } else if (o instanceof EPostPhotoModel) {
            EPostPhotoModel p = (EPostPhotoModel) o;
            parts = Stream.of(p.getTitle(), p.getDescription(), p.getBrands(), p.getCategory(), p.getEventName(), p.getLocationName());
        } else if (o instanceof EPhotoItemModel) {
            EPhotoItemModel i = (EPhotoItemModel) o;
            parts = Stream.of(i.getName(), i.getDescription(), i.getCategory(), i.getBrand());
        } else if (o instanceof ELocationEventModel) {
            ELocationEventModel e = (ELocationEventModel) o;
            parts = Stream.of(e.getName(), e.getDescription(), e.getCategory(), e.getCity(), e.getLocationName());
        } else if (o instanceof ELocationModel) {
            ELocationModel l = (ELocationModel) o;
            parts = Stream.of(l.getName(), l.getDescription(), l.getCategory(), l.getCity());
        } else if (o instanceof EBrandModel) {
            parts = Stream.of(((EBrandModel) o).getName(), ((EBrandModel) o).getDescription());
        } else if (o instanceof ECoverTemplateModel) {
            ECoverTemplateModel c = (ECoverTemplateModel) o;
            parts = Stream.of(c.getId(), c.getDescription(), c.getCategory());
        } else if (o instanceof RCManifestModel) {
            RCManifestModel m = (RCManifestModel) o;
            parts = Stream.of(m.getId(), m.getDescription(), m.getCategory());
        } else if (o instanceof ENotificationModel) {
            parts = Stream.of(((ENotificationModel) o).getMessage());
        } else if (o instanceof EChatMessageModel) {
            parts = Stream.of(((EChatMessageModel) o).getMessage());
        } else if (o instanceof ETipModel) {
            parts = Stream.of(((ETipModel) o).getTitle(), ((ETipModel) o).getDescription());
        } else {
            parts = Stream.empty();
        }
        return parts.filter(Objects::nonNull).map(Object::toString).collect(Collectors.joining(" ")).toLowerCase(Locale.ROOT);
    }

    /** True when every word of the (lower-case) search occurs in the object's text. */
    static boolean matches(ObjectModel o, String search) {
        String t = text(o);
        return Stream.of(search.split("\\s+")).allMatch(t::contains);
    }

    /**
     * Suggestions for the search text from people, brands, places, events, products, covers and
     * manifests (or only the class named by the parameter), each built by the shared convertors.
     */
    private List<ESuggestionModel> suggestions(BackendStore.User me, String className, String searchText) {
        String search = Utils.createNotNullString(searchText).trim().toLowerCase(Locale.ROOT);
        List<ESuggestionModel> result = new ArrayList<>();
        List<Class<? extends ObjectModel>> types = List.of(EContactModel.class, EBrandModel.class, ELocationModel.class,
                ELocationEventModel.class, EPhotoItemModel.class, ECoverTemplateModel.class, RCManifestModel.class);
        for (Class<? extends ObjectModel> type : types) {
            if (className != null && !className.isEmpty() && !className.equals(type.getName())) {
                continue;
            }
            for (ObjectModel o : store.all(type)) {
                if (!matches(o, search) || o instanceof EContactModel && (!appUser((EContactModel) o)
                        || list(store.stats(o.getKey()).getBlockedUsers()).contains(me.contactKey))
                        || o instanceof ECoverTemplateModel && ((ECoverTemplateModel) o).isTesting() && !tester(me)) {
                    continue;
                }
                ESuggestionModel s = suggestion(o);
                s.setSuggestionEntityName(type.getName());
                if (o instanceof ELocationModel && nearLastLocation(me, (ELocationModel) o)) {
                    // the lists a suggestion also stands in, which the app's suggestion stores keep apart
                    s.setDatasources(new LinkedList<>(List.of("biz.talrenor.redcarpet.server.datasources.RedCarpetDatasource<>getProximityPlaces")));
                }
                result.add(s);
            }
        }
        return result;
    }

    /** Whether getProximityPlaces finds the place for the user (near their last known position). */
    private boolean nearLastLocation(BackendStore.User me, ELocationModel place) {
        return !near(me, List.of(place), new FilterModel(), ELocationModel::getLatitude, ELocationModel::getLongitude).isEmpty();
    }

    private static ESuggestionModel suggestion(ObjectModel o) {
        if (o instanceof EContactModel) {
            return RCSuggestionConvertor.fromContact((EContactModel) o);
        } else if (o instanceof EBrandModel) {
            return RCSuggestionConvertor.fromBrand((EBrandModel) o);
        } else if (o instanceof ELocationModel) {
            return RCSuggestionConvertor.fromPlace((ELocationModel) o);
        } else if (o instanceof ELocationEventModel) {
            return RCSuggestionConvertor.fromEvent((ELocationEventModel) o);
        } else if (o instanceof EPhotoItemModel) {
            return RCSuggestionConvertor.fromProduct((EPhotoItemModel) o);
        } else if (o instanceof ECoverTemplateModel) {
            return RCSuggestionConvertor.fromCover((ECoverTemplateModel) o);
        }
        return RCSuggestionConvertor.fromManifest((RCManifestModel) o);
    }

    // ---------------------------------------------------------------- stats and levels

    /**
     * The stats of a contact with the counts filled in and the level reached: the highest of the
     * seed's levels whose requirements (name, photo, validated email/phone, birth date, posts,
     * check-ins) the contact meets, each level counting only after the ones below it.
     */
    EUserStatsModel userStats(String contactKey) {
        EUserStatsModel s = BackendStore.copy(store.stats(contactKey));
        EFollowDataModel f = store.follow(contactKey);
        EContactModel c = store.get(contactKey, EContactModel.class);
        long posts = store.all(EPostPhotoModel.class).stream().filter(p -> contactKey.equals(p.getContactKey())).count();
        s.setFollowed(f.getFollowersNumber());
        s.setFollowing(f.getFollowingNumber());
        s.setPosts(posts);
        // the gallery's folders: the categories of the items tagged on the contact's posts, newest thumbnail first
        for (EPostPhotoModel p : sorted(where(EPostPhotoModel.class, x -> contactKey.equals(x.getContactKey())), NEWEST.reversed())) {
            (p.getPhotoItems() == null ? Stream.<EPhotoItemModel>empty() : p.getPhotoItems().stream()).map(EPhotoItemModel::getCategory)
                    .filter(Objects::nonNull).distinct().forEach(category -> s.addThumbnail(category, p.getThumbnailOrImage()));
        }
        ELevelStatsModel current = null;
        ELevelStatsModel next = null;
        for (ELevelStatsModel level : store.levels) {
            ELevelStatsModel l = BackendStore.copy(level);
            if (c != null) {
                l.setAchievedName(!Utils.isEmpty(c.getName().trim()));
                l.setAchievedPhoto(!Utils.isEmpty(c.getImageLink()));
                l.setAchievedVerifiedEmail(BackendStore.validated(c, EAddressModel.TYPE_EMAIL));
                l.setAchievedVerifiedPhone(BackendStore.validated(c, EAddressModel.TYPE_PHONE));
                l.setAchievedBirthDate(c.getBirthDate() != null);
            }
            l.setAchievedPostCount(posts >= l.getRequirementPostCount());
            l.setAchievedCheckinCount(s.getLocationsNo() >= l.getRequirementCheckinCount());
            l.setAchievedInterval(true);
            l.setCurrentScore(posts);
            if (next == null && l.hasRequirementsFulfilled()) {
                current = l;
            } else if (next == null) {
                next = l;
            }
        }
        if (current != null) {
            current.setNextLevel(next == null ? current.getLevel() : next.getLevel());
            current.setNextLevelScore(next == null ? posts : next.getRequirementPostCount());
            current.setProgress(next == null || next.getRequirementPostCount() == 0 ? 100
                    : (int) Math.min(100, posts * 100 / next.getRequirementPostCount()));
            HashMap<String, String> statsMap = new HashMap<>();
            statsMap.put("posts", "" + posts);
            // the stars the posts received and the days the counts span, as the level page shows them
            statsMap.put("stars", "" + store.all(EPostPhotoModel.class).stream().filter(p -> contactKey.equals(p.getContactKey()) && p.getStats() != null)
                    .mapToInt(p -> p.getStats().getTotalRatingCount()).sum());
            statsMap.put("days", "" + (c == null ? 0 : (System.currentTimeMillis() - c.getCreationTime().getTime()) / 86_400_000L));
            current.setStatsMap(statsMap);
            s.setCurrentLevel(current.getLevel());
        }
        s.setCurrentLevelStats(current);
        s.setNextLevelStats(next);
        return s;
    }

    // ---------------------------------------------------------------- writes

    /**
     * Stores a new object owned by the user, with a new key and the creation time, and answers
     * the key in ResponseInfo.entityKey. Posts and closet items get the user's contact key;
     * comments and chat messages carry the sender's names and reach the people they concern.
     */
    ResponseInfo insert(BackendStore.User me, ObjectModel o) {
        EContactModel mc = store.contact(me);
        o.setKey(store.newKey(o.getClass()));
        o.setOwner(me.email);
        o.setCreationTime(new Date());
        o.setUpdateTime(o.getCreationTime());
        o.setStarredBy(null);
        o.setStarred(false);
        if (o instanceof EPostPhotoModel) {
            EPostPhotoModel post = (EPostPhotoModel) o;
            post.setContactKey(me.contactKey);
            post.setContact(BackendStore.copy(mc));
            post.getContact().setPassword(null);
            post.setStats(new EPostPhotoStatsModel());
            if (post.getPhotoItems() != null) {
                post.getPhotoItems().stream().map(i -> store.get(i.getKey(), EPhotoItemModel.class))
                        .filter(i -> i != null && me.contactKey.equals(i.getContactKey())).forEach(i -> i.setUsed(true));
            }
        } else if (o instanceof EPhotoItemModel) {
            ((EPhotoItemModel) o).setContactKey(me.contactKey);
            ((EPhotoItemModel) o).setSavedBy(null);
            ((EPhotoItemModel) o).setStats(new EClosetItemStatsModel());
            ((EPhotoItemModel) o).setItemType(List.of("brand", "reseller").contains(mc.getContactCategorization())
                    ? EPhotoItemModel.TYPE_BRAND : EPhotoItemModel.TYPE_USER);
        } else if (o instanceof ELocationEventModel) {
            ((ELocationEventModel) o).setGoing(new LinkedList<>());
            ((ELocationEventModel) o).setInterested(new LinkedList<>());
            at((ELocationEventModel) o, store.get(((ELocationEventModel) o).getLocationKey(), ELocationModel.class));
        } else if (o instanceof EStarRatingModel) {
            EStarRatingModel r = (EStarRatingModel) o;
            r.setUserName(me.email);
            r.setImageLink(mc.getThumbnailOrImage());
            Predicate<ObjectModel> earlier = x -> x instanceof EStarRatingModel && me.email.equals(x.getOwner())
                    && Objects.equals(((EStarRatingModel) x).getAttachedKey(), r.getAttachedKey());
            if (where(EStarRatingModel.class, earlier::test).size() > 0 && !"Brand".equals(r.getType())) {
                return ResponseInfo.createErrorResponse("alreadyRated");
            }
            // a brand's rating is changed by rating it again
            store.objects.values().removeIf(earlier);
        } else if (o instanceof ENotificationModel) {
            ENotificationModel n = (ENotificationModel) o;
            ObjectModel master = store.get(n.getMasterKey());
            // a note of the user's own may be on no object
            if (master == null && (n.getMasterKey() != null || !"Note".equals(n.getNotificationSubtype()))) {
                return ResponseInfo.createErrorResponse("objectNotFoundMsg");
            }
            from(n, mc);
            String target = master instanceof EContactModel ? master.getKey()
                    : master instanceof EPostPhotoModel ? ((EPostPhotoModel) master).getContactKey() : null;
            n.addToReservedMap("photoOwner", master == null ? null : master.getOwner());
            n.setReceivers(target == null || target.equals(me.contactKey) ? new LinkedList<>() : new LinkedList<>(List.of(target)));
            n.setStatus(ENotificationModel.STATUS_NEW);
            comment(n, master);
        } else if (o instanceof EChatMessageModel) {
            EChatMessageModel m = (EChatMessageModel) o;
            m.setFromContactKey(me.contactKey);
            m.setFromUsername(me.email);
            m.setFromFullName(mc.getName().trim());
            m.setFromNickname(mc.readNickname());
            m.setFromImageUrl(mc.getThumbnailOrImage());
            ELocationEventModel event = store.get(m.getEventKey(), ELocationEventModel.class);
            EContactModel to = store.get(m.getToContactKey(), EContactModel.class);
            if (event == null && to == null) {
                return ResponseInfo.createErrorResponse("objectNotFoundMsg");
            }
            if (to != null && (store.follow(me.contactKey).bannedBy(to.getKey())
                    || list(store.stats(to.getKey()).getBlockedUsers()).contains(me.contactKey))) {
                return ResponseInfo.createErrorResponse("userBlockedMsg");
            }
            EChatRoomModel room = room(me, to == null ? null : to.getKey(), event);
            if (to != null) {
                m.setToUsername(to.getOwner());
                m.setToFullName(to.getName().trim());
                m.setToNickname(to.readNickname());
            }
            m.addToReservedMap(EChatMessageModel.RESERVED_DATA_FIELD_CHATROOM, room.getKey());
            room.setLastMessage(BackendStore.copy(m));
            room.setReadBy(new LinkedList<>(List.of(me.email)));
        }
        store.put(o);
        if (o instanceof EStarRatingModel) {
            rate(((EStarRatingModel) o).getAttachedKey());
        } else if (o instanceof EPostPhotoModel) {
            ELevelStatsModel level = userStats(me.contactKey).getCurrentLevelStats();
            if (level != null && level.getRewardPost() > 0) {
                credit(me, level.getRewardPost(), "postReward");
            }
            if (((EPostPhotoModel) o).checkIfOutfit()) {
                outfit(me, (EPostPhotoModel) o);
            }
        } else if (o instanceof EChatMessageModel) {
            pushChat(me, (EChatMessageModel) o);
        } else if (o instanceof ENotificationModel) {
            pushNotification((ENotificationModel) o);
        }
        checkLevel(me);
        ResponseInfo r = ResponseInfo.createSuccessResponse();
        r.setMessage(ResponseInfo.INSERT_SUCCESSFUL);
        r.setEntityKey(o.getKey());
        return r;
    }

    /**
     * A comment counts in the stats of the post, outfit or profile it is on; a reply marks its
     * parent comment as having replies.
     */
    private void comment(ENotificationModel n, ObjectModel master) {
        if (!"Comment".equals(n.getNotificationSubtype()) && !"ProfileComment".equals(n.getNotificationSubtype())) {
            return;
        }
        ENotificationModel parent = store.get(n.getSlaveKey(), ENotificationModel.class);
        if (parent != null && !parent.hasStatus("HasReply")) {
            parent.addStatus("HasReply");
        }
        if (master instanceof EPostPhotoModel) {
            EPostPhotoModel post = (EPostPhotoModel) master;
            post.setStats(post.getStats() == null ? new EPostPhotoStatsModel() : post.getStats());
            post.getStats().addComment(BackendStore.copy(n));
        } else if (master instanceof EOutfitModel) {
            ((EOutfitModel) master).getStats().addComment(BackendStore.copy(n));
        } else if (master instanceof EContactModel) {
            store.stats(master.getKey()).addComment(BackendStore.copy(n));
        }
    }

    /**
     * Pushes a stored chat message, as the messaging service reads it, to the devices of those it
     * reaches: the addressee of a private message, or all registered to an event's room but the
     * sender.
     */
    private void pushChat(BackendStore.User me, EChatMessageModel m) {
        EChatRoomModel room = store.get(m.getReservedDataMap().get(EChatMessageModel.RESERVED_DATA_FIELD_CHATROOM), EChatRoomModel.class);
        Map<String, String> data = new HashMap<>();
        data.put("type", m.getEventKey() == null ? "chatMsgPrivate" : "chatMsgPublic");
        data.put("chatRoom", room.getKey());
        data.put("value", m.getMessage());
        data.put("initiator", me.email);
        data.put("initiatorCKey", me.contactKey);
        data.put("initiatorName", m.getFromFullName());
        data.put("initiatorNickname", m.getFromNickname());
        data.put("initiatorImageURL", m.getFromImageUrl());
        data.put("postEventKey", m.getEventKey());
        data.put("postEventName", m.getEventName());
        data.values().removeIf(Objects::isNull);
        List<String> to = m.getEventKey() == null ? List.of(m.getToContactKey()) : list(room.getRegistered());
        to.stream().filter(k -> !k.equals(me.contactKey)).map(store::userByContact).filter(Objects::nonNull)
                .forEach(u -> push.accept(u.email, data));
    }

    /** Stores the outfit that a post marked as one makes: its name, picture and tagged items. */
    private void outfit(BackendStore.User me, EPostPhotoModel post) {
        EOutfitModel outfit = new EOutfitModel();
        outfit.setKey(store.newKey(EOutfitModel.class));
        outfit.setOwner(me.email);
        outfit.setCreationTime(post.getCreationTime());
        outfit.setContactKey(me.contactKey);
        outfit.setName(post.getCustomDataMap().get(EPostPhotoModel.CUSTOM_DATA_FIELD_OUTFIT_NAME));
        outfit.setImageLink(post.getImageLink());
        outfit.setThumbImageLink(post.getThumbImageLink());
        outfit.setWidth(post.getWidth());
        outfit.setHeight(post.getHeight());
        outfit.setItems(post.getPhotoItems());
        outfit.setStats(new EClosetItemStatsModel());
        store.put(outfit);
    }

    /** Sets the average of a place's or event's star ratings on it; an event's also rate its place. */
    private void rate(String key) {
        ObjectModel target = store.get(key);
        double avg = (target instanceof ELocationModel ? placeRatings(key) : where(EStarRatingModel.class, r -> Objects.equals(key, r.getAttachedKey())))
                .stream().mapToDouble(EStarRatingModel::getValue).average().orElse(0);
        if (target instanceof ELocationModel) {
            ((ELocationModel) target).setRating(avg);
        } else if (target instanceof ELocationEventModel) {
            ((ELocationEventModel) target).setRating(avg);
            if (store.get(((ELocationEventModel) target).getLocationKey(), ELocationModel.class) != null) {
                rate(((ELocationEventModel) target).getLocationKey());
            }
        }
    }

    /** The ratings of a place: its own and those of its events (the app rates places through their events). */
    private List<EStarRatingModel> placeRatings(String placeKey) {
        List<String> events = where(ELocationEventModel.class, e -> Objects.equals(placeKey, e.getLocationKey())).stream()
                .map(ObjectModel::getKey).collect(Collectors.toList());
        return sorted(where(EStarRatingModel.class, r -> Objects.equals(placeKey, r.getAttachedKey()) || events.contains(r.getAttachedKey())), NEWEST);
    }

    /** Places an event at its place: the place's name, city, country and position. */
    private static void at(ELocationEventModel e, ELocationModel place) {
        if (place != null) {
            e.setLocationName(place.getName());
            e.setCity(place.getCity());
            e.setCountry(place.getCountry());
            e.setLatitude(place.getLatitude());
            e.setLongitude(place.getLongitude());
            e.setRadius(place.getRadius());
        }
    }

    /**
     * Changes the user's RC credits by amount and records the transaction as their notification
     * (type Transaction, subtype Income or Outgoing, reserved "currentBalance").
     */
    void credit(BackendStore.User u, double amount, String title) {
        u.balance += amount;
        ENotificationModel n = new ENotificationModel();
        n.setKey(store.newKey(ENotificationModel.class));
        n.setCreationTime(new Date());
        n.setOwner(u.email);
        n.setNotificationType("Transaction");
        n.setNotificationSubtype(amount >= 0 ? "Income" : "Outgoing");
        n.setValue(Math.abs(amount));
        n.setValueType("RCC");
        n.setMessage(title);
        n.setReceivers(new LinkedList<>(List.of(u.contactKey)));
        n.addToReservedMap("currentBalance", "" + u.balance);
        n.setStatus(ENotificationModel.STATUS_DONE);
        store.put(n);
        pushNotification(n);
    }

    /**
     * Stores a notification for a contact, from the sender, of type Activity with the given
     * subtype and action, about the object masterKey.
     */
    ENotificationModel notify(String toContactKey, EContactModel sender, String subtype, String action, String masterKey, String message) {
        ENotificationModel n = new ENotificationModel();
        n.setKey(store.newKey(ENotificationModel.class));
        n.setCreationTime(new Date());
        n.setOwner(sender.getOwner());
        n.setNotificationType("Activity");
        n.setNotificationSubtype(subtype);
        n.setAction(action);
        n.setMasterKey(masterKey);
        n.setMessage(message);
        n.setReceivers(new LinkedList<>(List.of(toContactKey)));
        n.setStatus(ENotificationModel.STATUS_NEW);
        from(n, sender);
        store.put(n);
        pushNotification(n);
        return n;
    }

    /**
     * Pushes a stored notification, as the messaging service reads it (its columns under their
     * stored names, its sender as the initiator, its reserved data), to its receivers' devices.
     */
    private void pushNotification(ENotificationModel n) {
        Map<String, String> data = new HashMap<>(n.getReservedDataMap());
        data.put("type", "notification");
        data.put("entityKey", n.getKey());
        data.put(ENotificationModel.FIELD_NOTIFICATION_TYPE, n.getNotificationType());
        data.put(ENotificationModel.FIELD_NOTIFICATION_SUBTYPE, n.getNotificationSubtype());
        data.put(ENotificationModel.FIELD_ACTION, n.getAction());
        data.put(ENotificationModel.FIELD_MESSAGE, n.getMessage());
        data.put(ENotificationModel.FIELD_MASTER_KEY, n.getMasterKey());
        data.put(ENotificationModel.FIELD_SLAVE_KEY, n.getSlaveKey());
        data.put(ENotificationModel.FIELD_VALUE, n.getValue() == null ? null : "" + n.getValue());
        data.put(ENotificationModel.FIELD_VALUE_TYPE, n.getValueType());
        data.put("statuses", n.getStatuses() == null ? null : String.join("|", n.getStatuses()));
        data.put("initiator", n.getOwner());
        data.put("initiatorCKey", data.get("frCKey"));
        data.put("initiatorName", data.get("fromFullName"));
        data.put("initiatorNickname", data.get("fromNickanme"));
        data.values().removeIf(Objects::isNull);
        for (String to : list(n.getReceivers())) {
            BackendStore.User u = store.userByContact(to);
            if (u != null) {
                Map<String, String> toData = new HashMap<>(data);
                toData.put("toCKey", to);
                push.accept(u.email, toData);
            }
        }
    }

    /**
     * Tells a user of the level that their stats reach, once it differs from the last one they
     * were told of: an Account notification (Promotion or Demotion) whose content is the level's
     * page.
     */
    private void checkLevel(BackendStore.User u) {
        EUserStatsModel told = store.stats(u.contactKey);
        ELevelStatsModel now = userStats(u.contactKey).getCurrentLevelStats();
        if (now == null || now.getLevel() == told.getCurrentLevel()) {
            return;
        }
        int level = now.getLevel();
        ENotificationModel n = new ENotificationModel();
        n.setKey(store.newKey(ENotificationModel.class));
        n.setCreationTime(new Date());
        n.setOwner(u.email);
        n.setNotificationType("Account");
        n.setNotificationSubtype(level > told.getCurrentLevel() ? "Promotion" : "Demotion");
        n.setValue((double) level);
        n.setAdditionalData("<html><body><h1>" + now.getName() + "</h1><p>Each post earns "
                + java.math.BigDecimal.valueOf(now.getRewardPost()).stripTrailingZeros().toPlainString() + " RCC.</p></body></html>");
        n.setReceivers(new LinkedList<>(List.of(u.contactKey)));
        n.setStatus(ENotificationModel.STATUS_NEW);
        told.setCurrentLevel(level);
        store.put(n);
        pushNotification(n);
    }

    /** Writes the sender's names and picture into a notification, as the notification rows read them. */
    static void from(ENotificationModel n, EContactModel sender) {
        n.addToReservedMap("fromFullName", sender.getName().trim());
        n.addToReservedMap("fromNickanme", sender.readNickname());
        n.addToReservedMap("frImLink", sender.getThumbnailOrImage());
        n.addToReservedMap("frCKey", sender.getKey());
        n.setSlaveVisualId(sender.getKey());
    }

    /**
     * Replaces an object the user owns (or the user's own contact), keeping its key, owner,
     * creation time and the server-kept lists (starred, saved, going, ratings).
     */
    ResponseInfo update(BackendStore.User me, ObjectModel o) {
        ObjectModel old = store.get(o.getKey());
        if (old == null || old.getClass() != o.getClass()) {
            return ResponseInfo.createErrorResponse(ResponseInfo.UPDATE_NOT_SUCCESSFUL);
        }
        if (!me.email.equals(old.getOwner()) && !editableGroup(me, old)) {
            return ResponseInfo.createErrorResponse("notAllowed");
        }
        o.setOwner(old.getOwner());
        o.setCreationTime(old.getCreationTime());
        o.setUpdateTime(new Date());
        o.setStarredBy(old.getStarredBy());
        if (o instanceof EPhotoItemModel) {
            ((EPhotoItemModel) o).setSavedBy(((EPhotoItemModel) old).getSavedBy());
            ((EPhotoItemModel) o).setContactKey(((EPhotoItemModel) old).getContactKey());
        } else if (o instanceof ELocationEventModel) {
            ((ELocationEventModel) o).setGoing(((ELocationEventModel) old).getGoing());
            ((ELocationEventModel) o).setInterested(((ELocationEventModel) old).getInterested());
        } else if (o instanceof EPostPhotoModel) {
            ((EPostPhotoModel) o).setStats(((EPostPhotoModel) old).getStats());
            ((EPostPhotoModel) o).setContactKey(((EPostPhotoModel) old).getContactKey());
            ((EPostPhotoModel) o).setFlags(((EPostPhotoModel) old).getFlags());
        } else if (o instanceof EContactModel) {
            ((EContactModel) o).setPassword(null);
            o.setReservedDataMap(old.getReservedDataMap());
            ((EContactModel) o).setContactCategorization(((EContactModel) old).getContactCategorization());
        }
        store.put(o);
        checkLevel(me);
        ResponseInfo r = ResponseInfo.createSuccessResponse();
        r.setMessage(ResponseInfo.UPDATE_SUCCESSFUL);
        r.setEntityKey(o.getKey());
        return r;
    }

    /** A contact group may also be edited by its members (they add and remove people). */
    private static boolean editableGroup(BackendStore.User me, ObjectModel old) {
        return old instanceof EContactGroupModel && list(((EContactGroupModel) old).getContactKeys()).contains(me.contactKey);
    }

    /** Deletes the listed objects the user owns; nothing is deleted if one of them is not theirs. */
    ResponseInfo delete(BackendStore.User me, List<String> classAndKeys) {
        List<String> keys = classAndKeys.isEmpty() ? List.of() : classAndKeys.subList(1, classAndKeys.size());
        for (String k : keys) {
            ObjectModel o = store.get(k);
            if (o == null || !me.email.equals(o.getOwner())) {
                return ResponseInfo.createErrorResponse(ResponseInfo.DELETE_NOT_SUCCESSFUL);
            }
        }
        keys.forEach(store.objects::remove);
        checkLevel(me);
        ResponseInfo r = ResponseInfo.createSuccessResponse();
        r.setMessage(ResponseInfo.DELETE_SUCCESSFUL);
        return r;
    }

    /** Adds the user to, or removes them from, the object's starredBy list. */
    ResponseInfo setStarred(BackendStore.User me, ObjectModel starred) {
        ObjectModel o = store.get(starred.getKey());
        if (o == null) {
            return ResponseInfo.createErrorResponse("objectNotFoundMsg");
        }
        List<String> by = list(o.getStarredBy());
        by.remove(me.email);
        if (starred.isStarred()) {
            by.add(me.email);
        }
        o.setStarredBy(by);
        EClosetItemStatsModel likes = o instanceof EPhotoItemModel ? ((EPhotoItemModel) o).getStats()
                : o instanceof EOutfitModel ? ((EOutfitModel) o).getStats() : null;
        if (likes != null && starred.isStarred()) {
            likes.addLike(me.contactKey, me.email);
        } else if (likes != null) {
            likes.removeLike(me.contactKey, me.email);
        }
        ResponseInfo r = ResponseInfo.createSuccessResponse();
        r.setEntityKey(o.getKey());
        return r;
    }

    /**
     * Saves the preferences of the user's profile: its custom data, language and theme. Those that
     * other users' screens read from the user's contact (shop, profile comments, nickname, currency)
     * are copied onto the contact.
     */
    ResponseInfo saveUserPrefs(BackendStore.User me, EUserProfileModel given) {
        EUserProfileModel p = store.profile(me);
        p.setCustomDataMap(given.getCustomDataMap());
        for (String k : List.of("pref_showShop", "pref_enableProfileComments", "pref_useNickname", EContactModel.CUSTOM_DATA_FIELD_VIEW_CURRENCY)) {
            if (given.getCustomDataMap().containsKey(k)) {
                store.contact(me).addToCustomMap(k, given.getCustomDataMap().get(k));
            }
        }
        p.setPrefferedLanguage(given.getPrefferedLanguage());
        p.setTheme(given.getTheme());
        p.setUpdateTime(new Date());
        return ResponseInfo.createSuccessResponse();
    }
}
