package com.example.heeren.livecricketscore.Activities;

/**
 * Flags kept for the life of the process.
 */
public class CC {

    /**
     * True until the first home screen has asked for its full-screen ad.
     */
    public static boolean flag1 = true;
}
