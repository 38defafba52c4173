/*
 * Innings total kept as three strings exactly as the feed gives them, so no number parsing or
 * checking happens here.
 */
package com.example.heeren.livecricketscore.data;

/**
 * An innings total: runs, wickets and overs.
 */
public class Total {

    private String runs;
    private String wickets;
    private String overs;

    public String getRuns() {
        return runs;
    }

    public String getWickets() {
        return wickets;
    }

    public String getOvers() {
        return overs;
    }
}
