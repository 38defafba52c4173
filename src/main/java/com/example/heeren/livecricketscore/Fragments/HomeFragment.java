/*
 * Shows the home menu as a vertical RecyclerView driven by HomeAdapter, which gets the host
 * activity and the list. onAttach requires the host to implement OnFragmentInteractionListener and
 * keeps a reference to it until onDetach clears it, so the listener is held only while attached.
 * The page passed to create is stored in the arguments under ARG_PAGE.
 */
package com.example.heeren.livecricketscore.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.heeren.livecricketscore.Adapters.HomeAdapter;
import com.example.heeren.livecricketscore.R;

/**
 * The home menu: the cards of HomeAdapter, each opening one of the app's screens.
 */
public class HomeFragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    private OnFragmentInteractionListener mListener;

    public static HomeFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public HomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        RecyclerView recList = (RecyclerView) view.findViewById(R.id.crick_cardList);
        recList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getActivity is non-null here because onCreateView runs only while the fragment is
        // attached.
        recList.setAdapter(new HomeAdapter(getActivity(), recList));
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
        // Clearing the reference stops the fragment from holding the activity after detaching.
        mListener = null;
    }

    /**
     * Any activity hosting this fragment must implement this, or onAttach throws.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
