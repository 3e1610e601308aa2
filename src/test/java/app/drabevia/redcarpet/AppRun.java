package app.drabevia.redcarpet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import app.drabevia.redcarpet.activities.MainActivity;
import app.drabevia.redcarpet.activities.ProfileViewActivity;
import app.drabevia.redcarpet.backend.RedCarpetBackend;

import biz.talrenor.platform.generic.shared.ApplicationContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import ro.alvatra.androidlib.NAsyncCallback;
import ro.alvatra.androidlib.SessionManager;
import ro.alvatra.androidlib.base.PhoneSmsVerificationActivity;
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
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Ticks the terms, taps Google (among the other options) and picks the account of the given email; returns the next
     * screen it starts, created and resumed.
     */
    public static Activity signIn(MainActivity main, String email) {
        if (main.findViewById(R.id.switchAccount).isShown()) {
            // after an earlier sign-in the launcher offers that account first
            main.findViewById(R.id.switchAccount).performClick();
        }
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

    /**
     * The signed-in user's own profile, opened as the drawer header opens it, once it has loaded.
     */
    public static ProfileViewActivity myProfile(Activity from) {
        RCUtils.startMyProfileActivity(from);
        ProfileViewActivity profile = open(nextScreen(from));
        waitUntil(() -> profile.findViewById(R.id.buttonEditProfile) != null);
        return profile;
    }

    /**
     * Verifies a phone by SMS on the verification screen that a caller started: types the number
     * unless it is given already, sends the code, types the code the SMS carries and hands the
     * screen's result back to the caller.
     */
    public static void verifyPhone(Activity caller, String number) {
        Intent verification = nextScreen(caller);
        PhoneSmsVerificationActivity sms = open(verification);
        if (number != null) {
            ((EditText) sms.findViewById(ro.alvatra.androidlib.R.id.phoneNumber)).setText(number);
        }
        sms.findViewById(ro.alvatra.androidlib.R.id.verifyButton).performClick();
        String text = shadowOf(sms).getNextStartedActivity().getStringExtra("sms_body");
        ((EditText) sms.findViewById(ro.alvatra.androidlib.R.id.code)).setText(text.substring(text.lastIndexOf(' ') + 1));
        sms.findViewById(ro.alvatra.androidlib.R.id.verifyButton).performClick();
        shadowOf(caller).receiveResult(verification, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        settle();
    }

    /**
     * The button of an options menu entry that a screen shows in its action bar, by its text.
     */
    public static Button actionButton(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), Button.class, button -> text.contentEquals(button.getText()));
    }

    /**
     * The first view of a type that passes a test, in a view or under it; null if none does.
     */
    public static <T extends View> T find(View view, Class<T> type, java.util.function.Predicate<T> test) {
        if (type.isInstance(view) && test.test(type.cast(view))) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
