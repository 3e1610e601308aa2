package ro.alvatra.androidlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.media.ExifInterface;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ImageView;

import biz.talrenor.platform.generic.shared.Utils;

import com.koushikdutta.urlimageviewhelper.UrlImageViewCallback;
import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.RejectedExecutionException;

import ro.alvatra.androidlib.imagecrop.CropImage;

/**
 * Image utils to cut, scale etc.
 */

public class EImageUtils {
    private static final String TAG = "EImageUtils";

    /**
     * Request code that runCropImageActivity passes to startActivityForResult; compare requestCode
     * in onActivityResult against it.
     */
    public static int RUN_CROP_ACTIVITY = 5921;
    /**
     * Request code that showTakeCameraPhoto passes to startActivityForResult.
     */
    public static int SHOW_PICK_CAMERA = 5922;

    /**
     * Luminance weights for red, green and blue. They sum to 1.0, so a weighted sum of 0..255
     * channels stays in 0..255 and can index the 256-entry histogram.
     */
    private static final double RED_FACTOR = 0.2126;
    private static final double GREEN_FACTOR = 0.7152;
    private static final double BLUE_FACTOR = 0.0722;

    public interface ImageLoadedListener {
        void onImageLoaded(boolean fromCache, Bitmap bitmap);
    }

    /**
     * Simple check if bitmap is too dark. This check limits usage for dark color intervals.
     *
     * @param context
     * @param image
     * @param limit     Upper limit to consider the image is dark. Suggested values are 0.85 to 0.98 depending on needed accuracy
     * @return
     */
    public static boolean checkBitmapIfDark(Context context, Bitmap image, float limit) {
        // Create placeholder array for all 256 color values. No color means 0
        int[] pixels = new int[256];
        for (int i = 0; i < 256; i++)
            pixels[i] = 0;

        // Put each pixel to gray histogram:
        for (int i = 0; i < image.getWidth(); i++) {
            // Reads every pixel through getPixel, so cost grows with width times height.
            for (int j = 0; j < image.getHeight(); j++) {
                // ARGB color int; alpha is ignored, so transparent pixels count by their RGB
                // values alone.
                int intensity = image.getPixel(i, j);

                int r = Color.red(intensity);
                int g = Color.green(intensity);
                int b = Color.blue(intensity);

                // Get lumination value for current pixel:
                int group = (int) (RED_FACTOR * (double) r + GREEN_FACTOR * (double) g + BLUE_FACTOR * (double) b);

                // Truncated luminance picks the bucket. Pure red (255,0,0) gives 0.2126*255 =
                // 54.2, bucket 54, which counts as dark; pure green gives 182.
                pixels[group]++; // Add to 0 - 255 range one more element count (pixel)
            }
        }

        // Total pixel count, e.g. 1000x800 = 800000.
        int sumForImage = image.getWidth() * image.getHeight();

        int darkCount = 0;

        // Count only dark pixels with lumination between 0 and 99
        for (int i = 0; i < 100; i++)
            darkCount += pixels[i];

        // With limit 0.9 and 800000 pixels the threshold is 720000. The image is dark only if more
        // than 720000 pixels fall in buckets 0..99.
        float maxPixelsLimitForDark = limit * sumForImage;

        Log.i("DarkTest", "Pixels count: " + darkCount + " / " + sumForImage + " -> " + maxPixelsLimitForDark);

        // Calculates for current image dark pixels count:
        if (darkCount > maxPixelsLimitForDark) {
            return true;
        } else
            return false;
    }

    /**
     * Starts an activity with Crop image dialog to crop user image.
     * Note: this method should be called from activity with onActivityResult(..) method to receive
     * image file;
     *
     * @param activity parent activity
     * @param request  result request (as in onActivityResult(..)
     */
    public static void startImageCropPick(Activity activity, int request) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK);

        // Fixed file name, so every call targets the same file and overwrites the previous
        // selection.
        File imageFile = EAndroidUtils.getContextFile(activity, "temp-eimgsel.jpg");

        Uri uri = Uri.fromFile(imageFile);
        pickIntent.setType("image/*");
        pickIntent.putExtra("crop", "true");
        pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Asks for the cropped bitmap in the "data" extra. getCroppedImagePathFromActivityResult
        // reads that extra when the result carries no uri.
        pickIntent.putExtra("return-data", true);
        pickIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

        // 1:1 aspect requests a square crop.
        pickIntent.putExtra("aspectX", 1);
        pickIntent.putExtra("aspectY", 1);

        pickIntent.putExtra("scale", true);
        // Requested output size is 2000x2000 pixels.
        pickIntent.putExtra("outputX", 2000);
        pickIntent.putExtra("outputY", 2000);

        activity.startActivityForResult(pickIntent, request);
    }

    /**
     * Loads an image into image view if exists. If not shows placeholder image resource (optional
     *
     * @param context
     * @param imgView
     * @param imageUrl
     */
    public static void loadImage(Context context, ImageView imgView, String imageUrl) {
        // 0 means no placeholder resource.
        loadImage(context, imgView, imageUrl, 0);
    }

    /**
     * Loads an image into image view if exists. If not shows placeholder image resource (optional
     *
     * @param context
     * @param imgView
     * @param imageUrl
     * @param drawablePlaceholderResource
     */
    public static void loadImage(Context context, ImageView imgView, String imageUrl, int drawablePlaceholderResource) {
        loadImage(context, imgView, imageUrl, drawablePlaceholderResource, null);
    }

    /**
     * Loads an image into image view if exists. If not shows placeholder image resource (optional
     *
     * @param context
     * @param imgView
     * @param imageUrl
     * @param drawablePlaceholderResource
     */
    public static void loadImageOnMainThread(final Context context, final ImageView imgView, final String imageUrl,
                                             final int drawablePlaceholderResource, final ImageLoadedListener listener) {
        // Posts to the main looper because the ImageView may only be touched on the main thread.
        // Returns at once; loading starts later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadImage(context, imgView, imageUrl, drawablePlaceholderResource, listener);
            }
        });
    }

    /**
     * Loads an image into image view if exists. If not shows placeholder image resource (optional
     *
     * @param context
     * @param imgView
     * @param imageUrl
     * @param drawablePlaceholderResource
     */
    public static void loadImage(Context context, ImageView imgView, String imageUrl, int drawablePlaceholderResource, final ImageLoadedListener listener) {
        // A null url skips the download and shows only the placeholder resource.
        if (imageUrl == null) {
            imgView.setImageResource(drawablePlaceholderResource);
        } else {
            try {
                UrlImageViewHelper.setUrlDrawable(imgView, imageUrl, drawablePlaceholderResource, new UrlImageViewCallback() {
                    @Override
                    public void onLoaded(ImageView imageView, Bitmap loadedBitmap, String url, boolean loadedFromCache) {
                        // The listener is optional; with null the load still happens.
                        if (listener != null)
                            listener.onImageLoaded(false, loadedBitmap);
                    }
                });
            } catch (RejectedExecutionException e) {
                // The image view keeps its current drawable and the listener is not called.
                Log.i(TAG, "Unable to queue image download: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Resize bitmap if its width is at least maxWidth, keeping the aspect ratio. If narrower, does nothing.
     *
     * @param pathName
     * @param maxWidth
     * @return
     */
    public static Bitmap resizeBitmap(String pathName, int maxWidth) {
        // decodeFile returns null when the file cannot be decoded, and this method then returns
        // null too.
        Bitmap rawBitmap = BitmapFactory.decodeFile(pathName);
        if (rawBitmap != null) {
            return resizeBitmap(rawBitmap, maxWidth);
        } else {
            return null; // Unable to open image bitmap. Return null
        }
    }

    /**
     * Resize bitmap if its width is at least maxWidth, keeping the aspect ratio. If narrower, does nothing.
     *
     * @param rawBitmap
     * @param maxWidth
     * @return
     */
    public static Bitmap resizeBitmap(Bitmap rawBitmap, int maxWidth) {
        if (rawBitmap == null)
            return null;

        // Narrower bitmaps come back as the same instance, not a copy. A caller that recycles the
        // result also recycles its input.
        if (rawBitmap.getWidth() < maxWidth) {
            return rawBitmap;
        } else {
            // 4000x3000 with maxWidth 1000 gives ratio 0.25 and a 1000x750 result. A width equal
            // to maxWidth still goes through scaling. maxWidth must be positive, because
            // createScaledBitmap rejects a zero or negative width.
            double ratio = 1.0 * maxWidth / rawBitmap.getWidth();

            // Height is truncated: 1001x999 scaled to 500 gives ratio ~0.4995 and height 499.
            return Bitmap.createScaledBitmap(rawBitmap, maxWidth, (int) (rawBitmap.getHeight() * ratio), true);
        }
    }

    /**
     * Read the result with getPicketImageFromActivityResult.
     */
    public static void startGalleryImagePick(Activity activity, int request) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        activity.startActivityForResult(pickIntent, request);
    }

    /**
     * Resizes a bitmap and store this to a temp file. Returns temp file absolute path.
     *
     * @param context  activity context
     * @param maxWidth bitmap max allowed size
     * @Param quality jpeg bitmap quality
     * @param filename full path to file to open
     * @param fileExtension prefix of the temp file name
     * @return
     */
    public static String resizeBitmapToFile(Context context, int maxWidth, int quality, String filename, String fileExtension)
            throws IOException {
        // EXIF rotation is applied before resizing, so maxWidth limits the width as displayed, not
        // the stored sensor width.
        Bitmap rawBitmap = rotateIfNeeded(context, filename); // fix rotation

        // Created in the default temp directory with fileExtension as the name prefix.
        // File.createTempFile requires a prefix of at least 3 characters. The caller owns the file
        // and must delete it.
        File outFile = File.createTempFile(fileExtension, ".jpg");

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        Bitmap resizedBitmap = resizeBitmap(rawBitmap, maxWidth);
        // quality is passed unchecked; Bitmap.compress throws IllegalArgumentException outside
        // 0..100.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        byte[] bitmapdata = bos.toByteArray();

        FileOutputStream fos = new FileOutputStream(outFile);
        fos.write(bitmapdata);
        fos.flush();
        fos.close();

        // If resizeBitmap returned rawBitmap itself, this also recycles the decoded image.
        resizedBitmap.recycle();// TODO Test and optimize recycling!

        return outFile.getAbsolutePath();
    }

    /**
     * Resizes a bitmap and store this to a temp file. Returns temp file absolute path.
     *
     * @param context  activity context
     * @param maxWidth bitmap max allowed size
     * @Param quality jpeg bitmap quality, 0 to 100 (90 if out of range)
     * @param bitmap bitmap to resize
     * @param fileExtension prefix of the temp file name
     * @return
     */
    public static String resizeBitmapToFile(Context context, int maxWidth, int quality, Bitmap bitmap, String fileExtension)
            throws IOException {
        File outFile = File.createTempFile(fileExtension, ".jpg");

        // Quality outside 0..100 falls back to 90, e.g. -1 or 101 becomes 90.
        int jpegQuality = 90;
        if (quality >= 0 && quality <= 100) {
            jpegQuality = quality;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        Bitmap resizedBitmap = resizeBitmap(bitmap, maxWidth);
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, bos);
        byte[] bitmapdata = bos.toByteArray();

        FileOutputStream fos = new FileOutputStream(outFile);
        fos.write(bitmapdata);
        fos.flush();
        fos.close();

        // When the input is narrower than maxWidth, this is the caller's own bitmap, which can no
        // longer be used afterwards.
        resizedBitmap.recycle();// TODO Test and optimize recycling!

        return outFile.getAbsolutePath();
    }

    /**
     * Resizes a bitmap and store this to a temp file. Returns temp file absolute path.
     *
     * @param context  activity context
     * @param maxWidth bitmap max allowed size
     * @param filename full path to file to open
     * @param fileExtension prefix of the temp file name
     * @param watermarkBitmap is a transparent watermark png image to draw over the main image
     * @return
     */
    public static String resizeBitmapToFile(Context context, int maxWidth, int quality, String filename, String fileExtension, Bitmap watermarkBitmap)
            throws IOException {
        Bitmap rawBitmap = rotateIfNeeded(context, filename); // fix rotation

        // Watermark is drawn before resizing, at full resolution, so it shrinks along with the
        // image. convertToMutable recycles the decoded original.
        rawBitmap = putWatermark(rawBitmap, watermarkBitmap, context);

        File outFile = File.createTempFile(fileExtension, ".jpg");

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        Bitmap resizedBitmap = resizeBitmap(rawBitmap, maxWidth);
        // quality is passed unchecked here, unlike the Bitmap overload.
        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        byte[] bitmapdata = bos.toByteArray();

        FileOutputStream fos = new FileOutputStream(outFile);
        fos.write(bitmapdata);
        fos.flush();
        fos.close();

        resizedBitmap.recycle();// TODO Test and optimize recycling!

        return outFile.getAbsolutePath();
    }

    /**
     * Call watermark against a bitmap image.
     *
     * @param rawBitmap
     * @param watermarkBitmap
     * @return
     */
    public static Bitmap putWatermark(Bitmap rawBitmap, Bitmap watermarkBitmap, Context context) {
        // Canvas needs a mutable bitmap; the input is recycled and replaced by the returned copy.
        Bitmap bitmap = convertToMutable(rawBitmap, context);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Drawn unscaled at the top-left corner; any part larger than the image is clipped.
        canvas.drawBitmap(watermarkBitmap, 0, 0, paint);
        return bitmap;
    }

    /**
     * Put watermark to a bitmap.
     * // TODO Test and debug for smaller images!
     *
     * @param rawBitmap
     * @param watermark
     * @return
     */
    public static Bitmap putWatermark(Bitmap rawBitmap, String watermark, Context context) {
        // Get a mutable bitmap from imported bitmap:
        Bitmap bitmap = convertToMutable(rawBitmap, context);

        // The returned bitmap is the mutable copy; rawBitmap has been recycled by
        // convertToMutable.
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();

        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        // Fixed 24 px text size whatever the image size.
        textPaint.setTextSize(24);
        textPaint.setTextScaleX(1.25f);
        textPaint.setTextAlign(Paint.Align.LEFT);

        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setShadowLayer(4f, 1, 1, Color.BLACK);

        // Baseline sits 20 px from the left and 30 px above the bottom, e.g. y = 570 for a 600 px
        // tall image.
        canvas.drawText(watermark, 20, rawBitmap.getHeight() - 30, textPaint);

        return bitmap;
    }

    /**
     * @param bitmap
     * @return Mutable bitmap (can be reused again)
     */
    public static Bitmap convertToMutable(Bitmap bitmap, Context context) {
        // Moves the pixels out through a memory-mapped file, recycles the source, then rebuilds a
        // new mutable bitmap. This avoids holding two full pixel copies in the heap at once. The
        // input is always unusable once recycling has happened.
        try {
            //this is the file going to use temporally to save the bytes.
            // This file will not be a image, it will store the raw image data.
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "temp.tmp");

            //Open an RandomAccessFile
            //Make sure you have added uses-permission
            // android:name="android.permission.WRITE_EXTERNAL_STORAGE"
            //into AndroidManifest.xml file
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");

            // get the width and height of the source bitmap.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Same config as the source, so copyPixelsFromBuffer reads the same pixel layout that
            // was written.
            Bitmap.Config type = bitmap.getConfig();

            //Copy the byte to the file
            FileChannel channel = randomAccessFile.getChannel();
            // Map size is rowBytes * height, e.g. 1000x800 ARGB_8888 = 4000 * 800 = 3200000 bytes.
            MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, bitmap.getRowBytes() * height);
            bitmap.copyPixelsToBuffer(map);
            //recycle the source bitmap, this will be no longer used.
            bitmap.recycle();
            // Only a hint to the collector; release is not guaranteed.
            System.gc();// try to force the bytes from the imgSource to be released

            //Create a new bitmap to load the bitmap again.
            // Probably the memory will be available.
            bitmap = Bitmap.createBitmap(width, height, type);
            // copyPixelsToBuffer advanced the position, so it must be rewound before reading back.
            map.position(0);
            //load it back from temporary
            bitmap.copyPixelsFromBuffer(map);
            //close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temporary file
            file.delete();

        } catch (Exception e) {
            e.printStackTrace();
            EAndroidUtils.showErrorDialogByRole(context, "Error processing image mutable conversion: " + e.getMessage(),
                    "Could not process image. Please try again...");
        }

        // If the failure happened before the copy, the original, possibly immutable, input is
        // returned.
        return bitmap;
    }

    /**
     * Returns file size (not disk occupied space) for rotated bitmap (if needed - depends on what app you used to take the photo).
     * This is estimation and will calculate the size this file will have IF the image is
     * saved as JPEG with quality=100. See #resizeBitmapToFile(...) for more info.
     *
     * @param context
     * @param currentPhotoPath
     * @return
     * @throws IOException
     */
    public static long getBitmapFileSize(Context context, String currentPhotoPath) throws IOException {
        // Decodes and rotates the full image, then JPEG-encodes it in memory just to measure it,
        // so cost matches a full compression.
        Bitmap rawBitmap = rotateIfNeeded(context, currentPhotoPath); // fix rotation

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100, so the result is usually larger than what resizeBitmapToFile writes at a
        // lower quality.
        rawBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); // TODO Change this to a setting, i.e. image quality
        byte[] bitmapdata = bos.toByteArray();

        return bitmapdata.length;
    }

    /**
     * Calculates bitmap estimated size (only real data, not including file headers)
     *
     * @param context
     * @param bitmap
     * @return
     * @throws IOException
     */
    public static long getBitmapFileSize(Context context, Bitmap bitmap) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 here too, whatever quality is later used to save.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); // TODO Change this to a setting, i.e. image quality
        byte[] bitmapdata = bos.toByteArray();

        return bitmapdata.length;
    }

    /**
     * Returns temporary file for picked image from device gallery, after
     * calling
     *
     * @param activity       activity context
     * @param data           data returned by onActivityResult(..)
     * @param resizeMaxWidth if resizeMaxWidth > 0 then resize file defined by this param.
     * @return picked picture path (as returned by onActivityResult(..)
     * @throws IOException In case of error while resizing image and saving as file.
     */
    public static String getPicketImageFromActivityResult(Activity activity, Intent data, int resizeMaxWidth) throws IOException {
        // data must be non-null; the picked item's uri comes from getData().
        Uri pickedPhoto = data.getData();

        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(pickedPhoto,
                filePathColumn, null, null, null);
        cursor.moveToFirst();

        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
        String imgDecodableString = cursor.getString(columnIndex);
        cursor.close();

        // When the DATA column has no path, the uri path is used as a file path instead.
        if (imgDecodableString == null) {
            imgDecodableString = pickedPhoto.getPath(); // Try to get file path
        }

        Bitmap rawBitmap = rotateIfNeeded(activity, imgDecodableString); // fix rotation

        Bitmap finalBitmap = rawBitmap;// Default to same instance
        // resizeMaxWidth of 0 or less keeps full size; this also respects resizeBitmap's
        // positive-width rule.
        if (resizeMaxWidth > 0) {
            finalBitmap = resizeBitmap(rawBitmap, resizeMaxWidth);
        }

        // Temp file prefix "temprcf" in the default temp directory; written at JPEG quality 90.
        File outFile = File.createTempFile("temprcf", ".jpg");

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        byte[] bitmapdata = bos.toByteArray();

        FileOutputStream fos = new FileOutputStream(outFile);
        fos.write(bitmapdata);
        fos.flush();
        fos.close();

        // finalBitmap may be the same instance as rawBitmap; a second recycle on an already
        // recycled bitmap does nothing.
        rawBitmap.recycle();
        finalBitmap.recycle();

        return outFile.getAbsolutePath();
    }

    /**
     * Callback.
     * <p/>
     * Call from activity.onActivityResult(...) after an image pick or crop.
     * Returns the selected image uri, or, if the result only carries a bitmap in the "data" extra,
     * the path of a cache file holding that bitmap.
     * <p/>
     * NOTE: result is null if error (image not saved etc)
     *
     * @param activity
     * @param resultCode
     * @param data
     * @return
     */
    public static Uri getCroppedImagePathFromActivityResult(Activity activity, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // A returned uri is passed back unchanged; no file is written in that case.
            if (uri != null) {
                Log.i(TAG, "Selected Image: " + uri.toString());

                return uri;
            } else {
                Log.i(TAG, "img intent extras: " + data.getExtras().toString());
                Bundle resultData = data.getExtras();
                for (String key : resultData.keySet()) {
                    Object intentData = resultData.get(key);
                    Log.i(TAG, "key: " + key + " -> " + Utils.createNotNullString(intentData) + " | instance: ");
                }

                // The "data" extra holds the bitmap when return-data was requested, as in
                // startImageCropPick.
                Bitmap bitmap = (Bitmap) resultData.getParcelable("data");

                Log.i(TAG, "Selected bitmap: " + bitmap);

                try {
                    // Fixed cache file name, so each call overwrites the previous result.
                    File outFile = new File(activity.getCacheDir(), "rc_temp_file.jpg");
                    outFile.createNewFile();

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos); // TODO Improvement: add dynamic compression quality based on image size
                    byte[] bitmapdata = bos.toByteArray();

                    FileOutputStream fos = new FileOutputStream(outFile);
                    fos.write(bitmapdata);
                    fos.flush();
                    fos.close();

                    Log.i(TAG, "File abs path: " + outFile.getAbsolutePath());

                    // Uri.parse on a plain path gives a uri with no scheme. Callers must treat it
                    // as a file path, unlike the content uri returned above.
                    return Uri.parse(outFile.getAbsolutePath());

                } catch (Exception e) {
                    e.printStackTrace();
                    EAndroidUtils.showErrorDialogByRole(activity, "Error processing image: " + e.getMessage(), "Could not process image. Please try again...");

                    return null;
                }
            }
        } else {
            Log.i(TAG, "Unable to get image. Result code: " + resultCode);
            return null;
        }
    }

    /**
     * Run 'CropImage' activity. On activity result, this it will be captured by activity.onActivityResult(...) and
     * this can be checked or obtained using "EImageUtils.RUN_CROP_ACTIVITY".
     * Note: before this, activity must have CropImage declared in manifest.
     *
     * @param imagePath
     */
    public static void runCropImageActivity(Activity activity, String imagePath) {
        Log.i("Test", "Start crop image: " + imagePath);

        // CropImage receives the path under "image-path". Crop is 1:1, like startImageCropPick.
        Intent intent = new Intent(activity, CropImage.class);
        intent.putExtra("image-path", imagePath);
        intent.putExtra("scale", true);

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        activity.startActivityForResult(intent, RUN_CROP_ACTIVITY);
    }

    /**
     * Create an image file name. Used to shows camera app.
     *
     * @param context
     * @return
     */
    private static File createImageFile(Context context) throws IOException {
        // Second-resolution timestamp; createTempFile adds its own random part, so calls within
        // the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir can return null when storage is unavailable. createTempFile then
        // falls back to the default temp directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        return image;
    }

    /**
     * Take a camera photo.
     * Take a photo using device camera.
     *
     * @param activity parent activity. On photo ready, activity.onActivityResult(...) is called.
     *                 The image result can be retrieved using EImageUtils. TODO Write steps & docs how to get all
     * @return absolute path of the file the photo is written to, or null if it cannot be created.
     */
    private static String showTakeCameraPhoto(Activity activity) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile(activity);
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority must match a FileProvider declared in the manifest; without one
                // this throws.
                String prefs = EAndroidUtils.getFileAuthorityProvider();
                Log.i(TAG, "Temp photo file with provider " + prefs + ": " + photoFile.getAbsolutePath());
                if (prefs == null) {
                    throw new NullPointerException("File auth provider not set!");
                }

                // FileProvider turns the app-private file into a content uri that the camera app
                // is allowed to write to.
                Uri photoURI = FileProvider.getUriForFile(activity, prefs, photoFile);

                Log.d(TAG, "Temp photo: Authority: " + photoURI.getAuthority() + ", Fragment: " + photoURI.getFragment()
                        + ", Port: " + photoURI.getPort() + ", Query: " + photoURI.getQuery() + ", Scheme: "
                        + photoURI.getScheme() + ", Host: " + photoURI.getHost() + ", Segments: " + photoURI.getPathSegments().toString());
                Log.i(TAG, "Temp photo uri: " + photoURI.getPath());

                // With EXTRA_OUTPUT the camera writes the full image to photoFile.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoURI);
                activity.startActivityForResult(takePictureIntent, SHOW_PICK_CAMERA);

                // The caller must keep this path to find the photo when SHOW_PICK_CAMERA returns.
                return photoFile.getAbsolutePath();
            }
        }

        // Also reached when no camera app can handle the intent.
        Log.w(TAG, "Camera image file cannot be created and is null!");

        return null;
    }

    /**
     * Rotate Bitmap by given degree.
     *
     * @param source
     * @param angle
     * @return
     */
    public static Bitmap rotateImage(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new filtered bitmap and leaves source untouched. 90 and 270 swap width and
        // height, e.g. 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }

    /**
     * Rotates a source image automatically if needed.
     * If there is any problem, null is returned!
     *
     * @param context
     * @param uri
     * @param rawBitmap
     * @return rotated bitmap if it has rotations and was rotated or inital image if no rotation (no new bitmap is created in this case);
     * null if error.
     * @throws IOException
     */
    public static Bitmap rotateIfNeeded(Context context, Uri uri, Bitmap rawBitmap) throws IOException {
        ExifInterface ei = null;
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            if (is != null) {
                ei = new ExifInterface(is);
                is.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            EAndroidUtils.showErrorDialogByRole(context, "Error processing image rotation: " + e.getMessage(), "Could not process image. Please try again...");
            // Any failure reading EXIF shows a dialog and yields null.
            return null;
        }

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        // Only the three pure rotations are handled; mirrored, normal and undefined orientations
        // leave the bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rawBitmap = rotateImage(rawBitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rawBitmap = rotateImage(rawBitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rawBitmap = rotateImage(rawBitmap, 270);
                break;
        }
        // The same instance comes back when there was no rotation. When rotated, the input is not
        // recycled and the caller owns both bitmaps.
        return rawBitmap;
    }

    /**
     * Rotates a source image (filename) automatically if needed and returns a rotated bitmap.
     *
     * @param context
     * @param filename
     * @return
     */
    public static Bitmap rotateIfNeeded(Context context, String filename) {
        // Parsed only for the debug log below.
        Uri uri = Uri.parse(filename);
        Log.d(TAG, "Authority: " + uri.getAuthority() + ", Fragment: " + uri.getFragment()
                + ", Port: " + uri.getPort() + ", Query: " + uri.getQuery() + ", Scheme: "
                + uri.getScheme() + ", Host: " + uri.getHost() + ", Segments: " + uri.getPathSegments().toString());

        // Null if the file cannot be decoded; rotateImage would then fail on it.
        Bitmap rawBitmap = BitmapFactory.decodeFile(filename);

        android.media.ExifInterface ei = null;
        try {
            // Framework ExifInterface reads the file. The support-library constants below are the
            // same standard EXIF orientation tag and values.
            ei = new android.media.ExifInterface(filename);
        } catch (IOException e) {
            e.printStackTrace();
            EAndroidUtils.showErrorDialogByRole(context, "Error processing image Exif for rotation: " + e.getMessage(), "Could not process image. Please try again...");
            // Unlike the Uri overload, an EXIF failure returns the unrotated bitmap rather than
            // null.
            return rawBitmap;
        }

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rawBitmap = rotateImage(rawBitmap, 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rawBitmap = rotateImage(rawBitmap, 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rawBitmap = rotateImage(rawBitmap, 270);
                break;
        }
        return rawBitmap;
    }

    /**
     * On Kitkat and higher use https://developer.android.com/guide/topics/providers/document-provider.html
     *
     * @param context
     * @param uri
     * @return
     * @throws FileNotFoundException
     */
    public static FileInputStream getSourceStream(Context context, Uri uri) throws FileNotFoundException {
        FileInputStream fis;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Android SDK is 19+
            ParcelFileDescriptor jpegDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            // open only known to be jpeg formats, and need the file descriptor for setDataSource
            FileDescriptor fileDescriptor = jpegDescriptor.getFileDescriptor();

            // Wraps the provider's file descriptor, so content uris backed by a file can be read
            // as a FileInputStream.
            fis = new FileInputStream(fileDescriptor);
        } else {
            // The cast requires the provider to return a FileInputStream; any other stream type
            // throws ClassCastException.
            fis = (FileInputStream) context.getContentResolver().openInputStream(uri);
        }

        return fis;
    }
}
