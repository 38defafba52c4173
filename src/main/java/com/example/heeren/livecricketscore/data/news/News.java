/*
 * Wraps the news index's story list behind one getter that returns the list itself, with no copy
 * and no setter.
 */
package com.example.heeren.livecricketscore.data.news;

import java.util.List;

/**
 * The news index feed: the latest stories.
 */
public class News {

    private List<stories> stories;

    public List<stories> getStories() {
        return stories;
    }
}
