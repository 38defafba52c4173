/*
 * Adds the commentary list to a CurrentMatches, inheriting its header and miniscore.
 */
package com.example.heeren.livecricketscore.data;

import java.util.List;

/**
 * The commentary feed of a match: the match itself and its commentary lines, newest first.
 */
public class MiniScoreCard extends CurrentMatches {

    private List<Commline> commlines;

    public List<Commline> getCommlines() {
        return commlines;
    }
}
