/*
 * Builds the home screen from the match list that LoadingActivity stored in crick_Data. The screen
 * has a native ad, a carousel of matches with those in progress first, and a one-page pager
 * holding HomeFragment. A full-screen ad is loaded only while CC.flag1 is set, and the flag is
 * cleared before loading, so the ad runs once until the flag is set again. Pressing back opens
 * MoreApps in place of this screen.
 */
package com.example.heeren.livecricketscore.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import com.example.heeren.livecricketscore.Adapters.crick_LiveMatchesAdapter;
import com.example.heeren.livecricketscore.Fragments.HomeFragment;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.data.CurrentMatches;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements HomeFragment.OnFragmentInteractionListener {

    PageIndicator mIndicator;
    ViewPager mViewPager,Viewpager_live;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        MyCustomGCM.myGCM(MainActivity.this,"YOUR_GCM_APP_ID","Live Cricket Score (AS)");

        if (CC.flag1) {
            CC.flag1=false;
            BannerAndFullAD.loadFullScreenAd(getApplicationContext());
        }

        NativeExpressAdView adView= (NativeExpressAdView) findViewById(R.id.adView);
        // The layout's ad view is loaded with a default request each time the activity is created.
        adView.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mContext=getApplicationContext();

        mViewPager=(ViewPager) findViewById(R.id.crick_pager);

        Viewpager_live=(ViewPager) findViewById(R.id.crick_pager_live);

        List<CurrentMatches> live_matches=new ArrayList<>();

        // This is null if LoadingActivity never stored a list. In that case size() throws, and the
        // catch below leaves both pagers without adapters.
        List<CurrentMatches> currentMatches = crick_Data.getMatchesdata();
        Log.d("DATA",String.valueOf(currentMatches));

        try {

            // Matches in progress first, then the rest except previews
            for (int i=0;i<currentMatches.size();i++) {
                // Example: states inprogress, preview, complete, inprogress give live_matches in
                // the order 1st, 4th, 3rd, and the contains checks keep any entry from being added
                // twice. A match with no header or state throws, and the catch stops the rest of
                // the setup.
                if (currentMatches.get(i).getHeader().getMchState().equalsIgnoreCase("inprogress")&&
                        !currentMatches.get(i).getHeader().getMchState().equalsIgnoreCase("preview")&&
                        !live_matches.contains(currentMatches.get(i))) {
                    live_matches.add(currentMatches.get(i));
                }
            }

            for (int i=0;i<currentMatches.size();i++) {
                if (!live_matches.contains(currentMatches.get(i))&&
                        !currentMatches.get(i).getHeader().getMchState().equalsIgnoreCase("preview")) {
                    live_matches.add(currentMatches.get(i));
                }
            }

            crick_LiveMatchesAdapter crick_liveMatchesAdapter=new crick_LiveMatchesAdapter(MainActivity.this,live_matches);
            Viewpager_live.setAdapter(crick_liveMatchesAdapter);

            mIndicator = (CirclePageIndicator) findViewById(R.id.crick_indicator);
            // Bound only after the live pager has its adapter, because the indicator library's
            // setViewPager rejects a pager without one.
            mIndicator.setViewPager(Viewpager_live);

            mViewPager.setAdapter(new SectionsPagerAdapter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed() already finishes this activity by default, and MoreApps is then
        // started in its place.
        startActivity(new Intent(this,MoreApps.class));
        finish();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    // HomeFragment receives a 1-based page number, which here is 1.
                    fragment = HomeFragment.create(position+1);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // A single page, so getItem and getPageTitle are only asked for position 0.
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String title = null;

            switch (position) {
                case 0:
                    title = "HOME";
                    break;

                case 1:
                    title = "MORE APPS";
                    break;

            }
            return title;
        }
    }
}
