/*
 * Shows one match in two tabs: the scorecard at position 0 and the commentary at position 1, under
 * a toolbar titled with the match description from crick_Data's mini score. The pager is kept in a
 * static field so the commentary page can reach its adapter and call notifyDataSetChanged.
 * getItemPosition then reports every page as gone, so both fragments are rebuilt with the latest
 * data. The mini score must be in crick_Data before launch.
 */
package com.example.heeren.livecricketscore.Activities;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.example.heeren.livecricketscore.Fragments.BallByBallFragment;
import com.example.heeren.livecricketscore.Fragments.ScoresFragment;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.tabs.crick_SlidingTabLayout;

/**
 * A match's scores: the scorecard and the ball-by-ball commentary of crick_Data's full and mini
 * score. The extra "live" opens it on the commentary, else it opens on the scorecard.
 */
public class ScoresActivity extends AppCompatActivity implements ScoresFragment.OnFragmentInteractionListener,
        BallByBallFragment.OnFragmentInteractionListener {

    /**
     * The commentary's refresh rebuilds both pages through this pager's adapter.
     */
    public static ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.crick_toolbar);
        setSupportActionBar(toolbar);
        // The title reads the mini score's header at once, so crick_Data must hold a mini score
        // whose header is set.
        getSupportActionBar().setTitle(crick_Data.getMini_score().getHeader().getMchDesc());

        // Each creation overwrites the static field, so it always refers to the pager of the most
        // recently created ScoresActivity.
        mViewPager = (ViewPager) findViewById(R.id.crick_pager);
        mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        // This follows setAdapter because the pager can select only a page its adapter provides. A
        // true "live" extra picks the commentary at index 1; a missing or false extra keeps the
        // scorecard.
        mViewPager.setCurrentItem(getIntent().getBooleanExtra("live", false) ? 1 : 0);

        crick_SlidingTabLayout crick_SlidingTabLayout = (crick_SlidingTabLayout) findViewById(R.id.crick_tabs);
        crick_SlidingTabLayout.setCustomTabView(Typeface.DEFAULT_BOLD, R.layout.crick_tab_indicator, R.id.text1);
        crick_SlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.crick_indicator));
        crick_SlidingTabLayout.setDistributeEvenly(true);
        crick_SlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds ScoresFragment with page 1, and position 1 builds
            // BallByBallFragment with page 2; the number passed is always position + 1.
            if (position == 0) {
                return ScoresFragment.create(position + 1);
            }
            return BallByBallFragment.create(position + 1);
        }

        /**
         * Every page is rebuilt on notifyDataSetChanged, so a refresh shows the new scores.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Must agree with the two titles in getPageTitle and the two cases in getItem.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position == 0 ? "SCORECARD" : "COMMENTARY";
        }
    }
}
