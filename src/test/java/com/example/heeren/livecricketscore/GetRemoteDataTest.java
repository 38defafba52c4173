/*
 * Checks both fetch calls of crick_GetRemoteData against the local feed. Each reports through a
 * local broadcast with a status and a body, and fetch waits for that broadcast. On success the
 * Volley call passes the file on unchanged while the plain call drops its newlines; on failure
 * each puts its exception's text in the body.
 */
package com.example.heeren.livecricketscore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class GetRemoteDataTest extends FeedTestBase {

    private static final String CURRENT = "http://ams.mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json";
    /**
     * No such file exists in the feed, so the server gives an error answer that both calls must
     * report.
     */
    private static final String MISSING = "http://mapps.cricbuzz.com/cbzandroid/2.0/missing.json";

    /**
     * Filled by the receivers, which run on the main looper while waitUntil runs it.
     */
    private final List<Intent> received = new ArrayList<>();

    private Intent fetch(String url, boolean volley) {
        Context context = RuntimeEnvironment.getApplication();
        // Cleared so a second fetch waits for its own broadcast; the first receiver stays
        // registered, so a second fetch is recorded twice and get(0) is one of those copies.
        received.clear();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(crick_Constant.REMOTE_DATA_INTENT));
        if (volley) {
            new crick_GetRemoteData(context, url).FeatchRemoteDataVolley();
        } else {
            new crick_GetRemoteData(context, url).FeatchRemoteData();
        }
        // Local broadcasts are delivered through the main looper, so they only arrive while
        // waitUntil runs it.
        waitUntil(() -> !received.isEmpty());
        return received.get(0);
    }

    @Test
    public void bothCallsBroadcastTheFetchedBody() throws Exception {
        // The file as served, so it can be compared with each broadcast body.
        String body = new String(Files.readAllBytes(new File(feed, "cbzandroid/2.0/currentmatches.json").toPath()));

        Intent volley = fetch(CURRENT, true);
        assertEquals(crick_Constant.SUCCESS, volley.getIntExtra(crick_Constant.STATUS, -1));
        assertEquals(body, volley.getStringExtra(crick_Constant.SERVICE_RESPONSE));

        Intent plain = fetch(CURRENT, false);
        assertEquals(crick_Constant.SUCCESS, plain.getIntExtra(crick_Constant.STATUS, -1));
        // The plain call's body is the file with its line breaks removed, e.g. {\n"a":1\n} arrives
        // as {"a":1}.
        assertEquals(body.replace("\n", ""), plain.getStringExtra(crick_Constant.SERVICE_RESPONSE));
    }

    @Test
    public void aFailedFetchBroadcastsAnError() {
        Intent volley = fetch(MISSING, true);
        assertEquals(crick_Constant.ERROR, volley.getIntExtra(crick_Constant.STATUS, -1));
        // The Volley error carries no message, so its text is just the class name.
        assertEquals("com.android.volley.ClientError", volley.getStringExtra(crick_Constant.SERVICE_RESPONSE));

        Intent plain = fetch(MISSING, false);
        assertEquals(crick_Constant.ERROR, plain.getIntExtra(crick_Constant.STATUS, -1));
        // The plain call's error names the URL it could not read.
        assertEquals("java.io.FileNotFoundException: " + MISSING, plain.getStringExtra(crick_Constant.SERVICE_RESPONSE));
    }
}
