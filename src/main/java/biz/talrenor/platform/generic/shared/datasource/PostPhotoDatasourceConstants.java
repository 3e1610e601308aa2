/*
 * Holds the method keys of the posted photo datasource as compile-time String constants, each the
 * datasource id, then "<>", then a method name. The id here is a fully qualified class name rather
 * than a short name, so the keys are longer than those of the notifications datasource. Several
 * field names differ from the method they select, and some fields share one value.
 */
package biz.talrenor.platform.generic.shared.datasource;

public class PostPhotoDatasourceConstants {
    /**
     * With this id, USER_GALLERY resolves to
     * "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource<>getUserGallery".
     */
    public static final String POSTPHOTO_DATASOURCE_ID = "biz.talrenor.platform.generic.server.core.advanced.datasource.PostPhotoDatasource";

    /**
     * The name says likes, but the selected method is getPostedPhotoWithStars.
     */
    public static final String POSTED_PHOTOS_WITH_LIKES = POSTPHOTO_DATASOURCE_ID + "<>getPostedPhotoWithStars";
    public static final String USER_GALLERY = POSTPHOTO_DATASOURCE_ID + "<>getUserGallery";
    /**
     * USER_POSTS holds the same string as MY_POSTED_PHOTOS, so an equals check cannot tell the two
     * apart; PublicDatasourceConstants.LIST includes this key.
     */
    public static final String USER_POSTS = POSTPHOTO_DATASOURCE_ID + "<>getMyPostedPhoto";
    public static final String USER_OUTFITS = POSTPHOTO_DATASOURCE_ID + "<>getUserOutfits";
    /**
     * ALL_POSTS selects getAllObjectsFromCS, the same string as ALL_POSTED_PHOTOS_CS, while
     * ALL_POSTED_PHOTOS selects getAllObjects.
     */
    public static final String ALL_POSTS = POSTPHOTO_DATASOURCE_ID + "<>getAllObjectsFromCS";
    public static final String PUBLIC_POSTS = POSTPHOTO_DATASOURCE_ID + "<>getPublicPosts";
    public static final String ALL_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getAllObjects";
    public static final String ALL_POSTED_PHOTOS_CS = POSTPHOTO_DATASOURCE_ID + "<>getAllObjectsFromCS";
    public static final String REPORTED_POSTS = POSTPHOTO_DATASOURCE_ID + "<>getReportedPhotos";
    public static final String MY_POSTED_PHOTOS_BY_CATEGORY = POSTPHOTO_DATASOURCE_ID + "<>getMyPostedPhotoByCategory";
    public static final String USER_POSTED_PHOTOS_BY_CATEGORY = POSTPHOTO_DATASOURCE_ID + "<>getUserPostedPhotoByCategory";
    public static final String MY_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getMyPostedPhoto";
    public static final String USER_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getUserPostedPhoto";
    public static final String PUBLIC_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getPublicPostedPhoto";
    public static final String PRIVATE_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getPrivatePostedPhoto";
    public static final String CONTACT_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getContactPostedPhoto";
    public static final String FOLLOWERS_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getFollowersPostedPhoto";
    public static final String BRAND_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getBrandPostedPhoto";
    public static final String TAGGED_POSTS = POSTPHOTO_DATASOURCE_ID + "<>getTaggedPhotos";
    public static final String INAPPROPRIATE_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getInappropriatePhotos";
    public static final String SPOTLIGHT = POSTPHOTO_DATASOURCE_ID + "<>getSpotlightPhotos";
    public static final String NOT_SPOTLIGHT = POSTPHOTO_DATASOURCE_ID + "<>getNotSpotlightPhotos";
    public static final String EVENT_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getEventPostedPhotos";
    public static final String MY_EVENT_POSTED_PHOTO = POSTPHOTO_DATASOURCE_ID + "<>getMyEventPostedPhoto";
    public static final String LOCATION_POSTED_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getLocationPostedPhotos";
    public static final String RC_WALL_PHOTOS = POSTPHOTO_DATASOURCE_ID + "<>getRCWallPhotos";
    /**
     * This key, ending in getPublicPostedPhotoClean, is distinct from both PUBLIC_POSTED_PHOTOS
     * and PUBLIC_POSTS.
     */
    public static final String PUBLIC_POSTED_PHOTOS_CLEAN = POSTPHOTO_DATASOURCE_ID + "<>getPublicPostedPhotoClean";
}
