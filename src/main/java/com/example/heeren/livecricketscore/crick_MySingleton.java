/*
 * Creates one Volley RequestQueue on the first getInstance call, with an ImageLoader on top of it
 * backed by an in-memory LRU cache of bitmaps keyed by URL. The queue is built from the
 * application context, so the instance can outlive the activity that first asked for it. Later
 * calls ignore their context argument.
 */
package com.example.heeren.livecricketscore;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue and image loader, kept on the application context.
 */
public class crick_MySingleton {

    private static crick_MySingleton mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    private crick_MySingleton(Context context) {
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            // LruCache counts entries by default, so this holds at most 20 bitmaps whatever their
            // size and evicts the least recently used first.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized crick_MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new crick_MySingleton(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        return mRequestQueue;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
