/*
 * Holds one power play as text: its type, the over range from OverFrom to OverTo, and a runs
 * value. Setters store values unchanged, and unset fields stay null.
 */
package com.example.heeren.livecricketscore.data;

public class PowerPlays {

    private String type;
    private String OverFrom;
    private String OverTo;
    private String Runs;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOverFrom() {
        return OverFrom;
    }

    public void setOverFrom(String overFrom) {
        OverFrom = overFrom;
    }

    public String getOverTo() {
        return OverTo;
    }

    public void setOverTo(String overTo) {
        OverTo = overTo;
    }

    public String getRuns() {
        return Runs;
    }

    public void setRuns(String runs) {
        Runs = runs;
    }
}
