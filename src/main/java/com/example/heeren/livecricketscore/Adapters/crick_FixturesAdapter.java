/*
 * Binds scheduled matches to fixture cards. It reuses crick_ResultAdapter's ContactViewHolder, so
 * crick_fixture_card must contain every view that holder looks up. onBindViewHolder fills in the
 * date with the time, the description, the team names, two round letter badges and the venue. The
 * venue goes into the view the holder calls status.
 */
package com.example.heeren.livecricketscore.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.data.fixtures.Matches;

import java.util.List;

/**
 * Lists scheduled matches: date and time, description, the two teams with their letter badges,
 * and the venue.
 */
public class crick_FixturesAdapter extends RecyclerView.Adapter<crick_ResultAdapter.ContactViewHolder> {

    public Activity mactivity;
    List<Matches> list;

    public crick_FixturesAdapter(Activity act, RecyclerView recList, List<Matches> matches) {
        mactivity = act;
        list = matches;
    }

    @Override
    public crick_ResultAdapter.ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.crick_fixture_card, viewGroup, false);
        return new crick_ResultAdapter.ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(crick_ResultAdapter.ContactViewHolder holder, int position) {
        Matches match = list.get(position);
        // One colour is shared by both badges in a row.
        int color = ColorGenerator.MATERIAL.getRandomColor();
        // Date and start time share one view, separated by a single space.
        holder.date.setText(match.getStrtdt() + " " + match.getStrttm());
        holder.header.setText(match.getDesc());
        holder.team1.setText(match.getTeam1());
        holder.team2.setText(match.getTeam2());
        // Team names must be non-empty, because charAt(0) takes their first character as the badge
        // letter.
        holder.flag1.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(match.getTeam1().charAt(0)), color));
        holder.flag2.setImageDrawable(TextDrawable.builder().buildRound(String.valueOf(match.getTeam2().charAt(0)), color));
        holder.status.setText(match.getVnu());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
