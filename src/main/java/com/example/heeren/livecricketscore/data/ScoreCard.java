/*
 * Holds a parsed scorecard as two parts, the match header and its innings, each read through a
 * plain getter with no setters.
 */
package com.example.heeren.livecricketscore.data;

/**
 * The scorecard feed of a match. The feed keys its innings "1" to "4"; callers rename them to
 * "first" to "fourth" before parsing.
 */
public class ScoreCard {

    private Header header;
    private Innings innings;

    public Header getHeader() {
        return header;
    }

    public Innings getInnings() {
        return innings;
    }
}
