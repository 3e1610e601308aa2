package app.drabevia.redcarpet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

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
        ApplicationContext.Settings = null;
        try {
            for (String name : new String[]{"SessionID", "prefs"}) {
                java.lang.reflect.Field field = AuthenticationEndpointAWSLambda.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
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
     * Taps the view under root that shows the text: the nearest of it and its parents that
     * listens for taps. False when none shows it.
     */
    public static boolean click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the screen's "More" menu (its last menu item) and taps the action that shows the text.
     */
    public static void moreAction(Activity screen, String text) {
        android.view.Menu menu = shadowOf(screen).getOptionsMenu();
        menu.performIdentifierAction(menu.getItem(menu.size() - 1).getItemId(), 0);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Answers the crop flow that the caller started (ECropImageActivity) as a user does: picks a
     * 400x500 picture in the system picker, taps Crop, and hands the result back.
     */
    public static void pickPhoto(Activity caller) throws java.io.IOException {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Activity cropper = open(started.intent);
        java.io.File picture = java.io.File.createTempFile("picked", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowActivity.IntentForResult crop = shadowOf(cropper).getNextStartedActivityForResult();
        Activity cropScreen = open(crop.intent);
        click(cropScreen.getWindow().getDecorView(), "Crop");
        finishInto(cropper, cropScreen);
        finishInto(caller, cropper);
    }

    /**
     * Waits for a screen to finish, then hands its result to the screen that started it for one,
     * as Android does.
     */
    public static void finishInto(Activity opener, Activity screen) {
        waitUntil(screen::isFinishing);
        shadowOf(opener).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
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
