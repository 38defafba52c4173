/*
 * Holds one image path of a story, read-only with no setters.
 */
package com.example.heeren.livecricketscore.data.news;

/**
 * An image of a story, by its URL.
 */
public class Img {

    private String ipath;

    public String getIpath() {
        return ipath;
    }
}
