/*
 * Read-only strings describing a match: description, number, state, status, start date, start time
 * and number of innings. ScoresActivity uses the description as its toolbar title, so that field
 * must be filled in the mini score's header.
 */
package com.example.heeren.livecricketscore.data;

/**
 * Match header shared by the current matches, results, commentary and scorecard feeds. Each feed
 * fills only the fields it carries; the rest stay null.
 */
public class Header {

    private String mchDesc;
    private String mnum;
    private String mchState;
    private String status;
    private String startdt;
    private String stTme;
    private String noOfIngs;

    public String getMchDesc() {
        return mchDesc;
    }

    public String getMnum() {
        return mnum;
    }

    public String getMchState() {
        return mchState;
    }

    public String getStatus() {
        return status;
    }

    public String getStartdt() {
        return startdt;
    }

    public String getStTme() {
        return stTme;
    }

    public String getNoOfIngs() {
        return noOfIngs;
    }
}
