/*
 * Wrapper around the point table feed's series entries, exposed through one getter that returns
 * the list itself.
 */
package com.example.heeren.livecricketscore.data.standing;

import java.util.List;

/**
 * The series list of the point table feed.
 */
public class PointTableSeries {

    private List<PointTableSeriesData> pointsTable;

    public List<PointTableSeriesData> getPointsTable() {
        return pointsTable;
    }
}
