/*
 * Builds a tabbed screen: a ViewPager fed by SectionsPagerAdapter, with a crick_SlidingTabLayout
 * bound to it and one page per entry of TITLES. Subclasses override only getScreenTitle and
 * createPage, as FixturesActivity does, so the toolbar title and the page fragments change while
 * the tab set and styling stay the same. The adapter's positions start at 0, but createPage
 * receives position + 1.
 */
package com.example.heeren.livecricketscore.Activities;

import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.example.heeren.livecricketscore.Fragments.ResultFragment;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.tabs.crick_SlidingTabLayout;

/**
 * Recent results of crick_Data's archive feed, one tab per series category.
 */
public class ResultActivity extends AppCompatActivity implements ResultFragment.OnFragmentInteractionListener {

    /**
     * Tab titles in page order. Their count sets the number of pages, so each added title adds a
     * page, and createPage must accept its number.
     */
    private static final String[] TITLES = {"INTERNATIONAL", "DOMESTIC", "T20"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs);
        Toolbar toolbar = (Toolbar) findViewById(R.id.crick_toolbar);
        setSupportActionBar(toolbar);
        // getScreenTitle is overridable, so a subclass's title is used here without its own
        // onCreate.
        getSupportActionBar().setTitle(getScreenTitle());

        ViewPager mViewPager = (ViewPager) findViewById(R.id.crick_pager);
        mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        crick_SlidingTabLayout crick_SlidingTabLayout = (crick_SlidingTabLayout) findViewById(R.id.crick_tabs);
        crick_SlidingTabLayout.setCustomTabView(Typeface.DEFAULT_BOLD, R.layout.crick_tab_indicator, R.id.text1);
        crick_SlidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.crick_indicator));
        crick_SlidingTabLayout.setDistributeEvenly(true);
        crick_SlidingTabLayout.setViewPager(mViewPager);
    }

    protected String getScreenTitle() {
        return "RECENT RESULTS";
    }

    /**
     * Page n (1 to 3) of the tabs, in the order of TITLES.
     */
    protected Fragment createPage(int page) {
        return ResultFragment.create(page);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Pages come from the enclosing activity's createPage, so this inner class must stay
     * non-static to reach that instance.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 becomes page 1. For example, the T20 tab at position 2 asks createPage
            // for page 3.
            return createPage(position + 1);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }
    }
}
