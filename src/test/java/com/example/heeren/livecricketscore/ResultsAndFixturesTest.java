/*
 * Checks the results and fixtures screens, both reached from home cards. Each has three category
 * tabs, and each tab's page holds a series spinner over a match list. The helpers switch a tab or
 * a spinner and then run the main looper, so the page's views and list are filled before the test
 * reads them. The results test also taps a finished match into the scores screen, then taps it
 * again with the commentary cut off to check the error path. The fixtures test checks that played
 * matches and later Test days stay off the list.
 */
package com.example.heeren.livecricketscore;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.example.heeren.livecricketscore.Activities.FixturesActivity;
import com.example.heeren.livecricketscore.Activities.ResultActivity;
import com.example.heeren.livecricketscore.Activities.ScoresActivity;
import com.example.heeren.livecricketscore.Fragments.ScoresFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screen is 1500dp tall, so every match row of a page is laid out and readable as a child of
 * its list.
 */
@Config(qualifiers = "h1500dp")
public class ResultsAndFixturesTest extends FeedTestBase {

    private static List<String> seriesNames(View page) {
        Spinner spinner = (Spinner) page.findViewById(R.id.sp_sch);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            // String.valueOf turns each spinner item into the name it shows.
            names.add(String.valueOf(spinner.getItemAtPosition(i)));
        }
        return names;
    }

    private static RecyclerView rows(View page) {
        return (RecyclerView) page.findViewById(R.id.crick_cardList);
    }

    /**
     * Shows tab n of the activity's pager and gives back its page.
     */
    private static View tab(ResultActivity activity, int n) {
        ((ViewPager) activity.findViewById(R.id.crick_pager)).setCurrentItem(n);
        // Runs the work the page change posted, so the page exists before pageView looks it up.
        ShadowLooper.idleMainLooper();
        return pageView(activity, n);
    }

    private static void choose(View page, int series) {
        ((Spinner) page.findViewById(R.id.sp_sch)).setSelection(series);
        // The spinner's selection listener runs from the looper, and idling lets it refill the
        // match list before the caller counts rows.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void recentResultsByCategoryAndSeries() throws Exception {
        Intent intent = openHomeCard(openHome(), 0);
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        ResultActivity results = open(intent);
        assertEquals(Arrays.asList("INTERNATIONAL", "DOMESTIC", "T20"), texts(results.findViewById(R.id.crick_tabs)));

        View international = tab(results, 0);
        assertEquals(Arrays.asList("England tour of South Africa 2026", "Asia Cup 2026"), seriesNames(international));
        assertEquals(2, rows(international).getAdapter().getItemCount());
        // England batted last: each score sits beside its own team.
        assertEquals(Arrays.asList("Dec 10 2026 09:30", "RSA vs ENG, 1st ODI", "South Africa", "265/8", "England", "268/6",
                "England won by 4 wkts"), texts(rows(international).getChildAt(0)));

        assertEquals(Arrays.asList("Ranji Trophy 2026"), seriesNames(tab(results, 1)));
        assertEquals(Arrays.asList("Big Bash League 2026"), seriesNames(tab(results, 2)));

        // Looks up tab 0's page again after the other tabs were shown, instead of keeping the view
        // found earlier.
        international = tab(results, 0);
        rows(international).getChildAt(0).performClick();
        Intent scoresIntent = nextActivity();
        assertEquals(ScoresActivity.class.getName(), scoresIntent.getComponent().getClassName());
        // The default is true, so this passes only when the results list sends live as false.
        assertFalse(scoresIntent.getBooleanExtra("live", true));
        ScoresActivity scores = open(scoresIntent);
        assertEquals(0, ScoresActivity.mViewPager.getCurrentItem());
        assertEquals(Arrays.asList("RSA 265/8(50)", "ENG 268/6(48.3)"), texts(scores.findViewById(R.id.crick_pager).findViewById(R.id.crick_tabs)));
        // The inner pager holds one tab per innings. Index 1 is ENG's, the second and last
        // innings.
        assertEquals("opens on the latest innings", 1, ScoresFragment.viewPager.getCurrentItem());

        // The connection drops while the commentary is read.
        cutOff("commentary.json");
        // Taps the same row, but with commentary.json cut off: the load fails, a toast says so and
        // no scores screen starts.
        rows(international).getChildAt(0).performClick();
        waitUntil(() -> "Error Occured!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(startedIntents().isEmpty());

        // The second series, Asia Cup 2026, holds a single result.
        choose(international, 1);
        assertEquals(1, rows(international).getAdapter().getItemCount());
        assertTrue(texts(rows(international)).contains("SL vs BAN, Match 4"));
    }

    @Test
    public void upcomingMatchesListOnlyUnplayedMatchesOnce() throws Exception {
        Intent intent = openHomeCard(openHome(), 1);
        assertEquals(FixturesActivity.class.getName(), intent.getComponent().getClassName());
        FixturesActivity fixtures = open(intent);
        assertEquals(Arrays.asList("INTERNATIONAL", "DOMESTIC", "T20"), texts(fixtures.findViewById(R.id.crick_tabs)));

        View international = tab(fixtures, 0);
        assertEquals(Arrays.asList("Australia tour of India 2026", "Pakistan tour of England 2026"), seriesNames(international));
        // The 1st ODI has a result already.
        assertEquals(2, rows(international).getAdapter().getItemCount());
        // These are the first fixture's cells in order: start time, match name, both teams and the
        // ground. A fixture has no score cells.
        assertEquals(Arrays.asList("Dec 19 2026 09:30", "2nd ODI", "India", "Australia", "Eden Gardens, Kolkata"),
                texts(rows(international).getChildAt(0)));

        // A Test is listed once, by its first day.
        choose(international, 1);
        assertEquals(1, rows(international).getAdapter().getItemCount());
        assertTrue(texts(rows(international)).contains("1st Test, Day 1"));

        assertEquals(Arrays.asList("Sheffield Shield 2026"), seriesNames(tab(fixtures, 1)));
        // Tab 2's rows are fetched and shown too, and one of its fixtures names Chennai Super
        // Kings.
        assertTrue(texts(rows(tab(fixtures, 2))).contains("Chennai Super Kings"));
    }
}
