/*
 * A plain Dialog whose only content is a ProgressBar. The title is removed first, since a window
 * feature must be requested before setContentView.
 */
package com.example.heeren.livecricketscore;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinning wheel shown while a feed loads. Callers make it non-cancelable and dismiss it when
 * the feed has arrived.
 */
public class crick_SplashProgress extends Dialog {

    public crick_SplashProgress(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
    }
}
