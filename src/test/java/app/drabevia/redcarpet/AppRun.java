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
     * Posts as the given user: signs in through the auth endpoint, uploads a picture as the app
     * uploads one and inserts the post through the datastore endpoint; returns the stored post.
     */
    public static biz.talrenor.platform.generic.shared.entities.EPostPhotoModel post(String email,
            biz.talrenor.platform.generic.shared.entities.EPostPhotoModel post) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        ro.alvatra.androidlib.endpoints.IDatastoreEndpoint ds = ro.alvatra.androidlib.base.EBaseAppContext.getDSEndpoint(app);
        AppRun.<app.drabevia.platform.generic.server.core.advanced.api.gson.LoginResponse>call(cb -> ro.alvatra.androidlib.base.EBaseAppContext
                .getAuthEndpoint(app).loginWithToken("google-stub-token:" + email, "www.google.com/accounts/o8/id", cb));
        try {
            java.io.File picture = java.io.File.createTempFile("post", ".png");
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 50, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
            java.util.List<String> links = new biz.talrenor.platform.generic.shared.Utils.SimpleMessage(ro.alvatra.androidlib.EAndroidUtils
                    .uploadFileDataRequestOnCurrentThread(app.getString(R.string.lambdaImageUrl), new java.util.HashMap<>(), picture, "image/png")).getParams();
            post.setImageLink(links.get(0));
            post.setThumbImageLink(links.get(1));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        String key = AppRun.<biz.talrenor.platform.generic.shared.ResponseInfo>call(cb -> ds.insertEntity(post, cb)).getEntityKey();
        return BACKEND.stored(post.getClass()).stream().filter(p -> p.getKey().equals(key)).findFirst().get();
    }

    /**
     * Taps what shows the given text within root (a screen, a list row or a dialog), or its
     * nearest clickable parent, as a user taps a menu entry or a button.
     */
    public static void tap(android.view.View root, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 4000);
        root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue("nothing shows " + text, !found.isEmpty());
        android.view.View view = found.get(0);
        while (!view.isClickable() && view.getParent() instanceof android.view.View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                return;
            }
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Signs in, follows the given contacts as the posts' Follow buttons do, and returns the home
     * once its wall shows something.
     */
    public static app.drabevia.redcarpet.activities.RCHomeActivity signInFollowing(String email, String... contactKeys) {
        app.drabevia.redcarpet.activities.RCHomeActivity home = (app.drabevia.redcarpet.activities.RCHomeActivity) signIn(email);
        for (String contactKey : contactKeys) {
            biz.talrenor.platform.generic.shared.ActionRequest follow = new biz.talrenor.platform.generic.shared.ActionRequest("followUser");
            follow.addParam("contactkey", contactKey);
            follow.addParam("value", "follow");
            AppRun.<biz.talrenor.platform.generic.shared.ActionResponse>call(cb -> ro.alvatra.androidlib.base.EBaseAppContext.getDSEndpoint(home).executeAction(follow, cb));
        }
        home.getListComponent().refresh(true);
        waitUntil(() -> home.getListComponent().getData() != null && !home.getListComponent().getData().isEmpty());
        return home;
    }

    /** The row a list shows at a position, once laid out on a tall screen. */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }
}
