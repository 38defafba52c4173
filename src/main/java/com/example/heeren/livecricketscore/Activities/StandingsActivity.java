/*
 * Shows cricket point tables: a spinner lists the series names already stored in crick_Data, and
 * choosing one fetches that series' standings. Each selection shows a progress dialog, registers
 * mRemoteDataReceiver and starts crick_GetRemoteData on the series URL. The receiver unregisters
 * itself, turns the "group" object into a map from group name to team rows with
 * getListFromJsonObject, and stores that map in crick_Data. It then attaches a fresh
 * SectionsPagerAdapter and sliding tabs, and the adapter reads the stored map, so the map must be
 * set before the adapter is attached. An interstitial ad is also requested on create and shown as
 * soon as it loads.
 */
package com.example.heeren.livecricketscore.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.heeren.livecricketscore.Fragments.StandingFragment;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Constant;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.crick_GetRemoteData;
import com.example.heeren.livecricketscore.crick_SplashProgress;
import com.example.heeren.livecricketscore.data.standing.PointTableSeriesData;
import com.example.heeren.livecricketscore.data.standing.QualifyingGroup;
import com.example.heeren.livecricketscore.tabs.crick_SlidingTabLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandingsActivity extends AppCompatActivity implements StandingFragment.OnFragmentInteractionListener {
    private Typeface tf;
    /**
     * Static and public, shared by every instance; assigned in onCreate and assigned again after
     * each successful load.
     */
    public static ViewPager mViewPager;
    private Spinner sp_series;
    /**
     * Created anew for each spinner selection and dismissed by mRemoteDataReceiver when the reply
     * arrives.
     */
    private crick_SplashProgress progress;
    private InterstitialAd interstitial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standings);
        Toolbar toolbar = (Toolbar)findViewById(R.id.crick_toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        tf=Typeface.createFromAsset(getAssets(),"ANITA_SEMI_SQUARE.ttf");

        // The default title is hidden and replaced below by an inflated custom view that reads
        // "POINT TABLES".
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        View v =LayoutInflater.from(this).inflate(R.layout.crick_titleview,null);
        TextView tx =(TextView)v.findViewById(R.id.title);
        tx.setText("POINT TABLES");
        getSupportActionBar().setCustomView(v);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.Admob_Intrestial));

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitial.loadAd(adRequest);
        interstitial.setAdListener(new AdListener() {
            // Shows the ad the moment it finishes loading, over whatever the screen is doing then;
            // the isLoaded check only guards the show call, and a failed load is ignored.
            public void onAdLoaded() {
                if (interstitial.isLoaded()) {
                    interstitial.show();
                } else {
                    Log.d("errorrrrrrrrr", "Interstitial ad was not ready to be shown.");
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
        mViewPager = (ViewPager) findViewById(R.id.crick_pager);
        sp_series = (Spinner) findViewById(R.id.sp_sch);
        sp_series.getBackground().setColorFilter(getResources().getColor(R.color.spinner), PorterDuff.Mode.SRC_ATOP);
        // Final because the selection listener captures it to look up a URL by position. It
        // depends on HomeAdapter having stored the point table before starting this activity.
        final List<PointTableSeriesData> point =crick_Data.getPoint_table().getPointsTable();
        ArrayList<String> series_names = new ArrayList<String>();
        // Names are added in list order, so spinner position i maps straight to point.get(i) in
        // the listener.
        for (int i = 0; i < point.size() ; i++) {
            series_names.add(point.get(i).getSeriesName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, series_names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_series.setAdapter(adapter);
        // A Spinner reports its initial selection once the adapter is set, so the first series is
        // loaded without any user tap.
        sp_series.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                progress = new crick_SplashProgress(StandingsActivity.this);
                progress.setCancelable(false);
                progress.show();
                // Registered just before the fetch starts, so the reply cannot arrive while no one
                // is listening; the receiver removes itself on the first broadcast.
                LocalBroadcastManager.getInstance(StandingsActivity.this).registerReceiver(mRemoteDataReceiver, new IntentFilter(crick_Constant.REMOTE_DATA_INTENT));
                new crick_GetRemoteData(StandingsActivity.this, point.get(position).getUrl()).FeatchRemoteDataVolley();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Handles one fetch result: a status extra plus a response string that holds either JSON or an
     * error message.
     */
    private BroadcastReceiver mRemoteDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Unregistering first means each registration handles exactly one broadcast, and each
            // spinner selection registers again.
            LocalBroadcastManager.getInstance(StandingsActivity.this).unregisterReceiver(mRemoteDataReceiver);
            String response = intent.getStringExtra(crick_Constant.SERVICE_RESPONSE);
            // A missing status extra defaults to ERROR, so the reply is treated as a failure and
            // shown as a toast.
            int status = intent.getIntExtra(crick_Constant.STATUS, crick_Constant.ERROR);
            // Dismissed before parsing, so the dialog closes even if parsing throws below.
            progress.dismiss();
            try {
                if (status == crick_Constant.SUCCESS) {
                    // Expects a top-level object whose "group" member maps each group name to an
                    // array of team rows.
                    JSONObject jObject = new JSONObject(response).getJSONObject("group");
                    crick_Data.setPoint_sublist(getListFromJsonObject(jObject));

                    // A new adapter on every success makes the pages and tabs reflect the series
                    // just chosen and drops the old series' pages.
                    mViewPager = (ViewPager) findViewById(R.id.crick_pager);
                    mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
                    crick_SlidingTabLayout crick_SlidingTabLayout = (crick_SlidingTabLayout) findViewById(R.id.crick_tabs);
                    crick_SlidingTabLayout.setCustomTabView(Typeface.DEFAULT_BOLD, R.layout.crick_tab_indicator, R.id.text1);
                    crick_SlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.crick_indicator));
                    crick_SlidingTabLayout.setDistributeEvenly(true);
                    crick_SlidingTabLayout.setViewPager(mViewPager);
                    Log.e("Standings",response);
                }else{
                    Toast.makeText(context,response,Toast.LENGTH_SHORT).show();
                }
            }catch (JsonSyntaxException e) {
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Turns an object such as {"A":[row,row],"B":[row]} into a HashMap whose "A" entry holds a
     * list of 2 QualifyingGroup objects and whose "B" entry holds a list of 1. Each row must carry
     * all thirteen fields with matching types, or getInt/getString/getDouble throws JSONException
     * and the whole call aborts. An empty object yields an empty map, which gives zero pages.
     */
    public static Map<String,List<QualifyingGroup>> getListFromJsonObject(JSONObject jObject) throws JSONException {
        Iterator<String> keys = jObject.keys();
        Map<String,List<QualifyingGroup>> ll = new HashMap<>();

        // The keys are copied out first, then each key's array is read in a second pass.
        List<String> l = new ArrayList<>();
        while(keys.hasNext()){
            String key= keys.next();
            l.add(key);
        }

        for(String o: l){
            List<QualifyingGroup> temp = new ArrayList<>();
            JSONArray objArray = jObject.getJSONArray(o);

            for (int i=0;i<objArray.length();i++){
                JSONObject obj  = objArray.getJSONObject(i);
                QualifyingGroup p = new QualifyingGroup();
                p.setTeamId(obj.getInt("teamId"));
                p.setTeamName(obj.getString("teamName"));
                p.setPlayed(obj.getInt("played"));
                p.setWon(obj.getInt("won"));
                p.setLost(obj.getInt("lost"));
                p.setNoresults(obj.getInt("noresults"));
                p.setTie(obj.getInt("tie"));
                p.setPointsscored(obj.getInt("pointsscored"));
                p.setRunrate(obj.getString("runrate"));
                p.setDraw(obj.getInt("draw"));
                p.setForValue(obj.getString("forValue"));
                p.setQuotient(obj.getDouble("quotient"));
                p.setAgainstValue(obj.getString("againstValue"));
                temp.add(p);
            }
            ll.put(o,temp);
        }
        return ll;
    }

    /**
     * One page per group in the map stored by the receiver; count and titles are both read from
     * crick_Data on every call.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Pager positions start at 0 while the fragment receives a 1-based index; for example,
            // position 0 creates StandingFragment.create(1).
            return StandingFragment.create(position + 1);
        }

        @Override
        public int getCount() {
            return crick_Data.getPoint_sublist().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The key set is turned into an array on every call, so titles follow the map's
            // iteration order, which stays the same while the map is unchanged.
            Set<String> set = crick_Data.getPoint_sublist().keySet();
            String[] keys = set.toArray(new String[set.size()]);
            return keys[position];
        }
    }
    @Override
    protected void onDestroy() {
        // Covers the case where the activity closes before a reply arrives; LocalBroadcastManager
        // simply returns if the receiver is already unregistered.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRemoteDataReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_splash, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home/up arrow closes this screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
         return super.onOptionsItemSelected(item);
    }
    @Override
    public void onFragmentInteraction(Uri uri) {

    }
}
