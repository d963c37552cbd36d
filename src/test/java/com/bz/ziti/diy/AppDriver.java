/*
 * Drives the app inside Robolectric the way a user would. startServer starts AppServer for the
 * app's server_url resource with the stubs/appserver directory, and start and startNext build
 * activities and then settle the main looper. find, click and longClick look for a visible view by
 * its exact text in the shown dialog, or in the activity when no dialog shows. waitFor and settle
 * pump the main looper while real background threads finish, so results posted back from those
 * threads are handled. All helpers share the application's queue of started-activity intents and
 * the latest-dialog record. Tests call newProcess first so that static state left by an earlier
 * test is reset.
 */
package com.bz.ziti.diy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bz.ziti.diy.ad.AdConfig;
import com.bz.ziti.diy.ad.AdSdkManager;
import com.bz.ziti.diy.common.AppConfig;
import com.okaiu.tzbij.aio.R;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.jsoup.Jsoup;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the app the way a user does: starts the app server stand-in, starts activities from the
 * intents the app fires, finds views by their text, waits for the app's threads and timers.
 */
public class AppDriver {

    /**
     * A new process: the app's static state as at its start. Robolectric gives each test a new
     * application and database but keeps the statics of the app's classes.
     */
    public static void newProcess() {
        // These statics live for the whole JVM, so each one is set back to its start value;
        // otherwise a test would inherit ad switches or ids that an earlier test set.
        AppConfig.needInit = true;
        AdConfig.adDisabled = false;
        AdConfig.skipSplashAd = false;
        // The ids are emptied before initAdSdk, so the manager starts with no ad ids, as before
        // any config has been fetched.
        AdConfig.setAdAppId("");
        AdConfig.setSplashCodeId("");
        AdConfig.setVideoCodeId("");
        initAdSdk();
    }

    /**
     * Both callback outcomes are ignored; tests judge the SDK's effect by what the screens show,
     * not by the callback.
     */
    private static void initAdSdk() {
        AdSdkManager.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * Robolectric's media player plays what it is given a length for: every source lasts a minute.
     */
    public static void playableMedia() {
        // The shadow player can only prepare a source it has media info for. Here every source
        // gets a 60000 ms duration and a 100 ms preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 100));
    }

    /**
     * The ad SDK started with the ad ids of the app server's config, as after the launcher.
     */
    public static void startAdSdk() {
        // Set before initAdSdk so that the manager starts with these ids in place of the empty
        // ones newProcess left.
        AdConfig.setAdAppId("5400001");
        AdConfig.setVideoCodeId("947400001");
        initAdSdk();
    }

    /**
     * Taps the view with this text, checks that an ad shows before anything opens, and returns
     * what opens when the ad is over.
     */
    public static Intent afterAd(Activity activity, String text) {
        click(activity, text);
        // Checked right after the tap has settled: the shown dialog must carry the ad's skip text,
        // and no activity may be queued yet. peek leaves the queue intact so that the wait below
        // can see the intent.
        if (!texts(shownDialog().getWindow().getDecorView()).contains("广告\n\n点击跳过")
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null) {
            throw new AssertionError("no ad before the action of " + text);
        }
        // waitFor lets simulated time pass, so the ad's timer can run out and the app can fire its
        // intent.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent from the queue, so a later startNext or
        // getNextStartedActivity will not see it again.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void startServer() throws IOException {
        AppServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url),
                new File("stubs/appserver"));
    }

    /**
     * Runs the main looper, letting simulated time pass, until done() holds (10 s of real time
     * at most).
     */
    public static void waitFor(BooleanSupplier done) {
        // The 10 s limit is counted in wall-clock time, because simulated time advances on every
        // round. Each round idles the main looper for 50 ms of simulated time and then sleeps 20
        // ms of real time. For example, a 3 s screen timer needs 60 rounds, about 1.2 s of real
        // time plus the work itself.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /**
     * Runs the main looper without letting time pass until the app's threads have posted back.
     */
    public static void settle() {
        // idle() runs only tasks that are already due, so delayed timers do not fire here. The
        // twenty rounds with a 20 ms sleep give background threads about 400 ms of real time to
        // post their results back.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The activity that the app started last, created and resumed.
     */
    public static <T extends Activity> T startNext(Class<T> type) {
        // The intent is popped, so each started activity is consumed once. An empty queue or an
        // intent for another class fails the test.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return start(type, intent);
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, and settle then
        // runs what its onCreate posted, such as results from database or network threads.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller.get();
    }

    public static Dialog shownDialog() {
        // The latest dialog may already have been dismissed, so only a showing one is returned;
        // null means nothing is over the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The shown view with this text or description, in the shown dialog if there is one, else in the activity.
     */
    public static View find(Activity activity, String text) {
        Dialog dialog = shownDialog();
        // A showing dialog covers the activity, so while it shows only its views are searched and
        // the activity's views can't match.
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows \"" + text + "\" among " + texts(root));
        }
        // With several matches the first in depth-first order wins: a parent before its children,
        // and earlier children before later ones.
        return found.get(0);
    }

    private static void collect(View view, String text, List<View> found) {
        // A view that is not VISIBLE cuts off its whole subtree, so a visible child inside a GONE
        // or INVISIBLE parent never matches.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The whole text must match exactly, not just contain the string. The content-description
        // check lets buttons that show only an icon be found.
        if (text.equals(view.getContentDescription())
                || view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /**
     * Taps the view with this text, or the row or button that holds it.
     */
    public static void click(Activity activity, String text) {
        View view = find(activity, text);
        // Climbs to the nearest clickable ancestor, such as the list row that holds a label,
        // because labels usually carry no listener themselves. If no view on the way is clickable,
        // it stops at the topmost View parent.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    public static void longClick(Activity activity, String text) {
        View view = find(activity, text);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performLongClick();
        settle();
    }

    /**
     * Collects visible texts in depth-first order and skips TextViews with empty text. A
     * QMUIQQFaceView is not a TextView, so it needs its own branch. A WebView adds "page: "
     * followed by the text of the HTML last passed to loadDataWithBaseURL, as parsed by Jsoup.
     */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            } else if (view instanceof QMUIQQFaceView) {
                texts.add(((QMUIQQFaceView) view).getText().toString());
            } else if (view instanceof WebView) {
                texts.add("page: " + Jsoup.parse(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data).text());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /**
     * Draws the activity, and the shown dialog over it, into target/screens/name.png.
     */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap rejects a width or height
        // of zero; setup() in start() does the layout.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            // Alpha 96 of 255 darkens the screen under the dialog by about 38%.
            canvas.drawColor(Color.argb(96, 0, 0, 0));
            // Only vertical gravity is used; horizontally the dialog is always centred. BOTTOM
            // puts it flush with the bottom edge, and any other gravity centres it. For example, a
            // 1080x1920 screen with a 900x600 centred dialog gives a translation of (90, 660).
            int gravity = dialog.getWindow().getAttributes().gravity & Gravity.VERTICAL_GRAVITY_MASK;
            canvas.translate((root.getWidth() - top.getWidth()) / 2f,
                    gravity == Gravity.BOTTOM ? root.getHeight() - top.getHeight() : (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        File file = new File("target/screens/" + name + ".png");
        // The path is relative to the working directory; mkdirs creates target/screens on first
        // use, and an existing file of the same name is overwritten.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
