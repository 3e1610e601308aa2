/*
 * Holds shared constants: image aspect ratios, sponsorship and subscription level names,
 * preference keys, image and entity type names, names of startup parameters, suggestion reference
 * types, contact categories and fixed lists of brand and clothing category names. Everything is
 * static and there are no methods, so each value is matched by exact, case-sensitive string or
 * number comparison wherever it is read. RCSuggestionConvertor reads the cover, manifest, brand
 * and product suggestion types to pick model classes.
 */
package biz.talrenor.redcarpet.shared;

public class RedCarpetBaseConstants {

    /**
     * Posts use a 4:5 width-to-height ratio, so a 1080-pixel-wide image is 1350 pixels high (1080
     * * 5 / 4).
     */
    public static final float POST_RATIO_HEIGHT = 5.0f;
    public static final float POST_RATIO_WIDTH = 4.0f;

    /**
     * Video posts are square, so height equals width.
     */
    public static final float POST_VIDEO_RATIO_HEIGHT = 1.0f;
    public static final float POST_VIDEO_RATIO_WIDTH = 1.0f;

    /**
     * Event images are 3:2 width to height: 900 wide means 600 high.
     */
    public static final float ADD_EVENT_RATIO_HEIGHT = 2.0f;
    public static final float ADD_EVENT_RATIO_WIDTH = 3.0f;

    /**
     * News posts share the 3:2 ratio of event images.
     */
    public static final float NEWS_POST_RATIO_HEIGHT = 2.0f;
    public static final float NEWS_POST_RATIO_WIDTH = 3.0f;

    /**
     * "Basic" and "VIP" are also the values of SUBSCRIPTION_BASIC and SUBSCRIPTION_VIP, so a
     * stored string alone does not tell which of the two sets it came from.
     */
    public static final String SPONSORED_NONE = "None";
    public static final String SPONSORED_BASIC = "Basic";
    public static final String SPONSORED_MEMBER = "Member";
    public static final String SPONSORED_SILVER = "Silver";
    public static final String SPONSORED_GOLD = "Gold";
    public static final String SPONSORED_VIP = "VIP";
    public static final String SPONSORED_BRONZE = "Bronze";

    /**
     * Subscription level names, matched by exact string with capitalised first letter.
     */
    public static final String SUBSCRIPTION_BASIC = "Basic";
    public static final String SUBSCRIPTION_VIP = "VIP";
    public static final String SUBSCRIPTION_RED = "Red";
    public static final String SUBSCRIPTION_YELLOW = "Yellow";
    public static final String SUBSCRIPTION_WHITE = "White";
    public static final String SUBSCRIPTION_BLUE = "Blue";

    public static final String REQUEST_FORMAT = "json";

    /**
     * Account source names, stored in lower case.
     */
    public static final String ACCOUNT_INSTAGRAM = "instagram";
    public static final String ACCOUNT_REDCARPET = "redcarpet";

    public static final String MODULE_ID_TIPS = "RedCarpetTips";
    public static final String MODULE_ID_TRANSLATE = "RedCarpetTranslate";

    /**
     * Most preference keys carry the "pref_" prefix, but PREF_FIRST_TIME_SHOW_WALKTHROUGH and the
     * two rate-app keys do not, so filtering keys by that prefix misses them.
     */
    public static final String PREF_AUTO_PLAY_VIDEOS = "pref_autoPlayVideos";
    public static final String PREF_ENABLE_PROFILE_COMMENTS = "pref_enableProfileComments";
    public static final String PREF_MORE_MENU_ORDER = "pref_moreMenuOrder";
    public static final String PREF_USE_NICKNAME_INSTEAD_OF_NAME = "pref_useNickname";
    public static final String PREF_NAME_SHOW_SHOP = "pref_showShop";
    public static final String PREF_FIRST_TIME_SHOW_WALKTHROUGH = "firstTimeShowWalkthrough";
    public static final String PREF_NAME_AUTO_POST_COVER_FRAME_CHANGE = "pref_autoPostCoverFrameChange";
    public static final String PREF_NAME_AUTO_POST_PROFILE_PHOTO_CHANGE = "pref_autoPostProfilePhotoChange";
    /**
     * The key strings end in "2" while the constant names do not, so searching for the literal by
     * constant name fails.
     */
    public static final String PREF_RATE_APP_USER_DONE = "rateAppUserDone2";
    public static final String PREF_RATE_APP_REMIND_TIME = "rateAppRemindTime2";
    public static final String PREF_NAME_DISPLAY_TAGS_ON_VIEW = "pref_displayTagsOnView";
    public static final String PREF_NAME_DISPLAY_TAGS_ON_VIEW_PROFILE = "pref_displayTagsOnViewProfile";
    public static final String PREF_NAME_DISPLAY_TAGS_ON_VIEW_WALL = "pref_displayTagsOnViewWall";
    public static final String PREF_NAME_DISPLAY_TAGS_ON_VIEW_PUBLIC = "pref_displayTagsOnViewPublic";


    /**
     * Image type names, all lower case.
     */
    public final static String IMAGE_TYPE_CLOSET = "closet";
    public static final String IMAGE_TYPE_TICKET = "ticket";
    public static final String IMAGE_TYPE_WALL = "wall";
    public static final String IMAGE_TYPE_VIDEO = "video";
    public static final String IMAGE_TYPE_COVER = "cover";

    public final static String RESERVED_DATA_NAME_ITEM_BOUGHT = "itemBought";

    /**
     * The post entity name is "PostPhoto", not "Post".
     */
    public static final String ENTITY_COMMENT = "Comment";
    public static final String ENTITY_POST = "PostPhoto";

    //Init parameters
    public static final String INIT_PARAM_FORCE_HTTPS = "forceHttps";
    public static final String INIT_PARAM_APP_THEME = "appTheme";

    /**
     * Like the two keys above, this and the following constants hold parameter names, not the
     * settings themselves.
     */
    public static final String INIT_LOGIN_PROVIDERS = "loginProviders";

    /**
     * Search keys: two location names and two index endpoint names.
     */
    public static final String INIT_CLOUDSEARCH_DOMAIN_LOCATION = "cloudSearchLocation";
    public static final String INIT_CLOUDSEARCH_DOMAIN_LOCATION_EVENT = "cloudSearchEvent";
    public static final String INIT_CLOUD_SEARCH_INDEX_ENDPOINT = "cloudSearchIndexEndpoint";
    public static final String INIT_GENERIC_SEARCH_INDEX_ENDPOINT = "genericSearchIndexEndpoint";

    public static final String INIT_WITH_LAMBDA = "lambda";

    public static final String INIT_DATABASE = "database";

    /**
     * INIT_PROXY_TARGET_UTL holds the key "proxyUrl"; the constant name and the key string differ.
     */
    public static final String INIT_DOMAIN_BEC = "domainBec";
    public static final String INIT_DOMAIN_CSS = "domainCss";
    public static final String INIT_DOMAIN_SHORT_ID = "domainShortID";
    public static final String INIT_PROXY_TARGET_UTL = "proxyUrl";
    public static final String INIT_FAV_ICON = "favicon";

    /**
     * Only key names are kept here; the credential and bucket values are not part of this class.
     */
    public static final String INIT_AWS_ACCESS_KEY = "awsAccessKey";
    public static final String INIT_AWS_SECRET_KEY = "awsSecretKey";
    public static final String INIT_AWS_BUCKET = "awsBucket";
    public static final String INIT_AWS_VIDEO_BUCKET = "awsVideoBucket";
    public static final String INIT_AWS_REGION = "awsRegion";

    public static final String INIT_REDIS_SESSION = "redisSession";
    public static final String INIT_JEDIS_PORT = "jedisPort";
    public static final String INIT_JEDIS_ENDPOINT = "jedisEndpoint";

    /**
     * The key string "fcmServiceAccount" differs from the constant name INIT_FIREBASE.
     */
    public static final String INIT_FIREBASE = "fcmServiceAccount";

    /**
     * Cover, Manifest, Brand and Product are mapped to model classes by RCSuggestionConvertor
     * itself; the others here, such as Contact or CaseFile, fall through to its base class lookup.
     */
    public final static String SUGGESTION_CONTACT = "Contact";
    public final static String SUGGESTION_COVER = "Cover";
    public final static String SUGGESTION_BRAND = "Brand";
    public final static String SUGGESTION_PRODUCT = "Product";
    public final static String SUGGESTION_PLACE = "Place";
    public final static String SUGGESTION_MANIFEST = "Manifest";
    public final static String SUGGESTION_TAG = "Tag";
    public final static String SUGGESTION_GROUP = "Group";
    public final static String SUGGESTION_EVENT = "Event";
    public final static String SUGGESTION_CASE_FILE = "CaseFile";

    /**
     * All lower case except CATEGORY_OTHER, which is "Other"; an exact equals check treats "other"
     * as a different value.
     */
    public final static String CATEGORY_APPUSER = "user";
    public final static String CATEGORY_PLACE = "place";
    public final static String CATEGORY_UNCATEGORIZED = "uncategorized";
    public final static String CATEGORY_BRAND = "brand";
    public final static String CATEGORY_RESELLER = "reseller";
    public final static String CATEGORY_LEAD = "lead";
    public final static String CATEGORY_OTHER = "Other";

    /**
     * Same string as SUGGESTION_BRAND, so the two cannot be told apart by value.
     */
    public final static String RATING_TYPE_BRAND = "Brand";

    public static final long MIN_REMAKE_IMAGE_SIZE_KB = 200;

    /**
     * ISO 4217 code for the euro.
     */
    public static final String DEFAULT_CURRENCY = "EUR";
    public static final String VISUAL_API_KEY = "YOUR_API_KEY";

    /**
     * Grouped by first letter but not sorted within groups: "Hugo Boss" sits among the B names and
     * "A.N.A" follows "Albano". Casing is kept as written, for example "kensie" and "ECCO", and
     * equals matching is case-sensitive. Sort a copy before using Arrays.binarySearch on it.
     */
    public static final String[] BRAND_NAMES = new String[] {
            "Adidas", "Armani", "Aldo", "Albano", "A.N.A", "Adrianna Palell", "Adriano Goldschmied", "Alberta Ferretti",
            "Alexander McQueen",
            "Alexander Wang","Alpha Studio","Alternative", "Angara", "Annarita N.", "Ann Taylor", "Anne Klein",
            "Antony Morato", "Arizona","Asos","Aspesi", "Atos Lombardini", "AX Paris","Anita", "Apple", "Aquatalia",
            "Athena", "Avenger", "AllSaints",
            "Bacco Bucci","Baffin","Baggallini","Bates Footwear","BB Dakota","Bed Stu","BedHead","Bigotti",
            "Birkenstock","Blanc Noir","Blank NYC","Bloch","Blondo","Blowfish","Hugo Boss","Brighton",
            "Brixton","Brooks", "Bulova", "Burberry", "Burton",
            "Callaway", "Calvin Klein", "Camel Active", "Camper", "Canali", "Caparros", "Capezio",
            "Carolina", "Carrera", "Carrucci", "Caterpillar","CeCe","Chaco",
            "Chanel","Champion","Chan Luu","Chippewa","Chloe","Chooka", "Cacharel",
            "Clarks","Coach","Converse","Cordani", "Cosatto", "Crocs",
            "Dakine", "Dan Post", "Danner", "Dansko", "DC", "Del Toro", "Delsey", "Deuter", "Diadora",
            "Diesel", "Dingo", "Dolce & Gabbana", "Dolce Vita", "Donna Karan", "Donna Morgan", "Drew",
            "Dunham", "Durango",
            "ECCO", "Ella Moss", "ELSE", "Emporio Armani", "Ermenegildo Zegna", "ESCADA", "Ethika", "Eton", "EVOLV",
            "Fashion Nova", "Faviana", "Fila", "Filson", "Fossil", "Fred Perry",
            "Geox", "Giorgio Armani", "Globe", "Gravati", "Gucci", "GUESS",
            "Haflinger", "Haiku", "Hamilton", "Hammitt", "Hanro", "Hatley", "Hermes", "Hobo", "Hudson", "Hunter",
            "Igor","Iron Age","Isola","Ivanka Trump","Jack Rogers","Jag Jeans","Jambu","Jantzen","Jeremiah",
            "Jimmy Choo","Jockey","Just Cavalli","Justin",
            "K-Swiss","Kaenon","Kamik","Kangol","Kate Spade New York","Katy Perry","KAVU","Keds","Keen","Kelty","KENDALL+KYLIE",
            "Kendra Scott","Kenneth Cole","kensie","Kenzo",
            "La Blanca","La Perla","Lacoste","Lakai","Lanston","Laredo","Letarte","Levi's","Linksoul","Lole",
            "Longines","LG","Lowa","Lucky Brand","Lucy Love","Louis Vuitton","Lysse",
            "M Missoni", "Maaji", "Maggy London", "Magnum", "Manduka", "Marc Fisher","Marc Jacobs", "Marmot", "Massimo Dutti", "Marsell",
            "MCM","Me Too", "Merrell", "Michael Kors", "Mido", "Miseno", "Missoni", "Miu Miu", "Moschino", "Mont Blanc", "Munro",
            "Naot", "Natori", "Naturino", "NAU", "Nautica", "New Balance", "Nike", "Nina", "Nixon", "NYDJ",
            "O'Neill", "Oakley", "Obermeyer", "Oboz", "Onex", "Onzie", "Osiris", "OTBT",
            "Pacsafe", "PACT", "Paige", "Parkland", "Paul Green", "Paul Smith", "Palace", "PEEK", "Perry Ellis", "Persol", "Philipp Plein", "Police",
            "Polo Ralph Lauren", "Prada", "Pretty Polly", "PUMA",
            "Quiksilver", "RADO", "Ralph Lauren", "Ray-Ban", "Razor", "Red Carter", "Reebok", "Reef", "Roan", "Rockport", "Roper", "Roxy", "Ruffwear", "Ryka",
            "Saint Laurent", "Salomon", "Samsonite", "Sanuk", "SCALA", "Scotch&Soda", "Seirus", "SKECHERS", "Skin", "Skin Hop", "SOLE", "SOREL", "Spanx", "Speedo",
            "Sperry", "Spyder", "Supra", "Swarovski", "SWIMS", "Supreme", "Stone Island",
            "Tahari", "Tamaris", "Tart", "Tecnica", "Ted Baker", "Teva", "The North Face", "Think!", "Thorlos", "Thule", "Timex", "Tifosi", "Timberland", "Tissot",
            "Tommy Hilfiger", "Tommy Jeans", "TOMS", "Tribal", "TYR",
            "UGG", "Under Armour",
            "Valentino", "Vans", "Versace", "VISSLA",
            "Wilson",
            "XCVI",
            "YakTrax", "Yosi Samra", "Yummie", "Yves Saint Laurent",
            "Z Zegna", "Zara"};

    /**
     * Already in String natural order, all starting with a capital letter, so Arrays.binarySearch
     * works on this array directly; new entries must keep that order, or the search can miss
     * existing names.
     */
    public static final String[] CATEGORY_NAMES = new String[]{
        "Ankle boots","Arm warmer","Backpack","Belt","Blazer","Blouse","Boots","Bow","Bra",
        "Bracelet","Brooch","Cap","Cardigan","Chemise","Coat","Corset","Cufflinks","Cummerbund",
            "Dress","Dressing gown","Earrings",
        "Face mask","Flat shoes","Fleece","Fur coat","Glasses","Gloves","Gym suit","Handbag",
            "Hat", "Heels", "Hoody",
        "Jacket","Jeans","Jumpsuit","Leather jacket","Leggings", "Mask", "Mouth mask","Muff","Necklace", "Pajamas", "Pants", "Pullover","Purse",
        "Raincoat","Ring","Sandals","Scarf","Shirt","Shoes","Shorts","Skirt","Slacks","Slippers","Sneakers","Socks","Stockings","Suit",
        "Sunglasses","Sweater","Sweatshirt","Swimwear","T-shirt","Tie","Tights","Top","Trench coat","Trousers","Turtleneck",
        "Tuxedo","Umbrella","Underclothes","Underpants","Undershirt","Vest","Wallet","Watch"
    };
}
