/*
 * Builds one innings' scorecard as a column of rows added in code to crick_ll_table. onCreate
 * reads the page number, and onCreateView picks the matching innings of crick_Data's full score.
 * It then adds the batting heading and rows, extras, total, any fall of wickets and power plays,
 * and the bowling heading and rows, all through the static row helper. StandingFragment uses the
 * same helper for its table. The full score must be loaded before the view is created.
 */
package com.example.heeren.livecricketscore.Fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.data.Batsman;
import com.example.heeren.livecricketscore.data.Bowler;
import com.example.heeren.livecricketscore.data.Extras;
import com.example.heeren.livecricketscore.data.Fow;
import com.example.heeren.livecricketscore.data.Inning;
import com.example.heeren.livecricketscore.data.Innings;
import com.example.heeren.livecricketscore.data.PowerPlays;

/**
 * The scorecard of one innings of crick_Data's full score: batting, extras, total, fall of
 * wickets, power plays and bowling.
 */
public class FullScoreFragment extends Fragment {

    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Set in onCreate, which runs before onCreateView reads it.
     */
    private int mPage;

    /**
     * Page n shows innings n (1 to 4).
     */
    public static FullScoreFragment create(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        FullScoreFragment fragment = new FullScoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public FullScoreFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fragments built through create always carry this argument, and the framework restores
        // arguments when it recreates a fragment, so the page survives rotation.
        mPage = getArguments().getInt(ARG_PAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_table, container, false);
        LinearLayout table = (LinearLayout) view.findViewById(R.id.crick_ll_table);
        Context context = getActivity();

        Innings innings = crick_Data.getFull_score().getInnings();
        // Pages 1, 2 and 3 map to first, second and third; any other number, 4 included, falls
        // through to fourth. The chosen innings must exist, because its parts are read directly
        // below.
        Inning inning = mPage == 1 ? innings.getFirst() : mPage == 2 ? innings.getSecond()
                : mPage == 3 ? innings.getThird() : innings.getFourth();

        // Heading rows pass a null detail, so no second line is added. The cells R and B line up
        // with each batsman's runs and balls.
        table.addView(row(context, true, "BATSMAN", null, "R", "B"));
        for (Batsman batsman : inning.getBatsmen()) {
            table.addView(row(context, false, batsman.getName(), batsman.getStatus(), batsman.getRuns(), batsman.getBalls()));
        }

        Extras extras = inning.getExtras();
        // The detail lists the extras by kind, for example "b 1, lb 2, w 3, nb 0, p 0", and the
        // one narrow cell holds the extras total.
        table.addView(row(context, false, "Extras", "b " + extras.getByes() + ", lb " + extras.getLegByes() + ", w "
                + extras.getWideBalls() + ", nb " + extras.getNoBalls() + ", p " + extras.getPenalty(), extras.getTotal()));
        // For example, 7 wickets in 50 overs for 280 runs gives "Total", the detail "(7 wkts, 50
        // ov)" and the cell "280".
        table.addView(row(context, true, "Total", "(" + inning.getTotal().getWickets() + " wkts, "
                + inning.getTotal().getOvers() + " ov)", inning.getTotal().getRuns()));

        // The row is skipped when the list is missing or empty.
        if (inning.getFow() != null && !inning.getFow().isEmpty()) {
            StringBuilder fow = new StringBuilder();
            for (Fow wicket : inning.getFow()) {
                // A separator goes before every entry but the first, so wicket 1 at 25 in over 4.3
                // and wicket 2 at 60 in over 10.1 give "1-25 (4.3 ov), 2-60 (10.1 ov)".
                fow.append(fow.length() == 0 ? "" : ", ").append(wicket.getWicketnbr()).append("-")
                        .append(wicket.getRun()).append(" (").append(wicket.getOvernbr()).append(" ov)");
            }
            // With no narrow cells, the wide column is the only weighted child and takes the full
            // row width.
            table.addView(row(context, false, "Fall of wickets", fow.toString()));
        }

        // Power plays may be absent; each one present gets a row with its over range and its runs.
        if (inning.getPowerPlays() != null) {
            for (PowerPlays powerPlay : inning.getPowerPlays()) {
                table.addView(row(context, false, "Powerplay " + powerPlay.getType(), "Overs " + powerPlay.getOverFrom()
                        + " - " + powerPlay.getOverTo(), powerPlay.getRuns()));
            }
        }

        // Four heading cells, for overs, maidens, runs and wickets; each bowler row passes its
        // values in that order.
        table.addView(row(context, true, "BOWLER", null, "O", "M", "R", "W"));
        for (Bowler bowler : inning.getBowlers()) {
            table.addView(row(context, false, bowler.getName(), null, bowler.getOvers(), bowler.getMaidens(),
                    bowler.getRuns(), bowler.getWickets()));
        }
        return view;
    }

    /**
     * A table row: a wide first column with an optional smaller line under it, then one narrow
     * column per cell. A heading row is bold.
     */
    static View row(Context context, boolean heading, String name, String detail, String... cells) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Padding is in raw pixels, 6 above and 6 below.
        row.setPadding(0, 6, 0, 6);

        LinearLayout first = new LinearLayout(context);
        first.setOrientation(LinearLayout.VERTICAL);
        // The name takes the heading's bold style; the detail line never does.
        first.addView(cell(context, heading, name, Gravity.START));
        if (detail != null) {
            TextView small = cell(context, false, detail, Gravity.START);
            small.setTextColor(Color.DKGRAY);
            small.setTextSize(12);
            first.addView(small);
        }
        // Width 0 with weight 3, against weight 1 for each cell, splits the row by weight. With
        // four cells the name column gets 3/7 of the width; with two cells it gets 3/5.
        row.addView(first, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 3));

        for (String text : cells) {
            // Cells are right-aligned so numbers line up under their heading.
            row.addView(cell(context, heading, text, Gravity.END),
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }

    /**
     * Every cell is black whatever the theme; a heading only adds bold.
     */
    private static TextView cell(Context context, boolean heading, String text, int gravity) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(gravity);
        cell.setTextColor(Color.BLACK);
        if (heading) {
            cell.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return cell;
    }
}
