package com.example.heeren.livecricketscore.Adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.android.volley.toolbox.ImageLoader;
import com.example.heeren.livecricketscore.Activities.ScoresActivity;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.crick_MySingleton;
import com.example.heeren.livecricketscore.crick_SplashProgress;
import com.example.heeren.livecricketscore.data.CurrentMatches;
import com.example.heeren.livecricketscore.data.MiniScoreCard;
import com.example.heeren.livecricketscore.data.ScoreCard;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * One page per CurrentMatches entry. Tapping a page that has miniscore data fetches its commentary
 * and scorecard, then opens ScoresActivity.
 */
public class crick_LiveMatchesAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    List<CurrentMatches> list;
    String batteam,bowlteam;
    ImageLoader mImageLoader;
    crick_SplashProgress progress;
    /**
     * Position of the last tapped page. MatchScoresTask reads it in every step, so a second tap
     * before the task ends changes which match it uses.
     */
    int itemposition;

    public crick_LiveMatchesAdapter(Context context, List<CurrentMatches> items){

        mContext=context;
        // LayoutInflater to inflate the page layout
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Get the ImageLoader through your singleton class.
        mImageLoader = crick_MySingleton.getInstance(context).getImageLoader();
        list= items;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated page view as its key. The cast in destroyItem needs
        // crick_live_item's root to be a LinearLayout.
        return view == o;
    }


    /**
     * readLine strips line terminators, so "a\nb" comes back as "ab". A read error is thrown, so a
     * body cut off part way is never taken for the whole.
     */
    private String readStream(InputStream is) throws IOException {
        String all="";
        BufferedReader bureader=null;
        try {
            bureader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = bureader.readLine()) != null) {
                all += line;
            }

        }
        finally {
            if (bureader != null) {
                bureader.close();
            }
        }

        return all;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        //Remove the page view from the container
        container.removeView((LinearLayout) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        int color;
        //Generate random color to display in imageview
        ColorGenerator generator = ColorGenerator.MATERIAL;
        // One random color per page, shared by both team badges.
        color=generator.getRandomColor();


        //Inflate crick_live_item.xml layout
        View itemView = mLayoutInflater.inflate(R.layout.crick_live_item, container, false);

        //Initialise with Xml files and set the matches data
        ImageView flag1=(ImageView)itemView.findViewById(R.id.crick_img_team1_flag);
        ImageView flag2=(ImageView)itemView.findViewById(R.id.crick_img_team2_flag);

        TextView team1=(TextView)itemView.findViewById(R.id.crick_tv_team1),desc=(TextView)itemView.findViewById(R.id.crick_tv_desc),
                header=(TextView)itemView.findViewById(R.id.crick_tv_header),team1score=(TextView)itemView.findViewById(R.id.crick_tv_team1_score),
                team1over=(TextView)itemView.findViewById(R.id.crick_tv_team1_overs),team2=(TextView)itemView.findViewById(R.id.crick_tv_team2),
                team2score=(TextView)itemView.findViewById(R.id.crick_tv_team2_score),team2over=(TextView)itemView.findViewById(R.id.crick_tv_team2_overs),
                result=(TextView)itemView.findViewById(R.id.crick_tv_match_result),live=(TextView)itemView.findViewById(R.id.crick_tv_live);

        //TextViews should be scrolling horizontally
        result.setSelected(true);

        //Select font type
        Typeface tf=Typeface.createFromAsset(mContext.getAssets(),"RobotoCondensed-Regular.ttf");
        desc.setTypeface(tf);
        team1.setTypeface(tf);
        team2.setTypeface(tf);
        header.setTypeface(tf);
        team1score.setTypeface(tf);
        team2score.setTypeface(tf);
        team1over.setTypeface(tf);
        team2over.setTypeface(tf);
        result.setTypeface(tf);
        live.setTypeface(tf);


        // Only a state of "inprogress", in any case, shows the live label. Otherwise the layout's
        // default visibility stays.
        if(list.get(position).getHeader().getMchState().equalsIgnoreCase("inprogress"))
            live.setVisibility(View.VISIBLE);


        desc.setText(list.get(position).getHeader().getMchDesc());

        // Any exception here, such as a missing miniscore or batteamid, falls back to team1 first
        // and team2 second.
        try {
            /*Check for batting team and show it first,
              the bowling team second*/
            if (list.get(position).getMiniscore().getBatteamid().equals(list.get(position).getTeam1().getId())) {
                batteam = list.get(position).getTeam1().getsName();
                bowlteam = list.get(position).getTeam2().getsName();
            } else {
                batteam = list.get(position).getTeam2().getsName();
                bowlteam = list.get(position).getTeam1().getsName();
            }





             /*Set team name with its short name and show its first character in a round TextDrawable
              with the randomly generated color*/
            team1.setText(batteam);
            // charAt(0) needs a non-empty short name.
            String firstLetter = String.valueOf(team1.getText().charAt(0));
            TextDrawable drawable = TextDrawable.builder().buildRound(firstLetter, color);
            flag1.setImageDrawable(drawable);

            team2.setText(bowlteam);
            String fletter = String.valueOf(team2.getText().charAt(0));
            TextDrawable drawable2 = TextDrawable.builder().buildRound(fletter, color);
            flag2.setImageDrawable(drawable2);
        } catch (Exception e) {

            batteam = list.get(position).getTeam1().getsName();
            bowlteam = list.get(position).getTeam2().getsName();


            /*Set team name with its short name and show its first character in a round TextDrawable
              with the randomly generated color*/
            team1.setText(batteam);
            String firstLetter = String.valueOf(team1.getText().charAt(0));
            TextDrawable drawable = TextDrawable.builder().buildRound(firstLetter, color);
            flag1.setImageDrawable(drawable);

            team2.setText(bowlteam);
            String fletter = String.valueOf(team2.getText().charAt(0));
            TextDrawable drawable2 = TextDrawable.builder().buildRound(fletter, color);
            flag2.setImageDrawable(drawable2);

        }

            header.setText(list.get(position).getSrs());

         result.setText(list.get(position).getHeader().getStatus());

        //set team score
          try {
              // An empty string shows "-/-". A missing miniscore or null field lands in the catch,
              // which sets all four fields, even ones already filled.
              if (list.get(position).getMiniscore().getBatteamscore().equals(""))
                  team1score.setText("-/-");
              else
                  team1score.setText(list.get(position).getMiniscore().getBatteamscore());

              if (list.get(position).getMiniscore().getBowlteamscore().equals(""))
                  team2score.setText("-/-");
              else
                  team2score.setText(list.get(position).getMiniscore().getBowlteamscore());


              //set team overs
              if (list.get(position).getMiniscore().getOvers().equals(""))
                  team1over.setText("-/-");
              else
                  team1over.setText(list.get(position).getMiniscore().getOvers() + " overs");

              if (list.get(position).getMiniscore().getBowlteamovers().equals(""))
                  team2over.setText("-/-");
              else
                  team2over.setText(list.get(position).getMiniscore().getBowlteamovers() + " overs");


          }
          catch (Exception e){
              // Resets all four so that no page shows a partial score.
              team1score.setText("-/-");
              team2score.setText("-/-");
              team1over.setText("-/-");
              team2over.setText("-/-");

          }





        //Applying OnCLickListener to each item in VIewPager
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies this page's position into the field MatchScoresTask reads.
                itemposition=position;
                //check whether miniscore data is available
               try {
                   // A null miniscore means no full score yet, so only the toast is shown and
                   // nothing is fetched.
                   if (list.get(itemposition).getMiniscore() != null)
                       new MatchScoresTask().execute();
                   else
                       Toast.makeText(mContext,"Full Score will be available shortly",Toast.LENGTH_SHORT).show();
               }
               catch (Exception e){
                    Toast.makeText(mContext,"Full Score will be available shortly",Toast.LENGTH_SHORT).show();
               }
            }
        });


        //add the page view to the container
        container.addView(itemView);
        return itemView;


    }

    /**
     * doInBackground returns the commentary and stores the scorecard in full_res. onPostExecute
     * needs both to be non-null.
     */
    class MatchScoresTask extends AsyncTask<Void,Void,String>{
        String full_res;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable progress stays up until onPostExecute dismisses it.
            progress =new crick_SplashProgress(mContext);
            progress.setCancelable(false);
            progress.show();

        }
        @Override
        protected void onPostExecute(String mini_res) {
            super.onPostExecute(mini_res);
            progress.dismiss();
            // A failed fetch leaves its value null. A commentary failure also skips the scorecard
            // request, so both cases end in the error toast.
            if(mini_res != null && full_res != null) {

                Gson jsonRequset= new Gson();

                MiniScoreCard mscore=jsonRequset.fromJson(mini_res, MiniScoreCard.class);
                // Kept in crick_Data so ScoresActivity can read it after it starts.
                crick_Data.setMini_score(mscore);  // store data in crick_Data




                //this .replace method replaced number in the json file with normal string to set that using gson
                full_res=full_res.replace("\"1\" :","\"first\" :").replace("\"2\" :","\"second\" :").
                        replace("\"3\" :","\"third\" :").replace("\"4\" :","\"fourth\" :");

                // The replacements above rename keys "1" to "4", written with a space before the
                // colon, to first to fourth so Gson can map them to fields. For example "\"2\" :"
                // becomes "\"second\" :". Keys without that space are left unchanged.
                ScoreCard scard=jsonRequset.fromJson(full_res, ScoreCard.class);
                crick_Data.setFull_score(scard);                //store data in crick_Data


                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                Intent intent=new Intent(mContext, ScoresActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                if(list.get(itemposition).getHeader().getMchState().equalsIgnoreCase("inprogress"))
                    intent.putExtra("live",true);
                else
                    intent.putExtra("live",false);

                // pass the match datapath to the score activity
                intent.putExtra("datapath",list.get(itemposition).getDatapath());
                mContext.startActivity(intent);
            }
            else
                Toast.makeText(mContext,"Error Occured!",Toast.LENGTH_LONG).show();

        }

        @Override
        protected String doInBackground(Void... voids) {
            HttpURLConnection urlConnection;
            String response = null;

            try {
                // datapath goes directly before the file name, so it must carry its own trailing
                // separator.
                urlConnection = (HttpURLConnection) (new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}commentary.json".replace("{datapath}", list.get(itemposition).getDatapath())).openConnection());
                // An HTTP error status throws here and reaches the catch with response still null.
                InputStream in = urlConnection.getInputStream();
                response=readStream(in);

                urlConnection = (HttpURLConnection) (new URL("http://mapps.cricbuzz.com/cbzandroid/3.0/match/{datapath}scorecard.json".replace("{datapath}",list.get(itemposition).getDatapath())).openConnection());
                in = urlConnection.getInputStream();
                full_res=readStream(in);


            }
            catch (Exception e){
                e.printStackTrace();
            }

            // Returns the commentary only; the scorecard travels through full_res.
            return response;
        }
    }


}
