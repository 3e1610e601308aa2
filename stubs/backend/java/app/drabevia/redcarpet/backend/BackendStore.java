/*
 * Part of the stand-in backend (see RedCarpetBackend): the in-memory data of the replacement
 * server, seeded from backend-seed.json.
 */
package app.drabevia.redcarpet.backend;

import app.drabevia.platform.generic.server.core.advanced.api.gson.ApiProtocolManager;

import biz.talrenor.platform.generic.shared.SessionExpiredException;
import biz.talrenor.platform.generic.shared.entities.EAddressModel;
import biz.talrenor.platform.generic.shared.entities.EContactModel;
import biz.talrenor.platform.generic.shared.entities.EFollowDataModel;
import biz.talrenor.platform.generic.shared.entities.ELevelStatsModel;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EUserProfileModel;
import biz.talrenor.platform.generic.shared.entities.EUserStatsModel;
import biz.talrenor.platform.generic.shared.entities.ESettingModel;
import biz.talrenor.platform.generic.shared.entities.ObjectModel;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Users, sessions, stored objects, settings, translations, templates and uploaded files. Every
 * object the app reads or writes lives in {@link #objects} under its key; a user's contact,
 * profile, stats and follow data are such objects too.
 */
final class BackendStore {
    /** The protocol's own plain gson: the same field rules and date format the app uses. */
    static final Gson GSON = ApiProtocolManager.initSimpleGsonInstance();

    /** One signed-up person: login data, credits and push devices, plus the keys of their objects. */
    /** The email of the user that guests act as; the app knows them by it. */
    static final String GUEST = "guest";

    static final class User {
        String email;
        String passwordHash;
        String contactKey;
        String profileKey;
        /** RC credits; changed only by transfers and purchases. */
        double balance;
        final Set<String> devices = new LinkedHashSet<>();
    }

    /** An uploaded file with its MIME type. */
    static final class StoredFile {
        final byte[] data;
        final String mimeType;

        StoredFile(byte[] data, String mimeType) {
            this.data = data;
            this.mimeType = mimeType;
        }
    }

    final Map<String, ObjectModel> objects = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    final HashMap<String, String> settings = new HashMap<>();
    final Map<String, Map<String, String>> translations;
    final Map<String, String> templates;
    final List<ELevelStatsModel> levels;
    final Map<String, StoredFile> files = new HashMap<>();
    private long counter;

    /**
     * Reads the seed file; "${base}" in any text is replaced by the server's base URL.
     */
    BackendStore(String baseUrl) {
        JsonObject seed;
        try (InputStream in = BackendStore.class.getResourceAsStream("/backend-seed.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("${base}", baseUrl);
            seed = GSON.fromJson(text, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read backend-seed.json", e);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("settings").entrySet()) {
            JsonElement v = e.getValue();
            settings.put(e.getKey(), v.isJsonArray()
                    ? ESettingModel.createListStringValue(GSON.fromJson(v, new TypeToken<List<String>>() { }.getType()))
                    : v.getAsString());
        }
        translations = GSON.fromJson(seed.get("translations"), new TypeToken<Map<String, Map<String, String>>>() { }.getType());
        templates = GSON.fromJson(seed.get("templates"), new TypeToken<Map<String, String>>() { }.getType());
        levels = GSON.fromJson(seed.get("levels"), new TypeToken<List<ELevelStatsModel>>() { }.getType());
        Map<String, String> pages = GSON.fromJson(seed.get("files"), new TypeToken<Map<String, String>>() { }.getType());
        pages.forEach((name, html) -> files.put(name, new StoredFile(html.getBytes(StandardCharsets.UTF_8), "text/html")));
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("objects").entrySet()) {
            Class<? extends ObjectModel> type = classOf(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject json = item.getAsJsonObject();
                // Event times are given relative to the start of the run.
                Date start = shiftedNow(json.remove("startInHours"));
                Date end = shiftedNow(json.remove("endInHours"));
                ObjectModel o = GSON.fromJson(json, type);
                if (start != null) {
                    ((ELocationEventModel) o).setStartDate(start);
                    ((ELocationEventModel) o).setEndDate(end);
                }
                if (o.getKey() == null) {
                    o.setKey(newKey(type));
                }
                o.setCreationTime(new Date());
                put(o);
            }
        }
    }

    private static Date shiftedNow(JsonElement hours) {
        return hours == null ? null : new Date(System.currentTimeMillis() + (long) (hours.getAsDouble() * 3600_000L));
    }

    @SuppressWarnings("unchecked")
    static Class<? extends ObjectModel> classOf(String name) {
        try {
            Class<?> c = Class.forName(name);
            if (!ObjectModel.class.isAssignableFrom(c)) {
                throw new IllegalArgumentException("Not an entity class: " + name);
            }
            return (Class<? extends ObjectModel>) c;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unknown entity class: " + name);
        }
    }

    /** A new key such as "postphoto;12", from the class name without its E/RC prefix and Model suffix. */
    synchronized String newKey(Class<?> type) {
        return type.getSimpleName().replaceFirst("^(E|RC)", "").replace("Model", "").toLowerCase() + ";" + (++counter);
    }

    void put(ObjectModel o) {
        objects.put(o.getKey(), o);
    }

    ObjectModel get(String key) {
        return key == null ? null : objects.get(key);
    }

    /** The stored object under key when it has exactly the given class, else null. */
    <T extends ObjectModel> T get(String key, Class<T> type) {
        ObjectModel o = get(key);
        return o != null && o.getClass() == type ? type.cast(o) : null;
    }

    /** The stored objects of exactly the given class, in insertion order. */
    <T extends ObjectModel> List<T> all(Class<T> type) {
        return objects.values().stream().filter(o -> o.getClass() == type).map(type::cast).collect(Collectors.toList());
    }

    /** The stored objects with the given keys, in the order of the keys; missing keys are skipped. */
    <T extends ObjectModel> List<T> byKeys(List<String> keys, Class<T> type) {
        List<T> result = new ArrayList<>();
        if (keys != null) {
            for (String k : keys) {
                T o = get(k, type);
                if (o != null) {
                    result.add(o);
                }
            }
        }
        return result;
    }

    /** A deep copy through the protocol's gson, so answers never share state with the store. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T o) {
        return o == null ? null : (T) GSON.fromJson(GSON.toJson(o), o.getClass());
    }

    // ---------------------------------------------------------------- users and sessions

    User user(String email) {
        return email == null ? null : users.get(email.trim().toLowerCase());
    }

    User userByContact(String contactKey) {
        return users.values().stream().filter(u -> u.contactKey.equals(contactKey)).findFirst().orElse(null);
    }

    /**
     * The user of a session; an unknown session is refused as expired, and so is a missing one
     * unless guests are let in (setting guestAccessEnabled), who then act as the user "guest".
     */
    User session(String sessionId) {
        if (sessionId == null && Boolean.parseBoolean(settings.get("guestAccessEnabled"))) {
            User guest = user(GUEST);
            if (guest == null) {
                guest = createUser(GUEST, null, null);
                contact(guest).setContactCategorization(GUEST);
            }
            return guest;
        }
        User u = sessionId == null ? null : user(sessions.get(sessionId));
        if (u == null) {
            throw new SessionExpiredException("Session expired");
        }
        return u;
    }

    /** Opens a session for the user under the id the client chose, or a new one. */
    String openSession(User u, String chosenId) {
        String id = chosenId != null ? chosenId : UUID.randomUUID().toString();
        sessions.put(id, u.email);
        return id;
    }

    /**
     * Creates a user with their contact, profile, stats and follow data. The contact is public,
     * an app user, named after the part of the email before "@" unless a contact is given.
     */
    User createUser(String email, String password, EContactModel given) {
        User u = new User();
        u.email = email.trim().toLowerCase();
        u.passwordHash = password == null ? null : hash(u.email, password);
        // A place's own account: the seed gives its contact the owner's email, who signs in as it.
        EContactModel own = given != null ? null : all(EContactModel.class).stream().filter(x -> u.email.equals(x.getOwner())).findFirst().orElse(null);
        EContactModel c = given != null ? given : own != null ? own : new EContactModel();
        c.setPassword(null);
        c.setKey(own != null ? own.getKey() : newKey(EContactModel.class));
        String nick = u.email.contains("@") ? u.email.substring(0, u.email.indexOf('@')) : u.email;
        if (c.getFirstName() == null) {
            c.setFirstName(nick);
            c.setLastName("");
        }
        c.addressStringToObject();
        c.updateEmail(u.email);
        c.updateNickName(nick);
        c.addToReservedMap(EContactModel.RESERVED_DATA_FIELD_USERNAME, u.email);
        c.setContactCategorization(own != null ? own.getContactCategorization() : "user");
        c.setSharedType("public");
        c.setOwner(u.email);
        c.setCreationTime(new Date());
        put(c);
        EUserProfileModel p = new EUserProfileModel();
        p.setKey(newKey(EUserProfileModel.class));
        p.setEmail(u.email);
        p.setUserName(u.email);
        p.setContactKey(c.getKey());
        p.setFullName(c.getName().trim());
        p.setRegistered(true);
        p.setOwner(u.email);
        p.setCreationTime(new Date());
        put(p);
        u.contactKey = c.getKey();
        u.profileKey = p.getKey();
        users.put(u.email, u);
        return u;
    }

    static String hash(String email, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((email + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    EContactModel contact(User u) {
        return get(u.contactKey, EContactModel.class);
    }

    EUserProfileModel profile(User u) {
        return get(u.profileKey, EUserProfileModel.class);
    }

    /** The stats object of a contact (bought items, blocks, hidden posts), made on first use. */
    EUserStatsModel stats(String contactKey) {
        EUserStatsModel s = get("stats;" + contactKey, EUserStatsModel.class);
        if (s == null) {
            s = new EUserStatsModel();
            s.setKey("stats;" + contactKey);
            s.setContactKey(contactKey);
            User u = userByContact(contactKey);
            s.setUserName(u == null ? null : u.email);
            s.setCreationTime(new Date());
            put(s);
        }
        return s;
    }

    /** The follow data of a contact, made on first use. */
    EFollowDataModel follow(String contactKey) {
        EFollowDataModel f = get("follow;" + contactKey, EFollowDataModel.class);
        if (f == null) {
            f = new EFollowDataModel();
            f.setKey("follow;" + contactKey);
            f.setContactKey(contactKey);
            f.setCreationTime(new Date());
            put(f);
        }
        return f;
    }

    /** The list itself, or a new empty one for null (callers set a new list back on the object). */
    static List<String> list(List<String> l) {
        return l == null ? new LinkedList<>() : l;
    }

    /** A named key list kept in a stats object's savedKeys (e.g. "hiddenPosts", "invited"). */
    static List<String> saved(EUserStatsModel s, String name) {
        if (s.getSavedKeys() == null) {
            s.setSavedKeys(new HashMap<>());
        }
        return s.getSavedKeys().computeIfAbsent(name, k -> new LinkedList<>());
    }

    /** Reads the validated flag of a contact's first address of a type (email or phone). */
    static boolean validated(EContactModel c, String type) {
        c.addressStringToObject();
        List<EAddressModel> l = EAddressModel.getAddressByType(c.getAddressList(), type);
        return l != null && !l.isEmpty() && l.get(0).containsDetail(EAddressModel.DETAIL_VALIDATED);
    }
}
