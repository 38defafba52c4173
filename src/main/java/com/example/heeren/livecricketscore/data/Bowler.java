/*
 * Holder with getters and no setters. Overs, maidens, runs and wickets are Strings that
 * FullScoreFragment puts straight into a bowling row's four cells, in that order.
 */
package com.example.heeren.livecricketscore.data;

/**
 * A bowling row: the bowler, overs, maidens, runs and wickets.
 */
public class Bowler {

    private String name;
    private String overs;
    private String maidens;
    private String runs;
    private String wickets;

    public String getName() {
        return name;
    }

    public String getOvers() {
        return overs;
    }

    public String getMaidens() {
        return maidens;
    }

    public String getRuns() {
        return runs;
    }

    public String getWickets() {
        return wickets;
    }
}
