/*
 * Shows news stories as cards with a headline and an image, and on a tap fetches that story's
 * detail and opens the detail screen. A tap stores the card position in pos, shows a progress
 * dialog that cannot be cancelled, registers a local receiver for REMOTE_DATA_INTENT, then starts
 * crick_GetRemoteData with the story's URL. The receiver unregisters itself and dismisses the
 * dialog. On SUCCESS it parses the reply into Detail_News, stores it in crick_Data and opens
 * DeatailNewsActivity; on any other status it shows the reply as a toast. pos and progress are
 * fields shared by the click and the receiver.
 */
package com.example.heeren.livecricketscore.Adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.heeren.livecricketscore.Activities.DeatailNewsActivity;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Constant;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.crick_GetRemoteData;
import com.example.heeren.livecricketscore.crick_MySingleton;
import com.example.heeren.livecricketscore.crick_SplashProgress;
import com.example.heeren.livecricketscore.data.news.Detail_News;
import com.example.heeren.livecricketscore.data.news.stories;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class crick_NewsAdapter extends RecyclerView.Adapter<crick_NewsAdapter.ContactViewHolder> {

    /**
     * Holds the headline text and the network image view of one card, so binding needs no lookups.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder{
         protected TextView hline;
         protected NetworkImageView news;
        public ContactViewHolder(View itemView) {
            super(itemView);

            hline=itemView.findViewById(R.id.crick_tv_hline);
            news=itemView.findViewById(R.id.crick_img_news);

        }
    }

    List<stories> list;
    ImageLoader mImageLoader;
    Context mactivity;
    RecyclerView recList;
   /**
    * Written by the click listener and read again when the reply arrives. A second tap before then
    * changes which story's image path is passed on.
    */
   int  pos;
    crick_SplashProgress progress;

    public crick_NewsAdapter(Context context, RecyclerView recyclerView,List<stories>items){

        mactivity=context;
        recList=recyclerView;
        list=items;

        mImageLoader = crick_MySingleton.getInstance(context)
                .getImageLoader();


    }
    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.crick_news_card, viewGroup, false);

        // The listener is set once, when the card view is created. The position is worked out at
        // tap time, so recycled cards still open the right story.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps the tapped card view back to its adapter position, which indexes list.
                pos=recList.getChildPosition(v);
                progress=new crick_SplashProgress(mactivity);
                progress.setCancelable(false);
                progress.show();
                // The receiver is registered before the request is started, so it is in place
                // before any reply is broadcast.
                LocalBroadcastManager.getInstance(mactivity).
                        registerReceiver(mRemoteDataReceiver_news, new IntentFilter(
                                crick_Constant.REMOTE_DATA_INTENT));

                // The story id is added to the end of the base URL. For example, id "123" gives
                // ".../details-html/123".
                new crick_GetRemoteData(mactivity,"http://mapps.cricbuzz.com/cricbuzz-android/news/details-html/".concat(list.get(pos).getId())).FeatchRemoteDataVolley();
            }
        });

        return new ContactViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int position) {

        Typeface tf=Typeface.createFromAsset(mactivity.getAssets(),"RobotoCondensed-Bold.ttf");
        holder.hline.setTypeface(tf);
        holder.hline.setText(list.get(position).getHline());
        // The image is loaded from the story's image path through the shared ImageLoader.
        holder.news.setImageUrl(list.get(position).getImg().getIpath(),mImageLoader);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    private BroadcastReceiver mRemoteDataReceiver_news =new  BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //Unregister so the receiver handles only this response

            LocalBroadcastManager.getInstance( mactivity)
                    .unregisterReceiver(mRemoteDataReceiver_news);
            String response=intent.getStringExtra(crick_Constant.SERVICE_RESPONSE);
            // A missing status defaults to ERROR and is treated as failure.
            int status=intent.getIntExtra(crick_Constant.STATUS,crick_Constant.ERROR);
            // The dialog is dismissed before parsing, so it closes even if the reply cannot be
            // read.
            progress.dismiss();

            try {
               Gson jsonRequset= new Gson();
               // on SUCCESS read the story and start the detail activity, else show the error toast
                if(status==crick_Constant.SUCCESS) {
                    // If parsing fails, the catch below only logs the error. No activity starts
                    // and no toast is shown.
                    crick_Data.setDetail_news(jsonRequset.fromJson(response,Detail_News.class));
                    mactivity.startActivity(new Intent(mactivity, DeatailNewsActivity.class).
                            putExtra("detail_img",list.get(pos).getXimg().getIpath()));
                }
                else
                    Toast.makeText(mactivity,response,Toast.LENGTH_LONG).show();
            }
            catch (JsonSyntaxException e){
                e.printStackTrace();
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }
    };

}
