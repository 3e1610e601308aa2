package app.drabevia.redcarpet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the program under Robolectric as Android starts it, with the backend replacement on this
 * machine, and prints what each screen shows: the launcher, then, after signing in through the
 * sign-in stand-in as -Dstart.email, the home. Run by the README's start command; not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void run() {
        String email = System.getProperty("start.email", "new.user@example.com");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity login = AppRun.open(launcher);
        AppRun.waitUntil(() -> login.findViewById(R.id.login_options_layout).isShown());
        print(login);
        System.out.println("Signing in with Google as " + email);
        Activity home = AppRun.signIn((app.drabevia.redcarpet.activities.MainActivity) login, email);
        AppRun.waitUntil(() -> ((app.drabevia.redcarpet.activities.RCHomeActivity) home).getListComponent().getData() != null);
        print(home);
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
        print(screen.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }
}
