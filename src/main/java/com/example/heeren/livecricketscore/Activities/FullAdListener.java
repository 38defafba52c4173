/*
 * Extends the Mobile Ads AdListener with a base that keeps a context and whose callbacks all
 * return without side effects; BannerAndFullAD subclasses it anonymously and overrides onAdLoaded
 * to show its interstitial.
 */
package com.example.heeren.livecricketscore.Activities;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class FullAdListener extends AdListener 
{
	private Context mContext;
	
    public FullAdListener(Context context)
    {
    	this.mContext=context;
    }
    
    @Override
    public void onAdLoaded()
    {

    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // Matches the four AdRequest error codes, but each case, and any other code, leaves the
        // switch with no effect.
        switch (errorCode)
        {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
            	break;

            case AdRequest.ERROR_CODE_NO_FILL:
            	break;
            
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
            	break;

            case AdRequest.ERROR_CODE_INVALID_REQUEST:
            break;

        }
    }
    @Override
    public void onAdOpened()
    {
        
    }


    @Override
    public void onAdClosed()
    {
       
    }

    @Override
    public void onAdLeftApplication()
    {
        
    }
}
