package com.example.heeren.livecricketscore;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 
 * Fetches the content of a URL and delivers the result as a local broadcast.
 * use example : 
 * 
 * new crick_GetRemoteData(MainActivity.this,"MY URI").FeatchRemoteData();
 * 
 * and receive the result in a BroadcastReceiver registered for
 * crick_Constant.REMOTE_DATA_INTENT
 *
 */
public class crick_GetRemoteData 
{
	/**
	 * The Context is kept for the request's lifetime and used for both the queue and the
	 * broadcast.
	 */
	private Context mContext;
	private String url;
	private static final String TAG="GetRemoteData";
	
	public crick_GetRemoteData(Context mContext,String url) {
		this.mContext=mContext;
		this.url=url;
		Log.i(TAG, url);
	}

	/**
	 * Make a GET request through the Volley request queue
	 */
	public	void FeatchRemoteDataVolley(){
		
		
		
		RequestQueue queue=crick_MySingleton.getInstance(this.mContext).getRequestQueue();
		StringRequest getReq=new StringRequest(Request.Method.GET, this.url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				Log.e("resoponse", response);
				sendLocalBroadcast(crick_Constant.SUCCESS, response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {			
				Log.e("error",error.toString());
				sendLocalBroadcast(crick_Constant.ERROR, error.toString());
			}
		});
		
		// 30 s timeout and one retry. Volley grows the timeout by timeout × 1.0, so the retry
		// waits 60 s, about 90 s in all before the ERROR broadcast.
		getReq.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
		queue.add(getReq);
	}

	/**
	 * Make a request through a plain AsyncTask
	 */
	public	void FeatchRemoteData(){
		
		
			// A failed fetch broadcasts ERROR with the exception's text, as the Volley call does.
			new RemoteDataTask().execute();
		
	}
	
	
	/**
	 * Delivered only inside this app. Receivers must register through LocalBroadcastManager for
	 * REMOTE_DATA_INTENT.
	 */
	private  void sendLocalBroadcast(int status,String response){
		Intent intent=new Intent(crick_Constant.REMOTE_DATA_INTENT);
		intent.putExtra(crick_Constant.STATUS, status);
		intent.putExtra(crick_Constant.SERVICE_RESPONSE, response);
		LocalBroadcastManager.getInstance(this.mContext).sendBroadcast(intent);
	}

	// A read error is thrown, so a body cut off part way is never taken for the whole.
	private String readStream(InputStream in) throws IOException {
		String response = "";
		BufferedReader r = new BufferedReader(new InputStreamReader(in));
		try {
			String line = "";
			while ((line = r.readLine()) != null) {
				// readLine strips line terminators, so a multi-line body comes back as one joined
				// line.
				response += line;
			}
		} finally {
			if (r != null) {
				r.close();
			}
		}
		return response;
	}

	/**
	 * Inner and non-static, so the task holds this instance and its Context until it finishes.
	 */
	public class RemoteDataTask extends AsyncTask<Void, Void, String> {

		int status = crick_Constant.SUCCESS;

		@Override
		protected String doInBackground(Void...voids) {
			
			String response = "";
			try {
				HttpURLConnection httpClient = (HttpURLConnection) new URL(url).openConnection ();
				InputStream inputStream = httpClient.getInputStream();
				response = readStream(inputStream);
			} catch (Exception e) {
				e.printStackTrace();
				status = crick_Constant.ERROR;
				response = e.toString();
			}
			return response;
		}

		@Override
		protected void onPostExecute(String result) {			
			sendLocalBroadcast(status, result);
		}
	}
}
