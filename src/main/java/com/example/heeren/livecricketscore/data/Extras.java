/*
 * Holds the extras of one innings as text: the total and its parts, which are byes, leg byes,
 * wides, no-balls and penalty runs. Each field has a plain getter and setter with no checks, so
 * values stay as supplied and are null until set. Nothing ties the total to the sum of the parts.
 */
package com.example.heeren.livecricketscore.data;

public class Extras {

    private String total;
    private String byes;
    private String legByes;
    private String wideBalls;
    private String noBalls;
    private String penalty;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getByes() {
        return byes;
    }

    public void setByes(String byes) {
        this.byes = byes;
    }

    public String getLegByes() {
        return legByes;
    }

    public void setLegByes(String legByes) {
        this.legByes = legByes;
    }

    public String getWideBalls() {
        return wideBalls;
    }

    public void setWideBalls(String wideBalls) {
        this.wideBalls = wideBalls;
    }

    public String getNoBalls() {
        return noBalls;
    }

    public void setNoBalls(String noBalls) {
        this.noBalls = noBalls;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

}
