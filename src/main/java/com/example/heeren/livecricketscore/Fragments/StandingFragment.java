/*
 * Builds one group's standings table in code. onCreate reads the page, which starts at 1.
 * onCreateView turns the keys of crick_Data's map of groups into an array, takes the key at page
 * minus one, and adds a heading row plus one row per team with FullScoreFragment's row helper.
 * Page order follows the map's key iteration order, so the tab titles must be built in that same
 * order. The host must implement OnFragmentInteractionListener.
 */
package com.example.heeren.livecricketscore.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.data.standing.QualifyingGroup;

import java.util.List;
import java.util.Map;

/**
 * One group of the chosen series' point table: a row per team with played, won, lost, tie, no
 * result, points and run rate.
 */
public class StandingFragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Group index starting at 1, read from the arguments in onCreate.
     */
    private int mPage;
    private OnFragmentInteractionListener mListener;

    /**
     * Page n shows the n-th group, counted in the key order StandingsActivity titles its tabs with.
     */
    public static StandingFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        StandingFragment fragment = new StandingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public StandingFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        LinearLayout table = (LinearLayout) view.findViewById(R.id.crick_ll_table);
        Map<String, List<QualifyingGroup>> groups = crick_Data.getPoint_sublist();
        // Keys are copied in the map's iteration order so a page number can pick one; with keys A
        // and B, page 2 picks B.
        String[] keys = groups.keySet().toArray(new String[groups.size()]);

        // Seven narrow cells share the row with the weight-3 name column, so the name takes 3/10
        // of the width.
        table.addView(FullScoreFragment.row(getActivity(), true, "TEAM", null, "P", "W", "L", "T", "NR", "PTS", "NRR"));
        // The page must be from 1 to the number of groups, or keys is indexed out of range.
        for (QualifyingGroup team : groups.get(keys[mPage - 1])) {
            // Counts are turned into strings for the cells; the run rate is passed as it is.
            table.addView(FullScoreFragment.row(getActivity(), false, team.getTeamName(), null,
                    String.valueOf(team.getPlayed()), String.valueOf(team.getWon()), String.valueOf(team.getLost()),
                    String.valueOf(team.getTie()), String.valueOf(team.getNoresults()),
                    String.valueOf(team.getPointsscored()), team.getRunrate()));
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener, or attaching fails.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
