/*
 * Part of the stand-in backend (see RedCarpetBackend): the named actions the app sends through
 * IDatastoreEndpoint.executeAction, each reading or changing the stored state.
 */
package app.drabevia.redcarpet.backend;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.EGeoPointModel;
import biz.talrenor.platform.generic.shared.ParserUtils;
import biz.talrenor.platform.generic.shared.SessionExpiredException;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EChatRoomModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.ELocationModel;
import biz.talrenor.platform.generic.shared.entities.ENotificationModel;
import biz.talrenor.platform.generic.shared.entities.EOrderModel;
import biz.talrenor.platform.generic.shared.entities.EPhotoItemModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoStatsModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;
import biz.talrenor.redcarpet.shared.ECoverTemplateModel;
import biz.talrenor.redcarpet.shared.EOutfitModel;
import biz.talrenor.redcarpet.shared.RCManifestModel;

import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static app.drabevia.redcarpet.backend.BackendStore.list;

/**
 * executeAction: one method per action name. Each answers an ActionResponse whose ResponseInfo
 * has status 1 (done) or 2 with a message key the app looks up (e.g. "insufficientFunds").
 */
final class BackendActions {
    private final BackendStore store;
    private final BackendDatastore ds;

    BackendActions(BackendStore store, BackendDatastore ds) {
        this.store = store;
        this.ds = ds;
    }

    private static ActionResponse ok() {
        return ActionResponse.createSuccessResponse();
    }

    private static ActionResponse ok(Map<String, String> params) {
        ActionResponse r = ActionResponse.createSuccessResponse();
        r.setParams(params);
        return r;
    }

    private static ActionResponse error(String message) {
        return ActionResponse.createErrorResponse(message);
    }

    /** Runs an action; me is null without a live session, which only the two reads allow. */
    ActionResponse execute(BackendStore.User me, ActionRequest r) {
        Map<String, String> p = r.getParams() == null ? new HashMap<>() : r.getParams();
        String action = Utils.createNotNullString(r.getAction());
        if (action.equals("readSettings")) {
            return ok(new HashMap<>(store.settings));
        } else if (action.equals("readTranslation")) {
            Map<String, String> t = store.translations.get(Utils.createNotNullString(p.get("language")));
            return ok(new HashMap<>(t != null ? t : store.translations.get("en")));
        }
        if (me == null) {
            throw new SessionExpiredException("Session expired");
        }
        String key = p.get("keyParam");
        String contactKey = p.get("contactkey");
        boolean value = ParserUtils.toBoolean(p.get("value"), false);
        EContactModel mc = store.contact(me);
        EUserStatsModel stats = store.stats(me.contactKey);
        switch (action) {
            case "updateProfileData": return updateProfileData(me, r.getData());
            case "followUser": return followUser(me, mc, store.get(contactKey, EContactModel.class), p.get("value"));
            case "followResponse": return followResponse(me, store.get(key, ENotificationModel.class), p.get("value"));
            case "removeFollower": {
                EContactModel c = store.get(contactKey, EContactModel.class);
                if (c == null || !store.follow(me.contactKey).hasFollower(contactKey)) {
                    return error("objectNotFoundMsg");
                }
                store.follow(me.contactKey).removeFollower(contactKey);
                store.follow(contactKey).unfollow(me.contactKey);
                return ok();
            }
            case "blockUser": {
                if (store.get(contactKey, EContactModel.class) == null || contactKey.equals(me.contactKey)) {
                    return error("objectNotFoundMsg");
                }
                stats.setBlockedUsers(toggle(stats.getBlockedUsers(), contactKey, value));
                EUserStatsModel theirs = store.stats(contactKey);
                theirs.setBlockedBy(toggle(theirs.getBlockedBy(), me.contactKey, value));
                if (value) {
                    unfollowBoth(me.contactKey, contactKey);
                }
                return ok();
            }
            case "banUser": {
                if (store.get(contactKey, EContactModel.class) == null) {
                    return error("objectNotFoundMsg");
                }
                EFollowDataModel theirs = store.follow(contactKey);
                if (value) {
                    theirs.receiveBan(me.contactKey);
                } else {
                    theirs.removeBan(me.contactKey);
                }
                return ok();
            }
            case "ratePost": return ratePost(me, mc, store.get(key, EPostPhotoModel.class), p);
            case "sharePost": {
                EPostPhotoModel post = store.get(key, EPostPhotoModel.class);
                if (post == null || "private".equals(post.getSharedType())) {
                    return error("objectNotFoundMsg");
                }
                EPostPhotoModel shared = BackendStore.copy(post);
                shared.setKey(store.newKey(EPostPhotoModel.class));
                shared.setBec(null);
                shared.setOwner(me.email);
                shared.setCreationTime(new Date());
                shared.setOriginalEntityKey(post.getKey());
                shared.setSharedByContactKey(me.contactKey);
                shared.setSharedByContact(ds.view(me, mc));
                shared.setSharedByDate(shared.getCreationTime());
                shared.setStats(new EPostPhotoStatsModel());
                shared.setStarredBy(null);
                store.put(shared);
                return ok();
            }
            case "hidePost":
                if (store.get(key, EPostPhotoModel.class) == null) {
                    return error("objectNotFoundMsg");
                }
                toggle(BackendStore.saved(stats, "hiddenPosts"), key, value);
                return ok();
            case "hidePosts":
                stats.setHideFeedFrom(toggle(stats.getHideFeedFrom(), contactKey, value));
                return ok();
            case "removeTag": {
                EPostPhotoModel post = store.get(key, EPostPhotoModel.class);
                if (post == null || post.getTaggedProfilesKeys() == null || !post.getTaggedProfilesKeys().containsValue(me.contactKey)) {
                    return error("objectNotFoundMsg");
                }
                post.getTaggedProfilesKeys().values().removeIf(me.contactKey::equals);
                if (post.getTaggedProfiles() != null) {
                    post.getTaggedProfiles().values().removeIf(c -> me.contactKey.equals(c.getKey()));
                }
                return ok();
            }
            case "changeAppropriateStatus": return changeAppropriateStatus(me, store.get(key, EPostPhotoModel.class), p);
            case "giveFeedbackOnPost": {
                EPostPhotoModel post = store.get(key, EPostPhotoModel.class);
                if (post == null || Utils.isEmpty(p.get("value"))) {
                    return error("invalidId");
                }
                for (String flag : p.get("value").split(";")) {
                    if (!flag.trim().isEmpty()) {
                        post.addFlag(flag.trim());
                    }
                }
                post.setReportCount((post.getReportCount() == null ? 0 : post.getReportCount()) + 1);
                EPostPhotoStatsModel ps = post.getStats() == null ? new EPostPhotoStatsModel() : post.getStats();
                HashMap<String, String> reported = ps.getReportedBy() == null ? new HashMap<>() : ps.getReportedBy();
                reported.put(me.email, Utils.createNotNullString(p.get("descr")));
                ps.setReportedBy(reported);
                post.setStats(ps);
                return ok();
            }
            case "buyCover": return buy(me, store.get(key, ECoverTemplateModel.class));
            case "buyManifest": return buy(me, store.get(key, RCManifestModel.class));
            case "useCover": {
                ECoverTemplateModel cover = store.get(key, ECoverTemplateModel.class);
                if (cover == null) {
                    return error("objectNotFoundMsg");
                }
                if (!ds.owns(me, cover)) {
                    return error("itemNotBought");
                }
                mc.addToCustomMap("coverID", cover.getKey());
                List<String> recent = list(stats.getRecentlyUsedCovers());
                recent.remove(cover.getKey());
                recent.add(0, cover.getKey());
                stats.setRecentlyUsedCovers(recent);
                return coverPhoto(me, mc, p);
            }
            case "updateCoverPhotoLinks":
                return me.contactKey.equals(contactKey) ? coverPhoto(me, mc, p) : error("notAllowed");
            case "balanceOperation": return transfer(me, mc, p);
            case "checkProductAvailability": {
                EPhotoItemModel item = store.get(key, EPhotoItemModel.class);
                if (item == null) {
                    return error("objectNotFoundMsg");
                }
                return item.isInStock() ? ok() : error("productOutOfStockMsg");
            }
            case "finalizeOrder": return finalizeOrder(me, r.getData(), p);
            case "updateClosetItemSavedStatus": {
                ObjectModel saved = store.get(key);
                if (saved instanceof EPhotoItemModel) {
                    ((EPhotoItemModel) saved).setSavedBy(toggle(((EPhotoItemModel) saved).getSavedBy(), me.email, value));
                } else if (saved instanceof EOutfitModel) {
                    ((EOutfitModel) saved).setSavedBy(toggle(((EOutfitModel) saved).getSavedBy(), me.email, value));
                } else {
                    return error("objectNotFoundMsg");
                }
                return ok();
            }
            case "chatRegistration": {
                ELocationEventModel event = store.get(key, ELocationEventModel.class);
                if (event != null) {
                    EChatRoomModel room = ds.room(me, null, event);
                    room.setRegistered(toggle(room.getRegistered(), me.contactKey, value));
                } else if (store.get(key, EContactModel.class) == null) {
                    return error("objectNotFoundMsg");
                }
                return ok();
            }
            case "updateUserStatus":
                mc.addToCustomMap("chatStatus", Utils.createNotNullString(p.get("status")));
                return ok();
            case "markNotifAsRead": {
                ENotificationModel n = store.get(key, ENotificationModel.class);
                if (n == null || !list(n.getReceivers()).contains(me.contactKey)) {
                    return error("objectNotFoundMsg");
                }
                if (!n.hasStatus(ENotificationModel.STATUS_READ)) {
                    n.addStatus(ENotificationModel.STATUS_READ);
                }
                return ok();
            }
            case "markChatRoomAsRead": {
                EChatRoomModel room = store.get(key, EChatRoomModel.class);
                if (room == null) {
                    return error("objectNotFoundMsg");
                }
                room.addReadBy(me.email);
                return ok();
            }
            case "setUserEventInterest": {
                ELocationEventModel event = store.get(key, ELocationEventModel.class);
                if (event == null) {
                    return error("objectNotFoundMsg");
                }
                String type = Utils.createNotNullString(p.get("type"));
                event.setGoing(toggle(event.getGoing(), me.email, type.equals("going")));
                event.setInterested(toggle(event.getInterested(), me.email, type.equals("interested")));
                return ok();
            }
            case "pingLocation":
            case "pingServer":
                return ping(me, mc, stats, p, action.equals("pingLocation"));
            case "sendAppStatus":
                mc.addToReservedMap(EContactModel.RESERVED_DATA_FIELD_APP_VERSION, p.get("appVersionParam"));
                mc.addToReservedMap(EContactModel.RESERVED_DATA_FIELD_DEVICE, p.get("device"));
                mc.addToReservedMap(EContactModel.RESERVED_DATA_FIELD_OS_VERSION, p.get("osVersion"));
                mc.addToReservedMap(EContactModel.RESERVED_DATA_FIELD_LAST_ACTIVITY, "" + System.currentTimeMillis());
                return ok();
            case "validateEmail":
                if (!me.contactKey.equals(contactKey) || Utils.isEmpty(mc.readEmail())) {
                    return error("notAllowed");
                }
                // No mail leaves this stand-in: the request is recorded, the address stays unvalidated.
                mc.addToReservedMap("emailValidationRequested", "" + System.currentTimeMillis());
                return ok();
            case "validatePhone": {
                if (!me.contactKey.equals(contactKey) || Utils.isEmpty(p.get("value"))) {
                    return error("notAllowed");
                }
                mc.updatePhoneNumber(p.get("value"));
                EAddressModel phone = EAddressModel.getAddressByType(mc.getAddressList(), EAddressModel.TYPE_PHONE).get(0);
                if (!phone.containsDetail(EAddressModel.DETAIL_VALIDATED)) {
                    phone.addDetail(EAddressModel.DETAIL_VALIDATED);
                }
                mc.updateAddressesStringList();
                return ok();
            }
            case "inviteContact": {
                String email = Utils.createNotNullString(p.get("email")).trim().toLowerCase();
                if (!email.contains("@")) {
                    return error("invalidEmail");
                }
                List<String> invited = BackendStore.saved(stats, "invited");
                if (!invited.contains(email)) {
                    invited.add(email);
                }
                return ok();
            }
            case "syncUserPrivateContacts": return syncContacts(me, r.getData());
            case "getDriveHtmlContent": {
                String html = store.templates.get(key + "-" + p.get("language"));
                html = html != null ? html : store.templates.get(key);
                return html == null ? error("templateNotFound") : ok(Map.of("value", html));
            }
            case "suspendAccount":
                if (!me.contactKey.equals(key)) {
                    return error("notAllowed");
                }
                mc.addToReservedMap(EContactModel.RESERVED_DATA_FIELD_SUSPENDED, "true");
                return ok();
            default:
                return error("unknownAction");
        }
    }

    /** Adds or removes an element (no duplicates) and returns the list, made when null. */
    private static List<String> toggle(List<String> l, String element, boolean add) {
        List<String> result = list(l);
        result.remove(element);
        if (add && element != null) {
            result.add(element);
        }
        return result;
    }

    private void unfollowBoth(String a, String b) {
        store.follow(a).unfollow(b);
        store.follow(a).removeFollower(b);
        store.follow(b).unfollow(a);
        store.follow(b).removeFollower(a);
    }

    /** Copies the user's data from the contact the app sends, keeping what only the server sets. */
    private ActionResponse updateProfileData(BackendStore.User me, List<ObjectModel> data) {
        if (Utils.isListEmpty(data) || !(data.get(0) instanceof EContactModel)) {
            return error("invalidData");
        }
        EContactModel c = (EContactModel) data.get(0);
        c.setKey(me.contactKey);
        ActionResponse r = new ActionResponse();
        r.setResponseInfo(ds.update(me, c));
        store.profile(me).setFullName(c.getName().trim());
        return r;
    }

    /**
     * value follow: a public contact is followed at once, a private one gets a follow request
     * (a notification it answers with followResponse); cancel withdraws the request; unfollow.
     */
    private ActionResponse followUser(BackendStore.User me, EContactModel mc, EContactModel target, String value) {
        if (target == null || target.getKey().equals(me.contactKey)) {
            return error("objectNotFoundMsg");
        }
        String t = target.getKey();
        EFollowDataModel mine = store.follow(me.contactKey);
        EFollowDataModel theirs = store.follow(t);
        if ("follow".equals(value)) {
            if (list(store.stats(t).getBlockedUsers()).contains(me.contactKey)) {
                return error("userBlockedMsg");
            }
            if ("private".equals(target.getSharedType())) {
                if (!mine.isRequesting(t) && !mine.follows(t)) {
                    mine.sendRequest(t);
                    theirs.addRequest(me.contactKey);
                    ds.notify(t, mc, "Follow", "Request", me.contactKey, null);
                }
            } else {
                mine.follow(t);
                theirs.addFollower(me.contactKey);
                ds.notify(t, mc, "Follow", "Follow", me.contactKey, mc.readNickname() + " follows you");
            }
        } else if ("cancel".equals(value)) {
            mine.cancelRequest(t);
            theirs.declineRequest(me.contactKey);
            store.objects.values().removeIf(o -> o instanceof ENotificationModel && isRequest((ENotificationModel) o, me.contactKey, t));
        } else if ("unfollow".equals(value)) {
            mine.unfollow(t);
            theirs.removeFollower(me.contactKey);
        } else {
            return error("invalidData");
        }
        return ok();
    }

    private static boolean isRequest(ENotificationModel n, String from, String to) {
        return "Follow".equals(n.getNotificationSubtype()) && "Request".equals(n.getAction())
                && from.equals(n.getMasterKey()) && list(n.getReceivers()).contains(to);
    }

    /** Answers a follow request notification with Approved or Declined. */
    private ActionResponse followResponse(BackendStore.User me, ENotificationModel n, String value) {
        if (n == null || !isRequest(n, Utils.createNotNullString(n.getMasterKey()), me.contactKey)) {
            return error("objectNotFoundMsg");
        }
        if (!ENotificationModel.STATUS_NEW.equals(n.readStatus())) {
            return error("requestAlreadyAnswered");
        }
        String requester = n.getMasterKey();
        if (ENotificationModel.STATUS_APPROVED.equals(value)) {
            store.follow(requester).follow(me.contactKey);
            store.follow(me.contactKey).addFollower(requester);
        } else if (ENotificationModel.STATUS_DECLINED.equals(value)) {
            store.follow(requester).cancelRequest(me.contactKey);
            store.follow(me.contactKey).declineRequest(requester);
        } else {
            return error("invalidData");
        }
        n.setStatus(value);
        n.addStatus(ENotificationModel.STATUS_READ);
        return ok();
    }

    /** One star rating per user and post: quality and category, averaged into the post's rating. */
    private ActionResponse ratePost(BackendStore.User me, EContactModel mc, EPostPhotoModel post, Map<String, String> p) {
        if (post == null) {
            return error("objectNotFoundMsg");
        }
        EPostPhotoStatsModel s = post.getStats() == null ? new EPostPhotoStatsModel() : post.getStats();
        if (list(s.getRatedBy()).contains(me.email)) {
            return error("alreadyRated");
        }
        s.addRating(me.email, ParserUtils.toDouble(p.get("quality"), 0), ParserUtils.toDouble(p.get("category"), 0), 0, 0);
        post.setStats(s);
        post.setRating((s.getAverageQualityRating() + s.getAverageCategoryRating()) / 2);
        if (!me.contactKey.equals(post.getContactKey()) && post.getContactKey() != null) {
            ds.notify(post.getContactKey(), mc, "Photos", "Rating", post.getKey(), null);
        }
        return ok();
    }

    /**
     * Admin only. value true marks the post appropriate for the public wall; false records the
     * reasons (noPeople, noTags, advertising, inappropriateOther, notSpotlight) and keeps it off.
     */
    private ActionResponse changeAppropriateStatus(BackendStore.User me, EPostPhotoModel post, Map<String, String> p) {
        if (!store.profile(me).isAdmin() && !store.profile(me).isSuperAdmin()) {
            return error("notAllowed");
        }
        if (post == null) {
            return error("objectNotFoundMsg");
        }
        if (ParserUtils.toBoolean(p.get("value"), false)) {
            post.markAsAppropriate();
        } else {
            post.markAsInappropriate();
            post.updatePublicAppropriateStatus(!ParserUtils.toBoolean(p.get("noTags"), false), !ParserUtils.toBoolean(p.get("noPeople"), false),
                    ParserUtils.toBoolean(p.get("advertising"), false), ParserUtils.toBoolean(p.get("inappropriateOther"), false));
            if (ParserUtils.toBoolean(p.get("notSpotlight"), false)) {
                post.addFlag(EPostPhotoModel.FLAG_NOT_SPOTLIGHT);
                post.removeFlag(EPostPhotoModel.FLAG_SPOTLIGHT);
            }
        }
        return ok();
    }

    /** Buys a cover or manifest with RC credits; too small a balance answers "insufficientFunds". */
    private ActionResponse buy(BackendStore.User me, ObjectModel item) {
        if (item == null) {
            return error("objectNotFoundMsg");
        }
        EUserStatsModel s = store.stats(me.contactKey);
        boolean cover = item instanceof ECoverTemplateModel;
        if (!ds.owns(me, item)) {
            double price = cover ? ((ECoverTemplateModel) item).getPrice() : ((RCManifestModel) item).getPrice();
            if (me.balance < price) {
                return error("insufficientFunds");
            }
            ds.credit(me, -price, cover ? "coverBought" : "manifestBought");
        }
        if (cover) {
            s.setBoughtCovers(toggle(s.getBoughtCovers(), item.getKey(), true));
        } else {
            s.setBoughtManifests(toggle(s.getBoughtManifests(), item.getKey(), true));
        }
        return ok();
    }

    /** Sets the contact's cover photo links; share=true also posts the photo to the wall. */
    private ActionResponse coverPhoto(BackendStore.User me, EContactModel mc, Map<String, String> p) {
        mc.addToCustomMap("coverPhotoImageLink", p.get("coverPhotoImageLink"));
        mc.addToCustomMap("coverPhotoThumbLink", p.get("coverPhotoThumbLink"));
        if (ParserUtils.toBoolean(p.get("share"), false) && !Utils.isEmpty(p.get("coverPhotoImageLink"))) {
            EPostPhotoModel post = new EPostPhotoModel();
            post.setImageLink(p.get("coverPhotoImageLink"));
            post.setThumbImageLink(p.get("coverPhotoThumbLink"));
            post.setCategory("cover");
            post.setSharedType(mc.getSharedType());
            ds.insert(me, post);
        }
        return ok();
    }

    /** Sends RC credits to the user named by nickname or email. */
    private ActionResponse transfer(BackendStore.User me, EContactModel mc, Map<String, String> p) {
        double amount = ParserUtils.toDouble(p.get("amount"), 0);
        String name = Utils.createNotNullString(p.get("userName"));
        BackendStore.User to = store.users.values().stream().filter(u -> u.email.equalsIgnoreCase(name)
                || name.equals(store.contact(u).readNickname())).findFirst().orElse(null);
        if (to == null || to == me) {
            return error("userNotFoundMsg");
        }
        if (amount <= 0) {
            return error("invalidAmount");
        }
        if (me.balance < amount) {
            return error("insufficientFunds");
        }
        String title = Utils.createNotNullString(p.get("title"));
        ds.credit(me, -amount, title);
        ds.credit(to, amount, title);
        return ok();
    }

    /**
     * Prices the cart from the stored items (all must be in stock) and keeps it as a pending
     * order; payment happens elsewhere, so the order is not paid here.
     */
    private ActionResponse finalizeOrder(BackendStore.User me, List<ObjectModel> data, Map<String, String> p) {
        if (Utils.isListEmpty(data)) {
            return error("emptyCart");
        }
        double amount = 0;
        String currency = null;
        List<String> items = new LinkedList<>();
        for (ObjectModel o : data) {
            // A cart entry is a copy of the product, keyed "<product>_index<n>"; closetItemKey names the product.
            String product = ((EPhotoItemModel) o).getClosetItemKey();
            EPhotoItemModel item = store.get(product != null ? product : o.getKey(), EPhotoItemModel.class);
            if (item == null || !item.isInStock()) {
                return error("productOutOfStockMsg");
            }
            int quantity = Math.max(1, ((EPhotoItemModel) o).getQuantity());
            amount += item.getPrice() * quantity;
            currency = currency == null ? item.getPriceCurrency() : currency;
            items.add(item.getKey() + ":" + quantity);
        }
        EOrderModel order = store.get(p.get("order"), EOrderModel.class);
        if (order == null || !me.email.equals(order.getOwner())) {
            order = new EOrderModel();
            order.setKey(store.newKey(EOrderModel.class));
            order.setOwner(me.email);
            order.setCreationTime(new Date());
            order.setContactKey(me.contactKey);
            store.put(order);
        }
        double shipping = ParserUtils.toDouble(store.settings.get("shippingCost"), 0);
        order.setAddress(p.get("address"));
        order.setCurrency(currency);
        order.setInvoiceValue("" + (amount + shipping));
        order.addToCustomMap("items", String.join(",", items));
        order.setStatus(ENotificationModel.STATUS_PENDING);
        Map<String, String> answer = new HashMap<>();
        answer.put("order", order.getKey());
        answer.put("amount", "" + amount);
        answer.put("shipping", "" + shipping);
        answer.put("currency", Utils.createNotNullString(currency));
        answer.put("maxDiscount", "" + me.balance);
        answer.put("pricePerRCC", Utils.createNotNullString(store.settings.get("rccPricePerUnit")));
        return ok(answer);
    }

    /**
     * Records the user's position; pingLocation also checks in at a place within its radius (or
     * 100 m), which counts toward the level requirements.
     */
    private ActionResponse ping(BackendStore.User me, EContactModel mc, EUserStatsModel s, Map<String, String> p, boolean checkIn) {
        mc.addToReservedMap(EContactModel.RESERVED_DATA_FIELD_LAST_ACTIVITY, "" + System.currentTimeMillis());
        if (p.get("lat") == null || p.get("long") == null) {
            return checkIn ? error("invalidData") : ok();
        }
        double lat = ParserUtils.toDouble(p.get("lat")), lng = ParserUtils.toDouble(p.get("long"));
        mc.setLatitude(lat);
        mc.setLongitude(lng);
        s.setLastLocation(new EGeoPointModel(lat, lng));
        if (checkIn) {
            for (ELocationModel place : store.all(ELocationModel.class)) {
                double radius = place.getRadius() > 0 ? place.getRadius() : 100;
                if (BackendDatastore.meters(lat, lng, place.getLatitude(), place.getLongitude()) <= radius) {
                    HashMap<String, EGeoPointModel> visited = s.getLocations() == null ? new HashMap<>() : new HashMap<>(s.getLocations());
                    visited.put(place.getKey(), new EGeoPointModel(lat, lng));
                    s.setLocations(visited);
                    s.setLocationsNo(visited.size());
                    s.setLastLocationKey(place.getKey());
                }
            }
        }
        return ok();
    }

    /** Keeps the phone contacts the user uploaded, as private contacts of theirs (one per email). */
    private ActionResponse syncContacts(BackendStore.User me, List<ObjectModel> data) {
        int count = 0;
        for (ObjectModel o : data == null ? List.<ObjectModel>of() : data) {
            if (!(o instanceof EContactModel) || Utils.isEmpty(((EContactModel) o).readEmail())) {
                continue;
            }
            EContactModel c = (EContactModel) o;
            String email = c.readEmail().trim().toLowerCase();
            store.objects.values().removeIf(x -> x instanceof EContactModel && me.email.equals(x.getOwner())
                    && "private".equals(((EContactModel) x).getContactCategorization()) && email.equalsIgnoreCase(((EContactModel) x).readEmail()));
            c.setKey(store.newKey(EContactModel.class));
            c.setOwner(me.email);
            c.setCreationTime(new Date());
            c.setPassword(null);
            c.setContactCategorization("private");
            c.setSharedType("private");
            // the phone sends address objects; what is stored and answered is their string form
            c.updateAddressesStringList();
            store.put(c);
            count++;
        }
        return ok(Map.of("count", "" + count));
    }
}
