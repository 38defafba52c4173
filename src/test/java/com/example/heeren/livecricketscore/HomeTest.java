/*
 * Checks the home screen built from the copied feed: the order and texts of the live pager, the
 * menu cards, what tapping a live match does in each state, how each card reacts when its feed
 * fails, and what back does. Each test starts the app through openHome, so the splash's feed load
 * has run before home is checked. The tall h1000dp screen keeps all four cards laid out, so their
 * view holders can be found and tapped.
 */
package com.example.heeren.livecricketscore;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.heeren.livecricketscore.Activities.CC;
import com.example.heeren.livecricketscore.Activities.MainActivity;
import com.example.heeren.livecricketscore.Activities.MoreApps;
import com.example.heeren.livecricketscore.Activities.ScoresActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1000dp")
public class HomeTest extends FeedTestBase {

    @Test
    public void homeShowsLiveMatchesAndTheMenu() throws Exception {
        // Set before home opens, so finding it false afterwards shows home took the ad request.
        CC.flag1 = true;
        MainActivity home = openHome();
        assertFalse("the first home screen asks for its full-screen ad", CC.flag1);

        // The feed holds a finished match, one in progress and a preview: in progress first,
        // previews left out.
        ViewPager live = (ViewPager) home.findViewById(R.id.crick_pager_live);
        // The feed holds three matches; the preview is dropped, leaving two pages.
        assertEquals(2, live.getAdapter().getCount());
        // instantiateItem builds the page's view directly, so its texts can be read without the
        // pager showing it.
        View inProgress = (View) live.getAdapter().instantiateItem(live, 0);
        // -/- stands in the score lines of a side that has not batted.
        assertEquals(Arrays.asList("Australia tour of India 2026", "LIVE", "IND vs AUS", "AUS", "145/3", "28.2 overs",
                "IND", "-/-", "-/-", "Australia opt to bat"), texts(inProgress));
        View finished = (View) live.getAdapter().instantiateItem(live, 1);
        assertEquals(Arrays.asList("South Africa tour of New Zealand 2026", "NZ vs RSA", "NZ", "-/-", "-/-",
                "RSA", "-/-", "-/-", "New Zealand won by 5 wkts"), texts(finished));

        RecyclerView cards = (RecyclerView) home.findViewById(R.id.crick_cardList);
        assertEquals(4, cards.getAdapter().getItemCount());
        // containsAll ignores order and any other texts on the cards.
        assertTrue(texts(cards).containsAll(Arrays.asList("RECENT RESULTS", "UPCOMING MATCHES", "POINT TABLE", "CRICKET NEWS")));
    }

    @Test
    public void tappingALiveMatchOpensItsScores() throws Exception {
        MainActivity home = openHome();
        ViewPager live = (ViewPager) home.findViewById(R.id.crick_pager_live);

        ((View) live.getAdapter().instantiateItem(live, 1)).performClick();
        // A finished match has no live scores, so tapping it shows a toast and opens nothing.
        assertEquals("Full Score will be available shortly", ShadowToast.getTextOfLatestToast());

        ((View) live.getAdapter().instantiateItem(live, 0)).performClick();
        Intent scores = nextActivity();
        assertEquals(ScoresActivity.class.getName(), scores.getComponent().getClassName());
        assertTrue(scores.getBooleanExtra("live", false));
        assertEquals("ind-aus-1/", scores.getStringExtra("datapath"));
        // The scores are fetched before the activity starts, so crick_Data already holds the full
        // scorecard here.
        assertEquals("AUS", crick_Data.getFull_score().getInnings().getFirst().getBattingteam());

        // The connection drops while the commentary is read.
        cutOff("commentary.json");
        ((View) live.getAdapter().instantiateItem(live, 0)).performClick();
        waitUntil(() -> "Error Occured!".equals(ShadowToast.getTextOfLatestToast()));
        // The earlier scores intent was already taken by nextActivity, so an empty list means the
        // failed load started nothing.
        assertTrue(startedIntents().isEmpty());
    }

    @Test
    public void aCardWhoseFeedFailsShowsTheError() throws Exception {
        MainActivity home = openHome();
        // Deleted only after home has opened, since the splash still needs the current matches
        // feed.
        for (String path : new String[]{"cbzandroid/2.0/archivematches.json", "cbzandroid/2.0/sch_calendar.json",
                "cricbuzz-android/series/points_table", "cricbuzz-android/news/index"}) {
            new File(feed, path).delete();
        }
        RecyclerView cards = (RecyclerView) home.findViewById(R.id.crick_cardList);
        for (int n = 0; n < 4; n++) {
            // Waiting on the count, not the text, since every card gives the same text and an
            // older toast would otherwise meet the wait.
            int shown = ShadowToast.shownToastCount() + 1;
            cards.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.crick_ll1).performClick();
            waitUntil(() -> ShadowToast.shownToastCount() == shown);
            assertEquals("com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());
            // The progress dialog must be dismissed on error as well.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // No card opened a screen once its feed failed.
        assertTrue(startedIntents().isEmpty());
    }

    @Test
    public void backOnHomeOpensMoreApps() throws Exception {
        MainActivity home = openHome();
        // Back on home finishes it and starts the more apps screen.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        MoreApps more = open(nextActivity());
        assertTrue(texts(more.getWindow().getDecorView()).contains("More apps"));
    }
}
