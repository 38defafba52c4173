/*
 * Shows upcoming cricket fixtures on one of three pages, chosen by the page number passed to
 * create. onCreateView reads the shared schedule from crick_Data and keeps the series whose
 * category string contains the page's digit. It fills a spinner with their names and lists, in a
 * RecyclerView, the matches of the selected series that have no result yet. Picking another series
 * in the spinner rebuilds that match list and sets a fresh crick_FixturesAdapter. The selected
 * series id lives in the series_id field, which both the first build and the listener write. The
 * host activity must implement OnFragmentInteractionListener, or attaching throws.
 */
package com.example.heeren.livecricketscore.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.example.heeren.livecricketscore.Adapters.crick_FixturesAdapter;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.data.fixtures.Matches;
import com.example.heeren.livecricketscore.data.fixtures.Series;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FixturesFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FixturesFragment extends Fragment {

    /**
     * Bundle key under which create stores the page number; onCreate reads it into mPage, which
     * picks the branch in onCreateView.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Keys for the two strings newInstance stores; onCreate copies them into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Page number from the arguments. Pages 1, 2 and 3 filter series by the category digit "0",
     * "1" or "2"; any other value leaves the spinner and the list empty.
     */
    private int mPage;
    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null while the fragment is
     * detached.
     */
    private OnFragmentInteractionListener mListener;
    private Spinner sp_series;
    /**
     * Id of the series whose matches are listed. It is looked up from the spinner's selected name,
     * first in onCreateView and then on every selection.
     */
    private String series_id;
    /**
     * Application context taken in onCreateView and handed to the layout manager.
     */
    private Context mContext;

    /**
     * Stores two strings but no page number, so getInt in onCreate yields 0 and onCreateView
     * builds none of its three pages.
     */
    public static FixturesFragment newInstance(String param1, String param2) {
        FixturesFragment fragment = new FixturesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory for the paged views: the page number alone decides which series category this
     * fragment lists.
     */
    public static FixturesFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FixturesFragment fragment = new FixturesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FixturesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Copies the strings stored by newInstance; for a fragment made by create the keys are
        // absent, so both fields become null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Bundle.getInt returns 0 for a missing key, which is the case for fragments made by
        // newInstance.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.crick_fragment_sch, container, false);
        // Fully transparent, so the host's background shows behind the list.
        view.setBackgroundColor(Color.TRANSPARENT);
        mContext = getActivity().getApplicationContext();
        RecyclerView recList = (RecyclerView) view.findViewById(R.id.crick_cardList);
        // Tells RecyclerView that changes to its items do not change its own size, so it can skip
        // measuring itself again.
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);

        sp_series = (Spinner) view.findViewById(R.id.sp_sch);
        // Tints the spinner background with the spinner colour; SRC_ATOP paints the colour only
        // over the drawable's opaque pixels.
        sp_series.getBackground().setColorFilter(getResources().getColor(R.color.spinner), PorterDuff.Mode.SRC_ATOP);

        // Each page runs the same steps with its own category digit: page 1 uses "0", page 2 uses
        // "1" and page 3 uses "2".
        if (mPage == 1) {
            List<Series> series = new ArrayList<>();
            // Keeps every series whose category, turned into a string, contains "0", in the order
            // of the calendar's series list.
            for (int i = 0; i < crick_Data.getSch_calendar().getSeries().size(); i++) {
                if (crick_Data.getSch_calendar().getSeries().get(i).getSrs_category().toString().contains("0")) {
                    series.add(crick_Data.getSch_calendar().getSeries().get(i));
                }
            }
            // Spinner labels in the same order as series, so each label's position matches its
            // series.
            ArrayList<String> seriesname = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                seriesname.add(series.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);

            // All matches in the schedule; they are filtered below for the selected series only.
            List<Matches> match_list = crick_Data.getSch_calendar().getMatches();
            List<Matches> schedule_match = new ArrayList<>();
            // Maps the spinner's current label back to a series id. The loop never breaks, so if
            // two series share a name, the id of the later one wins.
            for (int i = 0; i < series.size(); i++) {
                if (series.get(i).getName().equals(sp_series.getSelectedItem().toString())) {
                    series_id = series.get(i).getId();
                }

            }
            // Unplayed matches of the series, multi-day games listed once
            for (int i = 0; i < match_list.size(); i++) {
                // A match is kept only if its series id equals series_id, its result is the empty
                // string and its description contains none of Day 2 to Day 5. For a game entered
                // as Day 1 through Day 4, only the Day 1 entry stays.
                if (match_list.get(i).getSeriesid().equals(series_id) && match_list.get(i).getResult().equals("") && !match_list.get(i).getDesc().contains("Day 2") && !match_list.get(i).getDesc().contains("Day 3") && !match_list.get(i).getDesc().contains("Day 4") && !match_list.get(i).getDesc().contains("Day 5")) {
                    schedule_match.add(match_list.get(i));
                }

            }

            // The first adapter shows the spinner's initial selection before the user picks
            // anything.
            crick_FixturesAdapter fa = new crick_FixturesAdapter(getActivity(), recList, schedule_match);

            recList.setAdapter(fa);

            // On each selection, this repeats the id lookup and match filter above with the picked
            // label and replaces the adapter. The series and match_list it uses are the ones
            // captured for this page.
            sp_series.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<Matches> schedule_match = new ArrayList<>();
                    for (int i = 0; i < series.size(); i++) {
                        // The picked label comes from the seriesname list, so it equals the name
                        // of at least one series in the list.
                        if (series.get(i).getName().equals(parent.getItemAtPosition(position).toString())) {
                            series_id = series.get(i).getId();
                        }
                    }
                    for (int i = 0; i < match_list.size(); i++) {
                        if (match_list.get(i).getSeriesid().equals(series_id) && match_list.get(i).getResult().equals("") && !match_list.get(i).getDesc().contains("Day 2") && !match_list.get(i).getDesc().contains("Day 3") && !match_list.get(i).getDesc().contains("Day 4") && !match_list.get(i).getDesc().contains("Day 5")) {
                            schedule_match.add(match_list.get(i));

                        }
                    }
                    crick_FixturesAdapter fa = new crick_FixturesAdapter(getActivity(), recList, schedule_match);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                // Nothing happens when the selection clears, and the last list stays on screen.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } else if (mPage == 2) {
            // Same steps as page 1, with the category digit "1".
            List<Series> series = new ArrayList<>();
            for (int i = 0; i < crick_Data.getSch_calendar().getSeries().size(); i++) {
                if (crick_Data.getSch_calendar().getSeries().get(i).getSrs_category().toString().contains("1")) {
                    series.add(crick_Data.getSch_calendar().getSeries().get(i));
                }
            }
            ArrayList<String> seriesname = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                seriesname.add(series.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            List<Matches> match_list = crick_Data.getSch_calendar().getMatches();
            List<Matches> schedule_match = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                if (series.get(i).getName().equals(sp_series.getSelectedItem().toString())) {
                    series_id = series.get(i).getId();
                }
            }
            // Unplayed matches of the series, multi-day games listed once
            for (int i = 0; i < match_list.size(); i++) {
                if (match_list.get(i).getSeriesid().equals(series_id) && match_list.get(i).getResult().equals("") && !match_list.get(i).getDesc().contains("Day 2") && !match_list.get(i).getDesc().contains("Day 3") && !match_list.get(i).getDesc().contains("Day 4") && !match_list.get(i).getDesc().contains("Day 5")) {
                    schedule_match.add(match_list.get(i));

                }
            }
            crick_FixturesAdapter fa = new crick_FixturesAdapter(getActivity(), recList, schedule_match);
            recList.setAdapter(fa);
            sp_series.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<Matches> schedule_match = new ArrayList<>();
                    for (int i = 0; i < series.size(); i++) {
                        if (series.get(i).getName().equals(parent.getItemAtPosition(position).toString())) {
                            series_id = series.get(i).getId();
                        }
                    }
                    for (int i = 0; i < match_list.size(); i++) {
                        if (match_list.get(i).getSeriesid().equals(series_id) && match_list.get(i).getResult().equals("") && !match_list.get(i).getDesc().contains("Day 2") && !match_list.get(i).getDesc().contains("Day 3") && !match_list.get(i).getDesc().contains("Day 4") && !match_list.get(i).getDesc().contains("Day 5")) {
                            schedule_match.add(match_list.get(i));

                        }
                    }
                    crick_FixturesAdapter fa = new crick_FixturesAdapter(getActivity(), recList, schedule_match);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } else if (mPage == 3) {
            // Same steps as page 1, with the category digit "2".
            List<Series> series = new ArrayList<>();
            for (int i = 0; i < crick_Data.getSch_calendar().getSeries().size(); i++) {
                if (crick_Data.getSch_calendar().getSeries().get(i).getSrs_category().toString().contains("2")) {
                    series.add(crick_Data.getSch_calendar().getSeries().get(i));
                }
            }
            ArrayList<String> seriesname = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                seriesname.add(series.get(i).getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            List<Matches> match_list = crick_Data.getSch_calendar().getMatches();
            List<Matches> schedule_match = new ArrayList<>();
            for (int i = 0; i < series.size(); i++) {
                if (series.get(i).getName().equals(sp_series.getSelectedItem().toString())) {
                    series_id = series.get(i).getId();
                }
            }
            // Unplayed matches of the series, multi-day games listed once
            for (int i = 0; i < match_list.size(); i++) {
                if (match_list.get(i).getSeriesid().equals(series_id) && match_list.get(i).getResult().equals("") && !match_list.get(i).getDesc().contains("Day 2") && !match_list.get(i).getDesc().contains("Day 3") && !match_list.get(i).getDesc().contains("Day 4") && !match_list.get(i).getDesc().contains("Day 5")) {
                    schedule_match.add(match_list.get(i));
                }
            }

            crick_FixturesAdapter fa = new crick_FixturesAdapter(getActivity(), recList, schedule_match);
            recList.setAdapter(fa);
            sp_series.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<Matches> schedule_match = new ArrayList<>();
                    for (int i = 0; i < series.size(); i++) {
                        if (series.get(i).getName().equals(parent.getItemAtPosition(position).toString())) {
                            series_id = series.get(i).getId();
                        }
                    }
                    for (int i = 0; i < match_list.size(); i++) {
                        if (match_list.get(i).getSeriesid().equals(series_id) && match_list.get(i).getResult().equals("") && !match_list.get(i).getDesc().contains("Day 2") && !match_list.get(i).getDesc().contains("Day 3") && !match_list.get(i).getDesc().contains("Day 4") && !match_list.get(i).getDesc().contains("Day 5")) {
                            schedule_match.add(match_list.get(i));

                        }
                    }
                    crick_FixturesAdapter fa = new crick_FixturesAdapter(getActivity(), recList, schedule_match);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        return view;
    }

    /**
     * Forwards the Uri to the host only while attached; after onDetach it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement the listener throws, so this fragment can
        // only be hosted by activities that do.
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
        // Drops the host reference, which turns onButtonPressed into a no-op.
        mListener = null;
    }


    /**
     * Contract the host activity must implement to receive the Uris passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
