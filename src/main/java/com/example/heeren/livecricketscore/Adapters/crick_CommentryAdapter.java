/*
 * Binds commentary lines to cards. onCreateViewHolder inflates crick_comm_card and keeps its two
 * TextViews in ContactViewHolder; onBindViewHolder copies the over and the comment of the line at
 * that position into them. The list given to the constructor is read on every bind and count, so
 * it must not be null.
 */
package com.example.heeren.livecricketscore.Adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.data.Commline;

import java.util.List;

/**
 * One row per commentary line: the over and the text.
 */
public class crick_CommentryAdapter extends RecyclerView.Adapter<crick_CommentryAdapter.ContactViewHolder> {

    public Activity mactivity;
    List<Commline> list;

    public crick_CommentryAdapter(Activity act, RecyclerView recList, List<Commline> items) {
        mactivity = act;
        list = items;
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with attachToRoot false because RecyclerView attaches each row itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.crick_comm_card, viewGroup, false);
        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {
        holder.over.setText(list.get(position).getOver());
        holder.comm.setText(list.get(position).getComm());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two TextViews once per inflated card, so rebinding a recycled card only sets
     * text.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {

        protected TextView over;
        protected TextView comm;

        public ContactViewHolder(View itemView) {
            super(itemView);
            over = (TextView) itemView.findViewById(R.id.crick_tv_over);
            comm = (TextView) itemView.findViewById(R.id.crick_tv_comm);
        }
    }
}
