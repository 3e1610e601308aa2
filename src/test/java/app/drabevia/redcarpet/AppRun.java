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
import android.widget.Button;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.drabevia.redcarpet.activities.EventListActivity;
import app.drabevia.redcarpet.activities.EventViewActivity;
import app.drabevia.redcarpet.activities.MainActivity;
import app.drabevia.redcarpet.activities.ProfileViewActivity;
import app.drabevia.redcarpet.activities.RCHomeActivity;
import app.drabevia.redcarpet.activities.shoppingcart.ShoppingCart;
import app.drabevia.redcarpet.backend.RedCarpetBackend;

import biz.talrenor.platform.generic.shared.ApplicationContext;
import biz.talrenor.platform.generic.shared.entities.ELocationEventModel;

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
        RCUtils.moreMenuItems = null;
        ApplicationContext.Settings = null;
        ShoppingCart.get().setItems(new java.util.LinkedList<>());
        ShoppingCart.get().setDataUpdateListener(null);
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

    /**
     * Signs in and returns the home; the walkthrough that a new user's first home starts is left
     * aside (RCWalkthroughActivityTest follows it).
     */
    public static Activity signIn(String email) {
        Activity home = signIn(launch(), email);
        Intent next = shadowOf(home).peekNextStartedActivity();
        if (next != null && next.getComponent().getClassName().endsWith(".RCWalkthroughActivity")) {
            shadowOf(home).getNextStartedActivity();
        }
        return home;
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
     * Taps an options menu item as Android does: its action view if it has one, else its click
     * listener, else the activity's onOptionsItemSelected.
     */
    public static void tapMenuItem(android.support.v7.app.AppCompatActivity activity, int id) {
        android.support.v7.view.menu.MenuBuilder menu = new android.support.v7.view.menu.MenuBuilder(activity);
        menu.setCallback(new android.support.v7.view.menu.MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(android.support.v7.view.menu.MenuBuilder m, android.view.MenuItem item) {
                return activity.onOptionsItemSelected(item);
            }

            @Override
            public void onMenuModeChange(android.support.v7.view.menu.MenuBuilder m) {
            }
        });
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        android.view.MenuItem item = menu.findItem(id);
        assertTrue("no menu item " + id, item != null && item.isVisible());
        if (item.getActionView() != null) {
            item.getActionView().performClick();
        } else {
            menu.performItemAction(item, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Hands a push the backend sends to the app's messaging service, as the manifest registers it
     * for push events, on the main thread (the backend pushes from its own).
     */
    @SuppressWarnings("unchecked")
    public static void deliverPush(String deviceToken, java.util.Map<String, String> data) {
        if (!deviceToken.equals(com.google.firebase.iid.FirebaseInstanceId.getInstance().getToken())) {
            return; // Firebase reaches this install at its current token only
        }
        new android.os.Handler(Looper.getMainLooper()).post(() -> {
            android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
            Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            java.util.List<android.content.pm.ResolveInfo> services = app.getPackageManager().queryIntentServices(push, 0);
            data.forEach(push::putExtra);
            try {
                Robolectric.buildService((Class<? extends android.app.Service>) Class.forName(services.get(0).serviceInfo.name),
                        push.putExtra("from", "backend")).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The system notification that shows the words as its title or text, once posted. */
    public static android.app.Notification notification(String words) {
        android.app.NotificationManager manager = (android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        AtomicReference<android.app.Notification> found = new AtomicReference<>();
        waitUntil(() -> {
            shadowOf(manager).getAllNotifications().stream().filter(n -> words.equals(String.valueOf(shadowOf(n).getContentTitle()))
                    || words.equals(String.valueOf(shadowOf(n).getContentText()))).findFirst().ifPresent(found::set);
            return found.get() != null;
        });
        return found.get();
    }

    /** Taps a system notification: the screen it opens, created and resumed. */
    public static <A extends Activity> A open(android.app.Notification notification) {
        return open(shadowOf(notification.contentIntent).getSavedIntent());
    }

    /**
     * Opens the events list from the home's menu, shows a tab and taps the row of the named event;
     * returns the event's screen.
     */
    public static EventViewActivity openEvent(Activity home, int tab, String name) {
        shadowOf(home).clickMenuItem(RCHomeActivity.ITEM_EVENTS);
        EventListActivity list = open(nextScreen(home));
        list.getListComponent().selectFilter(tab);
        settle();
        java.util.List<?> events = list.getListComponent().getData();
        RecyclerView rows = list.getListComponent().getListView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 40000);
        rows.getChildAt(events.indexOf(events.stream().filter(e -> name.equals(((ELocationEventModel) e).getName())).findFirst().get())).performClick();
        EventViewActivity view = open(nextScreen(list));
        waitUntil(() -> view.getCurrentView() != null);
        return view;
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

    /**
     * Fills the device's contacts provider as a phone's address book: each contact given as its
     * name, email and phone (either may be null), listed by email and by phone.
     */
    public static void deviceContacts(String[]... contacts) {
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.ContactsContract.AUTHORITY, new android.content.ContentProvider() {
            @Override
            public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
                int kind = uri.getPath().contains("phones") ? 2 : 1;
                android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
                for (int i = 0; i < contacts.length; i++) {
                    String id = "" + (i + 1);
                    String[] contact = contacts[i];
                    if (contact[kind] != null) {
                        rows.addRow(java.util.Arrays.stream(columns).map(c -> c.equals("contact_id") ? id
                                : c.startsWith("display_name") ? contact[0] : contact[kind]).toArray());
                    }
                }
                return rows;
            }

            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public String getType(android.net.Uri uri) {
                return null;
            }

            @Override
            public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
                return null;
            }

            @Override
            public int delete(android.net.Uri uri, String where, String[] args) {
                return 0;
            }

            @Override
            public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) {
                return 0;
            }
        });
    }

    /** Answers the permissions a screen asked for last, as the system's dialog does. */
    public static void answerPermissions(Activity screen, int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The row a list shows at a position, once laid out on a tall screen. */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getChildAt(position);
    }
}
