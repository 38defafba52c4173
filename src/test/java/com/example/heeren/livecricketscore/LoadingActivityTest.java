/*
 * Covers each way the splash can go: a normal start that loads the matches and opens home, no
 * network, a failing or malformed feed, a launch carrying a datapath that goes straight to that
 * match's scores, with or without the connection dropping, and a launch carrying a package name.
 * Each test builds LoadingActivity itself and reads the outcome from started intents, toasts,
 * dialogs and crick_Data.
 */
package com.example.heeren.livecricketscore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.example.heeren.livecricketscore.Activities.LoadingActivity;
import com.example.heeren.livecricketscore.Activities.MainActivity;
import com.example.heeren.livecricketscore.Activities.ScoresActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoadingActivityTest extends FeedTestBase {

    @Test
    public void splashLoadsTheFeedAndOpensHome() {
        // Stopping after create lets the progress dialog be checked before the later lifecycle
        // steps run.
        ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class).create();
        assertTrue(ShadowDialog.getLatestDialog() instanceof crick_SplashProgress);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        LoadingActivity splash = controller.start().resume().visible().get();

        Intent home = nextActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The progress dialog is dismissed before home is started.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // crick_Data keeps all three matches, the preview included, even though home shows only
        // two.
        assertEquals(3, crick_Data.getMatchesdata().size());
        // Index 1 is the match in progress, in the feed's order of finished, in progress, preview.
        assertEquals("ind-aus-1/", crick_Data.getMatchesdata().get(1).getDatapath());
    }

    @Test
    public void withoutNetworkTheSplashAsksForIt() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network is how the splash sees being offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OOPS!!..You are not connected with Internet!", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click posted before the outcome is checked.
        ShadowLooper.idleMainLooper();
        // The settings intent is read from the splash's own started activities, not the
        // application's.
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedFeedShowsAToast() throws Exception {
        // With the current matches file gone the splash's fetch fails.
        new File(feed, "cbzandroid/2.0/currentmatches.json").delete();

        Robolectric.buildActivity(LoadingActivity.class).setup();
        waitUntil(() -> "Something Went Wrong.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A feed that answers with something other than the list of matches.
        ShadowToast.reset();
        // Valid JSON that holds no match list; the toasts were reset just above so the first toast
        // cannot meet the next wait.
        Files.write(new File(feed, "cbzandroid/2.0/currentmatches.json").toPath(), "{\"error\" : \"down\"}".getBytes());
        Robolectric.buildActivity(LoadingActivity.class).setup();
        waitUntil(() -> "Something Went Wrong.".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog is dismissed on a parse failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aLaunchWhoseMatchIsCutOffShowsAnError() throws Exception {
        // Cut before the launch, so the scores load reads a commentary that breaks off half way.
        cutOff("commentary.json");
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).putExtra("datapath", "ind-aus-1/");
        Robolectric.buildActivity(LoadingActivity.class, launch).setup();

        waitUntil(() -> "Error Occured!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Neither the scores screen nor home was started.
        assertTrue(startedIntents().isEmpty());
    }

    @Test
    public void aLaunchWithADatapathOpensThatMatchsScores() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).putExtra("datapath", "ind-aus-1/");
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();

        Intent scores = nextActivity();
        assertEquals(ScoresActivity.class.getName(), scores.getComponent().getClassName());
        assertEquals("ind-aus-1/", scores.getStringExtra("datapath"));
        assertTrue(scores.getBooleanExtra("live", false));
        assertTrue(splash.isFinishing());
        // The mini score kept is the match named by the datapath extra.
        assertEquals("ind-aus-1/", crick_Data.getMini_score().getDatapath());
        assertEquals("AUS", crick_Data.getFull_score().getInnings().getFirst().getBattingteam());
    }

    @Test
    public void aLaunchWithAPackageOpensItsStorePage() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).putExtra("pkgname", "com.example.other");
        // startedIntents takes every started intent, so the store intent is found wherever it lies
        // among them.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class, launch).setup().get();

        // The splash goes on to load the feed after it (the comments in LoadingActivity tell why).
        assertTrue(startedIntents().stream().anyMatch(intent -> Intent.ACTION_VIEW.equals(intent.getAction())
                && Uri.parse("market://details?id=com.example.other").equals(intent.getData())));
        // The splash finishes after sending the user to the store page.
        assertTrue(splash.isFinishing());
    }
}
