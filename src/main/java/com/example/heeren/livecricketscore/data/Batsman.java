/*
 * Holder with getters and no setters. Every value, runs and balls included, is kept as a String,
 * so callers display it without parsing.
 */
package com.example.heeren.livecricketscore.data;

/**
 * A batting row: the batsman, how he is out (or "not out"), runs and balls.
 */
public class Batsman {

    private String name;
    private String status;
    private String runs;
    private String balls;

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    public String getRuns() {
        return runs;
    }

    public String getBalls() {
        return balls;
    }
}
