/*
 * Runs a walk-through with no input: it builds the splash, then repeatedly waits for the next
 * intent the app starts, records the current screen, and builds the activity that intent names.
 * The loop ends when a wait of WAIT_MS passes with no new intent, after the settled last screen
 * has been recorded. The feed server is stopped in finally, so it is stopped even when a step
 * throws. Screens are numbered in the order reached, so the PNG names sort in launch order.
 */
package com.example.heeren.livecricketscore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.heeren.livecricketscore.Activities.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import feed.FeedServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: launches LoadingActivity against the feed
 * stand-in (stubs/feed, or the folder given as -Dfeed=...), follows each activity the app starts,
 * prints each screen's visible texts and saves a PNG of each under target/screens/. It only hosts
 * the app: it taps nothing. Run with: mvn -q test -Dtest=AppStart [-Dfeed=folder]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * How long the app may stay idle before it counts as settled; it is also the most any one
     * screen waits.
     */
    private static final long WAIT_MS = 8000;

    @Test
    public void start() throws Exception {
        // The feed folder comes from the feed system property, falling back to stubs/feed.
        FeedServer server = new FeedServer(new File(System.getProperty("feed", "stubs/feed")));
        server.useAsProxy();
        File screens = new File("target/screens");
        screens.mkdirs();
        try {
            // setup drives the activity through create, start, resume and visible, so it is on
            // screen before the first wait.
            Activity activity = Robolectric.buildActivity(LoadingActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
            int n = 1;
            Intent next;
            while (true) {
                // Waiting before recording lets the screen load its data and draw; the last screen
                // is still recorded after a wait that finds nothing.
                next = waitForNextActivity();
                // n grows with each screen, giving names such as 1-LoadingActivity.png, then
                // 2-MainActivity.png.
                show(activity, new File(screens, n++ + "-" + activity.getClass().getSimpleName() + ".png"));
                if (next == null) {
                    break;
                }
                // The intent is passed on so its extras reach the new activity; the previous
                // activity is left as it is.
                activity = (Activity) Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the app's background work and main looper run until it starts an activity, or until
     * WAIT_MS pass without one.
     */
    private static Intent waitForNextActivity() throws InterruptedException {
        // Deadline in wall-clock time, since the background threads run in real time.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (System.currentTimeMillis() < end) {
            // The main looper's clock goes on with real time, so delayed work (image batches) runs too.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // getNextStartedActivity takes the intent off the queue, so each started activity is
            // returned only once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            // A real pause gives background threads, such as network fetches, time to finish
            // before the looper runs again.
            Thread.sleep(50);
        }
        // Null tells the caller the app started nothing more and has settled.
        return null;
    }

    private static void show(Activity activity, File png) throws Exception {
        // Marks activities that have called finish, such as a splash that handed over to the next
        // screen.
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
        View decor = activity.getWindow().getDecorView();
        printTexts(decor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier screen; isShowing skips those already
        // dismissed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  [dialog]");
            printTexts(dialog.getWindow().getDecorView());
        }
        // The latest toast is kept across the whole run, so a toast from an earlier screen can be
        // printed again here.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
        }
        // A view not laid out yet has zero size, and a zero-sized bitmap cannot be created, so no
        // PNG is saved then.
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            // NATIVE graphics mode makes this draw real pixels into the ARGB bitmap.
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value has no effect on the result.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  saved " + png);
        }
    }

    private static void printTexts(View view) {
        // A hidden or fully clipped view is skipped together with its whole subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Buttons are TextViews too, so their labels print; views with empty text are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
