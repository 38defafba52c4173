/*
 * Plain holder for one side's identifiers as read from a feed, with a read-only getter per field
 * and no setters.
 */
package com.example.heeren.livecricketscore.data;

/**
 * A side of a match: its id, short name and full name.
 */
public class Team {

    private String id;
    private String sName;
    private String fName;

    public String getId() {
        return id;
    }

    public String getsName() {
        return sName;
    }

    public String getfName() {
        return fName;
    }
}
