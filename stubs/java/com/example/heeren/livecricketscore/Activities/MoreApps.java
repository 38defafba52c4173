/*
 * Stand-in for the cross-promotion screen, an outside service that cannot be had here: a plain
 * screen that shows and is left with back.
 */
package com.example.heeren.livecricketscore.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TextView;

public class MoreApps extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("More apps");
        setContentView(text);
    }
}
