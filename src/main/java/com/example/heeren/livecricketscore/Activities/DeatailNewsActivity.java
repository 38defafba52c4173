/*
 * Shows one news story. onCreate sets the toolbar, then fills the headline, the HTML-rendered text
 * and the network image from the detail that crick_Data already holds. Nothing is fetched here, so
 * crick_Data's news detail must be loaded before this activity starts. The image URL comes only
 * from the launching intent.
 */
package com.example.heeren.livecricketscore.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;
import com.example.heeren.livecricketscore.crick_MySingleton;
import com.example.heeren.livecricketscore.data.news.Detail_News;

/**
 * One story of crick_Data's news detail: headline, the image named by the extra "detail_img", and
 * the text.
 */
public class DeatailNewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deatail_news);
        Toolbar toolbar = (Toolbar) findViewById(R.id.crick_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("CRICKET NEWS");

        // The detail is read once, at creation, so the headline and text show the story stored
        // when the screen opened.
        Detail_News detail = crick_Data.getDetail_news();
        ((TextView) findViewById(R.id.crick_tv_hline)).setText(detail.getHline());
        ((TextView) findViewById(R.id.crick_tv_text)).setText(Html.fromHtml(detail.getText()));
        ((NetworkImageView) findViewById(R.id.crick_img_news)).setImageUrl(getIntent().getStringExtra("detail_img"),
                crick_MySingleton.getInstance(this).getImageLoader());
    }
}
