/*
 * Reuses ResultActivity's tabbed screen and changes only the title and the page factory, so the
 * three category tabs hold FixturesFragment pages instead of ResultFragment pages.
 */
package com.example.heeren.livecricketscore.Activities;

import android.support.v4.app.Fragment;

import com.example.heeren.livecricketscore.Fragments.FixturesFragment;

/**
 * Upcoming matches of crick_Data's schedule, with the same category tabs as the results.
 */
public class FixturesActivity extends ResultActivity implements FixturesFragment.OnFragmentInteractionListener {

    @Override
    protected String getScreenTitle() {
        return "UPCOMING MATCHES";
    }

    @Override
    protected Fragment createPage(int page) {
        return FixturesFragment.create(page);
    }
}
