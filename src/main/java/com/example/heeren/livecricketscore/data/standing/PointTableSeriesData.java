/*
 * Two strings set only by parsing or reflection, since the class has no setters and no constructor
 * that takes them.
 */
package com.example.heeren.livecricketscore.data.standing;

/**
 * A series that has a point table, and the URL of that table.
 */
public class PointTableSeriesData {

    private String seriesName;
    private String url;

    public String getSeriesName() {
        return seriesName;
    }

    public String getUrl() {
        return url;
    }
}
