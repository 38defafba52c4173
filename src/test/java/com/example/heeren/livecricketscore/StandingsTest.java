/*
 * Checks the points table screen: its series spinner, the group tabs its pager builds from the
 * chosen series' table, and the failures for a missing table and for a table with no groups.
 * Series changes go through setSelection(position, false) followed by a wait, since each change
 * loads the table from the feed before the pager changes. A second test feeds
 * getListFromJsonObject a hand-built JSON object to check how groups become lists of rows.
 */
package com.example.heeren.livecricketscore;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Spinner;

import com.example.heeren.livecricketscore.Activities.StandingsActivity;
import com.example.heeren.livecricketscore.data.standing.QualifyingGroup;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class StandingsTest extends FeedTestBase {

    @Test
    public void pointTableShowsTheGroupsOfTheChosenSeries() throws Exception {
        Intent intent = openHomeCard(openHome(), 2);
        assertEquals(StandingsActivity.class.getName(), intent.getComponent().getClassName());
        StandingsActivity standings = open(intent);
        Spinner series = (Spinner) standings.findViewById(R.id.sp_sch);
        assertEquals(3, series.getCount());
        assertEquals("World Cup 2027", series.getSelectedItem());

        ViewPager pager = (ViewPager) standings.findViewById(R.id.crick_pager);
        // The pager's adapter is set once the first series' table has loaded, and until then it is
        // null.
        waitUntil(() -> pager.getAdapter() != null);
        List<String> tabs = texts(standings.findViewById(R.id.crick_tabs));
        // The tabs are compared as sets, so the order of the group tabs is left open.
        assertEquals(new HashSet<>(Arrays.asList("Group A", "Group B")), new HashSet<>(tabs));
        // Each tab shows the teams of the group it is titled with.
        int groupA = tabs.indexOf("Group A");
        pager.setCurrentItem(groupA);
        ShadowLooper.idleMainLooper();
        List<String> table = texts(pageView(standings, groupA));
        // Checks eight cells from India's name on: the name, six whole numbers and the run rate.
        assertEquals(Arrays.asList("India", "4", "4", "0", "0", "0", "8", "+1.532"), table.subList(table.indexOf("India"), table.indexOf("India") + 8));
        assertFalse(table.contains("England"));
        // With two tabs, 1 - groupA is the other one: 0 gives 1 and 1 gives 0.
        assertTrue(texts(pageView(standings, 1 - groupA)).contains("England"));

        // A user's choice selects once: Robolectric's setSelection(int) would also call the
        // listener itself, and a second request's late answer could take the next choice's.
        series.setSelection(1, false);
        // Waits for the second series' table, which has one group, to replace the pager's pages.
        waitUntil(() -> pager.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("Super Eight"), texts(standings.findViewById(R.id.crick_tabs)));
        assertTrue(texts(pageView(standings, 0)).contains("New Zealand"));

        // The third series has no table on the feed.
        series.setSelection(2, false);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The feed answers 404 for the third series, which Volley reports as ClientError, and the
        // toast shows its class name.
        assertEquals("com.android.volley.ClientError", ShadowToast.getTextOfLatestToast());

        // A table with no groups in it.
        Files.write(new File(feed, "cricbuzz-android/series/pointtable/3002").toPath(), "{}".getBytes());
        // Keeps the latest dialog so the wait below can tell when a new one has come.
        Dialog before = ShadowDialog.getLatestDialog();
        series.setSelection(1, false);
        // The wait ends once a dialog newer than the saved one exists and is no longer showing.
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());

        shadowOf(standings).clickMenuItem(android.R.id.home);
        // The home button in the action bar finishes the screen.
        assertTrue(standings.isFinishing());
    }

    @Test
    public void aTableOfTwoGroupsReadsIntoTwoLists() throws Exception {
        String row = "{\"teamId\":%d,\"teamName\":\"%s\",\"played\":3,\"won\":2,\"lost\":1,\"noresults\":0,\"tie\":0,"
                + "\"pointsscored\":4,\"runrate\":\"+0.5\",\"draw\":0,\"forValue\":\"1/1\",\"quotient\":1.0,\"againstValue\":\"1/1\"}";
        JSONObject groups = new JSONObject("{\"A\":[" + String.format(row, 1, "India") + "," + String.format(row, 2, "Nepal")
                + "],\"B\":[" + String.format(row, 3, "Oman") + "]}");

        // The parser keeps each group's rows in JSON array order, so Nepal stays second in A.
        Map<String, List<QualifyingGroup>> table = StandingsActivity.getListFromJsonObject(groups);
        assertEquals(2, table.size());
        assertEquals(2, table.get("A").size());
        assertEquals("Nepal", table.get("A").get(1).getTeamName());
        assertEquals("Oman", table.get("B").get(0).getTeamName());
        assertEquals(4, table.get("B").get(0).getPointsscored());
        // The run rate is kept as a string, sign and all.
        assertEquals("+0.5", table.get("B").get(0).getRunrate());
    }
}
