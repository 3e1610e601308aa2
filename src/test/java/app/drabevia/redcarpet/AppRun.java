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
            // the location manager and the notifier hold the application they were made for
            for (String name : new String[]{"locationManager", "Notifier"}) {
                java.lang.reflect.Field field = RedCarpetContext.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
            // the file provider keeps the roots of the data folder it first served, which each test renews
            java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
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
     * Taps an options menu item of the screen's action bar as Android does (its click listener,
     * which an action button shares, else the screen's onOptionsItemSelected), once the menu
     * shows it.
     */
    public static void tapMenuItem(Activity screen, int id) {
        android.support.v7.widget.Toolbar toolbar = screen.findViewById(R.id.toolbar);
        waitUntil(() -> toolbar.getMenu().findItem(id) != null && toolbar.getMenu().findItem(id).isVisible());
        toolbar.getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a bar button and confirms the dialog it opens. */
    public static void tapAndConfirm(Activity screen, int button) {
        screen.findViewById(button).performClick();
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Taps the row of a list at position and returns the screen the tap opens.
     */
    public static <A extends Activity> A tapRow(Activity screen, android.support.v7.widget.RecyclerView rows, int position) {
        row(rows, position).performClick();
        return open(nextScreen(screen));
    }

    /**
     * A picture of the given size in the device's gallery, and the app's right to read it.
     */
    public static java.io.File galleryPicture(Activity screen, int width, int height) {
        shadowOf(screen.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            java.io.File file = java.io.File.createTempFile("picture", ".png", screen.getCacheDir());
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(android.graphics.Color.MAGENTA);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Answers the crop flow that a screen has just started (ECropImageActivity) as a user does:
     * picks the picture in the gallery, unless the crop has its picture already (null), taps the
     * crop screen's button of the given text and hands the results back to the screen, whose
     * work on it (an upload) then finishes.
     */
    public static void pickPicture(Activity screen, java.io.File picture, String button) {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        Activity chooser = open(started.intent);
        ShadowActivity.IntentForResult next = shadowOf(chooser).getNextStartedActivityForResult();
        if (picture != null) {
            shadowOf(chooser).receiveResult(next.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            next = shadowOf(chooser).getNextStartedActivityForResult();
        }
        Activity cropper = open(next.intent);
        tap(cropper, button);
        finishInto(chooser, cropper);
        finishInto(screen, chooser);
        settle();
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
        row(list.getListComponent(), e -> name.equals(((ELocationEventModel) e).getName())).performClick();
        EventViewActivity view = open(nextScreen(list));
        waitUntil(() -> view.getCurrentView() != null);
        return view;
    }

    /**
     * Opens the screen's "More" menu and taps the action that shows the text.
     */
    public static void moreAction(Activity screen, String text) {
        android.view.Menu menu = shadowOf(screen).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            if ("More".contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
            }
        }
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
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

    /** Fills the fields the profile editor requires, with the given name and nickname. */
    public static void fillProfile(Activity edit, String name, String nickname) {
        ((EditText) edit.findViewById(R.id.personal_form_name)).setText(name);
        ((EditText) edit.findViewById(R.id.personal_form_nickname)).setText(nickname);
        ((EditText) edit.findViewById(R.id.personal_form_fav_brand)).setText("Aurelia");
        edit.findViewById(R.id.birthdayText).performClick();
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateDate(1990, 2, 5);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Verifies a phone by SMS on the verification screen that a caller started: allows SMS
     * sending, types the number unless it is given already, sends the code, types the code the SMS
     * carries and hands the screen's result back to the caller.
     */
    public static void verifyPhone(Activity caller, String number) {
        Intent verification = nextScreen(caller);
        PhoneSmsVerificationActivity sms = open(verification);
        shadowOf(sms.getApplication()).grantPermissions(android.Manifest.permission.SEND_SMS);
        if (number != null) {
            ((EditText) sms.findViewById(ro.alvatra.androidlib.R.id.phoneNumber)).setText(number);
        }
        sms.findViewById(ro.alvatra.androidlib.R.id.verifyButton).performClick();
        String text = shadowOf(android.telephony.SmsManager.getDefault()).getLastSentTextMessageParams().getText();
        ((EditText) sms.findViewById(ro.alvatra.androidlib.R.id.code)).setText(text.substring(text.lastIndexOf(' ') + 1));
        sms.findViewById(ro.alvatra.androidlib.R.id.verifyButton).performClick();
        shadowOf(caller).receiveResult(verification, shadowOf(sms).getResultCode(), shadowOf(sms).getResultIntent());
        settle();
    }

    /** The view under root that shows the text, once shown; null if none does. */
    public static TextView find(View root, String text) {
        return find(root, TextView.class, view -> text.contentEquals(view.getText()) && view.isShown());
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
        signInToBackend(email);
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
        return stored(post.getClass(), key);
    }

    /** The backend's copy of the stored object of the class and key; null if there is none. */
    public static <T extends biz.talrenor.platform.generic.shared.entities.ObjectModel> T stored(Class<T> type, String key) {
        return BACKEND.stored(type).stream().filter(o -> o.getKey().equals(key)).findFirst().orElse(null);
    }

    /** Signs a user in to the backend through the app's auth endpoint; answers their contact key. */
    public static String signInToBackend(String email) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        app.drabevia.platform.generic.server.core.advanced.api.gson.LoginResponse login = call(cb -> ro.alvatra.androidlib.base.EBaseAppContext
                .getAuthEndpoint(app).loginWithToken("google-stub-token:" + email, biz.talrenor.platform.generic.shared.login.LoginInfo.Google, cb));
        org.junit.Assert.assertEquals("OK", login.message);
        biz.talrenor.platform.generic.shared.AppInitData data = call(cb -> ro.alvatra.androidlib.base.EBaseAppContext.getDSEndpoint(app).readAppInitData(cb));
        return data.getLoginData().userContact.getKey();
    }

    /** Taps what shows the given text on a screen, as {@link #tap(View, String)} does. */
    public static void tap(Activity screen, String text) {
        tap(screen.getWindow().getDecorView(), text);
    }

    /**
     * Taps what shows the given text within root (a screen, a list row or a dialog), laid out on a
     * tall screen, once it shows: the view of that very text, else the first whose text holds it in
     * any case, or its nearest clickable parent, as a user taps a menu entry or a button.
     */
    public static void tap(android.view.View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        waitUntil(() -> {
            int width = Math.max(root.getWidth(), 1080);
            int height = Math.max(root.getHeight(), 4000);
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(height, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            found.clear();
            root.findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        android.view.View view = found.stream().filter(v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()))
                .findFirst().orElse(found.get(0));
        while (!view.isClickable() && view.getParent() instanceof android.view.View) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                list.performItemClick(view, list.getPositionForView(view), 0);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in, follows the given contacts as the posts' Follow buttons do, and returns the home
     * once its wall shows something.
     */
    public static app.drabevia.redcarpet.activities.RCHomeActivity signInFollowing(String email, String... contactKeys) {
        app.drabevia.redcarpet.activities.RCHomeActivity home = (app.drabevia.redcarpet.activities.RCHomeActivity) signIn(email);
        for (String contactKey : contactKeys) {
            follow(contactKey);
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

    /** Taps the tab of the closet's list that shows the label, its tabs laid out side by side. */
    public static void tapTab(app.drabevia.redcarpet.activities.ClosetActivity closet, String label) {
        RecyclerView tabs = closet.getListComponent().getFilterTabsView();
        tabs.measure(0, 0);
        tabs.layout(0, 0, 3000, 200);
        tap(tabs, label);
    }

    /** Adds a closet item of the signed-in user through the app's endpoint; returns its key. */
    public static String addItem(Activity screen, String category, String brand) {
        biz.talrenor.platform.generic.shared.entities.EPhotoItemModel item = new biz.talrenor.platform.generic.shared.entities.EPhotoItemModel();
        item.setBrand(brand);
        item.setCategory(category);
        return AppRun.<biz.talrenor.platform.generic.shared.ResponseInfo>call(cb -> ro.alvatra.androidlib.base.EBaseAppContext
                .getDSEndpoint(screen).insertEntity(item, cb)).getEntityKey();
    }

    /**
     * Signs in as the account of a place or a brand, opens its profile from the more menu (kept
     * in profile[0]) and taps its Edit button; answers the editor it opens.
     */
    public static <A extends Activity> A openEditor(String account, Activity[] profile) {
        profile[0] = openFromMoreMenu(signIn(account), "Profile");
        waitUntil(() -> profile[0].findViewById(R.id.buttonEditProfile) != null && profile[0].findViewById(R.id.buttonEditProfile).isShown());
        profile[0].findViewById(R.id.buttonEditProfile).performClick();
        return open(nextScreen(profile[0]));
    }

    /** The signed-in user follows the person, through the app's followUser action. */
    public static void follow(String contactKey) {
        biz.talrenor.platform.generic.shared.ActionRequest follow = new biz.talrenor.platform.generic.shared.ActionRequest("followUser");
        follow.addParam("contactkey", contactKey);
        follow.addParam("value", "follow");
        AppRun.<biz.talrenor.platform.generic.shared.ActionResponse>call(cb -> ro.alvatra.androidlib.base.EBaseAppContext
                .getDSEndpoint(RuntimeEnvironment.getApplication()).executeAction(follow, cb));
    }

    /** The row a list shows at a position, once it holds one, laid out on a tall screen. */
    public static android.view.View row(android.support.v7.widget.RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list.getChildAt(position);
    }

    /** Waits for the list to hold a matching object; answers its row, laid out. */
    public static View row(ro.alvatra.androidlib.views.EListView<?> list, java.util.function.Predicate<biz.talrenor.platform.generic.shared.entities.ObjectModel> match) {
        waitUntil(() -> list.getData() != null && list.getData().stream().anyMatch(match));
        RecyclerView rows = list.getListView();
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 20000);
        int position = list.getData().indexOf(list.getData().stream().filter(match).findFirst().get());
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The keys of the objects. */
    public static java.util.List<String> keys(java.util.List<? extends biz.talrenor.platform.generic.shared.entities.ObjectModel> objects) {
        return objects.stream().map(biz.talrenor.platform.generic.shared.entities.ObjectModel::getKey).collect(java.util.stream.Collectors.toList());
    }

    /** The objects a list shows once it holds some and its requests have settled, its rows laid out. */
    @SuppressWarnings("unchecked")
    public static java.util.List<biz.talrenor.platform.generic.shared.entities.ObjectModel> shown(ro.alvatra.androidlib.views.EListView<?> list) {
        waitUntil(() -> list.getData() != null && !list.getData().isEmpty());
        settle();
        list.getListView().measure(0, 0);
        list.getListView().layout(0, 0, 1080, 20000);
        return (java.util.List<biz.talrenor.platform.generic.shared.entities.ObjectModel>) list.getData();
    }
}
