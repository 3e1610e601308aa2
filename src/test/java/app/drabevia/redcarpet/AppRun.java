package app.drabevia.redcarpet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.CheckBox;

import app.drabevia.redcarpet.activities.MainActivity;
import app.drabevia.redcarpet.backend.RedCarpetBackend;

import biz.talrenor.platform.generic.shared.ApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.endpoints.AuthenticationEndpointAWSLambda;

/**
 * Runs the app as a user does: the backend replacement on this machine, the launcher from the
 * manifest, sign-in through the sign-in stand-in, then the screens it opens.
 */
public final class AppRun {

    public static final RedCarpetBackend BACKEND = RedCarpetBackend.start(RedCarpetBackend.DEFAULT_PORT);

    private AppRun() {
    }

    /**
     * Lets background requests finish and their results reach the main thread, until done.
     */
    public static void waitUntil(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Lets the app's background requests and their follow-ups finish, so that none reaches the
     * next run.
     */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int quiet = 0, i = 0; quiet < 5 && i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The launcher, once translations and settings have loaded.
     */
    public static MainActivity launch() {
        MainActivity main = start();
        waitUntil(() -> main.findViewById(R.id.login_options_layout).isShown());
        return main;
    }

    /**
     * The launcher, signed out: the app's statics outlive a test, as they outlive a screen in a
     * running process.
     */
    public static MainActivity start() {
        SessionManager.invalidateUserProfile();
        RCUtils.moreMenuItems = null;
        ApplicationContext.Settings = null;
        try {
            for (String name : new String[]{"SessionID", "prefs"}) {
                java.lang.reflect.Field field = AuthenticationEndpointAWSLambda.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            // the location manager holds the platform service of the application it was made for
            java.lang.reflect.Field locations = RedCarpetContext.class.getDeclaredField("locationManager");
            locations.setAccessible(true);
            locations.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Ticks the terms, taps Google and picks the account of the given email; returns the next
     * screen it starts, created and resumed.
     */
    public static Activity signIn(MainActivity main, String email) {
        ((CheckBox) main.findViewById(R.id.termsCheckbox)).setChecked(true);
        main.findViewById(R.id.loginGoogleB).performClick();
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email));
        return open(nextScreen(main));
    }

    /**
     * Waits for the next screen an activity starts, skipping intents for other apps and restarts
     * of the activity's own screen (a sign-out still finishing from an earlier run).
     */
    public static Intent nextScreen(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        AtomicReference<Intent> next = new AtomicReference<>();
        waitUntil(() -> {
            for (Intent i = shadow.getNextStartedActivity(); i != null && next.get() == null; i = shadow.getNextStartedActivity()) {
                if (i.getComponent() != null && !i.getComponent().getClassName().equals(activity.getClass().getName())) {
                    next.set(i);
                }
            }
            return next.get() != null;
        });
        return next.get();
    }

    public static Activity signIn(String email) {
        return signIn(launch(), email);
    }

    /**
     * Creates and resumes the screen an intent names, as Android would start it.
     */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A open(Intent intent) {
        try {
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            A activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the entry of the home's more menu that shows the given label; returns the screen it
     * opens.
     */
    public static <A extends Activity> A openFromMoreMenu(Activity home, String label) {
        shadowOf(home).clickMenuItem(app.drabevia.redcarpet.activities.RedCarpetBaseActivity.ITEM_MORE_DIALOG);
        android.support.v7.widget.RecyclerView menu = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        menu.measure(0, 0);
        menu.layout(0, 0, 1000, 4000);
        for (int i = 0; i < menu.getChildCount(); i++) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            menu.getChildAt(i).findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
            if (found.stream().anyMatch(v -> label.contentEquals(((android.widget.TextView) v).getText()))) {
                menu.getChildAt(i).performClick();
                return open(nextScreen(home));
            }
        }
        throw new AssertionError("No more-menu entry " + label);
    }

    /**
     * Taps the action bar button of the given id, once the screen's menu holds it.
     */
    public static void tapAction(Activity screen, int id) {
        android.support.v7.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        waitUntil(() -> toolbar.getMenu().findItem(id) != null);
        toolbar.getMenu().performIdentifierAction(id, 0);
    }

    /**
     * Lays out a list's rows, taps the row at position and returns the screen the tap opens.
     */
    public static <A extends Activity> A tapRow(Activity screen, android.support.v7.widget.RecyclerView rows, int position) {
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        rows.getChildAt(position).performClick();
        return open(nextScreen(screen));
    }

    /**
     * A picture in the device's gallery, and the app's right to read it.
     */
    public static java.io.File galleryPicture(Activity screen) {
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File file = new java.io.File(screen.getCacheDir(), "picture.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(android.graphics.Color.MAGENTA);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * Answers the picture pick that a screen has just started: the given picture is chosen in the
     * gallery and cropped with the crop screen's button, and the result goes back to the screen,
     * whose work on it (an upload) then finishes.
     */
    public static void pickPicture(Activity screen, java.io.File picture) {
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        Activity picker = open(pick.intent);
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        Activity cropper = open(crop.intent);
        java.util.ArrayList<android.view.View> buttons = new java.util.ArrayList<>();
        cropper.getWindow().getDecorView().findViewsWithText(buttons, ro.alvatra.androidlib.i18n.Ei18n.CONSTANTS.done(),
                android.view.View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        shadowOf(picker).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        shadowOf(screen).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
    }

    /**
     * Waits for a call to the backend made through the app's endpoints and returns its answer.
     */
    public static <T> T call(java.util.function.Consumer<NAsyncCallback<T>> request) {
        AtomicReference<java.util.Optional<T>> value = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        request.accept(new NAsyncCallback<T>() {
            @Override
            public void onSuccess(T result, String operation) {
                value.set(java.util.Optional.ofNullable(result));
            }

            @Override
            public void onFailure(Throwable throwable, String operation) {
                failure.set(throwable);
            }
        });
        waitUntil(() -> value.get() != null || failure.get() != null);
        if (failure.get() != null) {
            throw new AssertionError(failure.get());
        }
        return value.get().orElse(null);
    }
}
