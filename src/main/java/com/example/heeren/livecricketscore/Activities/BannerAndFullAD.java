/*
 * Static helpers for a connectivity check and a full-screen interstitial ad. isNetworkAvailable
 * asks the ConnectivityManager for the active network. loadFullScreenAd builds a new interstitial
 * for the given context, requests an ad, and attaches an anonymous FullAdListener subclass that
 * shows the ad as soon as it finishes loading. The interstitial lives in a static field, so each
 * call replaces the one from the previous call.
 */
package com.example.heeren.livecricketscore.Activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.example.heeren.livecricketscore.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class BannerAndFullAD 
{
	static InterstitialAd interstitialAd;
	static AdView adView;
	static Handler second;
	
	public static boolean isNetworkAvailable(Context context) 
	{
		ConnectivityManager connectivityManager=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo=connectivityManager.getActiveNetworkInfo();
		// Returns false when no network is active (getActiveNetworkInfo gives null) and also when
		// a network exists but is not yet connected.
		return activeNetworkInfo!=null && activeNetworkInfo.isConnected();
	}
	
	
	/**
	* load the full screen ad and show it as soon as it is loaded
	**/
	public static void loadFullScreenAd(Context context)
	{
		// The ad unit id comes from the app's string resources, and a new interstitial is created
		// on every call.
		interstitialAd=new InterstitialAd(context);
		interstitialAd.setAdUnitId(context.getResources().getString(R.string.Admob_Intrestial));
		AdRequest interstitialRequest=new AdRequest.Builder().build();
		interstitialAd.loadAd(interstitialRequest);

		interstitialAd.setAdListener(new FullAdListener(context)
		{
		    @Override
		    public void onAdLoaded()
		    {
		        super.onAdLoaded();
		        // This reads the static field, so if another call has replaced it in the meantime,
		        // the newer ad is the one checked and shown.
		        if(interstitialAd.isLoaded())
		        {
		        	interstitialAd.show();
		        }
		    }

		    @Override
		    public void onAdFailedToLoad(int errorCode)
		    {
		    	// Hands off to FullAdListener, whose switch on the error code takes no further
		    	// action.
		    	super.onAdFailedToLoad(errorCode);
		    }
		});
	}
}
