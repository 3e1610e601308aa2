/*
 * Uploads a new post's media in a foreground service and then inserts the post through the data
 * store endpoint. onStartCommand reads the post, image path, width, quality and optional video URI
 * from the intent, shows an ongoing silent notification and hands off to uploadVideo. A post whose
 * image link already starts with "http" is inserted directly. Otherwise the video, when a URI is
 * given, is uploaded first and its URL is stored in the post. The image is uploaded next, and its
 * returned links go to insertPost. Progress, errors and the final result all replace one
 * notification under NOTIFICATION_ID, and terminal callbacks end the service with stopSelf.
 */
package app.drabevia.redcarpet.services.background;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.Toast;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCNotifier;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.i18n.RCi18n;

import biz.talrenor.platform.generic.shared.Params;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.Utils;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;

import java.io.File;
import java.io.Serializable;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.FilePath;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.base.EBaseAppContext;
import ro.alvatra.androidlib.base.EUIEventsTrackManager;
import ro.alvatra.androidlib.endpoints.LoadingProgressType;
import ro.alvatra.androidlib.i18n.Ei18n;

public class UploadPostService extends Service {

    /**
     * Hashing a fixed string gives one constant ID, so every notify call here replaces the same
     * notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = "New post".hashCode();
    /**
     * Channel for notifications built with postUpload true, which keep default sound and
     * vibration; all other notifications use the "silent" channel.
     */
    private String channelID = "upload";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // "post" must be an EPostPhotoModel or the cast below throws; width and quality fall back
        // to -1 when missing and are sent on unchanged as upload parameters.
        Serializable extra2 = intent.getSerializableExtra("post");
        String imgPath = intent.getStringExtra("imgPath");
        int w = intent.getIntExtra("imgWidth", -1);
        int q = intent.getIntExtra("imgQuality", -1);
        Uri uri = intent.getParcelableExtra("videoUri");
        String message = Ei18n.CONSTANTS.genericWaitMsg();

        Notification notification = getNotification(message, true, false);
        // Promotes the service with the ongoing wait notification so it keeps running while the
        // asynchronous uploads complete.
        startForeground(NOTIFICATION_ID, notification);
        uploadVideo(uri, imgPath, (EPostPhotoModel) extra2, w, q);
        // START_NOT_STICKY means the system does not recreate the service after killing it, so an
        // interrupted upload is not resumed.
        return Service.START_NOT_STICKY;
    }

    /**
     * Progress updates go to the silent channel; every caller in this file passes false, so an
     * updated notification is no longer ongoing and clears when tapped.
     */
    private void updateNotification(String content, boolean flag) {
        Notification notification = getNotification(content, flag,false);
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Builds the notification whose tap opens RCHomeActivity on the home tab with its parent back
     * stack. flag makes it ongoing and not auto-cancelled, and postUpload picks the sounding
     * "upload" channel over the silent one.
     */
    private Notification getNotification(String content, boolean flag, boolean postUpload) {
        Intent notificationIntent = new Intent(this, RCHomeActivity.class);
        // Using the text as the intent action makes intents with different texts unequal, so each
        // distinct message gets its own PendingIntent even with request code 0.
        notificationIntent.setAction(content);
        notificationIntent.putExtra("menuItemPosition", RCHomeActivity.TAB_HOME);
        notificationIntent.putExtra("tabPosition", 0);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(RCHomeActivity.class);
        stackBuilder.addNextIntentWithParentStack(notificationIntent);

        PendingIntent pendingIntent =
                stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        // Channels exist only from API 26; re-creating an existing channel ID is allowed, so
        // creating it on every build is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(postUpload ? channelID : "silent", postUpload ? "Post Upload" : "Silent", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            if (!postUpload) {
                // Clearing sound and vibration keeps the frequent progress updates quiet.
                notificationChannel.setSound(null, null);
                notificationChannel.setVibrationPattern(null);
            }
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);


        }
        // Priority 2 is the maximum priority and applies on versions before channels, where the
        // channel importance is ignored.
        Notification notification = new NotificationCompat.Builder(this, postUpload ? channelID : "silent")
                .setContentTitle(RCi18n.CONSTANTS.newPost())
                .setTicker(RCi18n.CONSTANTS.newPost()).setContentText(content)
                .setAutoCancel(!flag)
                .setSmallIcon(RCNotifier.getIcon())
                .setContentIntent(pendingIntent).setOngoing(flag).setPriority(2).build();
        return notification;
    }



    private void uploadVideo(Uri uri, String imgPath, EPostPhotoModel post, int w, int q) {
        // A hosted image link skips all uploads; no video URI means an image-only upload;
        // otherwise the video file is uploaded first.
        if (post != null && post.getImageLink() != null && post.getImageLink().startsWith("http")) {
            insertPost(post.getImageLink(), post.getThumbImageLink(), post);
        } else if(uri==null){
            uploadImage(imgPath,post,w,q);
        } else {
            final Params params = new Params();
            NAsyncCallback uploadCallback;
            updateNotification("Uploading video", false);
            uploadCallback = new NAsyncCallback<String>() {
                @Override
                public void onSuccess(String result, String callType) {
                    Log.i(TAG, "Video upload response: " + result);
                    Utils.SimpleMessage sm = new Utils.SimpleMessage(result);
                    // A missing message code counts as a failure just like "error_uploading";
                    // stopSelf is requested before showError, which still posts the error under
                    // the same notification ID.
                    if(sm.getMessageCode() == null || sm.getMessageCode().equals("error_uploading")) {
                        stopForegroundService();
                        showError("Could not uplaod video! Please check your internet connection and try again.");
                    } else {
                        if(sm.getParams().size() == 0) {
                            stopForegroundService();
                            showError("Video upload 0 response params");
                        } else {
                            final String thumbImageLink = sm.getParams().size() > 1 ? sm.getParams().get(1) : null;
                            // The first response param is the uploaded video URL. It goes into the
                            // post's custom map under "videoUrl" before the image upload, so it is
                            // part of the entity inserted at the end.
                            post.addToCustomMap("videoUrl", sm.getParams().get(0));
                            uploadImage(imgPath, post, w, q);
                            updateNotification("Uploading image",false);
                        }

                    }
                }

                @Override
                public void onFailure(Throwable ex, String callType) {
                    super.onFailure(ex, callType);
                    showError(Ei18n.CONSTANTS.genericRequestErrorMessage());
                    stopForegroundService();
                }
            };
            params.put("category", "video");
            String url = getString(R.string.lambdaVideoUrl);
            String path = FilePath.getPath(this, uri);
            // When FilePath.getPath gives no path, the URI's own path is used as the file
            // location.
            if(path == null && uri!=null) {

                path = uri.getPath();
            }
            EAndroidUtils.uploadVideoDataWithAlert(this, url, params, new File(path) ,uploadCallback);

        }
    }

    /**
     * Uploads the image with a 500-pixel thumbnail width and category "wall". For example, w=1080
     * and q=80 send size "1080" and quality "80", and missing extras send "-1" for both.
     */
    private void uploadImage(String imgPath, EPostPhotoModel post, int w, int q) {
        if (post != null && post.getImageLink() != null && post.getImageLink().startsWith("http")) {
            insertPost(post.getImageLink(), post.getThumbImageLink(), post);
        } else {
            final Params params = new Params("thumbWidth", "500");
            NAsyncCallback uploadCallback = null;
            uploadCallback = new NAsyncCallback<String>() {
                @Override
                public void onSuccess(String result, String callType) {
                    Log.i(TAG, "Image upload response: " + result);
                    Utils.SimpleMessage sm = new Utils.SimpleMessage(result);
                    // A response with no message code counts as a failure. When the response has
                    // params, the first one is a lookup key for a localized error message.
                    if(sm.getMessageCode() == null || sm.getMessageCode().equals("error_uploading")) {
                        stopForegroundService();
                        if(sm.getParams() != null && sm.getParams().size() > 0) {
                            showError(Ei18n.getLookupMessage(sm.getParams().get(0)));
                        } else showError(Ei18n.CONSTANTS.genericRequestErrorMessage());
                    } else {
                        if(sm.getParams().size() == 0) {
                            stopForegroundService();
                            showError("Image upload 0 params");
                        } else {
                            // The second param, when present, is the thumbnail link. For example,
                            // params ["a","b"] call insertPost("a","b", post), and params ["a"]
                            // pass a null thumbnail.
                            final String thumbImageLink = sm.getParams().size() > 1 ? sm.getParams().get(1) : null;
                            insertPost(sm.getParams().get(0), thumbImageLink, post);
                            // Set after insertPost has started its asynchronous insert, so it
                            // shows while the insert runs.
                            updateNotification("Wrapping up",false);
                        }

                    }
                }

                @Override
                public void onFailure(Throwable ex, String callType) {
                    super.onFailure(ex, callType);
                    showError(Ei18n.CONSTANTS.genericRequestErrorMessage());
                    stopForegroundService();
                }
            };
            params.put("category", "wall");
            params.put("size", "" + w);
            params.put("quality", "" + q);
            EAndroidUtils.uploadImageDataWithAlert(this, getString(R.string.lambdaImageUrl), params, imgPath,uploadCallback);
        }
    }

    /**
     * Writes the uploaded links into the post, then inserts it with a modal progress indicator.
     * Both success and failure stop the service. On success the toast and notification text depend
     * on whether the post's custom map holds "goingTo": a share message when it does, the new-post
     * message when it does not.
     */
    private void insertPost(String imageLink, String thumbImageLink, EPostPhotoModel post) {
        post.setImageLink(imageLink);
        post.setThumbImageLink(thumbImageLink);
        EBaseAppContext.getDSEndpoint(this).insertEntity(post, LoadingProgressType.MODAL_PROGRESS, new NAsyncCallback<ResponseInfo>() {

            @Override
            public void onSuccess(ResponseInfo result, String callType) {
                // Only status 1 counts as success; a null result or any other status goes to the
                // error branch.
                boolean success = result != null && result.getStatus() == 1;
                stopForegroundService();
                if (success) {
                    Log.i(TAG, "Inserted RC post by service!");
                    EUIEventsTrackManager.getInstance().track("newPostAdded");
                    String messageBody;
                    if(post.getCustomDataMap().get("goingTo")==null) {
                        showMessage(RCi18n.CONSTANTS.newPost());
                        messageBody = RCi18n.CONSTANTS.postUploadedMsg();
                    } else {
                        showMessage(RCi18n.CONSTANTS.shareSuccessfulMsg());
                        messageBody = RCi18n.CONSTANTS.shareSuccessfulMsg();
                    }

                    // postUpload true puts the success on the sounding "upload" channel,
                    // auto-cancelled and not ongoing.
                    Notification notification = getNotification(messageBody, false, true);


                    NotificationManager mNotificationManager = (NotificationManager)
                            getSystemService(Context.NOTIFICATION_SERVICE);
                    mNotificationManager.notify(NOTIFICATION_ID, notification);
                } else {
                    // The server message is turned into localized text; a null result yields null,
                    // which showError can replace with its default text.
                    String message = result != null ? Ei18n.getLookupMessage(result.getMessage()) : null;
                    showError(message);
                }
            }

            @Override
            public void onFailure(Throwable ex, String callType) {
                super.onFailure(ex, callType);
                showError(Ei18n.CONSTANTS.genericRequestErrorMessage());
                stopForegroundService();
            }
        });
    }


    /**
     * Shows the error both as a long toast and as the notification under NOTIFICATION_ID, on the
     * sounding "upload" channel. When Utils.isEmpty accepts the text, a generic upload failure
     * message is used instead.
     */
    private void showError(String s) {
        if(Utils.isEmpty(s)) {
            s = "Could not upload image! Please check your internet connection and try again.";
        }
        Toast toast = Toast.makeText(this, s,Toast.LENGTH_LONG);
        toast.show();
        Notification notification = getNotification(s, false, true);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Fire the notification
        mNotificationManager.notify(NOTIFICATION_ID, notification);
    }

    /**
     * Toast only; the success notification is posted separately by insertPost.
     */
    private void showMessage(String m) {
        Toast toast = Toast.makeText(this, m,Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * Stopping is done through stopSelf alone; the notification under NOTIFICATION_ID is not
     * cancelled here.
     */
    private void stopForegroundService() {
        stopSelf();
    }


}
