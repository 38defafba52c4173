/*
 * Routes a launch from two intent extras. A non-empty pkgname opens that app's store page. A
 * non-empty datapath first fetches the current matches list, then fetches one match's commentary
 * and scorecard, and then opens ScoresActivity. The two AsyncTasks run in sequence:
 * CurrentMatchesTask's onPostExecute starts MatchScoresTask. Each task stores its parsed results
 * in the static crick_Data holder, where later screens read them. Without a connection, a dialog
 * offers the system settings or closes the activity.
 */
package com.example.heeren.livecricketscore.Activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.example.heeren.livecricketscore.ConnectionDetect;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.crick_SplashProgress;
import com.example.heeren.livecricketscore.data.CurrentMatches;
import com.example.heeren.livecricketscore.data.MiniScoreCard;
import com.example.heeren.livecricketscore.data.ScoreCard;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class LoadingActivity extends AppCompatActivity {

    /**
     * Store id taken from the pkgname extra; an empty value means no store page is opened.
     */
    String pkgname;
    /**
     * Match path taken from the datapath extra and spliced into both match URLs in
     * MatchScoresTask; an empty value means no match is loaded.
     */
    String datapath;
    ConnectionDetect connection;
    Context mContext;
    /**
     * Created in onCreate before a task starts, and closed by the task callback that ends the
     * loading.
     */
    private crick_SplashProgress progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // MatchScoresTask starts ScoresActivity through this application context, which is why
        // that intent carries FLAG_ACTIVITY_NEW_TASK.
        mContext = getApplicationContext();
        pkgname = getIntent().getStringExtra("pkgname");
        datapath = getIntent().getStringExtra("datapath");

        if (new ConnectionDetect(getApplicationContext()).isConnectingToInternet()) {
            try {

                // A null extra throws NullPointerException here, and the catch below still loads
                // the matches list. Example: launched with neither extra, pkgname is null, so the
                // catch runs CurrentMatchesTask; its onPostExecute then hits the same exception on
                // datapath and goes on to MainActivity.
                if (!pkgname.equals("")) {
                    Log.d("Package", "Package is not null");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgname));
                    // NO_HISTORY keeps the store activity off the back stack once the user leaves
                    // it; MULTIPLE_TASK together with NEW_DOCUMENT opens it in a task of its own.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    try {
                        startActivity(goToMarket);
                        // finish() does not return from onCreate, so the datapath branch below
                        // still runs when both extras are set.
                        finish();
                    } catch (ActivityNotFoundException e) {
                        // Used when no activity handles the market scheme, so the same store page
                        // opens as a web address instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkgname)));
                        finish();
                    }
                }

                if (!datapath.equals("")) {
                    Log.d("datapath", datapath);

                    // Not cancelable, so the user cannot close it while the tasks run; only the
                    // task callbacks dismiss it.
                    progress = new crick_SplashProgress(this);
                    progress.setCancelable(false);
                    progress.show();

                    new CurrentMatchesTask().execute("lailelodu");
                    Log.d("TAG:", "Executed from try!");
                }
            } catch (Exception e) {
                progress = new crick_SplashProgress(this);
                progress.setCancelable(false);
                progress.show();

                new CurrentMatchesTask().execute("http://files.example/ads/listing.xml");

            }
        } else {
            // Since the dialog is not cancelable, only its two buttons close it, and both finish
            // the activity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog);
            builder.setMessage("OOPS!!..You are not connected with Internet!");
            builder.setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // The activity finishes right after opening settings, so it is gone
                            // when the user comes back.
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
                            finish();
                        }
                    })
                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            finish();
                        }
                    });
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    // The URL argument is ignored; the current matches feed is always loaded.
    class CurrentMatchesTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {

            String response = null;

            try {
                // Runs on the background thread. Any failure to connect or read leaves response
                // null, which onPostExecute treats as a failed load.
                HttpURLConnection httpClient = (HttpURLConnection) new URL("http://ams.mapps.cricbuzz.com/cbzandroid/2.0/currentmatches.json").openConnection();
                InputStream inputStream = httpClient.getInputStream();
                response = readStream(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {

                try {
                    Gson jsonRequset = new Gson();
                    JsonParser jsonParser = new JsonParser();
                    // The body must be a JSON array. Malformed JSON or any other shape is a failed
                    // load.
                    JsonArray Jarray = jsonParser.parse(result).getAsJsonArray();

                    List<CurrentMatches> currentMatches = new ArrayList<>();

                    for (JsonElement obj : Jarray) {
                        // Gson fills each CurrentMatches from the element's fields, matched by
                        // name.
                        CurrentMatches cse = jsonRequset.fromJson(obj, CurrentMatches.class);
                        currentMatches.add(cse);
                    }

                    // Replaces the whole list in the shared holder, and MainActivity reads it from
                    // there.
                    crick_Data.setMatchesdata(currentMatches);
                } catch (JsonParseException | IllegalStateException e) {
                    // Nothing else starts after this return, so the loading layout stays on screen
                    // with the toast.
                    progress.dismiss();
                    Toast.makeText(getApplicationContext(), "Something Went Wrong.", Toast.LENGTH_SHORT).show();
                    return;
                }

                try {
                    if (!datapath.equals("")) {
                        // Started here so the score fetch begins only after the matches list has
                        // been stored.
                        new MatchScoresTask().execute();
                        Log.d("TAG:", "got to response");
                    }
                } catch (Exception e) {
                    // Reached when datapath is null. The app then opens MainActivity, which can
                    // use the matches list just stored.
                    progress.dismiss();
                    Intent i = new Intent(LoadingActivity.this, MainActivity.class);
                    startActivity(i);
                    LoadingActivity.this.finish();
                }

            } else {
                // A null result means the fetch failed inside doInBackground.
                progress.dismiss();
                Toast.makeText(getApplicationContext(), "Something Went Wrong.", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Fetches the commentary and then the scorecard for datapath on the background thread. The
     * commentary body becomes the task result, and the scorecard body is kept in full_res.
     */
    class MatchScoresTask extends AsyncTask<Void, Void, String> {

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask guarantees the read sees
         * the write.
         */
        String full_res;

        @Override
        protected String doInBackground(Void... params) {

            String response = null;

            try {
                // datapath is placed directly before commentary.json with no separator added, so
                // it must already end with any separator the path needs.
                response = readStream(((HttpURLConnection) new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json".replace("{datapath}", datapath))
                        .openConnection())
                        .getInputStream());

                // If the first request throws, this request is skipped and full_res stays null.
                full_res = readStream(((HttpURLConnection) new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json".replace("{datapath}", datapath))
                        .openConnection())
                        .getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d("Responses:", String.valueOf(result));

            progress.dismiss();

            // Both bodies are required. If either request failed, the activity stays on screen and
            // shows an error toast.
            if ((result != null) && (full_res != null)) {
                Gson jsonRequset = new Gson();

                // The commentary body, not a separate feed, is what gets parsed as the mini score
                // card.
                MiniScoreCard mse = jsonRequset.fromJson(result, MiniScoreCard.class);

                crick_Data.setMini_score(mse);

                // Numeric innings keys are renamed so they map onto ScoreCard fields
                full_res = full_res.replace("\"1\" :", "\"first\" :")
                        .replace("\"2\" :", "\"second\" :")
                        .replace("\"3\" :", "\"third\" :")
                        .replace("\"4\" :", "\"fourth\" :");

                // Example: a key written as "1" : becomes "first" : before parsing, but a key
                // written without the space, as "1":, is left unchanged.
                ScoreCard cse = jsonRequset.fromJson(full_res, ScoreCard.class);

                crick_Data.setFull_score(cse);

                // FLAG_ACTIVITY_NEW_TASK is required because the application context, not this
                // activity, starts ScoresActivity.
                Intent scoresIntent = new Intent(mContext, ScoresActivity.class).setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_NEW_TASK);
                scoresIntent.putExtra("live", true);
                scoresIntent.putExtra("datapath", datapath);
                Log.d("datapath", datapath);
                mContext.startActivity(scoresIntent);
                LoadingActivity.this.finish();
            } else {
                Toast.makeText(mContext, "Error Occured!", Toast.LENGTH_LONG).show();
            }

        }
    }

    // A read error is thrown, so a body cut off part way is never taken for the whole.
    private String readStream(InputStream in) throws IOException {
        // Each line is appended without its line break, so the result is the body with every
        // newline removed; JSON parsing is unaffected.
        String response = "";
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        try {
            String line = "";
            while ((line = r.readLine()) != null) {
                response += line;
            }
        } finally {
            if (r != null) {
                r.close();
            }
        }
        return response;
    }
}
