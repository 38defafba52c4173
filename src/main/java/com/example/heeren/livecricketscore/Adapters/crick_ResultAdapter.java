/*
 * Shows a list of matches as cards in a RecyclerView. Tapping a card downloads that match's
 * commentary and full scorecard, then opens ScoresActivity. Binding reads each ResultMatches entry
 * straight from the list given to the constructor. A tap stores the row position in a shared
 * field, and MatchScoresTask fetches two JSON documents off the UI thread, parses them with Gson
 * and stores them through crick_Data's setters. The scores screen starts only when both downloads
 * succeed, and it gets the match's datapath and a live flag as extras.
 */
package com.example.heeren.livecricketscore.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.toolbox.ImageLoader;
import com.example.heeren.livecricketscore.Activities.ScoresActivity;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.crick_MySingleton;
import com.example.heeren.livecricketscore.crick_SplashProgress;
import com.example.heeren.livecricketscore.data.MiniScoreCard;
import com.example.heeren.livecricketscore.data.ResultMatches;
import com.example.heeren.livecricketscore.data.ScoreCard;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class crick_ResultAdapter extends RecyclerView.Adapter<crick_ResultAdapter.ContactViewHolder> {

    ImageLoader mImageLoader;
    List<ResultMatches> list;
    public Activity mactivity;
    /**
     * Adapter position of the most recently tapped card; the task reads it in both doInBackground
     * and onPostExecute to pick the match.
     */
    int itemposition;
    private RecyclerView recList;
    /**
     * Each task creates a new progress dialog in onPreExecute and dismisses it in onPostExecute.
     */
    crick_SplashProgress progress;

    public crick_ResultAdapter(Activity act, RecyclerView recList, List<ResultMatches> series) {
        mactivity = act;
        list = series;
        this.recList = recList;
        mImageLoader = crick_MySingleton.getInstance(act).getImageLoader();

    }

    /**
     * read inputstream of url
     *
     * @param in stream to read
     * @return all lines joined without line breaks
     * @throws IOException if reading, as when the connection drops, or closing the reader fails
     */
    private String readStream(InputStream in) throws IOException {
        BufferedReader reader = null;
        String response = "";
        // InputStreamReader without a charset uses the platform default encoding, and closing the
        // BufferedReader in finally also closes the wrapped stream.
        reader = new BufferedReader(new InputStreamReader(in));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines are appended with no separator, so "{\"a\":" followed by "1}" becomes
                // "{\"a\":1}".
                response += line;
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return response;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.crick_fixture_card, viewGroup, false);
        // The listener is attached once per created view, not per bind, so the position has to be
        // looked up when the click happens.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks the RecyclerView which adapter position the tapped view holds now, because
                // a recycled view may show a different match than when it was created.
                itemposition = recList.getChildPosition(v);
                // A new task per tap, because an AsyncTask instance can be executed only once.
                new MatchScoresTask().execute();

            }
        });
        return new ContactViewHolder(itemView);
    }

    /**
     * deal with each fixture data
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        ColorGenerator generator = ColorGenerator.MATERIAL;
        String first;
        // One random Material color per bind, used for both team badges, so a card's two badges
        // match but its color can change each time it is rebound.
        int color = generator.getRandomColor();
        holder.date.setText(list.get(position).getHeader().getStartdt() + " " + list.get(position).getHeader().getStTme());
        holder.header.setText(list.get(position).getHeader().getMchDesc() + ", " + list.get(position).getHeader().getMnum());
        holder.team1.setText(list.get(position).getTeam1().getfName());
        holder.team2.setText(list.get(position).getTeam2().getfName());
        // The badge letter is the first character of the team's full name; an empty name makes
        // charAt(0) throw StringIndexOutOfBoundsException, which is outside the try below.
        first = String.valueOf(list.get(position).getTeam1().getfName().charAt(0));
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(first,color);
        holder.flag1.setImageDrawable(drawable);
        first = String.valueOf(list.get(position).getTeam2().getfName().charAt(0));
         drawable = TextDrawable.builder()
                .buildRound(first,color);
        holder.flag2.setImageDrawable(drawable);
        holder.status.setText(list.get(position).getHeader().getStatus());


        try {
            // Puts each score beside its own team. If the batting team's id equals team1's id,
            // team1 gets the batting score and team2 the bowling score; otherwise they swap, so
            // with team2 batting, team1 shows bowlteamscore.
            if (list.get(position).getMiniscore().getBatteamid().equals(list.get(position).getTeam1().getId())) {
                holder.team1score.setText(list.get(position).getMiniscore().getBatteamscore());
                holder.team2score.setText(list.get(position).getMiniscore().getBowlteamscore());
            } else {
                holder.team1score.setText(list.get(position).getMiniscore().getBowlteamscore());
                holder.team2score.setText(list.get(position).getMiniscore().getBatteamscore());
            }
        }catch (Exception e){
            // No scores for this match: clear those of the match this row showed before.
            holder.team1score.setText("");
            holder.team2score.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * main class of adapter where views binding to findviewbyid
     * textviews,images
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView header;
        protected TextView date;
        protected TextView team1;
        protected TextView team2;
        protected TextView status, team1score, team2score;
        protected ImageView flag1, flag2;

        public ContactViewHolder(View itemView) {
            super(itemView);
            date = (TextView) itemView.findViewById(R.id.crick_tv_date);
            header = (TextView) itemView.findViewById(R.id.crick_tv_header);
            team1 = (TextView) itemView.findViewById(R.id.crick_tv_team1);
            team2 = (TextView) itemView.findViewById(R.id.crick_tv_team2);
            status = (TextView) itemView.findViewById(R.id.crick_tv_status);
            team1score = (TextView) itemView.findViewById(R.id.crick_tv_team1_score);
            team2score = (TextView) itemView.findViewById(R.id.crick_tv_team2_score);
            flag1 = (ImageView) itemView.findViewById(R.id.crick_img_team1_flag);
            flag2 = (ImageView) itemView.findViewById(R.id.crick_img_team2_flag);
        }
    }

    /**
     * asynctask that fetches commentary and full score of the clicked match
     * and opens the scores screen with the parsed json
     */
    class MatchScoresTask extends AsyncTask<Void, Void, String> {


        /**
         * Scorecard JSON from the second request; stays null if either request throws, and
         * onPostExecute treats that as an error.
         */
        String full_res;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progress = new crick_SplashProgress(mactivity);
            // Not cancelable, so the back key cannot dismiss it while the downloads run.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected void onPostExecute(final String s) {
            super.onPostExecute(s);
            progress.dismiss();
            // s is null when the commentary request fails, and full_res is null when either
            // request fails, so the screen opens only when both documents arrived.
            if (s != null && full_res != null) {
                Gson jsonRequset = new Gson();
                crick_Data.setMini_score(jsonRequset.fromJson(s, MiniScoreCard.class));
                // Renames keys written exactly as "1" :, "2" :, "3" : and "4" : to first, second,
                // third and fourth before mapping to ScoreCard. For example, "\"1\" :" becomes
                // "\"first\" :", but "\"1\":" without the space is left unchanged.
                crick_Data.setFull_score(jsonRequset.fromJson(full_res.replace("\"1\" :", "\"first\" :").replace("\"2\" :", "\"second\" :").replace("\"3\" :", "\"third\" :").replace("\"4\" :", "\"fourth\" :"), ScoreCard.class));
                Intent i = new Intent(mactivity, ScoresActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Live only when the match state equals "inprogress" ignoring case, so
                // "InProgress" counts as live and any other state passes false.
                if (list.get(itemposition).getHeader().getMchState().equalsIgnoreCase("inprogress"))
                    i.putExtra("live", true);
                else
                    i.putExtra("live", false);
                i.putExtra("datapath",list.get(itemposition).getDatapath());
                mactivity.startActivity(i);
            } else {

                Toast.makeText(mactivity, "Error Occured!", Toast.LENGTH_LONG).show();
            }
        }

        @Override
        protected String doInBackground(Void... params) {
            String result = null;
            try {
                // The datapath is spliced in just before the file name with no separator added.
                // The commentary is read first, so if it throws, the scorecard is never requested.
                URL url = new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json".replace("{datapath}", list.get(itemposition).getDatapath()));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                InputStream in = conn.getInputStream();
                result = readStream(in);
                url = new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json".replace("{datapath}", list.get(itemposition).getDatapath()));
                HttpURLConnection conn1 = (HttpURLConnection) url.openConnection();
                // If this second read throws, result already holds the commentary but full_res
                // stays null, so onPostExecute still reports an error.
                full_res = readStream(conn1.getInputStream());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;

        }
    }
}
