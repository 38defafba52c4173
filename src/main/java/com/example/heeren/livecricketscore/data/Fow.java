/*
 * Holds one fall-of-wicket record as text: the dismissed batsman's id, a run value, the wicket
 * number and the over number. Getters and setters store and return values unchanged, and unset
 * fields are null.
 */
package com.example.heeren.livecricketscore.data;

public class Fow {

    private String outBatsmanId;
    private String run;
    private String wicketnbr;
    private String overnbr;

    public String getOutBatsmanId() {
        return outBatsmanId;
    }

    public void setOutBatsmanId(String outBatsmanId) {
        this.outBatsmanId = outBatsmanId;
    }

    public String getRun() {
        return run;
    }

    public void setRun(String run) {
        this.run = run;
    }

    public String getWicketnbr() {
        return wicketnbr;
    }

    public void setWicketnbr(String wicketnbr) {
        this.wicketnbr = wicketnbr;
    }

    public String getOvernbr() {
        return overnbr;
    }

    public void setOvernbr(String overnbr) {
        this.overnbr = overnbr;
    }

}
