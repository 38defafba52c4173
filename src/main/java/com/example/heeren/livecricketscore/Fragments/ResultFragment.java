/*
 * Shows finished match results on one of three pages, chosen by the page number passed to create.
 * onCreateView splits crick_Data's result list into three category lists and takes the one for
 * this page. It fills a spinner with that list's distinct series names and lists the results of
 * the selected series in a RecyclerView through crick_ResultAdapter. Picking another series
 * rebuilds the list and sets a fresh adapter. No series id is stored; results are matched to the
 * spinner label by their series name. The host activity must implement
 * OnFragmentInteractionListener, or attaching throws.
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

import com.example.heeren.livecricketscore.Adapters.crick_ResultAdapter;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.data.ResultMatches;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ResultFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ResultFragment extends Fragment {
    /**
     * Bundle key for the page number from create; pages 1, 2 and 3 show the international,
     * domestic and T20 lists.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Any value other than 1, 2 or 3 leaves the spinner and the list empty, including the 0 a
     * fragment from newInstance gets.
     */
    private int mPage;
    /**
     * Host activity between onAttach and onDetach, and null otherwise.
     */
    private OnFragmentInteractionListener mListener;
    private Spinner sp_series;
    private Context mContext;


    /**
     * Stores two strings but no page number, so this fragment falls into none of the three pages.
     */
    public static ResultFragment newInstance(String param1, String param2) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public static ResultFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public ResultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the strings from newInstance; for a fragment made by create both are absent and
        // become null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // A missing key yields 0.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.crick_fragment_sch, container, false);
        // Fully transparent, so the host's background shows through.
        view.setBackgroundColor(Color.TRANSPARENT);
        mContext = getActivity().getApplicationContext();
        RecyclerView recList = (RecyclerView) view.findViewById(R.id.crick_cardList);
        recList.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);
        sp_series = (Spinner) view.findViewById(R.id.sp_sch);
        // Tints the spinner background; SRC_ATOP paints the colour only over the drawable's opaque
        // pixels.
        sp_series.getBackground().setColorFilter(getResources().getColor(R.color.spinner), PorterDuff.Mode.SRC_ATOP);
        // All three lists are filled before the page check, even though each page uses only one of
        // them.
        List<ResultMatches> international = new ArrayList<ResultMatches>();
        List<ResultMatches> domestic = new ArrayList<ResultMatches>();
        List<ResultMatches> t20 = new ArrayList<ResultMatches>();
        // Split results by series category: 0 international, 1 domestic, 2 T20
        for (ResultMatches matches : crick_Data.getResultdata()) {
            // The checks run in order, so each result lands in at most one list. A category whose
            // string contains none of "0.0", "1.0" or "2.0" is dropped. For example, a category
            // that prints as "1.0" goes to domestic.
            if (matches.getSrs_category().toString().contains("0.0")) {
                international.add(matches);
            } else if (matches.getSrs_category().toString().contains("1.0")) {
                domestic.add(matches);
            } else if (matches.getSrs_category().toString().contains("2.0")) {
                t20.add(matches);
            }
        }
        // Page 1 works on the international list.
        if (mPage == 1) {
            ArrayList<String> seriesname = new ArrayList<>();
            for (int i = 0; i < international.size(); i++) {

                // Keeps each series name once, in first-seen order: results from series A, B, A
                // give the labels A, B.
                if (!seriesname.contains(international.get(i).getSrs())) {
                    seriesname.add(international.get(i).getSrs());
                }

            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            // Results of the series the spinner selects first, matched by series name.
            List<ResultMatches> matches2 = new ArrayList<>();
            for (int i = 0; i < international.size(); i++) {
                if (international.get(i).getSrs().equals(sp_series.getSelectedItem().toString())) {
                    matches2.add(international.get(i));
                }
            }
            crick_ResultAdapter fa = new crick_ResultAdapter(getActivity(), recList, matches2);
            recList.setAdapter(fa);
            // For each picked series, this rebuilds the list from the same international list and
            // replaces the adapter.
            sp_series.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<ResultMatches> series_jd = new ArrayList<>();
                    for (int i = 0; i < international.size(); i++) {
                        if (international.get(i).getSrs().equals(parent.getItemAtPosition(position).toString())) {
                            series_jd.add(international.get(i));
                        }
                    }
                    crick_ResultAdapter fa = new crick_ResultAdapter(getActivity(), recList, series_jd);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                // An empty selection keeps the last list on screen.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } else if (mPage == 2) {
            // Same steps as page 1, over the domestic list.
            ArrayList<String> seriesname = new ArrayList<>();
            for (int i = 0; i < domestic.size(); i++) {

                if (!seriesname.contains(domestic.get(i).getSrs())) {
                    seriesname.add(domestic.get(i).getSrs());
                }
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            List<ResultMatches> matches2 = new ArrayList<>();
            for (int i = 0; i < domestic.size(); i++) {
                if (domestic.get(i).getSrs().equals(sp_series.getSelectedItem().toString())) {
                    matches2.add(domestic.get(i));
                }
            }
            crick_ResultAdapter fa = new crick_ResultAdapter(getActivity(), recList, matches2);
            recList.setAdapter(fa);
            sp_series.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<ResultMatches> series_jd = new ArrayList<>();
                    for (int i = 0; i < domestic.size(); i++) {
                        if (domestic.get(i).getSrs().equals(parent.getItemAtPosition(position).toString())) {
                            series_jd.add(domestic.get(i));
                        }
                    }
                    crick_ResultAdapter fa = new crick_ResultAdapter(getActivity(), recList, series_jd);
                    recList.setAdapter(fa);
                    fa.notifyDataSetChanged();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } else if (mPage == 3) {
            // Same steps as page 1, over the T20 list.
            ArrayList<String> seriesname = new ArrayList<>();
            for (int i = 0; i < t20.size(); i++) {

                if (!seriesname.contains(t20.get(i).getSrs())) {
                    seriesname.add(t20.get(i).getSrs());
                }

            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, seriesname);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sp_series.setAdapter(adapter);
            List<ResultMatches> matches2 = new ArrayList<>();
            for (int i = 0; i < t20.size(); i++) {
                if (t20.get(i).getSrs().equals(sp_series.getSelectedItem().toString())) {
                    matches2.add(t20.get(i));
                }
            }
            crick_ResultAdapter fa = new crick_ResultAdapter(getActivity(), recList, matches2);
            recList.setAdapter(fa);

            sp_series.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    List<ResultMatches> series_jd = new ArrayList<>();
                    for (int i = 0; i < t20.size(); i++) {
                        if (t20.get(i).getSrs().equals(parent.getItemAtPosition(position).toString())) {
                            series_jd.add(t20.get(i));
                        }
                    }
                    crick_ResultAdapter fa = new crick_ResultAdapter(getActivity(), recList, series_jd);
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
        // Attaching to a context that does not implement the listener throws.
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
     * Contract the host activity must implement to receive Uris from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
