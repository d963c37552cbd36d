/*
 * Plays the app as a scripted session that prints and captures each screen instead of making
 * assertions. It starts either the launcher, or a chosen activity with extras parsed from a
 * property, then runs each app.steps entry and after each one follows the activities the app
 * started. screens mirrors the back stack with the top first. externalRequest keeps the latest
 * intent with no component, so a later pick: step can answer it. shot numbers the captures so
 * their files sort in the order they were taken.
 */
package com.bz.ziti.diy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bz.ziti.diy.activity.LauncherActivity;
import com.bz.ziti.diy.common.AppConfig;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (see README): mvn test -Dtest=StartApp, with
 * -Dapp.activity=<class> to start that screen instead of the launcher (on the question bank that
 * the first launch loads),
 * -Dapp.extras="Type=4;subType=…" for its intent (numbers are passed as int), and
 * -Dapp.steps="text|long:text|id=text|pick:uri|back" to tap, long-press, type, pick an image
 * or go back. Each screen's texts are printed and drawn into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private Intent externalRequest;
    private int shot;

    @Test
    public void start() throws Exception {
        AppDriver.startServer();
        AppDriver.playableMedia();
        String name = System.getProperty("app.activity", "");
        if (name.isEmpty()) {
            screens.push(AppDriver.start(LauncherActivity.class, new Intent()));
            show();
            // peek leaves the queued intent in place, so follow() below can pop it and start the
            // next screen.
            AppDriver.waitFor(() -> shadowOf(application()).peekNextStartedActivity() != null);
        } else {
            // the question bank as the first launch leaves it
            AppConfig.initOnLaunch();
            Intent intent = new Intent();
            // "Type=4;subType=x" gives an int extra Type of 4 and a string extra subType. Entries
            // without "=" are skipped, and the split limit of 2 keeps any later "=" inside the
            // value. A digit string too large for an int makes parseInt throw.
            for (String extra : System.getProperty("app.extras", "").split(";")) {
                String[] keyValue = extra.split("=", 2);
                if (keyValue.length == 2) {
                    if (keyValue[1].matches("-?\\d+")) {
                        intent.putExtra(keyValue[0], Integer.parseInt(keyValue[1]));
                    } else {
                        intent.putExtra(keyValue[0], keyValue[1]);
                    }
                }
            }
            // The property needs a fully qualified class name, and asSubclass throws for a class
            // that is not an Activity.
            screens.push(AppDriver.start(Class.forName(name).asSubclass(Activity.class), intent));
        }
        follow();
        // The pipe is escaped because split takes a regular expression. An unset property splits
        // into one empty string, which is skipped, and each step is trimmed.
        for (String step : System.getProperty("app.steps", "").split("\\|")) {
            if (!step.isEmpty()) {
                run(step.trim());
                follow();
            }
        }
    }

    /**
     * The checks run in a fixed order: "back", then the "long:" and "pick:" prefixes, then the
     * typing form, then a tap. Any step that begins with a word followed by "=" types text, so
     * text to tap cannot take that form.
     */
    private void run(String step) {
        System.out.println("-> " + step);
        Activity activity = screens.peek();
        if (step.equals("back")) {
            activity.onBackPressed();
        } else if (step.startsWith("long:")) {
            AppDriver.longClick(activity, step.substring(5));
        } else if (step.startsWith("pick:")) {
            // Delivers the URI as an OK result for externalRequest, so the activity's
            // onActivityResult handles it like a picked file.
            shadowOf(activity).receiveResult(externalRequest, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse(step.substring(5))));
        } else if (step.matches("\\w+=.*")) {
            String[] idText = step.split("=", 2);
            // The id is looked up by name in the activity's package; setText sets the text
            // directly, without any key events.
            int id = activity.getResources().getIdentifier(idText[0], "id", activity.getPackageName());
            ((TextView) activity.findViewById(id)).setText(idText[1]);
        } else {
            // click() already settles, so it returns here to skip a second settle.
            AppDriver.click(activity, step);
            return;
        }
        AppDriver.settle();
    }

    /**
     * Starts what the app asked to start, drops finished screens, then shows the top one.
     */
    private void follow() throws Exception {
        // Two rounds, because a screen started in the first round can start another from onCreate
        // or from its own timers. Each round idles 40 × 100 ms, which is 4 s of simulated time,
        // with 10 ms real sleeps for background threads.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < 40; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
            Intent intent;
            // Drains every queued intent in order. Intents without a component are only
            // remembered, not started.
            while ((intent = shadowOf(application()).getNextStartedActivity()) != null) {
                if (intent.getComponent() == null) {
                    externalRequest = intent;
                } else {
                    screens.push(AppDriver.start(Class.forName(intent.getComponent().getClassName())
                            .asSubclass(Activity.class), intent));
                }
            }
        }
        // Pops finished screens off the top but always keeps one, so show() has an activity; a
        // finished screen below a live one stays in place.
        while (screens.size() > 1 && screens.peek().isFinishing()) {
            screens.pop();
        }
        show();
    }

    private void show() throws Exception {
        Activity activity = screens.peek();
        // shot is incremented before formatting, so the first capture is named like
        // "01-LauncherActivity".
        String name = String.format("%02d-%s", ++shot, activity.getClass().getSimpleName());
        System.out.println("== " + name + " " + AppDriver.texts(activity.getWindow().getDecorView()));
        // The dialog's texts are printed separately because it has its own window, which the
        // activity's decor view does not contain.
        if (AppDriver.shownDialog() != null) {
            System.out.println("   dialog " + AppDriver.texts(AppDriver.shownDialog().getWindow().getDecorView()));
        }
        System.out.println("   " + AppDriver.screenshot(activity, name));
    }

    private static Application application() {
        return RuntimeEnvironment.getApplication();
    }
}
