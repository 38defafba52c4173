/*
 * Home-screen list with four fixed cards: recent results, upcoming matches, point table and news.
 * Tapping a card shows a non-cancelable progress dialog, registers that card's receiver for
 * crick_Constant.REMOTE_DATA_INTENT and starts crick_GetRemoteData on a fixed URL. The matching
 * receiver removes itself, dismisses the dialog, parses the response with Gson into crick_Data,
 * and only then starts the activity that reads that data. All four receivers listen for the same
 * action, and the blocking dialog keeps a second card from being tapped while one request is
 * pending.
 */
package com.example.heeren.livecricketscore.Adapters;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.heeren.livecricketscore.Activities.FixturesActivity;
import com.example.heeren.livecricketscore.Activities.NewsActivity;
import com.example.heeren.livecricketscore.Activities.ResultActivity;
import com.example.heeren.livecricketscore.Activities.StandingsActivity;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Constant;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.crick_GetRemoteData;
import com.example.heeren.livecricketscore.crick_SplashProgress;
import com.example.heeren.livecricketscore.data.ResultMatches;
import com.example.heeren.livecricketscore.data.fixtures.Schedule;
import com.example.heeren.livecricketscore.data.news.News;
import com.example.heeren.livecricketscore.data.standing.PointTableSeries;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ContactViewHolder> {

    /**
     * The context for broadcast registration, dialogs, toasts and the activities started after a
     * successful load.
     */
    public Activity mactivity;
    /**
     * Shared by all four cards; it holds the dialog from the most recent tap, and that is the
     * dialog the receiver dismisses.
     */
    crick_SplashProgress progress;
    /**
     * News reply: on success the whole response is parsed as one News object before NewsActivity
     * opens.
     */
    private BroadcastReceiver mRemoteDataReceiver_news = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Self-unregistration keeps this receiver from also handling replies meant for another
            // card, since all four share one action.
            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_news);
            String response = intent.getStringExtra(crick_Constant.SERVICE_RESPONSE);
            int status = intent.getIntExtra(crick_Constant.STATUS, crick_Constant.ERROR);
            progress.dismiss();
            try {
                if (status == crick_Constant.SUCCESS) {
                    crick_Data.setNews(new Gson().fromJson(response, News.class));
                    mactivity.startActivity(new Intent(mactivity,NewsActivity.class));
                } else {
                    // On failure the response string is shown as a long toast, and no activity is
                    // started.
                    Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Point-table reply: the parsed PointTableSeries must be stored before StandingsActivity
     * starts, because its onCreate reads the series list straight away.
     */
    private BroadcastReceiver mRemoteDataReceiver_point = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_point);
            String response = intent.getStringExtra(crick_Constant.SERVICE_RESPONSE);
            int status = intent.getIntExtra(crick_Constant.STATUS, crick_Constant.ERROR);
            progress.dismiss();
            try {
                if (status == crick_Constant.SUCCESS) {
                    crick_Data.setPoint_table(new Gson().fromJson(response, PointTableSeries.class));
                    mactivity.startActivity(new Intent(mactivity,StandingsActivity.class));
                } else {
                    Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Results reply: unlike the others, the response is a top-level JSON array and each element is
     * converted on its own.
     */
    private BroadcastReceiver mRemoteDataReceiver_results = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_results);
            String response = intent.getStringExtra(crick_Constant.SERVICE_RESPONSE);
            int status = intent.getIntExtra(crick_Constant.STATUS, crick_Constant.ERROR);
            Gson jsonRequset=new Gson();
            progress.dismiss();
            try {
                if (status == crick_Constant.SUCCESS) {
                    // A response that is not an array makes getAsJsonArray throw
                    // IllegalStateException, which the generic catch below logs; for a
                    // three-element array, Matches ends up with three ResultMatches.
                    JsonArray Jarray = new JsonParser().parse(response).getAsJsonArray();
                    List<ResultMatches> Matches = new ArrayList<ResultMatches>();
                    for(JsonElement obj : Jarray )
                    {
                        ResultMatches pojo = jsonRequset.fromJson(obj , ResultMatches.class);
                        Matches.add(pojo);
                    }
                    // The list is stored before ResultActivity starts so that it can read the
                    // results when it opens.
                    crick_Data.setResultdata(Matches);
                    mactivity.startActivity(new Intent(mactivity,ResultActivity.class));
                } else {
                    Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Schedule reply: the response is parsed as one Schedule object and stored before
     * FixturesActivity opens.
     */
    private BroadcastReceiver mRemoteDataReceiver_schedule = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            LocalBroadcastManager.getInstance(mactivity).unregisterReceiver(mRemoteDataReceiver_schedule);
            String response = intent.getStringExtra(crick_Constant.SERVICE_RESPONSE);
            int status = intent.getIntExtra(crick_Constant.STATUS, crick_Constant.ERROR);
            progress.dismiss();
            try {
                if (status == crick_Constant.SUCCESS) {
                    crick_Data.setSch_calendar(new Gson().fromJson(response, Schedule.class));
                    mactivity.startActivity(new Intent(mactivity,FixturesActivity.class));
                } else {
                    Toast.makeText(mactivity, response, Toast.LENGTH_LONG).show();
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    public HomeAdapter(Activity act,RecyclerView recList){
        mactivity=act;
    }
    @Override
    public int getItemCount() {
        // Always four cards, matching the four position branches in onBindViewHolder.
        return 4;
    }

    @Override
    public void onBindViewHolder(ContactViewHolder contactViewHolder, int i) {

        // Position decides the card: 0 is results, 1 is upcoming matches, 2 is the point table and
        // 3 is news, whatever order the branches are written in.
        if (i == 1) {
            contactViewHolder.tv1.setText("UPCOMING MATCHES");
            contactViewHolder.tv2.setText("Get time-table for cricket-series from all over the world.");
            contactViewHolder.img1.setImageResource(R.drawable.crick_schedule);
            // Each bind sets a new listener, replacing the one from any earlier bind of this
            // recycled holder.
            contactViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress = new crick_SplashProgress(mactivity);
                    progress.setCancelable(false);
                    progress.show();
                    // The receiver is registered before the fetch starts, so the reply cannot be
                    // missed.
                    LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_schedule, new IntentFilter(crick_Constant.REMOTE_DATA_INTENT));
                    new crick_GetRemoteData(mactivity, "http://mapps.cricbuzz.com/cbzandroid/2.0/sch_calendar.json").FeatchRemoteDataVolley();
                }
            });
        }else if(i==0){
            contactViewHolder.tv1.setText("RECENT RESULTS");
            contactViewHolder.tv2.setText("Get recent cricket-match results with detailed Scorecard.");
            contactViewHolder.img1.setImageResource(R.drawable.crick_results);
            contactViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress = new crick_SplashProgress(mactivity);
                    progress.setCancelable(false);
                    progress.show();
                    // Results use mRemoteDataReceiver_results, the only receiver that parses an
                    // array.
                    LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_results, new IntentFilter(crick_Constant.REMOTE_DATA_INTENT));
                    new crick_GetRemoteData(mactivity, "http://mapps.cricbuzz.com/cbzandroid/2.0/archivematches.json").FeatchRemoteDataVolley();
                }
            });
        }else if(i==2){
            contactViewHolder.tv1.setText("POINT TABLE");
            contactViewHolder.tv2.setText("Get detailed standings for every cricket series.");
            contactViewHolder.img1.setImageResource(R.drawable.crick_pointtable);
            contactViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress = new crick_SplashProgress(mactivity);
                    progress.setCancelable(false);
                    progress.show();
                    // The receiver stores the point table, and StandingsActivity builds its
                    // spinner from it.
                    LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_point, new IntentFilter(crick_Constant.REMOTE_DATA_INTENT));
                    new crick_GetRemoteData(mactivity, "http://mapps.cricbuzz.com/cricbuzz-android/series/points_table").FeatchRemoteDataVolley();
                }
            });
        }else if(i==3){
            contactViewHolder.tv1.setText("CRICKET NEWS");
            contactViewHolder.tv2.setText("Get latest cricket news for domestic and international cricket.");
            contactViewHolder.img1.setImageResource(R.drawable.crick_news);
            contactViewHolder.ll1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    progress = new crick_SplashProgress(mactivity);
                    progress.setCancelable(false);
                    progress.show();
                    LocalBroadcastManager.getInstance(mactivity).registerReceiver(mRemoteDataReceiver_news, new IntentFilter(crick_Constant.REMOTE_DATA_INTENT));
                    new crick_GetRemoteData(mactivity, "http://mapps.cricbuzz.com/cricbuzz-android/news/index").FeatchRemoteDataVolley();
                }
            });
        }
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent without attaching, which lets RecyclerView add the view
        // itself while layout params still come from the parent.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_card, viewGroup, false);

        return new ContactViewHolder(itemView);
    }


    /**
     * Finds the card's views once per holder, so binding only sets text, image and click listener.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView tv1;
        protected TextView tv2;
        protected ImageView img1;
        protected LinearLayout ll1;

        public ContactViewHolder(View v) {
            super(v);
            tv1=(TextView)v.findViewById(R.id.crick_tv_1);
            tv2=(TextView)v.findViewById(R.id.crick_tv_2);
            img1 =(ImageView)v.findViewById(R.id.crick_img_1);
            ll1 =(LinearLayout)v.findViewById(R.id.crick_ll1);
        }
    }
}
