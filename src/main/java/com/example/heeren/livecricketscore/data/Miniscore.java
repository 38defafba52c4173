/*
 * Read-only strings: the batting side's id, score and overs, then the bowling side's id, score and
 * overs. Scores and overs stay as text, so callers display them without parsing and must handle
 * the empty strings of a side that has not batted.
 */
package com.example.heeren.livecricketscore.data;

/**
 * Score summary of a match: the batting side's and the bowling side's scores and overs. A side
 * that has not batted yet has empty strings.
 */
public class Miniscore {

    private String batteamid;
    private String batteamscore;
    private String overs;
    private String bowlteamid;
    private String bowlteamscore;
    private String bowlteamovers;

    public String getBatteamid() {
        return batteamid;
    }

    public String getBatteamscore() {
        return batteamscore;
    }

    public String getOvers() {
        return overs;
    }

    public String getBowlteamid() {
        return bowlteamid;
    }

    public String getBowlteamscore() {
        return bowlteamscore;
    }

    public String getBowlteamovers() {
        return bowlteamovers;
    }
}
