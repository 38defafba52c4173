/*
 * Checks the scores screen of the match in progress, reached through the splash screen with its
 * datapath. The test edits feed files in place: writeInnings adds copies of one canned innings to
 * the scorecard, and the commentary score is rewritten before a refresh is triggered by calling
 * the commentary fragment's listener directly. The scorecard's inner pager is read through the
 * static ScoresFragment.viewPager, so it reflects the last scores screen opened. The innings test
 * restores the scorecard from stubs/feed after each round, so the next round starts from one
 * innings.
 */
package com.example.heeren.livecricketscore;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.heeren.livecricketscore.Activities.LoadingActivity;
import com.example.heeren.livecricketscore.Activities.ScoresActivity;
import com.example.heeren.livecricketscore.Fragments.BallByBallFragment;
import com.example.heeren.livecricketscore.Fragments.ScoresFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1500dp")
public class ScoresTest extends FeedTestBase {

    /**
     * Holds one innings in the scorecard's JSON, keyed "2": IND batting, 12/0 in 2.0 overs, with
     * Gill 8 not out. writeInnings renames its key and its team for each copy.
     */
    private static final String SECOND_INNINGS = "\"2\" : {\"battingteam\" : \"IND\", \"total\" : {\"runs\" : \"12\", "
            + "\"wickets\" : \"0\", \"overs\" : \"2.0\"}, \"batsmen\" : [{\"name\" : \"Gill\", \"status\" : \"not out\", "
            + "\"runs\" : \"8\", \"balls\" : \"7\"}], \"extras\" : {\"total\" : \"0\"}, \"bowlers\" : []}";

    /**
     * Launches the splash with the match's datapath: it loads the match and starts the scores screen.
     */
    private static ScoresActivity openScores(String datapath) throws Exception {
        // setup takes the splash screen through create, start and resume. The scores screen the
        // splash then starts is the next started intent, which is opened here.
        Robolectric.buildActivity(LoadingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class).putExtra("datapath", datapath)).setup();
        return open(nextActivity());
    }

    /**
     * Rewrites the in-progress match's scorecard with innings 2 to n added after the first.
     */
    private void writeInnings(int n) throws Exception {
        File file = new File(feed, "cbzandroid/3.0/match/ind-aus-1/scorecard.json");
        String card = new String(Files.readAllBytes(file.toPath()));
        StringBuilder more = new StringBuilder();
        for (int i = 2; i <= n; i++) {
            more.append(",\n  ").append(SECOND_INNINGS.replace("\"2\" :", "\"" + i + "\" :").replace("IND", "T" + i));
        }
        // Needs the scorecard as shipped, with noOfIngs still "1" and the file ending in a
        // newline, " }" and "}"; otherwise replace finds nothing there. For n = 3, the count
        // becomes "3" and innings "2" and "3", batting as T2 and T3, go in before the closing
        // braces. For n = 1, nothing is added.
        card = card.replace("\"noOfIngs\" : \"1\"", "\"noOfIngs\" : \"" + n + "\"").replace("\n }\n}", more + "\n }\n}");
        Files.write(file.toPath(), card.getBytes());
    }

    private static List<String> inningsTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ScoresFragment.viewPager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(ScoresFragment.viewPager.getAdapter().getPageTitle(i)));
        }
        return titles;
    }

    @Test
    public void aLiveMatchOpensOnTheCommentaryAndRefreshes() throws Exception {
        ScoresActivity scores = openScores("ind-aus-1/");
        // A live match opens on the commentary tab, index 1.
        assertEquals(1, ScoresActivity.mViewPager.getCurrentItem());
        assertEquals(Arrays.asList("SCORECARD", "COMMENTARY"), texts(scores.findViewById(R.id.crick_tabs)));

        View commentary = pageView(scores, 1);
        // Reads only the header's first nine texts. IND has no score yet, so its overs line is
        // just " overs".
        List<String> header = texts(commentary).subList(0, 9);
        assertEquals(Arrays.asList("Australia tour of India 2026", "IND vs AUS", "AUS", "145/3", "28.2 overs", "IND",
                " overs", "Australia opt to bat", "28.2"), header);
        RecyclerView lines = (RecyclerView) commentary.findViewById(R.id.crick_cardList);
        assertEquals(4, lines.getAdapter().getItemCount());
        assertTrue(texts(lines).contains("Kumar to Head, FOUR, driven through the covers"));

        View card = pageView(scores, 0);
        assertEquals(Arrays.asList("AUS 145/3(28.2)"), texts(card.findViewById(R.id.crick_tabs)));
        List<String> rows = texts(ScoresFragment.viewPager);
        for (String text : new String[]{"Warner", "c Pant b Kumar", "31", "35", "Extras", "b 1, lb 2, w 6, nb 2, p 0",
                "Total", "(3 wkts, 28.2 ov)", "145", "Fall of wickets", "1-45 (8.4 ov), 2-70 (14.1 ov), 3-132 (27.6 ov)",
                "Powerplay Mandatory", "Overs 0.1 - 10.0", "56", "BOWLER", "Kumar", "8.2", "40"}) {
            // The text is the failure message, naming the cell that is missing.
            assertTrue(text, rows.contains(text));
        }

        // The feed moves on: the pull to refresh reloads both feeds and the pages show them.
        File comm = new File(feed, "cbzandroid/3.0/match/ind-aus-1/commentary.json");
        Files.write(comm.toPath(), new String(Files.readAllBytes(comm.toPath())).replace("145/3", "301/8").getBytes());
        writeInnings(2);
        BallByBallFragment ballByBall = (BallByBallFragment) scores.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.crick_pager + ":1");
        // Calls the refresh listener as a pull would, skipping the gesture.
        ballByBall.onRefreshStarted(commentary);
        waitUntil(() -> "Refresh Done!".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(texts(pageView(scores, 1)).contains("301/8"));
        // The first innings keeps 145/3 because only the commentary file changed. The second title
        // comes from the added T2 innings.
        assertEquals(Arrays.asList("AUS 145/3(28.2)", "T2 12/0(2.0)"), inningsTitles());
        assertTrue(texts(ScoresFragment.viewPager).contains("Gill"));

        // A refresh whose connection drops while the commentary is read ends and tells so.
        PullToRefreshLayout pull = (PullToRefreshLayout) pageView(scores, 1).findViewById(R.id.crick_ptr_layout);
        // Marks the layout as refreshing, so the check below shows that the failed refresh ends
        // it.
        pull.setRefreshing(true);
        cutOff("commentary.json");
        ballByBall.onRefreshStarted(pull);
        waitUntil(() -> "Error Occured!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pull.isRefreshing());
        assertTrue(texts(pageView(scores, 1)).contains("301/8"));
    }

    @Test
    public void eachInningsHasItsTitleForOneToFourInnings() throws Exception {
        for (int n = 1; n <= 4; n++) {
            writeInnings(n);
            openScores("ind-aus-1/");
            List<String> expected = new ArrayList<>(Arrays.asList("AUS 145/3(28.2)", "T2 12/0(2.0)", "T3 12/0(2.0)", "T4 12/0(2.0)"));
            assertEquals(expected.subList(0, n), inningsTitles());
            // The inner pager opens on the last innings, at index n - 1.
            assertEquals(n - 1, ScoresFragment.viewPager.getCurrentItem());
            new File(feed, "cbzandroid/3.0/match/ind-aus-1/scorecard.json").delete();
            // Restores the shipped scorecard so the next round's writeInnings finds noOfIngs "1".
            // The path is relative, so the test must run from the folder that holds stubs.
            Files.copy(new File("stubs/feed/cbzandroid/3.0/match/ind-aus-1/scorecard.json").toPath(),
                    new File(feed, "cbzandroid/3.0/match/ind-aus-1/scorecard.json").toPath());
        }
    }
}
