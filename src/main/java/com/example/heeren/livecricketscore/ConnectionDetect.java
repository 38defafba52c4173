/*
 * Wraps BannerAndFullAD.isNetworkAvailable around a stored context, so callers can ask about
 * connectivity through an instance.
 */
package com.example.heeren.livecricketscore;

import android.content.Context;

import com.example.heeren.livecricketscore.Activities.BannerAndFullAD;

/**
 * Tells whether the device has a connected network.
 */
public class ConnectionDetect {

    private Context mContext;

    public ConnectionDetect(Context context) {
        this.mContext = context;
    }

    public boolean isConnectingToInternet() {
        return BannerAndFullAD.isNetworkAvailable(mContext);
    }
}
