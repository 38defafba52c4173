/*
 * Shows a match's mini scorecard and ball-by-ball commentary from the MiniScoreCard that
 * crick_Data holds when the view is created, so that data must be set beforehand. The header lists
 * the batting team first, with letter badges, scores and overs, and crick_CommentryAdapter shows
 * the commentary lines. Pulling down downloads the commentary and scorecard again for the stored
 * datapath, replaces both in crick_Data and tells ScoresActivity's static pager that its data
 * changed. The host activity must implement OnFragmentInteractionListener, or attaching throws.
 */
package com.example.heeren.livecricketscore.Fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.toolbox.ImageLoader;
import com.example.heeren.livecricketscore.Activities.ScoresActivity;
import com.example.heeren.livecricketscore.Adapters.crick_CommentryAdapter;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.crick_MySingleton;
import com.example.heeren.livecricketscore.crick_SplashProgress;
import com.example.heeren.livecricketscore.data.MiniScoreCard;
import com.example.heeren.livecricketscore.data.ScoreCard;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import uk.co.senab.actionbarpulltorefresh.library.ActionBarPullToRefresh;
import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

/**
 * details of ball is placed here;
 */
public class BallByBallFragment extends Fragment implements OnRefreshListener {

    /**
     * Bundle key for the page number stored by create.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    ImageLoader mImageLoader;
    crick_SplashProgress progress;
    private PullToRefreshLayout mPullToRefreshLayout;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Page number from the arguments; it is 0 for a fragment made by newInstance, since that path
     * never stores ARG_PAGE and getInt falls back to 0.
     */
    private int mPage;
    /**
     * Application context taken in onCreateView; toasts, asset loading and the image loader use
     * it.
     */
    private Context mContext;

    public BallByBallFragment() {
        // Required empty public constructor
    }

    /**
     * static member of class
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BallByBallFragment.
     */
    public static BallByBallFragment newInstance(String param1, String param2) {
        BallByBallFragment fragment = new BallByBallFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the page number, so mParam1 and mParam2 stay null for fragments made here.
     */
    public static BallByBallFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        BallByBallFragment fragment = new BallByBallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * read the params and the page number from the arguments
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        mPage = getArguments().getInt(ARG_PAGE);
    }


    /**
     * builds the mini scorecard header and the commentary list
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ball_by_ball, container, false);
        mContext = getActivity().getApplicationContext();
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.crick_ptr_layout);
        //setup header to bigpullrefresh to update full scoresheet
        ActionBarPullToRefresh.from(getActivity()).allChildrenArePullable().listener(this).setup(mPullToRefreshLayout);

        mImageLoader = crick_MySingleton.getInstance(mContext).getImageLoader();
       ColorGenerator generator = ColorGenerator.MATERIAL;
        // One random color for both team badges, picked again each time the view is built.
        int color = generator.getRandomColor();
        // getting all reference to widget to show details
        ImageView team1_flag = (ImageView) view.findViewById(R.id.crick_img_team1_flag);
        ImageView team2_flag = (ImageView) view.findViewById(R.id.crick_img_team2_flag);

        TextView team1 = (TextView) view.findViewById(R.id.crick_tv_team1);
        TextView header = (TextView) view.findViewById(R.id.crick_tv_header);
        TextView team1score = (TextView) view.findViewById(R.id.crick_tv_team1_score);
        TextView team1overs = (TextView) view.findViewById(R.id.crick_tv_team1_overs);
        TextView team2 = (TextView) view.findViewById(R.id.crick_tv_team2);
        TextView team2score = (TextView) view.findViewById(R.id.crick_tv_team2_score);
        TextView team2overs = (TextView) view.findViewById(R.id.crick_tv_team2_overs);

        TextView result = (TextView) view.findViewById(R.id.crick_tv_match_result);
        TextView desc = (TextView) view.findViewById(R.id.crick_tv_desc);

        result.setSelected(true);

        // Loads the font from the app's assets every time the view is created; a missing file
        // makes createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "RobotoCondensed-Regular.ttf");
        team1.setTypeface(tf);
        desc.setTypeface(tf);
        team2.setTypeface(tf);
        header.setTypeface(tf);
        team1score.setTypeface(tf);
        team2score.setTypeface(tf);
        team1overs.setTypeface(tf);
        team2overs.setTypeface(tf);
        result.setTypeface(tf);


        // Read once here, so the header shows the data stored when this view was built; the
        // refresh below changes crick_Data but does not set these TextViews again.
        MiniScoreCard data = crick_Data.getMini_score();

        desc.setText(data.getHeader().getMchDesc());
        String teamOne;
        String teamTwo;
        // The batting team goes in the first row. If batteamid equals team1's id, team1 is first;
        // otherwise team2 is, so with team2 batting the first row shows team2's short name.
        if (data.getMiniscore().getBatteamid().equals(data.getTeam1().getId())) {
            teamOne = data.getTeam1().getsName();
            teamTwo = data.getTeam2().getsName();
        } else {
            teamOne = data.getTeam2().getsName();
            teamTwo = data.getTeam1().getsName();
        }
        team1.setText(teamOne);
        String first;
        // The badge letter is the first character of the short name just set; an empty name makes
        // charAt(0) throw.
        first= String.valueOf(team1.getText().charAt(0));
        TextDrawable drawable = TextDrawable.builder()
                .buildRound(first,color);
        team1_flag.setImageDrawable(drawable);
        team2.setText(teamTwo);
         first = String.valueOf(team2.getText().charAt(0));
        drawable = TextDrawable.builder()
                .buildRound(first,color);
        team2_flag.setImageDrawable(drawable);
        header.setText(data.getSrs());
        result.setText(data.getHeader().getStatus());
        // Scores follow the same order as the names: the first row always gets the batting score
        // and overs, the second the bowling side's, and overs such as "12.3" show as "12.3 overs".
        team1score.setText(data.getMiniscore().getBatteamscore());
        team1overs.setText(data.getMiniscore().getOvers() + " overs");
        team2score.setText(data.getMiniscore().getBowlteamscore());
        team2overs.setText(data.getMiniscore().getBowlteamovers() + " overs");


        //showing the commentary
        RecyclerView recList = (RecyclerView) view.findViewById(R.id.crick_cardList);
        recList.setHasFixedSize(true);

        LinearLayoutManager llm = new LinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recList.setLayoutManager(llm);
        recList.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Stops ancestor views from intercepting this gesture so the list can scroll;
                // returning false leaves the event for the RecyclerView to handle as usual.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The adapter gets the commentary lines of the mini score stored now.
        crick_CommentryAdapter ca = new crick_CommentryAdapter(getActivity(), recList, crick_Data.getMini_score().getCommlines());
        recList.setAdapter(ca);

        return view;
    }

    /**
     * return string inputstream of json file
     *
     * @param in stream to read
     * @return all lines joined without line breaks
     * @throws IOException if reading, as when the connection drops, or closing the reader fails
     */
    private String readStream(InputStream in) throws IOException {
        BufferedReader reader = null;
        String response = "";
        // The reader decodes with the platform default charset, and closing it in finally also
        // closes the connection's stream.
        reader = new BufferedReader(new InputStreamReader(in));
        try {
            for (String line; (line = reader.readLine()) != null; ) {
                // Lines are joined with no separator, so a document split over lines such as
                // "{\"a\":" and "1}" arrives as "{\"a\":1}".
                response += line;
            }
        } finally {
            if (reader != null) {
                reader.close();
            }
        }
        return response;
    }

    public void onButtonPressed(Uri uri) {
        // mListener is cleared in onDetach, so a press after detaching does nothing.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Rejects a host that does not implement the listener with a RuntimeException naming the
        // context.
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

    @Override
    public void onRefreshStarted(View view) {
        // A new anonymous task for each pull, since an AsyncTask instance can be executed only
        // once.
        new AsyncTask<Void, Void, String>() {
            String full_res;

            @Override
            protected void onPreExecute() {
                // The dialog is built on the activity rather than mContext and cannot be
                // cancelled; onPostExecute dismisses it.
                progress = new crick_SplashProgress(getActivity());
                progress.setCancelable(false);
                progress.show();
            }


            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                progress.dismiss();
                // Ends the pull-to-refresh indicator on success and on failure alike.
                mPullToRefreshLayout.setRefreshComplete();
                // full_res is non-null only when both requests succeeded, so a failure in either
                // one skips the update.
                if (s != null && full_res != null) {
                    Gson jsonRequset = new Gson();

                    crick_Data.setMini_score(jsonRequset.fromJson(s, MiniScoreCard.class));
                    // Same key renaming as in the result adapter: "\"1\" :" becomes "\"first\" :"
                    // and so on through "\"4\" :" to "\"fourth\" :", matching only that exact
                    // spacing.
                    crick_Data.setFull_score(jsonRequset.fromJson(full_res.replace("\"1\" :", "\"first\" :").replace("\"2\" :", "\"second\" :").replace("\"3\" :", "\"third\" :").replace("\"4\" :", "\"fourth\" :"), ScoreCard.class));

                    // Tells ScoresActivity's static pager that its data changed; this depends on
                    // the activity having set mViewPager.
                    ScoresActivity.mViewPager.getAdapter().notifyDataSetChanged();
                    Toast.makeText(mContext, "Refresh Done!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Error Occured!", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            protected String doInBackground(Void... params) {
                // Starts as "" rather than null. If the commentary request throws, s is "" and
                // full_res is null, so onPostExecute skips the update and shows the error.
                String result = "";
                try {
                    // Uses the datapath of the mini score stored now, so each refresh fetches the
                    // same match the page shows, commentary first and then the scorecard.
                    URL url = new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json".replace("{datapath}", crick_Data.getMini_score().getDatapath()));
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream in = conn.getInputStream();
                    result = readStream(in);
                    url = new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json".replace("{datapath}", crick_Data.getMini_score().getDatapath()));
                    HttpURLConnection conn1 = (HttpURLConnection) url.openConnection();
                    // If this read throws, result already holds the commentary but full_res stays
                    // null, so onPostExecute skips the update.
                    full_res = readStream(conn1.getInputStream());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }
        }.execute();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
