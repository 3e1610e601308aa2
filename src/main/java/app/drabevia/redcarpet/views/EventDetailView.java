/*
 * Shows one location event and lets the current user react to it. The constructor looks up the
 * widgets and wires the handlers: the location name and the inline map open other screens, and the
 * rating widget opens a star dialog whose OK button goes through insertRating. Two toggles for
 * going and interested exclude each other and each sends a setUserEventInterest action. updateView
 * fills every widget from getObject() and marks the toggles from the event's email lists, with
 * their listeners detached. showShareOnWall turns the displayed event image into a JPEG file and
 * hands it to UploadPostService as a shared-event post.
 */
package app.drabevia.redcarpet.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.drabevia.redcarpet.R;
import app.drabevia.redcarpet.RCUtils;
import app.drabevia.redcarpet.i18n.RCi18n;
import app.drabevia.redcarpet.services.background.UploadPostService;

import biz.talrenor.platform.generic.shared.ActionRequest;
import biz.talrenor.platform.generic.shared.ActionResponse;
import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.ResponseInfo;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;
import biz.talrenor.platform.generic.shared.entities.EPostPhotoModel;
import biz.talrenor.platform.generic.shared.entities.EStarRatingModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import ro.alvatra.androidlib.EAndroidUtils;
import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.EImageUtils;
import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.EBaseAppContext;

public class EventDetailView
        extends RCBaseObjectLinearView<ELocationEventModel> {

    private TextView usersCountText;
    private HighlightsGalleryView hgView;
    private ImageView eventImage;
    private TextView eventDateMonth;
    private TextView eventDateDay;
    private TextView eventDescription;
    private TextView eventTitle;
    private TextView eventSubtitle;
    private TextView eventTimeframe;
    private TextView eventLocationName;
    private ImageView eventIcon;

    private RCRatingView ratingWidget;
    private ToggleButton toggleGoing;
    private ToggleButton toggleIntersted;

    /**
     * These formats are static and shared by every instance; formatDay and formatMonth give the
     * date badge, for example "07" and "Mar".
     */
    private final static DateFormat formatDay = new SimpleDateFormat("dd");
    private final static DateFormat formatMonth = new SimpleDateFormat("MMM");
    /**
     * formatHour is used when start and end fall on the same day, and formatDayHour when they span
     * days; both are public.
     */
    public final static DateFormat formatHour = new SimpleDateFormat("HH:mm");
    public final static DateFormat formatDayHour = new SimpleDateFormat("HH:mm, MMM dd");

    /**
     * Each listener's code detaches and then reattaches the other listener, so both fields must be
     * set before either toggle can fire; the constructor registers them only after both exist.
     */
    final CompoundButton.OnCheckedChangeListener interestedListener;
    final CompoundButton.OnCheckedChangeListener goingListener;

    private ImageView inlineStaticMapImage;

    /**
     * The event passed in is captured by the click and toggle handlers below, while updateView
     * reads the model through getObject().
     */
    public EventDetailView(final Activity context, final ELocationEventModel event) {
        super(context, event);

        hgView = (HighlightsGalleryView) findViewById(R.id.locationHighlights);
        usersCountText = (TextView) findViewById(R.id.usersCountText);
        eventImage = (ImageView) findViewById(R.id.eventImage);
        eventDateMonth = (TextView) findViewById(R.id.eventDateMonth);
        eventDateDay = (TextView) findViewById(R.id.eventDateDay);
        eventDescription = (TextView) findViewById(R.id.eventDescription);
        eventLocationName = (TextView) findViewById(R.id.eventLocationName);
        eventTitle = (TextView) findViewById(R.id.eventTitle);
        eventSubtitle = (TextView) findViewById(R.id.eventSubtitle);
        eventTimeframe = (TextView) findViewById(R.id.eventTimeframe);
        eventIcon = (ImageView) findViewById(R.id.eventIcon);

        // Tapping the location name opens the location screen for this event's location key.
        eventLocationName.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startLocationViewActivity(EventDetailView.this.getContext(), event.getLocationKey());
            }
        });

        ratingWidget = (RCRatingView) findViewById(R.id.ratingWidget);
        ratingWidget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatingDialog();
            }
        });


        toggleGoing = (ToggleButton) findViewById(R.id.toggleGoing);
        toggleIntersted = (ToggleButton) findViewById(R.id.toggleInterested);
        toggleIntersted.setTextOn(RCi18n.CONSTANTS.interested());
        toggleIntersted.setTextOff(RCi18n.CONSTANTS.interested());
        toggleGoing.setTextOn(RCi18n.CONSTANTS.going());
        toggleGoing.setTextOff(RCi18n.CONSTANTS.going());

        // Checking or unchecking "interested" first clears "going" with its listener detached, so
        // that clearing does not send a second request. The request carries type "interested" when
        // checked and "not_interested" when unchecked.
        interestedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                toggleGoing.setOnCheckedChangeListener(null);
                toggleGoing.setChecked(false);
                toggleGoing.setOnCheckedChangeListener(goingListener);
                ActionRequest request = new ActionRequest("setUserEventInterest");
                request.addParam("keyParam", event.getKey());
                if (isChecked) {
                    request.addParam("type", "interested");
                } else {
                    request.addParam("type", "not_interested");
                }

                EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse response, String message) {
                        // The local lists change only when handleResponseInfo reports success, so
                        // a failed request leaves the model as it was.
                        if (EAndroidUtils.handleResponseInfo(getContext(), response.getResponseInfo())) {
                            if (isChecked) {
                                // addToListIfNeeded's result is stored back, so a missing
                                // interested list can be replaced by the returned one; the going
                                // list is only trimmed in place.
                                event.setInterested(RCUtils.addToListIfNeeded(SessionManager.getUserProfile().getEmail(), event.getInterested()));
                                RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(), event.getGoing());
                            } else {
                                RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(), event.getInterested());
                            }
                            // After the lists change, the updated event is broadcast so other
                            // views holding this entity can refresh.
                            EAndroidUtils.sendEntityUpdateEvent(getContext(), event);
                        }
                    }
                });
            }
        };
        // This mirrors interestedListener: checking "going" clears "interested" without a request.
        // Unchecking "going" sends "not_interested", because the server knows no separate "not
        // going" type.
        goingListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                toggleIntersted.setOnCheckedChangeListener(null);
                toggleIntersted.setChecked(false);
                toggleIntersted.setOnCheckedChangeListener(interestedListener);
                ActionRequest request = new ActionRequest("setUserEventInterest");
                request.addParam("keyParam", event.getKey());
                if (isChecked) {
                    request.addParam("type", "going");
                } else {
                    request.addParam("type", "not_interested");
                }

                EBaseAppContext.getDSEndpoint(getContext()).executeAction(request, new NAsyncCallback<ActionResponse>() {
                    @Override
                    public void onSuccess(ActionResponse response, String message) {
                        if (EAndroidUtils.handleResponseInfo(getContext(), response.getResponseInfo())) {
                            if (isChecked) {
                                event.setGoing(RCUtils.addToListIfNeeded(SessionManager.getUserProfile().getEmail(), event.getGoing()));
                                RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(), event.getInterested());
                            } else {
                                RCUtils.removeFromList(SessionManager.getUserProfile().getEmail(), event.getGoing());
                            }
                            EAndroidUtils.sendEntityUpdateEvent(getContext(), event);
                        }
                    }
                });
            }
        };

        // These listeners are registered before updateView runs, so updateView detaches them while
        // it sets the toggles from the model.
        toggleGoing.setOnCheckedChangeListener(goingListener);
        toggleIntersted.setOnCheckedChangeListener(interestedListener);


        inlineStaticMapImage = (ImageView) findViewById(R.id.inlineStaticMap);
        // Tapping the static map opens the map activity for this event.
        inlineStaticMapImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RCUtils.startMapActivity(EventDetailView.this.getContext(), event);
            }
        });
    }

    @Override
    public void destroyView() {
        super.destroyView();
    }

    /**
     * Returns the bitmap shown in the event image view. showShareOnWall uses it as the source of
     * the shared picture.
     */
    public Bitmap getEventImageBitmap() {
        BitmapDrawable drawable = (BitmapDrawable) eventImage.getDrawable();
        return drawable.getBitmap();
    }

    @Override
    public void updateView() {
        ELocationEventModel object = getObject();
        // With the listeners detached, setting the checked state from the model does not send
        // setUserEventInterest or change the lists.
        toggleGoing.setOnCheckedChangeListener(null);
        toggleIntersted.setOnCheckedChangeListener(null);
        // A toggle is on only when the current user's email is in the matching list; a null list
        // counts as not going or not interested.
        if (object.getGoing() != null && object.getGoing().contains(SessionManager.getUserProfile().getEmail())) {
            toggleGoing.setChecked(true);
        } else {
            toggleGoing.setChecked(false);
        }
        if (object.getInterested() != null && object.getInterested().contains(SessionManager.getUserProfile().getEmail())) {
            toggleIntersted.setChecked(true);
        } else {
            toggleIntersted.setChecked(false);
        }
        toggleGoing.setOnCheckedChangeListener(goingListener);
        toggleIntersted.setOnCheckedChangeListener(interestedListener);

        // A null list counts as zero. For example, 3 emails in going and a null interested list
        // render "3 going - 0 interested", with the numbers colored red.
        String infoText = "<div style='font-size: 12px;'><span style='color: #dd3333'>"
                + (object.getGoing() == null ? 0 : object.getGoing().size()) + "</span> going - <span style='color: #dd3333'>"
                + (object.getInterested() == null ? 0 : object.getInterested().size()) + "</span> interested</div>";


        usersCountText.setText(Html.fromHtml(infoText));

        hgView.setTitle("HIGHLIGHTS");
        List<String> images = object.getDescriptionImages();
        // A null list leaves the gallery links as they were. A list with fewer than three entries
        // passes null for the missing slots, so a single image gives (img, null, null).
        if (images != null) {
            String image1 = images.size() > 0 ? images.get(0) : null;
            String image2 = images.size() > 1 ? images.get(1) : null;
            String image3 = images.size() > 2 ? images.get(2) : null;
            hgView.setImageLinks(image1, image2, image3);
        }
        hgView.updateView();

        EImageUtils.loadImage(getContext(), eventImage, object.getImageLink(), R.mipmap.missing_event);

        EImageUtils.loadImage(getContext(), eventIcon, object.getLogo(), R.mipmap.missing_event);

        String timeFrame;
        // The day and month badge always come from the start date, even for events that span
        // several days.
        String month = formatMonth.format(object.getStartDate());
        String day = formatDay.format(object.getStartDate());
        String timeline;
        // For the same day only the times appear, for example "20:00 - 23:30". Otherwise the date
        // is added, for example "20:00, Mar 07 - 02:00, Mar 08".
        if (EAndroidUtils.isSameDay(object.getStartDate(), object.getEndDate())) {
            timeline = formatHour.format(object.getStartDate());
            timeFrame = formatHour.format(object.getEndDate());
        } else {
            timeline = formatDayHour.format(object.getStartDate());
            timeFrame = formatDayHour.format(object.getEndDate());
        }
        eventTimeframe.setText(timeline + " - " + timeFrame);
        eventTitle.setText(object.getName());
        eventSubtitle.setText(object.getCategory());
        eventLocationName.setText(Html.fromHtml("<b>@ " + object.getCity() + "</b>, <b>" + object.getCountry() + "</b>"
                + " at <b>" + object.getLocationName() + "</b>"));
        eventDescription.setText(object.getDescription());

        eventDateDay.setText(day);
        eventDateMonth.setText(month);

        // The event's rating is cast to float before it is passed to the rating widget.
        ratingWidget.setRating((float) object.getRating(), true);

        // When the event has no stored static map link, a URL is built from its latitude and
        // longitude instead.
        String imageLink = object.getStaticMapLink();
        if (imageLink == null) {
            imageLink = RCUtils.generateStaticMapUrl(getContext(), object.getLatitude(), object.getLongitude());
        }
        EImageUtils.loadImage(getContext(), inlineStaticMapImage, imageLink);
    }

    private void showRatingDialog() {
        // getContext() is cast to Activity to reach its layout inflater, so this view must live in
        // an Activity. The constructor already takes one.
        View ratingLayout = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.dialog_rating, null);
        final RatingBar ratingWidget = (RatingBar) ratingLayout.findViewById(R.id.ratingBar);
        // Math.ceil(1) is 1.0, and "" + 1.0 parses back to 1.0f, so the dialog always opens with
        // one star.
        ratingWidget.setRating(Float.parseFloat("" + Math.ceil(1)));
        ratingWidget.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any change below one star, including clearing it to zero, is pushed back to 1.
                // The value sent on OK is therefore at least 1.
                ratingBar.setRating(rating < 1 ? 1 : rating);
            }
        });
        new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme)
                .setTitle(RCi18n.CONSTANTS.rateEvent())
                .setView(ratingLayout)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The rating is read when OK is pressed, so the last value the bar shows
                        // is the one stored.
                        insertRating(ratingWidget.getRating());
                    }
                }).show();
    }

    /**
     * Builds a star rating tied to this event's key and inserts it through the data endpoint. The
     * callback only reports the response through handleResponseInfo, and nothing in this view
     * changes afterward.
     */
    private void insertRating(float value) {
        EStarRatingModel rating = new EStarRatingModel();
        rating.setAttachedKey(getObject().getKey());
        rating.setValue(value);
        EBaseAppContext.getDSEndpoint(getContext()).insertEntity(rating, null, new NAsyncCallback<ResponseInfo>() {
            @Override
            public void onSuccess(ResponseInfo responseInfo, String tag) {
                EAndroidUtils.handleResponseInfo(getContext(), responseInfo);
            }
        });
    }

    public void showShareOnWall() {
        EDialogUtils.showConfirmationDialog(getContext(), RCi18n.CONSTANTS.shareTo(),
                RCi18n.CONSTANTS.shareConfirmationMsg(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Bitmap bitmap = getEventImageBitmap();
                        // Only portrait images are cropped. The crop keeps a width to height ratio
                        // of 0.8 (4:5) by limiting the height to width / 0.8.
                        if (bitmap.getWidth() < bitmap.getHeight()) {

                            float cropHeight = bitmap.getWidth() / 0.8F;
                            // For example, an 800x1200 bitmap gives a cropHeight of 1000. Since
                            // 1200 is greater than 1000, an 800x1000 bitmap is created and the
                            // original is drawn at the origin, keeping the top 1000 rows. An
                            // 800x900 bitmap is left whole.
                            if (bitmap.getHeight() > cropHeight) {
                                Bitmap newBmp = Bitmap.createBitmap(bitmap.getWidth(), (int) cropHeight, Bitmap.Config.ARGB_8888);
                                Canvas c = new Canvas(newBmp);
                                c.drawBitmap(bitmap, 0F, 0F, null);
                                bitmap = newBmp;

                            }
                        }
                        // Defaults of 1000 pixels width and quality 90 apply when the settings are
                        // absent. These two values go to the resize step and to the upload
                        // service, not to the first compression.
                        int maxWidth = ApplicationContext.getSettingValue("uploadedImagesMaxWidth", 1000);
                        int quality = ApplicationContext.getSettingValue("uploadedImagesQuality", 90);
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        int size = 90;
                        // This first JPEG encoding uses the local value 90 and produces the bytes
                        // written to the temporary file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, size, bytes);
                        File tmpFile;
                        try {
                            tmpFile = File.createTempFile("tempimgeventsharecov", ".jpg");
                            FileOutputStream fo = new FileOutputStream(tmpFile);
                            fo.write(bytes.toByteArray());
                            fo.flush();
                            fo.close();
                            // The size is divided by 1024 to give kilobytes. A file under 200 KB
                            // makes the later resize and upload use quality 100.
                            long fileSize = EImageUtils.getBitmapFileSize(getContext(), tmpFile.getAbsolutePath()) / 1024;
                            if (fileSize < 200) {
                                quality = 100;
                            }
                            String bitmapPath = EImageUtils.resizeBitmapToFile(getContext(), maxWidth, quality, tmpFile.getAbsolutePath(), "tmppostpic");
                            // The temporary file is deleted only when the resize wrote to a
                            // different path. If the same path comes back, that file is what the
                            // service uploads.
                            if (!tmpFile.getAbsolutePath().equals(bitmapPath)) {
                                tmpFile.delete();
                            }
                            // The post records the event's start date, key and name with type
                            // "sharedEvent", and UploadPostService receives it with the image
                            // path, quality and width as extras.
                            EPostPhotoModel postPhotoModel = new EPostPhotoModel();
                            postPhotoModel.setGoingToDate(getObject().getStartDate());
                            postPhotoModel.setEventKey(getObject().getKey());
                            postPhotoModel.setEventName(getObject().getName());
                            postPhotoModel.setType("sharedEvent");
                            Intent i = new Intent(getContext(), UploadPostService.class);
                            i.putExtra("post", postPhotoModel);
                            i.putExtra("imgPath", bitmapPath);
                            i.putExtra("imgQuality", quality);
                            i.putExtra("imgWidth", maxWidth);
                            getContext().startService(i);
                            EAndroidUtils.toast(getContext(), RCi18n.CONSTANTS.sharingInBackground());
                        } catch (IOException e) {
                            e.printStackTrace();
                            EAndroidUtils.showErrorDialogByRole(getContext(), "Could not share event: " + e.getMessage(), null);
                        }


                    }
                });
    }

    /**
     * Names rc_event_view as this view's layout. The ids looked up in the constructor are expected
     * to exist in it.
     */
    @Override
    public int getLayoutInflationId() {
        return R.layout.rc_event_view;
    }
}
