/*
 * Lists news stories. onCreate sets up the toolbar and a vertical RecyclerView whose
 * crick_NewsAdapter gets the stories from crick_Data's news index. Nothing here requests the
 * index, so it must be loaded before the activity starts.
 */
package com.example.heeren.livecricketscore.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.example.heeren.livecricketscore.Adapters.crick_NewsAdapter;
import com.example.heeren.livecricketscore.R;
import com.example.heeren.livecricketscore.crick_Data;

/**
 * The stories of crick_Data's news index; tapping one opens its detail.
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        Toolbar toolbar = (Toolbar) findViewById(R.id.crick_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("CRICKET NEWS");

        RecyclerView recList = (RecyclerView) findViewById(R.id.crick_cardList);
        // A LinearLayoutManager stacks the cards in one vertical column; RecyclerView lays out
        // nothing until it has a layout manager.
        recList.setLayoutManager(new LinearLayoutManager(this));
        recList.setAdapter(new crick_NewsAdapter(this, recList, crick_Data.getNews().getStories()));
    }
}
