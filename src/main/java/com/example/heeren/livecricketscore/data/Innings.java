/*
 * FullScoreFragment maps its pages 1 to 4 onto first to fourth, so only a page whose innings is
 * not null can be shown.
 */
package com.example.heeren.livecricketscore.data;

/**
 * The innings of a scorecard; those not played yet are null.
 */
public class Innings {

    private Inning first;
    private Inning second;
    private Inning third;
    private Inning fourth;

    public Inning getFirst() {
        return first;
    }

    public Inning getSecond() {
        return second;
    }

    public Inning getThird() {
        return third;
    }

    public Inning getFourth() {
        return fourth;
    }
}
