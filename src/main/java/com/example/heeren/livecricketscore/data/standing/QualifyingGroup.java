/*
 * Mutable row of a point table, with games played, won, lost, no-results, ties and points as ints
 * and the run rate as text. Unlike the other data classes it has setters, so a row can be built or
 * changed field by field as well as parsed. Every count starts at zero until set.
 */
package com.example.heeren.livecricketscore.data.standing;

/**
 * One team's row in a group of a point table.
 */
public class QualifyingGroup {

    private int teamId;
    private String teamName;
    private int played;
    private int won;
    private int lost;
    private int noresults;
    private int tie;
    private int pointsscored;
    /**
     * Kept as text, so a value such as +0.512 or -1.05 keeps its sign and digits; any numeric sort
     * must parse it first.
     */
    private String runrate;
    private int draw;
    private String forValue;
    private double quotient;
    private String againstValue;

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getPlayed() {
        return played;
    }

    public void setPlayed(int played) {
        this.played = played;
    }

    public int getWon() {
        return won;
    }

    public void setWon(int won) {
        this.won = won;
    }

    public int getLost() {
        return lost;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public int getNoresults() {
        return noresults;
    }

    public void setNoresults(int noresults) {
        this.noresults = noresults;
    }

    public int getTie() {
        return tie;
    }

    public void setTie(int tie) {
        this.tie = tie;
    }

    public int getPointsscored() {
        return pointsscored;
    }

    public void setPointsscored(int pointsscored) {
        this.pointsscored = pointsscored;
    }

    public String getRunrate() {
        return runrate;
    }

    public void setRunrate(String runrate) {
        this.runrate = runrate;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }

    public void setForValue(String forValue) {
        this.forValue = forValue;
    }

    public void setQuotient(double quotient) {
        this.quotient = quotient;
    }

    public void setAgainstValue(String againstValue) {
        this.againstValue = againstValue;
    }
}
