/*
 * Holds a match's data path, series, header, two teams and miniscore. MiniScoreCard extends it
 * with commentary lines, so the commentary feed carries every field here too.
 */
package com.example.heeren.livecricketscore.data;

/**
 * One entry of the current matches feed. The miniscore is null for a match that has none yet.
 */
public class CurrentMatches {

    private String datapath;
    private String srs;
    private Header header;
    private Team team1;
    private Team team2;
    private Miniscore miniscore;

    public String getDatapath() {
        return datapath;
    }

    public String getSrs() {
        return srs;
    }

    public Header getHeader() {
        return header;
    }

    public Team getTeam1() {
        return team1;
    }

    public Team getTeam2() {
        return team2;
    }

    public Miniscore getMiniscore() {
        return miniscore;
    }
}
