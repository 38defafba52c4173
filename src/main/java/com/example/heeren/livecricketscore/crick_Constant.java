/*
 * Names the remote-data broadcast action and its two extra keys, plus the SUCCESS and ERROR values
 * sent under STATUS.
 */
package com.example.heeren.livecricketscore;

public class crick_Constant
{
	public static final int SUCCESS = 1;
	public static final int ERROR = 0;
	
	public static final String REMOTE_DATA_INTENT = "com.example.heeren.livecricketscore.REMOTE_DATA_INTENT";
	public static final String SERVICE_RESPONSE = "response";
	public static final String STATUS = "status";
}
