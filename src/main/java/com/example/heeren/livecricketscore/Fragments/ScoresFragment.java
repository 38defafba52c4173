/*
 * Shows a cricket match's scorecard as swipeable tabs, one per innings. onCreateView inflates the
 * pager layout, gives the ViewPager a nested adapter backed by the shared crick_Data full score,
 * binds the sliding tab strip to it, and selects the last innings. The adapter reads the innings
 * count from the score header for the page count and the title logic, and builds each tab title
 * from that innings' batting team and total. The host must implement the listener interface, or
 * attaching fails.
 */
package com.example.heeren.livecricketscore.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.tabs.crick_SlidingTabLayout;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link ScoresFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link ScoresFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ScoresFragment extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Argument key for the page number; create stores it and onCreate reads it.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Page number from the arguments; it is 0 when the key was never stored, as after newInstance,
     * because Bundle.getInt defaults to 0.
     */
    private int mPage;
    private OnFragmentInteractionListener mListener;
    /**
     * Static, so it holds the pager from the most recent onCreateView for all instances and is
     * reachable without one.
     */
    public static ViewPager viewPager;


    public ScoresFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ScoresFragment.
     */
    public static ScoresFragment newInstance(String param1, String param2) {
        ScoresFragment fragment = new ScoresFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The arguments carry only the page number, so onCreate leaves both string parameters null.
     */
    public static ScoresFragment create(int pageNumber) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, pageNumber);
        ScoresFragment fragment = new ScoresFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Either key may be absent, as with create, and getString then gives null.
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        mPage = getArguments().getInt(ARG_PAGE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview=inflater.inflate(R.layout.fragment_viewpager,container,false);
        viewPager = (ViewPager) rootview.findViewById(R.id.crick_pager);

        // Uses the child fragment manager so the per-innings fragments are nested in this fragment
        // rather than in the activity.
        viewPager.setAdapter(new MatchFragmentPagerAdapter(getChildFragmentManager()));
        final crick_SlidingTabLayout slidingTabLayout = (crick_SlidingTabLayout) rootview.findViewById(R.id.crick_tabs);
        slidingTabLayout.setCustomTabView(Typeface.DEFAULT_BOLD, R.layout.crick_tab_indicator,R.id.text1);
        slidingTabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.crick_indicator));
        slidingTabLayout.setDistributeEvenly(true);
        // Next the pager jumps to index innings count minus one: a header count of "3" selects
        // index 2, the third innings tab.
        slidingTabLayout.setViewPager(viewPager);

        // open on the latest innings
        viewPager.setCurrentItem(Integer.parseInt(crick_Data.getFull_score().getHeader().getNoOfIngs())-1);

        return rootview;
    }

    /**
     * Forwards a URI to the host activity, and does nothing while no listener is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws a RuntimeException, so
        // every host must implement it.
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
        // Drops the reference to the host activity once detached.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }


    /**
     * Serves one FullScoreFragment per innings from the shared crick_Data score. As an inner class
     * it needs a ScoresFragment instance.
     */
    public class MatchFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles for innings two to four are kept on the adapter between getPageTitle calls, so an
         * innings whose read fails keeps its value from an earlier call, or null.
         */
        String team_2;
        String score_2;
        String team_3;
        String score_3;
        String team_4;
        String score_4;
        public MatchFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Innings count stored by the last getCount call. getPageTitle branches on it without
         * reparsing, so it is 0 until getCount has run.
         */
        int PAGE_COUNT;
        @Override
        public Fragment getItem(int position) {
            // Page numbers are 1-based: position 0 creates page 1.
            return FullScoreFragment.create(position+1);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            // Reparses the header on each call, so the page count follows updates to crick_Data.
            // Text that is not an integer makes Integer.parseInt throw NumberFormatException.
            PAGE_COUNT=Integer.parseInt(crick_Data.getFull_score().getHeader().getNoOfIngs());
            return PAGE_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The first innings is read outside the try block, so an exception here reaches the
            // caller.
            String team_1=crick_Data.getFull_score().getInnings().getFirst().getBattingteam();
            // Score text is runs/wickets(overs); for example, runs 145, wickets 3 and overs 20.0
            // give 145/3(20.0).
            String score_1=crick_Data.getFull_score().getInnings().getFirst().getTotal().getRuns()+"/"+
                    crick_Data.getFull_score().getInnings().getFirst().getTotal().getWickets()+"("+
                    crick_Data.getFull_score().getInnings().getFirst().getTotal().getOvers()+")";

            // later innings may not exist yet
            try {
                // The reads run in order, so an exception at the second innings also skips the
                // third and fourth. The empty catch then lets the titles use whatever those fields
                // already hold.
                team_2=crick_Data.getFull_score().getInnings().getSecond().getBattingteam();
                score_2=crick_Data.getFull_score().getInnings().getSecond().getTotal().getRuns()+"/"+
                        crick_Data.getFull_score().getInnings().getSecond().getTotal().getWickets()+"("+
                        crick_Data.getFull_score().getInnings().getSecond().getTotal().getOvers()+")";

                team_3=crick_Data.getFull_score().getInnings().getThird().getBattingteam();
                score_3=crick_Data.getFull_score().getInnings().getThird().getTotal().getRuns()+"/"+
                        crick_Data.getFull_score().getInnings().getThird().getTotal().getWickets()+"("+
                        crick_Data.getFull_score().getInnings().getThird().getTotal().getOvers()+")";

                team_4=crick_Data.getFull_score().getInnings().getFourth().getBattingteam();
                score_4=crick_Data.getFull_score().getInnings().getFourth().getTotal().getRuns()+"/"+
                        crick_Data.getFull_score().getInnings().getFourth().getTotal().getWickets()+"("+
                        crick_Data.getFull_score().getInnings().getFourth().getTotal().getOvers()+")";
            }catch (Exception e)
            {

            }

            // Maps position to innings by PAGE_COUNT. With 1, only position 0 has a title and
            // other positions get null. With 2 or 3, positions after the first pick the later
            // innings in order. Any other count, including 4, takes the final chain, where
            // position 3 or above gives the fourth innings. For example, PAGE_COUNT 2 and position
            // 1 return team_2, a space, then score_2.
            if(PAGE_COUNT==1)
                if (position==0)
                    return team_1+" "+score_1;
                else
                    return null;
            else if (PAGE_COUNT==2)
                if (position==0)
                    return team_1+" "+score_1;
                else
                    return team_2+" "+score_2;
            else if(PAGE_COUNT==3)
                if (position==0)
                    return team_1+" "+score_1;
                else if (position==1)
                    return team_2+" "+score_2;
                else
                    return team_3+" "+score_3;
            else if (position==0)
                return team_1+" "+score_1;
            else if (position==1)
                return team_2+" "+score_2;
            else if (position==2)
                return team_3+" "+score_3;
            else
                return team_4+" "+score_4;

        }
    }



}
