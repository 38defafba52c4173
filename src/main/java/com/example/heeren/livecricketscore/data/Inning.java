/*
 * Holds one innings' batting team, total, batsmen, extras, fall of wickets, power plays and
 * bowlers. FullScoreFragment skips fow and powerPlays when they are null, but expects total,
 * extras, batsmen and bowlers to be present.
 */
package com.example.heeren.livecricketscore.data;

import java.util.List;

/**
 * One innings of a scorecard.
 */
public class Inning {

    private String battingteam;
    private Total total;
    private List<Batsman> batsmen;
    private Extras extras;
    private List<Fow> fow;
    private List<PowerPlays> powerPlays;
    private List<Bowler> bowlers;

    public String getBattingteam() {
        return battingteam;
    }

    public Total getTotal() {
        return total;
    }

    public List<Batsman> getBatsmen() {
        return batsmen;
    }

    public Extras getExtras() {
        return extras;
    }

    public List<Fow> getFow() {
        return fow;
    }

    public List<PowerPlays> getPowerPlays() {
        return powerPlays;
    }

    public List<Bowler> getBowlers() {
        return bowlers;
    }
}
